/*
 * Shows the plan-of-care screen for one inpatient encounter. onCreate copies patient and user
 * details from the launching intent into fields and header views, reads the server base URL and
 * hospital code from the configuration rows, picks a hospital header image, and starts
 * PlanOfCareTask4 with the encounter's URL. The footer handler and the back handler pass the same
 * extras on to the next screen, so user and patient context moves between screens only through
 * intent extras. The static dialog, buttons and toastView are shared by all instances, and
 * readStream turns a response body into one logged string.
 */
package com.zenrira;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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

public class PlanOfCareActivity extends Activity {
	String employeeId, firstName, doctorId, userId, appUserId;
    String regId, mobileNo;
    public String baseUrl, hospitalCode;
    String planDetails, planStatus;
    public ImageButton homeButton, searchButton, notificationButton, infoButton;
    ImageView headerImage;
    String patientName, patientAge, patientGender, patientUhid, bedNumber, encNo, encId;
    TextView patientNameView, uhidView, bedNoView, drNameView, ageSexView;
    TextView dialogMessageView;
    String genderLabel, specialtyDoctor;
    JSONObject responseObject = null;
    JSONArray responseArray = null;
    ActivityHelper sessionHelper;
    String pendingRequest = "";

    public static Dialog dialog;

    static Button okButton, cancelButton;
    public static TextView toastView;

