/*
 * Shows the operation notes for one inpatient encounter. onCreate reads patient and session values
 * from the launching intent and fills the patient banner. It picks the header logo from the
 * hospital id in the last stored ApiConfig record, then starts an OperationNotesLoadTask for the
 * encounter's notes. The static dialog, notesView and button fields are state shared by every
 * instance; showEmptyNoteDialog fills them when it reports that no note has been entered, and its
 * OK button is handled by IPOperationNotesCaseSheetClickListener. readStream turns a response
 * stream into a string, and onBackPressed returns to the case sheet with the same patient values.
 */
package com.zenrira;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrira.model.ApiConfig;
import com.zenrira.helper.ActivityHelper;
import common.util.text.builder.ViewUtils;
import storage.local.RecordStore;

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

//Used for operation notes screen

public class Doctors_Uhid_IP_OperationNotesActivity extends Activity {
    /**
     * Static, so it is shared across every instance of this screen and replaced on each
     * showEmptyNoteDialog call.
     */
    public static Dialog dialog;
    /**
     * Created in onCreate as a bare TextView that is not added to this layout here; because it is
     * static, other classes holding this activity can read it.
     */
    public static TextView notesView;
    /**
     * baseUrl and hospitalId come from the last ApiConfig record read in onCreate, and both stay
     * null if none is stored.
     */
    public String baseUrl;
    public String hospitalId;
    /**
     * Assigned from the dialog's layout in showEmptyNoteDialog, so they refer to the latest dialog
     * only.
     */
    static Button cancelButton,okButton;

    TextView patientNameView,uhidView,bedMobLabel,bedMobValue,ageSexView,messageView;
    String patientName,age,gender,uhid,bedOrMobile,employeeId,firstName,doctorId,userId,encNo,encId,genderText,lastCreatedBy,lastCreatedDate,appUserId,mobile,regId;
    ImageView headerImage;
    ActivityHelper helper;
    JSONObject jsonObject = null;
    JSONArray jsonArray = null;
    List items=new ArrayList();

    @Override
    public void onBackPressed()
    {
        // Returns to the case sheet rather than the patient menu, forwarding the keys read in
        // onCreate, Mobile included; finish drops this screen so pressing back later does not
        // return to it.
        Intent myIntent = new Intent(getApplicationContext(), Doctors_Uhid_IP_CaseSheetActivity.class);
        myIntent.putExtra("Patient_Name", patientName);
        myIntent.putExtra("Age", age);
        myIntent.putExtra("Gender", gender);
        myIntent.putExtra("Uhid", uhid);
        myIntent.putExtra("Bed_No", bedOrMobile);
        myIntent.putExtra("Employee_ID", employeeId);
        myIntent.putExtra("FirstName", firstName);
        myIntent.putExtra("DoctorID", doctorId);
        myIntent.putExtra("UserID", userId);
        myIntent.putExtra("EncNo", encNo);
        myIntent.putExtra("EncId", encId);
        myIntent.putExtra("AppUserID",appUserId);
        myIntent.putExtra("Mobile",mobile);
        myIntent.putExtra("RegId",regId);
        startActivity(myIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operation_notes);

        // getExtras is null if the screen was launched without extras, and every read below would
        // then throw.
        Bundle extras = getIntent().getExtras();
        helper = new ActivityHelper(this);

        //Getting the parameters from the intent
        employeeId = extras.getString("Employee_ID");
        firstName = extras.getString("FirstName");
        doctorId = extras.getString("DoctorID");
        userId = extras.getString("UserID");
        patientName = extras.getString("Patient_Name");
        age = extras.getString("Age");
        gender = extras.getString("Gender");
        uhid = extras.getString("Uhid");
        bedOrMobile = extras.getString("Bed_No");
        encNo = extras.getString("EncNo");
        encId = extras.getString("EncId");
        appUserId=extras.getString("AppUserID");
        mobile=extras.getString("Mobile");
        regId=extras.getString("RegId");

        //Finding components by its id
        patientNameView = (TextView) findViewById(R.id.patientname);
        uhidView = (TextView) findViewById(R.id.uhid);
        bedMobLabel = (TextView) findViewById(R.id.textviewbedormob);
        bedMobValue = (TextView) findViewById(R.id.bednoormobileno);

        //Based on UHID or Mobile No. , specific labels are set
        if (bedOrMobile.substring(0, 1).equals("M")) {
            bedMobLabel.setText("Mobile No.");
            bedMobValue.setText(bedOrMobile);
        } else {
            bedMobValue.setText(bedOrMobile);
        }

        // Gender is shown raw, so "M" stays "M" rather than being expanded to a word.
        genderText=gender;
        //Reading base URL and hospital id from the stored records
        ArrayList<ApiConfig> apiConfigs= RecordStore.loadAll(this);
        // Later records overwrite earlier ones, so the last stored record decides; with none,
        // hospitalId stays null and the logo check below throws.
        if(apiConfigs.size()!=0){
            for(int i=0;i<apiConfigs.size();i++) {
                apiConfigs.get(i).getHospitalId();
                baseUrl = apiConfigs.get(i).getBaseUrl();
                hospitalId = apiConfigs.get(i).getHospitalId();
            }
        }

        //Logo @  Header region
        final View hp1 = findViewById(R.id.hp2);
        TextView headerDescription = ((TextView) hp1.findViewById(R.id.htext));
        headerDescription.setText("Home >> Search Patient >> Case Sheet >> Operation Notes");
        headerImage = (ImageView) hp1.findViewById(R.id.header);
        //Hospital Logo @ Header
        if (hospitalId.equals("3"))
        {
            headerImage.setImageResource(R.mipmap.header_kochi);
        }
        else if (hospitalId.equals("4"))
        {
            headerImage.setImageResource(R.mipmap.header_kottakkal);
        }
        else if (hospitalId.equals("8"))
        {
            headerImage.setImageResource(R.mipmap.header_kannur);
        }
        else if (hospitalId.equals("5"))
        {
            headerImage.setImageResource(R.mipmap.header_calicut);
        }
        else if (hospitalId.equals("24"))
        {
            headerImage.setImageResource(R.mipmap.header_rv);
        }
        else if (hospitalId.equals("11"))
        {
            headerImage.setImageResource(R.mipmap.header_prime);
        }
        else if (hospitalId.equals("12"))
        {
            headerImage.setImageResource(R.mipmap.header_mother);
        }
        else if (hospitalId.equals("2"))
        {
            headerImage.setImageResource(R.mipmap.header_adar);
        }
        else if (hospitalId.equals("9"))
        {
            headerImage.setImageResource(R.mipmap.header_white);
        }
        else if (hospitalId.equals("3"))
        {
            headerImage.setImageResource(R.mipmap.header_uat);
        }
        else if (hospitalId.equals("7"))
        {
            headerImage.setImageResource(R.mipmap.header_cmi);
        }

        //Setting the components with values
        patientNameView.setText(patientName);
        // ageSexView is looked up inside the argument list, so it is assigned just before being
        // passed in.
        ViewUtils.appendAndSetText(new StringBuilder().append(age).append("/"), genderText, ageSexView = (TextView) findViewById(R.id.ageorsex));
        uhidView.setText(uhid);
        // Created before the load task is started, so the static field is already non-null when
        // the task begins.
        notesView=new TextView(this);
        /*Initiating the Operation Notes Async Task to Load
          and Display the notes*/
        try {
            Log.d("DoctorID", doctorId);
            // The encounter id is URL-encoded, so "12 34" becomes 12+34, and it is appended to
            // baseUrl as is, so any separator must already be in the stored base URL.
            new OperationNotesLoadTask(this).execute(baseUrl+"OperationNotes?EncId="+ URLEncoder.encode(encId,"UTF-8"));
        } catch(UnsupportedEncodingException e){
            Log.d("Test","2");
            e.printStackTrace();
        }
    }

