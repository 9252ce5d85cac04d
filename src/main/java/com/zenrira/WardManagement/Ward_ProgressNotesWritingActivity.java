/*
 * Screen where a doctor writes progress notes for one ward patient, by typing or by speech.
 * onCreate reads the patient and user extras, fills the header with patient details, takes the
 * base URL and hospital id from stored config, and attaches listeners to the clear, mic and save
 * buttons. Speech goes out through startSpeechRecognition with request code 100, and
 * onActivityResult appends the recognised text to the notes field. Footer taps and the back key
 * carry the identity extras on to the next screen, so each screen can rebuild its context.
 */
package com.zenrira.WardManagement;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.drawable.DrawableCompat;

import com.zenrira.FirstActivity_Doctors;
import com.zenrira.InfoActivity;
import com.zenrira.R;
import com.zenrira.model.ApiConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import config.store.ConfigStore;
import common.util.text.builder.ViewUtils;

public class Ward_ProgressNotesWritingActivity extends Activity

{

    public EditText notesEditText;
    String pendingRequest = "";
    String notesText;
    /**
     * Latest phrase returned by the speech recogniser, kept after being appended to the notes.
     */
    String speechText;
    com.zenrira.helper.ActivityHelper sessionHelper;
    public Button saveButton, micButton;
    public Button clearButton;  static Button okButton,cancelButton;
    public TextView patientNameView, uhidText,bedNoText,ageOrSexView, drNameView, bannerText;
    String employeeId, firstName ,userId, doctorId,encNo,patientName, age,gender,uhid,bedNo,
            appUserId, mobile, specDr, encId, regId,genderText, extraInfo;
    SimpleDateFormat dateFormat;
    Calendar calendar;
    public ImageButton infoButton,notificationButton,homeButton ,searchButton;
    public static Dialog dialog;
    ImageView headerImage;
    /**
     * Timestamp of when the screen was created, in yyyy/MM/dd HH:mm:ss form.
     */
    String changeDate;
    /**
     * Filled from the stored API config in onCreate; with several entries, the last entry's values
     * win.
     */
    public String baseUrl,hospitalId;
    /**
     * Footer handler. Home and info open their screen with the user identity extras, finish this
     * one and return early. Search and notification tint their own button with the highlight
     * colour and the others black, then break out so that the info button is also tinted black.
     * The header image does nothing, and any other id throws.
     */
    public void footerClick(View v) {
        switch (v.getId()) {
            case R.id.home:
                Intent firstPg = new Intent(getApplicationContext(), FirstActivity_Doctors.class);
                firstPg.putExtra("FirstName", firstName);
                firstPg.putExtra("Employee_ID", employeeId);
                firstPg.putExtra("DoctorID", doctorId);
                firstPg.putExtra("UserID", userId);
                firstPg.putExtra("AppUserID", appUserId);
                firstPg.putExtra("Mobile", mobile);
                startActivity(firstPg);
                finish();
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
                Intent infoAct = new Intent(getApplicationContext(), InfoActivity.class);
                infoAct.putExtra("FirstName", firstName);
                infoAct.putExtra("Employee_ID", employeeId);
                infoAct.putExtra("DoctorID", doctorId);
                infoAct.putExtra("UserID", userId);
                infoAct.putExtra("AppUserID", appUserId);
                infoAct.putExtra("Mobile", mobile);
                startActivity(infoAct);
                finish();
                return;
            case R.id.imageview:
                return;

            default:
                throw new RuntimeException("Unknow button ID");
        }

        DrawableCompat.setTint(DrawableCompat.wrap(infoButton.getBackground()), Color.parseColor("#000000"));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ip_progress_notes_writing);
        sessionHelper = new com.zenrira.helper.ActivityHelper(this);
        // The launching intent must carry extras, since every value below is read from this bundle
        // without a null check.
        Bundle bundle = getIntent().getExtras();

