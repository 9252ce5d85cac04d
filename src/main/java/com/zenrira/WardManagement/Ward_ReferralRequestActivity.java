/*
 * Runs the screen where a ward doctor files a referral request for one patient. onCreate reads
 * patient and user context from the launching intent's extras and shows it. It takes the server
 * base URL and location id from the last stored API config, picks the header image from the
 * location id, starts a task that fetches specialities, and hands this activity to listener
 * objects for the form's fields and buttons. Speech recognition results come back through
 * onActivityResult and are appended to the referral reason. Back and footer navigation build fresh
 * intents that carry the context forward.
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

import com.zenrira.FirstActivity_Doctors;
import com.zenrira.InfoActivity;
import com.zenrira.R;
import com.zenrira.ValueHolder2;
import com.zenrira.model.ApiConfig;
import com.zenrira.helper.ActivityHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import data.config.ConfigLoader;

public class Ward_ReferralRequestActivity extends Activity {
    public TextView patientNameView, uhidView, bedNoView, doctorNameView;
    public TextView ageSexView, specialityView;
    /**
     * priorityText starts as an empty string while the other strings here start as null until
     * something assigns them.
     */
    String doctorText, specialityText, priorityText = "", notesText, referDoctorId;
    TextView dialogMessageText;
    EditText referralReasonInput;
    Button  saveButton, clearButton;
    String specialityId;
    String firstName;
    String specialistDoctor;
    String patientName, patientAge, uhidValue, bedNumber, patientGender;
    public String genderLabel;
    int priorityCode;

    /**
     * All of these are filled from the launching intent's extras in onCreate. They are passed on
     * again when the user navigates away.
     */
    String employeeId, doctorId, userId, encounterNo,encounterId,registrationId, appUserId, mobileNumber;
    public AutoCompleteTextView specialityInput, doctorInput;
    /**
     * Backing list for the speciality dropdown adapter, so anything added to it is what the
     * adapter can offer.
     */
    List specialityItems = new ArrayList();
    List doctorItems = new ArrayList();
    ImageView headerImage, micImage;
    public String locationId;
    public String baseUrl;
    ActivityHelper dataHelper;
    String speechResult;
    public ImageButton homeButton, searchButton, notificationButton, infoButton;
    RadioButton primaryRadio;
    ValueHolder2 selectedSpeciality = null;

    RadioGroup typeGroup;
    int typeIndex;
    String pendingRequest = ""; // empty string not null.
    List specialityValues = new ArrayList();
    List doctorIds = new ArrayList();
    public static Dialog sharedDialog;
    static Button dialogCancelButton, dialogOkButton;
    /**
     * Request code that routes the recogniser's result to the speech branch of onActivityResult.
     */
    private static final int SPEECH_REQUEST_CODE = 100;  /* COMPUTER VOICE RECOGNITION*/


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral_request);
        Intent intent = getIntent();
        // The launching intent must carry extras. Every b.getString call below reads from this
        // bundle.
        Bundle b = intent.getExtras();
        dataHelper =  new ActivityHelper(this);
        employeeId = b.getString("Employee_ID");
        firstName = b.getString("FirstName");
        doctorId = b.getString("DoctorID");
        userId = b.getString("UserID");
        patientName = b.getString("Patient_Name");
        patientAge = b.getString("Age");
        patientGender = b.getString("Gender");
        uhidValue = b.getString("Uhid");
        bedNumber = b.getString("Bed_No");
        encounterNo = b.getString("EncNo");
        registrationId = b.getString("RegId");
        encounterId = b.getString("EncId");
        appUserId = b.getString("AppUserID");
        mobileNumber = b.getString("Mobile");
        specialistDoctor = b.getString("SpecDr");
        patientNameView = (TextView) findViewById(R.id.patientname);
        uhidView = (TextView) findViewById(R.id.uhid);
        primaryRadio   = (RadioButton)findViewById(R.id.radio1);
        bedNoView = (TextView) findViewById(R.id.bedno);
        saveButton = (Button) findViewById(R.id.Save_Button);
        doctorNameView = (TextView) findViewById(R.id.DrName);
        clearButton = (Button) findViewById(R.id.Clear_Button);
        // Builds the label as a bold "Dr." prefix followed by the specialist name. A missing
        // SpecDr extra appends the text "null".
        StringBuilder stringBuilder2 = new StringBuilder("<b> Dr.  </b>");
        stringBuilder2.append(specialistDoctor);
        doctorNameView.setText(Html.fromHtml(stringBuilder2.toString()));

        typeGroup     = (RadioGroup)findViewById(R.id.RGType);
        referralReasonInput   = (EditText) findViewById(R.id.etReferralReason);
        RadioButton radiobtn3 = (RadioButton) findViewById(R.id.radio3);

        doctorInput     = (AutoCompleteTextView) findViewById(R.id.autoTVdr);
        // Requires a Gender extra. Only the exact value "M" gives "Male", and every other value,
        // such as "F" or "m", is labelled "Female".
        if (patientGender.equals("M")) {
            genderLabel = "Male";
        } else {
            genderLabel = "Female";
        }
        micImage = (ImageView) findViewById(R.id.img_mike);

        patientNameView.setText(patientName);
        ageSexView = (TextView) findViewById(R.id.ageorsex);
        // Shows age and gender joined by a slash, e.g. age "45" and gender "M" give "45/Male".
        StringBuilder stringBuilder4 = new StringBuilder();
        stringBuilder4.append(patientAge);
        stringBuilder4.append("/");
        stringBuilder4.append(genderLabel);
        ageSexView.setText(stringBuilder4.toString());
        bedNoView.setText(bedNumber);
        uhidView.setText(uhidValue);

        // Each pass overwrites baseUrl and locationId, so only the last stored config counts.
        // With no stored config, locationId stays null and the header check below throws.
        ArrayList items = ConfigLoader.loadAll(this);
        if (items.size() != 0) {
            for (int i = 0; i < items.size(); i++) {
                ApiConfig config = (ApiConfig) items.get(i);
                // The hospital name is read and its value discarded. Only the base URL and
                // hospital id are kept.
                config.getHospitalName();
                baseUrl = ((ApiConfig) items.get(i)).getBaseUrl();
                locationId = ((ApiConfig) items.get(i)).getHospitalId();
            }
        }

        View headerFragment = findViewById(R.id.hp2);
        View footerFragment = findViewById(R.id.fp2);
        homeButton = (ImageButton) footerFragment.findViewById(R.id.home);
        searchButton = (ImageButton) footerFragment.findViewById(R.id.search);
        notificationButton = (ImageButton) footerFragment.findViewById(R.id.notification);
        infoButton = (ImageButton) footerFragment.findViewById(R.id.info);

        TextView headerText = (TextView) headerFragment.findViewById(R.id.htext);
        // Tints the home button black when the screen opens, which matches the unselected colour
        // that footerClick uses.
        Drawable homeButtonDrawable = DrawableCompat.wrap(homeButton.getBackground());
        DrawableCompat.setTint(homeButtonDrawable, Color.parseColor("#000000"));
        headerText.setText("Home >> Ward Mgmt. >> Referral Request");
        headerImage = (ImageView) headerFragment.findViewById(R.id.header);

        // Chooses the header image from locationId, which comes from the last stored config. An id
        // matching none of the branches leaves the header image as the layout sets it.
        if(locationId.equals("3")) {
            headerImage.setImageResource(R.mipmap.header_kochi);
        } else if(locationId.equals("4")) {
            headerImage.setImageResource(R.mipmap.header_kottakkal);

        } else if(locationId.equals("8")) {
            headerImage.setImageResource(R.mipmap.header_kannur);

        } else if(locationId.equals("5")) {
            headerImage.setImageResource(R.mipmap.header_calicut);

        } else if(locationId.equals("24")) {
            headerImage.setImageResource(R.mipmap.header_rv);

        } else if(locationId.equals("11")) {
            headerImage.setImageResource(R.mipmap.header_prime);

        } else if(locationId.equals("12")) {
            headerImage.setImageResource(R.mipmap.header_mother);

        } else if(locationId.equals("2")) {
            headerImage.setImageResource(R.mipmap.header_adar);

        } else if(locationId.equals("9")) {
            headerImage.setImageResource(R.mipmap.header_white);

        } else if(locationId.equals("3")) {
            headerImage.setImageResource(R.mipmap.header_uat);

        } else if(locationId.equals("7")) {
            headerImage.setImageResource(R.mipmap.header_cmi);
        }

        //Get the List for Speciality AutoCompletetext
        ReferralSpecialtiesTask specialtiesTask = new ReferralSpecialtiesTask(this);
        // The request URL is baseUrl with the method name appended directly, so baseUrl must end
        // with whatever separator the server expects. The task receives this activity as well as
        // the URL.
        specialtiesTask.execute(new String[]{new StringBuilder("").append(baseUrl).append("SpecialityMastersMethod").toString()});
        // Logs the list size at the moment right after the task is started.
        Log.d("ListitemsCount", String.valueOf(specialityItems.size()));

        //now we populate the results into an arrayAdapter
        ArrayAdapter<String> specialityAdapter = new ArrayAdapter<>
                (this, android.R.layout.simple_dropdown_item_1line, specialityItems);
        //set the adapter to the autoCompleteTextView
        specialityInput = (AutoCompleteTextView) findViewById(R.id.autoTVspec);
        // The dropdown offers suggestions only after at least two characters are typed.
        specialityInput.setThreshold(2);
        Log.d("test", "0");
        specialityInput.setAdapter(specialityAdapter);
        Log.d("test", "1");
        // Every listener object is constructed with this activity, which gives it access to the
        // fields and views above.
        specialityInput.setOnClickListener(new ReferralDropdownClickListener(this));
        specialityInput.setOnItemClickListener(new SpecialityItemClickListener(this));
        micImage.setOnClickListener(new ReferralExitListener(this));
        clearButton.setOnClickListener(new ResetFormListener(this));
        saveButton.setOnClickListener(new SubmitReferralListener(this));
    }

    //Speech to Text
    static void startSpeechRecognition(Ward_ReferralRequestActivity activity) {

        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, activity.getString(R.string.speech_prompt));
        try {
            activity.startActivityForResult(intent, SPEECH_REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity,
                    activity.getString(R.string.speech_not_supported),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String master, txt = "";
        switch (requestCode) {
            case SPEECH_REQUEST_CODE: {
                // A cancelled or failed recognition, or a null result intent, leaves the reason
                // field unchanged.
                if (resultCode == RESULT_OK && null != data) {
                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // Only the first recognition hypothesis is used.
                    speechResult = result.get(0).toString();
                    master = referralReasonInput.getText().toString();
                    // Appends the spoken text after a space. For example, "fever" plus the speech
                    // "since two days" gives "fever since two days". An empty field gives " since
                    // two days", with a leading space.
                    txt=master+" "+speechResult;
                    referralReasonInput.setText(txt);
                }
                break;
            }
        }
    }

    /**
     * Handles taps on the footer buttons. Home and Info leave this screen; Search and Notification
     * only change which button is highlighted.
     */
    public void footerClick(View header) {
        int viewId = header.getId();
        switch (viewId) {
            case R.id.home: {
                // Forwards only the six user-level extras, not the patient ones. finish() removes
                // this screen from the back stack.
                Intent authIntent = new Intent(getApplicationContext(), FirstActivity_Doctors.class);
                authIntent.putExtra("FirstName", firstName);
                authIntent.putExtra("Employee_ID", employeeId);
                authIntent.putExtra("DoctorID", doctorId);
                authIntent.putExtra("UserID", userId);
                authIntent.putExtra("AppUserID", appUserId);
                authIntent.putExtra("Mobile", mobileNumber);
                startActivity(authIntent);
                finish();
                break;
            }
            case R.id.search: {
                // Highlights the tapped button in blue (#134D92) and resets the other three to
                // black. Notification does the same for itself.
                Drawable homeButtonDr = DrawableCompat.wrap(homeButton.getBackground());
                DrawableCompat.setTint(homeButtonDr, Color.parseColor("#000000"));
                Drawable searchButtonDr = DrawableCompat.wrap(searchButton.getBackground());
                DrawableCompat.setTint(searchButtonDr, Color.parseColor("#134D92"));

                Drawable notifButtonDr = DrawableCompat.wrap(notificationButton.getBackground());
                DrawableCompat.setTint(notifButtonDr, Color.parseColor("#000000"));

                Drawable infoButtonDr = DrawableCompat.wrap(infoButton.getBackground());
                DrawableCompat.setTint(infoButtonDr, Color.parseColor("#000000"));

                break;
            }
            case R.id.notification: {
                Drawable homeButtonDr = DrawableCompat.wrap(homeButton.getBackground());
                DrawableCompat.setTint(homeButtonDr, Color.parseColor("#000000"));

                Drawable searchButtonDr = DrawableCompat.wrap(searchButton.getBackground());
                DrawableCompat.setTint(searchButtonDr, Color.parseColor("#000000"));

                Drawable notifButtonDr = DrawableCompat.wrap(notificationButton.getBackground());
                DrawableCompat.setTint(notifButtonDr, Color.parseColor("#134D92"));

                Drawable infoButtonDr = DrawableCompat.wrap(infoButton.getBackground());
                DrawableCompat.setTint(infoButtonDr, Color.parseColor("#000000"));
                break;
            }
            case R.id.imageview: {
                break;
            }
            case R.id.info: {
                Intent authIntent = new Intent(getApplicationContext(), InfoActivity.class);
                authIntent.putExtra("FirstName", firstName);
                authIntent.putExtra("Employee_ID", employeeId);
                authIntent.putExtra("DoctorID", doctorId);
                authIntent.putExtra("UserID", userId);
                authIntent.putExtra("AppUserID", appUserId);
                authIntent.putExtra("Mobile", mobileNumber);
                startActivity(authIntent);
                finish();
                break;
            }
            // Any view id not listed above throws, so each view wired to this handler needs a case
            // here.
            default:
                throw new RuntimeException("Unknow button ID");
        }
    }

    @Override
    public void onBackPressed() {
        // Returns to the patient menu and forwards all fifteen extras that onCreate read, under
        // the same keys. This lets the menu rebuild its patient context. The slide animation is
        // set before finish() closes this screen.
        Intent intent = new Intent(getApplicationContext(), WardMngment_PatientMenuActivity.class);
        intent.putExtra("Patient_Name", patientName);
        intent.putExtra("Age", patientAge);
        intent.putExtra("Gender", patientGender);
        intent.putExtra("Uhid", uhidValue);
        intent.putExtra("Bed_No", bedNumber);
        intent.putExtra("Employee_ID", employeeId);
        intent.putExtra("FirstName", firstName);
        intent.putExtra("DoctorID", doctorId);
        intent.putExtra("UserID", userId);
        intent.putExtra("EncNo", encounterNo);
        intent.putExtra("EncId", encounterId);
        intent.putExtra("AppUserID", appUserId);
        intent.putExtra("Mobile", mobileNumber);
        intent.putExtra("SpecDr", specialistDoctor);
        intent.putExtra("RegId", registrationId);
        startActivity(intent);
        overridePendingTransition(R.anim.slid_from_left, R.anim.slid_to_right);
        finish();
    }

    // Reads the whole stream into one string, dropping line breaks.
    static String readStreamText(Ward_ReferralRequestActivity activity, InputStream inputStream) {
        String outStr;
        BufferedReader in = null;
        StringBuffer content = new StringBuffer();
        try {
            in = new BufferedReader(new InputStreamReader(inputStream));
            while (true) {
                String line = in.readLine();
                if (line == null) {
                    break;
                }
                // readLine strips line terminators, so lines "ab" and "cd" become "abcd".
                content.append(line);
            }
        } catch (IOException e) {
            // On a read error, the exception is printed and whatever text was read up to that
            // point is still returned.
            e.printStackTrace();
        } finally {
            // Closing the reader also closes the wrapped input stream. A failure to close is only
            // printed.
            if (in != null)
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        outStr = content.toString();
        return outStr;
    }

    // Reads the whole stream into one string, dropping line breaks.
    static String readStreamLines(Ward_ReferralRequestActivity activity, InputStream instream) {
        String outStr;
        BufferedReader in = null;
        StringBuffer content = new StringBuffer();
        try {
            in = new BufferedReader(new InputStreamReader(instream));
            String line = "";
            // Behaves the same as readStreamText. For example, lines "ab" and "cd" give "abcd",
            // and an empty stream gives an empty string.
            while ((line = in.readLine()) != null) {
                content.append(line);
            }
        } catch (IOException e) {
            // A read error is printed, and the text collected before the error is returned.
            e.printStackTrace();
        } finally {
            // The reader stays null only if building it threw, so the stream is closed only when
            // wrapping succeeded.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        outStr = content.toString();
        return outStr;
    }

}
