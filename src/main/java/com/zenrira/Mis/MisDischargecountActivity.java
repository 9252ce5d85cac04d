/*
 * Shows discharge status counts for one facility and fetches them again whenever a filter changes.
 * onCreate reads the user's identity extras, takes the base URL and facility id from the loaded
 * configs, picks a header image and checks the default filters, then starts a DischargeStatusTask
 * with a DischargeStatusWiseCount URL. onClick handles two independent radio groups, payment type
 * (countType) and bed type (bedType). Each change rebuilds the same URL from both current values
 * and starts a new task. The footer and the back key open other screens, carrying the same six
 * identity extras.
 */
package com.zenrira.Mis;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.zenrira.FirstActivity_MIMS;
import com.zenrira.InfoActivity;
import com.zenrira.R;
import com.zenrira.model.ApiConfig;
import com.zenrira.helper.ActivityHelper;
import data.config.ConfigLoader;
import common.util.text.builder.ViewUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MisDischargecountActivity extends Activity implements View.OnClickListener {

	/**
	 * Static, so the one dialog built by showDialog is shared by every instance of this activity;
	 * each showDialog call overwrites it, and okButton with it.
	 */
	public static Dialog dialog;
	static Button okButton;
	TextView questionText;
	ImageView headerImage;
	String employeeId;
	public ImageButton homeButton;
	public ImageButton searchButton;
	public ImageButton notificationButton;
	public ImageButton infoButton;
	/**
	 * Both are set in onCreate from the loaded configs and reused by every request URL;
	 * hospitalUrl is prefixed as is, without encoding.
	 */
	public String hospitalUrl;
	public String facilityId;
	ListView listView;
	/**
	 * Identity values read from the launching intent's extras and passed on unchanged to
	 * InfoActivity or FirstActivity_MIMS.
	 */
	String firstName,doctorId,userId,appUserId,mobile;

	View footerPanel;
	ProgressDialog progressDialog;
	public ImageView placeholderImage;

	ActivityHelper prefs;
	int statusCount;
	/**
	 * Payment-type code sent as Ctype: "0" for allCheckBox, "1" for cashCheckBox, "2" for
	 * tpaCheckBox, "3" for insuranceCheckBox, as set by the onClick cases.
	 */
	String countType="0";

	RadioButton tpaCheckBox,insuranceCheckBox,cashCheckBox,allCheckBox;
	RadioButton nonCensusCheckBox,censusCheckBox,allBedCheckBox;
	/**
	 * Bed-type code sent as BedType: "-1" for allBedCheckBox, "0" for censusCheckBox, "1" for
	 * nonCensusCheckBox.
	 */
	String bedType="-1";
	
	/**
	 * Raw list backing the adapter; it is created as an ArrayList, so the cast to
	 * ArrayList<DischargeStatus> in onClick succeeds.
	 */
	List items = new ArrayList();
	FirstCountAdapter listAdapter;

	DischargeStatus selectedItem = null;

	String pendingRequest = "";
	JSONObject responseObject = null;
	JSONArray responseArray = null;

	/**
	 * Search and notification only recolor the footer icons, blue for the tapped one and black for
	 * the rest, then leave the switch to blacken the info icon too. Info and home start their
	 * screen, finish this one and return early, so they skip that final tint.
	 */
	public void footerClick(View v) {
		switch (v.getId()) {
			case R.id.search:

				DrawableCompat.setTint(DrawableCompat.wrap(homeButton.getBackground()), Color.parseColor("#000000"));
				DrawableCompat.setTint(DrawableCompat.wrap(searchButton.getBackground()), Color.parseColor("#134D92"));
				DrawableCompat.setTint(DrawableCompat.wrap(notificationButton.getBackground()), Color.parseColor("#000000"));
				break;


			case R.id.notification:

				DrawableCompat.setTint(DrawableCompat.wrap(homeButton.getBackground()), Color.parseColor("#000000"));
				DrawableCompat.setTint(DrawableCompat.wrap(searchButton.getBackground()), Color.parseColor("#000000"));
				DrawableCompat.setTint(DrawableCompat.wrap(notificationButton.getBackground()), Color.parseColor("#134D92"));
				break;

			case R.id.info:
				Intent infoIntent = new Intent(
						getApplicationContext(),
						InfoActivity.class);
				infoIntent.putExtra("FirstName", firstName);
				infoIntent.putExtra("Employee_ID", employeeId);
				infoIntent.putExtra("DoctorID", doctorId);
				infoIntent.putExtra("UserID", userId);
				infoIntent.putExtra("AppUserID", appUserId);
				infoIntent.putExtra("Mobile", mobile);
				startActivity(infoIntent);
				finish();
				return;

			case R.id.home:
				Intent newIntent = new Intent(
						getApplicationContext(),
						FirstActivity_MIMS.class);
				newIntent.putExtra("FirstName", firstName);
				newIntent.putExtra("Employee_ID", employeeId);
				newIntent.putExtra("DoctorID", doctorId);
				newIntent.putExtra("UserID", userId);
				newIntent.putExtra("AppUserID", appUserId);
				newIntent.putExtra("Mobile", mobile);
				startActivity(newIntent);
				overridePendingTransition(R.anim.slid_from_left,
						R.anim.slid_to_right);
				finish();
				return;

			// Taps on the image view are ignored and also skip the info-icon tint below.
			case R.id.imageview:

				return;
			default:
				// Any view id not listed above is treated as a programming error and crashes the
				// tap.
				throw new RuntimeException("Unknow button ID");
		}
		DrawableCompat.setTint(DrawableCompat.wrap(infoButton.getBackground()), Color.parseColor("#000000"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView; if this call is moved after it,
		// the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		setContentView(R.layout.activity_miscount_listing);
		prefs = new ActivityHelper(
				MisDischargecountActivity.this);

		
		// A key missing from the extras leaves its field null, and that null is then forwarded by
		// the footer and back handlers.
		Bundle bundle = getIntent().getExtras();

		employeeId =  bundle.getString("Employee_ID");
		firstName = bundle.getString("FirstName");
		doctorId = bundle.getString("DoctorID");
		userId = bundle.getString("UserID");
		appUserId = bundle.getString("AppUserID");
		mobile = bundle.getString("Mobile");
		final LinearLayout ll2 = (LinearLayout)findViewById (R.id.linearLayout2);
		// Each config overwrites hospitalUrl and facilityId in turn, so with several configs the
		// last one's values remain; the hospital name is read but not kept.
		ArrayList<ApiConfig> configArrayList = ConfigLoader.loadAll(this);
		if (configArrayList.size() != 0) {
			for (int i=0;i<configArrayList.size();i++){
				configArrayList.get(i).getHospitalName();
				hospitalUrl = configArrayList.get(i).getBaseUrl();
				facilityId= configArrayList.get(i).getHospitalId();
			}

		}

		// FOOTER.
		footerPanel = findViewById(R.id.fp2);
		homeButton = footerPanel.findViewById(R.id.home);
		searchButton = footerPanel.findViewById(R.id.search);
		notificationButton = footerPanel .findViewById(R.id.notification);
		infoButton = footerPanel.findViewById(R.id.info);

		View headerView = findViewById(R.id.hp2);
		questionText= headerView.findViewById(R.id.questiontext);
		questionText.setVisibility(View.GONE);

		headerImage = (ImageView) headerView.findViewById(R.id.header);
		TextView path=(TextView)headerView.findViewById(R.id.htext);
		path.setText("Home >> " + "Discharge Status");
		// The header image is chosen by the facility id string; an id that matches no branch keeps
		// the layout's default image.
		if (facilityId.equals("3")) {
			headerImage.setImageResource(R.mipmap.header_kochi);
		}
		else if (facilityId.equals("4")) {
			headerImage.setImageResource(R.mipmap.header_kottakkal);
		}
		else if (facilityId.equals("8")) {
			headerImage.setImageResource(R.mipmap.header_kannur);
		} else if (facilityId.equals("5")) {
			headerImage.setImageResource(R.mipmap.header_calicut);
		}
		else if (facilityId.equals("24")) {
			headerImage.setImageResource(R.mipmap.header_rv);
		}
		else if (facilityId.equals("11")) {
			headerImage.setImageResource(R.mipmap.header_prime);
		}
		else if (facilityId.equals("12")) {
			headerImage.setImageResource(R.mipmap.header_mother);
		}
		else if (facilityId.equals("2")) {
			headerImage.setImageResource(R.mipmap.header_adar);
		}
		else if (facilityId.equals("9")){
			headerImage.setImageResource(R.mipmap.header_white);
		}
		else if (facilityId.equals("3")) {
			headerImage.setImageResource(R.mipmap.header_uat);
		}
		else if (facilityId.equals("7")) {
			headerImage.setImageResource(R.mipmap.header_cmi);
		}

		// Sets the defaults "All" payment and "All" beds, so the first request below sends Ctype=0
		// and BedType=-1; these must be set before the URL is built.
		allCheckBox=(RadioButton)findViewById(R.id.allCheckBox);
		allCheckBox.setOnClickListener(this);
		allCheckBox.setChecked(true);
		countType="0";

		insuranceCheckBox=(RadioButton)findViewById(R.id.insuranceCheckBox);
		insuranceCheckBox.setOnClickListener(this);

		cashCheckBox=(RadioButton)findViewById(R.id.cashCheckBox);
		cashCheckBox.setOnClickListener(this);

		tpaCheckBox=(RadioButton)findViewById(R.id.tpaCheckBox);
		tpaCheckBox.setOnClickListener(this);

		allBedCheckBox=(RadioButton)findViewById(R.id.allbedCheckBox);
		allBedCheckBox.setOnClickListener(this);
		allBedCheckBox.setChecked(true);
		bedType="-1";
		
		censusCheckBox=(RadioButton)findViewById(R.id.censusCheckBox);
		censusCheckBox.setOnClickListener(this);

		nonCensusCheckBox=(RadioButton)findViewById(R.id.noncesusCheckBox);
		nonCensusCheckBox.setOnClickListener(this);

		items.clear();
		try {
			Log.d("hospitalurl",hospitalUrl);
			// Example: facilityId "3" with the defaults gives hospitalUrl +
			// "DischargeStatusWiseCount?FacId=3&Ctype=0&BedType=-1". Each value is URL-encoded as
			// UTF-8, but hospitalUrl is joined as is, so it must already end where the endpoint
			// name can follow.
			new DischargeStatusTask(this)
				.execute(new String[]{hospitalUrl + "DischargeStatusWiseCount?FacId=" + URLEncoder.encode(facilityId, "UTF-8") + "&Ctype=" + URLEncoder.encode(countType, "UTF-8") + "&BedType=" + URLEncoder.encode(bedType, "UTF-8")});

		} catch (UnsupportedEncodingException e) {

			// Every Java runtime must support UTF-8, so this branch only logs; if it were reached,
			// no request would start.
			e.printStackTrace();
		}

		// Attached last, after the first request has started; the question text was set to GONE
		// earlier in onCreate.
		questionText.setOnClickListener(new DischargeRefreshListener(this));
	}
	
	/**
	 * Builds a dialog from featuresipdialog_fragment with no title and setCancelable(false), so
	 * back presses and outside taps don't close it; the OK button gets a CancelDialogListener. The
	 * dialog and button are stored in the static fields.
	 */
	static void showDialog(final MisDischargecountActivity activity) {
		
		activity.dialog = new Dialog(activity);
		Window window = activity.dialog.getWindow();
		activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ViewUtils.setWindowBackground(0, window);
		activity.dialog.setContentView(R.layout.featuresipdialog_fragment);
		activity.dialog.setCancelable(false);
		MisDischargecountActivity.okButton = (Button) activity.dialog
				.findViewById(R.id.ok);
		TextView contentText = (TextView) activity.dialog.findViewById(R.id.txtcontentd);
		okButton.setOnClickListener(new CancelDialogListener(activity));
		activity.dialog.show();
	}
	
	/**
	 * Reads the stream line by line into one buffer. readLine drops line terminators, so "a\nb"
	 * comes back as "ab". An IOException is printed and whatever was read so far still goes to
	 * ViewUtils.bufferToString. Closing the reader in finally also closes the stream. throw null
	 * raises a NullPointerException when activity is null.
	 */
	static String readResponseStream(MisDischargecountActivity activity, InputStream inputStream) {
		 
		BufferedReader streamReader=null;
		if (activity == null) {
			throw null;
		}
		StringBuffer streamBuffer = new StringBuffer();

		try {
			streamReader = new BufferedReader(new InputStreamReader(inputStream));
			String inputStr;
			while ((inputStr = streamReader.readLine()) != null)// read each
			// line
				streamBuffer.append(inputStr);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
			if(streamReader!=null) {
				streamReader.close();
			}

			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return ViewUtils.bufferToString(streamBuffer, "Response");
	}
	
	
	/**
	 * Follows the same steps as readResponseStream: line breaks are lost in the same way, and a
	 * partial result is returned after an IOException.
	 */
	static String readResponseText(MisDischargecountActivity activity, InputStream inputStream) {
		
		BufferedReader streamReader=null;
		if (activity == null) {
			throw null;
		}
		StringBuffer streamBuffer = new StringBuffer();

		try {
			streamReader = new BufferedReader(new InputStreamReader(inputStream));
			String inputStr;
			while ((inputStr = streamReader.readLine()) != null)// read each
			// line
				streamBuffer.append(inputStr);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if(streamReader!=null) {
					streamReader.close();
				}

			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return ViewUtils.bufferToString(streamBuffer, "Response");
		
	}
	
	/**
	 * Back opens FirstActivity_MIMS with the same extras and slide animation as the footer home
	 * button, and finishes this screen so it leaves the back stack.
	 */
	@Override
	public void onBackPressed() {
		
		Intent newIntent = new Intent(getApplicationContext(), FirstActivity_MIMS.class);
		newIntent.putExtra("FirstName", firstName);
		newIntent.putExtra("Employee_ID", employeeId);
		newIntent.putExtra("DoctorID", doctorId);
		newIntent.putExtra("UserID", userId);
		newIntent.putExtra("AppUserID", appUserId);
		newIntent.putExtra("Mobile", mobile);
		startActivity(newIntent);
		overridePendingTransition(R.anim.slid_from_left,
				R.anim.slid_to_right);
		finish();
	}
	
	
	
	/**
	 * Each tap unchecks the other buttons of its own group by hand, so one stays checked per
	 * group. It then updates only that group's code and starts a new DischargeStatusTask with both
	 * codes. For example, choosing cash while census is checked requests Ctype=1&BedType=0.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.insuranceCheckBox:
			if (insuranceCheckBox.isChecked()){

				try {
					allCheckBox.setChecked(false);
					insuranceCheckBox.setChecked(true);
					cashCheckBox.setChecked(false);
					tpaCheckBox.setChecked(false);
					countType="3";

					// The shared list is emptied in place and the adapter notified, so the old
					// counts vanish while the new request runs.
					items.clear();
					listAdapter.notifyDataSetChanged();
					new DischargeStatusTask(this)
					.execute(new String[]{hospitalUrl + "DischargeStatusWiseCount?FacId=" + URLEncoder.encode(facilityId, "UTF-8") + "&Ctype=" + URLEncoder.encode(countType, "UTF-8") + "&BedType=" + URLEncoder.encode(bedType, "UTF-8")});
				}
				catch (Exception e) {
					// Any exception is caught here, not just encoding errors; it is printed and
					// the tap ends with no new request.
					e.printStackTrace();
				}
			}
			
			break;

		case R.id.allCheckBox:
			if (allCheckBox.isChecked()) {

				// The emptied list is handed back through setItems rather than
				// notifyDataSetChanged.
				items.clear();
				listAdapter.setItems((ArrayList<DischargeStatus>) items);

				try {
					allCheckBox.setChecked(true);
					insuranceCheckBox.setChecked(false);
					cashCheckBox.setChecked(false);
					tpaCheckBox.setChecked(false);
					countType="0";

					new DischargeStatusTask(this)
							.execute(new String[]{hospitalUrl + "DischargeStatusWiseCount?FacId=" + URLEncoder.encode(facilityId, "UTF-8") + "&Ctype=" + URLEncoder.encode(countType, "UTF-8") + "&BedType=" + URLEncoder.encode(bedType, "UTF-8")});
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;

		case R.id.cashCheckBox:

			if (cashCheckBox.isChecked()) {

				try {
					allCheckBox.setChecked(false);
					insuranceCheckBox.setChecked(false);
					cashCheckBox.setChecked(true);
					tpaCheckBox.setChecked(false);
					countType="1";

					new DischargeStatusTask(this)
							.execute(new String[]{hospitalUrl + "DischargeStatusWiseCount?FacId=" + URLEncoder.encode(facilityId, "UTF-8") + "&Ctype=" + URLEncoder.encode(countType, "UTF-8") + "&BedType=" + URLEncoder.encode(bedType, "UTF-8")});
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;

		case R.id.tpaCheckBox:

			if (tpaCheckBox.isChecked()) {

				try {
					allCheckBox.setChecked(false);
					insuranceCheckBox.setChecked(false);
					cashCheckBox.setChecked(false);
					tpaCheckBox.setChecked(true);
					countType="2";

					new DischargeStatusTask(this)
							.execute(new String[]{hospitalUrl + "DischargeStatusWiseCount?FacId=" + URLEncoder.encode(facilityId, "UTF-8") + "&Ctype=" + URLEncoder.encode(countType, "UTF-8") + "&BedType=" + URLEncoder.encode(bedType, "UTF-8")});
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;

		// The three bed-type cases change only bedType and keep whatever countType the payment
		// group last set.
		case R.id.allbedCheckBox:

			if (allBedCheckBox.isChecked()) {

				try {
					nonCensusCheckBox.setChecked(false);
					censusCheckBox.setChecked(false);
					allBedCheckBox.setChecked(true);
					bedType="-1";

					new DischargeStatusTask(this)
							.execute(new String[]{hospitalUrl + "DischargeStatusWiseCount?FacId=" + URLEncoder.encode(facilityId, "UTF-8") + "&Ctype=" + URLEncoder.encode(countType, "UTF-8") + "&BedType=" + URLEncoder.encode(bedType, "UTF-8")});
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
			
		case R.id.censusCheckBox:

			if (censusCheckBox.isChecked()) {
				
				try {
					allBedCheckBox.setChecked(false);
					nonCensusCheckBox.setChecked(false);
					censusCheckBox.setChecked(true);
					bedType="0";
					
					new DischargeStatusTask(this)
							.execute(new String[]{hospitalUrl + "DischargeStatusWiseCount?FacId=" + URLEncoder.encode(facilityId, "UTF-8") + "&Ctype=" + URLEncoder.encode(countType, "UTF-8") + "&BedType=" + URLEncoder.encode(bedType, "UTF-8")});
				}	 
				catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
			
		case R.id.noncesusCheckBox:

			if (nonCensusCheckBox.isChecked()) {
				
				try {
					allBedCheckBox.setChecked(false);
					censusCheckBox.setChecked(false);
					nonCensusCheckBox.setChecked(true);
					bedType="1";
					
					new DischargeStatusTask(this)
							.execute(new String[]{hospitalUrl + "DischargeStatusWiseCount?FacId=" + URLEncoder.encode(facilityId, "UTF-8") + "&Ctype=" + URLEncoder.encode(countType, "UTF-8") + "&BedType=" + URLEncoder.encode(bedType, "UTF-8")});
				}	 
				catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		}
	}

}
