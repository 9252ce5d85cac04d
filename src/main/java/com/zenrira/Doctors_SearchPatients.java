/*
 * Runs a screen where a doctor searches patients by name, mobile number or UHID, switching between
 * three input layouts with radio buttons. onCreate reads the caller's intent extras, takes the
 * hospital id and base URL from the loaded config entries, and picks a header image by hospital
 * id. It then starts DoctorListTask3 against the base URL plus "DoctorsList" and binds an
 * autocomplete box to doctorList. Radio clicks swap the visible layout and bind the matching
 * search listener. Leaving through home, info or back carries the same identity extras onward and
 * finishes this activity.
 */
package com.zenrira;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.zenrira.helper.ActivityHelper;
import com.zenrira.model.ApiConfig;

import data.config.ConfigLoader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener only for the three search-mode radio buttons; the autocomplete box
 * and search buttons get separate listener objects, each built with this activity.
 */
public class Doctors_SearchPatients extends Activity implements View.OnClickListener {
	/**
	 * Not read or written by any method in this class.
	 */
	String needToEncryption;
    EditText uhidEditText, nameEditText, mobileEditText;
    /**
     * Public and rebound in both onCreate and the name branch of onClick; the listener objects
     * built with this activity work alongside it.
     */
    public AutoCompleteTextView autoDoctor;
    RadioButton uhidRadio, nameRadio, mobileRadio;
    /**
     * Starts as an empty string, and no method here changes it.
     */
    String pendingRequest = "";
    LinearLayout uhidLayout,mobileLayout,nameLayout;
    /**
     * Filled from intent extras in onCreate and passed on unchanged whenever this screen starts
     * another activity.
     */
    String employeeId, userId, firstName,appUserId,mobile,deptName,doctorId,department;
   	public ImageButton homeButton, searchButton, notificationButton, infoButton;
   	Button uhidSearchButton,mobileSearchButton,nameSearchButton;
    String doctorName, patientName,doctorSearchText;
    /**
     * Raw list with no element type; nothing in this class adds to it.
     */
    List resultList = new ArrayList();
    /**
     * Backs both doctor adapters created in this class, so every autocomplete suggestion is drawn
     * from this list.
     */
    List<String> doctorList = new ArrayList<String>();
    View footerView;
    /**
     * Set from the last config entry in onCreate; accessToken holds the value of getBaseUrl, and
     * hospitalId selects the header image.
     */
    public String hospitalId,accessToken;
    ImageView headerImage;
 // Helper bound to this activity

	ActivityHelper helper;
	 /**
	  * Raw list with no element type; nothing in this class adds to it.
	  */
	 List patientList = new ArrayList();

    // Reads the whole stream into one string; lines are joined without separators
    static String convertStreamToString(Doctors_SearchPatients activity, InputStream is) {
          // Filled line by line; since readLine strips line endings, input "a\nb" comes back as
          // "ab".
          StringBuffer sb = new StringBuffer();
          BufferedReader reader = null;
          try {
                reader = new BufferedReader(new InputStreamReader(is));
                String line;
                while ((line = reader.readLine()) != null) {
                      sb.append(line);
                }
          } catch (IOException e) {
                // A read failure is only printed, so the caller receives whatever text was
                // gathered before the error, possibly an empty string.
                e.printStackTrace();
          } finally {
                // Closing happens in finally, so the reader is released on both normal and failed
                // reads; a close error is printed and does not replace the result.
                if (reader != null) {
                      try {
                            reader.close();
                      } catch (IOException e) {
                            e.printStackTrace();
                      }
                }
          }
          return sb.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

          super.onCreate(savedInstanceState);
          // Requesting no title must come before setContentView, or the window feature call
          // throws.
          requestWindowFeature(Window.FEATURE_NO_TITLE);
          getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
          WindowManager.LayoutParams.FLAG_FULLSCREEN);
          // Keeps the soft keyboard hidden when the screen opens, until the user taps a field.
          getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
          setContentView(R.layout.activity_doctors__search_patients);
          helper = new ActivityHelper(this);
          Bundle extras = getIntent().getExtras();
          // Each extra is kept in a field so footerClick and onBackPressed can pass it back to the
          // next activity.
          employeeId = extras.getString("Employee_ID");                           //Get Employee Id from the intent
          doctorId = extras.getString("DoctorID");                                 //Get Doctor Id from the intent
          userId = extras.getString("UserID");
          firstName = extras.getString("FirstName");                             //Get First Name from the intent
          appUserId= extras.getString("AppUserID");                             //Get App User Id from the intent
          mobile= extras.getString("Mobile");                             //Get Mobile from the intent
          // Log.d refuses a null message, so the caller must supply "AppUserID" and "Mobile".
          Log.d("appuserid",appUserId);
          Log.d("mobile",mobile);
          ArrayList<ApiConfig> apiConfig = ConfigLoader.loadAll(this);

