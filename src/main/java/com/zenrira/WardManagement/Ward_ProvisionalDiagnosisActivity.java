/*
 * Shows a ward patient's details and requests the provisional diagnosis for one encounter.
 * onCreate reads patient and user identifiers from the launching intent's extras and fills the
 * header views. It then takes the API base URL and hospital id from the loaded configs, sets a
 * hospital-specific header image and starts ProvisionalDiagnosisTask with the ProvDiagnosis URL.
 * Footer clicks and the back button pass the stored extras on to the next screen and finish this
 * one. Static helpers turn a response stream into text and show a non-cancelable dialog saying no
 * provisional diagnosis has been entered.
 */
package com.zenrira.WardManagement;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.zenrira.FirstActivity_Doctors;
import com.zenrira.InfoActivity;
import com.zenrira.R;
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

/**
 * Fields are set in onCreate from the intent extras and configs, then read by footerClick and
 * onBackPressed when they build the next screen's intent.
 */
public class Ward_ProvisionalDiagnosisActivity extends Activity {
    public String hospitalId, apiUrl;
    String patientName, bedNo, genderLabel, regId, appUserId, gender, age, specDr, mobile, employeeId, doctorId, userId, uhid;
    String firstName, encNo, pendingRequest = "", encId;
    public ImageButton homeButton, searchButton, notificationButton, infoButton;
    List items = new ArrayList();
    ActivityHelper dbHelper;
    ImageView headerImage;
    JSONObject jsonObject = null;
    JSONArray jsonArray = null;
    TextView patientNameView, uhidView, bedNoOrMobileView, ageOrSexView, drNameView, diagnosisMessageView;
    /**
     * Static, so every instance of this activity shares one reference, and each
     * showDiagnosisDialog call overwrites it with the newest dialog.
     */
    public static Dialog diagnosisDialog;
    /**
     * Also static and reassigned on every showDiagnosisDialog call, so they point at the buttons
     * of the most recent dialog.
     */
    static Button okButton, cancelButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_provisional_diagnosis);
        // The intent must carry extras. Each value below is a String that is null when its key is
        // absent, and Gender must be present because equals is called on it further down.
        Bundle extras = getIntent().getExtras();
        dbHelper = new ActivityHelper(this);
        employeeId = extras.getString("Employee_ID");
        firstName = extras.getString("FirstName");
        doctorId = extras.getString("DoctorID");
        userId = extras.getString("UserID");
        patientName = extras.getString("Patient_Name");
        regId = extras.getString("RegId");
        age = extras.getString("Age");
        gender = extras.getString("Gender");
        uhid = extras.getString("Uhid");
        bedNo = extras.getString("Bed_No");
        encNo = extras.getString("EncNo");
        encId = extras.getString("EncId");
        appUserId = extras.getString("AppUserID");
        mobile = extras.getString("Mobile");
        specDr = extras.getString("SpecDr");

        patientNameView = (TextView) findViewById(R.id.patientname);
        uhidView = (TextView) findViewById(R.id.uhid);
        bedNoOrMobileView = (TextView) findViewById(R.id.bednoormobileno);
        drNameView = (TextView) findViewById(R.id.DrName);
        String name = "<b> Dr.  </b>";
        // specDr is appended to the builder seeded with the bold prefix, and fromHtml renders that
        // markup so only the prefix shows in bold.
        StringBuilder sb = ViewUtils.newBuilder(name);
        sb.append(specDr);
        String drName = sb.toString();
        drNameView.setText(Html.fromHtml(drName));
        // Only the exact string "M" maps to Male; any other value, including "m", shows Female.
        if (gender.equals("M")) {
            genderLabel = "Male";
        } else {
            genderLabel = "Female";
        }
        patientNameView.setText(patientName);
        ageOrSexView = (TextView) findViewById(R.id.ageorsex);
        // The builder starts as the age plus a slash, for example "45/", and ViewUtils receives it
        // together with the gender label and the target view.
        ViewUtils.appendAndSetText(new StringBuilder().append(age).append("/"), genderLabel, ageOrSexView);
        bedNoOrMobileView.setText(bedNo);
        uhidView.setText(uhid);

        ArrayList<ApiConfig> apiConfigs = ConfigLoader.loadAll(this);

        if (apiConfigs.size() != 0) {
            // With several configs, each pass overwrites apiUrl and hospitalId, so the last entry
            // wins; with an empty list both stay null.
            for (int i = 0; i < apiConfigs.size(); i++) {
                apiConfigs.get(i).getHospitalId();
                apiUrl = apiConfigs.get(i).getBaseUrl();
                hospitalId = apiConfigs.get(i).getHospitalId();
            }
        }

        final View header = findViewById(R.id.hp2);
        final View footer = findViewById(R.id.fp2);

        homeButton = (ImageButton) footer.findViewById(R.id.home);
        searchButton = (ImageButton) footer.findViewById(R.id.search);
        notificationButton = (ImageButton) footer.findViewById(R.id.notification);
        infoButton = (ImageButton) footer.findViewById(R.id.info);

        Drawable wrappedDrawable = DrawableCompat.wrap(homeButton.getBackground());

        // The header title view is obtained through ViewUtils, which is given black as a colour
        // string, the home button's wrapped background, the header layout and the title id.
        TextView headerText = (TextView) ViewUtils.tintAndFindView("#000000", wrappedDrawable, header, R.id.htext);
        headerText.setText("Home >> Ward Mgmt. >> Case Sheet >> Provisional Diagnosis");

        headerImage = (ImageView) header.findViewById(R.id.header);

        // The header image is chosen by exact string match on hospitalId. An id that matches no
        // branch keeps whatever image the layout already sets.
        if (hospitalId.equals("3")) {
            headerImage.setImageResource(R.mipmap.header_kochi);
        } else if (hospitalId.equals("4")) {
            headerImage.setImageResource(R.mipmap.header_kottakkal);
        } else if (hospitalId.equals("8")) {
            headerImage.setImageResource(R.mipmap.header_kannur);
        } else if (hospitalId.equals("5")) {
            headerImage.setImageResource(R.mipmap.header_calicut);
        } else if (hospitalId.equals("24")) {
            headerImage.setImageResource(R.mipmap.header_rv);
        } else if (hospitalId.equals("11")) {
            headerImage.setImageResource(R.mipmap.header_prime);
        } else if (hospitalId.equals("12")) {
            headerImage.setImageResource(R.mipmap.header_mother);
        } else if (hospitalId.equals("2")) {
            headerImage.setImageResource(R.mipmap.header_adar);
        } else if (hospitalId.equals("9")) {
            headerImage.setImageResource(R.mipmap.header_white);
        } else if (hospitalId.equals("3")) {
            headerImage.setImageResource(R.mipmap.header_uat);
        } else if (hospitalId.equals("7")) {
            headerImage.setImageResource(R.mipmap.header_cmi);
        }
        try

        {
            Log.d("DoctorID", doctorId);
            // The URL is the config base URL, then ProvDiagnosis?EncId=, then the form-encoded
            // encounter id; an EncId of "12 3" becomes "12+3". The task receives it as a
            // one-element array.
            new ProvisionalDiagnosisTask(this).execute(new String[]{apiUrl + "ProvDiagnosis?EncId=" + URLEncoder.encode(encId, "UTF-8")});
        } catch (UnsupportedEncodingException e) {
            Log.d("Test", "2");
            e.printStackTrace();
        }
    }

    /**
     * Home and Info launch a new screen with the user extras only (not the patient ones), finish
     * this activity and return early. Search and Notification tint their own button #134D92 and
     * the other two black, then break out so that Info is also tinted black. The imageview id does
     * nothing, and any other id throws.
     */
    public void footerClick(View v) {
        switch (v.getId()) {
            case R.id.home:
                Intent mainIntent = new Intent(getApplicationContext(), FirstActivity_Doctors.class);
                mainIntent.putExtra("FirstName", firstName);
                mainIntent.putExtra("Employee_ID", employeeId);
                mainIntent.putExtra("DoctorID", doctorId);
                mainIntent.putExtra("UserID", userId);
                mainIntent.putExtra("AppUserID", appUserId);
                mainIntent.putExtra("Mobile", mobile);
                startActivity(mainIntent);
                finish();
                return;
            case R.id.search:
                Drawable wrappedDrawableHome = DrawableCompat.wrap(homeButton.getBackground());
                DrawableCompat.setTint(wrappedDrawableHome, Color.parseColor("#000000"));

                Drawable wrappedDrawableSearch = DrawableCompat.wrap(searchButton.getBackground());
                DrawableCompat.setTint(wrappedDrawableSearch, Color.parseColor("#134D92"));

                Drawable wrappedDrawableNotification = DrawableCompat.wrap(notificationButton.getBackground());
                DrawableCompat.setTint(wrappedDrawableNotification, Color.parseColor("#000000"));
                break;
            case R.id.notification:
                Drawable wrappedDrawableHome1 = DrawableCompat.wrap(homeButton.getBackground());
                DrawableCompat.setTint(wrappedDrawableHome1, Color.parseColor("#000000"));

                Drawable wrappedDrawableSearch1 = DrawableCompat.wrap(searchButton.getBackground());
                DrawableCompat.setTint(wrappedDrawableSearch1, Color.parseColor("#000000"));

                Drawable wrappedDrawableNotification1 = DrawableCompat.wrap(notificationButton.getBackground());
                DrawableCompat.setTint(wrappedDrawableNotification1, Color.parseColor("#134D92"));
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
                return;
            case R.id.imageview:
                return;
            default:
                throw new RuntimeException("Unknow button ID");
        }

        // Only the Search and Notification cases reach this point, since every other case returns
        // or throws.
        Drawable wrappedDrawableInfo = DrawableCompat.wrap(infoButton.getBackground());
        DrawableCompat.setTint(wrappedDrawableInfo, Color.parseColor("#000000"));
    }

    @Override
    public void onBackPressed()

    {
        // Rebuilds the case sheet screen with the same fifteen extras read in onCreate, so that
        // screen can show the patient again. finish then removes this screen from the back stack.
        Intent intent = new Intent(getApplicationContext(), Ward_CaseSheetActivity.class);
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
        intent.putExtra("Mobile", mobile);
        intent.putExtra("SpecDr", specDr);
        intent.putExtra("RegId", regId);
        startActivity(intent);
        finish();
    }

    /**
     * Reads the stream line by line and joins the lines with no separator, because readLine strips
     * line ends; a body of "ab\ncd" becomes "abcd". On an IOException the text read so far is
     * kept. The reader is closed in finally either way, which also closes the underlying stream.
     * The joined text is passed to ViewUtils.bufferToString with the label Response.
     */
    static String readResponse(Ward_ProvisionalDiagnosisActivity activity, InputStream inputStream) {
        StringBuffer sb = new StringBuffer();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(inputStream));

            String line;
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
        return ViewUtils.bufferToString(sb, "Response");
    }

    /**
     * Builds a title-less dialog from the exit-app layout with fixed message text, stored on the
     * activity's field. It is non-cancelable, so back presses and outside touches do not dismiss
     * it. The cancel button is hidden, and OK gets an OpenCaseSheetClickListener bound to this
     * activity.
     */
    static void showDiagnosisDialog(final Ward_ProvisionalDiagnosisActivity activity) {
        diagnosisDialog = new Dialog(activity);
        diagnosisDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewUtils.setWindowBackground(0, diagnosisDialog.getWindow());
        diagnosisDialog.setContentView(R.layout.exitapp_fragment);
        diagnosisDialog.setCancelable(false);
        cancelButton = (Button) diagnosisDialog.findViewById(R.id.cancel);
        activity.diagnosisMessageView = (TextView) diagnosisDialog.findViewById(R.id.txtcontentd);
        activity.diagnosisMessageView.setText("Provisional diagnosis is not yet entered");
        cancelButton.setVisibility(View.GONE);
        okButton = (Button) diagnosisDialog.findViewById(R.id.ok);
        okButton.setText("OK");
        okButton.setOnClickListener(new OpenCaseSheetClickListener(activity));
        diagnosisDialog.show();
    }
}
