package com.zenrira;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrira.helper.ActivityHelper;
import data.config.ConfigLoader;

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

/**
 * Shows the patient header and requests the plan of care for one encounter (EncId). Bed_No,
 * Gender, EncId and the stored header ID are used without null checks, so they must be present.
 */
@SuppressWarnings({"Convert2Diamond", "ConstantConditions"})
public class Doctors_Uhid_OP_PlanOfCareActivity extends Activity
{

    // Static, so it outlives this instance. Each onCreate replaces it with a new TextView tied to
    // the newest activity.
    public static TextView createdByView;

    static Button okButton, cancelButton;

    // Static, like okButton and cancelButton. Each showEmptyDialog call overwrites all three with
    // the latest dialog's objects.
    public static Dialog messageDialog;

    // Patient details
    String patientName, age, gender, uhid, bedNo, lastCreatedBy, lastCreatedDate;
    TextView patientNameView, uhidView, ageSexView, messageView;
    TextView bedOrMobileLabel, bedOrMobileView;
    ImageView headerImage;

    // Patient's Doctor Details
    String employeeId, firstName, doctorId, userId;

    // Encounter details
    String encNo, encId;

    // Gender variable to keep Male or Female
    String genderLabel;

    JSONObject jsonObject = null;
    JSONArray jsonArray = null;
    List items = new ArrayList<>();

    // Response text
    String pendingRequest = "";

    // Base URL and header ID
    public String baseUrl;
    public String headerId;

    // Activity Helper
    ActivityHelper viewUtils;

    // Login User ID
    String appUserId;
    // Mobile Number
    String mobile;

    // Returns to the case sheet activity when back button is pressed
    @Override
    public void onBackPressed()
    {
        // Opens the case sheet as a new activity instead of popping back. Every extra read in
        // onCreate is passed on under the same key so that screen can rebuild its context.
        Intent intent = new Intent(getApplicationContext(), Doctors_Uhid_OP_CaseSheetActivity.class);

        intent.putExtra("Patient_Name", patientName);
        intent.putExtra("Age", age);
        intent.putExtra("Gender", gender);
        intent.putExtra("Uhid", uhid);
        intent.putExtra("Bed_No", bedNo);

        // Let's pass the Doctor details back to case sheet activity ...
        intent.putExtra("Employee_ID", employeeId);
        intent.putExtra("FirstName", firstName);
        intent.putExtra("DoctorID", doctorId);
        intent.putExtra("UserID", userId);

        // Encounter details ...
        intent.putExtra("EncNo", encNo);
        intent.putExtra("EncId", encId);

        // Pass the App User ID to the Case Sheet Activity ...
        intent.putExtra("AppUserID", appUserId);

        // Pass mobile to the Case Sheet Activity ...
        intent.putExtra("Mobile", mobile);

        startActivity(intent);
        // Removes this screen from the back stack, so pressing back on the case sheet does not
        // return here.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_of_care);

        // Bundle & Intent
        Bundle bundle = getIntent().getExtras();

        // Initiate Activity Helper
        viewUtils = new ActivityHelper(this);

        // Records specific to the patient's Doctor (Login User)
        employeeId = bundle.getString("Employee_ID");
        firstName = bundle.getString("FirstName");
        doctorId = bundle.getString("DoctorID");
        userId = bundle.getString("UserID");

        // Patient details
        patientName = bundle.getString("Patient_Name");
        age = bundle.getString("Age");
        gender = bundle.getString("Gender");
        uhid = bundle.getString("Uhid");
        bedNo = bundle.getString("Bed_No");

        // Encounter details ...
        encNo = bundle.getString("EncNo");
        encId = bundle.getString("EncId");

        // Get the logged in User ID
        appUserId = bundle.getString("AppUserID");

        // Get mobile number ...
        mobile = bundle.getString("Mobile");

        patientNameView = (TextView) findViewById(R.id.patientname);
        uhidView = (TextView) findViewById(R.id.uhid);

        // Both views keep the layout's default text unless Bed_No starts with "M".
        bedOrMobileLabel = (TextView) findViewById(R.id.textviewbedormob); // This can change depending on case
        bedOrMobileView = (TextView) findViewById(R.id.bednoormobileno); // This can change depending on case

        // Patient Age &/Or Sex view
        ageSexView = (TextView) findViewById(R.id.ageorsex);

        // If the bed number is prefixed by M, then it is a mobile number, so display as mobile number ...
        if (bedNo.substring(0, 1).equals("M")) {
            bedOrMobileLabel.setText("Mobile No.");
            bedOrMobileView.setText(bedNo);
        }

        // If the gender is M for Male, let's change to Male and so on ...
        genderLabel = gender.equals("M") ? "Male" : "Female"; // Indicate male or female in full

        // Load the stored API configuration ...
        ArrayList<com.zenrira.model.ApiConfig> apiConfigs = ConfigLoader.loadAll(this);

        // Each entry overwrites baseUrl and headerId, so the last config wins. With an empty list
        // both stay null.
        if (apiConfigs.size() != 0) {
            for (int i = 0; i < apiConfigs.size(); i++) {
                apiConfigs.get(i).getBaseUrl();
                baseUrl = apiConfigs.get(i).getBaseUrl();
                headerId = apiConfigs.get(i).getHospitalId();
            }
        }

        // Header, hospital image banner etc
        View inc = findViewById(R.id.hp2);
        TextView headerName = (TextView) inc.findViewById(R.id.htext);
        headerName.setText("Home >> Search Patient >> Case Sheet >> Plan of Care");

        // Header, hospital image
        headerImage = (ImageView) inc.findViewById(R.id.header);

        // Set the header image based on the header ID ...
        if (headerId.equals("3"))
            headerImage.setImageResource(R.mipmap.header_kochi);
        else if (headerId.equals("4"))
            headerImage.setImageResource(R.mipmap.header_kottakkal);
        else if (headerId.equals("8"))
            headerImage.setImageResource(R.mipmap.header_kannur);
        else if (headerId.equals("5"))
            headerImage.setImageResource(R.mipmap.header_calicut);
        else if (headerId.equals("24"))
            headerImage.setImageResource(R.mipmap.header_rv);
        else if (headerId.equals("11"))
            headerImage.setImageResource(R.mipmap.header_prime);
        else if (headerId.equals("12"))
            headerImage.setImageResource(R.mipmap.header_mother);
        else if (headerId.equals("2"))
            headerImage.setImageResource(R.mipmap.header_adar);
        else if (headerId.equals("9"))
            headerImage.setImageResource(R.mipmap.header_white);
        // Never reached: header ID 3 is already matched above
        else if (headerId.equals("3"))
            headerImage.setImageResource(R.mipmap.header_uat);
        else if (headerId.equals("7"))
            headerImage.setImageResource(R.mipmap.header_cmi);

        // Patient details
        patientNameView.setText(patientName);
        ageSexView = (TextView) findViewById(R.id.ageorsex);
        // Example: age "45" with gender "M" shows "45/Male". Any other gender value, including
        // "m", shows "Female".
        ageSexView.setText(age + "/" + genderLabel); // Age & gender
        uhidView.setText(uhid);

        // TextView
        createdByView = new TextView(this);

        try {
            Log.d("DoctorID", doctorId);
            // Only encId is URL-encoded; baseUrl is used as stored. Example: encId "12 3" becomes
            // "EncId=12+3".
            String planOfCareURL = baseUrl + "PlanofCare?EncId=" + URLEncoder.encode(encId, "UTF-8");

            // Do the fetch data task here
            PlanOfCareTask5 planOfCareTask5 = new PlanOfCareTask5(this);
            planOfCareTask5.execute(planOfCareURL);
        } catch (UnsupportedEncodingException e) {
            // Java requires every platform to support UTF-8, so this branch is not expected. If it
            // runs, no request is started and the screen shows no plan of care.
            Log.d("Test", "2");
            e.printStackTrace();
        }
    }

