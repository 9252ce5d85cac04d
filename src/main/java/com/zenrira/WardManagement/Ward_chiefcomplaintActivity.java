/*
 * Shows a ward patient's chief complaints screen. onCreate reads the patient and doctor details
 * from the launching intent's extras and fills the header labels. It then takes the base URL and
 * hospital id from ConfigLoader, picks a header banner for that hospital and starts
 * ChiefComplaintLoadTask with the encounter's ChiefComplaint URL. footerClick and onBackPressed
 * leave the screen by starting another activity with the same identity extras and finishing this
 * one. readResponse and showEmptyDialog are static helpers that take the activity as an argument.
 */
package com.zenrira.WardManagement;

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

import com.zenrira.FirstActivity_Doctors;
import com.zenrira.InfoActivity;
import com.zenrira.R;
import com.zenrira.helper.ActivityHelper;
import com.zenrira.model.ApiConfig;

import data.config.ConfigLoader;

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

public class Ward_chiefcomplaintActivity extends Activity {
    ActivityHelper dbHelper;

    String doctorId, firstName,specDr,pendingRequest="",userId,employeeId,mobile,regId;
    public String hospitalId;
    TextView doctorNameView,dialogMessageView,patientNameView,uhidView,bedNoView,ageOrSexView;

    /**
     * Static, so the dialog and its two buttons below belong to the class rather than to one
     * screen; each showEmptyDialog call replaces whatever was stored before.
     */
    public static Dialog dialog;
    static Button cancelButton, okButton;
    String patientName, age, gender, uhid, bedNo, sex;
    List items = new ArrayList();
    public String baseUrl;

    JSONObject jsonObject = null;
    JSONArray jsonArray = null;

    public ImageButton homeButton, searchButton, notificationButton, infoButton;
    ImageView header;

    String encId, encNo, appUserId;

