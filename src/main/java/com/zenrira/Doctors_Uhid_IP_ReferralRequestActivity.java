/*
 * Drives the referral request screen for one patient. It reads patient and session details from
 * the launching intent and fills the header views. It takes the base URL and hospital id from the
 * loaded API config, picks the header image, and starts a background fetch of specialities from
 * that URL. It wires the speciality and doctor autocomplete fields, microphone input for the
 * reason box, and the clear and save buttons to listener classes that get this activity as an
 * argument. Speech results return through onActivityResult, which appends them to the reason text,
 * and Back rebuilds the extras for the patient menu screen.
 */
package com.zenrira;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrira.helper.ActivityHelper;
import com.zenrira.model.ApiConfig;

import data.config.ConfigLoader;
import common.util.text.builder.ViewUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Doctors_Uhid_IP_ReferralRequestActivity extends Activity {

    /**
     * Patient and session values copied from the intent extras; onBackPressed passes the same set
     * on so the next screen can show the same patient.
     */
    String patientName, age, gender, uhid, bedNo, employeeId, firstName, doctorId, userId, encNo, encId, appUserId,mobile, regId;
    String speechResult;
    public TextView patientNameView;
    public TextView ageOrSexView, doctorNameView, dialogMessageView;
    public TextView uhidView;
    public TextView bedNoView, bedOrMobLabel;
    public String branchCode, genderText,baseUrl;
    EditText reasonEdit;
    String referralDoctorId = "";
    int index, urgencyCode;

    //For Referral Request

    public AutoCompleteTextView specialityInput;
    public AutoCompleteTextView doctorInput;

    /**
     * specialityList and doctorList are the lists the speciality and doctor dropdown adapters are
     * built over.
     */
    List specialityList = new ArrayList();
    List doctorList = new ArrayList();
    List resultList = new ArrayList();
    List itemList = new ArrayList();
    ActivityHelper helper;
    String specialityId = "", specialityText, doctorText, referralNotes, referralCode, urgency = "";
    RadioGroup typeGroup;
    RadioButton firstRadio;
    Button saveButton;
    Button clearButton;
    ImageView headerImage, micImage;
    /**
     * Static, so it holds only the confirm dialog most recently opened by showDialog, across all
     * instances of this screen.
     */
    public static Dialog dialog;
    static Button primaryButton, secondaryButton;
    ValueHolder2 selectedSpeciality = null;
    ReferralDoctor selectedDoctor = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral_request);

        helper = new ActivityHelper(this);

        // Every value is read with getString, so a missing key gives null; Bed_No must be present
        // and non-empty because its first character is read below.
        Bundle extras = getIntent().getExtras();
        employeeId = extras.getString("Employee_ID");
        firstName = extras.getString("FirstName");
        doctorId = extras.getString("DoctorID");
        extras.getString("DrID");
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
        regId = extras.getString("RegId");

        patientNameView = findViewById(R.id.patientname);
        uhidView = findViewById(R.id.uhid);
        bedNoView = findViewById(R.id.bedno);
        saveButton = findViewById(R.id.Save_Button);
        typeGroup = findViewById(R.id.RGType);
        reasonEdit = findViewById(R.id.etReferralReason);
        clearButton = findViewById(R.id.Clear_Button);
        firstRadio = findViewById(R.id.radio1);
        RadioButton secondRadio = findViewById(R.id.radio3);
        doctorInput = findViewById(R.id.autoTVdr);

        bedOrMobLabel = findViewById(R.id.textviewbedormob);
        ageOrSexView = findViewById(R.id.ageorsex);
        doctorNameView = findViewById(R.id.DrName);
        doctorNameView.setVisibility(View.GONE);

        // A value starting with "M" is treated as a mobile number: the label changes and the
        // "Mob:" prefix is removed, so "Mob:12345" is shown as "12345", while a bed value is shown
        // unchanged.
        if (bedNo.substring(0, 1).equals("M")) {
            bedOrMobLabel.setText("Mobile No.");
            String bedNo2=bedNo.replace("Mob:","");
            bedNoView.setText(bedNo2);
        } else {
            bedNoView.setText(bedNo);
        }

        genderText = gender;

        // Each config entry overwrites baseUrl and branchCode, so the last entry wins; with an
        // empty list both stay null, and branchCode is dereferenced below.
        ArrayList<ApiConfig> configList= ConfigLoader.loadAll(this);
        if(configList.size()!=0){
            for(int lp=0;lp<configList.size();lp++){configList.get(lp).getHospitalId();
                baseUrl=configList.get(lp).getBaseUrl();
                branchCode=configList.get(lp).getHospitalId();
            }}

        patientNameView.setText(patientName);

        ageOrSexView = findViewById(R.id.ageorsex);
        // The builder starts as the age followed by a slash, for example "45/", and the gender
        // text is passed to ViewUtils to complete the label.
        ViewUtils.appendAndSetText(new StringBuilder().append(age).append("/"), genderText, ageOrSexView);

        uhidView.setText(uhid);

        View hPView = findViewById(R.id.hp2);
        ((TextView) hPView.findViewById(R.id.htext)).setText("Home >> Search Patient >> Referral Request");
        headerImage = hPView.findViewById(R.id.header);
        // The header image is chosen by comparing the hospital id to fixed strings in order; an id
        // that matches none keeps the image set by the layout.
        if (branchCode.equals("3")) {
            headerImage.setImageResource(R.mipmap.header_kochi);
        } else if (branchCode.equals("4")) {
            headerImage.setImageResource(R.mipmap.header_kottakkal);
        }else if (branchCode.equals("8")) {
            headerImage.setImageResource(R.mipmap.header_kannur);
        }else if (branchCode.equals("5")) {
            headerImage.setImageResource(R.mipmap.header_calicut);
        }else if (branchCode.equals("24")) {
            headerImage.setImageResource(R.mipmap.header_rv);
        }else if (branchCode.equals("11")) {
            headerImage.setImageResource(R.mipmap.header_prime);
        }else if (branchCode.equals("12")) {
            headerImage.setImageResource(R.mipmap.header_mother);
        }else if (branchCode.equals("2")) {
            headerImage.setImageResource(R.mipmap.header_adar);
        }else if (branchCode.equals("9")) {
            headerImage.setImageResource(R.mipmap.header_white);
        }else if (branchCode.equals("3")) {
            headerImage.setImageResource(R.mipmap.header_uat);
        }else if (branchCode.equals("7")) {
            headerImage.setImageResource(R.mipmap.header_cmi);
        }

        // The speciality request URL is the configured base URL joined with the endpoint name, and
        // it is passed to the task as its only argument.
        String url2 =ViewUtils.concat(ViewUtils.newBuilder(""), this.baseUrl, "SpecialityMastersMethod");
        new ReferralSpecialtyTask2(this).execute(new String[]{url2});

        // The adapter is built over specialityList itself, so entries added to that list are what
        // the dropdown offers.
        ArrayAdapter<String> specialityAdapter = new ArrayAdapter<String>
                (this, android.R.layout.simple_dropdown_item_1line, specialityList);
        specialityInput = findViewById(R.id.autoTVspec);
        micImage = findViewById(R.id.img_mike);
        // Suggestions appear only after at least two characters are typed.
        specialityInput.setThreshold(2);
        Log.d("test","0");

        specialityInput.setAdapter(specialityAdapter);
        Log.d("test", "1");

        // A tap on the field and the choice of a suggestion go to separate listener objects, each
        // holding this activity.
        specialityInput.setOnClickListener(new ReferralRequestClickListener4(this));
        specialityInput.setOnItemClickListener(new SpecialityItemClickListener3(this));

        ArrayAdapter<String> doctorAdapter = new ArrayAdapter<String>
                (this, android.R.layout.simple_dropdown_item_1line, doctorList);
        doctorInput.setThreshold(2);
        doctorInput.setAdapter(doctorAdapter);
        doctorInput.setOnClickListener(new SpecializationClickListener(this));
        doctorInput.setOnItemClickListener(new ReferralItemClickListener5(this));

        // The microphone icon's listener receives this activity, which it needs to call
        // startSpeechRecognition.
        micImage.setOnClickListener(new ReferralClickListener2(this));

        clearButton.setOnClickListener(new ReferralResetListener(this));
        saveButton.setOnClickListener(new ReferralSubmitListener2(this));

    }

    @Override
    public void onBackPressed() {

        Intent intent = new Intent(getApplicationContext(), Doctors_Uhid_IP_PatientMenuActivity.class);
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
        intent.putExtra("RegId", regId);
        startActivity(intent);
        finish();
    }


    /**
     * Asks for free-form speech in the device's default locale with a prompt string. If no app on
     * the device can handle the intent, a short toast is shown instead of starting it.
     */
    static void startSpeechRecognition(Doctors_Uhid_IP_ReferralRequestActivity activity) {
        Intent intent = ViewUtils.createSpeechIntent("android.speech.action.RECOGNIZE_SPEECH", "android.speech.extra.LANGUAGE_MODEL", "free_form");
        intent.putExtra("android.speech.extra.LANGUAGE", Locale.getDefault());
        intent.putExtra("android.speech.extra.PROMPT", activity.getString(R.string.speech_prompt));
         
        try {
            // Request code 100 is handled in onActivityResult
            activity.startActivityForResult(intent, 100);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, activity.getString(R.string.speech_not_supported), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request 100 with data is used; a cancelled recognition
        // leaves the reason text untouched.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            ArrayList result = data.getStringArrayListExtra(
                    RecognizerIntent.EXTRA_RESULTS);
            // Only the first entry in the result list is used, so the list must hold at least one
            // entry.
            speechResult = result.get(0).toString();
            String existing = reasonEdit.getText().toString();
            StringBuilder builder = ViewUtils.newBuilder(existing);
            // The spoken text is appended straight after the existing text, and this method
            // inserts no space between them.
            builder.append(speechResult);
            reasonEdit.setText(builder.toString());
        }
    }

    /**
     * Reads the whole stream into one string. readLine drops the line terminators, so the lines
     * "a" and "b" come back as "ab".
     */
    static String readStreamLines(Doctors_Uhid_IP_ReferralRequestActivity activity, InputStream is) {
        BufferedReader reader = null;
        StringBuffer sb = new StringBuffer();
         
        try {
            reader = new BufferedReader(new InputStreamReader(is));
             
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the BufferedReader also closes the wrapped InputStreamReader and the given
            // stream.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return sb.toString();
    }

    /**
     * Performs the same line-joining read as readStreamLines, with the same error handling and
     * closing.
     */
    static String readStream(Doctors_Uhid_IP_ReferralRequestActivity activity, InputStream is) {
        BufferedReader reader = null;
        StringBuffer sb = new StringBuffer();
        
        try {
            reader = new BufferedReader(new InputStreamReader(is));
            
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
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

        return sb.toString();
    }

    /**
     * Builds a title-less confirm dialog asking "Do you want to proceed". Its two buttons are
     * stored in static fields and handed to listener objects that hold this activity.
     */
    void showDialog() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exitapp_fragment);
        // The dialog cannot be cancelled, so it closes only through its buttons' listeners.
        dialog.setCancelable(false);
        dialogMessageView = dialog.findViewById(R.id.txtcontentd);
        dialogMessageView.setText("Do you want to proceed");
        primaryButton = dialog.findViewById(R.id.ok);
        secondaryButton = dialog.findViewById(R.id.cancel);
        primaryButton.setOnClickListener(new ReferralSaveClickListener3(this));
        secondaryButton.setOnClickListener(new ReferralDismissListener(this));
        dialog.show();
    }
}
