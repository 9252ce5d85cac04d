/*
 * Reads the session values, a patient name and a doctor id from the launching intent, loads the
 * base URL and hospital id from the stored configuration, and starts PatientSearchTask on a
 * ptSearchDetails query while a spinner is showing. The header's question text is made visible and
 * given a PatientSearchClickListener. showFeaturesDialog puts up a dialog that cannot be cancelled
 * and whose OK button gets DismissDialogListener13. Once selectedPatient is set, openPatientMenu
 * passes that record and the session to the inpatient name-search menu, while the footer's home
 * and info buttons and the back key leave for other screens with the session extras.
 */
package com.zenrira;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import data.config.ConfigLoader;
import common.util.text.builder.ViewUtils;
import com.zenrira.model.ApiConfig;
import com.zenrira.helper.ActivityHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/*
 * Lists the patients found for a searched name and doctor, with the
 * footer's home and search buttons.
*/
public class Doctors_SearchbyNamePatientListingActivity extends Activity {

    /**
     * Built and shown in onCreate just before the search request starts.
     */
    public app.progress.SpinnerDialog progressDialog;

    ActivityHelper sessionHelper;
    String pendingRequest = "";

    /**
     * The record picked from the results. openPatientMenu reads its fields, so it must be set
     * before that call or the call throws NullPointerException.
     */
    PatientRecord2 selectedPatient = null;

    /**
     * Raw list with no element type, so anything read from it comes back as an unchecked Object.
     */
    List patients = new ArrayList();

    TextView questionText;

    public ImageView headerImage;

    View footerView;

    public ImageButton homeButton;

    public ImageView logoImage;

    /**
     * Base URL from the last stored ApiConfig entry; the ptSearchDetails path is appended to it
     * directly.
     */
    public String serviceUrl;
    /**
     * Hospital id from the same entry; it picks the header image, while the query sends a fixed
     * Locid of 1.
     */
    public String locationId;

    PatientSearchAdapter loader;

    ListView patientListView;


    /**
     * drId comes from the DrID extra and is sent as the Drid search filter. doctorId comes from
     * DoctorID and is only forwarded. patientName holds the search text.
     */
    String drId, patientName,patientStatus, employeeId,firstName,appUserId, userId,mobile,doctorId;


    /**
     * These are static, so one dialog and one OK button are shared by every instance of this
     * activity; each showFeaturesDialog call replaces both.
     */
    public static Dialog featuresDialog;
    static Button okButton;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView; Android throws if a window
        // feature is requested after content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        this.setContentView(R.layout.activity_doctors_searchpatientlisting);
        sessionHelper = new ActivityHelper(Doctors_SearchbyNamePatientListingActivity.this);

        Log.d ("Test_Searchpatient","0");
        // Extract passed parameters
        Bundle extras = this.getIntent().getExtras();
        employeeId = extras.getString("Employee_ID");
        firstName = extras.getString("FirstName");
        doctorId = extras.getString("DoctorID");
        userId = extras.getString("UserID");
        drId =  extras.getString("DrID");
        patientName = extras.getString("PatientName");
        appUserId = extras.getString("AppUserID");
        mobile =    extras.getString("Mobile");
        Log.d("appuserid", appUserId);
        Log.d("mobile", mobile);
        // Each pass overwrites serviceUrl and locationId, so with several stored entries the last
        // one is used.
        ArrayList<ApiConfig> config = ConfigLoader.loadAll(Doctors_SearchbyNamePatientListingActivity.this);
        if (config.size() != 0)
        {
            for (int i=0;i<config.size(); i++)
            {
                config.get(i).getBaseUrl();
                serviceUrl =config.get(i).getBaseUrl();
                locationId = config.get(i).getHospitalId();

            }
        }

        /* Initialising Header Controls */
        View headerView = this.findViewById(R.id.hp2);
        footerView = this.findViewById(R.id.fp2);
        homeButton = (ImageButton) footerView.findViewById(R.id.home);
        ImageButton searchButton = (ImageButton) footerView.findViewById(R.id.search);
        ImageButton notificationButton = (ImageButton) footerView.findViewById(R.id.notification);
        ImageButton infoButton = (ImageButton) footerView.findViewById(R.id.info);

