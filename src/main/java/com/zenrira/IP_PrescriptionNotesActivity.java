/*
 * Builds the inpatient prescription notes screen. onCreate reads the patient and signed-in
 * identity from the launching intent's extras and fills the patient header. It then takes the
 * server base URL and hospital id from stored ApiConfig records, picks the header banner by
 * hospital id, and starts a PrescriptionNotesFetchTask for the encounter. readStream and
 * showEmptyDialog are static and receive the activity explicitly: one turns a response stream into
 * a string, the other shows a one-button "no notes" dialog on that activity. Footer taps and Back
 * leave by starting another screen with the identity extras passed on, then finishing this one.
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

public class IP_PrescriptionNotesActivity extends Activity
{

    /**
     * Filled from the launching intent's extras in onCreate. footerClick and onBackPressed send
     * them on under the same keys, so the next screen gets the same identity and patient.
     */
    String userId,firstName, doctorId, employeeId, uhid, encNo, age, gender, patientName, bedNo, encId;
    /**
     * Set from the last stored ApiConfig record in onCreate. Both stay null when no record is
     * stored.
     */
    public String baseUrl, hospitalId;
    String dateTime = "";
    String specDoctor2, appUserId, mobile;
    String regId2;

    ActivityHelper apiHelper;
    String pendingRequest = "";
    String sexLabel;
    /**
     * The dialog and its buttons are static, so one reference is shared by every instance of this
     * activity. Each showEmptyDialog call overwrites it.
     */
    public static Dialog dialog;
    static Button cancelButton;
    static Button okButton;

    TextView patientNameView, uhidView, bedNoView, ageSexView, doctorNameView, contentView;
    ImageView headerImage;

    /**
     * Static, and replaced by a fresh TextView on each onCreate. That view is not attached to any
     * layout in this class.
     */
    public static TextView createdByView ;

    JSONObject responseObject = null;
    JSONArray responseArray = null;
    List itemList =  new ArrayList();

    public ImageButton homeButton, searchButton, notificationButton, infoButton;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prescription_notes);
        // The launching intent must carry extras, because getExtras would otherwise return null. A
        // key absent from the bundle yields a null string.
        Bundle b = getIntent().getExtras();
        employeeId = b.getString("Employee_ID");
        firstName = b.getString("FirstName");
        doctorId = b.getString("DoctorID");
        userId = b.getString("UserID");

        apiHelper = new ActivityHelper(this);

        regId2 = b.getString("RegId");
        appUserId = b.getString("AppUserID");
        mobile = b.getString("Mobile");
        patientName = b.getString("Patient_Name");
        age = b.getString("Age");
        gender = b.getString("Gender");
        uhid = b.getString("Uhid");
        bedNo = b.getString("Bed_No");
        encNo = b.getString("EncNo");
        encId = b.getString("EncId");
        specDoctor2 = b.getString("SpecDr");



        patientNameView = findViewById(R.id.patientname);
        uhidView = findViewById(R.id.uhid);
        bedNoView = findViewById(R.id.bednoormobileno);
        doctorNameView = findViewById(R.id.DrName);

        // The "Dr." prefix is bolded through HTML. For example, a SpecDr of "X" renders as a bold
        // "Dr." followed by "X". A missing SpecDr appends the text "null".
        String specDoc2 ="<b> Dr.  </b>";
        specDoc2 += specDoctor2;
        doctorNameView.setText(Html.fromHtml(specDoc2));

        // Gender must be present. "M" shows Male and every other value, including "F" or an empty
        // string, shows Female.
        if (gender.equals("M")) {
            sexLabel = "Male";
        } else {
            sexLabel = "Female";
        }
        patientNameView.setText(patientName);
        ageSexView = findViewById(R.id.ageorsex);
        StringBuilder ageSexBuilder = new StringBuilder();
        StringBuilder ageBuilder = new StringBuilder();
        // Joins age and sex with a slash. For example, age "34" and gender "M" display "34/Male".
        String ageView = ageBuilder.append(age).append("/").toString();
        String sexView = sexLabel;
        ageSexView.setText(ageSexBuilder.append(ageView).append(sexView).toString());
        bedNoView.setText(bedNo);
        uhidView.setText(uhid);

        createdByView = new TextView(this);

        ArrayList<ApiConfig> apiConfig = RecordStore.loadAll(this);

        // Each record overwrites the previous values, so the last stored record wins. With two
        // records, the second one's baseUrl and hospitalId are used.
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

        // The home icon starts tinted black. footerClick later retints the icons when search or
        // notification is tapped.
        Drawable wrappedDrawable = DrawableCompat.wrap(homeButton.getBackground());
        DrawableCompat.setTint(wrappedDrawable, Color.parseColor("#000000"));
        TextView headerTextView = headerRef.findViewById(R.id.htext);
        headerTextView.setText("Home >> IP Mgmt. >> Case Sheet >> Prescription Notes");
        // hospitalId must be non-null here, so at least one config record is required. An id that
        // matches no branch leaves whatever image the layout declares.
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
            // doctorId must be non-null, because Log.d does not accept a null message.
            Log.d("DoctorID",doctorId);
            // Builds the request URL as baseUrl plus "Prescription?EncId=" plus the URL-encoded
            // encounter id; an encId of "A 1" is sent as "A+1". execute runs asynchronously, so
            // onCreate returns before any response arrives.
            new PrescriptionNotesFetchTask(this).execute(baseUrl+"Prescription?EncId="+URLEncoder.encode(encId, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            Log.d("Test","2");
            e.printStackTrace();
        }

    }

    // Reads the whole stream into one string, without line breaks
    static String readStream(IP_PrescriptionNotesActivity activity, InputStream stream) {
        BufferedReader reader = null;
        StringBuffer buffer = new StringBuffer();
        try {
            // No charset is passed, so bytes are decoded with the platform default charset.
            reader = new BufferedReader(new InputStreamReader(stream));
            String line;
            // readLine strips line terminators and the lines are appended with nothing between
            // them. A body of "a\nb" therefore comes back as "ab".
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The reader is closed in finally, which also closes the wrapped stream, whether or
            // not reading failed.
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

    static void showEmptyDialog(IP_PrescriptionNotesActivity activity) {
        // Builds a new dialog on the given activity each time it is called, replacing the shared
        // static reference.
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.exitapp_fragment);
        // Back presses and outside taps cannot dismiss the dialog. The OK button's listener is the
        // only exit the dialog offers.
        dialog.setCancelable(false);
        cancelButton = (Button)dialog.findViewById(R.id.cancel);
        // The message view is stored on the activity instance passed in, not on a static field.
        activity.contentView = (TextView)dialog.findViewById(R.id.txtcontentd);
        activity.contentView.setText("Prescription notes are not yet entered");
        // Hiding cancel turns the shared layout into a single-button notice.
        cancelButton.setVisibility(View.GONE);
        okButton = (Button)dialog.findViewById(R.id.ok);
        okButton.setText("OK");
        // The OK listener is constructed with this activity, so it can act on the same screen that
        // showed the dialog.
        okButton.setOnClickListener(new CaseSheetOpenListener2(activity));
        dialog.show();
    }

    /**
     * Handles footer taps. Home and info open their screen with the signed-in identity and finish
     * this one. Search and notification only retint, with the tapped button blue and the others
     * black.
     */
    public void footerClick(View onClickView) {
        // Declared outside the switch because only the search and notification branches assign
        // them.
        Drawable foregroundHome, foregroundSearch, foregroundNotification;
        switch (onClickView.getId()) {
            case R.id.home:
                Intent homeIntent = new Intent(getApplicationContext(), FirstActivity_Doctors.class);
                homeIntent.putExtra("FirstName",firstName);
                homeIntent.putExtra("Employee_ID", employeeId);
                homeIntent.putExtra("DoctorID",doctorId);
                homeIntent.putExtra("UserID",userId);
                homeIntent.putExtra("AppUserID", appUserId);
                homeIntent.putExtra("Mobile", mobile);
                startActivity(homeIntent);
                finish();
                return;
            // A tap from this view id returns without any retint.
            case R.id.imageview:
                return;
            case R.id.info:
                Intent infoIntent = new Intent(getApplicationContext(), InfoActivity.class);
                infoIntent.putExtra("FirstName",firstName);
                infoIntent.putExtra("Employee_ID", employeeId);
                infoIntent.putExtra("DoctorID",doctorId);
                infoIntent.putExtra("UserID",userId);
                infoIntent.putExtra("AppUserID", appUserId);
                infoIntent.putExtra("Mobile", mobile);
                startActivity(infoIntent);
                finish();
                return;
            case R.id.search:
                // Search gets the blue tint #134D92 and home and notification get black. The info
                // icon is set black after the switch.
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
            // Any view id not listed here throws. Every view wired to footerClick in a layout must
            // use one of these ids.
            default:
                throw new RuntimeException("Unknow button ID");
        }
        // Reached only from the search and notification branches, since every other branch returns
        // or throws first.
        Drawable foregroundInfo = DrawableCompat.wrap(infoButton.getBackground());
        DrawableCompat.setTint(foregroundInfo, Color.parseColor("#000000"));
    }

    /**
     * Goes back by starting the case sheet screen rather than popping the stack. It passes on
     * every extra this screen received, so the case sheet can rebuild its own header.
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
            backIntent.putExtra("SpecDr", specDoctor2);

            backIntent.putExtra("RegId", regId2);
            startActivity(backIntent);
            // finish removes this screen, so Back from the case sheet does not return here.
            finish();
    }
}
