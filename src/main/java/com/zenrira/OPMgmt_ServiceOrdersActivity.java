/*
 * Shows one patient's service orders screen. onCreate reads the patient and encounter details from
 * the launching Intent's extras, fills the header views, takes the base URL and hospital id from
 * the loaded configuration, and starts a ServiceOrdersFetchTask on a URL built from them. The back
 * key and the home and info footer buttons start another screen, pass a set of these extras on,
 * and finish this one. The two static helpers take the activity as an argument. The dialog and its
 * buttons sit in static fields, so every instance shares them.
 */
package com.zenrira;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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

public class OPMgmt_ServiceOrdersActivity extends Activity{

    JSONObject jsonObject = null;
    JSONArray jsonArray = null;

    TextView bedOrMobileText,patientNameText,uhidText,doctorNameText,ageSexText,messageText;
    /**
     * These are filled from the Intent extras in onCreate and passed back out under the same keys
     * when this screen starts another one.
     */
    String patientName,age,gender,bedNo,employeeId,firstName,doctorId,userId,uhid,encNo,encId,appUserId,mobile,specialistDoctor,regId;
    public String baseUrl, hospitalId;
    String pendingRequest = "";
    ImageView headerImage;
    public ImageButton homeButton, searchButton, notificationButton, infoButton;
    /**
     * This is replaced on each call to showOrderNotEnteredDialog, so it holds only the most
     * recently built dialog.
     */
    public static Dialog dialog;
    static Button cancelButton,okButton;
    String genderLabel;
    ActivityHelper helper;

