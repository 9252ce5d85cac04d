/*
 * Shows a menu screen for one patient. onCreate reads the staff ids, the patient details and a
 * two-dimensional module table from the launching intent, fills the header, and lists three menu
 * rows, whose clicks go to PatientMenuItemClickListener3. The back key sends the same fields to
 * SearchByUHID_PatientListingActivity, so it depends on onCreate having filled them.
 */
package com.zenrira;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class Others_OP_PatientMenuActivity extends Activity {
    String employeeId, firstName;
    String doctorId, userId;
    public String encNo, encId;
    public String patientName, age, gender, uhid, bedNo;
    public TextView patientNameView, uhidView, bedNoView;
    public String genderLabel;
    String firstModuleValue, secondModuleValue;
    String moduleList[][];
    /**
     * Paired by index with menuTitles: row i shows menuIcons[i] beside menuTitles[i], so both
     * arrays must keep the same order.
     */
    int menuIcons[] = {R.drawable.ic_casesheet, R.drawable.ic_investigation, R.drawable.ic_summary};
    String menuTitles[] = {"Case Sheet", "Investigation Results", "Discharge Summary"};

    /**
     * Replaces the default back step. It hands the staff ids, the UHID (under "Asterid") and the
     * module table back to the search list so that screen can start again, then finish() takes
     * this menu off the back stack.
     */
    @Override
    public void onBackPressed() {
        Intent mainIntent = new Intent(getApplicationContext(), SearchByUHID_PatientListingActivity.class);
        mainIntent.putExtra("Employee_ID", employeeId);
        mainIntent.putExtra("FirstName", firstName);
        mainIntent.putExtra("DoctorID", doctorId);
        mainIntent.putExtra("UserID", userId);

        Bundle bundle = new Bundle();
        mainIntent.putExtra("Asterid", uhid);
        bundle.putSerializable("ARRAYLIST", moduleList);
        mainIntent.putExtra("BUNDLE", bundle);
        startActivity(mainIntent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_patient);
        Bundle b = getIntent().getExtras();
        employeeId = b.getString("Employee_ID");
        firstName = b.getString("FirstName");
        doctorId = b.getString("DoctorID");
        userId = b.getString("UserID");
        Bundle extras = getIntent().getBundleExtra("BUNDLE");
        // The module table arrives as a Serializable inside a nested bundle stored under "BUNDLE",
        // not among the top-level extras.
        moduleList = (String[][]) extras.getSerializable("ARRAYLIST");

        encNo = b.getString("EncNo");
        encId = b.getString("EncId");
        b.getString("RegId");
        patientName = b.getString("Patient_Name");
        age = b.getString("Age");
        gender = b.getString("Gender");
        uhid = b.getString("Uhid");
        bedNo = b.getString("Bed_No");
        // Reads column 1 of rows 0 and 1, so the table needs at least two rows of at least two
        // entries each.
        firstModuleValue = moduleList[0][1];
        secondModuleValue = moduleList[1][1];

        patientNameView = (TextView) findViewById(R.id.patientname);
        uhidView = (TextView) findViewById(R.id.uhid);
        bedNoView = (TextView) findViewById(R.id.bedno);
        Log.d("ModuleIdList" , String.valueOf(moduleList) );
        // Row 7 is logged when the table has at least eight rows; otherwise an empty value is logged.
        Log.d("FirstObjectvalue" , moduleList.length > 7 ? moduleList[7][0] : "" );


        // Any value other than exactly "M" is labelled Female. For example, age "45" with gender
        // "F" shows as "name(45/Female)".
        if (gender.equals("M")) {
            genderLabel = "Male";
        } else {
            genderLabel = "Female";
        }
        patientNameView.setText(patientName + "(" + age + "/" + genderLabel + ")");
        uhidView.setText(uhid);
        bedNoView.setText(bedNo);

        // The bar-colour setters exist only from API 21. They take effect only when the
        // translucent-status flag is cleared and the draws-system-bar-backgrounds flag is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // clear FLAG_TRANSLUCENT_STATUS flag:
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            getWindow().setStatusBarColor(getResources().getColor(R.color.greenText));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.greenText));
        }
        ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
        HashMap<String, Object> temp;
        // Each row map uses the keys "icons" and "menu". SimpleAdapter matches the from and to
        // arrays by index, so "icons" fills R.id.icon and "menu" fills R.id.menu.
        for (int i = 0; i < menuTitles.length; i++) {
            temp = new HashMap<String, Object>();
            temp.put("icons", menuIcons[i]);
            temp.put("menu", menuTitles[i]);
            data.add(temp);
        }
        String from[] = {"icons", "menu"};
        int to[] = {R.id.icon, R.id.menu};
        SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), data, R.layout.patient_menu_listitems, from, to);
        ListView lv = (ListView) findViewById(R.id.lv1);
        lv.setAdapter(adapter);
        // Click positions follow the menuTitles order: 0 is Case Sheet, 1 is Investigation Results
        // and 2 is Discharge Summary.
        lv.setOnItemClickListener(new PatientMenuItemClickListener3(this));
    }
}
