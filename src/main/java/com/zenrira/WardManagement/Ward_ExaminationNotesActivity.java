/*
 * Shows the examination notes screen for one ward patient. onCreate reads the patient and user
 * details from the launching Intent's extras, fills the header labels, takes the base URL and
 * hospital id from the stored API configs, picks a header banner, and starts ExaminationNotesTask
 * with a request URL built from the encounter id. readResponse turns a response stream into text,
 * and showNotesMissingDialog shows a one-button message; both are static and work on the activity
 * or stream passed in by their caller. footerClick handles the footer buttons, and onBackPressed
 * returns to the case sheet screen with the same extras so that screen can rebuild its state.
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

public class Ward_ExaminationNotesActivity extends Activity {
    /**
     * Values are copied from the Intent extras in onCreate and passed on again under the same keys
     * by footerClick and onBackPressed, so a key renamed in one place must be renamed in all
     * three.
     */
    String patientName, age, gender, uhid, bedNo, employeeId, firstName,
            doctorId, userId,appUserId,mobile,specDr,encNo,encId,regId;
    TextView patientNameView, uhidView, ageSexView, bedNoMobileView, drNameView,messageTextView;
    String genderText;
    ImageView headerImage;
    public String baseUrl, hospitalId;
    public ImageButton homeButton,searchButton,notificationButton,infoButton;

    /**
     * Static, so one dialog reference is shared by every instance of this activity;
     * showNotesMissingDialog replaces it on each call, and the OK listener dismisses whichever
     * dialog the field holds when OK is clicked.
     */
    public static Dialog messageDialog;
    static Button okButton,cancelButton;

    ActivityHelper appHelper;
    JSONObject responseObject = null;
    JSONArray responseArray = null;
    List itemList = new ArrayList();
    public static TextView createdByView;
    String pendingRequest="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examination_notes);
        // getExtras() returns null when the Intent carries no extras, and the first getString
        // below would then throw, so this screen must always be launched with extras.
        Bundle extras = getIntent().getExtras();
        appHelper = new ActivityHelper(this);
        employeeId = extras.getString("Employee_ID");
        firstName = extras.getString("FirstName");
        doctorId = extras.getString("DoctorID");
        userId = extras.getString("UserID");
        patientName = extras.getString("Patient_Name");
        age = extras.getString("Age");
        gender = extras.getString("Gender");
        uhid = extras.getString("Uhid");
        bedNo = extras.getString("Bed_No");
        encNo=extras.getString("EncNo");
        encId=extras.getString("EncId");
        appUserId=extras.getString("AppUserID");
        mobile=extras.getString("Mobile");
        specDr=extras.getString("SpecDr");
        regId=extras.getString("RegId");

        patientNameView = (TextView) findViewById(R.id.patientname);
        uhidView = (TextView) findViewById(R.id.uhid);
        bedNoMobileView = (TextView) findViewById(R.id.bednoormobileno);
        drNameView = (TextView) findViewById(R.id.DrName);
        // The prefix is HTML so that Html.fromHtml renders "Dr." in bold, followed by the doctor
        // name taken from the SpecDr extra.
        String name = ViewUtils.newBuilder("<b> Dr.  </b>").append(specDr).toString();
        drNameView.setText(Html.fromHtml(name));


        // Only the exact string "M" gives Male; "F", a lower-case "m" or an empty string all show
        // Female. A missing Gender extra leaves gender null, and this call then throws.
        if (gender.equals("M")) {
            genderText = "Male";
        } else {
            genderText = "Female";
        }
        patientNameView.setText(patientName);
        ageSexView = (TextView) findViewById(R.id.ageorsex);
        // For an age of "45" and gender "M", the builder holds "45/" and genderText supplies
        // "Male", so the view is meant to read 45/Male.
        ViewUtils.appendAndSetText(new StringBuilder().append(age).append("/"), genderText, ageSexView);
        bedNoMobileView.setText(bedNo);
        uhidView.setText(uhid);
        createdByView = new TextView(this);

        // Each config entry overwrites baseUrl and hospitalId, so with several entries the last
        // one wins. With no entries both stay null, and the hospitalId comparison below then
        // throws a NullPointerException.
        ArrayList<ApiConfig> configs = ConfigLoader.loadAll(this);
        if (configs.size() != 0) {
            for (int m = 0; m < configs.size(); m++) {

                configs.get(m).getBaseUrl();

                baseUrl = configs.get(m).getBaseUrl();
                hospitalId = configs.get(m).getHospitalId();

            }

        }
        // Header and footer are included layouts, and the footer buttons are looked up inside the
        // footer view so their ids resolve there rather than in the whole content view.
        final View header = findViewById(R.id.hp2);
        final View footer = findViewById(R.id.fp2);

        homeButton = (ImageButton) footer.findViewById(R.id.home);
        searchButton = (ImageButton) footer.findViewById(R.id.search);
        notificationButton = (ImageButton) footer.findViewById(R.id.notification);
        infoButton = (ImageButton) footer.findViewById(R.id.info);

        // The wrapped home-button background is handed to the helper together with the header view
        // and the breadcrumb id, and the returned view is cast to TextView to take the breadcrumb
        // text.
        final Drawable wrappedDrawable = DrawableCompat.wrap(homeButton.getBackground());

        ((TextView) ViewUtils.tintAndFindView("#000000", wrappedDrawable, header, R.id.htext)).setText("Home >> Ward Mgmt. >> Case Sheet >> Examination Notes");

        headerImage = (ImageView) header.findViewById(R.id.header);

        // Chooses the banner by comparing the hospital id as a string; an id with no branch leaves
        // whatever image the layout already shows.
        if (hospitalId.equals("3")) {
            headerImage.setImageResource(R.mipmap.header_kochi);
        } else if (hospitalId.equals("4")) {
            headerImage.setImageResource(R.mipmap.header_kottakkal);
        } else if (hospitalId.equals("8")) {
            headerImage.setImageResource(R.mipmap.header_kannur);
        } else if (hospitalId.equals("5")) {
            headerImage.setImageResource(R.mipmap.header_calicut);
        } else if(hospitalId.equals("24")){
            headerImage.setImageResource(R.mipmap.header_rv);
        }else if(hospitalId.equals("11")){
            headerImage.setImageResource(R.mipmap.header_prime);
        }else if(hospitalId.equals("12")){
            headerImage.setImageResource(R.mipmap.header_mother);
        }else if(hospitalId.equals("2")){
            headerImage.setImageResource(R.mipmap.header_adar);
        }else if(hospitalId.equals("9")){
            headerImage.setImageResource(R.mipmap.header_white);
        } else if (hospitalId.equals("3")) {
            headerImage.setImageResource(R.mipmap.header_uat);
        }else if (hospitalId.equals("7")) {
            headerImage.setImageResource(R.mipmap.header_cmi);
        }



        try {
            Log.d("DoctorID",doctorId);
            // The encounter id is URL-encoded so characters such as '&' or spaces cannot break the
            // query string; a space goes out as '+'. A null encId makes encode throw before any
            // request is started.
            new ExaminationNotesTask(this).execute(new String[]{baseUrl + "ExaminationNotes?EncId=" + URLEncoder.encode(encId, "UTF-8")});

        } catch (UnsupportedEncodingException e1) {
            // UTF-8 is a charset every Java platform must support, so this branch is not reached
            // in practice; if it were, no request would be sent and the screen would stay empty.
            Log.d("Test", "2");
            e1.printStackTrace();
        }

    }
    /**
     * Dispatches on the clicked view id. Home and Info open a new screen with only the user
     * identity extras, not the patient extras, and finish this one. Search and Notification only
     * recolour the footer icons. Any id without a case throws RuntimeException, so a new footer
     * button needs its own case.
     */
    public void footerClick(View v) {
        switch (v.getId()) {
            case R.id.home:
            /*Show Home Page*/
                Intent intentVisitDetails = new Intent(getApplicationContext(), FirstActivity_Doctors.class);
                intentVisitDetails.putExtra("FirstName", firstName);
                intentVisitDetails.putExtra("Employee_ID", employeeId);
                intentVisitDetails.putExtra("DoctorID", doctorId);
                intentVisitDetails.putExtra("UserID",userId);
                intentVisitDetails.putExtra("AppUserID",appUserId);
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
                intentInfoLay.putExtra("AppUserID",appUserId);
                intentInfoLay.putExtra("Mobile", mobile);
                startActivity(intentInfoLay);
                finish();
                break;
            // Clicks from the imageview id are accepted and ignored instead of falling through to
            // the exception.
            case R.id.imageview:
                break;
            default:
                throw new RuntimeException("Unknow button ID");
        }

    }
    /**
     * Instead of relying on the back stack, starts the case sheet screen with every extra this
     * screen received and then finishes itself, so the case sheet is rebuilt from these values.
     */
    @Override
    public void onBackPressed() {
        Intent intentForMainPage = new Intent(getApplicationContext(), Ward_CaseSheetActivity.class);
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
        intentForMainPage.putExtra("EncId",encId);
        intentForMainPage.putExtra("AppUserID", appUserId);

        intentForMainPage.putExtra("Mobile",mobile);
        intentForMainPage.putExtra("SpecDr",specDr);
        intentForMainPage.putExtra("RegId",regId);

        startActivity(intentForMainPage);
        finish();
        return;
    }
    /**
     * Reads the stream line by line, decoding with the platform default charset, and joins the
     * lines with no separator, so line breaks are dropped. An IOException stops reading, but
     * whatever was read up to that point is still returned. Closing the reader in finally also
     * closes the underlying stream.
     */
    static String readResponse(Ward_ExaminationNotesActivity ward_examinationNotesActivity, InputStream inputStream) {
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
        // The collected text is passed to ViewUtils.bufferToString together with the "Response"
        // label, and that result is what callers receive.
        return ViewUtils.bufferToString(response, "Response");

    }

    /**
     * Builds a fresh dialog from exitapp_fragment on each call. The title feature is requested
     * before setContentView, because a window feature must be set before content is added.
     * setCancelable(false) means the back key and outside touches do not close it; only OK does.
     */
    static void showNotesMissingDialog(final Ward_ExaminationNotesActivity activity) {
        messageDialog = new Dialog(activity);
        messageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewUtils.setWindowBackground(0, messageDialog.getWindow());
        (messageDialog).setContentView(R.layout.exitapp_fragment);
        messageDialog.setCancelable(false);
        cancelButton = (Button) messageDialog.findViewById(R.id.cancel); // cancel button
        // The message view is stored on the activity rather than in a local, so the activity's
        // messageTextView field now points at the view inside this dialog.
        activity.messageTextView =(TextView) messageDialog.findViewById(R.id.txtcontentd);
        activity.messageTextView.setText("Examination notes are not yet entered");
        cancelButton.setVisibility(View.GONE);
        okButton = (Button) messageDialog.findViewById(R.id.ok);
        okButton.setText("OK");
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                messageDialog.dismiss();
            }
        });


        messageDialog.show();
    }
}
