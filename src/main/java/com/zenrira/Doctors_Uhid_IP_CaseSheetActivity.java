/*
 * Shows the case-sheet menu for one admitted patient. onCreate reads fourteen patient and user
 * values from the intent and shows name, age/gender, UHID, and bed or mobile number. It picks the
 * header image from the hospital code of the last stored config. Nine menu rows are built as maps
 * from two parallel arrays and bound to a list through SimpleAdapter, and clicks go to
 * CaseSheetMenuItemListener with this activity. Back returns to the patient menu with all fourteen
 * values.
 */
package com.zenrira;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zenrira.model.ApiConfig;
import common.util.text.builder.ViewUtils;
import data.config.ConfigLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class Doctors_Uhid_IP_CaseSheetActivity extends Activity {

    /**
     * Each of these fourteen values comes from the launching intent and is sent back unchanged by
     * onBackPressed.
     */
    String employeeId, firstName, doctorId, userId, patientName, age, gender, uhid, bedNo, encNo, encId, appUserId, mobile, regId;
    TextView patientNameView, uhidView, ageView, bedOrMobileView, bedNoOrMobileView;
    ImageView headerImage;
    String genderCopy;
    public String hospitalCode;
    /**
     * Parallel to menuIcons: index i of both arrays makes row i. The loop indexes menuIcons with
     * bounds from this array, so the two must keep the same length, nine each.
     */
    String[] menuTitles = {"Chief Complaints", "Progress Notes", "Operation Notes", "Plan of Care", "Prescriptions", "Provisional Diagnosis", "Service Orders", "Examination Notes","Patient History"};
    /**
     * Icons in the same order as menuTitles; index 0 is the icon for "Chief Complaints".
     */
    int[] menuIcons = {R.drawable.ic_chiefcomplaint, R.drawable.prognoteswriting, R.drawable.ic_operationnots, R.drawable.ic_planofcare, R.drawable.ic_prescription, R.drawable.ic_provdiagnosis, R.drawable.ic_serviceorders, R.drawable.ic_eaminationnotes, R.drawable.ic_patienthistory};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ip__case_sheet);
        // The intent must carry extras, or getString is called on null.
        Bundle args = getIntent().getExtras();
        this.employeeId = args.getString("Employee_ID");
        this.firstName = args.getString("FirstName");
        this.doctorId = args.getString("DoctorID");
        this.userId = args.getString("UserID");
        this.patientName = args.getString("Patient_Name");
        this.age = args.getString("Age");
        this.gender = args.getString("Gender");
        this.uhid = args.getString("Uhid");
        this.bedNo = args.getString("Bed_No");
        this.encNo = args.getString("EncNo");
        this.encId = args.getString("EncId");
        this.appUserId = args.getString("AppUserID");
        this.mobile = args.getString("Mobile");
        this.regId = args.getString("RegId");
        this.patientNameView = findViewById(R.id.patientname);
        this.uhidView = findViewById(R.id.uhid);
        this.bedOrMobileView = findViewById(R.id.textviewbedormob);
        this.bedNoOrMobileView = findViewById(R.id.bednoormobileno);
        // A bed number starting with "M" is shown under a "Mobile No." label. Otherwise the label
        // keeps its layout text and the value view shows the bed number. bedNo must be non-empty,
        // because substring(0,1) throws on an empty string.
        if(this.bedNo.substring(0,1).equals("M")){
            this.bedOrMobileView.setText("Mobile No.");
            this.bedNoOrMobileView.setText(this.bedNo);
        } else {
            this.bedNoOrMobileView.setText(this.bedNo);
        }
        // This copy of the raw gender code is the one used for the age line below.
        this.genderCopy = this.gender;
        // Only the hospital id of the last config is kept. An empty list leaves hospitalCode null,
        // and the first equals call below throws NullPointerException.
        ArrayList configs = ConfigLoader.loadAll(this);
        if (configs.size() != 0) {
            for (int i = 0; i < configs.size(); i++) {
                ((ApiConfig)configs.get(i)).getHospitalId();
                ((ApiConfig)configs.get(i)).getBaseUrl();
                this.hospitalCode = ((ApiConfig)configs.get(i)).getHospitalId();
            }
        }
        View headerView = findViewById(R.id.hp2);
        TextView headerText = headerView.findViewById(R.id.htext);
        headerText.setText("Home >> Search Patient >> Case Sheet");
        this.headerImage = headerView.findViewById(R.id.header);
        // The first matching code sets the image; any unmatched code keeps the layout's header
        // image.
        if (this.hospitalCode.equals("3")) {
            this.headerImage.setImageResource(R.mipmap.header_kochi);
        } else if (this.hospitalCode.equals("4")) {
            this.headerImage.setImageResource(R.mipmap.header_kottakkal);
        } else if (this.hospitalCode.equals("8")) {
            this.headerImage.setImageResource(R.mipmap.header_kannur);
        } else if (this.hospitalCode.equals("5")) {
            this.headerImage.setImageResource(R.mipmap.header_calicut);
        } else if (this.hospitalCode.equals("24")) {
            this.headerImage.setImageResource(R.mipmap.header_rv);
        } else if (this.hospitalCode.equals("11")) {
            this.headerImage.setImageResource(R.mipmap.header_prime);
        } else if (this.hospitalCode.equals("12")) {
            this.headerImage.setImageResource(R.mipmap.header_mother);
        } else if (this.hospitalCode.equals("2")) {
            this.headerImage.setImageResource(R.mipmap.header_adar);
        } else if (this.hospitalCode.equals("9")) {
            this.headerImage.setImageResource(R.mipmap.header_white);
        } else if (this.hospitalCode.equals("3")) {
            this.headerImage.setImageResource(R.mipmap.header_uat);
        } else if (this.hospitalCode.equals("7")) {
            this.headerImage.setImageResource(R.mipmap.header_cmi);
        }

        this.patientNameView.setText(this.patientName);
        this.ageView = findViewById(R.id.ageorsex);
        // The builder holds the age followed by "/", and genderCopy is passed along with the view.
        // Age "34" and gender "M" give the pieces "34/" and "M".
        ViewUtils.appendAndSetText(new java.lang.StringBuilder().append(this.age).append("/"), this.genderCopy, this.ageView);
        this.uhidView.setText(this.uhid);
        ArrayList menuItems = new ArrayList();
        HashMap menuEntry;
        // Each pass makes one map with the title under "menu". The update step passes that map,
        // the icon for the same index and the key "icons" to the helper. First pass: map {"menu":
        // "Chief Complaints"} goes to the helper with ic_chiefcomplaint and index 0, and 1 comes
        // back.
        int i = 0;
        // the helper call in the update step yields the next index
        for(; i < menuTitles.length; i = ViewUtils.addMenuItem(menuIcons[i], menuEntry, "icons", menuItems, menuEntry, i, 1)) {
            menuEntry = new HashMap();
            menuEntry.put("menu", menuTitles[i]);
        }
        // The two arrays pair by position: "icons" goes to R.id.icon and "menu" goes to R.id.menu.
        // SimpleAdapter puts an int value into an ImageView as an image resource.
        String[] itemArray = { "icons", "menu" };
        int[] viewIds = { R.id.icon, R.id.menu };
        SimpleAdapter menuAdapter = new SimpleAdapter(getBaseContext(), menuItems, R.layout.patient_menu_listitems, itemArray, viewIds);
        ListView menuList = findViewById(R.id.lv1);
        menuList.setAdapter(menuAdapter);
        // The listener gets this activity so it can read the patient fields when a row is tapped.
        menuList.setOnItemClickListener(new CaseSheetMenuItemListener(this));
    }

    /**
     * Sends all fourteen received values back to the patient menu, then finishes so this screen
     * leaves the back stack.
     */
    @Override
    public void onBackPressed() {
        android.content.Intent intent = new android.content.Intent(getApplicationContext(), Doctors_Uhid_IP_PatientMenuActivity.class);
        intent.putExtra("Patient_Name", this.patientName);
        intent.putExtra("Age", this.age);
        intent.putExtra("Gender", this.gender);
        intent.putExtra("Uhid", this.uhid);
        intent.putExtra("Bed_No", this.bedNo);
        intent.putExtra("Employee_ID", this.employeeId);
        intent.putExtra("FirstName", this.firstName);
        intent.putExtra("DoctorID", this.doctorId);
        intent.putExtra("UserID", this.userId);
        intent.putExtra("EncNo", this.encNo);
        intent.putExtra("EncId", this.encId);
        intent.putExtra("AppUserID", this.appUserId);
        intent.putExtra("Mobile", this.mobile);
        intent.putExtra("RegId", this.regId);
        startActivity(intent);
        finish();
    }
}
