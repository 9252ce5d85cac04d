/*
 * Shows the examination notes for one inpatient encounter. onCreate reads the patient and session
 * extras from the starting Intent and fills the patient banner. It then takes the base URL and
 * hospital id from the stored API configs, picks the header image, and starts
 * ExaminationNotesTask5 with a URL built from the encounter id. readStream and
 * showNotEnteredDialog are static helpers that receive the activity as a parameter, and the dialog
 * and its buttons live in static fields. onBackPressed and footerClick pass the extras on to the
 * next screen so it can rebuild its own state.
 */
package com.zenrira;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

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

public class IP_ExaminationNotesActivity extends Activity {
	TextView patientNameView;
    TextView uhidView;
    TextView bedOrMobileView;
	TextView drNameView;
	String patientName;
	String age;
	String gender;
	TextView ageSexView;
	String employeeId;
	String doctorId;
	String userId;
	String sexLabel;
	String uhid;
	String bedNo;
	String encNo;
	String encId;
	String appUserId;
	String mobile;
	String specDr;
	JSONObject responseObject=null;
	JSONArray responseArray=null;
	List entries = new ArrayList();
	public String baseUrl;
	public String hospitalId;
	ImageView headerImage;
	public ImageButton homeButton, searchButton, notificationButton,infoButton;
	/**
	 * Static, so each call to showNotEnteredDialog overwrites this reference, whichever instance
	 * of the activity made the call.
	 */
	public static Dialog dialog;
	static Button cancelButton,okButton;
	public static TextView statusText;
	TextView messageView ;
	String pendingRequest = "";
	String firstName;
	String regId;
	ActivityHelper helper;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);	
	setContentView(R.layout.activity_examination_notes);
	// Every getString below assumes extras is non-null, so the caller must start this screen with
	// an Intent that carries extras; a missing key just yields null for that field.
	Bundle extras = getIntent().getExtras();    
    helper = new ActivityHelper(this);
    employeeId = extras.getString("Employee_ID");
    firstName = extras.getString("FirstName");
	doctorId = extras.getString("DoctorID");
	userId = extras.getString("UserID");
	 
	 patientName = extras.getString("Patient_Name");
	 age = extras.getString("Age");
	 gender = extras.getString("Gender");
	 uhid = extras.getString("Uhid");
	 bedNo= extras.getString("Bed_No");
	 
	 encNo = extras.getString("EncNo");
	 encId = extras.getString("EncId");
	 appUserId = extras.getString("AppUserID");
	 mobile = extras.getString("Mobile");
	 specDr= extras.getString("SpecDr"); 
	 regId= extras.getString("RegId"); 
	 
	 patientNameView =  (TextView) findViewById(R.id.patientname);
		uhidView = (TextView) findViewById(R.id.uhid);
		 bedOrMobileView =(TextView) findViewById(R.id.bednoormobileno) ;
		 drNameView = (TextView) findViewById(R.id.DrName);
		 // Html.fromHtml renders the bold prefix, and string concatenation turns a null specDr
		 // into the literal text "null".
		 String drName = "<b> Dr.  </b>" + specDr;
		 drNameView.setText(Html.fromHtml(drName));
		 // Only the exact value "M" gives Male; any other value, including "F", lower-case "m" or
		 // an empty string, falls to Female.
		 if(gender.equals("M")){
			 sexLabel = "Male";
		 }
		 else{
			 sexLabel = "Female";
		 }
		 patientNameView.setText(patientName); 
		 ageSexView = (TextView)findViewById(R.id.ageorsex);
		 // For example, age "45" and gender "M" display as "45/Male".
		 ageSexView.setText(age+"/"+sexLabel);
		 bedOrMobileView.setText(bedNo);
		 uhidView.setText(uhid);
		 
		 
		 // statusText is static and is created here without being added to this screen's layout.
		 statusText = new TextView(this);
			ArrayList<ApiConfig> configs = ConfigLoader.loadAll(this);
			if (configs.size() != 0) {
				// Each pass overwrites both fields, so with several configs the values of the last
				// entry are the ones used below.
				for (int i = 0; i < configs.size(); i++)
				{
					ApiConfig config = configs.get(i);
			 		config.getHospitalId();
					baseUrl=config.getBaseUrl();
					 hospitalId=config.getHospitalId();
			 			 
				}
				}
			 
			View headerView = findViewById(R.id.hp2);
			View footerView = findViewById(R.id.fp2);

			homeButton         = footerView.findViewById(R.id.home);
			searchButton       = footerView.findViewById(R.id.search);
			notificationButton = footerView.findViewById(R.id.notification);
			infoButton         = footerView.findViewById(R.id.info);
    
		 		  
			// Home starts tinted black; footerClick re-tints the footer buttons when one of them
			// is pressed.
			androidx.core.graphics.drawable.DrawableCompat.setTint(androidx.core.graphics.drawable.DrawableCompat.wrap(homeButton.getBackground()),
					Color.parseColor("#000000"));
            TextView headerTextView = (TextView) headerView.findViewById(R.id.htext);
    		headerTextView.setText("Home >> IP Mgmt. >> Case Sheet >> Examination Notes" );
			headerImage = (ImageView) headerView.findViewById(R.id.header);
            
			 
    		  // The header image is chosen by hospital id, and an id with no branch keeps whatever
    		  // image the layout already defines.
    		  if(hospitalId.equals("3")){                
    			  headerImage.setImageResource(R.mipmap.header_kochi);
    		  }
    		else if(hospitalId.equals("4")){                
    			  headerImage.setImageResource(R.mipmap.header_kottakkal);
    		  }
    		else if(hospitalId.equals("8")){                
    			  headerImage.setImageResource(R.mipmap.header_kannur);
    		  }
    		else if(hospitalId.equals("5")){                
    			  headerImage.setImageResource(R.mipmap.header_calicut);
    		  }
    		else if(hospitalId.equals("24")){                
    			  headerImage.setImageResource(R.mipmap.header_rv);
    		  }
    		else if(hospitalId.equals("11")){                
    			  headerImage.setImageResource(R.mipmap.header_prime);
    		  }
    		else if(hospitalId.equals("12")){                
    			  headerImage.setImageResource(R.mipmap.header_mother);
    		  }
    		else if(hospitalId.equals("2")){                
    			  headerImage.setImageResource(R.mipmap.header_adar);
    		  }
    		else if(hospitalId.equals("9")){                
    			  headerImage.setImageResource(R.mipmap.header_white);
    		  }
    		else if(hospitalId.equals("3")){                
    			  headerImage.setImageResource(R.mipmap.header_uat);
    		  }
    		else if(hospitalId.equals("7")){                
    			  headerImage.setImageResource(R.mipmap.header_cmi);
    		  }
			 
			 try {
					Log.d("DoctorID",  doctorId);
					ExaminationNotesTask5 task = new ExaminationNotesTask5(IP_ExaminationNotesActivity.this);
					// For example, a baseUrl ending in "/" and encId "12 3" request
					// "…/ExaminationNotes?EncId=12+3", because URLEncoder encodes a space as "+".
					task.execute(baseUrl+"ExaminationNotes?EncId=" + URLEncoder.encode(encId, "UTF-8"));

					} 
					
					catch (UnsupportedEncodingException e) {
					Log.d("Test", "2");
					e.printStackTrace();
					}
			
			  
				} 
	
	@Override
	public void onBackPressed() { 
	 // Back rebuilds the full set of extras so IP_CaseSheetActivity receives the same patient and
	 // session data this screen was given.
	 Intent intent = new Intent(getApplicationContext(), IP_CaseSheetActivity.class);
	 intent.putExtra("Patient_Name", patientName);
	 intent.putExtra("Age", age);
	 intent.putExtra("Gender",gender);
	 intent.putExtra("Uhid",uhid);
	 intent.putExtra("Bed_No",bedNo);
	 intent.putExtra("Employee_ID", employeeId);
	 intent.putExtra("FirstName", firstName);
	 intent.putExtra("DoctorID",doctorId);
	 intent.putExtra("UserID",userId);
	 intent.putExtra("EncNo",encNo);
	 intent.putExtra("EncId",encId);
	 intent.putExtra("AppUserID",appUserId);
	 intent.putExtra("Mobile",mobile);
	 intent.putExtra("SpecDr",specDr);
	 intent.putExtra("RegId",regId);
    startActivity(intent);
	// finish removes this screen, so pressing back again on the case sheet does not return here.
	finish();
	}
	
	/**
	 * Home and Info open another screen with the identity extras only, then finish and return.
	 * Search and Notification highlight their own button in blue, turn the others black and then
	 * fall through to the info tint after the switch.
	 */
	public void footerClick(View view) {
	    switch (view.getId()) {
	        case R.id.home:
	            Intent homeIntent = new Intent(getApplicationContext(), FirstActivity_Doctors.class);
	            homeIntent.putExtra("FirstName", firstName);
			 homeIntent.putExtra("Employee_ID", employeeId);
			 homeIntent.putExtra("DoctorID", doctorId);
			 homeIntent.putExtra("UserID", userId);
			 homeIntent.putExtra("AppUserID", appUserId);
			 homeIntent.putExtra("Mobile", mobile);
			 startActivity(homeIntent);
			 finish();
			 // Returning here skips the info tint after the switch, since this screen is finishing
			 // anyway.
			 return;
			
		case R.id.search:
			androidx.core.graphics.drawable.DrawableCompat.setTint(androidx.core.graphics.drawable.DrawableCompat.wrap(homeButton.getBackground()),
					Color.parseColor("#000000"));
			androidx.core.graphics.drawable.DrawableCompat.setTint(androidx.core.graphics.drawable.DrawableCompat.wrap(searchButton.getBackground()),
					Color.parseColor("#134D92"));
			androidx.core.graphics.drawable.DrawableCompat.setTint(androidx.core.graphics.drawable.DrawableCompat.wrap(notificationButton.getBackground()),
					Color.parseColor("#000000"));
			 break;
		case R.id.notification:
			androidx.core.graphics.drawable.DrawableCompat.setTint(androidx.core.graphics.drawable.DrawableCompat.wrap(homeButton.getBackground()),
					Color.parseColor("#000000"));
			androidx.core.graphics.drawable.DrawableCompat.setTint(androidx.core.graphics.drawable.DrawableCompat.wrap(searchButton.getBackground()),
					Color.parseColor("#000000"));
			androidx.core.graphics.drawable.DrawableCompat.setTint(androidx.core.graphics.drawable.DrawableCompat.wrap(notificationButton.getBackground()),
					Color.parseColor("#134D92"));
			 break;
		case R.id.info:
			Intent intent = new Intent(getApplicationContext(), InfoActivity.class);
			intent.putExtra("FirstName", firstName);
			intent.putExtra("Employee_ID", employeeId);
			intent.putExtra("DoctorID", doctorId);
			intent.putExtra("UserID", userId);
			intent.putExtra("AppUserID", appUserId);
			intent.putExtra("Mobile", mobile);
			startActivity(intent);
			finish();
			return;
			 
		case R.id.imageview:
			 return; 		
		default:
			 // A view id that matches no case throws, so every view wired to footerClick must use
			 // one of the ids above.
			 throw new RuntimeException("Unknow button ID");
	}
	// Only the Search and Notification cases reach this line.
	androidx.core.graphics.drawable.DrawableCompat.setTint(androidx.core.graphics.drawable.DrawableCompat.wrap(infoButton.getBackground()),
			Color.parseColor("#000000"));
	}

	 /**
	  * Builds a title-less dialog from exitapp_fragment with only an OK button, sets the message
	  * on the activity's messageView, and hands the OK click to IpCaseSheetClickListener for the
	  * given activity.
	  */
	 static void showNotEnteredDialog (IP_ExaminationNotesActivity ctx) {
	        dialog = new Dialog(ctx);
	        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

	        // A transparent window background leaves only the layout's own drawing visible around
	        // the content.
	        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	        dialog.setContentView(R.layout.exitapp_fragment);
	        // Not cancelable, so the back key and taps outside the dialog do not dismiss it; the
	        // OK listener is the only way out.
	        dialog.setCancelable(false);

	        cancelButton = (Button) dialog.findViewById(R.id.cancel);
	        ctx.messageView  = (TextView) dialog.findViewById(R.id.txtcontentd);
	        ctx.messageView.setText("Examination notes are not yet entered");
	        // GONE removes the cancel button from the layout entirely, leaving the single OK
	        // button.
	        cancelButton.setVisibility(View.GONE);
	        okButton = (Button) dialog.findViewById(R.id.ok);
	        okButton.setText("OK");
	        okButton.setOnClickListener(new IpCaseSheetClickListener(ctx));
	        dialog.show();
	     
	 }

	/**
	 * Reads the whole stream line by line into one string, logs it and returns it.
	 */
	static String readStream(IP_ExaminationNotesActivity ipExaminationNotesActivity, InputStream is) {
		    StringBuffer b = new StringBuffer();
		    BufferedReader in = null;
		    try {
		    in = new BufferedReader(new InputStreamReader(is));
		    String line = "";
		    // readLine strips line terminators, so "a\nb" becomes "ab"; callers receive the body
		    // with no line breaks.
		    while ((line = in.readLine()) != null) {
		    	b.append(line);
		    	}
		} 
		   catch (IOException e1) {
			e1.printStackTrace();
			} 
		   finally {
				// Closing the BufferedReader also closes the InputStreamReader and the underlying
				// stream.
				if (in != null) {
				    try {
						in.close();
					} 
				    catch (IOException e) {

						e.printStackTrace();
						}
					}
				}

		   	Log.d("Response", b.toString());
		   	return b.toString();
		}  
}
