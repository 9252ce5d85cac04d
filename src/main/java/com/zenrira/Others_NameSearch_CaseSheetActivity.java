/*
 * Shows a patient header and a nine-entry case sheet submenu, using data the previous screen
 * passed as extras. The constructor fills parallel title and icon arrays. onCreate reads the
 * extras and the nested module table, renders the header, maps each title and icon pair into a row
 * for a SimpleAdapter, and gives clicks to CaseSheetMenuClickListener2 with this activity. Every
 * received value is kept in fields so the back handler can forward it to the name-search
 * outpatient menu.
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

import java.util.ArrayList;
import java.util.HashMap;

public class Others_NameSearch_CaseSheetActivity extends Activity {
    TextView patientNameView ;
    TextView uhidView ;
    TextView bedNoView;
    /**
     * All values except genderLabel come straight from extras. "Patient_Name" and "PatientName"
     * are distinct keys, stored in patientName and fullPatientName.
     */
    String  patientName, age, gender, uhid, bedNo,genderLabel,employeeId,firstName,doctorId,userId,encNo,encId,drId,fullPatientName;
    String[][] moduleList;
    String[] menuTitles;
    int[] menuIcons;

    @Override
    public void onBackPressed() {
        Intent i = new Intent(getApplicationContext(),Others_NameSearch_OP_PatientMenuActivity.class);
        i.putExtra("Patient_Name",patientName);
        i.putExtra("Age", age);
        i.putExtra("Gender", gender);
        i.putExtra("Uhid", uhid);
        i.putExtra("Bed_No", bedNo);
        i.putExtra("Employee_ID", employeeId);
        i.putExtra("FirstName",firstName);
        i.putExtra("DoctorID",doctorId );
        i.putExtra("UserID",userId );
        i.putExtra("EncNo",encNo );
        i.putExtra("EncId",encId );
        i.putExtra("DrID",drId );
        Bundle args = new Bundle();
        i.putExtra("PatientName",fullPatientName);
        args.putSerializable("ARRAYLIST",moduleList);
        i.putExtra("BUNDLE",args);
        startActivity(i);
        finish();

    }


    public Others_NameSearch_CaseSheetActivity(){
        // Titles and icons are parallel nine-entry arrays indexed by row. Some icons repeat:
        // ic_investigation appears at positions 1 and 7, and ic_diagnosis at 3 and 8. An icon
        // therefore does not identify a single entry.
        menuTitles = new String[]{"Chief Complaints", "Progress Notes", "Operation Notes", "Plan of Care", "Prescriptions",
                "Provisional Diagnosis", "Service Orders", "Examination Notes", "Patient History"}; //menuTitles is an array
        menuIcons = new int[]{R.drawable.ic_drugprescription, R.drawable.ic_investigation, R.drawable.ic_vitals,
                R.drawable.ic_diagnosis, R.drawable.ic_referalrequests, R.drawable.ic_admissionrequests, R.drawable.ic_summary,
                R.drawable.ic_investigation, R.drawable.ic_diagnosis};                                                  //menuIcons is an array
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ip__case_sheet);

        // These keys match exactly what the chief complaints screen's back handler sends, so
        // returning from there restores this screen. The extras and "BUNDLE" must be present,
        // because neither is null-checked.
        Bundle receivedInfo = getIntent().getExtras();
        employeeId = receivedInfo.getString("Employee_ID"); //Get employee_ID
        firstName = receivedInfo.getString("FirstName");// Get first name
        doctorId = receivedInfo.getString("DoctorID");
        userId = receivedInfo.getString("UserID");
        patientName = receivedInfo.getString("Patient_Name");
        age = receivedInfo.getString("Age");
        gender = receivedInfo.getString("Gender");
        uhid = receivedInfo.getString("Uhid");
        bedNo = receivedInfo.getString("Bed_No");
        encNo = receivedInfo.getString("EncNo");
        encId = receivedInfo.getString("EncId");
        drId = receivedInfo.getString("DrID");
        fullPatientName = receivedInfo.getString("PatientName");
        Bundle args = getIntent().getBundleExtra("BUNDLE");
        // The module table is only carried through here, for the back handler and whichever screen
        // the click listener opens.
        moduleList = (String[][]) args.getSerializable("ARRAYLIST");
        String Title = " Case Sheet";
        setTitle(Title);
        getActionBar().setIcon(R.mipmap.mimslaunchericon);
        patientNameView = (TextView) findViewById(R.id.patientname);
        uhidView = (TextView)findViewById(R.id.uhid);
        bedNoView= (TextView)findViewById(R.id.bedno);
        // Any non-null code except "M" renders as Female. A null gender would fail at equals.
        if (gender.equals("M")){
            genderLabel="Male";
        }
        else {
            genderLabel = "Female";
        }
        patientNameView.setText(patientName +"("+ age +"/"+ genderLabel +")");
        uhidView.setText(uhid);
        bedNoView.setText(bedNo);

        // The bar colour calls require API 21. Translucent status is cleared so the colour shows.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.greenText));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.greenText));

        }

        ArrayList<HashMap<String, String>> menuItems = new ArrayList<HashMap<String, String>>();//Create arraylist with hashmap parameters

        // Builds one map per row, in title order. The bound 9 must not exceed either array's
        // length.
        for (int i = 0; i < 9; i++) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("menu", menuTitles[i]);//put the menu title in the hashmap to construct the list
            // SimpleAdapter parses this decimal string back into a drawable id when the target is
            // an ImageView.
            map.put("icons", Integer.toString(menuIcons[i]));//put the icon resource id in the hashmap to construct the list
            menuItems.add(map);//Arraylist consists of many hashmaps
            }
            //map keys bound to the list item views by the adapter
        String[] from = {"icons", "menu"};//From is an array
        int[] to = {R.id.icon, R.id.menu};
        SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), menuItems, R.layout.patient_menu_listitems, from, to);
        ListView lv1 = (ListView) findViewById(R.id.lv1);
        lv1.setAdapter(adapter);//Adapter sets arraylist to listview

        // Row positions 0 to 8 correspond to menuTitles, for example 0 for "Chief Complaints". The
        // listener also receives this activity's fields.
        lv1.setOnItemClickListener(new CaseSheetMenuClickListener2(this));
    }
}
