/*
 * Shows a patient's service orders screen. onCreate reads the patient, encounter and staff values
 * from the launching intent, shows name, age, gender, UHID and bed in the header, and starts a
 * ServiceOrdersLoadTask2 built with this activity against the service orders endpoint for the
 * URL-encoded encounter id. The values and the records table from the nested BUNDLE extra are kept
 * in fields so onBackPressed can return them all to the case sheet screen under the same keys. The
 * static readStream collects an input stream into one string, returning early on success and
 * falling through on a read error.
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

public class Others_NameSearch_ServiceOrdersActivity extends Activity {
    TextView patientNameView, uhidView, bedNoView;
    String patientName, age, gender, fullPatientName, encId, genderText, uhid, bedNo, encNo,drId;
    String firstName, doctorId, userId, employeeId;
    /**
     * Table from BUNDLE/ARRAYLIST that this screen only stores and passes back.
     */
    String[][] records;
    JSONObject jsonObject = null;
    JSONArray jsonArray = null;
    List items = new ArrayList();

    @Override
    public void onBackPressed() {
        // A new case sheet is started rather than the stack being popped, so any key dropped from
        // this list is simply missing from the case sheet's intent.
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

        // Nested in its own Bundle so the layout matches what onCreate unpacks.
        Bundle cbundle = new Bundle();
        cbundle.putSerializable("ARRAYLIST", records);
        i.putExtra("PatientName", fullPatientName);
        i.putExtra("BUNDLE", cbundle);

        startActivity(i);
        // Ends this activity so the back stack does not return to it; super.onBackPressed is not
        // called.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_orders);
        // Keys match those written in onBackPressed, one for one.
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
        // Two-step lookup: first the Bundle under BUNDLE, then the ARRAYLIST entry inside it.
        records = (String[][]) inbundle.getSerializable("ARRAYLIST");

        patientNameView = findViewById(R.id.patientname);
        uhidView = findViewById(R.id.uhid);
        bedNoView = findViewById(R.id.bedno);

        // Exact, case-sensitive match: M gives Male, and anything else, m included, gives Female.
        if(gender.equals("M")){
            genderText = "Male";
        }else{
            genderText = "Female";
        }

        // Age 8 with gender F gives X(8/Female).
        patientNameView.setText(patientName + "(" + age + "/" + genderText + ")");
        uhidView.setText(uhid);
        bedNoView.setText(bedNo);

        try {
            Log.d("DoctorID",doctorId);
            ServiceOrdersLoadTask2 asyncTask = new ServiceOrdersLoadTask2(Others_NameSearch_ServiceOrdersActivity.this);
            // Encoding EncId protects the query from reserved characters; the task gets this
            // single URL.
            asyncTask.execute("https://clinic-portal.example/api/Patients/ServiceOrders?EncId=" + URLEncoder.encode(encId, "UTF-8"));

        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported in Java, so this is not expected to run; if it did, no
            // task would start.
            Log.d("Test", "2");
            e.printStackTrace();
        }

        // API 21 and later: the background flag is added and translucent status cleared so the
        // green bar colours take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.greenText));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.greenText));
        }
    }

    /**
     * Reads line by line and concatenates without separators, so lines a and b become ab; the
     * platform default charset decodes the bytes.
     */
    static String readStream(Others_NameSearch_ServiceOrdersActivity others_serviceOrdersActivity, InputStream is) {
        StringBuffer buffer = new StringBuffer();
        String line;

        BufferedReader br = null;

        try {  br = new BufferedReader(new InputStreamReader(is));
            while ((line = br.readLine()) != null) {
                buffer.append(line);
            }

            // The usual path returns here, with the finally block closing the reader and its
            // stream before the value is handed back.
            Log.d("Response", buffer.toString());
            return buffer.toString();
        }

        catch (IOException e) {
            e.printStackTrace(); } finally {
            if (br != null) {
                try { br.close();
                } catch (IOException e) { e.printStackTrace(); } }}

        // Runs only after an IOException and returns the text read up to the failure.
        Log.d("Response", buffer.toString());
        return buffer.toString();
    }
}