        // The home icon starts out tinted, and the tint is applied to the drawable that
        // DrawableCompat.wrap returns.
        Drawable  img_back = homeButton.getBackground();
        img_back = androidx.core.graphics.drawable.DrawableCompat.wrap(img_back);
        androidx.core.graphics.drawable.DrawableCompat.setTint(img_back, Color.parseColor("#0EB48D"));

        // backText and questionText are the same questiontext view; it is made visible here and
        // gets its click listener at the end of onCreate.
        TextView backText = (TextView) headerView.findViewById(R.id.questiontext);
        TextView headerText = (TextView) headerView.findViewById(R.id.htext);
        questionText = (TextView) headerView.findViewById(R.id.questiontext);
        patientListView = (ListView) findViewById(R.id.lv_patientsvisitlist);
        backText.setVisibility(View.VISIBLE);

        headerText.setText("Home >> Search Patient >> Admission List");
        headerImage = (ImageView) headerView.findViewById(R.id.header);
        // Chooses the header banner from the configured hospital id; an id with no matching branch
        // keeps the layout's image.
        if (locationId.equals("3")) {
            headerImage.setImageResource(R.mipmap.header_kochi);

        } else if (locationId.equals("4")) {
            headerImage.setImageResource(R.mipmap.header_kottakkal);

        } else if (locationId.equals("8")) {
            headerImage.setImageResource(R.mipmap.header_kannur);

        } else if (locationId.equals("5")) {
            headerImage.setImageResource(R.mipmap.header_calicut);

        } else if (locationId.equals("24")) {
            headerImage.setImageResource(R.mipmap.header_rv);

        } else if (locationId.equals("11")){
            headerImage.setImageResource(R.mipmap.header_prime);
        }  else if (locationId.equals("12")) {
            headerImage.setImageResource(R.mipmap.header_mother);

        } else if (locationId.equals("2")){
            headerImage.setImageResource(R.mipmap.header_adar);
        } else if (locationId.equals("9")){
            headerImage.setImageResource(R.mipmap.header_white);
        } else if (locationId.equals("3")) {
            headerImage.setImageResource(R.mipmap.header_uat);
        } else if (locationId.equals("7")){
            headerImage.setImageResource(R.mipmap.header_cmi);
        }

