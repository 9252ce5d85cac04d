/*
 * Shows the header for one outpatient encounter and starts OperationNotesLoadTask3 with a request
 * keyed by the encounter id. onCreate pulls patient and session strings and a two-dimensional
 * string array from the launching Intent, fills three header views, creates a detached
 * createdByView, then tints the system bars. readResponse joins a response stream into one string.
 * Back navigation hands all received values, array included, to Others_Uhid_OP_CaseSheetActivity.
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

import common.util.text.builder.ViewUtils;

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

public class Others_Uhid_OP_OperationNotesActivity extends Activity{

    TextView patientNameView,uhidView,bedNoView;
    String patientName,age,gender,uhid,bedNo,lastCreatedBy,lastCreatedDate,employeeId,firstName,doctorId,userId,encNo,encId,genderText;
    /**
     * Passed through untouched: read from the BUNDLE extra in onCreate and written back under the
     * same key when leaving.
     */
    String [][] resultArray;
    JSONObject json = null;
    JSONArray jsonArray = null;
    List items = new ArrayList();
    /**
     * Static, so it is reachable without an instance; each onCreate replaces it with a fresh view
     * tied to the newest activity, and this class never adds it to the layout.
     */
    public static TextView createdByView;

    @Override
    public void onBackPressed() {
        // Default back behaviour is replaced: the case sheet is started again with every value
        // received, and finish() drops this screen so back does not return here.
        Intent i = new Intent(getApplicationContext(), Others_Uhid_OP_CaseSheetActivity.class);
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
        // The array rides in the Bundle returned by the helper, stored under BUNDLE to match the
        // key onCreate reads.
        Bundle args = ViewUtils.putExtraAndCreateBundle(i, "EncId", encId);
        args.putSerializable("ARRAYLIST",resultArray);
        i.putExtra("BUNDLE",args);
        startActivity(i);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operation_notes);

        // No null checks: missing extras, a missing BUNDLE entry or a null Gender each end in a
        // NullPointerException during onCreate.
        Bundle b=getIntent().getExtras();
        employeeId=b.getString("Employee_ID");
        firstName=b.getString("FirstName");
        doctorId=b.getString("DoctorID");
        userId=b.getString("UserID");
        patientName=b.getString("Patient_Name");
        age=b.getString("Age");
        gender=b.getString("Gender");
        uhid=b.getString("Uhid");
        bedNo=b.getString("Bed_No");
        encNo=b.getString("EncNo");
        encId=b.getString("EncId");

        Intent intent = getIntent();
        Bundle args = intent.getBundleExtra("BUNDLE");
        resultArray = (String[][]) args.getSerializable("ARRAYLIST");

        patientNameView= (TextView) findViewById(R.id.patientname);
        uhidView= (TextView) findViewById(R.id.uhid);
        bedNoView= (TextView) findViewById(R.id.bedno);

        // Exact match on M only, so M gives Male while F, m or an empty string all give Female;
        // name A, age 52, gender F shows A(52/Female).
        if (gender.equals("M")) {
            genderText="Male";
        }
        else {genderText="Female";}

        patientNameView.setText(patientName+"("+age+"/"+genderText+")");
        uhidView.setText(uhid);
        bedNoView.setText(bedNo);

        createdByView=new TextView(this);

        try {
            Log.d("DoctorID",doctorId);
            // The id is URL-encoded so reserved characters stay inside the query value; UTF-8 is a
            // charset every Java platform must support, so the catch below is not reached.
            new OperationNotesLoadTask3(Others_Uhid_OP_OperationNotesActivity.this).execute(
                    "https://doctors.hospital.example/api/Patients/OperationNotes?EncId="+URLEncoder.encode(encId, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            Log.d("Test","2");
            e.printStackTrace();
        }
        // On API 21 and up, drawing the bar backgrounds and clearing translucent status are both
        // needed for the green bar colours to appear.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow(); window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.greenText));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.greenText));
        }
    }

    /**
     * Reads the stream line by line in the platform default charset and returns the joined text
     * via ViewUtils.bufferToString.
     */
    static String readResponse(Others_Uhid_OP_OperationNotesActivity othersUhidOpOperationNotesActivity, InputStream is){
        BufferedReader reader = null;
        StringBuffer response = new StringBuffer();
        try {
            reader = new BufferedReader(new InputStreamReader(is));
            String line;
            try {
                // Line breaks are dropped, so a body of the two lines [1, and 2] comes back as
                // [1,2].
                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }
            } catch (IOException e) {
                // A read failure is printed and the partial text is still returned.
                e.printStackTrace();
            }
        } finally {
            // reader stays null only if building it threw; closing it also closes the given
            // stream.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ViewUtils.bufferToString(response, "Response");
    }
}
