/*
 * Shows the patient header for one outpatient encounter and a five-row menu of patient actions.
 * onCreate copies the user, patient and encounter extras into fields and takes the hospital id
 * from the loaded configuration to pick the header banner. It then binds parallel label and icon
 * arrays to a ListView through a SimpleAdapter and sends row taps to
 * PatientMenuItemClickListener6, which receives this activity. footerClick retints the footer
 * icons and may open the home or info screen, and onBackPressed returns to OPMgmtActivity with a
 * slide transition; each path that navigates away finishes this activity.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OPMgmt_PatientMenuActivity extends Activity {
    /**
     * Public, so other code holding the activity can read them. uhid and uhidNumber are both read
     * from the "Uhid" extra and start out equal.
     */
    public String patientName, gender, age, uhid, genderLabel, uhidNumber, encounterNo, encounterId;
    public TextView patientNameView, ageSexView, uhidView, doctorNameView;
    public ImageButton homeButton, searchButton, notificationButton, infoButton;
    String firstName, employeeId, doctorId, userId, specialistDoctor;
    /**
     * hospitalId is set only from the configuration in onCreate and must be non-null when the
     * banner is chosen.
     */
    public String hospitalId, appUserId, mobile, regId;
    ImageView headerImage;
    View footerView;
    /**
     * menuLabels and menuIcons are parallel arrays: row i shows menuLabels[i] with menuIcons[i],
     * so index 1 pairs "Vitals" with ic_vitals. Reordering one array without the other mismatches
     * rows.
     */
    String[] menuLabels = {"Investigation Results",
            "Vitals", "Referral Request", "Progress Notes", "Case Sheet"};

    int[] menuIcons = {R.drawable.ic_investigation,
            R.drawable.ic_vitals, R.drawable.ic_referalrequests, R.drawable.prognoteswriting, R.drawable.ic_casesheet};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.opmgmtmenu_patient);
        // The launching intent must carry extras; Gender must be non-null since equals is called
        // on it below.
        Bundle passedValues = getIntent().getExtras();
        employeeId = passedValues.getString("Employee_ID");
        firstName = passedValues.getString("FirstName");
        doctorId = passedValues.getString("DoctorID");
        userId = passedValues.getString("UserID");
        appUserId = passedValues.getString("AppUserID");
        mobile = passedValues.getString("Mobile");
        specialistDoctor = passedValues.getString("SpecDr");
        encounterNo = passedValues.getString("EncNo");
        encounterId = passedValues.getString("EncId");
        regId = passedValues.getString("RegId");
        patientName = passedValues.getString("Patient_Name");
        age = passedValues.getString("Age");
        gender = passedValues.getString("Gender");
        uhid = passedValues.getString("Uhid");
        uhidNumber = passedValues.getString("Uhid");

        patientNameView = (TextView) findViewById(R.id.patientname);
        uhidView = (TextView) findViewById(R.id.uhid);
        doctorNameView = (TextView) findViewById(R.id.DrName);
        // Only the exact code "M" gives Male; any other value, including "m" or an empty string,
        // gives Female.
        genderLabel = gender.equals("M") ? "Male" : "Female";

        // Only hospitalId is kept from the configuration; with several entries each pass
        // overwrites it, so the last entry's id is used.
        ArrayList<ApiConfig> config = ConfigLoader.loadAll(OPMgmt_PatientMenuActivity.this);
        if (config.size() != 0) {
            for (int i = 0; i < config.size(); i++) {
                config.get(i).getBaseUrl();
                config.get(i).getBaseUrl();
                hospitalId = config.get(i).getHospitalId();
            }
        }

        patientNameView.setText(patientName);
        ageSexView = (TextView) findViewById(R.id.ageorsex);
        ageSexView.setText(age + "/" + genderLabel);
        uhidView.setText(uhid);
        // The bold tag wraps only the "Dr." prefix, so Html.fromHtml renders the name itself in
        // normal weight.
        String docname = "<b> Dr.  </b>" + specialistDoctor;
        doctorNameView.setText(Html.fromHtml(docname));
        View headerView = findViewById(R.id.hp2);
        footerView = findViewById(R.id.fp2);
        TextView headerTextView = (TextView) headerView.findViewById(R.id.htext);
        headerTextView.setText("Home >> OP Mgmt.");
        // The footer buttons are found inside the included footer view, which is also kept in a
        // field.
        homeButton = (ImageButton) footerView.findViewById(R.id.home);
        searchButton = (ImageButton) footerView.findViewById(R.id.search);
        notificationButton = (ImageButton) footerView
                .findViewById(R.id.notification);
        infoButton = (ImageButton) footerView.findViewById(R.id.info);
        // Only the home icon gets an initial black tint; footerClick retints all four on each tap.
        DrawableCompat.setTint(DrawableCompat.wrap(homeButton.getBackground()), Color.parseColor("#000000"));
        headerImage = (ImageView) headerView.findViewById(R.id.header);
        // Header banner depends on the hospital id
        if (hospitalId.equals("3")) {
            headerImage.setImageResource(R.mipmap.header_kochi);
        } else if (hospitalId.equals("4")) {
            headerImage.setImageResource(R.mipmap.header_kottakkal);
        } else if (hospitalId.equals("8")) {
            headerImage.setImageResource(R.mipmap.header_kannur);
        } else if (hospitalId.equals("5")) {
            headerImage.setImageResource(R.mipmap.header_calicut);
        } else if (hospitalId.equals("24")) {
            headerImage.setImageResource(R.mipmap.header_rv);
        } else if (hospitalId.equals("11")) {
            headerImage.setImageResource(R.mipmap.header_prime);
        } else if (hospitalId.equals("12")) {
            headerImage.setImageResource(R.mipmap.header_mother);
        } else if (hospitalId.equals("2")) {
            headerImage.setImageResource(R.mipmap.header_adar);
        } else if (hospitalId.equals("9")) {
            headerImage.setImageResource(R.mipmap.header_white);
        } else if (hospitalId.equals("3")) {
            headerImage.setImageResource(R.mipmap.header_uat);

        } else if (hospitalId.equals("7")) {
            headerImage.setImageResource(R.mipmap.header_cmi);
        }
        // Builds one map per row. The loop bound is fixed at 5, so both arrays need at least five
        // entries; any extra entries are not shown.
        List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
        Map<String, Object> dataMap;

        for (int i = 0; i < 5; i++) {
            dataMap = new HashMap<String, Object>();
            // The drawable id is stored as a decimal string. When SimpleAdapter binds a String to
            // an ImageView, it parses the text as an integer and uses it as an image resource.
            dataMap.put("icons", Integer.toString(menuIcons[i]));
            dataMap.put("menu", menuLabels[i]);
            data.add(dataMap);
        }

        // from and to are matched by index: the "icons" value fills R.id.icon and the "menu" value
        // fills R.id.menu in each patient_menu_listitems row.
        String[] from = {"icons", "menu"};

        int[] to = {R.id.icon, R.id.menu};

        // getBaseContext is used as the adapter's context instead of the activity itself.
        SimpleAdapter adapter = new SimpleAdapter(
                getBaseContext(), data,
                R.layout.patient_menu_listitems, from, to);
        ListView dynamicList = (ListView) findViewById(R.id.lv1);
        dynamicList.setAdapter(adapter);
        // Passing null removes the separators drawn between menu rows.
        dynamicList.setDivider(null);
        // Row taps are handled by PatientMenuItemClickListener6, which receives this activity.
        dynamicList
                .setOnItemClickListener(new PatientMenuItemClickListener6(this));
    }

    /**
     * Called with the tapped footer view. For the four footer ids, that icon is tinted #134D92 and
     * the other three black. Home and info then navigate away; search and notification only
     * retint.
     */
    public void footerClick(View v) {

        int viewId = v.getId();
        switch (viewId) {
            case R.id.home:
                Drawable drawHome = DrawableCompat.wrap(homeButton
                        .getBackground());
                DrawableCompat.setTint(drawHome,
                        Color.parseColor("#134D92"));
                Drawable drawNotify = DrawableCompat.wrap(searchButton
                        .getBackground());
                DrawableCompat.setTint(drawNotify,
                        Color.parseColor("#000000"));
                Drawable drawSearch = DrawableCompat.wrap(notificationButton
                        .getBackground());
                DrawableCompat.setTint(drawSearch,
                        Color.parseColor("#000000"));
                Drawable drawInfo = DrawableCompat.wrap(infoButton
                        .getBackground());
                DrawableCompat.setTint(drawInfo,
                        Color.parseColor("#000000"));
                // Carries only the six user-identity extras; the patient and encounter fields are
                // not passed on.
                Intent homeIntent = new Intent(getApplicationContext(),
                        FirstActivity_Doctors.class);
                homeIntent.putExtra("FirstName", firstName);
                homeIntent.putExtra("Employee_ID", employeeId);
                homeIntent.putExtra("DoctorID", doctorId);
                homeIntent.putExtra("UserID", userId);
                homeIntent.putExtra("AppUserID", appUserId);
                homeIntent.putExtra("Mobile", mobile);
                startActivity(homeIntent);
                // finish removes the menu from the back stack, so back on the home screen does not
                // return to it.
                finish();
                break;
            case R.id.search:
                Drawable drawHome1 = DrawableCompat
                        .wrap(homeButton.getBackground());
                DrawableCompat.setTint(drawHome1,
                        Color.parseColor("#000000"));
                Drawable drawNotify1 = DrawableCompat
                        .wrap(searchButton.getBackground());
                DrawableCompat.setTint(drawNotify1,
                        Color.parseColor("#134D92"));
                Drawable drawSearch1 = DrawableCompat
                        .wrap(notificationButton
                                .getBackground());
                DrawableCompat.setTint(drawSearch1,
                        Color.parseColor("#000000"));
                Drawable drawInfo1 = DrawableCompat
                        .wrap(infoButton.getBackground());
                DrawableCompat.setTint(drawInfo1,
                        Color.parseColor("#000000"));
                break;

            case R.id.notification:
                Drawable drawHome2 = DrawableCompat
                        .wrap(homeButton.getBackground());
                DrawableCompat.setTint(drawHome2,
                        Color.parseColor("#000000"));
                Drawable drawNotify2 = DrawableCompat
                        .wrap(searchButton.getBackground());
                DrawableCompat.setTint(drawNotify2,
                        Color.parseColor("#000000"));
                Drawable drawSearch2 = DrawableCompat
                        .wrap(notificationButton
                                .getBackground());
                DrawableCompat.setTint(drawSearch2,
                        Color.parseColor("#134D92"));
                Drawable drawInfo2 = DrawableCompat
                        .wrap(infoButton.getBackground());
                DrawableCompat.setTint(drawInfo2,
                        Color.parseColor("#000000"));
                break;
            case R.id.info:
                Drawable drawHome3 = DrawableCompat
                        .wrap(homeButton.getBackground());
                DrawableCompat.setTint(drawHome3,
                        Color.parseColor("#000000"));
                Drawable drawNotify3 = DrawableCompat
                        .wrap(searchButton.getBackground());
                DrawableCompat.setTint(drawNotify3,
                        Color.parseColor("#000000"));
                Drawable drawSearch3 = DrawableCompat
                        .wrap(notificationButton
                                .getBackground());
                DrawableCompat.setTint(drawSearch3,
                        Color.parseColor("#000000"));
                Drawable drawInfo3 = DrawableCompat
                        .wrap(infoButton.getBackground());
                DrawableCompat.setTint(drawInfo3,
                        Color.parseColor("#134D92"));
                // Like home, info receives only the six identity extras before this activity
                // finishes.
                Intent info = new Intent(getApplicationContext(),
                        InfoActivity.class);
                info.putExtra("FirstName", firstName);
                info.putExtra("Employee_ID", employeeId);
                info.putExtra("DoctorID", doctorId);
                info.putExtra("UserID", userId);
                info.putExtra("AppUserID", appUserId);
                info.putExtra("Mobile", mobile);
                startActivity(info);
                finish();
                break;
            // Taps on imageview reach this method but are ignored.
            case R.id.imageview:
                break;
            default:
                // Any other id throws, so a new view routed to this handler must get its own case.
                throw new RuntimeException("Unknow button ID");
        }

    }

    /**
     * Goes to OPMgmtActivity with only the six identity extras and drops the patient and encounter
     * values. overridePendingTransition comes right after startActivity so the slide animations
     * apply to that transition, and finish then removes the menu from the stack.
     */
    @Override
    public void onBackPressed() {

        Intent BackIntent = new Intent(getApplicationContext(),
                OPMgmtActivity.class);
        BackIntent.putExtra("FirstName", firstName);
        BackIntent.putExtra("Employee_ID", employeeId);
        BackIntent.putExtra("DoctorID", doctorId);
        BackIntent.putExtra("UserID", userId);
        BackIntent.putExtra("AppUserID", appUserId);
        BackIntent.putExtra("Mobile", mobile);
        startActivity(BackIntent);
        this.overridePendingTransition(R.anim.slid_from_right,
                R.anim.slid_to_left);
        finish();
    }
}
