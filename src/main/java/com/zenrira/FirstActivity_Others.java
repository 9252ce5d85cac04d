/*
 * Patient search screen: the user picks search by UHID or by name, and name search adds a doctor
 * picker whose suggestions come from a doctors list request. Each checkbox shows its own input
 * panel and unchecks the other one, and the search buttons get listeners that take this activity.
 * Back shows an exit dialog and at the same time sends a log-out time record to the server;
 * isInputValid checks the name search fields.
 */
package com.zenrira;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FirstActivity_Others extends Activity implements View.OnClickListener {
	EditText uhidEditText, nameEditText;
	Button uhidButton, nameSearchButton;
	LinearLayout uhidLayout, nameLayout;
	public AutoCompleteTextView doctorAutoComplete;
	CheckBox uhidCheckBox, nameCheckBox;
	String employeeId, doctorId,userId, firstName,patientName, bedNo,doctorName, loginTime;
	List doctorNames = new ArrayList();
	/**
	 * Read from the "BUNDLE" extra in onCreate.
	 */
	String[][] serializedList;
	List items = new ArrayList();
	List drIds = new ArrayList();
	String drId, encId;


@SuppressLint("NewApi")
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_first_others);
	Bundle extras = getIntent().getExtras();
employeeId = extras.getString("Employee_ID");
doctorId= extras.getString("DoctorID");
userId =extras.getString("UserID");
firstName = extras.getString("FirstName");
	// The launching intent must carry a "BUNDLE" extra holding a String[][] under "ARRAYLIST";
	// without it bundle is null and the next line throws.
	Bundle bundle=getIntent().getBundleExtra("BUNDLE");
	serializedList = (String[][]) bundle.getSerializable("ARRAYLIST");
	setTitle("       SAMPLE HOSPITAL");
	ActionBar actionBar = getActionBar();
	actionBar.setIcon(R.mipmap.mimslaunchericon);

	uhidLayout = (LinearLayout) findViewById(R.id.lluhid);
	nameLayout = (LinearLayout) findViewById(R.id.llname);
	uhidCheckBox = (CheckBox) findViewById(R.id.SearchbyUhidCheckBox);

	uhidCheckBox.setOnClickListener(this);
	nameCheckBox = (CheckBox) findViewById(R.id.SearchbyNameCheckBox);

	nameCheckBox.setOnClickListener(this);
	// Name search is the default, so its panel is shown and its doctor picker is wired at start.
	nameCheckBox.setChecked(true);
	nameLayout.setVisibility(View.VISIBLE);

		nameEditText = (EditText) findViewById(R.id.etPatientSearchbyname);
		// execute returns right away and the task fills the list in the background, so the count
		// logged next is whatever the list holds at this moment.
		DoctorsListFetchTask myTask = new DoctorsListFetchTask(FirstActivity_Others.this);
		myTask.execute("https://portal.clinic.example/api/Patients/DoctorsList");
		Log.d("ListitemsCount", String.valueOf(doctorNames.size()));
		// The adapter wraps doctorNames itself, so names the task adds later reach the picker
		// through this same list.
		ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, doctorNames);
		doctorAutoComplete = (AutoCompleteTextView) findViewById(R.id.autodoctor);
		// Suggestions start only after two characters are typed.
		doctorAutoComplete.setThreshold(2);
		                                                                     Log.d("test","0");
		doctorAutoComplete.setAdapter(adapter);
		Log.d("test","1");
		doctorAutoComplete.setOnClickListener(new DropDownClickListener7(this));
		doctorAutoComplete.setOnItemClickListener(new DoctorSelectListener(this));
		nameSearchButton = (Button) findViewById(R.id.buttonPatientSearch1);
		nameSearchButton.setOnClickListener(new OthersSearchClickListener(this));
	Log.d("drid",doctorId);
	// Status and navigation bar colours can only be set from API 21 on; older devices keep their
	// default bars.
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
		Window window = this.getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		getWindow().setStatusBarColor(getResources().getColor(R.color.greenText));
		getWindow().setNavigationBarColor(getResources().getColor(R.color.greenText));

	}
	TextView user = findViewById(R.id.tvUser);
	user.setText(firstName);
}

