/*
 * Shows one patient's outpatient investigation results. onCreate reads patient and doctor details
 * from the launching intent and fills the header labels. It takes the base URL and hospital id
 * from the loaded ApiConfig list and picks a header image by that id. It then starts
 * OpmInvestigationResultsLoadTask with a LabResultsMethod URL built from encId and the test-name
 * box. Footer taps go through footerClick, and back returns to the patient menu with the same
 * extras. readResponse is a static helper that reads a response stream into one string.
 */
package com.zenrira;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import data.config.ConfigLoader;
import com.zenrira.helper.ActivityHelper;
import com.zenrira.model.ApiConfig;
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

public class OPMmt_InvestigationResultsActivity extends Activity
{
    String firstName, doctorId, userId, encId, age;
    String gender, uhid, bedNo, appUserId;
    TextView patientNameView, uhidView, doctorNameView, ageOrSexView;
    public ImageButton homeButton, searchButton, notificationButton, infoButton;
    EditText testNameInput;
    ImageView headerImage, searchImage;
    String patientName, employeeId,mobile, encNo, regId, specialistDoctor, genderText;
    /**
     * Public. Both are set in onCreate from the last loaded ApiConfig entry, and baseUrl prefixes
     * the results request.
     */
    public String regionCode, baseUrl;
    LabResultsAdapter resultsAdapter;
    JSONObject responseObject;
    JSONArray responseArray;
    List results;
    String pendingRequest;
    ActivityHelper loader;



    /**
     * Starts the results list empty, both JSON holders null and pendingRequest empty, before
     * onCreate runs.
     */
    public OPMmt_InvestigationResultsActivity()
    {
        responseObject = null;
        responseArray = null;
        results = new ArrayList();
        pendingRequest = "";
    }

    /**
     * Reads the whole stream line by line into one buffer and closes the reader in finally. The
     * activity parameter is not used here.
     */
    static String readResponse(OPMmt_InvestigationResultsActivity investigationresultsactivity, InputStream inputstream) {
        String response= null;
        StringBuffer stringbuffer = new StringBuffer();
        BufferedReader bufferedreader = null;
        try {
            bufferedreader = new BufferedReader(new InputStreamReader(inputstream));
            String line;
            // readLine strips line terminators and nothing is put back between lines, so a body
            // "a\nb" is collected as "ab".
            while ((line = bufferedreader.readLine()) != null) {
                stringbuffer.append(line);
            }
        } catch (IOException ioexception) {
            ioexception.printStackTrace();
        } finally {
            try {
                if (bufferedreader != null) {
                    bufferedreader.close();
                }
            } catch (IOException ioexception1) {
                ioexception1.printStackTrace();
            }
        }
        // The collected text goes, with the tag "Response", to ViewUtils.bufferToString, and its
        // return value becomes the result.
        response = ViewUtils.bufferToString(stringbuffer, "Response");
        return response;
    }

