/*
 * Shows the patient history screen for one encounter. onCreate reads the patient and doctor
 * details from the launching Intent's extras, fills the patient banner, and picks the header image
 * from the hospital id of the last loaded config entry. It then starts PatientHistoryTask6 on the
 * encounter's history URL. readStream and showEmptyHistoryDialog are static, so they take the
 * activity as a parameter and write to static fields that every instance shares. Pressing back
 * reopens the case sheet with the same extras and finishes this screen.
 */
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
import com.zenrira.model.ApiConfig;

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

public class Doctors_Uhid_OP_PatientHistoryActivity extends Activity {
    String employeeId;
    String doctorId;
    String userId;
    String firstName;
    String genderText;
    String patientName_Case, age_Case, gender_Case, bedNo_Case, uhid_Case;
    String encNo, encId, appUserId, mobile;
    /**
     * Static, so there is one dialog reference for all instances; each showEmptyHistoryDialog call
     * replaces it.
     */
    public static Dialog dialog;
    static Button cancelButton, okButton;
    /**
     * Static, and onCreate reassigns it to a new TextView that is never added to this layout.
     */
    public static TextView createdByView;
    TextView uhidView, bedOrMobileLabelView, ageSexView, patientNameView, bedOrMobileView, contentView;
    ImageView headerImage;
    /**
     * Both come from the last entry ConfigLoader returns; they stay null if it returns none.
     */
    public String branchId, baseUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_history);
        // getExtras returns null when the Intent has no extras, and the getString calls below
        // would then throw; a missing key yields null.
        Bundle extras = getIntent().getExtras();
        activityHelper = new ActivityHelper(this);
        employeeId = extras.getString("Employee_ID");
        firstName = extras.getString("FirstName");
        doctorId = extras.getString("DoctorID");
        userId = extras.getString("UserID");
        patientName_Case = extras.getString("Patient_Name");
        age_Case = extras.getString("Age");
        gender_Case = extras.getString("Gender");
        uhid_Case = extras.getString("Uhid");
        bedNo_Case = extras.getString("Bed_No");
        encNo = extras.getString("EncNo");
        encId = extras.getString("EncId");
        appUserId = extras.getString("AppUserID");
        mobile = extras.getString("Mobile");

        patientNameView = (TextView) findViewById(R.id.patientname);
        uhidView = (TextView) findViewById(R.id.uhid);
        bedOrMobileLabelView = (TextView) findViewById(R.id.textviewbedormob);
        bedOrMobileView = (TextView) findViewById(R.id.bednoormobileno);
        ageSexView = (TextView) findViewById(R.id.ageorsex);

        // Only the first character is checked, so "M98765" relabels the row as "Mobile No." and
        // shows that value; any other value leaves both views as the layout sets them. A null or
        // empty Bed_No throws here.
        if (bedNo_Case.substring(0, 1).equals("M")) {
            bedOrMobileLabelView.setText("Mobile No.");
            bedOrMobileView.setText(bedNo_Case);
        }
        // Only an exact "M" gives "Male"; "F", "m" or any other code becomes "Female", and a null
        // Gender throws.
        if (gender_Case.equals("M"))
            genderText = "Male";
        else
            genderText = "Female";
        // Each pass overwrites baseUrl and branchId, so the last entry wins; an empty list leaves
        // branchId null and the branchId.equals chain below throws.
        ArrayList<ApiConfig> result = ConfigLoader.loadAll(this);
        if (result.size() != 0) {
            for (int i = 0; i < result.size(); i++) {
                ApiConfig item = result.get(i);
                ApiConfig apiConfig = item;
                apiConfig.getHospitalId();
                baseUrl = apiConfig.getBaseUrl();
                branchId = item.getHospitalId();
            }
        }

        View headerXML = this.findViewById(R.id.hp2);
        ((TextView) headerXML.findViewById(R.id.htext))
                .setText("Home >> Search Patient >> Case Sheet >> Patient History");

        headerImage = (ImageView) headerXML.findViewById(R.id.header);

        // Exact string match on the hospital id; an id not in the chain, such as "6", keeps the
        // layout's default header image.
        if (branchId.equals("3"))
            this.headerImage.setImageResource(R.mipmap.header_kochi);
        else if (branchId.equals("4"))
            this.headerImage.setImageResource(R.mipmap.header_kottakkal);
        else if (branchId.equals("8"))
            this.headerImage.setImageResource(R.mipmap.header_kannur);
        else if (branchId.equals("5"))
            this.headerImage.setImageResource(R.mipmap.header_calicut);
        else if (branchId.equals("24"))
            this.headerImage.setImageResource(R.mipmap.header_rv);
        else if (branchId.equals("11"))
            this.headerImage.setImageResource(R.mipmap.header_prime);
        else if (branchId.equals("12"))
            this.headerImage.setImageResource(R.mipmap.header_mother);
        else if (branchId.equals("2"))
            this.headerImage.setImageResource(R.mipmap.header_adar);
        else if (branchId.equals("9"))
            this.headerImage.setImageResource(R.mipmap.header_white);
        else if (branchId.equals("3"))
            this.headerImage.setImageResource(R.mipmap.header_uat);
        else if (branchId.equals("7"))
            this.headerImage.setImageResource(R.mipmap.header_cmi);

        patientNameView.setText(patientName_Case);
        ageSexView = (TextView) findViewById(R.id.ageorsex);
        ageSexView.setText(age_Case + "/" + genderText);

        uhidView.setText(uhid_Case);

        // Gives the shared static field a fresh, unattached view for this instance.
        createdByView = new TextView(this);


        try {
            Log.d("DoctorID", doctorId);
            // The URL is baseUrl + "PatientHistory?EncId=" + encoded encId, so an encId of "12 3"
            // is sent as "12+3"; a null encId throws from URLEncoder.encode.
            new PatientHistoryTask6(this)
                    .execute(baseUrl + "PatientHistory?" + "EncId=" + URLEncoder.encode(encId, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            Log.d("Test", "2");
            e.printStackTrace();

        }
    }


    String pendingRequest = "";
    JSONObject patientJson = null;
    JSONArray patientJsonArray = null;

    List items = new ArrayList<>();
    ActivityHelper activityHelper;

    // Reads the whole response stream into a single string.
    static String readStream(Doctors_Uhid_OP_PatientHistoryActivity activity, InputStream inputStream)
    {
        StringBuffer buffer = new StringBuffer();

        BufferedReader reader = null;
        try
        {
            // No charset is given, so the platform default is used; a null inputStream throws
            // NullPointerException out of this method, because only IOException is caught.
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            // readLine drops line terminators, so a body sent as "{\"a\":" and "1}" on two lines
            // comes back as "{\"a\":1}".
            while ((line = reader.readLine()) != null)
            {
                buffer.append(line);
            }
        }
        catch (IOException e)
        {
            // After a read failure the text gathered so far is still returned, possibly empty.
            e.printStackTrace();
        }
        finally
        {
            // reader is null only if building it threw, and in that case there is nothing to
            // close.
            if (reader != null) {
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
        Log.d("Response", buffer.toString());
        return buffer.toString();
    }
    /**
     * Builds a title-less, transparent, non-cancelable dialog from the exit layout, hides its
     * cancel button and sets the message; back and outside taps do not close it, so only the OK
     * listener, which receives this activity, can act.
     */
    static void showEmptyHistoryDialog(Doctors_Uhid_OP_PatientHistoryActivity activity) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.exitapp_fragment);
        dialog.setCancelable(false);
        cancelButton = ((Button) dialog.findViewById(R.id.cancel));
        // Unlike the dialog and buttons, the message view is stored on the instance passed in.
        activity.contentView = ((TextView) dialog.findViewById(R.id.txtcontentd));
        activity.contentView.setText("Patient history is not yet entered");
        cancelButton.setVisibility(View.GONE);
        okButton = ((Button) dialog.findViewById(R.id.ok));
        okButton.setText("OK");
        okButton.setOnClickListener(new PatientHistoryCaseSheetClickListener(activity));
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Passes back all 13 keys that onCreate read, so the case sheet can rebuild its state;
        // finish removes this screen from the back stack.
        Intent i = new Intent(getApplicationContext(), Doctors_Uhid_OP_CaseSheetActivity.class);
        i.putExtra("Patient_Name", patientName_Case);
        i.putExtra("Age", age_Case);
        i.putExtra("Gender", gender_Case);
        i.putExtra("Uhid", uhid_Case);
        i.putExtra("Bed_No", bedNo_Case);
        i.putExtra("Employee_ID", employeeId);
        i.putExtra("FirstName", firstName);
        i.putExtra("DoctorID", doctorId);
        i.putExtra("UserID", userId);
        i.putExtra("EncNo", encNo);
        i.putExtra("EncId", encId);
        i.putExtra("AppUserID", appUserId);
        i.putExtra("Mobile", mobile);
        startActivity(i);
        finish();
    }


}
