/*
 * Shows the discharge-status history of one patient encounter. onCreate reads the session and
 * patient extras, fills the header and patient details, and starts PatientWiseStatus with the
 * encounter id. That task fetches JSON on a background thread, then on the UI thread turns each
 * row of its "Table" array into one to three PatientStatus entries in items for a
 * PatientWiseStatusAdapter. If no entries result, a dialog opens whose OK button goes back. Back,
 * that OK button and the home footer button all return to MisPatientListingActivity. They pass the
 * listing filters (Ctype, Bedtype, status, statusid) so that screen can build its query again.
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
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.drawable.DrawableCompat;

import com.zenrira.InfoActivity;
import com.zenrira.R;
import com.zenrira.model.ApiConfig;

import data.config.ConfigLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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

public class MisPatientDischargeData extends Activity implements View.OnClickListener {
    ListView listView;
    PatientWiseStatusAdapter adapter;
    /**
     * Static, so it refers to the dialog most recently built by showDialog for any instance of
     * this class.
     */
    public static Dialog dialog;
    Button okButton;
    TextView patientNameView, uhidView,doctorView, payerView,wardView,bedView, questionText;
    ImageView headerImage;
    String employeeId, firstName, userId, doctorId, appUserId, mobile;
    com.zenrira.helper.ActivityHelper helper;
    public String baseUrl, facilityId;
    String bedType,status,ctype,statusId;
    /**
     * Holds a bed name or runner count taken from a row's first Units entry. onPostExecute sets it
     * and reads it back within the same row, to fill the extra row added after the main one.
     */
    String unusedText ="";
    View footerView;
    public ImageButton  homeButton, searchButton, notificationButton, infoButton;

    /**
     * onCreate replaces these empty defaults with Bundle.getString results, which are null for
     * keys the caller did not send.
     */
    String uhid="",patientName="",doctorName="",payer="",wardName="",bedNo="",encId="";

    /**
     * Entries are in display order. Each JSON row adds its main entry first, then an optional
     * transfer or runner row, then an optional New row. The list is handed to the adapter cast to
     * ArrayList.
     */
    List items = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.patient_discharge_data_layout);

        helper = new com.zenrira.helper.ActivityHelper(this);
        // getExtras returns null when the intent carries no extras, so this screen needs to be
        // started with them.
        Bundle extras = getIntent().getExtras();

        employeeId = extras.getString("Employee_ID");
        firstName = extras.getString("FirstName");
        doctorId=extras.getString("DoctorID");
        userId = extras.getString("UserID");
        appUserId = extras.getString("AppUserID");
        mobile = extras.getString("Mobile");

        status=extras.getString("status");
        ctype=extras.getString("Ctype");
        bedType=extras.getString("Bedtype");
        statusId= extras.getString("statusid");

        uhid = extras.getString("uhid");
        patientName = extras.getString("name");
        doctorName = extras.getString("doctor");
        payer = extras.getString("payer");
        wardName = extras.getString("wardname");
        bedNo= extras.getString("bedno");
        // encid must be present, because URLEncoder.encode below does not accept null.
        encId= extras.getString("encid");

        footerView = findViewById(R.id.fp2);
        homeButton = (ImageButton) footerView.findViewById(R.id.home);
        searchButton = (ImageButton) footerView.findViewById(R.id.search);
        notificationButton = (ImageButton) footerView.findViewById(R.id.notification);
        infoButton = (ImageButton) footerView.findViewById(R.id.info);

        // The loop keeps overwriting baseUrl and facilityId, so with several configs the last
        // entry wins. With none, both stay null and the facilityId checks below cannot run.
        ArrayList configs = ConfigLoader.loadAll(this);

        if (configs.size() != 0) {
            for (int i = 0; i < configs.size(); i++) {
                String userId = ((ApiConfig) configs.get(i)).getHospitalId();
                baseUrl = ((ApiConfig) configs.get(i)).getBaseUrl();
                facilityId = ((ApiConfig) configs.get(i)).getHospitalId();
            }
        }

        View v =findViewById(R.id.hp2);

        questionText = (TextView) v.findViewById(R.id.questiontext);
        questionText.setVisibility(View.VISIBLE);

        headerImage = (ImageView) v.findViewById(R.id.header);

        TextView headerText = (TextView) v.findViewById(R.id.htext);
        headerText.setText("You are here >> Discharge Status");
        // Picks the header image by facility id string. An id matched by none of the branches
        // keeps whatever image the layout sets.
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

        patientNameView = (TextView) findViewById(R.id.patientname);
        uhidView = (TextView) findViewById(R.id.uhid);
        doctorView = (TextView) findViewById(R.id.doctor);
        payerView = (TextView) findViewById(R.id.payer);

        wardView = (TextView) findViewById(R.id.ward);
        bedView = (TextView) findViewById(R.id.bed);

        bedView.setText(bedNo);
        wardView.setText(wardName);
        doctorView.setText(doctorName);
        payerView.setText(payer);
        uhidView.setText(uhid);
        patientNameView.setText(patientName);


        try {

            // Encoding stops characters such as & or spaces in the id from splitting the query
            // string. UTF-8 is always available, so the catch only satisfies the checked
            // exception.
            String encodedPatientCode = URLEncoder.encode(encId,"UTF-8");


            Log.d("Doctorid",doctorId) ;

            PatientWiseStatus statusTask = new PatientWiseStatus();

            // execute runs doInBackground off the main thread and onPostExecute back on it, so the
            // list is filled only after onCreate has returned.
            statusTask.execute(baseUrl + "PtWiseDisStatusList?Encid=" + encodedPatientCode);


        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        questionText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                showDialog(MisPatientDischargeData.this);

            }
        });

    }

    /**
     * The dialog cannot be cancelled, so OK is the only way out; it calls onBackPressed, which
     * leads to the patient listing. It is shown when the header question text is tapped and when a
     * fetch yields no entries.
     */
    static void showDialog(MisPatientDischargeData activity) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.featuresipdialog_fragment);
        dialog.setCancelable(false);
        activity.okButton =(Button) dialog.findViewById(R.id.ok);
        TextView dname = (TextView) dialog.findViewById(R.id.txtcontentd);

        activity.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                activity.onBackPressed();

            }
        });
        dialog.show();
    }

    /**
     * Lines are appended without separators, so line breaks in the body are dropped, which JSON
     * parsing does not need. An IOException part way through returns whatever was read up to that
     * point.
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
     * Sends the session extras and the four listing filters back so the listing can rerun its
     * query. Finishing this activity keeps it from piling up under the listing.
     */
    private void openPatientListing() {

        Intent k = new Intent(getApplicationContext(), MisPatientListingActivity.class);
        k.putExtra("Employee_ID", employeeId);
        k.putExtra("FirstName", firstName);
        k.putExtra("DoctorID", doctorId);
        k.putExtra("UserID", userId);
        k.putExtra("AppUserID", appUserId);
        k.putExtra("Mobile", mobile);
        k.putExtra("Ctype", ctype);
        k.putExtra("Bedtype", bedType);
        k.putExtra("status", status);
        k.putExtra("statusid", statusId);
        startActivity(k);
        overridePendingTransition(R.anim.slid_from_left, R.anim.slid_to_right);
        finish();
    }

    /**
     * Home returns to the listing. Search and notification only retint the four footer icons, blue
     * on the tapped one and black on the others. Info opens InfoActivity with the session extras
     * only and finishes. An id not handled here throws.
     */
    @SuppressLint("ResourceAsColor")
    public void footerClick(View v) {

        switch (v.getId()) {

            case R.id.home:
                openPatientListing();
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
                Intent i = new Intent(getApplicationContext(), InfoActivity.class);

                i.putExtra("FirstName", firstName);
                i.putExtra("Employee_ID", employeeId);
                i.putExtra("DoctorID", doctorId);
                i.putExtra("UserID", userId);
                i.putExtra("AppUserID", appUserId);
                i.putExtra("Mobile", mobile);
                startActivity(i);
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

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then openPatientListing starts the listing.
        super.onBackPressed();
        openPatientListing();
    }
    /**
     * The body is returned to onPostExecute as a string.
     */
    private class PatientWiseStatus extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            URL url = null;
            HttpURLConnection con = null;
            int resCode;
            try {
                // params[0] is the complete request URL built in onCreate.
                url = new URL(params[0]);
                con = (HttpURLConnection) url.openConnection();
                // The 50-second limit applies to reads only; no connect timeout is set.
                con.setReadTimeout(50000);
                con.setRequestMethod("GET");
                resCode=con.getResponseCode();
                // Any non-200 status or exception falls through to the literal "Response". That is
                // not JSON, so the parse in onPostExecute throws and a load error message is shown.
                if (resCode == HttpURLConnection.HTTP_OK) {
                    return readResponse(con.getInputStream());
                }
            } catch (Exception e) {
                Log.e("Response", "Status fetch failed", e);
            }
            return "Response";
        }

        @Override
        protected void onPostExecute(String result) {

            JSONObject responseObject = null;
            JSONArray patientsArray = null;
            android.util.Log.d("Response", result);
            try {
                // If the body is not a JSON object or has no "Table" array, this throws and the
                // outer catch shows the toast, so no list is built.
                responseObject = new JSONObject(result);
                patientsArray = responseObject.getJSONArray("Table");

                // Each row has its own try, so a malformed row is logged and skipped while later
                // rows still load.
                for (int i=0; i < patientsArray.length(); i++) {
                    try {
                    JSONObject object = patientsArray.getJSONObject(i);

                    // Status, statusdate and UserName must exist on every row. getString throws
                    // otherwise, and the row is skipped. others and
                    // BhtAdmission are optional and read as "" when absent.
                    String status = object.getString("Status");
                    String statusdate = object.getString("statusdate");
                    String Createdby =object.getString("UserName");
                    String others=object.optString("others");
                    String ba=object.optString("BhtAdmission");

                    try{
                        // This block only logs the units. When Units is absent, optJSONArray
                        // returns null and length() throws a NullPointerException. This catch
                        // takes only JSONException, so the row ends in the per-row catch and is
                        // skipped.
                        JSONArray u = object.optJSONArray("Units");
                        JSONArray jarray = object.optJSONArray("Units");

                        android.util.Log.d("UnitLength","Units Length "+jarray.length());

                        for (int j = 0; j < jarray.length(); j++) {

                            JSONObject u0 =u.getJSONObject(j);
                            android.util.Log.d("UnitNumber",u0.optString("UnitSubTypeName"));
                            android.util.Log.d("UnitNumber",u0.optString("UnitCount"));


                        }

                    }catch (JSONException e){

                    }

                    // Turns server status codes into display labels; codes not listed are shown as
                    // sent. ba equal to Admission wins over every code except the two Shifting
                    // ones, which are tested first. The Shifting and RunnerbookedBED branches also
                    // save text from the first Units entry for a follow-up row, e.g.
                    // RunnerbookedBED saves BookedRunnerCount and shows "Bed & Runner Count".
                    if(status.equals("Shifting")){
                        status="Transfer to ";
                        JSONArray u0 = object.optJSONArray("Units");
                        JSONObject u1 =u0.getJSONObject(0);
                        unusedText =u1.optString("ShiftedToBed");
                    }else if(status.equals("Shifting1")){
                        status="Transfer from ";
                        JSONArray u0 = object.optJSONArray("Units");
                        JSONObject u1 =u0.getJSONObject(0);
                        unusedText =u1.optString("ShiftedFromBed");
                    }else if(ba.equals("Admission")){
                        status="Admitted";
                    }else if(status.equals("RunnerbookedBED")){
                        JSONArray u0 = object.optJSONArray("Units");
                        JSONObject u1 =u0.getJSONObject(0);
                        unusedText =u1.optString("BookedRunnerCount");
                        status="Bed & Runner Count";
                    }else if(status.equals("Bracelet")){
                        status="Bracelet Entry";
                    }else if(status.equals("BraceletPatient")){
                        status="Bracelet Patient";
                    }else if(status.equals("TokenIssue")){
                        status="Token Number";
                    }else if(status.equals("LabMedList")){
                        status="Medical Discharge";
                    }else if(status.equals("NursingDoc")){
                        status="Nurse Conducted";
                    }else if(status.equals("FinalDischarge")){
                        status="Final Discharge";
                    }else if(status.equals("chkBatch")){
                        status="Batch Entry";
                    }else if(status.equals("Runner")){
                        status="Runner Count";
                    }else if(status.equals("Bed")){
                        status="Bed Count";
                    }


                    // After the loop below, u0 holds the last Units entry. It stays null for
                    // admission rows and for an empty Units array, which skips the New block
                    // further down.
                    JSONObject u0 = null;
                    PatientStatus Status = new PatientStatus();
                    Status.setSNo(i);

                    Status.setStatus(status);
                    Status.setStatusDate(statusdate);
                    // Decides the unit column. Admission rows get a fixed label and do not look at
                    // Units.
                    if(ba.equals("Admission")){

                        Status.setUnitNumber("Bed Unit");
                    }else {
                        try {
                            JSONArray u = object.optJSONArray("Units");
                            JSONArray jarray = object.optJSONArray("Units");

                            android.util.Log.d("UnitLength", "Units Length" + jarray.length());
                            // An empty Units array gives a blank unit cell.
                            if (jarray.length() == 0) {
                                Status.setUnitNumber(" ");

                            } else {

                                for (int j = 0; j < jarray.length(); j++) {

                                    u0 = u.getJSONObject(j);
                                    android.util.Log.d("UnitNumber", u0.optString("UnitSubTypeName"));
                                    android.util.Log.d("UnitNumber", u0.optString("UnitCount"));

                                }
                                JSONObject u1 = u.getJSONObject(0);
                                // NoofUnit comes from the first Units entry. When it is missing,
                                // optString gives "", parseInt throws NumberFormatException, the
                                // JSONException catch does not take it, and the row is skipped.
                                Integer num = Integer.parseInt(u1.optString("NoofUnit"));
                                android.util.Log.d("UnitNumber", "jarray" + num);
                                // NoofUnit of 1 or less shows only others. Above 1 it adds the
                                // count; for example, with others "X" and UnitCount "2" this gives
                                // "X x2 ".
                                if (num <= 1) {

                                    Status.setUnitNumber(others);
                                } else {
                                    // status already holds the translated label here, so this
                                    // matches the server codes Bed and Runner.
                                    if (status.equals("Bed Count") || status.equals("Runner Count")) {
                                        Status.setUnitNumber(u1.optString("UnitSubTypeName") + " x" + u1.optString("UnitCount") + " ");

                                    } else {
                                        Status.setUnitNumber(others + " x" + u1.optString("UnitCount") + " ");

                                    }

                                }

                            }

                        } catch (JSONException e) {

                        }
                    }


                    items.add(Status);
                    // Compares the translated labels. It adds a second row whose status text is the
                    // bed or BookedRunnerCount kept earlier in unusedText.
                    if(status.equals("Bed & Runner Count") || status.equals("Transfer to ") || status.equals("Transfer from ")){

                        PatientStatus Status1 = new PatientStatus();

                        Status1.setSNo(i);
                        Status1.setStatus(unusedText);
                        Status1.setStatusDate("");
                        Status1.setUnitNumber("");
                        items.add(Status1);
                    }

                    // The New array is read from the last Units entry. When it is absent, a
                    // NullPointerException escapes the inner catch, but this row's entries are
                    // already in items, so only the New row is lost.
                    if(u0==null){

                    }else {
                        try {
                            JSONArray ui = u0.optJSONArray("New");
                            JSONArray jarrayi = u0.optJSONArray("New");

                            android.util.Log.d("UnitLength", "Units Length" + jarrayi.length());

                            for (int j = 0; j < jarrayi.length(); j++) {

                                // Reassigning u0 here only feeds the log lines. The check below
                                // reads the first New entry.
                                u0 = ui.getJSONObject(j);
                                android.util.Log.d("UnitNumber", u0.optString("UnitSubTypeName"));
                                android.util.Log.d("UnitNumber", u0.optString("UnitCount"));

                            }
                            JSONObject u10 = ui.getJSONObject(0);
                            Integer num1 = Integer.parseInt(u10.optString("NoofUnit"));
                            // A New row is added only when NoofUnit is below 1. For example, "0"
                            // with UnitCount "4" gives unit text "New x4".
                            if (num1 < 1) {

                                PatientStatus Status2 = new PatientStatus();

                                Status2.setSNo(i);
                                Status2.setStatus(others);
                                Status2.setStatusDate("");
                                Status2.setUnitNumber("New x" + u10.optString("UnitCount") );
                                items.add(Status2);


                            }

                        } catch (JSONException e) {

                        }
                    }
                    } catch (Exception e) {
                        Log.e("Response", "Skipped status row " + i, e);
                    }

                }
                // No usable rows produce the same dialog as the question text, so OK takes the
                // user back.
                if(items.size() == 0) {
                    showDialog(MisPatientDischargeData.this);
                }else{
                    // The adapter is created only after all rows are parsed, so the ListView is
                    // never attached to a list that is still growing.
                    adapter = new PatientWiseStatusAdapter(MisPatientDischargeData.this, (ArrayList) items, getResources());
                    listView = (ListView) findViewById(R.id.lv);
                    listView.setAdapter(adapter);

                }

            } catch (Exception e) {
                Log.e("Response", "Status parse failed", e);
                Toast.makeText(MisPatientDischargeData.this, "Unable to load discharge status", Toast.LENGTH_LONG).show();
            }
        }
    }

}