          // Each pass overwrites both fields, so the last entry wins; with two entries, hospitalId
          // and accessToken come from the second.
          if (apiConfig.size()!=0) {
           for (int i=0;i<apiConfig.size();i++) {
            apiConfig.get(i).getHospitalId();
            accessToken= apiConfig.get(i).getBaseUrl();
            hospitalId=apiConfig.get(i).getHospitalId();
           }
          }

          View header = findViewById(R.id.hp2);
          // The footer buttons are looked up inside this included view rather than the whole
          // layout, so their ids are scoped to it.
          footerView = findViewById(R.id.fp2);

          homeButton = (ImageButton) footerView.findViewById(R.id.home);
          searchButton = (ImageButton) footerView.findViewById(R.id.search);
          notificationButton = (ImageButton) footerView.findViewById(R.id.notification);
          infoButton = (ImageButton) footerView.findViewById(R.id.info);

          // Starts the home icon black; footerClick later moves the highlight colour between the
          // search and notification icons.
          DrawableCompat.setTint(DrawableCompat.wrap(homeButton.getBackground()), Color.parseColor("#000000"));
          ((TextView) header.findViewById(R.id.htext)).setText("Home >> Search Patient");

          headerImage = (ImageView) header.findViewById(R.id.header);
          // Matches hospitalId as a string; an id with no branch keeps whatever image the layout
          // sets. A config entry must exist before this line, so hospitalId is not null here.
          if (hospitalId.equals("3")) {
           headerImage.setImageResource(R.mipmap.header_kochi);
          } else if (hospitalId.equals("4")) {

           headerImage.setImageResource(R.mipmap.header_kottakkal);
          } else if (hospitalId.equals("8")) {

          headerImage.setImageResource(R.mipmap.header_kannur);
          } else if (hospitalId.equals("5")) {
           headerImage.setImageResource(R.mipmap.header_calicut);
          } else if (hospitalId.equals("24")) {
           headerImage.setImageResource(R.mipmap.header_rv);
          } else if (hospitalId.equals("11")) {
           headerImage.setImageResource(R.mipmap.header_prime);
          } else if (hospitalId.equals("12")) {
           headerImage.setImageResource(R.mipmap.header_mother);
          } else if (hospitalId.equals("2")) {
           headerImage.setImageResource(R.mipmap.header_adar);
          } else if (hospitalId.equals("9")) {
           headerImage.setImageResource(R.mipmap.header_white);
          } else if (hospitalId.equals("3")) {
           headerImage.setImageResource(R.mipmap.header_uat);
          } else if (hospitalId.equals("7")) {
           headerImage.setImageResource(R.mipmap.header_cmi);
          }

          	uhidLayout = (LinearLayout) findViewById(R.id.lluhid);
          	nameLayout = (LinearLayout) findViewById(R.id.llname);
          	mobileLayout = (LinearLayout) findViewById(R.id.lmobile);

          	// Radio buttons
          	uhidRadio = (RadioButton) findViewById(R.id.SearchbyUhidCheckBox);
          	// All three radios share this activity's onClick, which enforces single selection by
          	// hand.
          	uhidRadio.setOnClickListener(this);
          	mobileRadio = (RadioButton) findViewById(R.id.SearchbymobileCheckBox);
          	mobileRadio.setOnClickListener(this);
          	nameRadio = (RadioButton) findViewById(R.id.SearchbyNameCheckBox);
          	nameRadio.setOnClickListener(this);
          	// Name search is the start mode, so its layout is shown and the doctor list is
          	// requested right away.
          	nameRadio.setChecked(true);         // set name as the default checked button
           
          	nameLayout.setVisibility(View.VISIBLE);          //Show corresponding layout
          	nameEditText = (EditText) findViewById(R.id.etPatientSearchbyname);
          	mobileEditText = (EditText) findViewById(R.id.etPatientSearchbymobile);

          	// The request URL is the base URL with "DoctorsList" appended directly, with no
          	// separator added.
          	new DoctorListTask3(Doctors_SearchPatients.this)
             .execute(accessToken + "DoctorsList");

          	Log.d("ListitemsCount",String.valueOf(doctorList.size()));

