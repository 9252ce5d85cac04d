/*
 * Shows a patient's history screen. onCreate copies patient and encounter extras from the
 * launching intent into fields and fills the header views. It picks a header image from the
 * hospital id in the last loaded config entry, then starts PatientHistoryTask2 on baseUrl's
 * PatientHistory endpoint with the URL-encoded encounter id. The static helpers take the activity
 * as a parameter: readResponse joins a stream into one string, and showHistoryDialog shows a fixed
 * "not yet entered" notice. The dialog and its buttons sit in static fields, so they are shared by
 * every instance.
 */
package com.zenrira;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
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

public class Doctors_NameSearch_IP_PatientHistoryActivity extends Activity {
    /**
     * Assigned by showHistoryDialog; being static, it keeps the most recently built dialog even
     * after this activity instance is gone.
     */
    public static Dialog historyDialog;
    static Button cancelButton;
    static Button okButton;
    public static TextView createdByView;
    /**
     * Filled from intent extras in onCreate and sent back unchanged by onBackPressed, so the case
     * sheet screen can rebuild its state.
     */
    String patientName, pendingRequest = "", age, gender, uhid, bedNo, employeeId, firstName, doctorId, userId, encNo, encId, regId, genderText, drId, searchName, appUserId, mobile;
    TextView uhidText, patientNameText, bedOrMobLabel, bedOrMobText, contentText, ageSexText;

    ActivityHelper helper;

    JSONObject jsonObject = null;
    JSONArray jsonArray = null;

    ImageView headerImage;
    List itemList = new ArrayList();
    public String baseUrl, branchId;



    @Override
    public void onBackPressed() {

        // Goes back by starting the case sheet activity again rather than popping the stack; the
        // 16 keys match those read in onCreate one for one.
        Intent i = new Intent(getApplicationContext(), Doctors_NameSearch_IP_CaseSheetActivity.class);
        i.putExtra("Patient_Name", patientName);
        i.putExtra("Age", age);
        i.putExtra("Gender", gender);
        i.putExtra("Uhid", uhid);
        i.putExtra("Bed_No", bedNo);
        i.putExtra("Employee_ID", employeeId);
        i.putExtra("FirstName", firstName);
        i.putExtra("DoctorID", doctorId);
        i.putExtra("UserID", userId);
        i.putExtra("EncNo", encNo);
        i.putExtra("EncId", encId);

        i.putExtra("RegId", regId);
        i.putExtra("DrID", drId);
        i.putExtra("PatientName", searchName);
        i.putExtra("AppUserID", appUserId);
        i.putExtra("Mobile", mobile);


        startActivity(i);
        // Finishing removes this screen, so returning from the case sheet does not land here
        // again.
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_history);

        Intent in = getIntent();
        // getExtras gives null when the intent has no extras, and every getString below would then
        // fail, so callers must always supply them.
        Bundle info = in.getExtras();

        helper = new ActivityHelper(this);

        employeeId = info.getString("Employee_ID");
        firstName = info.getString("FirstName");
        doctorId = info.getString("DoctorID");
        regId = info.getString("RegId");
        userId = info.getString("UserID");
        patientName = info.getString("Patient_Name");
        age = info.getString("Age");
        gender = info.getString("Gender");
        uhid = info.getString("Uhid");
        bedNo = info.getString("Bed_No");
        encNo = info.getString("EncNo");
        encId = info.getString("EncId");
        drId = info.getString("DrID");
        searchName = info.getString("PatientName");
        appUserId = info.getString("AppUserID");
        mobile = info.getString("Mobile");

        patientNameText = (TextView) findViewById(R.id.patientname);
        uhidText = (TextView) findViewById(R.id.uhid);
        bedOrMobLabel = (TextView) findViewById(R.id.textviewbedormob);
        bedOrMobText = (TextView) findViewById(R.id.bednoormobileno);

        // bedNo must be non-null and non-empty, or substring throws. A leading "M" relabels the
        // field as a mobile number and shows bedNo unchanged. Other values are shown as the bed
        // number under the layout's label.
        if (bedNo.substring(0, 1).equals("M"))
        {
            bedOrMobLabel.setText("Mobile No.");
            bedOrMobText.setText(bedNo);
        } else {
            bedOrMobText.setText(bedNo);
        }

        // Only an exact "M" maps to "Male"; any other non-null value, such as "F" or "", becomes
        // "Female".
        if (gender.equals("M"))

        {
            genderText = "Male";

        } else {
            genderText = "Female";
        }
        // Each pass overwrites baseUrl and branchId, so the last entry wins. At least one entry is
        // needed, because branchId.equals below is called unconditionally.
        ArrayList Configdata = ConfigLoader.loadAll(this);
        if(Configdata.size() != 0) {
            for(int i = 0; i < Configdata.size();i++)
            {
                ((ApiConfig) Configdata.get(i)).getHospitalId();
                baseUrl = ((ApiConfig) Configdata.get(i)).getBaseUrl();
                branchId = ((ApiConfig) Configdata.get(i)).getHospitalId();
            }
        }

