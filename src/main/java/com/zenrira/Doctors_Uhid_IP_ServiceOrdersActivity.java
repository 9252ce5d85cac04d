/*
 * Drives the service orders screen for one inpatient encounter. It reads patient and session
 * details from the launching intent, shows them in the header, and takes the base URL and hospital
 * id from the last entry of the loaded API config. It then starts ServiceOrdersLoadTask with a
 * ServiceOrders URL that carries the URL-encoded encounter id. The static helpers readResponse and
 * showNoOrdersDialog take the activity as a parameter, so other classes in the package can call
 * them. Back returns to the case sheet screen with the same extras.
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

public class Doctors_Uhid_IP_ServiceOrdersActivity extends Activity {

    /**
     * Values copied from the intent extras; onBackPressed forwards all of them so the case sheet
     * screen gets the same patient context.
     */
    String employeeId, firstName, doctorId, userId, patientName, age, gender, uhid, bedNo,
            encNo, encId, appUserId,mobile;
    String genderText;
    TextView patientNameView;
    public static Dialog dialog;
    TextView ageOrSexView;
    TextView uhidView;
    TextView bedNoView, bedOrMobLabel;
    TextView messageView;
    /**
     * Static, so only the buttons of the dialog most recently built by showNoOrdersDialog are
     * held, shared across instances.
     */
    static Button cancelButton, okButton;
    public String branchCode, baseUrl, regId;

    ActivityHelper helper;

    JSONObject jsonObject = null;
    JSONArray jsonArray = null;


    List orderList = new ArrayList();
    ImageView headerImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_orders);

        Bundle extras = getIntent().getExtras();

        helper = new ActivityHelper(this);

        employeeId = extras.getString("Employee_ID");
        firstName = extras.getString("FirstName");
        doctorId = extras.getString("DoctorID");
        regId=extras.getString("RegId");
        userId = extras.getString("UserID");
        patientName = extras.getString("Patient_Name");
        age = extras.getString("Age");
        gender = extras.getString("Gender");
        uhid = extras.getString("Uhid");
        bedNo = extras.getString("Bed_No");
        encNo= extras.getString("EncNo");
        encId= extras.getString("EncId");
        appUserId=extras.getString("AppUserID");
        mobile=extras.getString("Mobile");

        patientNameView = findViewById(R.id.patientname);
        uhidView = findViewById(R.id.uhid);
        bedOrMobLabel = findViewById(R.id.textviewbedormob);
        bedNoView = findViewById(R.id.bednoormobileno);

        // Only the label changes for a value starting with "M"; the text itself is shown as
        // received, with any prefix. Bed_No must be non-empty, since its first character is read.
        if (bedNo.substring(0, 1).equals("M")) {
            bedOrMobLabel.setText("Mobile No.");
            bedNoView.setText(bedNo);
        } else {
            bedNoView.setText(bedNo);
        }

        genderText = gender;

        // Each entry overwrites baseUrl and branchCode, so the last config entry decides both.
        ArrayList<ApiConfig> configList= ConfigLoader.loadAll(this);
        if(configList.size()!=0){
            for(int lp=0;lp<configList.size();lp++){configList.get(lp).getHospitalId();
                baseUrl=configList.get(lp).getBaseUrl();
                branchCode=configList.get(lp).getHospitalId();
            }}

        View hPView = findViewById(R.id.hp2);
        TextView headerTextView = hPView.findViewById(R.id.htext);
        headerTextView.setText("Home >> Search Patient >> Case Sheet >> Service Orders");
        headerImage = hPView.findViewById(R.id.header);
        // Compares the hospital id to fixed strings in order; an id with no match keeps the
        // layout's default image.
        if (branchCode.equals("3")) {
            headerImage.setImageResource(R.mipmap.header_kochi);
        } else if (branchCode.equals("4")) {
            headerImage.setImageResource(R.mipmap.header_kottakkal);
        }else if (branchCode.equals("8")) {
            headerImage.setImageResource(R.mipmap.header_kannur);
        }else if (branchCode.equals("5")) {
            headerImage.setImageResource(R.mipmap.header_calicut);
        }else if (branchCode.equals("24")) {
            headerImage.setImageResource(R.mipmap.header_rv);
        }else if (branchCode.equals("11")) {
            headerImage.setImageResource(R.mipmap.header_prime);
        }else if (branchCode.equals("12")) {
            headerImage.setImageResource(R.mipmap.header_mother);
        }else if (branchCode.equals("2")) {
            headerImage.setImageResource(R.mipmap.header_adar);
        }else if (branchCode.equals("9")) {
            headerImage.setImageResource(R.mipmap.header_white);
        }else if (branchCode.equals("3")) {
            headerImage.setImageResource(R.mipmap.header_uat);
        }else if (branchCode.equals("7")) {
            headerImage.setImageResource(R.mipmap.header_cmi);
        }

        patientNameView.setText(patientName);
        ageOrSexView = findViewById(R.id.ageorsex);
        // The label starts as the age and a slash, for example "45/", with the gender text passed
        // to ViewUtils to finish it.
        ViewUtils.appendAndSetText(new StringBuilder().append(age).append("/"), genderText, ageOrSexView);

        uhidView.setText(uhid);


        //Handle Service Orders
        try {
            Log.d("DoctorID",doctorId);
            // The encounter id is encoded for a query string, so "A 1/2" is sent as "A+1%2F2";
            // encId must not be null.
            new ServiceOrdersLoadTask(this).execute(new String[]{baseUrl+"ServiceOrders?EncId=" + URLEncoder.encode(encId, "UTF-8")});
        } catch (UnsupportedEncodingException e) {
            Log.d("Test","2");
            e.printStackTrace();
        }

    }



    @Override
    public void onBackPressed() {

        // Goes back to the case sheet screen and finishes this one, passing every value that came
        // in.
        Intent intent = new Intent(getApplicationContext(), Doctors_Uhid_IP_CaseSheetActivity.class);
        intent.putExtra("Patient_Name", patientName);
        intent.putExtra("Age", age);
        intent.putExtra("Gender", gender);
        intent.putExtra("Uhid", uhid);
        intent.putExtra("Bed_No", bedNo);
        intent.putExtra("Employee_ID", employeeId);
        intent.putExtra("FirstName", firstName);
        intent.putExtra("DoctorID", doctorId);
        intent.putExtra("UserID", userId);
        intent.putExtra("EncNo", encNo);
        intent.putExtra("EncId", encId);
        intent.putExtra("AppUserID", appUserId);
        intent.putExtra("Mobile",mobile);
        intent.putExtra("RegId",regId);
        startActivity(intent);
        finish();
    }

    /**
     * Joins all response lines without separators, then passes the joined text to
     * ViewUtils.bufferToString with the tag name "Response".
     */
    static String readResponse(Doctors_Uhid_IP_ServiceOrdersActivity activity, InputStream is) {
        BufferedReader reader = null;
        StringBuffer sb = new StringBuffer();

        // readLine drops the line terminators, so a JSON body split over several lines is joined
        // into one string.
        try {
            reader = new BufferedReader(new InputStreamReader(is));
            String line = "";
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the reader also closes the given stream; a failure to close is only logged.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return ViewUtils.bufferToString(sb, "Response");
    }

    /**
     * Shows a dialog saying that no service order has been entered yet. It cannot be cancelled and
     * offers only an OK button, whose listener receives the activity.
     */
    static void showNoOrdersDialog(Doctors_Uhid_IP_ServiceOrdersActivity activity) {
        dialog = new Dialog(activity);
        Dialog service_Info = dialog;
        service_Info.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewUtils.setWindowBackground(0, service_Info.getWindow());
        service_Info.setContentView(R.layout.exitapp_fragment);

        service_Info.setCancelable(false);
        cancelButton = service_Info.findViewById(R.id.cancel);
        activity.messageView = service_Info.findViewById(R.id.txtcontentd);
        activity.messageView.setText("Service order is not yet entered");
        // The shared layout has two buttons, so the cancel button is hidden to leave OK as the
        // only way out.
        cancelButton.setVisibility(View.GONE);

        okButton = service_Info.findViewById(R.id.ok);
        okButton.setText("OK");

        // What happens after OK is left to ServiceOrdersCaseSheetListener2, which is given the
        // activity.
        okButton.setOnClickListener(new ServiceOrdersCaseSheetListener2(activity));
        service_Info.show();
    }
}
