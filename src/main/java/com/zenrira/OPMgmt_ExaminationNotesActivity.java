/*
 * Shows the examination notes for one patient encounter in the outpatient case-sheet flow.
 * onCreate reads patient, doctor and user extras from the launching intent, fills the patient
 * header, picks a header image by hospital id, and starts ExaminationNotesTask with a URL built
 * from the configured base URL and the encounter id. readStream and showNotYetEnteredDialog are
 * static helpers that take the activity as an argument and write into its fields and into the
 * static dialog fields. Footer taps retint the footer buttons and may leave for another screen,
 * and the back key always returns to OPMgmt_CaseSheetActivity with the extras it needs.
 */
package com.zenrira;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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

import data.config.ConfigLoader;

import com.zenrira.helper.ActivityHelper;
import com.zenrira.model.ApiConfig;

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

public class OPMgmt_ExaminationNotesActivity extends Activity {
    /**
     * Static, so one reference is shared by every instance; showNotYetEnteredDialog reassigns both
     * buttons each time it builds a dialog.
     */
    static Button cancelButton;
    static Button okButton;
    /**
     * Set in onCreate to a new TextView that is never added to the layout.
     */
    public static TextView createdByView;
    public static Dialog exitDialog;
    /**
     * Both are copied from the last ApiConfig returned by ConfigLoader.loadAll; if that list is
     * empty they stay null, and the hospitalId.equals check in onCreate then throws a
     * NullPointerException.
     */
    public String baseUrl;
    public String hospitalId;
    /**
     * Filled from intent extras in onCreate and passed on under the same keys by footerClick and
     * onBackPressed.
     */
    String patientName,age,gender,uhid,bedNo, employeeId, firstName,doctorId, userId,specDr,regId,encNo,encId,appUserId,mobile;
    String sexLabel;

    TextView patientNameView;
    TextView uhidView;
    TextView bedView;
    TextView drNameView;
    TextView ageSexView;
    TextView messageView;
    ImageView headerImage;
    public ImageButton homeButton;
    public ImageButton searchButton;
    public ImageButton notificationButton;
    public ImageButton infoButton;
    ActivityHelper helper;

    String pendingRequest="";
    JSONObject jsonObject = null;
    JSONArray jsonArray = null;
    List items = new ArrayList();

