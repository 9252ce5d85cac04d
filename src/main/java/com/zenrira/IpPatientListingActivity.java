/*
 * Inpatient list screen for a doctor. It reads identity extras and the service base URL, then
 * requests the patient list from the server. Two radio buttons switch between the doctor's own
 * patients (LoadIPPatientsList through IpPatientListTask) and the speciality list
 * (LoadSpecPatientsList through IpPatientListTask2), each passing the URL-encoded doctor id.
 * Footer buttons and the back key leave for FirstActivity_Doctors or InfoActivity with the same
 * identity extras. The static helpers build a modal dialog and turn a response stream into text.
 */
package com.zenrira;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.zenrira.helper.ActivityHelper;
import com.zenrira.model.ApiConfig;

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

import common.util.text.builder.ViewUtils;
import data.config.ConfigLoader;

public class IpPatientListingActivity extends Activity implements View.OnClickListener {
    /**
     * Static, so it holds the most recent dialog built by showDialog for every instance, and that
     * dialog stays referenced after its activity is gone.
     */
    public static Dialog dialog;
    /**
     * Set together with dialog in showDialog; its click handler is a CancelClickListener for the
     * activity passed there.
     */
    static Button okButton;
    RadioButton mySpecialityRadio;
    RadioButton myPatientsRadio;
    /**
     * Base URL from the last ApiConfig record; endpoint names are appended directly with no
     * separator, so it has to end with its own path separator.
     */
    public String serviceUrl;
    LinearLayout patientsLayout;
    LinearLayout numberLayout;
    TextView totalNumberText;
    ListView patientListView;
    PatientListAdapter2 patientListAdapter;
    View footerView;
    int myPatientsCount;
    int specialityPatientsCount;
    String employeeId;
    String firstName;
    String doctorId;
    String userId;
    String appUserId;
    String mobile;
    public ImageButton homeButton;
    public ImageButton searchButton;
    public ImageButton notificationButton;
    public ImageButton infoButton;
    ActivityHelper session;
    public String hospitalId;
    public ImageView logoImage;
    ImageView headerImage;
    PatientRecord selectedPatient = null;
    PatientRecord selectedSpecialityPatient = null;
    TextView questionText;
    String selectedEncId = "";
    String selectedRegId = "";
    String pendingRequest = "";
    List patients = new ArrayList();
    JSONObject drJson = null;
    JSONObject patientJson = null;
    JSONArray myPatientsArray = null;
    JSONArray specialityPatientsArray = null;

    /**
     * Builds a title-less dialog from featuresipdialog_fragment, stores it and its ok button in
     * the static fields, and shows it; because it is not cancelable, back presses and outside
     * touches do not close it.
     */
    static void showDialog(IpPatientListingActivity activity) {
        activity.dialog = new Dialog(activity);
        activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewUtils.setWindowBackground(0, activity.dialog.getWindow());
        activity.dialog.setContentView(R.layout.featuresipdialog_fragment);
        activity.dialog.setCancelable(false);
        activity.okButton = (Button) activity.dialog.findViewById(R.id.ok);
        TextView textView = (TextView) activity.dialog.findViewById(R.id.txtcontentd);
        activity.okButton.setOnClickListener(new CancelClickListener(activity));
        activity.dialog.show();
    }

