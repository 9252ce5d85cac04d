/*
 * Shows one inpatient's header details and starts loading that encounter's history from a
 * configured server. onCreate reads patient and user identifiers from the launching Intent's
 * extras and fills the header views. It takes the base URL and hospital ID from the loaded
 * ApiConfig list, picks a header image, and hands a URL built from the encounter ID to a
 * PatientHistoryTask constructed with this activity. The static readStream and showEmptyDialog
 * take the activity as an explicit argument. The dialog and its buttons live in static fields, so
 * each new dialog replaces the previous one. Back and the footer buttons leave by starting another
 * activity and finishing this one.
 */
package com.zenrira.WardManagement;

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

import com.zenrira.FirstActivity_Doctors;
import com.zenrira.InfoActivity;
import com.zenrira.R;
import com.zenrira.model.ApiConfig;

import common.util.text.builder.ViewUtils;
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

public class Ward_PatientHistoryActivity extends Activity
{
    /**
     * Every one of these is filled from an Intent extra in onCreate, and onBackPressed forwards
     * each of them, under the same key, to Ward_CaseSheetActivity.
     */
    String patientName,age,gender,uhid,bedNo,appUserId,mobile,specialistDr,regId;
    TextView patientNameView,uhidView,bedNoView,messageView,ageSexView,drNameView;
    /**
     * Assigned only inside the ApiConfig loop in onCreate, so both stay null when that list is
     * empty.
     */
    public String baseUrl,hospitalId;
    /**
     * Like the patient fields, these come from extras and are passed back on Back; home and info
     * forward only employeeId, firstName, doctorId and userId from this group.
     */
    String employeeId,firstName,doctorId,userId,encNo,encId;
    /**
     * Static, so one view is shared by every instance of this activity; each onCreate replaces it
     * with a new TextView bound to the newest instance.
     */
    public static TextView createdByView;
    com.zenrira.helper.ActivityHelper sessionHelper;
    /**
     * Static and reassigned by every showEmptyDialog call, so after the first call they refer to
     * the buttons of the most recently built dialog.
     */
    static Button cancelButton, okButton;
    public ImageButton homeButton,searchButton,notificationButton,infoButton;
    String pendingRequest="";
    ImageView headerImage;
    String sexLabel;
    JSONObject jsonObject = null;
    /**
     * The key that readStream passes to ViewUtils.bufferToString together with the collected text.
     */
    private static final String keyResponse = "Response";
    JSONArray jsonArray = null;
    List historyList = new ArrayList();

    /**
     * Holds the last dialog built by showEmptyDialog; building another overwrites the reference
     * without dismissing the earlier one.
     */
    public static Dialog emptyDialog;

