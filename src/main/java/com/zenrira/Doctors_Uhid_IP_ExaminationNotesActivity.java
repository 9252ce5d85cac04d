/*
 * Shows the examination notes screen for an inpatient encounter. onCreate copies the patient and
 * encounter details from the launching intent into fields and fills the header views. It then
 * takes the base URL and hospital id from the loaded API configuration, picks a header image by
 * hospital id, and starts a fetch of the notes for the encounter; both the image choice and the
 * request address depend on the configuration values. showNotEnteredDialog shows a one-button
 * notice whose OK is handled by OpenIpCaseSheetListener, and back navigation starts the case sheet
 * screen with the same extras.
 */
package com.zenrira;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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

public class Doctors_Uhid_IP_ExaminationNotesActivity extends Activity{

    String patientName, age, uhid, bedNo, appUserId, mobile;
    TextView patientNameView, uhidView, ageSexView, contentView, bedOrMobileLabel, bedOrMobileValue;
    String employeeId, firstName, doctorId, userId, encNo, encId, genderCopy, gender;
    public String regId, hospitalId,baseUrl;
    String pendingRequest = "";
    JSONObject responseObject = null;
    JSONArray responseArray = null;
    /**
     * Static dialog and buttons are replaced on every showNotEnteredDialog call, so they refer to
     * the most recent dialog.
     */
    public static Dialog dialog;
    /**
     * Created as a bare TextView in onCreate and not added to any layout there.
     */
    public static TextView createdByView;
    static Button okButton, cancelButton;
    List items = new ArrayList();
    ActivityHelper apiHelper;
    ImageView headerImage;


