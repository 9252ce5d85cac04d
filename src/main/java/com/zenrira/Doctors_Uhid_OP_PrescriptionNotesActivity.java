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
 * Shows the patient header and requests the prescription notes for one encounter (EncId). Bed_No,
 * Gender, EncId and the stored header ID are used without null checks, so callers must supply
 * them.
 */
public class Doctors_Uhid_OP_PrescriptionNotesActivity extends Activity
{
    /**
     * Static, so it is shared across instances. Each onCreate replaces it with a new TextView
     * bound to the newest activity.
     */
    public static TextView createdByView;

    static Button okButton, cancelButton;

    /**
     * Static, as are okButton and cancelButton. Every showEmptyDialog call replaces all three with
     * the newest dialog's objects.
     */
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

    // Login User ID
    String appUserId;

    // Mobile Number
    String mobile;

    // Gender variable to keep Male or Female
    String genderLabel;

    // Response text
    String pendingRequest = "";

    JSONObject jsonObject = null;
    JSONArray jsonArray = null;
    List items = new ArrayList<>();

    // Base URL
    public String baseUrl;

    // Header ID
    public String headerId;

    // Activity Helper
    ActivityHelper viewUtils;

    // Returns to the case sheet activity when back button is pressed
    @Override
    public void onBackPressed()
    {
        // Starts the case sheet as a new activity rather than returning to an earlier one. Each
        // extra read in onCreate is forwarded under the same key so that screen receives the
        // context it needs.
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
        // Drops this screen from the back stack, so back from the case sheet does not come here
        // again.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prescription_notes);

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

        // Label and value keep the layout's default text unless Bed_No starts with "M".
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

        // Every entry overwrites baseUrl and headerId, so the last config in the list wins. If the
        // list is empty, both remain null.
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
        headerName.setText("Home >> Search Patient >> Case Sheet >> Prescription Notes");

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
        // Example: age "30" with gender "F" shows "30/Female". Only an exact "M" shows "Male"; "m"
        // also shows "Female".
        ageSexView.setText(age + "/" + genderLabel); // Age & gender
        uhidView.setText(uhid);

        // TextView
        createdByView = new TextView(this);

        try {
            Log.d("DoctorID", doctorId);

            // encId is URL-encoded but baseUrl is appended as stored. Example: encId "7/1" becomes
            // "EncId=7%2F1".
            String prescriptionNotesURL = baseUrl + "Prescription?EncId=" + URLEncoder.encode(encId, "UTF-8");

            PrescriptionNotesFetchTask3 prescriptionNotesFetchTask3 = new PrescriptionNotesFetchTask3(Doctors_Uhid_OP_PrescriptionNotesActivity.this);
            prescriptionNotesFetchTask3.execute(prescriptionNotesURL);
        } catch (UnsupportedEncodingException e) {
            // Java requires UTF-8 support on every platform, so this path is not expected. If
            // taken, no fetch starts and no notes are shown.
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
    static String readStream(Doctors_Uhid_OP_PrescriptionNotesActivity context, InputStream stream)
    {
        BufferedReader reader = null;
        StringBuffer buffer = new StringBuffer();

        try {
            // Without an explicit charset the platform default applies, which is UTF-8 on Android.
            reader = new BufferedReader(new InputStreamReader(stream));

            String line;
            // readLine strips line endings, so a body of "x\ny" is returned as "xy".
            while ((line = reader.readLine()) != null)
                buffer.append(line);
        } catch (IOException e) {
            // On a read failure, whatever was read before the error is returned, possibly an empty
            // string.
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    // Closing the reader closes the wrapped stream too.
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        String response = buffer.toString();
        // The full response text is written to the debug log.
        Log.d("Response", response);
        return response;
    }

    /**
     * Display an empty dialog if there are no prescription notes for this encId
     */
    static void showEmptyDialog(final Doctors_Uhid_OP_PrescriptionNotesActivity context)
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
        context.messageView.setText("Prescription notes are not yet entered");
        // Hide the cancel button
        cancelButton.setVisibility(View.GONE);
        // OK button
        okButton = (Button) messageDialog.findViewById(R.id.ok);
        // setCancelable(false) plus the hidden cancel button leaves OK as the only way to close
        // this dialog.
        okButton.setText("OK");
        // If OK button is clicked
        okButton.setOnClickListener(new PrescriptionToCaseSheetListener(context));
        // Show the dialog
        messageDialog.show();
    }
}
