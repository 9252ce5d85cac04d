/*
 * Menu screen for one selected patient. onCreate reads patient and user extras, fills the patient
 * header, and picks a header image from the last ApiConfig's hospital id. It then lists eight rows
 * whose clicks go to PatientMenuItemClickListener5. footerClick handles the footer buttons: home
 * and info open other activities with only the user extras and finish this one, while search and
 * notification only change the button tints. Back returns to the UHID patient listing.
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

import java.util.ArrayList;
import java.util.HashMap;

import static data.config.ConfigLoader.loadAll;
import static shared.ui.view.util.ViewHelpers.addMenuItem;
import static shared.ui.view.util.ViewHelpers.appendAndSetText;
import static shared.ui.view.util.ViewHelpers.tintAndFindView;

public class Doctors_Uhid_IP_PatientMenuActivity extends Activity {

	/**
	 * menu_icons and menu_titles are parallel arrays: the build loop pairs them by index, so index
	 * 5 gives ic_casesheet with "Case Sheet". Both need at least eight entries.
	 */
	int[] menu_icons = { R.drawable.ic_drugprescription, R.drawable.ic_investigation, R.drawable.ic_vitals, R.drawable.ic_referalrequests, R.drawable.prognoteswriting, R.drawable.ic_casesheet,R.drawable.ic_distargesumer,R.drawable.ic_ipopstatus};
	String[] menu_titles = { "Drug Prescription", "Investigation Results", "Vitals", "Referral Request", "Progress Notes", "Case Sheet","Discharge Summary", "IP/OP/ER Status" };

    public TextView patientnametxt,uhidnumtxt,textviewbedormbl,bednoormblno,ageorsex;
    public String uhid,bedNo,encNo,genderval,encId,regId,patientName,age,gender;
    public ImageButton home, search, notification, info;
    String employeeId,firstName,doctorId,userId,appUserId,mobile;
    ImageView header;
    public String hospcode;
    View fp;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_patient);
        Bundle extras = getIntent().getExtras();
        // The new ActivityHelper is not stored.
        new ActivityHelper(this);
        employeeId = extras.getString("Employee_ID");
        firstName = extras.getString("FirstName");
        doctorId = extras.getString("DoctorID");
        userId = extras.getString("UserID");
        appUserId = extras.getString("AppUserID");
        bedNo = extras.getString("Bed_No");
        mobile = extras.getString("Mobile");
        encNo=extras.getString("EncNo");
        encId=extras.getString("EncId");
        regId=extras.getString("RegId");
        patientName=extras.getString("Patient_Name");
        age=extras.getString("Age");
        gender =  extras.getString("Gender");
        uhid=extras.getString("Uhid");
        patientnametxt=(TextView)findViewById(R.id.patientname);
        uhidnumtxt=(TextView)findViewById(R.id.uhid);
        textviewbedormbl=(TextView)findViewById(R.id.textviewbedormob);
        bednoormblno=(TextView)findViewById(R.id.bednoormobileno);
        ageorsex=(TextView)findViewById(R.id.ageorsex);
        // bedNo must be non-empty, because substring(0, 1) throws on an empty string. A
        // leading "M" shows the value as a mobile number.
        bednoormblno.setText(bedNo);
        if (bedNo.substring(0, 1).equals("M")) {
            textviewbedormbl.setText("Mobile No.");
            bednoormblno.setText(bedNo);
        }
        genderval=gender;

        // Only the hospital id is kept, and the base URL is read and discarded. With several
        // entries, the last one's id wins.
        final ArrayList<ApiConfig> session = loadAll(Doctors_Uhid_IP_PatientMenuActivity.this);
        if(session.size() != 0)
        {
            for(int i = 0; i < session.size(); i++) {
                session.get(i).getHospitalId();
                session.get(i).getBaseUrl();
                hospcode = session.get(i).getHospitalId();
            }
        }

        String demo = patientName;
        patientnametxt.setText(demo);
        appendAndSetText(new StringBuilder().append(age).append("/"),genderval,ageorsex);
        uhidnumtxt.setText(uhid);
        View v = findViewById(R.id.hp2);

        fp = findViewById(R.id.fp2);
        home = (ImageButton)fp.findViewById(R.id.home);
        search = (ImageButton)fp.findViewById(R.id.search);
        notification = (ImageButton)fp.findViewById(R.id.notification);
        info = (ImageButton)fp.findViewById(R.id.info);

        // tintAndFindView receives black and home's wrapped background drawable, and the view it
        // returns is used as the breadcrumb title.
        TextView titleTxtV = (TextView) tintAndFindView("#000000", DrawableCompat.wrap(home.getBackground()), v, R.id.htext);
        titleTxtV.setText("Home >> Search Patient");

        header=(ImageView)v.findViewById(R.id.header);
        // The header image is picked by hospital id; an id not listed here leaves the layout's
        // image.
        if(hospcode.equals("3"))
        {
            header.setImageResource(R.mipmap.header_kochi);
        }
        else if(hospcode.equals("4"))
        {
            header.setImageResource(R.mipmap.header_kottakkal);
        }
        else if(hospcode.equals("8"))
        {
            header.setImageResource(R.mipmap.header_kannur);
        }
        else if(hospcode.equals("5"))
        {
            header.setImageResource(R.mipmap.header_calicut);
        }
        else if(hospcode.equals("24"))
        {
            header.setImageResource(R.mipmap.header_rv);
        }
        else if(hospcode.equals("11"))
        {
            header.setImageResource(R.mipmap.header_prime);
        }
        else if(hospcode.equals("12"))
        {
            header.setImageResource(R.mipmap.header_mother);
        }
        else if(hospcode.equals("2"))
        {
            header.setImageResource(R.mipmap.header_adar);
        }
        else if(hospcode.equals("9"))
        {
            header.setImageResource(R.mipmap.header_white);
        }
        else if(hospcode.equals("3"))
        {
            header.setImageResource(R.mipmap.header_uat);
        }
        else if(hospcode.equals("7"))
        {
            header.setImageResource(R.mipmap.header_cmi);
        }

		ArrayList menu_item = new ArrayList();

		// addMenuItem stores the icon, adds the row and returns the next index
		for (int i = 0; i < 8; ) {
			HashMap map = new HashMap();
			map.put("menu", menu_titles[i]);
            i = addMenuItem(menu_icons[i], map, "icons", menu_item, map, i, 1);
		}

		// from_fields and pointers pair by position: "icons" fills R.id.icon and "menu" fills
		// R.id.menu in each patient_menu_listitems row.
		String[] from_fields = { "icons", "menu"};

		int[] pointers = { R.id.icon, R.id.menu};

		SimpleAdapter sa = new SimpleAdapter(getBaseContext(), menu_item,
				R.layout.patient_menu_listitems, from_fields, pointers);

		ListView lv = (ListView) findViewById(R.id.lv1);

		lv.setAdapter(sa);

		lv.setOnItemClickListener(new PatientMenuItemClickListener5(Doctors_Uhid_IP_PatientMenuActivity.this));

	}

	/**
	 * Dispatches on the clicked view's id. The home and info cases start a new screen with the six
	 * user extras but no patient extras, then finish. The search and notification cases tint the
	 * pressed button #134D92 and the other three black, without navigating.
	 */
	public void footerClick(View view) {

		switch (view.getId()) {
		case R.id.home:
            Intent i = new Intent(getApplicationContext(),FirstActivity_Doctors.class);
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
            DrawableCompat.setTint(DrawableCompat.wrap(home.getBackground()), Color.parseColor("#000000"));
            DrawableCompat.setTint(DrawableCompat.wrap(search.getBackground()), Color.parseColor("#134D92"));
            DrawableCompat.setTint(DrawableCompat.wrap(notification.getBackground()), Color.parseColor("#000000"));
            DrawableCompat.setTint(DrawableCompat.wrap(info.getBackground()), Color.parseColor("#000000"));

            break;
		case R.id.notification:
            DrawableCompat.setTint(DrawableCompat.wrap(home.getBackground()), Color.parseColor("#000000"));
            DrawableCompat.setTint(DrawableCompat.wrap(search.getBackground()), Color.parseColor("#000000"));
            DrawableCompat.setTint(DrawableCompat.wrap(notification.getBackground()), Color.parseColor("#134D92"));
            DrawableCompat.setTint(DrawableCompat.wrap(info.getBackground()), Color.parseColor("#000000"));
            break;
		case R.id.info:
            Intent in = new Intent(getApplicationContext(),InfoActivity.class);
            in.putExtra("FirstName", firstName);
            in.putExtra("Employee_ID", employeeId);
            in.putExtra("DoctorID", doctorId);
            in.putExtra("UserID", userId);
            in.putExtra("AppUserID", appUserId);
            in.putExtra("Mobile", mobile);
            startActivity(in);
            finish();

            break;
            // A click on R.id.imageview is accepted and does nothing.
            case R.id.imageview:
                break;
        default:
			// Any other view wired to this handler ends in an unchecked exception.
			throw new RuntimeException("Unknow button ID");
		}

	}

    @Override
    public void onBackPressed() {
        // The uhid is sent under the key "Asterid". The other patient extras, such as EncId and
        // Bed_No, are not passed back.
        Intent i = new Intent(getApplicationContext(), Doctors_SearchbyUhidPatientListingActivity.class);
        i.putExtra("Employee_ID", employeeId);
        i.putExtra("FirstName", firstName);
        i.putExtra("DoctorID", doctorId);
        i.putExtra("UserID", userId);
        i.putExtra("Asterid", uhid);
        i.putExtra("AppUserID", appUserId);
        i.putExtra("Mobile", mobile);
        startActivity(i);
        finish();
    }


}
