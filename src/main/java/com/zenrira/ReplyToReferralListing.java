/*
 * Lists the referral notes for one inpatient encounter. onCreate reads the user and patient
 * extras, fills the patient summary and footer, and picks a branch header image. It then sends a
 * ReferralNotesListMethod request, with the encoded encounter and doctor ids, to
 * ReferralListingTask. readResponse collects an input stream into a single string. The back key
 * returns to ReferralIPActivity with only the identity and specialty extras.
 */
package com.zenrira;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.zenrira.helper.ActivityHelper;
import com.zenrira.model.ApiConfig;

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

public class ReplyToReferralListing extends Activity {

    View footerView;
    public ImageButton homeButton, searchButton, notificationButton, infoButton;
    /**
     * Both come from the last config entry in onCreate. serviceUrl becomes the prefix of the notes
     * request URL.
     */
    public String serviceUrl, branchId;
    public TextView patientNameText, ageOrSexText, uhidText,
            bedNoText, drNameText;
    String pendingRequest = "";
    String employeeId, doctorId, userId, patientName, age, gender,
            uhid, bedNo, encNo, encId, genderLabel, firstName, appUserId,
            mobile, doctorSpecId, specDr;
    ListView notesListView;
    ValueHolder3 notesItem = null;
    ReferralListAdapter notesAdapter;
    ImageView headerImage;
    JSONObject responseObject = null;
    JSONArray notesArray = null;
    ActivityHelper notesService;
    List notesList = new ArrayList();