        employeeId = bundle.getString("Employee_ID");
        firstName = bundle.getString("FirstName");
        doctorId = bundle.getString("DoctorID");
        userId = bundle.getString("UserID");
        encNo = bundle.getString("EncNo");
        encId = bundle.getString("EncId");
        regId = bundle.getString("RegId");
        appUserId = bundle.getString("AppUserID");
        mobile = bundle.getString("Mobile");
        specDr = bundle.getString("SpecDr");
        patientName = bundle.getString("Patient_Name");
        age = bundle.getString("Age");
        gender = bundle.getString("Gender");
        uhid = bundle.getString("Uhid");
        bedNo = bundle.getString("Bed_No");

        patientNameView = (TextView) findViewById(R.id.patientname);
        uhidText = (TextView) findViewById(R.id.uhid);
        bedNoText = (TextView) findViewById(R.id.bedno);
        drNameView = (TextView) findViewById(R.id.DrName);
        notesEditText = (EditText) findViewById(R.id.etProgressNotes);
        saveButton = (Button) findViewById(R.id.ButtonSave);
        clearButton = (Button) findViewById(R.id.Clear_Button);

        // The HTML bold prefix is rendered by Html.fromHtml, so only "Dr." appears bold before the
        // doctor name.
        String myText = ViewUtils.newBuilder("<b> Dr.  </b>").append(specDr).toString();
        drNameView.setText(Html.fromHtml(myText));

        // Only the exact value "M" gives "Male"; any other value, including lowercase "m", gives
        // "Female".
        genderText = (gender.equals("M"))? "Male":"Female";

        // Each pass overwrites baseUrl and hospitalId, so the last stored config is used. At least
        // one entry is needed, because hospitalId is dereferenced below.
        ArrayList<ApiConfig> configUrl = ConfigStore.loadAll(Ward_ProgressNotesWritingActivity.this);
        if (configUrl.size() != 0) {
            for (int i = 0; i < configUrl.size(); i++) {
                configUrl.get(i).getBaseUrl();
                com.zenrira.model.ApiConfig Qresult = configUrl.get(i);
                baseUrl = Qresult.getBaseUrl();
                hospitalId=Qresult.getHospitalId();
            }
        }

        // Header and footer views
        View header = this.findViewById(R.id.hp2);
        View footer = this.findViewById(R.id.fp2);
        homeButton = (ImageButton) footer.findViewById(R.id.home);
        searchButton = (ImageButton) footer.findViewById(R.id.search);
        notificationButton = (ImageButton) footer.findViewById(R.id.notification);
        infoButton = (ImageButton) footer.findViewById(R.id.info);

        Drawable my = DrawableCompat.wrap(homeButton.getBackground());
        ((TextView) ViewUtils.tintAndFindView("#000000",my,header,R.id.htext)).setText("Home >> Ward Mgmt. >> Progress Notes");
        headerImage = (ImageView) header.findViewById(R.id.header);
        // Picks a header image resource by comparing hospital id strings in order. The first
        // matching branch wins, and an id with no branch keeps the layout's default image.
        if (hospitalId.equals("3") ){
            headerImage.setImageResource(R.mipmap.header_kochi);
        } else if (hospitalId.equals("4") ){
            headerImage.setImageResource(R.mipmap.header_kottakkal);
        }else if (hospitalId.equals("8") ){
            headerImage.setImageResource(R.mipmap.header_kannur);
        }else if (hospitalId.equals("5") ){
            headerImage.setImageResource(R.mipmap.header_calicut);
        }else if (hospitalId.equals("24") ){
            headerImage.setImageResource(R.mipmap.header_rv);
        }else if (hospitalId.equals("11") ){
            headerImage.setImageResource(R.mipmap.header_prime);
        }else if (hospitalId.equals("12") ){
            headerImage.setImageResource(R.mipmap.header_mother);
        }else if (hospitalId.equals("2") ){
            headerImage.setImageResource(R.mipmap.header_adar);
        }else if (hospitalId.equals("9") ){
            headerImage.setImageResource(R.mipmap.header_white);
        }else if (hospitalId.equals("3") ){
            headerImage.setImageResource(R.mipmap.header_uat);
        }else if (hospitalId.equals("7")){
            headerImage.setImageResource(R.mipmap.header_cmi);
        }

        micButton = (Button) findViewById(R.id.img_mike);
        patientNameView.setText(patientName);
        ageOrSexView = (TextView)findViewById(R.id.ageorsex);
        // Age and gender share one view; for example, age "45" with gender "M" shows "45/Male".
        StringBuilder builder = new StringBuilder().append(age+"/");
        ageOrSexView.setText(builder.append(genderText+"").toString());

