/*
 * Takes a searched mobile number and the session values from the launching intent, loads the
 * service base URL and hospital id from the stored configuration, shows a spinner and starts
 * PatientSearchByMobileTask on a GetPatientByMobileNo query built from them. The footer buttons
 * either reopen the doctor home or info screen with the session extras or move the highlight tint
 * between the search and notification icons, and the back key returns to Doctors_SearchPatients.
 * The static helpers take the activity as a parameter, so code outside it can turn a response
 * stream into text with readStream and open the outpatient or inpatient menu once the activity's
 * patient fields are set.
 */
package com.zenrira;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import data.config.ConfigLoader;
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
 * Lists the patients found for a searched mobile number, with the
 * footer's home, search, notification and info buttons.
*/
public class Doctors_SearchbyMobilePatientListingActivity extends Activity {

    /**
     * Created in onCreate with this activity as its context.
     */
    ActivityHelper sessionHelper;
    String pendingRequest = "";
    StringPair taskHelper = null;
    public TextView questionText;
    public ImageView headerImage;
    View footerView;
    public ImageButton homeButton;
    public ImageView logoImage;
    public ImageButton searchButton;
    public ImageButton notificationButton;
    public ImageButton infoButton;
    /**
     * Base URL from the last stored ApiConfig entry; the query path is appended to it directly, so
     * it has to end with whatever separator the service expects.
     */
    public String serviceUrl;
    /**
     * Hospital id from the same config entry; here it only chooses the header image, because the
     * query sends a fixed location of 1.
     */
    public String locationId;
    PatientSearchAdapter2 loader;
    /**
     * Raw list with no element type, so anything read from it comes back as an unchecked Object.
     */
    List patients = new ArrayList();
    ListView patientListView;
    /**
     * Built and shown in onCreate just before the search request starts.
     */
    public app.progress.SpinnerDialog progressDialog;


