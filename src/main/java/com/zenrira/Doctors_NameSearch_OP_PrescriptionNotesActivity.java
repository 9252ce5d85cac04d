/*
 * Shows one patient's prescription notes screen, reached from and returning to the outpatient case
 * sheet. onCreate reads sixteen patient and session strings from the launching Intent, fills the
 * patient header, and picks the API base URL and hospital code from the loaded configs. It then
 * starts PrescriptionFetchTask on baseUrl plus a Prescription query built from the encounter id.
 * onBackPressed sends the same sixteen extras back to the case sheet activity.
 * showNotEnteredDialog and readStream are not called from this class's own code; they are
 * non-private members of this activity.
 */
package com.zenrira;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrira.helper.ActivityHelper;
import com.zenrira.model.ApiConfig;

import data.config.ConfigLoader;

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

public class Doctors_NameSearch_OP_PrescriptionNotesActivity extends Activity {

    /**
     * Patient and session context copied from the launching Intent's extras in onCreate;
     * onBackPressed forwards every one of them under the same keys, so the case sheet gets back
     * the context it sent.
     */
    String patientName, age, gender, uhid, bedNo, employeeId, firstName, doctorId, userId, encNo, encId, drId, patientFullName, appUserId, mobile, regId;
    TextView patientNameView, ageSexView, uhidView, drNameView, bedOrMobLabel, bedOrMobValue, messageView;
    String sexText, pendingRequest = "";
    ActivityHelper helper;
    public String baseUrl, hospitalCode;
    /**
     * Static, so each call to showNotEnteredDialog replaces the one dialog and button set shared
     * by every instance of this activity.
     */
    public static Dialog exitDialog;
    static Button cancelButton, okButton;
    JSONObject jsonObject = null;
    JSONArray jsonArray = null;
    List items = new ArrayList();
    /**
     * Static and set in onCreate to a new TextView that is never added to this activity's layout;
     * each new instance replaces it.
     */
    public static TextView createdByView;
    ImageView headerImage;

