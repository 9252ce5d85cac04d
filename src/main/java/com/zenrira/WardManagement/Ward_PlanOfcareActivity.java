/*
 * Shows one inpatient's header and requests the plan of care for the current encounter from a
 * configured server. onCreate copies patient and user identifiers from the launching Intent's
 * extras into fields and header views. It then takes the base URL and hospital ID from the
 * ApiConfig list, chooses a header image, and gives a PlanOfCareLoadTask built with this activity
 * the URL for the encounter. The static readStream and showEmptyDialog receive the activity as a
 * parameter. The dialog and its buttons are kept in static fields shared across instances. Back
 * and the footer buttons navigate by starting another activity and finishing this one.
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

public class Ward_PlanOfcareActivity extends Activity
{
    /**
     * onCreate reads these from extras, all except createdBy and createdDate, and onBackPressed
     * returns each one it read under its original key.
     */
    String patientName,age,gender,uhid,bedNo,createdBy,createdDate,appUserId,mobile,specDr,regId;
    TextView patientNameView,uhidView,bedNoView,messageView,ageSexView,drNameView;
    /**
     * Filled only by the ApiConfig loop, so they remain null if no config was loaded.
     */
    public String baseUrl,hospitalId;
    String employeeId,firstName,doctorId,userId,encNo,encId;
    /**
     * A static view shared by all instances; every onCreate swaps in a new TextView created with
     * the current activity.
     */
    public static TextView createdByView;

    com.zenrira.helper.ActivityHelper sessionHelper;
    /**
     * Static, and overwritten whenever showEmptyDialog runs, so they point at the buttons of the
     * newest dialog.
     */
    static Button cancelButton, okButton;
    public ImageButton homeButton,searchButton,notificationButton,infoButton;
    String pendingRequest="";
    ImageView headerImage;
    String sexLabel;
    JSONObject jsonObject = null;
    /**
     * Passed by readStream to ViewUtils.bufferToString along with the buffered text.
     */
    private static final String keyResponse = "Response";
    JSONArray jsonArray = null;
    List planList = new ArrayList();

    /**
     * The most recent dialog from showEmptyDialog; a later call replaces this reference without
     * dismissing the older dialog.
     */
    public static Dialog emptyDialog;

    //Device Back button call
    @Override
    public void onBackPressed() {
        // Rebuilds the case sheet screen from scratch with fifteen extras rather than returning to
        // an existing instance, and finish drops this activity.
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
        intent.putExtra("SpecDr",specDr);
        intent.putExtra("RegId",regId);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_of_care);

        // The keys must match those the caller wrote; for a missing key getString yields null.
        Bundle bundle = getIntent().getExtras();

        sessionHelper  = new com.zenrira.helper.ActivityHelper(Ward_PlanOfcareActivity.this);
        employeeId = bundle.getString("Employee_ID");
        firstName=bundle.getString("FirstName");
        doctorId=bundle.getString("DoctorID");
        userId=bundle.getString("UserID");

        patientName =bundle.getString("Patient_Name");
        age = bundle.getString("Age");
        gender = bundle.getString("Gender");
        uhid = bundle.getString("Uhid");
        bedNo = bundle.getString("Bed_No");
        encNo = bundle.getString("EncNo");
        encId = bundle.getString("EncId");
        appUserId=bundle.getString("AppUserID");
        mobile=bundle.getString("Mobile");
        specDr= bundle.getString("SpecDr");
        regId= bundle.getString("RegId");



        patientNameView = (TextView) findViewById(R.id.patientname);
        uhidView = (TextView)findViewById(R.id.uhid);
        bedNoView = (TextView)findViewById(R.id.bednoormobileno);
        drNameView = (TextView)findViewById(R.id.DrName);

        // Html.fromHtml renders the bold "Dr." prefix as styling, so the specialist's name follows
        // it as plain text.
        drNameView.setText(Html.fromHtml(ViewUtils.newBuilder("<b> Dr.  </b>").append(specDr).toString()));
        // Only "M" exactly maps to Male; every other value, including "m", is labelled Female.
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
        // With age "30" and gender "F" the builder already holds "30/" when appendAndSetText is
        // given "Female" and the view.
        StringBuilder builder = new StringBuilder();
        builder.append(age).append("/");
        ViewUtils.appendAndSetText(builder, sexLabel, ageSexView);

        bedNoView.setText(bedNo);
        uhidView.setText(uhid);
        createdByView = new TextView(this);
        ArrayList apiConfigList = ConfigLoader.loadAll(Ward_PlanOfcareActivity.this);

        // Later entries overwrite earlier ones, so with several configs the last entry's values
        // are kept.
        if(apiConfigList.size() != 0)
        {
             // array loop to get values
            for (int i = 0; i < apiConfigList.size(); i++)
            {
                ((ApiConfig) apiConfigList.get(i)).getHospitalId();
                baseUrl = ((ApiConfig) apiConfigList.get(i)).getBaseUrl();
                hospitalId = ((ApiConfig) apiConfigList.get(i)).getHospitalId();

            }
        }

        View headerView = findViewById(R.id.hp2);
        View footerView = findViewById(R.id.fp2);

        // image button type cast
        homeButton = (ImageButton)footerView.findViewById(R.id.home);
        searchButton = (ImageButton) footerView.findViewById(R.id.search);
        notificationButton = (ImageButton) footerView.findViewById(R.id.notification);
        infoButton = (ImageButton) footerView.findViewById(R.id.info);

        // Header text

       TextView headerTextView = (TextView) ViewUtils.tintAndFindView("#000000", DrawableCompat.wrap(homeButton.getBackground()), headerView, R.id.htext);
       headerTextView.setText("Home >> Ward Mgmt. >> Case Sheet >> Plan of Care");


        headerImage =(ImageView)headerView.findViewById(R.id.header);
        // Header changes based on hospitalID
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

        try
        {
            Log.d("DoctorID",doctorId);
            PlanOfCareLoadTask planOfCareLoadTask = new PlanOfCareLoadTask(this);
            // For a base of "B/" and an encounter ID of "7/2" this gives
            // "B/PlanofCare?EncId=7%2F2", because URLEncoder escapes the slash.
            String urlStr = baseUrl + "PlanofCare?EncId=" + URLEncoder.encode(encId, "UTF-8");
            planOfCareLoadTask.execute(new String[]{urlStr});

        }
        catch (UnsupportedEncodingException e)
        {
            // UTF-8 is always available on Java platforms, so this path should not occur; if it
            // did, the plan would never be requested.
            Log.d("Test","2");
            e.printStackTrace();
        }

    }

    // reads the whole stream and extracts the "Response" value from it
    static String readStream(Ward_PlanOfcareActivity planOfcareActivity,InputStream is)
    {
        BufferedReader bufferedReader = null;
            // Lines are joined with no separator, so a body arriving as "ab" then "cd" is handed
            // on as "abcd".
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
            // A read error is logged and the partly filled buffer is still used.
            e.printStackTrace();
        }
        finally
        {
            // Null only when building the reader threw; closing the BufferedReader also closes the
            // underlying reader and stream.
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

   /**
    * Creates a new non-cancelable dialog saying no plan of care has been entered, using the
    * exit-app layout with cancel hidden so OK is the single way to respond.
    */
   static void showEmptyDialog(Ward_PlanOfcareActivity parent)
   {
       emptyDialog = new Dialog(parent);
       emptyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
       ViewUtils.setWindowBackground(0, emptyDialog.getWindow());
       emptyDialog.setContentView(R.layout.exitapp_fragment);
       emptyDialog.setCancelable(false);
       cancelButton = (Button)emptyDialog. findViewById(R.id.cancel);
     // The message view is kept on the given activity, while the buttons are stored in static
     // fields.
     parent.messageView = (TextView)emptyDialog.findViewById(R.id.txtcontentd);
      parent.messageView.setText("Plan of care is not yet entered");
       cancelButton.setVisibility(View.GONE);//set button display off
       okButton = (Button) emptyDialog. findViewById(R.id.ok);
       okButton.setText("OK");
       // OK gets an IpCaseSheetClickListener built with the activity, and it is the only way out
       // because setCancelable(false) ignores Back and outside taps.
       okButton.setOnClickListener(new IpCaseSheetClickListener (parent));
       emptyDialog.show();
   }


    //xml onclick
    public void footerClick(View view)
    {
        // Receives clicks wired in the layout; home and info forward only the six user-related
        // extras, dropping patient and encounter data.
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

                // new screen click nothing to happen for notification button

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
            // Accepted as a no-op so this view does not fall through to the exception.
            case R.id.imageview:
                break;
            default:
                // An unhandled view ID throws, so any new footer control must be given its own
                // case.
                throw new RuntimeException("Unknow button ID");
        }

    }
}
