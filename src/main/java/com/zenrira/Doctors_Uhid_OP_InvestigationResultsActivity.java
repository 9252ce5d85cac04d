/*
 * Shows one encounter's lab investigation results to a doctor. onCreate reads the patient and
 * login details from the launching intent and fills the patient banner. It then takes the API base
 * URL and header image from the stored configuration and starts InvestigationResultsLoadTask with
 * a URL built from the encounter id and the test-name filter. readStream is a static helper that
 * turns a response stream into one string. The footer handler and the Back button leave this
 * screen by starting another activity with identity extras and finishing this one, so session data
 * travels only through intents.
 */
package com.zenrira;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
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

import data.config.ConfigLoader;
import common.util.text.builder.ViewUtils;

public class Doctors_Uhid_OP_InvestigationResultsActivity extends Activity {
    /**
     * Base URL of the API, set from the configuration records in onCreate; the request URL is this
     * string with an endpoint name and query appended.
     */
    public String baseUrl;
    /**
     * Hospital id from the same record; here it only selects the header image.
     */
    public String centerCode;
    public ImageButton homeButton;
    public ImageButton searchButton;
    public ImageButton notificationButton;
    public ImageButton infoButton;
    public TextView patientNameView;
    public TextView drNameView;
    public TextView uhidView;
    public TextView ageSexView;
    public TextView bedOrMobileLabelView;
    public TextView bedOrMobileView;
    LabResultsAdapter adapter;
    String employeeId;
    String firstName;
    String userId;
    String doctorId;
    String encNo;
    String appUserId, mobile;
    EditText testNameEdit;
    View footerLayout;
    ImageView searchImage;
    ImageView headerImage;
    String encId;
    String age;
    String gender;
    String uhid;
    String sexLabel;
    String patientName;
    String bedNo;
    String pendingRequest = "";
    JSONObject jsonObject = null;
    JSONArray jsonArray = null;
    ActivityHelper activityHelper;

    List items = new ArrayList();
    ListView resultsList;

