/*
 * Shows an admission request form for the current patient. onCreate reads the patient and user
 * extras, fills the header, pre-fills today's date, the doctor field and a default of two probable
 * days, and wires three spinners, a date picker button and a save button to helper classes. Each
 * spinner's adapter, selection listener and touch listener are created as fields when the activity
 * object is constructed, each holding this activity, and are attached in onCreate. The booking,
 * date, reason and remarks string fields are not assigned in this class's own methods. Pressing
 * back restarts the inpatient menu with the extras this screen kept.
 */
package com.zenrira;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class Others_Uhid_AdmissionRequestActivity extends Activity {
    
    EditText dateField;
    EditText doctorField;
    /**
     * Static, so it holds the view of whichever instance of this activity ran onCreate most
     * recently and can be reached without an activity reference.
     */
    static EditText expectedDateField;
    EditText probableDaysField;
    
    EditText reasonField;
    EditText remarksField;
    
    Spinner bookingTypeSpinner;
    Spinner bookingSourceSpinner;
    Spinner firstBedSpinner;
    
    ImageButton dateButton;
    
    Button saveButton;
    
    String employeeId;
    String doctorId;
    String firstName;
    String userId;
    
    public String genderText;
    
    String bookingType;
    String bookingSource;
    String firstBedType;
    String requestDate;
    String expectedDate, probableDays;
    String admissionReason;
    String admissionRemarks;
    
    String patientName;
    String age;
    String gender;
    String uhid;
    String bedNo;
    String encNo;
    String encId;
    
    String spinnerHint = "SpinnerHint";
    
    String[][] arrayList;
    
    boolean isChecked;
    
    {
        Calendar.getInstance();
        new ArrayList();
    }
    
    /**
     * Field initializers run while the activity object is being constructed, before onCreate, so
     * these adapters and listeners receive this activity before its layout or extras exist.
     */
    SpinnerAdapter bookingTypeAdapter = new AdmissionTypeAdapter2(Others_Uhid_AdmissionRequestActivity.this);
    private AdapterView.OnItemSelectedListener bookingTypeSelectListener = new UhidAdmissionRequestItemSelectedListener(Others_Uhid_AdmissionRequestActivity.this);
    private View.OnTouchListener bookingTypeTouchListener = new UhidAdmissionTouchListener(Others_Uhid_AdmissionRequestActivity.this);
    
    SpinnerAdapter bookingSourceAdapter = new AdmissionTypeAdapter3(Others_Uhid_AdmissionRequestActivity.this);
    private AdapterView.OnItemSelectedListener bookingSourceSelectListener = new AdmissionRequestItemSelectedListener2(Others_Uhid_AdmissionRequestActivity.this);
    private View.OnTouchListener bookingSourceTouchListener = new AdmissionRequestTouchListener2(Others_Uhid_AdmissionRequestActivity.this);
    
    SpinnerAdapter firstBedAdapter = new BedTypeSpinnerAdapter(Others_Uhid_AdmissionRequestActivity.this);
    private AdapterView.OnItemSelectedListener firstBedSelectListener = new UserSelectionListener4(Others_Uhid_AdmissionRequestActivity.this);
    private View.OnTouchListener firstBedTouchListener = new AdmissionTouchListener2(Others_Uhid_AdmissionRequestActivity.this);
    
    public TextView patientNameView;
    public TextView uhidView;
    public TextView bedNoView;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admissionrequest);
        
        // A launching intent without extras makes this null and every getString below throws, so
        // the patient extras must be supplied.
        Bundle extras = getIntent().getExtras();
        
        //TO GET THE SELECTED PATIENT DETAILS FROM THE PREVIOUS SCREEN
        employeeId = extras.getString("Employee_ID");
        firstName = extras.getString("FirstName");
        doctorId = extras.getString("DoctorID");
        userId = extras.getString("UserID");
        encNo = extras.getString("EncNo");
        encId = extras.getString("EncId");
        patientName = extras.getString("Patient_Name");
        age = extras.getString("Age");
        gender = extras.getString("Gender");
        uhid = extras.getString("Uhid");
        bedNo = extras.getString("Bed_No");
        // These two extras are read and discarded rather than stored, so onBackPressed does not
        // pass DrID or PatientName on.
        extras.getString("DrID");
        extras.getString("PatientName");
        
        Bundle bundle = getIntent().getBundleExtra("BUNDLE");
        // A missing BUNDLE extra leaves bundle null and this cast line throws.
        arrayList = (String[][]) bundle.getSerializable("ARRAYLIST");
        
    
        patientNameView = findViewById(R.id.patientname);
        uhidView = findViewById(R.id.uhid);
        bedNoView = findViewById(R.id.bedno);
        
        dateField = findViewById(R.id.etDatePicker);
        doctorField = findViewById(R.id.etDoctor);
        expectedDateField = findViewById(R.id.etExpectedDate);
        probableDaysField = findViewById(R.id.etProbableDays);
        
        reasonField = findViewById(R.id.etReason);
        remarksField = findViewById(R.id.etRemarks);
        dateButton = findViewById(R.id.ibDatePicker1);
        saveButton = findViewById(R.id.ButtonSave);
        
        //TO SET TEXTVIEW VALUES
        String genders = null;
        // Only the exact code "M" shows "Male"; any other non-null code shows "Female".
        if (gender.equals("M")) {
            genders = "Male";
        } else {
            genders = "Female";
        }
        genderText = genders;
        
        patientNameView.setText(patientName + "(" + age + "/" + genders + ")");
        uhidView.setText(uhid);
        bedNoView.setText(bedNo);
        
        
        final long timeInMilliseconds = System.currentTimeMillis();
        // Day and month are zero-padded and each part is followed by a space, giving text shaped
        // "dd/ MM/ yyyy " with a trailing space, in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/ MM/ yyyy ");
        String dateString = sdf.format(timeInMilliseconds);
        dateField.setText(dateString);
        
        // The doctor field starts with the FirstName extra of the signed-in user rather than a
        // looked-up doctor name.
        doctorField.setText(firstName);
        
        // Probable days defaults to "2" until the user edits it.
        probableDaysField.setText("2");
        
        //TO SET THE STATUS BAR COLOR
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // clear FLAG_TRANSLUCENT_STATUS flag:
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // finally change the color
            getWindow().setStatusBarColor(getResources().getColor(R.color.greenText));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.greenText));
        }
        
        //TO OPEN THE DATE PICKER
        dateButton.setOnClickListener(new DatePickerOpenListener2(Others_Uhid_AdmissionRequestActivity.this));
        
        //TO POPULATE THE BOOKING TYPE DROPDOWN
        bookingTypeSpinner = findViewById(R.id.spinnerbookingtype);
        // Each spinner takes the adapter, selection listener and touch listener built as fields at
        // construction; the same three-step wiring repeats for the other two spinners.
        bookingTypeSpinner.setAdapter(bookingTypeAdapter);
        bookingTypeSpinner.setOnItemSelectedListener(bookingTypeSelectListener);
        bookingTypeSpinner.setOnTouchListener(bookingTypeTouchListener);
        
        //TO POPULATE THE BOOKING SOURCE DROPDOWN
        bookingSourceSpinner = findViewById(R.id.spinnerbookingsource);
        bookingSourceSpinner.setAdapter(bookingSourceAdapter);
        bookingSourceSpinner.setOnItemSelectedListener(bookingSourceSelectListener);
        bookingSourceSpinner.setOnTouchListener(bookingSourceTouchListener);
        
        //TO POPULATE THE FIRST BED TYPE DROPDOWN
        firstBedSpinner = findViewById(R.id.spinnerfirstbed);
        firstBedSpinner.setAdapter(firstBedAdapter);
        firstBedSpinner.setOnItemSelectedListener(firstBedSelectListener);
        firstBedSpinner.setOnTouchListener(firstBedTouchListener);
        
        
        //TO SUBMIT THE ADMISSION REQUEST DETAILS
        saveButton.setOnClickListener(new AdmissionRequestClickListener(Others_Uhid_AdmissionRequestActivity.this));
        
    }
    
    @Override
    public void onBackPressed() {
        // Only the eleven extras kept in fields are forwarded, plus the BUNDLE array; DrID and
        // PatientName are absent because onCreate did not store them.
        Intent intent = new Intent(getApplicationContext(), Others_IP_PatientMenuActivity.class);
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
        
        Bundle bundle = new Bundle();
        bundle.putSerializable("ARRAYLIST", arrayList);
        intent.putExtra("BUNDLE", bundle);

        startActivity(intent);
        // finish removes this form so back from the menu does not return to it.
        finish();
    }
    
}
