/*
 * Shows one outpatient's chief complaints. onCreate reads the patient, encounter and doctor
 * extras, fills the same banner and hospital header as the case sheet, and takes the API base URL
 * from the stored configuration. It then starts ChiefComplaintsTask with a ChiefComplaint request
 * for the encounter id. readStream and showNoNotesNoDialog are static helpers that get the
 * activity as an argument, and the dialog helper writes into static fields that all instances
 * share. Back returns to the case sheet with the extras it reads, and the footer navigates as the
 * case sheet's does.
 */
package com.zenrira;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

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

public class Doctors_NameSearch_OP_ChiefComplaintsActivity extends Activity {
    /**
     * Static, so the buttons belong to the class rather than to one activity. Each call of
     * showNoNotesNoDialog replaces them, and they keep pointing at the last dialog's buttons until
     * the next call.
     */
    static Button cancelButton, okButton;
    public static Dialog noteDialog;
    String patientName, age, gender, uhid, bedNo;
    TextView patientNameView, uhidView, drNameView, ageSexView, messageView, bedOrMobLabel,bedOrMobValue;
    ImageView headerImage;
    /**
     * Hospital id from the last configuration record; it chooses the header image just as on the
     * case sheet.
     */
    public String hospitalCode;
    String employeeId, firstName, doctorId, userId, mobile, regId;
    String encNo, appUserId, drId;
    /**
     * API base URL from the last configuration record. The chief-complaint request URL is this
     * value followed directly by the endpoint path, so it must end with whatever separator the
     * endpoint needs.
     */
    public String baseUrl;
    String encId, patientFullName, sexText;
    public ImageButton homeButton, searchButton, notificationButton, infoButton;
    View footerView;
    ActivityHelper activityHelper;
    JSONObject jsonObject = null;
    JSONArray jsonArray = null;
    public String pendingRequest = "";
    List items = new ArrayList();

