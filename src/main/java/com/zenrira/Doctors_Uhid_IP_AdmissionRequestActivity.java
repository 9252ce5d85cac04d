/*
 * Builds the admission request form for one patient. onCreate reads the patient and user extras,
 * plus a String[][] carried in a nested "BUNDLE" extra, and fills the header views. It pre-fills
 * today's date, the doctor's first name and a default stay, then attaches an adapter, a selection
 * listener and a touch listener to each of the three spinners. Those adapters and listeners are
 * made as field initializers with this activity, so they exist before onCreate runs. Save goes to
 * AdmissionSubmitClickListener. Back returns to the patient menu, sending the same extras and the
 * same array again.
 */
package com.zenrira;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import common.util.text.builder.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class Doctors_Uhid_IP_AdmissionRequestActivity extends Activity {

    String patientName, age, gender, uhid, bedNo, employeeId, firstName, doctorId, userId, encNo, encId;
    String bookingType, bookingSource, firstBed, expectedDate, probableDays, reason, remarks;
    /**
     * Read from "BUNDLE"/"ARRAYLIST" in onCreate and sent back under the same keys in
     * onBackPressed, so the caller's rows survive the round trip.
     */
    String[][] savedRows;
    public TextView patientNameView, uhidView, bedNoView;
    EditText dateField, doctorField, probableDaysField, reasonField, remarksField;
    /**
     * Static, so the expected-date field can be reached without a reference to the activity. Each
     * onCreate replaces it with the current layout's view.
     */
    static EditText expectedDateField;
    ImageButton datePickerButton;
    public String genderLabel;
    Button saveButton;
    Spinner bookingTypeSpinner, bookingSourceSpinner, firstBedSpinner;

    {
        Calendar.getInstance();
        new ArrayList<String>();
    }

    boolean spinnerTouched;
    String spinnerHint = "SpinnerHint";
    /**
     * Field initializers run before onCreate, so every adapter and listener here is built before
     * the spinners exist. They are attached later in onCreate.
     */
    SpinnerAdapter bookingTypeAdapter = new SpinnerItemAdapter(this);

    private android.widget.AdapterView.OnItemSelectedListener bookingTypeListener = new SelectionLogListener(this);
    private android.view.View.OnTouchListener bookingTypeTouchListener = new AdmissionRequestTouchListener(this);
    SpinnerAdapter bookingSourceAdapter = new AdmissionTypeAdapter(this);

    private android.widget.AdapterView.OnItemSelectedListener bookingSourceListener = new ServiceSelectionListener(this);
    private android.view.View.OnTouchListener bookingSourceTouchListener  = new TouchRefreshListener3(this);

    SpinnerAdapter firstBedAdapter = new RoomTypeSpinnerAdapter(this);

    private android.widget.AdapterView.OnItemSelectedListener firstBedListener = new AdmissionSelectionListener(this);
    private android.view.View.OnTouchListener firstBedTouchListener = new AdmissionTouchListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admissionrequest);
        Bundle intentExtras = getIntent().getExtras();
        this.employeeId = intentExtras.getString("Employee_ID");
        this.firstName = intentExtras.getString("FirstName");
        this.doctorId = intentExtras.getString("DoctorID");
        this.userId = intentExtras.getString("UserID");
        this.encNo = intentExtras.getString("EncNo");
        this.encId = intentExtras.getString("EncId");
        this.patientName = intentExtras.getString("Patient_Name");
        this.age = intentExtras.getString("Age");
        this.gender = intentExtras.getString("Gender");
        this.uhid = intentExtras.getString("Uhid");
        this.bedNo = intentExtras.getString("Bed_No");
        // The intent must carry a "BUNDLE" extra, or getSerializable is called on null. The cast
        // requires the "ARRAYLIST" value to be a String[][].
        this.savedRows = (String[][]) getIntent().getBundleExtra("BUNDLE").getSerializable("ARRAYLIST");
        this.patientNameView = findViewById(R.id.patientname);
        this.uhidView = findViewById(R.id.uhid);
        this.bedNoView = findViewById(R.id.bedno);
        this.dateField = findViewById(R.id.etDatePicker);
        this.doctorField = findViewById(R.id.etDoctor);
        expectedDateField = findViewById(R.id.etExpectedDate);
        this.probableDaysField = findViewById(R.id.etProbableDays);
        this.reasonField = findViewById(R.id.etReason);
        this.remarksField = findViewById(R.id.etRemarks);
        this.datePickerButton = findViewById(R.id.ibDatePicker1);
        this.saveButton = findViewById(R.id.ButtonSave);
        setTitle("Admission Request");
        getActionBar().setIcon(R.mipmap.mimslaunchericon);
        // Only "M" gives "Male"; any other value, such as "F" or an empty string, gives "Female".
        // A null gender throws here.
        this.genderLabel = this.gender.equals("M") ? "Male" : "Female";
        StringBuilder stringBuilder = new StringBuilder();
        // The builder holds name, "(", age and "/" before the label and ")" are passed. For name
        // "Test", age "34" and gender "M", the pieces are "Test(34/", "Male" and ")".
        ViewUtils.appendAndSetText(stringBuilder.append(this.patientName).append("(").append(this.age).append("/"), this.genderLabel, ")", this.patientNameView);
        this.uhidView.setText(this.uhid);
        this.bedNoView.setText(this.bedNo);
        long currentTimeMillis = System.currentTimeMillis();
        // The pattern puts a space after each slash and at the end. Day 5 of month 3 starts "05/
        // 03/ ", followed by the four-digit year and a trailing space. It uses the device's
        // default time zone.
        SimpleDateFormat format = new SimpleDateFormat("dd/ MM/ yyyy ");
        String dateString = format.format(Long.valueOf(currentTimeMillis));
        this.dateField.setText(dateString);
        this.doctorField.setText(this.firstName);
        // The form starts with a probable stay of "2" days, which the user can edit.
        this.probableDaysField.setText("2");

        // setStatusBarColor and setNavigationBarColor exist only from Lollipop, so older devices
        // keep their default bar colours.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            android.view.Window window = getWindow();
            window.addFlags(Integer.MIN_VALUE);
            window.clearFlags(67108864);

            getWindow().setStatusBarColor(getResources().getColor(R.color.greenText));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.greenText));
        }
        // The calendar button is handled by DatePickerClickListener2, bound to this activity.
        this.datePickerButton.setOnClickListener(new DatePickerClickListener2(this));
        this.bookingTypeSpinner = findViewById(R.id.spinnerbookingtype);
        this.bookingTypeSpinner.setAdapter(this.bookingTypeAdapter);
        this.bookingTypeSpinner.setOnItemSelectedListener(this.bookingTypeListener);
        this.bookingTypeSpinner.setOnTouchListener(this.bookingTypeTouchListener);
        this.bookingSourceSpinner = findViewById(R.id.spinnerbookingsource);
        this.bookingSourceSpinner.setAdapter(this.bookingSourceAdapter);
        this.bookingSourceSpinner.setOnItemSelectedListener(this.bookingSourceListener);
        this.bookingSourceSpinner.setOnTouchListener(this.bookingSourceTouchListener);
        this.firstBedSpinner = findViewById(R.id.spinnerfirstbed);
        this.firstBedSpinner.setAdapter(this.firstBedAdapter);
        this.firstBedSpinner.setOnItemSelectedListener(this.firstBedListener);
        this.firstBedSpinner.setOnTouchListener(this.firstBedTouchListener);
        // Saving is handled by AdmissionSubmitClickListener, which receives this activity and can
        // read its fields.
        this.saveButton.setOnClickListener(new AdmissionSubmitClickListener(this));

    }
    /**
     * AppUserID, Mobile and RegId are not sent back, since this screen never read them.
     */
    @Override
    public void onBackPressed() {
        android.content.Intent intent = new android.content.Intent(getApplicationContext(), Doctors_Uhid_IP_PatientMenuActivity.class);
        intent.putExtra("Patient_Name", this.patientName);
        intent.putExtra("Age", this.age);
        intent.putExtra("Gender", this.gender);
        intent.putExtra("Uhid", this.uhid);
        intent.putExtra("Bed_No", this.bedNo);
        intent.putExtra("Employee_ID", this.employeeId);
        intent.putExtra("FirstName", this.firstName);
        intent.putExtra("DoctorID", this.doctorId);
        intent.putExtra("UserID", this.userId);
        intent.putExtra("EncNo", this.encNo);
        // EncId is added to the intent through ViewUtils, and the returned Bundle then carries
        // savedRows under "ARRAYLIST".
        android.os.Bundle bundle = ViewUtils.putExtraAndCreateBundle(intent, "EncId", this.encId);
        bundle.putSerializable("ARRAYLIST", this.savedRows);
        intent.putExtra("BUNDLE", bundle);
        startActivity(intent);
        finish();
    }
}
