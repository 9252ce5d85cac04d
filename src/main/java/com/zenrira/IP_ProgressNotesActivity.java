/*
 * Builds the inpatient progress notes screen. onCreate reads the patient and signed-in identity
 * from the intent's extras and fills the patient header. It then loads the base URL and hospital
 * id from stored ApiConfig records, chooses the header banner by hospital id, and starts a
 * ProgressNotesFetchTask for the encounter. The static readStream and showEmptyDialog take the
 * activity as a parameter: one collects a response body into a string, the other shows a
 * single-button "no notes yet" dialog. The footer and Back both start another screen with the
 * carried extras and finish this one.
 */
package com.zenrira;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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

import com.zenrira.model.ApiConfig;
import com.zenrira.helper.ActivityHelper;
import storage.local.RecordStore;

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

public class IP_ProgressNotesActivity extends Activity {

    /**
     * Copied from the launching intent in onCreate. onBackPressed and footerClick pass them on
     * under the same keys.
     */
    String userId, firstName, doctorId, employeeId, uhid, encNo, age, gender, patientName, bedNo, encId, regId;
    /**
     * Taken from the last stored ApiConfig record. Both remain null if the store is empty.
     */
    public String baseUrl, hospitalId;
    String dateTime = "";
    String specDoctor;
    String sexLabel;
    ActivityHelper apiHelper;

    TextView patientNameView, uhidView, bedNoView, ageSexView, doctorNameView;
    ImageView headerImage;
    String pendingRequest = "";
    String appUserId, mobile;

    JSONObject responseObject = null;
    JSONArray responseArray = null;
    List itemList =  new ArrayList();

