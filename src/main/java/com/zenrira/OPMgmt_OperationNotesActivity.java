/*
 * Shows the operation notes screen for one patient encounter and handles its navigation. onCreate
 * reads the patient and user details from the launching Intent, fills the header views, takes the
 * base URL and hospital id from the loaded API config, then starts OperationNotesLoader on the
 * encounter's OperationNotes endpoint. readStream and showNoteDialog are static helpers that take
 * the activity as a parameter, and the dialog and its buttons are kept in static fields.
 * footerClick handles the footer buttons, and onBackPressed reopens the case sheet with the same
 * extras this screen received.
 */
package com.zenrira;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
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

public class OPMgmt_OperationNotesActivity extends Activity {
    /**
     * Static, so one instance is shared by every instance of this activity; onCreate replaces it
     * with a fresh TextView each time the screen is created.
     */
    public static TextView responseView;
    /**
     * Static and replaced on each call to showNoteDialog, so it refers to the most recently built
     * dialog.
     */
    public static Dialog noteDialog;
    static Button cancelButton;
    static Button okButton;
    public ImageButton homeButton;
    ImageView headerImage;
    public ImageButton searchButton;
    public ImageButton notificationButton;
    public ImageButton infoButton;
    public String baseUrl;
    public String hospitalId;
    ActivityHelper activityHelper;
    String encId,encNo;
    TextView drNameView,bedOrMobileView,patientNameView,uhidView, ageSexView;
    String patientName,age,gender,uhid,bedNo,employeeId,firstName,doctorId,userId,sex,pendingRequest="",appUserId,mobile,specDr,regId,lastCreatedBy,lastCreatedDate;
    JSONObject jsonObject = null;
    JSONArray jsonArray = null;
    List itemList  = new ArrayList();
    TextView dialogMessage;