    // Reads the whole stream line by line; read errors are logged and the partial text is kept
    static String readResponseBody(IpPatientListingActivity activity, InputStream responseStream) {
        BufferedReader reader = null;
        StringBuffer responseBuffer = new StringBuffer();
        try {
            // Decoded with the platform default charset, since none is given; lines are joined
            // with no separator, so a body of "{", "\"a\":1" and "}" comes back as {"a":1}.
            reader = new BufferedReader(new InputStreamReader(responseStream));
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                responseBuffer.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the BufferedReader also closes the wrapped InputStreamReader and
            // responseStream; a failed close is printed and the text already read is still
            // returned.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        // The collected text is handed to ViewUtils.bufferToString with the label "Response", and
        // its result is what the caller receives.
        return ViewUtils.bufferToString(responseBuffer, "Response");
    }

    /**
     * Same loop, charset, joining and error handling as readResponseBody, provided as a separate
     * entry point.
     */
    static String readResponseBodyAlt(IpPatientListingActivity activity, InputStream responseStream) {
        BufferedReader reader = null;
        StringBuffer responseBuffer = new StringBuffer();
        try {
            reader = new BufferedReader(new InputStreamReader(responseStream));
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                responseBuffer.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        return ViewUtils.bufferToString(responseBuffer, "Response");
    }

    /**
     * Home and info start a new screen with the identity extras, finish this one and return at
     * once; notification and search retint and then break to the shared step below; unknown ids
     * throw.
     */
    public void footerClick(View v) {
        switch (v.getId()) {
            case R.id.home:
                Intent i = new Intent(getApplicationContext(), FirstActivity_Doctors.class);
                i.putExtra("FirstName", this.firstName);
                i.putExtra("Employee_ID", this.employeeId);
                i.putExtra("DoctorID", this.doctorId);
                i.putExtra("UserID", this.userId);
                i.putExtra("AppUserID", this.appUserId);
                i.putExtra("Mobile", this.mobile);
                startActivity(i);
                overridePendingTransition(R.anim.slid_from_left, R.anim.slid_to_right);
                finish();
                return;
            case R.id.imageview:
                return;
            case R.id.info:
                // Unlike the home case, info starts its screen without a slide animation.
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
            case R.id.notification:
                DrawableCompat.setTint(DrawableCompat.wrap(this.homeButton.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(this.searchButton.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(this.notificationButton.getBackground()), Color.parseColor("#134D92"));
                break;
            case R.id.search:
                DrawableCompat.setTint(DrawableCompat.wrap(this.homeButton.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(this.searchButton.getBackground()), Color.parseColor("#134D92"));
                DrawableCompat.setTint(DrawableCompat.wrap(this.notificationButton.getBackground()), Color.parseColor("#000000"));
                break;
            default:
                throw new RuntimeException("Unknow button ID");
        }
        // Reached only from the notification and search cases, because every other case returns or
        // throws before the end of the switch.
        DrawableCompat.setTint(DrawableCompat.wrap(this.infoButton.getBackground()), Color.parseColor("#000000"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why this call comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(1024, 1024);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_patient_listing);
        this.session = new ActivityHelper(this);
        // The extras bundle must be present; DoctorID in particular is logged and URL-encoded
        // below, and both Log.d and URLEncoder.encode fail on null.
        Bundle bundle = getIntent().getExtras();
        this.employeeId = bundle.getString("Employee_ID");
        this.firstName = bundle.getString("FirstName");
        this.doctorId = bundle.getString("DoctorID");
        this.userId = bundle.getString("UserID");
        this.appUserId = bundle.getString("AppUserID");
        this.mobile = bundle.getString("Mobile");
        this.patientsLayout = (LinearLayout) findViewById(R.id.linearLayout2);
        this.totalNumberText = (TextView) findViewById(R.id.textViewtotalnumber);
        // Each record overwrites serviceUrl and hospitalId, so the last record is used; at least
        // one record is needed, because hospitalId is dereferenced below.
        ArrayList<ApiConfig> apiConfigRecords = ConfigLoader.loadAll(this);
        if (apiConfigRecords.size() != 0) {
            for (int i = 0; i < apiConfigRecords.size(); i++) {
                apiConfigRecords.get(i).getHospitalId();
                this.serviceUrl = apiConfigRecords.get(i).getBaseUrl();
                this.hospitalId = apiConfigRecords.get(i).getHospitalId();
            }
        }
        this.footerView = findViewById(R.id.fp2);
        this.homeButton = (ImageButton) this.footerView.findViewById(R.id.home);
        this.searchButton = (ImageButton) this.footerView.findViewById(R.id.search);
        this.notificationButton = (ImageButton) this.footerView.findViewById(R.id.notification);
        this.infoButton = (ImageButton) this.footerView.findViewById(R.id.info);
        this.numberLayout = (LinearLayout) findViewById(R.id.lytnumber);
        View headerBar = findViewById(R.id.hp2);
        // The header's questiontext view is made visible on this screen and given a
        // PatientListingClickListener at the end of onCreate.
        this.questionText = (TextView) headerBar.findViewById(R.id.questiontext);
        this.questionText.setVisibility(View.VISIBLE);
        this.headerImage = (ImageView) headerBar.findViewById(R.id.header);
        ((TextView) headerBar.findViewById(R.id.htext)).setText("Home >> IP Mgmt.");
        // Header banner depends on the configured hospital
        if (this.hospitalId.equals("3")) {
            // For example, a hospital id of "5" shows header_calicut; an id matching none of these
            // branches keeps the layout's own header image.
            this.headerImage.setImageResource(R.mipmap.header_kochi);
        } else if (this.hospitalId.equals("4")) {
            this.headerImage.setImageResource(R.mipmap.header_kottakkal);
        } else if (this.hospitalId.equals("8")) {
            this.headerImage.setImageResource(R.mipmap.header_kannur);
        } else if (this.hospitalId.equals("5")) {
            this.headerImage.setImageResource(R.mipmap.header_calicut);
        } else if (this.hospitalId.equals("24")) {
            this.headerImage.setImageResource(R.mipmap.header_rv);
        } else if (this.hospitalId.equals("11")) {
            this.headerImage.setImageResource(R.mipmap.header_prime);
        } else if (this.hospitalId.equals("12")) {
            this.headerImage.setImageResource(R.mipmap.header_mother);
        } else if (this.hospitalId.equals("2")) {
            this.headerImage.setImageResource(R.mipmap.header_adar);
        } else if (this.hospitalId.equals("9")) {
            this.headerImage.setImageResource(R.mipmap.header_white);
        } else if (this.hospitalId.equals("3")) {
            this.headerImage.setImageResource(R.mipmap.header_uat);
        } else if (this.hospitalId.equals("7")) {
            this.headerImage.setImageResource(R.mipmap.header_cmi);
        }
        this.myPatientsRadio = (RadioButton) findViewById(R.id.mypatientsCheckBox);
        this.myPatientsRadio.setOnClickListener(this);
        this.mySpecialityRadio = (RadioButton) findViewById(R.id.myspecialityCheckBox);
        this.mySpecialityRadio.setOnClickListener(this);
        // My patients is checked to match the list requested just below; setChecked does not fire
        // the OnClickListener, so no second request is made.
        this.myPatientsRadio.setChecked(true);
        try {
            Log.d("Doctorid", this.doctorId);
            // The doctor id is form-encoded, so "12 3" is sent as Doctorid=12+3; UTF-8 is always
            // supported, so the catch below is not reached in practice.
            new IpPatientListTask(this).execute(new String[]{this.serviceUrl + "LoadIPPatientsList?Doctorid=" + URLEncoder.encode(this.doctorId, "UTF-8")});
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        this.questionText.setOnClickListener(new PatientListingClickListener(this));
    }

    /**
     * Back never calls super and opens FirstActivity_Doctors with the identity extras without
     * checking the user type, then finishes this screen.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(getApplicationContext(), FirstActivity_Doctors.class);
        i.putExtra("FirstName", this.firstName);
        i.putExtra("Employee_ID", this.employeeId);
        i.putExtra("DoctorID", this.doctorId);
        i.putExtra("UserID", this.userId);
        i.putExtra("AppUserID", this.appUserId);
        i.putExtra("Mobile", this.mobile);
        startActivity(i);
        overridePendingTransition(R.anim.slid_from_left, R.anim.slid_to_right);
        finish();
    }

    /**
     * Keeps the two radio buttons exclusive by hand: the other button is unchecked and the clicked
     * one re-checked, then the matching list is requested; a click that leaves the button
     * unchecked sends nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mypatientsCheckBox:
                if (this.myPatientsRadio.isChecked()) {
                    try {
                        this.mySpecialityRadio.setChecked(false);
                        this.myPatientsRadio.setChecked(true);
                        // Each click starts a new task even if this list is already showing, so
                        // repeated taps repeat the request.
                        new IpPatientListTask(this).execute(new String[]{this.serviceUrl + "LoadIPPatientsList?Doctorid=" + URLEncoder.encode(this.doctorId, "UTF-8")});
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            case R.id.myspecialityCheckBox:
                if (this.mySpecialityRadio.isChecked()) {
                    try {
                        this.myPatientsRadio.setChecked(false);
                        this.mySpecialityRadio.setChecked(true);
                        // The speciality list uses a different endpoint and task class but the
                        // same Doctorid parameter.
                        new IpPatientListTask2(this).execute(new String[]{this.serviceUrl + "LoadSpecPatientsList?Doctorid=" + URLEncoder.encode(this.doctorId, "UTF-8")});
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            default:
                return;
        }
    }
}