    // Reads the whole stream line by line and extracts the "Response" content
    static String readStream(OPMgmt_ExaminationNotesActivity activity, InputStream stream) {
        BufferedReader reader = null;
        StringBuffer buffer = new StringBuffer();

        try {
            // InputStreamReader without a charset decodes with the platform default charset.
            reader = new BufferedReader(new InputStreamReader(stream));
            String line;
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    // Closing in finally releases the reader, and the stream it wraps, on both the
                    // normal and the exception path.
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        return ViewUtils.bufferToString(buffer, "Response");
    }

    /**
     * Builds a dialog that setCancelable(false) keeps from closing on the back key or an outside
     * tap, and hides the cancel button. The OK button with CaseSheetClickListener6 is then the
     * only control left on it. The dialog goes into static exitDialog, replacing any earlier
     * reference.
     */
    static void showNotYetEnteredDialog(OPMgmt_ExaminationNotesActivity activity) {
        exitDialog = new Dialog(activity);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewUtils.setWindowBackground(0, exitDialog.getWindow());
        exitDialog.setContentView(R.layout.exitapp_fragment);
        exitDialog.setCancelable(false);
        cancelButton = (Button)exitDialog.findViewById(R.id.cancel);
        // Overwrites the activity's messageView with the dialog's text view, so later use of
        // messageView targets this dialog.
        activity.messageView = (TextView)exitDialog.findViewById(R.id.txtcontentd);
        activity.messageView.setText("Examination notes are not yet entered");
        cancelButton.setVisibility(View.GONE);
        okButton = (Button)exitDialog.findViewById(R.id.ok);
        okButton.setText("OK");
        okButton.setOnClickListener(new CaseSheetClickListener6(activity));
        exitDialog.show();
    }

    /**
     * Each footer case tints all four footer button backgrounds: the tapped button gets #134D92
     * and the other three black. Home and info then open another screen and finish this one,
     * notification and search only retint, imageview does nothing, and any other id throws a
     * RuntimeException. DrawableCompat.wrap is applied first so setTint works across API levels.
     */
    public void footerClick(View view) {
        switch(view.getId()){
            case R.id.imageview:
                break;
            case R.id.home:
                Drawable drawable_home_bg = homeButton.getBackground();
                drawable_home_bg = DrawableCompat.wrap(drawable_home_bg);
                Drawable drawable_search_bg = searchButton.getBackground();
                drawable_search_bg = DrawableCompat.wrap(drawable_search_bg);
                Drawable drawable_notification_bg = notificationButton.getBackground();
                drawable_notification_bg = DrawableCompat.wrap(drawable_notification_bg);
                Drawable drawable_info_bg = infoButton.getBackground();
                drawable_info_bg = DrawableCompat.wrap(drawable_info_bg);

                DrawableCompat.setTint(drawable_home_bg, android.graphics.Color.parseColor("#134D92"));
                DrawableCompat.setTint(drawable_search_bg, android.graphics.Color.parseColor("#000000"));
                DrawableCompat.setTint(drawable_notification_bg, android.graphics.Color.parseColor("#000000"));
                DrawableCompat.setTint(drawable_info_bg, android.graphics.Color.parseColor("#000000"));

                // Only the six user identity extras go along; none of the patient or encounter
                // extras are passed.
                Intent intent = new Intent(getApplicationContext(), FirstActivity_Doctors.class);
                // Sending data to another Activity
                intent.putExtra("FirstName", firstName);
                intent.putExtra("Employee_ID", employeeId);
                intent.putExtra("DoctorID", doctorId);
                intent.putExtra("UserID", userId);
                intent.putExtra("AppUserID", appUserId);
                intent.putExtra("Mobile",mobile);
                startActivity(intent);
                // finish() takes this screen off the back stack, so going back from the home
                // screen does not return here.
                finish();

                break;
            case R.id.info:
                Drawable drawable_home_info = homeButton.getBackground();
                drawable_home_info = DrawableCompat.wrap(drawable_home_info);
                Drawable drawable_search_info = searchButton.getBackground();
                drawable_search_info = DrawableCompat.wrap(drawable_search_info);
                Drawable drawable_notification_info = notificationButton.getBackground();
                drawable_notification_info = DrawableCompat.wrap(drawable_notification_info);
                Drawable drawable_info = infoButton.getBackground();
                drawable_info = DrawableCompat.wrap(drawable_info);

                DrawableCompat.setTint(drawable_home_info, android.graphics.Color.parseColor("#000000"));
                DrawableCompat.setTint(drawable_search_info, android.graphics.Color.parseColor("#000000"));
                DrawableCompat.setTint(drawable_notification_info, android.graphics.Color.parseColor("#000000"));
                DrawableCompat.setTint(drawable_info, android.graphics.Color.parseColor("#134D92"));

                Intent intent_info = new Intent(getApplicationContext(), InfoActivity.class);
                // Sending data to another Activity
                intent_info.putExtra("FirstName", firstName);
                intent_info.putExtra("Employee_ID", employeeId);
                intent_info.putExtra("DoctorID", doctorId);
                intent_info.putExtra("UserID", userId);
                intent_info.putExtra("AppUserID", appUserId);
                intent_info.putExtra("Mobile",mobile);
                startActivity(intent_info);
                finish();
                break;
            case R.id.notification:
                Drawable drawable_home_noti = homeButton.getBackground();
                drawable_home_noti = DrawableCompat.wrap(drawable_home_noti);
                Drawable drawable_search_noti = searchButton.getBackground();
                drawable_search_noti = DrawableCompat.wrap(drawable_search_noti);
                Drawable drawable_notification = notificationButton.getBackground();
                drawable_notification = DrawableCompat.wrap(drawable_notification);
                Drawable drawable_info_noti = infoButton.getBackground();
                drawable_info_noti = DrawableCompat.wrap(drawable_info_noti);

                DrawableCompat.setTint(drawable_home_noti, android.graphics.Color.parseColor("#000000"));
                DrawableCompat.setTint(drawable_search_noti, android.graphics.Color.parseColor("#000000"));
                DrawableCompat.setTint(drawable_notification, android.graphics.Color.parseColor("#134D92"));
                DrawableCompat.setTint(drawable_info_noti, android.graphics.Color.parseColor("#000000"));

                break;
            case R.id.search:
                Drawable drawable_home = homeButton.getBackground();
                drawable_home = DrawableCompat.wrap(drawable_home);
                Drawable drawable_search = searchButton.getBackground();
                drawable_search = DrawableCompat.wrap(drawable_search);
                Drawable drawable_notification_search = notificationButton.getBackground();
                drawable_notification_search = DrawableCompat.wrap(drawable_notification_search);
                Drawable drawable_info_search = infoButton.getBackground();
                drawable_info_search = DrawableCompat.wrap(drawable_info_search);

                DrawableCompat.setTint(drawable_home, android.graphics.Color.parseColor("#000000"));
                DrawableCompat.setTint(drawable_search, android.graphics.Color.parseColor("#134D92"));
                DrawableCompat.setTint(drawable_notification_search, android.graphics.Color.parseColor("#000000"));
                DrawableCompat.setTint(drawable_info_search, android.graphics.Color.parseColor("#000000"));

                break;
            default:
                throw new RuntimeException("Unknow button ID");
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examination_notes);
        Bundle bundle = getIntent().getExtras();
        employeeId = bundle.getString("Employee_ID");
        firstName = bundle.getString("FirstName");
        doctorId = bundle.getString("DoctorID");
        userId = bundle.getString("UserID");
        helper = new ActivityHelper(this);
        patientName=bundle.getString("Patient_Name");
        age=bundle.getString("Age");
        gender=bundle.getString("Gender");
        uhid=bundle.getString("Uhid");
        bedNo=bundle.getString("Bed_No");
        encNo=bundle.getString("EncNo");
        encId=bundle.getString("EncId");
        appUserId=bundle.getString("AppUserID");
        mobile=bundle.getString("Mobile");
        specDr=bundle.getString("SpecDr");
        regId=bundle.getString("RegId");
        patientNameView = (TextView) findViewById(R.id.patientname);
        uhidView = (TextView) findViewById(R.id.uhid);
        bedView = (TextView) findViewById(R.id.bednoormobileno);
        // bedView now refers to the textviewbedormob view, and that is the view hidden further
        // down.
        bedView= (TextView) findViewById(R.id.textviewbedormob);
        drNameView = (TextView) findViewById(R.id.DrName);
        // The builder starts with "<b> Dr.  </b>" and specDr is appended after it, so
        // Html.fromHtml shows the "Dr." prefix in bold and the specDr text in normal weight.
        String drName = ViewUtils.newBuilder("<b> Dr.  </b>").append(specDr).toString();
        drNameView.setText(Html.fromHtml(drName));
        // Any value other than "M", including "F" or an empty string, gives "Female". A null
        // gender throws a NullPointerException here.
        if (gender.equals("M")) {
            sexLabel = "Male";
        } else {
            sexLabel = "Female";
        }
        patientNameView.setText(patientName);
        ageSexView = (TextView) findViewById(R.id.ageorsex);
        // For age "34" and gender "M", the builder holds "34/" and "Male" is passed with it for
        // ageSexView.
        ViewUtils.appendAndSetText(new StringBuilder().append(age).append("/"), sexLabel, ageSexView);
        // INVISIBLE hides the view but keeps its space in the layout, unlike GONE.
        bedView.setVisibility(View.INVISIBLE);
        uhidView.setText(uhid);
        createdByView = new TextView(this);
        ArrayList configList = ConfigLoader.loadAll(this);
        if (configList.size() != 0) {
            // Every pass overwrites both fields, so with two configs the second one's base URL and
            // hospital id are kept.
            for(int index = 0; index < configList.size(); ++index) {
                ((ApiConfig)configList.get(index)).getHospitalId();
                this.baseUrl=((ApiConfig) configList.get(index)).getBaseUrl();
                this.hospitalId=((ApiConfig) configList.get(index)).getHospitalId();
            }
        }
        View headerView = findViewById(R.id.hp2);
        View footerView = findViewById(R.id.fp2);
        homeButton = (ImageButton) footerView.findViewById(R.id.home);
        searchButton = (ImageButton) footerView.findViewById(R.id.search);
        notificationButton = (ImageButton) footerView.findViewById(R.id.notification);
        infoButton = (ImageButton) footerView.findViewById(R.id.info);
        // The black color, the home button's wrapped background and the header view go to
        // ViewUtils.tintAndFindView, and the view it returns is cast to TextView for the
        // breadcrumb text.
        String color = "#000000";
        Drawable drawable = homeButton.getBackground();
        drawable= DrawableCompat.wrap(drawable);
        TextView textview = (TextView)ViewUtils.tintAndFindView(color,drawable,headerView,R.id.htext);
        String displayText = "Home >> OP Mgmt. >> Case Sheet >> Examination Notes";
        textview.setText(displayText);
        this.headerImage = (ImageView) headerView.findViewById(R.id.header);
        // Matching is by string equality on hospitalId. An id that matches no branch leaves
        // whatever image the layout gives the header.
        if (this.hospitalId.equals("3")) {
            headerImage.setImageResource(R.mipmap.header_kochi);
        } else if (this.hospitalId.equals("4")) {
            headerImage.setImageResource(R.mipmap.header_kottakkal);
        } else if (this.hospitalId.equals("8")) {
            headerImage.setImageResource(R.mipmap.header_kannur);
        } else if (this.hospitalId.equals("5")) {
            headerImage.setImageResource(R.mipmap.header_calicut);
        } else if (this.hospitalId.equals("24")) {
            headerImage.setImageResource(R.mipmap.header_rv);
        } else if (this.hospitalId.equals("11")) {
            headerImage.setImageResource(R.mipmap.header_prime);
        } else if (this.hospitalId.equals("12")) {
            headerImage.setImageResource(R.mipmap.header_mother);
        } else if (this.hospitalId.equals("2")) {
            headerImage.setImageResource(R.mipmap.header_adar);
        } else if (this.hospitalId.equals("9")) {
            headerImage.setImageResource(R.mipmap.header_white);
        } else if (this.hospitalId.equals("3")) {
            headerImage.setImageResource(R.mipmap.header_uat);
        } else if (this.hospitalId.equals("7")) {
            headerImage.setImageResource(R.mipmap.header_cmi);
        }
        try {
            // Log.d throws a NullPointerException when the message is null, so a missing DoctorID
            // extra stops onCreate here.
            Log.d("DoctorID", doctorId);
            StringBuilder baseurl=new StringBuilder();
            // The URL is baseUrl followed directly by "ExaminationNotes?EncId=" and the
            // URL-encoded encId, so encId "12 3" is sent as "12+3". A null encId makes
            // URLEncoder.encode throw a NullPointerException, which this catch does not handle.
            baseurl.append(this.baseUrl).append("ExaminationNotes?EncId="+ URLEncoder.encode(this.encId, "UTF-8"));
            new ExaminationNotesTask(this).execute(baseurl.toString());
        } catch (UnsupportedEncodingException e) {
            Log.d("Test", "2");
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), OPMgmt_CaseSheetActivity.class);
        // These are the keys onCreate read, handed back so the case sheet screen gets the patient,
        // encounter and user values again.
        intent.putExtra("Patient_Name",patientName);
        intent.putExtra("Age",age);
        intent.putExtra("Gender",gender);
        intent.putExtra("Uhid",uhid);
        intent.putExtra("Bed_No",bedNo);
        intent.putExtra("Employee_ID", employeeId);
        intent.putExtra("FirstName", firstName);
        intent.putExtra("DoctorID", doctorId);
        intent.putExtra("UserID", userId);
        intent.putExtra("EncNo",encNo);
        intent.putExtra("EncId",encId);
        intent.putExtra("AppUserID", appUserId);
        intent.putExtra("Mobile",mobile);
        intent.putExtra("SpecDr",specDr);
        intent.putExtra("SpecDr", specDr);
        intent.putExtra("RegId",regId);
        startActivity(intent);
        // finish() removes this screen, so pressing back on the case sheet does not return to the
        // examination notes.
        finish();
    }
}
