/*
 * Shows and finalizes a ward patient's discharge summary. onCreate reads patient and user extras,
 * fills the header, takes baseUrl and the hospital ID from the loaded config, and starts
 * DischargeSummaryTask on baseUrl + "DischargeSummary?EncId=" plus the encoded encounter ID. The
 * finalize button is wired to DischargeConfirmListener with this activity. showSummaryDialog and
 * readStream are package-level static helpers that take the activity. The dialog and its buttons
 * sit in static fields, so only the most recent dialog is reachable through them.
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import data.config.ConfigLoader;

import com.zenrira.FirstActivity_Doctors;
import com.zenrira.InfoActivity;
import com.zenrira.R;
import com.zenrira.model.ApiConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class Ward_DischargeSummary extends Activity 
{
    EditText summaryEditText;
    Button finalizeButton;
    String employeeId, firstName, doctorId, userId, encNo, encId, appUserId, mobile;
    public TextView patientNameView, uhidView, bedNoView, ageSexView, doctorNameView, dischargeMessageView;
    String genderLabel, patientName, age, gender, uhid, bedNo, specialistDoctor, regId;
    /**
     * Created with this activity as its context at the start of onCreate.
     */
    com.zenrira.helper.ActivityHelper dbHelper;
    String summaryId, finalizeStatus;
    /**
     * Starts as an empty string; onCreate logs it before the fetch is started, so that log line
     * shows it empty.
     */
    String summaryText="";
    String pendingRequest="";
    /**
     * Both come from the last entry returned by ConfigLoader.loadAll; baseUrl is the prefix of the
     * summary request URL.
     */
    public String baseUrl,wardId;
    ImageView headerImage;
	public ImageButton homeButton,searchButton,notificationButton,infoButton;
	/**
	 * These are static, so one dialog is shared across instances and each call to
	 * showSummaryDialog replaces the previous one.
	 */
	public static Dialog dialog;
	static Button okButton,cancelButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dischargesummarydetails);
        dbHelper=new com.zenrira.helper.ActivityHelper(this);

		Bundle extras=getIntent().getExtras();
		employeeId=extras.getString("Employee_ID");
		firstName=extras.getString("FirstName");
        doctorId=extras.getString("DoctorID");
        userId=extras.getString("UserID");
        patientName=extras.getString("Patient_Name");
        age=extras.getString("Age");
        gender=extras.getString("Gender");
        uhid=extras.getString("Uhid");
        bedNo=extras.getString("Bed_No");
        encNo=extras.getString("EncNo");
        encId=extras.getString("EncId");
        appUserId=extras.getString("AppUserID");
        mobile=extras.getString("Mobile");
        specialistDoctor=extras.getString("SpecDr");
        regId=extras.getString("RegId");
        
        patientNameView=(TextView)findViewById(R.id.patientname);
        uhidView=(TextView)findViewById(R.id.uhid);
        bedNoView=(TextView)findViewById(R.id.bedno);
        finalizeButton=(Button)findViewById(R.id.btnFinalize);
        doctorNameView=(TextView)findViewById(R.id.DrName);
        StringBuilder htmlText=new StringBuilder("<b> Dr.  </b>");
        htmlText.append(specialistDoctor);
        doctorNameView.setText(Html.fromHtml(htmlText.toString()));
        summaryEditText=(EditText)findViewById(R.id.tvSummary);
        // Any gender value other than the exact string "M" is shown as Female.
        genderLabel=gender.equals("M")?"Male":"Female";
        patientNameView.setText(patientName);
        ageSexView=(TextView)findViewById(R.id.ageorsex);
        ageSexView.setText(new StringBuilder().append(age).append("/").append(genderLabel).toString());
        bedNoView.setText(bedNo);
        uhidView.setText(uhid);

        ArrayList<ApiConfig> configArrayList=ConfigLoader.loadAll(this);

        // With several config entries, each pass overwrites baseUrl and wardId, so the last entry
        // decides both the server and the banner.
        if(configArrayList.size()!=0){
            for (int i=0;i<configArrayList.size();i++){
                configArrayList.get(i).getHospitalId();
                baseUrl=configArrayList.get(i).getBaseUrl();
                wardId=configArrayList.get(i).getHospitalId();
            }
        }
        // Footer include and its buttons. home,search,notication

        View includedLayout=findViewById(R.id.hp2);
        View includedLayout2=findViewById(R.id.fp2);
        homeButton=(ImageButton)includedLayout2.findViewById(R.id.home);
        searchButton=(ImageButton)includedLayout2.findViewById(R.id.search);
        notificationButton=(ImageButton)includedLayout2.findViewById(R.id.notification);
        infoButton=(ImageButton)includedLayout2.findViewById(R.id.info);

        String colorValue="#000000";
        // The home icon starts black, the colour footerClick uses for inactive buttons.
        Drawable unwrappedDrawable=DrawableCompat.wrap(homeButton.getBackground());
        DrawableCompat.setTint(unwrappedDrawable, Color.parseColor(colorValue));

        TextView headerView=(TextView)includedLayout.findViewById(R.id.htext);
        headerView.setText("Home >> Ward Mgmt. >> Discharge Summary");
        headerImage=(ImageView)includedLayout.findViewById(R.id.header);

        // Header banner depends on the configured unit
        if(wardId.equals("3")){
            headerImage.setImageResource(R.mipmap.header_kochi);
        }else if(wardId.equals("4")){
            headerImage.setImageResource(R.mipmap.header_kottakkal);
        }else if(wardId.equals("8")){
            headerImage.setImageResource(R.mipmap.header_kannur);
        }else if(wardId.equals("5")){
            headerImage.setImageResource(R.mipmap.header_calicut);
        }else if(wardId.equals("24")){
            headerImage.setImageResource(R.mipmap.header_rv);
        }else if(wardId.equals("11")){
            headerImage.setImageResource(R.mipmap.header_prime);
        }else if(wardId.equals("12")){
            headerImage.setImageResource(R.mipmap.header_mother);
        }else if(wardId.equals("2")){
            headerImage.setImageResource(R.mipmap.header_adar);
        }else if(wardId.equals("9")){
            headerImage.setImageResource(R.mipmap.header_white);
        }else if(wardId.equals("3")){
            headerImage.setImageResource(R.mipmap.header_uat);
        }else if(wardId.equals("7")){
            headerImage.setImageResource(R.mipmap.header_cmi);
        }

        // URLEncoder.encode declares the checked UnsupportedEncodingException, so it must sit in a
        // try; if that path is taken, no request is sent.
        try
        {
            Log.d("SummaryText", summaryText);
            // encId is form-encoded, e.g. "A 1/2" becomes "A+1%2F2", giving baseUrl +
            // "DischargeSummary?EncId=A+1%2F2"; no separator is inserted, so baseUrl has to end
            // with one.
            new DischargeSummaryTask(this).execute(new String[]{baseUrl+"DischargeSummary?EncId=" + URLEncoder.encode(encId,"UTF-8")+""});
        }catch(UnsupportedEncodingException e){
            e.printStackTrace();
        }
        // Finalizing is delegated to DischargeConfirmListener, which receives this activity.
        finalizeButton.setOnClickListener(new DischargeConfirmListener(this));
}
	
	 /**
	  * Handles footer taps by view ID. Home and info first set the tapped icon to #134D92 and the
	  * others to black, then open their screens with the user's identity extras and finish. Search
	  * and notification only move the highlight. R.id.imageview is ignored, and any other ID
	  * throws.
	  */
	 public void footerClick(View v)
	 {
		 int btnId=v.getId();
		 switch (btnId) {
		case R.id.home:
			Drawable wrappedDrawable=DrawableCompat.wrap(homeButton.getBackground());
			DrawableCompat.setTint(wrappedDrawable, Color.parseColor("#134D92"));
			wrappedDrawable=DrawableCompat.wrap(searchButton.getBackground());
			DrawableCompat.setTint(wrappedDrawable, Color.parseColor("#000000"));			
			wrappedDrawable=DrawableCompat.wrap(notificationButton.getBackground());
			DrawableCompat.setTint(wrappedDrawable, Color.parseColor("#000000"));
			wrappedDrawable=DrawableCompat.wrap(infoButton.getBackground());
			DrawableCompat.setTint(wrappedDrawable, Color.parseColor("#000000"));
			
			Intent i=new Intent(getApplicationContext(), FirstActivity_Doctors.class);
			i.putExtra("FirstName", firstName);
			i.putExtra("Employee_ID", employeeId);
			i.putExtra("DoctorID", doctorId);
			i.putExtra("UserID", userId);
            i.putExtra("AppUserID", appUserId);
            i.putExtra("Mobile", mobile);
			startActivity(i);
			finish();
			return;
		case R.id.search:
			wrappedDrawable=DrawableCompat.wrap(homeButton.getBackground());
			DrawableCompat.setTint(wrappedDrawable, Color.parseColor("#000000"));
			wrappedDrawable=DrawableCompat.wrap(searchButton.getBackground());
			DrawableCompat.setTint(wrappedDrawable, Color.parseColor("#134D92"));			
			wrappedDrawable=DrawableCompat.wrap(notificationButton.getBackground());
			DrawableCompat.setTint(wrappedDrawable, Color.parseColor("#000000"));			
			// break leads to the info-icon reset after the switch.
			break;
		case R.id.notification:
			wrappedDrawable=DrawableCompat.wrap(homeButton.getBackground());
			DrawableCompat.setTint(wrappedDrawable, Color.parseColor("#000000"));
			wrappedDrawable=DrawableCompat.wrap(searchButton.getBackground());
			DrawableCompat.setTint(wrappedDrawable, Color.parseColor("#000000"));			
			wrappedDrawable=DrawableCompat.wrap(notificationButton.getBackground());
			DrawableCompat.setTint(wrappedDrawable, Color.parseColor("#134D92"));
			break;
		case R.id.info:
			wrappedDrawable=DrawableCompat.wrap(homeButton.getBackground());
			DrawableCompat.setTint(wrappedDrawable, Color.parseColor("#000000"));
			wrappedDrawable=DrawableCompat.wrap(searchButton.getBackground());
			DrawableCompat.setTint(wrappedDrawable, Color.parseColor("#000000"));			
			wrappedDrawable=DrawableCompat.wrap(notificationButton.getBackground());
			DrawableCompat.setTint(wrappedDrawable, Color.parseColor("#000000"));
			wrappedDrawable=DrawableCompat.wrap(infoButton.getBackground());
			DrawableCompat.setTint(wrappedDrawable, Color.parseColor("#134D92"));
			
			Intent i1=new Intent(getApplicationContext(), InfoActivity.class);
			i1.putExtra("FirstName", firstName);
			i1.putExtra("Employee_ID", employeeId);
			i1.putExtra("DoctorID", doctorId);
			i1.putExtra("UserID", userId);
            i1.putExtra("AppUserID", appUserId);
            i1.putExtra("Mobile", mobile);
			startActivity(i1);
			finish();
			return;
		case R.id.imageview:
			return;
		default:
			// A view wired here without one of the IDs above ends the activity with this
			// exception.
			throw new RuntimeException("Unknow button ID");
		}
		// Only search and notification reach this point; the info icon is turned back to black.
		Drawable wrappedDrawable=DrawableCompat.wrap(infoButton.getBackground());
		DrawableCompat.setTint(wrappedDrawable, Color.parseColor("#000000"));
	 }
	
	/**
	 * Back opens the patient menu with every extra this screen received, under the same keys
	 * onCreate read, then finishes so this screen is not left underneath.
	 */
	@Override
	public void onBackPressed()
	{
		Intent intent=new Intent(getApplicationContext(), WardMngment_PatientMenuActivity.class);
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
        intent.putExtra("AppUserID", appUserId);
        intent.putExtra("Mobile", mobile);
		intent.putExtra("SpecDr", specialistDoctor);
		intent.putExtra("RegId", regId);
		startActivity(intent);
		finish();
	}

    /**
     * Shows a blocking notice that the discharge summary is not entered. The dialog has no title
     * and a transparent window background (colour 0 has zero alpha). It cannot be dismissed with
     * Back or an outside tap, its cancel button is hidden, and OK is handled by
     * OpenPatientMenuListener with the same activity. The message view is stored on ctx, so its
     * text can be changed later.
     */
    static void showSummaryDialog(final Ward_DischargeSummary ctx){
        dialog=new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.exitapp_fragment);
        dialog.setCancelable(false);
        cancelButton=(Button)dialog.findViewById(R.id.cancel);
        ctx.dischargeMessageView=(TextView)dialog.findViewById(R.id.txtcontentd);
        ctx.dischargeMessageView.setText("Discharge summary is not entered");
        cancelButton.setVisibility(View.GONE);
        okButton=(Button)dialog.findViewById(R.id.ok);
        okButton.setText("OK");
        okButton.setOnClickListener(new OpenPatientMenuListener(ctx));
        dialog.show();
    }

    /**
     * Reads the whole stream as text in the platform default charset and appends lines without
     * their terminators, so "a\nb" comes back as "ab". On an IOException the trace is printed and
     * whatever was read so far is returned, so the result is never null.
     */
    static String readStream(Ward_DischargeSummary ctx, InputStream in) {
        BufferedReader reader = null;
        StringBuffer response = new StringBuffer();
        try {
            reader = new BufferedReader(new InputStreamReader(in));
            String line = "";
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the BufferedReader also closes the wrapped InputStreamReader and the stream
            // in; reader is still null only if building it threw.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return response.toString();
    }
}
