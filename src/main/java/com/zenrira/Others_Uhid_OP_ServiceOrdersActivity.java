/*
 * Shows service orders for one patient encounter. onCreate reads the patient details, the
 * identifiers and a String[][] table from the launching Intent, fills the header labels, then runs
 * ServiceOrdersTask2 with this activity and a request address containing the encoded EncId. The
 * fields captured in onCreate are what onBackPressed forwards to Others_Uhid_OP_CaseSheetActivity,
 * so both methods depend on the same state. convertStreamToString collects a response stream into
 * a single string.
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

public class Others_Uhid_OP_ServiceOrdersActivity extends Activity {
    String patientName, age, gender, uhid, bedNo, Employee_ID, FirstName, DoctorID, UserID, EncNo, genderStrFull, EncId;
    String[][] dataTable;
    TextView patientname, UHID, Bedno;
    JSONObject jsonObject = null;
    JSONArray jsonArray = null;
    List items = new ArrayList();

    // reads the whole response stream into one string
    static String convertStreamToString(Others_Uhid_OP_ServiceOrdersActivity activity, InputStream is) {
        BufferedReader reader = null;
        StringBuffer response = new StringBuffer();
        try {
            reader = new BufferedReader(new InputStreamReader(is));
            String line;
            // Line breaks are lost because readLine strips them and nothing is reinserted, so
            // "k\nl" becomes "kl".
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
        } catch (IOException e) {
            // The exception is printed and swallowed, and the method still returns the text
            // gathered up to that point.
            e.printStackTrace();
        } finally {
            // finally closes the reader, and with it the stream, even when reading threw.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        Log.d("Response", response.toString());
        return response.toString();
    }

    @Override
    public void onBackPressed() {
        // Forwards the stored patient and encounter extras under the same keys onCreate read them
        // from.
        Intent i = new Intent(getApplicationContext(), Others_Uhid_OP_CaseSheetActivity.class);
        i.putExtra("Patient_Name",patientName);
        i.putExtra("Age", age);
        i.putExtra("Gender", gender);
        i.putExtra("Uhid", uhid);
        i.putExtra("Bed_No", bedNo);
        i.putExtra("Employee_ID", Employee_ID);
        i.putExtra("FirstName", FirstName);
        i.putExtra("DoctorID", DoctorID);
        i.putExtra("UserID", UserID);
        i.putExtra("EncNo", EncNo);
        i.putExtra("EncId", EncId);
        // The table returns in its own Bundle under "ARRAYLIST", which is the layout onCreate
        // unpacks on arrival.
        Bundle b = new Bundle();
        b.putSerializable("ARRAYLIST", dataTable);
        i.putExtra("BUNDLE", b);
        startActivity(i);
        // finish closes this screen after handing control to the case sheet.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_orders);

        // Both getExtras and the "BUNDLE" bundle must be present, since a null from either fails
        // on the next dereference.
        Bundle extras = getIntent().getExtras();
        Employee_ID = extras.getString("Employee_ID");
        FirstName = extras.getString("FirstName");
        DoctorID = extras.getString("DoctorID");
        UserID = extras.getString("UserID");
        patientName = extras.getString("Patient_Name");
        age = extras.getString("Age");
        gender = extras.getString("Gender");
        uhid = extras.getString("Uhid");
        bedNo = extras.getString("Bed_No");
        EncNo = extras.getString("EncNo");
        EncId = extras.getString("EncId");
        Bundle b = getIntent().getBundleExtra("BUNDLE");
        dataTable = (String[][]) b.getSerializable("ARRAYLIST");

        patientname = (TextView) findViewById(R.id.patientname);
        UHID = (TextView) findViewById(R.id.uhid);
        Bedno = (TextView) findViewById(R.id.bedno);

        // Anything other than exactly "M" is shown as Female, and a null Gender throws here.
        if(gender.equals("M")) {
            genderStrFull = "Male";
        }else{
            genderStrFull = "Female";
        }

        // Age "45" and gender "X" give "<name>(45/Female)", because only "M" maps to Male.
        patientname.setText(""+patientName+"(" + age+"/" + genderStrFull+")");
        UHID.setText(uhid);
        Bedno.setText(bedNo);
        try {
            Log.d("DoctorID", DoctorID);
            // Encoding turns spaces and reserved characters in EncId into escapes so the query
            // parameter stays intact. A null EncId throws NullPointerException, which is not
            // caught here.
            new ServiceOrdersTask2(Others_Uhid_OP_ServiceOrdersActivity.this).execute("https://records.clinic.example/api/Patients/ServiceOrders?EncId="+ URLEncoder.encode(EncId, "UTF-8"));
        }catch (UnsupportedEncodingException e){
            // Every Java runtime must support UTF-8, so this path is not expected to execute.
            Log.d("Test", "2");
            e.printStackTrace();
        }

// below five lines, sets the status bar and the bottom navigation to green color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The draws-system-bar flag must be set, and translucent status cleared, for the bar
            // colours below to show. The SDK check is needed because these Window methods exist
            // only from Lollipop on.
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.greenText));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.greenText));
        }
    }

}
