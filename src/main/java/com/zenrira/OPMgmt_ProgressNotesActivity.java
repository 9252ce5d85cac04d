/*
 * Shows a patient's progress notes screen: onCreate reads patient and session values from the
 * launching Intent's extras, fills the patient header, takes the API base URL and branch from the
 * loaded config, and starts ProgressNotesLoadTask3 with a ProgressNotes URL built from the
 * encounter id. readStream turns a response stream into one string, and showNotesUnavailableDialog
 * shows a modal message with a single OK button; both are static and receive the activity as an
 * argument. Footer taps either open another screen or only retint the footer icons. Back
 * navigation returns to the case sheet with the same extras this screen was given.
 */
package com.zenrira;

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

import data.config.ConfigLoader;

public class OPMgmt_ProgressNotesActivity extends Activity {
    ImageView headerImage;
    ActivityHelper sessionHelper;
    String pendingRequest = "";
    /**
     * Filled from the launching Intent's extras in onCreate and passed on as extras when leaving,
     * so the next screen can rebuild the same patient and session context; sexLabel is derived
     * from gender instead.
     */
    String patientName,age,gender,uhid,bedNo,firstName,employeeId,doctorId,userId,encNo,encId,sexLabel,appUserId,mobile,regId;
    /**
     * Set from the last entry of the loaded config list; it picks the header image in onCreate.
     */
    public String branchId;
    TextView patientNameView,ageSexView,uhidView,bedOrMobileView,contentView,drNameView;
    String specDr;
    public ImageButton homeButton,searchButton,notificationButton,infoButton;
    JSONObject jsonObject = null;
    JSONArray jsonArray = null;
    List items = new ArrayList();
    /**
     * Taken from the last config entry; the ProgressNotes path is appended to it directly, so it
     * must supply its own trailing separator.
     */
    public String apiBaseUrl;
    /**
     * Static, so these dialog references are shared by every instance of this activity and
     * replaced each time the dialog is shown.
     */
    static Button okButton = null;
    static Button cancelButton = null;
    public static Dialog notesDialog = null;


