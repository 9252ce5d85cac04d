/*
 * Shows lab investigation results for one ward patient and lets the user filter them by test name.
 * onCreate reads patient and user details from the Intent extras, fills the header labels, takes
 * the base URL from the stored API configs, and at once starts LabResultsLoadTask with the
 * encounter id and the current test-name text. The search image sends the same request again with
 * whatever has been typed, and a text watcher shows that image once the text reaches three
 * characters. readResponse is a static helper that turns a response stream into text, footerClick
 * handles the footer buttons, and onBackPressed returns to the patient menu with the same extras.
 */
package com.zenrira.WardManagement;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.zenrira.LabResultsAdapter;
import com.zenrira.FirstActivity_Doctors;
import com.zenrira.InfoActivity;
import com.zenrira.R;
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

public class Ward_InvestigationResultsActivity extends Activity {
    /**
     * Values are copied from the Intent extras in onCreate and passed on again under the same keys
     * by footerClick and onBackPressed, so a key renamed here must be renamed there too.
     */
    String patientName, age, gender, uhid, bedNo, employeeId, firstName,
            doctorId, userId, appUserId, mobile, specDr, encNo, encId, regId;
    TextView patientNameView, uhidView, ageSexView, bedNoMobileView, drNameView;
    LabResultsAdapter resultsAdapter;
    EditText testNameEdit;
    String genderText;
    public String baseUrl;
    ActivityHelper appHelper;
    JSONObject responseObject = null;
    JSONArray responseArray = null;
    List itemList = new ArrayList();
    String pendingRequest = "";

    public ImageButton homeButton, searchButton, notificationButton, infoButton;

