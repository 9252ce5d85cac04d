/*
 * Shows an outpatient chief-complaints screen for one patient and starts a background fetch of
 * that encounter's complaints. onCreate reads the identifiers from the Intent and fills the banner
 * and header. It then builds the request URL from the configured base URL and the encoded
 * encounter id and runs ChiefComplaintsFetchTask with it. The static readResponse joins a response
 * stream into one string. The static showNoNotesDialog shows a one-button notice whose OK goes to
 * OpenOpCaseSheetListener; both static methods take the activity as an explicit parameter. Back
 * navigation returns to the case-sheet menu with the same identifiers.
 */
package com.zenrira;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrira.helper.ActivityHelper;
import com.zenrira.model.ApiConfig;
import data.config.ConfigLoader;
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

//---------------------------------------------------------------------------------------------------------------------------------------------------------------
public class Doctors_Uhid_OP_ChiefComplaintsActivity extends Activity{
    /**
     * dialogContentView is assigned by showNoNotesDialog, not by onCreate, so it stays null until
     * that dialog has been shown once.
     */
    TextView patientNameView, uhidView, bedOrMobLabel, bedNoView, ageOrSexView, dialogContentView;
    String patientName, gender, uhid, bedNo, employeeId, firstName, doctorId, userId, encNo, encId, sex, age, appUserId, mobile;
    /**
     * Both are taken from the last loaded config in onCreate; baseUrl prefixes the chief-complaint
     * request URL.
     */
    public String baseUrl, cityCode;
    ActivityHelper session;

    String pendingRequest = "";
    JSONObject jObj = null;
    JSONArray complaints = null;

    List chiefcompaints = new ArrayList<>();

    ImageView headerImage;

    //Custom message dialog
    public static Dialog dialog;
    /**
     * Static like dialog, so each showNoNotesDialog call overwrites them with the buttons of the
     * new dialog.
     */
    static Button cancel, ok;

