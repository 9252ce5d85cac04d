/*
 * Shows a patient's prescription notes screen. onCreate reads patient, user and encounter values
 * from the intent extras, fills the name, UHID and bed header, and starts a
 * PrescriptionNotesLoadTask with a URL containing the form-encoded encounter id. onBackPressed
 * hands those values, together with the String[][] in a nested bundle, back to
 * Others_Uhid_CaseSheetActivity and finishes, so it relies on onCreate having run first.
 * readStream is a static helper that reads a response stream into one string.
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

public class Others_Uhid_PrescriptionNotesActivity extends Activity
{

    /**
     * Resolved from activity_prescription_notes in onCreate and null until setContentView and
     * findViewById have been called.
     */
    TextView patientNameView;
    TextView uhidView;
    TextView bedNoView;
    JSONArray responseArray = null;

    JSONObject responseObject = null;

    List items = new ArrayList<>();
    /**
     * Created from code rather than the layout and stored statically, so it belongs to whichever
     * instance of this screen was created last.
     */
    public static TextView responseView;

    String age,gender,uhid,bedNo,lastCreatedBy;
    String genderLabel;
    String employeeId, firstName, doctorId,userId,patientName,encNo,encId,lastCreatedDate;

    /**
     * Taken from "ARRAYLIST" in the nested "BUNDLE" extra and only forwarded, unchanged, on back
     * navigation.
     */
    String[][] patientArray;

    public Others_Uhid_PrescriptionNotesActivity()
    {

    }

    /**
     * Swaps the default back behaviour for a launch of the case sheet carrying every received
     * value, under the keys onCreate used, so that screen can restore the patient.
     */
    @Override
    public void onBackPressed()
    {

        Intent intent = new Intent(getApplicationContext(), Others_Uhid_CaseSheetActivity.class);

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

        intent.putExtra("EncId",encId);
        // A nested Bundle under "BUNDLE" mirrors how onCreate here expects to receive the table.
        Bundle bundle = new Bundle();
        bundle.putSerializable("ARRAYLIST",patientArray);

        intent.putExtra("BUNDLE",bundle);

        startActivity(intent);

        // Finishing removes this screen, so backing out of the case sheet skips it.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prescription_notes);
        // getExtras is null if the intent has no extras, and the getString calls then throw; each
        // absent key yields null.
        Bundle extras = getIntent().getExtras();
        employeeId = extras.getString("Employee_ID");
        firstName = extras.getString("FirstName");
        doctorId = extras.getString("DoctorID");
        userId = extras.getString("UserID");
        patientName = extras.getString("Patient_Name");
        age = extras.getString("Age");
        gender = extras.getString("Gender");
        uhid = extras.getString("Uhid");
        bedNo = extras.getString("Bed_No");
        encNo = extras.getString("EncNo");

        encId = extras.getString("EncId");

        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("BUNDLE");
        // The cast expects a String[][]; when "BUNDLE" is missing, bundle is null and this throws.
        patientArray = (String[][]) bundle.getSerializable("ARRAYLIST");

        patientNameView = (TextView) findViewById(R.id.patientname);
        uhidView = (TextView) findViewById(R.id.uhid);
        bedNoView = (TextView) findViewById(R.id.bedno);

        // Only the exact value "M" shows Male; every other non-null value, "m" or empty included,
        // shows Female, and null throws.
        if (gender.equals("M")) {
            genderLabel = "Male";
        } else {
            genderLabel = "Female";
        }

        // With "A", "52" and "M", the header shows A(52/Male).
        patientNameView.setText(patientName+"("+age+"/"+genderLabel+")");
        uhidView.setText(uhid);
        bedNoView.setText(bedNo);

        responseView = new TextView(this);
        try
        {

            Log.d("DoctorID",doctorId);
            // The encounter id is form-encoded, so "5 6" becomes "5+6"; the URL goes to the task
            // as a one-element String array.
            new PrescriptionNotesLoadTask(this).execute(new String[]{"https://hospital-api.example/api/Patients/Prescription?EncId="+ URLEncoder.encode(encId, "UTF-8")});
        }
        catch (UnsupportedEncodingException e)
        {
            // Should this run, no request is sent and only the header is filled.
            Log.d("Test","2");
            e.printStackTrace();
        }
        // Colour the status and navigation bars
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21+, enabling system bar backgrounds and clearing translucent status is
            // needed for the colours below to apply.
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.greenText));
            getWindow().setNavigationBarColor(this.getResources().getColor(R.color.greenText));
        }

    }

    /**
     * Static and package-visible, so it needs no instance; it reads the stream to its end before
     * returning.
     */
    static String readStream(Others_Uhid_PrescriptionNotesActivity prescriptionnotesActivity, InputStream istream)
    {
        StringBuffer buffer = new StringBuffer();
        BufferedReader reader = null;

        try
        {
            // The platform default charset decodes the bytes, since no charset is given.
            reader = new BufferedReader(new InputStreamReader(istream));

            String line;
            // Line breaks removed by readLine are not restored, so "m\nn" comes back as "mn".
            while ((line = reader.readLine()) != null)
            {
                buffer.append(line);
            }
        }
        catch (IOException e)
        {
            // After an IOException the text gathered so far is returned; an empty stream returns
            // an empty string.
            e.printStackTrace();
        }
        finally
        {
            // reader is null only if construction failed; closing it also closes the underlying
            // istream.
            if (reader != null)
            {
                try
                {
                    reader.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }

        String response = buffer.toString();
        Log.d("Response", response);
        return response;
    }
}
