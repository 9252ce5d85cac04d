/*
 * Shows the inpatient menu for one patient. onCreate reads patient and user details from the
 * launching intent's extras, fills the patient banner, and uses the hospital id from the stored
 * API configuration to pick a header image. It then builds a seven-row list from the parallel
 * label and icon arrays and hands item clicks to PatientMenuClickListener along with this
 * activity. footerClick handles the footer buttons, and onBackPressed returns to the patient list
 * with only the user identity values.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import data.config.ConfigLoader;
import common.util.text.builder.ViewUtils;

public class IP_PatientMenuActivity extends Activity {

    String employeeId, firstName, doctorId, userId,specDr;
    public String branchCode;
    /**
     * Parallel to menuIcons: index i of one array pairs with index i of the other, so an entry
     * added to one must go at the same position in the other.
     */
    String[] menuLabels = {"Drug Prescription","Investigation Results", "Vitals", "Referral Request", "Progress Notes", "Case Sheet", "Discharge Summary"};
    /**
     * Drawable resource ids; they are stored as strings in the row maps built in onCreate.
     */
    int[] menuIcons = {R.drawable.ic_drugprescription,R.drawable.ic_investigation, R.drawable.ic_vitals,R.drawable.ic_referalrequests, R.drawable.prognoteswriting, R.drawable.ic_casesheet, R.drawable.ic_distargesumer};
    ImageView headerImage;
    public TextView patientNameView;
    public TextView uhidView;
    public TextView bedNoView;
    public TextView doctorNameView;
    public TextView ageOrSexView;
    /**
     * Public and assigned in onCreate from the intent extras, apart from genderText, which is
     * derived from gender.
     */
    public String genderText, patientName, age, gender, uhid, bedNo, encNo, encId, appUserId, mobile, regId;
    View footerView;
    public ImageButton homeButton;
    public ImageButton searchButton;
    public ImageButton notificationButton;
    public ImageButton infoButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ipmenu_patient);

        Bundle extras = getIntent().getExtras();
        // The activity must be started with extras; getExtras returns null otherwise, and every
        // read in this block would throw.
        employeeId = extras.getString("Employee_ID");
        firstName = extras.getString("FirstName");
        doctorId = extras.getString("DoctorID");
        userId = extras.getString("UserID");
        appUserId = extras.getString("AppUserID");
        mobile = extras.getString("Mobile");
        specDr = extras.getString("SpecDr");
        encNo = extras.getString("EncNo");
        encId = extras.getString("EncId");
        regId = extras.getString("RegId");

        //for getting other details
        patientName = extras.getString("Patient_Name");
        age = extras.getString("Age");
        gender = extras.getString("Gender");
        uhid = extras.getString("Uhid");
        bedNo = extras.getString("Bed_No");

        //Initializing UI components
        patientNameView = (TextView) findViewById(R.id.patientname);
        uhidView = (TextView) findViewById(R.id.uhid);
        bedNoView = (TextView) findViewById(R.id.bedno);
        doctorNameView = (TextView) findViewById(R.id.DrName);

        if (gender.equals("M")) {
            // Only the exact value "M" gives Male; any other value, such as "F", is shown as
            // Female, and a null gender throws on the equals call.
            genderText="Male";
        } else {
            genderText="Female";
        }

        // Only the hospital id is kept, and the last entry overwrites earlier ones; with an empty
        // list branchCode stays null and the header comparison below throws.
        final ArrayList<ApiConfig> arrayList = ConfigLoader.loadAll(this);
        if (arrayList.size() != 0) {
            for (int i = 0; i < arrayList.size(); i++) {
                arrayList.get(i).getHospitalName();
                arrayList.get(i).getBaseUrl();
                branchCode = arrayList.get(i).getHospitalId();
            }
        }

        //Setting the text for the UI components
        patientNameView.setText(patientName);
        ageOrSexView = (TextView) findViewById(R.id.ageorsex);
        // The builder holds the age and a slash, so age "45" gives "45/", and genderText is passed
        // separately to ViewUtils.
        ViewUtils.appendAndSetText(new StringBuilder().append(age).append("/"), genderText, ageOrSexView);
        uhidView.setText(uhid);
        // Bold "Dr." prefix rendered by Html.fromHtml; a null specDr becomes the text "null"
        // through string concatenation.
        String fullText = "<b> Dr.  </b>" +specDr;
        doctorNameView.setText(Html.fromHtml(fullText));
        bedNoView.setText(bedNo);

        // ** Body Starts**
        // Inflating headears
        View headerView2 = findViewById(R.id.hp2);
        TextView htext = (TextView) headerView2.findViewById(R.id.htext);
        // Breadcrumb for the menu screen, one level below home.
        htext.setText("Home >> IP Mgmt.");
        // Inflating footers
        footerView = findViewById(R.id.fp2);
        homeButton = (ImageButton) footerView.findViewById(R.id.home);
        searchButton = (ImageButton) footerView.findViewById(R.id.search);
        notificationButton = (ImageButton) footerView.findViewById(R.id.notification);
        infoButton = (ImageButton) footerView.findViewById(R.id.info);

        //----------------------------------set header -------------
        Drawable myDrawable = homeButton.getBackground();
        Drawable myWrappedDrawable = DrawableCompat.wrap(myDrawable);

        // tints the home button black and looks up the header image
        headerImage = (ImageView) ViewUtils.tintAndFindView("#000000", myWrappedDrawable, headerView2, R.id.header);

        // The header image is chosen by comparing branchCode with fixed id strings in order, and
        // the first match wins; an unlisted id keeps the layout's image.
        if (branchCode.equals("3")) {
            headerImage.setImageResource(R.mipmap.header_kochi);
        }else if(branchCode.equals("4")){
            headerImage.setImageResource(R.mipmap.header_kottakkal);
        }else if(branchCode.equals("8")) {
            headerImage.setImageResource(R.mipmap.header_kannur);
        }else if(branchCode.equals("5")) {
            headerImage.setImageResource(R.mipmap.header_calicut);
        }else if(branchCode.equals("24")) {
            headerImage.setImageResource(R.mipmap.header_rv);
        }
        else if(branchCode.equals("11")) {
            headerImage.setImageResource(R.mipmap.header_prime);
        }else if(branchCode.equals("12")) {
            headerImage.setImageResource(R.mipmap.header_mother);
        } else if(branchCode.equals("2")) {
            headerImage.setImageResource(R.mipmap.header_adar);
        }
        else if(branchCode.equals("9")) {
            headerImage.setImageResource(R.mipmap.header_white);
        }
        else if(branchCode.equals("3")) {
            headerImage.setImageResource(R.mipmap.header_uat);
        }
        else if(branchCode.equals("7")) {
            headerImage.setImageResource(R.mipmap.header_cmi);
        }


        // Body ends

        List list = new ArrayList();

        // Using list view on the xml file
        for (int i = 0; i < 7; i++) {
            // The bound is fixed at 7, the current length of both arrays. Longer arrays would have
            // their extra entries skipped, and shorter ones would throw
            // ArrayIndexOutOfBoundsException.
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("menu", menuLabels[i]);
            // The icon id is stored as a decimal string; for an ImageView target, SimpleAdapter
            // parses such a string as an int and sets that image resource.
            map.put("icons", Integer.toString(menuIcons[i]));
            list.add(map);
        }
        // The keys and view ids pair by position: "icons" fills R.id.icon and "menu" fills
        // R.id.menu in each row of patient_menu_listitems.
        String[] from = {"icons", "menu"};
        int[] views = {R.id.icon, R.id.menu};
        SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), list, R.layout.patient_menu_listitems, from, views);
        ListView lv1 = (ListView) findViewById(R.id.lv1);
        lv1.setAdapter(adapter);
        // A null divider removes the separator lines between menu rows.
        lv1.setDivider(null);

        // Row clicks are delegated to the listener, which receives this activity so it can act on
        // the screen.
        lv1.setOnItemClickListener(new PatientMenuClickListener(IP_PatientMenuActivity.this));
    }

    //onclick event of the footer buttons
    public void footerClick(View v) {
        //Fetching the button ID's and setting color fot it
        Drawable myDrawable;
        // Home and info each start a new screen and finish this one. Search and notification
        // retint the footer and then fall through to reset info to black, leaving exactly one of
        // those two with the #134D92 highlight.
        int id = v.getId();
        Drawable myWrappedDrawable;
        switch (id) {
            case R.id.home:
                //Sending Data From Activity to Activity using intents
                Intent i = new Intent(getApplicationContext(), FirstActivity_Doctors.class);
                // Only the six identity values go to the home screen; the patient and encounter
                // details are dropped.
                i.putExtra("FirstName",firstName);
                i.putExtra("Employee_ID",employeeId);
                i.putExtra("DoctorID",doctorId);
                i.putExtra("UserID",userId);
                i.putExtra("AppUserID", appUserId);
                i.putExtra("Mobile",mobile);
                startActivity(i);
                finish();
                return;
            // Taps on this id are ignored and leave all tints unchanged.
            case R.id.imageview:
                return;
            case R.id.search:
                //highlighting the search button
                myDrawable = homeButton.getBackground();
                myWrappedDrawable = DrawableCompat.wrap(myDrawable);
                DrawableCompat.setTint(myWrappedDrawable, Color
                        .parseColor("#000000"));

                myDrawable = searchButton.getBackground();
                myWrappedDrawable = DrawableCompat.wrap(myDrawable);
                DrawableCompat.setTint(myWrappedDrawable, Color
                        .parseColor("#134D92"));

                myDrawable = notificationButton.getBackground();
                myWrappedDrawable = DrawableCompat.wrap(myDrawable);
                DrawableCompat.setTint(myWrappedDrawable, Color
                        .parseColor("#000000"));
                break;
            case R.id.notification:
                //highlighting the notification button
                myDrawable = homeButton.getBackground();
                myWrappedDrawable = DrawableCompat.wrap(myDrawable);
                DrawableCompat.setTint(myWrappedDrawable, Color
                        .parseColor("#000000"));

                myDrawable = searchButton.getBackground();
                myWrappedDrawable = DrawableCompat.wrap(myDrawable);
                DrawableCompat.setTint(myWrappedDrawable, Color
                        .parseColor("#000000"));

                myDrawable = notificationButton.getBackground();
                myWrappedDrawable = DrawableCompat.wrap(myDrawable);
                DrawableCompat.setTint(myWrappedDrawable, Color
                        .parseColor("#134D92"));
                break;
            case R.id.info:
                Intent i1 = new Intent(getApplicationContext(), InfoActivity.class);
                i1.putExtra("FirstName",firstName);
                i1.putExtra("Employee_ID",employeeId);
                i1.putExtra("DoctorID",doctorId);
                i1.putExtra("UserID",userId);
                i1.putExtra("AppUserID", appUserId);
                i1.putExtra("Mobile",mobile);
                startActivity(i1);
                finish();
                return;
            default:
                // Any view id other than the five cases throws, so a new footer button wired to
                // footerClick needs its own case.
                throw new RuntimeException(
                        "Unknow button ID");
        }

        myDrawable = infoButton.getBackground();
        myWrappedDrawable = DrawableCompat.wrap(myDrawable);
        DrawableCompat.setTint(myWrappedDrawable, Color
                .parseColor("#000000"));
    }

    //Overriding onBackPressed() method and calling IpPatientListingActivity on back press
    @Override
    public void onBackPressed() {
        //Sending Data From Activity to Activity using intents
        Intent i = new Intent(getApplicationContext(), IpPatientListingActivity.class);
        // Only the six identity values are sent back; the patient and encounter fields are not
        // passed to the listing screen.
        i.putExtra("Employee_ID", employeeId);
        i.putExtra("FirstName", firstName);
        i.putExtra("DoctorID", doctorId);
        i.putExtra("UserID", userId);
        i.putExtra("AppUserID",appUserId);
        i.putExtra("Mobile", mobile);
        startActivity(i);
        // Sets a slide-from-left transition for this switch; it is called after startActivity and
        // before finish so it applies to this change of screen.
        overridePendingTransition(R.anim.slid_from_left, R.anim.slid_to_right);
        finish();
    }
}
