/*
 * Shows an outpatient vitals entry screen for one patient. onCreate reads patient and user
 * identifiers from the launching intent's extras and fills the patient banner. It then picks a
 * hospital header image from the stored config and stamps the current date and time into the
 * picker texts. Finally it hands the weight field, pain score spinner, pickers and save button to
 * separate listener objects that each receive this activity. Back, and the footer's home and info
 * buttons, leave by starting another activity with the user identifiers as extras and finishing
 * this one.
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

import data.config.ConfigLoader;

import com.zenrira.helper.ActivityHelper;
import com.zenrira.model.ApiConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class OPMgmt_VitalsActivity extends Activity
{
    public static Dialog dialog;
    static Button primaryButton;
    static Button secondaryButton;
    /**
     * Static, so every new instance's onCreate replaces the picker texts held for the whole class,
     * and other classes can reach them without a reference to the activity.
     */
    public static TextView datePickerText;
    public static TextView timePickerText;

    String encId;
    String patientName, age, gender, uHID, bedNo;
    String evntNo;
    String response;
    String pendingRequest ="";
    String timeValue, weightValue, temperatureValue, respirationValue, pulseValue, bpSystolicValue, bpDiastolicValue, spo2Value;
    String painScore, vitalsTime, selectedValue, adjustedTime;
    double scoreValue;
    float heightInMeters, weightInKg;
    TextView bmiTextView, bmiRangeTextView, messageText;
    boolean spinnerTouched;
    String urlPainscoreDetails;
    String pendingValue;
    String spinnerHint ="SpinnerHint";
    ActivityHelper helper;

    public TextView tvPatientName, patientNameView;
    public TextView tvPatientName1, uhidView;
    public TextView tvDrName;
    public TextView ageOrSexView, drNameView,bedOrMobView;
    EditText etHeight;
    EditText etWeight;
    EditText etTemperature;
    EditText etRespiration;
    EditText etPulse;
    EditText etBPSystolic;
    EditText etBPDiastolic;
    Spinner SpinnerPainscore;
    EditText spo2;
    float percentage;
    float bmiValue;
    double bmi;
    int unhideDate;
    ImageView header;
    public String hId;
    public String hospitalName;
    String employeeId;
    String firstName;
    String appUserId;
    String drId;
    String userId;
    String encNo;
    String oldEncNo;
    String mob;
    String evntId;
    String drName;
    String bedOrmob;
    String dateValue;
    String urlBackBtnClick;
    String urlSubmit;
    String message;
    String rgId;
    public String sex;
    public String specialistDr;
    Button saveBtn;
    String dateForParsing;
    String timeForParsing;
    Calendar calendar;
    SimpleDateFormat dateFormat;
    SimpleDateFormat timeFormat;
    boolean doubleBackToExitPressedOnce;
    /**
     * Set by onUserInteraction on the first touch, key or trackball event; nothing shown here
     * clears it again.
     */
    boolean userInteracted;

    //footer
    public ImageButton home,
            search,
            notification,
            info;

    SpinnerAdapter painScoreAdapter;
    private AdapterView.OnItemSelectedListener painScoreSelectedListener;
    private View.OnTouchListener painScoreTouchListener;

    /**
     * The adapter and listeners are built here with a reference to this activity before any view
     * exists. They are only attached to the spinner in onCreate, after setContentView has created
     * it.
     */
    public OPMgmt_VitalsActivity() {
        Calendar.getInstance();
        painScoreAdapter = new PainScoreAdapter2(this);
        painScoreSelectedListener = new VitalsSpinnerListener(this);
        painScoreTouchListener = new VitalsTouchListener2(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vitals);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();

        helper = new ActivityHelper(this);

        // Every value comes from the launching intent. getExtras returns null when no extras were
        // sent, and this first getString would then throw, so callers must supply the bundle.
        employeeId = extras.getString("Employee_ID");
        firstName = extras.getString("FirstName");
        drId = extras.getString("DoctorID");
        userId = extras.getString("UserID");
        encNo = extras.getString("EncNo");
        encId = extras.getString("EncId");
        patientName = extras.getString("Patient_Name");
        age = extras.getString("Age");
        gender = extras.getString("Gender");
        uHID = extras.getString("Uhid");
        bedNo = extras.getString("Bed_No");
        extras.getString("DrID");
        appUserId = extras.getString("AppUserID");
        mob = extras.getString("Mobile");
        rgId = extras.getString("RegId");
        specialistDr = extras.getString("SpecDr");

        patientNameView = (TextView) findViewById(R.id.patientname);
        uhidView = (TextView) findViewById(R.id.uhid);
        findViewById(R.id.bedno);
        spo2 = (EditText) findViewById(R.id.etspo2);
        findViewById(R.id.DrName);
        datePickerText = (TextView) findViewById(R.id.tvDatePicker);
        timePickerText = (TextView) findViewById(R.id.tvTimePicker);
        etHeight = (EditText) findViewById(R.id.etHeight);
        etWeight = (EditText) findViewById(R.id.etWeight);
        etTemperature = (EditText) findViewById(R.id.etTemperature);
        etRespiration = (EditText) findViewById(R.id.etRespiration);
        etPulse = (EditText) findViewById(R.id.etPulse);
        etBPSystolic = (EditText) findViewById(R.id.etBPSystolic);
        etBPDiastolic = (EditText) findViewById(R.id.etBPDiastolic);
        saveBtn = (Button) findViewById(R.id.SaveButton);


        // Any Gender other than exactly "M", for example "F", "m" or "", is shown as Female. A
        // null Gender throws here.
        if (gender.equals("M")){
            sex = "Male";
        }else {
            sex = "Female";
        }

        // When several configs are stored, each pass overwrites hospitalName and hId, so the last
        // entry wins. With an empty list hId stays null and the header check below throws.
        ArrayList<ApiConfig> arrayList = ConfigLoader.loadAll(this);
        if (arrayList.size() != 0) {
            for (int i = 0; i < arrayList.size(); i++) {
                ApiConfig apiConfig = arrayList.get(i);
                apiConfig.getHospitalId();
                // hospitalName receives the config's base URL, not a display name.
                hospitalName = arrayList.get(i).getBaseUrl();
                hId = arrayList.get(i).getHospitalId();
            }
        }

        //header footer
        View hp2 = findViewById(R.id.hp2);
        View fp2 = findViewById(R.id.fp2);

        home=(ImageButton)fp2.findViewById(R.id.home);
        search=(ImageButton)fp2.findViewById(R.id.search);
        notification=(ImageButton)fp2.findViewById(R.id.notification);
        info=(ImageButton)fp2.findViewById(R.id.info);

        // Home starts tinted black; footerClick later retints the footer icons.
        DrawableCompat.setTint(DrawableCompat.wrap(home.getBackground()), Color.parseColor("#000000"));
        TextView textViewHeader = (TextView) hp2.findViewById(R.id.htext);
        String str="Home >> OP Mgmt. >> Vitals";
        textViewHeader.setText(str);

        header = (ImageView) hp2.findViewById(R.id.header);

        // Chooses the header banner by hospital id. An id that matches no branch leaves whatever
        // image the layout supplies.
        if (hId.equals("3")) {
            header.setImageResource(R.mipmap.header_kochi);
        } else if (hId.equals("4")) {
            header.setImageResource(R.mipmap.header_kottakkal);
        } else if (hId.equals("8")) {
            header.setImageResource(R.mipmap.header_kannur);
        } else if (hId.equals("5")) {
            header.setImageResource(R.mipmap.header_calicut);
        } else if (hId.equals("24")) {
            header.setImageResource(R.mipmap.header_rv);
        } else if (hId.equals("11")) {
            header.setImageResource(R.mipmap.header_prime);
        } else if (hId.equals("12")) {
            header.setImageResource(R.mipmap.header_mother);
        } else if (hId.equals("2")) {
            header.setImageResource(R.mipmap.header_adar);
        } else if (hId.equals("9")) {
            header.setImageResource(R.mipmap.header_white);
        } else if (hId.equals("3")) {
            header.setImageResource(R.mipmap.header_uat);
        } else if (hId.equals("7")) {
            header.setImageResource(R.mipmap.header_cmi);
        }

        patientNameView.setText(patientName);
        ageOrSexView = (TextView) findViewById(R.id.ageorsex);
        drNameView = (TextView) findViewById(R.id.DrName);

        // Banner text is age and sex joined by a slash, e.g. age "34" and gender "M" give
        // "34/Male".
        String stringAge = age+"/";
        String stringSex = sex;
        ageOrSexView.setText(stringAge + stringSex);
        uhidView.setText(uHID);
        bedOrMobView = (TextView) findViewById(R.id.textviewbedormob);
        // INVISIBLE hides the bed or mobile text but keeps its space in the layout, unlike GONE.
        bedOrMobView.setVisibility(View.INVISIBLE);

        // Html.fromHtml renders the prefix in bold. A null specialistDr is concatenated as the
        // literal text "null".
        String drNameLabel = "<b> Dr.  </b>" + specialistDr;
        drNameView.setText(Html.fromHtml(drNameLabel));


        // Date and time are captured once, when the screen opens; after that only the picker
        // listeners can change the shown values.
        calendar = Calendar.getInstance();
        dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        // The ":00" added below gives an HH:mm:ss string, e.g. "14:05:00".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        String date = dateFormat.format(calendar.getTime());
        String time = simpleDateFormat.format(calendar.getTime());
        dateForParsing = date;
        timeForParsing = time + ":00";
        datePickerText.setText(dateForParsing);
        timePickerText.setText(timeForParsing);

        // Focus changes on the weight field go to BmiFocusListener2, which is given this activity.
        etWeight.setOnFocusChangeListener(new BmiFocusListener2(this));

        SpinnerPainscore = (Spinner) findViewById(R.id.spinnerpainscore);

        // The adapter and both spinner hooks are the single instances made in the constructor, so
        // recreating them here is unnecessary.
        SpinnerPainscore.setAdapter(painScoreAdapter);
        SpinnerPainscore.setOnItemSelectedListener(painScoreSelectedListener);
        SpinnerPainscore.setOnTouchListener(painScoreTouchListener);

        datePickerText.setOnClickListener(new DatePickerClickListener3(this));

        timePickerText.setOnClickListener(new TimePickerClickListener(this));

        // Saving is left entirely to VitalsSubmitListener; this activity only passes itself.
        saveBtn.setOnClickListener(new VitalsSubmitListener(this));
    }

    /**
     * Rather than returning through the back stack, starts the patient menu afresh with the
     * patient and user extras this screen was opened with, then finishes. The menu therefore gets
     * the context it needs even if it is no longer in the stack.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(),OPMgmt_PatientMenuActivity.class);
        intent.putExtra("Patient_Name",patientName);
        intent.putExtra("Age",age);
        intent.putExtra("Gender",gender);
        intent.putExtra("Uhid",uHID);
        intent.putExtra("Bed_No",bedNo);
        intent.putExtra("Employee_ID",employeeId);
        intent.putExtra("FirstName",firstName);
        intent.putExtra("DoctorID",drId);
        intent.putExtra("UserID",userId);
        intent.putExtra("EncNo",encNo);
        intent.putExtra("EncId",encId);
        intent.putExtra("RegId",rgId);
        intent.putExtra("SpecDr",specialistDr);
        intent.putExtra("AppUserID",appUserId);
        intent.putExtra("Mobile",mob);
        startActivity(intent);
        // Must come right after startActivity so the slide-in from the left replaces the default
        // transition.
        overridePendingTransition(R.anim.slid_from_left,R.anim.slid_to_right);
        finish();
    }

    /**
     * Home and info start their screen with the user's identifiers, finish this one and return
     * before the final tint step. Search and notification tint their own icon blue and the other
     * two black, then leave the switch so info is also blackened. A click from the image view does
     * nothing, and any other view id throws.
     */
    public void footerClick(View v) {
        Drawable colorDrawable;
        switch (v.getId()) {
            case R.id.home: {
                Intent intent = new Intent(getApplicationContext(), FirstActivity_Doctors.class);
                intent.putExtra("FirstName",firstName);
                intent.putExtra("Employee_ID",employeeId);
                intent.putExtra("DoctorID",drId);
                intent.putExtra("UserID",userId);
                intent.putExtra("AppUserID",appUserId);
                // Mobile is sent as an empty string here, not the mob value received from the
                // intent.
                intent.putExtra("Mobile","");
                startActivity(intent);
                finish();
                return;
            }
            case R.id.search: {
                colorDrawable = DrawableCompat.wrap(home.getBackground());
                DrawableCompat.setTint(colorDrawable,Color.parseColor("#000000"));
                colorDrawable = DrawableCompat.wrap(notification.getBackground());
                DrawableCompat.setTint(colorDrawable,Color.parseColor("#000000"));
                colorDrawable = DrawableCompat.wrap(search.getBackground());
                DrawableCompat.setTint(colorDrawable,Color.parseColor("#134D92"));
                break;
            }
            case R.id.notification: {
                colorDrawable = DrawableCompat.wrap(home.getBackground());
                DrawableCompat.setTint(colorDrawable,Color.parseColor("#000000"));
                colorDrawable = DrawableCompat.wrap(notification.getBackground());
                DrawableCompat.setTint(colorDrawable,Color.parseColor("#134D92"));
                colorDrawable = DrawableCompat.wrap(search.getBackground());
                DrawableCompat.setTint(colorDrawable,Color.parseColor("#000000"));
                break;
            }

            case R.id.info: {
                Intent intent = new Intent(getApplicationContext(),InfoActivity.class);
                intent.putExtra("FirstName",firstName);
                intent.putExtra("Employee_ID",employeeId);
                intent.putExtra("DoctorID",drId);
                intent.putExtra("UserID",userId);
                intent.putExtra("AppUserID",appUserId);
                intent.putExtra("Mobile","");
                startActivity(intent);
                finish();
                return;
            }
            case R.id.imageview: {
                return;
            }

            default:
                // Fails at once for any view wired to this handler without a matching case.
                throw new RuntimeException("Unknow button ID");
        }
        // Reached only from the search and notification cases, since every other case returns or
        // throws.
        colorDrawable = DrawableCompat.wrap(info.getBackground());
        DrawableCompat.setTint(colorDrawable,Color.parseColor("#000000"));
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Android calls this before dispatching each user event, so the flag records that the user
        // has touched the screen at least once.
        userInteracted = true;
    }

    // Reads the whole stream line by line; line breaks are not kept.
    static String convertStreamToString(OPMgmt_VitalsActivity activity, InputStream stream) {
        // Lines are appended in read order with nothing between them.
        StringBuffer buffer = new StringBuffer();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(stream));
            String line;
            // readLine strips each terminator, so a stream holding "12\n34" yields "1234".
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // reader stays null only if creating it failed. Closing the BufferedReader also closes
            // the wrapped InputStreamReader and the stream.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // An empty stream gives "", not null.
        return buffer.toString();
    }
}