        bedNoText.setText(bedNo);
        uhidText.setText(uhid);

        calendar = Calendar.getInstance();
        // HH is the 24-hour field, so 14:05:09 formats as 14:05:09. The timestamp is taken once,
        // when the screen is created.
        dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        changeDate = dateFormat.format(calendar.getTime());


        // Each listener receives this activity so that it can work on the notes field and the
        // static helpers below.
        clearButton.setOnClickListener(new WritingClearClickListener(Ward_ProgressNotesWritingActivity.this));
        micButton.setOnClickListener(new WritingSubmitClickListener(Ward_ProgressNotesWritingActivity.this));
        saveButton.setOnClickListener(new SubmitNotesClickListener(Ward_ProgressNotesWritingActivity.this));

    }

    @Override
    public void onBackPressed() {

        Intent secondPage = new Intent(getApplicationContext(), WardMngment_PatientMenuActivity.class);
        secondPage.putExtra("Patient_Name", patientName);
        secondPage.putExtra("Age", age);
        secondPage.putExtra("Gender", gender);
        secondPage.putExtra("Uhid", uhid);
        secondPage.putExtra("Bed_No", bedNo);
        secondPage.putExtra("Employee_ID", employeeId);
        secondPage.putExtra("FirstName", firstName);
        secondPage.putExtra("DoctorID", doctorId);
        secondPage.putExtra("UserID", userId);
        secondPage.putExtra("EncNo", encNo);
        secondPage.putExtra("EncId", encId);
        secondPage.putExtra("AppUserID", appUserId);
        secondPage.putExtra("Mobile", mobile);
        secondPage.putExtra("SpecDr", specDr);
        secondPage.putExtra("RegId", regId);
        startActivity(secondPage);
        overridePendingTransition(R.anim.slid_from_left, R.anim.slid_to_right);
        finish();
    }

    /**
     * Handles only request code 100, the code used by startSpeechRecognition; other codes are
     * ignored.
     */
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        switch (reqCode) {
            case 100:
                if (resultCode == RESULT_OK && null != data) {

                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // The recogniser returns candidates best first, so only the top one is used.
                    speechText = result.get(0).toString();
                    String currentText = notesEditText.getText().toString();
                    // Appends rather than replaces, so dictation adds to typed text: "pain" plus
                    // "resolved" becomes "pain resolved". An empty field gets a leading space.
                    notesEditText.setText(currentText + " " +speechText);
                }
                break;
        }
    }

    /**
     * Fire an intent to start the voice recognition activity.
     */
    static void startSpeechRecognition(Ward_ProgressNotesWritingActivity progressNotesWrite) {
        // Builds a free-form speech recognition intent, using the device's default language and
        // the prompt string from resources.
        Intent intent = ViewUtils.createSpeechIntent("android.speech.action.RECOGNIZE_SPEECH", "android.speech.extra.LANGUAGE_MODEL",
                "free_form");

        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, progressNotesWrite.getString(R.string.speech_prompt));

        // If no app on the device can handle speech recognition, startActivityForResult throws
        // ActivityNotFoundException. A short toast is shown instead of crashing.
        try {
            progressNotesWrite.startActivityForResult(intent, 100);
        } catch (ActivityNotFoundException a) {
            Toast t = Toast.makeText(progressNotesWrite,
                    progressNotesWrite.getString(R.string.speech_not_supported),
                    Toast.LENGTH_SHORT);
            t.show();
        }
    }

    /**
     * Reads the stream line by line into one string. readLine strips line breaks and nothing is
     * added back, so "ab\ncd" is returned as "abcd".
     */
    static String readStream(Ward_ProgressNotesWritingActivity notesWritingActivity, InputStream is) {
        StringBuffer outString = new StringBuffer();
        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(is));
            String line = null;

            while ((line = br.readLine()) != null) {
                outString.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the BufferedReader also closes the wrapped InputStreamReader and the passed
            // stream, so the caller must not reuse the stream afterwards. The null check covers a
            // failure before the reader was created.
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return outString.toString();
    }
}
