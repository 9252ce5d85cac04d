/*
 * Home screen for nurse users: reads the signed-in user's details from the launching intent, takes
 * server URL, device id and location from the stored config, picks a header image by location and
 * sends a UserCredentialVerification request for this device. The nursing management tile opens
 * the ward listing, the footer buttons move the highlight colour or open the info screen, and back
 * either returns to the user chooser or shows an exit dialog. The user extras read here are passed
 * on to the next screen opened.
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

import com.zenrira.helper.ActivityHelper;
import com.zenrira.model.ApiConfig;

import data.config.ConfigLoader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class FirstActivity_Nurses extends Activity{
/**
 * Starts as an empty string, not null; nothing in this class writes to it.
 */
public String pendingRequest="";
/**
 * Both are set in onCreate from the last config entry; baseUrl is the prefix the credential
 * request is appended to.
 */
public String baseUrl,locationId;
public String deviceId, employeeId="";
String firstName=" ", departmentName="";
String doctorId;
String userId;
String appUserId;
String mobile;
ArrayList typeList= new ArrayList();
LinearLayout nursingMgtLayout;
ImageView headerImage;
View headerView;
public ImageButton homeButton;
public ImageButton searchButton;
public ImageButton notificationButton;
public ImageButton infoButton;
/**
 * These three are static, so they are shared by every instance of this activity and are
 * overwritten each time the exit dialog is built.
 */
