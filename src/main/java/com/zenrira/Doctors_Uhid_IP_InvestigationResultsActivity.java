/*
 * Shows one inpatient's investigation results screen. onCreate reads patient and session values
 * from the launching intent and fills the patient banner. It picks a header logo from the hospital
 * id in the last stored ApiConfig record, then starts a LabResultsTask with a URL built from that
 * record's base URL, the encounter id and the search box text. A text watcher on the search box
 * and a click listener on the search image are handed this activity to drive later lookups.
 * readStream turns a response stream into a string, and onBackPressed returns to the patient menu
 * with the same patient values.
 */
package com.zenrira;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrira.model.ApiConfig;
import com.zenrira.helper.ActivityHelper;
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

public class Doctors_Uhid_IP_InvestigationResultsActivity extends Activity {
    public TextView patientNameView, uhidView, bedMobLabel, bedMobValue, ageSexView,drNameView;
    String patientName, age, gender, uhid, bedOrMobile, employeeId, firstName, doctorId, userId,encNo,encId,regId,appUserId,genderText;
    EditText testNameEdit;
    ImageView headerView,headerImage;

    /**
     * Both are taken from the last ApiConfig record in onCreate, and both stay null when no record
     * is stored.
     */
    public String hospitalId,baseUrl;
    LabResultsAdapter resultsLoader;
    ActivityHelper helper;
    JSONObject jsonObject = null;
    JSONArray jsonArray = null;
    List items=new ArrayList();

