/*
 * Lists patients matched by an Asterid value. onCreate reads the user's details and the Asterid
 * from the launching intent. It then starts SearchPatientListLoadTask, handing it this activity
 * and a search URL with an empty name and Drid 0. onBackPressed returns to FirstActivity_Others
 * with the user's details, visitRows and the Asterid.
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

public class SearchByUHID_PatientListingActivity extends Activity{

    String searchKey, employeeId, firstName, doctorId, userId, asterId;
    public ImageView iconView;
    String[][] visitRows;
    TextView nameText, visitDateText, visitTypeText;
    ListView patientListView;
    PatientSearchAdapter patientAdapter;
    List patients = new ArrayList();

    PatientRecord2 selectedPatient = null;

    /**
     * Reads the stream to its end and joins the lines without separators, so line breaks are
     * dropped. On a read error it prints the error and returns the text read so far. The reader is
     * closed whenever it was created.
     */
    static String readStream(SearchByUHID_PatientListingActivity activity,InputStream in) {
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
        // Unlike the name search screen, the back key here also passes the Asterid on.
        intent.putExtra("Asterid", asterId);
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
        Bundle b1 = getIntent().getBundleExtra("BUNDLE");
        visitRows= (String[][]) b1.getSerializable("ARRAYLIST");
        asterId = bundle1.getString("Asterid");

        try {

            // asterId must be non-null for URLEncoder.encode. A value such as "a b" is sent as
            // Asterid=a+b, with ptName empty and Drid=0.
            new SearchPatientListLoadTask(SearchByUHID_PatientListingActivity.this).execute(new String[]{"https://hospital-api.example/api/Patients/ptSearchDetails?Asterid="+URLEncoder.encode(asterId, "UTF-8")+"&ptName=&Drid=0&Locid=1"});
        } catch(UnsupportedEncodingException ex) {
            // UTF-8 is always supported, so this branch only satisfies the checked exception.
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