    /**
     * Reads an InputStream and converts it to a String.
     *
     * @param stream InputStream containing the server response.
     * @return String version of the InputStream.
     */
    static String readStream(Doctors_Uhid_OP_PlanOfCareActivity context, InputStream stream)
    {
        BufferedReader reader = null;
        StringBuffer buffer = new StringBuffer();

        try {
            // No charset is given, so the platform default is used, which is UTF-8 on Android.
            reader = new BufferedReader(new InputStreamReader(stream));

            String line;
            // readLine drops line terminators, so lines are joined with no separator: "a\nb"
            // becomes "ab".
            while ((line = reader.readLine()) != null)
                buffer.append(line);
        } catch (IOException e) {
            // After a read error, the text gathered so far is still returned, which may be empty.
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    // Closing the reader also closes the underlying stream.
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        String response = buffer.toString();
        // The whole response body goes to the debug log.
        Log.d("Response", response);
        return response;
    }

    /**
     * Display an empty dialog if there is no plan of care for this encId
     */
    static void showEmptyDialog(final Doctors_Uhid_OP_PlanOfCareActivity context)
    {
        // Custom Dialog
        messageDialog = new Dialog(context);
        // Turn off the Dialog Title
        messageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Transparent window background
        messageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Set the xml layout
        messageDialog.setContentView(R.layout.exitapp_fragment);
        // Not cancellable
        messageDialog.setCancelable(false);
        // Cancel button
        cancelButton = (Button) messageDialog.findViewById(R.id.cancel);
        // Message to the user
        context.messageView = (TextView) messageDialog.findViewById(R.id.txtcontentd);
        // Set message
        context.messageView.setText("Plan of care is not yet entered");
        // Hide the cancel button
        cancelButton.setVisibility(View.GONE);
        // OK button
        okButton = (Button) messageDialog.findViewById(R.id.ok);
        // With setCancelable(false) and the cancel button hidden, OK is the only way to dismiss
        // this dialog.
        okButton.setText("OK");
        // If OK button is clicked
        okButton.setOnClickListener(new OpenCaseSheetListener2(context));
        // Show the dialog
        messageDialog.show();
    }
}
