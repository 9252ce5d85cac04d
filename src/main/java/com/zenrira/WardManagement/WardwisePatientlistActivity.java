/*
 * Lists the in-patients of one ward. onCreate switches to a full-screen, title-less window, reads
 * the ward, floor and session values from the intent extras, takes the base URL and hospital id
 * from the stored config, and sets the header banner. It then starts WardPatientFetchTask with a
 * query built from the floor, the ward, the hospital id and a fixed location id. readResponse is a
 * static helper that turns a response stream into a string for a caller that holds the activity.
 * footerClick and onBackPressed carry only the session extras onward and finish this screen.
 */
package com.zenrira.WardManagement;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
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

public class WardwisePatientlistActivity extends Activity {
   public String baseUrl,facilityid;
    ListView patientList;
    View footerView;
    TextView ward_Name;
    public ImageButton  homeButton,searchButton,notificationButton,infoButton;
    /**
     * Both start empty, but onCreate replaces them with the ward and floor extras; a missing key
     * leaves null, and URLEncoder.encode then throws NullPointerException when the query is built.
     */
    String ward="",floor="";
    ImageView headerimg;
    int patientCount;
    /**
     * locid is fixed at "1" and is always sent as the Locid query value.
     */
    String EmployeeId,locid="1",FirstName,DoctorID,UserID,AppUserID,Mobile;
    ActivityHelper sessionHelper;
    JSONObject patientJson = null;
    JSONArray patientArray = null;
    String pendingRequest="";

    List<WardPatient> patients = new ArrayList<WardPatient>();
    WardPatient selectedPatient=null;
    PatientListAdapter patientAdapter;
    public ImageView iconView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws. The flags then
        // hide the status bar and keep the soft keyboard closed when the screen opens.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.wardwisepatientlistactivity);
        sessionHelper = new ActivityHelper(this);
        Bundle bundle = getIntent().getExtras();
        ward = bundle.getString("ward");
        EmployeeId = bundle.getString("Employee_ID");
        FirstName = bundle.getString("FirstName");
        DoctorID = bundle.getString("DoctorID");
        UserID = bundle.getString("UserID");
        AppUserID= bundle.getString("AppUserID");
        Mobile= bundle.getString("Mobile");
        floor=bundle.getString("floor");
        ArrayList<ApiConfig> apiConfigs = ConfigLoader.loadAll(this);
        // Each pass overwrites baseUrl and facilityid, so the last config wins; an empty list
        // leaves facilityid null and the banner checks below throw.
        if (apiConfigs.size() != 0) {
            for (int i = 0; i < apiConfigs.size(); i++) {
                apiConfigs.get(i).getHospitalId();
                baseUrl = apiConfigs.get(i).getBaseUrl();
                facilityid= apiConfigs.get(i).getHospitalId();
            }
        }
        footerView = findViewById(R.id.fp2);
        homeButton = (ImageButton) footerView.findViewById(R.id.home);
        searchButton = (ImageButton) footerView.findViewById(R.id.search);
        notificationButton = (ImageButton) footerView.findViewById(R.id.notification);
        infoButton= (ImageButton) footerView.findViewById(R.id.info);
        View headerView=findViewById(R.id.hp2);
        ward_Name= (TextView) headerView.findViewById(R.id.questiontext);
        ward_Name.setVisibility(View.VISIBLE);
        headerimg = (ImageView) headerView.findViewById(R.id.header);
        ((TextView) headerView.findViewById(R.id.htext)).setText("Home >> Ward Mgmt.");
        // The banner is chosen by hospital id; ids with no branch keep the layout's own image.
        if (facilityid.equals("3")) {
            headerimg.setImageResource(R.mipmap.header_kochi);
        } else if (facilityid.equals("4")) {
            headerimg.setImageResource(R.mipmap.header_kottakkal);
        } else if (facilityid.equals("8")) {
            headerimg.setImageResource(R.mipmap.header_kannur);
        } else if (facilityid.equals("5")) {
            headerimg.setImageResource(R.mipmap.header_calicut);
        } else if (facilityid.equals("24")) {
            headerimg.setImageResource(R.mipmap.header_rv);
        } else if (facilityid.equals("11")) {
            headerimg.setImageResource(R.mipmap.header_prime);
        } else if (facilityid.equals("12")) {
            headerimg.setImageResource(R.mipmap.header_mother);
        } else if (facilityid.equals("2")) {
            headerimg.setImageResource(R.mipmap.header_adar);
        } else if (facilityid.equals("9")) {
            headerimg.setImageResource(R.mipmap.header_white);
        } else if (facilityid.equals("3")) {
            headerimg.setImageResource(R.mipmap.header_uat);
        }else if (facilityid.equals("7")) {
            headerimg.setImageResource(R.mipmap.header_cmi);
        }

