/*
 * Shows an inpatient's header (name with age and sex, UHID, bed) and a fixed nine-item clinical
 * menu, all built from the launching Intent's extras. The constructor fills the parallel title and
 * icon arrays. onCreate then reads the extras and the nested module table, builds one map per menu
 * row for a SimpleAdapter, and hands clicks to PatientMenuItemClickListener8 together with this
 * activity. Some module ids are stored in fields rather than locals, so they stay on the instance
 * that the listener receives. Back navigation builds an Intent for the UHID search listing and
 * finishes this screen.
 */
package com.zenrira;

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

public class Others_IP_PatientMenuActivity extends Activity {
    public TextView patientNameView;
    public TextView uhidView;
    public TextView bedNoView;
    /**
     * All of these are filled from the launching Intent's extras in onCreate, except genderLabel,
     * which is derived from genderCode.
     */
    public String encNo, encId, regId,patientName, age, genderCode, uhid, bedNo,genderLabel;
    String[] menuTitles;
    /**
     * Module table passed between screens under the "ARRAYLIST" key of the nested "BUNDLE" extra.
     * onCreate reads column 1 of rows 0 to 7, so it needs at least eight rows, each with at least
     * two entries.
     */
    String[][] moduleList;
    int[] menuIcons;
    /**
     * Login identity received in extras and forwarded on back. The four module ids hold column 1
     * of rows 4, 7, 6 and 1 of moduleList, and they outlive onCreate.
     */
    String employeeId,firstName,doctorId,userId,referralModuleId,caseSheetModuleId,progressNotesModuleId,investigationModuleId;
    @Override
    public void onBackPressed() {
        Intent i = new Intent(getApplicationContext(),SearchByUHID_PatientListingActivity.class);
        i.putExtra("Employee_ID", employeeId);
        i.putExtra("FirstName",firstName);
        i.putExtra("DoctorID",doctorId );
        i.putExtra("UserID",userId );
        Bundle args = new Bundle();
        i.putExtra("Asterid",uhid );
        args.putSerializable("ARRAYLIST",moduleList);
        i.putExtra("BUNDLE",args);
        startActivity(i);
        finish();
    }

    public Others_IP_PatientMenuActivity(){
        // Position i of each array describes menu row i, so reordering one array without the other
        // mismatches labels and icons. Both arrays hold exactly nine entries, which the loop in
        // onCreate relies on.
        menuTitles = new String[]{"Drug Prescription", "Investigation Results", "Vitals", "Diagnosis", "Referral Request", "Admission Request",
                "Progress Notes", "Case Sheet", "Discharge Summary"}; //menuTitles is an array
        menuIcons = new int[]{R.drawable.ic_drugprescription, R.drawable.ic_investigation, R.drawable.ic_vitals,
                R.drawable.ic_diagnosis, R.drawable.ic_referalrequests, R.drawable.ic_admissionrequests, R.drawable.prognoteswriting,
                R.drawable.ic_casesheet, R.drawable.ic_summary};                                                  //menuIcons is an array
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_patient);
        // Neither getExtras() nor the "BUNDLE" extra is checked for null, so the launching screen
        // must supply both.
        Bundle receivedInfo = getIntent().getExtras();
        employeeId = receivedInfo.getString("Employee_ID"); //Get employee_ID
        firstName = receivedInfo.getString("FirstName");// Get first name
        doctorId = receivedInfo.getString("DoctorID");
        userId = receivedInfo.getString("UserID");

        Bundle args = getIntent().getBundleExtra("BUNDLE");
        moduleList = (String[][]) args.getSerializable("ARRAYLIST");
        encNo = receivedInfo.getString("EncNo");
        encId = receivedInfo.getString("EncId");
        regId = receivedInfo.getString("RegId");
        patientName = receivedInfo.getString("Patient_Name");
        age = receivedInfo.getString("Age");
        genderCode = receivedInfo.getString("Gender");
        uhid=  receivedInfo.getString("Uhid");
        bedNo=  receivedInfo.getString("Bed_No");

        String Title = "  "+ patientName;
        setTitle(Title);
        getActionBar().setIcon(R.mipmap.mimslaunchericon);
        // Row index picks the module. For example, moduleList[4][1] becomes referralModuleId,
        // matching "Referral Request" at index 4 of menuTitles.
        String drugPrescriptionModuleId = moduleList[0][1];
        investigationModuleId = moduleList[1][1];
        String vitalsModuleId = moduleList[2][1];
        String diagnosisModuleId = moduleList[3][1];
        referralModuleId = moduleList[4][1];
        String admissionModuleId = moduleList[5][1];
        progressNotesModuleId = moduleList[6][1];
        caseSheetModuleId = moduleList[7][1];

        Log.d("ModuleIdList",String.valueOf(moduleList));
        Log.d("FirstObjectvalue",moduleList[7][0]);

        patientNameView = (TextView) findViewById(R.id.patientname);
        uhidView = (TextView)findViewById(R.id.uhid);
        bedNoView= (TextView)findViewById(R.id.bedno);
        // Any code other than "M", such as "F" or "U", displays as Female. genderCode must not be
        // null, because equals is called on it.
        if (genderCode.equals("M")){
            genderLabel="Male";
        }
        else {
            genderLabel = "Female";
        }
        // With age "45" and code "M", the header reads name(45/Male).
        patientNameView.setText(patientName +"("+ age +"/"+ genderLabel +")");
        uhidView.setText(uhid);
        bedNoView.setText(bedNo);

        // setStatusBarColor and setNavigationBarColor exist only from API 21. Clearing translucent
        // status and enabling system bar backgrounds lets the colour actually show.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.greenText));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.greenText));
        }

        ArrayList<HashMap<String, String>> menuItems = new ArrayList<HashMap<String, String>>();//Create arraylist with hashmap parameters

        // The bound 9 equals both array lengths. A larger bound would throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 9; i++) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("menu", menuTitles[i]);//put the menu title in the hashmap to construct the list
            // When the target view is an ImageView, SimpleAdapter binds a String by parsing it as
            // a resource id, so the id is stored as its decimal text.
            map.put("icons", Integer.toString(menuIcons[i]));//put the icon resource id in the hashmap to construct the list
            menuItems.add(map);//Arraylist consists of many hashmaps
        }
        //map keys bound to the list item views by the adapter
        String[] from = {"icons", "menu"};//From is an array
        int[] to = {R.id.icon, R.id.menu};
        SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), menuItems, R.layout.patient_menu_listitems, from, to);
        ListView lv1 = (ListView) findViewById(R.id.lv1);
        lv1.setAdapter(adapter);//Adapter sets arraylist to listview

        // The listener gets this activity and so can reach the fields above. Click positions 0 to
        // 8 follow the order of menuTitles.
        lv1.setOnItemClickListener(new PatientMenuItemClickListener8(this));
    }
}