    /**
     * Every extra read below must be present in the launching intent, because gender, specDr,
     * encId and doctorId are dereferenced or passed to calls later in this method.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chief_complaints);

        Bundle saved = getIntent().getExtras();
        dbHelper = new ActivityHelper(this);

        employeeId = saved.getString("Employee_ID");
        firstName = saved.getString("FirstName");
        doctorId = saved.getString("DoctorID");
        userId =saved.getString("UserID");
        patientName = saved.getString("Patient_Name");
        age = saved.getString("Age");
        gender = saved.getString("Gender");
        uhid = saved.getString("Uhid");
        bedNo = saved.getString("Bed_No");
        encNo = saved.getString("EncNo");
        encId = saved.getString("EncId");
        appUserId = saved.getString("AppUserID");
        mobile = saved.getString("Mobile");
        specDr= saved.getString("SpecDr");
        regId=saved.getString("RegId");

        patientNameView= findViewById(R.id.patientname);
        uhidView= findViewById(R.id.uhid);
        bedNoView= findViewById(R.id.bednoormobileno);
        doctorNameView= findViewById(R.id.DrName);
        // The bold "Dr." prefix is written as HTML and rendered through Html.fromHtml, so specDr
        // follows it as plain text in the same TextView.
        String character = "<b> Dr.  </b>" ;
        StringBuilder stringBuilder=new StringBuilder();
        stringBuilder.append(character);
        stringBuilder.append(specDr);
        String text = stringBuilder.toString();
        doctorNameView.setText(Html.fromHtml(text));

        // Any gender value other than exactly "M" is shown as Female.
        if (gender.equals("M")) {
            sex = "Male";
        } else {
            sex = "Female";
        }
        patientNameView.setText(patientName);
        ageOrSexView = findViewById(R.id.ageorsex);
        // Joins age and sex with a slash, so age "45" with gender "M" shows "45/Male".
        StringBuilder stringBuilder1=new StringBuilder();
        stringBuilder1.append(age);
        stringBuilder1.append("/");
        stringBuilder1.append(sex);
        String text1 = stringBuilder1.toString();
        ageOrSexView.setText(text1);
        bedNoView.setText(bedNo);
        uhidView.setText(uhid);

        // get API base path and hospital id

        ArrayList arrayList = ConfigLoader.loadAll(this);
        // When several configs are loaded, each pass overwrites baseUrl and hospitalId, so the
        // last entry in the list decides both.
        if (arrayList.size() != 0) {

            for (int i = 0; i < arrayList.size(); i++) {
                ApiConfig apidataModelClass = (ApiConfig) arrayList.get(i);
                apidataModelClass.getHospitalId();
                baseUrl = apidataModelClass.getBaseUrl();
                hospitalId=apidataModelClass.getHospitalId();
            }
        }


        View headerView = findViewById(R.id.hp2);
        View footerView = findViewById(R.id.fp2);

        // The home button's background is tinted black here; footerClick re-tints the footer icons
        // as they are pressed.
        homeButton = (ImageButton) footerView.findViewById(R.id.home);
        Drawable scan_drawable = homeButton.getBackground();
        scan_drawable = DrawableCompat.wrap(scan_drawable);
        DrawableCompat.setTint(scan_drawable,
                Color.parseColor("#000000"));

        searchButton = (ImageButton) footerView.findViewById(R.id.search);
        notificationButton = (ImageButton) footerView.findViewById(R.id.notification);
        infoButton = (ImageButton) footerView.findViewById(R.id.info);
        TextView htext = (TextView)headerView.findViewById(R.id.htext);

        htext.setText("Home >> Ward Mgmt. >> Case Sheet >> Chief Complaints");
         // The banner chosen depends on hospitalId from the config loop above; an id with no
         // matching branch keeps the layout's default image.
         header=(ImageView)headerView.findViewById(R.id.header);
         if(hospitalId.equals("3")){
            header.setImageResource(R.mipmap.header_kochi);
        }
         else if (hospitalId.equals("4")){
             header.setImageResource(R.mipmap.header_kottakkal);
        }
         else if (hospitalId.equals("8")){
             header.setImageResource(R.mipmap.header_kannur);
        }
         else if (hospitalId.equals("5")){
             header.setImageResource(R.mipmap.header_calicut);
        }
         else if (hospitalId.equals("24")){
             header.setImageResource(R.mipmap.header_rv);
        }
         else if (hospitalId.equals("11")){
             header.setImageResource(R.mipmap.header_prime);
        }
         else if (hospitalId.equals("12")){
             header.setImageResource(R.mipmap.header_mother);
        }
          else if (hospitalId.equals("2")){
             header.setImageResource(R.mipmap.header_adar);
        }
          else if (hospitalId.equals("9")){
             header.setImageResource(R.mipmap.header_white);
        }
          else if (hospitalId.equals("3")){
             header.setImageResource(R.mipmap.header_uat);
        }
          else if (hospitalId.equals("7")){
             header.setImageResource(R.mipmap.header_cmi);
        }
        // URLEncoder encodes the encounter id for the query string before it is appended, so an
        // encId of "12 34" becomes the request "baseUrl + ChiefComplaint?EncId=12+34".
        try {
            Log.d("DoctorID", doctorId);
            String API = URLEncoder.encode(encId, "UTF-8");
            String s = baseUrl+"ChiefComplaint?EncId="+API;
            // The task receives this activity and the URL as a one-element array; the URL is only
            // built when encoding succeeds.
            new ChiefComplaintLoadTask(this).execute(new String[]{s});

        } catch (UnsupportedEncodingException e) {
            Log.d("Test", "2");
            e.printStackTrace();
        }


    }



    /**
     * Footer click handler. Home and info open their screens with the doctor's identity extras and
     * finish this activity, returning before any tinting. Search and notification tint the pressed
     * icon blue and the other two black, then fall through to the code below that tints the info
     * icon black. The imageview case returns with no change, and any other view id throws.
     */
    public void footerClick(View view) {

        int id = view.getId();

        switch (id) {
            case R.id.home:
                // Only the doctor's identity extras are forwarded; the patient and encounter
                // extras are not passed to the home screen.
                Intent intent = new Intent(getApplicationContext(), FirstActivity_Doctors.class);
                intent.putExtra("FirstName", firstName);
                intent.putExtra("Employee_ID", employeeId);
                intent.putExtra("DoctorID", doctorId);
                intent.putExtra("UserID", userId);
                intent.putExtra("AppUserID",appUserId);
                intent.putExtra("Mobile",mobile);
                startActivity(intent);
                finish();
                return;

            case R.id.search:

                Drawable scan_drawable = homeButton.getBackground();
                scan_drawable = DrawableCompat.wrap(scan_drawable);
                DrawableCompat.setTint(scan_drawable, Color.parseColor("#000000"));
                Drawable search_drawable = searchButton.getBackground();
                search_drawable = DrawableCompat.wrap(search_drawable);
                DrawableCompat.setTint(search_drawable, Color.parseColor("#134D92"));
                Drawable notification_drawable = notificationButton.getBackground();
                notification_drawable = DrawableCompat.wrap(notification_drawable);
                DrawableCompat.setTint(notification_drawable, Color.parseColor("#000000"));
                break;

            case R.id.imageview:
                return;

            case R.id.notification:

                 scan_drawable = homeButton.getBackground();
                scan_drawable = DrawableCompat.wrap(scan_drawable);
                DrawableCompat.setTint(scan_drawable, Color.parseColor("#000000"));
                 search_drawable = searchButton.getBackground();
                search_drawable = DrawableCompat.wrap(search_drawable);
                DrawableCompat.setTint(search_drawable, Color.parseColor("#000000"));
                notification_drawable = notificationButton.getBackground();
                notification_drawable = DrawableCompat.wrap(notification_drawable);
                DrawableCompat.setTint(notification_drawable, Color.parseColor("#134D92"));
                break;

            case R.id.info:
                Intent intent_info = new Intent(getApplicationContext(), InfoActivity.class);
                intent_info.putExtra("FirstName", firstName);
                intent_info.putExtra("Employee_ID", employeeId);
                intent_info.putExtra("DoctorID", doctorId);
                intent_info.putExtra("UserID", userId);
                intent_info.putExtra("AppUserID",appUserId);
                intent_info.putExtra("Mobile",mobile);
                startActivity(intent_info);
                finish();
                return;
            // Guards against this handler being wired to an unexpected view in the layout.
            default:
                throw new RuntimeException("Unknow button ID");
        }

        // Reached only by the search and notification cases, since all other cases return or
        // throw.
        Drawable info_drawable = infoButton.getBackground();
        info_drawable = DrawableCompat.wrap(info_drawable);
        DrawableCompat.setTint(info_drawable,
                Color.parseColor("#000000"));
    }