        View header = this.findViewById(R.id.hp2);
        TextView htext = (TextView) header.findViewById(R.id.htext);
        htext.setText("Home >> Search Patient >> Case Sheet >> Patient History");


        headerImage=(ImageView)header.findViewById(R.id.header);
        // An id that matches no branch leaves the layout's default header image; for example "24"
        // selects header_rv.
        if(branchId.equals("3"))
        {
            headerImage.setImageResource(R.mipmap.header_kochi);
        }
        else if(branchId.equals("4"))
        {
            headerImage.setImageResource(R.mipmap.header_kottakkal);
        }
        else if(branchId.equals("8"))
        {
            headerImage.setImageResource(R.mipmap.header_kannur);
        }
        else if(branchId.equals("5"))
        {
            headerImage.setImageResource(R.mipmap.header_calicut);
        }
        else if(branchId.equals("24"))
        {
            headerImage.setImageResource(R.mipmap.header_rv);
        }
        else if(branchId.equals("11"))
        {
            headerImage.setImageResource(R.mipmap.header_prime);
        }
        else if(branchId.equals("12"))
        {
            headerImage.setImageResource(R.mipmap.header_mother);
        }
        else if(branchId.equals("2"))
        {
            headerImage.setImageResource(R.mipmap.header_adar);
        }
        else if(branchId.equals("9"))
        {
            headerImage.setImageResource(R.mipmap.header_white);
        }
        else if(branchId.equals("3"))
        {
            headerImage.setImageResource(R.mipmap.header_uat);
        }
        else if(branchId.equals("7"))
        {
            headerImage.setImageResource(R.mipmap.header_cmi);
        }


        patientNameText.setText(patientName);
        ageSexText = (TextView) findViewById(R.id.ageorsex);
        // With age "45" and gender "M" the field reads "45/Male".
        String agesex = age + "/" + genderText;
        ageSexText.setText(agesex);
        uhidText.setText(uhid);
        createdByView = new TextView(this);

        try {
            Log.d("DoctorID", doctorId);
            // The URL is plain concatenation, so baseUrl must already end with its path separator;
            // an encId of "12 3" is sent as "12+3". UTF-8 is a charset Java requires, so the catch
            // only satisfies the checked exception.
            new PatientHistoryTask2(this).execute(baseUrl+ "PatientHistory?EncId=" + URLEncoder.encode(encId, "UTF-8"));

        } catch (UnsupportedEncodingException e2) {
            Log.d("Test", "2");
            e2.printStackTrace();
        }

    }

    // Reads the whole stream line by line into one string.
    static String readResponse(Doctors_NameSearch_IP_PatientHistoryActivity activity, InputStream visistType) {
        // Lines are appended with no separator, so line breaks are dropped: the lines {"a": and 1}
        // become {"a":1}. After an IOException, whatever was read so far is still returned.
        BufferedReader reader = null;
        StringBuffer sb = new StringBuffer();
        try {
            reader = new BufferedReader(new InputStreamReader(visistType));
            while (true) {
                String l = reader.readLine();
                if (l == null) {
                    break;
                }
                sb.append(l);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    // Closing the reader also closes the stream passed in, so callers must not
                    // reuse it.
                    reader.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }

        return ViewUtils.bufferToString(sb, "Response");
    }

    static void showHistoryDialog(Doctors_NameSearch_IP_PatientHistoryActivity doctorsNameSearchIPPatientHistoryActivity)
    {
        // The static field is set before setup so the lines below and other code can reach the
        // same dialog through historyDialog.
        Dialog d = new Dialog(doctorsNameSearchIPPatientHistoryActivity);
        historyDialog = d;
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewUtils.setWindowBackground(Color.TRANSPARENT, historyDialog.getWindow());
        // Reuses the exitapp_fragment layout; its message text is replaced below and its cancel
        // button is hidden.
        historyDialog.setContentView(R.layout.exitapp_fragment);
        // Back presses and outside touches do not dismiss the dialog, so OK is the only way out.
        historyDialog.setCancelable(false);

        cancelButton = (Button)historyDialog.findViewById(R.id.cancel);
        // The message view is stored on the activity passed in, not in a static field.
        doctorsNameSearchIPPatientHistoryActivity.contentText = (TextView) historyDialog.findViewById(R.id.txtcontentd);
        doctorsNameSearchIPPatientHistoryActivity.contentText.setText("Patient history is not yet entered");

        CaseSheetClickListener f = new CaseSheetClickListener(doctorsNameSearchIPPatientHistoryActivity);
        cancelButton.setVisibility(View.GONE);

        okButton = (Button)historyDialog.findViewById(R.id.ok);
        okButton.setText("OK");
        // The listener is built with the same activity; what a click does depends on that
        // listener.
        okButton.setOnClickListener(f);
        historyDialog.show();
    }
}
