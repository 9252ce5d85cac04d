/*
 * Shows an inpatient's identity strip and starts loading the progress notes for one encounter.
 * onCreate copies sixteen string extras from the launching Intent into fields and takes the base
 * URL and hospital id from the last stored ApiConfig. It then fills the header and patient views
 * and hands ProgressNotesFetchTask3 a URL built from the base URL and the URL-encoded EncId.
 * readStream and showNotesUnavailableDialog are static helpers that take the activity as an
 * argument, and the dialog and its buttons live in static fields. onBackPressed sends the same
 * sixteen extras back to the case sheet screen and closes this one.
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
import common.util.text.builder.ViewUtils;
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

public class Doctors_NameSearch_IP_ProgressNotesActivity extends Activity{
	TextView patientNameView,uhidView,bedOrMobileLabel,bedOrMobileValue,ageSexView,dialogTextView;
    String patientName,age,gender,uhid,bedNo, employeeId, firstName , doctorId , userId,encNo,encId,drId,patientFullName,regId,appUserId,mobileNo,genderName;
	JSONObject jsonObject=null;
    List resultList=new ArrayList<>();
    /**
     * Static, so it holds whichever dialog showNotesUnavailableDialog built last, shared by every
     * instance of this screen; cancelButton and okButton below follow the same rule.
     */
    public static Dialog progressDialog;
    static Button cancelButton, okButton;
    JSONArray jsonArray=null;
    ActivityHelper helper;
    ImageView headerImage;
    public String baseUrl,hospitalCode;
    String pendingRequest="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_progress_notes);
        helper=new ActivityHelper(this);
        // Every key read below is expected in the launching Intent; a missing key yields null, and
        // gender, bedNo and encId are dereferenced later in this method.
        Bundle extras=getIntent().getExtras();
        employeeId=extras.getString("Employee_ID");
        firstName=extras.getString("FirstName");
        doctorId=extras.getString("DoctorID");
        userId=extras.getString("UserID");
        patientName=extras.getString("Patient_Name");
        age=extras.getString("Age");
        gender=extras.getString("Gender");
        uhid=extras.getString("Uhid");
        bedNo=extras.getString("Bed_No");
        encNo=extras.getString("EncNo");
        encId=extras.getString("EncId");
        drId=extras.getString("DrID");
        patientFullName=extras.getString("PatientName");
        appUserId=extras.getString("AppUserID");
        mobileNo=extras.getString("Mobile");
        regId=extras.getString("RegId");
        patientNameView=(TextView)findViewById(R.id.patientname);
        uhidView=(TextView)findViewById(R.id.uhid);
        // Any gender other than exactly "M" shows as Female, e.g. "F" or "m" both give "Female"; a
        // null gender throws here.
        genderName=gender.equals("M") ? "Male" : "Female";
        // Each pass overwrites both values, so the last stored record wins: with records A then B,
        // B's URL and id are used. With no records both stay null and hospitalCode.equals below
        // throws, so at least one record must be stored before this screen opens.
        ArrayList<ApiConfig> list = RecordStore.loadAll(this);
        if(list.size()!=0) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).getBaseUrl();
                baseUrl = list.get(i).getBaseUrl();
                hospitalCode = list.get(i).getHospitalId();
            }
        }
        View header = this.findViewById(R.id.hp2);
        TextView HeaderContent = (TextView) header.findViewById(R.id.htext);
        HeaderContent.setText("Home >> Search Patient >> Case Sheet >> Progress Notes");
        headerImage = (ImageView) header.findViewById(R.id.header);
        // Picks the header banner by exact string match on the hospital id; an id matching no
        // branch leaves the layout's own image in place.
        if (hospitalCode.equals("3")) {
            headerImage.setImageResource(R.mipmap.header_kochi);
        } else if(hospitalCode.equals("4")){
            headerImage.setImageResource(R.mipmap.header_kottakkal);
        }else if(hospitalCode.equals("8")){
            headerImage.setImageResource(R.mipmap.header_kannur);
        }else if(hospitalCode.equals("5")){
            headerImage.setImageResource(R.mipmap.header_calicut);
        }
        else if(hospitalCode.equals("24")){
            headerImage.setImageResource(R.mipmap.header_rv);
        }
        else if(hospitalCode.equals("11")){
            headerImage.setImageResource(R.mipmap.header_prime);
        }
        else if(hospitalCode.equals("12")){
            headerImage.setImageResource(R.mipmap.header_mother);
        }
        else if(hospitalCode.equals("2")){
            headerImage.setImageResource(R.mipmap.header_adar);
        }
        else if(hospitalCode.equals("9")){
            headerImage.setImageResource(R.mipmap.header_white);
        }
        else if(hospitalCode.equals("3")){
            headerImage.setImageResource(R.mipmap.header_uat);
        }
        else if(hospitalCode.equals("7")){
            headerImage.setImageResource(R.mipmap.header_cmi);
        }
        patientNameView.setText(patientName);
        ageSexView=(TextView)findViewById(R.id.ageorsex);
        // Age and gender label are joined with a slash, e.g. age "45" and gender "M" give
        // "45/Male".
        ageSexView.setText(age +"/" + genderName);
        uhidView.setText(uhid);
        bedOrMobileLabel=(TextView)findViewById(R.id.textviewbedormob);
        bedOrMobileValue=(TextView)findViewById(R.id.bednoormobileno);
        // bedNo must be non-empty or substring throws. A value starting with "M" is treated as a
        // mobile number and only the label changes; the value is shown as passed, prefix included.
        String firstChar=bedNo.substring(0,1);
        if(firstChar.equals("M")){
            bedOrMobileLabel.setText("Mobile No.");
            bedOrMobileValue.setText(bedNo);
        } else {
            bedOrMobileValue.setText(bedNo);
        }
        try {
            // Log.d rejects a null message, so DoctorID has to be present in the extras.
            Log.d("DoctorID",doctorId);
            // EncId is URL-encoded so reserved characters survive in the query string, e.g. "A B"
            // is sent as "A+B"; "UTF-8" is always supported, so the catch branch is not expected
            // to run.
            new ProgressNotesFetchTask3(this).execute(baseUrl + "ProgressNotes?EncId="+ URLEncoder.encode(encId,"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            Log.d("Test","2");
            e.printStackTrace();
        }
    }

	@Override
	public void onBackPressed() {
        // Rebuilds the full set of extras under the same keys onCreate reads, so the case sheet
        // screen gets the patient context back; finish() then drops this screen instead of leaving
        // it under the new one.
        Intent intent = new Intent(getApplicationContext(), Doctors_NameSearch_IP_CaseSheetActivity.class);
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
        intent.putExtra("Mobile", mobileNo);
        intent.putExtra("RegId", regId);
        startActivity(intent);
        finish();
	}

    // Reads the whole stream into one string, line breaks dropped
    static String readStream(Doctors_NameSearch_IP_ProgressNotesActivity progressNotesActivity, InputStream in) {
        BufferedReader reader = null;
        StringBuffer response = new StringBuffer();
        try {
            reader = new BufferedReader(new InputStreamReader(in));
            String line = "";
            // Lines are appended without their terminators, so "a\nb" becomes "ab"; an IOException
            // mid-read is printed and whatever was read so far is still returned.
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The reader wraps the caller's stream, so closing it here closes that stream as well.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Unlike readStream in the writing screen, which returns response.toString() directly, the
        // result here passes through ViewUtils.bufferToString.
        return ViewUtils.bufferToString(response, "Response");
    }

    /**
     * Builds a fresh dialog on each call and stores it in the static fields, replacing any earlier
     * reference; it creates and shows views, so it must run on the main thread.
     */
    static void showNotesUnavailableDialog(Doctors_NameSearch_IP_ProgressNotesActivity activity) {
        progressDialog = new Dialog(activity);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewUtils.setWindowBackground(0, progressDialog.getWindow());
        progressDialog.setContentView(R.layout.exitapp_fragment);
        // With cancelling disabled and the cancel button hidden, the dialog can be left only
        // through OK, whose handler is a CaseSheetClickListener5 bound to this activity.
        progressDialog.setCancelable(false);
        cancelButton = (Button) progressDialog.findViewById(R.id.cancel);
        activity.dialogTextView = (TextView) progressDialog.findViewById(R.id.txtcontentd);
        activity.dialogTextView.setText("Progress notes are not yet entered");
        cancelButton.setVisibility(View.GONE);
        okButton = (Button) progressDialog.findViewById(R.id.ok);
        okButton.setText("OK");
        okButton.setOnClickListener(new CaseSheetClickListener5(activity));
        progressDialog.show();
    }

}
