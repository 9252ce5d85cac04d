/*
 * Shows patients matching a name search. onCreate reads the user's details, the name and DrID from
 * the launching intent. It then starts PatientSearchTask2 with the search URL. That task fills
 * patients, the list view fields and the adapter held here, and calls readStream to turn the
 * response into a string. The back key and a search with no results both return to
 * FirstActivity_Others with the same extras.
 */
package com.zenrira;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class SearchByName_PatientListingActivity extends Activity{

    String patientName, searchKey, employeeId, firstName, doctorId, userId, drId;
    public ImageView iconView;
    /**
     * Received under BUNDLE/ARRAYLIST and passed back unchanged whenever this screen returns to
     * the start screen.
     */
    String[][] visitRows;
    TextView nameText, visitDateText, visitTypeText;
    ListView patientListView;
    PatientSearchAdapter patientAdapter;
    /**
     * Filled by PatientSearchTask2 with PatientRecord2 entries; being a raw List, it reaches the
     * adapter through a cast.
     */
    List patients = new ArrayList();

    PatientRecord2 selectedPatient = null;

    /**
     * Reads the stream to its end and joins the lines without separators, so line breaks in the
     * body are dropped. A read error is printed, and whatever was read so far is returned. Once
     * created, the reader is closed in every case.
     */
    static String readStream(SearchByName_PatientListingActivity activity,InputStream in) {
        BufferedReader reader = null;
        StringBuffer buf = new StringBuffer();
        try {
            reader = new BufferedReader(new InputStreamReader(in));
            String line;
            while ((line = reader.readLine()) != null) {
                buf.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return buf.toString();
    }

    // Return to the start screen with the user's details
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), FirstActivity_Others.class);
        intent.putExtra("FirstName", firstName);
        intent.putExtra("Employee_ID", employeeId);
        intent.putExtra("DoctorID", doctorId);
        intent.putExtra("UserID", userId);
        Bundle bundle = new Bundle();
        bundle.putSerializable("ARRAYLIST", visitRows);
        intent.putExtra("BUNDLE", bundle);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctors_searchpatientlisting);
        Log.d("Test_Searchpatient", "0");
        // The launching intent must carry extras and a BUNDLE extra, or the lines below throw
        // NullPointerException.
        Bundle bundle1 = getIntent().getExtras();
        employeeId = bundle1.getString("Employee_ID");
        firstName = bundle1.getString("FirstName");
        doctorId = bundle1.getString("DoctorID");
        userId = bundle1.getString("UserID");
        drId = bundle1.getString("DrID");
        patientName = bundle1.getString("PatientName" );
        Bundle b1 = getIntent().getBundleExtra("BUNDLE");
        visitRows= (String[][]) b1.getSerializable("ARRAYLIST");

        try {
            Log.d("Intryblock", "0");
            Log.d("PatientName", patientName);
            Log.d("DoctorID", drId);
            // patientName and drId must be non-null, since URLEncoder.encode rejects null. A name
            // such as "a b" is sent as ptName=a+b, with Asterid fixed at 0.
            String url = "https://hospital-api.example/api/Patients/ptSearchDetails?Asterid=0&ptName="+ URLEncoder.encode(patientName, "UTF-8")+"&Drid="+URLEncoder.encode(drId, "UTF-8")+"&Locid=1";
            Log.d("URL", url);
            // The task runs asynchronously, so onCreate goes on to style the window before any
            // results arrive.
            new PatientSearchTask2(SearchByName_PatientListingActivity.this).execute(new String[]{url});
        } catch(UnsupportedEncodingException ex) {
            Log.d("Exception",String.valueOf(ex));
        }
        // clear FLAG_TRANSLUCENT_STATUS flag:
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.greenText));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.greenText));
        }
    }
}