    //inputStream to string
    static String readStream(Doctors_Uhid_IP_OperationNotesActivity op, InputStream in) {
        StringBuffer strBuffer=new StringBuffer();
        BufferedReader bReader = null;
        try {
            String line = null;
            // InputStreamReader without a charset argument decodes with the platform default
            // charset.
            bReader = new BufferedReader(new InputStreamReader(in));
            // Lines are joined without separators, so "a\nb" comes back as "ab".
            while ((line = bReader.readLine()) != null) {
                strBuffer.append(line);
            }
        } catch (IOException e) {
            // A read failure is only logged, and whatever was read before it is still returned.
            e.printStackTrace();
        } finally {
            // Closing the BufferedReader also closes the wrapped reader and the caller's stream.
            if (bReader != null) {
                try {
                    bReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ViewUtils.bufferToString(strBuffer,"Response");
    }

    //Alert dialog for handling empty operation notes
    static void showEmptyNoteDialog(final Doctors_Uhid_IP_OperationNotesActivity op) {
        // Each call builds a new dialog and overwrites the static fields, so only the latest
        // dialog is reachable through them.
        dialog = new Dialog(op);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        ViewUtils.setWindowBackground(Color.TRANSPARENT, window);
        // Reuses the exitapp_fragment layout, whose message and buttons are rewritten below.
        dialog.setContentView(R.layout.exitapp_fragment);
        // Back presses and touches outside cannot dismiss it, so the OK button is the only way
        // out.
        dialog.setCancelable(false);
        cancelButton = (Button) dialog.findViewById(R.id.cancel);
        op.messageView = (TextView) dialog.findViewById(R.id.txtcontentd);
        op.messageView.setText("Operation note is not yet entered");
        // GONE removes the cancel button from the layout entirely, leaving OK as the sole action.
        cancelButton.setVisibility(View.GONE);
        okButton = (Button) dialog.findViewById(R.id.ok);
        okButton.setText("OK");
        // The listener is handed the activity itself, which gives it access to the static dialog
        // and the activity's fields.
        okButton.setOnClickListener(new IPOperationNotesCaseSheetClickListener(op));
        dialog.show();
    }
}
