/*
 * Shows a ward patient's operation notes screen. onCreate copies patient and session values from
 * the launching intent's extras into fields and fills the patient header. It then takes the base
 * URL and hospital id from the stored config and starts OperationNotesLoadTask with this
 * encounter's id. The static readResponse and showNoteDialog take the activity as an argument, and
 * the static dialog, button and createdByView fields are shared by every instance and overwritten
 * on each use. onBackPressed and footerClick forward the same extras keys to the next screen and
 * finish this one.
 */
package com.zenrira.WardManagement;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.zenrira.FirstActivity_Doctors;
import com.zenrira.InfoActivity;
import com.zenrira.R;
import com.zenrira.model.ApiConfig;
import com.zenrira.helper.ActivityHelper;

import common.util.text.builder.ViewUtils;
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

public class Ward_operationnotesActivity extends Activity {
   public String baseUrl;
    String patientName;
    String age;
    String gender;
    String uhid;
    String bedNo;
    public ImageButton homeButton;
    public ImageButton searchButton;
    public ImageButton notificationButton;
    public ImageButton infoButton;
    ImageView headimg;
    public String facilityid;
    TextView tv_patientname;
    TextView tv_uhid;
    TextView tv_BedNoorMobileno;
    TextView messageView;
    TextView tv_ageorsex;
    TextView tv_DrName;
    String mobileno,specdr,regDoctor,lastCreatedBy,lastCreatedDate;
    String pendingRequest="";
    ActivityHelper sessionHelper;
    /**
     * Shared by every instance of this screen; each showNoteDialog call replaces it with a new
     * dialog.
     */
    public static Dialog exitapp;
    static Button yes,no;
    JSONObject json = null;
    String EmployeeId,FirstName,DoctorID,UserID,encno,encid,AppUserID,RegId;
    JSONArray jsonArray = null;
    List items = new ArrayList<>();
    /**
     * Static, and reassigned on every onCreate to a new TextView that is not placed in any layout.
     */
    public static TextView createdByView;
    String gender2;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operation_notes);
        // Nothing here checks for null, so a missing bundle throws NullPointerException at the
        // first getString, and a missing Gender extra throws at the gender check.
        Bundle bundle = getIntent().getExtras();
        sessionHelper = new ActivityHelper(this);

        EmployeeId = bundle.getString("Employee_ID");
        FirstName = bundle.getString("FirstName");
        DoctorID = bundle.getString("DoctorID");
        UserID = bundle.getString("UserID");
        patientName = bundle.getString("Patient_Name");
        age = bundle.getString("Age");
        gender = bundle.getString("Gender");
        uhid = bundle.getString("Uhid");
        bedNo = bundle.getString("Bed_No");
        encno= bundle.getString("EncNo");
        encid= bundle.getString("EncId");
        AppUserID= bundle.getString("AppUserID");
        mobileno=bundle.getString("Mobile");
        specdr=bundle.getString("SpecDr");
        RegId=bundle.getString("RegId");

        tv_patientname = (TextView) findViewById(R.id.patientname);
        tv_uhid = (TextView) findViewById(R.id.uhid);
        tv_BedNoorMobileno = (TextView) findViewById(R.id.bednoormobileno);
        tv_ageorsex= (TextView) findViewById(R.id.ageorsex);


        tv_DrName= (TextView) findViewById(R.id.DrName);
        // The prefix is HTML so that Html.fromHtml shows it in bold ahead of the specialist name
        // taken from the SpecDr extra.
        String text = ViewUtils.newBuilder("<b> Dr.  </b>").append(specdr).toString();
        tv_DrName.setText(Html.fromHtml(text));
        // Only an exact "M" maps to Male; any other value, including lower-case "m" or an empty
        // string, is shown as Female.
        if ((gender.equals("M"))) {
            gender2 = "Male";
        } else {
            gender2 = "Female";
        }

        tv_patientname.setText(patientName);
        ViewUtils.appendAndSetText(new StringBuilder().append(age).append("/"), gender2, tv_ageorsex);
        tv_BedNoorMobileno.setText(bedNo);
        tv_uhid.setText(uhid);
        // Loading config data
        ArrayList<ApiConfig> apiConfigs = ConfigLoader.loadAll(this);
        // Each pass overwrites baseUrl and facilityid, so with several configs the last one wins;
        // with none, both stay null and the facilityid checks below throw.
        if (apiConfigs.size() != 0) {
            for (int i = 0; i < apiConfigs.size(); i++) {
                apiConfigs.get(i).getHospitalId();
                baseUrl = apiConfigs.get(i).getBaseUrl();
                facilityid = apiConfigs.get(i).getHospitalId();

            }
        }
        // The header and footer are separate containers, so their child buttons and text views are
        // looked up inside each one rather than on the whole activity.
        View header = findViewById(R.id.hp2);
        View footer = findViewById(R.id.fp2);
        homeButton = (ImageButton) footer.findViewById(R.id.home);
        searchButton= (ImageButton) footer.findViewById(R.id.search);
        notificationButton= (ImageButton) footer.findViewById(R.id.notification);
        infoButton= (ImageButton) footer.findViewById(R.id.info);
        ((TextView) ViewUtils.tintAndFindView("#000000", DrawableCompat.wrap(homeButton.getBackground()), header, R.id.htext))
                .setText("Home >> Ward Mgmt. >> Case Sheet >> Operation Notes");

        headimg =(ImageView) header.findViewById(R.id.header);
        // The header banner is picked by hospital id; an id matching no branch leaves whatever
        // image the layout already shows.
        if (facilityid.equals("3")) {
            headimg.setImageResource(R.mipmap.header_kochi);
        } else if (facilityid.equals("4")) {
            headimg.setImageResource(R.mipmap.header_kottakkal);
        } else if (facilityid.equals("8")) {
            headimg.setImageResource(R.mipmap.header_kannur);
        } else if (facilityid.equals("5")) {
            headimg.setImageResource(R.mipmap.header_calicut);
        } else if (facilityid.equals("24")) {
            headimg.setImageResource(R.mipmap.header_rv);
        } else if (facilityid.equals("11")) {
            headimg.setImageResource(R.mipmap.header_prime);
        } else if (facilityid.equals("12")) {
            headimg.setImageResource(R.mipmap.header_mother);
        } else if (facilityid.equals("2")) {
            headimg.setImageResource(R.mipmap.header_adar);
        } else if (facilityid.equals("9")) {
            headimg.setImageResource(R.mipmap.header_white);
        } else if (facilityid.equals("3")) {
            headimg.setImageResource(R.mipmap.header_uat);
        }else if (facilityid.equals("7")) {
            headimg.setImageResource(R.mipmap.header_cmi);
        }

        createdByView=new TextView(this);
        try {
            Log.d("DoctorID",  DoctorID);
            // encid is URL-encoded and appended straight to baseUrl, so baseUrl must already end
            // with its path separator; for example, an encounter id of 12/3 is sent as 12%2F3.
            String xU = baseUrl + "OperationNotes?EncId=" + URLEncoder.encode(encid, "UTF-8");
            new OperationNotesLoadTask(this).execute(new String[]{xU});
        } catch (UnsupportedEncodingException e) {
            Log.d("Test","2");
            e.printStackTrace();
        }
    }

    /**
     * Reads the response body line by line into a buffer. readLine drops line terminators, so the
     * lines "ab" and "cd" become "abcd" with nothing between them. An IOException stops reading
     * and keeps what was read so far, and the finally block closes the reader, which also closes
     * the stream. The buffer is then passed through ViewUtils.bufferToString with the "Response"
     * tag. The stream must not be null.
     */
    static String readResponse(Ward_operationnotesActivity activity, InputStream stream) {
        StringBuffer result = new StringBuffer();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(stream));
            String inputLine;

            while ((inputLine = reader.readLine()) != null) {
                result.append(inputLine);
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
        return ViewUtils.bufferToString(result, "Response");
    }

    @Override
    public void onBackPressed()
    {
        // Back rebuilds the case sheet screen with every patient and session extra this screen
        // received, then finishes so this activity leaves the back stack.
        Intent intent= new Intent(getApplicationContext(), Ward_CaseSheetActivity.class);

        intent.putExtra("Patient_Name", patientName);
        intent.putExtra("Age",age);
        intent.putExtra("Gender",gender);
        intent.putExtra("Uhid",uhid);
        intent.putExtra("Bed_No",bedNo);

        intent.putExtra("Employee_ID",EmployeeId);
        intent.putExtra("FirstName",FirstName);
        intent.putExtra("DoctorID",DoctorID);
        intent.putExtra("UserID",UserID);
        intent.putExtra("EncNo",encno);
        intent.putExtra("EncId",encid);
        intent.putExtra("AppUserID", AppUserID);
        intent.putExtra("Mobile", mobileno);
        intent.putExtra("SpecDr", specdr);
        intent.putExtra("RegId",RegId);

        startActivity(intent);
        finish();

    }

    /**
     * Builds a title-less dialog saying no operation note exists and hides the cancel button.
     * setCancelable(false) means back presses and outside taps do not dismiss it, so the OK
     * button, handled by CaseSheetClickListener, is the only way forward. The dialog and both
     * buttons go into the static fields, replacing any earlier ones, and messageView is set on the
     * given activity.
     */
    static void showNoteDialog(final Ward_operationnotesActivity activity) {

        exitapp = new Dialog(activity);
        exitapp.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewUtils.setWindowBackground(0, exitapp.getWindow());
        exitapp.setContentView(R.layout.exitapp_fragment);
        exitapp.setCancelable(false);

        no = (Button) exitapp.findViewById(R.id.cancel);

        activity.messageView = (TextView) exitapp.findViewById(R.id.txtcontentd);

        activity.messageView.setText("Operation note is not yet entered");
        no.setVisibility(View.GONE);

        yes = (Button) exitapp.findViewById(R.id.ok);
        yes.setText("OK");

        yes.setOnClickListener(new CaseSheetClickListener(activity));
        exitapp.show();

    }

    /**
     * Tints the tapped footer button with the highlight colour #134D92 and the other three black.
     * Home and info then open their screen with only the session extras, not the patient ones, and
     * finish this activity. Search and notification change the tint alone.
     */
    public void footerClick(View view) {
        switch (view.getId()) {
            case R.id.home:
                DrawableCompat.setTint(DrawableCompat.wrap(homeButton.getBackground()), Color.parseColor("#134D92"));
                DrawableCompat.setTint(DrawableCompat.wrap(searchButton.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(notificationButton.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(infoButton.getBackground()), Color.parseColor("#000000"));
                Intent intent = new Intent(getApplicationContext(), FirstActivity_Doctors.class);
                intent.putExtra("FirstName", FirstName);
                intent.putExtra("Employee_ID", EmployeeId);
                intent.putExtra("DoctorID", DoctorID);
                intent.putExtra("UserID", UserID);
                intent.putExtra("AppUserID", AppUserID);
                intent.putExtra("Mobile", mobileno);
                startActivity(intent);
                finish();
                break;
            case R.id.search:
                DrawableCompat.setTint(DrawableCompat.wrap(homeButton.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(searchButton.getBackground()), Color.parseColor("#134D92"));
                DrawableCompat.setTint(DrawableCompat.wrap(notificationButton.getBackground()), Color.parseColor("#000000"));
               DrawableCompat.setTint(DrawableCompat.wrap(infoButton.getBackground()), Color.parseColor("#000000"));
                break;
            case R.id.notification:
                DrawableCompat.setTint(DrawableCompat.wrap(homeButton.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(searchButton.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(notificationButton.getBackground()), Color.parseColor("#134D92"));
                DrawableCompat.setTint(DrawableCompat.wrap(infoButton.getBackground()), Color.parseColor("#000000"));
                break;
            case R.id.info:
                DrawableCompat.setTint(DrawableCompat.wrap(homeButton.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(searchButton.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(notificationButton.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(infoButton.getBackground()), Color.parseColor("#134D92"));

                Intent intent1 = new Intent(getApplicationContext(), InfoActivity.class);
                intent1.putExtra("FirstName", FirstName);
                intent1.putExtra("Employee_ID", EmployeeId);
                intent1.putExtra("DoctorID", DoctorID);
                intent1.putExtra("UserID", UserID);
                intent1.putExtra("AppUserID", AppUserID);
                intent1.putExtra("Mobile", mobileno);
                startActivity(intent1);
                finish();
                break;
            // The imageview id is accepted and ignored; any id not listed falls to default and
            // throws, so a new footer button needs its own case.
            case R.id.imageview:
                break;
            default:
                throw new RuntimeException("Unknow button ID");
        }
    }

}