    List serviceOrders = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_orders);
        // getExtras returns null when the launching Intent carries no extras, and the next line
        // would then throw a NullPointerException.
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
        this.specialistDoctor = extras.getString("SpecDr");
        regId = extras.getString("RegId");

        bedOrMobileText = (TextView) findViewById(R.id.textviewbedormob);
        patientNameText = (TextView) findViewById(R.id.patientname);
        uhidText = (TextView) findViewById(R.id.uhid);
        TextView tViewBedNoOrMobile = (TextView) findViewById(R.id.bednoormobileno);
        doctorNameText = (TextView) findViewById(R.id.DrName);

        // The bold "Dr." prefix is HTML markup, so the text goes through Html.fromHtml instead of
        // being set as plain text.
        String text = ViewUtils.newBuilder("<b> Dr.  </b>").append(specialistDoctor).toString();
        doctorNameText.setText(Html.fromHtml(text));
        // Any value other than exactly "M" is labelled Female, including an empty or unexpected
        // code. A null gender throws here.
        if (gender.equals("M"))
            genderLabel = "Male";
        else
            genderLabel = "Female";

        patientNameText.setText(patientName);
        ageSexText = (TextView) findViewById(R.id.ageorsex);
        // For age "42" the builder holds "42/" before the gender label is handed to the helper.
        ViewUtils.appendAndSetText(new StringBuilder().append(age).append("/"), genderLabel, ageSexText);

        // INVISIBLE hides the view but keeps its space in the layout, unlike GONE.
        bedOrMobileText.setVisibility(View.INVISIBLE);
        uhidText.setText(uhid);

        ArrayList<ApiConfig> entries = ConfigLoader.loadAll(OPMgmt_ServiceOrdersActivity.this);

        // Each pass overwrites both fields, so the last config entry wins. With no entries both
        // stay null, and hospitalId.equals below then throws.
        if (entries.size() != 0) {
            for (int i = 0; i < entries.size(); i++) {
                entries.get(i).getHospitalId();
                baseUrl = entries.get(i).getBaseUrl();
                hospitalId = entries.get(i).getHospitalId();
            }
        }

        View header = findViewById(R.id.hp2);
        View footer = findViewById(R.id.fp2);

        String footerColorValue = "#000000";
        homeButton = (ImageButton) footer.findViewById(R.id.home);
        // The home button's background is wrapped so that it can be tinted with the footer colour.
        Drawable home = DrawableCompat.wrap(homeButton.getBackground());
        searchButton = (ImageButton) footer.findViewById(R.id.search);
        notificationButton = (ImageButton) footer.findViewById(R.id.notification);
        infoButton = (ImageButton) footer.findViewById(R.id.info);

        TextView textView = (TextView) ViewUtils.tintAndFindView(footerColorValue, home, header, R.id.htext);
        // This sets the breadcrumb path on the text view returned from the header.
        textView.setText("Home >> OP Mgmt. >> Case Sheet >> Service Orders");

        headerImage = (ImageView) header.findViewById(R.id.header);
        // Each known hospital id selects its own header image. An id that matches none leaves the
        // layout's default image in place.
        if (hospitalId.equals("3")) {
            headerImage.setImageResource(R.mipmap.header_kochi);
        } else if (hospitalId.equals("4")) {
            headerImage.setImageResource(R.mipmap.header_kottakkal);
        } else if (hospitalId.equals("8")) {
            headerImage.setImageResource(R.mipmap.header_kannur);
        } else if (hospitalId.equals("5")) {
            headerImage.setImageResource(R.mipmap.header_calicut);
        } else if (hospitalId.equals("24")) {
            headerImage.setImageResource(R.mipmap.header_rv);
        } else if (hospitalId.equals("11")) {
            headerImage.setImageResource(R.mipmap.header_prime);
        } else if (hospitalId.equals("12")) {
            headerImage.setImageResource(R.mipmap.header_mother);
        } else if (hospitalId.equals("2")) {
            headerImage.setImageResource(R.mipmap.header_adar);
        } else if (hospitalId.equals("9")) {
            headerImage.setImageResource(R.mipmap.header_white);
        } else if (hospitalId.equals("3")) {
            headerImage.setImageResource(R.mipmap.header_uat);
        } else if (hospitalId.equals("7")) {
            headerImage.setImageResource(R.mipmap.header_cmi);
        }

        // URLEncoder.encode declares the checked UnsupportedEncodingException, which forces this
        // try. A null encId throws a NullPointerException from encode instead, and this catch does
        // not handle it.
        try {
            Log.d("DoctorID",doctorId);
            ServiceOrdersFetchTask serviceOrdersFetchTask = new ServiceOrdersFetchTask(this);
            // encId "12 34" is encoded as "12+34", giving baseUrl + "ServiceOrders?EncId=12+34".
            serviceOrdersFetchTask.execute(baseUrl + "ServiceOrders?EncId=" + URLEncoder.encode(encId, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            Log.d("Test", "2");
            e.printStackTrace();
        }
    }

    /**
     * Back does not call super. It restarts the case sheet screen with all fifteen patient extras,
     * then finishes this one so it leaves the back stack.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(getApplicationContext(),OPMgmt_CaseSheetActivity.class);
        intent.putExtra("Patient_Name",patientName);
        intent.putExtra("Age",age);
        intent.putExtra("Gender",gender);
        intent.putExtra("Uhid",uhid);
        intent.putExtra("Bed_No",bedNo);
        intent.putExtra("Employee_ID",employeeId);
        intent.putExtra("FirstName",firstName);
        intent.putExtra("DoctorID",doctorId);
        intent.putExtra("UserID",userId);
        intent.putExtra("EncNo",encNo);
        intent.putExtra("EncId",encId);
        intent.putExtra("AppUserID",appUserId);
        intent.putExtra("Mobile",mobile);
        intent.putExtra("SpecDr",specialistDoctor);
        intent.putExtra("RegId",regId);
        startActivity(intent);
        finish();
    }

    /**
     * Builds a modal notice whose only action is OK. setCancelable(false) means the back key and
     * outside touches cannot dismiss it, so ServiceOrdersCaseSheetListener is the only way out. It
     * overwrites the shared static dialog and button fields and the activity's messageText.
     */
    static void showOrderNotEnteredDialog(final OPMgmt_ServiceOrdersActivity activity) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.exitapp_fragment);
        dialog.setCancelable(false);
        cancelButton = (Button)dialog.findViewById(R.id.cancel);
        activity.messageText = (TextView) dialog.findViewById(R.id.txtcontentd);
        activity.messageText.setText(("Service order is not yet entered"));
        // The reused layout has a cancel button, which is removed here so that only OK remains.
        cancelButton.setVisibility(View.GONE);
        okButton = (Button)dialog.findViewById(R.id.ok);
        okButton.setText("OK");
        okButton.setOnClickListener(new ServiceOrdersCaseSheetListener(activity));
        dialog.show();

    }

    /**
     * Takes the clicked footer view. Home and info start a new screen with six of the extras,
     * finish, and return before the final tint. Search and notification break out of the switch so
     * that the info button is tinted black afterwards.
     */
    public void footerClick(View v) {
        switch (v.getId()) {
            case R.id.home:
                Intent homeIntent = new Intent(getApplicationContext(),FirstActivity_Doctors.class);
                homeIntent.putExtra("FirstName",firstName);
                homeIntent.putExtra("Employee_ID",employeeId);
                homeIntent.putExtra("DoctorID",doctorId);
                homeIntent.putExtra("UserID",userId);
                homeIntent.putExtra("AppUserID",appUserId);
                homeIntent.putExtra("Mobile",mobile);
                startActivity(homeIntent);
                finish();
                return;
            case R.id.search:
                // This highlights search in #134D92 and turns home and notification black. The
                // info button is handled after the switch.
                DrawableCompat.setTint(DrawableCompat.wrap(homeButton.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(searchButton.getBackground()), Color.parseColor("#134D92"));
                DrawableCompat.setTint(DrawableCompat.wrap(notificationButton.getBackground()), Color.parseColor("#000000"));
                break;
            case R.id.notification:
                DrawableCompat.setTint(DrawableCompat.wrap(homeButton.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(searchButton.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(notificationButton.getBackground()), Color.parseColor("#134D92"));
                break;
            case R.id.info:
                Intent info = new Intent(getApplicationContext(),InfoActivity.class);
                info.putExtra("FirstName",firstName);
                info.putExtra("Employee_ID",employeeId);
                info.putExtra("DoctorID",doctorId);
                info.putExtra("UserID",userId);
                info.putExtra("AppUserID",appUserId);
                info.putExtra("Mobile",mobile);
                startActivity(info);
                finish();
                return;
            // A click on this view is ignored and leaves all tints unchanged.
            case R.id.imageview:
                return;
            default:
                // Any other id means the click handler is attached to an unexpected view, and it
                // fails loudly.
                throw new RuntimeException("Unknow button ID");
        }
        // Reached only from the search and notification cases, this clears any highlight on the
        // info button.
        DrawableCompat.setTint(DrawableCompat.wrap(infoButton.getBackground()), Color.parseColor("#000000"));
    }

    // Reads the whole stream line by line and hands the collected text on
    static String readStream(OPMgmt_ServiceOrdersActivity activity, InputStream inputStream) {
        // readLine strips line terminators, so the lines are joined with no separators. A
        // multi-line JSON body still parses that way.
        BufferedReader reader = null;
        StringBuffer sb = new StringBuffer();
        try {
            // No charset is given, so the platform default is used.
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String line = "";
            while ((line = reader.readLine())!= null) {
                sb.append(line);
            }
        } catch (IOException e) {
            // An IOException part way through is only printed, and the text read so far is still
            // returned.
            e.printStackTrace();
        } finally {
            // Closing the reader also closes the wrapped InputStreamReader and the input stream it
            // was given.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The collected text goes through ViewUtils.bufferToString with the label "Response", and
        // its result is what this method returns.
        return ViewUtils.bufferToString(sb, "Response");
    }
}
