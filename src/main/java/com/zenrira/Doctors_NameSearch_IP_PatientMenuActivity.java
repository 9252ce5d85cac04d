/*
 * Shows the menu for one selected patient. onCreate reads patient and encounter extras, fills the
 * header fields and tints the home button's background. It picks a header image from the hospital
 * id in the last config entry and builds an eight-row ListView from the parallel menuItems and
 * menuIcons arrays. Row clicks go to PatientMenuItemClickListener2, which receives this activity,
 * and the patient fields are public. The back key and the home and info footer buttons start other
 * screens and finish this one.
 */
package com.zenrira;

import android.app.Activity;
import android.content.Intent;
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
import common.util.text.builder.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Doctors_NameSearch_IP_PatientMenuActivity extends Activity {
    /**
     * menuItems and menuIcons are parallel: index i of each forms one row. Both must keep the same
     * order and hold at least the 8 entries the onCreate loop reads.
     */
    String employeeId, doctorId, userId, firstName, drId, searchName, appUserId, mobile, menuItems[] = {"Drug Prescription", "Investigation Results", "Vitals", "Referral Request",
            "Progress Notes", "Case Sheet", "Discharge Summary", "IP/OP/ER Status"};
    int menuIcons[] = {R.drawable.ic_drugprescription, R.drawable.ic_investigation, R.drawable.ic_vitals,
            R.drawable.ic_referalrequests, R.drawable.prognoteswriting, R.drawable.ic_casesheet,
            R.drawable.ic_distargesumer, R.drawable.ic_ipopstatus};
    View footer;
    public TextView patientNameText, uhidText, bedOrMobLabel, ageSexText, bedOrMobText;
    public String genderText, encId, encNo, patientName, age, gender, uhid, bedNo, regId, branchId;
    ImageView headerImage;
    public ImageButton homeButton;

    @Override
    public void onBackPressed() {
        // Only 10 extras go back to the listing; uhid is sent under the key "Asterid", and the
        // encounter and age/gender values are left out.
        Intent i = new Intent(getApplicationContext(), Doctors_SearchbyNamePatientListingActivity.class);
        i.putExtra("Employee_ID", employeeId);
        i.putExtra("FirstName", firstName);
        i.putExtra("DoctorID", doctorId);
        i.putExtra("UserID", userId);
        i.putExtra("Asterid", uhid);
        i.putExtra("AppUserID", appUserId);
        i.putExtra("Mobile", mobile);
        i.putExtra("DrID", drId);
        i.putExtra("PatientName", searchName);
        i.putExtra("RegId", regId);
        startActivity(i);
        finish();
    }

    /**
     * Home and info leave this screen; search and notification stay on it.
     */
    public void footerClick(View v) {
        // Any view id other than the four footer buttons reaches the default branch and throws.
        // Home forwards PatientName; info does not.
        Intent j;
        switch (v.getId()) {
            case R.id.home:
                j = new Intent(getApplicationContext(), FirstActivity_Doctors.class);
                j.putExtra("FirstName", firstName);
                j.putExtra("Employee_ID", employeeId);
                j.putExtra("DoctorID", doctorId);
                j.putExtra("UserID", userId);
                j.putExtra("AppUserID", appUserId);
                j.putExtra("Mobile", mobile);
                j.putExtra("PatientName", searchName);
                startActivity(j);
                finish();
                break;
            case R.id.info:
                Intent i = new Intent(getApplicationContext(), InfoActivity.class);
                i.putExtra("FirstName", firstName);
                i.putExtra("Employee_ID", employeeId);
                i.putExtra("DoctorID", doctorId);
                i.putExtra("UserID", userId);
                i.putExtra("AppUserID", appUserId);
                i.putExtra("Mobile", mobile);
                startActivity(i);
                finish();
                break;
            case R.id.search:
            case R.id.notification:
                break;
            default:
                throw new RuntimeException("Unknow button ID");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_patient);
        Intent in = getIntent();
        Bundle info = in.getExtras();
        new ActivityHelper(this);

        employeeId = info.getString("Employee_ID");
        firstName = info.getString("FirstName");
        doctorId = info.getString("DoctorID");
        userId = info.getString("UserID");
        appUserId = info.getString("AppUserID");
        encNo = info.getString("EncNo");
        encId = info.getString("EncId");
        regId = info.getString("RegId");
        drId = info.getString("DrID");
        searchName = info.getString("PatientName");
        patientName = info.getString("Patient_Name");
        age = info.getString("Age");
        gender = info.getString("Gender");
        uhid = info.getString("Uhid");
        bedNo = info.getString("Bed_No");
        mobile = info.getString("Mobile");

        patientNameText = (TextView) this.findViewById(R.id.patientname);
        uhidText = (TextView) this.findViewById(R.id.uhid);
        bedOrMobLabel = (TextView) this.findViewById(R.id.textviewbedormob);
        bedOrMobText = (TextView) this.findViewById(R.id.bednoormobileno);
        ageSexText = (TextView) this.findViewById(R.id.ageorsex);

        // The text is set first so any value shows as-is. Only a leading "M" relabels the field
        // and strips "Mob:", so "Mob:12345" shows as "12345".
        bedOrMobText.setText(bedNo);
        if (bedNo.substring(0, 1).equals("M")) {
            bedOrMobLabel.setText("Mobile No.");
            String mobileNo = bedNo;
            mobileNo = mobileNo.replace("Mob:", "");
            bedOrMobText.setText(mobileNo);
        }

        // Unlike the history screen, the raw code is shown, so gender "M" with age "45" reads
        // "45/M".
        genderText = gender;
        // The last entry's hospital id wins. An empty list leaves branchId null, and the branch
        // check below needs it set.
        ArrayList Configdata = ConfigLoader.loadAll(this);
        if (Configdata.size() != 0) {
            for (int i = 0; i < Configdata.size(); i++) {
                ((ApiConfig) Configdata.get(i)).getHospitalId();
                ((ApiConfig) Configdata.get(i)).getBaseUrl();
                branchId = ((ApiConfig) Configdata.get(i)).getHospitalId();
            }
        }

        patientNameText.setText(patientName);
        String agesex = age + "/" + genderText;
        ageSexText.setText(agesex);
        uhidText.setText(uhid);


        View header = this.findViewById(R.id.hp2);
        footer = this.findViewById(R.id.fp2);
        homeButton = (ImageButton) footer.findViewById(R.id.home);
        ImageButton search = (ImageButton) footer.findViewById(R.id.search);
        ImageButton notification = (ImageButton) footer.findViewById(R.id.notification);
        ImageButton infoButton = (ImageButton) footer.findViewById(R.id.info);


        ((TextView) ViewUtils.tintAndFindView("#0EB48D", DrawableCompat.wrap(homeButton.getBackground()), header, R.id.htext)).setText("Home >> Search Patient");

        headerImage = (ImageView) header.findViewById(R.id.header);
        // An id that matches none of these keeps the layout's default header image; "11" selects
        // header_prime.
        if (branchId.equals("3")) {
            headerImage.setImageResource(R.mipmap.header_kochi);
        } else if (branchId.equals("4")) {
            headerImage.setImageResource(R.mipmap.header_kottakkal);
        } else if (branchId.equals("8")) {
            headerImage.setImageResource(R.mipmap.header_kannur);
        } else if (branchId.equals("5")) {
            headerImage.setImageResource(R.mipmap.header_calicut);
        } else if (branchId.equals("24")) {
            headerImage.setImageResource(R.mipmap.header_rv);
        } else if (branchId.equals("11")) {
            headerImage.setImageResource(R.mipmap.header_prime);
        } else if (branchId.equals("12")) {
            headerImage.setImageResource(R.mipmap.header_mother);
        } else if (branchId.equals("2")) {
            headerImage.setImageResource(R.mipmap.header_adar);
        } else if (branchId.equals("9")) {
            headerImage.setImageResource(R.mipmap.header_white);
        } else if (branchId.equals("3")) {
            headerImage.setImageResource(R.mipmap.header_uat);
        } else if (branchId.equals("7")) {
            headerImage.setImageResource(R.mipmap.header_cmi);
        }

        List one = new ArrayList();

        // Icon ids are stored as strings; SimpleAdapter binds a String to an ImageView by first
        // trying it as a resource id.
        for (int i = 0; i < 8; i++) {
            Map two = new HashMap();
            two.put("menu", menuItems[i]);
            two.put("icons", Integer.toString(menuIcons[i]));
            one.add(two);
        }

        // The keys map by position to the views: "icons" goes to R.id.icon and "menu" to
        // R.id.menu, so both arrays must stay in the same order.
        String four[] = {"icons", "menu"};
        int five[] = {R.id.icon, R.id.menu};
        SimpleAdapter sAdap = new SimpleAdapter(getBaseContext(), one, R.layout.patient_menu_listitems, four, five);
        ListView menu = (ListView) findViewById(R.id.lv1);
        menu.setAdapter(sAdap);
        // A null divider draws no line between rows.
        menu.setDivider(null);
        // The listener is given this activity, so it can read the public patient and encounter
        // fields set above.
        menu.setOnItemClickListener(new PatientMenuItemClickListener2(this));


    }


}
