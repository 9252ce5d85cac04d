/*
 * Lets the user write progress notes for the patient whose values arrive in the launching Intent's
 * extras. onCreate copies those extras and the String[][] from the nested "BUNDLE" extra into
 * fields, shows a header built from them, and attaches a ProgressNotesClickListener, given this
 * activity, to the save button. onBackPressed returns to Others_IP_PatientMenuActivity with the
 * same extras, RegId included, and finishes this screen.
 */
package com.zenrira;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

@SuppressLint("NewApi")
public class Others_Uhid_ProgressNotesWritingActivity extends Activity {
    int saveAttempts;
    public EditText notesEditText;
    String savedNotes;
    /**
     * Filled from the Intent extras in onCreate; regId is read from "RegId" and sent back under
     * the same key, which the two case-sheet screens here do not do.
     */
    String patientName, age, gender, uhid, bedNo, encId, encNo, regId;

    String employeeId, firstName, doctorId, userId, genderLabel;

    /**
     * Read from the "ARRAYLIST" entry of the nested "BUNDLE" extra and handed back unchanged on
     * back navigation.
     */
    String[][] bundleList;

    public TextView patientNameView, uhidView, bedNoView;


    @Override
    public void onBackPressed() {
        // Goes to the patient menu rather than the case sheet, passing every field read in
        // onCreate under its original key so the menu receives the same patient and user.
        Intent i4 = new Intent(getApplicationContext(), Others_IP_PatientMenuActivity.class);
        i4.putExtra("Patient_Name", patientName);
        i4.putExtra("Age", age);
        i4.putExtra("Gender", gender);
        i4.putExtra("Uhid", uhid);
        i4.putExtra("Bed_No", bedNo);
        //To pass the Doctor ID to next activity
        i4.putExtra("Employee_ID", employeeId);
        i4.putExtra("FirstName", firstName);
        i4.putExtra("DoctorID", doctorId);
        i4.putExtra("UserID", userId);
        i4.putExtra("EncNo", encNo);
        i4.putExtra("EncId", encId);
        i4.putExtra("RegId", regId);

        // The String[][] is nested in its own Bundle under "ARRAYLIST", matching how onCreate
        // reads it back out.
        Bundle bundle1 = new Bundle();
        bundle1.putSerializable("ARRAYLIST", bundleList);
        i4.putExtra("BUNDLE", bundle1);
        startActivity(i4);
        // finish drops this screen, so going back from the menu does not land on this instance and
        // any unsaved text in notesEditText is lost.
        finish();
    }


    public Button saveButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ip_progress_notes_writing);

        Bundle extras = getIntent().getExtras();
        employeeId = extras.getString("Employee_ID");
        //Get the username
        firstName = extras.getString("FirstName");
        doctorId = extras.getString("DoctorID");
        userId = extras.getString("UserID");
        encNo = extras.getString("EncNo");
        encId = extras.getString("EncId");
        regId = extras.getString("RegId");
        patientName = extras.getString("Patient_Name");
        age = extras.getString("Age");
        gender = extras.getString("Gender");
        uhid = extras.getString("Uhid");
        bedNo = extras.getString("Bed_No");
        // A missing "BUNDLE" extra makes getBundleExtra return null and the next line throw
        // NullPointerException.
        Bundle bundle1 = getIntent().getBundleExtra("BUNDLE");
        bundleList = (String[][]) bundle1.getSerializable("ARRAYLIST");

        patientNameView = (TextView) findViewById(R.id.patientname);
        uhidView = (TextView) findViewById(R.id.uhid);
        bedNoView = (TextView) findViewById(R.id.bedno);
        notesEditText = (EditText) findViewById(R.id.etProgressNotes);
        saveButton = (Button) findViewById(R.id.ButtonSave);
        // Only the exact string "M" gives "Male"; anything else shows "Female", and a null Gender
        // extra throws. Example: "Patient", age "30", gender "M" gives "Patient(30 Yrs/Male)",
        // with " Yrs" added unlike the case-sheet screens.
        if (gender.equals("M"))
            genderLabel = "Male";
        else
            genderLabel = "Female";

        //Displaying patient name, age and gender in the header
        patientNameView.setText(patientName + "(" + age + " Yrs/" + genderLabel + ")");
        uhidView.setText(uhid);
        bedNoView.setText(bedNo);

        //Logic for setting background to the status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Bar colours can only be set from API 21, and they only show with system bar
            // backgrounds drawn and translucent status cleared.
            Window window = getWindow();
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // finally change the color
            getWindow().setStatusBarColor(getResources().getColor(R.color.greenText));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.greenText));
        }

        // The listener receives this activity; a click can only reach it after onCreate has
        // assigned notesEditText and the other fields above.
        saveButton.setOnClickListener(new ProgressNotesClickListener(this));
    }

}
