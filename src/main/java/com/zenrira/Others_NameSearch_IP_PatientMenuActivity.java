/*
 * Builds the in-patient menu for one patient. onCreate reads the user and patient extras and the
 * detailRows table, and keeps column 1 of rows 1, 4, 6 and 7 as module values. It fills the header
 * and turns two parallel arrays into a nine-row list with an icon and a label. Taps go to a
 * NameSearchMenuItemClickListener, which is given this activity. Back returns to the name-search
 * patient list with only the user-level extras and the table, dropping the patient-specific ones.
 */
package com.zenrira;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Others_NameSearch_IP_PatientMenuActivity extends Activity {
	public TextView patientNameView,uhidView,bedNoView;
	public String patientName,age,gender,uhid,bedNo,encNo,encId,regId;
	String employeeId,firstName,doctorId,userId,patientNameExtra,drId;
	public String genderLabel;
	String[][] detailRows;
	/**
	 * Column 1 of detailRows rows 1, 4, 6 and 7. They are stored as fields so that code outside
	 * onCreate can use them.
	 */
	String moduleValue1,moduleValue4,moduleValue6,moduleValue7;
	/**
	 * Parallel to Imgid: entry b here is labelled with the icon at Imgid[b]. Both arrays must keep
	 * at least nine entries, because the loop below counts to 9.
	 */
	String menu_item[] = {"Drug Prescription", "Investigation Results", "Vitals","Diagnosis","Referral Request", "Admission Request", "Progress Notes", "Case Sheet", "Discharge Summary"};
	int Imgid[] = {R.drawable.ic_drugprescription, R.drawable.ic_investigation, R.drawable.ic_vitals, R.drawable.ic_diagnosis,R.drawable.ic_referalrequests,R.drawable.ic_admissionrequests,R.drawable.prognoteswriting,R.drawable.ic_casesheet, R.drawable.ic_summary};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_patient);
		Intent MenuPatientIntent = getIntent();
		Bundle bundle = MenuPatientIntent.getExtras();
		employeeId = bundle.getString("Employee_ID");
		firstName = bundle.getString("FirstName");
		doctorId = bundle.getString("DoctorID");
		userId = bundle.getString("UserID");
		drId = bundle.getString("DrID");
		patientNameExtra=bundle.getString("PatientName");
		Intent i = getIntent();
		Bundle mssSpecificEncountersBundle = i.getBundleExtra("BUNDLE");
		// The "BUNDLE" extra must be present, or this line throws.
		detailRows = (String[][])mssSpecificEncountersBundle.getSerializable("ARRAYLIST");
		encNo = bundle.getString("EncNo");
		encId = bundle.getString("EncId");
		regId = bundle.getString("RegId");
		patientName = bundle.getString("Patient_Name");
		age = bundle.getString("Age");
		gender = bundle.getString("Gender");
		uhid = bundle.getString("Uhid");
		bedNo = bundle.getString("Bed_No");
		// The leading space pads the title away from the action bar icon.
		setTitle(" "+patientName);
		ActionBar actionBar = getActionBar();
		actionBar.setIcon(R.mipmap.mimslaunchericon);
		// Rows 0 to 7 are indexed directly, so detailRows needs at least eight rows, each with at
		// least two columns. A smaller table throws ArrayIndexOutOfBoundsException.
		String moduleValue0=detailRows[0][1];
		moduleValue1=detailRows[1][1];
		String moduleValue2=detailRows[2][1];
		String moduleValue3=detailRows[3][1];
		moduleValue4=detailRows[4][1];
		String moduleValue5=detailRows[5][1];
		moduleValue6=detailRows[6][1];
		moduleValue7=detailRows[7][1];
		Log.d("ModuleIdList", String.valueOf(detailRows));
		Log.d("FirstObjectvalue", detailRows[7][0]);
		patientNameView = (TextView) findViewById(R.id.patientname);
		uhidView= (TextView) findViewById(R.id.uhid);
		bedNoView= (TextView) findViewById(R.id.bedno);
		// Only an exact "M" maps to Male. Every other value maps to Female, and a null value
		// throws.
		if(gender.equals("M")) {
			genderLabel="Male";
		}
		else
			genderLabel="Female";
		patientNameView.setText(patientName + "("+age+ "/"+ genderLabel+ ")");
		uhidView.setText(uhid);
		bedNoView.setText(bedNo);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().setStatusBarColor(getResources().getColor(R.color.greenText));
			getWindow().setNavigationBarColor(getResources().getColor(R.color.greenText));
		}
		List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
		// The literal 9 must match the lengths of menu_item and Imgid.
		for (int b = 0; b < 9; b++) {
			HashMap<String, String> hm = new HashMap<String, String>();
			hm.put("menu", menu_item[b]);
			// The drawable id is stored as text. For an ImageView target, SimpleAdapter parses
			// that text back into a resource id.
			hm.put("icons",Integer.toString(Imgid[b]));
			aList.add(hm);
		}
		// Matched by position with the array below: "icons" fills R.id.icon and "menu" fills
		// R.id.menu.
		String[] from = {"icons","menu"};

		int[] to = {R.id.icon,R.id.menu};
		SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList,
				R.layout.patient_menu_listitems, from, to);
		ListView listView = (ListView) findViewById(R.id.lv1);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new NameSearchMenuItemClickListener(Others_NameSearch_IP_PatientMenuActivity.this));
	}
	@Override
	public void onBackPressed() {
		// Only the user-level extras and the table go back to the patient list. Patient fields
		// such as Uhid and EncId are not sent.
		Intent i=new Intent(getApplicationContext(), SearchByName_PatientListingActivity.class);
		i.putExtra("Employee_ID",employeeId);
		i.putExtra("FirstName",firstName);
		i.putExtra("DoctorID",doctorId);
		i.putExtra("UserID",userId);
		Bundle mypatientListBundle = new Bundle();
		// The table is repacked in the "BUNDLE"/"ARRAYLIST" shape the listing screen receives.
		mypatientListBundle.putSerializable("ARRAYLIST", detailRows);
		i.putExtra("PatientName", patientNameExtra);
		i.putExtra("BUNDLE", mypatientListBundle);
		i.putExtra("DrID",drId);
		startActivity(i);
		// This menu is finished so that it does not stay under the new listing screen.
		finish();
	}
}
