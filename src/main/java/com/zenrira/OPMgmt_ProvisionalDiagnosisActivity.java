/*
 * Shows one patient's details for a doctor and starts loading that encounter's provisional
 * diagnosis from a configured server. onCreate reads the patient and session values from the
 * launching intent and fills the header text. It then takes the base URL and hospital id from the
 * stored config, picks the header image and starts a load task with the encounter URL. The footer
 * handler either opens another screen, passing the doctor's session extras on, or retints the
 * footer icons. Back returns to the case sheet with every extra it received. Two package-private
 * static helpers take the activity as an argument: one reads a stream into a string, the other
 * shows a dialog that cannot be cancelled.
 */
package com.zenrira;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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

import com.zenrira.helper.ActivityHelper;
import com.zenrira.model.ApiConfig;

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

public class OPMgmt_ProvisionalDiagnosisActivity extends Activity {
    ActivityHelper sessionHelper;

    public ImageButton homeButton,
                        infoButton,
                        searchButton,
                        notificationButton;

    List items = new ArrayList();
    JSONObject responseObject = null;
    JSONArray responseArray = null;
    /**
     * Both are set in onCreate from the stored config list and stay null when that list is empty.
     */
    public String baseUrl,
            hospitalId;
    /**
     * Only pendingRequest gets the empty-string initializer; the other fields stay null until
     * onCreate copies the intent extras into them.
     */
    String  bedNo,
            mobile,
            appUserId,
            age,
            gender,
            genderText,
            patientUhid,
            patientName,
            employeeId,
            doctorId,
            firstName,
            userId,
            encId,
            encNo,
            regId,
            specialistDoctor,
            pendingRequest = "";

    TextView patientNameView,
            ageSexView,
            uhidView,
            messageView,
            bedOrMobileView,
            doctorNameView;

    ImageView headerImage;