    /**
     * onCreate fills the session values employeeId, firstName, doctorId, userId, appUserId,
     * mobile, asterId and searchMobile from the intent. openOpPatientMenu and openIpPatientMenu
     * read the patient values patientName, age, gender, uhid, bedNo, encNo, encId and regId, which
     * stay null until something assigns them.
     */
    String mobile, employeeId,searchMobile,firstName,appUserId, userId,uhid,patientName,age,gender,bedNo,patientPhone,hospitalLocationID,admissionDate,ward,asterId,doctorId,encId,encNo,regId,bloodGroup;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobileirst_searchpatientlisting);

        Log.d ("Test_Searchpatient","0");

        // getExtras returns null when the intent has no extras at all, so this screen must be
        // started with them; a single missing key only leaves its field null.
        Bundle extras = this.getIntent().getExtras();
        sessionHelper = new ActivityHelper(Doctors_SearchbyMobilePatientListingActivity.this);
        employeeId = extras.getString("Employee_ID");
        firstName = extras.getString("FirstName");
        doctorId = extras.getString("DoctorID");
        userId = extras.getString("UserID");
        appUserId = extras.getString("AppUserID");
        mobile = extras.getString("Mobile");
        asterId = extras.getString("Asterid");
        // The number being searched for, which becomes the MobileNo query parameter; mobile, by
        // contrast, is only forwarded to other screens.
        searchMobile=extras.getString("Searchmobile");

        patientListView = (ListView) findViewById(R.id.lv_patientsvisitlist);
        // Each pass of the loop overwrites serviceUrl and locationId, so with two stored entries
        // the second entry's URL and hospital id are used.
        ArrayList<ApiConfig> config = ConfigLoader.loadAll(Doctors_SearchbyMobilePatientListingActivity.this);
        if (config.size() != 0) {
            for (int i = 0; i < config.size(); i++) {
                config.get(i).getBaseUrl();
                serviceUrl = config.get(i).getBaseUrl();
                locationId = config.get(i).getHospitalId();

            }
        }
        // Initialising Header Controls
        View headerView = this.findViewById(R.id.hp2);
        footerView = this.findViewById(R.id.fp2);
        homeButton = (ImageButton) footerView.findViewById(R.id.home);
        searchButton = (ImageButton) footerView.findViewById(R.id.search);
        notificationButton = (ImageButton) footerView.findViewById(R.id.notification);
        infoButton = (ImageButton) footerView.findViewById(R.id.info);

        // The home icon starts out tinted. DrawableCompat.wrap can return a different drawable
        // object, and the tint is applied to that returned object.
        Drawable drawable = homeButton.getBackground();
        drawable = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable);
        androidx.core.graphics.drawable.DrawableCompat.setTint(drawable, Color.parseColor("#000000"));


        // backText and questionText refer to the same questiontext view, which is hidden on this
        // screen.
        TextView backText = (TextView) headerView.findViewById(R.id.questiontext);
        questionText = (TextView) headerView.findViewById(R.id.questiontext);
        backText.setVisibility(View.GONE);
        TextView headerText = (TextView) headerView.findViewById(R.id.htext);
        headerText.setText("Home >> Search Patient >> Patient List");
        headerImage = (ImageView) headerView.findViewById(R.id.header);
        // Chooses the header banner from the configured hospital id; an id with no matching branch
        // keeps the image set in the layout.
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

        // UnsupportedEncodingException from URLEncoder is the only checked exception caught. UTF-8
        // is a charset every Java platform must support, so the handler only logs.
        try {
            app.progress.SpinnerBuilder builder = new app.progress.SpinnerBuilder(this);

            builder.setDirection(100);
            builder.setTrackColor(getResources().getColor(R.color.background_color));
            builder.setStartColor(Color.parseColor("#134D92"));
            builder.setTrackAlpha(0.0f);
            builder.setStrokeWidth(15);
            builder.setEndColor(getResources().getColor(R.color.background_color));

            this.progressDialog = builder.build();
            this.progressDialog.show();
            // The number is URL-encoded so that plus signs and spaces survive the query string:
            // for searchMobile "+91 98" the parameter reads MobileNo=%2B91+98.
            Log.d("URL", serviceUrl + "GetPatientByMobileNo?MobileNo=" + URLEncoder.encode(searchMobile, "UTF-8") + "&HospitalLocationid=" + URLEncoder.encode("1", "UTF-8"));
            // Rebuilds the same URL as the log line and hands it to PatientSearchByMobileTask,
            // which is given this activity.
            new PatientSearchByMobileTask(this).execute(serviceUrl + "GetPatientByMobileNo?MobileNo=" + URLEncoder.encode(searchMobile, "UTF-8") + "&HospitalLocationid=" + URLEncoder.encode("1", "UTF-8"));

        } catch (UnsupportedEncodingException ex) {
            Log.d("Exception", String.valueOf(ex));
        }

    }
    /**
     * Handles footer clicks by view id. In Java the order of case labels does not affect matching,
     * so default runs only for an id with no label, even though notification and search are
     * written after it. Home and info leave the screen and return early. Notification and search
     * re-tint the icons and break, so the info icon is then set back to black. The imageview id
     * returns with nothing changed.
     */
    public void footerClick(View view) {
        Intent intent;
        switch (view.getId()) {

            case R.id.home:
                // Each navigation case forwards the six session extras and then finishes this
                // screen, so it is not left on the back stack.
                intent = new Intent(this.getApplicationContext(), FirstActivity_Doctors.class);
                intent.putExtra("FirstName", firstName);
                intent.putExtra("Employee_ID", employeeId);
                intent.putExtra("DoctorID", doctorId);
                intent.putExtra("UserID", userId);
                intent.putExtra("AppUserID", appUserId);
                intent.putExtra("Mobile", mobile);
                startActivity(intent);
                this.finish();

                return;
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

                return;
            case R.id.imageview:
                return;
            default:
                // A view id with no case fails with an exception instead of being ignored.
                throw new RuntimeException("Unknow button ID");

            case R.id.notification:
                // Highlights notification and sets search and home back to black, so one icon
                // holds the highlight at a time.
                Drawable img_back = notificationButton.getBackground();
                img_back = androidx.core.graphics.drawable.DrawableCompat.wrap(img_back);
                androidx.core.graphics.drawable.DrawableCompat.setTint(img_back, Color.parseColor("#134D92"));

                Drawable img_search = searchButton.getBackground();
                img_search = androidx.core.graphics.drawable.DrawableCompat.wrap(img_search);
                androidx.core.graphics.drawable.DrawableCompat.setTint(img_search, Color.parseColor("#000000"));


                Drawable img_back2 = homeButton.getBackground();
                img_back2 = androidx.core.graphics.drawable.DrawableCompat.wrap(img_back2);
                androidx.core.graphics.drawable.DrawableCompat.setTint(img_back2, Color.parseColor("#000000"));

                break;

            case R.id.search:
                // The reverse of the notification case: search takes the highlight and
                // notification and home return to black.
                Drawable img_notification = notificationButton.getBackground();
                img_notification = androidx.core.graphics.drawable.DrawableCompat.wrap(img_notification);
                androidx.core.graphics.drawable.DrawableCompat.setTint(img_notification, Color.parseColor("#000000"));

                Drawable img_s = searchButton.getBackground();
                img_s = androidx.core.graphics.drawable.DrawableCompat.wrap(img_s);
                androidx.core.graphics.drawable.DrawableCompat.setTint(img_s, Color.parseColor("#134D92"));


                Drawable img_h = homeButton.getBackground();
                img_h = androidx.core.graphics.drawable.DrawableCompat.wrap(img_h);
                androidx.core.graphics.drawable.DrawableCompat.setTint(img_h, Color.parseColor("#000000"));

                break;
        }
        // Runs only after the notification or search case breaks; home, info and imageview return
        // before reaching it.
        Drawable img_info = infoButton.getBackground();
        img_info = androidx.core.graphics.drawable.DrawableCompat.wrap(img_info);
        androidx.core.graphics.drawable.DrawableCompat.setTint(img_info, Color.parseColor("#000000"));
    }


    @Override
    public void onBackPressed() {
        // Back always opens Doctors_SearchPatients with the session extras, whatever screen lies
        // below, and finishes this one.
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
    static String readStream(Doctors_SearchbyMobilePatientListingActivity activity, InputStream is) {
        // readLine drops each line terminator, so a body of "ab", newline, "cd" comes back as
        // "abcd".
        BufferedReader bufferedReader = null;
        StringBuffer stringBuffer = new StringBuffer();
        try {
            // Without a named charset, InputStreamReader decodes with the platform default.
            bufferedReader = new BufferedReader(new InputStreamReader(is));
            String str = null;
            while ((str = bufferedReader.readLine()) != null) {
                stringBuffer.append(str);
            }
        } catch (IOException e) {
            // A read error is printed and the text read up to that point is returned, so the
            // caller gets a possibly partial string rather than an exception.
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
     * Opens the outpatient patient menu with the session extras and the patient fields as they are
     * on the activity at call time, so those fields must be assigned first; any that are still
     * unset are sent as null. The activity finishes afterwards.
     */
    static void openOpPatientMenu(Doctors_SearchbyMobilePatientListingActivity activity)
    {
        Intent intent = new Intent(activity.getApplicationContext(), Doctors_Uhid_OP_PatientMenuActivity.class);
        intent.putExtra("Employee_ID",activity.employeeId);
        intent.putExtra("FirstName", activity.firstName);
        intent.putExtra("DoctorID",   activity.doctorId);
        intent.putExtra("UserID",activity.userId);
        intent.putExtra("AppUserID", activity.appUserId);
        intent.putExtra("Mobile", activity.mobile);
        intent.putExtra("Patient_Name",activity.patientName);
        intent.putExtra("Age",activity.age);
        intent.putExtra("Gender",activity.gender);
        intent.putExtra("Uhid",activity.uhid);
        intent.putExtra("Bed_No",activity.bedNo);
        intent.putExtra("EncNo",activity.encNo);
        intent.putExtra("EncId",activity.encId);
        intent.putExtra("RegId", activity.regId);

        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Sends the same extras as openOpPatientMenu, but to the inpatient menu; the two methods
     * differ only in the target activity.
     */
    static void openIpPatientMenu(Doctors_SearchbyMobilePatientListingActivity activity)
    {
        Intent intent = new Intent(activity.getApplicationContext(), Doctors_Uhid_IP_PatientMenuActivity.class);
        intent.putExtra("Employee_ID",activity.employeeId);
        intent.putExtra("FirstName", activity.firstName);
        intent.putExtra("DoctorID",   activity.doctorId);
        intent.putExtra("UserID",activity.userId);
        intent.putExtra("AppUserID", activity.appUserId);
        intent.putExtra("Mobile", activity.mobile);
        intent.putExtra("Patient_Name",activity.patientName);
        intent.putExtra("Age",activity.age);
        intent.putExtra("Gender",activity.gender);
        intent.putExtra("Uhid",activity.uhid);
        intent.putExtra("Bed_No",activity.bedNo);
        intent.putExtra("EncNo",activity.encNo);
        intent.putExtra("EncId",activity.encId);
        intent.putExtra("RegId", activity.regId);

        activity.startActivity(intent);
        activity.finish();
    }


}
