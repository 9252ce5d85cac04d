/*
 * Shows an outpatient case-sheet menu for one patient. onCreate reads the patient and encounter
 * strings from the Intent extras and fills the patient banner and header. It then builds a
 * nine-row list from the parallel menu and iconID arrays. Row taps go to
 * CaseSheetItemClickListener, which receives this activity and so can use the identifiers kept in
 * its fields. Back navigation sends those identifiers to the outpatient patient menu and closes
 * this screen.
 */
package com.zenrira;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zenrira.model.ApiConfig;
import data.config.ConfigLoader;
import common.util.text.builder.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Keeps the patient's identifiers in fields so the back handler and the row click listener can
 * still read them after onCreate returns.
 */
public class Doctors_Uhid_OP_CaseSheetActivity extends Activity {
    TextView patientNameView, uhidView, bedOrMobLabel, bedNoView, ageOrSexView;
    String patientName, gender, uhid, bedNo, employeeId, firstName, doctorId, userId, encNo, encId, sex, age, appUserId, mobile;

    /**
     * menu and iconID are parallel: entry i of each forms row i. Adding, removing or reordering an
     * entry in one needs the same change in the other and in the loop bound of 9 in onCreate.
     */
    String[] menu = {"Chief Complaints", "Progress Notes", "Operation Notes", "Plan of Care", "Prescriptions", "Provisional Diagnosis","Service Orders","Examination Notes","Patient History"};
    int[] iconID = {R.drawable.ic_chiefcomplaint, R.drawable.prognoteswriting, R.drawable.ic_operationnots,R.drawable.ic_planofcare,R.drawable.ic_prescription,R.drawable.ic_provdiagnosis,R.drawable.ic_serviceorders,R.drawable.ic_eaminationnotes, R.drawable.ic_patienthistory};

    public String cityCode;
    ImageView headerImage;

    /**
     * Returns to the outpatient patient menu with the keys read in onCreate, including Mobile, and
     * finishes so this screen leaves the back stack.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), Doctors_Uhid_OP_PatientMenuActivity.class);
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
        intent.putExtra("AppUserID", appUserId);
        intent.putExtra("Mobile",mobile);
        startActivity(intent);
        finish();
    }

    //    --------------------------------------------------------------------------------------------------------------------------------------------
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ip__case_sheet);

        // extras is used without a null check, so the launching Intent must carry extras.
        Bundle extras = getIntent().getExtras();
        employeeId = extras.getString("Employee_ID");
        firstName = extras.getString("FirstName");
        doctorId = extras.getString("DoctorID");
        userId = extras.getString("UserID");
        patientName = extras.getString("Patient_Name");
        age = extras.getString("Age");
        gender = extras.getString("Gender");
        uhid = extras.getString("Uhid");
        bedNo = extras.getString("Bed_No");
        encNo = extras.getString("EncNo");
        encId = extras.getString("EncId");
        appUserId = extras.getString("AppUserID");
        mobile = extras.getString("Mobile");

        patientNameView = (TextView) findViewById(R.id.patientname);
        uhidView = (TextView) findViewById(R.id.uhid);
        bedOrMobLabel = (TextView) findViewById(R.id.textviewbedormob);
        bedNoView = (TextView) findViewById(R.id.bednoormobileno);
        ageOrSexView = (TextView) findViewById(R.id.ageorsex);

        // bedNo must be at least one character long. Only a value starting with "M" changes the
        // banner: the label becomes "Mobile No." and the whole value, prefix included, is shown.
        // Any other value leaves bedNoView as the layout defines it.
        String Bedcol=bedNo.substring(0, 1);
        if (Bedcol.equals("M")) {
            bedOrMobLabel.setText("Mobile No.");
            bedNoView.setText(bedNo);
        }

        // Only the exact code "M" maps to "Male". Every other value, including "m" or an empty
        // string, maps to "Female", and a null gender throws.
        sex = "";
        if (gender.equals("M")) {
            sex = "Male";
        } else {
            sex = "Female";
        }

//----------------------------------------------------------Header Logo--------------------------------------------

        ArrayList<ApiConfig> header2 = ConfigLoader.loadAll(this);
        // The last config's hospital id becomes cityCode. If none loads, cityCode stays null and
        // the comparisons below throw.
        if (header2.size() != 0) {
            for (int i = 0; i < header2.size(); i++) {
                ApiConfig app = header2.get(i);
                app.getHospitalId();
                String hospital = app.getBaseUrl();
                cityCode = app.getHospitalId();
            }
        }

        View headerLayout = findViewById(R.id.hp2);
        TextView tt1 = (TextView) headerLayout.findViewById(R.id.htext);
        tt1.setText("Home >> Search Patient >> Case Sheet");
        headerImage = (ImageView) headerLayout.findViewById(R.id.header);
        // Each listed code picks one header image; an unlisted code keeps the layout's image.
        if (cityCode.equals("3")) {
            headerImage.setImageResource(R.mipmap.header_kochi);
        } else if (cityCode.equals("4")) {
            headerImage.setImageResource(R.mipmap.header_kottakkal);
        } else if (cityCode.equals("8")) {
            headerImage.setImageResource(R.mipmap.header_kannur);
        } else if (cityCode.equals("5")) {
            headerImage.setImageResource(R.mipmap.header_calicut);
        } else if (cityCode.equals("24")) {
            headerImage.setImageResource(R.mipmap.header_rv);
        } else if (cityCode.equals("11")) {
            headerImage.setImageResource(R.mipmap.header_prime);
        }
        else if(cityCode.equals("12")) {
            headerImage.setImageResource(R.mipmap.header_mother);
        }
        else if (cityCode.equals("2")) {
            headerImage.setImageResource(R.mipmap.header_adar);
        }
        else if (cityCode.equals("9")) {
            headerImage.setImageResource(R.mipmap.header_white);
        }
        else if (cityCode.equals("3")) {
            headerImage.setImageResource(R.mipmap.header_uat);
        }
        else if (cityCode.equals("7")) {
            headerImage.setImageResource(R.mipmap.header_cmi);
        }
//----------------------------------------------------------------------------------------------------------------

        patientNameView.setText(patientName);

        // The prefix is the age plus "/" (for example "40/"). It is passed with the spelled-out
        // sex rather than the raw gender code.
        ageOrSexView = (TextView) findViewById(R.id.ageorsex);
        ViewUtils.appendAndSetText(new StringBuilder().append(age).append("/"), sex, ageOrSexView);

        uhidView.setText(uhid);

        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        // addMenuItem stores the icon, appends the row and returns the next index
        for(int i=0; i < 9; ) {
            // A fresh map is needed for each row because the list keeps a reference to every map;
            // reusing one map would make every row show the last item.
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("menu", menu[i]);
            i = ViewUtils.addMenuItem(iconID[i], hashMap, "icons", list, hashMap, i, 1);
        }

        // from and to pair up by position: the "icons" value goes to R.id.icon and the "menu"
        // value to R.id.menu in each patient_menu_listitems row.
        String[] from = { "icons", "menu" };
        int[] to = { R.id.icon, R.id.menu };

        SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), list,
                R.layout.patient_menu_listitems, from, to);
        ListView menuList = (ListView) findViewById(R.id.lv1);
        menuList.setAdapter(adapter);
        // The listener receives this activity, so it can read the identifiers stored in the fields
        // above when a row is tapped.
        menuList.setOnItemClickListener(new CaseSheetItemClickListener(this));

    }
}
