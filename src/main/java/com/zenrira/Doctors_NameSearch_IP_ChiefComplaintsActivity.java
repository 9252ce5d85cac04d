/*
 * Shows the chief complaints screen for one inpatient encounter. onCreate copies the patient and
 * doctor extras from the launching intent into fields, fills the patient header, takes the server
 * base URL and hospital id from the stored configuration, and starts ChiefComplaintTask with a URL
 * built from the encounter id. The static readStream and showEmptyNotesDialog helpers take the
 * activity as a parameter so that other classes can call them for this screen. The dialog and its
 * buttons sit in static fields, so each call replaces the previous ones. onBackPressed sends the
 * same extras back to the case sheet screen and finishes this one.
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

public class Doctors_NameSearch_IP_ChiefComplaintsActivity extends Activity {
    /**
     * Hospital id from the last stored configuration entry read in onCreate; it selects the header
     * image.
     */
    public String locationId;
    ImageView headerImage;
    /**
     * Base URL from that same configuration entry; the request path is appended to it with no
     * separator added.
     */
    public String serverUrl;
    TextView patientNameView;
    TextView uhidView;
    TextView dialogContentView;
    TextView bedOrMobileView;
    TextView ageSexView;
    TextView bedOrMobileLabelView;
    String encId;
    String age;
    String employeeId;
    String firstName;
    String doctorId;
    String userId;
    String patientName;
    String patientDisplayName;
    String uhid;
    String bedNo;
    String gender;
    String genderText;
    String encNo;
    String appUserId;
    String mobile;
    String regId;
    String pendingRequest="";
    ActivityHelper apiHelper;
    JSONObject responseObject=null;
    JSONArray responseArray = null;
    List items = new ArrayList();
    String drId;


    /**
     * All instances of this activity share these three fields, and showEmptyNotesDialog overwrites
     * all of them on each call.
     */
    static Button cancelButton;
    static Button okButton;
    public static Dialog exitDialog;

    /**
     * Reads the stream line by line into one buffer and drops the line separators, so a body sent
     * as the lines {"a": and 1} becomes {"a":1}. An IOException is printed, and whatever was read
     * before it is still passed on. The reader is closed in the finally block either way.
     */
    static String readStream(Doctors_NameSearch_IP_ChiefComplaintsActivity request,InputStream inputStream){
        BufferedReader bufferedReader = null;
        StringBuffer buffer = new StringBuffer();
        try {
            String line = "";
            bufferedReader = new BufferedReader(
                    new InputStreamReader(inputStream));
            while ((line = bufferedReader.readLine()) != null) {
                buffer.append(line);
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

        // The joined text is passed through ViewUtils.bufferToString with the label "Response"
        // instead of being returned directly.
        return ViewUtils.bufferToString(buffer, "Response");
    }

    /**
     * Builds a dialog with no title that back and outside touches cannot dismiss. The cancel
     * button is hidden, so OK is the only way out, and OK is handed to CaseSheetClickListener9
     * with this activity.
     */
    static void showEmptyNotesDialog(Doctors_NameSearch_IP_ChiefComplaintsActivity activity){
        exitDialog = new Dialog(activity);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewUtils.setWindowBackground(0, exitDialog.getWindow());
        exitDialog.setContentView(R.layout.exitapp_fragment);
        exitDialog.setCancelable(false);
        cancelButton = (Button) exitDialog.findViewById(R.id.cancel);
        activity.dialogContentView = (TextView) exitDialog.findViewById(R.id.txtcontentd);
        activity.dialogContentView.setText("Chief complaint notes are not yet entered");
        cancelButton.setVisibility(View.GONE);
        okButton = (Button) exitDialog.findViewById(R.id.ok);
        okButton.setText("OK");
        okButton.setOnClickListener(new CaseSheetClickListener9(activity));
        exitDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Returns to the case sheet under the same extra keys that onCreate reads, so the patient
        // context survives the round trip. finish drops this screen from the back stack.
        Intent Doctors_NameSearch_IP_CaseSheet = new Intent(getApplicationContext(), Doctors_NameSearch_IP_CaseSheetActivity.class);
        Doctors_NameSearch_IP_CaseSheet.putExtra("Patient_Name", patientName);
        Doctors_NameSearch_IP_CaseSheet.putExtra("Age", age);
        Doctors_NameSearch_IP_CaseSheet.putExtra("Gender", gender);
        Doctors_NameSearch_IP_CaseSheet.putExtra("Uhid", uhid);
        Doctors_NameSearch_IP_CaseSheet.putExtra("Bed_No", bedNo);
        Doctors_NameSearch_IP_CaseSheet.putExtra("Employee_ID",employeeId);
        Doctors_NameSearch_IP_CaseSheet.putExtra("FirstName", firstName);
        Doctors_NameSearch_IP_CaseSheet.putExtra("DoctorID", doctorId);
        Doctors_NameSearch_IP_CaseSheet.putExtra("UserID", userId);
      Doctors_NameSearch_IP_CaseSheet.putExtra("EncNo", encNo);
       Doctors_NameSearch_IP_CaseSheet.putExtra("EncId", encId);
        Doctors_NameSearch_IP_CaseSheet.putExtra("DrID", drId);
        Doctors_NameSearch_IP_CaseSheet.putExtra("PatientName", patientDisplayName);
        Doctors_NameSearch_IP_CaseSheet.putExtra("AppUserID", appUserId);
        Doctors_NameSearch_IP_CaseSheet.putExtra("Mobile", mobile);
        Doctors_NameSearch_IP_CaseSheet.putExtra("RegId", regId);
        startActivity(Doctors_NameSearch_IP_CaseSheet);
        finish();
    }

    @SuppressWarnings("deprecation")
    @Override
   protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chief_complaints);
        // The launching intent must carry extras. Each field below is read with no default, so a
        // missing key leaves that field null.
        Bundle extras = getIntent().getExtras();
        apiHelper = new ActivityHelper(this);
        // get activity elements
      employeeId = extras.getString("Employee_ID");
        firstName = extras.getString("FirstName");
      doctorId = extras.getString("DoctorID");
      userId = extras.getString("UserID");
      patientName = extras.getString("Patient_Name");
        age = extras.getString("Age");
        gender = extras.getString("Gender");
       uhid = extras.getString("Uhid");
        bedNo = extras.getString("Bed_No");
        regId= extras.getString("RegId");
        encNo= extras.getString("EncNo");
        encId = extras.getString("EncId");
        drId = extras.getString("DrID");
       patientDisplayName = extras.getString("PatientName");
        appUserId =extras.getString("AppUserID");
        mobile = extras.getString("Mobile");
        patientNameView = (TextView) findViewById(R.id.patientname);
        uhidView = (TextView) findViewById(R.id.uhid);
        bedOrMobileLabelView = (TextView)findViewById(R.id.textviewbedormob);
        bedOrMobileView = (TextView)findViewById(R.id.bednoormobileno);
        // The first character of Bed_No separates a bed from a mobile number. For example,
        // "Mob:12345" gives "M", so the row is relabelled "Mobile No." and shows the whole value,
        // prefix included. "B12" keeps the layout's own label. Bed_No must be non-empty or
        // substring throws.
        String prefix = bedNo.substring(0,1);
        if(prefix.equals("M")){
            bedOrMobileLabelView.setText("Mobile No.");
            bedOrMobileView.setText(bedNo);
        }else{
            bedOrMobileView.setText(bedNo);
        }
        // Only the code "M" shows as Male; any other gender code shows as Female.
        genderText = gender.equals("M") ? "Male":"Female";
        // Each loop pass overwrites both fields, so when several entries are stored the last one's
        // URL and hospital id win. With no entries, both fields stay null.
        ArrayList<ApiConfig> arrayList= ConfigLoader.loadAll(this);
        if (arrayList.size() != 0) {
            for (int i=0; i<arrayList.size(); i++) {
                arrayList.get(i).getHospitalId();
                serverUrl = arrayList.get(i).getBaseUrl();
                locationId = arrayList.get(i).getHospitalId();
            }
        }

        View chiefLayout = findViewById(R.id.hp2);
        String headerLabel= "Home >> Search Patient >> Case Sheet >> Chief Complaints";
        TextView headerTV = (TextView)chiefLayout.findViewById(R.id.htext);
        headerTV.setText(headerLabel);
        headerImage = (ImageView)chiefLayout.findViewById(R.id.header);
        // Maps the hospital id to a header image. An id matched by no branch keeps the image the
        // layout already has.
        if(locationId.equals("3")){
            headerImage.setImageResource(R.mipmap.header_kochi);
        }else if(locationId.equals("4")){
            headerImage.setImageResource(R.mipmap.header_kottakkal);
        }else if(locationId.equals("8")){
            headerImage.setImageResource(R.mipmap.header_kannur);
        }else if(locationId.equals("5")){
            headerImage.setImageResource(R.mipmap.header_calicut);
        }else if(locationId.equals("24")){
            headerImage.setImageResource(R.mipmap.header_rv);
        }else if(locationId.equals("11")){
            headerImage.setImageResource(R.mipmap.header_prime);
        }else if(locationId.equals("12")){
            headerImage.setImageResource(R.mipmap.header_mother);
        }else if(locationId.equals("2")){
            headerImage.setImageResource(R.mipmap.header_adar);
        }else if(locationId.equals("9")){
            headerImage.setImageResource(R.mipmap.header_white);
        }else if(locationId.equals("3")){
            headerImage.setImageResource(R.mipmap.header_uat);
        }else if(locationId.equals("7")) {
            headerImage.setImageResource(R.mipmap.header_cmi);
        }
        patientNameView.setText(patientName);
        ageSexView = (TextView)findViewById(R.id.ageorsex);
        // Starts the text with the age and a slash, such as "34/", and lets ViewUtils add the
        // gender label and set the result on ageSexView.
        ViewUtils.appendAndSetText(new StringBuilder().append(age).append("/"), genderText, ageSexView);

        uhidView.setText(uhid);
        try {
            Log.d("DoctorID",doctorId);
            // The encounter id is URL-encoded before it becomes the EncId query value. The
            // finished URL is wrapped in a one-element array for the task's execute call.
            String[] patientChiefComplaintsDetailsUrl = new String[] { serverUrl
                    + "ChiefComplaint?EncId="
                    + URLEncoder.encode(encId, "UTF-8")
            };
            new ChiefComplaintTask(this).execute(patientChiefComplaintsDetailsUrl);
        } catch (UnsupportedEncodingException e) {
            Log.d("Test","2");
            e.printStackTrace();
        }
    }

}
