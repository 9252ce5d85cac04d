/*
 * Shows one encounter's patient history for a doctor. onCreate reads the patient and user extras,
 * fills the patient banner, and takes the base URL and hospital code from the loaded config. It
 * then builds a PatientHistory request for the encounter id and passes it to
 * PatientHistoryFetchTask along with this activity. showMessageDialog builds an OK-only notice
 * wired to PatientHistoryOpenCaseSheetListener, and readStream turns a response stream into a
 * single string. The back key starts the case sheet with every extra read here and finishes this
 * screen.
 */
package com.zenrira;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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

public class Doctors_NameSearch_OP_PatientHistoryActivity extends Activity{

    /**
     * Static and shared by every instance. Each showMessageDialog call replaces it.
     */
    public static Dialog messageDialog;
    /**
     * Set by showMessageDialog from the dialog layout. They always refer to the most recently
     * built dialog.
     */
    static Button okButton, cancelButton;
JSONObject detailsJson = null;
    JSONArray listJson = null;
    List items = new ArrayList();
    ActivityHelper helper;
    String patientName, age, gender, uhid, bedNo, drId;
    TextView patientNameView, uhidView, ageSexView, bedOrMobileLabelView, bedNoOrMobileView, drNameView;
    String genderText;
    String employeeId,userId, firstName, doctorId;
    String encNo, encId, patientNameExtra;
    ImageView headerImage;
    String pendingRequest = "";
    public String hospitalCode;
    public static TextView createdByView;
    TextView dialogContentView;
    String appUserId, mobile,regId;
    public String baseUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_history);

        // getExtras() returns null when the intent carries no extras, and the first getString then
        // throws. All sixteen keys are passed back unchanged in onBackPressed.
        Bundle extras = getIntent().getExtras();
        helper = new ActivityHelper(this);
        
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
        patientNameExtra = extras.getString("PatientName");
        
        appUserId = extras.getString("AppUserID");
        mobile = extras.getString("Mobile");
        regId = extras.getString("RegId");

        patientNameView = (TextView) findViewById(R.id.patientname);
        uhidView = (TextView) findViewById(R.id.uhid);
        bedOrMobileLabelView = (TextView) findViewById(R.id.textviewbedormob);
        bedNoOrMobileView = (TextView) findViewById(R.id.bednoormobileno);
        ageSexView = (TextView) findViewById(R.id.ageorsex);
        drNameView = (TextView) findViewById(R.id.DrName);
        // The doctor-name line is hidden on this screen.
        drNameView.setVisibility(View.GONE);

        // An empty bedNo throws StringIndexOutOfBoundsException here. For example, "Mob:98765"
        // shows the label "Mobile No." and the value "98765". Other values leave both views as the
        // layout set them.
        String bednoubstr = bedNo.substring(0, 1);


        if (bednoubstr.equals("M")) {

            bedOrMobileLabelView.setText("Mobile No.");
            String orignalString = bedNo;
            String replacedString = orignalString.replace("Mob:", "");
            bedNoOrMobileView.setText(replacedString);
        }

        // Only the exact string "M" gives Male. Anything else, including lowercase, gives Female,
        // and null throws.
        if (gender.equals("M")) {
            genderText = "Male";
        } else {
            genderText = "Female";
        }

        // The request URL is built from baseUrl. The last config entry sets it
        // together with hospitalCode. An empty list leaves hospitalCode null, and the header check
        // below throws NullPointerException.
        ArrayList<ApiConfig> Result = ConfigLoader.loadAll(this);
        if (Result.size() != 0) {
            for (int i = 0; i < Result.size(); i++) {

                ApiConfig objApiConfig = Result.get(i);
                objApiConfig.getHospitalId();

                baseUrl = objApiConfig.getBaseUrl();
                hospitalCode = objApiConfig.getHospitalId();
            }
        }
        View header = findViewById(R.id.hp2);
        TextView textView = (TextView) header.findViewById(R.id.htext);
        // Breadcrumb text, for example "Home >> Search Patient >> Case Sheet >> Patient History".
        String txt = "Home"+" >> "+"Search Patient"+ " >> " + "Case Sheet" + " >> " + "Patient History";
        textView.setText(txt);
        // The image is picked by exact string match on hospitalCode, and the first matching branch
        // wins. An unmatched code keeps the layout's image.
        headerImage = (ImageView) header.findViewById(R.id.header);

        //headerimage
        if (hospitalCode.equals("3")) {
            headerImage.setImageResource(R.mipmap.header_kochi);
        } else if (hospitalCode.equals("4")) {
            headerImage.setImageResource(R.mipmap.header_kottakkal);
        } else if (hospitalCode.equals("8")) {
            headerImage.setImageResource(R.mipmap.header_kannur);
        } else if (hospitalCode.equals("5")) {
            headerImage.setImageResource(R.mipmap.header_calicut);
        } else if (hospitalCode.equals("24")) {
            headerImage.setImageResource(R.mipmap.header_rv);
        } else if (hospitalCode.equals("11")) {
            headerImage.setImageResource(R.mipmap.header_prime);
        } else if (hospitalCode.equals("12")) {
            headerImage.setImageResource(R.mipmap.header_mother);
        } else if (hospitalCode.equals("2")) {
            headerImage.setImageResource(R.mipmap.header_adar);
        } else if (hospitalCode.equals("9")) {
            headerImage.setImageResource(R.mipmap.header_white);
        } else if (hospitalCode.equals("3")) {
            headerImage.setImageResource(R.mipmap.header_uat);
        }else if (hospitalCode.equals("7")) {
            headerImage.setImageResource(R.mipmap.header_cmi);
        }

        patientNameView.setText(patientName);
        ageSexView = (TextView) findViewById(R.id.ageorsex);
        // Age and gender are joined with a slash, for example "45/Female".
        ageSexView.setText(age + "/" + genderText);
        uhidView.setText(uhid);
        // A detached view. The static field holds the one created by the latest onCreate.
        createdByView = new TextView(this);
        String URL = null;
        try {
            Log.d("DoctorID", doctorId);
            // baseUrl is concatenated directly, so it needs its trailing separator. An encId
            // of "A/1 B" is sent as "A%2F1+B".
            URL = baseUrl + "PatientHistory?EncId=" + URLEncoder.encode(encId, "UTF-8");

            // The task gets the activity through its constructor and only the URL through execute.
            PatientHistoryFetchTask task = new PatientHistoryFetchTask(this);
            String urlString = URL;
            task.execute(urlString);
        } catch (UnsupportedEncodingException e) {
            // Not reached in practice, because UTF-8 support is required on every Java platform.
            Log.d("Test", "2");
            e.printStackTrace();
        }

    }

    /**
     * Builds a non-cancelable notice for an empty history and stores it in messageDialog. The
     * cancel button is hidden, and OK is bound to PatientHistoryOpenCaseSheetListener with the
     * activity, so OK is the only way to close it.
     */
    static void showMessageDialog(Doctors_NameSearch_OP_PatientHistoryActivity mContext) {
        messageDialog = new Dialog(mContext);

        messageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Colour 0 is fully transparent, so only the layout's own background shows.
        ColorDrawable dialogColor = new ColorDrawable(0);
        messageDialog.getWindow().setBackgroundDrawable(dialogColor);
        messageDialog.setContentView(R.layout.exitapp_fragment);
        messageDialog.setCancelable(false);
        cancelButton = (Button) messageDialog.findViewById(R.id.cancel);

        mContext.dialogContentView = (TextView) messageDialog.findViewById(R.id.txtcontentd);
        mContext.dialogContentView.setText("Patient history is not yet entered");
        cancelButton.setVisibility(View.GONE);
        okButton = (Button) messageDialog.findViewById(R.id.ok);
        okButton.setText("OK");
        okButton.setOnClickListener(new PatientHistoryOpenCaseSheetListener(mContext));

        messageDialog.show();

    }

    /**
     * Reads with the platform default charset and joins lines without separators, so "a\nb"
     * becomes "ab". On IOException it returns whatever was read so far, possibly "". The stream is
     * closed through the reader.
     */
    static String readStream(Doctors_NameSearch_OP_PatientHistoryActivity activity, InputStream is) {
        StringBuffer sb = new StringBuffer();
        String line;

        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(is));
            while ((line = reader.readLine()) != null) {
                sb.append(line);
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
        String response = sb.toString();
        // The full response body is written to the debug log.
        Log.d("Response", response);
        return response;
    }
    
    /**
     * Does not call super. It starts the case sheet with all sixteen extras and finishes this
     * screen, so back never returns here.
     */
    @Override
    public void onBackPressed()
    {

        Intent details = new Intent(getApplicationContext(), Doctors_NameSearch_OP_CaseSheetActivity.class);
        details.putExtra("Patient_Name", patientName);
        details.putExtra("Age", age);
        details.putExtra("Gender", gender);
        details.putExtra("Uhid", uhid);
        details.putExtra("Bed_No", bedNo);
        details.putExtra("Employee_ID", employeeId);
        details.putExtra("FirstName", firstName);
        details.putExtra("DoctorID", doctorId);
        details.putExtra("UserID", userId);
        details.putExtra("EncNo", encNo);
        details.putExtra("EncId", encId);
        details.putExtra("DrID", drId);
        details.putExtra("PatientName", patientNameExtra);
        details.putExtra("AppUserID",appUserId);
        details.putExtra("Mobile",mobile);
        details.putExtra("RegId",regId);


        startActivity(details);
        finish();

    }
}
