/*
 * Shows the prescription notes screen for one inpatient encounter and starts fetching the notes
 * from the server. onCreate copies the patient and session extras into fields, fills the
 * breadcrumb header and the patient strip, and takes the base URL and hospital code from locally
 * stored config. It then builds an EncId query URL and runs PrescriptionNotesFetchTask2 with this
 * activity. The static helpers readResponse and showNotEnteredDialog receive the activity
 * explicitly and keep the dialog and buttons in static fields shared by all instances. Pressing
 * back sends the saved extras to the Case Sheet screen and finishes this one.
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

import storage.local.RecordStore;
import common.util.text.builder.ViewUtils;

public class Doctors_NameSearch_IP_PrescriptionNotesActivity extends Activity {
    /**
     * Patient strip views; contentView points at the message view of the dialog built in
     * showNotEnteredDialog, not at this screen's layout.
     */
    TextView patientNameView, uhidView,ageSexView,bedOrMobileLabel,bedOrMobileValue, contentView;
    ActivityHelper sessionHelper;
    /**
     * Extras saved from the launching intent so onBackPressed can pass the same patient context
     * back to the Case Sheet.
     */
    String employeeId,firstName,doctorId,userId,patientFullName,age,gender,uhid,bedNo,encNo,encId,drId,patientName,appUserId,mobile,regId;
    /**
     * Filled from the stored ApiConfig records; when no record exists neither is assigned and both
     * remain null.
     */
    public String hospitalCode;
    public String serverUrl;
    String pendingRequest = "";
    String genderLabel;

    /**
     * Static fields, shared across instances and reassigned whenever showNotEnteredDialog runs.
     */
    static Button cancelButton, okButton;

    /**
     * Public static, so it holds the view from whichever instance ran onCreate last; it is never
     * attached to the layout shown here.
     */
    public static TextView createdByView;
    JSONObject jsonObject = null;
    ImageView headerImage;

    public static Dialog notEnteredDialog;
    JSONArray jsonArray = null;
    List items=new ArrayList();
    String lastCreatedBy;
    String lastCreatedDate;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prescription_notes);
        Intent i = getIntent();
        // All values below come from this bundle through getString; any absent key leaves the
        // matching field null.
        final Bundle b = i.getExtras();
        sessionHelper = new ActivityHelper(this);
        employeeId = b.getString("Employee_ID");
        firstName = b.getString("FirstName");
        doctorId = b.getString("DoctorID");
        userId = b.getString("UserID");
        patientFullName = b.getString("Patient_Name");
        age= b.getString("Age");
        gender= b.getString("Gender");
        uhid= b.getString("Uhid");
        bedNo= b.getString("Bed_No");
        encNo= b.getString("EncNo");
        encId= b.getString("EncId");
        drId=b.getString("DrID");
        patientName=b.getString("PatientName");
        appUserId=b.getString("AppUserID");
        mobile=b.getString("Mobile");
        regId=b.getString("RegId");
        patientNameView = (TextView) findViewById(R.id.patientname);
        uhidView = (TextView) findViewById(R.id.uhid);
        bedOrMobileLabel = (TextView) findViewById(R.id.textviewbedormob);
        bedOrMobileValue = (TextView) findViewById(R.id.bednoormobileno);
        // A Bed_No starting with "M" holds a mobile number. "M123" is labelled "Mobile No." and
        // shown as "M123". Other values are shown under the layout's label. Bed_No must not be
        // empty or substring throws.
        String BedOrMobile = bedNo.substring(0,1);
        if(BedOrMobile.equals("M"))
        {
            bedOrMobileLabel.setText("Mobile No.");
            bedOrMobileValue.setText(bedNo);
        } else {
            bedOrMobileValue.setText(bedNo);
        }
        // Exactly "M" maps to "Male"; every other value, including "F" or lowercase "m", maps to
        // "Female".
        if (gender.equals("M")) {
            genderLabel= "Male";
        } else {
            genderLabel= "Female";
        }
        // Each stored record replaces serverUrl and hospitalCode in turn, so only the last
        // record's values remain after the loop.
        ArrayList<ApiConfig> configs = RecordStore.loadAll(this);
        if (configs.size() != 0) {
            for (int i1 = 0; i1 < configs.size(); i1++) {
                ApiConfig apiConfig = configs.get(i1);
                apiConfig.getHospitalId();
                serverUrl = apiConfig.getBaseUrl();
                hospitalCode = apiConfig.getHospitalId();
            }
        }
        View native_header_container = findViewById(R.id.hp2);
        TextView native_header_text = (TextView) native_header_container.findViewById(R.id.htext);
        native_header_text.setText("Home >> Search Patient >> Case Sheet >> Prescription Notes");
        headerImage = (ImageView) native_header_container.findViewById(R.id.header);
        // Chooses the header banner from the hospital code; unmatched codes keep the layout's
        // default image.
        if(hospitalCode.equals("3")){headerImage.setImageResource(R.mipmap.header_kochi);}
        else if(hospitalCode.equals("4")){headerImage.setImageResource(R.mipmap.header_kottakkal);}
        else if(hospitalCode.equals("8")){headerImage.setImageResource(R.mipmap.header_kannur);}
        else if(hospitalCode.equals("5")){headerImage.setImageResource(R.mipmap.header_calicut);}
        else if(hospitalCode.equals("24")){headerImage.setImageResource(R.mipmap.header_rv);}
        else if(hospitalCode.equals("11")){headerImage.setImageResource(R.mipmap.header_prime);}
        else if(hospitalCode.equals("12")){headerImage.setImageResource(R.mipmap.header_mother);}
        else if(hospitalCode.equals("2")){headerImage.setImageResource(R.mipmap.header_adar);}
        else if(hospitalCode.equals("9")){headerImage.setImageResource(R.mipmap.header_white);}
        else if(hospitalCode.equals("3")){headerImage.setImageResource(R.mipmap.header_uat);}
        else if(hospitalCode.equals("7")){headerImage.setImageResource(R.mipmap.header_cmi);}
        patientNameView.setText(patientFullName);
        ageSexView = (TextView) findViewById(R.id.ageorsex);
        // Hands "age/" (for example "45/") and the gender label to the helper that fills the
        // age/sex view.
        ViewUtils.appendAndSetText(new StringBuilder().append(age).append("/"), genderLabel, ageSexView);
        uhidView.setText(uhid);
        createdByView = new TextView(this);
        try {
            Log.d("DoctorID",doctorId);
            // The base URL is used as given, with no separator added; with base "B/" and EncId "7
            // 8" the URL becomes "B/Prescription?EncId=7+8", as URLEncoder encodes the space as a
            // plus.
            String url=serverUrl+"Prescription?EncId="+ URLEncoder.encode(encId, "UTF-8");
            new PrescriptionNotesFetchTask2(this).execute(url);
        } catch (UnsupportedEncodingException e) {
            Log.d("Test","2");
            e.printStackTrace();
        }

    }

    /**
     * Collects the stream's lines into one string with the line breaks dropped, so "x\ny" yields
     * "xy"; a read error is logged and the partial text is still used. The finally block closes
     * the reader and with it the underlying stream.
     */
    static String readResponse(Doctors_NameSearch_IP_PrescriptionNotesActivity activity, InputStream is) {
        StringBuffer sb = new StringBuffer();
        BufferedReader br = null;
        try{
            br = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ViewUtils.bufferToString(sb,"Response");
    }


    /**
     * Builds a message dialog stating that prescription notes have not been entered, with only OK
     * shown.
     */
    static void showNotEnteredDialog(final Doctors_NameSearch_IP_PrescriptionNotesActivity activity) {
        notEnteredDialog = new Dialog(activity);
        notEnteredDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewUtils.setWindowBackground(0, notEnteredDialog.getWindow());
        notEnteredDialog.setContentView(R.layout.exitapp_fragment);
        // Back presses and outside touches can't close it, so the OK listener created with this
        // activity handles the only exit.
        notEnteredDialog.setCancelable(false);
        cancelButton = (Button) notEnteredDialog.findViewById(R.id.cancel);
        activity.contentView=(TextView) notEnteredDialog.findViewById(R.id.txtcontentd);
        activity.contentView.setText("Prescription notes are not yet entered");
        // GONE removes the cancel button from layout entirely instead of leaving an empty slot.
        cancelButton.setVisibility(View.GONE);
        okButton = (Button) notEnteredDialog.findViewById(R.id.ok);
        okButton.setText("OK");
        okButton.setOnClickListener(new CaseSheetClickListener3(activity));
        notEnteredDialog.show();
    }
    /**
     * Overrides back: opens the Case Sheet screen with every extra received at launch, using the
     * same keys, and finishes this activity so it is not left on the back stack.
     */
    @Override
    public void onBackPressed()
    {

        Intent casesheet=new Intent(getApplicationContext(), Doctors_NameSearch_IP_CaseSheetActivity.class);
        casesheet.putExtra("Patient_Name",patientFullName);
        casesheet.putExtra("Age",age);
        casesheet.putExtra("Gender",gender);
        casesheet.putExtra("Uhid",uhid);
        casesheet.putExtra("Bed_No",bedNo);
        casesheet.putExtra("Employee_ID",employeeId);
        casesheet.putExtra("FirstName",firstName);
        casesheet.putExtra("DoctorID",doctorId);
        casesheet.putExtra("UserID",userId);
        casesheet.putExtra("EncNo",encNo);
        casesheet.putExtra("EncId",encId);
        casesheet.putExtra("DrID",drId);
        casesheet.putExtra("PatientName",patientName);
        casesheet.putExtra("AppUserID",appUserId);
        casesheet.putExtra("Mobile",mobile);
        casesheet.putExtra("RegId",regId);


        startActivity(casesheet);
        finish();

    }
}
