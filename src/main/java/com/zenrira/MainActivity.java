/*
 * Runs the registration screen. onCreate stores the portal base URL in urlHelper, starts
 * HospitalsLoadTask, finds the input views and wires the register, hospital and privacy listeners.
 * submitRegistration reads the four inputs and checks each one. When all checks pass, it shows
 * loadingDialog and starts LoginTask2 with the employee number and selectedHospitalCode. The
 * static helpers take the activity as a parameter so that listener and task classes can call them.
 * The update, message and exit dialogs share the static okButton and cancelButton and the
 * messageView field, and whichever dialog was built last owns them.
 */
package com.zenrira;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.progress.SpinnerBuilder;
import app.progress.SpinnerDialog;

import com.zenrira.helper.ActivityHelper;

import common.util.text.builder.ViewUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class MainActivity extends Activity {

    String functionId;
    private EditText employeeIdInput;
    private EditText mobileInput;
    private EditText pinInput;
    private EditText confirmPinInput;
    Button registerButton;
    /**
     * These are static, so each one holds the last dialog built by any MainActivity instance.
     */
    public static Dialog otpDialog;
    public static Dialog updateDialog;
    public static Dialog exitDialog;

    String[] hospitalCodes;
    String blockFlag = "";
    Integer androidVersionNo;
    /**
     * This stays "" until a hospital is chosen and is sent as is in the login URL's hospital
     * parameter.
     */
    String selectedHospitalCode = "";
    String caption;
    String appId;
    String employeeTypeId;
    String employeeId;
    String mobile;
    String pin;
    String confirmPin;
    String recordMobile;
    String regId;
    public SpinnerDialog loadingDialog;
    String[] hospitalIds;
    String[] spareValues;
    String employeeTypeName;
    String pendingRequest = "";
    TextView hospitalView;
    TextView privacyView;
    String homeUrl = "";
    String appModuleName;
    String appUserRights;
    String doctorId;
    String departmentName;
    String userId;
    String[] hospitalNames;
    String appName = "DOCTORMATE";
    String versionAppId;
    TextView messageView;
    /**
     * Each dialog builder below reassigns both buttons, so they point at the most recently built
     * dialog.
     */
    static Button cancelButton;
    static Button okButton;
    String specialtyId;
    String blockMessage = "";
    String baseUrl = "";
    String credentialAppName;
    String recordEmployeeNo;
    String token;
    String selectedHospitalId = "";
    String latitude = "";
    String longitude = "";
    String moduleId;
    String functionName;
    ActivityHelper urlHelper;
    String employeeName;
    Integer generatedCode;
    String appUserId;
    String specialtyName;
    String departmentId;
    public String deviceCode;

    /**
     * hospitalNames must be non-null here. Its names are copied in order, so a tapped index in the
     * adapter matches the same index in the list given to HospitalSelectListener.
     */
    static void showHospitalDialog(MainActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Choose hospital");
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 0; i < activity.hospitalNames.length; i++) {
            arrayList.add(activity.hospitalNames[i]);
        }
        ArrayAdapter arrayAdapter = new ArrayAdapter(activity, android.R.layout.simple_dropdown_item_1line, arrayList);
        builder.setAdapter(arrayAdapter, new HospitalSelectListener(activity, arrayList));
        builder.create().show();
    }

    /**
     * Lines are joined with no separator, so "a\nb" becomes "ab". An IOException partway through
     * returns whatever was read so far. The finally block closes the reader, which also closes the
     * stream.
     */
    static String readStream(MainActivity activity_MainActivity, InputStream is) {
        StringBuffer sb = new StringBuffer();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(is));
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    static void checkVersion(MainActivity mainactivity) {
        try {
            // Only appName is URL-encoded; baseUrl is prefixed as is, and AppVersionCheckTask
            // receives the full URL.
            new AppVersionCheckTask(mainactivity).execute(new String[]{mainactivity.baseUrl + "GETVERSION?appname=" + URLEncoder.encode(mainactivity.appName, "UTF-8")});
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    static void showUpdateDialog(MainActivity activity) {
        updateDialog = new Dialog(activity);
        updateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewUtils.setWindowBackground(0, updateDialog.getWindow());
        updateDialog.setContentView(R.layout.exitapp_fragment);
        // Because the dialog is not cancelable, back and outside taps are ignored, and OK
        // (ForceUpdateListener) is the only way out.
        updateDialog.setCancelable(false);
        activity.messageView = (TextView) updateDialog.findViewById(R.id.txtcontentd);
        activity.messageView.setText("Please update the new version of DoctorMate App and continue. Please contact (Ext: 5550100100) if any difficulty to update.");
        okButton = (Button) updateDialog.findViewById(R.id.ok);
        okButton.setText("OK");
        cancelButton = (Button) updateDialog.findViewById(R.id.cancel);
        // The exit layout has two buttons. Hiding cancel leaves OK as the only choice.
        cancelButton.setVisibility(View.GONE);
        okButton.setOnClickListener(new ForceUpdateListener(activity));
        updateDialog.show();
    }

    static void showMessageDialog(final MainActivity activity, String message, final String action) {
        exitDialog = new Dialog(activity);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewUtils.setWindowBackground(0, exitDialog.getWindow());
        exitDialog.setContentView(R.layout.exitapp_fragment);
        exitDialog.setCancelable(false);
        activity.messageView = (TextView) exitDialog.findViewById(R.id.txtcontentd);
        activity.messageView.setText(message);
        okButton = (Button) exitDialog.findViewById(R.id.ok);
        okButton.setText("OK");
        cancelButton = (Button) exitDialog.findViewById(R.id.cancel);
        cancelButton.setVisibility(View.GONE);
        // The caller's action string goes to OtpClickListener, so the same dialog can lead to
        // different steps.
        okButton.setOnClickListener(new OtpClickListener(activity, action));
        exitDialog.show();
    }

    public void submitRegistration() {
        boolean valid;
        Log.d("Before", "initialize");
        employeeId = ViewUtils.textOf(employeeIdInput);
        mobile = ViewUtils.textOf(mobileInput);
        pin = ViewUtils.textOf(pinInput);
        confirmPin = ViewUtils.textOf(confirmPinInput);
        Log.d("getspurl", urlHelper.getBaseUrl());
        valid = true;
        // Only the length is checked, and it must be exactly 6: "12345" fails, and so would
        // "abcdef" pass. Every check below runs even after one fails, so all bad fields show
        // errors at once.
        if (employeeId.isEmpty() || employeeId.length() != 6) {
            employeeIdInput.setError("Please enter valid employee no.");
            valid = false;
        }
        // The mobile number must be exactly 10 characters; "98765 43210", with a space, is 11 and
        // fails.
        if (mobile.isEmpty() || mobile.length() != 10) {
            mobileInput.setError("Please enter valid mobile no.");
            valid = false;
        }
        if (pin.isEmpty()) {
            pinInput.setError("Please enter valid pin.");
            valid = false;
        }
        // The !pin.isEmpty() guard keeps charAt(0) from running on an empty pin. If both errors
        // apply, this later setError replaces the earlier one.
        if (!pin.isEmpty() && pin.charAt(0) == '0') {
            pinInput.setError("Pin number should not be start with the digit 0");
            valid = false;
        }
        // An empty pin with an empty confirmation passes this check, but it has already failed the
        // empty check above.
        if (!confirmPin.equals(pin)) {
            confirmPinInput.setError("Pin number doesn't match");
            valid = false;
        }
        Log.d("Valid", String.valueOf(valid));
        if (valid) {
            try {
                SpinnerBuilder builder = new SpinnerBuilder(this);
                builder.setDirection(100);
                builder.setTrackColor(getResources().getColor(R.color.background_color));
                builder.setStartColor(Color.parseColor("#134D92"));
                builder.setTrackAlpha(0.0f);
                builder.setStrokeWidth(15);
                builder.setEndColor(getResources().getColor(R.color.background_color));
                loadingDialog = builder.build();
                loadingDialog.show();
                // Only the employee number and hospital code are sent. The mobile number and pin
                // stay in the fields for later steps.
                new LoginTask2(this, null).execute(new String[]{urlHelper.getBaseUrl() + "login?emp_no=" + URLEncoder.encode(employeeId, "UTF-8") + "&hospital=" + URLEncoder.encode(selectedHospitalCode, "UTF-8")});
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    public void onBackPressed() {

        // super.onBackPressed() is not called, so back only shows this dialog. No message text is
        // set, so the layout's own text is shown.
        exitDialog = new Dialog(this);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewUtils.setWindowBackground(0, exitDialog.getWindow());
        exitDialog.setContentView(R.layout.exitapp_fragment);
        exitDialog.setCancelable(false);
        cancelButton = (Button) exitDialog.findViewById(R.id.cancel);
        okButton = (Button) exitDialog.findViewById(R.id.ok);

        cancelButton.setOnClickListener(new MainDialogDismissListener(this));
        okButton.setOnClickListener(new ExitClickListener(this));
        exitDialog.show();
    }

    protected void onCreate(Bundle savedInstanceState) {
        String[] resultHolder;
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; Android throws if content is
        // added first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(1024, 1024);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        urlHelper = new ActivityHelper(this);
        setContentView(R.layout.activity_main);

        // The URL is stored before HospitalsLoadTask starts, so the task can read it.
        urlHelper.putString("url", "https://portal.example/");
        resultHolder = new String[]{""};
        // resultHolder is a one-element array that this method and the task share as a box for a
        // single string.
        new HospitalsLoadTask(this, resultHolder).execute(new String[0]);
        employeeIdInput = (EditText) findViewById(R.id.input_Employeeid);
        mobileInput = (EditText) findViewById(R.id.input_mob);
        pinInput = (EditText) findViewById(R.id.input_pin);
        confirmPinInput = (EditText) findViewById(R.id.input_confirmpin);
        hospitalView = (TextView) findViewById(R.id.input_hospitalid);
        privacyView = (TextView) findViewById(R.id.ttprivacy);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
        format.format(Long.valueOf(System.currentTimeMillis()));
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService("connectivity");
        registerButton = (Button) findViewById(R.id.buttonRegister);
        registerButton.setOnClickListener(new MainClickListener(this));
        hospitalView.setOnClickListener(new MainActivityClickListener(this));
        privacyView.setOnClickListener(new PrivacyPolicyClickListener(this));
    }

    public int generateCode() {
        SecureRandom rand = new SecureRandom();
        String result = "";
        int i = 0;
        // i counts accepted digits. A zero drawn as the first digit is not accepted: draws
        // 0,4,2,... give "42...". The result therefore always has exactly 7 digits.
        while (i < 7) {
            // nextInt(9) returns 0 to 8, so the digit 9 never appears.
            int n = rand.nextInt(9);
            if (n != 0 || i != 0) {
                result = result + n;
                i++;
            } else {
                // a leading 0 is drawn again
                i = 0;
            }
        }
        // Seven digits range from 1000000 to 8888888, which fits in an int, so parseInt cannot
        // overflow.
        return Integer.parseInt(result);
    }
}
