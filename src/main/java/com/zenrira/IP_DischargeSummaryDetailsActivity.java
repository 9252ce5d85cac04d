/*
 * Shows one inpatient's discharge summary screen. onCreate copies patient and session values from
 * the launching Intent into fields and fills the patient header. It takes a server base URL and
 * hospital code from the loaded API configuration, then starts DischargeSummaryTask with the
 * encounter id as a query parameter. The finalize button is handed to
 * DischargeSummaryClickListener2, which gets this activity. Footer taps and the back key build new
 * Intents from the stored fields and finish this screen. The static dialog and its buttons are
 * shared by every instance and are replaced each time showNotEnteredDialog runs.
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import data.config.ConfigLoader;

import com.zenrira.helper.ActivityHelper;
import com.zenrira.model.ApiConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class IP_DischargeSummaryDetailsActivity extends Activity
{
    /**
     * Filled from the launching Intent in onCreate. onBackPressed passes all fifteen back to the
     * patient menu, while footer navigation passes only the six session values.
     */
    String patientName,age,gender,uhid,bedNo,encNo,encId,employeeId,firstName,doctorId,userId,appUserId,mobile,specDr,regId;
    /**
     * summaryText starts as an empty string. sexText is derived from gender in onCreate.
     */
    String summaryId="",summaryText="",pendingRequest,sexText,baseUrl;
    /**
     * Set from the last entry of the loaded API configuration. Both stay null when that list is
     * empty.
     */
    public String serverUrl,hospitalCode;
    public TextView patientNameView,uhidView,ageOrSexView,bedNoView,contentText,drName;
    ImageView headerImage;
    public ImageButton homeButton,searchButton,notificationButton,infoButton;
    ActivityHelper helper;
    /**
     * These are static, so they are shared across all instances of this screen; each
     * showNotEnteredDialog call overwrites them.
     */
    static Button cancelButton,okButton;
    public static Dialog dialog;
    Button finalizeButton;
    EditText summaryEdit;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dischargesummarydetails);
        helper=new ActivityHelper(this);
        // Each value is read by key, so these keys must match those the caller writes and those
        // onBackPressed writes back.
        Bundle b1=getIntent().getExtras();
        employeeId=b1.getString("Employee_ID");
        firstName=b1.getString("FirstName");
        doctorId=b1.getString("DoctorID");
        userId=b1.getString("UserID");
        patientName=b1.getString("Patient_Name");
        age=b1.getString("Age");
        gender=b1.getString("Gender");
        uhid=b1.getString("Uhid");
        bedNo=b1.getString("Bed_No");
        encNo=b1.getString("EncNo");
        encId=b1.getString("EncId");
        appUserId=b1.getString("AppUserID");
        mobile=b1.getString("Mobile");
        specDr=b1.getString("SpecDr");
        regId=b1.getString("RegId");
        patientNameView=(TextView)findViewById(R.id.patientname);
        uhidView=(TextView)findViewById(R.id.uhid);
        bedNoView=(TextView)findViewById(R.id.bedno);
        finalizeButton=(Button)findViewById(R.id.btnFinalize);
        drName=(TextView)findViewById(R.id.DrName);
        // Html.fromHtml renders "Dr." in bold ahead of the specialist name.
        drName.setText(Html.fromHtml("<b> Dr.  </b>" + specDr));
        summaryEdit=(EditText)findViewById(R.id.tvSummary);
        // Only an exact "M" shows Male; any other value, including "m" or an empty string, shows
        // Female.
        if(gender.equals("M"))
        {
            sexText="Male";
        }
        else
        {
            sexText="Female";
        }
        patientNameView.setText(patientName);
        ageOrSexView=(TextView)findViewById(R.id.ageorsex);
        // For example, age "45" with gender "M" shows "45/Male".
        ageOrSexView.setText(age+"/"+sexText);
        bedNoView.setText(bedNo);
        uhidView.setText(uhid);
        ArrayList<ApiConfig> apiConfig=ConfigLoader.loadAll(this);
        // Each pass overwrites both fields, so the last entry wins; with three entries, the third
        // entry's base URL and hospital id are used.
        if(apiConfig.size()!=0)
        {
            for(int j=0;j<apiConfig.size();j++)
            {
                apiConfig.get(j).getBaseUrl();
                serverUrl=apiConfig.get(j).getBaseUrl();
                hospitalCode=apiConfig.get(j).getHospitalId();
            }
        }
        // The header and footer are separate views, so their children are looked up inside
        // headerView and footerView rather than from the activity root.
        View headerView=findViewById(R.id.hp2);
        View footerView=findViewById(R.id.fp2);
        homeButton=(ImageButton)footerView.findViewById(R.id.home);
        searchButton=(ImageButton)footerView.findViewById(R.id.search);
        notificationButton=(ImageButton)footerView.findViewById(R.id.notification);
        infoButton=(ImageButton)footerView.findViewById(R.id.info);
        TextView header=(TextView)headerView.findViewById(R.id.htext);
        // The home icon starts tinted black; footerClick later tints the tapped icon #134D92 and
        // the other three black.
        Drawable d=DrawableCompat.wrap(homeButton.getBackground());
        DrawableCompat.setTint(d, Color.parseColor("#000000"));
        header.setText("Home >> IP Mgmt. >> Discharge Summary");
        headerImage=(ImageView)headerView.findViewById(R.id.header);
        // Header banner depends on the hospital code
        if(hospitalCode.equals("3"))
        {
            // Codes are compared as strings. A code that matches no branch leaves the header image
            // as the layout sets it.
            headerImage.setImageResource(R.mipmap.header_kochi);
        }
        else if(hospitalCode.equals("4"))
        {
            headerImage.setImageResource(R.mipmap.header_kottakkal);
        }
        else if(hospitalCode.equals("8"))
        {
            headerImage.setImageResource(R.mipmap.header_kannur);
        }
        else if(hospitalCode.equals("5"))
        {
            headerImage.setImageResource(R.mipmap.header_calicut);
        }
        else if(hospitalCode.equals("24"))
        {
            headerImage.setImageResource(R.mipmap.header_rv);
        }
        else if(hospitalCode.equals("11"))
        {
            headerImage.setImageResource(R.mipmap.header_prime);
        }
        else if(hospitalCode.equals("12"))
        {
            headerImage.setImageResource(R.mipmap.header_mother);
        }
        else if(hospitalCode.equals("2"))
        {
            headerImage.setImageResource(R.mipmap.header_adar);
        }
        else if(hospitalCode.equals("9"))
        {
            headerImage.setImageResource(R.mipmap.header_white);
        }
        else if(hospitalCode.equals("3"))
        {
            headerImage.setImageResource(R.mipmap.header_uat);
        }
        else if(hospitalCode.equals("7"))
        {
            headerImage.setImageResource(R.mipmap.header_cmi);
        }
        // "DischargeSummary" is appended with no separator, so serverUrl must already end with
        // one; a base ending in "/api/" gives "/api/DischargeSummary?EncId=…".
        String summaryTaskUrl = serverUrl+"DischargeSummary";
        try
        {
            // summaryText is still the empty string at this point.
            Log.d("SummaryText",summaryText);
            // URLEncoder applies form encoding, so an id such as "12 34" is sent as "12+34". UTF-8
            // is a charset every Java platform must support.
            summaryTaskUrl = summaryTaskUrl + "?EncId=" + URLEncoder.encode(encId, "UTF-8");
            DischargeSummaryTask sTask=new DischargeSummaryTask(this);
            // The task runs asynchronously, so onCreate returns before any summary text arrives.
            sTask.execute(new String[]{summaryTaskUrl});
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        DischargeSummaryClickListener2 fListener=new DischargeSummaryClickListener2(this);
        finalizeButton.setOnClickListener(fListener);
    }
    /**
     * Tints the tapped footer icon #134D92 and the other three black. Home and info then start
     * another screen with the six session extras and finish this one, while search and
     * notification only change the tint.
     */
    public void footerClick(View v)
    {
        switch (v.getId())
        {
            case R.id.home:
                Drawable drawable = DrawableCompat.wrap(homeButton.getBackground());
                DrawableCompat.setTint(drawable, Color.parseColor("#134D92"));
                Drawable drawable1 = DrawableCompat.wrap(searchButton.getBackground());
                DrawableCompat.setTint(drawable1, Color.parseColor("#000000"));
                Drawable drawable2 = DrawableCompat.wrap(notificationButton.getBackground());
                DrawableCompat.setTint(drawable2, Color.parseColor("#000000"));
                Drawable drawable3 = DrawableCompat.wrap(infoButton.getBackground());
                DrawableCompat.setTint(drawable3, Color.parseColor("#000000"));
                Intent intent = new Intent(getApplicationContext(),FirstActivity_Doctors.class);
                intent.putExtra("FirstName",firstName);
                intent.putExtra("Employee_ID",employeeId);
                intent.putExtra("DoctorID",doctorId);
                intent.putExtra("UserID",userId);
                intent.putExtra("AppUserID",appUserId);
                intent.putExtra("Mobile",mobile);
                startActivity(intent);
                finish();
                break;
            case R.id.search:
                drawable = DrawableCompat.wrap(homeButton.getBackground());
                DrawableCompat.setTint(drawable, Color.parseColor("#000000"));
                drawable1 = DrawableCompat.wrap(searchButton.getBackground());
                DrawableCompat.setTint(drawable1, Color.parseColor("#134D92"));
                drawable2 = DrawableCompat.wrap(notificationButton.getBackground());
                DrawableCompat.setTint(drawable2, Color.parseColor("#000000"));
                drawable3 = DrawableCompat.wrap(infoButton.getBackground());
                DrawableCompat.setTint(drawable3, Color.parseColor("#000000"));
                break;
            case R.id.notification:
                drawable = DrawableCompat.wrap(homeButton.getBackground());
                DrawableCompat.setTint(drawable, Color.parseColor("#000000"));
                drawable1 = DrawableCompat.wrap(searchButton.getBackground());
                DrawableCompat.setTint(drawable1, Color.parseColor("#000000"));
                drawable2 = DrawableCompat.wrap(notificationButton.getBackground());
                DrawableCompat.setTint(drawable2, Color.parseColor("#134D92"));
                drawable3 = DrawableCompat.wrap(infoButton.getBackground());
                DrawableCompat.setTint(drawable3, Color.parseColor("#000000"));
                break;
            case R.id.info:
                drawable = DrawableCompat.wrap(homeButton.getBackground());
                DrawableCompat.setTint(drawable, Color.parseColor("#000000"));
                drawable1 = DrawableCompat.wrap(searchButton.getBackground());
                DrawableCompat.setTint(drawable1, Color.parseColor("#000000"));
                drawable2 = DrawableCompat.wrap(notificationButton.getBackground());
                DrawableCompat.setTint(drawable2, Color.parseColor("#000000"));
                drawable3 = DrawableCompat.wrap(infoButton.getBackground());
                DrawableCompat.setTint(drawable3, Color.parseColor("#134D92"));
                Intent infoIntent = new Intent(getApplicationContext(),InfoActivity.class);
                infoIntent.putExtra("FirstName",firstName);
                infoIntent.putExtra("Employee_ID",employeeId);
                infoIntent.putExtra("DoctorID",doctorId);
                infoIntent.putExtra("UserID",userId);
                infoIntent.putExtra("AppUserID",appUserId);
                infoIntent.putExtra("Mobile",mobile);
                startActivity(infoIntent);
                finish();
                break;
            // Taps from the view with id imageview are ignored. Any id not listed here throws, so
            // every view routed to this method must use one of these ids.
            case R.id.imageview:
                return;
            default:
                throw new RuntimeException("Unknow button ID");
        }
    }
    @Override
    public void onBackPressed()
    {
        // Starts a new patient menu screen carrying every stored value, then finishes this one so
        // it is not left on the back stack.
        Intent returnIntent=new Intent(getApplicationContext(),IP_PatientMenuActivity.class);
        returnIntent.putExtra("Patient_Name",patientName);
        returnIntent.putExtra("Age",age);
        returnIntent.putExtra("Gender",gender);
        returnIntent.putExtra("Uhid",uhid);
        returnIntent.putExtra("Bed_No",bedNo);
        returnIntent.putExtra("Employee_ID",employeeId);
        returnIntent.putExtra("FirstName",firstName);
        returnIntent.putExtra("DoctorID",doctorId);
        returnIntent.putExtra("UserID",userId);
        returnIntent.putExtra("EncNo",encNo);
        returnIntent.putExtra("EncId",encId);
        returnIntent.putExtra("AppUserID",appUserId);
        returnIntent.putExtra("Mobile",mobile);
        returnIntent.putExtra("SpecDr",specDr);
        returnIntent.putExtra("RegId",regId);
        startActivity(returnIntent);
        finish();
    }
    /**
     * Builds an untitled dialog with a transparent background from the exit-dialog layout and sets
     * its message. The cancel button is hidden, so OK, handled by OpenPatientMenuClickListener, is
     * the only control shown.
     */
    static void showNotEnteredDialog(IP_DischargeSummaryDetailsActivity activity)
    {
        dialog=new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.exitapp_fragment);
        // Being non-cancelable, the dialog cannot be dismissed with the back key or by touching
        // outside it.
        dialog.setCancelable(false);
        cancelButton=(Button)dialog.findViewById(R.id.cancel);
        activity.contentText=(TextView)dialog.findViewById(R.id.txtcontentd);
        activity.contentText.setText("Discharge summary is not entered");
        cancelButton.setVisibility(View.GONE);
        okButton=(Button)dialog.findViewById(R.id.ok);
        okButton.setText("OK");
        OpenPatientMenuClickListener okListener=new OpenPatientMenuClickListener(activity);
        okButton.setOnClickListener(okListener);
        dialog.show();
    }
    /**
     * Reads the stream line by line until readLine returns null and joins the lines with their
     * line breaks removed, so "a\nb" becomes "ab". On an IOException it returns whatever was read
     * before the failure. Bytes are decoded with the platform default charset.
     */
    static String readStream(IP_DischargeSummaryDetailsActivity activity,InputStream inputStream)
    {
        BufferedReader reader=null;
        StringBuffer data=new StringBuffer();
        try
        {
            reader=new BufferedReader(new InputStreamReader(inputStream));
            String line="";
            while((line=reader.readLine())!=null)
            {
                data.append(line);
            }
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            // reader is null only if building it threw. Closing the BufferedReader also closes the
            // wrapped InputStreamReader and its stream.
            if(reader!=null)
            {
                try
                {
                    reader.close();
                }
                catch(IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return data.toString();
    }
}