    @Override
    public void onBackPressed()
    {
        // Rebuilds the patient menu's extras from the values captured in onCreate, so the menu
        // reopens for the same patient and encounter; finish then removes this screen from the
        // back stack instead of leaving it under the menu.
        Intent myIntent = new Intent(getApplicationContext(), Doctors_Uhid_IP_PatientMenuActivity.class);
        myIntent.putExtra("Patient_Name", patientName);
        myIntent.putExtra("Age", age);
        myIntent.putExtra("Gender", gender);
        myIntent.putExtra("Uhid", uhid);
        myIntent.putExtra("Bed_No", bedOrMobile);
        myIntent.putExtra("Employee_ID", employeeId);
        myIntent.putExtra("FirstName", firstName);
        myIntent.putExtra("DoctorID", doctorId);
        myIntent.putExtra("UserID", userId);
        myIntent.putExtra("EncNo",encNo);
        myIntent.putExtra("EncId",encId);
        myIntent.putExtra("RegId",regId);
        myIntent.putExtra("AppUserID",appUserId);
        startActivity(myIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investigationresults);

        // Assumes the activity was launched with extras; getExtras returns null otherwise, and
        // every read below would then throw.
        Bundle extras = getIntent().getExtras();

        helper = new ActivityHelper(this);

        //Getting the parameters from the intent
        employeeId = extras.getString("Employee_ID");
        firstName = extras.getString("FirstName");
        doctorId = extras.getString("DoctorID");
        userId = extras.getString("UserID");
        encNo = extras.getString("EncNo");
        encId = extras.getString("EncId");
        patientName = extras.getString("Patient_Name");
        age = extras.getString("Age");
        gender = extras.getString("Gender");
        uhid = extras.getString("Uhid");
        bedOrMobile = extras.getString("Bed_No");
        extras.getString("DrID");
        extras.getString("PatientName");
        appUserId = extras.getString("AppUserID");
        extras.getString("Mobile");
        regId = extras.getString("RegId");

        //Finding components by its ID
        patientNameView = (TextView)findViewById(R.id.patientname);
        uhidView = (TextView)findViewById(R.id.uhid);
        bedMobLabel = (TextView)findViewById(R.id.textviewbedormob);
        bedMobValue = (TextView)findViewById(R.id.bednoormobileno);
        testNameEdit = (EditText)findViewById(R.id.assetrfc);
        ageSexView = (TextView) findViewById(R.id.ageorsex);
        headerImage = (ImageView) findViewById(R.id.searchimg);
        drNameView=(TextView)findViewById(R.id.DrName);
        // INVISIBLE keeps the doctor name view's space in the layout while hiding it, unlike GONE.
        drNameView.setVisibility(View.INVISIBLE);

        //Based on UHID or Mobile No. , specific labels are set
        if (bedOrMobile.substring(0, 1).equals("M"))
        {
            bedMobLabel.setText("Mobile No.");
            String out=bedOrMobile.replace("Mob:","");
            bedMobValue.setText(out);
        }
        else
        {
            bedMobValue.setText(bedOrMobile);
        }

        //Gender is set according to condition
        genderText = (gender.equals("M")) ? "Male" : "Female";
        //Reading base URL and hospital id from the stored records
        ArrayList<ApiConfig> apiConfigs=RecordStore.loadAll(this);
        // Each pass overwrites both fields, so with several stored records the last one wins; with
        // none, hospitalId stays null and the logo check below throws.
        if(apiConfigs.size()!=0){
            for(int i=0;i<apiConfigs.size();i++) {
                apiConfigs.get(i).getHospitalId();
                baseUrl = apiConfigs.get(i).getBaseUrl();
                hospitalId = apiConfigs.get(i).getHospitalId();
            }
        }

        //Setting the components with values
        patientNameView.setText(patientName);
        ViewUtils.appendAndSetText(new StringBuilder().append(age).append("/"), genderText, ageSexView);
        uhidView.setText(uhid);
        //Logo @  Header region
        final View hp1 = findViewById(R.id.hp2);
        TextView headerDescription = ((TextView) hp1.findViewById(R.id.htext));
        headerDescription.setText("Home >> Search Patient >> Investigation Results");
        headerView = (ImageView) hp1.findViewById(R.id.header);
        //Hospital Logo @ Header
        if (hospitalId.equals("3")) {
            headerView.setImageResource(R.mipmap.header_kochi);
        }
        else if (hospitalId.equals("4"))
        {
            headerView.setImageResource(R.mipmap.header_kottakkal);
        }
        else if (hospitalId.equals("8"))
        {
            headerView.setImageResource(R.mipmap.header_kannur);
        }
        else if (hospitalId.equals("5"))
        {
            headerView.setImageResource(R.mipmap.header_calicut);
        }
        else if (hospitalId.equals("24"))
        {
            headerView.setImageResource(R.mipmap.header_rv);
        }
        else if (hospitalId.equals("11"))
        {
            headerView.setImageResource(R.mipmap.header_prime);
        }
        else if (hospitalId.equals("12"))
        {
            headerView.setImageResource(R.mipmap.header_mother);
        }
        else if (hospitalId.equals("2"))
        {
            headerView.setImageResource(R.mipmap.header_adar);
        }
        else if (hospitalId.equals("9"))
        {
            headerView.setImageResource(R.mipmap.header_white);
        }
        else if (hospitalId.equals("3"))
        {
            headerView.setImageResource(R.mipmap.header_uat);
        }else if (hospitalId.equals("7")) {
            headerView.setImageResource(R.mipmap.header_cmi);
        }

        //Initiating the Investigation Results Async Task to Load and Display the results
        try {
            // Both query values are URL-encoded, so an encounter id like "12 34" is sent as 12+34,
            // and the test name is whatever the search box holds at this moment; baseUrl is
            // prepended as is, so any trailing slash has to be part of the stored value.
            String linkUrl=baseUrl+"LabResultsMethod?Encid="+URLEncoder.encode(encId,"UTF-8")+"&testName="+URLEncoder.encode(testNameEdit.getText().toString(),"UTF-8");
            new LabResultsTask(this).execute(linkUrl);
        } catch(UnsupportedEncodingException e){
            Log.d("Test","2");
            e.printStackTrace();
        }

        //Initiating the Keyboard Listener based on text changed
        testNameEdit.addTextChangedListener(new LabResultsSearchWatcher(this));
        //Initiating the search image click listener
        headerImage.setOnClickListener(new LabResultsClickListener(this));
    }

//inputStream to string
    static String readStream(Doctors_Uhid_IP_InvestigationResultsActivity inv, InputStream in) {
        StringBuffer strBuffer=new StringBuffer();
        BufferedReader bReader = null;
        try {
            String line;
            // InputStreamReader without a charset argument decodes with the platform default
            // charset.
            bReader = new BufferedReader(new InputStreamReader(in));
            // Lines are appended without separators, so a body of "a\nb" comes back as "ab".
            while ((line = bReader.readLine()) != null) {
                strBuffer.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the BufferedReader also closes the wrapped reader and the caller's stream,
            // so callers need not close it themselves.
            if (bReader != null) {
                try {
                    bReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ViewUtils.bufferToString(strBuffer,"Response");
    }
}
