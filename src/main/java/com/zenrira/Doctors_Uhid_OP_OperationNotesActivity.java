/*
 * Shows the operation notes for one encounter. onCreate reads the patient details from the
 * launching intent and fills the patient banner. It then takes the API base URL and header image
 * from the stored configuration and starts OperationNotesLoadTask2 with a URL built from the
 * encounter id. readStream turns a response stream into a string. showEmptyNoteDialog builds a
 * blocking message dialog, with OK handled by OperationNotesCaseSheetListener. Back leads to the
 * case sheet screen with the same patient extras.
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

/**
 * The dialog, its two buttons and messageView are static, so all instances of this screen share
 * them, and each showEmptyNoteDialog call replaces the dialog and buttons.
 */
public class Doctors_Uhid_OP_OperationNotesActivity extends Activity {
    public static Dialog emptyNoteDialog;
    static Button okButton;
    static Button cancelButton;
    public String baseUrl;
    public String centerCode;
    /**
     * Replaced with a new TextView on every onCreate, before the load task starts.
     */
    public static TextView messageView;
    TextView patientNameView;
    TextView uhidView;
    TextView ageSexView;
    TextView bedOrMobileLabelView;
    TextView bedOrMobileView;
    TextView contentView;
    String employeeId;
    String firstName;
    String userId;
    String doctorId;
    String bedNo;
    String encId;
    String age;
    String gender;
    String uhid;
    String sessionKey;
    String sessionValue;
    String sexLabel;
    String patientName;
    String encNo;
    String appUserId, mobile;
    String pendingRequest = "";
    JSONObject jsonObject = null;
    JSONArray jsonArray = null;
    ActivityHelper activityHelper;
    ImageView headerImage;

    List items = new ArrayList();


    @Override
    public void onBackPressed() {

        // Back goes to the case sheet and forwards every extra that onCreate stored, so that
        // screen receives the same patient and encounter.
        final Intent intent = new Intent(this.getApplicationContext(), Doctors_Uhid_OP_CaseSheetActivity.class);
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
        startActivity(intent);
        finish();
    }

