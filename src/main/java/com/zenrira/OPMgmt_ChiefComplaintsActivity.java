/*
 * Shows the chief complaints screen for one patient encounter in the outpatient case sheet.
 * onCreate copies patient and user details from the launching intent's extras, fills the patient
 * header, and takes the API base URL and hospital code from the stored configs. It then starts
 * ChiefComplaintsLoadTask2 on the ChiefComplaint endpoint for the encounter. The static helpers
 * readResponse and showNotesDialog take the activity as a parameter: one turns a server stream
 * into a string, the other shows a one-button notice. onCreate must run before footerClick or
 * onBackPressed, because both read the fields it sets.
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

import com.zenrira.model.ApiConfig;
import com.zenrira.helper.ActivityHelper;
import storage.local.RecordStore;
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

public class OPMgmt_ChiefComplaintsActivity extends Activity {
    String pendingRequest="";
    JSONArray jsonArray = null;
    /**
     * These hold the intent extras copied in onCreate. onBackPressed and footerClick forward them
     * unchanged to the next screen.
     */
    String employeeID,firstName,doctorID,userID,patientName,age,gender,uhid,encNo,encId,appUserID,mobile,specDr,regid;
    public String baseURL;
    public ImageButton home,search,notification,info;
    JSONObject jsonObject = null;
    /**
     * Static, so a single notice dialog is shared by every instance. showNotesDialog replaces it
     * on each call, along with the two static buttons below.
     */
    public static Dialog dialog;
    static Button canceldialog,okdialog;
    List list = new ArrayList();
    String bednoormob,genderIdentity;
    TextView patientname,textviewuhid,textviewbednoormobno,drname,textviewageorsex,messageNotes;
    ImageView headerimage;
    public String HospitalCode;
    ActivityHelper helper;

    @Override
    public void onBackPressed(){
        Intent i = new Intent(getApplicationContext(), OPMgmt_CaseSheetActivity.class);
        i.putExtra("Patient_Name", patientName);
        i.putExtra("Age", age);
        i.putExtra("Gender", gender);
        i.putExtra("Uhid", uhid);
        i.putExtra("Bed_No",bednoormob);
        i.putExtra("Employee_ID", employeeID);
        i.putExtra("FirstName", firstName);
        i.putExtra("DoctorID", doctorID);
        i.putExtra("UserID", userID);
        i.putExtra("EncNo", encNo);
        i.putExtra("EncId", encId);
        i.putExtra("AppUserID", appUserID);
        i.putExtra("Mobile", mobile);
        i.putExtra("SpecDr", specDr);
        i.putExtra("RegId", regid);
        startActivity(i);
        overridePendingTransition(R.anim.slid_from_left, R.anim.slid_to_right);
        finish();
    }

    /**
     * The tapped footer button gets the highlight tint #134D92 and the other three are tinted
     * black. Search and notification only change the tint. Home and info then open their screen
     * with just the six user-level extras, dropping patient and encounter data, and finish this
     * one.
     */
    public void footerClick(View view){
        switch(view.getId()) {

            case R.id.search:
                DrawableCompat.setTint(DrawableCompat.wrap(home.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(search.getBackground()), Color.parseColor("#134D92"));
                DrawableCompat.setTint(DrawableCompat.wrap(notification.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(info.getBackground()), Color.parseColor("#000000"));
                break;
            case R.id.notification:
                DrawableCompat.setTint(DrawableCompat.wrap(home.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(search.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(notification.getBackground()), Color.parseColor("#134D92"));
                DrawableCompat.setTint(DrawableCompat.wrap(info.getBackground()), Color.parseColor("#000000"));
                break;
            case R.id.home:
                DrawableCompat.setTint(DrawableCompat.wrap(home.getBackground()), Color.parseColor("#134D92"));
                DrawableCompat.setTint(DrawableCompat.wrap(search.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(notification.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(info.getBackground()), Color.parseColor("#000000"));
                Intent i = new Intent(getApplicationContext(), FirstActivity_Doctors.class);
                i.putExtra("FirstName", firstName);
                i.putExtra("Employee_ID", employeeID);
                i.putExtra("DoctorID", doctorID);
                i.putExtra("UserID", userID);
                i.putExtra("AppUserID", appUserID);
                i.putExtra("Mobile", mobile);
                startActivity(i);
                finish();
                break;
            case R.id.info:
                DrawableCompat.setTint(DrawableCompat.wrap(home.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(search.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(notification.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(info.getBackground()), Color.parseColor("#134D92"));
                Intent i9 = new Intent(getApplicationContext(), InfoActivity.class);
                i9.putExtra("FirstName", firstName);
                i9.putExtra("Employee_ID", employeeID);
                i9.putExtra("DoctorID", doctorID);
                i9.putExtra("UserID", userID);
                i9.putExtra("AppUserID", appUserID);
                i9.putExtra("Mobile", mobile);
                startActivity(i9);
                finish();
                break;
            case R.id.imageview:
                break;
            // Any view wired to this handler without a case here throws, so a new footer button
            // needs its own case.
            default:
                throw new RuntimeException("Unknow button ID");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chief_complaints);

        // The extras are used without a null check, so the launching intent must carry them.
        Bundle extras = getIntent().getExtras();
        employeeID=extras.getString("Employee_ID");
        firstName=extras.getString("FirstName");

        helper = new ActivityHelper(this);

        doctorID=extras.getString("DoctorID");
        userID=extras.getString("UserID");
        patientName=extras.getString("Patient_Name");
        age=extras.getString("Age");
        gender=extras.getString("Gender");
        uhid=extras.getString("Uhid");
        bednoormob=extras.getString("Bed_No");
        encNo=extras.getString("EncNo");
        encId=extras.getString("EncId");
        appUserID = extras.getString("AppUserID");
        mobile = extras.getString("Mobile");
        specDr = extras.getString("SpecDr");
        regid = extras.getString("RegId");
        patientname=(TextView)findViewById(R.id.patientname);
        textviewuhid=(TextView)findViewById(R.id.uhid);
        textviewbednoormobno=(TextView)findViewById(R.id.bednoormobileno);
        drname = (TextView) findViewById(R.id.DrName);
        drname.setText(Html.fromHtml("<b> Dr.  </b>" + specDr));
        // Only an exact "M" shows "Male". Any other value, including "m" or "F", shows "Female",
        // and a null gender throws.
        genderIdentity = gender.equals("M") ? "Male" : "Female";
        patientname.setText(patientName);
        textviewageorsex=(TextView)findViewById(R.id.ageorsex);
        textviewageorsex.setText(age + "/" + genderIdentity);
        // This field is reassigned to a different view and hidden, so the Bed_No extra is kept
        // only for forwarding and is not displayed.
        textviewbednoormobno = (TextView) findViewById(R.id.textviewbedormob);
        textviewbednoormobno.setVisibility(View.INVISIBLE);
        textviewuhid.setText(uhid);

        // Each loop pass overwrites baseURL and HospitalCode, so the last stored config wins. With
        // two configs, both values come from the second. With none, both stay null.
        List configs = RecordStore.loadAll(this);
        if(configs.size() != 0)
        {
            for(int j=0;j<configs.size();j++)
            {
                ApiConfig cg = (ApiConfig)configs.get(j);
                cg.getHospitalId() ;
                baseURL = cg.getBaseUrl();
                HospitalCode = cg.getHospitalId();
            }
        }


        View v = findViewById(R.id.hp2);
        View v1 = findViewById(R.id.fp2);
        home = (ImageButton)v1.findViewById(R.id.home);
        search = (ImageButton)v1.findViewById(R.id.search);
        notification =(ImageButton)v1.findViewById(R.id.notification);
        info = (ImageButton)v1.findViewById(R.id.info);
        Drawable drawable = DrawableCompat.wrap(home.getBackground());
        TextView headertext = (TextView) ViewUtils.tintAndFindView("#000000", drawable, v, R.id.htext);
        headertext.setText("Home >> OP Mgmt. >> Case Sheet >> Chief Complaints");

        headerimage = (ImageView) v.findViewById(R.id.header);
        // Header image depends on the hospital code
        if(HospitalCode.equals("3"))
        {
            headerimage.setImageResource(R.mipmap.header_kochi);
        }
        else if(HospitalCode.equals("4"))
        {
            headerimage.setImageResource(R.mipmap.header_kottakkal);
        }
        else if(HospitalCode.equals("8"))
        {
            headerimage.setImageResource(R.mipmap.header_kannur);
        }
        else if(HospitalCode.equals("5"))
        {
            headerimage.setImageResource(R.mipmap.header_calicut);
        }
        else if(HospitalCode.equals("24"))
        {
            headerimage.setImageResource(R.mipmap.header_rv);
        }
        else if(HospitalCode.equals("11"))
        {
            headerimage.setImageResource(R.mipmap.header_prime);
        }
        else if(HospitalCode.equals("12"))
        {
            headerimage.setImageResource(R.mipmap.header_mother);
        }
        else if(HospitalCode.equals("2"))
        {
            headerimage.setImageResource(R.mipmap.header_adar);
        }
        else if(HospitalCode.equals("9"))
        {
            headerimage.setImageResource(R.mipmap.header_white);
        }
        else if(HospitalCode.equals("3"))
        {
            headerimage.setImageResource(R.mipmap.header_uat);
        }
        else if(HospitalCode.equals("7"))
        {
            headerimage.setImageResource(R.mipmap.header_cmi);
        }

        try {
            Log.d("DoctorID",doctorID);
            // The encounter id is form-encoded before it goes into the query. For example, encId
            // "7 1" gives baseURL followed by "ChiefComplaint?EncId=7+1". The task receives the
            // activity so it can report back to it.
            String s = baseURL + "ChiefComplaint?EncId=" + URLEncoder.encode(encId, "UTF-8");
            ChiefComplaintsLoadTask2 loadTask = new ChiefComplaintsLoadTask2(this);
            loadTask.execute(s);
        } catch (UnsupportedEncodingException e) {
            Log.d("Test", "2");
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole stream as text using the platform default charset and returns it through
     * ViewUtils.bufferToString under the label "Response". The activity parameter is not read.
     */
    static String readResponse(OPMgmt_ChiefComplaintsActivity p_VitalsLoadTask, InputStream is)
    {
        BufferedReader reader = null;
        StringBuffer response = new StringBuffer();
        try
        {
            reader = new BufferedReader(new InputStreamReader(is));
            String line = null;

            // readLine strips line terminators, so a reply of "a\nb" becomes "ab". This is
            // harmless for JSON but loses line breaks in plain text.
            while ((line = reader.readLine()) != null)
            {
                response.append(line);
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            // Closing the reader also closes the underlying stream. It runs in finally so the
            // stream is released on both the success and the error path.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        return ViewUtils.bufferToString(response, "Response");
    }

    /**
     * Builds a fresh dialog each call and stores it in the static field. It binds the notice text
     * to the activity's messageNotes field, so that field is set only after this runs.
     */
    static void showNotesDialog(OPMgmt_ChiefComplaintsActivity activity)
    {
        OPMgmt_ChiefComplaintsActivity.dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // No title feature plus a transparent window background leaves only the drawn content of
        // exitapp_fragment visible. requestWindowFeature has to come before setContentView.
        ViewUtils.setWindowBackground(Color.TRANSPARENT, dialog.getWindow());
        dialog.setContentView(R.layout.exitapp_fragment);
        // The dialog cannot be cancelled and its cancel button is hidden, so the OK button is the
        // only way to close it.
        dialog.setCancelable(false);
        canceldialog = (Button) dialog.findViewById(R.id.cancel);
        activity.messageNotes = (TextView) dialog.findViewById(R.id.txtcontentd);
        activity.messageNotes.setText("Chief complaint notes are not yet entered");
        canceldialog.setVisibility(View.GONE);
        okdialog = (Button) dialog.findViewById(R.id.ok);
        okdialog.setText("OK");
        // The OK handler is built with this activity, so whatever it does afterwards acts on the
        // screen that showed the notice.
        okdialog.setOnClickListener(new CaseSheetNavigationListener(activity));
        dialog.show();
    }
}
