/*
 * Runs the referral request screen for an OP encounter. It reads patient and user details from the
 * launching intent and fills the patient header. It also takes the API base URL and hospital id
 * from the loaded config, starts loading specialities, and wires the speciality field, microphone,
 * clear and save buttons to separate listener classes. Footer taps either open the home or info
 * screen with the user extras, or retint the footer icons. A speech result is appended to the
 * reason field, and Back returns to the patient menu with the same extras.
 */
package com.zenrira;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Html;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.drawable.DrawableCompat;

import com.zenrira.helper.ActivityHelper;
import com.zenrira.model.ApiConfig;

import data.config.ConfigLoader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Referral request for an OP encounter: speciality, doctor, urgency and reason are sent by
 * ReferralRequestClickListener after a confirmation dialog.
 */
public class OPMgmt_ReferralRequestActivity extends Activity {
    /**
     * Matched in onActivityResult, so results from any other request are ignored.
     */
    private static final int REQ_CODE_SPEECH_INPUT = 100;
    /**
     * Static, so listener classes reach the dialog and its buttons through the class without an
     * instance, and all instances share them.
     */
    static Dialog dialog;
    static Button cancelButton, confirmButton;
    ActivityHelper helper;
    /**
     * baseUrl and hospitalId come from the config loop in onCreate and are null until then.
     */
    String baseUrl, hospitalId, pendingRequest;
    AutoCompleteTextView specialityView, doctorView;
    RadioGroup referralTypeGroup;
    RadioButton radioOption1;
    EditText referralReasonEdit;
    TextView infoTextView;
    ImageButton homeButton, searchButton, notificationButton, infoButton;
    int requestType, urgencyCode;
    /**
     * urgencyLabel starts as "" so it is non-null before any choice; the other strings start null.
     */
    String pendingSpeciality, pendingDoctor, urgencyLabel = "", pendingRemark, selectedSpecialityId, selectedDoctorId;
    ValueHolder2 selectedSpeciality;
    /**
     * The speciality field's adapter in onCreate is built over this list; the lists are raw, so
     * their elements are unchecked.
     */
    List specialityList = new ArrayList();
    List specialityValues = new ArrayList();
    List doctorList = new ArrayList();
    List doctorIds = new ArrayList();
    String patientName, age, gender, uhid, bedNo, employeeId, firstName, doctorId, userId, encNo, encId, appUserId, mobile, specialistDoctor, regId;

