/*
 * Shows a screen where the vital signs of one ward patient are entered. onCreate reads the patient
 * and session values from the launching intent's extras, fills the header with patient details,
 * and sets the date and time views to the current moment. The BMI, pain-score, date, time and save
 * behaviour is handled by separate listener objects, each built with this activity. Because those
 * objects live in the same package, they can reach its package-visible and static fields, which
 * hold the screen's state. Going back, or tapping home or info in the footer, starts another
 * activity and finishes this one.
 */
package com.zenrira.WardManagement;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.zenrira.FirstActivity_Doctors;
import com.zenrira.InfoActivity;
import com.zenrira.R;
import com.zenrira.model.ApiConfig;
import com.zenrira.WardManagement.WardMngment_PatientMenuActivity;
import com.zenrira.WardManagement.BmiFocusListener;
import com.zenrira.WardManagement.DatePickerClickListener;
import com.zenrira.WardManagement.TimePickerClickListener;
import com.zenrira.WardManagement.VitalsSaveListener;
import com.zenrira.WardManagement.PainScaleAdapter;
import com.zenrira.WardManagement.SpinnerSelectionListener;
import com.zenrira.WardManagement.SpinnerTouchListener;
import com.zenrira.helper.ActivityHelper;
import data.config.ConfigLoader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class Ward_VitalsActivity extends Activity {
    Button saveButton;
    EditText heightField,weightField,pulseField,bpSystolicField,bpDiastolicField,respirationField,temperatureField,spo2Field;
    SimpleDateFormat dateFormat, timeFormat;
    Spinner painScoreSpinner;
    /**
     * Static, so one dialog reference is shared by every instance of this activity rather than
     * owned by a single screen.
     */
    public static Dialog dialog;

    String pendingRequest ="";
    String spinnerHint = "SpinnerHint";

    ActivityHelper sessionHelper;
    /**
     * Static, like the OK button below, so the value is shared across instances and any later
     * assignment replaces it for all of them.
     */
    static Button cancelButton;
    static Button okButton;
    Calendar calendar = Calendar.getInstance();
    /**
     * Built during field initialization, before onCreate runs, so the adapter gets the activity
     * before any of its views exist; onCreate later attaches it to the pain score spinner.
     */
    SpinnerAdapter painScoreAdapter = new PainScaleAdapter(Ward_VitalsActivity.this);
    /**
     * Both spinner listeners are also built at construction time, each with this activity, and are
     * attached to the spinner in onCreate.
     */
    private AdapterView.OnItemSelectedListener painScoreSelectedListener = new SpinnerSelectionListener(Ward_VitalsActivity.this);
    private View.OnTouchListener painScoreTouchListener = new SpinnerTouchListener(Ward_VitalsActivity.this);
    /**
     * Set true by onUserInteraction and never reset in this class, so after the first touch or key
     * press it stays true for the rest of this instance's life.
     */
    boolean userInteracted;
    boolean isPainScoreSelected = false;

    ImageView headerImage;
    public ImageButton homeButton, searchButton,notificationButton,infoButton;
    public TextView uhidText,ageOrSexText,infoText,bedNoText;
    /**
     * Static, so each new vitals screen overwrites these references in onCreate, and code holding
     * the class can reach the latest date and time views.
     */
    public static TextView datePickerText,timePickerText;
    public TextView doctorNameText,profileTV;
    public TextView patientNameText;
    String patientName, age, gender, bedNo,uhid,employeeId,firstName,doctorId,userId,encounterNo,encounterId,regId,currentDate,currentTime,
            appUserId,mobile,specialistDoctorName,ward,floor;
    public TextView bmiValueText,bmiRangeText;
    String heightText,weightText,temperatureText,respirationText,pulseText,systolicText,diastolicText,spo2Text,
            vitalDate,vitalTime,formattedVitalTime,painScore;
    float heightMeters,weightKg;
    int bmi;
    double bodySurfaceArea;
    boolean spinnerTouched;
    public String genderLabel,baseUrl,hospitalId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vitals);

        // Each value below is read by key from the intent extras, and a missing key gives null; if
        // the intent carries no extras at all, bundle is null and the first getString throws.
        Bundle bundle = getIntent().getExtras();
        sessionHelper = new ActivityHelper(this);
        employeeId = bundle.getString("Employee_ID");
        firstName = bundle.getString("FirstName");
        doctorId = bundle.getString("DoctorID");
        userId = bundle.getString("UserID");
        encounterNo = bundle.getString("EncNo");
        encounterId = bundle.getString("EncId");
        regId = bundle.getString("RegId");
        patientName = bundle.getString("Patient_Name");
        age = bundle.getString("Age");
        gender =bundle.getString("Gender");
        uhid = bundle.getString("Uhid");
        bedNo = bundle.getString("Bed_No");
        bundle.getString("DrID");
        ward = bundle.getString("ward");
        floor = bundle.getString("floor");
        appUserId = bundle.getString("AppUserID");
        mobile = bundle.getString("Mobile");
        bundle.getString("PatientName");
        specialistDoctorName = bundle.getString("SpecDr");


        patientNameText = (TextView)findViewById(R.id.patientname);
        uhidText = (TextView)findViewById(R.id.uhid);
        doctorNameText = (TextView)findViewById(R.id.DrName);
        bedNoText = (TextView)findViewById(R.id.bedno);

        datePickerText = (TextView)findViewById(R.id.tvDatePicker);
        timePickerText = (TextView)findViewById(R.id.tvTimePicker);

        heightField = (EditText) findViewById(R.id.etHeight);
        weightField = (EditText) findViewById(R.id.etWeight);
        spo2Field = (EditText) findViewById(R.id.etspo2);
        temperatureField = (EditText) findViewById(R.id.etTemperature);
        respirationField = (EditText) findViewById(R.id.etRespiration);
        pulseField = (EditText) findViewById(R.id.etPulse);
        bpSystolicField = (EditText) findViewById(R.id.etBPSystolic);
        bpDiastolicField = (EditText) findViewById(R.id.etBPDiastolic);

        saveButton = (Button)findViewById(R.id.SaveButton);


        // Any code other than exactly "M", such as "F" or "m", is shown as Female.
        if(gender.equals("M"))
            genderLabel = "Male";
        else
            genderLabel="Female";


        // After this loop, baseUrl and hospitalId hold the last entry's values. An empty list
        // leaves hospitalId null, and the equals call below then throws.
        ArrayList<ApiConfig> al = ConfigLoader.loadAll(this);
        if(al.size() != 0)
        {
            for(int i=0; i < al.size(); i++){
                al.get(i).getHospitalId();
                baseUrl = al.get(i).getBaseUrl();
                hospitalId = al.get(i).getHospitalId();
            }
        }
        View headerView = findViewById(R.id.hp2);
        View footerView = findViewById(R.id.fp2);



        homeButton = (ImageButton) footerView.findViewById(R.id.home);
        searchButton = (ImageButton) footerView.findViewById(R.id.search);
        notificationButton = (ImageButton) footerView.findViewById(R.id.notification);
        infoButton = (ImageButton) footerView.findViewById(R.id.info);

        String text = "Home >> Ward Mgmt. >> Vitals";
        // Only the home icon is tinted black at start; footerClick repaints all four icons when
        // search or notification is tapped.
        DrawableCompat.setTint(DrawableCompat.wrap(homeButton.getBackground()), Color.parseColor("#000000"));
        TextView headerText = (TextView) headerView.findViewById(R.id.htext);
        headerText.setText(text);

        headerImage = (ImageView) headerView.findViewById(R.id.header);
        // Each matching hospital id string picks its own header image; an id that matches no
        // branch leaves the image the layout already sets.
        if(hospitalId.equals("3"))
            headerImage.setImageResource(R.mipmap.header_kochi);
        else if(hospitalId.equals("4"))
            headerImage.setImageResource(R.mipmap.header_kottakkal);
        else if(hospitalId.equals("8"))
            headerImage.setImageResource(R.mipmap.header_kannur);
        else if(hospitalId.equals("5"))
            headerImage.setImageResource(R.mipmap.header_calicut);
        else if(hospitalId.equals("24"))
            headerImage.setImageResource(R.mipmap.header_rv);
        else if(hospitalId.equals("11"))
            headerImage.setImageResource(R.mipmap.header_prime);
        else if(hospitalId.equals("12"))
            headerImage.setImageResource(R.mipmap.header_mother);
        else if(hospitalId.equals("2"))
            headerImage.setImageResource(R.mipmap.header_adar);
        else if(hospitalId.equals("9"))
            headerImage.setImageResource(R.mipmap.header_white);
        else if(hospitalId.equals("3"))
            headerImage.setImageResource(R.mipmap.header_uat);
        else if(hospitalId.equals("7"))
            headerImage.setImageResource(R.mipmap.header_cmi);

        patientNameText.setText(patientName);
        ageOrSexText = (TextView) findViewById(R.id.ageorsex);
        doctorNameText = (TextView) findViewById(R.id.DrName);
        ageOrSexText.setText(age + "/" + genderLabel);

        uhidText.setText(uhid);
        bedNoText.setText(bedNo);
        // The Dr. prefix is bold HTML markup, which Html.fromHtml turns into styled text before it
        // is shown.
        String drName = "<b> Dr.  </b>"+specialistDoctorName;
        doctorNameText.setText(Html.fromHtml(drName));

        // Resets the calendar to the moment this screen is created, because the field initializer
        // ran earlier, when the instance was constructed.
        calendar = Calendar.getInstance();


        // Day and month are zero-padded, so the fifth day of the third month shows as 05/03
        // followed by the four-digit year.
        dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        // The hour of the day, as the time picker writes it; seconds are always written as ":00".
        SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm");
        currentDate = dateFormat.format(calendar.getTime());
        // At 2:05 in the afternoon this gives "14:05" plus ":00", which is "14:05:00".
        currentTime = hourFormat.format(calendar.getTime()) + ":00";


        datePickerText.setText(currentDate);
        timePickerText.setText(currentTime);


        // BMI handling runs when the weight field gains or loses focus, not on each keystroke, so
        // the value it uses is whatever the field holds at that moment.
        weightField.setOnFocusChangeListener(new BmiFocusListener(this));

        painScoreSpinner = (Spinner) findViewById(R.id.spinnerpainscore);
        painScoreSpinner.setAdapter(painScoreAdapter);
        painScoreSpinner.setOnItemSelectedListener(painScoreSelectedListener);
        painScoreSpinner.setOnTouchListener(painScoreTouchListener);

        datePickerText.setOnClickListener(new DatePickerClickListener(this));
        timePickerText.setOnClickListener(new TimePickerClickListener(this));
        // The date view, the time view and the save button each get a listener built with this
        // activity instead of an inline handler.
        saveButton.setOnClickListener(new VitalsSaveListener(this));


    }
    @Override
    public void onBackPressed() {

        // Rebuilds the patient menu's extras from the values this screen received, so the menu
        // reopens for the same patient, encounter and user.
        Intent intent = new Intent(getApplicationContext(), WardMngment_PatientMenuActivity.class);
        intent.putExtra("Patient_Name", patientName);
        intent.putExtra("Age", age);
        intent.putExtra("ward", ward);
        intent.putExtra("floor", floor);
        intent.putExtra("Gender", gender);
        intent.putExtra("Uhid", uhid);
        intent.putExtra("Bed_No", bedNo);
        intent.putExtra("Employee_ID", employeeId);
        intent.putExtra("FirstName", firstName);
        intent.putExtra("DoctorID", doctorId);
        intent.putExtra("UserID", userId);
        intent.putExtra("EncNo", encounterNo);
        intent.putExtra("EncId", encounterId);
        intent.putExtra("RegId", regId);
        intent.putExtra("SpecDr", specialistDoctorName);
        intent.putExtra("AppUserID", appUserId);
        intent.putExtra("Mobile", mobile);
        startActivity(intent);
        // Slides the screens from left to right, which reads as going back.
        overridePendingTransition(R.anim.slid_from_left, R.anim.slid_to_right);
        // Finishing removes this screen from the back stack, so going back from the menu does not
        // return to the vitals form.
        finish();
    }
    @Override
    public void onUserInteraction() {

        super.onUserInteraction();
        // Called by Android before touch, key and trackball events reach the window, so this flag
        // records that the user did something.
        userInteracted = true;
    }
    /**
     * Footer handler that switches on the id of the tapped view; home and info open a new screen,
     * while search and notification only recolor the icons.
     */
    public void footerClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.home:
                intent = new Intent(getApplicationContext(), FirstActivity_Doctors.class);
                intent.putExtra("FirstName", firstName);
                intent.putExtra("Employee_ID", employeeId);
                intent.putExtra("DoctorID", doctorId);
                intent.putExtra("UserID", userId);
                intent.putExtra("AppUserID", appUserId);
                // The home screen gets an empty mobile value instead of the one this screen
                // received.
                intent.putExtra("Mobile", "");
                startActivity(intent);
                finish();
                return;

            case R.id.search:
                // Marks search as selected by tinting it blue and the other three icons black; it
                // does not navigate anywhere.
                DrawableCompat.setTint(DrawableCompat.wrap(this.homeButton.getBackground()), Color
                        .parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(this.searchButton.getBackground()), Color
                        .parseColor("#134D92"));
                DrawableCompat.setTint(DrawableCompat.wrap(this.notificationButton.getBackground()), Color
                        .parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(this.infoButton.getBackground()), Color
                        .parseColor("#000000"));
                return;
            case R.id.notification:
                DrawableCompat.setTint(DrawableCompat.wrap(this.homeButton.getBackground()), Color
                        .parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(this.searchButton.getBackground()), Color
                        .parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(this.notificationButton.getBackground()), Color
                        .parseColor("#134D92"));
                DrawableCompat.setTint(DrawableCompat.wrap(this.infoButton.getBackground()), Color
                        .parseColor("#000000"));
                return;

            case R.id.info:
                intent = new Intent(getApplicationContext(), InfoActivity.class);
                intent.putExtra("FirstName", firstName);
                intent.putExtra("Employee_ID", employeeId);
                intent.putExtra("DoctorID", doctorId);
                intent.putExtra("UserID", userId);
                intent.putExtra("AppUserID", appUserId);
                intent.putExtra("Mobile", "");
                startActivity(intent);
                finish();
                return;
            // A tap on this view is accepted and does nothing.
            case R.id.imageview:
                return;
            default:
                // Any other view id throws, so a new view wired to this handler needs its own
                // case.
                throw new RuntimeException("Unknow button ID");
        }
    }
    /**
     * Reads the whole stream as text in the platform's default charset and returns it as one
     * string; the activity argument is not read in the body.
     */
    static String readStream(Ward_VitalsActivity activity, InputStream inputstream) {
        BufferedReader bufferedreader = null;
        String res;
        StringBuffer stringbuffer = new StringBuffer();
        try {

            bufferedreader = new BufferedReader(
                    new InputStreamReader(inputstream));
            String s;
            // readLine drops the line terminators, so the lines are joined with no separator: a
            // stream holding "a", a newline, then "b" returns "ab".
            while ((s = bufferedreader.readLine()) != null)
                stringbuffer.append(s);

        } catch (IOException ioexception) {
            // On a read error the stack trace is printed and the text read so far is returned
            // instead of an exception.
            ioexception.printStackTrace();
        } finally {
            try {
                // The reader is closed in the finally block on both success and failure; closing
                // it also closes the stream that was passed in.
                if (bufferedreader != null){
                    bufferedreader.close();
                }
            } catch (IOException ioexception1) {
                ioexception1.printStackTrace();
            }
        }
        res = stringbuffer.toString();

        return res;
    }
}