    /**
     * Goes back to the case-sheet menu with the same keys this screen received, then finishes it.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), Doctors_Uhid_OP_CaseSheetActivity.class);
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
        intent.putExtra("EncId", encId);
        intent.putExtra("AppUserID", appUserId);
        intent.putExtra("Mobile",mobile);
        startActivity(intent);
        finish();
    }
    //    ---------------------------------------------------------------------------------------------------------------------------
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chief_complaints);

        // The ActivityHelper is created before the extras are read. extras is dereferenced
        // directly, so the Intent must carry extras.
        Bundle extras = getIntent().getExtras();
        session = new ActivityHelper(Doctors_Uhid_OP_ChiefComplaintsActivity.this);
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
        appUserId = extras.getString("AppUserID");
        mobile = extras.getString("Mobile");
        patientNameView = (TextView) findViewById(R.id.patientname);
        uhidView = (TextView) findViewById(R.id.uhid);
        bedOrMobLabel = (TextView) findViewById(R.id.textviewbedormob);
        bedNoView = (TextView) findViewById(R.id.bednoormobileno);
        ageOrSexView = (TextView) findViewById(R.id.ageorsex);

        // bedNo must be non-empty for substring. Only a value starting with "M" relabels the row
        // as "Mobile No." and shows the whole value.
        String Bedcol=bedNo.substring(0, 1);
        if (Bedcol.equals("M")) {
            bedOrMobLabel.setText("Mobile No.");
            bedNoView.setText(bedNo);
        }

        // Exactly "M" gives "Male" and anything else gives "Female"; a null gender throws.
        sex = "";
        if (gender.equals("M")) {
            sex = "Male";
        } else {
            sex = "Female";
        }

//----------------------------------------------------------Header Logo--------------------------------------------

        ArrayList<ApiConfig> header2 = ConfigLoader.loadAll(this);
        // baseUrl and cityCode come from the last config in the list. With an empty list both stay
        // null and the header check below throws.
        if (header2.size() != 0) {
            for (int i = 0; i < header2.size(); i++) {
                ApiConfig app = header2.get(i);
                app.getHospitalId();
                baseUrl = app.getBaseUrl();
                cityCode = app.getHospitalId();
            }
        }

        View headerLayout = findViewById(R.id.hp2);
        TextView tt1 = (TextView) headerLayout.findViewById(R.id.htext);
        tt1.setText("Home >> Search Patient >> Case Sheet >> Chief Complaints");
        headerImage = (ImageView) headerLayout.findViewById(R.id.header);
        if (cityCode.equals("3")) {
            headerImage.setImageResource(R.mipmap.header_kochi);
        } else if (cityCode.equals("4")) {
            headerImage.setImageResource(R.mipmap.header_kottakkal);
        } else if (cityCode.equals("8")) {
            headerImage.setImageResource(R.mipmap.header_kannur);
        } else if (cityCode.equals("5")) {
            headerImage.setImageResource(R.mipmap.header_calicut);
        } else if (cityCode.equals("24")) {
            headerImage.setImageResource(R.mipmap.header_rv);
        } else if (cityCode.equals("11")) {
            headerImage.setImageResource(R.mipmap.header_prime);
        }
        else if(cityCode.equals("12")) {
            headerImage.setImageResource(R.mipmap.header_mother);
        }
        else if (cityCode.equals("2")) {
            headerImage.setImageResource(R.mipmap.header_adar);
        }
        else if (cityCode.equals("9")) {
            headerImage.setImageResource(R.mipmap.header_white);
        }
        else if (cityCode.equals("3")) {
            headerImage.setImageResource(R.mipmap.header_uat);
        }
        else if (cityCode.equals("7")) {
            headerImage.setImageResource(R.mipmap.header_cmi);
        }
//----------------------------------------------------------------------------------------------------------------

        patientNameView.setText(patientName);

        ageOrSexView = (TextView) findViewById(R.id.ageorsex);
        ViewUtils.appendAndSetText(new StringBuilder().append(age).append("/"), sex, ageOrSexView);

        uhidView.setText(uhid );

        try {
            // doctorId is only logged; encId is the only value placed in the request.
            Log.d("DoctorID",doctorId);

            // encId is URL-encoded so reserved characters survive in the query: "A B&C" becomes
            // "A+B%26C". baseUrl is concatenated directly, so it must already end with whatever
            // separator the endpoint path needs.
            String ccURL = baseUrl + "ChiefComplaint?EncId=" + URLEncoder.encode(encId,"UTF-8");

            // The task receives this activity and a one-element URL array. onCreate returns right
            // after starting it rather than waiting for the response.
            ChiefComplaintsFetchTask fetch = new ChiefComplaintsFetchTask(Doctors_Uhid_OP_ChiefComplaintsActivity.this);
            fetch.execute(new String[]{ccURL});
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a required charset on every Java platform, so this branch only satisfies
            // the checked exception; if it were reached, nothing would be fetched.
            Log.d("Test","2");
            e.printStackTrace();
        }
    }

    // Reads the whole stream and passes it on with the "Response" key
    static String readResponse(Doctors_Uhid_OP_ChiefComplaintsActivity context, InputStream in) {
        // readLine strips line terminators and the lines are appended with no separator, so a body
        // "[1,\n2]" arrives as "[1,2]".
        BufferedReader reader = null;
        StringBuffer response = new StringBuffer();
        try {
            reader = new BufferedReader(new InputStreamReader(in));
            String line = "";
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
        } catch (IOException e) {
            // An IOException in mid-read keeps the lines read so far, and those are still returned
            // below.
            e.printStackTrace();
        } finally {
            // Closing the BufferedReader also closes the wrapped InputStreamReader and the
            // caller's stream. reader is null only if its construction threw.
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


    //    -------------------------------------------------------------Notes Dialog Null Values-------------------------------------------------------------

    static void showNoNotesDialog(final Doctors_Uhid_OP_ChiefComplaintsActivity context) {
        // Each call makes a new Dialog and stores it in the static field, replacing any earlier
        // reference.
        dialog = new Dialog(context);

        // This must come before setContentView, because Android rejects window features requested
        // after content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewUtils.setWindowBackground(0,dialog.getWindow());
        dialog.setContentView(R.layout.exitapp_fragment);
        // Back presses and outside touches cannot dismiss the dialog, so OK is the only way out.
        dialog.setCancelable(false);
        cancel = (Button) dialog.findViewById(R.id.cancel);

        context.dialogContentView = (TextView) dialog.findViewById(R.id.txtcontentd);
        context.dialogContentView.setText("Chief complaint notes are not yet entered");
        // With cancel hidden, the dialog becomes a one-button notice.
        cancel.setVisibility(View.GONE);

        ok = (Button) dialog.findViewById(R.id.ok);
        ok.setText("OK");
        // The listener receives the activity, so it can reach the patient fields when OK is
        // pressed.
        ok.setOnClickListener(new OpenOpCaseSheetListener(context));

        dialog.show();
    }

}
