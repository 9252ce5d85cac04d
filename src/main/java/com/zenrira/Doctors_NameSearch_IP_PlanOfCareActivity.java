/*
 * Shows the plan-of-care screen for one inpatient encounter and starts loading its plan from the
 * server. onCreate copies the patient and session extras into fields and fills the header and
 * patient strip. It then reads the server base URL and hospital code from stored config and hands
 * an EncId query URL, together with this activity, to PlanOfCareLoadTask2. readResponse and
 * showNotEnteredDialog are static and take the activity as an argument, and the dialog and its
 * buttons sit in static fields, so each call replaces what an earlier instance stored there. Back
 * navigation rebuilds the Case Sheet intent from the saved extras and closes this screen.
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

public class Doctors_NameSearch_IP_PlanOfCareActivity extends Activity {
    /**
     * Views for the patient strip; contentView is not part of this layout but is set by
     * showNotEnteredDialog to the dialog's message view.
     */
    TextView patientNameView, uhidView,ageSexView,bedOrMobileLabel,bedOrMobileValue, contentView;
    ActivityHelper sessionHelper;
    /**
     * Copies of the launching intent's extras, kept so onBackPressed can return the same values to
     * the Case Sheet screen.
     */
    String employeeId,firstName,doctorId,userId,patientFullName,age,gender,uhid,bedNo,drId,patientName,appUserId,mobile,regId;
    /**
     * Set from the stored ApiConfig records in onCreate; if no record is stored both stay null.
     */
    public String hospitalCode;
    public String serverUrl;
    String pendingRequest = "";
    String encNo,encId,genderLabel;

    /**
     * Static, so shared by every instance of this activity; showNotEnteredDialog overwrites them
     * on each call.
     */
    static Button cancelButton, okButton;

    /**
     * Public and static, so it refers to the view made by the most recently created instance;
     * onCreate does not add it to any layout.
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
        setContentView(R.layout.activity_plan_of_care);
        Intent i = getIntent();
        // Each value below is read with getString, so a key missing from the launching intent
        // leaves its field null.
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
        // Bed_No doubles as a mobile number when it starts with "M". For "M123" the field is
        // relabelled "Mobile No." and shows "M123". Any other value is shown under the layout's
        // own label. An empty Bed_No throws here.
        String BedOrMobile = bedNo.substring(0,1);
        if(BedOrMobile.equals("M"))
        {
            bedOrMobileLabel.setText("Mobile No.");
            bedOrMobileValue.setText(bedNo);
        } else {
            bedOrMobileValue.setText(bedNo);
        }

        // Only an exact "M" gives "Male"; "F", "m" or any other value is labelled "Female".
        if (gender.equals("M")) {
            genderLabel = "Male";
        } else {
            genderLabel = "Female";
        }

        // Every record overwrites serverUrl and hospitalCode, so the last one wins; with two
        // stored records the second one's base URL and hospital id are used.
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
        native_header_text.setText("Home >> Search Patient >> Case Sheet >> Plan of Care");
        headerImage = (ImageView) native_header_container.findViewById(R.id.header);

        // Picks the header banner by hospital code; a code matched by none of these branches keeps
        // whatever image the layout sets.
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
        // Passes the age followed by a slash, for example "45/", together with the gender label,
        // to fill the age/sex view.
        ViewUtils.appendAndSetText(new StringBuilder().append(age).append("/"), genderLabel, ageSexView);
        uhidView.setText(uhid);

        createdByView = new TextView(this);

        try {
            Log.d("DoctorID",doctorId);
            // The base URL is joined with no separator added, so it must end in one; with base
            // "B/" and EncId "12 3" the request is "B/PlanofCare?EncId=12+3", because URLEncoder
            // turns the space into a plus.
            String url=serverUrl+"PlanofCare?EncId="+ URLEncoder.encode(encId, "UTF-8");
            new PlanOfCareLoadTask2(this).execute(url);
        } catch (UnsupportedEncodingException e) {
            Log.d("Test","2");
            e.printStackTrace();
        }

    }
    /**
     * Reads the stream line by line and joins the lines with no separator, so "a\nb" becomes "ab";
     * an IOException is logged and the text read before it is still passed on. Closing the reader
     * in finally also closes the wrapped stream.
     */
    static String readResponse(Doctors_NameSearch_IP_PlanOfCareActivity activity, InputStream is) {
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
     * Builds a message dialog saying no plan of care has been entered yet, with OK as the only
     * visible button.
     */
    static void showNotEnteredDialog(final Doctors_NameSearch_IP_PlanOfCareActivity activity) {
        notEnteredDialog = new Dialog(activity);
        notEnteredDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewUtils.setWindowBackground(0, notEnteredDialog.getWindow());
        notEnteredDialog.setContentView(R.layout.exitapp_fragment);
        // Back presses and outside taps don't dismiss it, so the OK listener, built with this
        // activity, decides what happens next.
        notEnteredDialog.setCancelable(false);
        cancelButton = (Button) notEnteredDialog.findViewById(R.id.cancel);
        activity.contentView=(TextView) notEnteredDialog.findViewById(R.id.txtcontentd);
        activity.contentView.setText("Plan of care is not yet entered");
        // GONE rather than INVISIBLE, so the hidden cancel button takes no layout space.
        cancelButton.setVisibility(View.GONE);
        okButton = (Button) notEnteredDialog.findViewById(R.id.ok);
        okButton.setText("OK");
        okButton.setOnClickListener(new PlanOfCareCaseSheetListener(activity));
        notEnteredDialog.show();
    }

    /**
     * Replaces the default back behaviour: starts the Case Sheet screen with every extra this
     * screen received, under the same keys, then finishes so this screen leaves the back stack.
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
