/*
 * Shows an inpatient admission request form for one patient, filled from intent extras. The
 * constructor builds the three spinner adapters and their selection and touch listeners around
 * this activity. onCreate then reads the extras, binds the views, fills default values and
 * attaches those objects to the spinners, the date button and the save button. Back navigation
 * rebuilds the patient menu intent from the same extras and closes this screen.
 */
package com.zenrira;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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

public class Doctors_NameSearch_IP_AdmissionRequestActivity extends Activity {

public TextView patientNameView;
public TextView uhidView;
public TextView bedNoView;
/**
 * Patient and session values copied from the launching intent in onCreate and passed on unchanged
 * by onBackPressed.
 */
String employeeId,firstName,doctorId,userId,encNo,encId,patientName,age,gender,uhid,bedNo,drId,patientFullName;
Spinner bookingTypeSpinner,bookingSourceSpinner,firstBedSpinner;
SpinnerAdapter bookingTypeAdapter,bookingSourceAdapter,firstBedAdapter;
String bookingTypeCode,bookingSourceCode,firstBedCode;
public String genderLabel;
Button saveButton;
boolean submitted;
EditText dateField,doctorField,probableDaysField,reasonField,remarksField;
/**
 * Static, so it holds the view of the most recently created instance of this activity and can be
 * reached without an instance.
 */
static EditText expectedDateField;
ImageButton datePickerButton;
        String encounterNo,encounterId,admissionRemarksCode,admissionNote;
        /**
         * Rows carried as a serialized String[][] inside the nested "BUNDLE" extra; here they are
         * only passed back to the patient menu.
         */
        String[][] serializedRows;
        String spinnerHint = "SpinnerHint";
        Calendar calendar = Calendar.getInstance();
        ArrayList<String> admissionBookingTypeList = new ArrayList<String>();
    private AdapterView.OnItemSelectedListener bookingTypeItemListener;
    private View.OnTouchListener bookingTypeTouchListener;
    private AdapterView.OnItemSelectedListener bookingSourceItemListener;
    private View.OnTouchListener bookingSourceTouchListener;
    private AdapterView.OnItemSelectedListener firstBedItemListener;
    private View.OnTouchListener firstBedTouchListener;
    @Override
    public void onBackPressed() {
        // Sends the same keys this activity read in onCreate, plus the rows bundle, to the patient
        // menu; finish then removes this screen so back does not return to it.
        Intent intent = new Intent(getApplicationContext(),Doctors_NameSearch_IP_PatientMenuActivity.class);
        intent.putExtra("Patient_Name",patientName);
        intent.putExtra("Age",age);
        intent.putExtra("Gender",gender);
        intent.putExtra("Uhid",uhid);
        intent.putExtra("Bed_No",bedNo);
        intent.putExtra("Employee_ID",employeeId);
        intent.putExtra("FirstName",firstName);
        intent.putExtra("DoctorID",doctorId);
        intent.putExtra("UserID",userId);
        intent.putExtra("EncNo",encNo);
        intent.putExtra("EncId",encId);
        intent.putExtra("DrID",drId);
        intent.putExtra("PatientName",patientFullName);
        Bundle args = new Bundle();
        args.putSerializable("ARRAYLIST",serializedRows);
        intent.putExtra("BUNDLE",args);
        startActivity(intent);
        finish();
    }
        /**
         * Each spinner's adapter, item listener and touch listener is created here, bound to this
         * activity, so all of them exist by the time onCreate attaches them.
         */
        public  Doctors_NameSearch_IP_AdmissionRequestActivity() {
            bookingTypeAdapter = new AdmissionTypeSpinnerAdapter(this);
            bookingTypeItemListener = new AdmissionRequestSelectionListener(this);
            bookingTypeTouchListener = new AdmissionRequestTouchListener3(this);
            bookingSourceAdapter = new VisitTypeAdapter(this);
            bookingSourceItemListener = new AdmissionSpinnerListener2(this);
            bookingSourceTouchListener = new AdmissionRequestTouchListener4(this);
            firstBedAdapter = new IpAdmissionSpinnerAdapter(this);
            firstBedItemListener = new AdmissionSpinnerListener(this);
            firstBedTouchListener = new NameSearchTouchListener3(this);
        }
        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_admissionrequest);

                // The launching intent must carry extras and the "BUNDLE" bundle; if either is
                // missing, getExtras or getBundleExtra returns null and onCreate fails on the next
                // call.
                Bundle extras = getIntent().getExtras();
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
                drId = extras.getString("DrID");
                patientFullName = extras.getString("PatientName");
                Bundle args = getIntent().getBundleExtra("BUNDLE");
                this.serializedRows = (String[][]) args.getSerializable("ARRAYLIST");

                patientNameView = (TextView) findViewById(R.id.patientname);
                uhidView = (TextView) findViewById(R.id.uhid);
                bedNoView = (TextView) findViewById(R.id.bedno);
                dateField = (EditText)findViewById(R.id.etDatePicker);
                doctorField = (EditText)findViewById(R.id.etDoctor);
                expectedDateField = (EditText)findViewById(R.id.etExpectedDate);
                probableDaysField = (EditText)findViewById(R.id.etProbableDays);
                reasonField = (EditText)findViewById(R.id.etReason);
                remarksField = (EditText)findViewById(R.id.etRemarks);
                datePickerButton = (ImageButton)findViewById(R.id.ibDatePicker1);
                saveButton = (Button) findViewById(R.id.ButtonSave);
                // Any gender other than exactly "M" is shown as Female, and gender must be
                // non-null. For example patientName "A", age "40" and gender "M" display
                // "A(40/Male)".
                if(gender.equals("M")){
                    genderLabel = "Male";
                }else {
                    genderLabel = "Female";
                }
                patientNameView.setText(patientName + "(" + age + "/"+genderLabel+")");
                uhidView.setText(uhid);
                bedNoView.setText(bedNo);

                long date = System.currentTimeMillis();
                // The pattern puts a space after each slash and one at the end, so the field shows
                // day, month and four-digit year in that spaced form rather than plain dd/MM/yyyy.
                SimpleDateFormat sdf = new SimpleDateFormat("dd/ MM/ yyyy ");
                String todaysDate = sdf.format(date);
                dateField.setText(todaysDate);

                // The doctor field defaults to the FirstName extra.
                doctorField.setText(firstName);

                // Probable days default to 2 until the user edits the field.
                probableDaysField.setText("2");

                datePickerButton.setOnClickListener(new DatePickerClickListener5(this));

                // Each spinner is given the adapter and both listeners built for it in the
                // constructor, in the same three groups.
                bookingTypeSpinner = (Spinner) findViewById(R.id.spinnerbookingtype);
                bookingTypeSpinner.setAdapter(bookingTypeAdapter);
                bookingTypeSpinner.setOnItemSelectedListener(bookingTypeItemListener);
                bookingTypeSpinner.setOnTouchListener(bookingTypeTouchListener);

                bookingSourceSpinner = (Spinner) findViewById(R.id.spinnerbookingsource);
                bookingSourceSpinner.setAdapter(bookingSourceAdapter);
                bookingSourceSpinner.setOnItemSelectedListener(bookingSourceItemListener);
                bookingSourceSpinner.setOnTouchListener(bookingSourceTouchListener);


                firstBedSpinner = (Spinner) findViewById(R.id.spinnerfirstbed);
                firstBedSpinner.setAdapter(firstBedAdapter);
                firstBedSpinner.setOnItemSelectedListener(firstBedItemListener);
                firstBedSpinner.setOnTouchListener(firstBedTouchListener);

                // The save listener receives this activity, so it has access to the form fields
                // and extras held here.
                saveButton.setOnClickListener(new AdmissionRequestSubmitListener(this));


        }


}
