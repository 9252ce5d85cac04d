/*
 * Shows the history screen for one inpatient encounter. onCreate reads the patient and user
 * details from the launching intent's extras and fills the patient banner. It then takes the base
 * URL and hospital id from the stored API configuration, picks a header image by that id, and
 * starts PatientHistoryTask3 with the PatientHistory URL for the encounter. readStream and
 * showEmptyHistoryDialog are static helpers that take the activity as a parameter, and the dialog
 * and its buttons sit in static fields, so every instance shares one dialog slot. onCreate must
 * run before footerClick, because the footer button fields are assigned there.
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

public class IP_PatientHistoryActivity extends Activity
{
    /**
     * Static, so the buttons of the most recently built empty-history dialog are held for the
     * whole process rather than per activity.
     */
    static Button okButton;
    static Button cancelButton;
    /**
     * Copied from the launching intent's extras in onCreate; onBackPressed forwards every one of
     * them except genderText, which is derived from gender.
     */
    String genderText , patientName, age, gender, uhid, bedNo, employeeId, firstName, doctorId, userId, encNo, encId,appUserId,mobile,specDr,regId;
    TextView patientNameView, uhidView, bedNoOrMobileView, doctorNameView, ageOrSexView, messageView;
    /**
     * Filled from the stored API configuration; baseUrl prefixes the history request and
     * branchCode selects the header image.
     */
    public String baseUrl, branchCode;
    public ImageButton homeButton;
    public ImageButton searchButton;
    public ImageButton notificationButton;
    public ImageButton infoButton;
    ImageView headerImage;
    ActivityHelper activityHelper;
    public static Dialog dialog;
    JSONObject jsonObject = null;
    JSONArray jsonArray = null;
    List historyList=new ArrayList();
    /**
     * Static and created in onCreate without being added to the layout.
     */
    public static TextView hiddenTextView;
    String  pendingRequest = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_history);

        //Receiving patient details form the previous Activity
        Bundle extras = getIntent().getExtras();

        // The activity must be started with extras; getExtras returns null otherwise, and every
        // read in this block would throw.
        employeeId = extras.getString("Employee_ID");
        firstName = extras.getString("FirstName");
        doctorId = extras.getString("DoctorID");
        userId = extras.getString("UserID");

        activityHelper = new ActivityHelper(this);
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

        //creating a UI components
        //Initializing the UI components
        patientNameView = (TextView) findViewById(R.id.patientname);
        uhidView = (TextView) findViewById(R.id.uhid);

        bedNoOrMobileView = (TextView) findViewById(R.id.bednoormobileno);

        doctorNameView = (TextView) findViewById(R.id.DrName);

        // Builds a bold "Dr." prefix followed by specDr for Html.fromHtml; a null specDr is
        // appended by StringBuilder as the text "null".
        String fullText1 = "<b> Dr.  </b>";

        StringBuilder sb3 = new StringBuilder(fullText1);
        sb3.append(specDr);
        String fullText3 = sb3.toString();
        doctorNameView.setText(Html.fromHtml(fullText3));

        //Condition for checking the gender of the patient
        if (gender.equals("M")) {
            // Only the exact value "M" gives Male; any other value, such as "F" or "m", is shown
            // as Female, and a null gender throws on the equals call.
            genderText="Male";
        } else {
            genderText="Female";
        }

        //Setting the text for the UI components
        patientNameView.setText(patientName);
        ageOrSexView = (TextView) findViewById(R.id.ageorsex);
        // The builder holds the age and a slash, so age "45" gives "45/", and genderText is passed
        // separately to ViewUtils along with the target view.
        ViewUtils.appendAndSetText(new StringBuilder().append(age).append("/"), genderText, ageOrSexView);
        bedNoOrMobileView.setText(bedNo);
        uhidView.setText(uhid);

        hiddenTextView = new TextView(this);

        // Each pass overwrites baseUrl and branchCode, so the last configuration entry wins; with
        // an empty list both stay null and the branchCode.equals chain below throws.
        final ArrayList<ApiConfig> arrayList = ConfigLoader.loadAll(this);
        if (arrayList.size() != 0) {
            for (int i = 0; i < arrayList.size(); i++) {
                arrayList.get(i).getHospitalName();
                baseUrl = arrayList.get(i).getBaseUrl();
                branchCode = arrayList.get(i).getHospitalId();
            }
        }

