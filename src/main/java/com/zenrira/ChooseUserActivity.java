/*
 * Builds the main menu for a signed-in user. It reads the user's identity from the launching
 * intent and picks a header image from the hospital id of the last loaded config entry. It then
 * shows only those of doctorLayout, nurseLayout and misLayout whose role code appears in the
 * session's comma-separated role list. Each section gets its own click listener, and each listener
 * is given this activity.
 */
package com.zenrira;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrira.helper.ActivityHelper;
import com.zenrira.model.ApiConfig;
import data.config.ConfigLoader;

import java.util.ArrayList;

public class ChooseUserActivity extends Activity {
    ActivityHelper session;
    LinearLayout doctorLayout;
    LinearLayout nurseLayout;
    LinearLayout misLayout;
    String employeeId;
    String firstName = " ";
    String doctorId;
    String userId;
    String appUserId;
    String mobile;
    /**
     * Holds the hospital id of the last config entry read in onCreate, and stays null when no
     * entries load.
     */
    public String locationId;
    /**
     * Filled once in onCreate from the session's role string; contains() matches whole string
     * entries.
     */
    ArrayList roleCodes = new ArrayList();
    ImageView headerImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(1024, 1024);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.choose_user_layout);
        this.session = new ActivityHelper(this);
        this.doctorLayout = (LinearLayout) findViewById(R.id.doctorlyt);
        this.nurseLayout = (LinearLayout) findViewById(R.id.nurselyt);
        this.misLayout = (LinearLayout) findViewById(R.id.mislyt);
        // getExtras() returns null when the intent carries no extras, and the getString calls
        // below would then throw; a missing key only yields null.
        Bundle intentExtras = getIntent().getExtras();
        this.employeeId = intentExtras.getString("Employee_ID");
        this.firstName = intentExtras.getString("FirstName");
        this.doctorId = intentExtras.getString("DoctorID");
        this.userId = intentExtras.getString("UserID");
        this.appUserId = intentExtras.getString("AppUserID");
        this.mobile = intentExtras.getString("Mobile");
        // Each entry overwrites locationId, so the last one wins; with an empty list locationId
        // stays null and the first equals call below throws NullPointerException.
        ArrayList<ApiConfig> cfgs = ConfigLoader.loadAll(this);
        if (cfgs.size() != 0) {
            for (int i = 0; i < cfgs.size(); i++) {
                cfgs.get(i).getHospitalId();
                cfgs.get(i).getHospitalName();
                this.locationId = cfgs.get(i).getHospitalId();
            }
        }
        View headerTableView1 = findViewById(R.id.hp2);
        this.headerImage = (ImageView) headerTableView1.findViewById(R.id.header);
        ((TextView) headerTableView1.findViewById(R.id.htext)).setText("You are here >> Main Menu");
        // Header banner depends on the configured hospital location
        if (this.locationId.equals("3")) {
            this.headerImage.setImageResource(R.mipmap.header_kochi);
        } else if (this.locationId.equals("4")) {
            this.headerImage.setImageResource(R.mipmap.header_kottakkal);
        } else if (this.locationId.equals("8")) {
            this.headerImage.setImageResource(R.mipmap.header_kannur);
        } else if (this.locationId.equals("5")) {
            this.headerImage.setImageResource(R.mipmap.header_calicut);
        } else if (this.locationId.equals("24")) {
            this.headerImage.setImageResource(R.mipmap.header_rv);
        } else if (this.locationId.equals("11")) {
            this.headerImage.setImageResource(R.mipmap.header_prime);
        } else if (this.locationId.equals("12")) {
            this.headerImage.setImageResource(R.mipmap.header_mother);
        } else if (this.locationId.equals("2")) {
            this.headerImage.setImageResource(R.mipmap.header_adar);
        } else if (this.locationId.equals("9")) {
            this.headerImage.setImageResource(R.mipmap.header_white);
        } else if (this.locationId.equals("3")) {
            this.headerImage.setImageResource(R.mipmap.header_uat);
        } else if (this.locationId.equals("7")) {
            this.headerImage.setImageResource(R.mipmap.header_cmi);
        }
        this.session.putString("sphome", "1");
        // Only the sections matching the user's role codes are shown
        String[] resultRCds = this.session.getRoleCodes().trim().split(",");
        // Example: a role string " 1,3 " trims to "1,3" and splits to "1" and "3", showing
        // doctorLayout and misLayout and hiding nurseLayout; entries are not trimmed one by one,
        // so "1, 7" yields " 7", which does not match "7".
        for (String resultRCd : resultRCds) {
            this.roleCodes.add(resultRCd);
        }
        if (this.roleCodes.contains("1")) {
            this.doctorLayout.setVisibility(View.VISIBLE);
        } else {
            this.doctorLayout.setVisibility(View.GONE);
        }
        if (this.roleCodes.contains("7")) {
            this.nurseLayout.setVisibility(View.VISIBLE);
        } else {
            this.nurseLayout.setVisibility(View.GONE);
        }
        if (this.roleCodes.contains("3")) {
            this.misLayout.setVisibility(View.VISIBLE);
        } else {
            this.misLayout.setVisibility(View.GONE);
        }
        // Listeners are set on hidden layouts too, but a GONE view takes no clicks, so only
        // visible sections respond.
        this.doctorLayout.setOnClickListener(new OpenDoctorHomeListener(this));
        this.nurseLayout.setOnClickListener(new NurseLoginClickListener(this));
        this.misLayout.setOnClickListener(new ChooseUserNextClickListener(this));
    }
}
