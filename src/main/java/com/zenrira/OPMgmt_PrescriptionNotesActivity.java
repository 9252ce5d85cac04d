/*
 * Shows prescription notes for one outpatient encounter, in the same way as the plan-of-care
 * screen. onCreate takes patient, encounter and user details from the intent extras, fills the
 * patient header, picks a header image from the last stored facility configuration, and starts
 * PrescriptionNotesTask3 with baseUrl plus "Prescription?EncId=" and the encoded encounter id. The
 * footer and Back navigation forward the stored fields, so they depend on onCreate having run. The
 * static helpers take the activity instance: readStream joins a stream into one string, and
 * showEmptyDialog shows a single-button notice handled by PrescriptionNotesToCaseSheetListener.
 */
package com.zenrira;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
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

public class OPMgmt_PrescriptionNotesActivity extends Activity {

    /**
     * Copied from the launching intent in onCreate and passed on as extras when leaving this
     * screen; keys absent from the intent leave the field null.
     */
    String employeeId, firstName, doctorId, userId, patientName, age, gender, uhid, bedNo,
            remarks, notes, encNo, encId, appUserId, mobile,specDr,regId ;

    TextView patientNameView, bedOrMobileView, uhidView, drNameView, ageSexView;

    String genderTxt;
    /**
     * Set from the last entry ConfigLoader returns; an empty configuration list leaves both null.
     */
    public String baseUrl, facilityId;
    ImageView headerImage;
    ActivityHelper contextHelper;

    public ImageButton homeButton, searchButton, notificationButton, infoButton;

    /**
     * A static TextView created in onCreate and never attached to this layout; each new onCreate
     * replaces it.
     */
    public static TextView createdByView;
    String pendingRequest = "";
    JSONObject jsonObject = null;
    JSONArray jsonArray = null;
    List items = new ArrayList();
    /**
     * Static, so the field only holds whichever dialog showEmptyDialog built most recently.
     */
    public static Dialog emptyDialog;
    TextView dialogContentView;
    static Button cancelButton, okButton;



