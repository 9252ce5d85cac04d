/*
 * Shows the provisional diagnosis recorded for one inpatient encounter. onCreate takes the
 * patient, doctor and encounter values from the Intent extras, fills the patient banner, reads the
 * base URL and hospital code from the stored API configuration and sets a header image. It then
 * passes a ProvDiagnosis URL keyed by EncId to ProvisionalDiagnosisTask3. The static
 * showEmptyDialog and readResponse helpers take the activity as a parameter. Back navigation
 * reopens the case sheet with the same extras, so the key names here and in onCreate must match.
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

public class Doctors_Uhid_IP_ProvisionalDiagnosisActivity extends Activity {
    /**
     * These are static, so one dialog and one pair of buttons are shared by all instances, and
     * each showEmptyDialog call replaces them.
     */
    public  static  Dialog dialog;
    static Button okButton;
    static Button cancelButton;

    TextView patientNameView;
    String patientName;
    TextView ageSexView;
    TextView bedLabelView;
    TextView bedValueView;
    String sex;

    TextView uhidView;
    String uhid;
    TextView messageView;
    String bedNo;
    JSONObject jsonObject = null;
    JSONArray jsonArray = null;
    List entries = new ArrayList<>();
    String gender;
    String age;
    /**
     * These are filled from the Intent in onCreate and forwarded as they are by onBackPressed;
     * encId is also the value of the EncId query parameter.
     */
    String employeeId, firstName, doctorId, userId, encId, encNo, appUserId, mobile, regId;
    ImageView headerImage;
    /**
     * Both take the values of the last ApiConfig entry in onCreate, and they remain null when no
     * entries are loaded.
     */
    public String baseUrl;
    public String hospitalCode;
    ActivityHelper helper;
    /**
     * Passes every value onCreate read back under the same keys and opens the case sheet. Calling
     * finish() afterwards removes this screen from the back stack.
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

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_provisional_diagnosis);
        helper = new ActivityHelper(this);
        // getExtras returns null for an Intent without extras, and then the first getString call
        // below throws.
        Bundle bn = getIntent().getExtras();

        employeeId = bn.getString("Employee_ID");
        firstName = bn.getString("FirstName");
        doctorId = bn.getString("DoctorID");
        userId = bn.getString("UserID");

        regId = bn.getString("RegId");

        patientName = bn.getString("Patient_Name");
        age = bn.getString("Age");
        gender = bn.getString("Gender");
        uhid = bn.getString("Uhid");
        bedNo = bn.getString("Bed_No");

        encNo = bn.getString("EncNo");
        encId = bn.getString("EncId");
        appUserId = bn.getString("AppUserID");
        mobile = bn.getString("Mobile");

        patientNameView = (TextView)findViewById(R.id.patientname);
        uhidView = (TextView)findViewById(R.id.uhid);
        bedLabelView = (TextView)findViewById(R.id.textviewbedormob);
        bedValueView = (TextView)findViewById(R.id.bednoormobileno);

        // An empty Bed_No throws here. A leading "M" marks a mobile number, shown in full
        // including any prefix; other values are shown as they are.
        String val = bedNo.substring(0, 1);
        if (val.equals("M")) {
            bedLabelView.setText("Mobile No.");
            bedValueView.setText(bedNo);
        } else {
            bedValueView.setText(bedNo);
        }

        String s = "/";
        sex = gender;


        // The loop keeps overwriting both fields, so only the final entry counts. For three
        // entries, the third's base URL and hospital ID remain.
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
        T.setText("Home >> Search Patient >> Case Sheet >> Provisional Diagnosis");
        headerImage=(ImageView)hp2.findViewById(R.id.header);
        // hospitalCode is dereferenced here and must not be null. An unmatched code changes
        // nothing, so the layout's image stays.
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
        // For age "60" the builder holds "60/" before ViewUtils.appendAndSetText gets it together
        // with the sex value and the view to update.
        StringBuilder ageBuilder = new StringBuilder();
        ageBuilder = ageBuilder.append(age);                                             //Age
        ageBuilder = ageBuilder.append(s);                                               //Age/
        ViewUtils.appendAndSetText(ageBuilder, sex, ageSexView);
        uhidView.setText(uhid);

        // The task receives baseUrl + "ProvDiagnosis?EncId=" + the UTF-8 form-encoded encounter
        // id, so "7/8" is sent as "7%2F8". The catch handles only the encoding, and UTF-8 is
        // required on every Java platform.
        ProvisionalDiagnosisTask3 diagnosistask = null;
        try {
            Log.d("DoctorID", doctorId);
            diagnosistask = new ProvisionalDiagnosisTask3(this);
            diagnosistask.execute(baseUrl+"ProvDiagnosis?EncId="+ URLEncoder.encode(encId, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            Log.d("Test","2");
            e.printStackTrace();
        }
    }

    /**
     * Creates a new non-cancelable dialog with no title, using the exitapp_fragment layout and a
     * message that no provisional diagnosis exists. With cancel hidden and back or outside taps
     * ignored, OK and its CaseSheetClickListener7 remain as the way forward.
     */
    static void showEmptyDialog(final Doctors_Uhid_IP_ProvisionalDiagnosisActivity activity) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewUtils.setWindowBackground(0, dialog.getWindow());
        dialog.setContentView(R.layout.exitapp_fragment);
        dialog.setCancelable(false);
        cancelButton = (Button) dialog.findViewById(R.id.cancel);
        activity.messageView = (TextView) dialog.findViewById(R.id.txtcontentd);
        activity.messageView.setText("Provisional diagnosis is not yet entered");
        cancelButton.setVisibility(View.GONE);
        okButton = (Button) dialog.findViewById(R.id.ok);
        okButton.setText("OK");
        okButton.setOnClickListener(new CaseSheetClickListener7(activity));
        dialog.show();
    }


    /**
     * Concatenates every line of the body without separators, using the platform default charset.
     * It returns the part that ViewUtils.bufferToString pulls out for the tag "Response".
     */
    static String readResponse(Doctors_Uhid_IP_ProvisionalDiagnosisActivity activity, InputStream inputStream) {
        BufferedReader reader = null;
        StringBuffer response = new StringBuffer();
        // If reading fails partway, the exception is only logged and whatever lines were already
        // appended still go to bufferToString.
        try {
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;

            while ((line = reader.readLine()) != null) {
                response.append(line);
            }

        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            // Closing the outer reader also closes the InputStreamReader and the input stream the
            // caller supplied.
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
