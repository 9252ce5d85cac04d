/*
 * Shows one encounter's operation notes for a doctor. onCreate reads the patient and user extras,
 * fills the patient banner, and takes the API base URL and hospital code from the last loaded
 * config entry. It then builds an OperationNotes request for the encounter id and passes it to
 * OperationNotesFetchTask2 along with this activity. showMessageDialog and readStream are static
 * helpers that take the activity explicitly. The footer handler and the back key both leave this
 * screen by starting another activity and calling finish(), and every identity extra is forwarded
 * so the next screen can rebuild its state.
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
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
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

import org.json.JSONArray;
import org.json.JSONObject;

public class Doctors_NameSearch_OP_OperationNotesActivity extends Activity {


    /**
     * Static, so it is shared by every instance. Each showMessageDialog call replaces it with a
     * new dialog.
     */
    public static Dialog dialog;
    /**
     * Set from the dialog layout by showMessageDialog. They are static, so they always refer to
     * the most recently built dialog.
     */
    static Button okButton, cancelButton;
JSONObject detailsJson = null;
    JSONArray listJson = null;
    List items = new ArrayList();
    ActivityHelper helper;
    String patientName, age, gender, uhid, bedNo, drId;
    TextView patientNameView, uhidView, ageSexView, bedOrMobileLabelView, bedNoOrMobileView, drNameView;
    String genderText, mobileNoLabel, regIdLabel;
    String employeeId,userId, firstName, doctorId;
    String encNo, encId, patientNameExtra;
    ImageView headerImage;
    public String baseUrl, hospitalCode;
    View footerView;
    public static TextView createdByView;
    TextView dialogContentView;
    public ImageButton homeButton, searchButton, notificationButton, infoButton;
    public String pendingRequest = "";
    String appUserId, mobile;
    String regId;

    /**
     * Switches on the clicked view's id. Home and info start a new screen, passing the six
     * user-identity extras, and finish this one. Search and notification only recolour the footer:
     * the chosen button is tinted #134D92 and the other three black. Any id not listed throws
     * RuntimeException, so a new footer control that calls this method needs its own case.
     */
    public void footerClick(View v) {
        switch (v.getId()) {
            case R.id.home:
                // No patient or encounter extras are passed, so the home screen gets only who is
                // logged in.
                Intent firstActivity = new Intent(getApplicationContext(), FirstActivity_Doctors.class);
                firstActivity.putExtra("FirstName", firstName);
                firstActivity.putExtra("Employee_ID", employeeId);
                firstActivity.putExtra("DoctorID", doctorId);
                firstActivity.putExtra("UserID", userId);
                firstActivity.putExtra("AppUserID",appUserId);
                firstActivity.putExtra("Mobile",mobile);
                startActivity(firstActivity);
                finish();
                break;
            case R.id.search:
                // Search selected: home, notification and info are tinted black and search is
                // tinted blue. Nothing is started and the activity stays open.
                int homeNewColor_black_search = Color.parseColor("#000000");
                Drawable h1_search = homeButton.getBackground();
                h1_search = DrawableCompat.wrap(h1_search);
                DrawableCompat.setTint(h1_search, homeNewColor_black_search);

                int searchNewColor_blue = Color.parseColor("#134D92");
                Drawable s_search = searchButton.getBackground();
                s_search = DrawableCompat.wrap(s_search);
                DrawableCompat.setTint(s_search, searchNewColor_blue);

                int notiNewColor_black_search = Color.parseColor("#000000");
                Drawable n1_search = notificationButton.getBackground();
                n1_search = DrawableCompat.wrap(n1_search);
                DrawableCompat.setTint(n1_search, notiNewColor_black_search);

                int infoNewColor_black_search = Color.parseColor("#000000");
                Drawable info_search = infoButton.getBackground();
                info_search = DrawableCompat.wrap(info_search);
                DrawableCompat.setTint(info_search, infoNewColor_black_search);

                break;
            case R.id.notification:
                // Notification selected: the same recolouring as search, with the blue tint moved
                // to the notification button.
                int homeNewColor_black_notification = Color.parseColor("#000000");
                Drawable h1_notification = homeButton.getBackground();
                h1_notification = DrawableCompat.wrap(h1_notification);
                DrawableCompat.setTint(h1_notification, homeNewColor_black_notification);

                int searchNewColor_black_notification = Color.parseColor("#000000");
                Drawable s_notification = searchButton.getBackground();
                s_notification = DrawableCompat.wrap(s_notification);
                DrawableCompat.setTint(s_notification, searchNewColor_black_notification);

                int notiNewColor_blue = Color.parseColor("#134D92");
                Drawable n1_notification = notificationButton.getBackground();
                n1_notification = DrawableCompat.wrap(n1_notification);
                DrawableCompat.setTint(n1_notification, notiNewColor_blue);

                int infoNewColor_black_notification = Color.parseColor("#000000");
                Drawable info_notification = infoButton.getBackground();
                info_notification = DrawableCompat.wrap(info_notification);
                DrawableCompat.setTint(info_notification, infoNewColor_black_notification);

                break;
            case R.id.info:
                // Forwards the same identity extras as home, so the info screen and the home
                // screen get the same user context.
                Intent infoAct = new Intent(getApplicationContext(), InfoActivity.class);
                infoAct.putExtra("FirstName", firstName);
                infoAct.putExtra("Employee_ID", employeeId);
                infoAct.putExtra("DoctorID", doctorId);
                infoAct.putExtra("UserID", userId);
                infoAct.putExtra("AppUserID",appUserId);
                infoAct.putExtra("Mobile",mobile);
                startActivity(infoAct);
                finish();
                break;
            // This id is accepted and ignored, so a click on it does not reach the default branch
            // that throws.
            case R.id.imageview:
                break;

            default:
                throw new RuntimeException("Unknow button ID");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated first, or every findViewById call below returns null.
        setContentView(R.layout.activity_operation_notes);

        // getExtras() returns null when the intent carries no extras, and the first getString then
        // throws. Every key read here is written back in onBackPressed.
        Bundle extras = getIntent().getExtras();
        helper = new ActivityHelper(this);
        employeeId = extras.getString("Employee_ID");
        firstName = extras.getString("FirstName");
        doctorId = extras.getString("DoctorID");
        userId = extras.getString("UserID");
        patientName = extras.getString("Patient_Name");
        age = extras.getString("Age");
        gender = extras.getString("Gender");
        uhid = extras.getString("Uhid");
        bedNo = extras.getString("Bed_No");
        encNo = extras.getString("EncNo");
        encId = extras.getString("EncId");
        drId = extras.getString("DrID");
        patientNameExtra = extras.getString("PatientName");
        appUserId = extras.getString("AppUserID");
        mobile = extras.getString("Mobile");
        regId = extras.getString("RegId");

        patientNameView = (TextView) findViewById(R.id.patientname);
        uhidView = (TextView) findViewById(R.id.uhid);
        bedOrMobileLabelView = (TextView) findViewById(R.id.textviewbedormob);
        bedNoOrMobileView = (TextView) findViewById(R.id.bednoormobileno);
        ageSexView = (TextView) findViewById(R.id.ageorsex);
        drNameView = (TextView) findViewById(R.id.DrName);
        // The doctor-name line is hidden on this screen.
        drNameView.setVisibility(View.GONE);


        // The first character decides between bed number and mobile. An empty bedNo throws
        // StringIndexOutOfBoundsException. For example, "Mob:98765" sets the label to "Mobile No."
        // and the value to "98765". When the first character is not "M", neither view is written
        // here.
        String bednoubstr = bedNo.substring(0, 1);


        if (bednoubstr.equals("M")) {

            bedOrMobileLabelView.setText("Mobile No.");
            String orignalString = bedNo;
            String replacedString = orignalString.replace("Mob:", "");
            bedNoOrMobileView.setText(replacedString);
        }

        // Only the exact string "M" maps to Male. Any other value, including "m" or "", gives
        // Female, and a null gender throws NullPointerException.
        if (gender.equals("M")) {
            genderText = "Male";
        } else {
            genderText = "Female";
        }

        // Each config entry overwrites both baseUrl and hospitalCode, so the last entry wins. An
        // empty list leaves both null.
        ArrayList<ApiConfig> Result = ConfigLoader.loadAll(this);
        if (Result.size() != 0) {
            for (int i = 0; i < Result.size(); i++) {

                ApiConfig objApiConfig = Result.get(i);
                objApiConfig.getHospitalId();

                baseUrl = objApiConfig.getBaseUrl();
                hospitalCode = objApiConfig.getHospitalId();
            }
        }

        View header = findViewById(R.id.hp2);
         footerView = findViewById(R.id.fp2);
        TextView textView = (TextView) header.findViewById(R.id.htext);
        // Breadcrumb shown in the header, for example "Home >> Search Patient >> Case Sheet >>
        // Operation Notes".
        String txt = "Home"+" >> "+"Search Patient"+ " >> " + "Case Sheet" + " >> " + "Operation Notes";

        // Home starts tinted black. The other three buttons are only looked up here and keep their
        // layout tint until footerClick recolours them.
        homeButton = (ImageButton) footerView.findViewById(R.id.home);
        int newColor_black = Color.parseColor("#000000");
        Drawable h1 = homeButton.getBackground();
        h1 = DrawableCompat.wrap(h1);
        DrawableCompat.setTint(h1, newColor_black);

        searchButton = (ImageButton) footerView.findViewById(R.id.search);

        notificationButton = (ImageButton) footerView.findViewById(R.id.notification);

        infoButton = (ImageButton) footerView.findViewById(R.id.info);

        textView.setText(txt);
        // The header image is chosen by exact string match on hospitalCode, and the first matching
        // branch wins. A code with no branch keeps the layout's image. A null hospitalCode throws
        // NullPointerException at the first equals.
        headerImage = (ImageView) header.findViewById(R.id.header);

        //headerimage
        if (hospitalCode.equals("3")) {
            headerImage.setImageResource(R.mipmap.header_kochi);
        } else if (hospitalCode.equals("4")) {
            headerImage.setImageResource(R.mipmap.header_kottakkal);
        } else if (hospitalCode.equals("8")) {
            headerImage.setImageResource(R.mipmap.header_kannur);
        } else if (hospitalCode.equals("5")) {
            headerImage.setImageResource(R.mipmap.header_calicut);
        } else if (hospitalCode.equals("24")) {
            headerImage.setImageResource(R.mipmap.header_rv);
        } else if (hospitalCode.equals("11")) {
            headerImage.setImageResource(R.mipmap.header_prime);
        } else if (hospitalCode.equals("12")) {
            headerImage.setImageResource(R.mipmap.header_mother);
        } else if (hospitalCode.equals("2")) {
            headerImage.setImageResource(R.mipmap.header_adar);
        } else if (hospitalCode.equals("9")) {
            headerImage.setImageResource(R.mipmap.header_white);
        } else if (hospitalCode.equals("3")) {
            headerImage.setImageResource(R.mipmap.header_uat);
        }else if (hospitalCode.equals("7")) {
            headerImage.setImageResource(R.mipmap.header_cmi);
        }

        patientNameView.setText(patientName);
        // Age and gender text are joined with a slash, for example "45/Male".
        ageSexView.setText(age + "/" + genderText);
        uhidView.setText(uhid);
        // The view is never added to a layout. The static field holds the instance created by the
        // latest onCreate.
        createdByView = new TextView(this);
        String URL = null;
        try {
            Log.d("DoctorID", doctorId);
            // baseUrl is concatenated as is, so it must end with its separator; a null baseUrl
            // becomes the literal text "null". URLEncoder turns an encId of "E 12" into "E+12".
            URL = baseUrl + "OperationNotes?EncId=" + URLEncoder.encode(encId, "UTF-8");

            // Only the URL string is passed to execute. The task gets the activity through its
            // constructor.
            OperationNotesFetchTask2 task = new OperationNotesFetchTask2(this);
            String urlString = URL;
            task.execute(urlString);
        } catch (UnsupportedEncodingException e) {
            // This branch is not reached in practice, because every Java platform must support
            // UTF-8.
            Log.d("Test", "2");
            e.printStackTrace();
        }


    }

    /**
     * Builds a modal notice for an empty operation note and stores it in the static dialog.
     * Because it is not cancelable, back and outside touches do not close it, so OK is the only
     * exit. The cancel button is hidden and OK is bound to CaseSheetOpenListener3 with the
     * activity.
     */
    static void showMessageDialog(Doctors_NameSearch_OP_OperationNotesActivity mContext) {
        dialog = new Dialog(mContext);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Colour 0 is fully transparent, so only the exitapp layout's own background shows around
        // the content.
        ColorDrawable dialogColor = new ColorDrawable(0);
        dialog.getWindow().setBackgroundDrawable(dialogColor);
        dialog.setContentView(R.layout.exitapp_fragment);
        dialog.setCancelable(false);
        cancelButton = (Button) dialog.findViewById(R.id.cancel);

        mContext.dialogContentView = (TextView) dialog.findViewById(R.id.txtcontentd);
        mContext.dialogContentView.setText("Operation note is not yet entered");
        cancelButton.setVisibility(View.GONE);
        okButton = (Button) dialog.findViewById(R.id.ok);
        okButton.setText("OK");
        okButton.setOnClickListener(new CaseSheetOpenListener3(mContext));

        dialog.show();

    }

    /**
     * Reads the stream line by line with the platform default charset and joins the lines without
     * separators, so "a\nb" becomes "ab". On IOException the error is printed and whatever was
     * read so far is returned, possibly "". Closing the reader also closes the stream.
     */
    static String readStream(Doctors_NameSearch_OP_OperationNotesActivity activity, InputStream is) {
        StringBuffer sb = new StringBuffer();
        String line;

        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(is));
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
        String response = sb.toString();
        // The full response body is written to the debug log.
        Log.d("Response", response);
        return response;
    }

    /**
     * Replaces the default back behaviour without calling super. It starts the case sheet with all
     * sixteen extras read in onCreate, then finishes, so this screen does not stay in the back
     * stack.
     */
    @Override
    public void onBackPressed()
    {

        Intent details = new Intent(getApplicationContext(), Doctors_NameSearch_OP_CaseSheetActivity.class);
        details.putExtra("Patient_Name", patientName);
        details.putExtra("Age", age);
        details.putExtra("Gender", gender);
        details.putExtra("Uhid", uhid);
        details.putExtra("Bed_No", bedNo);
        details.putExtra("Employee_ID", employeeId);
        details.putExtra("FirstName", firstName);
        details.putExtra("DoctorID", doctorId);
        details.putExtra("UserID", userId);
        details.putExtra("EncNo", encNo);
        details.putExtra("EncId", encId);
        details.putExtra("DrID", drId);
        details.putExtra("PatientName", patientNameExtra);
        details.putExtra("AppUserID",appUserId);
        details.putExtra("Mobile",mobile);

        details.putExtra("RegId",regId);

        startActivity(details);
        finish();

    }
}
