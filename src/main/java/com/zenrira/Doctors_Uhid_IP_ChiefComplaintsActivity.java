/*
 * Shows the chief complaints screen for one inpatient encounter. onCreate copies the patient and
 * session values from the launching intent and fills the patient header. It takes the base URL and
 * hospital code from the stored config records, picks a header image by hospital code, and then
 * starts ChiefComplaintsLoader on the ChiefComplaint endpoint for the encounter id. readResponse
 * and showEmptyNotesDialog are static helpers that take the activity as an argument. The dialog
 * and its two buttons sit in static fields, so each call replaces the ones from an earlier call,
 * and back press hands the same fourteen extras to the case sheet screen.
 */
package com.zenrira;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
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
import storage.local.RecordStore;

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

public class Doctors_Uhid_IP_ChiefComplaintsActivity extends Activity {

    /**
     * These values are copied from the launching intent in onCreate, and onBackPressed sends them
     * on under the same keys, so the case sheet screen gets back the context it started this one
     * with.
     */
    String patientName, age, gender, uhid, bedNo, employeeId, firstName, doctorId,userId,encNo,encId,appUserId,mobile,regId;
    public String hospitalCode;
    public String baseUrl;
    TextView patientNameView,uhidView,ageSexView,bedOrMobileLabel,bedNoOrMobileView;
    /**
     * This field is static, so it holds the dialog from the latest showEmptyNotesDialog call
     * across every instance of this activity.
     */
    public static Dialog notesDialog;
    static Button cancelButton;
    TextView notesMessageView;
    static Button okButton;
    String genderText;
    String pendingRequest = "";
    ActivityHelper helper;
    ImageView headerImage;
    JSONObject jsonObject = null;
    JSONArray jsonArray = null;
    List items = new ArrayList<>();

    @Override
    public void onBackPressed() {
        // Passes all fourteen values back under the keys onCreate read them from, then finish()
        // drops this screen so back does not return to it.
        Intent i3 = new Intent(getApplicationContext(), Doctors_Uhid_IP_CaseSheetActivity.class);
        i3.putExtra("Patient_Name", patientName);
        i3.putExtra("Age", age);
        i3.putExtra("Gender", gender);
        i3.putExtra("Uhid", uhid);
        i3.putExtra("Bed_No", bedNo);
        i3.putExtra("Employee_ID", employeeId);
        i3.putExtra("FirstName", firstName);
        i3.putExtra("DoctorID", doctorId);
        i3.putExtra("UserID", userId);
        i3.putExtra("EncNo", encNo);
        i3.putExtra("EncId", encId);
        i3.putExtra("AppUserID", appUserId);
        i3.putExtra("Mobile", mobile);
        i3.putExtra("RegId", regId);
        Doctors_Uhid_IP_ChiefComplaintsActivity.this.startActivity(i3);
        Doctors_Uhid_IP_ChiefComplaintsActivity.this.finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chief_complaints);
        // getExtras() returns null when the intent carries no extras, so this screen must be
        // started with them; a missing key leaves its field null instead.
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
            appUserId=extras.getString("AppUserID");
            mobile=extras.getString("Mobile");
            regId=extras.getString("RegId");

