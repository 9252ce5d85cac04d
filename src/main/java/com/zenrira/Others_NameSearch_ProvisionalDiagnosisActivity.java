/*
 * Shows a patient's provisional diagnosis screen. onCreate pulls the patient, encounter and staff
 * values from the launching intent, fills the header views, and starts a
 * ProvisionalDiagnosisLoadTask built with this activity against the provisional diagnosis endpoint
 * for the URL-encoded encounter id. The same values and the records table from the nested BUNDLE
 * extra are held in fields so onBackPressed can rebuild the case sheet intent with identical keys.
 * The static readStream reads a stream into one string and returns it from inside its try block.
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

public class Others_NameSearch_ProvisionalDiagnosisActivity extends Activity {

    TextView patientNameView, uhidView, bedNoView;
    String patientName, age, gender, fullPatientName;
    String firstName, doctorId, userId, employeeId;
    /**
     * Carried from the nested BUNDLE extra into onBackPressed untouched; nothing on this screen
     * reads its contents.
     */
    String[][] records;
    String encNo, encId, drId, uhid, bedNo, genderText;
    JSONObject jsonObject = null;
    JSONArray jsonArray = null;
    List items = new ArrayList();


    @Override
    public void onBackPressed() {
        // Back opens a new case sheet instead of resuming an earlier one, so every value it needs
        // must be re-sent here under the keys onCreate read.
        Intent i = new Intent(getApplicationContext(), Others_NameSearch_CaseSheetActivity.class);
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


        // The table sits in a Bundle of its own under BUNDLE, the same shape onCreate expects to
        // unpack.
        Bundle cbundle = new Bundle();
        cbundle.putSerializable("ARRAYLIST", records);
        i.putExtra("PatientName", fullPatientName);
        i.putExtra("BUNDLE", cbundle);

        startActivity(i);
        // finish takes this screen off the stack; super.onBackPressed is not called, so without
        // this line the activity would stay open underneath the case sheet.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_provisional_diagnosis);
        // Every key read here is mirrored in onBackPressed.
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
        // Read from the nested Bundle under BUNDLE, not from the top-level extras.
        records = (String[][]) inbundle.getSerializable("ARRAYLIST");

        patientNameView = findViewById(R.id.patientname);
        uhidView = findViewById(R.id.uhid);
        bedNoView = findViewById(R.id.bedno);
        // Case-sensitive test: only M is Male, and every other value such as F or m is Female.
        if(gender.equals("M")){
            genderText = "Male";
        }else{
            genderText = "Female";
        }

        // With age 55 and gender M the header is X(55/Male).
        patientNameView.setText(patientName + "(" + age + "/" + genderText + ")");
        uhidView.setText(uhid);
        bedNoView.setText(bedNo);

        try {
            Log.d("DoctorID",doctorId);
            ProvisionalDiagnosisLoadTask task = new ProvisionalDiagnosisLoadTask(Others_NameSearch_ProvisionalDiagnosisActivity.this);
            // URL-encoding EncId keeps characters such as ampersand or space from splitting or
            // ending the query; the one-element array equals a single-URL execute call.
            task.execute(new String[]{"https://clinic-portal.example/api/Patients/ProvDiagnosis?EncId=" + URLEncoder.encode(encId, "UTF-8")});

        } catch (UnsupportedEncodingException e) {
            // UTF-8 is required on every Java platform, so this branch is not expected to run; if
            // it did, the screen would show only the header.
            Log.d("Test", "2");
            e.printStackTrace();
        }

        // From API 21: system bar backgrounds must be enabled and translucent status cleared
        // before the bar colours show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.greenText));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.greenText));
        }
    }


    /**
     * Lines are joined with no separator, so a body of lines a and b becomes ab; bytes are decoded
     * with the platform default charset.
     */
    static String readStream(Others_NameSearch_ProvisionalDiagnosisActivity others_provDiagnosisActivity, InputStream is) {

        StringBuffer buffer = new StringBuffer();
        String line;

        BufferedReader br = null;


        try {  br = new BufferedReader(new InputStreamReader(is));
            while ((line = br.readLine()) != null) {
                buffer.append(line);
            }

            // A normal read returns here; the finally block still runs first and closes the reader
            // and the wrapped stream.
            Log.d("Response", buffer.toString());
            return buffer.toString();
        }

        catch (IOException e) {
            e.printStackTrace(); } finally {
            if (br != null) {
                try { br.close();
                } catch (IOException e) { e.printStackTrace(); } }}

        // Reached only after an IOException, returning whatever text was read before the failure.
        Log.d("Response", buffer.toString());
        return buffer.toString();
    }

}