    /**
     * Static helper that asks for free-form speech in the device's default language, with a prompt
     * from resources.
     */
    static void launchSpeechRecognizer(OPMgmt_ReferralRequestActivity activity) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, activity.getString(R.string.speech_prompt));
        try {
            // The result comes back to onActivityResult under REQ_CODE_SPEECH_INPUT.
            activity.startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException e) {
            // With no speech recognizer installed, a toast is shown instead of a crash.
            Toast.makeText(activity, activity.getString(R.string.speech_not_supported), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Lines are joined without separators. A read error is logged, and what was read before it is
     * returned.
     */
    static String readAllLines(OPMgmt_ReferralRequestActivity activity, InputStream stream) {
        BufferedReader reader = null;
        StringBuffer buffer = new StringBuffer();
        try {
            // No charset is given, so bytes are decoded with the platform default charset.
            reader = new BufferedReader(new InputStreamReader(stream));
            String line;
            // readLine strips line terminators, so a body of "a" and "b" on two lines returns
            // "ab"; an empty stream returns "".
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    // Closing the reader also closes the underlying stream.
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return buffer.toString();
    }


    public void footerClick(View view) {
        // Home and info open another screen and return early. Search and notification tint their
        // own icon blue and the others black, then fall through to the info tint at the end.
        switch (view.getId()) {
            case R.id.home:
                Intent intent = new Intent(getApplicationContext(), FirstActivity_Doctors.class);
                intent.putExtra("FirstName", firstName);
                intent.putExtra("Employee_ID", employeeId);
                intent.putExtra("DoctorID", doctorId);
                intent.putExtra("UserID", userId);
                intent.putExtra("AppUserID", appUserId);
                intent.putExtra("Mobile", mobile);
                startActivity(intent);
                finish();
                // Returning skips the final tint, since this screen is finishing.
                return;
            case R.id.search:
                DrawableCompat.setTint(DrawableCompat.wrap(homeButton.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(searchButton.getBackground()), Color.parseColor("#134D92"));
                DrawableCompat.setTint(DrawableCompat.wrap(notificationButton.getBackground()), Color.parseColor("#000000"));
                break;
            case R.id.notification:
                DrawableCompat.setTint(DrawableCompat.wrap(homeButton.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(searchButton.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(notificationButton.getBackground()), Color.parseColor("#134D92"));
                break;
            case R.id.info:
                Intent intent2 = new Intent(getApplicationContext(), InfoActivity.class);
                intent2.putExtra("FirstName", firstName);
                intent2.putExtra("Employee_ID", employeeId);
                intent2.putExtra("DoctorID", doctorId);
                intent2.putExtra("UserID", userId);
                intent2.putExtra("AppUserID", appUserId);
                intent2.putExtra("Mobile", mobile);
                startActivity(intent2);
                finish();
                return;
            case R.id.imageview:
                // Taps on the imageview id are ignored.
                return;
            default:
                // Any id not listed throws, so this handler must only be attached to the views
                // above.
                throw new RuntimeException("Unknow button ID");
        }
        // Reached only from the search and notification cases.
        DrawableCompat.setTint(DrawableCompat.wrap(infoButton.getBackground()), Color.parseColor("#000000"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral_request);
        // The launching intent must carry extras; with none, extras is null and the first
        // getString throws.
        Bundle extras = getIntent().getExtras();
        helper = new ActivityHelper(this);
        employeeId = extras.getString("Employee_ID");
        firstName = extras.getString("FirstName");
        doctorId = extras.getString("DoctorID");
        userId = extras.getString("UserID");
        patientName = extras.getString("Patient_Name");
        age = extras.getString("Age");
        gender = extras.getString("Gender");
        uhid = extras.getString("Uhid");
        bedNo = extras.getString("Bed_No");
        encNo = extras.getString("EncNo");
        regId = extras.getString("RegId");
        encId = extras.getString("EncId");
        appUserId = extras.getString("AppUserID");
        mobile = extras.getString("Mobile");
        // Gender must be non-null because the age/sex line calls equals on it. "M" shows Male and
        // any other value shows Female, so age 34 with "F" shows "34/Female".
        specialistDoctor = extras.getString("SpecDr");
        ((TextView) findViewById(R.id.patientname)).setText(patientName);
        ((TextView) findViewById(R.id.uhid)).setText(uhid);
        ((TextView) findViewById(R.id.bedno)).setText(bedNo);
        ((TextView) findViewById(R.id.DrName)).setText(Html.fromHtml("<b> Dr.  </b>" + specialistDoctor));
        ((TextView) findViewById(R.id.ageorsex)).setText(age + "/" + (gender.equals("M") ? "Male" : "Female"));
        referralTypeGroup = (RadioGroup) findViewById(R.id.RGType);
        radioOption1 = (RadioButton) findViewById(R.id.radio1);
        referralReasonEdit = (EditText) findViewById(R.id.etReferralReason);
        specialityView = (AutoCompleteTextView) findViewById(R.id.autoTVspec);
        doctorView = (AutoCompleteTextView) findViewById(R.id.autoTVdr);

        // Each entry overwrites the two values, so the last config entry wins. An empty list
        // leaves hospitalId null, and the equals checks below then throw.
        List<ApiConfig> list = ConfigLoader.loadAll(this);
        for (int i = 0; i < list.size(); i++) {
            baseUrl = list.get(i).getBaseUrl();
            hospitalId = list.get(i).getHospitalId();
        }

        // Header and footer are included layouts, so their buttons and text are looked up inside
        // them.
        View header = findViewById(R.id.hp2);
        View footer = findViewById(R.id.fp2);
        homeButton = (ImageButton) footer.findViewById(R.id.home);
        searchButton = (ImageButton) footer.findViewById(R.id.search);
        notificationButton = (ImageButton) footer.findViewById(R.id.notification);
        infoButton = (ImageButton) footer.findViewById(R.id.info);
        DrawableCompat.setTint(DrawableCompat.wrap(homeButton.getBackground()), Color.parseColor("#000000"));
        ((TextView) header.findViewById(R.id.htext)).setText("Home >> OP Mgmt. >> Referral Request");
        ImageView headerImage = (ImageView) header.findViewById(R.id.header);
        // Picks the header image by hospital id string; an id with no branch keeps the layout's
        // own image.
        if (hospitalId.equals("3")) {
            headerImage.setImageResource(R.mipmap.header_kochi);
        } else if (hospitalId.equals("4")) {
            headerImage.setImageResource(R.mipmap.header_kottakkal);
        } else if (hospitalId.equals("8")) {
            headerImage.setImageResource(R.mipmap.header_kannur);
        } else if (hospitalId.equals("5")) {
            headerImage.setImageResource(R.mipmap.header_calicut);
        } else if (hospitalId.equals("24")) {
            headerImage.setImageResource(R.mipmap.header_rv);
        } else if (hospitalId.equals("11")) {
            headerImage.setImageResource(R.mipmap.header_prime);
        } else if (hospitalId.equals("12")) {
            headerImage.setImageResource(R.mipmap.header_mother);
        } else if (hospitalId.equals("2")) {
            headerImage.setImageResource(R.mipmap.header_adar);
        } else if (hospitalId.equals("9")) {
            headerImage.setImageResource(R.mipmap.header_white);
        } else if (hospitalId.equals("7")) {
            headerImage.setImageResource(R.mipmap.header_cmi);
        }

        // Specialities load asynchronously while the adapter is attached to the same list straight
        // away.
        new SpecialtyLoadTask(this).execute(new String[]{baseUrl + "SpecialityMastersMethod"});
        // Speciality suggestions start after two typed characters.
        specialityView.setThreshold(2);
        specialityView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, specialityList));
        specialityView.setOnClickListener(new ShowDropDownClickListener2(this));
        specialityView.setOnItemClickListener(new ReferralSpecialityClickListener(this));
        // The microphone button is wired to ReferralRequestClickListener5.
        findViewById(R.id.img_mike).setOnClickListener(new ReferralRequestClickListener5(this));
        findViewById(R.id.Clear_Button).setOnClickListener(new ResetFormClickListener(this));
        findViewById(R.id.Save_Button).setOnClickListener(new ReferralRequestClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful speech request with data is handled; a cancelled recognition leaves
        // the text unchanged.
        if (requestCode == REQ_CODE_SPEECH_INPUT && resultCode == RESULT_OK && null != data) {
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // The first match is appended after a space, so "fever" plus "cough" gives "fever
            // cough". An empty field gets a leading space.
            referralReasonEdit.setText(referralReasonEdit.getText().toString() + " " + result.get(0));
        }
    }

    @Override
    public void onBackPressed() {
        // Passes every identifying extra back so the patient menu shows the same patient and user,
        // including RegId and SpecDr.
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
        // Applies a slide animation to the switch, and finish keeps this screen off the back
        // stack.
        overridePendingTransition(R.anim.slid_from_left, R.anim.slid_to_right);
        finish();
    }
}