    /**
     * Same footer handling as the case sheet. Home and info carry the six doctor-identity extras
     * forward and finish, search and notification only retint the four buttons, and an id with no
     * case throws.
     */
    public void footerClick(View view){
        switch (view.getId()) {
            case R.id.home:
                Intent Dr_key = new Intent(getApplicationContext(), FirstActivity_Doctors.class);
                Dr_key.putExtra("FirstName", firstName);
                Dr_key.putExtra("Employee_ID", employeeId);
                Dr_key.putExtra("DoctorID", doctorId);
                Dr_key.putExtra("UserID", userId);
                Dr_key.putExtra("AppUserID", appUserId);
                Dr_key.putExtra("Mobile", mobile);
                startActivity(Dr_key);
                finish();
                break;
            case R.id.search:
                DrawableCompat.setTint(DrawableCompat.wrap(homeButton.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(searchButton.getBackground()), Color.parseColor("#134D92"));
                DrawableCompat.setTint(DrawableCompat.wrap(notificationButton.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(infoButton.getBackground()), Color.parseColor("#000000"));
                break;
            case R.id.notification:
                DrawableCompat.setTint(DrawableCompat.wrap(homeButton.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(searchButton.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(notificationButton.getBackground()), Color.parseColor("#134D92"));
                DrawableCompat.setTint(DrawableCompat.wrap(infoButton.getBackground()), Color.parseColor("#000000"));
                break;
            case R.id.info:
                Intent info_key = new Intent(getApplicationContext(), InfoActivity.class);
                info_key.putExtra("FirstName", firstName);
                info_key.putExtra("Employee_ID", employeeId);
                info_key.putExtra("DoctorID", doctorId);
                info_key.putExtra("UserID", userId);
                info_key.putExtra("AppUserID", appUserId);
                info_key.putExtra("Mobile", mobile);
                startActivity(info_key);
                finish();
                break;

            case R.id.imageview:
                break;

            default:
                throw new RuntimeException("Unknow button ID");
        }
    }
    @Override
    public void onBackPressed(){
        // Returns to the case sheet by starting it with every key its onCreate reads, including
        // RegId, then finishing. Any key left out would arrive there as a null field.
        Intent op_backkey = new Intent(getApplicationContext(), Doctors_NameSearch_OP_CaseSheetActivity.class);
        op_backkey.putExtra("Patient_Name", patientName);
        op_backkey.putExtra("Age", age);
        op_backkey.putExtra("Gender", gender);
        op_backkey.putExtra("Uhid", uhid);
        op_backkey.putExtra("Bed_No", bedNo);
        op_backkey.putExtra("Employee_ID",employeeId);
        op_backkey.putExtra("FirstName", firstName);
        op_backkey.putExtra("DoctorID", doctorId);
        op_backkey.putExtra("UserID", userId);
        op_backkey.putExtra("EncNo", encNo);
        op_backkey.putExtra("EncId", encId);
        op_backkey.putExtra("DrID", drId);
        op_backkey.putExtra("PatientName", patientFullName);
        op_backkey.putExtra("AppUserID", appUserId);
        op_backkey.putExtra("Mobile", mobile);
        op_backkey.putExtra("RegId",regId);
        startActivity(op_backkey);
        finish();
    }
    /**
     * Builds a title-less dialog over the given activity saying no chief complaint notes are
     * entered. Cancel is hidden, and setCancelable(false) makes back and outside taps do nothing.
     * That leaves the OK button, handled by CaseSheetClickListener2, as the only control. The call
     * also sets the activity's messageView and replaces the class-wide dialog and button
     * references.
     */
    static void showNoNotesNoDialog(Doctors_NameSearch_OP_ChiefComplaintsActivity activity){
        noteDialog = new Dialog(activity);
        noteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewUtils.setWindowBackground(0, noteDialog.getWindow());
        noteDialog.setContentView(R.layout.exitapp_fragment);
        noteDialog.setCancelable(false);
        cancelButton = (Button) noteDialog.findViewById(R.id.cancel);
        activity.messageView = (TextView) noteDialog.findViewById(R.id.txtcontentd);
        activity.messageView.setText("Chief complaint notes are not yet entered");
        cancelButton.setVisibility(View.GONE);
        okButton = (Button) noteDialog.findViewById(R.id.ok);
        okButton.setText("OK");
        okButton.setOnClickListener(new CaseSheetClickListener2(activity));

        noteDialog.show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chief_complaints);

        //To get user data from previous activity by using Intent
        Intent intent = getIntent();
        // Precondition: the Intent must carry extras, or getExtras returns null and the first
        // getString throws. Missing keys give null fields.
        Bundle getBundle = intent.getExtras();
        activityHelper = new ActivityHelper(this);
        employeeId = getBundle.getString("Employee_ID");
        firstName = getBundle.getString("FirstName");
        doctorId = getBundle.getString("DoctorID");
        userId = getBundle.getString("UserID");
        patientName = getBundle.getString("Patient_Name");
        age = getBundle.getString("Age");
        gender = getBundle.getString("Gender");
        uhid = getBundle.getString("Uhid");
        bedNo = getBundle.getString("Bed_No");
        encNo = getBundle.getString("EncNo");
        encId = getBundle.getString("EncId");
        drId = getBundle.getString("DrID");
        patientFullName = getBundle.getString("PatientName");
        appUserId = getBundle.getString("AppUserID");
        mobile =getBundle.getString("Mobile");
        regId =getBundle.getString("RegId");
        patientNameView = (TextView) findViewById(R.id.patientname);
        uhidView = (TextView) findViewById(R.id.uhid);
        bedOrMobLabel = (TextView) findViewById(R.id.textviewbedormob);
        bedOrMobValue = (TextView) findViewById(R.id.bednoormobileno);
        ageSexView = (TextView) findViewById(R.id.ageorsex);
        drNameView = (TextView) findViewById(R.id.DrName);
        drNameView.setVisibility(View.GONE);

        // "M" as the first character marks a mobile entry: the label changes and "Mob:" is
        // stripped, e.g. "Mob:12345" shows "12345". bedNo must be non-empty.
        if(bedNo.substring(0,1).equals("M")){
            bedOrMobLabel.setText("Mobile No.");
            String mobileNo = bedNo.replace("Mob:","");
            bedOrMobValue.setText(mobileNo);
        }

        // Only an exact "M" yields Male; every other gender value yields Female.
        sexText = gender.equals("M") ? "Male" : "Female";

        /*Load the saved hospital configuration records;
         * the last record gives the API url and hospital code*/
        ArrayList<ApiConfig> listItem = ConfigLoader.loadAll(this);
        if (listItem.size() != 0) {
            // With two stored records, the loop ends holding the second record's base URL and
            // hospital id.
            for (int i = 0; i < listItem.size(); i++) {
                listItem.get(i).getBaseUrl();
                baseUrl = listItem.get(i).getBaseUrl();
                hospitalCode = listItem.get(i).getHospitalId();
            }
        }

        /***********Header*******************/
        View header = findViewById(R.id.hp2);
        footerView = findViewById(R.id.fp2);
        homeButton = (ImageButton) footerView.findViewById(R.id.home);
        searchButton = (ImageButton) footerView.findViewById(R.id.search);
        notificationButton = (ImageButton) footerView.findViewById(R.id.notification);
        infoButton = (ImageButton) footerView.findViewById(R.id.info);

        //Tint the home button and set the header breadcrumb text
        ((TextView) ViewUtils.tintAndFindView("#000000", DrawableCompat.wrap(homeButton.getBackground()), header, R.id.htext))
                .setText("Home >> Search Patient >> Case Sheet >> Chief Complaints");

        //Set Header based on Hospital code
        headerImage = (ImageView) header.findViewById(R.id.header);
        // String codes are checked in order, and the first match sets the image. An unmatched code
        // keeps the layout's default header.
        if (hospitalCode.equals("3")) {
            headerImage.setImageResource(R.mipmap.header_kochi);
        } else if (hospitalCode.equals("4")) {
            headerImage.setImageResource(R.mipmap.header_kottakkal);
        } else if (hospitalCode.equals("8")) {
            headerImage.setImageResource(R.mipmap.header_kannur);
        } else if (hospitalCode.equals("5")) {
            headerImage.setImageResource(R.mipmap.header_calicut);
        }else if (hospitalCode.equals("24")) {
            headerImage.setImageResource(R.mipmap.header_rv);
        }else if (hospitalCode.equals("11")) {
            headerImage.setImageResource(R.mipmap.header_prime);
        }else if (hospitalCode.equals("12")) {
            headerImage.setImageResource(R.mipmap.header_mother);
        }
        else if (hospitalCode.equals("2")) {
            headerImage.setImageResource(R.mipmap.header_adar);
        }
        else if (hospitalCode.equals("9")) {
            headerImage.setImageResource(R.mipmap.header_white);
        }
        else if (hospitalCode.equals("3")) {
            headerImage.setImageResource(R.mipmap.header_uat);
        }
        else if (hospitalCode.equals("7")) {
            headerImage.setImageResource(R.mipmap.header_cmi);
        }

        //To set data to the TextView from the previous activity
        patientNameView.setText(patientName);
        // Passes "age/" (e.g. "34/") and sexText to the helper that writes the age/sex view.
        ViewUtils.appendAndSetText(new StringBuilder().append(age).append("/"), sexText, ageSexView);
        uhidView.setText(uhid);

        // The encounter id is URL-encoded before going into the query, e.g. "12 3" becomes "12+3",
        // so spaces or '&' cannot split the parameter. The task receives the full URL as its only
        // argument. Every Java platform must support UTF-8, so the catch branch is not expected to
        // run.
        try {
            Log.d("DoctorID", doctorId);
            new ChiefComplaintsTask(this).execute(new String[]{baseUrl + "ChiefComplaint?EncId=" +
                    URLEncoder.encode(encId, "UTF-8")});
        } catch (UnsupportedEncodingException e) {
            Log.d("Test", "2");
            e.printStackTrace();
        }
    }
    // Reads the whole stream into one string
    static String readStream(Doctors_NameSearch_OP_ChiefComplaintsActivity CComplaints, InputStream iStream) {
        BufferedReader bReader = null;
        StringBuffer sBuffer = new StringBuffer();
        try {
            bReader = new BufferedReader(new InputStreamReader(iStream));
            String sResponseLine = null;
            // readLine drops line terminators, so lines are joined with nothing between them. For
            // example, "{\"a\":" and "1}" become "{\"a\":1}".
            while ((sResponseLine = bReader.readLine()) != null) {
                sBuffer.append(sResponseLine);
            }

        } catch (IOException e) {
            // An IOException mid-read is printed but not rethrown, and the text read up to that
            // point is still returned.
            e.printStackTrace();
        } finally {
            // bReader stays null if building it failed, so close is attempted only on a reader
            // that exists. Closing the BufferedReader also closes iStream.
            if (bReader != null) {
                try {
                    bReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ViewUtils.bufferToString(sBuffer, "Response");
    }
}