//         ** Body Starts**
        // Inflating headears
        View headerCirculerLayout = findViewById(R.id.hp2);
        View footerCirculerLayout = findViewById(R.id.fp2);
        homeButton = (ImageButton) footerCirculerLayout.findViewById(R.id.home);
        searchButton = (ImageButton) footerCirculerLayout.findViewById(R.id.search);
        notificationButton = (ImageButton) footerCirculerLayout.findViewById(R.id.notification);
        infoButton = (ImageButton) footerCirculerLayout.findViewById(R.id.info);

        //----------------------------------set headers-------------

        Drawable myDrawable = homeButton.getBackground();
        Drawable myWrappedDrawable = DrawableCompat.wrap(myDrawable);

        // Breadcrumb shown in the header, placed on the title view that tintAndFindView returns.
        String fullText = "Home >> IP Mgmt. >> Case Sheet >> Patient History";
        // tints the home button black and looks up the header title
        TextView htext = (TextView) ViewUtils.tintAndFindView("#000000", myWrappedDrawable, headerCirculerLayout, R.id.htext);
        htext.setText(fullText);

        headerImage=(ImageView)headerCirculerLayout.findViewById(R.id.header);
        // The header image is chosen by comparing branchCode with fixed id strings in order, and
        // the first match wins; an id not listed leaves whatever image the layout already shows.
        if (branchCode.equals("3")) {
            headerImage.setImageResource(R.mipmap.header_kochi);
        }else if(branchCode.equals("4")){
            headerImage.setImageResource(R.mipmap.header_kottakkal);
        }else if(branchCode.equals("8")) {
            headerImage.setImageResource(R.mipmap.header_kannur);
        }else if(branchCode.equals("5")) {
            headerImage.setImageResource(R.mipmap.header_calicut);
        }else if(branchCode.equals("24")) {
            headerImage.setImageResource(R.mipmap.header_rv);
        }
        else if(branchCode.equals("11")) {
            headerImage.setImageResource(R.mipmap.header_prime);
        }else if(branchCode.equals("12")) {
            headerImage.setImageResource(R.mipmap.header_mother);
        } else if(branchCode.equals("2")) {
            headerImage.setImageResource(R.mipmap.header_adar);
        }
        else if(branchCode.equals("9")) {
            headerImage.setImageResource(R.mipmap.header_white);
        }
        else if(branchCode.equals("3")) {
            headerImage.setImageResource(R.mipmap.header_uat);
        }
        else if(branchCode.equals("7")) {
            headerImage.setImageResource(R.mipmap.header_cmi);
        }
        // Body ends

        String api;
        try {
            Log.d("DoctorID", doctorId);
            // The encounter id is URL-encoded so spaces or ampersands cannot break the query
            // string; for example, encId "12 3" is sent as EncId=12+3 after baseUrl.
            api = baseUrl+"PatientHistory?EncId=" + URLEncoder.encode(encId, "UTF-8");
            // Starting the request is the last step of onCreate, after the banner and header are
            // filled.
            new PatientHistoryTask3(IP_PatientHistoryActivity.this).execute(api);
        } catch (UnsupportedEncodingException e) {
            Log.d("Test", "2");
            e.printStackTrace();
        }
    }

    /**
     * Reads the stream line by line and joins the lines with no separator, so "a\nb" becomes "ab".
     * The reader uses the platform default charset. It is closed in finally, which also closes the
     * underlying stream, even after a read error. In that case whatever was read before the error
     * is still handed to ViewUtils.bufferToString.
     */
    static String readStream(IP_PatientHistoryActivity context, InputStream inputStream) {
        StringBuffer buffer = new StringBuffer();
        BufferedReader stream = null;

        try {
            String line = "";
            stream = new BufferedReader(new InputStreamReader(inputStream));

            while ((line = stream.readLine()) != null) {
                buffer.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ViewUtils.bufferToString(buffer, "Response");
    }
    /**
     * Builds a title-less dialog that back presses cannot dismiss, shows the fixed message and
     * hides the cancel button. That leaves OK, wired to CaseSheetOpenListener with this activity,
     * as the only visible control. Each call replaces the static dialog and button fields and sets
     * messageView on the passed activity.
     */
    static void showEmptyHistoryDialog(IP_PatientHistoryActivity context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewUtils.setWindowBackground(0, dialog.getWindow());
        dialog.setContentView(R.layout.exitapp_fragment);
        dialog.setCancelable(false);
        cancelButton = (Button) dialog.findViewById(R.id.cancel);
        context.messageView = (TextView) dialog.findViewById(R.id.txtcontentd);
        context.messageView.setText("Patient history is not yet entered");
        cancelButton.setVisibility(View.GONE);
        okButton = (Button) dialog.findViewById(R.id.ok);
        okButton.setText("OK");
        okButton.setOnClickListener(new CaseSheetOpenListener(context));
        dialog.show();
    }
    /**
     * Home and info each start a new screen and finish this one. Search and notification retint
     * the footer and then fall through to reset info. For example, tapping search leaves home and
     * notification black, search #134D92, and info black.
     */
    public void footerClick(View v) {
        //Fetching the button ID's and setting color fot it
        Drawable myDrawable;
        int id = v.getId();
        Drawable myWrappedDrawable;
        switch (id) {
            case R.id.home:
                //Sending Data From Activity to Activity using intents
                Intent i = new Intent(getApplicationContext(), FirstActivity_Doctors.class);
                // Only the six identity values go to the home screen; the patient and encounter
                // details are not passed on.
                i.putExtra("FirstName",firstName);
                i.putExtra("Employee_ID",employeeId);
                i.putExtra("DoctorID",doctorId);
                i.putExtra("UserID",userId);
                i.putExtra("AppUserID", appUserId);
                i.putExtra("Mobile",mobile);
                startActivity(i);
                finish();
                return;
            // Taps on this id are ignored and leave all tints as they are.
            case R.id.imageview:
                return;
            case R.id.search:
                //highlighting the search button
                myDrawable = homeButton.getBackground();
                myWrappedDrawable = DrawableCompat.wrap(myDrawable);
                DrawableCompat.setTint(myWrappedDrawable, Color
                        .parseColor("#000000"));

                myDrawable = searchButton.getBackground();
                myWrappedDrawable = DrawableCompat.wrap(myDrawable);
                DrawableCompat.setTint(myWrappedDrawable, Color
                        .parseColor("#134D92"));

                myDrawable = notificationButton.getBackground();
                myWrappedDrawable = DrawableCompat.wrap(myDrawable);
                DrawableCompat.setTint(myWrappedDrawable, Color
                        .parseColor("#000000"));
                break;
            case R.id.notification:
                //highlighting the notification button
                myDrawable = homeButton.getBackground();
                myWrappedDrawable = DrawableCompat.wrap(myDrawable);
                DrawableCompat.setTint(myWrappedDrawable, Color
                        .parseColor("#000000"));

                myDrawable = searchButton.getBackground();
                myWrappedDrawable = DrawableCompat.wrap(myDrawable);
                DrawableCompat.setTint(myWrappedDrawable, Color
                        .parseColor("#000000"));

                myDrawable = notificationButton.getBackground();
                myWrappedDrawable = DrawableCompat.wrap(myDrawable);
                DrawableCompat.setTint(myWrappedDrawable, Color
                        .parseColor("#134D92"));
                break;
            case R.id.info:
                Intent i1 = new Intent(getApplicationContext(), InfoActivity.class);
                i1.putExtra("FirstName",firstName);
                i1.putExtra("Employee_ID",employeeId);
                i1.putExtra("DoctorID",doctorId);
                i1.putExtra("UserID",userId);
                i1.putExtra("AppUserID", appUserId);
                i1.putExtra("Mobile",mobile);
                startActivity(i1);
                finish();
                return;
            default:
                // Any view id other than the five cases throws, so a new footer button wired to
                // footerClick needs its own case here.
                throw new RuntimeException(
                        "Unknow button ID");
        }
        // Reached only after the search or notification case, so exactly one of those two keeps
        // the #134D92 highlight.
        myDrawable = infoButton.getBackground();
        myWrappedDrawable = DrawableCompat.wrap(myDrawable);
        DrawableCompat.setTint(myWrappedDrawable, Color
                .parseColor("#000000"));
    }

    //Overriding onBackPressed() method and calling IP_CaseSheetActivity on back press
    @Override
    public void onBackPressed() {
        //Sending Data From Activity to Activity using intents

        Intent i = new Intent(getApplicationContext(), IP_CaseSheetActivity.class);
        // Sends back all fifteen values this screen read in onCreate, under the same keys.
        i.putExtra("Patient_Name", patientName);
        i.putExtra("Age", age);
        i.putExtra("Gender", gender);
        i.putExtra("Uhid", uhid);
        i.putExtra("Bed_No", bedNo);
        i.putExtra("Employee_ID", employeeId);
        i.putExtra("FirstName", firstName);
        i.putExtra("DoctorID", doctorId);
        i.putExtra("UserID", userId);
        i.putExtra("EncNo", encNo);
        i.putExtra("EncId", encId);
        i.putExtra("AppUserID",appUserId);
        i.putExtra("Mobile", mobile);
        i.putExtra("SpecDr", specDr);
        i.putExtra("RegId", regId);
        startActivity(i);
        // Called after startActivity so this screen is removed instead of staying under the case
        // sheet on the back stack.
        finish();

    }
}
