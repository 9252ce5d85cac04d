/*
 * Shows one patient's progress notes screen, reached from and returning to the outpatient case
 * sheet. onCreate reads sixteen patient and session strings from the launching Intent, fills the
 * patient header, tints the footer's home button, and picks the API base URL and hospital code
 * from the loaded configs. It then starts ProgressNotesLoadTask on baseUrl plus a ProgressNotes
 * query built from the encounter id. onBackPressed sends the same extras back to the case sheet.
 * footerClick either moves to the home or info screen, carrying six of the session extras, or
 * re-tints the footer buttons.
 */
package com.zenrira;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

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

public class Doctors_NameSearch_OP_ProgressNotesActivity extends Activity {

    /**
     * Context copied from the launching Intent in onCreate. onBackPressed forwards all sixteen
     * values to the case sheet, and footerClick forwards a six-value subset.
     */
    String patientName, age, gender, uhid, bedNo, employeeId, firstName, doctorId, userId, encNo, encId, drId, patientFullName, appUserId, mobile, regId;
    TextView patientNameView, ageSexView, uhidView, drNameView, bedOrMobLabel, bedOrMobValue, messageView;
    String sexText, pendingRequest = "";
    ActivityHelper helper;
    public String baseUrl, hospitalCode;
    /**
     * These are static, so the dialog and its buttons are shared across instances, and each call
     * to showNotEnteredDialog overwrites them.
     */
    public static Dialog exitDialog;
    static Button cancelButton, okButton;
    JSONObject jsonObject = null;
    JSONArray jsonArray = null;
    List items = new ArrayList();
    /**
     * The footer bar included in this layout; the four buttons below are looked up inside it, so
     * their ids are searched only within that view.
     */
    View footerView;
    public ImageButton homeButton, searchButton, notificationButton, infoButton;
    ImageView headerImage;

