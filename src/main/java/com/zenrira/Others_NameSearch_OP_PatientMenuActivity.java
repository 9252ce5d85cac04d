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
import java.util.List;

/**
 * Patient menu for an outpatient found by name search. It lists three entries and passes clicks to
 * PatientMenuItemClickListener.
 */
public class Others_NameSearch_OP_PatientMenuActivity extends Activity {

    public TextView  patientNameView, bedNoView, uhidView;
    String employeeId,userId,firstName,doctorId,drId,patientName,firstModule,secondModule;
    public String  patientFullName,age,gender,uhid,bedNo,genderLabel,encNo,encId;
    String[][] moduleList;

    @Override
    public void onBackPressed() {
        // Back returns to the name-search listing. It re-sends the user identity, the search name
        // and the module table so the listing can be rebuilt. Encounter and patient details are
        // not carried back.
        Intent i = new Intent(getApplicationContext(), SearchByName_PatientListingActivity.class) ;
        i.putExtra("Employee_ID", employeeId);
        i.putExtra("FirstName", firstName);
        i.putExtra("DoctorID", doctorId);
        i.putExtra("UserID", userId);
        Bundle b = new Bundle();
        b.putSerializable("ARRAYLIST", moduleList);
        i.putExtra("BUNDLE", b);
        i.putExtra("PatientName", patientName);
        i.putExtra("DrID", drId);
        startActivity(i);
        finish();
    }

    /**
     * menu and icons are paired by index. The loop below reads three of each, so both arrays need
     * at least three entries in matching order.
     */
    String[] menu = {
            "Case Sheet",
            "Investigation Results",
            "Discharge Summary"
    };

    int [] icons = {
            R.drawable.ic_casesheet,
            R.drawable.ic_investigation,
            R.drawable.ic_summary
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_patient);

        // get data from the previous activity
        Bundle extras = getIntent().getExtras();
        // The extras must be present, because a null from getExtras() would throw here.
        employeeId = extras.getString("Employee_ID");
        firstName = extras.getString("FirstName");
        doctorId = extras.getString("DoctorID");
        userId = extras.getString("UserID");
        drId = extras.getString("DrID");
        // DrID and PatientName must be present, since Log.d throws on a null message.
        Log.d("Id",drId);
        patientName = extras.getString("PatientName");
        Log.d("Patient",patientName);

        Bundle bundle = getIntent().getBundleExtra("BUNDLE");
        // BUNDLE must hold the module table under ARRAYLIST as a String[][], or the cast fails.
        moduleList = (String[][]) bundle.getSerializable("ARRAYLIST");

        encNo = extras.getString("EncNo");
        encId = extras.getString("EncId");
        String regId = extras.getString("RegId");
        // get info from the previous activity
        patientFullName = extras.getString("Patient_Name");
        age = extras.getString("Age");
        gender = extras.getString("Gender");
        uhid = extras.getString("Uhid");
        bedNo = extras.getString("Bed_No");

        //set the actionbar title
        setTitle(new StringBuilder().append(" ").append(patientFullName).toString());

        //replace the default icon of action bar to the custom icon
        getActionBar().setIcon(R.mipmap.mimslaunchericon);

        // Column 1 of rows 0 and 1 is read, so the table needs at least two rows of at least two
        // columns.
        firstModule = moduleList[0][1];

        secondModule = moduleList[1][1];




        //initialize textview
        patientNameView = ( TextView ) findViewById( R.id.patientname );
        uhidView = ( TextView ) findViewById( R.id.uhid );
        bedNoView = ( TextView ) findViewById( R.id.bedno );

        // Row 7 is read next when the table has at least eight rows; otherwise an empty value is logged.
        Log.d("ModuleIdList", String.valueOf(moduleList));

        //Fetch an element from a 2D array

        String value = moduleList.length > 7 ? moduleList[7][0] : "";
        Log.d("FirstObjectvalue", value);

        //gender determination using ternary operator
        genderLabel = (gender.equals("M") ? "Male" : "Female");


        // initialize the textview
        patientNameView.setText(patientFullName + "(" + age + "/" + genderLabel + ")");
        // Any gender other than "M", including an empty string, is shown as Female. A null Gender
        // extra throws on equals.
        uhidView.setText(uhid);
        bedNoView.setText(bedNo);

        //Status bar color change
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The bar flags must be set before the colours, or the status bar colour does not
            // show. The API 21 check is needed because these setters exist only from that level.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // finally change the color
            getWindow().setStatusBarColor(getResources().getColor(R.color.greenText));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.greenText));


        }

        // Each row in the list stores an icon and a menu label
        List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();

        for(int i=0; i<3;i++){
            HashMap<String, String> hm = new HashMap<String,String>();
            hm.put("menu", menu[i]);
            // SimpleAdapter binds a string to an ImageView as a resource id, so the drawable id is
            // stored as its decimal text.
            hm.put("icons", Integer.toString(icons[i]) );
            aList.add(hm);
        }
        // Keys used in Hashmap
        String[] from = { "icons","menu" };

        // Ids of views in the list item layout
        int[] to = { R.id.icon,R.id.menu };

        // Instantiating an adapter to store each items
        // R.layout.patient_menu_listitems defines the layout of each item
        SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList, R.layout.patient_menu_listitems, from, to);

        //List view field
        ListView menuPatientList = (ListView) findViewById(R.id.lv1);


        menuPatientList.setAdapter(adapter);


        // The listener receives this activity, whose public fields hold the patient and encounter
        // data read above.
        menuPatientList.setOnItemClickListener(new PatientMenuItemClickListener(this));

    }

}