    /**
     * Joins the lines with no separator and logs the whole body at info level before returning it.
     * On an IOException it returns what was read so far. The activity argument is not used.
     */
    static String readStream(PlanOfCareActivity planOfCareActivity, InputStream in) {
        BufferedReader reader = null;
        StringBuffer sb = new StringBuffer();
        try {
            reader = new BufferedReader(new InputStreamReader(in));
            String line = "";
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        String finalLog = sb.toString();

        Log.i("Response", finalLog);

        return finalLog;
    }

    /**
     * Builds a dialog that cannot be cancelled and offers only OK, which goes to
     * CaseSheetOpenListener4 with this activity. Each call replaces the static dialog and button
     * references.
     */
    static void showNotEnteredDialog(final PlanOfCareActivity planOfCareActivity) {
        dialog = new Dialog(planOfCareActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.exitapp_fragment);
        dialog.setCancelable(false);
        cancelButton = (Button) dialog.findViewById(R.id.cancel);
        planOfCareActivity.dialogMessageView = (TextView) dialog.findViewById(R.id.txtcontentd);
        planOfCareActivity.dialogMessageView.setText("Plan of care is not yet entered");
        cancelButton.setVisibility(View.GONE);
        okButton = (Button) dialog.findViewById(R.id.ok);
        okButton.setText("OK");
        okButton
                .setOnClickListener(new CaseSheetOpenListener4(planOfCareActivity));
        dialog.show();


    }

    /**
     * Handles footer taps. Home and info start their screen with the six user extras, finish this
     * one and return before the final tint. Search and notification highlight the tapped icon in
     * #134D92, set the other two to black, and then continue to the line below. The header image
     * does nothing, and any other view id throws.
     */
    public void footerClick(View view) {
        switch (view.getId()) {

            case R.id.home:
                Intent intentHome = new Intent(getApplicationContext(), FirstActivity_Doctors.class);
                intentHome.putExtra("FirstName", firstName);
                intentHome.putExtra("Employee_ID", employeeId);
                intentHome.putExtra("DoctorID", doctorId);
                intentHome.putExtra("UserID", userId);
                intentHome.putExtra("AppUserID", appUserId);
                intentHome.putExtra("Mobile", mobileNo);
                startActivity(intentHome);

                finish();

                return;

            case R.id.search:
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

                Intent intentInfo = new Intent(getApplicationContext(), InfoActivity.class);
                intentInfo.putExtra("FirstName", firstName);
                intentInfo.putExtra("Employee_ID", employeeId);
                intentInfo.putExtra("DoctorID", doctorId);
                intentInfo.putExtra("UserID", userId);
                intentInfo.putExtra("AppUserID", appUserId);
                intentInfo.putExtra("Mobile", mobileNo);
                startActivity(intentInfo);

                finish();
                return;

            case R.id.imageview:
                return;

            default:
                throw new RuntimeException("Unknow button ID");
        }
        // Reached only from the search and notification cases.
        DrawableCompat.setTint(DrawableCompat.wrap(infoButton.getBackground()), Color.parseColor("#000000"));
    }

    List noteList = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutActivityId = R.layout.activity_plan_of_care;
        setContentView(layoutActivityId);

        // getExtras returns null when the launching intent carried no extras, so this screen has
        // to be started with the keys read below.
        Bundle arrivalData = getIntent().getExtras();
        sessionHelper = new ActivityHelper(this);

        employeeId = arrivalData.getString("Employee_ID");
        firstName = arrivalData.getString("FirstName");
        doctorId = arrivalData.getString("DoctorID");
        userId = arrivalData.getString("UserID");
        patientName = arrivalData.getString("Patient_Name");
        patientAge = arrivalData.getString("Age");
        patientGender = arrivalData.getString("Gender");
        patientUhid = arrivalData.getString("Uhid");
        bedNumber = arrivalData.getString("Bed_No");
        encNo = arrivalData.getString("EncNo");
        encId = arrivalData.getString("EncId");
        appUserId = arrivalData.getString("AppUserID");
        mobileNo = arrivalData.getString("Mobile");
        specialtyDoctor = arrivalData.getString("SpecDr");
        regId = arrivalData.getString("RegId");

        patientNameView = (TextView) findViewById(R.id.patientname);
        uhidView = (TextView) findViewById(R.id.uhid);
        bedNoView = (TextView) findViewById(R.id.bednoormobileno);
        drNameView = (TextView) findViewById(R.id.DrName);
        // The bold "Dr." prefix is HTML markup, so Html.fromHtml renders it in bold in front of
        // the name.
        String specDrTxt = ViewUtils.newBuilder("<b> Dr.  </b>").append(specialtyDoctor).toString();

        drNameView.setText(Html.fromHtml(specDrTxt));

        // Only an exact "M" gives "Male"; any other value, including "m", gives "Female". Gender
        // has to be present, because equals is called on it.
        genderLabel = patientGender.equals("M") ? "Male" : "Female";

        patientNameView.setText(patientName);
        ageSexView = (TextView) findViewById(R.id.ageorsex);
        // The builder holds the age followed by a slash, for example "45/", and the gender label
        // is passed with it for the age/sex view.
        ViewUtils.appendAndSetText(new StringBuilder().append(patientAge).append("/"), genderLabel, this.ageSexView);
        bedNoView.setText(bedNumber);
        uhidView.setText(patientUhid);
        // Created here but never added to this screen's layout.
        toastView = new TextView(this);
        // With several rows the last one wins. The getDeviceId result is discarded, and the
        // hospital code here comes from getHospitalId.
        ArrayList<ApiConfig> rowList = ConfigLoader.loadAll(this);
        if (rowList.size() != 0) {
            for (int i = 0; i < rowList.size(); i++) {
                rowList.get(i).getDeviceId();
                baseUrl = rowList.get(i).getBaseUrl();
                hospitalCode = rowList.get(i).getHospitalId();
            }
        }

        View headerView = findViewById(R.id.hp2);
        View footerView = findViewById(R.id.fp2);

        homeButton = (ImageButton) footerView.findViewById(R.id.home);
        searchButton = (ImageButton) footerView.findViewById(R.id.search);
        notificationButton = (ImageButton) footerView
                .findViewById(R.id.notification);
        infoButton = (ImageButton) footerView.findViewById(R.id.info);

        // tints the home button and returns the header's breadcrumb view
        final TextView breadcrumbTextView = (TextView) ViewUtils.tintAndFindView("#000000", DrawableCompat.wrap(homeButton.getBackground()), headerView, R.id.htext);
        breadcrumbTextView.setText("Home >> IP Mgmt. >> Case Sheet >> Plan of Care");
        headerImage = (ImageView) headerView.findViewById(R.id.header);

        // The hospital code from the configuration selects the header artwork. A code not listed
        // leaves the layout's own image, and hospitalCode has to be non-null for the first equals
        // call.
        if (hospitalCode.equals("3")) {

            headerImage.setImageResource(R.mipmap.header_kochi);


        } else if (hospitalCode.equals("4")) {

            headerImage.setImageResource(R.mipmap.header_kottakkal);


        } else if (hospitalCode.equals("8")) {

            headerImage.setImageResource(R.mipmap.header_kannur);

        } else if (hospitalCode.equals("5")) {
            headerImage.setImageResource(R.mipmap.header_calicut);
        } else if (hospitalCode.equals("24")) {

            headerImage.setImageResource(R.mipmap.header_rv);
        } else if (hospitalCode.equals("11")) {
            headerImage.setImageResource(R.mipmap.header_prime);
        } else if (hospitalCode.equals("12")) {

            headerImage.setImageResource(R.mipmap.header_mother);
        } else if (hospitalCode.equals("2")) {
            headerImage.setImageResource(R.mipmap.header_adar);
        } else if (hospitalCode.equals("9")) {
            headerImage.setImageResource(R.mipmap.header_white);
        } else if (hospitalCode.equals("3")) {

            headerImage.setImageResource(R.mipmap.header_uat);
        } else if (hospitalCode.equals("7")) {

            headerImage.setImageResource(R.mipmap.header_cmi);
        }

        try {
            Log.d("DoctorID", doctorId);
            // The encounter id is URL-encoded before it is appended; for example "A 1" becomes
            // "A+1", because URLEncoder turns spaces into plus signs and escapes reserved
            // characters.
            new PlanOfCareTask4(this).execute(new String[]{baseUrl + "PlanofCare?EncId=" + URLEncoder.encode(encId, "UTF-8")});
        } catch (UnsupportedEncodingException e) {
            Log.d("Test", "2");
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        // Returns to the case sheet with every patient, encounter and user extra this screen
        // received in onCreate. It then finishes, so this screen is not left on the back stack.
        Intent setIntent = new Intent(getApplicationContext(), IP_CaseSheetActivity.class);
        setIntent.putExtra("Patient_Name", patientName);
        setIntent.putExtra("Age", patientAge);
        setIntent.putExtra("Gender", patientGender);
        setIntent.putExtra("Uhid", patientUhid);
        setIntent.putExtra("Bed_No", bedNumber);
        setIntent.putExtra("Employee_ID", employeeId);
        setIntent.putExtra("FirstName", firstName);
        setIntent.putExtra("DoctorID", doctorId);
        setIntent.putExtra("UserID", userId);
        setIntent.putExtra("EncNo", encNo);
        setIntent.putExtra("EncId", encId);
        setIntent.putExtra("AppUserID", appUserId);
        setIntent.putExtra("Mobile", mobileNo);
        setIntent.putExtra("SpecDr", specialtyDoctor);
        setIntent.putExtra("RegId", regId);
        startActivity(setIntent);
        finish();
    }

}
