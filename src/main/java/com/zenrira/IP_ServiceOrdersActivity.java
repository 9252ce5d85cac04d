/*
 * Shows the service orders screen for one inpatient encounter: patient and doctor details arrive
 * as intent extras, are shown in the header, and an encounter-specific request is then started
 * through ServiceOrdersTask. The server base URL and centre code come from the last entry
 * ConfigLoader returns, and the centre code picks the header image. The footer buttons and the
 * back key leave this screen by starting another activity with the same identity extras and
 * finishing this one. The static helpers read a response stream into a string and show a modal
 * notice when no service order exists, keeping that dialog and its buttons in static fields.
 */
package com.zenrira;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.zenrira.helper.ActivityHelper;
import com.zenrira.model.ApiConfig;
import data.config.ConfigLoader;
import common.util.text.builder.ViewUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class IP_ServiceOrdersActivity extends Activity
{
    String employeeId, firstName, doctorId, userId, patientName,
            age, gender, uhid, bedNo, encNo, encId, appUserId;
    String mobile, specDr, sex, regId;
    /**
     * Static, so one dialog is shared by every instance and keeps a reference to the activity that
     * built it until it is replaced.
     */
    public static Dialog dialog;
    static Button cancelButton, okButton;
    TextView drNameView, patientNameView, uhidView, bedNoView, ageSexView, contentView;
    ImageView headerImage;
    String pendingRequest = "";
    JSONObject jsonObject = null;
    JSONArray jsonArray = null;


    List items = new ArrayList();
    public ImageButton home_button, search_button, notification_button, info_button;
    public String baseUrl, centreCode;

    ActivityHelper helper;

    /**
     * Footer click handler. Home and info navigate away and return at once. Search and
     * notification stay on this screen, tint their own button #134D92 and the other two black,
     * then fall through to reset the info button to black.
     */
    public void footerClick(View view) {
        Intent in;
        switch (view.getId()) {
            case R.id.home:
                in = new Intent(this.getApplicationContext(), FirstActivity_Doctors.class);
                in.putExtra("FirstName", this.firstName);
                in.putExtra("Employee_ID", this.employeeId);
                in.putExtra("DoctorID", this.doctorId);
                in.putExtra("UserID", this.userId);
                in.putExtra("AppUserID", this.appUserId);
                in.putExtra("Mobile", this.mobile);
                startActivity(in);
                // Finishing keeps this screen off the back stack, so back from the home screen
                // does not return here.
                finish();
                return;

            case R.id.search:
                DrawableCompat.setTint(
                        DrawableCompat.wrap(home_button.getBackground()),
                        Color.parseColor("#000000"));
                DrawableCompat.setTint(
                        DrawableCompat.wrap(search_button.getBackground()),
                        Color.parseColor("#134D92"));
                DrawableCompat.setTint(
                        DrawableCompat.wrap(notification_button.getBackground()),
                        Color.parseColor("#000000"));
                break;

            case R.id.info:
                in = new Intent(this.getApplicationContext(), InfoActivity.class);
                in.putExtra("FirstName", this.firstName);
                in.putExtra("Employee_ID", this.employeeId);
                in.putExtra("DoctorID", this.doctorId);
                in.putExtra("UserID", this.userId);
                in.putExtra("AppUserID", this.appUserId);
                in.putExtra("Mobile", this.mobile);
                startActivity(in);
                finish();
                return;

            // The header image view is routed to this handler too but does nothing.
            case R.id.imageview:
                return;

            case R.id.notification:
                DrawableCompat.setTint(
                        DrawableCompat.wrap(home_button.getBackground()),
                        Color.parseColor("#000000"));
                DrawableCompat.setTint(
                        DrawableCompat.wrap(search_button.getBackground()),
                        Color.parseColor("#000000"));
                DrawableCompat.setTint(
                        DrawableCompat.wrap(notification_button.getBackground()),
                        Color.parseColor("#134D92"));
                break;

            default:
                // Any other view id wired to this handler is a programming error and crashes
                // rather than being ignored.
                throw new RuntimeException("Unknow button ID");
        }

        DrawableCompat.setTint(
                DrawableCompat.wrap(info_button.getBackground()),
                Color.parseColor("#000000"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_orders);

        // Every extra read below comes from the starting intent. gender must not be null because
        // it is compared on a later line.
        Bundle extras = getIntent().getExtras();

        helper = new ActivityHelper(this);

        employeeId = extras.getString("Employee_ID");
        firstName = extras.getString("FirstName");
        doctorId = extras.getString("DoctorID");
        userId = extras.getString("UserID");
        patientName = extras.getString("Patient_Name");
        age = extras.getString("Age");
        gender = extras.getString("Gender");
        uhid = extras.getString("Uhid");
        bedNo = extras.getString("Bed_No");
        encNo = extras.getString("EncNo");
        encId = extras.getString("EncId");
        appUserId = extras.getString("AppUserID");
        mobile = extras.getString("Mobile");
        specDr = extras.getString("SpecDr");
        regId = extras.getString("RegId");

        patientNameView = findViewById(R.id.patientname);
        uhidView = findViewById(R.id.uhid);
        bedNoView = findViewById(R.id.bednoormobileno);
        drNameView = findViewById(R.id.DrName);

        // Builds a bold "Dr." prefix followed by the specialist name, rendered as HTML in the
        // doctor name view.
        String sql = ViewUtils.newBuilder("<b> Dr.  </b>").append(specDr).toString();
        drNameView.setText(Html.fromHtml(sql));
        // Only "M" maps to Male. Any other value, including "m" or an empty string, shows Female.
        sex = gender.equals("M") ? "Male" : "Female";
        patientNameView.setText(patientName);
        ageSexView = findViewById(R.id.ageorsex);
        // Age and a slash are handed with sex to ViewUtils for the age/sex view, giving for
        // example 45/Female for age "45" and gender "F".
        ViewUtils.appendAndSetText(new StringBuilder().append(age).append("/"), sex, ageSexView);
        bedNoView.setText(bedNo);
        uhidView.setText(uhid);

        ArrayList<ApiConfig> configList = ConfigLoader.loadAll(this);

        // Each pass overwrites baseUrl and centreCode, so only the last config counts. With an
        // empty list both stay null, and centreCode is used below, so at least one config is
        // required.
        if (configList.size() != 0) {
            for (int i = 0; i < configList.size(); i++) {
                ApiConfig config = configList.get(i);
                config.getHospitalId();
                baseUrl = config.getBaseUrl();
                centreCode = config.getHospitalId();
            }
        }

        View header = this.findViewById(R.id.hp2);
        View footer = this.findViewById(R.id.fp2);

        home_button = (ImageButton) footer.findViewById(R.id.home);
        search_button = (ImageButton) footer.findViewById(R.id.search);
        notification_button = (ImageButton) footer.findViewById(R.id.notification);
        info_button = (ImageButton) footer.findViewById(R.id.info);

        TextView header_breadcrumb = (TextView) ViewUtils.tintAndFindView("#000000",
                DrawableCompat.wrap(home_button.getBackground()), header, R.id.htext);

        header_breadcrumb.setText("Home >> IP Mgmt. >> Case Sheet >> Service Orders");

        // A centre code matching none of the branches below leaves the header image as the layout
        // sets it.
        headerImage = header.findViewById(R.id.header);

        // Header image depends on the centre code
        if (centreCode.equals("3")) {
            headerImage.setImageResource(R.mipmap.header_kochi);
        } else if (centreCode.equals("4")) {
            headerImage.setImageResource(R.mipmap.header_kottakkal);
        } else if (centreCode.equals("8")) {
            headerImage.setImageResource(R.mipmap.header_kannur);
        } else if (centreCode.equals("5")) {
            headerImage.setImageResource(R.mipmap.header_calicut);
        } else if (centreCode.equals("24")) {
            headerImage.setImageResource(R.mipmap.header_rv);
        } else if (centreCode.equals("11")) {
            headerImage.setImageResource(R.mipmap.header_prime);
        } else if (centreCode.equals("12")) {
            headerImage.setImageResource(R.mipmap.header_mother);
        } else if (centreCode.equals("2")) {
            headerImage.setImageResource(R.mipmap.header_adar);
        } else if (centreCode.equals("9")) {
            headerImage.setImageResource(R.mipmap.header_white);
        } else if (centreCode.equals("3")) {
            headerImage.setImageResource(R.mipmap.header_uat);
        } else if (centreCode.equals("7")) {
            headerImage.setImageResource(R.mipmap.header_cmi);
        }


        try {
            Log.d("DoctorID", doctorId);
            // encId is URL-encoded before being appended to the query. For example, "12 3" becomes
            // "12+3", giving baseUrl + "ServiceOrders?EncId=12+3".
            new ServiceOrdersTask(this).execute(new String[] {baseUrl+"ServiceOrders?EncId=" + URLEncoder.encode(encId, "UTF-8")});
        } catch (UnsupportedEncodingException e) {
            // The exception can only come from an unsupported charset name, and then no request is
            // started.
            Log.d("Test", "2");
            e.printStackTrace();
        }
    }

    /**
     * Returns to the case sheet screen. All fifteen patient, encounter and user extras are passed
     * back so that screen can rebuild itself from its own intent.
     */
    @Override
    public void onBackPressed() {
        Intent in = new Intent(this.getApplicationContext(), IP_CaseSheetActivity.class);
        in.putExtra("Patient_Name", patientName);
        in.putExtra("Age", age);
        in.putExtra("Gender", gender);
        in.putExtra("Uhid", uhid);
        in.putExtra("Bed_No", bedNo);
        in.putExtra("Employee_ID", employeeId);
        in.putExtra("FirstName", firstName);
        in.putExtra("DoctorID", doctorId);
        in.putExtra("UserID", userId);
        in.putExtra("EncNo", encNo);
        in.putExtra("EncId", encId);
        in.putExtra("AppUserID", appUserId);
        in.putExtra("Mobile", mobile);
        in.putExtra("SpecDr", specDr);
        in.putExtra("RegId", regId);
        startActivity(in);
        finish();
    }

    /**
     * Lines are joined with no separator, so "a\nb" comes back as "ab". A read error is printed
     * and whatever was read before it is still returned.
     */
    static String readStream(IP_ServiceOrdersActivity ipServiceOrdersActivity, InputStream is) {
        BufferedReader reader = null;
        StringBuffer response = new StringBuffer();
        try {
            reader = new BufferedReader(new InputStreamReader(is));
            String line = null;
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // reader is null only if building the reader failed, so it is closed only when it was
            // created.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return ViewUtils.bufferToString(response, "Response");
    }

    /**
     * Builds a no-title dialog saying no service order has been entered yet, showing only the OK
     * button.
     */
    static void showOrderNotEnteredDialog(IP_ServiceOrdersActivity ipServiceOrdersActivity) {
        dialog = new Dialog(ipServiceOrdersActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewUtils.setWindowBackground(0, dialog.getWindow());
        dialog.setContentView(R.layout.exitapp_fragment);
        // Not cancelable, so the back key does not dismiss it, leaving the OK button's listener as
        // the way to respond.
        dialog.setCancelable(false);
        cancelButton = dialog.findViewById(R.id.cancel);
        // The message view is stored on the activity instance, while the dialog and buttons go
        // into the static fields.
        ipServiceOrdersActivity.contentView = dialog.findViewById(R.id.txtcontentd);
        ipServiceOrdersActivity.contentView.setText("Service order is not yet entered");
        cancelButton.setVisibility(View.GONE);
        okButton = dialog.findViewById(R.id.ok);
        okButton.setText("OK");
        okButton.setOnClickListener(new ServiceOrdersClickListener(ipServiceOrdersActivity));
        dialog.show();
    }
}
