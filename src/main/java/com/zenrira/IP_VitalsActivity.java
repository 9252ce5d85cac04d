/*
 * Runs the inpatient vitals entry screen. onCreate takes patient, encounter and user details from
 * the launching intent's extras and binds the header, patient strip, vitals inputs and footer. It
 * picks a header image from the hospital code in the loaded API config and pre-fills the date and
 * time views with the current moment. Input handling is delegated to listener classes that receive
 * this activity: weight focus changes, pain score selection and touches, date and time taps, and
 * saving. The footer and the back button leave the screen by starting another activity with the
 * same identifiers and finishing this one.
 */
package com.zenrira;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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

import com.zenrira.helper.ActivityHelper;
import com.zenrira.model.ApiConfig;

import data.config.ConfigLoader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class IP_VitalsActivity extends Activity {
    ActivityHelper helper;
    ImageView headerImage;
    public ImageButton homeButton;
    public ImageButton searchButton;
    public ImageButton notificationButton;
    public ImageButton infoButton;
    public TextView patientNameView;
    public TextView ageOrSexView;
    public TextView uhidView;
    public TextView bedNoView;
    public TextView drName;
    /**
     * Static, so one view pair is shared by all instances and replaced on each onCreate; other
     * classes can reach it without a reference to the activity.
     */
    public static TextView datePicker;
    public static TextView timePicker;
    EditText height;
    EditText weight;
    EditText spo2;
    EditText temperature;
    EditText respiration;
    EditText pulse;
    EditText bpSystolic;
    EditText bpDiastolic;
    public TextView messageView;
    public TextView bmiView;
    public TextView bmiRangeView;
    Button saveButton;
    Spinner painScoreSpinner;
    String content, patientName, age, gender, employeeId, firstName, doctorId, userId, bedNo,
            appUserId, mobile, encNo, encId, uhid, regId;
    public String specDr, genderLabel, baseUrl, hospitalCode;
    String dateText, timeText, timeInput, dateDMY,
            timeHMS, dateInput, shiftedTime, spo2Text, remarksSaved,
            errorText, respirationText, pulseText;
    String vitalsDateTime;
    String heightText, weightText, temperatureText, systolicText, diastolicText, painScoreText, tag;
    /**
     * Set by onUserInteraction and never cleared in this class.
     */
    boolean userInteracted;
    boolean painScoreTouched;
    String spinnerHint = "SpinnerHint";
    int bmi;
    String pendingRequest = "";
    public static Dialog dialog;
    static Button cancelButton;
    static Button okButton;

    /**
     * Replaced in onCreate, so the displayed date and time come from when the screen was created,
     * not from field initialisation.
     */
    Calendar calendar = Calendar.getInstance();
    /**
     * Built during field initialisation with this activity, before onCreate has bound any views,
     * and attached to the pain score spinner in onCreate.
     */
    SpinnerAdapter painScoreAdapter = new PainScoreAdapter4(this);
    private AdapterView.OnItemSelectedListener painScoreSelectedListener = new VitalsSelectionListener2(this);
    private View.OnTouchListener spinnerTouchListener = new VitalsTouchListener4(this);

    SimpleDateFormat dateFormat;
    SimpleDateFormat timeFormat;
    float heightMetres;
    float weightKg;
    double heightM, bsa;

    // Reads the whole stream into one string, line breaks dropped
    static String readStream(IP_VitalsActivity activity, InputStream in) {
        BufferedReader reader = null;
        StringBuffer response = new StringBuffer();
        // On an IOException the text read so far is returned, which may be empty, so callers
        // cannot tell a partial read from a complete one.
        try {
            reader = new BufferedReader(new InputStreamReader(in));
            String line;
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The reader is closed in finally whether or not reading failed, and closing it also
            // closes the wrapped stream.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return response.toString();
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // The framework calls this before dispatching each touch, key or trackball event, and the
        // flag stays true from then on.
        userInteracted = true;
    }

    /**
     * Handles footer taps by view id. Home and info start their screens with the six user extras
     * and finish this one. Search and notification tint their own button blue and the other two
     * black, then leave the switch so the info button is blackened too. The image view id is
     * ignored, and any other id throws.
     */
    public void footerClick(View view) {

        switch (view.getId()) {

            case R.id.home: {

                Intent obj = new Intent(getApplicationContext(), FirstActivity_Doctors.class);
                obj.putExtra("FirstName", firstName);
                obj.putExtra("Employee_ID", employeeId);
                obj.putExtra("DoctorID", doctorId);
                obj.putExtra("UserID", userId);
                obj.putExtra("AppUserID", appUserId);
                obj.putExtra("Mobile", mobile);
                startActivity(obj);
                this.finish();
                return;

            }
            case R.id.search: {
                Drawable successlBg12 = DrawableCompat.wrap(searchButton.getBackground());
                DrawableCompat.setTint(successlBg12, Color.parseColor("#134D92"));
                Drawable successlBg11 = DrawableCompat.wrap(homeButton.getBackground());

                DrawableCompat.setTint(successlBg11, Color.parseColor("#000000"));
                Drawable successlBg13 = DrawableCompat.wrap(notificationButton.getBackground());
                DrawableCompat.setTint(successlBg13, Color.parseColor("#000000"));
                break;
            }
            case R.id.notification: {
                Drawable successlBg11 = DrawableCompat.wrap(homeButton.getBackground());
                DrawableCompat.setTint(successlBg11, Color.parseColor("#000000"));
                Drawable successlBg12 = DrawableCompat.wrap(searchButton.getBackground());

                DrawableCompat.setTint(successlBg12, Color.parseColor("#000000"));
                Drawable successlBg13 = DrawableCompat.wrap(notificationButton.getBackground());
                DrawableCompat.setTint(successlBg13, Color.parseColor("#134D92"));
                break;
            }
            case R.id.info: {
                Intent obj = new Intent(getApplicationContext(), InfoActivity.class);
                obj.putExtra("FirstName", firstName);
                obj.putExtra("Employee_ID", employeeId);
                obj.putExtra("DoctorID", doctorId);
                obj.putExtra("UserID", userId);
                obj.putExtra("AppUserID", appUserId);
                obj.putExtra("Mobile", mobile);
                startActivity(obj);
                this.finish();
                return;
            }
            case R.id.imageview:
                return;
            default:
                // Any id not listed here, including a new view wired to this method, throws a
                // RuntimeException.
                throw new RuntimeException("Unknow button ID");
        }

        // Reached only through the breaks in the search and notification cases; the returning
        // cases skip it.
        Drawable successlBg14 = DrawableCompat.wrap(infoButton.getBackground());
        DrawableCompat.setTint(successlBg14, Color.parseColor("#000000"));


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_vitals);

        // The launching intent must carry extras, and every later getString reads from this
        // bundle; a missing key gives null.
        Bundle data = getIntent().getExtras();
        helper = new ActivityHelper(this);
        employeeId = data.getString("Employee_ID");
        firstName = data.getString("FirstName");
        doctorId = data.getString("DoctorID");
        userId = data.getString("UserID");
        encNo = data.getString("EncNo");
        encId = data.getString("EncId");
        regId = data.getString("RegId");
        patientName = data.getString("Patient_Name");
        age = data.getString("Age");
        gender = data.getString("Gender");
        uhid = data.getString("Uhid");
        bedNo = data.getString("Bed_No");
        data.getString("DrID");
        appUserId = data.getString("AppUserID");
        mobile = data.getString("Mobile");
        data.getString("PatientName");

        specDr = data.getString("SpecDr");


        patientNameView = (TextView) findViewById(R.id.patientname);
        uhidView = (TextView) findViewById(R.id.uhid);
        bedNoView = (TextView) findViewById(R.id.bedno);

        drName = (TextView) findViewById(R.id.DrName);

        datePicker = (TextView) findViewById(R.id.tvDatePicker);
        timePicker = (TextView) findViewById(R.id.tvTimePicker);
        height = (EditText) findViewById(R.id.etHeight);
        weight = (EditText) findViewById(R.id.etWeight);
        spo2 = (EditText) findViewById(R.id.etspo2);
        temperature = (EditText) findViewById(R.id.etTemperature);
        respiration = (EditText) findViewById(R.id.etRespiration);
        pulse = (EditText) findViewById(R.id.etPulse);
        bpSystolic = (EditText) findViewById(R.id.etBPSystolic);
        bpDiastolic = (EditText) findViewById(R.id.etBPDiastolic);
        saveButton = (Button) findViewById(R.id.SaveButton);

        // Only the exact string "M" gives "Male". Any other value, such as "F" or "m", is shown as
        // "Female", and gender must not be null.
        genderLabel = gender.equals("M") ? "Male" : "Female";
        ArrayList<ApiConfig> apiConfigs = ConfigLoader.loadAll(this);
        // Each pass overwrites baseUrl and hospitalCode, so with several configs the last one
        // wins; with none, both stay null.
        if (apiConfigs.size() != 0) {
            for (int i = 0; i < apiConfigs.size(); i++) {
                apiConfigs.get(i).getHospitalId();
                baseUrl = apiConfigs.get(i).getBaseUrl();
                hospitalCode = apiConfigs.get(i).getHospitalId();
            }
        }

        View v2 = findViewById(R.id.hp2);
        View v3 = findViewById(R.id.fp2);


        // The footer buttons and the header text are found inside the fp2 and hp2 views, so these
        // lookups are scoped to those subtrees.
        homeButton = (ImageButton) v3.findViewById(R.id.home);
        searchButton = (ImageButton) v3.findViewById(R.id.search);
        notificationButton = (ImageButton) v3.findViewById(R.id.notification);
        infoButton = (ImageButton) v3.findViewById(R.id.info);
        TextView tv2 = (TextView) v2.findViewById(R.id.htext);
        // Home starts tinted black; footerClick later retints the buttons when search or
        // notification is tapped.
        Drawable successlBg = DrawableCompat.wrap(homeButton.getBackground());
        DrawableCompat.setTint(successlBg, Color.parseColor("#000000"));
        tv2.setText("Home >> IP Mgmt. >> Vitals");


        headerImage = (ImageView) v2.findViewById(R.id.header);
        // hospitalCode must be non-null here. A code that matches none of the branches leaves
        // whatever image the layout sets.
        if (hospitalCode.equals("3")) {

            headerImage.setImageResource(R.mipmap.header_kochi);

        } else if (hospitalCode.equals("4")) {

            headerImage.setImageResource(R.mipmap.header_kottakkal);

        } else if (hospitalCode.equals("8")) {

            headerImage.setImageResource(R.mipmap.header_kannur);

        } else if (hospitalCode.equals("5")) {

            headerImage.setImageResource(R.mipmap.header_calicut);

        } else if (hospitalCode.equals("24")) {

            headerImage.setImageResource(R.mipmap.header_rv);

        } else if (hospitalCode.equals("11")) {

            headerImage.setImageResource(R.mipmap.header_prime);

        } else if (hospitalCode.equals("12")) {

            headerImage.setImageResource(R.mipmap.header_mother);

        } else if (hospitalCode.equals("2")) {

            headerImage.setImageResource(R.mipmap.header_adar);

        } else if (hospitalCode.equals("9")) {

            headerImage.setImageResource(R.mipmap.header_white);

        } else if (hospitalCode.equals("3")) {

            headerImage.setImageResource(R.mipmap.header_uat);

        } else if (hospitalCode.equals("7")) {

            headerImage.setImageResource(R.mipmap.header_cmi);

        }

        patientNameView.setText(patientName);
        // Shows age and the gender label joined by a slash, for example "34/Male".
        ageOrSexView = (TextView) findViewById(R.id.ageorsex);
        drName = (TextView) findViewById(R.id.DrName);
        ageOrSexView.setText(age + "/" + genderLabel);
        uhidView.setText(uhid);
        bedNoView.setText(bedNo);
        // Html.fromHtml renders the "Dr." prefix in bold before the plain specialist name.
        String specDrStr = "<b> Dr.  </b>" + specDr;
        drName.setText(Html.fromHtml(specDrStr));


        calendar = Calendar.getInstance();
        // Formatter for Display
        dateFormat = new SimpleDateFormat("dd/MM/yyyy");

        // Time formatter for display
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        // Both strings are formatted from the same Calendar instant, so the date and time cannot
        // disagree across midnight.
        String currentDate = dateFormat.format(calendar.getTime());
        String currentTime = timeFormat.format(calendar.getTime());

        dateText = currentDate;
        // Seconds are always written as 00, so a current time of 09:07 is shown as "09:07:00".
        timeText = currentTime + ":00";

        datePicker.setText(dateText);
        timePicker.setText(timeText);

        // Focus changes on the weight input go to IpVitalsBmiFocusListener, which receives this
        // activity and so reaches its fields.
        weight.setOnFocusChangeListener(new IpVitalsBmiFocusListener(this));

        painScoreSpinner = (Spinner) findViewById(R.id.spinnerpainscore);
        painScoreSpinner.setAdapter(painScoreAdapter);
        // The selection and touch listeners were created at field initialisation, and both hold
        // this activity.
        painScoreSpinner.setOnItemSelectedListener(painScoreSelectedListener);
        painScoreSpinner.setOnTouchListener(spinnerTouchListener);
        // Date and time taps and the save button are handled by listeners that each receive this
        // activity, so all of them share its fields.
        datePicker.setOnClickListener(new VitalsDatePickerClickListener(this));
        timePicker.setOnClickListener(new TimePickerClickListener2(this));
        saveButton.setOnClickListener(new VitalsSubmitClickListener(this));

    }

    @Override
    public void onBackPressed() {

        // Back goes to IP_PatientMenuActivity with the patient, encounter, specialist and user
        // extras received in onCreate. It then plays a left slide transition and finishes this
        // activity so it is not left on the back stack.
        Intent previousIntent = new Intent(getApplicationContext(), IP_PatientMenuActivity.class);
        previousIntent.putExtra("Patient_Name", patientName);
        previousIntent.putExtra("Age", age);
        previousIntent.putExtra("Gender", gender);
        previousIntent.putExtra("Uhid", uhid);
        previousIntent.putExtra("Bed_No", bedNo);
        previousIntent.putExtra("Employee_ID", employeeId);
        previousIntent.putExtra("FirstName", firstName);
        previousIntent.putExtra("DoctorID", doctorId);
        previousIntent.putExtra("UserID", userId);
        previousIntent.putExtra("EncNo", encNo);
        previousIntent.putExtra("EncId", encId);
        previousIntent.putExtra("RegId", regId);
        previousIntent.putExtra("SpecDr", specDr);
        previousIntent.putExtra("AppUserID", appUserId);
        previousIntent.putExtra("Mobile", mobile);

        startActivity(previousIntent);
        overridePendingTransition(R.anim.slid_from_left, R.anim.slid_to_right);
        finish();
    }

}
