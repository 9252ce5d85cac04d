/*
 * Shows the case-sheet menu for one ward patient. onCreate reads the patient and user identity
 * from the launching intent's extras, fills the patient header, picks a banner from the loaded
 * hospital config and lists nine case-sheet sections. Row clicks go to CaseSheetItemClickListener,
 * which receives this activity. footerClick handles the footer icons, and onBackPressed returns to
 * WardMngment_PatientMenuActivity. Both pass on the extras that onCreate stored in fields, so
 * onCreate must run before either.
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

import data.config.ConfigLoader;

import com.zenrira.FirstActivity_Doctors;
import com.zenrira.InfoActivity;
import com.zenrira.R;
import com.zenrira.model.ApiConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Ward_CaseSheetActivity extends Activity
{
    /**
     * Section labels in display order. Index i pairs with menuIcons[i], and the loop in onCreate
     * reads exactly the first nine entries, so adding a section means adding a title and an icon
     * and raising that loop bound.
     */
    String[] menuTitles = new String[]{
            "Chief Complaints",
            "Progress Notes",
            "Operation Notes",
            "Plan of Care",
            "Prescriptions",
            "Provisional Diagnosis",
            "Service Orders",
            "Examination Notes",
            "Patient History"
    };
	
	/**
	 * Drawable IDs for each row's icon, parallel to menuTitles; some sections share the same
	 * drawable.
	 */
	int[] menuIcons = new int[]{
			R.drawable.ic_drugprescription,
			R.drawable.ic_investigation,
			R.drawable.ic_vitals,
			R.drawable.ic_diagnosis,
			R.drawable.ic_referalrequests,
			R.drawable.ic_admissionrequests,
			R.drawable.ic_serviceorders,
			R.drawable.ic_investigation,
			R.drawable.ic_diagnosis
	};
	
	/**
	 * Identity and encounter values copied from the launching extras, kept so footerClick and
	 * onBackPressed can forward them to the next screen.
	 */
	String employeeId,encNo,encId,appUserId,mobile;
	String firstName,doctorId, userId,patientName,age,gender,uhid,bedNo,specialistDoctor, regId;
	String genderLabel;
	ImageView headerImage;
	/**
	 * Hospital ID of the last entry returned by ConfigLoader.loadAll; it selects the header
	 * banner.
	 */
	public String wardId;
	TextView patientNameView, ageSexView, bedNoView, uhidView, doctorNameView;
	public ImageButton homeButton,searchButton,notificationButton,infoButton;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ip__case_sheet);
		// Each key read here is the same key onBackPressed writes back, so the patient menu gets
		// these values unchanged.
		Bundle extras=getIntent().getExtras();
		employeeId=extras.getString("Employee_ID");
		firstName=extras.getString("FirstName");
		doctorId=extras.getString("DoctorID");
		userId=extras.getString("UserID");
		patientName=extras.getString("Patient_Name");
		age=extras.getString("Age");
		gender=extras.getString("Gender");
		uhid=extras.getString("Uhid");
		bedNo=extras.getString("Bed_No");
        encNo=extras.getString("EncNo");
        encId=extras.getString("EncId");
        appUserId=extras.getString("AppUserID");
        mobile=extras.getString("Mobile");
		specialistDoctor=extras.getString("SpecDr");
		regId=extras.getString("RegId");
		
		patientNameView=(TextView)findViewById(R.id.patientname);
		uhidView=(TextView)findViewById(R.id.uhid);
		bedNoView=(TextView)findViewById(R.id.bednoormobileno);
		doctorNameView=(TextView)findViewById(R.id.DrName);
		ageSexView=(TextView)findViewById(R.id.ageorsex);
        // The label is built as HTML so only the "Dr." prefix is bold and the specialist's name
        // follows in normal weight.
        StringBuilder htmlText=new StringBuilder("<b> Dr.  </b>");
        htmlText.append(specialistDoctor);		
		
		doctorNameView.setText(Html.fromHtml(htmlText.toString()));
		// Only the exact string "M" shows as Male; any other value, such as "m" or "F", shows as
		// Female.
		genderLabel=gender.equals("M")?"Male":"Female";

        // Each pass overwrites wardId, so when several config entries load, the last one's
        // hospital ID wins.
        ArrayList<ApiConfig> configDetails=ConfigLoader.loadAll(this);

        if(configDetails.size()!=0){
            for (int j=0;j<configDetails.size();j++){
                configDetails.get(j).getHospitalId();
                configDetails.get(j).getBaseUrl();
                wardId=configDetails.get(j).getHospitalId();
            }
        }
		
		patientNameView.setText(patientName);
		// Shown as age/label, e.g. age "42" with gender "M" gives "42/Male".
		ageSexView.setText(new StringBuilder().append(age).append("/").append(genderLabel).toString());
		bedNoView.setText(bedNo);
		uhidView.setText(uhid);

		// Footer include and its buttons. home,search,notication
		
		View includedLayout=findViewById(R.id.hp2);
		View includedLayout2=findViewById(R.id.fp2);
		// The footer buttons live inside the included layout fp2, so they are looked up from that
		// view rather than from the activity root.
		homeButton=(ImageButton)includedLayout2.findViewById(R.id.home);
		searchButton=(ImageButton)includedLayout2.findViewById(R.id.search);
		notificationButton=(ImageButton)includedLayout2.findViewById(R.id.notification);
		infoButton=(ImageButton)includedLayout2.findViewById(R.id.info);

        String colorValue="#000000";
        // The home icon starts black, the colour footerClick uses for inactive buttons;
        // DrawableCompat.wrap lets the tint apply on older platform versions too.
        Drawable unwrappedDrawable=DrawableCompat.wrap(homeButton.getBackground());
        DrawableCompat.setTint(unwrappedDrawable, Color.parseColor(colorValue));
		
		TextView headerView=(TextView)includedLayout.findViewById(R.id.htext);
		// Breadcrumb text for the shared header layout hp2.
		headerView.setText("Home >> Ward Mgmt. >> Case Sheets");
		headerImage=(ImageView)includedLayout.findViewById(R.id.header);

        // Header banner depends on the configured unit
        if(wardId.equals("3")){
            headerImage.setImageResource(R.mipmap.header_kochi);
        }else if(wardId.equals("4")){
            headerImage.setImageResource(R.mipmap.header_kottakkal);
        }else if(wardId.equals("8")){
            headerImage.setImageResource(R.mipmap.header_kannur);
        }else if(wardId.equals("5")){
            headerImage.setImageResource(R.mipmap.header_calicut);
        }else if(wardId.equals("24")){
            headerImage.setImageResource(R.mipmap.header_rv);
        }else if(wardId.equals("11")){
            headerImage.setImageResource(R.mipmap.header_prime);
        }else if(wardId.equals("12")){
            headerImage.setImageResource(R.mipmap.header_mother);
        }else if(wardId.equals("2")){
            headerImage.setImageResource(R.mipmap.header_adar);
        }else if(wardId.equals("9")){
            headerImage.setImageResource(R.mipmap.header_white);
        }else if(wardId.equals("3")){
            headerImage.setImageResource(R.mipmap.header_uat);
        }else if(wardId.equals("7")){
            headerImage.setImageResource(R.mipmap.header_cmi);
        }
		
		
		// Each row is a map with keys "menu" and "icons"; the icon resource ID is stored as its
		// decimal string because SimpleAdapter binds String values.
		List<Map<String, String>> list=new ArrayList<Map<String,String>>();
		for(int i=0;i<9;i++)
		{
			Map<String,String> map=new HashMap<String,String>();
			map.put("menu", menuTitles[i]);
			map.put("icons", Integer.toString(menuIcons[i]));
			list.add(map);
		}
		
		// colName[k] binds to layoutids[k]: the "icons" string goes into R.id.icon, where
		// SimpleAdapter parses it back into a resource ID, and "menu" goes into R.id.menu.
		String colName[]={"icons","menu"};
		int[] layoutids={R.id.icon, R.id.menu};
		SimpleAdapter adapter=new SimpleAdapter(getBaseContext(), list, R.layout.patient_menu_listitems, colName, layoutids);
		ListView listView=(ListView)findViewById(R.id.lv1);
		listView.setAdapter(adapter);
		// A null divider removes the separator lines between rows.
		listView.setDivider(null);
		listView.setOnItemClickListener(new CaseSheetItemClickListener(this));		
	}

	/**
	 * Handles footer taps by view ID. Home and info open their screens with the user's identity
	 * extras and finish this one. Search and notification only move the #134D92 highlight onto the
	 * tapped icon and turn the others black. R.id.imageview does nothing, and any other ID throws.
	 */
	public void footerClick(View view)
	{
		int btnId=view.getId();
		switch (btnId) {
		case R.id.home:
			Intent i = new Intent(getApplicationContext(), FirstActivity_Doctors.class);
			i.putExtra("FirstName", firstName);
			i.putExtra("Employee_ID", employeeId);
			i.putExtra("DoctorID", doctorId);
			i.putExtra("UserID", userId);
            i.putExtra("AppUserID", appUserId);
            i.putExtra("Mobile", mobile);
			startActivity(i);
			// finish() takes this screen off the back stack, so Back from the home screen does not
			// return here.
			finish();
			return;
		case R.id.search:
			Drawable wrappedDrawable=DrawableCompat.wrap(homeButton.getBackground());
			DrawableCompat.setTint(wrappedDrawable, Color.parseColor("#000000"));
			wrappedDrawable=DrawableCompat.wrap(searchButton.getBackground());
			DrawableCompat.setTint(wrappedDrawable, Color.parseColor("#134D92"));			
			wrappedDrawable=DrawableCompat.wrap(notificationButton.getBackground());
			DrawableCompat.setTint(wrappedDrawable, Color.parseColor("#000000"));			
			// break, unlike return, continues to the info-icon reset after the switch.
			break;
		case R.id.notification:
			wrappedDrawable=DrawableCompat.wrap(homeButton.getBackground());
			DrawableCompat.setTint(wrappedDrawable, Color.parseColor("#000000"));
			wrappedDrawable=DrawableCompat.wrap(searchButton.getBackground());
			DrawableCompat.setTint(wrappedDrawable, Color.parseColor("#000000"));			
			wrappedDrawable=DrawableCompat.wrap(notificationButton.getBackground());
			DrawableCompat.setTint(wrappedDrawable, Color.parseColor("#134D92"));
			break;
		case R.id.info:
			Intent i1 = new Intent(getApplicationContext(), InfoActivity.class);
			i1.putExtra("FirstName", firstName);
			i1.putExtra("Employee_ID", employeeId);
			i1.putExtra("DoctorID", doctorId);
			i1.putExtra("UserID", userId);
            i1.putExtra("AppUserID", appUserId);
            i1.putExtra("Mobile", mobile);
			startActivity(i1);
			finish();
			return;
		case R.id.imageview:
			return;
		default:
			// Any view wired to this handler must carry one of the IDs above, or the tap ends the
			// activity with this exception.
			throw new RuntimeException("Unknow button ID");
		}
		// Only search and notification reach this point; the info icon is set back to black.
		Drawable wrappedDrawable=DrawableCompat.wrap(infoButton.getBackground());
		DrawableCompat.setTint(wrappedDrawable, Color.parseColor("#000000"));
	}

	/**
	 * Back is replaced by an explicit move to the patient menu that carries every patient and
	 * encounter extra this screen received, with a left-to-right slide; finish() drops this screen
	 * so it is not left underneath.
	 */
	@Override
	public void onBackPressed() {
		 Intent intent=new Intent(getApplicationContext(),WardMngment_PatientMenuActivity.class);
		 intent.putExtra("Patient_Name", patientName);
		 intent.putExtra("Age", age);
		 intent.putExtra("Gender", gender);
		 intent.putExtra("Uhid", uhid);
		 intent.putExtra("Bed_No", bedNo);
		 intent.putExtra("Employee_ID", employeeId);
		 intent.putExtra("FirstName", firstName);
		 intent.putExtra("DoctorID",doctorId);
		 intent.putExtra("UserID", userId);
		 intent.putExtra("EncNo", encNo);
         intent.putExtra("EncId", encId);
         intent.putExtra("AppUserID", appUserId);
         intent.putExtra("Mobile", mobile);
		 intent.putExtra("SpecDr", specialistDoctor);
		 intent.putExtra("RegId", regId);
		 startActivity(intent);
		 overridePendingTransition(R.anim.slid_from_left, R.anim.slid_to_right);
		 finish();
	}
}
