/*
 * Lists the patients in one discharge status. The list is filtered by the facility from config and
 * by the status id, Ctype and Bedtype passed in the intent. onCreate loads the base URL and
 * facility, sets the header, and starts PatientListTask with the query URL. A tap on a listed
 * patient opens MisPatientDischargeData with that patient's fields plus the session and filter
 * extras, which that screen sends back when it returns here. Back, and OK on the empty-result
 * dialog, lead to MisDischargecountActivity.
 */
package com.zenrira.Mis;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.zenrira.FirstActivity_MIMS;
import com.zenrira.InfoActivity;
import com.zenrira.R;
import com.zenrira.helper.ActivityHelper;
import com.zenrira.model.ApiConfig;

import data.config.ConfigLoader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MisPatientListingActivity extends Activity implements View.OnClickListener {
    ListView listView;
    PatientAdapter adapter;
    PatientRecord selectedPatient = null;
    String employeeId, firstName, userId, doctorId, appUserId, mobile;
    com.zenrira.helper.ActivityHelper helper;
    public String baseUrl, facilityId;
    String bedType,status,ctype,statusId;
    String pendingRequest ="";
    View footerView;
    public ImageButton  homeButton, searchButton, notificationButton, infoButton;
    TextView  questionText,totalNumberView;
    public ImageView imageView;
    LinearLayout numberLayout,listLayout;
    ImageView headerImage;
    int patientCount;

    JSONObject responseObject = null;
    JSONArray patientsArray = null;

    /**
     * Filled once per onCreate by PatientListTask. The item click handler indexes into it by list
     * position.
     */
    List patients = new ArrayList();
    public static Dialog dialog;
    /**
     * Static, so it is shared by all instances; each showDialog call points it at the newest
     * dialog's button.
     */
    static Button okButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        setContentView(R.layout.activitymis_patient_listing);

        helper = new ActivityHelper(this);

        // getExtras returns null for an intent without extras, so the caller has to supply them.
        Bundle extras = getIntent().getExtras();


        employeeId = extras.getString("Employee_ID");
        firstName = extras.getString("FirstName");
        doctorId = extras.getString("DoctorID");
        userId = extras.getString("UserID");
        appUserId = extras.getString("AppUserID");
        mobile = extras.getString("Mobile");
        status=extras.getString("status");
        ctype=extras.getString("Ctype");
        bedType=extras.getString("Bedtype");

        statusId= extras.getString("statusid");
        listLayout=(LinearLayout)findViewById(R.id.linearLayout2);
        totalNumberView =(TextView)findViewById(R.id.textViewtotalnumber) ;


        // The last config entry sets baseUrl and facilityId. Without any entry, facilityId stays
        // null and the header checks below cannot run.
        ArrayList configs = ConfigLoader.loadAll(this);

        if (configs.size() != 0) {
            for (int i = 0; i < configs.size(); i++) {
                String userId = ((ApiConfig) configs.get(i)).getHospitalId();
                baseUrl = ((ApiConfig) configs.get(i)).getBaseUrl();
                facilityId = ((ApiConfig) configs.get(i)).getHospitalId();
            }
        }

        footerView = findViewById(R.id.fp2);
        homeButton = (ImageButton) footerView.findViewById(R.id.home);
        searchButton = (ImageButton) footerView.findViewById(R.id.search);
        notificationButton = (ImageButton) footerView.findViewById(R.id.notification);
        infoButton = (ImageButton) footerView.findViewById(R.id.info);
        numberLayout = findViewById(R.id.lytnumber);


        View v =findViewById(R.id.hp2);

        questionText = (TextView) v.findViewById(R.id.questiontext);
        questionText.setVisibility(View.VISIBLE);

        headerImage = (ImageView) v.findViewById(R.id.header);

        TextView headerText = (TextView) v.findViewById(R.id.htext);
        // The header shows the raw status value from the intent, such as a short code, not a
        // translated label.
        headerText.setText("You are here >> " + status);
        // Chooses the header image by facility id string. An id matched by none of the branches
        // leaves the layout's image in place.
        if (facilityId.equals("3")){
            headerImage.setImageResource(R.mipmap.header_kochi);
        }else if(facilityId.equals("4")){
            headerImage.setImageResource(R.mipmap.header_kottakkal);

        } else if(facilityId.equals("8")){
            headerImage.setImageResource(R.mipmap.header_kannur);

        }else   if(facilityId.equals("5")){
            headerImage.setImageResource(R.mipmap.header_calicut);

        }else   if(facilityId.equals("24")){
            headerImage.setImageResource(R.mipmap.header_rv);

        }else   if(facilityId.equals("11")){
            headerImage.setImageResource(R.mipmap.header_prime);

        }else   if(facilityId.equals("12")){
            headerImage.setImageResource(R.mipmap.header_mother);

        }else   if(facilityId.equals("2")){
            headerImage.setImageResource(R.mipmap.header_adar);

        }else   if(facilityId.equals("9")){
            headerImage.setImageResource(R.mipmap.header_white);

        }else   if(facilityId.equals("3")){
            headerImage.setImageResource(R.mipmap.header_uat);

        }else   if(facilityId.equals("7")){
            headerImage.setImageResource(R.mipmap.header_cmi);

        }

        // Each of the four values must be present, because URLEncoder.encode rejects null with a
        // NullPointerException. That exception is not taken by the UnsupportedEncodingException
        // catch.
        try {
            String encodedPatientCode = URLEncoder.encode(facilityId,"UTF-8");
            String encodedPatientStartLetter = URLEncoder.encode(statusId,"UTF-8");
            String enddoctorId = URLEncoder.encode(ctype,"UTF-8");
            String enddoctorId1 = URLEncoder.encode(bedType,"UTF-8");


            Log.d("Doctorid",doctorId) ;

            // Builds the query with all four parameters encoded, in the form
            // DischargeStatusWisePatientList?FacId=…&StatusId=…&Ctype=…&BedType=… appended to
            // baseUrl.
            new PatientListTask(this).execute(new String[]{baseUrl+"DischargeStatusWisePatientList?FacId="+ encodedPatientCode +"&StatusId="+encodedPatientStartLetter+"&Ctype="+enddoctorId+"&BedType="+ enddoctorId1});

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        questionText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                showDialog(MisPatientListingActivity.this);

            }
        });
    }

    /**
     * OK calls this activity's onBackPressed, which goes to MisDischargecountActivity. The dialog
     * is non-cancelable, so that is the only way to close it.
     */
    static void showDialog(MisPatientListingActivity activity) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.featuresipdialog_fragment);
        dialog.setCancelable(false);
        okButton =(Button) dialog.findViewById(R.id.ok);
        TextView dname = (TextView) dialog.findViewById(R.id.txtcontentd);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                activity.onBackPressed();

            }
        });
        dialog.show();
    }

    /**
     * Reads with the platform default charset and joins lines with nothing between them. A read
     * error keeps the text gathered so far.
     */
    String readResponse(InputStream res) {
        BufferedReader reader = null;
        StringBuffer response = new StringBuffer();
        try {
            reader = new BufferedReader(new InputStreamReader(res));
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
        Log.d("Response", response.toString());
        return response.toString();
    }

    /**
     * Performs a GET on the given URL. On HTTP 200 the body goes to onPostExecute; on any other
     * status or any exception the literal "Response" does. That literal fails JSON parsing in
     * onPostExecute and the empty catch there ignores it.
     */
    private class BackgroundTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {
            URL url = null;
            HttpURLConnection con = null;
            int resCode;

            try {
                url = new URL(params[0]);
                con = (HttpURLConnection) url.openConnection();
                con.setReadTimeout(50000);
                con.setRequestMethod("GET");
                resCode = con.getResponseCode();

                if (resCode == HttpURLConnection.HTTP_OK) {
                    return readResponse(con.getInputStream());
                }
            } catch (Exception e) {
            }
            return "Response";
        }

        @Override
        protected void onPostExecute(String result) {

            android.util.Log.d("Response", result.toString());

            try{
                JSONObject Allitems = new JSONObject(result);
                JSONArray SO = Allitems.getJSONArray("Table");

                // Every row must have all eight keys. A missing key throws straight to the outer
                // catch, skipping the empty check and the adapter, so no list is shown. Rows added
                // before the failure stay in patients.
                for (int i = 0; i < SO.length(); i++) {

                    JSONObject l=SO.getJSONObject(i);

                    Record LR=new Record();
                    LR.setId(i);
                    LR.setPatient_name(l.getString("PTNAME"));
                    LR.setStatus((l.getString("STATUS")));
                    LR.setMind((l.getString("MIND")));
                    LR.setAdmission_date(l.getString("AdmittedDate"));
                    LR.setUHID(l.getString("UHID"));
                    LR.setPayer(l.getString("Payer"));
                    LR.setWard(l.getString("WARDNAME"));
                    LR.setEncId(l.getString("EncId"));

                    patients.add(LR);
                }

                if(patients.size() == 0) {
                    showDialog(MisPatientListingActivity.this);
                }else{
                    listView = (ListView)findViewById(R.id.listView);

                    String countLbl="No.of ";
                    String finwardLbl="IPCount";
                    String suffixTxt=" : ";
                    int totalCount=patients.size();
                    // Only the statuses FP and AP set the count label; for example, AP with 5 rows
                    // shows "No.of Forwarded Patients : 5". Other statuses leave the text view as
                    // the layout has it.
                    if(getIntent().getStringExtra("status").equals("FP")){
                        finwardLbl="Final Forwarded Patients";
                        totalNumberView.setText(countLbl+finwardLbl+suffixTxt+totalCount);
                    }else if(getIntent().getStringExtra("status").equals("AP")){
                        finwardLbl="Forwarded Patients";
                        totalNumberView.setText(countLbl+finwardLbl+suffixTxt+totalCount);
                    }
                    adapter = new PatientAdapter(MisPatientListingActivity.this, (ArrayList) patients, getResources());

                    listView.setAdapter(adapter);

                    // position indexes patients directly; this works because the adapter was built
                    // on the same list in the same order.
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        public void onItemClick(AdapterView<?> parentView,
                                                View selectedItemView, int position, long id) {
                            // The filter and session extras go along so MisPatientDischargeData
                            // can rebuild this screen's intent when it returns. Finishing here
                            // means this list is not kept underneath.
                            Intent i = new Intent(getApplicationContext(), MisPatientDischargeData.class);

                            i.putExtra("uhid",((Record) patients.get(position)).getUHID());
                            i.putExtra("name",((Record) patients.get(position)).getPatient_name());
                            i.putExtra("doctor",((Record) patients.get(position)).getMind());
                            i.putExtra("payer",((Record) patients.get(position)).getPayer());
                            i.putExtra("wardname",((Record) patients.get(position)).getWard());
                            i.putExtra("encid",((Record) patients.get(position)).getEncId());

                            i.putExtra("Employee_ID", employeeId);
                            i.putExtra("FirstName", firstName);
                            i.putExtra("DoctorID", doctorId);
                            i.putExtra("UserID", userId);
                            i.putExtra("AppUserID", appUserId);
                            i.putExtra("Mobile", mobile);
                            i.putExtra("status",status);
                            i.putExtra("statusid",statusId);
                            i.putExtra("Ctype", ctype);
                            i.putExtra("Bedtype", bedType);
                            startActivity(i);
                            finish();

                        }
                    });
                }


            }catch (Exception e){

            }


        }
    }

    /**
     * Opens MisDischargecountActivity with the session extras only, sliding right to left, and
     * finishes this activity.
     */
    private void openPatientListing() {
        Intent intent = new Intent(getApplicationContext(),
                MisDischargecountActivity.class);
        intent.putExtra("Employee_ID", employeeId);
        intent.putExtra("FirstName", firstName);
        intent.putExtra("DoctorID", doctorId);
        intent.putExtra("UserID", userId);
        intent.putExtra("AppUserID", appUserId);
        intent.putExtra("Mobile", mobile);
        startActivity(intent);
        overridePendingTransition(R.anim.slid_from_right, R.anim.slid_to_left);
        finish();
    }
    /**
     * Does not call the default back handling; openPatientListing starts the next screen and
     * finishes this one.
     */
    @Override
    public void onBackPressed() {
        openPatientListing();
    }

    /**
     * Home opens FirstActivity_MIMS and info opens InfoActivity; both send the session extras and
     * finish this activity. Search and notification only retint the footer icons. Any other view
     * id throws.
     */
    @SuppressLint("ResourceAsColor")
    public void footerClick(View v) {

        switch (v.getId()) {

            case R.id.home:

                Intent i = new Intent(getApplicationContext(), FirstActivity_MIMS.class);

                i.putExtra("FirstName", firstName);
                i.putExtra("Employee_ID", employeeId);
                i.putExtra("DoctorID", doctorId);
                i.putExtra("UserID", userId);
                i.putExtra("AppUserID", appUserId);
                i.putExtra("Mobile", mobile);
                startActivity(i);
                overridePendingTransition(R.anim.slid_from_left, R.anim.slid_to_right);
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
                Intent j = new Intent(getApplicationContext(), InfoActivity.class);

                j.putExtra("FirstName", firstName);
                j.putExtra("Employee_ID", employeeId);
                j.putExtra("DoctorID", doctorId);
                j.putExtra("UserID", userId);
                j.putExtra("AppUserID", appUserId);
                j.putExtra("Mobile", mobile);
                startActivity(j);
                finish();
                break;
            case R.id.imageview:
                break;

            default:
                throw new RuntimeException("Unknow button ID");
        }
    }
    @Override
    public void onClick(View v) {

    }
}
