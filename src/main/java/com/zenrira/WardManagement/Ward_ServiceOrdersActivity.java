/*
 * Shows the service orders screen for one ward patient. onCreate reads patient and user details
 * from the launching intent, fills the header labels, takes the base URL and hospital id from the
 * last loaded config entry, and hands an EncId-encoded ServiceOrders URL to an asynchronous fetch
 * task. The inner ServiceOrdersTask performs a GET and parses the body into the shared jsonArray
 * field. When no group carries service order details, it shows a modal dialog whose OK button
 * returns to the case sheet. Footer taps either open another screen and finish this one, or
 * recolour the footer icons.
 */
package com.zenrira.WardManagement;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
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
import org.json.JSONException;
import org.json.JSONObject;

public class Ward_ServiceOrdersActivity extends Activity {
    TextView  patientNameView, uhidView,
            bedNoView, ageSexView,doctorNameView, dialogText;
    String userId, doctorId, age, employeeId, firstName,uhid, gender, patientName,
            bedNo, encId, appUserId, mobile ,encNo, genderLabel, regId, pendingRequest="",
             specialistDoctor;
    public String baseUrl, hospitalId;
    public ImageButton homeButton, searchButton, notificationButton, infoButton;
    List items = new ArrayList();
    /**
     * Shared with ServiceOrdersTask, which overwrites them while walking the parsed response, so
     * they hold the last group read and the last array parsed.
     */
    JSONObject jsonObject = null;
    JSONArray jsonArray = null;
    ImageView headerImage;
    /**
     * Static, so only one not-entered dialog and its buttons are tracked at a time;
     * showNotEnteredDialog replaces them on each call.
     */
    static Button cancelButton, okButton;
    ActivityHelper activityHelper;
    public static Dialog exitDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_orders);
        Bundle extras = getIntent().getExtras();
        activityHelper = new ActivityHelper(this);

        employeeId = extras.getString("Employee_ID");
        firstName = extras.getString("FirstName");
        doctorId = extras.getString("DoctorID");
        userId = extras.getString("UserID");
        patientName = extras.getString("Patient_Name");
        age = extras.getString("Age");
        gender = extras.getString("Gender");
        uhid = extras.getString("Uhid");
        encNo = extras.getString("EncNo");
        bedNo = extras.getString("Bed_No");
        encId = extras.getString("EncId");
        appUserId = extras.getString("AppUserID");
        mobile = extras.getString("Mobile");

        // The specialist's name, shown after the bold Dr. prefix and passed back unchanged on back
        // navigation.
        specialistDoctor = extras.getString("SpecDr");

        regId = extras.getString("RegId");
        patientNameView = (TextView) findViewById(R.id.patientname);
        uhidView = (TextView) findViewById(R.id.uhid);
        bedNoView = (TextView) findViewById(R.id.bednoormobileno);

        doctorNameView = (TextView) findViewById(R.id.DrName);

        String docName = "<b> Dr.  </b>"+specialistDoctor;
        doctorNameView.setText(Html.fromHtml(docName));

        // Only the exact value "M" maps to Male; any other code, such as "F" or "U", is shown as
        // Female.
        if(gender.equals("M")){
            genderLabel = "Male";
        }
        else{
            genderLabel = "Female";
        }
        patientNameView.setText(patientName);
        ageSexView = (TextView) findViewById(R.id.ageorsex);
        // For example, age "45" with gender "M" displays "45/Male".
        ageSexView.setText(age + "/" + genderLabel);
        bedNoView.setText(bedNo);
        uhidView.setText(uhid);
        // Every config entry overwrites baseUrl and hospitalId, so the last entry in the list
        // wins; with an empty list both stay null.
        ArrayList ConfigList = ConfigLoader.loadAll(Ward_ServiceOrdersActivity.this);
        if (ConfigList.size() != 0) {
            for (int s = 0; s < ConfigList.size(); s++) {
                String hospitalName = ((ApiConfig) ConfigList.get(s)).getBaseUrl();
                baseUrl = ((ApiConfig) ConfigList.get(s)).getBaseUrl();
                hospitalId = ((ApiConfig) ConfigList.get(s)).getHospitalId();
            }
        }
        View include = findViewById(R.id.hp2);
        View footer = findViewById(R.id.fp2);

        homeButton = (ImageButton) footer.findViewById(R.id.home);
        searchButton = (ImageButton) footer.findViewById(R.id.search);
        notificationButton = (ImageButton) footer.findViewById(R.id.notification);
        infoButton = (ImageButton) footer.findViewById(R.id.info);

        // The home icon starts tinted black, the same unselected colour footerClick restores.
        Drawable wrappedDrawable = DrawableCompat.wrap(homeButton.getBackground());
        DrawableCompat.setTint(wrappedDrawable, Color.parseColor("#000000"));

        TextView headerText = (TextView) include.findViewById(R.id.htext);
        headerText.setText("Home >> Ward Mgmt. >> Case Sheet >> Service Orders");
        headerImage = (ImageView) include.findViewById(R.id.header);
        // The header banner is chosen by comparing the hospital id as a string; an id that matches
        // no branch keeps the layout's default image.
        if (hospitalId.equals("3")) {
            headerImage.setImageResource(R.mipmap.header_kochi);
        } else if (hospitalId.equals("4")) {
            headerImage.setImageResource(R.mipmap.header_kottakkal);
        } else if (hospitalId.equals("8")) {
            headerImage.setImageResource(R.mipmap.header_kannur);
        } else if (hospitalId.equals("5")) {
            headerImage.setImageResource(R.mipmap.header_calicut);
        } else if (hospitalId.equals("24")) {
            headerImage.setImageResource(R.mipmap.header_rv);
        } else if (hospitalId.equals("11")) {
            headerImage.setImageResource(R.mipmap.header_prime);
        } else if (hospitalId.equals("12")) {
            headerImage.setImageResource(R.mipmap.header_mother);
        } else if (hospitalId.equals("2")) {
            headerImage.setImageResource(R.mipmap.header_adar);
        } else if (hospitalId.equals("9")) {
            headerImage.setImageResource(R.mipmap.header_white);
        } else if (hospitalId.equals("3")) {
            headerImage.setImageResource(R.mipmap.header_uat);
        }else if (hospitalId.equals("7")) {
            headerImage.setImageResource(R.mipmap.header_cmi);
        }

        try {
            Log.d("DoctorID", doctorId);
            // The EncId is URL-encoded so characters such as spaces or ampersands cannot break the
            // query string. Java guarantees UTF-8 support, but the checked exception still has to
            // be caught.
            new ServiceOrdersFetchTask(this).execute(baseUrl+"ServiceOrders?EncId="+  URLEncoder.encode(encId,"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            Log.d("Test", "2");
            e.printStackTrace();
        }

    }

    /**
     * Dispatches footer taps by view id. Home and info open a new screen with the user's extras
     * and finish this one; search and notification only change icon tints.
     */
    public void footerClick(View clickedBtn) {
        Intent intentAdd;
        switch (clickedBtn.getId()) {
            case R.id.home:
                intentAdd = new Intent(getApplicationContext(),
                        FirstActivity_Doctors.class);
                intentAdd.putExtra("FirstName", firstName);
                intentAdd.putExtra("Employee_ID", employeeId);
                intentAdd.putExtra("DoctorID", doctorId);
                intentAdd.putExtra("UserID", userId);
                intentAdd.putExtra("AppUserID", appUserId);
                intentAdd.putExtra("Mobile", mobile);
                startActivity(intentAdd);
                finish();
                return;
            // The tapped icon turns blue (#134D92) and the other two turn black; the break then
            // falls through to the info tint below. For example, tapping notification leaves home,
            // search and info black and notification blue.
            case R.id.search:

                Drawable wrappedDrawable1 = DrawableCompat.wrap(homeButton.getBackground());
                DrawableCompat.setTint(wrappedDrawable1, Color.parseColor("#000000"));
                Drawable wrappedDrawable2 = DrawableCompat.wrap(searchButton.getBackground());
                DrawableCompat.setTint(wrappedDrawable2, Color.parseColor("#134D92"));
                Drawable wrappedDrawable3 = DrawableCompat.wrap(notificationButton.getBackground());
                DrawableCompat.setTint(wrappedDrawable3, Color.parseColor("#000000"));
                break;
            case R.id.notification:
                Drawable wrappedDrawable11 = DrawableCompat.wrap(homeButton.getBackground());
                DrawableCompat.setTint(wrappedDrawable11, Color.parseColor("#000000"));
                Drawable wrappedDrawable21 = DrawableCompat.wrap(searchButton.getBackground());
                DrawableCompat.setTint(wrappedDrawable21, Color.parseColor("#000000"));
                Drawable wrappedDrawable31 = DrawableCompat.wrap(notificationButton.getBackground());
                DrawableCompat.setTint(wrappedDrawable31, Color.parseColor("#134D92"));
                break;
            case R.id.info:
                intentAdd = new Intent(getApplicationContext(),InfoActivity.class);
                intentAdd.putExtra("FirstName", firstName);
                intentAdd.putExtra("Employee_ID", employeeId);
                intentAdd.putExtra("DoctorID", doctorId);
                intentAdd.putExtra("UserID", userId);
                intentAdd.putExtra("AppUserID", appUserId);
                intentAdd.putExtra("Mobile", mobile);
                startActivity(intentAdd);
                finish();
                return;
            // Taps on this view are ignored.
            case R.id.imageview:
                return;
            // Any other id throws, so a newly wired view needs its own case here.
            default:
                throw new RuntimeException("Unknow button ID");
        }
        // Reached only from the search and notification cases, because every other case returns or
        // throws.
        Drawable wrappedDrawable4 = DrawableCompat.wrap(infoButton.getBackground());
        DrawableCompat.setTint(wrappedDrawable4, Color.parseColor("#000000"));
    }
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(),
                Ward_CaseSheetActivity.class);
        intent.putExtra("Patient_Name", patientName);
        intent.putExtra("Age", age);
        intent.putExtra("Gender", gender);
        intent.putExtra("Uhid", uhid);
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
    /**
     * Loads the service orders for one URL in the background, blocking the screen with a progress
     * dialog, and decides whether the not-entered dialog is needed.
     */
    private class ServiceOrdersTask extends AsyncTask<String, Void, JSONArray> {

        Context context;
        private ProgressDialog progressDialog;
        /**
         * Stays null until onPostExecute handles a non-empty array.
         */
        Boolean isOrdered;
        public ServiceOrdersTask(Context context){
            progressDialog = new ProgressDialog(context);
            this.context = context;

        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("Please wait...");
            progressDialog.show();
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected JSONArray doInBackground(String... params) {
            try {
                Log.d("Test", "3");
                URL url = new URL(params[0]);
                Log.d("Test", String.valueOf(url));
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                conn.setDoInput(true);
                InputStream stream = conn.getInputStream();
                String result = readResponse(Ward_ServiceOrdersActivity.this, stream);
                Log.d("Test", "Response: " + result);
                Log.d("Test", "4");

                // A malformed body leaves jsonArray unchanged, and the stream is still closed
                // afterwards.
                try {
                    //converting the API response as JSONArray
                    jsonArray = new JSONArray(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                stream.close();

            } catch (Exception e) {
                e.printStackTrace();
            }
            return jsonArray;

        }

        @Override
        protected void onPostExecute(JSONArray jsonArray) {
            progressDialog.dismiss();
            if (jsonArray == null) {
                Log.d("IN POST EXECUTE", "NO RESPONSE");
                return;
            }
            if ((jsonArray.length() != 0)) {
                // Reset here and set true only when some group has a non-empty ServiceOrderDetails
                // array.
                isOrdered = false;
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        //getting the JSONObjects
                        jsonObject = (JSONObject) jsonArray.get(i);
                        String groupDate = jsonObject.optString("GroupDate");
                        JSONArray jsonArray1 = jsonObject.optJSONArray("ServiceOrderDetails");
                        if ((jsonArray1.length() != 0)) {
                            // The loop breaks on its first pass, so it only records that details
                            // exist. For example, with three groups where only the second has two
                            // details, isOrdered ends true and no dialog appears.
                            for (int j = jsonArray1.length(); j > 0; j--) {
                                try {
                                    isOrdered =true;
                                    break;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (JSONException e) {

                    }
                }
                // Reached when every group's details array was empty, such as a response with two
                // GroupDate entries and no details in either.
                if (!isOrdered){
                    Log.d("IN POST EXECUTE", "NOT EMPTY2");
                    showNotEnteredDialog(Ward_ServiceOrdersActivity.this);

                }
            } else {
                Log.d("IN POST EXECUTE", "EMPTY1");
                showNotEnteredDialog(Ward_ServiceOrdersActivity.this);
            }
        }

    }

    // Reads the whole stream into one string and logs it
    static String readResponse(Ward_ServiceOrdersActivity t, InputStream is) {
        // Lines are appended without separators, so line breaks in the body are lost, which is
        // harmless for JSON. InputStreamReader decodes with the platform default charset, and an
        // IOException part-way through returns whatever text was already read.
        StringBuffer buffer=new StringBuffer();
        BufferedReader reader=null;

        try {
            reader=new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line=reader.readLine())!=null) {
                buffer.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The reader is closed in finally, so the underlying stream is closed even when
            // reading fails.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        Log.d("Response", buffer.toString());
        return buffer.toString();
    }
    /**
     * Builds a title-less dialog on a transparent background from the exit layout and reuses it as
     * a one-button notice by hiding cancel and relabelling ok.
     */
    static void showNotEnteredDialog(final Ward_ServiceOrdersActivity activity) {

        exitDialog = new Dialog(activity);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        exitDialog.setContentView(R.layout.exitapp_fragment);
        // Not cancelable, so OK is the only way to close it.
        exitDialog.setCancelable(false);
        cancelButton = (Button) exitDialog.findViewById(R.id.cancel);
        activity.dialogText = (TextView) exitDialog.findViewById(R.id.txtcontentd);
        activity.dialogText.setText("Service order is not yet entered");
        cancelButton.setVisibility(View.GONE);
        okButton = (Button) exitDialog.findViewById(R.id.ok);
        okButton.setText("OK");
        // OK dismisses the dialog and then runs onBackPressed, which opens the case sheet and
        // finishes this activity, so the user never stays on an empty orders screen.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                exitDialog.dismiss();
                activity.onBackPressed();

            }
        });
        exitDialog.show();

    }
}
