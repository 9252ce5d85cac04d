/*
 * Shows one patient's header and a three-entry menu, and sends a tap on an entry to
 * PatientMenuItemClickListener4, which is built with this activity. onCreate copies the launching
 * Intent's extras into fields. It loads the hospital configs, fills the header views, picks the
 * logo from the hospital ID and binds the menu list. The ID is set while the configs are read and
 * used later to pick the logo, so the config step must stay first. footerClick and onBackPressed
 * later forward the stored identity extras to the next screen and finish this one.
 */
package com.zenrira;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.zenrira.model.ApiConfig;
import com.zenrira.helper.ActivityHelper;
import data.config.ConfigLoader;
import common.util.text.builder.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class Doctors_NameSearch_OP_PatientMenuActivity extends Activity {
    /**
     * menuarray and iconarray are parallel: index i pairs a title with its icon, so reorder or
     * extend both together.
     */
    String []menuarray= {"Case Sheet","Investigation Results","IP/OP/ER Status"};
    int []iconarray={R.drawable.ic_casesheet,R.drawable.ic_investigation,R.drawable.ic_ipopstatus};
    /**
     * Set only from the launching Intent in onCreate. footerClick and onBackPressed forward them
     * unchanged.
     */
    String employee_id,firstName,doctorid,userid,drId,patientName,appUserId,mobile;
    public String uhid;
    public String encNo;
    public String encId;
    public String sexValue;
    public String regId;
    public String hospitalId;
    public String agevalue;
    public String gendervalue;
    public String bednoormobile;
    public String patient_name;
    public TextView pnametv;
    public TextView astertv;
    public TextView bedormobilenotv;
    public TextView bedormobileno;
    public TextView ageorsex;
    public ImageButton home;
    public ImageButton search;
    public ImageButton notification;
    public ImageButton info;
    ImageView imageview;
    View fp3;
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.menu_patient);

        new ActivityHelper(this);

        //getting values sent from previous activity
        Intent in = getIntent();
        // Bundle.getString returns null for any key the sender left out. A null Bed_No or Age is
        // not caught; Bed_No would throw at the substring check below.
        Bundle b = in.getExtras();
        employee_id=b.getString("Employee_ID");
        firstName=b.getString("FirstName");
        doctorid=b.getString("DoctorID");
        userid=b.getString("UserID");
        appUserId=b.getString("AppUserID");
        Log.d("appuserid",appUserId);
        drId=b.getString("DrID");
        patientName=b.getString("PatientName");
        encNo=b.getString("EncNo");
        encId=b.getString("EncId");
        regId=b.getString("RegId");
        patient_name=b.getString("Patient_Name");
        agevalue=b.getString("Age");
        gendervalue=b.getString("Gender");
        uhid=b.getString("Uhid");
        // Bed_No carries either a bed number or a mobile number prefixed with "Mob:". The check on
        // its first character decides which label is shown.
        bednoormobile=b.getString("Bed_No");
        mobile=b.getString("Mobile");
        //retrieving hospital configurations
        ArrayList<ApiConfig> configs = ConfigLoader.loadAll(this);
        // When there are several configs, each pass overwrites hospitalId, so the last entry wins.
        // An empty list leaves hospitalId null, and the logo selection below would then throw
        // NullPointerException.
        if (configs.size()!=0) {
            for (int i = 0; i < configs.size(); i++) {
                configs.get(i).getHospitalId();
                configs.get(i).getBaseUrl();
                hospitalId = configs.get(i).getHospitalId(); // Save to a member variable

            }

        }

        pnametv = (TextView) findViewById(R.id.patientname);
        astertv = (TextView) findViewById(R.id.uhid);
        bedormobilenotv = (TextView) findViewById(R.id.textviewbedormob);
        bedormobileno = (TextView) findViewById(R.id.bednoormobileno);
        ageorsex = (TextView) findViewById(R.id.ageorsex);

        // Only the first character is tested: "Mob:123" shows label "Mobile No." and value "123",
        // while "B12" shows label "Bed No." and value "B12". An empty string throws
        // StringIndexOutOfBoundsException.
        if(bednoormobile.substring(0,1).equals("M")){
            //setting mobileno
            bedormobilenotv.setText("Mobile No.");
            String mobileno = bednoormobile.replace("Mob:","");
            bedormobileno.setText(mobileno);
        }
        else{
            //setting bedno
            bedormobilenotv.setText("Bed No.");
            bedormobileno.setText(bednoormobile);

        }
        View hp2=findViewById(R.id.hp2);
        fp3=findViewById(R.id.fp2);
        home=(ImageButton)fp3.findViewById(R.id.home);
        search=(ImageButton)fp3.findViewById(R.id.search);
        notification=(ImageButton)fp3.findViewById(R.id.notification);
        info=(ImageButton)fp3.findViewById(R.id.info);
        Drawable fh=home.getBackground();
        // The result is cast to TextView and used as the breadcrumb, so the view this call returns
        // for R.id.htext must be a TextView.
        TextView htext=(TextView)ViewUtils.tintAndFindView("#000000",DrawableCompat.wrap(fh), hp2, R.id.htext);
        htext.setText("Home" + " >> "
                + "Search Patient");
        //setting different logos based on the config file
        imageview=(ImageView) hp2.findViewById(R.id.header);
        // Hospital IDs are compared as strings, and the first matching branch sets the header
        // image. An ID that matches no branch keeps whatever image the layout declares.
        if(hospitalId.equals("3")){
            imageview.setImageResource(R.mipmap.header_kochi);
        }
        else if (hospitalId.equals("4")){
            imageview.setImageResource(R.mipmap.header_kottakkal);
        }
        else if (hospitalId.equals("8")){
            imageview.setImageResource(R.mipmap.header_kannur);
        }
        else if (hospitalId.equals("5")){
            imageview.setImageResource(R.mipmap.header_calicut);
        }
        else if (hospitalId.equals("24")){
            imageview.setImageResource(R.mipmap.header_rv);
        }
        else if (hospitalId.equals("11")){
            imageview.setImageResource(R.mipmap.header_prime);
        }
        else if (hospitalId.equals("12")){
            imageview.setImageResource(R.mipmap.header_mother);
        }
        else if (hospitalId.equals("2")){
            imageview.setImageResource(R.mipmap.header_adar);
        }
        else if (hospitalId.equals("9")){
            imageview.setImageResource(R.mipmap.header_white);
        }
        else if(hospitalId.equals("3")){
            imageview.setImageResource(R.mipmap.header_uat);
        } else if (hospitalId.equals("7")) {
            imageview.setImageResource(R.mipmap.header_cmi);

        }
        String sex_value = gendervalue;
        sexValue = sex_value;
        pnametv.setText(patient_name);

        TextView ageorsexview = ageorsex;
        // The displayed text starts with the age and a "/" separator, followed by the raw gender
        // extra as received.
        ViewUtils.appendAndSetText(new StringBuilder().append(agevalue).append("/"), sexValue, ageorsexview);

        astertv.setText(uhid);
        ArrayList<HashMap<String, Object>> menuItems = new ArrayList<HashMap<String, Object>>(); // Create an empty list of items to display

        // each entry holds a menu title and its icon
        HashMap<String, Object> menuItem;
        // The index advances by whatever ViewUtils.addMenuItem returns, not by i++. The bound of
        // 3 must match the lengths of menuarray and iconarray, which must stay in step with each
        // other.
        for (int i = 0; i < 3; i = ViewUtils.addMenuItem(iconarray[i], menuItem, "icons", menuItems, menuItem, i, 1)) {
            // A new map for each entry keeps the rows from sharing one map, which would leave
            // every row showing the last title.
            menuItem = new HashMap<String, Object>();
            // The "menu" key must match the entry in keys below, or SimpleAdapter binds nothing to
            // the title view.
            menuItem.put("menu", menuarray[i]);
        }

        // keys and imgtag are matched by position: "icons" fills R.id.icon and "menu" fills
        // R.id.menu in each patient_menu_listitems row.
        String[] keys = new String[] { "icons", "menu"};
        int[] imgtag = new int[] {R.id.icon,R.id.menu};
        // An Integer value bound to an ImageView is treated by SimpleAdapter as a drawable
        // resource ID, so the icons in iconarray display directly.
        SimpleAdapter arrayAdapter = new SimpleAdapter(getBaseContext(), menuItems, R.layout.patient_menu_listitems,keys, imgtag);
        ListView listView = (ListView)findViewById(R.id.lv1);
        listView.setAdapter(arrayAdapter);
        listView.setDivider(null);


        //click listener on the list
        listView.setOnItemClickListener(new PatientMenuItemClickListener4(this));
    }

    //onclick on the home,search,notification and info buttons on the footer
    public void footerClick(View view){
        // Home and info start a new screen with the identity extras, finish this one and return at
        // once. Search and notification only retint the footer icons and then fall through to the
        // info tint after the switch.
        switch(view.getId()){
            case R.id.home:
                Intent in=new Intent(getApplicationContext(),FirstActivity_Doctors.class);
                in.putExtra("FirstName", firstName);
                in.putExtra("Employee_ID", employee_id);
                in.putExtra("DoctorID",doctorid);
                in.putExtra("UserID",userid);
                in.putExtra("AppUserID",appUserId);
                in.putExtra("Mobile",mobile);
                startActivity(in);
                finish();
                return;

            case R.id.search:
                DrawableCompat.setTint(DrawableCompat.wrap(home.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(search.getBackground()), Color.parseColor("#134D92"));
                DrawableCompat.setTint(DrawableCompat.wrap(notification.getBackground()), Color.parseColor("#000000"));

                break;
            case R.id.notification:
                DrawableCompat.setTint(DrawableCompat.wrap(home.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(search.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(notification.getBackground()), Color.parseColor("#134D92"));

                break;
            case R.id.info:
                Intent in1=new Intent(getApplicationContext(),InfoActivity.class);
                in1.putExtra("FirstName", firstName);
                in1.putExtra("Employee_ID", employee_id);
                in1.putExtra("DoctorID",doctorid);
                in1.putExtra("UserID",userid);
                in1.putExtra("AppUserID",appUserId);
                in1.putExtra("Mobile",mobile);
                startActivity(in1);
                finish();
                return;
            case R.id.imageview:
                return;
            // A view ID not listed here throws a RuntimeException, so a new footer button needs
            // its own case.
            default:throw new RuntimeException ("Unknow button ID");

        }
        // Reached only from the search and notification branches, which make the highlighted state
        // exclusive of the info button.
        DrawableCompat.setTint(DrawableCompat.wrap(info.getBackground()), Color.parseColor("#000000"));

    }

    @Override
    public void onBackPressed() {
        // Returns to the patient listing. The UHID travels under the key "Asterid", not "Uhid", so
        // the listing must read that key.
        Intent in=new Intent(getApplicationContext(), Doctors_SearchbyNamePatientListingActivity.class);
        in.putExtra("Employee_ID",employee_id);
        in.putExtra("FirstName",firstName);
        in.putExtra("DoctorID",doctorid);
        in.putExtra("UserID",userid);
        in.putExtra("Asterid",uhid);
        in.putExtra("AppUserID",appUserId);
        in.putExtra("Mobile",mobile);
        in.putExtra("DrID",drId);
        in.putExtra("PatientName",patientName);
        in.putExtra("RegId",regId);
        startActivity(in);
        finish();
    }
}
