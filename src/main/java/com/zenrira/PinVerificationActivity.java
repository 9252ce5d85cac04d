/*
 * Shows a four-box PIN entry screen. onCreate binds the views, reads the stored employee number
 * and the server configuration, records the entry time, and wires text watchers that move focus
 * between the boxes, plus click listeners for the privacy, forgot-PIN and login views. The static
 * helpers build single-button dialogs from the exitapp_fragment layout. They share the static
 * okButton and cancelButton fields, so each call points those fields at the newest dialog, and
 * they write that dialog's text view into this activity's messageText field.
 */
package com.zenrira;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.progress.SpinnerDialog;

import com.zenrira.helper.ActivityHelper;
import com.zenrira.model.ApiConfig;

import data.config.ConfigLoader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class PinVerificationActivity extends Activity {
	/**
	 * Both are filled from the configuration rows in onCreate and stay null when there are none.
	 */
	public String deviceId,baseUrl;
	String departmentName;
	EditText pin1Field,pin2Field,pin3Field,pin4Field;
	Button loginButton;
	/**
	 * Each pinEmptyN holds "" while its box has a digit and null once the box is cleared; before
	 * any typing all four are "".
	 */
	String appName="DOCTORMATE",pinTimestamp,pinEmpty1="",pinEmpty2="",pinEmpty3="",pinEmpty4="",appUserId;
	TextView privacyLink,messageText,forgotPinLink;
	String employeeTypeId,employeeName,hospitalCode,employeeMobile,employeeTypeName,pinNo,credentialAppName,employeeNo,appModuleId,appModuleName,appUserRights;
	String pinEmployeeNo,appId,enteredPin,userId,hospitalId,versionAppId,specialtyId,employeeId,specialtyName,departmentId;
	ActivityHelper sessionHelper;
	Integer androidVersionNo;
	int pinFieldLength=1,responseCode=0;
	/**
	 * Joins every line of the stream with no separator, so line breaks are dropped; for example
	 * "a\nb" becomes "ab". An IOException while reading is printed and the text read so far is
	 * returned. The activity argument is not used.
	 */
	static String readStream(PinVerificationActivity pinVerificationActivity, InputStream in) {
		BufferedReader reader = null;
		StringBuffer sb = new StringBuffer();
		try {
			reader = new BufferedReader(new InputStreamReader(in));
			String line = "";
			while ((line = reader.readLine()) != null) {
				sb.append(line);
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

		return sb.toString();
	}

	/**
	 * Builds a dialog that back presses and outside touches cannot dismiss, and its OK listener
	 * receives this activity. Assigning the static updateDialog, okButton and cancelButton
	 * replaces whatever an earlier call left in them.
	 */
	static void showUpdateDialog(final PinVerificationActivity sessionActivity) {
		updateDialog = new Dialog(sessionActivity);
		updateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		updateDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		updateDialog.setContentView(R.layout.exitapp_fragment);
		updateDialog.setCancelable(false);
		sessionActivity.messageText = (TextView) updateDialog
				.findViewById(R.id.txtcontentd);
		String mess = "Please update the new version of DoctorMate App and continue. Please contact (Ext: 5550101234) if any difficulty to update.";
		sessionActivity.messageText.setText(mess);
		okButton = (Button) updateDialog.findViewById(R.id.ok);
		okButton.setText("OK");
		cancelButton = (Button) updateDialog.findViewById(R.id.cancel);

		// With cancel hidden, OK is the only way out of the dialog.
		cancelButton.setVisibility(View.GONE);
		okButton.setOnClickListener(new UpdateDialogOkListener(sessionActivity));
		updateDialog.show();
	}

	public static Dialog updateDialog, messageDialog;
	static Button okButton, cancelButton;
	public SpinnerDialog progressDialog;
	/**
	 * action is handed to the OK listener. Back and outside touches cannot dismiss this dialog.
	 */
	static void showMessageDialog(PinVerificationActivity sessionActivity,
			String message, String action) {

		// Uses the same layout as the update dialog but shows the caller's text. Each call
		// replaces the static messageDialog and button references.
		messageDialog = new Dialog(sessionActivity);
		messageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		messageDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		messageDialog.setContentView(R.layout.exitapp_fragment);
		messageDialog.setCancelable(false);
		sessionActivity.messageText = (TextView) messageDialog
				.findViewById(R.id.txtcontentd);
		sessionActivity.messageText.setText(message);

		okButton = (Button) messageDialog.findViewById(R.id.ok);
		okButton.setText("OK");
		cancelButton = (Button) messageDialog.findViewById(R.id.cancel);

		cancelButton.setVisibility(View.GONE);

		okButton.setOnClickListener(new PinDialogClickListener(sessionActivity,
				action));
		messageDialog.show();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Passing 1024 as both the value and the mask turns on that one window flag and leaves
		// every other flag as it was.
		getWindow().setFlags(1024, 1024);

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		setContentView(R.layout.activity_pinverification);
		sessionHelper = new ActivityHelper(this);
		pin1Field = (EditText)findViewById(R.id.p1);
		pin2Field = (EditText)findViewById(R.id.p2);
		pin3Field = (EditText)findViewById(R.id.p3);
		pin4Field = (EditText)findViewById(R.id.p4);
		privacyLink = (TextView)findViewById(R.id.ttprivacy);
		forgotPinLink = (TextView)findViewById(R.id.btnForgot);
		loginButton = (Button)findViewById(R.id.buttonlogin);
		// The stored employee number, sent on login and the employee check.
		pinEmployeeNo=sessionHelper.getEmployeeNo();
		// With several rows, each pass overwrites the three fields, so the last row wins; with no
		// rows the fields stay null.
		ArrayList<ApiConfig> rowList = ConfigLoader.loadAll(this);
		if(rowList.size()!=0) {
			for (int i = 0; i < rowList.size(); i++) {
				deviceId=rowList.get(i).getDeviceId();
				baseUrl=rowList.get(i).getBaseUrl();
				hospitalCode=rowList.get(i).getHospitalName();
			}
		}

		// Captured once, when the screen is created, as local time in "yyyy-MM-dd HH:mm:ss" form,
		// not when the PIN is submitted.
		long timestamp = System.currentTimeMillis();
		@SuppressLint("SimpleDateFormat") SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		pinTimestamp=timeStampFormat.format(timestamp);
		privacyLink.setOnClickListener(new OpenPrivacyPolicyListener(this));
		// The watchers form a chain. Filling box 1, 2 or 3 moves focus to the next box, while
		// clearing box 2, 3 or 4 sends focus back to box 1 rather than to the previous box. Each
		// watcher checks the field's whole text, which already includes the change.
		pin1Field.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(pin1Field.getText().toString().length()>=1){
					pin2Field.setFocusable(true);
					pin2Field.setFocusableInTouchMode(true);
					pin2Field.requestFocus();
					pinEmpty1="";
				}
				else if(pin1Field.getText().toString().length()==0){
					pin1Field.setFocusable(true);
					pin1Field.setFocusableInTouchMode(true);
					pin1Field.requestFocus();
					// Null, rather than "", is the marker that this box is empty.
					pinEmpty1=null;
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		pin2Field.addTextChangedListener(new TextWatcher() {


			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(pin2Field.getText().toString().length()>=1){
					pin3Field.setFocusable(true);
					pin3Field.setFocusableInTouchMode(true);
					pin3Field.requestFocus();
					pinEmpty2="";
				}
				else if(pin2Field.getText().toString().length()==0){
					pin1Field.setFocusable(true);
					pin1Field.setFocusableInTouchMode(true);
					pin1Field.requestFocus();
					pinEmpty2=null;
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		pin3Field.addTextChangedListener(new TextWatcher() {


			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(pin3Field.getText().toString().length()>=1){
					pin4Field.setFocusable(true);
					pin4Field.setFocusableInTouchMode(true);
					pin4Field.requestFocus();
					pinEmpty3="";
				}

				else if(pin3Field.getText().toString().length()==0){
					pin1Field.setFocusable(true);
					pin1Field.setFocusableInTouchMode(true);
					pin1Field.requestFocus();
					pinEmpty3=null;
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		pin4Field.addTextChangedListener(new TextWatcher() {


			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The last box has no next field, so filling it only resets its empty marker and
				// focus stays here.
				if(pin4Field.getText().toString().length()>=1){
					pinEmpty4="";

				}

				else  if(pin4Field.getText().toString().length()==0){
					// Clearing the last box jumps all the way back to box 1.
					pin1Field.setFocusable(true);
					pin1Field.setFocusableInTouchMode(true);
					pin1Field.requestFocus();
					pinEmpty4=null;
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		forgotPinLink.setOnClickListener(new PinResetHelpListener(this));
		loginButton.setOnClickListener(new PinLoginClickListener(this));
	}

	@Override
	public void onBackPressed() {
		// finish alone would only close this screen; killing the process's own pid ends the whole
		// app, including any other activities or work running in the same process.
		finish();
		android.os.Process.killProcess(android.os.Process.myPid());

	}
}