    // Reads the whole response body line by line into one string.
    static String readStream(Doctors_Uhid_OP_InvestigationResultsActivity activity, final InputStream stream) {
        BufferedReader reader = null;
        StringBuffer buffer = new StringBuffer();

        IOException e;
        try {
            reader = new BufferedReader(new InputStreamReader(stream));


            String line;
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }
        } catch (IOException ioException) {
            e = ioException;

            e.printStackTrace();
        } finally {
            // Closing happens in finally, so the reader is released after both a full read and a
            // read error; a failure while closing is only printed.
            if (reader != null) {

                IOException e2;
                try {
                    reader.close();
                } catch (IOException ioException) {
                    e2 = ioException;
                    e2.printStackTrace();

                }
            }
        }
        return ViewUtils.bufferToString(buffer, "Response");
    }

    /**
     * Dispatches footer clicks by view id. Home and Info open another screen and finish this one,
     * returning before the final tint. Search and Notification highlight the pressed button and
     * blacken the others, then fall through to the Info tint. The image view does nothing, and any
     * other id throws.
     */
    public void footerClick(final View view) {
        switch (view.getId()) {
            case R.id.home:
                // Only the login extras are forwarded here; the patient and encounter extras are
                // not passed on.
                final Intent accordionIntent = new Intent(getApplicationContext(), FirstActivity_Doctors.class);
                accordionIntent.putExtra("FirstName", firstName);
                accordionIntent.putExtra("Employee_ID", employeeId);
                accordionIntent.putExtra("DoctorID", doctorId);
                accordionIntent.putExtra("UserID", userId);
                accordionIntent.putExtra("AppUserID", appUserId);
                accordionIntent.putExtra("Mobile", mobile);
                startActivity(accordionIntent);
                finish();

                return;
            case R.id.search:
                DrawableCompat.setTint(DrawableCompat.wrap(this.homeButton.getBackground()), Color.parseColor("#000000"));

                DrawableCompat.setTint(DrawableCompat.wrap(this.searchButton.getBackground()), Color.parseColor("#134D92"));

                DrawableCompat.setTint(DrawableCompat.wrap(this.notificationButton.getBackground()), Color.parseColor("#000000"));


                break;
            case R.id.notification:
                DrawableCompat.setTint(DrawableCompat.wrap(this.homeButton.getBackground()), Color.parseColor("#000000"));

                DrawableCompat.setTint(DrawableCompat.wrap(this.searchButton.getBackground()), Color.parseColor("#000000"));

                DrawableCompat.setTint(DrawableCompat.wrap(this.notificationButton.getBackground()), Color.parseColor("#134D92"));

                break;
            case R.id.info:
                final Intent infoIntent = new Intent(getApplicationContext(), InfoActivity.class);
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
        // Reached only from the Search and Notification cases; it resets the Info button so that
        // only the newly highlighted button keeps the highlight colour.
        DrawableCompat.setTint(DrawableCompat.wrap(this.infoButton.getBackground()), Color.parseColor("#000000"));
    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investigationresults);
        // The extras bundle must be present, and Bed_No, Gender and EncId must be non-null,
        // because each is later dereferenced or logged without a check.
        Bundle extra = getIntent().getExtras();
        activityHelper = new ActivityHelper(this);
        employeeId = extra.getString("Employee_ID");
        firstName = extra.getString("FirstName");
        doctorId = extra.getString("DoctorID");
        userId = extra.getString("UserID");

        encNo = extra.getString("EncNo");
        encId = extra.getString("EncId");
        patientName = extra.getString("Patient_Name");
        age = extra.getString("Age");
        gender = extra.getString("Gender");
        uhid = extra.getString("Uhid");
        bedNo = extra.getString("Bed_No");
        // DrID and PatientName are read, but their values are discarded.
        extra.getString("DrID");
        extra.getString("PatientName");
        appUserId = extra.getString("AppUserID");
        mobile = extra.getString("Mobile");
        patientNameView = (TextView) findViewById(R.id.patientname);
        uhidView = (TextView) findViewById(R.id.uhid);
        bedOrMobileLabelView = (TextView) findViewById(R.id.textviewbedormob);
        bedOrMobileView = (TextView) findViewById(R.id.bednoormobileno);
        testNameEdit = (EditText) findViewById(R.id.assetrfc);
        ageSexView = (TextView) findViewById(R.id.ageorsex);
        searchImage = (ImageView) findViewById(R.id.searchimg);
        drNameView = (TextView) findViewById(R.id.DrName);
        drNameView.setVisibility(View.INVISIBLE);

        // A Bed_No starting with "M" switches the label to Mobile No. and strips the "Mob:"
        // prefix, so "Mob:12345" shows as "12345". Any other value leaves both bed views with
        // their layout text. An empty bedNo makes substring throw.
        if (bedNo.substring(0, 1).equals("M")) {
            bedOrMobileLabelView.setText("Mobile No.");
            String mobNo = bedNo.replace("Mob:", "");
            bedOrMobileView.setText(mobNo);

        }
        // Only exactly "M" gives Male; any other value, including "m", gives Female.
        if (gender.equals("M")) {
            sexLabel = "Male";

        } else {
            sexLabel = "Female";
        }
        patientNameView.setText(patientName);
        // Passes "34/" and "Male" for age "34" and gender "M", which fills the combined age/sex
        // view.
        ViewUtils.appendAndSetText(new StringBuilder().append(age).append("/"), sexLabel, ageSexView);
        uhidView.setText(uhid);

        // Each record overwrites baseUrl and centerCode, so the last record wins. With no records
        // both stay null, and the centerCode comparison below then throws.
        final ArrayList<ApiConfig> records = ConfigLoader.loadAll(this);
        if (records.size() != 0) {
            for (int cCount = 0; cCount < records.size(); ++cCount) {
                ApiConfig apiConfigObj = records.get(cCount);
                apiConfigObj.getHospitalId();
                baseUrl = apiConfigObj.getBaseUrl();
                centerCode = apiConfigObj.getHospitalId();
            }
        }

        Log.d("encid_doctor:", encId);
        View headerView = findViewById(R.id.hp2);
        View passfooterLayout = findViewById(R.id.fp2);
        footerLayout = passfooterLayout;
        homeButton = (ImageButton) footerLayout.findViewById(R.id.home);

        searchButton = (ImageButton) footerLayout.findViewById(R.id.search);
        notificationButton = (ImageButton) footerLayout.findViewById(R.id.notification);
        infoButton = (ImageButton) footerLayout.findViewById(R.id.info);
        TextView labelTextView = (TextView) ViewUtils.tintAndFindView(
                "#000000",
                DrawableCompat.wrap(homeButton.getBackground()),
                headerView,
                R.id.htext);
        labelTextView.setText("Home >> Search Patient >> Investigation Results");
        headerImage = (ImageView) headerView.findViewById(R.id.header);
        // centerCode picks the header image; an id with no branch keeps the layout's default
        // image.
        if (centerCode.equals("3")) {
            headerImage.setImageResource(R.mipmap.header_kochi);
        } else if (centerCode.equals("4")) {
            headerImage.setImageResource(R.mipmap.header_kottakkal);
        } else if (centerCode.equals("8")) {
            headerImage.setImageResource(R.mipmap.header_kannur);
        } else if (centerCode.equals("5")) {
            headerImage.setImageResource(R.mipmap.header_calicut);
        } else if (centerCode.equals("24")) {
            headerImage.setImageResource(R.mipmap.header_rv);
        } else if (centerCode.equals("11")) {
            headerImage.setImageResource(R.mipmap.header_prime);
        } else if (centerCode.equals("12")) {
            headerImage.setImageResource(R.mipmap.header_mother);
        } else if (centerCode.equals("2")) {
            headerImage.setImageResource(R.mipmap.header_adar);
        } else if (centerCode.equals("9")) {
            headerImage.setImageResource(R.mipmap.header_white);
        } else if (centerCode.equals("3")) {
            headerImage.setImageResource(R.mipmap.header_uat);
        } else if (centerCode.equals("7")) {
            headerImage.setImageResource(R.mipmap.header_cmi);
        }
        try {
            // Requests LabResultsMethod with Encid and testName, both URL-encoded as UTF-8. The
            // filter is whatever the test-name field holds at this point. Java guarantees UTF-8
            // support, so the catch branch only logs.
            final InvestigationResultsLoadTask task = new InvestigationResultsLoadTask(this);
            task.execute(new String[]{this.baseUrl + "LabResultsMethod?Encid=" + URLEncoder.encode(this.encId, "UTF-8") + "&testName=" + URLEncoder.encode(Doctors_Uhid_OP_InvestigationResultsActivity.this.testNameEdit.getText().toString(), "UTF-8")});
        } catch (UnsupportedEncodingException ex3) {
            Log.d("Test", "2");
            ex3.printStackTrace();
        }
        this.testNameEdit.addTextChangedListener(new LabSearchTextWatcher(this));
        this.searchImage.setOnClickListener(new InvestigationSearchClickListener2(this));
    }

    @Override
    public void onBackPressed() {

        // Back returns to the patient menu and forwards every patient, encounter and login extra
        // this screen kept; finish removes this screen from the stack.
        final Intent intent = new Intent(this.getApplicationContext(), Doctors_Uhid_OP_PatientMenuActivity.class);
        intent.putExtra("Patient_Name", this.patientName);
        intent.putExtra("Age", this.age);
        intent.putExtra("Gender", this.gender);
        intent.putExtra("Uhid", this.uhid);
        intent.putExtra("Bed_No", this.bedNo);
        intent.putExtra("Employee_ID", this.employeeId);
        intent.putExtra("FirstName", this.firstName);
        intent.putExtra("DoctorID", this.doctorId);
        intent.putExtra("UserID", this.userId);
        intent.putExtra("EncNo", this.encNo);
        intent.putExtra("EncId", this.encId);
        intent.putExtra("AppUserID", this.appUserId);
        intent.putExtra("Mobile", this.mobile);
        this.startActivity(intent);
        this.finish();
    }
}