    /**
     * Acts on the id of the view passed in. Home and info open another screen with just the user
     * identity extras and finish this one. Search and notification give the tapped button the
     * "#134D92" tint and reset the other three to "#000000", with no navigation. An unhandled id
     * throws a RuntimeException.
     */
    public void footerClick(View btnClicked) {
        Intent gotointent;

        switch (btnClicked.getId()) {
            case R.id.home:


                gotointent = new Intent(getApplicationContext(), FirstActivity_Doctors.class);
                gotointent.putExtra("FirstName",firstName );
                gotointent.putExtra("Employee_ID",employeeId );
                gotointent.putExtra("DoctorID",doctorId );
                gotointent.putExtra("UserID", userId);
                gotointent.putExtra("AppUserID",appUserId);
                gotointent.putExtra("Mobile",mobile);

                startActivity(gotointent);
                finish();

                break;
            case R.id.search:

                DrawableCompat.setTint(
                        DrawableCompat.wrap(homeButton.getBackground()),
                        Color.parseColor("#000000"));

                DrawableCompat.setTint(
                        DrawableCompat.wrap(searchButton.getBackground()),
                        Color.parseColor("#134D92"));

                DrawableCompat.setTint(
                        DrawableCompat.wrap(notificationButton.getBackground()),
                        Color.parseColor("#000000"));

                DrawableCompat.setTint(
                        DrawableCompat.wrap(infoButton.getBackground()),
                        Color.parseColor("#000000"));

                break;
            case R.id.notification:

                DrawableCompat.setTint(
                        DrawableCompat.wrap(homeButton.getBackground()),
                        Color.parseColor("#000000"));

                DrawableCompat.setTint(
                        DrawableCompat.wrap(searchButton.getBackground()),
                        Color.parseColor("#000000"));

                DrawableCompat.setTint(
                        DrawableCompat.wrap(notificationButton.getBackground()),
                        Color.parseColor("#134D92"));

                DrawableCompat.setTint(
                        DrawableCompat.wrap(infoButton.getBackground()),
                        Color.parseColor("#000000"));


                break;
            case R.id.info:

                gotointent = new Intent(getApplicationContext(), InfoActivity.class);
                gotointent.putExtra("FirstName",firstName );
                gotointent.putExtra("Employee_ID",employeeId );
                gotointent.putExtra("DoctorID",doctorId );
                gotointent.putExtra("UserID", userId);
                gotointent.putExtra("AppUserID",appUserId);
                gotointent.putExtra("Mobile",mobile);
                startActivity(gotointent);
                finish();

                break;
            case R.id.imageview:
                break;
            default:
                // Reached for any view id not listed above, for example a new footer button wired
                // to this handler without its own case.
                throw new RuntimeException("Unknow button ID");
        }

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper is created before the layout is set; nothing in this method reads it
        // afterwards.
        contextHelper = new ActivityHelper(this);
        setContentView(R.layout.activity_prescription_notes);


        Intent intentext = getIntent();
        // Expects extras to be present; each value is read as a String under its exact key.
        Bundle ext = intentext.getExtras();
        employeeId = ext.getString("Employee_ID");
        firstName = ext.getString("FirstName");
        doctorId = ext.getString("DoctorID");
        userId = ext.getString("UserID");
        patientName = ext.getString("Patient_Name");
        age = ext.getString("Age");
        gender = ext.getString("Gender");
        uhid = ext.getString("Uhid");
        bedNo = ext.getString("Bed_No");
        encNo = ext.getString("EncNo");
        encId = ext.getString("EncId");
        specDr = ext.getString("SpecDr");
        regId = ext.getString("RegId");
        appUserId = ext.getString("AppUserID");
        mobile = ext.getString("Mobile");


        patientNameView = (TextView) findViewById(R.id.patientname);
        bedOrMobileView = (TextView) findViewById(R.id.textviewbedormob);
        bedOrMobileView.setVisibility(View.INVISIBLE);
        uhidView = (TextView) findViewById(R.id.uhid);
        TextView bednoormobileView = (TextView) findViewById(R.id.bednoormobileno);

        drNameView=(TextView)findViewById(R.id.DrName);
        String txt = "<b> Dr.  </b>" ;
        // specDr is passed through Html.fromHtml along with the bold prefix, so any tags inside it
        // are rendered too.
        drNameView.setText(Html.fromHtml(txt+ specDr));


        // Only the exact value "M" maps to Male; anything else shows as Female. For example, age
        // "30" with gender "F" gives "30/Female".
        if (gender.equals("M")){
            genderTxt = "Male";
        }
        else{
            genderTxt = "Female";
        }


        patientNameView.setText(patientName);
        ageSexView = (TextView) findViewById(R.id.ageorsex);
        ageSexView.setText(age + "/" + genderTxt);
        uhidView.setText(uhid);


        createdByView = new TextView(this);

        // The last stored configuration supplies the service base URL and facility id
        ArrayList<ApiConfig> arrConfig = ConfigLoader.loadAll(this);

        // Each loop pass overwrites both fields, so with three stored configs the third supplies
        // the URL and facility id.
        if(arrConfig.size()!=0)
        {
            for (int i=0;i<arrConfig.size();i++)
            {
                arrConfig.get(i).getHospitalId();
                baseUrl=arrConfig.get(i).getBaseUrl();
                facilityId=arrConfig.get(i).getHospitalId();
            }

        }

        final View hp = findViewById(R.id.hp2);
        final View fp = findViewById(R.id.fp2);

        homeButton = (ImageButton) fp.findViewById(R.id.home);
        searchButton = (ImageButton) fp.findViewById(R.id.search);
        notificationButton = (ImageButton) fp.findViewById(R.id.notification);
        infoButton = (ImageButton) fp.findViewById(R.id.info);

        // At start-up only the home button's tint is set.
        DrawableCompat.setTint(
                DrawableCompat.wrap(homeButton.getBackground()),
                Color.parseColor("#000000"));
        TextView textView = (TextView) hp.findViewById(R.id.htext);
        textView.setText("Home >> OP Mgmt. >> Case Sheet >> Prescription Notes");

        headerImage = (ImageView) hp.findViewById(R.id.header);

        // Checked in order, and the first match sets the header image. Unmatched ids leave the
        // image from the layout in place.
        if(facilityId.equals("3")) {

            headerImage.setImageResource(R.mipmap.header_kochi);
        }
        else if(facilityId.equals("4")) {

            headerImage.setImageResource(R.mipmap.header_kottakkal);
        }
        else if(facilityId.equals("8")) {

            headerImage.setImageResource(R.mipmap.header_kannur);
        }
        else if(facilityId.equals("5")) {

            headerImage.setImageResource(R.mipmap.header_calicut);
        }
        else if(facilityId.equals("24")) {

            headerImage.setImageResource(R.mipmap.header_rv);
        }
        else if(facilityId.equals("11")) {

            headerImage.setImageResource(R.mipmap.header_prime);
        }
        else if(facilityId.equals("12")) {

            headerImage.setImageResource(R.mipmap.header_mother);
        }
        else if(facilityId.equals("2")) {

            headerImage.setImageResource(R.mipmap.header_adar);
        }
        else if(facilityId.equals("9")) {

            headerImage.setImageResource(R.mipmap.header_white);
        }
        else if(facilityId.equals("3")) {

            headerImage.setImageResource(R.mipmap.header_uat);
        }
        else  if(facilityId.equals("7"))
        {
            headerImage.setImageResource(R.mipmap.header_cmi);
        }



        try {

            String doc_id= doctorId;
            Log.d("DoctorID",doc_id);
            // The encounter id is URL-encoded into the query, for example "7/8" becomes
            // "EncId=7%2F8", and the full URL goes to the task as its only argument.
            new PrescriptionNotesTask3(this).execute(baseUrl + "Prescription?EncId=" + URLEncoder.encode(encId, "UTF-8"));

        } catch (UnsupportedEncodingException e) {
            Log.d("Test", "2");
            e.printStackTrace();
        }
    }