    /**
     * Home and info open a new screen with the six user extras and finish this one. Search and
     * notification only retint the footer. The image view is ignored.
     */
    public void footerClick(View view)
    {
        Intent intend;
        Drawable colorImage;
        switch(view.getId())
        {
            case R.id.home:
                intend = new Intent(getApplicationContext(), FirstActivity_Doctors.class);
                intend.putExtra("FirstName", firstName);
                intend.putExtra("Employee_ID", employeeId);
                intend.putExtra("DoctorID", doctorId);
                intend.putExtra("UserID", userId);
                intend.putExtra("AppUserID", appUserId);
                intend.putExtra("Mobile", mobile);
                startActivity(intend);
                finish();
                return;
            // The chosen button is tinted #134D92 and the other two black. After the switch, info
            // is also set black.
            case R.id.search:
                colorImage = DrawableCompat.wrap(homeButton.getBackground());
                DrawableCompat.setTint(colorImage, Color.parseColor("#000000"));
                colorImage = DrawableCompat.wrap(searchButton.getBackground());
                DrawableCompat.setTint(colorImage, Color.parseColor("#134D92"));
                colorImage = DrawableCompat.wrap(notificationButton.getBackground());
                DrawableCompat.setTint(colorImage, Color.parseColor("#000000"));
                break;
            case R.id.notification:
                colorImage = DrawableCompat.wrap(homeButton.getBackground());
                DrawableCompat.setTint(colorImage, Color.parseColor("#000000"));
                colorImage = DrawableCompat.wrap(searchButton.getBackground());
                DrawableCompat.setTint(colorImage, Color.parseColor("#000000"));
                colorImage = DrawableCompat.wrap(notificationButton.getBackground());
                DrawableCompat.setTint(colorImage, Color.parseColor("#134D92"));
                break;
            case R.id.info:
                intend = new Intent(getApplicationContext(), InfoActivity.class);
                intend.putExtra("FirstName", firstName);
                intend.putExtra("Employee_ID", employeeId);
                intend.putExtra("DoctorID", doctorId);
                intend.putExtra("UserID", userId);
                intend.putExtra("AppUserID", appUserId);
                intend.putExtra("Mobile", mobile);
                startActivity(intend);
                finish();
                return;
            case R.id.imageview:
                return;
            default:
                // Any other id that reaches this handler throws, so every view wired to
                // footerClick must carry one of the ids above.
                throw new RuntimeException("Unknow button ID");
        }
        Drawable infoDrawable = DrawableCompat.wrap(infoButton.getBackground());
        DrawableCompat.setTint(infoDrawable, Color.parseColor("#000000"));
    }