          	final ArrayAdapter<String>adapter;
          	// Uses the app's custom_textview row layout; the name branch of onClick rebuilds this
          	// adapter with the platform one-line dropdown layout instead.
          	adapter = new ArrayAdapter<String>(Doctors_SearchPatients.this,
                    R.layout.custom_textview,doctorList);

          	autoDoctor = (AutoCompleteTextView) findViewById(R.id.autodoctor);
          	// Suggestions appear only after at least two characters are typed.
          	autoDoctor.setThreshold(2);
          	Log.d("test","0");
          	autoDoctor.setAdapter(adapter);
          	Log.d("test","1");
          	autoDoctor.setOnClickListener(new DropDownClickListener8(Doctors_SearchPatients.this));
          	autoDoctor.setOnItemClickListener(new DoctorSearchItemClickListener(Doctors_SearchPatients.this));

          	// Search buttons

          	nameSearchButton = (Button) findViewById(R.id.buttonPatientSearch1);
          	// Only the name search button gets a listener here; the UHID and mobile buttons are
          	// bound in onClick when their mode is chosen.
          	nameSearchButton.setOnClickListener(new SearchPatientsClickListener(Doctors_SearchPatients.this));
          	// Looked up here, but it gets no listener from this class until the mobile radio is
          	// selected.
          	mobileSearchButton = (Button) findViewById(R.id.buttonPatientSearchbymobile);

}

    	//***************** Listen to a Button Click ****************
        public void footerClick(View v) {
            Intent intent;
            // Home and info leave this screen and return early; search and notification only
            // retint icons and fall through to the info reset below.
            switch (v.getId()) {
                case R.id.home:
                    intent = new Intent(getApplicationContext(), FirstActivity_Doctors.class);
                    intent.putExtra("FirstName", firstName);
                    intent.putExtra("Employee_ID", employeeId);
                    intent.putExtra("DoctorID", doctorId);
                    intent.putExtra("UserID", userId);
                    intent.putExtra("AppUserID",appUserId);
                    intent.putExtra("Mobile",mobile);
                    startActivity(intent);
                    // The slide animations must follow startActivity to apply to this transition.
                    overridePendingTransition(R.anim.slid_from_left,
    					R.anim.slid_to_right);
                    // Finishing stops this search screen from staying in the back stack beneath
                    // home.
                    finish();
                    return;

                case R.id.search:
                    // The selected icon gets the highlight colour while the other two return to
                    // black.
                    DrawableCompat.setTint(DrawableCompat.wrap(homeButton.getBackground()), Color.parseColor("#000000"));
                    DrawableCompat.setTint(DrawableCompat.wrap(searchButton.getBackground()), Color.parseColor("#134D92"));
                    DrawableCompat.setTint(DrawableCompat.wrap(notificationButton.getBackground()), Color.parseColor("#000000"));
                    break;

                case R.id.notification:
                    DrawableCompat.setTint(DrawableCompat.wrap(homeButton.getBackground()), Color.parseColor("#000000"));
                    DrawableCompat.setTint(DrawableCompat.wrap(searchButton.getBackground()), Color.parseColor("#000000"));
                    DrawableCompat.setTint(DrawableCompat.wrap(notificationButton.getBackground()), Color.parseColor("#134D92"));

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
                        return;

                // Tapping the image view is deliberately ignored, so it never reaches the throwing
                // default.
                case R.id.imageview:
                    // Do nothing
                    return;

                // Any id not listed throws, so each view wired to footerClick in the layout must
                // use one of these ids.
                default:
                    // We should never come here. If we do then ID is assigned incorrectly in layout xml
                    throw new RuntimeException("Unknow button ID");
            }
            // Reached only after search or notification, since every other case returns or throws.
            DrawableCompat.setTint(DrawableCompat.wrap(infoButton.getBackground()), Color.parseColor("#000000"));
        }

          /**
           * Checks both inputs without stopping at the first failure, so each empty field gets its
           * own error marker. Example: patientName "" with doctorName "X" marks the name box and
           * returns false. Both fields must be non-null before this is called.
           */
          public boolean validateInput() {
                   boolean valid = true;
                   boolean patientnameEntered = !patientName.isEmpty();
                         if (patientnameEntered == false) {
                                   // patientName
                                   nameEditText.setError("Please enter a valid name");
                                   valid = false;
                         }
                   boolean doctorEntered = !doctorName.isEmpty();
                         if (doctorEntered == false) {
                                   // doctor
                                   autoDoctor.setError("Please select a  valid doctor");
                                   valid = false;
                         }
                         Log.d("Valid",String.valueOf(valid));
                         return valid;
          }
              //******** Listen to phone's back key ******************
              @Override
              public void onBackPressed() {

                // Back behaves like the footer home button, rebuilding the home screen with the
                // same identity extras instead of popping the stack.
                Intent intent = new Intent(getApplicationContext(), FirstActivity_Doctors.class);
                intent.putExtra("FirstName", firstName);
                intent.putExtra("Employee_ID", employeeId);
                intent.putExtra("DoctorID", doctorId);
                Log.d("drid",doctorId);
                intent.putExtra("UserID", userId);
                intent.putExtra("AppUserID",appUserId);
                intent.putExtra("Mobile",mobile);
                intent.putExtra("deptname",mobile);
                startActivity(intent);
                overridePendingTransition(R.anim.slid_from_left,
    			R.anim.slid_to_right);
                finish();
              }

          @Override
          public void onClick(View v) {
          // Each case acts only when its radio ends up checked; it unchecks the other two and
          // shows only its own layout.
          switch (v.getId()) {
                         case R.id.SearchbyUhidCheckBox:
                                      if (uhidRadio.isChecked()) {
                                                nameRadio.setChecked(false);
                                                mobileRadio.setChecked(false);
                                                uhidLayout.setVisibility(View.VISIBLE);
                                                nameLayout.setVisibility(View.GONE);
                                                mobileLayout.setVisibility(View.GONE);
                                                // The UHID views are looked up and a new listener is
                                                // bound each time this radio is chosen, replacing
                                                // any earlier one.
                                                uhidEditText = (EditText) findViewById(R.id.etPatientSearchbyuhid);
                                                uhidSearchButton = (Button) findViewById(R.id.buttonPatientSearch);
                                                uhidSearchButton.setOnClickListener(new UhidSearchClickListener2(Doctors_SearchPatients.this));
                                     }

                         break;
                                case R.id.SearchbymobileCheckBox:

                                    if (mobileRadio.isChecked()) {
                                        nameRadio.setChecked(false);
                                        uhidRadio.setChecked(false);
                                        mobileLayout.setVisibility(View.VISIBLE);
                                        uhidLayout.setVisibility(View.GONE);
                                        nameLayout.setVisibility(View.GONE);
                                        // A new mobile search listener replaces the previous one
                                        // on each selection; until this branch first runs, the
                                        // button has no listener from this class.
                                        mobileSearchButton.setOnClickListener(new SearchMobileClickListener(Doctors_SearchPatients.this));
                                      }

                                break;

                                case R.id.SearchbyNameCheckBox:
                                  if (nameRadio.isChecked()) {
                                                uhidRadio.setChecked(false);
                                                mobileRadio.setChecked(false);
                                                nameLayout.setVisibility(View.VISIBLE);
                                                uhidLayout.setVisibility(View.GONE);
                                                mobileLayout.setVisibility(View.GONE);
                                                nameEditText = (EditText) findViewById(R.id.etPatientSearchbyname);
                                                // Choosing name again sends another doctor list
                                                // request and rebuilds the adapter, so suggestions
                                                // follow the latest request for the same doctorList.
                                                new DoctorListTask3(Doctors_SearchPatients.this)
                                                .execute(accessToken + "DoctorsList");

                                                Log.d("ListitemsCount",String.valueOf(doctorList.size()));

                                                final ArrayAdapter<String>
                                                adapter = new ArrayAdapter<String>(Doctors_SearchPatients.this,
                                                android.R.layout.simple_dropdown_item_1line,doctorList);

                                                autoDoctor = (AutoCompleteTextView) findViewById(R.id.autodoctor);
                                                autoDoctor.setThreshold(2);
                                                Log.d("test","0");
                                                autoDoctor.setAdapter(adapter);
                                                Log.d("test","1");
                                                // These are different listener classes from those
                                                // bound in onCreate, so the name-mode wiring after
                                                // any radio switch can differ from the start.
                                                autoDoctor.setOnClickListener(new ShowDropDownClickListener(Doctors_SearchPatients.this));
                                                autoDoctor.setOnItemClickListener(new DoctorItemClickListener(Doctors_SearchPatients.this));

                                                nameSearchButton = (Button) findViewById(R.id.buttonPatientSearch1);
                                                // Replaces the SearchPatientsClickListener bound in
                                                // onCreate with SearchPatientsClickListener2 for
                                                // later name searches.
                                                nameSearchButton.setOnClickListener(new SearchPatientsClickListener2(Doctors_SearchPatients.this));
                                     }
                                break;
          }
          }
}