        patientNameView = (TextView)findViewById(R.id.patientname);
        uhidView = (TextView)findViewById(R.id.uhid);
        bedOrMobileLabel=(TextView)findViewById(R.id.textviewbedormob);
        bedNoOrMobileView=(TextView)findViewById(R.id.bednoormobileno);
        // Bed_No must be non-null and non-empty. A value starting with "M" is shown as it stands
        // under a "Mobile No." label. Any other value is shown under the layout's own label.
        if(bedNo.substring(0,1).equals("M")){
            bedOrMobileLabel.setText("Mobile No.");
            bedNoOrMobileView.setText(bedNo);
        } else {
            bedNoOrMobileView.setText(bedNo);
        }
        genderText = gender;
        // Each pass overwrites baseUrl and hospitalCode, so the last record wins: with two records
        // stored, the second record's values are used. With no records both fields stay null.
        ArrayList<ApiConfig> baseurlrecord = RecordStore.loadAll(this);
        if(baseurlrecord.size()!=0) {
        for(int i=0;i<baseurlrecord.size();i++){
            baseurlrecord.get(i).getBaseUrl();
            baseUrl = baseurlrecord.get(i).getBaseUrl();
            hospitalCode = baseurlrecord.get(i).getHospitalId();
            }
        }
        View headerView = findViewById(R.id.hp2);
        TextView headertext = (TextView) headerView.findViewById(R.id.htext);
        headertext.setText("Home >> Search Patient >> Case Sheet >> Chief Complaints");
        headerImage = (ImageView) headerView.findViewById(R.id.header);
            // Only the listed codes change the image; any other code keeps whatever the layout
            // defines for the header. These comparisons need hospitalCode to have been set by the
            // loop above.
            if (hospitalCode.equals("3")) {
                headerImage.setImageResource(R.mipmap.header_kochi);
            }
            else if (hospitalCode.equals("4")){
                headerImage.setImageResource(R.mipmap.header_kottakkal);
            }
            else if (hospitalCode.equals("8")) {
                headerImage.setImageResource(R.mipmap.header_kannur);
            }
            else if (hospitalCode.equals("5")) {
                headerImage.setImageResource(R.mipmap.header_calicut);
            }
            else if (hospitalCode.equals("24")){
                headerImage.setImageResource(R.mipmap.header_rv);
            }
            else if (hospitalCode.equals("11")) {
                headerImage.setImageResource(R.mipmap.header_prime);
            }
            else if (hospitalCode.equals("12")) {
                headerImage.setImageResource(R.mipmap.header_mother);
            }
            else if (hospitalCode.equals("2")){
                headerImage.setImageResource(R.mipmap.header_adar);
            }
            else if (hospitalCode.equals("9")) {
                headerImage.setImageResource(R.mipmap.header_white);
            }
            else if (hospitalCode.equals("3")){
                headerImage.setImageResource(R.mipmap.header_uat);
            }
            else if(hospitalCode.equals("7")){
                headerImage.setImageResource(R.mipmap.header_cmi);
            }

        patientNameView.setText(patientName);
        ageSexView = (TextView) findViewById(R.id.ageorsex);
        // Age and gender are joined with a slash, so "45" and "M" show as "45/M".
        ageSexView.setText(age + "/" + genderText);
        uhidView.setText(uhid);



        try {
            Log.d("DoctorID",doctorId);
            // baseUrl is joined to the path with no separator added, so any trailing slash must
            // already be in the stored value. URLEncoder form-encodes encId, so "12 3" becomes
            // "12+3". The checked exception is required by the signature, although UTF-8 is always
            // supported by Java.
            new ChiefComplaintsLoader(this).execute(baseUrl+"ChiefComplaint?EncId="+ URLEncoder.encode(encId,"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            Log.d("Test","2");
            e.printStackTrace();
        }
    }

    /**
     * Reads the stream line by line and joins the lines with no separator, so the lines "ab" and
     * "cd" come back as "abcd". On an IOException the text read so far is returned. Closing the
     * reader in finally also closes the wrapped stream, and bytes are decoded with the platform
     * default charset.
     */
    static String readResponse(Doctors_Uhid_IP_ChiefComplaintsActivity chiefComplaintsActivity, InputStream in) {
        BufferedReader reader = null;
        StringBuffer response = new StringBuffer();
        try {
            reader = new BufferedReader(new InputStreamReader(in));

            String line = "";
            while ((line = reader.readLine()) != null) {
                response.append(line);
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
        String responseString = response.toString();
        Log.d("Response", responseString);
        return responseString;
    }

    /**
     * Builds a one-button notice saying no chief complaint notes exist. The no-title feature is
     * requested before setContentView, as Android requires, and the transparent background lets
     * the layout draw its own frame. setCancelable(false) stops back presses and outside taps from
     * closing it, so OK is the only way out.
     */
    static void showEmptyNotesDialog(Doctors_Uhid_IP_ChiefComplaintsActivity chiefComplaintsActivity) {
        notesDialog = new android.app.Dialog(chiefComplaintsActivity);
        notesDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        notesDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        notesDialog.setContentView(R.layout.exitapp_fragment);
        notesDialog.setCancelable(false);
        cancelButton = notesDialog.findViewById(R.id.cancel);
        chiefComplaintsActivity.notesMessageView = notesDialog.findViewById(R.id.txtcontentd);
        chiefComplaintsActivity.notesMessageView.setText("Chief complaint notes are not yet entered");
        // The shared layout has a cancel button; hiding it leaves OK as the single action.
        cancelButton.setVisibility(View.GONE);
        okButton = notesDialog.findViewById(R.id.ok);
        okButton.setText("OK");
        // What OK does is decided by ChiefComplaintsToCaseSheetListener, which receives this
        // activity.
        okButton.setOnClickListener(new ChiefComplaintsToCaseSheetListener(chiefComplaintsActivity));
        notesDialog.show();

    }



}
