/*
 * Info screen that shows a header banner chosen by the configured hospital id, retints footer
 * buttons, and sends the user back to a role-specific home screen. onCreate loads the ApiConfig
 * records through ConfigLoader and keeps the hospital id of the last one, then reads the identity
 * extras that navigateByUserType later forwards. Both the footer home button and the back key go
 * through navigateByUserType, which picks its target from ActivityHelper.getUserType.
 */
package com.zenrira;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.zenrira.helper.ActivityHelper;
import com.zenrira.model.ApiConfig;

import java.util.ArrayList;

import data.config.ConfigLoader;

public class InfoActivity extends Activity {
    /**
     * Public footer buttons, looked up inside footerView in onCreate and retinted by footerClick.
     */
    public ImageButton homeButton;
    public ImageButton searchButton;
    public ImageButton notificationButton;
    public ImageButton infoButton;
    /**
     * Footer container; the four buttons are searched for inside it rather than in the whole
     * layout.
     */
    View footerView;
    /**
     * Identity values from the launching intent, forwarded unchanged to whichever home screen
     * navigateByUserType opens.
     */
    String employeeId;
    String firstName;
    String doctorId;
    String userId;
    String appUserId;
    String mobile;
    ImageView headerImage;
    /**
     * Set in onCreate from the last ApiConfig record and used only to pick the header image.
     */
    String hospitalId;

    /**
     * User type "1" opens the doctors' home, "3" the MIMS home and "7" the nurses' home, each
     * finishing this screen. Any other type starts nothing and the screen stays open.
     */
    private void navigateByUserType() {
        ActivityHelper helper = new ActivityHelper(this);
        if (helper.getUserType().equals("1")) {
            Intent intent = new Intent(getApplicationContext(), FirstActivity_Doctors.class);
            intent.putExtra("FirstName", this.firstName);
            intent.putExtra("Employee_ID", this.employeeId);
            intent.putExtra("DoctorID", this.doctorId);
            Log.d("drid", this.doctorId);
            intent.putExtra("UserID", this.userId);
            intent.putExtra("AppUserID", this.appUserId);
            intent.putExtra("Mobile", this.mobile);
            intent.putExtra("deptname", this.mobile);
            startActivity(intent);
            // Slides the screens with the app's left and right animations; it follows
            // startActivity so that it applies to this transition.
            overridePendingTransition(R.anim.slid_from_left, R.anim.slid_to_right);
            finish();
        }
        if (helper.getUserType().equals("3")) {
            // The MIMS target receives the same six identity extras as the doctor target, without
            // the extra deptname key.
            Intent intent2 = new Intent(getApplicationContext(), FirstActivity_MIMS.class);
            intent2.putExtra("FirstName", this.firstName);
            intent2.putExtra("Employee_ID", this.employeeId);
            intent2.putExtra("DoctorID", this.doctorId);
            intent2.putExtra("UserID", this.userId);
            intent2.putExtra("AppUserID", this.appUserId);
            intent2.putExtra("Mobile", this.mobile);
            startActivity(intent2);
            overridePendingTransition(R.anim.slid_from_left, R.anim.slid_to_right);
            finish();
        }
        if (helper.getUserType().equals("7")) {
            Intent intent3 = new Intent(getApplicationContext(), FirstActivity_Nurses.class);
            intent3.putExtra("FirstName", this.firstName);
            intent3.putExtra("Employee_ID", this.employeeId);
            intent3.putExtra("DoctorID", this.doctorId);
            intent3.putExtra("UserID", this.userId);
            intent3.putExtra("AppUserID", this.appUserId);
            intent3.putExtra("Mobile", this.mobile);
            startActivity(intent3);
            overridePendingTransition(R.anim.slid_from_left, R.anim.slid_to_right);
            finish();
        }
    }