    // Called when the activity is first created
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_opinvestigationresults);

        // The launching intent must carry extras. Each value read here is later forwarded by
        // footerClick or onBackPressed.
        Bundle bundle1 = getIntent().getExtras();
        loader = new ActivityHelper(this);

        employeeId = bundle1.getString("Employee_ID");
        firstName = bundle1.getString("FirstName");
        doctorId = bundle1.getString("DoctorID");
        userId = bundle1.getString("UserID");
        encNo = bundle1.getString("EncNo");
        encId = bundle1.getString("EncId");

        patientName = bundle1.getString("Patient_Name");
        age = bundle1.getString("Age");

        gender = bundle1.getString("Gender");
        uhid = bundle1.getString("Uhid");
        bedNo = bundle1.getString("Bed_No");
        appUserId = bundle1.getString("AppUserID");
        regId = bundle1.getString("RegId");
        mobile = bundle1.getString("Mobile");
        specialistDoctor = bundle1.getString("SpecDr");

        patientNameView = (TextView) findViewById(R.id.patientname);
        uhidView = (TextView) findViewById(R.id.uhid);

        // Only the exact string "M" gives Male. Anything else, including "F" or an empty string,
        // shows Female.
        genderText = gender.equals("M")? "Male":"Female";


        // Each pass overwrites baseUrl and regionCode, so with several configs the last one wins.
        // With none, both stay null.
        ArrayList<ApiConfig> regionList = ConfigLoader.loadAll(OPMmt_InvestigationResultsActivity.this);
        if (regionList.size() != 0) {
            for (int i = 0; i < regionList.size(); i++)

            {
                ApiConfig region = regionList.get(i);

                region.getHospitalId();
                baseUrl = region.getBaseUrl();
                regionCode = region.getHospitalId();
            }
        }


        patientNameView.setText(patientName);
        testNameInput = (EditText) findViewById(R.id.assetrfc);
        ageOrSexView = (TextView) findViewById(R.id.ageorsex);
        searchImage = (ImageView) findViewById(R.id.searchimg);


        doctorNameView = (TextView) findViewById(R.id.DrName);
        String drText = "<b> Dr.  </b>";

        // For a doctor name X this gives "<b> Dr.  </b>X", so Html.fromHtml shows "Dr." in bold
        // before the name.
        drText = ViewUtils.newBuilder(drText).append(specialistDoctor).toString();
        doctorNameView.setText(Html.fromHtml(drText));

        // For age "34" this builds "34/" and hands it, with genderText such as "Male" and the
        // view, to ViewUtils.appendAndSetText.
        ViewUtils.appendAndSetText(new StringBuilder().append(age).append("/"),genderText , ageOrSexView);
        uhidView.setText(uhid);

        View header = findViewById(R.id.hp2);
        View footer = findViewById(R.id.fp2);

        homeButton = (ImageButton) footer.findViewById(R.id.home);
        searchButton = (ImageButton) footer.findViewById(R.id.search);
        notificationButton = (ImageButton) footer.findViewById(R.id.notification);
        infoButton = (ImageButton) footer.findViewById(R.id.info);

        // Black tint for the home button, passed to the helper that also returns the header title
        // view.
        String colorCode = "#000000";
        // Tints the home button and returns the header title view
        TextView mainhead = (TextView) ViewUtils.tintAndFindView(colorCode,
                DrawableCompat.wrap(homeButton.getBackground()), header, R.id.htext);
        mainhead.setText("Home >> OP Mgmt. >> Investigation Result");

        headerImage = (ImageView) header.findViewById(R.id.header);


        // The hospital id is compared as a string against each code in turn, and the first match
        // sets the header image. An id that matches nothing leaves the image from the layout.
        if (regionCode.equals("3"))
        {
            headerImage.setImageResource(R.mipmap.header_kochi);

        }
        else if (regionCode.equals("4"))
        {
            headerImage.setImageResource(R.mipmap.header_kottakkal);

        }
        else if (regionCode.equals("8"))
        {
            headerImage.setImageResource(R.mipmap.header_kannur);

        }
        else if (regionCode.equals("5"))
        {
            headerImage.setImageResource(R.mipmap.header_calicut);

        }
        else if (regionCode.equals("24")) {

            headerImage.setImageResource(R.mipmap.header_rv);
        }

        else if (regionCode.equals("11"))
        {
            headerImage.setImageResource(R.mipmap.header_prime);

        }
        else if (regionCode.equals("12"))
        {
            headerImage.setImageResource(R.mipmap.header_mother);

        }
        else if(regionCode.equals("2"))
        {
            headerImage.setImageResource(R.mipmap.header_adar);

        }

        else if (regionCode.equals("9"))
        {
            headerImage.setImageResource(R.mipmap.header_white);
        }
        else if (regionCode.equals("3")) {
            headerImage.setImageResource(R.mipmap.header_uat);
        }
        else if (regionCode.equals("7")) {
            headerImage.setImageResource(R.mipmap.header_cmi);
        }
        OpmInvestigationResultsLoadTask detailedTask = null;


                try
                {
                    // Both values are URL-encoded as UTF-8 so spaces and symbols survive in the
                    // query string. For encId "A B" and an empty search box, the URL becomes
                    // baseUrl + "LabResultsMethod?Encid=A+B&testName=".
                    String encode = URLEncoder.encode(encId, "UTF-8");
                    String encodedTestName = URLEncoder.encode(testNameInput.getText().toString(), "UTF-8");
                    String url = baseUrl + "LabResultsMethod?Encid="+encode+"&testName="+encodedTestName;
                    // The load task is given this activity and runs with the one URL.
                    detailedTask = new OpmInvestigationResultsLoadTask(this);
                    detailedTask.execute(new String[]{url});
                }
                catch (UnsupportedEncodingException e)
                {
                    // UTF-8 is a standard charset. This branch only logs and skips the initial
                    // load.
                    Log.d("Test", "2");
                    e.printStackTrace();
                }

        // Taps on the search icon and edits to the test-name box are handed to listeners that
        // receive this activity.
        searchImage.setOnClickListener(new LabResultsClickListener2(this));
        testNameInput.addTextChangedListener(new InvestigationSearchTextWatcher(this));


    }

    @Override
    public void onBackPressed()
    {
        // Goes back to the patient menu with all fifteen extras this screen received, slides in
        // from the left, and finishes so this screen leaves the back stack.
        Intent intent = new Intent(getApplicationContext(), OPMgmt_PatientMenuActivity.class);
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
        intent.putExtra("AppUserID", appUserId);
        intent.putExtra("Mobile", mobile);
        intent.putExtra("SpecDr", specialistDoctor);
        intent.putExtra("RegId", regId);
        startActivity(intent);
        overridePendingTransition(R.anim.slid_from_left, R.anim.slid_to_right);
        finish();
    }
}
