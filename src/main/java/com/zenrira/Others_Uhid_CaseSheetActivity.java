/*
 * Shows the case-sheet menu for one admitted patient. onCreate reads the patient and session
 * values from the launching Intent and fills the header card. It then builds a nine-row list that
 * pairs each title in menuTitles with the icon at the same index in menuIcons, and routes row taps
 * to CaseSheetItemClickListener4, which is given this activity. The values, plus the
 * patientRecords table from the nested "BUNDLE", stay in fields so onBackPressed can hand them to
 * Others_IP_PatientMenuActivity under the same keys.
 */
package com.zenrira;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import common.util.text.builder.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Others_Uhid_CaseSheetActivity extends Activity {

    /**
     * Copies of the Intent extras read in onCreate. onBackPressed writes them back, so each key
     * string must match between the two methods; for example "Uhid" fills UHIDExtra and "EncNo"
     * fills EncNoExtra.
     */
    String Patient_Name, Age, Gender, UHIDExtra, Bed_No, Employee_ID, FirstName, DoctorID, UserID, EncNoExtra;

    // variables to set the header
    TextView patientname, bedno, uhid;

    // variables to hold the header information
    String sex;

    /**
     * List rows appear in this order. The loop reads menuIcons at every index of this array, so an
     * icon array shorter than these nine titles would throw ArrayIndexOutOfBoundsException.
     */
    String[] menuTitles = {"Chief Complaints",  "Progress Notes", "Operation Notes", "Plan of Care", "Prescriptions" , "Provisional Diagnosis", "Service Orders",  "Examination Notes", "Patient History"};

    // Referencing resources in drawable
    int[] menuIcons = { R.drawable.ic_drugprescription, R.drawable.ic_investigation,
            R.drawable.ic_vitals,R.drawable.ic_diagnosis,R.drawable.ic_referalrequests,R.drawable.ic_admissionrequests,R.drawable.ic_summary,
            R.drawable.ic_investigation,R.drawable.ic_diagnosis};


    @Override
    public void onBackPressed() {
        Intent i = new Intent(getApplicationContext(), Others_IP_PatientMenuActivity.class);
        i.putExtra("Patient_Name", Patient_Name);
        i.putExtra("Age", Age);
        i.putExtra("Gender", Gender);
        i.putExtra("Uhid", UHIDExtra);
        i.putExtra("Bed_No", Bed_No);
        i.putExtra("Employee_ID", Employee_ID);
        i.putExtra("FirstName", FirstName);
        i.putExtra("DoctorID", DoctorID);
        i.putExtra("UserID", UserID);
        i.putExtra("EncNo", EncNoExtra);
        // patientRecords is put under "ARRAYLIST" into the bundle returned by
        // putExtraAndCreateBundle, the same keys onCreate reads, so the table travels back with
        // the patient values.
        Bundle bundleObject = ViewUtils.putExtraAndCreateBundle(i, "EncId", EncId);
        bundleObject.putSerializable("ARRAYLIST", patientRecords);
        i.putExtra("BUNDLE", bundleObject);
        startActivity(i);
        // finish() removes this screen once the patient menu has been started.
        finish();
    }

    String EncId;
    /**
     * Table of patient rows received as a Serializable; in this class it is only stored and passed
     * back.
     */
    String [][] patientRecords;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ip__case_sheet);

        // Precondition: the Intent must carry extras and a "BUNDLE" bundle, because both are
        // dereferenced below without a null check.
        final Bundle bundle1 = this.getIntent().getExtras();
        Employee_ID = bundle1.getString("Employee_ID");
        FirstName = bundle1.getString("FirstName");
        DoctorID = bundle1.getString("DoctorID");
        UserID = bundle1.getString("UserID");

        Patient_Name = bundle1.getString("Patient_Name");
        Age = bundle1.getString("Age");
        Gender = bundle1.getString("Gender");
        UHIDExtra = bundle1.getString("Uhid");
        Bed_No = bundle1.getString("Bed_No");
        EncNoExtra = bundle1.getString("EncNo");
        EncId = bundle1.getString("EncId");
        Bundle bundleObject = getIntent().getBundleExtra("BUNDLE");
        patientRecords = (String[][]) bundleObject.getSerializable("ARRAYLIST");

        //Reference to the views of the patient card
        patientname = (TextView) findViewById(R.id.patientname);
        uhid = (TextView)findViewById(R.id.uhid);
        bedno = (TextView)findViewById(R.id.bedno);

        // The match is exact and case-sensitive: "M" gives Male, and any other non-null value,
        // including "m" or "F", gives Female. Gender must be non-null because equals is called on
        // it. With a name, Age "42" and "M", the builder starts as name + "(42/" and gets "Male"
        // and ")" passed alongside.
        if(Gender.equals("M"))
        {
            sex="Male";
        }
        else
        {
            sex="Female";
        }
        // Set all the fields to that of the selected patient

        ViewUtils.appendAndSetText(new StringBuilder().append(Patient_Name).append("(").append(Age).append("/"), sex, ")", patientname);
        uhid.setText(UHIDExtra);
        bedno.setText(Bed_No);

        // From API 21, setStatusBarColor and setNavigationBarColor only take effect once
        // translucent status is cleared and system bar backgrounds are drawn by the window, so
        // both flag changes come first.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(this.getResources().getColor(R.color.greenText));
            getWindow().setNavigationBarColor(this.getResources().getColor(R.color.greenText));
        }

        // Creating an Adapter to set the listview in the view
        List<Map<String, Object>> menuItems =  new ArrayList<Map<String, Object>>();
        // Declared outside the loop because the for-update expression passes the map filled in the
        // body to addMenuItem, together with the icon for the current index.
        Map<String, Object> item;

        // addMenuItem adds the row and returns the next index
        for (int i = 0; i < menuTitles.length; i = ViewUtils.addMenuItem(this.menuIcons[i], item, "icons", menuItems, item, i, 1)) {
            // Each pass creates a new map holding only the title. The index for the next pass is
            // whatever addMenuItem returns in the update step.
            item = new HashMap<String, Object>();
            item.put("menu", menuTitles[i]);
        }
        // from and to are matched by position: the "icons" value goes into R.id.icon and the
        // "menu" title into R.id.menu of each patient_menu_listitems row.
        String[] from = {"icons", "menu"};
        int[] to = new int[]{R.id.icon, R.id.menu};
        SimpleAdapter adapter = new SimpleAdapter(this.getBaseContext(), menuItems, R.layout.patient_menu_listitems, from, to);

        // Setting the adapter on the view and providing corresponding onclick events
        ListView lv = (ListView) findViewById(R.id.lv1);
        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new CaseSheetItemClickListener4(this));


    }





}
