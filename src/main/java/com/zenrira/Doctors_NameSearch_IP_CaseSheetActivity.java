/*
 * Shows the inpatient case sheet menu for one patient. onCreate copies the patient and session
 * extras and shows either the bed number or a mobile number. It picks a hospital header image from
 * the hospital id of the loaded configs, then fills a list from two parallel arrays of titles and
 * icons. Taps on the list go to a listener that receives this activity. Back navigation sends the
 * same extras, plus AppUserID, Mobile and RegId, to the patient menu.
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

import data.config.ConfigLoader;
import com.zenrira.model.ApiConfig;

import java.util.ArrayList;
import java.util.HashMap;

public class Doctors_NameSearch_IP_CaseSheetActivity extends Activity {
TextView patientNameView;
TextView uhidView;
 /**
  * Hospital id of the last entry returned by ConfigLoader.loadAll; it selects the header image.
  */
 public String regionId;
    String patientName,age,gender,uhid,bedNo,genderValue,userId,employeeId,firstName,encNo,encId,doctorId,drId,patientFullName,appUserId,mobile,regId;
    TextView ageSexView,drNameView,bedOrMobileLabel,bedOrMobileNoView;
    ImageView headerImage;
    /**
     * Menu titles; index i pairs with icons[i], so both arrays must keep the same order and
     * length.
     */
    String[] maintitle ={
            "Chief Complaints",  "Progress Notes",
            "Operation Notes", "Plan of Care", "Prescriptions",
            "Provisional Diagnosis", "Service Orders",
            "Examination Notes", "Patient History",
    };

    int[]icons = {
            R.drawable.ic_chiefcomplaint, R.drawable.prognoteswriting,
            R.drawable.ic_operationnots, R.drawable.ic_planofcare,
            R.drawable.ic_prescription, R.drawable.ic_provdiagnosis,
            R.drawable.ic_serviceorders, R.drawable.ic_eaminationnotes,
            R.drawable.ic_patienthistory

    };
    @Override
    public void onBackPressed() {
        // Unlike the admission request screen, no row bundle is passed back here; finish removes
        // this screen from the stack.
        Intent intent = new Intent(getApplicationContext(),Doctors_NameSearch_IP_PatientMenuActivity.class);
        intent.putExtra("Patient_Name",patientName);
        intent.putExtra("Age",age);
        intent.putExtra("Gender",gender);
        intent.putExtra("Uhid",uhid);
        intent.putExtra("Bed_No",bedNo);
        intent.putExtra("Employee_ID",employeeId);
        intent.putExtra("FirstName",firstName);
        intent.putExtra("DoctorID",doctorId);
        intent.putExtra("UserID",userId);
        intent.putExtra("EncNo",encNo);
        intent.putExtra("EncId",encId);
        intent.putExtra("DrID",drId);
        intent.putExtra("PatientName",patientFullName);
        intent.putExtra("AppUserID",appUserId);
        intent.putExtra("Mobile",mobile);
        intent.putExtra("RegId",regId);
        startActivity(intent);
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ip__case_sheet);
        // Each value is read by its key; getString returns null for a missing key, so a gap shows
        // up only where the value is used.
        Bundle extras = getIntent().getExtras();
        employeeId = extras.getString("Employee_ID");
        firstName = extras.getString("FirstName");
        doctorId= extras.getString("DoctorID");
        userId = extras.getString("UserID");
        patientName = extras.getString("Patient_Name");
        age = extras.getString("Age");
        gender = extras.getString("Gender");
        uhid = extras.getString("Uhid");
        bedNo = extras.getString("Bed_No");
        encNo = extras.getString("EncNo");
        encId = extras.getString("EncId");
        drId = extras.getString("DrID");
        patientFullName = extras.getString("PatientName");
        appUserId = extras.getString("AppUserID");
        mobile = extras.getString("Mobile");
        regId = extras.getString("RegId");

         patientNameView=(TextView) findViewById(R.id.patientname);
        uhidView=(TextView) findViewById(R.id.uhid);
        bedOrMobileLabel = (TextView)findViewById(R.id.textviewbedormob);
        bedOrMobileNoView = (TextView)findViewById(R.id.bednoormobileno);
        drNameView = (TextView)findViewById(R.id.DrName);
        drNameView.setVisibility(View.GONE);
        // A bedNo starting with "M" carries a mobile number with a "Mob:" prefix, so the label
        // changes and the prefix is dropped. Otherwise the value view shows the bed number. bedNo
        // must be non-empty for substring.
        String strname = bedNo.substring(0, 1);
        if(strname.equals("M")){
            bedOrMobileLabel.setText("Mobile No.");
            String newString;
            newString = bedNo.replace("Mob:","");
            bedOrMobileNoView.setText(newString);
        } else {
            bedOrMobileNoView.setText(bedNo);
        }
        genderValue = gender;
        // regionId must be set by this loop for the header checks below, so at least one config
        // must load; with several configs the last one wins.
        ArrayList<ApiConfig> configs = ConfigLoader.loadAll(this);
        if (configs.size() != 0) {

            for (int i = 0; i < configs.size(); i++) {
                String apiKey = configs.get(i).getBaseUrl();
                String x_api_security = configs.get(i).getBaseUrl();
                 regionId = configs.get(i).getHospitalId();
            }
        }

        // The header is an included layout, so its text and image are looked up inside that view
        // rather than from the activity root.
        View cs = findViewById(R.id.hp2);
        TextView text = (TextView) cs.findViewById(R.id.htext);
        text.setText("Home >> Search Patient >> Case Sheet");
        headerImage = (ImageView) cs.findViewById(R.id.header);
        // An id with no branch here leaves whatever image the header layout declares.
        if(regionId.equals("3")){
            headerImage.setImageResource(R.mipmap.header_kochi);
        } else if(regionId.equals("4")){
            headerImage.setImageResource(R.mipmap.header_kottakkal);
        }else if(regionId.equals("8")){
            headerImage.setImageResource(R.mipmap.header_kannur);
        }else if(regionId.equals("5")){
            headerImage.setImageResource(R.mipmap.header_calicut);
        }else if(regionId.equals("24")){
            headerImage.setImageResource(R.mipmap.header_rv);
        }else if(regionId.equals("11")){
            headerImage.setImageResource(R.mipmap.header_prime);
        }else if(regionId.equals("12")){
            headerImage.setImageResource(R.mipmap.header_mother);
        }else if(regionId.equals("2")){
            headerImage.setImageResource(R.mipmap.header_adar);
        }else if(regionId.equals("9")){
            headerImage.setImageResource(R.mipmap.header_white);
        }else if(regionId.equals("3")){
            headerImage.setImageResource(R.mipmap.header_uat);
        }else if(regionId.equals("7")){
            headerImage.setImageResource(R.mipmap.header_cmi);
        }
        patientNameView.setText(patientName);
        ageSexView=(TextView) findViewById(R.id.ageorsex);
        // Age and the raw gender value are joined without a Male/Female label, e.g. age "40" and
        // gender "M" show "40/M".
        ageSexView.setText(age+"/"+genderValue);
        uhidView.setText(uhid);
        ArrayList prgmList = new ArrayList();
        HashMap<String, String> prgmMap;
        // The bound 9 equals the length of both arrays; adding a menu entry needs this bound
        // changed as well.
        for (int i = 0; i < 9; i++) {
            prgmMap = new HashMap<String, String>();
            prgmMap.put("menu", maintitle[i]);
            prgmMap.put("icons",Integer.toString(icons[i]));
            prgmList.add(prgmMap);
        }
        // SimpleAdapter binds each key in from to the view id at the same index in to. The icon is
        // stored as a resource id string, which SimpleAdapter sets as an image resource on the
        // ImageView.
        String[] from = {"icons", "menu"};
        int[] to = {R.id.icon, R.id.menu};
        SimpleAdapter sAdap;
        sAdap=new SimpleAdapter(getBaseContext(),prgmList, R.layout.patient_menu_listitems,from,to);
        ListView android=(ListView)findViewById(R.id.lv1);
        android.setAdapter(sAdap);
        // The click listener gets this activity, so it can read the patient values held in its
        // fields.
        android.setOnItemClickListener(new CaseSheetTabListener(this));
    }


}
