/*
 * Shows a patient's prescription notes screen. onCreate reads the patient, encounter and staff
 * values from the launching intent, fills the name, UHID and bed views, and starts a
 * PrescriptionNotesTask built with this activity against the prescription endpoint, keyed by the
 * URL-encoded encounter id. Those values, plus the records table carried in the nested BUNDLE
 * extra, are kept in fields so that onBackPressed can pass every one of them back to the case
 * sheet screen under the same keys. readStream is a static helper that reads an input stream into
 * one string.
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

public class Others_NameSearch_PrescriptionNotesActivity extends Activity {
    /**
     * Public and static, so it is reachable through the class rather than an instance; each
     * onCreate replaces it with a new view whose context is this activity.
     */
    public static TextView prescription;
    TextView patientNameView, uhidView, bedNoView;
    String patientName, age, gender, fullPatientName, encId, genderText, uhid, bedNo, encNo, drId;
    String prescriptionText, prescriptionDetails;
    String firstName, doctorId, userId, employeeId;
    /**
     * Table received in the nested BUNDLE extra under ARRAYLIST; it is not changed here, only
     * carried back to the case sheet in onBackPressed.
     */
    String[][] records;
    JSONObject jsonObject = null;
    JSONArray jsonArray = null;
    List items = new ArrayList();

    @Override
    public void onBackPressed() {
        // Back starts the case sheet again instead of popping the stack, so every extra read in
        // onCreate has to be re-sent under the same key, or that value is absent from the new
        // intent.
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


        // The table travels inside its own Bundle under BUNDLE, matching the two-level lookup
        // onCreate performs; putting it straight on the intent would not match that lookup.
        Bundle cbundle = new Bundle();
        cbundle.putSerializable("ARRAYLIST", records);
        i.putExtra("PatientName", fullPatientName);
        i.putExtra("BUNDLE", cbundle);

        startActivity(i);
        // finish removes this screen so backing out of the case sheet does not land here again;
        // super.onBackPressed is not called, so this line alone closes the activity.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prescription_notes);

        // Each key read here is written back in onBackPressed; PatientName and Patient_Name are
        // separate extras.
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
        // The table comes from a second Bundle nested under BUNDLE, not from the top-level extras.
        records = (String[][]) inbundle.getSerializable("ARRAYLIST");

        patientNameView = findViewById(R.id.patientname);
        uhidView = findViewById(R.id.uhid);
        bedNoView = findViewById(R.id.bedno);

        // Only the exact, case-sensitive string M gives Male; any other value, for example m or F,
        // is shown as Female.
        if(gender.equals("M")){
            genderText = "Male";
        }else{
            genderText = "Female";
        }

        // For name X, age 42 and gender M the header reads X(42/Male).
        patientNameView.setText(patientName + "(" + age + "/" + genderText + ")");
        uhidView.setText(uhid);
        bedNoView.setText(bedNo);
        prescription = new TextView(this);

        try {
            Log.d("DoctorID",doctorId);
            PrescriptionNotesTask task = new PrescriptionNotesTask(Others_NameSearch_PrescriptionNotesActivity.this);
            // The encounter id is URL-encoded before being appended as the EncId query value, so
            // spaces or ampersands in it cannot break the query string.
            task.execute("https://clinic-portal.example/api/Patients/Prescription?EncId=" + URLEncoder.encode(encId, "UTF-8"));

        } catch (UnsupportedEncodingException e) {
            // Java platforms must support UTF-8, so this branch is not expected to run; if it did,
            // no task would start and only the header views would be filled.
            Log.d("Test", "2");
            e.printStackTrace();
        }

        // Bar colours exist from API 21; system bar backgrounds must be enabled and translucent
        // status cleared, or setStatusBarColor has no visible effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.greenText));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.greenText));
        }

    }

    /**
     * Joins the lines with no separator, because readLine strips line endings: a body of lines a
     * and b comes back as ab. Bytes are decoded with the platform default charset.
     */
    static String readStream(Others_NameSearch_PrescriptionNotesActivity others_prescriptionNotesActivity, InputStream is) {
        StringBuffer buffer = new StringBuffer();
        String line;
        BufferedReader br = null;

        try {  br = new BufferedReader(new InputStreamReader(is));
            while ((line = br.readLine()) != null) {
                buffer.append(line);
            }

        } catch (IOException e) {
            // After a read failure, the text gathered so far is still returned instead of an
            // exception; the finally block closes the reader, which also closes the given stream.
            e.printStackTrace(); } finally {
            if (br != null) {
                try { br.close();
                } catch (IOException e) { e.printStackTrace(); } }}

        Log.d("Response", buffer.toString());
        return buffer.toString();
    }
}
