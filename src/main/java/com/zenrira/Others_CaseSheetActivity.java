/*
 * Case sheet menu for one patient. onCreate reads the patient and user extras and the "BUNDLE"
 * array, fills the header, and builds a nine-entry list in which each row pairs a title with an
 * icon. It binds that list to a ListView through a SimpleAdapter, and taps go to
 * CaseSheetItemClickListener5. onBackPressed returns to the name-search patient menu with the same
 * extras and array.
 */
package com.zenrira;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import common.util.text.builder.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class Others_CaseSheetActivity extends Activity {

	String patientName, age, gender, uhid, bedNo;
	String employeeId, firstName, doctorId, userId;

	String encNo, encId;
	TextView patientNameView, uhidView, bedNoView;
    
	/**
	 * Parallel to menuIcons by index. Both hold nine entries, and the loop bound of 9 in onCreate
	 * depends on that.
	 */
	String[] menuTitles = new String[] { "Chief Complaints",
			"Progress Notes", "Operation Notes", "Plan of Care",
			"Prescriptions", "Provisional Diagnosis",
			"Service Orders", "Examination Notes", "Patient History" };
	int[] menuIcons = new int[] { R.drawable.ic_drugprescription,
			R.drawable.ic_investigation, R.drawable.ic_vitals,
			R.drawable.ic_diagnosis, R.drawable.ic_referalrequests,
			R.drawable.ic_admissionrequests, R.drawable.ic_summary,
			R.drawable.ic_investigation, R.drawable.ic_diagnosis };
	String sexLabel, drId, patientNameExtra;
	String[][] bedArray;

	/**
	 * Sends back every extra onCreate read, with the array repacked into a "BUNDLE" extra under
	 * "ARRAYLIST".
	 */
	@Override
	public void onBackPressed() {

		Intent intent = new Intent(getApplicationContext(),
				Others_NameSearch_IP_PatientMenuActivity.class);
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
		intent.putExtra("DrID", drId);
		Bundle args = ViewUtils.putExtraAndCreateBundle(intent,"PatientName",patientNameExtra);
		args.putSerializable("ARRAYLIST",bedArray);
		intent.putExtra("BUNDLE",args);
		
		startActivity(intent);
		finish();
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ip__case_sheet);

		Bundle b = getIntent().getExtras();
		employeeId = b.getString("Employee_ID");
		firstName = b.getString("FirstName");
		doctorId = b.getString("DoctorID");
		userId = b.getString("UserID");
		
		patientName = b.getString("Patient_Name");
		age = b.getString("Age");
		gender = b.getString("Gender");
		uhid = b.getString("Uhid");
		bedNo = b.getString("Bed_No");

		encNo = b.getString("EncNo");
		encId = b.getString("EncId");
		
		drId=b.getString("DrID");
		patientNameExtra=b.getString("PatientName");
		// A missing "BUNDLE" extra makes args null and the next line throws.
		Bundle args = getIntent().getBundleExtra("BUNDLE");
		bedArray = (String[][]) args.getSerializable("ARRAYLIST");
		
		
		setTitle(" Case Sheet");
		getActionBar().setIcon(R.mipmap.mimslaunchericon);

		patientNameView = (TextView) findViewById(R.id.patientname);
		uhidView = (TextView) findViewById(R.id.uhid);
		bedNoView = (TextView) findViewById(R.id.bedno);

		// Only an exact "M" gives Male; anything else gives Female, and null throws.
		if (gender.equals("M")) {
			sexLabel = "Male";
		} else {
			sexLabel = "Female";
		}
		ViewUtils.appendAndSetText(new StringBuilder().append(patientName).append("(").append(age).append("/"),
				sexLabel, ")", patientNameView);
		uhidView.setText(uhid);
		bedNoView.setText(bedNo);

		//this is set your status bar color
		 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) 
			{
				    Window window = this.getWindow();
				    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				    getWindow().setStatusBarColor(getResources().getColor(R.color.greenText));
				    getWindow().setNavigationBarColor(getResources().getColor(R.color.greenText));      
			}	
		
		/* Menus */
		ArrayList<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> hm;
		// addMenuItem returns the next index
		for (int l = 0; l < 9; l = ViewUtils.addMenuItem(menuIcons[l],hm,"icons",aList,hm,l,1)) {
			hm = new HashMap<String, String>();
			hm.put("menu", menuTitles[l]);
		}

		// Matched by position: the map key "icons" fills R.id.icon and "menu" fills R.id.menu in
		// each patient_menu_listitems row.
		String[] from = { "icons", "menu" };
		int[] to = { R.id.icon, R.id.menu };
		SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList,
				R.layout.patient_menu_listitems, from, to);
		ListView listView = (ListView) findViewById(R.id.lv1);
		listView.setAdapter(adapter);

		// Item taps are handled by CaseSheetItemClickListener5, which receives this activity.
		listView.setOnItemClickListener(new CaseSheetItemClickListener5(this));
		
	}

}
