/*
 * Shows a header for one patient encounter and starts a request for its progress notes. onCreate
 * copies the patient and user values from the launching Intent's extras into fields, along with a
 * String[][] carried inside a nested "BUNDLE" extra. It fills three header TextViews, then hands a
 * ProgressNotesTask this activity plus a URL whose EncId query value comes from encId.
 * readResponse is a static helper that turns an InputStream into one String. onBackPressed sends
 * the same extras and the same String[][] to Others_Uhid_CaseSheetActivity and finishes, which is
 * why the values read in onCreate are kept in fields.
 */
package com.zenrira;

import android.annotation.SuppressLint;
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

@SuppressLint("NewApi")
public class Others_Uhid_ProgressNotesActivity extends Activity
{
    JSONObject jsonObject = null;
    JSONArray jsonArray = null;
    List itemList = new ArrayList();
    TextView patientNameView, uhidView, bedNoView;
    /**
     * Each is copied from the launching Intent's extras in onCreate and written back under the
     * same key in onBackPressed; a value is null when its extra was not sent.
     */
    String employeeId, firstName, doctorId, userId, patientName, age, gender, uhid, bedNo, encNo, encId;
    String genderLabel;
    /**
     * Taken from the "ARRAYLIST" entry of the nested "BUNDLE" extra; in this class it is only
     * stored in onCreate and passed back unchanged in onBackPressed.
     */
    String[][] bundleList;

    @Override
    public void onBackPressed() {
        // Uses the same keys onCreate reads, so the case-sheet screen gets back exactly the
        // patient and user values this screen received.
        Intent in = new Intent(getApplicationContext(), Others_Uhid_CaseSheetActivity.class);

        in.putExtra("Patient_Name", patientName);
        in.putExtra("Age", age);
        in.putExtra("Gender", gender);
        in.putExtra("Uhid", uhid);
        in.putExtra("Bed_No", bedNo);
        //To pass the Doctor ID to next activity
        in.putExtra("Employee_ID", employeeId);
        in.putExtra("FirstName", firstName);
        in.putExtra("DoctorID", doctorId);
        in.putExtra("UserID", userId);
        in.putExtra("EncNo", encNo);
        in.putExtra("EncId", encId);
        // bundleList travels in its own Bundle under "ARRAYLIST", the same nesting onCreate
        // unpacks from the "BUNDLE" extra.
        Bundle bundle = new Bundle();
        bundle.putSerializable("ARRAYLIST",bundleList);
        in.putExtra("BUNDLE", bundle);
        startActivity(in);
        // finish removes this screen, so going back from the case sheet does not return to this
        // instance.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress_notes);

        //To grab the values from the previous intent
        Bundle extras = getIntent().getExtras();
        //Get the Employee ID
        employeeId = extras.getString("Employee_ID");
        //Get the username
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
        // getBundleExtra returns null when no "BUNDLE" extra was sent, and the next line would
        // then throw NullPointerException; the cast expects a String[][] stored the way
        // onBackPressed stores it.
        Bundle bundle = getIntent().getBundleExtra("BUNDLE");
        bundleList = (String[][]) bundle.getSerializable("ARRAYLIST");

        patientNameView = (TextView) findViewById(R.id.patientname);
        uhidView = (TextView) findViewById(R.id.uhid);
        bedNoView = (TextView) findViewById(R.id.bedno);

        // Only the exact string "M" gives "Male"; any other value, such as "m" or "", shows
        // "Female", and a null Gender extra throws here. Example: patientName "Patient", age "30",
        // gender "M" gives the header "Patient(30/Male)".
        if (gender.equals("M"))
            genderLabel = "Male";
        else
            genderLabel = "Female";

        //Displaying patient name, age and gender in the header
        patientNameView.setText(patientName + "(" + age + "/" + genderLabel + ")");
        uhidView.setText(uhid);
        bedNoView.setText(bedNo);

        try {
            Log.d("DoctorID", doctorId);
            // The task receives this activity and a one-element array holding the request URL;
            // encId is URL-encoded with UTF-8 so spaces or '&' cannot break the query string, e.g.
            // "12 3" becomes "12+3".
            ProgressNotesTask performBackgroundTask = new ProgressNotesTask(this);
            // pass URL for background task to perform remote server requests
            performBackgroundTask.execute(new String[]{"https://portal.clinic.example/api/Patients/ProgressNotes?EncId=" + URLEncoder.encode(encId, "UTF-8")});
        }
        catch (UnsupportedEncodingException e) {
            // UnsupportedEncodingException is checked and must be caught; UTF-8 is a charset every
            // Java platform supports, and if this branch did run, no request would be started.
            Log.d("Test", "2");
            e.printStackTrace();
        }


        // setStatusBarColor and setNavigationBarColor exist from API 21, and the bar colour only
        // shows once FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set and FLAG_TRANSLUCENT_STATUS is
        // cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.greenText));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.greenText));
        }
    }


    /**
     * Reads the stream line by line and joins the lines with no separator, so "a\nb" comes back as
     * "ab". An IOException mid-read is printed and the text read so far is returned, possibly
     * empty. The reader uses the platform default charset, and closing it in finally also closes
     * the stream.
     */
    static String readResponse(Others_Uhid_ProgressNotesActivity others_Uhid_ProgressNotesActivity, InputStream is) {
        BufferedReader in = null;
        StringBuffer sb = new StringBuffer();
        try {

            in = new BufferedReader(new InputStreamReader(is));
            String read;
            while ((read = in.readLine()) != null) {
                sb.append(read);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try
            {
                if(in != null){
                    in.close();
                }
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
        Log.d("Response", sb.toString());
        return sb.toString();
    }
}
