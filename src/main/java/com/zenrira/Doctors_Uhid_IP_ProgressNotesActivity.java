/*
 * Shows the saved progress notes for one inpatient encounter. onCreate copies patient, doctor and
 * encounter values from the launching Intent's extras and fills the banner views. It then takes
 * the base URL and hospital code from the stored API configuration, picks a header image, and
 * gives ProgressNotesLoadTask2 a ProgressNotes URL built from EncId. showEmptyDialog and
 * readResponse are static helpers that receive the activity. onBackPressed sends the same extras
 * on to the case sheet screen, so the keys read in onCreate and the keys written there must stay
 * in step.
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

import data.config.ConfigLoader;
import com.zenrira.helper.ActivityHelper;
import com.zenrira.model.ApiConfig;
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

public class Doctors_Uhid_IP_ProgressNotesActivity extends Activity {
    /**
     * These are static, so all instances share them. Each showEmptyDialog call replaces them with
     * the views of the new dialog.
     */
    public static Dialog dialog;
    static Button okButton;
    static Button cancelButton;

    TextView patientNameView;
    String patientName;
    TextView ageSexView;
    String sex;

    TextView uhidView;
    String uhid;
    TextView messageView;
    TextView bedLabelView;
    TextView bedValueView;
    String bedNo;
    JSONObject jsonObject = null;
    JSONArray jsonArray = null;
    List entries = new ArrayList<>();
    String gender;
    String age;
    /**
     * These are read from the Intent in onCreate and handed back unchanged in onBackPressed; encId
     * also becomes the request's query value.
     */
    String employeeId, firstName, doctorId, userId, encId, encNo, appUserId, mobile, regId;
    ImageView headerImage;
    /**
     * Both are set from the last ApiConfig entry in onCreate and stay null if ConfigLoader returns
     * no entries.
     */
    public String baseUrl;
    public String hospitalCode;

    ActivityHelper helper;
    /**
     * Rebuilds the extras under the same keys onCreate reads and opens the case sheet screen.
     * finish() then drops this screen, so it is not left under the case sheet.
     */
    @Override
    public void onBackPressed() {
        Intent k = new Intent(this.getApplicationContext(), Doctors_Uhid_IP_CaseSheetActivity.class);
        k.putExtra("Patient_Name", patientName);
        k.putExtra("Age", age);
        k.putExtra("Gender", gender);
        k.putExtra("Uhid", uhid);
        k.putExtra("Bed_No", bedNo);
        k.putExtra("Employee_ID", employeeId);
        k.putExtra("FirstName", firstName);
        k.putExtra("DoctorID", doctorId);
        k.putExtra("UserID", userId);
        k.putExtra("EncNo", encNo);
        k.putExtra("EncId", encId);
        k.putExtra("AppUserID", appUserId);
        k.putExtra("Mobile", mobile);
        k.putExtra("RegId", regId);
        startActivity(k);
        finish();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress_notes);
        // Every read below assumes the Intent carried extras. Without them getExtras returns null
        // and the first getString throws.
        Bundle bn = getIntent().getExtras();

        helper = new ActivityHelper(this);

        employeeId = bn.getString("Employee_ID");
        firstName = bn.getString("FirstName");
        doctorId = bn.getString("DoctorID");
        userId = bn.getString("UserID");

        patientName = bn.getString("Patient_Name");
        age = bn.getString("Age");
        gender = bn.getString("Gender");
        uhid = bn.getString("Uhid");
        bedNo = bn.getString("Bed_No");
        encNo = bn.getString("EncNo");
        encId = bn.getString("EncId");
        appUserId = bn.getString("AppUserID");
        mobile = bn.getString("Mobile");
        regId = bn.getString("RegId");

        patientNameView = (TextView)findViewById(R.id.patientname);
        uhidView = (TextView)findViewById(R.id.uhid);
        bedLabelView = (TextView)findViewById(R.id.textviewbedormob);
        bedValueView = (TextView)findViewById(R.id.bednoormobileno);


        // Bed_No must be non-empty, because substring(0, 1) throws on "". A value starting with
        // "M" is shown as a mobile number; any other value is shown under the layout's own label.
        String val = bedNo.substring(0, 1);
        if (val.equals("M")) {
            bedLabelView.setText("Mobile No.");
            bedValueView.setText(bedNo);
        } else {
            bedValueView.setText(bedNo);
        }
        String s = "/";
        sex = gender;

        // Each entry overwrites baseUrl and hospitalCode, so the last one wins. With two entries,
        // the second entry's URL and hospital ID are kept.
        ArrayList<ApiConfig> config = ConfigLoader.loadAll(this);
        if(config.size() != 0) {
            for (int i = 0; i < config.size(); i++) {
                config.get(i).getHospitalId();
                baseUrl = config.get(i).getBaseUrl();
                hospitalCode = config.get(i).getHospitalId();
            }
        }

        View hp2 = this.findViewById(R.id.hp2);
        TextView T = (TextView)hp2.findViewById(R.id.htext);
        T.setText("Home >> Search Patient >> Case Sheet >> Progress Notes");
        headerImage=(ImageView)hp2.findViewById(R.id.header);
        // The header image is chosen by hospital code, and a code not listed keeps the layout's
        // own image. hospitalCode must be non-null here because equals is called on it.
        if(hospitalCode.equals("3")){
            headerImage.setImageResource(R.mipmap.header_kochi);
        }else if(hospitalCode.equals("4")){
            headerImage.setImageResource(R.mipmap.header_kottakkal);
        }else if(hospitalCode.equals("8")){
            headerImage.setImageResource(R.mipmap.header_kannur);
        }else if(hospitalCode.equals("5")){
            headerImage.setImageResource(R.mipmap.header_calicut);
        }else if(hospitalCode.equals("24")){
            headerImage.setImageResource(R.mipmap.header_rv);
        }else if(hospitalCode.equals("11")){
            headerImage.setImageResource(R.mipmap.header_prime);
        }else if(hospitalCode.equals("12")){
            headerImage.setImageResource(R.mipmap.header_mother);
        }else if(hospitalCode.equals("2")){
            headerImage.setImageResource(R.mipmap.header_adar);
        }else if(hospitalCode.equals("9")){
            headerImage.setImageResource(R.mipmap.header_white);
        }else if(hospitalCode.equals("3")){
            headerImage.setImageResource(R.mipmap.header_uat);
        }else if(hospitalCode.equals("7")){
            headerImage.setImageResource(R.mipmap.header_cmi);
        }

        patientNameView.setText(patientName);
        ageSexView = (TextView) findViewById(R.id.ageorsex);
        // With age "45" the builder holds "45/" when ViewUtils.appendAndSetText receives it,
        // together with the sex value and the target view.
        StringBuilder ageBuilder = new StringBuilder();
        ageBuilder = ageBuilder.append(age);                                             //Age
        ageBuilder = ageBuilder.append(s);                                               //Age/
        ViewUtils.appendAndSetText(ageBuilder, sex, ageSexView);


        uhidView.setText(uhid);

        // The URL is baseUrl, then "ProgressNotes?EncId=", then the encounter id form-encoded as
        // UTF-8, so "12 34" is sent as "12+34". The catch covers only the encoding step, and UTF-8
        // is a charset every Java platform must support.
        ProgressNotesLoadTask2 pntask = null;
        try {
            Log.d("DoctorID", doctorId);

            pntask = new ProgressNotesLoadTask2(this);
            pntask.execute(baseUrl + "ProgressNotes?EncId=" + URLEncoder.encode(encId, "UTF-8"));

        } catch (UnsupportedEncodingException e) {
            Log.d("Test", "2");
            e.printStackTrace();
        }
    }

    /**
     * Builds a new dialog with no title from the exitapp_fragment layout, saying that no progress
     * notes exist. Because it is not cancelable and its cancel button is hidden, the back key and
     * outside taps leave it open, and OK with its ProgressNotesCaseSheetListener is the one
     * control left.
     */
    static void showEmptyDialog(final Doctors_Uhid_IP_ProgressNotesActivity activity) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewUtils.setWindowBackground(0, dialog.getWindow());
        dialog.setContentView(R.layout.exitapp_fragment);
        dialog.setCancelable(false);
        cancelButton = (Button) dialog.findViewById(R.id.cancel);
        activity.messageView = (TextView) dialog.findViewById(R.id.txtcontentd);
        activity.messageView.setText("Progress notes are not yet entered");
        cancelButton.setVisibility(View.GONE);
        okButton = (Button) dialog.findViewById(R.id.ok);
        okButton.setText("OK");
        okButton.setOnClickListener(new ProgressNotesCaseSheetListener(activity));
        dialog.show();
    }

    /**
     * Reads the whole body line by line and joins the lines with no separator, so line breaks are
     * dropped. The joined text is then passed to ViewUtils.bufferToString with the tag "Response".
     */
    static String readResponse(Doctors_Uhid_IP_ProgressNotesActivity activity, InputStream inputStream) {
        BufferedReader reader = null;
        StringBuffer response = new StringBuffer();
        // An IOException in mid-read is only logged, and the lines gathered so far still go to
        // bufferToString, so a cut-off body returns partial text rather than an exception.
        try {
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;

            while ((line = reader.readLine()) != null) {
                response.append(line);
            }

        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            // Closing the BufferedReader also closes the wrapped InputStreamReader and the stream
            // the caller passed in.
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
