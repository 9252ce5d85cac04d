/*
 * Shows a case-sheet menu for one outpatient. onCreate reads patient and user details from the
 * Intent extras and fills the patient header with name, age/sex and UHID. It picks a banner from
 * the configured hospital id and builds a nine-row list from the parallel menuLabels and menuIcons
 * arrays through a SimpleAdapter. Row clicks go to a CaseSheetItemClickListener2 that holds this
 * activity. footerClick tints the pressed footer button and opens the home or info screen for
 * those buttons, while onBackPressed returns to OPMgmt_PatientMenuActivity with the extras this
 * screen received.
 */
package com.zenrira;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import com.zenrira.model.ApiConfig;
import data.config.ConfigLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OPMgmt_CaseSheetActivity extends Activity {

    ImageView headerImage;
    String employeeId;
    String uhid;
    String firstName;

    TextView uhidView;
    TextView patientNameView;
    TextView doctorNameView;
    TextView ageSexView;
    TextView bedOrMobView;
    /**
     * menuLabels and menuIcons are parallel arrays: index i of each makes one row. Both have nine
     * entries, which matches the bound of the loop that builds the rows, so adding a row means
     * extending both arrays and that bound.
     */
    String[] menuLabels={"Chief Complaints","Progress Notes","Operation Notes","Plan of Care", "Prescriptions", "Provisional Diagnosis",
            "Service Orders","Examination Notes","Patient History"};

    /**
     * These are drawable resource ids. They go into each row map as Integers, which SimpleAdapter
     * binds to an ImageView as an image resource.
     */
    int[] menuIcons={R.drawable.ic_drugprescription, R.drawable.ic_investigation, R.drawable.ic_vitals,
            R.drawable.ic_diagnosis, R.drawable.ic_referalrequests, R.drawable.ic_admissionrequests,
            R.drawable.ic_serviceorders, R.drawable.ic_investigation, R.drawable.ic_diagnosis};

    public ImageButton homeButton,searchButton,infoButton,notificationButton;
    String patientName,age,gender;
    String genderLabel, bedNo;
    String doctorId;
    String userId;
    public String hospitalId;
    String encounterNo;
    /**
     * regId, encounterId and encounterNo are read in onCreate and handed back unchanged by
     * onBackPressed.
     */
    String regId, encounterId;

    public void footerClick(View v){

        // Each case tints the pressed button with the highlight colour and the other three black;
        // an id without a case reaches default and throws.
        switch (v.getId()){

            case R.id.home:
                // The tints are applied before navigation, and finish then closes this screen.
                DrawableCompat.setTint(DrawableCompat.wrap(homeButton.getBackground()),Color.parseColor("#134D92"));
                DrawableCompat.setTint(DrawableCompat.wrap(searchButton.getBackground()),Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(notificationButton.getBackground()),Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(infoButton.getBackground()),Color.parseColor("#000000"));
                Intent Home = new Intent(getApplicationContext(), FirstActivity_Doctors.class);
                // These keys match those onCreate reads here, so the receiving screen gets the
                // user identity under the same names.
                Home.putExtra("FirstName",firstName);
                Home.putExtra("Employee_ID", employeeId);
                Home.putExtra("DoctorID", doctorId);
                Home.putExtra("UserID", userId);
                Home.putExtra("AppUserID",appUserId);
                Home.putExtra("Mobile",mobile);
                startActivity(Home);
                finish();
                break;
            case R.id.search:
                DrawableCompat.setTint(DrawableCompat.wrap(homeButton.getBackground()),Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(searchButton.getBackground()),Color.parseColor("#134D92"));
                DrawableCompat.setTint(DrawableCompat.wrap(notificationButton.getBackground()),Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(infoButton.getBackground()),Color.parseColor("#000000"));
                break;
            case R.id.notification:
                DrawableCompat.setTint(DrawableCompat.wrap(homeButton.getBackground()),Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(searchButton.getBackground()),Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(notificationButton.getBackground()),Color.parseColor("#134D92"));
                DrawableCompat.setTint(DrawableCompat.wrap(infoButton.getBackground()),Color.parseColor("#000000"));
                break;
            case R.id.info:
                DrawableCompat.setTint(DrawableCompat.wrap(homeButton.getBackground()),Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(searchButton.getBackground()),Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(notificationButton.getBackground()),Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(infoButton.getBackground()),Color.parseColor("#134D92"));
                Intent Info = new Intent(getApplicationContext(), InfoActivity.class);
                Info.putExtra("FirstName",firstName);
                Info.putExtra("Employee_ID", employeeId);
                Info.putExtra("DoctorID", doctorId);
                Info.putExtra("UserID", userId);
                Info.putExtra("AppUserID",appUserId);
                Info.putExtra("Mobile",mobile);
                startActivity(Info);
                finish();
                break;
            // The image view id has a case of its own so that clicks on it are ignored instead of
            // reaching the throwing default.
            case R.id.imageview:
                break;

            default:throw new RuntimeException("Unknow button ID");
        }
    }

    /**
     * These are instance fields like the others even though they are declared after footerClick,
     * and footerClick reads two of them.
     */
    String mobile, appUserId, specDr;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ip__case_sheet);

        // getExtras is not null-checked, so the Intent must carry extras, and Gender must be
        // present because it is compared below.
        Bundle bundle=getIntent().getExtras();
        employeeId= bundle.getString("Employee_ID");
        firstName= bundle.getString("FirstName");
        doctorId = bundle.getString("DoctorID");
        userId = bundle.getString("UserID");
        patientName= bundle.getString("Patient_Name");
        age= bundle.getString("Age");
        gender= bundle.getString("Gender");
        uhid= bundle.getString("Uhid");
        bedNo= bundle.getString("Bed_No");
        encounterNo = bundle.getString("EncNo");
        regId = bundle.getString("RegId");
        encounterId = bundle.getString("EncId");
        appUserId = bundle.getString("AppUserID");
        mobile = bundle.getString("Mobile");
        specDr = bundle.getString("SpecDr");

        patientNameView =((TextView) findViewById(R.id.patientname));
        uhidView =((TextView) findViewById(R.id.uhid));
        TextView bedNoOrMobileView =((TextView) findViewById(R.id.bednoormobileno));
        doctorNameView =((TextView) findViewById(R.id.DrName));
        ageSexView =((TextView) findViewById(R.id.ageorsex));

        // Html.fromHtml renders "Dr." in bold before the name; a missing SpecDr extra becomes the
        // text "null" through string concatenation.
        String text= "<b> Dr.  </b>" + specDr;
        doctorNameView.setText(Html.fromHtml(text));
      // Only the exact value "M" yields Male; anything else, including "m" or an empty string,
      // shows Female.
      if(gender.equals("M")){
          genderLabel="Male";
            }
        else{
            genderLabel="Female";
        }
        ArrayList<ApiConfig> apiRecords = ConfigLoader.loadAll(this);
        if (apiRecords.size() != 0) {
            for (int i = 0; i < apiRecords.size(); i++) {
                apiRecords.get(i).getHospitalId();
                apiRecords.get(i).getBaseUrl();
                // When there are several config records, each pass overwrites hospitalId, so the
                // last record's id is the one used.
                hospitalId = apiRecords.get(i).getHospitalId();
            }
        }

        patientNameView.setText(patientName);
        // For example, Age "45" with Gender "M" shows "45/Male".
        ageSexView.setText(age+"/"+genderLabel);
        bedOrMobView =((TextView) findViewById(R.id.textviewbedormob));
        // INVISIBLE hides the view but keeps its space in the layout, unlike GONE.
        bedOrMobView.setVisibility(View.INVISIBLE);
        uhidView.setText(uhid);

        View headerView=findViewById(R.id.hp2);
        View footerView=findViewById(R.id.fp2);

        homeButton=footerView.findViewById(R.id.home);
        searchButton=footerView.findViewById(R.id.search);
        notificationButton=footerView.findViewById(R.id.notification);
        infoButton=footerView.findViewById(R.id.info);
        TextView hdrTxt=((TextView) headerView.findViewById(R.id.htext));
        // Only the home button gets a tint on start; the other buttons keep their default
        // backgrounds until a footer click.
        DrawableCompat.setTint(DrawableCompat.wrap(homeButton.getBackground()),Color.parseColor("#000000"));
        hdrTxt.setText("Home >> OP Mgmt. >> Case Sheets");
        headerImage=((ImageView) headerView.findViewById(R.id.header));
        // Header banner for the configured hospital
        if(hospitalId.equals("3"))
        {
            // hospitalId has to be non-null here, so at least one config record must exist.
            headerImage.setImageResource(R.mipmap.header_kochi);
        }
        else  if(hospitalId.equals("4"))
        {
            headerImage.setImageResource(R.mipmap.header_kottakkal);
        }
        else  if(hospitalId.equals("8"))
        {
            headerImage.setImageResource(R.mipmap.header_kannur);
        }
        else  if(hospitalId.equals("5"))
        {
            headerImage.setImageResource(R.mipmap.header_calicut);
        }
        else  if(hospitalId.equals("24"))
        {
            headerImage.setImageResource(R.mipmap.header_rv);
        }
        else  if(hospitalId.equals("11"))
        {
            headerImage.setImageResource(R.mipmap.header_prime);
        }
        else  if(hospitalId.equals("12"))
        {
            headerImage.setImageResource(R.mipmap.header_mother);
        }
        else  if(hospitalId.equals("2"))
        {
            headerImage.setImageResource(R.mipmap.header_adar);
        }
        else  if(hospitalId.equals("9"))
        {
            headerImage.setImageResource(R.mipmap.header_white);
        }
        else  if(hospitalId.equals("3"))
        {
            headerImage.setImageResource(R.mipmap.header_uat);
        }
        else  if(hospitalId.equals("7"))
        {
            headerImage.setImageResource(R.mipmap.header_cmi);
        }

        // Each row map has the keys "icons" and "menu", and the adapter pairs keys[i] with
        // layoutIds[i] to choose the view each value fills.
        List<Map<String, Object>> menuList=new ArrayList<Map<String, Object>>();

        for(int i=0; i<9;i++)
        {
            Map<String,Object> item=new HashMap<String, Object>();
            item.put("icons",menuIcons[i]);
            item.put("menu",menuLabels[i]);
            menuList.add(item);
        }
        String[] keys={"icons","menu"};
        int[] layoutIds={R.id.icon, R.id.menu};

        // The adapter inflates R.layout.patient_menu_listitems for each row and fills R.id.icon
        // and R.id.menu from the map values.
        SimpleAdapter adapter= new SimpleAdapter(getBaseContext(),menuList, R.layout.patient_menu_listitems, keys, layoutIds);
        ListView listView= findViewById(R.id.lv1);
        listView.setAdapter(adapter);
        // Passing null removes the divider lines between rows.
        listView.setDivider(null);

        // The listener receives this activity, so it can reach the patient fields when a row is
        // chosen.
        listView.setOnItemClickListener(new CaseSheetItemClickListener2(OPMgmt_CaseSheetActivity.this));

    }

    @Override
    public void onBackPressed() {
        // Back opens the patient menu again and resends every received extra, so that screen has
        // the patient and user details it was first started with.
        Intent Home = new Intent(getApplicationContext(), OPMgmt_PatientMenuActivity.class);
        Home.putExtra("Patient_Name", patientName);
        Home.putExtra("Age", age);
        Home.putExtra("Gender", gender);
        Home.putExtra("Uhid", uhid);
        Home.putExtra("Bed_No", bedNo);
        Home.putExtra("Employee_ID", employeeId);
        Home.putExtra("FirstName", firstName);
        Home.putExtra("DoctorID", doctorId);
        Home.putExtra("UserID", userId);
        Home.putExtra("EncNo", encounterNo);
        Home.putExtra("EncId", encounterId);
        Home.putExtra("AppUserID",appUserId);
        Home.putExtra("Mobile",mobile);
        Home.putExtra("SpecDr",specDr);
        Home.putExtra("RegId",regId);

        startActivity(Home);
        overridePendingTransition(R.anim.slid_from_left, R.anim.slid_to_right);
        finish();
    }
}
