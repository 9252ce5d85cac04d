/*
 * Shows one referral for an inpatient and lets the doctor type or dictate a reply. onCreate copies
 * patient and referral details from the launching intent's extras, fills the header, footer and
 * detail views, preloads any earlier remark into the reply box, and then attaches listeners to the
 * microphone, clear and save controls. Dictation starts through startSpeechRecognition with
 * request code 100. onActivityResult checks for that code and appends the first recognized phrase
 * to the reply text. The footer and the back key both leave by starting another activity with the
 * user's identity extras and finishing this one.
 */
package com.zenrira;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.drawable.DrawableCompat;

import com.zenrira.model.ApiConfig;

import common.util.text.builder.ViewUtils;

import data.config.ConfigLoader;

import java.util.ArrayList;
import java.util.Locale;

public class ReplyToReferralActivity extends Activity {

    View footerView;
    public ImageButton homeButton, searchButton, notificationButton, infoButton;
    public String branchName, branchId;
    EditText replyEdit;
    Button saveButton, clearButton;
    ImageView micImage;
    /**
     * These are copied from the launching intent in onCreate. Several are passed on unchanged by
     * footerClick and onBackPressed so the next screen can rebuild the same user and patient
     * context.
     */
    String employeeId, doctorId, userId, patientName, age, gender,
            uhid, bedNo, encNo, encId, genderLabel, firstName, appUserId,
            mobile, doctorSpecId, referralId, referralDate, doctorRemark,
            referredBy, referralNote, specDr, extraValue, remarks;
    public TextView patientNameText, ageOrSexText, uhidText,
            bedNoText, referralDateText, referralDoctorText, referralNoteText;
    ImageView headerImage;
    /**
     * Holds the latest top recognition result, which onActivityResult appends to the reply text.
     */
    String speechResult;
    int pendingCount = 0;

