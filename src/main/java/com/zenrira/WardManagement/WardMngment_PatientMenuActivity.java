/*
 * Shows the header for one admitted patient and a single-entry menu leading to vitals. onCreate
 * reads the patient and user identity from the launching intent extras and fills the name,
 * age/gender, UHID, bed and doctor views. It also picks a header image from the configured
 * hospital id and binds the menu list, whose taps go to PatientMenuItemClickListener. footerClick
 * and onBackPressed pass the user identity extras to the next screen, and going back also hands
 * ward and floor to the ward patient list.
 */
package com.zenrira.WardManagement;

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
import com.zenrira.FirstActivity_Doctors;
import com.zenrira.InfoActivity;
import com.zenrira.R;

import common.util.text.builder.ViewUtils;
import data.config.ConfigLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class WardMngment_PatientMenuActivity extends Activity {

	public String encId;
	public String hospitalId;
	public String regId;
	public String patientName;
	public String age;
	public String gender;
	public String genderText;
	public String uhid;
	public String bedNo;
	public TextView patientNameView;
	public TextView ageOrSexView;
	public TextView uhidView;
	public TextView bedNoView;
	public TextView drNameView;
	String firstName;
	String employeeId;
	String doctorId;
	String userId;
	public String appUserId;
	public String mobile;

	/**
	 * menuTitles and menuIcons are parallel arrays matched by index, and only index 0 is read when
	 * the menu is built.
	 */
	String[] menuTitles= {"Vitals"};
	int[] menuIcons={R.drawable.ic_vitals};
	String specDr;
	public String encNo;

	ImageView headerImage;

	View footerView;
	public ImageButton homeButton;
	public ImageButton searchButton;
	public ImageButton notificationButton;
	public ImageButton infoButton;

	/**
	 * These start as empty strings but are overwritten in onCreate with intent extras, which are
	 * null when the extras lack those keys.
	 */
	public String floor = "";
	public String ward = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ipmenu_patient);

		// Precondition: the launching intent must carry extras and a Gender value, since both are
		// dereferenced without a null check.
		Bundle extras = getIntent().getExtras();
		employeeId = extras.getString("Employee_ID");
		firstName = extras.getString("FirstName");
		doctorId = extras.getString("DoctorID");
		userId = extras.getString("UserID");
		appUserId = extras.getString("AppUserID");
		mobile = extras.getString("Mobile");

		specDr = extras.getString("SpecDr");

		encNo = extras.getString("EncNo");
		encId = extras.getString("EncId");
		regId  = extras.getString("RegId");
		patientName = extras.getString("Patient_Name");
		age = extras.getString("Age");
		gender = extras.getString("Gender");
		uhid = extras.getString("Uhid");
		bedNo = extras.getString("Bed_No");
		ward = extras.getString("ward");
		floor = extras.getString("floor");


		patientNameView = (TextView)findViewById(R.id.patientname);
		uhidView = (TextView)findViewById(R.id.uhid);
		bedNoView = (TextView)findViewById(R.id.bedno);
		drNameView = (TextView)findViewById(R.id.DrName);

		// Any gender code other than "M", e.g. "F" or "U", is shown as Female.
		if(gender.equals("M")) genderText = "Male";
		else genderText = "Female";


		ArrayList<ApiConfig> list1= ConfigLoader.loadAll(WardMngment_PatientMenuActivity.this);
		if(list1.size()!=0)
		{
			// Every config entry is visited and each overwrites hospitalId, so with several
			// entries the last one's id is used; the list must not be empty because hospitalId is
			// dereferenced below.
			for(int j=0;j<list1.size();j++)
			{
				list1.get(j).getHospitalName();
				list1.get(j).getBaseUrl();
				hospitalId = list1.get(j).getHospitalId();
			}
		}

		patientNameView.setText(patientName);
		ageOrSexView = (TextView)findViewById(R.id.ageorsex);
		// The builder starts as the age followed by a slash, e.g. "42/", and genderText is passed
		// in to follow it on the age/sex view.
		ViewUtils.appendAndSetText(new StringBuilder().append(age).append("/"), genderText, ageOrSexView);
		uhidView.setText(uhid);
		// Html.fromHtml renders the bold tag, so only the "Dr." prefix is bold and the speciality
		// doctor text follows in normal weight.
		String drText = "<b> Dr.  </b>" + specDr;
		drNameView.setText(Html.fromHtml(drText));
		bedNoView.setText(bedNo);

		View headerView = findViewById(R.id.hp2);
		TextView htext = (TextView) headerView.findViewById(R.id.htext);
		htext.setText("Home >> Ward Mgmt.");

		footerView = findViewById(R.id.fp2);
		homeButton = (ImageButton) footerView.findViewById(R.id.home);
		searchButton = (ImageButton) footerView.findViewById(R.id.search);
		notificationButton = (ImageButton) footerView.findViewById(R.id.notification);
		infoButton= (ImageButton) footerView.findViewById(R.id.info);

		Drawable homedrawable = homeButton.getBackground();
		// The home button background is wrapped with DrawableCompat and passed with black, and the
		// returned view is cast to ImageView and used as the header image that the hospital id
		// chain below sets.
		headerImage = (ImageView) ViewUtils.tintAndFindView("#000000", DrawableCompat.wrap(homedrawable), headerView, R.id.header);
		// Each hospital id selects its own header artwork; an id with no branch keeps whatever
		// image the layout defines.
		if(hospitalId.equals("3"))
		{
			headerImage.setImageResource(R.mipmap.header_kochi);
		}
		else if(hospitalId.equals("4"))
		{
			headerImage.setImageResource(R.mipmap.header_kottakkal);
		}
		else if(hospitalId.equals("8"))
		{
			headerImage.setImageResource(R.mipmap.header_kannur);
		}
		else if(hospitalId.equals("5"))
		{
			headerImage.setImageResource(R.mipmap.header_calicut);
		}
		else if(hospitalId.equals("24"))
		{
			headerImage.setImageResource(R.mipmap.header_rv);
		}
		else if(hospitalId.equals("11"))
		{
			headerImage.setImageResource(R.mipmap.header_prime);
		}
		else if(hospitalId.equals("12"))
		{
			headerImage.setImageResource(R.mipmap.header_mother);
		}
		else if(hospitalId.equals("2"))
		{
			headerImage.setImageResource(R.mipmap.header_adar);
		}
		else if(hospitalId.equals("9"))
		{
			headerImage.setImageResource(R.mipmap.header_white);
		}
		else if(hospitalId.equals("3"))
		{
			headerImage.setImageResource(R.mipmap.header_uat);
		}
		else if(hospitalId.equals("7"))
		{
			headerImage.setImageResource(R.mipmap.header_cmi);
		}
		SimpleAdapter adapter;
		ListView menuList;
		// from1 and to1 are matched by position: the "icons" value goes to R.id.icon and "menu"
		// goes to R.id.menu.
		String[]from1={"icons","menu"};
		int[]to1={R.id.icon,R.id.menu};
		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		HashMap<String,String> hm;

		hm=new HashMap<String,String>();
		hm.put("menu",menuTitles[0]);
		// The drawable id is stored as a string; SimpleAdapter parses a numeric string bound to an
		// ImageView as a resource id.
		hm.put("icons",Integer.toString(menuIcons[0]));
		list.add(hm);

		adapter = new SimpleAdapter(getBaseContext(), list ,R.layout.patient_menu_listitems,from1,to1);
		menuList = (ListView) findViewById(R.id.lv1);
		menuList.setAdapter(adapter);
		menuList.setDivider(null);
		menuList.setOnItemClickListener(new PatientMenuItemClickListener(WardMngment_PatientMenuActivity.this));
	}

	public void footerClick(View v) {
		// Routes footer taps by view id: info and home leave this screen, search and notification
		// recolor the footer icons, the image view is ignored, and any other id throws.
		switch(v.getId()){
			case R.id.info: {
				Intent intent = new Intent(getApplicationContext(), InfoActivity.class);
				intent.putExtra("FirstName", firstName);
				intent.putExtra("Employee_ID", employeeId);
				intent.putExtra("DoctorID", doctorId);
				intent.putExtra("UserID", userId);
				intent.putExtra("AppUserID", appUserId);
				intent.putExtra("Mobile", mobile);
				startActivity(intent);
				// finish removes this screen from the back stack, so going back from the next
				// screen does not return here.
				finish();
				return;
			}
			case R.id.home: {
				Intent intent = new Intent(getApplicationContext(), FirstActivity_Doctors.class);
				intent.putExtra("FirstName", firstName);
				intent.putExtra("Employee_ID", employeeId);
				intent.putExtra("DoctorID", doctorId);
				intent.putExtra("UserID", userId);
				intent.putExtra("AppUserID", appUserId);
				intent.putExtra("Mobile", mobile);
				startActivity(intent);
				finish();
				return;
			}
			case R.id.imageview: return;
			case R.id.search: {
				// The tapped button is tinted blue and the other two black, so only one of them
				// appears selected.
				Drawable homeBtnDrawable = DrawableCompat.wrap(homeButton.getBackground());
				DrawableCompat.setTint(homeBtnDrawable, Color.parseColor("#000000"));

				Drawable searchBtnDrawable = DrawableCompat.wrap(searchButton.getBackground());
				DrawableCompat.setTint(searchBtnDrawable, Color.parseColor("#134D92"));

				Drawable notificationBtnDrawable= DrawableCompat.wrap(notificationButton.getBackground());
				DrawableCompat.setTint(notificationBtnDrawable, Color.parseColor("#000000"));

				break;
			}
			case R.id.notification: {
				Drawable homeBtnDrawable = DrawableCompat.wrap(homeButton.getBackground());
				DrawableCompat.setTint(homeBtnDrawable, Color.parseColor("#000000"));

				Drawable searchBtnDrawable = DrawableCompat.wrap(searchButton.getBackground());
				DrawableCompat.setTint(searchBtnDrawable, Color.parseColor("#000000"));

				Drawable notificationBtnDrawable = DrawableCompat.wrap(notificationButton.getBackground());
				DrawableCompat.setTint(notificationBtnDrawable, Color.parseColor("#134D92"));

				break;
			}
			default: { throw new RuntimeException("Unknow button ID"); }
		}

		// Reached only from search and notification, which break out of the switch; the info icon
		// is then reset to black.
		Drawable drawable = DrawableCompat.wrap(infoButton.getBackground());
		DrawableCompat.setTint(drawable, Color.parseColor("#000000"));
	}

	@Override
	public void onBackPressed() {
		// Back opens the ward-wise patient list explicitly instead of relying on the back stack,
		// passing ward and floor along with the user identity extras.
		Intent intent = new Intent(getApplicationContext(), WardwisePatientlistActivity.class);

		intent.putExtra("Employee_ID", employeeId);
		intent.putExtra("FirstName", firstName);
		intent.putExtra("DoctorID", doctorId);
		intent.putExtra("UserID", userId);
		intent.putExtra("AppUserID", appUserId);
		intent.putExtra("Mobile", mobile);
		intent.putExtra("ward", ward);
		intent.putExtra("floor", floor);

		startActivity(intent);
		overridePendingTransition(R.anim.slid_from_left,R.anim.slid_to_right);
		finish();
	}
}