    // Reads the whole response body line by line into one string.
    static String readStream(Doctors_Uhid_OP_OperationNotesActivity activity, final InputStream stream) {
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
     * Setting cancelable to false stops Back and outside touches from dismissing the dialog. It
     * reuses the exitapp_fragment layout, fills it with the no-note message, hides Cancel and
     * relabels OK. OK is therefore the only way out, handled by an OperationNotesCaseSheetListener
     * built with the given activity.
     */
    static void showEmptyNoteDialog(final Doctors_Uhid_OP_OperationNotesActivity context) {
        Doctors_Uhid_OP_OperationNotesActivity.emptyNoteDialog = new Dialog(context);
        Doctors_Uhid_OP_OperationNotesActivity.emptyNoteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Window win = Doctors_Uhid_OP_OperationNotesActivity.emptyNoteDialog.getWindow();
        final int flags = 0;
        ViewUtils.setWindowBackground(flags, win);
        Doctors_Uhid_OP_OperationNotesActivity.emptyNoteDialog.setContentView(R.layout.exitapp_fragment);
        Doctors_Uhid_OP_OperationNotesActivity.emptyNoteDialog.setCancelable(false);
        Doctors_Uhid_OP_OperationNotesActivity.cancelButton = (Button) Doctors_Uhid_OP_OperationNotesActivity.emptyNoteDialog.findViewById(R.id.cancel);
        // contentView is an instance field of the passed activity, not a static one, so it points
        // at the message view of the latest dialog built for that activity.
        context.contentView = (TextView) Doctors_Uhid_OP_OperationNotesActivity.emptyNoteDialog.findViewById(R.id.txtcontentd);

        context.contentView.setText("Operation note is not yet entered");
        Doctors_Uhid_OP_OperationNotesActivity.cancelButton.setVisibility(View.GONE);
        (Doctors_Uhid_OP_OperationNotesActivity.okButton = (Button) Doctors_Uhid_OP_OperationNotesActivity.emptyNoteDialog.findViewById(R.id.ok)).setText("OK");

        Doctors_Uhid_OP_OperationNotesActivity.okButton.setOnClickListener(new OperationNotesCaseSheetListener(context));

        Doctors_Uhid_OP_OperationNotesActivity.emptyNoteDialog.show();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operation_notes);
        Bundle extra = getIntent().getExtras();
        activityHelper = new ActivityHelper(this);
        employeeId = extra.getString("Employee_ID");
        firstName = extra.getString("FirstName");
        doctorId = extra.getString("DoctorID");
        userId = extra.getString("UserID");
        patientName = extra.getString("Patient_Name");
        age = extra.getString("Age");
        gender = extra.getString("Gender");
        uhid = extra.getString("Uhid");
        bedNo = extra.getString("Bed_No");
        encNo = extra.getString("EncNo");
        encId = extra.getString("EncId");
        appUserId = extra.getString("AppUserID");
        mobile = extra.getString("Mobile");
        patientNameView = (TextView) findViewById(R.id.patientname);
        uhidView = (TextView) findViewById(R.id.uhid);
        bedOrMobileLabelView = (TextView) findViewById(R.id.textviewbedormob);
        bedOrMobileView = (TextView) findViewById(R.id.bednoormobileno);
        ageSexView = (TextView) findViewById(R.id.ageorsex);
        // A Bed_No starting with "M" is shown whole under Mobile No., including any "Mob:" prefix,
        // because nothing is stripped here. bedNo must be non-empty.
        if (bedNo.substring(0, 1).equals("M")) {
            bedOrMobileLabelView.setText("Mobile No.");
            bedOrMobileView.setText(bedNo);
        }
        // Only exactly "M" maps to Male; any other value gives Female, and a null gender throws.
        if (gender.equals("M")) {
            sexLabel = "Male";
        } else {
            sexLabel = "Female";
        }
        // The last record sets baseUrl and centerCode. An empty list leaves centerCode null, and
        // the header selection below then throws.
        final ArrayList<ApiConfig> records = ConfigLoader.loadAll(this);
        if (records.size() != 0) {
            for (int cCount = 0; cCount < records.size(); ++cCount) {
                ApiConfig apiConfigObj = records.get(cCount);
                apiConfigObj.getHospitalId();
                baseUrl = apiConfigObj.getBaseUrl();
                centerCode = apiConfigObj.getHospitalId();
            }
        }
        View headerView = findViewById(R.id.hp2);
        TextView labelTextView = headerView.findViewById(R.id.htext);
        labelTextView.setText("Home >> Search Patient >> Case Sheet >> Operation Notes");
        headerImage = headerView.findViewById(R.id.header);
        // An id without a branch keeps the layout's default header image.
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
        patientNameView.setText(patientName);
        ageSexView = (TextView) findViewById(R.id.ageorsex);
        ViewUtils.appendAndSetText(new StringBuilder().append(age).append("/"), sexLabel, ageSexView);
        uhidView.setText(uhid);
        Doctors_Uhid_OP_OperationNotesActivity.messageView = new TextView(this);
        try {
            // Log.d and URLEncoder.encode both throw on null, so DoctorID and EncId must be in the
            // extras. Only UnsupportedEncodingException is caught, and Java always supports UTF-8.
            Log.d("DoctorID", doctorId);
            final OperationNotesLoadTask2 task = new OperationNotesLoadTask2(this);
            // One request goes to the OperationNotes endpoint, with the URL-encoded encounter id
            // as EncId.
            task.execute(new String[]{this.baseUrl + "OperationNotes?EncId=" + URLEncoder.encode(this.encId, "UTF-8")});
        } catch (UnsupportedEncodingException ex3) {
            Log.d("Test", "2");
            ex3.printStackTrace();
        }
    }
}