    /**
     * Dispatches on the tapped view's id: home and info start a new screen and finish this one,
     * search and notification only recolour the footer, and the image view does nothing.
     */
    public void footerClick(View v) {
        switch ((v.getId())) {
            case R.id.imageview:
                break;
            case R.id.home:
                Intent intent2 = new Intent(getApplicationContext(), FirstActivity_Doctors.class);
                intent2.putExtra("FirstName",firstName);
                intent2.putExtra("Employee_ID",employeeId);
                intent2.putExtra("DoctorID",doctorId);
                intent2.putExtra("UserID",userId);
                intent2.putExtra("AppUserID",appUserId);
                intent2.putExtra("Mobile",mobile);
                startActivity(intent2);
                finish();
                break;
            case R.id.search:
                // Highlights the search icon and turns the other three black; wrap returns a
                // drawable that DrawableCompat.setTint can tint on every API level.
                Drawable myIcon1 = homeButton.getBackground();
                myIcon1 = DrawableCompat.wrap(myIcon1);
                DrawableCompat.setTint(myIcon1, Color.parseColor("#000000"));

                Drawable myIcon2 = searchButton.getBackground();
                myIcon2 = DrawableCompat.wrap(myIcon2);
                DrawableCompat.setTint(myIcon2, Color.parseColor("#134D92"));

                Drawable myIcon3 = notificationButton.getBackground();
                myIcon3 = DrawableCompat.wrap(myIcon3);
                DrawableCompat.setTint(myIcon3, Color.parseColor("#000000"));

                Drawable myIconInfo1 = infoButton.getBackground();
                myIconInfo1 = DrawableCompat.wrap(myIconInfo1);
                DrawableCompat.setTint(myIconInfo1, Color.parseColor("#000000"));
                break;
            case R.id.notification:
                // Same pattern as search, with the notification icon highlighted instead.
                Drawable myIcon4 = homeButton.getBackground();
                myIcon4 = DrawableCompat.wrap(myIcon4);
                DrawableCompat.setTint(myIcon4, Color.parseColor("#000000"));

                Drawable myIcon5 = searchButton.getBackground();
                myIcon5 = DrawableCompat.wrap(myIcon5);
                DrawableCompat.setTint(myIcon5, Color.parseColor("#000000"));

                Drawable myIcon6 = notificationButton.getBackground();
                myIcon6 = DrawableCompat.wrap(myIcon6);
                DrawableCompat.setTint(myIcon6, Color.parseColor("#134D92"));

                Drawable myIconInfo2 = infoButton.getBackground();
                myIconInfo2 = DrawableCompat.wrap(myIconInfo2);
                DrawableCompat.setTint(myIconInfo2, Color.parseColor("#000000"));
                break;
            case R.id.info:
                Intent infoActivity = new Intent(getApplicationContext(), InfoActivity.class);
                infoActivity.putExtra("FirstName",firstName);
                infoActivity.putExtra("Employee_ID",employeeId);
                infoActivity.putExtra("DoctorID",doctorId);
                infoActivity.putExtra("UserID",userId);
                infoActivity.putExtra("AppUserID",appUserId);
                infoActivity.putExtra("Mobile",mobile);
                startActivity(infoActivity);
                finish();
                break;
            default:
                // Any id other than the five handled cases ends up here and crashes with a
                // RuntimeException, so every view wired to this handler needs a case.
                throw new RuntimeException("Unknow button ID");
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress_notes);

        // getExtras returns null when the Intent has no extras, so this screen must be started
        // with extras; every key read below is expected among them.
        Bundle extras = getIntent().getExtras();
        sessionHelper = new ActivityHelper(OPMgmt_ProgressNotesActivity.this);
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

        patientNameView = findViewById(R.id.patientname);
        uhidView = findViewById(R.id.uhid);
        findViewById(R.id.bednoormobileno);
        drNameView = findViewById(R.id.DrName);

        // Bold Dr. prefix is rendered through Html.fromHtml; if SpecDr is missing, Java string
        // concatenation shows the literal text null.
        String drJoin="<b> Dr.  </b>";
        drJoin = drJoin + specDr;
        drNameView.setText(Html.fromHtml(drJoin));

        // Case-sensitive check: only exactly M gives Male, and any other value, including m or an
        // empty string, gives Female; a missing Gender extra throws here.
        if (gender.equals("M")) {
            sexLabel = "Male";
        } else {
            sexLabel = "Female";
        }
        patientNameView.setText(patientName);
        ageSexView = findViewById(R.id.ageorsex);
        // Shows age and sex as one value, for example 42 and M give 42/Male.
        ageSexView.setText(age+"/"+sexLabel);
        bedOrMobileView = findViewById(R.id.textviewbedormob);
        // INVISIBLE keeps the view's space in the layout while hiding it.
        bedOrMobileView.setVisibility(View.INVISIBLE);
        uhidView.setText(uhid);

        // With an empty list the loop never runs, so apiBaseUrl and branchId stay null and the
        // branchId comparison below throws.
        ArrayList<ApiConfig> obj = ConfigLoader.loadAll(OPMgmt_ProgressNotesActivity.this);

        if (obj.size() != 0) {
            // Each pass overwrites both fields, so with several config entries the last one wins.
            for (int i = 0; i <obj.size(); i++) {
                obj.get(i).getBaseUrl();
                apiBaseUrl=obj.get(i).getBaseUrl();
                branchId=obj.get(i).getHospitalId();
            }
        }

        View header = findViewById(R.id.hp2);
        View footer = findViewById(R.id.fp2);

        // Footer buttons are looked up inside the included footer view, and footerClick relies on
        // these fields being set here.
        homeButton = footer.findViewById(R.id.home);
        searchButton = footer.findViewById(R.id.search);
        notificationButton = footer.findViewById(R.id.notification);
        infoButton = footer.findViewById(R.id.info);

        TextView headerText = (TextView) header.findViewById(R.id.htext);
        // Starts with the home icon tinted black; footerClick changes the tints later.
        Drawable myIcon = DrawableCompat.wrap(homeButton.getBackground());
        DrawableCompat.setTint(myIcon, Color.parseColor("#000000"));
        headerText.setText("Home >> OP Mgmt. >> Case Sheet >> Progress Notes");

        /*****************************************************Load header image**************************************************************************/
        headerImage = (ImageView) header.findViewById(R.id.header);
        // Matches branchId as a string against fixed ids to pick a branch header image; an id not
        // listed leaves the image the layout already has.
        if (branchId.equals("3")) {
            headerImage.setImageResource(R.mipmap.header_kochi);
        } else if (branchId.equals("4")) {
            headerImage.setImageResource(R.mipmap.header_kottakkal);
        } else if (branchId.equals("8")) {
            headerImage.setImageResource(R.mipmap.header_kannur);
        } else if (branchId.equals("5")) {
            headerImage.setImageResource(R.mipmap.header_calicut);
        } else if (branchId.equals("24")) {
            headerImage.setImageResource(R.mipmap.header_rv);
        } else if (branchId.equals("11")) {
            headerImage.setImageResource(R.mipmap.header_prime);
        } else if (branchId.equals("12")) {
            headerImage.setImageResource(R.mipmap.header_mother);
        } else if (branchId.equals("2")) {
            headerImage.setImageResource(R.mipmap.header_adar);
        } else if (branchId.equals("9")) {
            headerImage.setImageResource(R.mipmap.header_white);
        } else if (branchId.equals("3")) {
            headerImage.setImageResource(R.mipmap.header_uat);
        } else if (branchId.equals("7")) {
            headerImage.setImageResource(R.mipmap.header_cmi);
        }

        try {
            Log.d("DoctorID",doctorId);
            // encId is URL-encoded as UTF-8 for the query string, for example an id of 12 A
            // becomes 12+A.
            String requestUrl = apiBaseUrl+"ProgressNotes?EncId="+URLEncoder.encode(encId,"UTF-8");
            // Hands the finished URL to the load task, which gets this activity so it can act on
            // the screen.
            new ProgressNotesLoadTask3(this).execute(requestUrl);
        } catch (UnsupportedEncodingException e) {
            Log.d("Test", "2");
            e.printStackTrace();
        }



    }

