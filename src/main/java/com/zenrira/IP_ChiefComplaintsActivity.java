/*
 * Shows an inpatient's chief complaints screen and starts the request that loads them for the
 * current encounter. onCreate copies patient, doctor and encounter values from the launch intent
 * into fields, fills the patient banner, picks the server base URL and header image from the
 * stored ApiConfig list, and then runs ChiefComplaintsLoadTask with this activity. That task,
 * showNotesDialog and readStream work through the activity instance passed to them and through the
 * static dialog and button fields. onBackPressed and the footer home and info buttons hand the
 * same values on to the next screen.
 */
package com.zenrira;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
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

public class IP_ChiefComplaintsActivity extends Activity {
/**
 * Filled only in onCreate from the launch intent's extras; onBackPressed and footerClick read them
 * back under the same keys, so a key renamed in one place must be renamed in all three.
 */
String employeeId,firstName,doctorId,userId,sex,encNo,encId;
    String pendingRequest="";
    String patientName,age,gender,uhid,bedNo,appUserId,mobile,specDr,regId;

    JSONObject jsonObject = null;
    JSONArray jsonArray = null;
    /**
     * Both come from the last entry of the loaded ApiConfig list: baseUrl prefixes the chief
     * complaint request and locationId picks the header image.
     */
    public String baseUrl,locationId;
    ActivityHelper helper;
    TextView patientNameView,uhidView,bedNoOrMobileView,messageView,doctorNameView,ageOrSexView;
    /**
     * Static, so one dialog and one pair of buttons are shared by every instance of this activity
     * and are replaced each time showNotesDialog runs.
     */
    static Button cancelButton,okButton;
    public static Dialog dialog;

    List items=new ArrayList();
    public ImageButton homeButton,searchButton,infoButton,notificationButton;
    ImageView headerImage;

    @Override
    public void onBackPressed() {
        // Returns to the case sheet with the full patient and encounter extras it needs, then
        // finishes so this screen is removed from the back stack rather than left under the case
        // sheet.
        Intent i = new Intent(getApplicationContext(), IP_CaseSheetActivity.class);
        i.putExtra("Patient_Name", patientName);
        i.putExtra("Age", age);
        i.putExtra("Gender", gender);
        i.putExtra("Uhid", uhid);
        i.putExtra("Bed_No", bedNo);
        i.putExtra("Employee_ID", employeeId);
        i.putExtra("FirstName", firstName);
        i.putExtra("DoctorID", doctorId);
        i.putExtra("UserID", userId);
        i.putExtra("EncNo",encNo);
        i.putExtra("EncId", encId);
        i.putExtra("AppUserID",appUserId);
        i.putExtra("Mobile",mobile);
        i.putExtra("SpecDr", specDr);
        i.putExtra("RegId",regId);
        startActivity(i);
        overridePendingTransition(R.anim.slid_from_left, R.anim.slid_to_right);
        finish();
    }

    /**
     * Footer click handler: search and notification only re-tint the four footer button
     * backgrounds so that the tapped one is #134D92 and the rest black, while home and info open a
     * new screen with only the user's identity extras and finish this one.
     */
    public void footerClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.search:

