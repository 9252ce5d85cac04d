/*
 * Shows the case-sheet menu for one outpatient. onCreate reads the patient, encounter and doctor
 * extras from the launching Intent into fields, fills the patient banner and picks a header image
 * from the stored hospital code. It then lists nine case-sheet sections in a ListView whose clicks
 * go to CaseSheetMenuClickListener. The fields filled in onCreate are the state that footerClick
 * and onBackPressed copy into new Intents, so both rely on onCreate having run. Home, info and
 * back each start the next screen and then finish this one.
 */
package com.zenrira;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.zenrira.model.ApiConfig;

import data.config.ConfigLoader;

import common.util.text.builder.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class Doctors_NameSearch_OP_CaseSheetActivity extends Activity {
    /**
     * sexText is derived from gender in onCreate. bedNo holds either a bed number or, when it
     * starts with "M", a "Mob:"-prefixed mobile number.
     */
    String sexText, bedNo;
    TextView uhidView, ageSexView, bedOrMobLabel, drNameView;
    TextView patientNameView;

    /**
     * Filled once from the launching Intent's extras. onBackPressed sends every one of them back
     * under the same keys, and footerClick sends only the doctor-identity subset.
     */
    String patientName, age, gender, uhid, drId, patientFullName, appUserId, mobile, regId, encNo,encId, firstName;
    String employeeId, userId, doctorId;
    /**
     * Hospital id from the last stored configuration record; used only to choose the header image.
     */
    public String hospitalCode;
    TextView bedOrMobValue;
    ImageView headerImage;
    public ImageButton homeButton, searchButton, notificationButton, infoButton;
    View footerView;

    /**
     * Routes footer clicks by view id. Home and info start their screen with the six
     * doctor-identity extras (first name, employee, doctor, user, app user, mobile) and finish
     * this one. Search and notification only recolour the footer, tinting the chosen button
     * #134D92 and the other three black. An id with no case reaches the default and throws, so any
     * new view wired here needs its own case.
     */
    public void footerClick(View view){
        switch (view.getId()) {
            case R.id.home:
                Intent Dr_key = new Intent(getApplicationContext(), FirstActivity_Doctors.class);
                Dr_key.putExtra("FirstName", firstName);
                Dr_key.putExtra("Employee_ID", employeeId);
                Dr_key.putExtra("DoctorID", doctorId);
                Dr_key.putExtra("UserID", userId);
                Dr_key.putExtra("AppUserID", appUserId);
                Dr_key.putExtra("Mobile", mobile);
                startActivity(Dr_key);
                finish();
                break;
            case R.id.search:
                DrawableCompat.setTint(DrawableCompat.wrap(homeButton.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(searchButton.getBackground()), Color.parseColor("#134D92"));
                DrawableCompat.setTint(DrawableCompat.wrap(notificationButton.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(infoButton.getBackground()), Color.parseColor("#000000"));
                break;
            case R.id.notification:
                DrawableCompat.setTint(DrawableCompat.wrap(homeButton.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(searchButton.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(notificationButton.getBackground()), Color.parseColor("#134D92"));
                DrawableCompat.setTint(DrawableCompat.wrap(infoButton.getBackground()), Color.parseColor("#000000"));
                break;
            case R.id.info:
                Intent Drinfo_key = new Intent(getApplicationContext(), InfoActivity.class);
                Drinfo_key.putExtra("FirstName", firstName);
                Drinfo_key.putExtra("Employee_ID", employeeId);
                Drinfo_key.putExtra("DoctorID", doctorId);
                Drinfo_key.putExtra("UserID", userId);
                Drinfo_key.putExtra("AppUserID", appUserId);
                Drinfo_key.putExtra("Mobile", mobile);
                startActivity(Drinfo_key);
                finish();
                break;

            // Clicks on this view are accepted and ignored, so they do not reach the throwing
            // default.
            case R.id.imageview:
                break;

            default:
                throw new RuntimeException("Unknow button ID");
        }
    }
    @Override
    public void onBackPressed(){
        // Back does not pop the stack. It starts the patient menu afresh with every patient,
        // encounter and doctor field under the keys that onCreate reads, then finishes so this
        // screen is not left underneath.
        Intent OP_backkey = new Intent(getApplicationContext(), Doctors_NameSearch_OP_PatientMenuActivity.class);
        OP_backkey.putExtra("Patient_Name", patientName);
        OP_backkey.putExtra("Age", age);
        OP_backkey.putExtra("Gender", gender);
        OP_backkey.putExtra("Uhid", uhid);
        OP_backkey.putExtra("Bed_No", bedNo);
        OP_backkey.putExtra("Employee_ID",employeeId);
        OP_backkey.putExtra("FirstName", firstName);
        OP_backkey.putExtra("DoctorID", doctorId);
        OP_backkey.putExtra("UserID", userId);
        OP_backkey.putExtra("EncNo", encNo);
        OP_backkey.putExtra("EncId", encId);
        OP_backkey.putExtra("DrID", drId);
        OP_backkey.putExtra("PatientName", patientFullName);
        OP_backkey.putExtra("AppUserID", appUserId);
        OP_backkey.putExtra("Mobile", mobile);
        OP_backkey.putExtra("RegId", regId);
        startActivity(OP_backkey);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ip__case_sheet);

        //To get user data from previous activity by using Intent
        Intent intent = getIntent();
        // Precondition: the caller must attach extras, since getExtras returns null without them
        // and the first getString would then throw. A key that is missing comes back as null.
        Bundle getBundle = intent.getExtras();

        employeeId = getBundle.getString("Employee_ID");
        firstName = getBundle.getString("FirstName");
        doctorId = getBundle.getString("DoctorID");
        userId = getBundle.getString("UserID");
        patientName = getBundle.getString("Patient_Name");
        age = getBundle.getString("Age");
        gender = getBundle.getString("Gender");
        uhid = getBundle.getString("Uhid");
        bedNo = getBundle.getString("Bed_No");
        encNo = getBundle.getString("EncNo");
        encId = getBundle.getString("EncId");
        drId = getBundle.getString("DrID");
        patientFullName = getBundle.getString("PatientName");
        appUserId = getBundle.getString("AppUserID");
        mobile = getBundle.getString("Mobile");
        regId =getBundle.getString("RegId");
        patientNameView = (TextView) findViewById(R.id.patientname);
        uhidView = (TextView) findViewById(R.id.uhid);
        bedOrMobLabel = (TextView) findViewById(R.id.textviewbedormob);
        bedOrMobValue = (TextView) findViewById(R.id.bednoormobileno);
        ageSexView = (TextView) findViewById(R.id.ageorsex);
        drNameView = (TextView) findViewById(R.id.DrName);
        drNameView.setVisibility(View.GONE);

        // The first character decides what the bed row shows. With "M", the label becomes "Mobile
        // No." and "Mob:" is stripped, so "Mob:12345" shows "12345". Any other value keeps the
        // layout's own label and value. bedNo must be non-empty for substring(0,1).
        if(bedNo.substring(0,1).equals("M")){
            bedOrMobLabel.setText("Mobile No.");
            String mobileNo = bedNo.replace("Mob:","");
            bedOrMobValue.setText(mobileNo);
        }

        // Only an exact, case-sensitive "M" gives Male; any other value, such as "m" or "F", shows
        // Female.
        sexText = gender.equals("M") ? "Male" : "Female";

        /*Load the saved hospital configuration records;
        * the last record gives the hospital code*/
        ArrayList<ApiConfig> listItem = ConfigLoader.loadAll(this);
        // Each pass overwrites hospitalCode, and the two getBaseUrl results are
        // discarded. With no records, hospitalCode stays null and the first equals below throws
        // NullPointerException.
        if (listItem.size() != 0) {
            for (int i = 0; i < listItem.size(); i++) {
                listItem.get(i).getBaseUrl();
                listItem.get(i).getBaseUrl();
                hospitalCode = listItem.get(i).getHospitalId();
            }
        }

        /***********Header*******************/
        View header = findViewById(R.id.hp2);
        footerView = findViewById(R.id.fp2);
        homeButton = (ImageButton) footerView.findViewById(R.id.home);
        searchButton = (ImageButton) footerView.findViewById(R.id.search);
        notificationButton = (ImageButton) footerView.findViewById(R.id.notification);
        infoButton = (ImageButton) footerView.findViewById(R.id.info);

        //Tint the home button and set the header breadcrumb text
        ((TextView) ViewUtils.tintAndFindView("#000000", DrawableCompat.wrap(homeButton.getBackground()), header, R.id.htext))
                .setText("Home >> Search Patient >> Case Sheet");

        //Set Header based on Hospital code
        headerImage = (ImageView) header.findViewById(R.id.header);
        // Codes are compared as strings in order, and the first equal branch sets the image. A
        // code with no branch leaves the layout's default header image in place.
        if (hospitalCode.equals("3")) {
            headerImage.setImageResource(R.mipmap.header_kochi);
        } else if (hospitalCode.equals("4")) {
            headerImage.setImageResource(R.mipmap.header_kottakkal);
        } else if (hospitalCode.equals("8")) {
            headerImage.setImageResource(R.mipmap.header_kannur);
        } else if (hospitalCode.equals("5")) {
            headerImage.setImageResource(R.mipmap.header_calicut);
        }else if (hospitalCode.equals("24")) {
            headerImage.setImageResource(R.mipmap.header_rv);
        }else if (hospitalCode.equals("11")) {
            headerImage.setImageResource(R.mipmap.header_prime);
        }else if (hospitalCode.equals("12")) {
            headerImage.setImageResource(R.mipmap.header_mother);
        }
        else if (hospitalCode.equals("2")) {
            headerImage.setImageResource(R.mipmap.header_adar);
        }
        else if (hospitalCode.equals("9")) {
            headerImage.setImageResource(R.mipmap.header_white);
        }
        else if (hospitalCode.equals("3")) {
            headerImage.setImageResource(R.mipmap.header_uat);
        }
        else if (hospitalCode.equals("7")) {
            headerImage.setImageResource(R.mipmap.header_cmi);
        }

        //To set data to the TextView from the previous activity
        patientNameView.setText(patientName);
        // The age part is built as age plus "/", e.g. "34/", and handed with sexText to the helper
        // that writes the age/sex view.
        ViewUtils.appendAndSetText(new StringBuilder().append(age).append("/"), sexText, ageSexView);
        uhidView.setText(uhid);

        /*
        * Case sheet menu shown in a ListView with a SimpleAdapter
        * */

        //Menu list
        String[] menu = {
                "Chief Complaints", //0
                "Progress Notes", //1
                "Operation Notes", //2
                "Plan of Care", //3
                "Prescriptions", //4
                "Provisional Diagnosis",//5
                "Service Orders", //6
                "Examination Notes",//7
                "Patient History" //8
        };
        //Menu icon
        int[] img = {R.drawable.ic_chiefcomplaint,
                R.drawable.prognoteswriting,
                R.drawable.ic_operationnots,
                R.drawable.ic_planofcare,
                R.drawable.ic_prescription,
                R.drawable.ic_provdiagnosis,
                R.drawable.ic_serviceorders,
                R.drawable.ic_eaminationnotes,
                R.drawable.ic_patienthistory};

        //List viewer for 'menu' variables
        ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();
        // Declared without a value because the loop body assigns it on each pass, before the
        // update step hands it to addMenuItem.
        HashMap<String, String> map;
        // addMenuItem stores the icon, adds the row and returns the next index
        for (int i = 0; i < 9; i = ViewUtils.addMenuItem(img[i], map, "icons", mylist, map, i, 1)) {
            // A fresh map per pass, because each map added to mylist becomes its own row. menu and
            // img must stay index-aligned, so row 4 pairs "Prescriptions" with ic_prescription.
            // The bound 9 equals both array lengths, and adding a section means extending both
            // arrays and the bound together.
            map = new HashMap<String, String>();
            map.put("menu", menu[i]);
        }

        // from and to are matched by position: each row's "icons" value goes to R.id.icon and its
        // "menu" text to R.id.menu in patient_menu_listitems.
        String[] from = {"icons", "menu"};
        int[] to = {R.id.icon, R.id.menu};

        SimpleAdapter listadapter = new SimpleAdapter(getBaseContext(), mylist, R.layout.patient_menu_listitems, from, to);

        ListView lview = (ListView) findViewById(R.id.lv1);
        // The adapter holds mylist as built above. Rows appear in array order, which is the
        // position the click listener receives.
        lview.setAdapter(listadapter);
        lview.setDivider(null);

        //Menu Item clicked
        lview.setOnItemClickListener(new CaseSheetMenuClickListener(this));


    }



}