    public ImageButton homeButton, searchButton, notificationButton, infoButton;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress_notes);
        // The intent must carry extras, or getExtras returns null. A missing key gives a null
        // string.
        Bundle b = getIntent().getExtras();
        employeeId = b.getString("Employee_ID");
        firstName = b.getString("FirstName");
        doctorId = b.getString("DoctorID");
        userId = b.getString("UserID");
        patientName = b.getString("Patient_Name");
        age = b.getString("Age");
        regId = b.getString("RegId");
        gender = b.getString("Gender");
        uhid = b.getString("Uhid");
        bedNo = b.getString("Bed_No");
        encNo = b.getString("EncNo");
        encId = b.getString("EncId");
        appUserId = b.getString("AppUserID");
        mobile = b.getString("Mobile");
        specDoctor = b.getString("SpecDr");
        apiHelper = new ActivityHelper(this);
        patientNameView = findViewById(R.id.patientname);
        uhidView = findViewById(R.id.uhid);
        bedNoView = findViewById(R.id.bednoormobileno);
        doctorNameView = findViewById(R.id.DrName);

        // Prefixes a bold "Dr." through HTML, so a SpecDr of "X" shows a bold "Dr." followed by
        // "X".
        String specDoc ="<b> Dr.  </b>";
        specDoc += specDoctor;
        doctorNameView.setText(Html.fromHtml(specDoc));

        // Gender must be non-null. Only "M" maps to Male and anything else maps to Female.
        if(gender.equals("M")){
            sexLabel = "Male";
        }else {
            sexLabel ="Female";
        }
        patientNameView.setText(patientName);
        ageSexView = findViewById(R.id.ageorsex);
        StringBuilder ageSexBuilder = new StringBuilder();
        StringBuilder ageBuilder = new StringBuilder();
        // For example, age "60" with gender "F" shows "60/Female".
        String ageView = ageBuilder.append(age).append("/").toString();
        String sexView = sexLabel;
        ageSexView.setText(ageSexBuilder.append(ageView).append(sexView ).toString());
        bedNoView.setText(bedNo);
        uhidView.setText(uhid);

        ArrayList<ApiConfig> apiConfig = RecordStore.loadAll(this);

        // The loop keeps overwriting, so the values from the final record in the list are the ones
        // used.
        if (apiConfig.size() != 0) {
            for (int i = 0; i < apiConfig.size(); i++) {
                apiConfig.get(i).getHospitalId();
                baseUrl = apiConfig.get(i).getBaseUrl();
                hospitalId = apiConfig.get(i).getHospitalId();
            }
        }

        View headerRef = findViewById(R.id.hp2);
        View footerRef = findViewById(R.id.fp2);
        homeButton = footerRef.findViewById(R.id.home);
        searchButton = footerRef.findViewById(R.id.search);
        notificationButton = footerRef.findViewById(R.id.notification);
        infoButton = footerRef.findViewById(R.id.info);

        // Starts with the home icon tinted black. footerClick handles the other tints.
        Drawable wrappedDrawable = DrawableCompat.wrap(homeButton.getBackground());
        DrawableCompat.setTint(wrappedDrawable, Color.parseColor("#000000"));
        TextView headerTextView = (TextView) headerRef.findViewById(R.id.htext);
        headerTextView.setText("Home >> IP Mgmt. >> Case Sheet >> Progress Notes");
        // hospitalId must be set here, which needs at least one stored config record. An unmatched
        // id keeps the layout's own image.
        headerImage = (ImageView) headerRef.findViewById(R.id.header);
        // Header banner depends on the configured hospital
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

        try {
            // Log.d rejects a null message, so doctorId must be present.
            Log.d("DoctorID",doctorId);
            // Requests baseUrl plus "ProgressNotes?EncId=" plus the URL-encoded encounter id; an
            // id "7/2" is sent as "7%2F2". The fetch runs asynchronously, after onCreate has
            // returned.
            new ProgressNotesFetchTask(this).execute(new String[]{baseUrl+"ProgressNotes?EncId="+URLEncoder.encode(encId, "UTF-8")});
        } catch (UnsupportedEncodingException e) {
            Log.d("Test","2");
            e.printStackTrace();
        }

    }

    // Reads the whole stream into one string, without line breaks
    static String readStream(IP_ProgressNotesActivity activity, InputStream stream) {
        BufferedReader reader = null;
        StringBuffer buffer = new StringBuffer();
        try {
            // Decodes with the platform default charset because none is given.
            reader = new BufferedReader(new InputStreamReader(stream));
            String line;
            // Line terminators are dropped and lines are concatenated directly, so "x\ny" becomes
            // "xy".
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the reader in finally also closes the underlying stream on both the success
            // and failure paths.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        String response = buffer.toString();
        Log.d("Response", response);
        return response;
    }

    /**
     * Static fields, shared by all instances of this activity and overwritten by each
     * showEmptyDialog call.
     */
    public static Dialog dialog;
    static Button cancelButton;
    static Button okButton;

    /**
     * Set by showEmptyDialog to the dialog's message view.
     */
    TextView contentView;

    static void showEmptyDialog(IP_ProgressNotesActivity activity) {
        // Creates a fresh dialog on the passed activity every call.
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.exitapp_fragment);
        // Not cancelable, so Back and outside taps leave it open. The OK listener is the only way
        // out the dialog provides.
        dialog.setCancelable(false);
        cancelButton = (Button)dialog.findViewById(R.id.cancel);
        activity.contentView = (TextView)dialog.findViewById(R.id.txtcontentd);
        activity.contentView.setText("Progress notes are not yet entered");
        // The shared layout has two buttons. Hiding cancel leaves only OK.
        cancelButton.setVisibility(View.GONE);
        okButton = (Button)dialog.findViewById(R.id.ok);
        okButton.setText("OK");
        // The listener receives this activity, tying the OK action to the screen that opened the
        // dialog.
        okButton.setOnClickListener(new CaseSheetClickListener4(activity));
        dialog.show();
    }

    public void footerClick(View onClickView) {
        Drawable foregroundHome;
        Drawable foregroundSearch;
        Drawable foregroundNotification;
        // Only search and notification fall through to the info retint below. Home and info return
        // after navigating.
        switch (onClickView.getId()) {
            case R.id.home:
                Intent homeIntent = new Intent(getApplicationContext(), FirstActivity_Doctors.class);
                homeIntent.putExtra("FirstName",firstName);
                homeIntent.putExtra("Employee_ID", employeeId);
                homeIntent.putExtra("DoctorID",doctorId);
                homeIntent.putExtra("UserID",userId);
                homeIntent.putExtra("AppUserID",appUserId);
                homeIntent.putExtra("Mobile",mobile);
                startActivity(homeIntent);
                finish();
                return;
            // This id is accepted but causes no change.
            case R.id.imageview:
                return;
            case R.id.info:
                Intent infoIntent = new Intent(getApplicationContext(), InfoActivity.class);
                infoIntent.putExtra("FirstName",firstName);
                infoIntent.putExtra("Employee_ID", employeeId);
                infoIntent.putExtra("DoctorID",doctorId);
                infoIntent.putExtra("UserID",userId);
                infoIntent.putExtra("AppUserID",appUserId);
                infoIntent.putExtra("Mobile",mobile);
                startActivity(infoIntent);
                finish();
                return;
            // The tapped icon turns blue (#134D92) and the other two turn black.
            case R.id.search:
                foregroundHome = DrawableCompat.wrap(homeButton.getBackground());
                DrawableCompat.setTint(foregroundHome, Color.parseColor("#000000"));
                foregroundSearch = DrawableCompat.wrap(searchButton.getBackground());
                DrawableCompat.setTint(foregroundSearch, Color.parseColor("#134D92"));
                foregroundNotification = DrawableCompat.wrap(notificationButton.getBackground());
                DrawableCompat.setTint(foregroundNotification, Color.parseColor("#000000"));
                break;
            case R.id.notification:
                foregroundHome = DrawableCompat.wrap(homeButton.getBackground());
                DrawableCompat.setTint(foregroundHome, Color.parseColor("#000000"));
                foregroundSearch = DrawableCompat.wrap(searchButton.getBackground());
                DrawableCompat.setTint(foregroundSearch, Color.parseColor("#000000"));
                foregroundNotification = DrawableCompat.wrap(notificationButton.getBackground());
                DrawableCompat.setTint(foregroundNotification, Color.parseColor("#134D92"));
                break;
            // Throws for any unlisted view id, so every view bound to footerClick must carry one
            // of these ids.
            default:
                throw new RuntimeException("Unknow button ID");
        }

        // Reached only after the search or notification branch.
        Drawable foregroundInfo = DrawableCompat.wrap(infoButton.getBackground());
        DrawableCompat.setTint(foregroundInfo, Color.parseColor("#000000"));
    }

    /**
     * Returns to the case sheet by starting it fresh with every received extra, including RegId,
     * which that screen needs to rebuild its header.
     */
    @Override
    public void onBackPressed() {
        Intent backIntent = new Intent(getApplicationContext(), IP_CaseSheetActivity.class);
        backIntent.putExtra("Patient_Name",patientName);
        backIntent.putExtra("Age",age);
        backIntent.putExtra("Gender",gender);
        backIntent.putExtra("Uhid",uhid);
        backIntent.putExtra("Bed_No",bedNo);
        backIntent.putExtra("Employee_ID", employeeId);
        backIntent.putExtra("FirstName", firstName);
        backIntent.putExtra("DoctorID", doctorId);
        backIntent.putExtra("UserID", userId);
        backIntent.putExtra("EncNo", encNo);
        backIntent.putExtra("EncId", encId);
        backIntent.putExtra("AppUserID", appUserId);
        backIntent.putExtra("Mobile", mobile);
        backIntent.putExtra("SpecDr", specDoctor);
        backIntent.putExtra("RegId", regId);
        startActivity(backIntent);
        // The slide animation applies to the transition just started. It is called between
        // startActivity and finish so it overrides that switch.
        overridePendingTransition(R.anim.slid_from_left, R.anim.slid_to_right);
        finish();
    }
}
