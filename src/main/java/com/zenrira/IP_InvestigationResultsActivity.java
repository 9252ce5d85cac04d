/*
 * Lists lab investigation results for one inpatient encounter. onCreate reads the patient and
 * session extras, fills the patient banner, and loads the base URL and hospital id from the stored
 * API configs. It then sets the header image and starts an InvestigationResultsTask with the
 * encounter id and the current test-name text. After that request is sent, it attaches a click
 * listener to the search image and a text watcher to the test-name field. onBackPressed returns to
 * the patient menu with the extras and a slide animation, and footerClick handles the shared
 * footer bar. The static readStream turns a response stream into a single string.
 */
package com.zenrira;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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

public class IP_InvestigationResultsActivity extends Activity {
	public String baseUrl;
	public String hospitalId;
	String sexLabel;
	JSONObject responseObject=null;
	JSONArray responseArray=null;
	List entries = new ArrayList();
	TextView patientNameView;
    TextView uhidView;
    TextView bedOrMobileView;
	TextView drNameView;
	TextView ageSexView;
	EditText testNameInput;
	String patientName;
	String age;
	String gender;
	String employeeId;
	String doctorId;
	String userId;
	String uhid;
	String bedNo;
	String encNo;
	String encId;
	String appUserId;
	String mobile;
	String specDr;
	String regId;
	ImageView headerImage;
	ImageView searchImage;
	public ImageButton homeButton, searchButton, notificationButton,infoButton;
	String pendingRequest = "";
	ActivityHelper helper;
	LabResultsAdapter resultsAdapter;
	String firstName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);	
	setContentView(R.layout.activity_investigationresults);
	// The getString calls assume the Intent carries extras; any key that is absent leaves its
	// field null.
	Bundle extras = getIntent().getExtras();
	helper = new ActivityHelper(this);

	 
	 	employeeId = extras.getString("Employee_ID");
		firstName = extras.getString("FirstName");
		doctorId = extras.getString("DoctorID");
		userId = extras.getString("UserID");
		encNo = extras.getString("EncNo");
		encId= extras.getString("EncId");
		 
	 patientName = extras.getString("Patient_Name");
	 age = extras.getString("Age");
	 gender = extras.getString("Gender");
	 uhid = extras.getString("Uhid");
	 bedNo= extras.getString("Bed_No");
	  
	 appUserId=extras.getString("AppUserID");
	 mobile=extras.getString("Mobile");
	 specDr=extras.getString("SpecDr"); 
	 regId=extras.getString("RegId");
	  
		 patientNameView =  (TextView) findViewById(R.id.patientname);
		uhidView = (TextView) findViewById(R.id.uhid);
		 bedOrMobileView =(TextView) findViewById(R.id.bednoormobileno) ;
		 
		 // Any gender value other than exactly "M" is labelled Female, including "m", "F" or an
		 // empty string.
		 if(gender.equals("M")){
			 sexLabel = "Male";
		 }
		 else{
			 sexLabel = "Female";
		 }
		 
		 ArrayList<ApiConfig> configs = ConfigLoader.loadAll(this);
			if (configs.size() != 0) {
				// Every config overwrites baseUrl and hospitalId, so when there are several
				// configs the last one decides both.
				for (int i = 0; i < configs.size(); i++)
				{
					ApiConfig config = configs.get(i);
			 		config.getHospitalId();
					 baseUrl=config.getBaseUrl();
					 hospitalId=config.getHospitalId();
			 			 
				}
				}
		 
		 patientNameView.setText(patientName); 
		 testNameInput = (EditText) findViewById(R.id.assetrfc);
		 ageSexView = (TextView)findViewById(R.id.ageorsex);
		 searchImage = (ImageView)findViewById(R.id.searchimg);
		 drNameView = (TextView) findViewById(R.id.DrName);
		 // specDr is concatenated into HTML, so null shows as the text "null" after the bold "Dr."
		 // prefix.
		 String drName = "<b> Dr.  </b>" + specDr;
		 drNameView.setText(Html.fromHtml(drName)); 
		 // For example, age "30" with gender "F" displays as "30/Female".
		 ageSexView.setText(age+"/"+sexLabel);
		 uhidView.setText(uhid);
		 bedOrMobileView.setText(bedNo);
		 
		 View headerView = findViewById(R.id.hp2);
			View footerView = findViewById(R.id.fp2);

			 
			homeButton         = footerView.findViewById(R.id.home);
			searchButton       = footerView.findViewById(R.id.search);
			notificationButton = footerView.findViewById(R.id.notification);
			infoButton         = footerView.findViewById(R.id.info);
	
		    
			// Home starts black; the footer handler recolours the buttons when one is tapped.
			androidx.core.graphics.drawable.DrawableCompat.setTint(androidx.core.graphics.drawable.DrawableCompat.wrap(homeButton.getBackground()),
					Color.parseColor("#000000"));
            TextView headerTextView = (TextView) headerView.findViewById(R.id.htext);
            // Breadcrumb text shown in the header for this screen.
            headerTextView.setText("Home >> IP Mgmt. >> Investigation Result" );
			headerImage = (ImageView) headerView.findViewById(R.id.header);
            
			 
    		  // The header image depends on hospital id, and an id that matches none of these
    		  // branches leaves the layout's default image in place.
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
					 
					// Runs before the listeners below are attached, using whatever the field holds
					// at creation. With an empty field and encId "E 1", the query is
					// "LabResultsMethod?Encid=E+1&testName=". Both values are URL-encoded, so
					// spaces become "+".
					new InvestigationResultsTask(IP_InvestigationResultsActivity.this).execute(baseUrl+"LabResultsMethod?Encid=" + URLEncoder.encode(encId, "UTF-8")+"&testName="+URLEncoder.encode(testNameInput.getText().toString(), "UTF-8"));

					} 
					
					catch (UnsupportedEncodingException e) {
					Log.d("Test", "2");
					e.printStackTrace();
					}

			// Both listeners receive this activity and are attached only after the initial request
			// has been started.
			searchImage.setOnClickListener(new TestSearchClickListener(this));
			testNameInput.addTextChangedListener(new LabResultsTextWatcher(this));
				} 
	
		@Override
		public void onBackPressed() { 
		    // Back goes to IP_PatientMenuActivity and resends every extra this screen received, so
		    // the menu can rebuild the same patient context.
		    Intent intent = new Intent(getApplicationContext(), IP_PatientMenuActivity.class);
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
			intent.putExtra("EncId",encId );
			intent.putExtra("AppUserID",appUserId);
			intent.putExtra("Mobile",mobile);
			intent.putExtra("SpecDr",specDr);
			intent.putExtra("RegId",regId);
	    startActivity(intent);
	    // Must follow startActivity to apply the slide-from-left animation to this transition.
	    overridePendingTransition(R.anim.slid_from_left, R.anim.slid_to_right);
		finish();
		}
		
		/**
		 * Home and Info open their screens with just the identity extras, finish and return.
		 * Search and Notification recolour the three footer buttons with the pressed one in blue
		 * and then continue past the switch to reset the info button.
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
				 // Returning early skips the info-button tint below.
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
				 // Any view id not listed throws, so every view bound to this handler needs one of
				 // these ids.
				 throw new RuntimeException("Unknow button ID");
		}
		// Reached only from the Search and Notification cases.
		androidx.core.graphics.drawable.DrawableCompat.setTint(androidx.core.graphics.drawable.DrawableCompat.wrap(infoButton.getBackground()),
				Color.parseColor("#000000"));
		}

		
		
		
		/**
		 * Concatenates every line of the stream into one string, logs it under "Response" and
		 * returns it.
		 */
		static String readStream(IP_InvestigationResultsActivity ipInvestigationResultsActivity, InputStream is) {
		    StringBuffer b = new StringBuffer();
		    BufferedReader in = null;
		    try {
		    in = new BufferedReader(new InputStreamReader(is));
		    String line = "";
		    // Line terminators are dropped by readLine, so a two-line body "x\ny" comes back as
		    // "xy".
		    while ((line = in.readLine()) != null) {
		    	b.append(line);
		    	}
		} 
		   catch (IOException e1) {
			e1.printStackTrace();
			} 
		   finally {
				// The reader is closed in finally whether or not reading failed, which also closes
				// the wrapped input stream.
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
