/*
 * Shows a three-item menu for one patient encounter. onCreate reads the patient and doctor details
 * from the Intent extras, fills the patient banner, and picks the header image from the hospital
 * id of the last loaded config entry. It tints the footer, then builds the list with a
 * SimpleAdapter whose clicks go to PatientMenuItemClickListener7 with this activity. The patient,
 * encounter and view fields are public, so code holding the activity can read them. footerClick
 * handles the footer buttons, and back returns to the UHID patient listing.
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

import com.zenrira.helper.ActivityHelper;
import com.zenrira.model.ApiConfig;

import data.config.ConfigLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class Doctors_Uhid_OP_PatientMenuActivity extends Activity {
    String employeeId;
    String doctorId, userId;
    public String patientName_Case, age_Case, gender_Case, uhid_Case;
    String mobile, appUserId;
    String firstName;
    /**
     * menuItem and images are parallel arrays paired by index, so entry 0 shows "Case Sheet" with
     * ic_casesheet; the fixed loop of 3 below needs at least three entries in each.
     */
    String[] menuItem = { "Case Sheet", "Investigation Results", "IP/OP/ER Status" };  //Items Text
    int[] images = {R.drawable.ic_casesheet, R.drawable.ic_investigation, R.drawable.ic_ipopstatus}; //Item icons
    ImageView headerImage;
    public String encId_Case, encNo_Case;
    public String bedNo_Case;
    View footerView;
    public TextView patientNameView, uhidView, ageSexView, bedOrMobileLabelView, bedOrMobileView;
    public ImageButton homeButton, searchButton, notificationButton, infoButton;
    public String branchId;
    /**
     * Holds the raw gender code as passed, so "34" and "M" display as "34/M"; the history screen
     * instead expands "M" to "Male".
     */
    public String genderText;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_patient);
        // The new helper is not kept in a field here.
        new ActivityHelper(this);
        Bundle extras = getIntent().getExtras();
        employeeId = extras.getString("Employee_ID");
        firstName = extras.getString("FirstName");
        doctorId = extras.getString("DoctorID");
        userId = extras.getString("UserID");
        appUserId = extras.getString("AppUserID");

        bedNo_Case = extras.getString("Bed_No");
        mobile = extras.getString("Mobile");
        encNo_Case = extras.getString("EncNo");
        encId_Case = extras.getString("EncId");
        patientName_Case = extras.getString("Patient_Name");
        age_Case = extras.getString("Age");
        gender_Case = extras.getString("Gender");
        uhid_Case = extras.getString("Uhid");

        patientNameView = (TextView)findViewById(R.id.patientname);
        uhidView = (TextView) findViewById(R.id.uhid);
        ageSexView = (TextView)findViewById(R.id.ageorsex);
        bedOrMobileLabelView = (TextView) findViewById(R.id.textviewbedormob);
        bedOrMobileView = (TextView) findViewById(R.id.bednoormobileno);

        // As on the history screen, a Bed_No starting with "M" relabels the row as a mobile
        // number; a null or empty value throws.
        if (bedNo_Case.substring(0, 1).equals("M"))
        {
            bedOrMobileLabelView.setText("Mobile No.");
            bedOrMobileView.setText(bedNo_Case);
        }

        genderText = gender_Case;
        // Only the hospital id is kept, from the last entry; the base URL value is read but
        // discarded. An empty list leaves branchId null, and the equals chain below then throws.
        ArrayList<ApiConfig> result = ConfigLoader.loadAll(this);
        if (result.size() != 0) {
            for (int i = 0; i < result.size(); i++) {
                ApiConfig item = result.get(i);
                item.getHospitalId();
                item.getBaseUrl();
                branchId = item.getHospitalId();
            }
        }

        View header = this.findViewById(R.id.hp2);
        footerView = this.findViewById(R.id.fp2);
        homeButton = (ImageButton)footerView.findViewById(R.id.home);
        searchButton = footerView.findViewById(R.id.search);
        notificationButton = footerView.findViewById(R.id.notification);
        infoButton = footerView.findViewById(R.id.info);
        // Starts with the home icon tinted black, the same colour footerClick uses for icons that
        // are not selected.
        DrawableCompat.setTint(DrawableCompat.wrap(homeButton.getBackground()), Color.parseColor("#000000"));
        ((TextView)header.findViewById(R.id.htext)).setText("Home >> Search Patient");

        headerImage = (ImageView) header.findViewById(R.id.header);
        // Exact string match on the hospital id; an unlisted id keeps the layout's default header
        // image.
        if (branchId.equals("3"))
            headerImage.setImageResource(R.mipmap.header_kochi);
        else if (branchId.equals("4"))
            headerImage.setImageResource(R.mipmap.header_kottakkal);
        else if (branchId.equals("8"))
            headerImage.setImageResource(R.mipmap.header_kannur);
        else if (branchId.equals("5"))
            headerImage.setImageResource(R.mipmap.header_calicut);
        else if (branchId.equals("24"))
            headerImage.setImageResource(R.mipmap.header_rv);
        else if (branchId.equals("11"))
            headerImage.setImageResource(R.mipmap.header_prime);
        else if (branchId.equals("12"))
            headerImage.setImageResource(R.mipmap.header_mother);
        else if (branchId.equals("2"))
            headerImage.setImageResource(R.mipmap.header_adar);
        else if (branchId.equals("9"))
            headerImage.setImageResource(R.mipmap.header_white);
        else if (branchId.equals("3"))
            headerImage.setImageResource(R.mipmap.header_uat);
        else if (branchId.equals("7"))
            headerImage.setImageResource(R.mipmap.header_cmi);

        patientNameView.setText(patientName_Case);
        ageSexView.setText(age_Case + "/" + genderText);
        uhidView.setText(uhid_Case);
        // Each row is a map holding the label under "menu" and the icon resource id as a string
        // under "icons". SimpleAdapter parses a string bound to an ImageView as a resource id, so
        // "R.drawable.ic_casesheet" as a number still loads the icon.
        ArrayList<HashMap<String, String>> menuItems = new ArrayList<HashMap<String, String>>();
        for(int i = 0; i < 3; i++)
        {
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("menu", menuItem[i]);
            hashMap.put("icons", Integer.toString(images[i]));
            menuItems.add(hashMap);
        }

        // from and views pair by index: "icons" fills R.id.icon and "menu" fills R.id.menu in each
        // patient_menu_listitems row.
        String[] from = {"icons", "menu"};
        int[] views = {R.id.icon, R.id.menu};
        final SimpleAdapter maAdapter = new SimpleAdapter(getBaseContext(), menuItems, R.layout.patient_menu_listitems, from, views);
        ListView lv = (ListView)findViewById(R.id.lv1);
        lv.setAdapter(maAdapter);
        // The listener gets this activity, so it can read the public patient and encounter fields
        // when a row is chosen.
        lv.setOnItemClickListener(new PatientMenuItemClickListener7(this));

    }
    /**
     * Home and Info open their screens with the six user keys (FirstName, Employee_ID, DoctorID,
     * UserID, AppUserID, Mobile) and finish this one, with no patient or encounter data. Search
     * and Notification only move the #134D92 highlight to themselves and tint the other three
     * black. R.id.imageview does nothing, and any other id throws RuntimeException, so every view
     * wired to this method must use one of these ids.
     */
    public void footerClick(View view)
    {
        switch(view.getId())
        {
            case R.id.home:
                Intent intent1 = new Intent(getApplicationContext(), FirstActivity_Doctors.class);
                intent1.putExtra("FirstName", firstName);
                intent1.putExtra("Employee_ID", employeeId);
                intent1.putExtra("DoctorID", doctorId);
                intent1.putExtra("UserID", userId);
                intent1.putExtra("AppUserID", appUserId);
                intent1.putExtra("Mobile", mobile);
                startActivity(intent1);
                finish();
                break;
            case R.id.search:
                DrawableCompat.setTint(DrawableCompat.wrap(this.homeButton.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(this.searchButton.getBackground()), Color.parseColor("#134D92"));
                DrawableCompat.setTint(DrawableCompat.wrap(this.notificationButton.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(this.infoButton.getBackground()), Color.parseColor("#000000"));
                break;
            case R.id.notification:
                DrawableCompat.setTint(DrawableCompat.wrap(this.homeButton.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(this.searchButton.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(this.notificationButton.getBackground()), Color.parseColor("#134D92"));
                DrawableCompat.setTint(DrawableCompat.wrap(this.infoButton.getBackground()), Color.parseColor("#000000"));
                break;
            case R.id.imageview:
                break;
            case R.id.info:
                Intent intent2 = new Intent(getApplicationContext(), InfoActivity.class);
                intent2.putExtra("FirstName", firstName);
                intent2.putExtra("Employee_ID", employeeId);
                intent2.putExtra("DoctorID", doctorId);
                intent2.putExtra("UserID", userId);
                intent2.putExtra("AppUserID", appUserId);
                intent2.putExtra("Mobile", mobile);
                startActivity(intent2);
                finish();
                break;
            default:

                throw new RuntimeException("Unknow button ID");
        }
    }

    @Override
    public void onBackPressed() {
        // Returns to the UHID listing and passes the patient's UHID under the key "Asterid";
        // encounter, bed and patient-name extras are not passed on, and finish drops this menu.
        Intent i = new Intent(getApplicationContext(),
                Doctors_SearchbyUhidPatientListingActivity.class);
        i.putExtra("Employee_ID", employeeId);
        i.putExtra("FirstName", firstName);
        i.putExtra("DoctorID", doctorId);
        i.putExtra("UserID", userId);
        i.putExtra("Asterid", uhid_Case);
        i.putExtra("AppUserID", appUserId);
        i.putExtra("Mobile", mobile);
        startActivity(i);
        finish();
    }
}