    // Reads the whole stream line by line into one buffer
    static String readResponse(ReplyToReferralListing activity, InputStream is) {
        BufferedReader reader = null;
        StringBuffer response = new StringBuffer();
        try {
            reader = new BufferedReader(new InputStreamReader(is));

            String line = null;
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

        // The joined text goes to ViewUtils.bufferToString with the label Response, and what that
        // returns is this method's result.
        return ViewUtils.bufferToString(response, "Response");
    }

    /**
     * Uses the same footer dispatch as the reply screen. Info and home start their screens with
     * the identity extras and finish. Search and notification recolour the three main buttons and
     * then reset info to black. The imageview id is ignored and unknown ids throw. Unlike the
     * reply screen, info opens here without a custom transition.
     */
    public void footerClick(View v)
    {
        switch (v.getId())
        {
            case R.id.info :
            {
                Intent dashboardIntent = new Intent(getApplicationContext(), InfoActivity.class);
                dashboardIntent.putExtra("FirstName", firstName);
                dashboardIntent.putExtra("Employee_ID", employeeId);
                dashboardIntent.putExtra("DoctorID", doctorId);
                dashboardIntent.putExtra("UserID", userId);
                dashboardIntent.putExtra("AppUserID", appUserId);
                dashboardIntent.putExtra("Mobile", mobile);
                startActivity(dashboardIntent);
                finish();
                return;

            }
            case R.id.home :
            {
                Intent homeIntent = new Intent(getApplicationContext(), FirstActivity_Doctors.class);
                homeIntent.putExtra("FirstName", firstName);
                homeIntent.putExtra("Employee_ID", employeeId);
                homeIntent.putExtra("DoctorID", doctorId);
                homeIntent.putExtra("UserID", userId);
                homeIntent.putExtra("AppUserID", appUserId);
                homeIntent.putExtra("Mobile", mobile);
                startActivity(homeIntent);
                finish();
                return;

            }
            case R.id.search :
            {
                DrawableCompat.setTint(DrawableCompat.wrap(homeButton.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(searchButton.getBackground()), Color.parseColor("#134D92"));
                DrawableCompat.setTint(DrawableCompat.wrap(notificationButton.getBackground()), Color.parseColor("#000000"));
                break;

            }
            case R.id.notification :
            {
                DrawableCompat.setTint(DrawableCompat.wrap(homeButton.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(searchButton.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(notificationButton.getBackground()), Color.parseColor("#134D92"));
                break;

            }
            case R.id.imageview :
            {
                return;
            }
            default:
            {
                throw new RuntimeException("Unknow button ID");
            }
        }

        DrawableCompat.setTint(DrawableCompat.wrap(infoButton.getBackground()), Color.parseColor("#000000"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replytoreferral_listing);

        // Built before the extras are read and bound to this activity.
        notesService = new ActivityHelper(this);

        // Values passed from the previous screen
        Intent homeActivity = getIntent();
        // Reads the same keys that ReplyToReferralActivity's back key sends. A missing key leaves
        // its field null.
        Bundle bundlePassed = homeActivity.getExtras();

        firstName = bundlePassed.getString("FirstName");
        employeeId = bundlePassed.getString("Employee_ID");
        doctorId = bundlePassed.getString("DoctorID");
        userId = bundlePassed.getString("UserID");
        doctorSpecId = bundlePassed.getString("DoctorSpecID");
        patientName = bundlePassed.getString("Patient_Name");
        age = bundlePassed.getString("Age");
        gender = bundlePassed.getString("Gender");
        uhid = bundlePassed.getString("Uhid");
        bedNo = bundlePassed.getString("Bed_No");
        encNo = bundlePassed.getString("EncNo");
        encId = bundlePassed.getString("EncId");
        appUserId = bundlePassed.getString("AppUserID");
        mobile = bundlePassed.getString("Mobile");
        specDr = bundlePassed.getString("SpecDr");

        patientNameText = (TextView) findViewById(R.id.patientname);
        uhidText = (TextView) findViewById(R.id.uhid);
        bedNoText = (TextView) findViewById(R.id.bedno);
        drNameText = (TextView) findViewById(R.id.DrName);
        uhidText = (TextView) findViewById(R.id.uhid);

        // Only M shows Male. Any other value shows Female, and a null Gender throws.
        if (gender.equals("M")) {
            genderLabel="Male";
        } else {
            genderLabel="Female";
        }

        // After the loop, serviceUrl and branchId hold the last entry's values. An empty list
        // leaves them null, and the branch lookup below then throws.
        ArrayList<ApiConfig> baseUrlList = ConfigLoader.loadAll(this);
        if (baseUrlList.size() != 0) {
            for (int i = 0; i < baseUrlList.size(); i++) {
                ApiConfig eachUrl = baseUrlList.get(i);
                eachUrl.getHospitalId();
                serviceUrl = baseUrlList.get(i).getBaseUrl();
                branchId = baseUrlList.get(i).getHospitalId();
            }
        }

        patientNameText.setText(patientName);
        ageOrSexText = (TextView) findViewById(R.id.ageorsex);
        ViewUtils.appendAndSetText(new StringBuilder().append(age).append("/"),genderLabel,ageOrSexText);
        uhidText.setText(uhid);
        bedNoText.setText(bedNo);
        // Html.fromHtml renders the Dr. prefix in bold. A missing SpecDr is concatenated as the
        // literal text null.
        String temp = "<b> Dr.  </b>" + specDr;
        drNameText.setText(Html.fromHtml(temp));

        footerView = findViewById(R.id.fp2);
        homeButton = (ImageButton) footerView.findViewById(R.id.home);
        searchButton = (ImageButton) footerView.findViewById(R.id.search);
        notificationButton = (ImageButton) footerView.findViewById(R.id.notification);
        infoButton = (ImageButton) footerView.findViewById(R.id.info);

        // Only home is tinted at start. footerClick recolours the rest.
        DrawableCompat.setTint(DrawableCompat.wrap(homeButton.getBackground()), Color.parseColor("#000000"));

        View headerView = findViewById(R.id.hp2);
        headerImage = (ImageView) headerView.findViewById(R.id.header);
        TextView headerText = (TextView) headerView.findViewById(R.id.htext);
        headerText.setText("Home >> Referral IP >> Notes");

        // Compared in order, so the first matching branch id sets the header image. An unmatched
        // id keeps the layout's image.
        if (branchId.equals("3")) {
            headerImage.setImageResource(R.mipmap.header_kochi);
        } else if (branchId.equals("4")) {
            headerImage.setImageResource(R.mipmap.header_kottakkal);
        } else if (branchId.equals("8")) {
            headerImage.setImageResource(R.mipmap.header_kannur);
        } else if (branchId.equals("5")) {
            headerImage.setImageResource(R.mipmap.header_calicut);
        } else if (branchId.equals("24")) {
            headerImage.setImageResource(R.mipmap.header_rv);
        } else if (branchId.equals("11")) {
            headerImage.setImageResource(R.mipmap.header_prime);
        } else if (branchId.equals("12")) {
            headerImage.setImageResource(R.mipmap.header_mother);
        } else if (branchId.equals("2")) {
            headerImage.setImageResource(R.mipmap.header_adar);
        } else if (branchId.equals("9")) {
            headerImage.setImageResource(R.mipmap.header_white);
        } else if (branchId.equals("3")) {
            headerImage.setImageResource(R.mipmap.header_uat);
        } else if (branchId.equals("7")) {
            headerImage.setImageResource(R.mipmap.header_cmi);
        }

        // A null encId or doctorId throws before the request starts, and this catch does not
        // handle it. UTF-8 is a charset every Java platform must support, so the catch branch only
        // logs.
        try {
            Log.d("DoctorID",doctorId);
            Log.d("encid", URLEncoder.encode(encId, "UTF-8"));
            // No separator is inserted, so serviceUrl is used as the exact path prefix. A base
            // ending in api/ with EncId 5 5 and doctor 7 gives
            // api/ReferralNotesListMethod?EncId=5+5&DoctId=7, because URLEncoder turns a space
            // into a plus sign.
            new ReferralListingTask(this).execute(serviceUrl + "ReferralNotesListMethod?EncId=" + URLEncoder.encode(encId, "UTF-8")+ "&DoctId=" + URLEncoder.encode(doctorId, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            Log.d("Test","2");
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        Intent previousIntent = new Intent(getApplicationContext(), ReferralIPActivity.class);
        previousIntent.putExtra("Employee_ID", employeeId);
        previousIntent.putExtra("DoctorID", doctorId);
        previousIntent.putExtra("UserID", userId);
        previousIntent.putExtra("FirstName",firstName);
        previousIntent.putExtra("AppUserID", appUserId);
        previousIntent.putExtra("Mobile", mobile);
        previousIntent.putExtra("DoctorSpecID", doctorSpecId);
        startActivity(previousIntent);
        overridePendingTransition(R.anim.slid_from_left, R.anim.slid_to_right);
        finish();
    }
}
