/*
 * Shows one outpatient's banner details and requests that encounter's examination notes from the
 * configured server. onCreate reads the patient and user identifiers from the launching intent's
 * extras and fills the banner. It takes the base URL and hospital code from the stored API
 * configuration, then hands ExaminationNotesLoader the base URL plus an ExaminationNotes query for
 * the encounter id. convertStreamToString and showNotesUnavailableDialog are static package-level
 * helpers that receive the activity explicitly. Back navigation passes the same extras to
 * Doctors_NameSearch_OP_CaseSheetActivity and closes this screen.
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

import com.zenrira.model.ApiConfig;
import com.zenrira.helper.ActivityHelper;

import common.util.text.builder.ViewUtils;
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

public class Doctors_NameSearch_OP_ExaminationNotesActivity extends Activity
{
    JSONObject jsonObject=null;
    JSONArray jsonArray = null;
    ImageView headerImage;
    /**
     * Static, so every instance of this activity shares one dialog and one HTxt, and each new
     * assignment replaces the previous reference.
     */
    public static Dialog dialog;
    public static TextView HTxt;
    List<PatientRecord> items = new ArrayList<PatientRecord>();
    /**
     * Also static; showNotesUnavailableDialog reassigns both buttons each time it builds a dialog.
     */
    static Button cancelButton,okButton;
    ActivityHelper helper;
    TextView txtPatientName, txtuhid, txtbednoormobno, txtageorsex, txtmobno,txtDrName, txtContent;
    String patientName, age, gender, uhid, bedNo, employeeId, firstName, doctorId, userId, encNo,encId,drId,patientName2,appUserId,mobile;
    String GenderT;
    public String baseUrl, hospitalCode, regId, pendingRequest = "";

    // Reads the whole stream line by line into a single string
    static String convertStreamToString(Doctors_NameSearch_OP_ExaminationNotesActivity activity, InputStream inputStream)
    {
        BufferedReader reader = null;
        StringBuffer buffer = new StringBuffer();
        try {
            // The reader uses the platform default charset, and readLine strips line terminators,
            // so a body of "a", newline, "b" is collected as "ab".
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    // Closing the BufferedReader also closes the wrapped InputStreamReader and the
                    // input stream.
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ViewUtils.bufferToString(buffer, "Response");
    }

    @Override
    public void onBackPressed(){
        // Every identifier this screen received, including RegId, is sent back so the case sheet
        // screen gets the same patient and encounter context it was opened with.
        Intent intentOne = new Intent(getApplicationContext(), Doctors_NameSearch_OP_CaseSheetActivity.class);
        intentOne.putExtra("Patient_Name", patientName);
        intentOne.putExtra("Age", age);
        intentOne.putExtra("Gender",gender);
        intentOne.putExtra("Uhid",uhid);
        intentOne.putExtra("Bed_No",bedNo);
        intentOne.putExtra("Employee_ID",employeeId);
        intentOne.putExtra("FirstName", firstName);
        intentOne.putExtra("DoctorID", doctorId);
        intentOne.putExtra("UserID", userId);
        intentOne.putExtra("EncNo", encNo);
        intentOne.putExtra("EncId", encId);
        intentOne.putExtra("DrID", drId);
        intentOne.putExtra("PatientName", patientName2);
        intentOne.putExtra("AppUserID",appUserId);
        intentOne.putExtra("Mobile",mobile);
        intentOne.putExtra("RegId",regId);

        startActivity(intentOne);
        // finish removes this screen from the back stack, so pressing back on the case sheet does
        // not return here.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examination_notes);
        // getExtras is dereferenced directly, so this screen must be started with an intent that
        // carries extras.
        Bundle bundle = this.getIntent().getExtras();
        helper = new ActivityHelper(this);
        employeeId = bundle.getString("Employee_ID");
        firstName = bundle.getString("FirstName");
        doctorId = bundle.getString("DoctorID");
        regId = bundle.getString("RegId");
        userId = bundle.getString("UserID");
        patientName = bundle.getString("Patient_Name");
        age = bundle.getString("Age");
        gender = bundle.getString("Gender");
        uhid = bundle.getString("Uhid");
        bedNo = bundle.getString("Bed_No");
        encNo = bundle.getString("EncNo");
        encId = bundle.getString("EncId");
        drId = bundle.getString("DrID");
        patientName2 = bundle.getString("PatientName");
        appUserId = bundle.getString("AppUserID");
        mobile = bundle.getString("Mobile");
        txtPatientName =findViewById(R.id.patientname);
        txtuhid = findViewById(R.id.uhid);
        txtmobno = findViewById(R.id.textviewbedormob);
        txtbednoormobno = findViewById(R.id.bednoormobileno);
        txtageorsex = findViewById(R.id.ageorsex);
        txtDrName = findViewById(R.id.DrName);
        txtDrName.setVisibility(View.GONE);

        String bedno_mobno = bedNo;
        char sub = bedno_mobno.charAt(0);
        String mob="M";
        // A value starting with "M" holds a mobile number instead of a bed number
        if(sub ==mob.charAt(0))
        {
            txtmobno.setText("Mobile No.");
            // For example "Mob:12345" is shown as "12345" under the "Mobile No." label.
            bedno_mobno = bedno_mobno.replace("Mob:","");
            txtbednoormobno.setText(bedno_mobno);
        }

        // Any value other than exactly "M", including "F", an empty string or lower-case "m", is
        // shown as Female.
        if(gender.equals("M")){
            GenderT = "Male";
        }else{
            GenderT ="Female";
        }

        ArrayList<ApiConfig> apiArray = null;
        apiArray = ConfigLoader.loadAll(this);
        if(apiArray.size() != 0){
            // With several stored configurations, the loop overwrites on each pass, so the last
            // entry's base URL and hospital code are the ones used.
            for(int i=0; i <apiArray.size(); i++){
                apiArray.get(i).getHospitalId();
                baseUrl = apiArray.get(i).getBaseUrl();
                hospitalCode = apiArray.get(i).getHospitalId();
            }
        }
        View headerLayout = findViewById(R.id.hp2);
        TextView headerText = (TextView) headerLayout.findViewById(R.id.htext);
        String formattedText = "Home >> Search Patient >> Case Sheet >> Examination Notes";
        headerText.setText(formattedText);
        headerImage = (ImageView)headerLayout.findViewById(R.id.header);

        // A hospital code that matches no branch keeps whatever image the layout defines for the
        // header.
        if(hospitalCode.equals("3")){
            headerImage.setImageResource(R.mipmap.header_kochi);
        }else if(hospitalCode.equals("4")){
            headerImage.setImageResource(R.mipmap.header_kottakkal);
        }else if(hospitalCode.equals("8")){
            headerImage.setImageResource(R.mipmap.header_kannur);
        }else if(hospitalCode.equals("5")){
            headerImage.setImageResource(R.mipmap.header_calicut);
        }else if(hospitalCode.equals("24")) {
            headerImage.setImageResource(R.mipmap.header_rv);
        }else if(hospitalCode.equals("11")) {
            headerImage.setImageResource(R.mipmap.header_prime);
        }else if(hospitalCode.equals("12")){
            headerImage.setImageResource(R.mipmap.header_mother);
        }else if(hospitalCode.equals("2")){
            headerImage.setImageResource(R.mipmap.header_adar);
        }else if(hospitalCode.equals("9")){
            headerImage.setImageResource(R.mipmap.header_white);
        }else if(hospitalCode.equals("3")){
            headerImage.setImageResource(R.mipmap.header_uat);
        }else if(hospitalCode.equals("7")){
            headerImage.setImageResource(R.mipmap.header_cmi);
        }


        txtPatientName.setText(patientName);
        ViewUtils.appendAndSetText(new StringBuilder().append(age).append("/"), GenderT, txtageorsex);
        txtuhid.setText(uhid);
        // The new TextView is never added to the layout; it only fills the static HTxt.
        HTxt = new TextView(this);
        try {
            Log.d("DoctorID",doctorId);
            // baseUrl is prefixed as is, with no separator added; URLEncoder turns an id such as
            // "A 1/2" into "A+1%2F2".
            String url = "ExaminationNotes?EncId="+URLEncoder.encode(encId, "UTF-8");
            new ExaminationNotesLoader(Doctors_NameSearch_OP_ExaminationNotesActivity.this).execute(baseUrl+url);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so in practice this branch only
            // logs.
            Log.d("Test","2");
            e.printStackTrace();
        }
    }

    // Tells the user that no examination notes exist yet
    static void showNotesUnavailableDialog(final Doctors_NameSearch_OP_ExaminationNotesActivity activity)
    {
        // Each call builds a fresh dialog and stores it in the static field.
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewUtils.setWindowBackground(0, dialog.getWindow());
        dialog.setContentView(R.layout.exitapp_fragment);
        // Not cancelable and with the cancel button hidden, so OK is the only way to close the
        // dialog.
        dialog.setCancelable(false);
        cancelButton = dialog.findViewById(R.id.cancel);
        // Unlike the dialog and buttons, the message view is stored on the activity instance.
        activity.txtContent = dialog.findViewById(R.id.txtcontentd);
        activity.txtContent.setText("Examination notes are not yet entered");
        cancelButton.setVisibility(View.GONE);
        okButton = dialog.findViewById(R.id.ok);
        okButton.setText("OK");
        // OK is handled by ExaminationNotesCaseSheetListener, which is given the activity.
        okButton.setOnClickListener(new ExaminationNotesCaseSheetListener(activity));
        dialog.show();
    }
}