    //get response
    static String readStream(OPMgmt_OperationNotesActivity operationNotesActivity, InputStream is) {
        BufferedReader in = null;
        StringBuffer sb = new StringBuffer();
        try {
            in = new BufferedReader(
                    new InputStreamReader(is));
            String inputLine;
            while ((inputLine = in.readLine()) != null) {
                sb.append(inputLine);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The reader is null only when building it failed, so close is skipped in that case; a
            // failure while closing is also only printed.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ViewUtils.bufferToString(sb, "Response");
    }

    /**
     * Builds a title-less dialog from the exit layout and reuses it as a message box: the cancel
     * button is hidden and only OK remains.
     */
    static void showNoteDialog(OPMgmt_OperationNotesActivity operationNotesActivity) {
        noteDialog = new Dialog(operationNotesActivity);
        noteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewUtils.setWindowBackground(0, noteDialog.getWindow());
        noteDialog.setContentView(R.layout.exitapp_fragment);
        // Not cancelable, so back or an outside tap cannot dismiss it; OK is the only way out,
        // through OpNotesCaseSheetClickListener.
        noteDialog.setCancelable(false);
        cancelButton = (Button) noteDialog.findViewById(R.id.cancel);
        operationNotesActivity.dialogMessage = (TextView) noteDialog.findViewById(R.id.txtcontentd);
        operationNotesActivity.dialogMessage.setText("Operation note is not yet entered");
        cancelButton.setVisibility(View.GONE);
        okButton = noteDialog.findViewById(R.id.ok);
        okButton.setText("OK");
        okButton.setOnClickListener(new OpNotesCaseSheetClickListener(operationNotesActivity));
        noteDialog.show();
    }

    /**
     * Each branch tints the chosen footer button with the highlight colour and the others black.
     * Home and info also open a new screen, pass on the six user extras and finish this one.
     * Search and notification only change the tints, and the image view does nothing. Any other
     * view id throws a RuntimeException.
     */
    public void footerClick(View view) {
        switch(view.getId()) {
            case R.id.home:
            {
                DrawableCompat.setTint(DrawableCompat.wrap(this.homeButton.getBackground()), Color.parseColor("#134D92"));
                DrawableCompat.setTint(DrawableCompat.wrap(this.searchButton.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(this.notificationButton.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(this.infoButton.getBackground()), Color.parseColor("#000000"));
                Intent intent = new Intent(getApplicationContext(), FirstActivity_Doctors.class);
                intent.putExtra("FirstName", this.firstName);
                intent.putExtra("Employee_ID", this.employeeId);
                intent.putExtra("DoctorID", this.doctorId);
                intent.putExtra("UserID", this.userId);
                intent.putExtra("AppUserID", this.appUserId);
                intent.putExtra("Mobile", this.mobile);
                startActivity(intent);
                finish();
                return;
            }
            case R.id.imageview:
                return;
            // This case tints only three buttons and then breaks, so the info button is reset to
            // black by the line after the switch.
            case R.id.search:
                DrawableCompat.setTint(DrawableCompat.wrap(this.homeButton.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(this.searchButton.getBackground()), Color.parseColor("#134D92"));
                DrawableCompat.setTint(DrawableCompat.wrap(this.notificationButton.getBackground()), Color.parseColor("#000000"));
                break;
            case R.id.notification: {
                DrawableCompat.setTint(DrawableCompat.wrap(this.homeButton.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(this.searchButton.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(this.notificationButton.getBackground()), Color.parseColor("#134D92"));
                DrawableCompat.setTint(DrawableCompat.wrap(this.infoButton.getBackground()), Color.parseColor("#000000"));
                return;
            }
            case R.id.info: {
                DrawableCompat.setTint(DrawableCompat.wrap(this.homeButton.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(this.searchButton.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(this.notificationButton.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(this.infoButton.getBackground()), Color.parseColor("#134D92"));
                Intent intent = new Intent(getApplicationContext(), InfoActivity.class);
                intent.putExtra("FirstName", this.firstName);
                intent.putExtra("Employee_ID", this.employeeId);
                intent.putExtra("DoctorID", this.doctorId);
                intent.putExtra("UserID", this.userId);
                intent.putExtra("AppUserID", this.appUserId);
                intent.putExtra("Mobile", this.mobile);
                startActivity(intent);
                finish();
                return;
            }
            default:
                throw new RuntimeException("Unknow button ID");
        }
        // Reached only from the search case, because every other case returns or throws.
        DrawableCompat.setTint(DrawableCompat.wrap(this.infoButton.getBackground()), Color.parseColor("#000000"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operation_notes);
        // get data via the key
        Bundle extras = getIntent().getExtras();
        activityHelper = new ActivityHelper(this);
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
        appUserId = extras.getString("AppUserID");
        mobile = extras.getString("Mobile");
        specDr = extras.getString("SpecDr");
        regId = extras.getString("RegId");
        patientNameView = (TextView) findViewById(R.id.patientname);
        uhidView = (TextView) findViewById(R.id.uhid);
        bedOrMobileView = (TextView) findViewById(R.id.textviewbedormob);
        bedOrMobileView.setVisibility(View.INVISIBLE);
        TextView bedNoView = (TextView) findViewById(R.id.bednoormobileno);
        drNameView = (TextView) findViewById(R.id.DrName);
        String d = "<b> Dr.  </b>";
        StringBuilder sb = ViewUtils.newBuilder(d);
        sb.append(specDr);
        drNameView.setText(Html.fromHtml(sb.toString()));
        // Any value other than "M", including "m" or "F", shows as Female.
        if (!gender.equals("M")) {
            sex = "Female";
        } else {
            sex = "Male";
        }

        patientNameView.setText(patientName);
        ageSexView = (TextView) findViewById(R.id.ageorsex);
        // Starts the builder with age and a slash, so age "45" with gender "M" gives text
        // beginning "45/" followed by "Male".
        ViewUtils.appendAndSetText(new StringBuilder().append(age).append("/"), sex, ageSexView);
        uhidView.setText(uhid);
        ArrayList<ApiConfig> apiconfig = ConfigLoader.loadAll(this);
        // Each pass overwrites both fields, so with several config entries the last entry's base
        // URL and hospital id are used. If the list is empty, hospitalId stays null, and the
        // header check below needs it to be non-null.
        if (apiconfig.size() !=0) {
            for (int i = 0; i < apiconfig.size(); i++) {
                apiconfig.get(i).getHospitalId();
                baseUrl = apiconfig.get(i).getBaseUrl();
                hospitalId = apiconfig.get(i).getHospitalId();
            }
        }
        View headpanel = findViewById(R.id.hp2);
        View footerView = findViewById(R.id.fp2);
        homeButton = (ImageButton) footerView.findViewById(R.id.home);
        searchButton = (ImageButton) footerView.findViewById(R.id.search);
        notificationButton = (ImageButton) footerView.findViewById(R.id.notification);
        infoButton = (ImageButton) footerView.findViewById(R.id.info);
        TextView htext = (TextView) ViewUtils.tintAndFindView("#000000", DrawableCompat.wrap(homeButton.getBackground()), headpanel, R.id.htext);
        htext.setText("Home >> OP Mgmt. >> Case Sheet >> Operation Notes");
        headerImage = headpanel.findViewById(R.id.header);
        // Picks the header image from the hospital id. An id not listed here leaves the image set
        // in the layout.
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
        // Created before the request starts, so the static field holds a view for this instance
        // while the loader runs.
        responseView = new TextView(this);
        try {
            Log.d("DoctorID", this.doctorId);
            // Builds the request from baseUrl plus the URL-encoded encounter id. An encId of "12
            // A" is sent as "EncId=12+A". The loader runs asynchronously, so onCreate returns
            // before any response arrives.
            new OperationNotesLoader(this).execute(new String[]{this.baseUrl + "OperationNotes?EncId=" + URLEncoder.encode(this.encId, "UTF-8")});
        } catch (UnsupportedEncodingException e) {
            Log.d("Test", "2");
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), OPMgmt_CaseSheetActivity.class);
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
}
