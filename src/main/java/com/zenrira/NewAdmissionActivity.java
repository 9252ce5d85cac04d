/*
 * Screen that lists a doctor's new admissions. onCreate reads the doctor and user identifiers from
 * the launching intent, builds a request URL from the URL-encoded doctor id and hands it to a
 * NewAdmissionLoader, which runs in the background. readStream is a static helper that collects a
 * response stream into one string. The list, adapter and JSON fields hold listing and
 * parsed-response state but are not set within this class. Pressing back relaunches the doctors'
 * first screen with the same identifiers and finishes this one.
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

public class NewAdmissionActivity extends Activity {

    String employeeId, firstName, doctorId, userId;

    List items = new ArrayList();

    PatientListAdapter2 adapter;

    int rowCount;

    public ImageView imageView;

    ListView listView;

    /**
     * Reads the stream line by line and drops the line breaks, so "a\nb" becomes "ab". On an
     * IOException the lines read so far are kept, and the reader is closed in finally either way.
     */
    static String readStream(NewAdmissionActivity activity, InputStream inputStream) {
        StringBuffer response = new StringBuffer();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while ((line = reader.readLine()) != null) {
                response.append(line);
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
        return ViewUtils.bufferToString(response, "Response");

    }

    JSONObject responseJson = null;

    JSONArray responseArray = null;

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), FirstActivity_Doctors.class);
        intent.putExtra("FirstName", firstName);
        intent.putExtra("Employee_ID", employeeId);
        intent.putExtra("DoctorID", doctorId);
        intent.putExtra("UserID", userId);
        startActivity(intent);
        NewAdmissionActivity.this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_listing);

        // getExtras is used without a null check, so the screen must be started with an intent
        // that carries these extras. doctorId must also be non-null, because both Log.d and
        // URLEncoder.encode below reject null.
        Bundle extras = getIntent().getExtras();
        employeeId = extras.getString("Employee_ID");
        doctorId = extras.getString("DoctorID");
        userId = extras.getString("UserID");
        firstName = extras.getString("FirstName");
        try {
            Log.d("DoctorID", doctorId);
            // Encoding the doctor id stops characters such as spaces or ampersands from breaking
            // the query string. Java always supports UTF-8, so the catch below is not expected to
            // run.
            String completeURL = "https://api.clinic.example/api/Patients/NewAdmissionListMethod?DoctId=" + URLEncoder.encode(doctorId, "UTF-8");
            NewAdmissionLoader newAdmissionLoader = new NewAdmissionLoader(this);
            // execute returns at once and the request runs on a background thread, so the window
            // setup below happens before any response arrives.
            newAdmissionLoader.execute(new String[]{completeURL});
        } catch (UnsupportedEncodingException e) {
            Log.d("Test", "2");
            e.printStackTrace();
        }
        // Bar colours need API 21. setStatusBarColor only takes effect when system-bar backgrounds
        // are drawn and translucent status is cleared, which is why the flags change first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.greenText));
            window.setNavigationBarColor(getResources().getColor(R.color.greenText));
        }
    }
}