                DrawableCompat.setTint(DrawableCompat.wrap
                        (homeButton.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap
                        (searchButton.getBackground()), Color.parseColor("#134D92"));
                DrawableCompat.setTint(DrawableCompat.wrap
                        (notificationButton.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap
                        (infoButton.getBackground()), Color.parseColor("#000000"));
                break;
            case R.id.notification:

                DrawableCompat.setTint(DrawableCompat.wrap
                        (homeButton.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap
                        (searchButton.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap
                        (notificationButton.getBackground()), Color.parseColor("#134D92"));
                DrawableCompat.setTint(DrawableCompat.wrap
                        (infoButton.getBackground()), Color.parseColor("#000000"));
                break;
            case R.id.home:
                // Patient extras are not passed here because the doctors' start screen is given
                // only the signed-in user's values.
                intent = new Intent(getApplicationContext(), FirstActivity_Doctors.class);
                intent.putExtra("FirstName", firstName);
                intent.putExtra("Employee_ID", employeeId);
                intent.putExtra("DoctorID", doctorId);
                intent.putExtra("UserID", userId);
                intent.putExtra("AppUserID",appUserId);
                intent.putExtra("Mobile",mobile);
                startActivity(intent);
                finish();
                break;
            case R.id.info:
                intent = new Intent(getApplicationContext(), InfoActivity.class);
                intent.putExtra("FirstName", firstName);
                intent.putExtra("Employee_ID", employeeId);
                intent.putExtra("DoctorID", doctorId);
                intent.putExtra("UserID", userId);
                intent.putExtra("AppUserID",appUserId);
                intent.putExtra("Mobile",mobile);
                startActivity(intent);
                finish();
                break;

            case R.id.imageview:
                break;
            default:
                // Any view routed to this handler must have one of the ids above; any other id
                // throws and ends the activity.
                throw new RuntimeException("Unknow button ID");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chief_complaints);
        Intent i = getIntent();
        // The launch intent must carry extras, and Gender, EncId and DoctorID are used below
        // without null checks, so callers must always supply them.
        Bundle bundle = i.getExtras();
        helper=new ActivityHelper(this);
        employeeId = bundle.getString("Employee_ID");
        firstName = bundle.getString("FirstName");
        doctorId = bundle.getString("DoctorID");
        userId = bundle.getString("UserID");
        patientName=bundle.getString("Patient_Name");
        age=bundle.getString("Age");
        gender=bundle.getString("Gender");
        uhid=bundle.getString("Uhid");
        bedNo=bundle.getString("Bed_No");
        encNo=bundle.getString("EncNo");
        encId=bundle.getString("EncId");
        appUserId=bundle.getString("AppUserID");
        mobile=bundle.getString("Mobile");
        specDr=bundle.getString("SpecDr");
        regId=bundle.getString("RegId");

        patientNameView=findViewById(R.id.patientname);
        uhidView=findViewById(R.id.uhid);
        bedNoOrMobileView=findViewById(R.id.bednoormobileno);
        doctorNameView=findViewById(R.id.DrName);
        TextView tv_label = (TextView) this.findViewById(R.id.DrName);
        // Html.fromHtml collapses the spaces, so specDr "X" renders as a bold "Dr." followed by X.
        final String titleText1 = "<b>"+" Dr."+"  </b>";
        String titleText2 = ViewUtils.newBuilder(titleText1).append(specDr).toString();
        tv_label.setText(Html.fromHtml(titleText2));

        // Only the exact string "M" gives Male; "m", "F" or anything else shows Female.
        if(gender.equals("M")) {
            sex="Male";
        }
        else {
            sex="Female";
        }
        patientNameView.setText(patientName);
        ageOrSexView=findViewById(R.id.ageorsex);
        // The builder holds age and a slash, e.g. "45/", and the sex word is passed alongside it
        // to be added before the text is set.
        ViewUtils.appendAndSetText(new StringBuilder().append(age).append("/"), sex, ageOrSexView);
        bedNoOrMobileView.setText(bedNo);

        uhidView.setText(uhid);
        // When several configs exist, each pass overwrites baseUrl and locationId, so the last
        // entry wins; at least one entry is needed because locationId is dereferenced below.
        ArrayList<ApiConfig> apiconfigs= data.config.ConfigLoader.loadAll(this);
        if (apiconfigs.size()!=0)
        {
            for(int i1=0;i1<apiconfigs.size();i1++)
            {
                ApiConfig ac=apiconfigs.get(i1);
                ac.getHospitalId();
                baseUrl=ac.getBaseUrl();
                locationId=ac.getHospitalId();
            }
        }
        View header = findViewById(R.id.hp2);
        View footer = findViewById(R.id.fp2);
        homeButton = footer.findViewById(R.id.home);
        searchButton = footer.findViewById(R.id.search);
        notificationButton = footer.findViewById(R.id.notification);
        infoButton = footer.findViewById(R.id.info);
        // Finds the header's breadcrumb text view so its fixed navigation path can be set.
        TextView ptext= (TextView) ViewUtils.tintAndFindView("#000000",DrawableCompat.wrap
                (homeButton.getBackground()),header, R.id.htext);
        ptext.setText("Home >> IP Mgmt. >> Case Sheet >> Chief Complaints");

        headerImage = (ImageView) header.findViewById(R.id.header);

        // Selects the header artwork by the configured location id; an id matching none of these
        // branches leaves the layout's own header image in place.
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
        } else if (locationId.equals("11")) {
            headerImage.setImageResource(R.mipmap.header_prime);
        } else if (locationId.equals("12")) {
            headerImage.setImageResource(R.mipmap.header_mother);
        }else if (locationId.equals("2")) {
            headerImage.setImageResource(R.mipmap.header_adar);
        }else if (locationId.equals("9")) {
            headerImage.setImageResource(R.mipmap.header_white);
        }else if (locationId.equals("3")) {
            headerImage.setImageResource(R.mipmap.header_uat);
        }else if (locationId.equals("7")) {
            headerImage.setImageResource(R.mipmap.header_cmi);
        }
        try {

            Log.d("DoctorID",doctorId);
            // encId is URL-encoded so characters such as spaces survive in the query, e.g. "12 3"
            // becomes EncId=12+3. The task is handed this activity so it can act on the screen
            // when the response arrives.
            new ChiefComplaintsLoadTask(this).execute(baseUrl+"ChiefComplaint?EncId="+URLEncoder.encode(encId,"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            Log.d("Test","2");
            e.printStackTrace();
        }

    }
    /**
     * Shows a modal message saying no chief complaint notes are entered yet, with Cancel hidden so
     * OK is the only button. OK is wired to an OpenCaseSheetListener bound to the given activity.
     */
    static void showNotesDialog(final IP_ChiefComplaintsActivity ctx){
        dialog=new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewUtils.setWindowBackground(0, dialog.getWindow());
        dialog.setContentView(R.layout.exitapp_fragment);
        // Not cancelable, so the back key and outside taps do not dismiss it and OK is the only
        // way to close it.
        dialog.setCancelable(false);
        cancelButton=dialog.findViewById(R.id.cancel);
        // messageView belongs to the passed activity, so it points at this dialog's text until the
        // next call replaces it.
        ctx.messageView = (TextView) dialog.findViewById(R.id.txtcontentd);
        ctx.messageView.setText("Chief complaint notes are not yet entered");
        cancelButton.setVisibility(View.GONE);
        okButton=dialog.findViewById(R.id.ok);
        okButton.setText("OK");
        okButton.setOnClickListener(new OpenCaseSheetListener(ctx));
        dialog.show();
    }
    /**
     * Reads the whole stream line by line into one buffer and returns it through
     * ViewUtils.bufferToString.
     */
    static String readStream(IP_ChiefComplaintsActivity ctx,InputStream is) {

        BufferedReader bufferedReader = null;

        StringBuffer buffer = new StringBuffer();
        try {

            // readLine strips line endings and nothing is put back, so a body of "ab", newline,
            // "cd" is returned as "abcd".
            bufferedReader = new BufferedReader(new InputStreamReader(is));

            String line;
            while ((line = bufferedReader.readLine()) != null) buffer.append(line);

        } catch (IOException e) {
            // On a read error the exception is only printed and the method goes on to return
            // whatever lines were already read.
            e.printStackTrace();
        } finally {
            // Closing in finally releases the reader and the wrapped stream on both the normal and
            // the error path; a failure to close is only printed.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ViewUtils.bufferToString(buffer, "Response");
    }
}
