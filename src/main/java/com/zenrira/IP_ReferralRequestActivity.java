/*
 * Shows an inpatient referral request form and handles voice dictation and screen navigation for
 * it. onCreate reads the patient and session values from the launching intent's extras into fields
 * and shows them. It takes the service base URL and location id from the entries ConfigLoader
 * returns, picks the header image by that id and starts ReferralSpecialtyTask on the base URL plus
 * "SpecialityMastersMethod". It then builds the speciality dropdown and hands this activity to
 * each listener it attaches. startVoiceInput launches the recognizer with request code 100, and
 * onActivityResult appends the first result to the reason text. footerClick and onBackPressed open
 * other screens, pass the identity extras on, and finish this one.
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
import android.util.Log;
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

public class IP_ReferralRequestActivity extends Activity {
    EditText reasonEditText;
    RadioGroup typeGroup;
    RadioButton firstRadio;
    public AutoCompleteTextView drNameView;
    public TextView patientNameView,uhidView,ageSexView,bedNoView,drNameView1,titleView;
    Button clearButton, saveButton;
    ActivityHelper sessionHelper;
    /**
     * Request code passed by startVoiceInput and matched in onActivityResult; speech results
     * arrive only while both use this one constant.
     */
    private static final int REQ_CODE_SPEECH_INPUT = 100;
    /**
     * Set from the intent extras in onCreate under keys such as "Patient_Name", "Uhid" and
     * "EncNo"; genderCode keeps the raw code, which onBackPressed passes back unchanged.
     */
    String patientName,age,uhid,bedNo,firstName,type,reason,doctorNameSel,doctorId,encNo,regId,userId,specializationId,mobile,specializationName,encId,speechResult,specDr,  appUserId, employeeId, genderCode, specializationIdPost;
    /**
     * serviceUrl and locationId are filled from the config entries in onCreate; gender holds the
     * expanded word built from genderCode.
     */
    public String gender, serviceUrl, locationId;
    List referralList = new ArrayList();
    ImageView headerImage, micImage;
    List specialityList = new ArrayList();
    int selectedType;
    List optionList = new ArrayList();
    List specialityValueList = new ArrayList(), doctorIds = new ArrayList();
    String selectedSpeciality, selectedDoctor, referralTypeText = "", reasonText, selectedDoctorId;
    public ImageButton infoButton;
    public ImageButton homeButton;
    public ImageButton notificationButton;
    public ImageButton searchButton;
    public AutoCompleteTextView specialityView;
    ValueHolder2 currentTask = null;
    public  static Dialog confirmDialog;
    String pendingRequest = "";
    int index;
    static Button cancelButton,okButton;

    // Launches the speech recognizer; the result arrives in onActivityResult
    static void startVoiceInput(IP_ReferralRequestActivity activity) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Asks the recognizer for the device's current locale, so dictation follows the phone's
        // language setting.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                activity.getString(R.string.speech_prompt));
        // If no installed app can handle the recognize-speech intent, a short toast replaces the
        // launch and no result comes back.
        try {
            activity.startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity,
                    activity.getString(R.string.speech_not_supported),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads the stream line by line and joins the lines with no separator, since readLine drops
     * line endings: "a\nb" becomes "ab". On an IOException it returns whatever was read before the
     * failure. The finally block closes the reader, which also closes the given stream.
     */
    static String convertStreamToString(IP_ReferralRequestActivity activity, InputStream stream) {
        BufferedReader reader = null;
        StringBuffer buffer = new StringBuffer();
        try {
            reader = new BufferedReader(new InputStreamReader(stream));
            String line;
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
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
        return buffer.toString();
    }

    /**
     * Same steps as convertStreamToString, so both return the same text for the same stream and
     * close it the same way.
     */
    static String readInputStream(IP_ReferralRequestActivity activity, InputStream stream) {
        BufferedReader reader = null;
        StringBuffer buffer = new StringBuffer();
        try {
            reader = new BufferedReader(new InputStreamReader(stream));
            String line;
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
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
        return buffer.toString();
    }

    /**
     * Dispatches on the clicked view's id. Home and info open another screen with six identity
     * extras and return early. Search and notification retint the footer and fall through to the
     * final step. Any unlisted id throws.
     */
    public void footerClick(View view) {
        switch (view.getId()) {
            case R.id.home:
                Intent intent = new Intent(
                        getApplicationContext(),
                        FirstActivity_Doctors.class);
                intent.putExtra("FirstName", firstName);
                intent.putExtra("Employee_ID", employeeId);
                intent.putExtra("DoctorID", doctorId);
                intent.putExtra("UserID", userId);
                intent.putExtra("AppUserID", appUserId);
                intent.putExtra("Mobile", mobile);
                startActivity(intent);
                // Finishing removes this form, so Back on the home screen does not return to it.
                finish();
                return;
            case R.id.search:
                // Search gets the #134D92 tint while home and notification are set to black; the
                // info button is blackened after the switch.
                DrawableCompat.setTint(
                        DrawableCompat.wrap(homeButton.getBackground()),
                        Color.parseColor("#000000")
                );
                DrawableCompat.setTint(
                        DrawableCompat.wrap(searchButton.getBackground()),
                        Color.parseColor("#134D92")
                );
                DrawableCompat.setTint(
                        DrawableCompat.wrap(notificationButton.getBackground()),
                        Color.parseColor("#000000")
                );
                // break, not return, so control reaches the info-button tint below.
                break;
            case R.id.notification:
                DrawableCompat.setTint(
                        DrawableCompat.wrap(homeButton.getBackground()),
                        Color.parseColor("#000000")
                );
                DrawableCompat.setTint(
                        DrawableCompat.wrap(searchButton.getBackground()),
                        Color.parseColor("#000000")
                );
                DrawableCompat.setTint(
                        DrawableCompat.wrap(notificationButton.getBackground()),
                        Color.parseColor("#134D92")
                );
                break;
            case R.id.info:
                Intent intent2 = new Intent(
                        getApplicationContext(),
                        InfoActivity.class);
                intent2.putExtra("FirstName", firstName);
                intent2.putExtra("Employee_ID", employeeId);
                intent2.putExtra("DoctorID", doctorId);
                intent2.putExtra("UserID", userId);
                intent2.putExtra("AppUserID", appUserId);
                intent2.putExtra("Mobile", mobile);
                startActivity(intent2);
                finish();
                return;
            // The image view is a known id with no action; returning here keeps it out of the
            // default branch that throws.
            case R.id.imageview:
                return;

            default:
                // Any view wired to footerClick whose id is not listed above crashes the activity
                // with this exception.
                throw new RuntimeException("Unknow button ID");

        }
        // Reached only from the search and notification cases, since every other case returns or
        // throws.
        DrawableCompat.setTint(
                DrawableCompat.wrap(infoButton.getBackground()),
                Color.parseColor("#000000")
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral_request);

        // The launching intent must carry extras; getExtras returns null otherwise and the first
        // getString call fails.
        Bundle extras = getIntent().getExtras();
        sessionHelper = new ActivityHelper(this);
        employeeId = extras.getString("Employee_ID");
        firstName = extras.getString("FirstName");
        doctorId = extras.getString("DoctorID");
        userId = extras.getString("UserID");
        patientName = extras.getString("Patient_Name");
        age = extras.getString("Age");
        genderCode = extras.getString("Gender");
        uhid = extras.getString("Uhid");
        bedNo = extras.getString("Bed_No");
        encNo = extras.getString("EncNo");
        regId = extras.getString("RegId");
        encId = extras.getString("EncId");
        appUserId = extras.getString("AppUserID");
        mobile = extras.getString("Mobile");
        specDr = extras.getString("SpecDr");
        patientNameView = (TextView) findViewById(R.id.patientname);
        uhidView = (TextView) findViewById(R.id.uhid);
        firstRadio = (RadioButton)findViewById(R.id.radio1);
        bedNoView = (TextView) findViewById(R.id.bedno);
        saveButton = (Button)findViewById(R.id.Save_Button);
        drNameView1 = (TextView) findViewById(R.id.DrName);
        clearButton = (Button)findViewById(R.id.Clear_Button);
        // Bolds only the "Dr." prefix. For specDr "ABC" the HTML is "<b> Dr.  </b>ABC". A null
        // specDr shows as the text "null".
        String textToBold="<b> Dr.  </b>";
        String textType =  textToBold + specDr;
        drNameView1.setText(Html.fromHtml(textType));
        typeGroup = (RadioGroup)findViewById(R.id.RGType);
        reasonEditText = (EditText) findViewById(R.id.etReferralReason);
        RadioButton secondRadio = (RadioButton)findViewById(R.id.radio3);
        drNameView = (AutoCompleteTextView)findViewById(R.id.autoTVdr);
        // genderCode must be non-null here; any value other than "M", including "F" or an empty
        // string, shows as "Female".
        gender = genderCode.equals("M") ? "Male" : "Female";
        micImage=(ImageView)findViewById(R.id.img_mike);
        patientNameView.setText(patientName);
        ageSexView=(TextView)findViewById(R.id.ageorsex);
        // Age and gender are joined with a slash: age "45" with code "M" shows "45/Male".
        ageSexView.setText(age + "/" + gender);
        bedNoView.setText(bedNo);
        uhidView.setText(uhid);

        // Only the last entry's values survive the loop: serviceUrl takes its service URL and
        // locationId its location id. If the list is empty, both fields stay null.
        List list = ConfigLoader.loadAll(this);
        if (list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                ((ApiConfig) list.get(i)).getHospitalId();
                serviceUrl = ((ApiConfig) list.get(i)).getBaseUrl();
                locationId = ((ApiConfig) list.get(i)).getHospitalId();


            }
        }

        //header and footer
        View header = findViewById(R.id.hp2);
        View footer = findViewById(R.id.fp2);
        //Footer Initialisation
        homeButton = (ImageButton) footer.findViewById(R.id.home);
        searchButton = (ImageButton) footer.findViewById(R.id.search);
        notificationButton = (ImageButton) footer.findViewById(R.id.notification);
        infoButton = (ImageButton) footer.findViewById(R.id.info);
        //Footer Color Change
        DrawableCompat.setTint(
                DrawableCompat.wrap(homeButton.getBackground()),
                Color.parseColor("#000000")
        );

        TextView hTextView = (TextView)header.findViewById(R.id.htext);
        hTextView.setText("Home >> IP Mgmt. >> Referral Request");

        headerImage=(ImageView)header.findViewById(R.id.header);

        // The header image is picked by the location id from the config. A code not listed here keeps the image set by the layout.
        if (locationId.equals("3")) {
            headerImage.setImageResource(R.mipmap.header_kochi);
        }else if (locationId.equals("4")) {
            headerImage.setImageResource(R.mipmap.header_kottakkal);
        }else if (locationId.equals("8")) {
            headerImage.setImageResource(R.mipmap.header_kannur);
        }else if (locationId.equals("5")) {
            headerImage.setImageResource(R.mipmap.header_calicut);
        }else if (locationId.equals("24")) {
            headerImage.setImageResource(R.mipmap.header_rv);
        }else if (locationId.equals("11")) {
            headerImage.setImageResource(R.mipmap.header_prime);
        }else if (locationId.equals("12")) {
            headerImage.setImageResource(R.mipmap.header_mother);
        }else if (locationId.equals("2")) {
            headerImage.setImageResource(R.mipmap.header_adar);
        }else if (locationId.equals("9")) {
            headerImage.setImageResource(R.mipmap.header_white);
        }else if (locationId.equals("3")) {
            headerImage.setImageResource(R.mipmap.header_uat);
        }else if (locationId.equals("7")) {
            headerImage.setImageResource(R.mipmap.header_cmi);
        }



        // The method name is appended directly to the base URL, so the base must end with a
        // separator: base "X/" gives "X/SpecialityMastersMethod".
        new ReferralSpecialtyTask(this).execute(new String[]{serviceUrl + "SpecialityMastersMethod"});

        // Logs the list size right after the task is started, while the adapter is built over this
        // same list.
        Log.d("ListitemsCount", String.valueOf(specialityList.size()));
        ArrayAdapter<String> speclistadapter = new ArrayAdapter<String>( this,
                android.R.layout.simple_dropdown_item_1line, specialityList);
        specialityView = (AutoCompleteTextView) findViewById(R.id.autoTVspec);
        // Suggestions appear only after two characters are typed in the speciality field.
        specialityView.setThreshold(2);
        Log.d("test","0");
        specialityView.setAdapter(speclistadapter);
        Log.d("test","1");

        // Each listener below is built with this activity instance and is attached before onCreate
        // returns.
        specialityView.setOnClickListener(new DropDownClickListener3(this));

        specialityView.setOnItemClickListener(new IpSpecialityItemClickListener(this));

        micImage.setOnClickListener(new ReferralRequestClickListener2(this));



        clearButton.setOnClickListener(new ClearFormClickListener(this));

        // The save listener gets this activity as well and is attached in the same way as the
        // clear listener.
        saveButton.setOnClickListener(new ReferralRequestSubmitListener(this));




    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT: {
                if (resultCode == RESULT_OK && null != data) {
                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // Takes the first entry of the recognizer's result list and ignores the other
                    // candidates.
                    speechResult=result.get(0).toString();
                    {
                   String oldReason=reasonEditText.getText().toString();
                        // Appends with a leading space: existing reason "fever" plus speech
                        // "cough" gives "fever cough", and an empty reason gives " cough".
                        reasonEditText.setText(oldReason+" "+speechResult);
                    }
                }
                break;
            }

        }
    }
    /**
     * Replaces the default back behaviour without calling super. It reopens IP_PatientMenuActivity
     * with the fifteen patient and session extras this screen received.
     */
    public void onBackPressed() {
        Intent intent = new Intent(
                getApplicationContext(),
                IP_PatientMenuActivity.class);
        intent.putExtra("Patient_Name", patientName);
        intent.putExtra("Age", age);
        // Passes the raw gender code, not the expanded word, matching the "Gender" extra this
        // screen read.
        intent.putExtra("Gender", genderCode);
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
        intent.putExtra("SpecDr", specDr);
        intent.putExtra("RegId", regId);
        startActivity(intent);
        // The slide animation is set right after startActivity so it applies to this transition;
        // finish then removes the form from the back stack.
        overridePendingTransition(R.anim.slid_from_left, R.anim.slid_to_right);
        finish();
    }

}
