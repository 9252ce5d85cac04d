/*
 * Shows one patient's service orders. onCreate reads patient and encounter values from the
 * launching intent, fills the patient header and picks the branch header image from the loaded API
 * config. It then hands ServiceOrdersFetchTask2 this activity and a URL built from the config base
 * URL and the encounter id. The static helpers readResponse and showNotYetEnteredDialog take the
 * activity as a parameter, and the static dialog and button fields are shared by every instance.
 * The back key rebuilds the received extras and opens the case sheet screen.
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

import com.zenrira.model.ApiConfig;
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

public class Doctors_NameSearch_IP_ServiceOrdersActivity extends Activity {
    ImageView headerImage;
    ActivityHelper activityHelper;
    public String baseUrl;
    public String branchId;
    String userId,encNo,encId,pendingRequest="",genderText;
    TextView patientNameText;
    TextView uhidText;
    TextView ageSexText;
    TextView bedOrMobileLabel;
    TextView bedOrMobileText;
    String employeeId,firstName,doctorId,age,uhid,bedNo,patientName,gender,regId,drId,patientFullName,appUserId,mobile;
    JSONObject jsonObject = null;

    /**
     * Static, so it refers to the most recently built notice across all instances of this
     * activity; each call to showNotYetEnteredDialog replaces it.
     */
    public static Dialog dialog;
    TextView contentText;
    static Button cancelButton;
    List serviceOrderList =new ArrayList();

    JSONArray jsonArray = null;

    static Button okButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_orders);

        // The launching intent must carry extras, because getExtras returns null when it has none
        // and every read below would then fail.
        Bundle extras = getIntent().getExtras();
        activityHelper = new ActivityHelper(this);
        employeeId=extras.getString("Employee_ID");
        firstName = extras.getString("FirstName");
        doctorId = extras.getString("DoctorID");
        userId = extras.getString("UserID");
        regId = extras.getString("RegId");
        patientName = extras.getString("Patient_Name");
        age = extras.getString("Age");
        gender = extras.getString("Gender");
        uhid = extras.getString("Uhid");
        bedNo = extras.getString("Bed_No");
        encNo = extras.getString("EncNo");
        encId = extras.getString("EncId");

        drId = extras.getString("DrID");
        patientFullName = extras.getString("PatientName");
        appUserId = extras.getString("AppUserID");
        mobile = extras.getString("Mobile");

        patientNameText = (TextView) findViewById(R.id.patientname);
        uhidText = (TextView) findViewById(R.id.uhid);
        bedOrMobileLabel = (TextView) findViewById(R.id.textviewbedormob);
        bedOrMobileText = (TextView) findViewById(R.id.bednoormobileno);

        // A bed value starting with "M" is treated as a mobile number and shown unchanged, with
        // any prefix kept. Otherwise the bed number is shown under the layout's label.
        if (bedNo.substring(0,1).equals("M")){
            // Getting here needs a non-empty bed value, since substring(0,1) throws on an empty
            // string.
            bedOrMobileLabel.setText("Mobile No.");
            bedOrMobileText.setText(bedNo);
        } else {
            bedOrMobileText.setText(bedNo);
        }

        // Only an exact "M" gives Male; every other value, including lowercase "m", is shown as
        // Female.
        if (gender.equals("M")) {
            genderText = "Male";
        } else {
            genderText = "Female";
        }

        ArrayList apiConfigs = ConfigLoader.loadAll(this);

        if (apiConfigs.size() != 0) {

            // Each entry overwrites baseUrl and branchId, so the last config in the list wins;
            // with an empty list both stay null, and onCreate expects at least one entry because
            // branchId is read below.
            for (int index = 0; index < apiConfigs.size(); index++) {

                ApiConfig apiConfig = (ApiConfig) apiConfigs.get(index);

                apiConfig.getBaseUrl();
                baseUrl = apiConfig.getBaseUrl();
                branchId = apiConfig.getHospitalId();

            }
        }


        View hp2 = findViewById(R.id.hp2);


        TextView headertext = (TextView) hp2.findViewById(R.id.htext);

        headertext.setText("Home >> Search Patient >> Case Sheet >> Service Orders");

        // Branch ids not listed in the chain below leave the image set by the layout unchanged.
        headerImage = (ImageView) hp2.findViewById(R.id.header);

        // Header image for the hospital branch
        if (branchId.equals("3")) {
            headerImage.setImageResource(R.mipmap.header_kochi);
        } else if (branchId.equals("4")) {
            headerImage.setImageResource(R.mipmap.header_kottakkal);
        } else if (branchId.equals("8")) {
            headerImage.setImageResource(R.mipmap.header_kannur);
        } else if (branchId.equals("5")) {
            headerImage.setImageResource(R.mipmap.header_calicut);
        } else if (branchId.equals("24")) {
            headerImage.setImageResource(R.mipmap.header_rv);
        } else if (branchId.equals("11")) {
            headerImage.setImageResource(R.mipmap.header_prime);
        } else if (branchId.equals("12")) {
            headerImage.setImageResource(R.mipmap.header_mother);
        } else if (branchId.equals("2")) {
            headerImage.setImageResource(R.mipmap.header_adar);
        } else if (branchId.equals("9")) {
            headerImage.setImageResource(R.mipmap.header_white);
        } else if (branchId.equals("3")) {
            headerImage.setImageResource(R.mipmap.header_uat);
        } else if (branchId.equals("7")) {
            headerImage.setImageResource(R.mipmap.header_cmi);
        }

        patientNameText.setText(patientName);

        ageSexText = (TextView) findViewById(R.id.ageorsex);

        // For example, age "34" with gender "M" displays as "34/Male".
        ageSexText.setText(age+"/"+genderText);
        uhidText.setText(uhid);





        try {
            Log.d("DoctorID",doctorId);
            // baseUrl is joined directly, so it must end with its own path separator; an encId of
            // "A B" is encoded as "A+B" in the query.
            String ServiceOrders_UploadUrl = baseUrl+"ServiceOrders?EncId=" + URLEncoder.encode(encId, "UTF-8");


            // The task receives this activity together with the finished URL.
            new ServiceOrdersFetchTask2(Doctors_NameSearch_IP_ServiceOrdersActivity.this).execute(ServiceOrders_UploadUrl);

        } catch (UnsupportedEncodingException e) {
            Log.d("Test","2");
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {

        // Sends back every value this screen received, under the same keys onCreate read them
        // from.
        Intent inet = new Intent(getApplicationContext(), Doctors_NameSearch_IP_CaseSheetActivity.class);
        inet.putExtra("Patient_Name", patientName);
        inet.putExtra("Age", age);
        inet.putExtra("Gender", gender);
        inet.putExtra("Uhid", uhid);
        inet.putExtra("Bed_No", bedNo);


        inet.putExtra("Employee_ID", employeeId);
        inet.putExtra("FirstName", firstName);
        inet.putExtra("DoctorID", doctorId);
        inet.putExtra("UserID", userId);
        inet.putExtra("EncNo", encNo);
        inet.putExtra("EncId", encId);
        inet.putExtra("DrID", drId);
        inet.putExtra("PatientName", patientFullName);
        inet.putExtra("AppUserID", appUserId);
        inet.putExtra("Mobile", mobile);
        inet.putExtra("RegId", regId);



       startActivity(inet);
       // finish removes this screen from the back stack, so going back from the case sheet does
       // not return here.
       finish();
    }

    static void showNotYetEnteredDialog(final Doctors_NameSearch_IP_ServiceOrdersActivity serviceOrdersActivity) {
        dialog = new Dialog(serviceOrdersActivity);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A ColorDrawable with color 0 is fully transparent, so only the notice layout's own
        // background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.exitapp_fragment);
        // Non-cancelable: the back key and taps outside do not dismiss it, leaving OK as the only
        // way out.
        dialog.setCancelable(false);


        cancelButton = (Button) dialog.findViewById(R.id.cancel);
        serviceOrdersActivity.contentText = (TextView) dialog.findViewById(R.id.txtcontentd);
        serviceOrdersActivity.contentText.setText("Service order is not yet entered");
        // The cancel button is hidden, so the single OK button is the only action on the notice.
        cancelButton.setVisibility(View.GONE);
        okButton = (Button) dialog.findViewById(R.id.ok);
        okButton.setText("OK");
        // The OK listener is given the activity so it can act on the screen that raised the
        // notice.
        okButton.setOnClickListener(new OpenCaseSheetClickListener3(serviceOrdersActivity));
        dialog.show();

    }

    // Reads the whole stream into one string.
    static String readResponse(Doctors_NameSearch_IP_ServiceOrdersActivity serviceOrdersActivity, InputStream inputStream) {
        BufferedReader reader = null;

        String myresponse ="";

        StringBuffer sb = new StringBuffer();

        try {
            // No charset is given, so the platform default is used, which is UTF-8 on Android.
            reader = new BufferedReader(new InputStreamReader(inputStream));

            String inputLine;

            // readLine strips line terminators and nothing is added between lines, so a body of
            // "a\nb" becomes "ab".
            while ((inputLine = reader.readLine()) != null)

                sb.append(inputLine);

        } catch (IOException e) {
            // On a read failure the stack trace is printed and whatever text was read so far is
            // still returned.
            e.printStackTrace();

        } finally {

            if (reader != null) {
                try {
                    // Closing the BufferedReader also closes the wrapped reader and the stream
                    // passed in, so the caller cannot read that stream again.
                    reader.close();


                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        myresponse = sb.toString();
        // The full response body is written to the debug log under the tag "Response".
        Log.d("Response", myresponse);
        return myresponse;
    }
}