    // reads the whole stream and extracts the "Response" value from it
    static String readStream(Ward_PatientHistoryActivity patientHistoryActivity,InputStream is)
    {
        BufferedReader bufferedReader = null;
        // Lines are appended without their terminators, so a body split as {"a": and 1} reaches
        // bufferToString as {"a":1}.
        StringBuffer uriBuffer  = new StringBuffer();
        try
        {
            bufferedReader  = new BufferedReader(new InputStreamReader( is ));
            String line;
            while ((line = bufferedReader.readLine()) != null)
            {
                uriBuffer.append( line );
            }
        }
        catch (IOException e)
        {
            // A read failure is only logged; whatever was appended before it is still passed on as
            // if the stream had ended.
            e.printStackTrace();
        }
        finally
        {
            // The reader is null only if constructing it threw; closing it also closes the wrapped
            // InputStreamReader and the stream beneath it.
            if ( bufferedReader !=null) {
                try
                {
                    bufferedReader.close();   //closed bufferedReader
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return  ViewUtils.bufferToString(uriBuffer, keyResponse);
    }

    // Device Back button call
    @Override
    public void onBackPressed() {
        // Goes back by starting the case sheet afresh with all fifteen extras instead of popping
        // the back stack, then finish removes this screen so it is not left beneath.
        Intent intent = new Intent(getApplicationContext(), Ward_CaseSheetActivity.class);
        intent.putExtra("Patient_Name", patientName);
        intent.putExtra("Age", age);
        intent.putExtra("Gender", gender);
        intent.putExtra("Uhid", uhid);
        intent.putExtra("Bed_No", bedNo);
        intent.putExtra("Employee_ID",employeeId);
        intent.putExtra("FirstName",firstName);
        intent.putExtra("DoctorID",doctorId);
        intent.putExtra("UserID",userId);
        intent.putExtra("EncNo",encNo);
        intent.putExtra("EncId",encId);
        intent.putExtra("AppUserID",appUserId);
        intent.putExtra("Mobile",mobile);
        intent.putExtra("SpecDr",specialistDr);
        intent.putExtra("RegId",regId);
        startActivity(intent);
        finish();
    }

    //   onCreate mthd
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_history);

        // Each key read here must match the one the launching screen wrote; a key that is absent
        // makes getString return null.
        Bundle bundle = getIntent().getExtras();
        employeeId = bundle.getString("Employee_ID");
        firstName=bundle.getString("FirstName");
        doctorId=bundle.getString("DoctorID");
        userId=bundle.getString("UserID");

        sessionHelper  = new com.zenrira.helper.ActivityHelper(Ward_PatientHistoryActivity.this);

        patientName =bundle.getString("Patient_Name");
        age = bundle.getString("Age");
        gender = bundle.getString("Gender");
        uhid = bundle.getString("Uhid");
        bedNo = bundle.getString("Bed_No");
        encNo = bundle.getString("EncNo");
        encId = bundle.getString("EncId");
        appUserId=bundle.getString("AppUserID");
        mobile=bundle.getString("Mobile");
        specialistDr=bundle.getString("SpecDr");
        regId=bundle.getString("RegId");

        patientNameView = (TextView) findViewById(R.id.patientname);
        uhidView = (TextView)findViewById(R.id.uhid);
        bedNoView = (TextView)findViewById(R.id.bednoormobileno);
        drNameView = (TextView)findViewById(R.id.DrName);
        // The specialist name follows a bold "Dr." prefix; Html.fromHtml turns the tags into
        // styling so only the text is shown.
        drNameView.setText(Html.fromHtml(ViewUtils.newBuilder("<b> Dr.  </b>").append(specialistDr).toString()));
        // Only the exact string "M" gives Male; any other value, such as "m" or "F", is labelled
        // Female.
        if(gender.equals("M"))
        {
            sexLabel="Male";
        }
        else
        {
            sexLabel="Female";
        }

        patientNameView.setText(patientName);
        // to getting ageorsex
        ageSexView = (TextView)findViewById(R.id.ageorsex);
        // For age "45" and gender "M" the builder holds "45/" when ViewUtils.appendAndSetText
        // receives "Male" and the target view.
        StringBuilder builder = new StringBuilder();
        builder.append(age).append("/");
        ViewUtils.appendAndSetText(builder, sexLabel, ageSexView);

        bedNoView.setText(bedNo);
        uhidView.setText(uhid);
        createdByView = new TextView(this);

        // get ApiConfig list
        ArrayList apiConfigList = ConfigLoader.loadAll(Ward_PatientHistoryActivity.this);

        // Each pass overwrites both fields, so with several configs the last entry's base URL and
        // hospital ID are the ones used.
        if(apiConfigList.size() !=0)
        {
            for (int i = 0; i < apiConfigList.size(); i++)
            {
                ((ApiConfig) apiConfigList.get(i)).getHospitalId();
                baseUrl = ((ApiConfig) apiConfigList.get(i)).getBaseUrl();
                hospitalId = ((ApiConfig) apiConfigList.get(i)).getHospitalId();
            }
        }

        View headerView = findViewById(R.id.hp2);
        View footerView = findViewById(R.id.fp2);
        homeButton = (ImageButton)footerView.findViewById(R.id.home);
        searchButton = (ImageButton) footerView.findViewById(R.id.search);
        notificationButton = (ImageButton) footerView.findViewById(R.id.notification);
        infoButton = (ImageButton) footerView.findViewById(R.id.info);
        TextView headerTitle = (TextView) ViewUtils.tintAndFindView("#000000",DrawableCompat.wrap(homeButton.getBackground()),headerView,R.id.htext);
        headerTitle.setText("Home >> Ward Mgmt. >> Case Sheet >> Patient History");

        headerImage =(ImageView)headerView.findViewById(R.id.header);
        // The first matching ID decides the image; an ID matching none of these branches leaves
        // whatever image the layout declares.
        if(hospitalId.equals("3"))
        {
            headerImage.setImageResource(R.mipmap.header_kochi);
        }
        else  if(hospitalId.equals("4"))
        {
            headerImage.setImageResource(R.mipmap.header_kottakkal);
        }
        else  if(hospitalId.equals("8"))
        {
            headerImage.setImageResource(R.mipmap.header_kannur);
        }
        else  if(hospitalId.equals("5"))
        {
            headerImage.setImageResource(R.mipmap.header_calicut);
        }
        else  if(hospitalId.equals("24"))
        {
            headerImage.setImageResource(R.mipmap.header_rv);
        }
        else  if(hospitalId.equals("11"))
        {
            headerImage.setImageResource(R.mipmap.header_prime);
        }
        else  if(hospitalId.equals("12"))
        {
            headerImage.setImageResource(R.mipmap.header_mother);
        }
        else if(hospitalId.equals("2"))
        {
            headerImage.setImageResource(R.mipmap.header_adar);
        }
        else  if(hospitalId.equals("9"))
        {
            headerImage.setImageResource(R.mipmap.header_white);
        }
        else  if(hospitalId.equals("3"))
        {
            headerImage.setImageResource(R.mipmap.header_uat);
        }
        else  if(hospitalId.equals("7"))
        {
            headerImage.setImageResource(R.mipmap.header_cmi);
        }

        // attach encounter id to url and execute the async task
        try
        {
            Log.d("DoctorID",doctorId);
            PatientHistoryTask patientHistoryTask = new PatientHistoryTask(this);
            // URL encode encounter id before call
            String urlStr = baseUrl + "PatientHistory?EncId=" + URLEncoder.encode(encId, "UTF-8");
            // The task receives one URL: a base of "B/" and an encounter ID of "12 3" give
            // "B/PatientHistory?EncId=12+3", since URLEncoder turns the space into a plus.
            patientHistoryTask.execute(new String[]{urlStr});
        }
        catch (UnsupportedEncodingException e)
        {
            // Every Java platform must support UTF-8, so this branch is not expected to run; if it
            // did, no task would start and only the header would be shown.
            Log.d("Test","2");
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh dialog saying no history has been entered, reusing the exit-app layout with
     * its cancel button hidden so that OK is the only button left.
     */
    static void showEmptyDialog(Ward_PatientHistoryActivity patientHistoryActivity)
    {
        emptyDialog = new Dialog(patientHistoryActivity);
        emptyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewUtils.setWindowBackground(0, emptyDialog.getWindow());
        emptyDialog.setContentView(R.layout.exitapp_fragment);
        // Not cancelable, so Back and outside taps leave it open; the listener on OK is the only
        // way out.
        emptyDialog.setCancelable(false);
        cancelButton = (Button)emptyDialog. findViewById(R.id.cancel);
        // The message view is stored on the activity that is passed in, while the two buttons go
        // into static fields.
        patientHistoryActivity.messageView = (TextView)emptyDialog.findViewById(R.id.txtcontentd);
        patientHistoryActivity.messageView.setText("Patient history is not yet entered");
        cancelButton.setVisibility(View.GONE);//set button display off
        okButton = (Button) emptyDialog. findViewById(R.id.ok);
        okButton.setText("OK");

        okButton.setOnClickListener(new PatientHistoryCaseSheetListener(patientHistoryActivity));
        emptyDialog.show();
    }

    //xml onclick
    public void footerClick(View view)
    {
        // Handles taps routed from the layout's onClick; home and info carry only user
        // identifiers, never the patient or encounter fields.
        switch (view.getId())
        {
            case R.id.home:
                // Case sheet redirect to home page.
                Intent home = new Intent(getApplicationContext(), FirstActivity_Doctors.class);
                home.putExtra("FirstName", firstName);
                home.putExtra("Employee_ID", employeeId);
                home.putExtra("DoctorID", doctorId);
                home.putExtra("UserID", userId);
                home.putExtra("AppUserID",appUserId);
                home.putExtra("Mobile",mobile);
                startActivity(home);
                finish(); // call this to finish the current activity

                break;
            case R.id.search:
                //set clicked search button color to blue, the others to black
                DrawableCompat.setTint(DrawableCompat.wrap(homeButton.getBackground()), Color.parseColor("#000000"));
                // Search and notification only recolour the footer: the tapped button turns
                // #134D92 and the other three turn black, with no navigation.
                DrawableCompat.setTint(DrawableCompat.wrap(searchButton.getBackground()),Color.parseColor("#134D92"));
                DrawableCompat.setTint(DrawableCompat.wrap(notificationButton.getBackground()),Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(infoButton.getBackground()),Color.parseColor("#000000"));

                break;
            case R.id.notification:
                //set clicked notification button color to blue, the others to black
                DrawableCompat.setTint(DrawableCompat.wrap(homeButton.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(searchButton.getBackground()),Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(notificationButton.getBackground()),Color.parseColor("#134D92"));
                DrawableCompat.setTint(DrawableCompat.wrap(infoButton.getBackground()),Color.parseColor("#000000"));

                break;
            case R.id.info:
                Intent info = new Intent(getApplicationContext(), InfoActivity.class);
                info.putExtra("FirstName", firstName);
                info.putExtra("Employee_ID", employeeId);
                info.putExtra("DoctorID", doctorId);
                info.putExtra("UserID", userId);
                info.putExtra("AppUserID",appUserId);
                info.putExtra("Mobile",mobile);
                startActivity(info);
                finish(); // call this to finish the current activity

                break;
            case R.id.imageview:
                // The image view ID is accepted and ignored so that it does not reach the throwing
                // default branch.
                break;
            default:
                // Any other view wired to this handler throws, so a new footer button needs its
                // own case here.
                throw new RuntimeException("Unknow button ID");
        }

    }
}
