/*
 * Shows the outpatient case-sheet menu for one patient. onCreate reads the patient, staff and
 * encounter extras and a serialized String[][] stored under "BUNDLE"/"ARRAYLIST". It then fills
 * the header views, tints the system bars and lists icon-and-label rows whose taps go to
 * CaseSheetItemClickListener3. onBackPressed writes the same extra keys and the same array back to
 * Others_OP_PatientMenuActivity and finishes this screen, so that screen gets back exactly what it
 * passed in.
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
import java.util.List;

public class Others_Uhid_OP_CaseSheetActivity extends Activity{

    /**
     * Copied from the launching intent in onCreate and passed on unchanged by onBackPressed under
     * the same keys.
     */
    String patientName, age, gender, uhid, bedNo,Doc_Id;
    TextView patientNameTextView, uhidTextView, bedNoTextView;


    /**
     * Display label derived from gender in onCreate and shown inside the header text.
     */
    String gender_value;
    String _id,firstName,_UserId;
    String enc_No,Enc_Id;

    // Icons and menu entries are listed in matching order
    int[] Icons = new int[] {R.drawable.ic_drugprescription,
            R.drawable.ic_investigation, R.drawable.ic_vitals,
            R.drawable.ic_diagnosis,
            R.drawable.ic_referalrequests,
            R.drawable.ic_admissionrequests,
            R.drawable.ic_summary,R.drawable.ic_investigation,R.drawable.ic_diagnosis
    };
    /**
     * The loop in onCreate reads exactly nine entries of this array and of Icons, so adding a row
     * needs a matching icon and a larger loop bound.
     */
    String[] Menu = new String[] { "Chief Complaints",
            "Progress Notes", "Operation Notes",
            "Plan of Care", "Prescriptions",
            "Provisional Diagnosis", "Service Orders","Examination Notes","Patient History"
    };
    /**
     * Received under "ARRAYLIST" and handed back unchanged on back navigation; this screen does
     * not read its contents.
     */
    String[][] CaseSheet_ArrayList;

    /**
     * Rebuilds the extras the patient menu expects and finishes this activity, so pressing back
     * again does not return here.
     */
    @Override
    public void onBackPressed()
    {
        Intent go_to_UhidMenu = new Intent(getApplicationContext(),Others_OP_PatientMenuActivity.class);
        go_to_UhidMenu.putExtra("Patient_Name", patientName);
        go_to_UhidMenu.putExtra("Age", age);
        go_to_UhidMenu.putExtra("Gender", gender);
        go_to_UhidMenu.putExtra("Uhid", uhid);
        go_to_UhidMenu.putExtra("Bed_No", bedNo);
        go_to_UhidMenu.putExtra("Employee_ID", _id);
        go_to_UhidMenu.putExtra("FirstName", firstName);
        go_to_UhidMenu.putExtra("DoctorID", Doc_Id);
        go_to_UhidMenu.putExtra("UserID", _UserId);
        go_to_UhidMenu.putExtra("EncNo", enc_No);
        go_to_UhidMenu.putExtra("EncId", Enc_Id);

        // The array travels in a nested Bundle under "BUNDLE", the same layout onCreate reads it
        // from.
        Bundle vi = new Bundle();
        vi.putSerializable("ARRAYLIST",CaseSheet_ArrayList);


        go_to_UhidMenu.putExtra("BUNDLE", vi);
        startActivity(go_to_UhidMenu);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ip__case_sheet);

        // getExtras() is used without a null check, so this screen must be started with the
        // patient extras.
        Bundle extras = getIntent().getExtras();
        _id = extras.getString("Employee_ID");
        firstName = extras.getString("FirstName");
        _UserId = extras.getString("UserID");
        Doc_Id = extras.getString("DoctorID");
        patientName = extras.getString("Patient_Name");
        age = extras.getString("Age");
        gender = extras.getString("Gender");
        uhid = extras.getString("Uhid");
        bedNo = extras.getString("Bed_No");
        enc_No = extras.getString("EncNo");
        Enc_Id = extras.getString("EncId");

        Intent intent = getIntent();
        // Receiving the Data
        Bundle di = intent.getBundleExtra("BUNDLE");
        // The cast needs the sender to have stored a String[][]; any other type fails with
        // ClassCastException.
        CaseSheet_ArrayList = (String[][])di.getSerializable("ARRAYLIST");

        patientNameTextView = (TextView) findViewById(R.id.patientname);
        uhidTextView = (TextView) findViewById(R.id.uhid);
        bedNoTextView = (TextView) findViewById(R.id.bedno);

        // Any code other than exactly "M", such as "m" or "F", is shown as Female.
        if (gender.equals("M")) {
            gender_value = "Male";
        } else {

            gender_value = "Female";
        }
        // For age 34 and gender "M", the header reads "<name>(34/Male)".
        patientNameTextView.setText(patientName + "(" + age + "/"
                + gender_value + ")");

        uhidTextView.setText(uhid);
        bedNoTextView.setText(bedNo);
        // Bar colours can only be set from API 21, so older devices keep the default bars; the
        // bar-background flag must be added and translucent status cleared for the colours to
        // show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.greenText));
            window.setNavigationBarColor(getResources().getColor(R.color.greenText));
        }


        // Each row is a map with keys "menu" and "icons"; the drawable id is stored as a decimal
        // string, which SimpleAdapter parses back to a resource id when the target is an
        // ImageView.
        List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();

        for (int i = 0; i < 9; i++) {
            HashMap<String, String> hm = new HashMap<String, String>();
            hm.put("menu", Menu[i]);
            hm.put("icons", Integer.toString(Icons[i]));
            aList.add(hm);
        }
        // from and to pair by position: "icons" fills R.id.icon and "menu" fills R.id.menu.
        String[] from = { "icons", "menu"};
        int[] to = { R.id.icon, R.id.menu};

        SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList,
                R.layout.patient_menu_listitems, from, to);

        ListView list = (ListView) findViewById(R.id.lv1);
        list.setAdapter(adapter);

        list.setOnItemClickListener(new CaseSheetItemClickListener3(this));

    }


}