    /**
     * Reads the whole stream as text and returns it, also logging it under the "Response" tag. An
     * IOException is printed and whatever was read before it is still returned, so a failed read
     * can yield a partial or empty string.
     */
    String readStream(InputStream stream) {
        StringBuffer stringBuffer = new StringBuffer();
        BufferedReader bufferedReader = null;

        try {
            bufferedReader = new BufferedReader(new InputStreamReader(stream));
            String line;

            // readLine strips line terminators and nothing is added back, so a two-line body "a"
            // and "b" comes back as "ab".
            while ((line = bufferedReader.readLine()) != null) {
                stringBuffer.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        String response = stringBuffer.toString();
        Log.d("Response", response);
        return response;
    }

    /**
     * Builds and shows a modal dialog saying prescription notes are not yet entered, with a single
     * OK button whose listener is given this activity.
     */
    static void showNotEnteredDialog(Doctors_NameSearch_OP_PrescriptionNotesActivity activity) {
        exitDialog = new Dialog(activity);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // ColorDrawable(0) is fully transparent, so only the exitapp_fragment layout's own
        // background is visible.
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        exitDialog.setContentView(R.layout.exitapp_fragment);
        // With cancelable false, the back key and outside touches do not close the dialog, so the
        // OK listener is the way out.
        exitDialog.setCancelable(false);
        cancelButton = (Button) exitDialog.findViewById(R.id.cancel);
        activity.messageView = (TextView) exitDialog.findViewById(R.id.txtcontentd);
        activity.messageView.setText("Prescription notes are not yet entered");
        // The shared layout has a cancel button; hiding it leaves OK as the only choice.
        cancelButton.setVisibility(View.GONE);
        okButton = (Button) exitDialog.findViewById(R.id.ok);
        okButton.setText("OK");
        okButton.setOnClickListener(new CaseSheetLauncher(activity));
        exitDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Returns to the case sheet with all sixteen extras that onCreate read, using the same key
        // names.
        Intent intent = new Intent(getApplicationContext(), Doctors_NameSearch_OP_CaseSheetActivity.class);
        intent.putExtra("Patient_Name", patientName);
        intent.putExtra("Age", age);
        intent.putExtra("Gender", gender);
        intent.putExtra("Uhid", uhid);
        intent.putExtra("Bed_No", bedNo);
        intent.putExtra("Employee_ID", employeeId);
        intent.putExtra("FirstName", firstName);
        intent.putExtra("DoctorID", doctorId);
        intent.putExtra("UserID", userId);
        intent.putExtra("EncNo", encNo);
        intent.putExtra("EncId", encId);
        intent.putExtra("DrID", drId);
        intent.putExtra("PatientName", patientFullName);
        intent.putExtra("AppUserID", appUserId);
        intent.putExtra("Mobile", mobile);
        intent.putExtra("RegId", regId);
        startActivity(intent);
        // finish removes this screen, so pressing back on the case sheet does not come back here.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prescription_notes);

        Intent incomingIntent = getIntent();
        Bundle extrasbundle = incomingIntent.getExtras();

        helper = new ActivityHelper(this);

        // getExtras returns null when the Intent carries no extras, which makes these reads throw;
        // a missing key yields a null string.
        employeeId = extrasbundle.getString("Employee_ID");
        firstName = extrasbundle.getString("FirstName");
        doctorId = extrasbundle.getString("DoctorID");
        userId = extrasbundle.getString("UserID");
        patientName = extrasbundle.getString("Patient_Name");
        age = extrasbundle.getString("Age");
        gender = extrasbundle.getString("Gender");
        uhid = extrasbundle.getString("Uhid");
        bedNo = extrasbundle.getString("Bed_No");
        encNo = extrasbundle.getString("EncNo");
        encId = extrasbundle.getString("EncId");
        drId = extrasbundle.getString("DrID");
        patientFullName = extrasbundle.getString("PatientName");
        appUserId = extrasbundle.getString("AppUserID");
        mobile = extrasbundle.getString("Mobile");
        regId = extrasbundle.getString("RegId");

        patientNameView = (TextView) findViewById(R.id.patientname);
        uhidView = (TextView) findViewById(R.id.uhid);
        bedOrMobLabel = (TextView) findViewById(R.id.textviewbedormob);
        bedOrMobValue = (TextView) findViewById(R.id.bednoormobileno);
        ageSexView = (TextView) findViewById(R.id.ageorsex);
        drNameView = (TextView) findViewById(R.id.DrName);
        drNameView.setVisibility(View.GONE);

        // A bed number starting with "M" holds a mobile number ("Mob:...")
        String ab=bedNo.substring(0, 1);
        if(ab.equals("M"))
        {
            bedOrMobLabel.setText("Mobile No.");
            String mob = bedNo.replace("Mob:", "");
            bedOrMobValue.setText(mob);
        }
        // Only an exact "M" gives "Male"; "F", "m" or any other value gives "Female", and a null
        // gender throws.
        sexText = gender.equals("M") ? "Male" : "Female";
        // Every config is visited and each one overwrites baseUrl and hospitalCode, so the last
        // entry wins; with an empty list both stay null.
        ArrayList<ApiConfig> apiConfigs= ConfigLoader.loadAll(this);
        if (apiConfigs.size()!= 0) {
            for (int i = 0; i < apiConfigs.size(); i++) {
                ApiConfig apiConfig = apiConfigs.get(i);
                apiConfig.getHospitalId();
                baseUrl = apiConfig.getBaseUrl();
                hospitalCode = apiConfig.getHospitalId();
            }
        }
        View viewheader = findViewById(R.id.hp2);// Header
        TextView textHeader = (TextView) viewheader.findViewById(R.id.htext);
        textHeader.setText("Home >> Search Patient >> Case Sheet >> Prescription Notes");
        headerImage = (ImageView) viewheader.findViewById(R.id.header);
        // Header image by hospital code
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
        }else if (hospitalCode.equals("7")) {
            headerImage.setImageResource(R.mipmap.header_cmi);
        }
        patientNameView.setText(patientName);
        ageSexView.setText(age + "/" + sexText);
        uhidView.setText(uhid);

        // Created with this activity as its context but never placed in the layout by this class.
        createdByView = new TextView(this);

        try {
            Log.d("DoctorID",doctorId);
            // encId is URL-encoded, for example "12 3" becomes "12+3". baseUrl is joined with no
            // separator added, so it must already end where the endpoint path begins.
            String endpoint = "Prescription?EncId=" + URLEncoder.encode(encId, "UTF-8");
            // The task receives this activity and one URL string.
            new PrescriptionFetchTask(this).execute(baseUrl+endpoint);
        } catch (UnsupportedEncodingException e) {
            Log.d("Test", "2");
            e.printStackTrace();
        }
    }
}