        try {
            // Each value is encoded on its own, so an & or a space in a name cannot split the
            // query. For floor "2", ward "A B" and locid "1", the query reads Floor=2&Ward=A+B,
            // then Facid= with the encoded hospital id, then &Locid=1. baseUrl is joined directly,
            // so it must already end with a separator.
            String xU = baseUrl + "WardWiseIPPatients?Floor=" + URLEncoder.encode(floor, "UTF-8") + "&Ward=" + URLEncoder.encode(ward, "UTF-8") + "&Facid=" + URLEncoder.encode(facilityid, "UTF-8") + "&Locid=" + URLEncoder.encode(locid, "UTF-8");
        new WardPatientFetchTask(this).execute(new String[]{xU});
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

               }

    /**
     * Reads the same way as the operation notes screen. Lines are joined with their terminators
     * dropped, an IOException keeps the text read so far, the reader and stream are closed in
     * finally, and the buffer goes through ViewUtils.bufferToString with the "Response" tag.
     */
    static String readResponse(WardwisePatientlistActivity activity, InputStream stream) {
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
    /**
     * Unlike the operation notes screen, home and info here navigate without re-tinting the
     * buttons, and home also plays the slide animation. Only the session extras travel onward, and
     * this activity finishes after each navigation.
     */
    public void footerClick(View view)
    {
        switch (view.getId()) {
            case R.id.home:
                Intent intent = new Intent(getApplicationContext(), FirstActivity_Doctors.class);
                intent.putExtra("FirstName", FirstName);
                intent.putExtra("Employee_ID", EmployeeId);
                intent.putExtra("DoctorID", DoctorID);
                intent.putExtra("UserID", UserID);
                intent.putExtra("AppUserID", AppUserID);
                intent.putExtra("Mobile", Mobile);
                startActivity(intent);
                // overridePendingTransition is called right after startActivity so the slide
                // animation applies to this switch.
                overridePendingTransition(R.anim.slid_from_left, R.anim.slid_to_right);
                finish();
                break;
            case R.id.search:
                // Search and notification only move the highlight colour #134D92 to the tapped
                // button and turn the other three black; they open nothing.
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
                Intent intent2 = new Intent(getApplicationContext(), InfoActivity.class);
                intent2.putExtra("FirstName", FirstName);
                intent2.putExtra("Employee_ID", EmployeeId);
                intent2.putExtra("DoctorID", DoctorID);
                intent2.putExtra("UserID", UserID);
                intent2.putExtra("AppUserID", AppUserID);
                intent2.putExtra("Mobile", Mobile);
                startActivity(intent2);
                finish();
                break;
            // The imageview id is ignored; an id with no case throws, so each footer button wired
            // to this method needs a case.
            case R.id.imageview:
                break;
            default:
                throw new RuntimeException("Unknow button ID");

        }

    }
    @Override
    public void onBackPressed()
    {
        // Back goes to WardPatientListingActivity with the session extras only; the ward and floor
        // are not passed back.
        Intent intent= new Intent(getApplicationContext(), WardPatientListingActivity.class);
        intent.putExtra("FirstName", FirstName);
        intent.putExtra("Employee_ID", EmployeeId);
        intent.putExtra("DoctorID", DoctorID);
        intent.putExtra("UserID", UserID);
        intent.putExtra("AppUserID", AppUserID);
        intent.putExtra("Mobile", Mobile);

        startActivity(intent);
        overridePendingTransition(R.anim.slid_from_left, R.anim.slid_to_right);
        // finish() drops this screen, so pressing back from the listing does not return here.
        finish();

    }
}
