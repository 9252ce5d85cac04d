/*
 * Shows the search-result list for one patient: it reads the signed-in user's details from the
 * launching intent, takes the base URL and hospital code from the stored API configs, and sets the
 * header. It then shows a spinner dialog and runs a SearchPatientsByUhidTask on a ptSearchDetails
 * URL built from asterId. The task and listeners are given this activity so they can reach its
 * fields. The static helpers take the activity as an argument; openPatientMenu reads
 * selectedPatient, so that field must be set first. Back, home and info each start another screen
 * with the user's extras and finish this one.
 */
package com.zenrira;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.zenrira.model.ApiConfig;
import com.zenrira.helper.ActivityHelper;
import common.util.text.builder.ViewUtils;
import data.config.ConfigLoader;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class Doctors_SearchbyUhidPatientListingActivity extends Activity {

    /**
     * Built and shown in onCreate just before the search task is executed.
     */
    public app.progress.SpinnerDialog progressDialog;
    public TextView questionText;
    /**
     * Filled from the launching intent's extras. Every value except asterId is forwarded to the
     * next screen. asterId only feeds the search URL.
     */
    String firstName, userId, patientStatus, employeeId, doctorId, appUserId, mobile, asterId;
    /**
     * Both come from the last ApiConfig that ConfigLoader returns. baseUrl is joined directly with
     * "ptSearchDetails", so it must already end with a path separator.
     */
    public String baseUrl, hospitalCode;
    public ImageView headerImage, logoImage;
    View footerView;
    public ImageButton homeButton;
    public ImageButton searchButton;
    public ImageButton notificationButton;
    public ImageButton infoButton;
    ActivityHelper loader;
    /**
     * Static, so one dialog is shared by all instances; each showFeaturesDialog call replaces it.
     */
    public static Dialog featuresDialog;
    static Button okButton;
    ListView patientList;
    PatientSearchAdapter helperState;
    String pendingRequest = "";
    List patientItems = new ArrayList<>();
    /**
     * Stays null until it is assigned. openPatientMenu dereferences it, so it must hold a record
     * before that call.
     */
    PatientRecord2 selectedPatient = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctors_searchpatientlisting);
        Log.d("Test_Searchpatient", "0");
        this.loader = new ActivityHelper(this);
        // The launching intent must carry extras, or getString is called on null. A missing key
        // just yields null for that field.
        Bundle extras = getIntent().getExtras();
        this.employeeId = extras.getString("Employee_ID");
        this.firstName = extras.getString("FirstName");
        this.doctorId = extras.getString("DoctorID");
        this.userId = extras.getString("UserID");
        this.appUserId = extras.getString("AppUserID");
        this.mobile = extras.getString("Mobile");
        this.asterId = extras.getString("Asterid");
        this.patientList = findViewById(R.id.lv_patientsvisitlist);
        // The loop keeps overwriting, so with several configs the last one wins. With two entries,
        // baseUrl and hospitalCode come from index 1. If the list is empty, hospitalCode stays
        // null and the first equals call below throws NullPointerException.
        ArrayList<ApiConfig> items = ConfigLoader.loadAll(this);
        if (items.size() != 0) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).getHospitalId();
                this.baseUrl = items.get(i).getBaseUrl();
                this.hospitalCode = items.get(i).getHospitalId();
            }
        }
        View headerContainer = findViewById(R.id.hp2);
        this.footerView = findViewById(R.id.fp2);
        this.homeButton = this.footerView.findViewById(R.id.home);
        this.searchButton = this.footerView.findViewById(R.id.search);
        this.notificationButton = this.footerView.findViewById(R.id.notification);
        this.infoButton = this.footerView.findViewById(R.id.info);
        DrawableCompat.setTint(DrawableCompat.wrap(this.homeButton.getBackground()), Color.parseColor("#0EB48D"));
        this.questionText = headerContainer.findViewById(R.id.questiontext);
        this.questionText.setVisibility(View.VISIBLE);
        TextView ht = headerContainer.findViewById(R.id.htext);
        ht.setText("Home >> Search Patient >> Admission List");
        this.headerImage = headerContainer.findViewById(R.id.header);
        // The codes are compared as strings and the first matching branch sets the image. A code
        // that matches no branch keeps whatever image the layout defines.
        if (this.hospitalCode.equals("3")) {
            this.headerImage.setImageResource(R.mipmap.header_kochi);
        } else if (this.hospitalCode.equals("4")) {
            this.headerImage.setImageResource(R.mipmap.header_kottakkal);
        } else if (this.hospitalCode.equals("8")) {
            this.headerImage.setImageResource(R.mipmap.header_kannur);
        } else if (this.hospitalCode.equals("5")) {
            this.headerImage.setImageResource(R.mipmap.header_calicut);
        } else if (this.hospitalCode.equals("24")) {
            this.headerImage.setImageResource(R.mipmap.header_rv);
        } else if (this.hospitalCode.equals("11")) {
            this.headerImage.setImageResource(R.mipmap.header_prime);
        } else if (this.hospitalCode.equals("12")) {
            this.headerImage.setImageResource(R.mipmap.header_mother);
        } else if (this.hospitalCode.equals("2")) {
            this.headerImage.setImageResource(R.mipmap.header_adar);
        } else if (this.hospitalCode.equals("9")) {
            this.headerImage.setImageResource(R.mipmap.header_white);
        } else if (this.hospitalCode.equals("3")) {
            this.headerImage.setImageResource(R.mipmap.header_uat);
        } else if (this.hospitalCode.equals("7")) {
            this.headerImage.setImageResource(R.mipmap.header_cmi);
        }

        try {
            app.progress.SpinnerBuilder progressBuilder = new app.progress.SpinnerBuilder(this);
            progressBuilder.setDirection(100);
            progressBuilder.setTrackColor(getResources().getColor(R.color.background_color));
            progressBuilder.setStartColor(Color.parseColor("#134D92"));
            progressBuilder.setTrackAlpha(0.0F);
            progressBuilder.setStrokeWidth(15);
            progressBuilder.setEndColor(getResources().getColor(R.color.background_color));
            this.progressDialog = progressBuilder.build();
            this.progressDialog.show();
            // asterId is URL-encoded as UTF-8 and the other query values are fixed: empty ptName,
            // Drid=0, Locid=1. For example, asterId "AB 12" gives baseUrl +
            // "ptSearchDetails?Asterid=AB+12&ptName=&Drid=0&Locid=1". The same string is built
            // again for the task below.
            Log.d("URL", new StringBuilder().append(this.baseUrl).append("ptSearchDetails?Asterid=").append(URLEncoder.encode(this.asterId, "UTF-8")).append("&ptName=&Drid=0&Locid=1").toString());
            // The task gets this activity, so it can reach its fields and views once it runs.
            SearchPatientsByUhidTask searchTask = new SearchPatientsByUhidTask(this);
            String[] taskParams = { new StringBuilder().append(this.baseUrl).append("ptSearchDetails?Asterid=").append(URLEncoder.encode(this.asterId, "UTF-8")).append("&ptName=&Drid=0&Locid=1").toString() };
            searchTask.execute(taskParams);
        } catch (java.io.UnsupportedEncodingException encodingException) {
            String message = encodingException.toString();
            StringBuilder sb = new StringBuilder();
            sb.append(message);
            android.util.Log.d("Exception", sb.toString());
        }

        // The header's question text opens search behaviour through SearchClickListener, which is
        // bound to this activity.
        this.questionText.setOnClickListener(new SearchClickListener(this));
    }

    /**
     * Returns to the search screen with the user's identity extras; Asterid is not forwarded.
     * finish() removes this list from the back stack.
     */
    @Override
    public void onBackPressed() {
        android.content.Intent intent = new android.content.Intent(getApplicationContext(), Doctors_SearchPatients.class);
        intent.putExtra("FirstName", this.firstName);
        intent.putExtra("Employee_ID", this.employeeId);
        intent.putExtra("DoctorID", this.doctorId);
        intent.putExtra("UserID", this.userId);
        intent.putExtra("AppUserID", this.appUserId);
        intent.putExtra("Mobile", this.mobile);
        startActivity(intent);
        finish();
    }

    /**
     * Receives footer clicks and branches on the view id. Home and info each start a screen and
     * return early; any other id reaches the throw below.
     */
    public void footerClick(android.view.View view) {
        int viewId = view.getId();
        if (viewId == R.id.home) {
            android.content.Intent intent = new android.content.Intent(getApplicationContext(), FirstActivity_Doctors.class);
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
        if (viewId == R.id.info) {
            // All four footer buttons are tinted with the same green before the info screen
            // starts.
            Drawable homeBgDrawable = DrawableCompat.wrap(this.homeButton.getBackground());
            DrawableCompat.setTint(homeBgDrawable, Color.parseColor("#0EB48D"));
            Drawable searchBgDrawable = DrawableCompat.wrap(this.searchButton.getBackground());
            DrawableCompat.setTint(searchBgDrawable, Color.parseColor("#0EB48D"));
            Drawable notificationBgDrawable = DrawableCompat.wrap(this.notificationButton.getBackground());
            DrawableCompat.setTint(notificationBgDrawable, Color.parseColor("#0EB48D"));
            Drawable infoBgDrawable = DrawableCompat.wrap(this.infoButton.getBackground());
            DrawableCompat.setTint(infoBgDrawable, Color.parseColor("#0EB48D"));
            android.content.Intent intent = new android.content.Intent(getApplicationContext(), InfoActivity.class);
            intent.putExtra("FirstName", this.firstName);
            intent.putExtra("Employee_ID", this.employeeId);
            intent.putExtra("DoctorID", this.doctorId);
            intent.putExtra("UserID", this.userId);
            intent.putExtra("AppUserID", this.appUserId);
            intent.putExtra("Mobile", this.mobile);
            startActivity(intent);
            finish();
            return;
        } else {
            // Any view routed here other than home or info ends in this exception.
            throw new RuntimeException("Unknow button ID");
        }
    }

    /**
     * Builds a fresh untitled dialog each time, with its window background set through ViewUtils.
     */
    static void showFeaturesDialog(Doctors_SearchbyUhidPatientListingActivity activity) {
        featuresDialog = new Dialog(activity);
        featuresDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewUtils.setWindowBackground(0, featuresDialog.getWindow());
        featuresDialog.setContentView(R.layout.featuresdialog_fragment);
        // Not cancelable, so the back key and outside touches leave it open. Only the OK button is
        // given a listener, CancelClickListener2, bound to the activity.
        featuresDialog.setCancelable(false);
        okButton = featuresDialog.findViewById(R.id.ok);
        TextView txtContent = featuresDialog.findViewById(R.id.txtcontentd);
        okButton.setOnClickListener(new CancelClickListener2(activity));
        featuresDialog.show();
    }

    // Reads the whole stream into one string; line breaks are dropped.
    static String readStream(Doctors_SearchbyUhidPatientListingActivity activity, java.io.InputStream is) {
        java.io.BufferedReader reader = null;
        StringBuffer sb = new StringBuffer();
        try {
            // InputStreamReader here uses the platform default charset.
            reader = new java.io.BufferedReader(new java.io.InputStreamReader(is));
            while (true) {
                String line = reader.readLine();
                if (line == null) break;
                sb.append(line);
            }
        } catch (java.io.IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (java.io.IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    /**
     * Forwards the user's identity and the fields of selectedPatient to the in-patient menu, then
     * finishes this screen. Asterid is not passed on.
     */
    static void openPatientMenu(Doctors_SearchbyUhidPatientListingActivity activity) {
        android.content.Intent intent = new android.content.Intent(activity.getApplicationContext(), Doctors_Uhid_IP_PatientMenuActivity.class);
        intent.putExtra("Employee_ID", activity.employeeId);
        intent.putExtra("FirstName", activity.firstName);
        intent.putExtra("DoctorID", activity.doctorId);
        intent.putExtra("UserID", activity.userId);
        intent.putExtra("AppUserID", activity.appUserId);
        intent.putExtra("Mobile", activity.mobile);
        intent.putExtra("Patient_Name", activity.selectedPatient.patientName);
        intent.putExtra("Age", activity.selectedPatient.age);
        intent.putExtra("Gender", activity.selectedPatient.gender);
        intent.putExtra("Uhid", activity.selectedPatient.uhid);
        intent.putExtra("Bed_No", activity.selectedPatient.bedNo);
        intent.putExtra("EncNo", activity.selectedPatient.encNo);
        intent.putExtra("EncId", activity.selectedPatient.encId);
        intent.putExtra("RegId", activity.selectedPatient.regId);
        activity.startActivity(intent);
        activity.finish();
    }
}
