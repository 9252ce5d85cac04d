/*
 * Requests laboratory investigation results for one outpatient encounter, passing the search box
 * text as the test name. onCreate reads patient and user identifiers from the intent extras and
 * fills the patient banner. It takes the base URL and hospital code from the stored API
 * configuration and hands InvestigationResultsFetchTask a LabResultsMethod query built from the
 * encounter id and the search text. After that first request, a LabResultsTextWatcher2 on the
 * search box and an InvestigationSearchClickListener on the search icon are registered, each
 * receiving the activity. footerClick handles the bottom bar, and back navigation returns the full
 * context to Doctors_NameSearch_OP_PatientMenuActivity.
 */
package com.zenrira;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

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

public class Doctors_NameSearch_OP_InvestigationResultsActivity extends Activity{
    /**
     * The adapter and list view are not assigned in onCreate.
     */
    LabResultsAdapter labResultsAdapter;
    ListView labreportslist;
    JSONObject jsonObject=null;
    JSONArray jsonArray = null;
    /**
     * Public footer buttons whose backgrounds footerClick tints to mark the pressed one.
     */
    public ImageButton btnHome, btnSearch, btnNotify, btnInfo;
    public TextView txtPatientName, txtuhid, txtbednoormobno, txtageorsex, txtmobno,txtDrName;
    String patientName, age, gender, uhid, bedNo, employeeId, firstName, doctorId, userId, encNo,encId,drId,patientName2,appUserId,mobile,regId;
    List<ValueHolder> items = new ArrayList<ValueHolder>();
    View footerLayout;
    public String baseUrl, hospitalCode;
    String GenderT;
    EditText searchET;
    ImageView headerImage, searchImage;
    /**
     * Starts empty.
     */
    String pendingRequest = "";
    ActivityHelper helper;

    // Reads the whole stream line by line into a single string
    static String convertStreamToString(Doctors_NameSearch_OP_InvestigationResultsActivity activity, InputStream inputStream){
        BufferedReader reader = null;
        StringBuffer buffer = new StringBuffer();
        try {
            // The platform default charset decodes the bytes, and the line breaks are dropped
            // because readLine removes them.
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }
        } catch (IOException e) {
            // A failure mid-read keeps the text gathered so far, which is still returned.
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    // Closing the reader closes the input stream it wraps as well.
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ViewUtils.bufferToString(buffer, "Response");
    }