        // Only the URLEncoder calls throw a checked exception here, and UTF-8 is a charset every
        // Java platform must support, so the handler just logs.
        try {
            Log.d("Intryblock", "0");
            Log.d("PatientName", patientName);
            Log.d("DoctorID", drId);

            app.progress.SpinnerBuilder builder = new app.progress.SpinnerBuilder(this);

            builder.setDirection(100);
            builder.setTrackColor(getResources().getColor(R.color.background_color));
            builder.setStartColor(Color.parseColor("#134D92"));
            builder.setTrackAlpha(0.0f);
            builder.setStrokeWidth(15);
            builder.setEndColor(getResources().getColor(R.color.background_color));

            this.progressDialog = builder.build();
            this.progressDialog.show();
            // Asterid is sent as a fixed 0 and Locid as 1; only ptName and Drid come from the
            // extras. Encoding turns a name "ab c" into ptName=ab+c.
            Log.d("URL", serviceUrl + "ptSearchDetails?"+"Asterid=0&"+"ptName="+URLEncoder.encode(patientName, "UTF-8") + "&" + "Drid=" + URLEncoder.encode(drId, "UTF-8") + "&" + "Locid=" + URLEncoder.encode("1", "UTF-8"));
            // Rebuilds the logged URL and hands it to PatientSearchTask, which is given this
            // activity.
            new PatientSearchTask(this).execute(serviceUrl + "ptSearchDetails?"+"Asterid=0&"+"ptName="+URLEncoder.encode(patientName, "UTF-8") + "&" + "Drid=" + URLEncoder.encode(drId, "UTF-8") + "&" + "Locid=" + URLEncoder.encode("1", "UTF-8"));

        } catch (UnsupportedEncodingException ex) {
            Log.d("Exception", String.valueOf(ex));
        }
        // The listener is given this activity and is attached after the request has started.
        questionText.setOnClickListener(new PatientSearchClickListener(this));
    }

    /**
     * Builds a new dialog on each call and stores it in the static fields. setCancelable(false)
     * stops the back key and outside touches from closing it, so the OK button's
     * DismissDialogListener13 is the only close handler attached here.
     */
    static void showFeaturesDialog(Doctors_SearchbyNamePatientListingActivity activity) {
        featuresDialog = new Dialog(activity);
        featuresDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewUtils.setWindowBackground(0, featuresDialog.getWindow());
        featuresDialog.setContentView(R.layout.featuresdialog_fragment);
        featuresDialog.setCancelable(false);
        okButton = (Button) featuresDialog.findViewById(R.id.ok);
        TextView text11 = (TextView) featuresDialog.findViewById(R.id.txtcontentd);
        okButton.setOnClickListener(new DismissDialogListener13(activity));

        featuresDialog.show();
    }

    /**
     * Home and info start their screen with the session extras and finish this one, and search
     * does nothing. Unlike the mobile-number listing, no icon is re-tinted here.
     */
    public void footerClick(View view) {
        Intent intent;
        switch (view.getId()) {

            case R.id.home:
                intent = new Intent(this.getApplicationContext(), FirstActivity_Doctors.class);
                intent.putExtra("FirstName", firstName);
                intent.putExtra("Employee_ID", employeeId);
                intent.putExtra("DoctorID", doctorId);
                intent.putExtra("UserID", userId);
                intent.putExtra("AppUserID", appUserId);
                intent.putExtra("Mobile", mobile);
                startActivity(intent);
                this.finish();
                break;

            case R.id.info:
                intent = new Intent(this.getApplicationContext(), InfoActivity.class);
                intent.putExtra("FirstName", firstName);
                intent.putExtra("Employee_ID", employeeId);
                intent.putExtra("DoctorID", doctorId);
                intent.putExtra("UserID", userId);
                intent.putExtra("AppUserID", appUserId);
                intent.putExtra("Mobile", mobile);
                startActivity(intent);
                this.finish();

                break;

            case R.id.search:
                break;

            default:
                // Any view id without a case, the notification button's id among them, reaches
                // default and throws.
                throw new RuntimeException("Unknow button ID");

        }

    }

    @Override
    public void onBackPressed() {
        // Back always opens Doctors_SearchPatients with the session extras and finishes this
        // screen.
        Intent intent = new Intent(getApplicationContext(), Doctors_SearchPatients.class);
        intent.putExtra("FirstName", firstName);
        intent.putExtra("Employee_ID", employeeId);
        intent.putExtra("DoctorID", doctorId);
        intent.putExtra("UserID", userId);
        intent.putExtra("AppUserID", appUserId);
        intent.putExtra("Mobile", mobile);
        startActivity(intent);
        finish();
    }

    // Reads the whole stream into one string, without line breaks.
    static String readStream(Doctors_SearchbyNamePatientListingActivity activity, InputStream is) {
        // readLine drops each line terminator, so a body of "ab", newline, "cd" comes back as
        // "abcd".
        BufferedReader bufferedReader = null;
        StringBuffer stringBuffer = new StringBuffer();
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(is));
            String str = null;
            while ((str = bufferedReader.readLine()) != null) {
                stringBuffer.append(str);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the BufferedReader also closes the wrapped reader and the stream; a failure
            // while closing is only printed.
            if (null != bufferedReader) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuffer.toString();
    }

    /**
     * Sends the search text as PatientName and the chosen record's own name as Patient_Name, along
     * with the record's age, gender, uhid, bed and encounter numbers and regId, to the inpatient
     * name-search menu, then finishes this screen. selectedPatient must be non-null when this is
     * called.
     */
    static void openPatientMenu(Doctors_SearchbyNamePatientListingActivity activity)
    {
        Intent intent = new Intent(activity.getApplicationContext(), Doctors_NameSearch_IP_PatientMenuActivity.class);
        intent.putExtra("Employee_ID", activity.employeeId);
        intent.putExtra("FirstName", activity.firstName);
        intent.putExtra("DoctorID", activity.doctorId);
        intent.putExtra("UserID", activity.userId);
        intent.putExtra("DrID", activity.drId);
        intent.putExtra("AppUserID", activity.appUserId);
        intent.putExtra("Mobile", activity.mobile);
        intent.putExtra("PatientName", activity.patientName);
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