    /**
     * Handles clicks on the shared footer bar, chosen by the clicked view's id. Info and home open
     * their screens with the identity extras, finish this activity and return before the final
     * tint. Search and notification give the tapped button the highlight colour and the other two
     * black, then leave the switch to reset info to black. The imageview id does nothing, and any
     * other id throws, so a new footer button needs its own case here.
     */
    public void footerClick(View v)
    {
        switch (v.getId())
        {
            case R.id.info :
            {
                Intent dashboardIntent = new Intent(getApplicationContext(), InfoActivity.class);
                dashboardIntent.putExtra("FirstName", firstName);
                dashboardIntent.putExtra("Employee_ID", employeeId);
                dashboardIntent.putExtra("DoctorID", doctorId);
                dashboardIntent.putExtra("UserID", userId);
                dashboardIntent.putExtra("AppUserID", appUserId);
                dashboardIntent.putExtra("Mobile", mobile);
                startActivity(dashboardIntent);
                overridePendingTransition(R.anim.slid_in_up, R.anim.slid_out_up);
                // finish takes this screen off the back stack, so going back from the info screen
                // does not land on this reply.
                finish();
                return;

            }
            case R.id.home :
            {
                Intent homeIntent = new Intent(getApplicationContext(), FirstActivity_Doctors.class);
                homeIntent.putExtra("FirstName", firstName);
                homeIntent.putExtra("Employee_ID", employeeId);
                homeIntent.putExtra("DoctorID", doctorId);
                homeIntent.putExtra("UserID", userId);
                homeIntent.putExtra("AppUserID", appUserId);
                homeIntent.putExtra("Mobile", mobile);
                startActivity(homeIntent);
                finish();
                return;

            }
            case R.id.search :
            {
                DrawableCompat.setTint(DrawableCompat.wrap(homeButton.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(searchButton.getBackground()), Color.parseColor("#134D92"));
                DrawableCompat.setTint(DrawableCompat.wrap(notificationButton.getBackground()), Color.parseColor("#000000"));
                break;

            }
            case R.id.notification :
            {
                DrawableCompat.setTint(DrawableCompat.wrap(homeButton.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(searchButton.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(notificationButton.getBackground()), Color.parseColor("#134D92"));
                break;

            }
            case R.id.imageview :
            {
                return;
            }
            default:
            {
                throw new RuntimeException("Unknow button ID");
            }
        }

        DrawableCompat.setTint(DrawableCompat.wrap(infoButton.getBackground()), Color.parseColor("#000000"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply_to_referral);


        // Values passed from the previous screen
        Intent homeActivity = getIntent();
        Bundle bundlePassed = homeActivity.getExtras();
        // Each key that is absent leaves its field null. The checks below need Gender,
        // DoctorRemark and the config-derived branch id to be present.
        employeeId = bundlePassed.getString("Employee_ID");
        firstName = bundlePassed.getString("FirstName");
        doctorId = bundlePassed.getString("DoctorID");
        userId = bundlePassed.getString("UserID");
        patientName = bundlePassed.getString("Patient_Name");
        age = bundlePassed.getString("Age");
        gender = bundlePassed.getString("Gender");
        uhid = bundlePassed.getString("Uhid");
        bedNo = bundlePassed.getString("Bed_No");
        encNo = bundlePassed.getString("EncNo");
        encId = bundlePassed.getString("EncId");
        appUserId = bundlePassed.getString("AppUserID");
        mobile = bundlePassed.getString("Mobile");
        doctorSpecId = bundlePassed.getString("DoctorSpecID");
        referralId = bundlePassed.getString("ReferralID");
        referralDate = bundlePassed.getString("ReferralDate");
        referredBy = bundlePassed.getString("ReferredBy");
        referralNote = bundlePassed.getString("ReferralNote");
        doctorRemark = bundlePassed.getString("DoctorRemark");
        specDr = bundlePassed.getString("SpecDr");

        patientNameText = (TextView) findViewById(R.id.patientname);
        uhidText = (TextView) findViewById(R.id.uhid);
        bedNoText = (TextView) findViewById(R.id.bedno);
        referralDateText = (TextView) findViewById(R.id.ReferralDate);
        referralDoctorText = (TextView) findViewById(R.id.ReferralDoctor);
        referralNoteText = (TextView) findViewById(R.id.tvReferralNote);
        replyEdit = (EditText) findViewById(R.id.etReplyNote);
        saveButton = (Button) findViewById(R.id.Save_Button);
        micImage = (ImageView) findViewById(R.id.img_mike);
        clearButton = (Button) findViewById(R.id.Clear_Button);

        // Only the exact string M maps to Male. Any other value, such as F or lowercase m, shows
        // Female, and a null Gender throws here.
        if (gender.equals("M")) {
            genderLabel="Male";
        } else {
            genderLabel="Female";
        }

        // Each pass overwrites both fields, so after the loop they hold the last entry's base URL
        // and hospital id. With an empty list both stay null, and the branch header lookup below
        // then throws on branchId.
        ArrayList<ApiConfig> baseUrlList = ConfigLoader.loadAll(this);
        if (baseUrlList.size() != 0) {
            for (int i = 0; i < baseUrlList.size(); i++) {
                ApiConfig eachUrl = baseUrlList.get(i);
                eachUrl.getHospitalId();
                branchName = baseUrlList.get(i).getBaseUrl();
                branchId = baseUrlList.get(i).getHospitalId();
            }
        }

        patientNameText.setText(patientName);
        ageOrSexText = (TextView) findViewById(R.id.ageorsex);
        // The helper receives the prefix and the gender label separately. For example, Age 42 with
        // Gender M gives the prefix 42/ and the label Male.
        ViewUtils.appendAndSetText(new StringBuilder().append(age).append("/"),genderLabel,ageOrSexText);
        uhidText.setText(uhid);
        bedNoText.setText(bedNo);
        referralDateText.setText(referralDate);
        referralDoctorText.setText(referredBy);
        referralNoteText.setText(referralNote);

        footerView = findViewById(R.id.fp2);
        homeButton = (ImageButton) footerView.findViewById(R.id.home);
        searchButton = (ImageButton) footerView.findViewById(R.id.search);
        notificationButton = (ImageButton) footerView.findViewById(R.id.notification);
        infoButton = (ImageButton) footerView.findViewById(R.id.info);

        // At start only home is tinted black. The other footer buttons keep their drawable colour
        // until footerClick recolours them.
        DrawableCompat.setTint(DrawableCompat.wrap(homeButton.getBackground()), Color.parseColor("#000000"));

        View headerView = findViewById(R.id.hp2);
        headerImage = (ImageView) headerView.findViewById(R.id.header);
        TextView headerText = (TextView) headerView.findViewById(R.id.htext);
        headerText.setText("Home >> Referral IP >> Reply");

        // Picks a branch header image by comparing branchId in order, so the first matching id
        // wins. An id that matches none keeps the layout's own image.
        if (branchId.equals("3")) {
            headerImage.setImageResource(R.mipmap.header_kochi);
        } else if (branchId.equals("4")) {
            headerImage.setImageResource(R.mipmap.header_kottakkal);
        } else if (branchId.equals("8")) {
            headerImage.setImageResource(R.mipmap.header_kannur);
        } else if (branchId.equals("5")) {
            headerImage.setImageResource(R.mipmap.header_calicut);
        } else if (branchId.equals("24")) {
            headerImage.setImageResource(R.mipmap.header_rv);
        } else if (branchId.equals("11")) {
            headerImage.setImageResource(R.mipmap.header_prime);
        } else if (branchId.equals("12")) {
            headerImage.setImageResource(R.mipmap.header_mother);
        } else if (branchId.equals("2")) {
            headerImage.setImageResource(R.mipmap.header_adar);
        } else if (branchId.equals("9")) {
            headerImage.setImageResource(R.mipmap.header_white);
        } else if (branchId.equals("3")) {
            headerImage.setImageResource(R.mipmap.header_uat);
        } else if (branchId.equals("7")) {
            headerImage.setImageResource(R.mipmap.header_cmi);
        }

        // doctorRemark must be non-null at this point. A non-empty earlier remark is preloaded so
        // the doctor edits it, while an empty one leaves the box blank.
        Log.d("DoctorRemark",doctorRemark);
        if(!(doctorRemark.equals(""))){
            replyEdit.setText(doctorRemark);
        }

        // Each listener gets this activity so it can reach the views and values set above. They
        // are attached last, once everything they read exists.
        micImage.setOnClickListener(new ReplyClickListener(this));
        clearButton.setOnClickListener(new ClearTextListener(this));
        saveButton.setOnClickListener(new ReplyRemarksClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK && null != data) {
            ArrayList<String> result = data
                    .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            speechResult = result.get(0).toString();
            String existingText =replyEdit.getText().toString();
            replyEdit.setText(existingText+" "+speechResult);
        }
    }

    @Override
    public void onBackPressed() {
        Intent previousIntent = new Intent(getApplicationContext(), ReplyToReferralListing.class);
        previousIntent.putExtra("Employee_ID",employeeId);
        previousIntent.putExtra("FirstName",firstName);
        previousIntent.putExtra("DoctorID", doctorId);
        previousIntent.putExtra("UserID", userId);
        previousIntent.putExtra("Patient_Name", patientName);
        previousIntent.putExtra("Age", age);
        previousIntent.putExtra("Gender", gender);
        previousIntent.putExtra("Uhid", uhid);
        previousIntent.putExtra("Bed_No", bedNo);
        previousIntent.putExtra("EncNo", encNo);
        previousIntent.putExtra("EncId", encId);
        previousIntent.putExtra("AppUserID", appUserId);
        previousIntent.putExtra("Mobile", mobile);
        previousIntent.putExtra("DoctorSpecID", doctorSpecId);
        previousIntent.putExtra("SpecDr", specDr);
        startActivity(previousIntent);
        overridePendingTransition(R.anim.slid_from_left, R.anim.slid_to_right);
        finish();
    }

    /**
     * Static, so a listener holding the activity can start dictation. The helper gets the
     * recognize-speech action and the free-form language model pair, and this method adds the
     * default locale and the speech_prompt text. Code 100 must match the check in
     * onActivityResult. If no installed app handles the intent, ActivityNotFoundException is
     * caught and a short speech_not_supported toast is shown instead.
     */
    static void startSpeechRecognition(ReplyToReferralActivity activity) {
        Intent intent = ViewUtils.createSpeechIntent(
                RecognizerIntent.ACTION_RECOGNIZE_SPEECH,
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,
                Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                activity.getString(R.string.speech_prompt));
        try {
            activity.startActivityForResult(intent, 100);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(activity, activity
                    .getString(R.string.speech_not_supported), Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
