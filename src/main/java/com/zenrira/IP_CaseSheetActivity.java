/*
 * Shows the inpatient case sheet menu: a patient banner, a hospital-specific header image and a
 * list of nine case-sheet sections. onCreate copies the patient and user extras into fields.
 * initializeVariables then fills the banner and header, using the hospital id from the stored API
 * configuration to pick the header picture, and the list is built from two parallel arrays of
 * titles and icons. Footer buttons either open the home or info screen with the user extras, or
 * recolor the footer icons to highlight the one tapped. The back key returns to the patient menu
 * with every extra this screen received.
 */
package com.zenrira;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import common.util.text.builder.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class IP_CaseSheetActivity extends Activity {


    String age;
    String appUserId;
    String bedNo;
    TextView bedNoOrMobileView;
    /**
     * Parallel to menuIcons: position i in both arrays makes one list row, so both arrays must
     * keep the same order and nine entries.
     */
    String[] menuTitles = {"Chief Complaints", "Progress Notes", "Operation Notes", "Plan of Care", "Prescriptions",
            "Provisional Diagnosis", "Service Orders", "Examination Notes", "Patient History"};
    String encId;
    String firstName;
    String gender;
    String encNo;
    public String hospitalCode;
    public ImageButton homeButton;
    public ImageButton infoButton;
    ImageView headerImage;
    public ImageButton searchButton;
    public ImageButton notificationButton;
    String mobile;
    String doctorId;
    String employeeId;
    String specDr;
    String patientName;
    TextView patientNameView;
    String regId;
    String sexLabel;
    TextView ageOrSexView;
    TextView uhidView;
    TextView drNameView;
    String uhid;
     String userId;
    int[] menuIcons;

    /**
     * Icon ids follow the order of menuTitles, so the same drawable can appear for more than one
     * section.
     */
    public IP_CaseSheetActivity() {
        int[] icons = new int[]{R.drawable.ic_drugprescription, R.drawable.ic_investigation, R.drawable.ic_vitals, R.drawable.ic_diagnosis, R.drawable.ic_referalrequests, R.drawable.ic_admissionrequests, R.drawable.ic_serviceorders, R.drawable.ic_investigation, R.drawable.ic_diagnosis};
        this.menuIcons = icons;
    }


    /**
     * Must run after onCreate has copied the extras, because it reads specDr, gender, age and the
     * other patient fields.
     */
    private void initializeVariables() {
        this.patientNameView = findViewById(R.id.patientname);
        this.uhidView = findViewById(R.id.uhid);
        this.bedNoOrMobileView = findViewById(R.id.bednoormobileno);
        this.drNameView = findViewById(R.id.DrName);
        this.ageOrSexView = findViewById(R.id.ageorsex);
        String drNameHtml = "<b> Dr.  </b>";
        // A bold "Dr." prefix followed by the specialist doctor name, rendered through
        // Html.fromHtml so the tag becomes styling rather than text.
        drNameHtml = ((new StringBuilder()).append(drNameHtml)).append(this.specDr).toString();
        this.drNameView.setText(Html.fromHtml(drNameHtml));
        // Any gender other than "M" is shown as Female.
        this.sexLabel = this.gender.equals("M") ? "Male" : "Female";
        // Each pass overwrites hospitalCode, so the last stored configuration decides the header
        // chosen below.
        ArrayList hospitals = ConfigLoader.loadAll(this);
        if (hospitals.size() != 0) {
            for(int index = 0; index < hospitals.size(); ++index) {
                ((ApiConfig) hospitals.get(index)).getHospitalId();
                ((ApiConfig) hospitals.get(index)).getBaseUrl();
                this.hospitalCode = ((ApiConfig) hospitals.get(index)).getHospitalId();
            }
        }

        this.patientNameView.setText(this.patientName);
        TextView ageOrSex = this.ageOrSexView;
        // The builder holds the age and a slash; the sex label is passed separately to be added
        // after it.
        ViewUtils.appendAndSetText(new StringBuilder().append(this.age).append("/"), this.sexLabel, ageOrSex);
        this.bedNoOrMobileView.setText(this.bedNo);
        this.uhidView.setText(this.uhid);
        View header = findViewById(R.id.hp2);
        View footer = findViewById(R.id.fp2);
        this.homeButton = footer.findViewById(R.id.home);
        this.searchButton = footer.findViewById(R.id.search);
        this.notificationButton = footer.findViewById(R.id.notification);
        this.infoButton = footer.findViewById(R.id.info);
        TextView headerText = header.findViewById(R.id.htext);
        String color = "#000000";
        // Home starts tinted black, the same color footerClick gives buttons that are not
        // selected.
        Drawable homeBackground = DrawableCompat.wrap(this.homeButton.getBackground());
        int parsedColor = Color.parseColor(color);
        DrawableCompat.setTint(homeBackground, parsedColor);
        String headerTitle = "Home >> IP Mgmt. >> Case Sheets";
        headerText.setText(headerTitle);
        this.headerImage = header.findViewById(R.id.header);
        ImageView headerView = this.headerImage;
        // Each listed hospital code maps to its own header drawable; for example, code "5" selects
        // header_calicut.
        String code = this.hospitalCode;
        int headerRes;
        if (code.equals("3")) {
            headerRes = R.mipmap.header_kochi;
        } else if (code.equals("4")) {
            headerRes = R.mipmap.header_kottakkal;
        } else if (code.equals("8")) {
            headerRes = R.mipmap.header_kannur;
        } else if (code.equals("5")) {
            headerRes = R.mipmap.header_calicut;
        } else if (code.equals("24")) {
            headerRes = R.mipmap.header_rv;
        } else if (code.equals("11")) {
            headerRes = R.mipmap.header_prime;
        } else if (code.equals("12")) {
            headerRes = R.mipmap.header_mother;
        } else if (code.equals("2")) {
            headerRes = R.mipmap.header_adar;
        } else if (code.equals("9")) {
            headerRes = R.mipmap.header_white;
        } else if (code.equals("3")) {
            headerRes = R.mipmap.header_uat;
        } else {
            if (!code.equals("7")) {
                return;
            }

            headerRes = R.mipmap.header_cmi;
        }

        headerView.setImageResource(headerRes);
    }

    /**
     * Dispatches on the tapped view's id. Home and info start another screen with the user extras
     * and finish this one, imageview does nothing, notification and search only recolor, and any
     * other id throws.
     */
    public void footerClick(View view) {
        String employee = this.employeeId;
        String first = this.firstName;
        String doctor = this.doctorId;
        String user = this.userId;
        String color;
        Drawable background;
        switch(view.getId()) {
        case R.id.home:
            Intent homeIntent = new Intent(this.getApplicationContext(), FirstActivity_Doctors.class);
            homeIntent.putExtra("FirstName", first);
            homeIntent.putExtra("Employee_ID", employee);
            homeIntent.putExtra("DoctorID", doctor);
            homeIntent.putExtra("UserID", user);
            homeIntent.putExtra("AppUserID", this.appUserId);
            homeIntent.putExtra("Mobile", this.mobile);
            this.startActivity(homeIntent);
            this.finish();
            break;
        case R.id.info:
            Intent infoIntent = new Intent(this.getApplicationContext(), InfoActivity.class);
            infoIntent.putExtra("FirstName", first);
            infoIntent.putExtra("Employee_ID", employee);
            infoIntent.putExtra("DoctorID", doctor);
            infoIntent.putExtra("UserID", user);
            infoIntent.putExtra("AppUserID", this.appUserId);
            infoIntent.putExtra("Mobile", this.mobile);
            this.startActivity(infoIntent);
            this.finish();
            break;
        case R.id.imageview:
            break;
        case R.id.notification:
            // Highlights the notification button in blue and resets the other three to black; the
            // search case does the same with search highlighted.
            background = DrawableCompat.wrap(this.homeButton.getBackground());
            color = "#000000";
            DrawableCompat.setTint(background, Color.parseColor(color));
            background = DrawableCompat.wrap(this.searchButton.getBackground());
            color = "#000000";
            DrawableCompat.setTint(background, Color.parseColor(color));
            background = DrawableCompat.wrap(this.notificationButton.getBackground());
            color = "#134D92";
            DrawableCompat.setTint(background, Color.parseColor(color));
            background = DrawableCompat.wrap(this.infoButton.getBackground());
            color = "#000000";
            DrawableCompat.setTint(background, Color.parseColor(color));
            break;
        case R.id.search:
            background = DrawableCompat.wrap(this.homeButton.getBackground());
            color = "#000000";
            DrawableCompat.setTint(background, Color.parseColor(color));
            background = DrawableCompat.wrap(this.searchButton.getBackground());
            color = "#134D92";
            DrawableCompat.setTint(background, Color.parseColor(color));
            background = DrawableCompat.wrap(this.notificationButton.getBackground());
            color = "#000000";
            DrawableCompat.setTint(background, Color.parseColor(color));
            background = DrawableCompat.wrap(this.infoButton.getBackground());
            color = "#000000";
            DrawableCompat.setTint(background, Color.parseColor(color));
            break;
        default:
            throw new RuntimeException("Unknow button ID");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_ip__case_sheet);
        // Assumes the launching intent carries extras; a missing key leaves its field null, and
        // gender is dereferenced later in initializeVariables.
        Bundle extras = this.getIntent().getExtras();
        this.employeeId = extras.getString("Employee_ID");
        this.firstName = extras.getString("FirstName");
        this.doctorId = extras.getString("DoctorID");
        this.userId = extras.getString("UserID");
        this.patientName = extras.getString("Patient_Name");
        this.age = extras.getString("Age");
        this.gender = extras.getString("Gender");
        this.uhid = extras.getString("Uhid");
        this.bedNo = extras.getString("Bed_No");
        this.encNo = extras.getString("EncNo");
        this.encId = extras.getString("EncId");
        this.appUserId = extras.getString("AppUserID");
        this.mobile = extras.getString("Mobile");
        this.specDr = extras.getString("SpecDr");
        this.regId = extras.getString("RegId");
        // Runs before the list is built, so the banner and header use the fields just read.
        this.initializeVariables();
        ArrayList menuList = new ArrayList();

        // The bound 9 matches the length of both arrays; changing either array means changing this
        // bound.
        for(int i = 0; i < 9; ++i) {
            HashMap map = new HashMap();
            // Icon ids are stored as strings; SimpleAdapter parses a numeric string bound to an
            // ImageView back into a resource id.
            map.put("icons", Integer.toString(this.menuIcons[i]));
            map.put("menu", this.menuTitles[i]);
            menuList.add(map);
        }

        String[] from = new String[]{"icons", "menu"};
        // from and the id array pair up by position: icons go to R.id.icon and titles go to
        // R.id.menu.
        SimpleAdapter adapter = new SimpleAdapter(this.getBaseContext(), menuList, R.layout.patient_menu_listitems, from, new int[]{R.id.icon, R.id.menu});
        ListView listView = this.findViewById(R.id.lv1);
        listView.setAdapter(adapter);
        // A null divider removes the lines between rows.
        listView.setDivider((Drawable)null);
        listView.setOnItemClickListener(new MenuItemClickListener(this));
    }

    public void onBackPressed() {
        // Sends back every extra read in onCreate so the patient menu can rebuild its state; the
        // transition slides this screen out to the right.
        Intent intent = new Intent(this.getApplicationContext(), IP_PatientMenuActivity.class);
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
        intent.putExtra("SpecDr", this.specDr);
        intent.putExtra("RegId", this.regId);
        this.startActivity(intent);
        this.overridePendingTransition(R.anim.slid_from_left, R.anim.slid_to_right);
        this.finish();
    }
}
