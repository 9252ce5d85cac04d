/*
 * Shows a patient header like the menu screen and asks the server for the encounter's plan of
 * care. onCreate reads the Intent extras, takes the base URL and hospital ID from the loaded
 * configs, and fills the header and logo. It then starts a PlanOfCareLoadTask3 with this activity
 * and a URL built from the encounter ID. Two static helpers take the activity as an argument: one
 * shows a no-plan dialog with an OK button and no way to cancel, and the other reads a stream into
 * a string. Back returns to the case sheet with every extra this screen received.
 */
package com.zenrira;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.zenrira.model.ApiConfig;
import com.zenrira.helper.ActivityHelper;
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

public class Doctors_NameSearch_OP_PlanOfCareActivity extends Activity {
    View fp3;
    ActivityHelper helper;
    TextView pnametv;
    TextView astertv;
    TextView agesex;
    TextView drname;
    TextView messageView;
    ImageView imageview;
    /**
     * Filled from the extras in onCreate and sent back unchanged by onBackPressed, so the case
     * sheet can rebuild its own header.
     */
    String patientname,uhid,bedno,doctorid,employeeid,firstName,usrId,encNo,encId,doctorName,patientid;String appUserId,mobile,regId;
    String drId;
    public String baseUrl;
    public String hospitalId;
    String pendingRequest="";
    JSONObject jsonObject=null;
    JSONArray jsonArray=null;
    List itemList = new ArrayList();
    /**
     * Static, so one dialog and its buttons are shared by every instance. Each showNoPlanDialog
     * call overwrites them, and they keep a reference to the last activity shown.
     */
    public static Dialog dialog;
    static Button cancel,ok;
    public static TextView tv1;
    String agevalue;
    String gendervalue;
    String patient_name;
    String gender1;
    TextView bedormobilenotv;
    TextView bedormobileno;
    public ImageButton home;
    public ImageButton search;
    public ImageButton notification;
    public ImageButton info;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_of_care);

        helper = new ActivityHelper(this);

        Intent in=getIntent();
        Bundle b=in.getExtras();
        employeeid=b.getString("Employee_ID");
        firstName=b.getString("FirstName");
        doctorid=b.getString("DoctorID");
        usrId=b.getString("UserID");
        patient_name=b.getString("Patient_Name");
        agevalue=b.getString("Age");
        gendervalue=b.getString("Gender");
        uhid=b.getString("Uhid");
        bedno=b.getString("Bed_No");
        encNo=b.getString("EncNo");
        encId=b.getString("EncId");
        drId=b.getString("DrID");
        patientname=b.getString("PatientName");
        appUserId=b.getString("AppUserID");
        mobile=b.getString("Mobile");
        regId=b.getString("RegId");

        pnametv=(TextView)findViewById(R.id.patientname);
        astertv=(TextView)findViewById(R.id.uhid);
        bedormobilenotv = (TextView) findViewById(R.id.textviewbedormob);
        bedormobileno = (TextView) findViewById(R.id.bednoormobileno);
        agesex=(TextView)findViewById(R.id.ageorsex);
        drname =(TextView)findViewById(R.id.DrName);
        drname.setVisibility(View.GONE);
        // Only the mobile case is handled here. A bed value leaves both views with whatever text
        // the layout gives them.
        if(bedno.substring(0,1).equals("M")){
            //setting mobileno
            bedormobilenotv.setText("Mobile No.");
            String mobileno = bedno.replace("Mob:","");
            bedormobileno.setText(mobileno);
        }

        // Any value other than exactly "M" is shown as "Female". A null gender throws
        // NullPointerException here.
        if(gendervalue.equals("M"))
        {
            gender1= "Male";
        }
        else
        {
            gender1= "Female";
        }
        // As on the menu screen, the last config wins, here for both baseUrl and hospitalId. An
        // empty list leaves both null, and the header comparison below then throws.
        ArrayList<ApiConfig> configs = ConfigLoader.loadAll(this);
        if (configs.size()!=0) {
            for (int i = 0; i < configs.size(); i++) {
                configs.get(i).getHospitalId();
                baseUrl = configs.get(i).getBaseUrl();
                hospitalId = configs.get(i).getHospitalId(); // Save to a member variable

            }

        }
        View hp2=findViewById(R.id.hp2);
        fp3=findViewById(R.id.fp2);
        home=(ImageButton)fp3.findViewById(R.id.home);
        search=(ImageButton)fp3.findViewById(R.id.search);
        notification=(ImageButton)fp3.findViewById(R.id.notification);
        info=(ImageButton)fp3.findViewById(R.id.info);
        Drawable fh=home.getBackground();
        TextView htext=(TextView)ViewUtils.tintAndFindView("#000000",DrawableCompat.wrap(fh), hp2, R.id.htext);
        // The breadcrumb records the path taken to reach this screen: home, search, case sheet,
        // plan of care.
        htext.setText("Home"+" >> "
                + "Search Patient"+" >> "
                + "Case Sheet"+" >> "
                + "Plan of Care");
        imageview = (ImageView) hp2.findViewById(R.id.header);
        if(hospitalId.equals("3")){
            imageview.setImageResource(R.mipmap.header_kochi);
        }
        else if (hospitalId.equals("4")){
            imageview.setImageResource(R.mipmap.header_kottakkal);
        }
        else if (hospitalId.equals("8")){
            imageview.setImageResource(R.mipmap.header_kannur);
        }
        else if (hospitalId.equals("5")){
            imageview.setImageResource(R.mipmap.header_calicut);
        }
        else if (hospitalId.equals("24")){
            imageview.setImageResource(R.mipmap.header_rv);
        }
        else if (hospitalId.equals("11")){
            imageview.setImageResource(R.mipmap.header_prime);
        }
        else if (hospitalId.equals("12")){
            imageview.setImageResource(R.mipmap.header_mother);
        }
        else if (hospitalId.equals("2")){
            imageview.setImageResource(R.mipmap.header_adar);
        }
        else if (hospitalId.equals("9")){
            imageview.setImageResource(R.mipmap.header_white);
        }
        else if(hospitalId.equals("3")){
            imageview.setImageResource(R.mipmap.header_uat);
        } else if (hospitalId.equals("7")) {
            imageview.setImageResource(R.mipmap.header_cmi);

        }
        pnametv.setText(patient_name);
        // Unlike the menu screen, the full word held in gender1 is shown, for example an age
        // followed by "/Male".
        ViewUtils.appendAndSetText(new StringBuilder().append(agevalue).append("/"), gender1,agesex);
        astertv.setText(uhid);
        //Creating dynamic text view to display content
        tv1=new TextView(this);

        try {
            Log.d("DoctorID",doctorid);
            // The encounter ID is URL-encoded as a query value, so "12 3" becomes "12+3". A null
            // encId throws NullPointerException, which the catch below does not handle.
            String url = baseUrl +"PlanofCare?EncId="+ URLEncoder.encode(encId,"UTF-8");
            // The task receives this activity together with the URL and starts running as soon as
            // execute is called.
            new PlanOfCareLoadTask3(Doctors_NameSearch_OP_PlanOfCareActivity.this).execute(url);


        } catch (
                UnsupportedEncodingException e) {
            // Reached only if UTF-8 is not supported. The request is then never started, and the
            // screen keeps just its header.
            Log.d("Test","2");
            e.printStackTrace();
        }

    }

    public void footerClick(View view){
        // Same footer routing as the menu screen: home and info leave the screen and return early,
        // while search and notification retint the icons and fall through to reset info.
        switch(view.getId()){
            case R.id.home:
                Intent in=new Intent(getApplicationContext(),FirstActivity_Doctors.class);
                in.putExtra("FirstName", firstName);
                in.putExtra("Employee_ID", employeeid);
                in.putExtra("DoctorID",doctorid);
                in.putExtra("UserID",usrId);
                in.putExtra("AppUserID",appUserId);
                in.putExtra("Mobile",mobile);
                startActivity(in);
                finish();
                return;
            case R.id.search:
                DrawableCompat.setTint(DrawableCompat.wrap(home.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(search.getBackground()), Color.parseColor("#134D92"));
                DrawableCompat.setTint(DrawableCompat.wrap(notification.getBackground()), Color.parseColor("#000000"));
                break;
            case R.id.notification:
                DrawableCompat.setTint(DrawableCompat.wrap(home.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(search.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(notification.getBackground()), Color.parseColor("#134D92"));
                break;
            case R.id.info:
                Intent in1=new Intent(getApplicationContext(),InfoActivity.class);
                in1.putExtra("FirstName", firstName);
                in1.putExtra("Employee_ID", employeeid);
                in1.putExtra("DoctorID",doctorid);
                in1.putExtra("UserID",usrId);
                in1.putExtra("AppUserID",appUserId);
                in1.putExtra("Mobile",mobile);
                startActivity(in1);
                finish();
                return;
            case R.id.imageview:
                return;
            // Any other clicked view ID throws a RuntimeException.
            default:throw new RuntimeException ("Unknow button ID");

        }
        DrawableCompat.setTint(DrawableCompat.wrap(info.getBackground()), Color.parseColor("#000000"));

    }

    @Override
    public void onBackPressed() {
        // Every patient and user extra received by onCreate is sent back under the same key, so
        // the case sheet gets the values it needs to rebuild its header.
        Intent in=new Intent(getApplicationContext(),Doctors_NameSearch_OP_CaseSheetActivity.class);
        in.putExtra("Patient_Name",patient_name);
        in.putExtra("Age",agevalue);
        in.putExtra("Gender",gendervalue);
        in.putExtra("Uhid",uhid);
        in.putExtra("Bed_No",bedno);
        in.putExtra("Employee_ID",employeeid);
        in.putExtra("FirstName",firstName);
        in.putExtra("DoctorID",doctorid);
        in.putExtra("UserID",usrId);
        in.putExtra("EncNo",encNo);
        in.putExtra("EncId",encId);
        in.putExtra("DrID",drId);
        in.putExtra("PatientName",patientname);
        in.putExtra("AppUserID",appUserId);
        in.putExtra("Mobile",mobile);
        in.putExtra("RegId",regId);
        startActivity(in);
        finish();
    }

    static void showNoPlanDialog(Doctors_NameSearch_OP_PlanOfCareActivity activity) {
        dialog = new Dialog(activity);
        // The title feature must be requested before setContentView, otherwise the window rejects
        // the request.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewUtils.setWindowBackground(0, dialog.getWindow());
        dialog.setContentView(R.layout.exitapp_fragment);
        // Non-cancelable, so the back key and outside touches do not dismiss it. With cancel
        // hidden, OK is the only way out.
        dialog.setCancelable(false);
        cancel = (Button)dialog.findViewById(R.id.cancel);
        // The message view is stored on the activity instance that was passed in, not on a static
        // field.
        activity.messageView = (TextView)dialog.findViewById(R.id.txtcontentd);
        activity.messageView.setText("Plan of care is not yet entered");
        cancel.setVisibility(View.GONE);
        ok = (Button)dialog.findViewById(R.id.ok);
        ok.setText("OK");
        // The OK listener receives the same activity, so whatever it does after dismissal acts on
        // this screen.
        ok.setOnClickListener(new com.zenrira.OPPlanOfCareCaseSheetClickListener(activity));
        dialog.show();
    }

    /**
     * Reads the whole stream into one string and hands it to ViewUtils.bufferToString with the
     * key "Response".
     */
    static String readResponse(Doctors_NameSearch_OP_PlanOfCareActivity activity, InputStream inputstream) {
        BufferedReader bufferedreader = null;
        StringBuffer stringbuffer = new StringBuffer();
        String s;
        try
        {
            // No charset is given, so bytes are decoded with the platform default charset.
            bufferedreader = new BufferedReader(new InputStreamReader(inputstream));
            while ((s = bufferedreader.readLine()) != null)
            {
                stringbuffer.append(s);
            }
        }

        catch(IOException ioexception)
        {
            ioexception.printStackTrace();

        }
        finally
        {
            // The reader is closed even after a failure, and closing it also closes the stream
            // that was passed in.
            if(bufferedreader != null)
            {
                try
                {
                    bufferedreader.close();

                }

                catch(IOException ioexception1)
                {
                    ioexception1.printStackTrace();
                }

            }
        }

        return ViewUtils.bufferToString(stringbuffer, "Response");

    }
}