    /**
     * Dispatches on the clicked view's id: home routes by user type, search retints the buttons,
     * the imageview, info and notification ids do nothing, and any other id throws.
     */
    public void footerClick(View v) {
        switch (v.getId()) {
            case R.id.home:
                navigateByUserType();
                return;
            case R.id.imageview:
                return;
            case R.id.info:
                return;
            case R.id.notification:
                return;
            case R.id.search:
                // Marks search as the highlighted button: it gets #134D92 while home, notification
                // and info are set to black.
                DrawableCompat.setTint(DrawableCompat.wrap(this.homeButton.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(this.searchButton.getBackground()), Color.parseColor("#134D92"));
                DrawableCompat.setTint(DrawableCompat.wrap(this.notificationButton.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(this.infoButton.getBackground()), Color.parseColor("#000000"));
                return;
            default:
                // An id with no case here crashes the screen, so a new footer button needs its own
                // case.
                throw new RuntimeException("Unknow button ID");
        }
    }

    @Override
    public void onBackPressed() {
        // Back uses the same role routing as the home button and never calls super, so for an
        // unrecognised user type the press is consumed and the screen stays open.
        navigateByUserType();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.infoactivity);
        View headerBar = findViewById(R.id.hp2);
        this.footerView = findViewById(R.id.fp2);
        this.homeButton = (ImageButton) this.footerView.findViewById(R.id.home);
        this.searchButton = (ImageButton) this.footerView.findViewById(R.id.search);
        this.notificationButton = (ImageButton) this.footerView.findViewById(R.id.notification);
        this.infoButton = (ImageButton) this.footerView.findViewById(R.id.info);
        // Each record overwrites hospitalId, so with several records the last one wins; at least
        // one record is needed, since hospitalId is dereferenced below without a null check.
        ArrayList<ApiConfig> apiConfigRecords = ConfigLoader.loadAll(this);
        if (apiConfigRecords.size() != 0) {
            for (int i = 0; i < apiConfigRecords.size(); i++) {
                this.hospitalId = apiConfigRecords.get(i).getHospitalId();
            }
        }
        ((TextView) headerBar.findViewById(R.id.htext)).setText("You are here >> Info");
        this.headerImage = (ImageView) headerBar.findViewById(R.id.header);
        // Header banner depends on the configured hospital
        if (this.hospitalId.equals("3")) {
            // For example, a hospital id of "3" shows header_kochi; an id matching none of these
            // branches leaves the layout's own header image in place.
            this.headerImage.setImageResource(R.mipmap.header_kochi);
        } else if (this.hospitalId.equals("4")) {
            this.headerImage.setImageResource(R.mipmap.header_kottakkal);
        } else if (this.hospitalId.equals("8")) {
            this.headerImage.setImageResource(R.mipmap.header_kannur);
        } else if (this.hospitalId.equals("5")) {
            this.headerImage.setImageResource(R.mipmap.header_calicut);
        } else if (this.hospitalId.equals("24")) {
            this.headerImage.setImageResource(R.mipmap.header_rv);
        } else if (this.hospitalId.equals("11")) {
            this.headerImage.setImageResource(R.mipmap.header_prime);
        } else if (this.hospitalId.equals("12")) {
            this.headerImage.setImageResource(R.mipmap.header_mother);
        } else if (this.hospitalId.equals("2")) {
            this.headerImage.setImageResource(R.mipmap.header_adar);
        } else if (this.hospitalId.equals("9")) {
            this.headerImage.setImageResource(R.mipmap.header_white);
        } else if (this.hospitalId.equals("3")) {
            this.headerImage.setImageResource(R.mipmap.header_uat);
        } else if (this.hospitalId.equals("7")) {
            this.headerImage.setImageResource(R.mipmap.header_cmi);
        }
        // The launching intent must carry an extras bundle, because it is used without a null
        // check; these fields are read only after the header is set up.
        Bundle bundle = getIntent().getExtras();
        this.employeeId = bundle.getString("Employee_ID");
        this.doctorId = bundle.getString("DoctorID");
        this.userId = bundle.getString("UserID");
        this.firstName = bundle.getString("FirstName");
        this.appUserId = bundle.getString("AppUserID");
        this.mobile = bundle.getString("Mobile");
        // Log.d rejects a null message, so AppUserID and Mobile must be present in the extras or
        // the screen fails here.
        Log.d("appuserid", this.appUserId);
        Log.d("mobile", this.mobile);
    }
}