    /**
     * Back opens the case sheet screen with every received extra re-sent, including encounter,
     * specialist doctor and registration ids, and then finishes this screen instead of returning
     * through the stack.
     */
    @Override
    public void onBackPressed() {
        Intent back = new Intent(getApplicationContext(), OPMgmt_CaseSheetActivity.class);
        back.putExtra("Patient_Name", patientName);
        back.putExtra("Age", age);
        back.putExtra("Gender", gender);
        back.putExtra("Uhid", uhid);
        back.putExtra("Bed_No", bedNo);
        back.putExtra("Employee_ID", employeeId);
        back.putExtra("FirstName", firstName);
        back.putExtra("DoctorID", doctorId);
        back.putExtra("UserID", userId);
        back.putExtra("EncNo",encNo);

        back.putExtra("EncId",encId);
        back.putExtra("AppUserID",appUserId);
        back.putExtra("Mobile",mobile);
        back.putExtra("SpecDr",specDr);
        back.putExtra("RegId",regId);
        startActivity(back);
        finish();


    }

    /**
     * Appends each line without its line break, so "x\ny\n" returns "xy". An IOException stops
     * reading, and the partial text is still returned.
     */
    static String readStream(OPMgmt_PrescriptionNotesActivity opPrescriptionNotesActivity, InputStream is) {

        BufferedReader _bufferedReader = null;

        StringBuffer _stringBuffer = new StringBuffer();


        try {

            // InputStreamReader without a charset decodes with the platform default.
            _bufferedReader = new BufferedReader(new InputStreamReader(is));

            String _lineDataStream;

            while ((_lineDataStream = _bufferedReader.readLine()) != null) {

                _stringBuffer.append(_lineDataStream);

            }


        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the reader and its underlying stream whether or not
            // reading failed.
            if (_bufferedReader != null) {
                try {
                    _bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }


        // The joined body is logged in full, then returned.
        String response = _stringBuffer.toString();
        Log.d("Response", response);
        return response;


    }

    /**
     * Each call makes a fresh dialog and overwrites the static references to the dialog and its
     * buttons.
     */
    static void showEmptyDialog(OPMgmt_PrescriptionNotesActivity opPrescriptionNotesActivity) {

        emptyDialog = new Dialog(opPrescriptionNotesActivity);
        // Title removal has to be requested before setContentView, since Android does not accept
        // feature requests after content exists.
        emptyDialog.requestWindowFeature(emptyDialog.getWindow().FEATURE_NO_TITLE);
        emptyDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        emptyDialog.setContentView(R.layout.exitapp_fragment);
        // With cancel disabled, the user must press OK, whose click goes to the listener holding
        // this activity.
        emptyDialog.setCancelable(false);

        cancelButton = (Button) emptyDialog.findViewById(R.id.cancel);
        opPrescriptionNotesActivity.dialogContentView = (TextView) emptyDialog.findViewById(R.id.txtcontentd);
        opPrescriptionNotesActivity.dialogContentView.setText("Prescription notes are not yet entered");

        // The layout's cancel button is hidden, leaving OK as the single choice.
        cancelButton.setVisibility(View.GONE);

        okButton = (Button) emptyDialog.findViewById(R.id.ok);
        okButton.setText("OK");

        okButton.setOnClickListener(new PrescriptionNotesToCaseSheetListener(opPrescriptionNotesActivity));

        emptyDialog.show();
    }



}