    /**
     * Reads the stream line by line into one buffer; readLine drops line terminators, so a body of
     * a, newline, b comes back as ab. The reader uses the platform's default charset.
     */
    static String readStream(OPMgmt_ProgressNotesActivity progressNotesActivity,InputStream inputStream) {
        BufferedReader reader = null;
        StringBuffer response = new StringBuffer();
        try {
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String line = "";
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the BufferedReader also closes the wrapped InputStreamReader and the stream
            // beneath it, and this runs whether or not reading failed.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The collected text goes through ViewUtils.bufferToString with a label instead of a plain
        // toString call.
        return ViewUtils.bufferToString(response, "Response");
    }

    @Override
    public void onBackPressed() {
        // Sends every patient and session value back so the case sheet can rebuild its own header
        // without looking anything up again.
        Intent intent1 = new Intent(getApplicationContext(),OPMgmt_CaseSheetActivity.class);
        intent1.putExtra("Patient_Name", patientName);
        intent1.putExtra("Age", age);
        intent1.putExtra("Gender", gender);
        intent1.putExtra("Uhid", uhid);
        intent1.putExtra("Bed_No", bedNo);
        intent1.putExtra("Employee_ID", employeeId);
        intent1.putExtra("FirstName", firstName);
        intent1.putExtra("DoctorID", doctorId);
        intent1.putExtra("UserID", userId);
        intent1.putExtra("EncNo", encNo);
        intent1.putExtra("EncId", encId);
        intent1.putExtra("AppUserID",appUserId);
        intent1.putExtra("Mobile",mobile);
        intent1.putExtra("SpecDr",specDr);
        intent1.putExtra("RegId",regId);
        startActivity(intent1);
        // Must come right after startActivity to replace the default transition with a slide in
        // from the left.
        overridePendingTransition(R.anim.slid_from_left, R.anim.slid_to_right);
        // Finishing drops this screen from the back stack, so returning from the case sheet does
        // not land here again.
        finish();
    }

    static void showNotesUnavailableDialog(OPMgmt_ProgressNotesActivity progressNotesActivity) {
        // Builds a new dialog each call and stores it in the shared static field, replacing any
        // earlier reference.
        notesDialog = new Dialog(progressNotesActivity);
        notesDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewUtils.setWindowBackground(0,notesDialog.getWindow());
        notesDialog.setContentView(R.layout.exitapp_fragment);
        // Not cancelable, so the back key and outside touches cannot close it; the OK button is
        // the only way out.
        notesDialog.setCancelable(false);
        cancelButton = (Button) notesDialog.findViewById(R.id.cancel);
        // Points the activity's contentView field at the dialog's message view.
        progressNotesActivity.contentView = (TextView) notesDialog.findViewById(R.id.txtcontentd);
        progressNotesActivity.contentView.setText("Progress notes are not yet entered");
        // The layout holds two buttons; hiding cancel leaves only OK, whose listener gets the
        // activity.
        cancelButton.setVisibility(View.GONE);
        okButton = (Button) notesDialog.findViewById(R.id.ok);
        okButton.setText("OK");
        okButton.setOnClickListener(new ProgressNotesCaseSheetClickListener(progressNotesActivity));
        notesDialog.show();
    }
}
