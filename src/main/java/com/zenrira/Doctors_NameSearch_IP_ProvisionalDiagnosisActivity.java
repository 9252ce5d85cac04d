/*
 * Shows the provisional diagnosis screen for one inpatient encounter. onCreate reads sixteen
 * patient and session extras from the launching Intent, fills the patient header views, picks a
 * banner from the last stored API config, and starts ProvisionalDiagnosisTask2 with a
 * ProvDiagnosis URL built from the encounter id. readResponse turns a response stream into one
 * string. showNotEnteredDialog opens a modal notice whose dialog and buttons are held in static
 * fields shared by every instance. onBackPressed writes the same sixteen extras when it opens the
 * case sheet, so the keys read in onCreate and written there must stay in step.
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

import common.util.text.builder.ViewUtils;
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

public class Doctors_NameSearch_IP_ProvisionalDiagnosisActivity extends Activity
{
    /**
     * Static, so it outlives this activity instance; showNotEnteredDialog replaces it each time it
     * runs.
     */
    public static Dialog dialog;
    ActivityHelper activityHelper;
    ImageView headerImage;
    TextView patientNameView;
    TextView uhidView;
    TextView ageSexView;
    TextView dialogMessageView;
    TextView bedOrMobileLabel;
    TextView bedOrMobileView;
    public String regionId;
    String employeeId,firstName,doctorId,userId;
    String patientName,age,gender,uhid,bedNo;
    String encNo,encId,drId;
    String patientFullName,appUserId,mobile,regId;
    String genderValue;
    String pendingRequest = "";
    public String baseUrl;
    JSONObject jsonObject=null;
    JSONArray jsonArray = null;
    List items = new ArrayList();

    /**
     * Both buttons are reassigned by showNotEnteredDialog from the newest dialog's layout.
     */
    static Button cancelButton;
    static Button okButton;

    /**
     * Joins every line of the stream with no separator, so "a\nb" becomes "ab". An IOException is
     * printed and whatever was read before it is kept. The joined text goes to
     * ViewUtils.bufferToString under the label "Response".
     */
    static String readResponse(Doctors_NameSearch_IP_ProvisionalDiagnosisActivity activity, InputStream inputStream)
    {
        StringBuffer sb = new StringBuffer();
        BufferedReader bufferedReader = null;
        try
        {
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String text;
            while ((text = bufferedReader.readLine()) != null)
            {
                sb.append(text);
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            // The reader is closed even after a read error. A failure while closing is only
            // printed, so the text already read is still returned.
            if (bufferedReader != null)
            {
                try
                {
                    bufferedReader.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return ViewUtils.bufferToString(sb, "Response");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_provisional_diagnosis);

        Intent i= getIntent();

        // Every value below comes from these extras, so the activity must be started with a
        // non-null extras Bundle.
        Bundle extras = i.getExtras();
        activityHelper = new ActivityHelper(this);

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
        drId = extras.getString("DrID");
        patientFullName=extras.getString("PatientName");
        appUserId=extras.getString("AppUserID");
        mobile=extras.getString("Mobile");
        regId=extras.getString("RegId");
        //Calling TextView components
        patientNameView = findViewById(R.id.patientname);
        uhidView = findViewById(R.id.uhid);
        bedOrMobileLabel = findViewById(R.id.textviewbedormob);
        bedOrMobileView = findViewById(R.id.bednoormobileno);

        // Needs bedNo to have at least one character: an empty string makes substring throw, and
        // null throws before that. A leading "M" only relabels the field; unlike the referral
        // screen, the full text, prefix included, is shown.
        if(bedNo.substring(0, 1).equals("M"))
        {
            // mobile number
            bedOrMobileLabel.setText("Mobile No.");
            bedOrMobileView.setText(bedNo);
        }
        else
        {
            bedOrMobileView.setText(bedNo);
        }

        // Any value other than exactly "M", including an empty string, is shown as "Female".
        if (gender .equals("M"))
        {
            genderValue="Male";
        }
        else
        {
            genderValue="Female";
        }

        ArrayList<ApiConfig> sessions=ConfigLoader.loadAll(this);

        // Each pass overwrites baseUrl and regionId, so only the last stored config takes effect.
        // With no stored config, regionId stays null and the header selection below throws.
        if(sessions.size() != 0)
        {
            for( int i1=0; i1<sessions.size(); i1++)
            {

                sessions.get(i1).getHospitalId();

                baseUrl=sessions.get(i1).getBaseUrl();
                regionId= sessions.get(i1).getHospitalId();
            }
        }
        //-------------------------------------Set Heading Starts------------------------------......
        View view = findViewById(R.id.hp2);

        TextView text_app_header = view.findViewById(R.id.htext);
        text_app_header.setText("Home >> Search Patient >> Case Sheet >> Provisional Diagnosis");

        headerImage=(ImageView)view.findViewById(R.id.header);

        // Chooses the banner by comparing regionId as a string. An id with no matching branch
        // leaves whatever image the layout already defines.
        if(regionId.equals("3"))
        {
            headerImage.setImageResource(R.mipmap.header_kochi);
        }
        else if(regionId.equals("4"))
        {
            headerImage.setImageResource(R.mipmap.header_kottakkal);
        }
        else if(regionId.equals("8"))
        {
            headerImage.setImageResource(R.mipmap.header_kannur);
        }
        else if(regionId.equals("5"))
        {
            headerImage.setImageResource(R.mipmap.header_calicut);
        }
        else if(regionId.equals("24"))
        {
            headerImage.setImageResource(R.mipmap.header_rv);
        }
        else  if(regionId.equals("11"))
        {
            headerImage.setImageResource(R.mipmap.header_prime);
        }
        else  if(regionId.equals("12"))
        {
            headerImage.setImageResource(R.mipmap.header_mother);
        }
        else if(regionId.equals("2"))
        {
            headerImage.setImageResource(R.mipmap.header_adar);
        }
        else if(regionId.equals("9"))
        {
            headerImage.setImageResource(R.mipmap.header_white);
        }
        else  if(regionId.equals("3"))
        {
            headerImage.setImageResource(R.mipmap.header_uat);
        }
        else if(regionId.equals("7"))
        {
            headerImage.setImageResource(R.mipmap.header_cmi);
        }

        patientNameView.setText(patientName);

        ageSexView=findViewById(R.id.ageorsex);
        // Produces text such as "45/Male" from the age and the expanded gender.
        ViewUtils.appendAndSetText(new StringBuilder().append(age).append("/"), genderValue, ageSexView);
        uhidView.setText(uhid);

        try
        {
            Log.d("DoctorID",doctorId);

            // encId is form-encoded before being appended, so "A 1/2" is sent as "A+1%2F2". A null
            // encId throws from encode.
            String urlStr=baseUrl+"ProvDiagnosis?EncId=" + URLEncoder.encode( encId, "UTF-8");

            new ProvisionalDiagnosisTask2(this).execute(urlStr);

        }
        catch (UnsupportedEncodingException e0)
        {
            Log.d("Test", "2");
            e0.printStackTrace();
        }
    }

    static void showNotEnteredDialog(Doctors_NameSearch_IP_ProvisionalDiagnosisActivity activity)
    {
        dialog = new Dialog(activity);
        // Removes the title bar; this has to happen before setContentView, or the dialog throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewUtils.setWindowBackground(0, dialog.getWindow());
        dialog.setContentView(R.layout.exitapp_fragment);
        // Back presses and outside touches no longer close the dialog, so OK is the only way out.
        // Its handling is in ProvisionalDiagnosisToCaseSheetClickListener.
        dialog.setCancelable(false);
        cancelButton = dialog.findViewById(R.id.cancel);
        activity.dialogMessageView = dialog.findViewById(R.id.txtcontentd);
        activity.dialogMessageView.setText("Provisional diagnosis is not yet entered");
        // Hides the second button of the shared layout so that only OK is offered.
        cancelButton.setVisibility(View.GONE);
        okButton = dialog.findViewById(R.id.ok);
        okButton.setText("OK");
        ProvisionalDiagnosisToCaseSheetClickListener ok = new ProvisionalDiagnosisToCaseSheetClickListener(activity);
        okButton.setOnClickListener(ok);
        dialog.show();
    }

    @Override
    public void onBackPressed()
    {
        // Goes to the case sheet rather than returning through the back stack. finish removes this
        // screen, so pressing back on the case sheet does not reopen it.
        Intent casesheet_intent = new Intent(getApplicationContext(), Doctors_NameSearch_IP_CaseSheetActivity.class);
        // Send patient details back to the case sheet
        casesheet_intent.putExtra("Patient_Name", patientName);
        casesheet_intent.putExtra("Age", age);
        casesheet_intent.putExtra("Gender", gender);
        casesheet_intent.putExtra("Uhid", uhid);
        casesheet_intent.putExtra("Bed_No", bedNo);
        casesheet_intent.putExtra("Employee_ID", employeeId);
        casesheet_intent.putExtra("FirstName", firstName);
        casesheet_intent.putExtra("DoctorID", doctorId);
        casesheet_intent.putExtra("UserID", userId);
        casesheet_intent.putExtra("EncNo", encNo);
        casesheet_intent.putExtra("EncId", encId);
        casesheet_intent.putExtra("DrID", drId);
        casesheet_intent.putExtra("PatientName", patientFullName);
        casesheet_intent.putExtra("AppUserID", appUserId);
        casesheet_intent.putExtra("Mobile", mobile);
        casesheet_intent.putExtra("RegId", regId);

        startActivity(casesheet_intent);
        finish();
    }

}
