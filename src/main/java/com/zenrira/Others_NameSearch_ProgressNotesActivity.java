/*
 * Shows a patient's progress notes screen. onCreate takes the patient, encounter and staff values
 * from the launching intent, fills the header views with name, age, gender, UHID and bed, and
 * starts a ProgressNotesTask2 built with this activity against the progress notes endpoint for the
 * URL-encoded encounter id. The received values and the records table from the nested BUNDLE extra
 * are kept in fields until onBackPressed sends them all back to the case sheet screen. The static
 * readStream turns an input stream into a single string.
 */
package com.zenrira;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Others_NameSearch_ProgressNotesActivity extends Activity {
    TextView patientNameView, uhidView, bedNoView;
    String patientName, age, gender, fullPatientName, encId, genderText, uhid, bedNo, encNo, drId;
    String firstName, doctorId, userId, employeeId;
    /**
     * Table unpacked from BUNDLE/ARRAYLIST in onCreate and handed back unchanged when the user
     * leaves this screen.
     */
    String[][] records;
    JSONObject jsonObject = null;
    JSONArray jsonArray = null;
    List items = new ArrayList();

    @Override
    public void onBackPressed() {
        // Rather than popping the back stack, a fresh case sheet is launched; it gets only what is
        // put here, so the key list must stay in step with the one read in onCreate.
        Intent i = new Intent(getApplicationContext(),Others_NameSearch_CaseSheetActivity.class);
        i.putExtra("Patient_Name", patientName);
        i.putExtra("Age", age);
        i.putExtra("Gender", gender);
        i.putExtra("Uhid", uhid);
        i.putExtra("Bed_No", bedNo);
        i.putExtra("Employee_ID", employeeId);
        i.putExtra("FirstName", firstName);
        i.putExtra("DoctorID", doctorId);
        i.putExtra("UserID", userId);
        i.putExtra("EncNo", encNo);
        i.putExtra("EncId", encId);
        i.putExtra("DrID", drId);


        // Wrapped in its own Bundle to mirror the nested BUNDLE lookup done in onCreate.
        Bundle cbundle = new Bundle();
        cbundle.putSerializable("ARRAYLIST", records);
        i.putExtra("PatientName", fullPatientName);
        i.putExtra("BUNDLE", cbundle);

        startActivity(i);
        // Closing this screen keeps the back stack from returning to it once the user leaves the
        // case sheet.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress_notes);

        // The keys match the ones written by onBackPressed.
        final Bundle extrasi = getIntent().getExtras();
        employeeId = extrasi.getString("Employee_ID");
        firstName = extrasi.getString("FirstName");
        doctorId = extrasi.getString("DoctorID");
        userId = extrasi.getString("UserID");

        patientName = extrasi.getString("Patient_Name");
        age = extrasi.getString("Age");
        gender = extrasi.getString("Gender");
        uhid = extrasi.getString("Uhid");
        bedNo = extrasi.getString("Bed_No");
        encNo = extrasi.getString("EncNo");
        encId = extrasi.getString("EncId");
        drId = extrasi.getString("DrID");

        fullPatientName = extrasi.getString("PatientName");

        Intent m = getIntent();
        Bundle inbundle = m.getBundleExtra("BUNDLE");
        // The table is read from the Bundle stored under BUNDLE, one level below the plain extras.
        records = (String[][]) inbundle.getSerializable("ARRAYLIST");

        patientNameView = findViewById(R.id.patientname);
        uhidView = findViewById(R.id.uhid);
        bedNoView = findViewById(R.id.bedno);

        // The comparison is case-sensitive: M maps to Male, while every other value, including m,
        // maps to Female.
        if(gender.equals("M")){
            genderText = "Male";
        }else{
            genderText = "Female";
        }

        // Age 30 with gender F yields a header such as X(30/Female).
        patientNameView.setText(patientName + "(" + age + "/" + genderText + ")");
        uhidView.setText(uhid);
        bedNoView.setText(bedNo);

        try {
            Log.d("DoctorID",doctorId);
            ProgressNotesTask2 task = new ProgressNotesTask2(Others_NameSearch_ProgressNotesActivity.this);
            // The array passes one URL, the same as calling execute with a single argument; the
            // encoded EncId keeps reserved characters from altering the query.
            task.execute(new String[]{"https://clinic-portal.example/api/Patients/ProgressNotes?EncId=" + URLEncoder.encode(encId, "UTF-8")});

        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always available in Java, so this is not expected to run; if it did, no
            // request would be started.
            Log.d("Test", "2");
            e.printStackTrace();
        }

        // On API 21 and later both bars are coloured; the flag changes come first because a
        // translucent status bar would not show the colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.greenText));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.greenText));
        }

    }

    /**
     * Builds one string from all lines without adding separators, so the lines a and b become ab;
     * decoding uses the platform default charset.
     */
    static String readStream(Others_NameSearch_ProgressNotesActivity others_progressNotesActivity, InputStream is) {
        StringBuffer buffer = new StringBuffer();
        String line;
        BufferedReader br = null;

        try {  br = new BufferedReader(new InputStreamReader(is));
            // readLine returns null only at end of stream, which ends the loop.
            while ((line = br.readLine()) != null) {
                buffer.append(line);
            }

        } catch (IOException e) {
            // A read error is printed and the partial text is returned; closing the reader in
            // finally also closes the underlying stream.
            e.printStackTrace(); } finally {
            if (br != null) {
                try { br.close();
                } catch (IOException e) { e.printStackTrace(); } }}

        Log.d("Response", buffer.toString());
        return buffer.toString();
    }
}
