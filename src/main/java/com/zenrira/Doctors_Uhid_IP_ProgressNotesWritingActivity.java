/*
 * Lets a doctor write an inpatient progress note by typing or by dictation. onCreate reads
 * patient, doctor and encounter values from the Intent extras, stores the current time as
 * formatted text and fills the banner. It also loads the base URL and hospital code from the
 * stored configuration and wires the mic, clear and save buttons to listener objects built with
 * this activity. Dictation goes through startSpeechRecognition, which starts a recognizer with
 * request code 100, and onActivityResult, which appends the top result to the note field.
 * onBackPressed returns to the patient menu with the same extras.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import data.config.ConfigLoader;
import com.zenrira.helper.ActivityHelper;
import com.zenrira.model.ApiConfig;
import common.util.text.builder.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class Doctors_Uhid_IP_ProgressNotesWritingActivity extends Activity {

    /**
     * These are static, so every instance shares them and they hold whatever was last assigned.
     */
    public  static  Dialog dialog;
    /**
     * These views are public, so the listener objects built with this activity can read and change
     * them directly.
     */
    public Button saveButton;
    public Button micButton;
    public Button clearButton;
    static Button dialogOkButton;
    static  Button dialogCancelButton;
    public TextView textView;
    public TextView patientNameLabel;
    public TextView uhidView;
    public TextView bedNoView;
    public TextView ageSexView;
    public TextView bedLabelView;
    public TextView doctorNameView;
    public EditText progressNotesInput;
    /**
     * Holds the top recognition result of the latest successful dictation and is overwritten by
     * each new one.
     */
    String speechText;

    public String baseUrl;
    public String hospitalCode;
    String appUserId, mobile, regId;

    String employeeId, firstName, doctorId, userId, encId, encNo;
    String patientName;
    String age;
    String gender;
    String uhid;
    String bedNo;
    String notes = "";
    String sex;
    /**
     * This file sets it only once, in onCreate, as yyyy/MM/dd HH:mm:ss, so it records when the
     * screen opened rather than when a button was pressed.
     */
    String dateTime;
    Calendar calendar;
    SimpleDateFormat dateFormat;
    ImageView headerImage;

    ActivityHelper helper;
    /**
     * Goes back to the patient menu rather than the case sheet, passing the same extra keys
     * onCreate reads. finish() then destroys this screen, and any text typed but not submitted is
     * lost with it.
     */
    @Override
    public void onBackPressed() {
        Intent k = new Intent(this.getApplicationContext(), Doctors_Uhid_IP_PatientMenuActivity.class);
        k.putExtra("Patient_Name", patientName);
        k.putExtra("Age", age);
        k.putExtra("Gender", gender);
        k.putExtra("Uhid", uhid);
        k.putExtra("Bed_No", bedNo);
        k.putExtra("Employee_ID", employeeId);
        k.putExtra("FirstName", firstName);
        k.putExtra("DoctorID", doctorId);
        k.putExtra("UserID", userId);
        k.putExtra("EncNo", encNo);
        k.putExtra("EncId", encId);
        k.putExtra("RegId", regId);
        k.putExtra("AppUserID",appUserId);
        k.putExtra("Mobile",mobile);
        startActivity(k);
        finish();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ip_progress_notes_writing);
        helper = new ActivityHelper(this);

        // The reads below need the Intent to carry extras, because a launch without them makes bn
        // null and the first getString throws.
        Bundle bn = getIntent().getExtras();

        employeeId = bn.getString("Employee_ID");
        firstName = bn.getString("FirstName");
        doctorId = bn.getString("DoctorID");
        userId = bn.getString("UserID");
        encId = bn.getString("EncId");
        encNo = bn.getString("EncNo");
        regId = bn.getString("RegId");

        patientName = bn.getString("Patient_Name");
        age = bn.getString("Age");
        gender = bn.getString("Gender");
        uhid = bn.getString("Uhid");
        bedNo = bn.getString("Bed_No");
        bn.getString("DrID");

        appUserId = bn.getString("AppUserID");
        mobile = bn.getString("Mobile");

        Log.d("regid",regId);

        calendar = Calendar.getInstance();
        dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

        dateTime = dateFormat.format(calendar.getTime());
        Log.d("datetime",dateTime);

        patientNameLabel = (TextView)findViewById(R.id.patientname);
        uhidView = (TextView)findViewById(R.id.uhid);

        bedNoView = (TextView)findViewById(R.id.bedno);
        progressNotesInput = (EditText)findViewById(R.id.etProgressNotes);

        saveButton = (Button)findViewById(R.id.ButtonSave);
        micButton = (Button)findViewById(R.id.img_mike);
        clearButton = (Button)findViewById(R.id.Clear_Button);
        bedLabelView = (TextView)findViewById(R.id.textviewbedormob);
        doctorNameView = (TextView)findViewById(R.id.DrName);
        doctorNameView.setVisibility(View.GONE);

        // A Bed_No starting with "M" is a mobile number, and its "Mob:" prefix is stripped for
        // display. For example, "Mob:12345" shows as "12345". Other values are shown as
        // they are.
        String val = bedNo.substring(0, 1);
        if (val.equals("M")) {

            bedLabelView.setText("Mobile No.");
            String bedNoSubstring = bedNo.replace("Mob:","");
            bedNoView.setText(bedNoSubstring);
        } else {
            bedNoView.setText(bedNo);
        }
        String s = "/";
        sex = gender;

        // Every entry overwrites both fields, so with several entries the last one's URL and
        // hospital ID are used. With no entries both stay null.
        ArrayList<ApiConfig> config = ConfigLoader.loadAll(this);
        if(config.size() != 0) {
            for (int i = 0; i < config.size(); i++) {
                config.get(i).getHospitalId();
                baseUrl = config.get(i).getBaseUrl();
                hospitalCode = config.get(i).getHospitalId();
            }
        }
        patientNameLabel.setText(patientName);
        ageSexView = (TextView) findViewById(R.id.ageorsex);

        // Holds the age followed by "/", so "45" becomes "45/". ViewUtils.appendAndSetText then
        // completes the text with the sex value.
        StringBuilder sb = new StringBuilder();
        sb = sb.append(age);
        sb = sb.append(s);
        ViewUtils.appendAndSetText(sb, sex, ageSexView);

        uhidView.setText(uhid);
        View hp2 = this.findViewById(R.id.hp2);
        TextView T = (TextView)hp2.findViewById(R.id.htext);
        T.setText("Home >> Search Patient >> Progress Notes");
        headerImage=(ImageView)hp2.findViewById(R.id.header);
        // hospitalCode must be non-null here. A code not in this chain leaves the header image the
        // layout sets.
        if(hospitalCode.equals("3")){
            headerImage.setImageResource(R.mipmap.header_kochi);
        }else if(hospitalCode.equals("4")){
            headerImage.setImageResource(R.mipmap.header_kottakkal);
        }else if(hospitalCode.equals("8")){
            headerImage.setImageResource(R.mipmap.header_kannur);
        }else if(hospitalCode.equals("5")){
            headerImage.setImageResource(R.mipmap.header_calicut);
        }else if(hospitalCode.equals("24")){
            headerImage.setImageResource(R.mipmap.header_rv);
        }else if(hospitalCode.equals("11")){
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
        // Each button gets its own listener built with this activity, which gives it the public
        // views and the static startSpeechRecognition.
        micButton.setOnClickListener( new ProgressNotesClickListener3(this));
        clearButton.setOnClickListener( new ProgressNotesClearClickListener(this));

        saveButton.setOnClickListener(new NotesSubmitListener( this));
    }

    /**
     * Only request code 100, the code startSpeechRecognition uses, is handled. A result other than
     * RESULT_OK, or null data such as after a cancelled dictation, leaves the note unchanged.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 100: {
                if (resultCode == RESULT_OK && null != data) {
                    // Index 0 of EXTRA_RESULTS is the recognizer's top match. The text is appended
                    // after what the field already holds, so dictating twice extends the note
                    // instead of replacing it.
                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    speechText = result.get(0).toString();

                    String str = progressNotesInput.getText().toString();
                    str = ViewUtils.newBuilder(str).append(speechText).toString();
                    progressNotesInput.setText(str);
                }
                break;
            }
        }
    }

    /**
     * Builds the recognizer intent through ViewUtils.createSpeechIntent with the free-form
     * language model, then adds the default locale and a prompt string. It starts the intent with
     * code 100, which onActivityResult checks. A device with no speech recognizer raises
     * ActivityNotFoundException, and that is turned into a short toast instead of a crash.
     */
    static void startSpeechRecognition(Doctors_Uhid_IP_ProgressNotesWritingActivity activity) {
        Intent intent = ViewUtils.createSpeechIntent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, activity.getString(R.string.speech_prompt));

        try {
            activity.startActivityForResult(intent, 100);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, activity.getString(R.string.speech_not_supported), Toast.LENGTH_SHORT).show();
        }
    }

}