    ImageView searchImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investigationresults);
        // getExtras() returns null when the Intent carries no extras, and the first getString
        // below would then throw, so callers must always supply extras.
        Bundle extras = getIntent().getExtras();
        appHelper = new ActivityHelper(this);
        employeeId = extras.getString("Employee_ID");
        firstName = extras.getString("FirstName");
        doctorId = extras.getString("DoctorID");
        userId = extras.getString("UserID");
        encNo = extras.getString("EncNo");
        encId = extras.getString("EncId");
        patientName = extras.getString("Patient_Name");
        age = extras.getString("Age");
        gender = extras.getString("Gender");
        uhid = extras.getString("Uhid");
        bedNo = extras.getString("Bed_No");

        appUserId = extras.getString("AppUserID");
        mobile = extras.getString("Mobile");
        specDr = extras.getString("SpecDr");
        regId = extras.getString("RegId");
        patientNameView = (TextView) findViewById(R.id.patientname);
        uhidView = (TextView) findViewById(R.id.uhid);
        bedNoMobileView = (TextView) findViewById(R.id.bednoormobileno);
        // Only the exact string "M" gives Male; any other value, including "F" or an empty string,
        // shows Female. A missing Gender extra leaves gender null, and this call then throws.
        if (gender.equals("M")) {
            genderText = "Male";
        } else {
            genderText = "Female";
        }

        // Each config entry overwrites baseUrl, so the last one wins. The hospital id is read but
        // not kept, because this screen sets no banner. With no entries, baseUrl stays null and
        // the request URLs begin with "null".
        ArrayList<ApiConfig> configs = ConfigLoader.loadAll(this);
        if (configs.size() != 0) {
            for (int m = 0; m < configs.size(); m++) {

                configs.get(m).getBaseUrl();

                baseUrl = configs.get(m).getBaseUrl();
                configs.get(m).getHospitalId();

            }

        }
        patientNameView.setText(patientName);
        testNameEdit = (EditText) findViewById(R.id.assetrfc);
        ageSexView = (TextView) findViewById(R.id.ageorsex);
        searchImage = (ImageView) findViewById(R.id.searchimg);
        drNameView = (TextView) findViewById(R.id.DrName);

        // The HTML prefix lets Html.fromHtml render "Dr." in bold before the doctor name from the
        // SpecDr extra.
        String name = ViewUtils.newBuilder("<b> Dr.  </b>").append(specDr).toString();
        drNameView.setText(Html.fromHtml(name));
        // For an age of "60" and gender "F", the builder holds "60/" and genderText supplies
        // "Female", giving 60/Female.
        ViewUtils.appendAndSetText(new StringBuilder().append(age).append("/"), genderText, ageSexView);
        uhidView.setText(uhid);
        bedNoMobileView.setText(bedNo);

        final View header = findViewById(R.id.hp2);
        final View footer = findViewById(R.id.fp2);

        homeButton = (ImageButton) footer.findViewById(R.id.home);
        searchButton = (ImageButton) footer.findViewById(R.id.search);
        notificationButton = (ImageButton) footer.findViewById(R.id.notification);
        infoButton = (ImageButton) footer.findViewById(R.id.info);

        // The wrapped home-button background is handed to the helper with the header view and
        // breadcrumb id, and the returned view is cast to TextView for the breadcrumb text.
        final Drawable wrappedDrawable = DrawableCompat.wrap(homeButton.getBackground());

        ((TextView) ViewUtils.tintAndFindView("#000000", wrappedDrawable, header, R.id.htext)).setText("Home >> Ward Mgmt. >> Investigation Result");


        try {
            // On first load the EditText has only just been inflated, so unless the layout gives
            // it text, testName is sent empty, e.g. LabResultsMethod?Encid=123&testName= with
            // nothing after the '='.
            new LabResultsLoadTask(this).execute(new String[]{baseUrl + "LabResultsMethod?Encid=" + URLEncoder.encode(encId, "UTF-8")+"&testName="+URLEncoder.encode(testNameEdit.getText().toString(), "UTF-8")});
        } catch (UnsupportedEncodingException e1) {
            Log.d("Test", "2");
            e1.printStackTrace();
        }
        // The URL is rebuilt on every click so the latest typed text is sent. Both values are
        // URL-encoded, so a search for "blood sugar" goes out as testName=blood+sugar.
        searchImage.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {
                            new LabResultsLoadTask(Ward_InvestigationResultsActivity.this).execute(new String[]{baseUrl + "LabResultsMethod?Encid=" + URLEncoder.encode(encId, "UTF-8")+"&testName="+ URLEncoder.encode(testNameEdit.getText().toString(), "UTF-8")});
                        } catch (UnsupportedEncodingException e1) {
                            Log.d("Test", "2");
                            e1.printStackTrace();
                        }

                    }
                }
        );
        testNameEdit.addTextChangedListener(
                new TextWatcher() {
                    public void afterTextChanged(Editable s) {
                        // Lengths 0 to 2 return early, and at three or more characters the search
                        // image is made visible. Shortening the text later does not hide it again,
                        // and typing alone never sends a request; only clicking the image does.
                        if (testNameEdit.getText().toString().length() < 3 && testNameEdit.getText().toString().length() >= 0) {
                            return;
                        } else {
                            searchImage.setVisibility(View.VISIBLE);
                        }

                    }

                    // Required by the TextWatcher interface; nothing is done before or during a
                    // change.
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }
                });
    }

    /**
     * Dispatches on the clicked view id. Home and Info open a new screen with only the user
     * identity extras and finish this one. Search and Notification only recolour the footer icons.
     * Any id without a case throws RuntimeException, so a new footer button needs its own case.
     */
    public void footerClick(View v) {
        switch (v.getId()) {
            case R.id.home:
            /*Show Home Page*/
                Intent intentVisitDetails = new Intent(getApplicationContext(), FirstActivity_Doctors.class);
                intentVisitDetails.putExtra("FirstName", firstName);
                intentVisitDetails.putExtra("Employee_ID", employeeId);
                intentVisitDetails.putExtra("DoctorID", doctorId);
                intentVisitDetails.putExtra("UserID", userId);
                intentVisitDetails.putExtra("AppUserID", appUserId);
                intentVisitDetails.putExtra("Mobile", mobile);

                startActivity(intentVisitDetails);
                finish();
                break;
            case R.id.search:
                // All four icons are tinted on every click so that only the pressed one stays
                // highlighted in #134D92, whatever was highlighted before.
                final Drawable wrappedDrawable1 = DrawableCompat.wrap(homeButton.getBackground());
                DrawableCompat.setTint(wrappedDrawable1, Color.parseColor("#000000"));
                final Drawable wrappedDrawable2 = DrawableCompat.wrap(searchButton.getBackground());
                DrawableCompat.setTint(wrappedDrawable2, Color.parseColor("#134D92"));
                final Drawable wrappedDrawable3 = DrawableCompat.wrap(notificationButton.getBackground());
                DrawableCompat.setTint(wrappedDrawable3, Color.parseColor("#000000"));
                final Drawable wrappedDrawable7 = DrawableCompat.wrap(infoButton.getBackground());
                DrawableCompat.setTint(wrappedDrawable7, Color.parseColor("#000000"));
                break;
            case R.id.notification:
                final Drawable wrappedDrawable4 = DrawableCompat.wrap(homeButton.getBackground());
                DrawableCompat.setTint(wrappedDrawable4, Color.parseColor("#000000"));
                final Drawable wrappedDrawable5 = DrawableCompat.wrap(searchButton.getBackground());
                DrawableCompat.setTint(wrappedDrawable5, Color.parseColor("#000000"));
                final Drawable wrappedDrawable6 = DrawableCompat.wrap(notificationButton.getBackground());
                DrawableCompat.setTint(wrappedDrawable6, Color.parseColor("#134D92"));
                final Drawable wrappedDrawable8 = DrawableCompat.wrap(infoButton.getBackground());
                DrawableCompat.setTint(wrappedDrawable8, Color.parseColor("#000000"));
                break;
            case R.id.info:
                Intent intentInfoLay = new Intent(getApplicationContext(), InfoActivity.class);
                intentInfoLay.putExtra("FirstName", firstName);
                intentInfoLay.putExtra("Employee_ID", employeeId);
                intentInfoLay.putExtra("DoctorID", doctorId);
                intentInfoLay.putExtra("UserID", userId);
                intentInfoLay.putExtra("AppUserID", appUserId);
                intentInfoLay.putExtra("Mobile", mobile);
                startActivity(intentInfoLay);
                finish();
                break;
            // Clicks from the imageview id are accepted and ignored instead of reaching the
            // exception.
            case R.id.imageview:
                break;
            default:
                throw new RuntimeException("Unknow button ID");
        }

    }

    /**
     * Starts the patient menu screen with every extra this screen received, then finishes itself,
     * so the menu is rebuilt from these values rather than taken from the back stack.
     */
    @Override
    public void onBackPressed() {
        Intent intentForMainPage = new Intent(getApplicationContext(), WardMngment_PatientMenuActivity.class);
        intentForMainPage.putExtra("Patient_Name", patientName);
        intentForMainPage.putExtra("Age", age);
        intentForMainPage.putExtra("Gender", gender);
        intentForMainPage.putExtra("Uhid", uhid);
        intentForMainPage.putExtra("Bed_No", bedNo);
        intentForMainPage.putExtra("Employee_ID", employeeId);
        intentForMainPage.putExtra("FirstName", firstName);
        intentForMainPage.putExtra("DoctorID", doctorId);
        intentForMainPage.putExtra("UserID", userId);
        intentForMainPage.putExtra("EncNo", encNo);
        intentForMainPage.putExtra("EncId", encId);
        intentForMainPage.putExtra("AppUserID", appUserId);

        intentForMainPage.putExtra("Mobile", mobile);
        intentForMainPage.putExtra("SpecDr", specDr);
        intentForMainPage.putExtra("RegId", regId);

        startActivity(intentForMainPage);
        // Called right after startActivity so the menu slides in from the left and this screen
        // slides out to the right.
        overridePendingTransition(R.anim.slid_from_left, R.anim.slid_to_right);
        finish();
        return;
    }

    /**
     * Reads the stream line by line with the platform default charset and joins the lines with no
     * separator, so line breaks are lost. An IOException ends reading early, but the text gathered
     * so far is still returned. Closing the reader in finally also closes the underlying stream.
     */
    static String readResponse(Ward_InvestigationResultsActivity ward_investigationResultsActivity, InputStream inputStream) {
        StringBuffer response = new StringBuffer();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String line = "";
            while ((line = reader.readLine()) != null) {
                response.append(line);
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
        // The gathered text goes through ViewUtils.bufferToString with the "Response" label, and
        // that result is returned to the caller.
        return ViewUtils.bufferToString(response, "Response");

    }


}