    /**
     * Reads the stream line by line and concatenates the lines with no separators, so a two-line
     * body "ab" and "cd" becomes "abcd". On an IOException the text read so far is still returned,
     * and the reader is closed in the finally block whether or not reading succeeded.
     */
    static String readResponse(Ward_chiefcomplaintActivity ward_chiefcomplaintActivity, InputStream inputStream) {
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
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        String result = response.toString();
        Log.d("Response", result);
        return result;
    }

    /**
     * Back goes to Ward_CaseSheetActivity rather than popping the stack. Every patient, encounter
     * and doctor extra is passed back so the case sheet can rebuild its view, and a left-to-right
     * slide animation runs before this activity finishes.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(getApplicationContext(), Ward_CaseSheetActivity.class);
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
        intent.putExtra("AppUserID",appUserId);
        intent.putExtra("Mobile",mobile);
        intent.putExtra("SpecDr",specDr);
        intent.putExtra("RegId",regId);
        startActivity(intent);
        overridePendingTransition(R.anim.slid_from_left, R.anim.slid_to_right);
        this.finish();

    }

    /**
     * Builds and shows the notice that no chief complaint has been entered yet. The dialog has no
     * title and a transparent window background, and it cannot be dismissed with back or an
     * outside touch. Only the OK button remains visible to close it.
     */
    static void showEmptyDialog(Ward_chiefcomplaintActivity ward_chiefcomplaintActivity) {

        Ward_chiefcomplaintActivity.dialog = new Dialog(ward_chiefcomplaintActivity);
        Ward_chiefcomplaintActivity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A ColorDrawable of 0 is fully transparent, so only the layout's own shape is drawn.
        Ward_chiefcomplaintActivity.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        Ward_chiefcomplaintActivity.dialog.setContentView(R.layout.exitapp_fragment);
        Ward_chiefcomplaintActivity.dialog.setCancelable(false);

        Ward_chiefcomplaintActivity.cancelButton = (Button) Ward_chiefcomplaintActivity.dialog.findViewById(R.id.cancel);
        // The message view is stored on the passed activity instance, while the dialog and buttons
        // are stored in the static fields.
        ward_chiefcomplaintActivity.dialogMessageView = (TextView) Ward_chiefcomplaintActivity.dialog.findViewById(R.id.txtcontentd);
        ward_chiefcomplaintActivity.dialogMessageView.setText("Chief complaint notes are not yet entered");

        Ward_chiefcomplaintActivity.cancelButton.setVisibility(View.GONE);

        Ward_chiefcomplaintActivity.okButton = (Button) Ward_chiefcomplaintActivity.dialog.findViewById(R.id.ok);
        Ward_chiefcomplaintActivity.okButton.setText("OK");

        // Clicks on OK are handled by CaseSheetClickListener4, which is given this activity.
        Ward_chiefcomplaintActivity.okButton.setOnClickListener(new CaseSheetClickListener4(ward_chiefcomplaintActivity));

        Ward_chiefcomplaintActivity.dialog.show();
    }

}
