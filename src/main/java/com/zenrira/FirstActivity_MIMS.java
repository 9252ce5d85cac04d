/*
 * Shows a second home screen with two menu rows. onCreate reads the user's identifiers and type
 * list from the launching intent and takes the device id, base URL and hospital id from the loaded
 * configuration. It then sets the header image by hospital id and starts a UserCredentialLoader on
 * the credential-verification URL. footerClick retints the footer buttons and, for info, opens
 * InfoActivity. onBackPressed either returns to ChooseUserActivity with the same identifiers or
 * shows an exit dialog, depending on the session's multi-user flag. readStream is a static helper
 * that turns an input stream into one string.
 */
package com.zenrira;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import data.config.ConfigLoader;
import com.zenrira.helper.ActivityHelper;
import com.zenrira.model.ApiConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class FirstActivity_MIMS extends Activity {
	public String baseUrl;
    public String deviceId;
	public String hospitalId;
	String logInOutTime;
	String doctorId,userId,appUserId,mobile;
	public String employeeId = "";
	View footerView;
	ImageView headerImage;
	/**
	 * Kept as fields because footerClick retints all four after onCreate has looked them up.
	 */
	public ImageButton homeButton,searchButton,notificationButton,infoButton;
	ArrayList<String> typeList = new ArrayList<String>();
	/**
	 * Static, so it holds the dialog most recently built by any instance of this class; each run
	 * of the exit branch in onBackPressed replaces it.
	 */
	public static Dialog exitDialog;
	static Button cancelButton, okButton;
	ActivityHelper session;
		LinearLayout mismgmtLayout,mistatLayout;
		
		/**
		 * These defaults are replaced by the intent extras in onCreate; a missing extra leaves
		 * null.
		 */
		String firstName = " ", departmentName = "", pendingRequest = "";
		List<Object> itemList = new ArrayList<Object>();
		
	
	 @Override  
     protected void onCreate(Bundle savedInstanceState) {    
         super.onCreate(savedInstanceState);
         requestWindowFeature(Window.FEATURE_NO_TITLE);
         getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
                 android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
         getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);   
         setContentView(R.layout.mis_first_activity);
         session=new ActivityHelper(FirstActivity_MIMS.this);
         // getExtras returns null when the intent carries no extras, so this screen must be
         // started with them.
         Bundle firstbundle = getIntent().getExtras();
			employeeId = firstbundle.getString("Employee_ID");
			firstName = firstbundle.getString("FirstName");
			doctorId = firstbundle.getString("DoctorID");
			userId = firstbundle.getString("UserID");
	        appUserId = firstbundle.getString("AppUserID");
			mobile = firstbundle.getString("Mobile");
			// Replaces the empty list created at the field. Bundle.getStringArrayList returns null
			// when the "typelist" key is missing, and onBackPressed forwards whatever this holds.
			typeList = firstbundle.getStringArrayList("typelist");
			
			ArrayList<ApiConfig> list = ConfigLoader.loadAll(FirstActivity_MIMS.this);
			// Each entry overwrites all three fields, so the last entry wins: with three entries,
			// the third one's values are used. With no entries they stay null, and the
			// hospitalId.equals checks below need at least one entry.
			if (list.size() != 0) {
				for (int i = 0; i < list.size(); i++) {
					deviceId = list.get(i).getDeviceId();
					baseUrl = list.get(i).getBaseUrl();
					hospitalId = list.get(i).getHospitalId();
				}
			}
			//footer
			footerView = findViewById(R.id.fp2);
			homeButton = (ImageButton) footerView.findViewById(R.id.home);
			searchButton = (ImageButton) footerView.findViewById(R.id.search);
			notificationButton = (ImageButton) footerView.findViewById(R.id.notification);
			infoButton = (ImageButton) footerView.findViewById(R.id.info);
			
			// Wrapping through DrawableCompat lets the tint apply on API levels that lack native
			// drawable tinting.
			Drawable wrappedDrawable = DrawableCompat.wrap(homeButton.getBackground());
			DrawableCompat.setTint(wrappedDrawable, Color.parseColor("#0EB48D"));
			
			//header
			View headerView = findViewById(R.id.hp2);
			headerImage = (ImageView) headerView.findViewById(R.id.header);
			TextView headerText=(TextView) headerView.findViewById(R.id.htext);
			headerText.setText("You are here >> Home");
			// Only the first branch whose string matches the hospital id exactly runs. An id that
			// matches no branch keeps the layout's own header image.
			if (hospitalId.equals("3")) {
				headerImage.setImageResource(R.mipmap.header_kochi);
			}else if (hospitalId.equals("4")) {
				headerImage.setImageResource(R.mipmap.header_kottakkal);
			}else if (hospitalId.equals("8")) {
				headerImage.setImageResource(R.mipmap.header_kannur);
			}else if (hospitalId.equals("5")) {
				headerImage.setImageResource(R.mipmap.header_calicut);
			}else if (hospitalId.equals("24")) {
				headerImage.setImageResource(R.mipmap.header_rv);
			}else if (hospitalId.equals("11")) {
				headerImage.setImageResource(R.mipmap.header_prime);
			}else if (hospitalId.equals("12")) {
				headerImage.setImageResource(R.mipmap.header_mother);
			}else if (hospitalId.equals("2")) {
				headerImage.setImageResource(R.mipmap.header_adar);
			}else if (hospitalId.equals("9")) {
				headerImage.setImageResource(R.mipmap.header_white);
			}else if (hospitalId.equals("3")) {
				headerImage.setImageResource(R.mipmap.header_uat);
			}else if (hospitalId.equals("7")) {
				headerImage.setImageResource(R.mipmap.header_cmi);
			}
			try {
				// The URL is base URL + "UserCredentialVerification" with appID=1, the URL-encoded
				// device id and PinNo=0. For example, a '/' in the device id is sent as %2F.
				new UserCredentialLoader(FirstActivity_MIMS.this).execute(baseUrl
							+ "UserCredentialVerification?appID=1&DeviceID="
							+ URLEncoder.encode(deviceId, "UTF-8")
							+ "&PinNo=0");
			} catch (UnsupportedEncodingException e) {
				// Every Java platform must support UTF-8, so this branch only logs and prints the
				// trace.
				Log.d("Test", "2");
				e.printStackTrace();
			}
			
			
			TextView tvDoc = (TextView) findViewById(R.id.tvDoctor);
			// Adds one leading space, so firstName "X" shows as " X"; a null name shows as "
			// null".
			tvDoc.setText(new StringBuilder(" ").append(
					firstName).toString());

			mismgmtLayout = (LinearLayout) findViewById(R.id.lytmismgmt);
			mistatLayout = (LinearLayout) findViewById(R.id.lytmistat);

			// Both listeners are built with this activity as their argument.
			mistatLayout.setOnClickListener(new DailyStatisticsClickListener(
					this));
			mismgmtLayout.setOnClickListener(new MimsDischargeCountClickListener(this));
			
	 }
	 /**
	  * Dispatches on the clicked view's id. Search, notification and imageview do nothing; home
	  * retints the footer; info retints it and leaves for InfoActivity; any other id throws
	  * RuntimeException.
	  */
	 public void footerClick(View v) {
			switch (v.getId()) {

			case R.id.home:
				// All four footer buttons get the same tint color, so afterwards none of them
				// differs from the others.
				Drawable wrappedDrawable = DrawableCompat.wrap(homeButton.getBackground());
				DrawableCompat.setTint(wrappedDrawable, Color.parseColor("#0EB48D"));
				
				Drawable wrappedDrawable1 = DrawableCompat.wrap(searchButton.getBackground());
				DrawableCompat.setTint(wrappedDrawable1, Color.parseColor("#0EB48D"));
				
				Drawable wrappedDrawable2 = DrawableCompat.wrap(notificationButton.getBackground());
				DrawableCompat.setTint(wrappedDrawable2, Color.parseColor("#0EB48D"));
				
				Drawable wrappedDrawable3 = DrawableCompat.wrap(infoButton.getBackground());
				DrawableCompat.setTint(wrappedDrawable3, Color.parseColor("#0EB48D"));
				
				break;

			case R.id.search:
				

				break;

			case R.id.notification:
				

				break;

			case R.id.info:
				// The footer is retinted before leaving. The intent below carries the six
				// identifiers but not typeList.
				Drawable wrappedDrawable11 = DrawableCompat.wrap(homeButton.getBackground());
				DrawableCompat.setTint(wrappedDrawable11, Color.parseColor("#0EB48D"));
				
				Drawable wrappedDrawable21 = DrawableCompat.wrap(searchButton.getBackground());
				DrawableCompat.setTint(wrappedDrawable21, Color.parseColor("#0EB48D"));
				
				Drawable wrappedDrawable31 = DrawableCompat.wrap(notificationButton.getBackground());
				DrawableCompat.setTint(wrappedDrawable31, Color.parseColor("#0EB48D"));
				
				Drawable wrappedDrawable41 = DrawableCompat.wrap(infoButton.getBackground());
				DrawableCompat.setTint(wrappedDrawable41, Color.parseColor("#0EB48D"));
				
				Intent info = new Intent(getApplicationContext(),
						InfoActivity.class);
				info.putExtra("FirstName", firstName);
				info.putExtra("Employee_ID", employeeId);
				info.putExtra("DoctorID", doctorId);
				info.putExtra("UserID", userId);
				info.putExtra("AppUserID", appUserId);
				info.putExtra("Mobile", mobile);
				startActivity(info);
				overridePendingTransition(R.anim.slid_from_right,
						R.anim.slid_to_left);
				// Finishing removes this screen, so back from InfoActivity does not return to it.
				finish();

				break;
			case R.id.imageview:

				break;
			
			default:
				throw new RuntimeException("Unknow button ID");
			}
		}
	/**
	 * Reads line by line and joins the lines with no separator, so "a\nb" becomes "ab". On
	 * IOException the trace is printed and the partial text is returned. Closing the reader in
	 * finally also closes the stream.
	 */
	static String readStream(FirstActivity_MIMS firstActivity_MIMS, InputStream is) {
		BufferedReader reader = null;
        StringBuffer response = new StringBuffer(); 
        try {
        	reader = new BufferedReader(new InputStreamReader(is));
        	String line = null;
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
        	} catch (IOException e) {
        		e.printStackTrace();
        	} finally {
        		if (reader != null) {
        			try {
        				reader.close();
        				} catch (IOException e) {
        				e.printStackTrace();
        				}
        			} 
        		}
	        return response.toString();
	    }
	@Override
	public void onBackPressed() {
		

		// getMultiUserFlag must return non-null, since equals is called on it. Only "1" leads to
		// the chooser; any other value shows the exit dialog.
		if (session.getMultiUserFlag().equals("1")) {
			Intent retrieveDoctors = new Intent(getApplicationContext(),
					ChooseUserActivity.class);
			retrieveDoctors.putExtra("FirstName", firstName);
			retrieveDoctors.putExtra("Employee_ID", employeeId);
			retrieveDoctors.putExtra("DoctorID", doctorId);
			retrieveDoctors.putExtra("UserID", userId);
			retrieveDoctors.putExtra("AppUserID", appUserId);
			retrieveDoctors.putExtra("Mobile", mobile);
			// This forwards the list read from the launching intent, which is null if that intent
			// had no "typelist" extra.
			retrieveDoctors.putStringArrayListExtra("typelist", typeList);
			startActivity(retrieveDoctors);
			overridePendingTransition(R.anim.slid_in_up,
					R.anim.slid_out_up);
			finish();

		} else {
			exitDialog = new Dialog(FirstActivity_MIMS.this);
			exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			exitDialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));
			exitDialog.setContentView(R.layout.exitapp_fragment);
			// Not cancelable, so back or a touch outside cannot close it; only the cancel and ok
			// buttons act on it.
			exitDialog.setCancelable(false);

			cancelButton = (Button) exitDialog.findViewById(R.id.cancel);
			okButton = (Button) exitDialog.findViewById(R.id.ok);

			// Both listeners are given this activity as their argument.
			cancelButton.setOnClickListener(new MimsDialogDismissListener(this));
			okButton.setOnClickListener(new LogoutClickListener2(this));

			exitDialog.show();
		}
	
	}
}