static Button cancelButton;
static Button okButton;
public static Dialog exitDialog;
ActivityHelper session;
List items = new ArrayList();
String logInOutTime;
@Override

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView; the platform throws if a window
		// feature is requested after content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		this.setContentView(R.layout.nurses_first_activity);
		session = new ActivityHelper(this);
		// getExtras is null when the intent carries no extras, so this screen must be started with
		// the user extras set.
		Bundle extras = getIntent().getExtras();
		employeeId = extras.getString("Employee_ID");
		firstName = extras.getString("FirstName");
		doctorId= extras.getString("DoctorID");
		userId =extras.getString("UserID");
		appUserId = extras.getString("AppUserID");
		mobile = extras.getString("Mobile");
		// Kept so that back can hand the same list on to ChooseUserActivity.
		typeList = extras.getStringArrayList("typelist");

		// Only the last config entry survives the loop. The header choice and the request below both
		// depend on these three fields, so at least one entry must exist.
		ArrayList<ApiConfig> list = ConfigLoader.loadAll(this);
		if(list.size() != 0)
		{
			for (int i = 0; i < list.size(); i++)
			{
				deviceId = list.get(i).getDeviceId();
				 baseUrl = list.get(i).getBaseUrl();
				 locationId = list.get(i).getHospitalId();

			}
		}
		headerView = findViewById(R.id.fp2);//footer
		homeButton = (ImageButton) headerView.findViewById(R.id.home);
		searchButton = (ImageButton) headerView.findViewById(R.id.search);
		notificationButton = (ImageButton) headerView.findViewById(R.id.notification);
		infoButton = (ImageButton) headerView.findViewById(R.id.info);
		// The home button is shown as the current tab at start by tinting its background with the
		// highlight colour.
		Drawable wrappedDrawable = DrawableCompat.wrap(homeButton.getBackground());
		DrawableCompat.setTint(wrappedDrawable, Color.parseColor("#134D92"));
		View headerPanel = findViewById(R.id.hp2);
		headerImage = (ImageView) headerPanel.findViewById(R.id.header);
		TextView header = (TextView) headerPanel.findViewById(R.id.htext);
		header.setText("You are here >> Home");
		// Picks a header image from the location id; an id that matches no branch leaves whatever
		// image the layout sets. A null locationId, which happens when the config list is empty,
		// throws here.
		if (locationId.equals("3")) {
			headerImage.setImageResource(R.mipmap.header_kochi);
		} else if (locationId.equals("4")) {
			headerImage.setImageResource(R.mipmap.header_kottakkal);
		} else if (locationId.equals("8")) {
			headerImage.setImageResource(R.mipmap.header_kannur);
		} else if (locationId.equals("5")) {
			headerImage.setImageResource(R.mipmap.header_calicut);
		} else if (locationId.equals("24")) {
			headerImage.setImageResource(R.mipmap.header_rv);
		} else if (locationId.equals("11")) {
			headerImage.setImageResource(R.mipmap.header_prime);
		} else if (locationId.equals("12")) {
			headerImage.setImageResource(R.mipmap.header_mother);
		} else if (locationId.equals("2")) {
			headerImage.setImageResource(R.mipmap.header_adar);
		} else if (locationId.equals("9")) {
			headerImage.setImageResource(R.mipmap.header_white);
		} else if (locationId.equals("3")) {
			headerImage.setImageResource(R.mipmap.header_uat);
		}else if (locationId.equals("7")) {
			headerImage.setImageResource(R.mipmap.header_cmi);
		}
	

		try {
			// Only the device id is URL-encoded; baseUrl is used as stored and must end so that
			// the path can be appended directly. For example a device id of "ab c" is sent as
			// "ab+c". The task runs in the background, so onCreate goes on at once.
			new DoctorListTask2(FirstActivity_Nurses.this).execute(baseUrl +"UserCredentialVerification?appID=1&DeviceID="+ URLEncoder.encode(deviceId, "UTF-8")+"&PinNo=0");
		} catch (UnsupportedEncodingException e)
		{
			Log.d("Test", "2");
			e.printStackTrace();
		}

		TextView user = findViewById(R.id.tvDoctor);
		user.setText(" " + firstName);
		nursingMgtLayout = findViewById(R.id.lytnursingmgt);
		// The listener is given this activity so it can read the user fields when the tile is
		// tapped.
		nursingMgtLayout.setOnClickListener(new WardListingClickListener2(this));
	}
	@Override
	public void onBackPressed()
	{
		// A multi-user flag of "1" sends the user back to the chooser with the same extras; any
		// other value shows the exit dialog. getMultiUserFlag must not return null, or equals
		// throws.
		if (session.getMultiUserFlag().equals("1"))
		{

			Intent intentone = new Intent(getApplicationContext(), ChooseUserActivity.class);
			intentone.putExtra("FirstName", firstName);
			intentone.putExtra("Employee_ID", employeeId);
			intentone.putExtra("DoctorID", doctorId);
			intentone.putExtra("UserID", userId);
			intentone.putExtra("AppUserID", appUserId);
			intentone.putExtra("Mobile", mobile);
			intentone.putStringArrayListExtra("typelist", typeList);
			startActivity(intentone);
			overridePendingTransition(R.anim.slid_in_up,R.anim.slid_out_up);
			finish();
		} else {
			exitDialog = new Dialog(this);
			exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			// A black ColorDrawable with alpha 0 is fully transparent, so only the dialog layout's
			// own drawing shows.
			Drawable d = new ColorDrawable(Color.BLACK);
			d.setAlpha(0);
			exitDialog.getWindow().setBackgroundDrawable(d);
			exitDialog.setContentView(R.layout.exitapp_fragment);
			// Not cancelable means back and outside taps do not close it; the user has to press
			// cancel or OK.
			exitDialog.setCancelable(false);
			cancelButton = (Button) exitDialog.findViewById(R.id.cancel);
			okButton = (Button) exitDialog.findViewById(R.id.ok);
			cancelButton.setOnClickListener(new DismissDialogClickListener5(this));
			okButton.setOnClickListener(new NurseLogoutListener(this));
			exitDialog.show();
		}
	}
	/**
	 * Highlights the tapped footer button with the blue tint and turns the others black. Search,
	 * home and notification break out of the switch and reach the info reset at the end; info
	 * tints itself, opens InfoActivity and returns before that reset. The image view does nothing,
	 * and any other id throws.
	 */
	public void footerClick(View v) {
		Drawable wrappedDrawable;
		switch (v.getId()) {
			case R.id.search:
				wrappedDrawable = DrawableCompat.wrap(homeButton.getBackground());
				DrawableCompat.setTint(wrappedDrawable, Color.parseColor("#000000"));
				wrappedDrawable = DrawableCompat.wrap(searchButton.getBackground());
				DrawableCompat.setTint(wrappedDrawable, Color.parseColor("#134D92"));
				wrappedDrawable = DrawableCompat.wrap(notificationButton.getBackground());
				DrawableCompat.setTint(wrappedDrawable, Color.parseColor("#000000"));
				break;

			case R.id.home:
				wrappedDrawable = DrawableCompat.wrap(homeButton.getBackground());
				DrawableCompat.setTint(wrappedDrawable, Color.parseColor("#134D92"));
				wrappedDrawable = DrawableCompat.wrap(searchButton.getBackground());
				DrawableCompat.setTint(wrappedDrawable, Color.parseColor("#000000"));
				wrappedDrawable = DrawableCompat.wrap(notificationButton.getBackground());
				DrawableCompat.setTint(wrappedDrawable, Color.parseColor("#000000"));
				break;

			case R.id.notification:
				wrappedDrawable = DrawableCompat.wrap(homeButton.getBackground());
				DrawableCompat.setTint(wrappedDrawable, Color.parseColor("#000000"));
				wrappedDrawable = DrawableCompat.wrap(searchButton.getBackground());
				DrawableCompat.setTint(wrappedDrawable, Color.parseColor("#000000"));
				wrappedDrawable = DrawableCompat.wrap(notificationButton.getBackground());
				DrawableCompat.setTint(wrappedDrawable, Color.parseColor("#134D92"));
				break;
			case R.id.info:
				wrappedDrawable = DrawableCompat.wrap(homeButton.getBackground());
				DrawableCompat.setTint(wrappedDrawable, Color.parseColor("#000000"));
				wrappedDrawable = DrawableCompat.wrap(searchButton.getBackground());
				DrawableCompat.setTint(wrappedDrawable, Color.parseColor("#000000"));
				wrappedDrawable = DrawableCompat.wrap(notificationButton.getBackground());
				DrawableCompat.setTint(wrappedDrawable, Color.parseColor("#000000"));
				wrappedDrawable = DrawableCompat.wrap(infoButton.getBackground());
				DrawableCompat.setTint(wrappedDrawable, Color.parseColor("#134D92"));
				// Only the six user extras go to InfoActivity; typeList is not passed.
				Intent infoIntent = new Intent(getApplicationContext(), InfoActivity.class);
				infoIntent.putExtra("FirstName", firstName);
				infoIntent.putExtra("Employee_ID", employeeId);
				infoIntent.putExtra("DoctorID", doctorId);
				infoIntent.putExtra("UserID", userId);
				infoIntent.putExtra("AppUserID", appUserId);
				infoIntent.putExtra("Mobile", mobile);
				startActivity(infoIntent);
				overridePendingTransition(R.anim.slid_from_right,R.anim.slid_to_left);
				finish();
				return;
			case R.id.imageview:
				return;
			default:
				// An unchecked exception, so a footer view wired to this method with an id not
				// listed here crashes the screen.
				throw new RuntimeException("Unknow button ID");

		}
		// Reached only by search, home and notification, which leave the info button black.
		wrappedDrawable = DrawableCompat.wrap(infoButton.getBackground());
		DrawableCompat.setTint(wrappedDrawable, Color.parseColor("#000000"));
	}

	/**
	 * Reads the stream line by line and joins the lines with no separators, so "a\nb" comes back
	 * as "ab". On an IOException it returns what was read before the failure. Bytes are decoded
	 * with the platform default charset.
	 */
	static String readStreamToString(FirstActivity_Nurses firstActivity_nurses, InputStream stream) {

		StringBuffer result = new StringBuffer();
		BufferedReader bufferedReader = null;
		try {
			bufferedReader = new BufferedReader(new InputStreamReader(stream));

			String line;

			while ((line = bufferedReader.readLine()) != null) {
				result.append(line);
			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (bufferedReader != null) {
				try {
					bufferedReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}
		return result.toString();
	}

}