    /**
     * Click handler for the footer views; it must only be bound to the ids handled below, because
     * any other id throws a RuntimeException.
     */
    public void footerClick(View v){

        int id = v.getId();
        switch (id){
            case R.id.home:
                // Home and Info pass only the user identity extras, with no patient or encounter
                // data, and finish this screen.
                Intent intentHome = new Intent(this.getApplicationContext(), FirstActivity_Doctors.class);
                intentHome.putExtra("FirstName", firstName);
                intentHome.putExtra("Employee_ID", employeeId);
                intentHome.putExtra("DoctorID", doctorId);
                intentHome.putExtra("UserID",userId);
                intentHome.putExtra("AppUserID",appUserId);
                intentHome.putExtra("Mobile",mobile);
                startActivity(intentHome);
                finish();
                break;
            case R.id.search:
                // Search and Notification do not navigate; they tint the pressed button #134D92
                // and the other three black, so the highlight follows the last press.
                DrawableCompat.setTint(DrawableCompat.wrap(btnHome.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(btnSearch.getBackground()), Color.parseColor("#134D92"));
                DrawableCompat.setTint(DrawableCompat.wrap(btnNotify.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(btnInfo.getBackground()), Color.parseColor("#000000"));
                break;
            case R.id.notification:
                DrawableCompat.setTint(DrawableCompat.wrap(btnHome.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(btnSearch.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(btnNotify.getBackground()), Color.parseColor("#134D92"));
                DrawableCompat.setTint(DrawableCompat.wrap(btnInfo.getBackground()), Color.parseColor("#000000"));
                break;
            case R.id.info:
                Intent intentInfo = new Intent(this.getApplicationContext(), InfoActivity.class);
                intentInfo.putExtra("FirstName", firstName);
                intentInfo.putExtra("Employee_ID", employeeId);
                intentInfo.putExtra("DoctorID", doctorId);
                intentInfo.putExtra("UserID",userId);
                intentInfo.putExtra("AppUserID",appUserId);
                intentInfo.putExtra("Mobile",mobile);
                startActivity(intentInfo);
                finish();
                break;
            case R.id.imageview:
                // The image view id is accepted and ignored, so it does not reach the throwing
                // default branch.
                break;
            default:
                throw new RuntimeException("Unknow button ID");
        }
    }

    @Override
    public void onBackPressed(){
        // The extras this screen was opened with, including RegId, are sent back so the patient
        // menu rebuilds the same context.
        Intent intentOne = new Intent(getApplicationContext(), Doctors_NameSearch_OP_PatientMenuActivity.class);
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
        // finish drops this screen from the back stack, so back on the patient menu does not
        // return here.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investigationresults);
        // getExtras is used without a check, so the launching intent must carry extras.
        Bundle bundle = this.getIntent().getExtras();
        helper = new ActivityHelper(this);
        employeeId = bundle.getString("Employee_ID");
        firstName = bundle.getString("FirstName");
        doctorId = bundle.getString("DoctorID");
        userId = bundle.getString("UserID");
        encNo = bundle.getString("EncNo");
        encId = bundle.getString("EncId");
        patientName = bundle.getString("Patient_Name");
        age = bundle.getString("Age");
        gender = bundle.getString("Gender");
        uhid = bundle.getString("Uhid");
        bedNo = bundle.getString("Bed_No");
        drId = bundle.getString("DrID");
        patientName2 = bundle.getString("PatientName");
        appUserId = bundle.getString("AppUserID");
        mobile = bundle.getString("Mobile");
        regId = bundle.getString("RegId");

        txtPatientName = (TextView)findViewById(R.id.patientname);
        txtuhid = (TextView)findViewById(R.id.uhid);
        txtmobno = (TextView)findViewById(R.id.textviewbedormob);
        txtbednoormobno = (TextView)findViewById(R.id.bednoormobileno);
        searchET = (EditText)findViewById(R.id.assetrfc);
        txtageorsex = (TextView)findViewById(R.id.ageorsex);
        searchImage = (ImageView)findViewById(R.id.searchimg);


        txtDrName = (TextView)findViewById(R.id.DrName);
        // INVISIBLE keeps the doctor-name view's space in the layout, whereas the examination
        // notes screen uses GONE.
        txtDrName.setVisibility(View.INVISIBLE);

        String bedno_mobno = bedNo;
        char sub = bedno_mobno.charAt(0);
        String mob="M";
        // A value starting with "M" holds a mobile number instead of a bed number
        if(sub ==mob.charAt(0))
        {
            txtmobno.setText("Mobile No.");
            // For example "Mob:12345" appears as "12345" beside the "Mobile No." label.
            bedno_mobno = bedno_mobno.replace("Mob:","");
            txtbednoormobno.setText(bedno_mobno);
        }


        // Only an exact "M" gives Male; "F", "m" or an empty value all show Female.
        if(gender.equals("M")){
            GenderT = "Male";
        }else{
            GenderT ="Female";
        }

        txtPatientName.setText(patientName);
        ViewUtils.appendAndSetText(new StringBuilder().append(age).append("/"), GenderT, txtageorsex);
        txtuhid.setText(uhid);

        ArrayList<ApiConfig> apiArray = null;
        apiArray = ConfigLoader.loadAll(this);

        if(apiArray.size() != 0){
            // Each pass overwrites both values, so with several stored configurations the last one
            // wins.
            for(int i=0; i <apiArray.size(); i++){
                apiArray.get(i).getHospitalId();
                baseUrl = apiArray.get(i).getBaseUrl();
                hospitalCode = apiArray.get(i).getHospitalId();
            }
        }
        Log.d("encid_doctor:",encId);
        View headerLayout = findViewById(R.id.hp2);
        footerLayout = findViewById(R.id.fp2);
        btnHome = (ImageButton)footerLayout.findViewById(R.id.home);
        btnSearch = (ImageButton)footerLayout.findViewById(R.id.search);
        btnNotify = (ImageButton)footerLayout.findViewById(R.id.notification);
        btnInfo = (ImageButton)footerLayout.findViewById(R.id.info);
        // The home button's wrapped background and the color black go to
        // ViewUtils.tintAndFindView, whose result is cast to the header's title view.
        TextView headerText = (TextView) ViewUtils.tintAndFindView("#000000", DrawableCompat.wrap(btnHome.getBackground()), headerLayout, R.id.htext);
        String formattedText = "Home >> Search Patient >> Investigation Results";
        headerText.setText(formattedText);
        headerImage = (ImageView)headerLayout.findViewById(R.id.header);

        // A code with no matching branch leaves the header image set by the layout.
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
        try {
            // The search text is read once here, before any listener exists, so the first request
            // uses the layout's initial text; an empty box yields "testName=" with nothing after
            // it. Both values are URL-encoded, so a test name "CBC 2" is sent as "CBC+2".
            String url = "LabResultsMethod?Encid="+URLEncoder.encode(encId, "UTF-8")+"&testName="+URLEncoder.encode(searchET.getText().toString(), "UTF-8");
            new InvestigationResultsFetchTask(Doctors_NameSearch_OP_InvestigationResultsActivity.this).execute(baseUrl+url);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is mandatory on Java platforms, so this catch only logs.
            Log.d("Test","2");
            e.printStackTrace();
        }

        // Registered only after the first request has been issued; the watcher and the click
        // listener each receive this activity.
        searchET.addTextChangedListener(new LabResultsTextWatcher2(Doctors_NameSearch_OP_InvestigationResultsActivity.this));
        searchImage.setOnClickListener(new InvestigationSearchClickListener(Doctors_NameSearch_OP_InvestigationResultsActivity.this));
    }

}