    /**
     * Returns the stream's full text with line breaks dropped and logs it under "Response". An
     * IOException is printed rather than thrown, so the caller may receive a partial or empty
     * string.
     */
    String readStream(InputStream stream) {
        StringBuffer stringBuffer = new StringBuffer();
        BufferedReader bufferedReader = null;

        try {
            bufferedReader = new BufferedReader(new InputStreamReader(stream));
            String line;

            // Lines are appended with no separator: "x" then "y" yields "xy".
            while ((line = bufferedReader.readLine()) != null) {
                stringBuffer.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        String response = stringBuffer.toString();
        Log.d("Response", response);
        return response;
    }

    /**
     * Shows a non-cancelable dialog reporting that progress notes are not yet entered. Its only
     * visible button is OK, and the listener on that button receives this activity.
     */
    static void showNotEnteredDialog(Doctors_NameSearch_OP_ProgressNotesActivity activity) {
        exitDialog = new Dialog(activity);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A zero-valued ColorDrawable is transparent, so the dialog's window adds no background of
        // its own around the layout.
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        exitDialog.setContentView(R.layout.exitapp_fragment);
        // Back and outside touches cannot dismiss the dialog, leaving OK as the exit path.
        exitDialog.setCancelable(false);
        cancelButton = (Button) exitDialog.findViewById(R.id.cancel);
        activity.messageView = (TextView) exitDialog.findViewById(R.id.txtcontentd);
        activity.messageView.setText("Progress notes are not yet entered");
        // Hides the shared layout's cancel button so that OK is the only action.
        cancelButton.setVisibility(View.GONE);
        okButton = (Button) exitDialog.findViewById(R.id.ok);
        okButton.setText("OK");
        okButton.setOnClickListener(new CaseSheetNavigationListener2(activity));
        exitDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Goes back to the case sheet with the sixteen values read in onCreate under identical
        // keys, then finish removes this screen from the back stack.
        Intent intent = new Intent(getApplicationContext(), Doctors_NameSearch_OP_CaseSheetActivity.class);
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
        intent.putExtra("DrID", drId);
        intent.putExtra("PatientName", patientFullName);
        intent.putExtra("AppUserID", appUserId);
        intent.putExtra("Mobile", mobile);
        intent.putExtra("RegId", regId);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress_notes);

        Intent incomingIntent = getIntent();
        Bundle extrasbundle = incomingIntent.getExtras();

        helper = new ActivityHelper(this);

        // A launching Intent without extras makes extrasbundle null and these calls throw; an
        // absent key only gives a null string.
        employeeId = extrasbundle.getString("Employee_ID");
        firstName = extrasbundle.getString("FirstName");
        doctorId = extrasbundle.getString("DoctorID");
        userId = extrasbundle.getString("UserID");
        patientName = extrasbundle.getString("Patient_Name");
        age = extrasbundle.getString("Age");
        gender = extrasbundle.getString("Gender");
        uhid = extrasbundle.getString("Uhid");
        bedNo = extrasbundle.getString("Bed_No");
        encNo = extrasbundle.getString("EncNo");
        encId = extrasbundle.getString("EncId");
        drId = extrasbundle.getString("DrID");
        patientFullName = extrasbundle.getString("PatientName");
        appUserId = extrasbundle.getString("AppUserID");
        mobile = extrasbundle.getString("Mobile");
        regId = extrasbundle.getString("RegId");

        patientNameView = (TextView) findViewById(R.id.patientname);
        uhidView = (TextView) findViewById(R.id.uhid);
        bedOrMobLabel = (TextView) findViewById(R.id.textviewbedormob);
        bedOrMobValue = (TextView) findViewById(R.id.bednoormobileno);
        ageSexView = (TextView) findViewById(R.id.ageorsex);
        drNameView = (TextView) findViewById(R.id.DrName);
        drNameView.setVisibility(View.GONE);

        // A bed number starting with "M" holds a mobile number ("Mob:...")
        String ab=bedNo.substring(0, 1);
        if(ab.equals("M"))
        {
            bedOrMobLabel.setText("Mobile No.");
            String mob = bedNo.replace("Mob:", "");
            bedOrMobValue.setText(mob);
        }
        // Any value other than exactly "M" is shown as "Female", and a null gender throws.
        sexText = gender.equals("M") ? "Male" : "Female";
        // Each config entry overwrites baseUrl and hospitalCode, so the last one is used; an empty
        // list leaves both null.
        ArrayList<ApiConfig> apiConfigs= ConfigLoader.loadAll(this);
        if (apiConfigs.size()!= 0) {
            for (int i = 0; i < apiConfigs.size(); i++) {
                ApiConfig apiConfig = apiConfigs.get(i);
                apiConfig.getHospitalId();
                baseUrl = apiConfig.getBaseUrl();
                hospitalCode = apiConfig.getHospitalId();
            }
        }
        View viewheader = findViewById(R.id.hp2);// Header
        footerView = findViewById(R.id.fp2);

        homeButton = (ImageButton) footerView.findViewById(R.id.home);
        searchButton = (ImageButton) footerView.findViewById(R.id.search);
        notificationButton = (ImageButton) footerView.findViewById(R.id.notification);
        infoButton = (ImageButton) footerView.findViewById(R.id.info);
        // Tints the home button's background with #0EB48D when the screen opens.
        Drawable home = homeButton.getBackground();
        DrawableCompat.setTint(DrawableCompat.wrap(home),Color.parseColor("#0EB48D"));

        TextView textHeader = (TextView) viewheader.findViewById(R.id.htext);
        textHeader.setText("Home >> Search Patient >> Case Sheet >> Progress Notes");
        headerImage = (ImageView) viewheader.findViewById(R.id.header);
        // Header image by hospital code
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
        ageSexView.setText(age + "/" + sexText);
        uhidView.setText(uhid);

        try {
            Log.d("DoctorID",doctorId);
            // encId is URL-encoded ("12 3" becomes "12+3") and appended directly to baseUrl, which
            // must already end where the endpoint path starts. UTF-8 is always supported, so the
            // catch is not reached in practice.
            String endpoint = "ProgressNotes?EncId=" + URLEncoder.encode(encId, "UTF-8");
            new ProgressNotesLoadTask(this).execute(baseUrl+endpoint);
        } catch (UnsupportedEncodingException e) {
            Log.d("Test", "2");
            e.printStackTrace();
        }
    }

    /**
     * Dispatches footer taps by view id. Home and info start a new screen carrying six session
     * extras (no patient fields), then finish this one so back does not return here.
     */
    public void footerClick(View argView) {
        switch (argView.getId()) {
            case R.id.home:
                Intent homeIntent = new Intent(getApplicationContext(), FirstActivity_Doctors.class);

                homeIntent.putExtra("FirstName", firstName);
                homeIntent.putExtra("Employee_ID", employeeId);
                homeIntent.putExtra("DoctorID", doctorId);
                homeIntent.putExtra("UserID", userId);
                homeIntent.putExtra("AppUserID", appUserId);
                homeIntent.putExtra("Mobile", mobile);
                startActivity(homeIntent);
                finish();
                break;
            // Search starts no screen; it only tints all four footer backgrounds with the same
            // #0EB48D colour.
            case R.id.search:
                Drawable home = homeButton.getBackground();
                DrawableCompat.setTint(DrawableCompat.wrap(home),Color.parseColor("#0EB48D"));
                Drawable search = searchButton.getBackground();
                DrawableCompat.setTint(DrawableCompat.wrap(search),Color.parseColor("#0EB48D"));
                Drawable mail = notificationButton.getBackground();
                DrawableCompat.setTint(DrawableCompat.wrap(mail),Color.parseColor("#0EB48D"));
                Drawable phone = infoButton.getBackground();
                DrawableCompat.setTint(DrawableCompat.wrap(phone),Color.parseColor("#0EB48D"));
                break;

            case R.id.info:
                Intent infoIntent = new Intent(getApplicationContext(), InfoActivity.class);

                infoIntent.putExtra("FirstName", firstName);
                infoIntent.putExtra("Employee_ID", employeeId);
                infoIntent.putExtra("DoctorID", doctorId);
                infoIntent.putExtra("UserID", userId);
                infoIntent.putExtra("AppUserID", appUserId);
                infoIntent.putExtra("Mobile", mobile);
                startActivity(infoIntent);
                finish();
                break;
            // Taps on R.id.imageview are accepted and ignored.
            case R.id.imageview:
                break;

            // Any id not matched above, which includes R.id.notification, reaches this branch and
            // throws.
            default:
                throw new RuntimeException("Unknow button ID");
        }
    }
}
