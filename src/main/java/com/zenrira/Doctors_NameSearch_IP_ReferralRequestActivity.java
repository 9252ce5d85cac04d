/*
 * Collects a referral request for one inpatient encounter. onCreate reads the patient and session
 * extras, fills the header, and fetches the speciality master list through SpecMastersTask. It
 * also wires the speciality and doctor autocomplete fields, the mic, and the clear and save
 * buttons to separate listener classes, each given this activity. Voice input goes through
 * startSpeechInput, which launches the system recognizer with request code 100; onActivityResult
 * then appends the recognized phrase to the reason field. readStream and readStreamText each
 * flatten a response stream into one string, and onBackPressed sends the same sixteen extras on to
 * the patient menu.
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

import common.util.text.builder.ViewUtils;
import data.config.ConfigLoader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Doctors_NameSearch_IP_ReferralRequestActivity extends Activity
{
    public TextView patientNameView, uhidView, bedNoView, dialogMessageView;
    public AutoCompleteTextView specialityInput, doctorInput;
    EditText reasonInput;
    ImageView headerImage;
    ImageView micImage;
    public TextView drNameView;
    public TextView ageSexView;
    public TextView bedOrMobileLabel;
    Button saveButton, clearButton;
    RadioGroup typeGroup;
    RadioButton firstRadio;
    String patientName, patientFullName;
    String employeeId, firstName;
    String doctorId, drId, userId;
    String age, gender;
    String encNo, encId;
    String uhid;
    String bedNo;
    String mobile, appUserId, regId;
    String pendingRequest = "", statusText = "", notes = "";
    /**
     * Backing lists for the two autocomplete adapters. ArrayAdapter keeps a reference to the list
     * it is given rather than copying it, so changes to these lists reach the dropdowns.
     */
    List specialityList = new ArrayList();
    List doctorList = new ArrayList();
    String spokenText;
    static Button dialogOkButton, dialogCancelButton;
    public static Dialog dialog;
    LoginInfo loginInfo = null;
    List<ValueHolder2> specialityItems = new ArrayList<>();
    List<ValueHolder2> doctorItems = new ArrayList<>();
    ValueHolder2 valueHolder = null;
    public String baseUrl, regionId, genderValue;
    int referralType, selectedIndex;
    /**
     * The two id fields start as empty strings rather than null, so callers can compare them
     * before any selection is made.
     */
    String selectedSpeciality, selectedSpecialityId = "", selectedDoctor, selectedDoctorId = "", referralTypeText;
    ActivityHelper activityHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral_request);

        Intent i = getIntent();
        Bundle extras = i.getExtras();
        activityHelper = new ActivityHelper(this);

        employeeId = extras.getString("Employee_ID");
        firstName = extras.getString("FirstName");
        doctorId = extras.getString("DoctorID");
        drId = extras.getString("DrID");
        userId = extras.getString("UserID");
        patientName = extras.getString("Patient_Name");
        patientFullName = extras.getString("PatientName");
        age = extras.getString("Age");
        gender = extras.getString("Gender");
        uhid = extras.getString("Uhid");
        bedNo = extras.getString("Bed_No");
        encNo = extras.getString("EncNo");
        encId = extras.getString("EncId");
        appUserId = extras.getString("AppUserID");
        mobile = extras.getString("Mobile");
        regId = extras.getString("RegId");
        //Calling TextView components
        patientNameView = findViewById(R.id.patientname);
        uhidView = findViewById(R.id.uhid);
        bedNoView = findViewById(R.id.bedno);
        saveButton = findViewById(R.id.Save_Button);
        typeGroup = findViewById(R.id.RGType);
        reasonInput = findViewById(R.id.etReferralReason);
        clearButton = findViewById(R.id.Clear_Button);
        firstRadio = findViewById(R.id.radio1);
        RadioButton radio3 = findViewById(R.id.radio3);
        doctorInput = findViewById(R.id.autoTVdr);
        bedOrMobileLabel = findViewById(R.id.textviewbedormob);
        ageSexView = findViewById(R.id.ageorsex);
        drNameView = findViewById(R.id.DrName);
        // The doctor-name view begins hidden; only the listeners receive the activity and can
        // change it later.
        drNameView.setVisibility(View.GONE);

        // A bedNo starting with "M" is treated as a mobile entry, and its "Mob:" prefix is
        // removed, so "Mob:12345" displays as "12345". An empty or null bedNo throws here.
        if (bedNo.substring(0, 1).equals("M"))
        {
            // mobile number
            bedOrMobileLabel.setText("Mobile No.");
            String str = bedNo.replace("Mob:", "");
            bedNoView.setText(str);
        }
        else
        {
            bedNoView.setText(bedNo);
        }

        // Any value other than exactly "M", including an empty string, maps to "Female"; a null
        // gender throws.
        if (gender.equals("M"))
            genderValue = "Male";
        else
            genderValue = "Female";
        ArrayList<ApiConfig> sessions = ConfigLoader.loadAll(this);

        // Each pass overwrites baseUrl and regionId, so the last stored config wins. With an empty
        // list both stay null and the regionId checks below throw.
        if (sessions.size() != 0)
        {
            for (int i1 = 0; i1 < sessions.size(); i1++)
            {
                sessions.get(i1).getHospitalId();
                baseUrl = sessions.get(i1).getBaseUrl();
                regionId = sessions.get(i1).getHospitalId();
            }
        }
        patientNameView.setText(patientName);
        ageSexView = findViewById(R.id.ageorsex);
        ViewUtils.appendAndSetText(new StringBuilder().append(age).append("/"), genderValue, ageSexView);
        uhidView.setText(uhid);


        //-------------------------------------Set Heading Starts------------------------------......
        View view = findViewById(R.id.hp2);

        TextView text_app_header = view.findViewById(R.id.htext);
        text_app_header.setText("Home >> Search Patient >> Referral Request");

        headerImage = view.findViewById(R.id.header);

        // Chooses the banner by comparing regionId as a string. An id with no matching branch
        // keeps the layout's default image.
        if (regionId.equals("3")) {
            headerImage.setImageResource(R.mipmap.header_kochi);
        } else if (regionId.equals("4")) {
            headerImage.setImageResource(R.mipmap.header_kottakkal);
        } else if (regionId.equals("8")) {
            headerImage.setImageResource(R.mipmap.header_kannur);
        } else if (regionId.equals("5")) {
            headerImage.setImageResource(R.mipmap.header_calicut);
        } else if (regionId.equals("24")) {
            headerImage.setImageResource(R.mipmap.header_rv);
        } else if (regionId.equals("11")) {
            headerImage.setImageResource(R.mipmap.header_prime);
        } else if (regionId.equals("12")) {
            headerImage.setImageResource(R.mipmap.header_mother);
        } else if (regionId.equals("2")) {
            headerImage.setImageResource(R.mipmap.header_adar);
        } else if (regionId.equals("9")) {
            headerImage.setImageResource(R.mipmap.header_white);
        } else if (regionId.equals("3")) {
            headerImage.setImageResource(R.mipmap.header_uat);
        } else if (regionId.equals("7")) {
            headerImage.setImageResource(R.mipmap.header_cmi);
        }

        // Builds the request URL by appending "SpecialityMastersMethod" to baseUrl, which
        // therefore needs its own trailing separator.
        String url = ViewUtils.concat(ViewUtils.newBuilder(""), baseUrl, "SpecialityMastersMethod");

        SpecMastersTask specMAsters = new SpecMastersTask(this);
        specMAsters.execute(url);

        // The adapter is created on the live specialityList while SpecMastersTask is still
        // running, so the list may still be empty at this point.
        ArrayAdapter<String> specArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, specialityList);
        specialityInput = (AutoCompleteTextView) this.findViewById(R.id.autoTVspec);
        micImage = (ImageView) this.findViewById(R.id.img_mike);

        // Suggestions appear only after two characters have been typed.
        specialityInput.setThreshold(2);

        Log.d("test", "0");
        specialityInput.setAdapter(specArrayAdapter);
        Log.d("test", "1");
        specialityInput.setOnClickListener(new DropdownClickListener(this));
        specialityInput.setOnItemClickListener(new SpecialityItemClickListener2(this));

        // Wraps doctorList the same way: the dropdown shows whatever that list holds.
        ArrayAdapter<String> drArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, doctorList);
        doctorInput.setThreshold(2);
        doctorInput.setAdapter(drArrayAdapter);
        doctorInput.setOnClickListener(new SpecializationDropdownClickListener(this));
        doctorInput.setOnItemClickListener(new ReferralItemClickListener4(this));

        micImage.setOnClickListener(new ReferralRequestClickListener3(this));
        clearButton.setOnClickListener(new ResetFormListener(this));
        saveButton.setOnClickListener(new ReferralSubmitClickListener2(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent ItemView)
    {
        super.onActivityResult(requestCode, resultCode, ItemView);
        // Handles only the request code used by startSpeechInput; -1 is Activity.RESULT_OK, so a
        // cancelled recognition does nothing.
        if (requestCode == 100 && resultCode == -1 && ItemView != null)
        {
            ArrayList result = ItemView.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // Takes the first candidate, which RecognizerIntent orders as the most likely match.
            spokenText = ((String) result.get(0)).toString();

            String wd = reasonInput.getText().toString();

            // Appends with a leading space: "Chest pain" plus "since morning" gives "Chest pain
            // since morning". An empty field becomes " since morning", keeping the leading space.
            reasonInput.setText(wd + " " + spokenText);
        }
    }

    /**
     * Concatenates lines without separators, so "a\nb" returns "ab". A read error is printed and
     * the partial text is returned.
     */
    static String readStream(Doctors_NameSearch_IP_ReferralRequestActivity referralRequest, InputStream inputStream) {
        StringBuffer sb = new StringBuffer();
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String text;
            while ((text = bufferedReader.readLine()) != null) {
                sb.append(text);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    /**
     * Same algorithm as readStream: joins lines without separators, and a read failure yields
     * whatever text was collected before it.
     */
    static String readStreamText(Doctors_NameSearch_IP_ReferralRequestActivity referralRequest, InputStream inputStream) {
        StringBuffer sb = new StringBuffer();
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String text;
            while ((text = bufferedReader.readLine()) != null) {
                sb.append(text);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    static void startSpeechInput(Doctors_NameSearch_IP_ReferralRequestActivity referralRequest) {
        // Builds the free-form recognition intent, then adds the device's default language and a
        // prompt string taken from resources.
        Intent intent = ViewUtils.createSpeechIntent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, referralRequest.getString(R.string.speech_prompt));
        try {
            // Request code 100 is the value onActivityResult checks for.
            referralRequest.startActivityForResult(intent, 100);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(referralRequest, referralRequest.getString(R.string.speech_not_supported), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Goes to the patient menu rather than returning through the back stack, forwarding all
        // sixteen extras unchanged. finish then removes this screen.
        Intent intent = new Intent(this.getApplicationContext(), Doctors_NameSearch_IP_PatientMenuActivity.class);
        intent.putExtra("Patient_Name", this.patientName);
        intent.putExtra("PatientName", this.patientFullName);
        intent.putExtra("Age", this.age);
        intent.putExtra("Gender", this.gender);
        intent.putExtra("Uhid", this.uhid);
        intent.putExtra("Bed_No", this.bedNo);
        intent.putExtra("Employee_ID", this.employeeId);
        intent.putExtra("FirstName", this.firstName);
        intent.putExtra("DoctorID", this.doctorId);
        intent.putExtra("DrID", this.drId);
        intent.putExtra("UserID", this.userId);
        intent.putExtra("EncNo", this.encNo);
        intent.putExtra("EncId", this.encId);
        intent.putExtra("AppUserID", this.appUserId);
        intent.putExtra("Mobile", this.mobile);
        intent.putExtra("RegId", this.regId);
        startActivity(intent);
        this.finish();
    }
}