    /** Reads the whole stream into a single string. */
    static String readStream(Doctors_Uhid_IP_ExaminationNotesActivity activity, InputStream is) {
        BufferedReader reader = null;
        StringBuffer response = new StringBuffer();
        try {
            reader = new BufferedReader(new InputStreamReader(is));
            String aux = "";

            while ((aux = reader.readLine()) != null) {
                response.append(aux);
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
        return ViewUtils.bufferToString(response, "Response");

    }

    /**
     * Static and given the activity explicitly, so callers outside an instance method can use it;
     * it stores the dialog's message view in activity.contentView.
     */
    static void showNotEnteredDialog(Doctors_Uhid_IP_ExaminationNotesActivity activity) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewUtils.setWindowBackground(0, dialog.getWindow());
        dialog.setContentView(R.layout.exitapp_fragment);
        // Not cancelable, so back presses and outside touches leave it open and the OK button is
        // the only way out.
        dialog.setCancelable(false);

        cancelButton = (Button) dialog.findViewById(R.id.cancel);

        activity.contentView = (TextView) dialog.findViewById(R.id.txtcontentd);
        activity.contentView.setText("Examination notes are not yet entered");
        // Hiding Cancel turns the shared exit layout into a one-button notice.
        cancelButton.setVisibility(View.GONE);

        okButton = (Button) dialog.findViewById(R.id.ok);
        okButton.setText("OK");
        okButton.setOnClickListener(new OpenIpCaseSheetListener(activity));
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Starts the case sheet screen with the patient, encounter and registration extras and
        // finishes this one, instead of popping the back stack.
        Intent i = new Intent(getApplicationContext(), Doctors_Uhid_IP_CaseSheetActivity.class);
        i.putExtra("Patient_Name", patientName);
        i.putExtra("Age", age);
        i.putExtra("Gender", gender);
        i.putExtra("Uhid", uhid);
        i.putExtra("Bed_No", bedNo);
        i.putExtra("Employee_ID", employeeId);
        i.putExtra("FirstName", firstName);
        i.putExtra("DoctorID", doctorId);
        i.putExtra("UserID", userId);
        i.putExtra("EncNo", encNo);
        i.putExtra("EncId", encId);
        i.putExtra("AppUserID", appUserId);
        i.putExtra("Mobile", mobile);
        i.putExtra("RegId", regId);
        startActivity(i);
        finish();
    }

        @Override
        protected void onCreate(Bundle savedInstanceState){
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_examination_notes);
            // All extras are read from getExtras without a null check, so the launcher must supply
            // them.
            Bundle extras = getIntent().getExtras();

            apiHelper = new ActivityHelper(this);
            employeeId = extras.getString("Employee_ID");
            firstName = extras.getString("FirstName");
            doctorId = extras.getString("DoctorID");
            regId = extras.getString("RegId");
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

            patientNameView = findViewById(R.id.patientname);
            uhidView = findViewById(R.id.uhid);
            bedOrMobileLabel = findViewById(R.id.textviewbedormob);
            bedOrMobileValue = findViewById(R.id.bednoormobileno);

            // Only the first character decides the label: a value such as M12 switches it to
            // Mobile No., and anything else keeps the layout's label. An empty or null bedNo
            // throws here.
            if (bedNo.substring(0,1).equals("M")) {
                bedOrMobileLabel.setText("Mobile No.");
            }
            bedOrMobileValue.setText(bedNo);
            genderCopy = gender;


            // Each config entry overwrites baseUrl and hospitalId, so with two entries the second
            // one's values win. With none, both stay null and the hospitalId comparisons below
            // throw.
            ArrayList ApiList = ConfigLoader.loadAll(this);
            if (ApiList.size() != 0) {
                for (int a = 0; a < ApiList.size(); a++) {
                    ((ApiConfig) ApiList.get(a)).getHospitalId();
                    baseUrl = ((ApiConfig) ApiList.get(a)).getBaseUrl();
                    hospitalId = ((ApiConfig) ApiList.get(a)).getHospitalId();
                }
            }

            View includedlayout = findViewById(R.id.hp2);

            TextView head = (TextView) includedlayout.findViewById(R.id.htext);
            head.setText("Home >> Search Patient >> Case Sheet >> Examination Notes");

            headerImage = (ImageView) includedlayout.findViewById(R.id.header);

            // Hospital id strings select the header image; an id that matches no branch leaves the
            // layout's own image in place.
            if (hospitalId.equals("3")){
                headerImage.setImageResource(R.mipmap.header_kochi);
            }
            else if(hospitalId.equals("4")){
                headerImage.setImageResource(R.mipmap.header_kottakkal);
            }
            else if(hospitalId.equals("8")){
                headerImage.setImageResource(R.mipmap.header_kannur);
            }
            else if(hospitalId.equals("5")){
                headerImage.setImageResource(R.mipmap.header_calicut);
            }
            else if(hospitalId.equals("24")){
                headerImage.setImageResource(R.mipmap.header_rv);
            }
            else if(hospitalId.equals("11")){
                headerImage.setImageResource(R.mipmap.header_prime);
            }
            else if(hospitalId.equals("12")){
                headerImage.setImageResource(R.mipmap.header_mother);
            }
            else if(hospitalId.equals("2")){
                headerImage.setImageResource(R.mipmap.header_adar);
            }
            else if(hospitalId.equals("9")){
                headerImage.setImageResource(R.mipmap.header_white);
            }
            else if(hospitalId.equals("3")){
                headerImage.setImageResource(R.mipmap.header_uat);
            }
            else if(hospitalId.equals("7")){
                headerImage.setImageResource(R.mipmap.header_cmi);
            }

            patientNameView.setText(patientName);
            ageSexView = findViewById(R.id.ageorsex);
            // The age/sex text is built from age, a slash and the gender copy.
            ViewUtils.appendAndSetText(new StringBuilder().append(age).append("/"), genderCopy, ageSexView);
            uhidView.setText(uhid);

            createdByView = new TextView(this);

            try {
                Log.d("DoctorID", doctorId);
                // encId is URL-encoded so spaces or ampersands cannot break the query string (A B
                // becomes A+B). The path is appended straight to baseUrl, so that value has to end
                // with a separator.
                String examinationURL = baseUrl + "ExaminationNotes?EncId=" + URLEncoder.encode(encId, "UTF-8");
                new ExaminationNotesFetchTask(Doctors_Uhid_IP_ExaminationNotesActivity.this).execute(new String[] {examinationURL});

            } catch (UnsupportedEncodingException e) {
                Log.d("Test", "2");
                e.printStackTrace();
            }
        }
    }
