/*
 * Shows a patient's name, age, sex, UHID and bed number, then starts a background fetch of the
 * encounter's service orders from a URL built from the encounter id. onCreate copies the intent
 * extras into fields, and onBackPressed sends the same values back to the case sheet screen.
 * readResponse is a static helper that turns a response stream into one string for the fetch task,
 * which is given this activity when it is created.
 */
package com.zenrira;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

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

public class Others_Uhid_ServiceOrdersActivity extends Activity {
    String patientName;
    String age;
    String gender;
    String uhid;
    String bedNo;
    TextView patientNameView;
    String employeeId;
    String firstName;
    String doctorId;
    String userId;
    String encNo;
    String encId;
    TextView uhidView;
    TextView bedNoView;
    String sex;
    String[][] orderArray;

    JSONObject jsonObject=null;
    JSONArray jsonArray=null;
    List items = new ArrayList();

    @Override
    public void onBackPressed() {

        // Re-sends every extra that onCreate read, under the same keys, so the case sheet screen
        // reopens with the same patient and order data; finish then removes this screen from the
        // back stack.
        Intent i = new Intent(getApplicationContext(), Others_Uhid_CaseSheetActivity.class);

        i.putExtra("Patient_Name", patientName);
        i.putExtra("Age", age);
        i.putExtra("Gender", gender);
        i.putExtra("Uhid", uhid);
        i.putExtra("Bed_No", bedNo);
        i.putExtra("Employee_ID", employeeId);
        i.putExtra("FirstName", firstName);
        i.putExtra("DoctorID", doctorId);
        i.putExtra("UserID", userId);
        i.putExtra("EncNo", encNo);
        Bundle bundle = new Bundle();
        bundle.putSerializable("ARRAYLIST",orderArray);
        i.putExtra("EncId", encId);
        i.putExtra("BUNDLE",bundle);
        startActivity(i);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_orders);

        Bundle extras = getIntent().getExtras();
        employeeId = extras.getString("Employee_ID");
        firstName = extras.getString("FirstName");
        doctorId = extras.getString("DoctorID");
        userId = extras.getString("UserID");
        patientName=extras.getString("Patient_Name");
        age= extras.getString("Age");
        gender=extras.getString("Gender");
        uhid=extras.getString("Uhid");
        bedNo=extras.getString("Bed_No");
        encNo=extras.getString("EncNo");
        encId=extras.getString("EncId");

        // The previous screen must supply the "BUNDLE" extra; without it getBundleExtra returns
        // null and this line throws.
        orderArray = (String [][])getIntent().getBundleExtra("BUNDLE").getSerializable("ARRAYLIST");

        patientNameView=(TextView)findViewById(R.id.patientname);
        uhidView=(TextView)findViewById(R.id.uhid);
        bedNoView=(TextView)findViewById(R.id.bedno);

        // Only the exact value "M" gives "Male"; every other non-null value, including "m", shows
        // "Female".
        if (gender.equals("M")){
            sex="Male";
        }
        else {
            sex="Female";
        }
        // For age "40" the builder holds the patient name followed by "(40/", and ViewUtils
        // receives the sex word and ")" separately along with the target view.
        ViewUtils.appendAndSetText(new StringBuilder().append(patientName).append("(").append(age).append("/"),sex,")",patientNameView);
        uhidView.setText(uhid);
        bedNoView.setText(bedNo);
        try {

            Log.d("DoctorID", this.doctorId);


            // The encounter id is URL-encoded so characters such as spaces or "&" cannot break the
            // query string; encode declares a checked UnsupportedEncodingException, which is why
            // this block has a catch.
            String orderServiceUrl="https://portal.hospital.example/api/Patients/ServiceOrders?EncId="+ URLEncoder.encode(encId,"UTF-8");

            fetchServiceOrderDetails(orderServiceUrl);
        } catch (UnsupportedEncodingException e) {
            Log.d("Test", "2");
            e.printStackTrace();
        }
        // setStatusBarColor and setNavigationBarColor exist only from API level 21; clearing the
        // translucent flag and adding the bar-background flag lets the window paint both bars
        // itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.greenText));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.greenText));
        }
    }


    private void fetchServiceOrderDetails(String url){

        FetchServiceOrdersTask getServices=new FetchServiceOrdersTask(Others_Uhid_ServiceOrdersActivity.this);
        getServices.execute(new String[]{url});
    }
    /**
     * Joins all lines with no separators, so a body split over two lines as "[1," and "2]" becomes
     * "[1,2]". An IOException while reading is printed, and whatever was read up to then is still
     * returned. The finally block closes the reader, which also closes the wrapped stream.
     */
    static String readResponse(Others_Uhid_ServiceOrdersActivity getbrands, InputStream is) {
        BufferedReader reader=null;
        StringBuffer response = new StringBuffer();
        try {
            reader = new BufferedReader(new InputStreamReader(is));
            String line;
            try {
                while ((line = reader.readLine()) != null) {
                    response.append(line);

                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ViewUtils.bufferToString(response,"Response");
    }
}