    /**
     * Static, so it is shared by every instance and is replaced each time showDiagnosisDialog
     * runs.
     */
    public static Dialog exit_dialog;



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_provisional_diagnosis);

        // The intent must carry extras, because getExtras returns null when there are none; a
        // missing key gives a null field instead of an error.
        Bundle extras = getIntent().getExtras();
        sessionHelper   = new ActivityHelper(this);
        employeeId      = extras.getString("Employee_ID");
        firstName       = extras.getString("FirstName");
        doctorId        = extras.getString("DoctorID");
        userId          = extras.getString("UserID");
        patientName     = extras.getString("Patient_Name");
        age             = extras.getString("Age");
        gender          = extras.getString("Gender");
        patientUhid     = extras.getString("Uhid");
        bedNo           = extras.getString("Bed_No");
        encNo           = extras.getString("EncNo");
        encId           = extras.getString("EncId");
        appUserId       = extras.getString("AppUserID");
        mobile          = extras.getString("Mobile");
        specialistDoctor  = extras.getString("SpecDr");
        regId  = extras.getString("RegId");

        patientNameView = (TextView) findViewById(R.id.patientname);
        bedOrMobileView = (TextView) findViewById(R.id.textviewbedormob);
        // INVISIBLE hides the label but keeps its space in the layout, unlike GONE.
        bedOrMobileView.setVisibility(View.INVISIBLE);
        uhidView        = (TextView) findViewById(R.id.uhid);
        TextView bedNoView = (TextView) findViewById(R.id.bednoormobileno);
        doctorNameView = (TextView) findViewById(R.id.DrName);
        // Builds a bold "Dr." prefix followed by the specialist name; a null name would be
        // appended as the text "null".
        String docNameHtml = "<b> Dr.  </b>";
        docNameHtml += specialistDoctor;
        doctorNameView.setText(Html.fromHtml(docNameHtml));

        // gender must be non-null; "M" shows Male and every other value, including an empty
        // string, shows Female.
        if(gender.equals("M")){
            genderText = "Male";
        }else{
            genderText = "Female";
        }

        patientNameView.setText(patientName);
        ageSexView = (TextView) findViewById(R.id.ageorsex);
        ageSexView.setText(age + "/"+ genderText);
        uhidView.setText(patientUhid);

        // Each entry overwrites baseUrl and hospitalId, so the last config wins; with two entries
        // the second one's values are used.
        ArrayList<ApiConfig> configList = ConfigLoader.loadAll(OPMgmt_ProvisionalDiagnosisActivity.this);
        if(configList.size() != 0){
            for (int i =0; i< configList.size(); i++){
                ApiConfig config = configList.get(i);
                config.getHospitalId();
                baseUrl = config.getBaseUrl();
                hospitalId = config.getHospitalId();
            }
        }

        View header     = findViewById(R.id.hp2);
        View footer     = findViewById(R.id.fp2);
        homeButton      = (ImageButton) footer.findViewById(R.id.home);
        searchButton    = (ImageButton) footer.findViewById(R.id.search);
        notificationButton  = (ImageButton) footer.findViewById(R.id.notification);
        infoButton      = (ImageButton) footer.findViewById(R.id.info);

        // Header:
        Drawable homeDrawable = DrawableCompat.wrap(homeButton.getBackground());
        String hTxt = "Home >> OP Mgmt. >> Case Sheet >> Provisional Diagnosis";
        ((TextView) ViewUtils.tintAndFindView("#000000", homeDrawable, header, R.id.htext))
                .setText(hTxt);

        headerImage = (ImageView) header.findViewById(R.id.header);
        // Ids are compared as strings, and the first matching branch sets the image; an id
        // matching no branch leaves the layout's default image, and a null id would throw here.
        if(hospitalId.equals("3")){
            headerImage.setImageResource(R.mipmap.header_kochi);
        }else if(hospitalId.equals("4")){
            headerImage.setImageResource(R.mipmap.header_kottakkal);
        }else if(hospitalId.equals("8")){
            headerImage.setImageResource(R.mipmap.header_kannur);
        }else if(hospitalId.equals("5")){
            headerImage.setImageResource(R.mipmap.header_calicut);
        }else if(hospitalId.equals("24")){
            headerImage.setImageResource(R.mipmap.header_rv);
        }else if(hospitalId.equals("11")){
            headerImage.setImageResource(R.mipmap.header_prime);
        }else if(hospitalId.equals("12")){
            headerImage.setImageResource(R.mipmap.header_mother);
        }else if(hospitalId.equals("2")){
            headerImage.setImageResource(R.mipmap.header_adar);
        }else if(hospitalId.equals("9")){
            headerImage.setImageResource(R.mipmap.header_white);
        }else if(hospitalId.equals("3")){
            headerImage.setImageResource(R.mipmap.header_uat);
        }else if(hospitalId.equals("7")){
            headerImage.setImageResource(R.mipmap.header_cmi);
        }

        // Builds baseUrl + "ProvDiagnosis?EncId=" + the form-encoded encounter id; an encId of "12
        // 34" is sent as "12+34". baseUrl must already end with a slash for the path to join
        // correctly.
        String URL = null;
        try {

                Log.d("DoctorID", doctorId);
                URL = baseUrl
                        + "ProvDiagnosis?EncId="
                        + URLEncoder.encode(encId, "UTF-8");

                // The task gets a reference to this activity and is started with the URL as its
                // only argument.
                OpMgmtProvDiagnosisLoadTask provDiagnosisLoadTask = new OpMgmtProvDiagnosisLoadTask(this);
                provDiagnosisLoadTask.execute(URL);

        } catch (UnsupportedEncodingException e) {
            Log.d("Test", "2");
            e.printStackTrace();
        }

    }


    /**
     * Dispatches on the clicked view's id. Home and info open a new screen and finish this one,
     * search and notification only change icon tints, the image view is ignored, and any other id
     * throws.
     */
    public void footerClick(View v) {

        switch (v.getId()) {
            case R.id.home:
                Intent intent =
                        new Intent(getApplicationContext(), FirstActivity_Doctors.class);
                intent.putExtra("FirstName", firstName);
                intent.putExtra("Employee_ID", employeeId);
                intent.putExtra("DoctorID", doctorId);
                intent.putExtra("UserID", userId);
                intent.putExtra("AppUserID", appUserId);
                intent.putExtra("Mobile", mobile);
                startActivity(intent);
                finish();
                return;

            case R.id.search:
                // Search highlights its own icon in #134D92 and sets home and notification back to
                // black.
                DrawableCompat.setTint(
                        DrawableCompat.wrap(homeButton.getBackground()),
                        Color.parseColor("#000000")
                );
                DrawableCompat.setTint(
                        DrawableCompat.wrap(searchButton.getBackground()),
                        Color.parseColor("#134D92")
                );
                DrawableCompat.setTint(
                        DrawableCompat.wrap(notificationButton.getBackground()),
                        Color.parseColor("#000000")
                );
                break;

            case R.id.notification:
                // Same pattern as search, but the highlight moves to the notification icon.
                DrawableCompat.setTint(
                        DrawableCompat.wrap(homeButton.getBackground()),
                        Color.parseColor("#000000")
                );
                DrawableCompat.setTint(
                        DrawableCompat.wrap(searchButton.getBackground()),
                        Color.parseColor("#000000")
                );
                DrawableCompat.setTint(
                        DrawableCompat.wrap(notificationButton.getBackground()),
                        Color.parseColor("#134D92")
                );
                break;

            case R.id.info:
                Intent infoActivity =
                        new Intent(getApplicationContext(), InfoActivity.class);

                infoActivity.putExtra("FirstName", firstName);
                infoActivity.putExtra("Employee_ID", employeeId);
                infoActivity.putExtra("DoctorID", doctorId);
                infoActivity.putExtra("UserID", userId);
                infoActivity.putExtra("AppUserID", appUserId);
                infoActivity.putExtra("Mobile", mobile);
                startActivity(infoActivity);
                finish();
                return;

            case R.id.imageview:
                return;

            default:
                // Reaching this means a view that is not handled here was wired to this handler.
                throw new RuntimeException("Unknow button ID");
        }

        // Only the search and notification cases reach this point, so the info icon is reset to
        // black after either highlight.
        DrawableCompat.setTint(
                DrawableCompat.wrap(infoButton.getBackground()),
                Color.parseColor("#000000")
        );
    }


    /**
     * Reads the whole stream line by line and joins the lines with no separator, so "a\nb" becomes
     * "ab". On an IOException the trace is printed and whatever was read so far is still returned.
     * Closing the reader in finally also closes the wrapped input stream.
     */
    static String readResponse(OPMgmt_ProvisionalDiagnosisActivity provDiag, InputStream inputStream) {
        BufferedReader reader = null;
        StringBuffer response = new StringBuffer();
        try {
            reader = new BufferedReader(new InputStreamReader (inputStream));
            String line = "";
            while((line = reader.readLine()) != null) {
                response.append(line);
            }
        } catch (IOException error) {
            error.printStackTrace();
        } finally {
            if (reader != null){
                try{
                    reader.close();
                }catch (IOException error) {
                    error.printStackTrace();
                }
            }
        }
        return ViewUtils.bufferToString(
                response,
                "Response"
        );
    }

    /**
     * Static button fields shared across instances; each dialog overwrites them.
     */
    static Button cancelbutton;
    static Button okButton_d;

    /**
     * Builds a title-less dialog with a transparent window background and a single OK button. It
     * is not cancelable, so back and outside taps do not dismiss it; only the OK listener can act.
     */
    static void showDiagnosisDialog(final OPMgmt_ProvisionalDiagnosisActivity diagnosis) {
        exit_dialog = new Dialog(diagnosis);
        exit_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exit_dialog.getWindow().setBackgroundDrawable
                (new ColorDrawable(Color.TRANSPARENT));
        exit_dialog.setContentView(R.layout.exitapp_fragment);
        exit_dialog.setCancelable(false);


        cancelbutton = (Button) exit_dialog.findViewById(R.id.cancel);
        // The message view belongs to the dialog, yet it is stored in the activity's field, which
        // then points at the most recent dialog.
        diagnosis.messageView = (TextView) exit_dialog.findViewById(R.id.txtcontentd);
        diagnosis.messageView.setText("Provisional diagnosis is not yet entered");

        // GONE removes the cancel button from the layout, leaving OK as the only action.
        cancelbutton.setVisibility(View.GONE);
        okButton_d = (Button) exit_dialog.findViewById(R.id.ok);
        okButton_d.setText("OK");
        // The listener gets the activity so its click handler can act on this screen.
        okButton_d.setOnClickListener( new DiagnosisNavListener(diagnosis));
        exit_dialog.show();
    }

    /**
     * Replaces the default back behaviour. It reopens the case sheet with the same patient,
     * encounter and session extras this screen received, then finishes so this screen is not left
     * on the back stack.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(getApplicationContext(), OPMgmt_CaseSheetActivity.class);
        intent.putExtra("Patient_Name", patientName);
        intent.putExtra("Age", age);
        intent.putExtra("Gender", gender);
        intent.putExtra("Uhid", patientUhid);
        intent.putExtra("Bed_No", bedNo);
        intent.putExtra("Employee_ID", employeeId);
        intent.putExtra("FirstName", firstName);
        intent.putExtra("DoctorID", doctorId);
        intent.putExtra("UserID", userId);
        intent.putExtra("EncNo", encNo);
        intent.putExtra("EncId", encId);
        intent.putExtra("AppUserID", appUserId);
        intent.putExtra("Mobile", mobile);
        intent.putExtra("SpecDr", specialistDoctor);
        intent.putExtra("RegId", regId);
        startActivity(intent);
        finish();
    }


}