@Override
public void onBackPressed() {

	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	builder.setTitle("Sample Hospital-CareApp");
	builder.setIcon(R.mipmap.mimslogo);
	builder.setMessage("Do you wish to exit?")
			.setCancelable(false)
			.setPositiveButton("Yes", new ExitConfirmListener(this))
			.setNegativeButton("No", null)
			.show();
	// The log request goes out right after the dialog is shown, without waiting for the answer, so
	// choosing No still sends it. The time is URL-encoded, so "10:15:30" is sent as "10%3A15%3A30"
	// and the space becomes "+".
	loginTime=getDateTime();
	try {
		new ResponseCodeTask4(FirstActivity_Others.this, null).execute("https://portal.clinic.example/api/Patients/UserLogInfo?UserId="+0+"&Appid="+1+"&MobNo=%20&LogInOutTime="+ URLEncoder.encode(loginTime, "UTF-8")+"&InOrOut="+"O");
	} catch (UnsupportedEncodingException e) {
		e.printStackTrace();
	}

}

@Override
public void onClick(View v) {
	switch (v.getId()) {
		case R.id.SearchbyUhidCheckBox:
			// Checking a box unchecks the other and swaps the visible panel; unchecking a box does
			// nothing, so both can end up unchecked with the last panel still shown.
			if (((CheckBox) v).isChecked()) {
				nameCheckBox.setChecked(false);
				uhidLayout.setVisibility(View.VISIBLE);
				nameLayout.setVisibility(View.INVISIBLE);
				uhidEditText = (EditText) findViewById(R.id.etPatientSearchbyuhid);
				uhidButton = (Button) findViewById(R.id.buttonPatientSearch);
				// The UHID search button is found and wired only once this box is checked.
				uhidButton.setOnClickListener(new UhidSearchClickListener(this));
			}
			break;
		case R.id.SearchbyNameCheckBox:
			if (((CheckBox) v).isChecked()) {
				uhidCheckBox.setChecked(false);
				nameLayout.setVisibility(View.VISIBLE);
				uhidLayout.setVisibility(View.INVISIBLE);
				nameEditText = (EditText) findViewById(R.id.etPatientSearchbyname);

					// Each check of the name box starts a new fetch and a new adapter over the
					// same list, and wires the picker and search button with different listener
					// classes from the ones set in onCreate.
					DoctorsListFetchTask myTask = new DoctorsListFetchTask(FirstActivity_Others.this);
					myTask.execute("https://portal.clinic.example/api/Patients/DoctorsList");
					Log.d("ListitemsCount", String.valueOf(doctorNames.size()));
					ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, doctorNames);
					doctorAutoComplete = (AutoCompleteTextView) findViewById(R.id.autodoctor);
					doctorAutoComplete.setThreshold(2);
					Log.d("test", "0");
					doctorAutoComplete.setAdapter(adapter);
					Log.d("test", "1");
					doctorAutoComplete.setOnClickListener(new OthersDropDownClickListener(this));
					doctorAutoComplete.setOnItemClickListener(new OthersDoctorClickListener(this));
					nameSearchButton = (Button) findViewById(R.id.buttonPatientSearch1);
					nameSearchButton.setOnClickListener(new SearchByNameClickListener(this));
			}
			break;
	}
}
	/**
	 * Same line reader as in the nurse screen: lines joined with no separators, partial text kept
	 * on an IOException.
	 */
	static String readStreamToString(FirstActivity_Others firstActivity_others, InputStream stream) {

		StringBuffer result = new StringBuffer();
		BufferedReader bufferedReader = null;
		try {
			bufferedReader = new BufferedReader(new InputStreamReader(stream));

			String line;

			while ((line = bufferedReader.readLine()) != null) {
				result.append(line);
			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (bufferedReader != null) {
				try {
					bufferedReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}
		return result.toString();
	}
	@SuppressLint("SimpleDateFormat")
	private String getDateTime() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date();
		return dateFormat.format(date);
	}
	/**
	 * Checks both fields without stopping at the first failure, so both error messages can show
	 * together. patientName and doctorName must be set before this call, or isEmpty throws. A
	 * doctor counts as valid only when drId is also set.
	 */
	public boolean isInputValid() {
		boolean status = true;

		// Name Errors
		if (patientName.isEmpty()) {
			nameEditText
					.setError("Please enter a valid name");
			status = false;
		}
		if (doctorName.isEmpty() || drId == null) {
			doctorAutoComplete
					.setError("Please select a  valid doctor");
			status = false;
		}
		Log.d("Valid",String.valueOf(status));
		return status;
	}
}
