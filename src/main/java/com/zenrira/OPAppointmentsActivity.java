/*
 * Shows one day of a doctor's outpatient appointments. onCreate reads the user's identity extras,
 * takes the base URL and centre id from the loaded API config, picks a header image by centre,
 * formats today's date both for display and as a yyyyMMdd request key, and starts
 * AppointmentsFetchTask on the AppList endpoint. Previous, next and calendar taps are handed to
 * listener classes that receive this activity. Many fields are static, so they are shared across
 * instances and keep their values after this activity ends. The footer and back navigation leave
 * for FirstActivity_Doctors or InfoActivity, finishing this screen.
 */
package com.zenrira;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.zenrira.helper.ActivityHelper;

import data.config.ConfigLoader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OPAppointmentsActivity extends Activity {

    /**
     * Static, so every instance of this screen shares one appointment list.
     */
    public static List appointments = new ArrayList();
    static TextView totalNumberView;
    static JSONObject responseJson = null;
    static JSONArray responseArray = null;
    static TextView calendarView;
    /**
     * Set in onCreate from the config entries and used as the prefix of the request URL.
     */
    public static String baseUrl;
    /**
     * Centre id from the config; it selects the header image and must be non-null by the time
     * onCreate compares it.
     */
    public static String centreId;
    static String doctorId;
    static TextView datePickerView;
    /**
     * Selected day in yyyyMMdd form, sent as the Appdate query value.
     */
    public static String appointmentDateKey;
    /**
     * Same day in dd/MM/yyyy form, as shown in the date field.
     */
    public static String displayDate;
    SimpleDateFormat displayDateFormat;
    SimpleDateFormat dateKeyFormat;
    Calendar calendar;
    public ImageButton homeButton;
    public ImageButton searchButton;
    View gridView;
    View firstView;
    static Resources resources;
    String pendingRequest="";
    static TextView datePreviousView;
    static TextView dateForwardView;
    static int counter=0;
    ActivityHelper helper;
    static AppointmentAdapter listAdapter;
    public ImageButton notificationButton;
    public ImageButton infoButton;
    View includedView;
    String employeeId;
    String userId;
    String firstName;
    ListView appointmentList;
    LinearLayout contentLayout;
    String appUserId;
    String mobile;
    Date selectedDate;
    LinearLayout totalNumberLayout;
    ImageView headerImage;
    /**
     * Highlights the tapped footer button with the accent colour and resets the other three to
     * black before acting. Home and info launch a new screen with six identity extras and finish
     * this one; search and notification only change the tint; imageview does nothing; any other id
     * throws a RuntimeException.
     */
    public void footerClick(View view) {
        switch (view.getId()) {
            case R.id.home:
                //change the color of HOME
                DrawableCompat.setTint(DrawableCompat.wrap(homeButton.getBackground()), Color.parseColor("#134D92"));
                //change the color of SEARCH
                DrawableCompat.setTint(DrawableCompat.wrap(searchButton.getBackground()), Color.parseColor("#000000"));
                //change the color of NOTIFICATION
                DrawableCompat.setTint(DrawableCompat.wrap(notificationButton.getBackground()), Color.parseColor("#000000"));
                //change the color of INFORMATION
                DrawableCompat.setTint(DrawableCompat.wrap(infoButton.getBackground()), Color.parseColor("#000000"));
                Intent intent2 = new Intent(getApplicationContext(), FirstActivity_Doctors.class);
                intent2.putExtra("FirstName", firstName);
                intent2.putExtra("Employee_ID", employeeId);
                intent2.putExtra("DoctorID", doctorId);
                intent2.putExtra("UserID", userId);
                intent2.putExtra("AppUserID", appUserId);
                intent2.putExtra("Mobile", mobile);
                startActivity(intent2);
                // Slides left-to-right for the move back to the home screen; the info branch sets
                // no animation.
                overridePendingTransition(R.anim.slid_from_left, R.anim.slid_to_right);
                this.finish();
                break;
            case R.id.search:
                //change the color of HOME
                DrawableCompat.setTint(DrawableCompat.wrap(homeButton.getBackground()), Color.parseColor("#000000"));
                //change the color of SEARCH
                DrawableCompat.setTint(DrawableCompat.wrap(searchButton.getBackground()), Color.parseColor("#134D92"));
                //change the color of NOTIFICATION
                DrawableCompat.setTint(DrawableCompat.wrap(notificationButton.getBackground()), Color.parseColor("#000000"));
                //change the color of INFORMATION
                DrawableCompat.setTint(DrawableCompat.wrap(infoButton.getBackground()), Color.parseColor("#000000"));
                break;
            case R.id.notification:
                //change the color of HOME
                DrawableCompat.setTint(DrawableCompat.wrap(homeButton.getBackground()), Color.parseColor("#000000"));
                //change the color of SEARCH
                DrawableCompat.setTint(DrawableCompat.wrap(searchButton.getBackground()), Color.parseColor("#000000"));
                //change the color of NOTIFICATION
                DrawableCompat.setTint(DrawableCompat.wrap(notificationButton.getBackground()), Color.parseColor("#134D92"));
                //change the color of INFORMATION
                DrawableCompat.setTint(DrawableCompat.wrap(infoButton.getBackground()), Color.parseColor("#000000"));
                break;
            case R.id.info:
                //change the color of HOME
                DrawableCompat.setTint(DrawableCompat.wrap(homeButton.getBackground()), Color.parseColor("#000000"));
                //change the color of SEARCH
                DrawableCompat.setTint(DrawableCompat.wrap(searchButton.getBackground()), Color.parseColor("#000000"));
                //change the color of NOTIFICATION
                DrawableCompat.setTint(DrawableCompat.wrap(notificationButton.getBackground()), Color.parseColor("#000000"));
                //change the color of INFORMATION
                DrawableCompat.setTint(DrawableCompat.wrap(infoButton.getBackground()), Color.parseColor("#134D92"));
                Intent intent5 = new Intent(getApplicationContext(), InfoActivity.class);
                intent5.putExtra("FirstName", firstName);
                intent5.putExtra("Employee_ID", employeeId);
                intent5.putExtra("DoctorID", doctorId);
                intent5.putExtra("UserID", userId);
                intent5.putExtra("AppUserID", appUserId);
                intent5.putExtra("Mobile",mobile);
                startActivity(intent5);
                finish();
                break;
            case R.id.imageview:
                break;
            default:
                throw new RuntimeException("Unknow button ID");
        }
    }


    /**
     * Reads the stream line by line and joins the lines with no separator, so line breaks are
     * lost. An IOException is printed and whatever was read so far is returned; the reader is
     * closed in finally either way.
     */
    static String readStream(InputStream is) {
		BufferedReader reader = null;
		StringBuffer response = new StringBuffer();
		try {
			String line;
	        reader = new BufferedReader(new InputStreamReader(is));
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
		   // Logs the whole response body at debug level.
		   Log.d("Response", ""+response);
		return response.toString();
	}

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
   	 
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);// to close the keyboard
        setContentView(R.layout.activity_opappointments);
        helper = new ActivityHelper(this);
        // The launching intent must carry extras; getExtras returns null when there are none, and
        // the next line would then fail.
        Bundle extras = getIntent().getExtras();
        employeeId = extras.getString("Employee_ID");
        doctorId = extras.getString("DoctorID");
        userId = extras.getString("UserID");
        firstName= extras.getString("FirstName");
        appUserId= extras.getString("AppUserID");
        mobile= extras.getString("Mobile");
        datePickerView = ((TextView)findViewById(R.id.etDatePicker));
        appointmentList = ((ListView)findViewById(R.id.lvOP));
        contentLayout = ((LinearLayout)findViewById(R.id.linearLayout2));
	 	gridView = findViewById(R.id.grewyvie);
		firstView = findViewById(R.id.firstview);
        datePreviousView = ((TextView)findViewById(R.id.dateprevious));
        dateForwardView = ((TextView)findViewById(R.id.dateforwad));
        calendarView = ((TextView)findViewById(R.id.Calendarr));
        totalNumberLayout = ((LinearLayout)findViewById(R.id.lyttotalnumberdisplay));
        totalNumberView=((TextView)findViewById(R.id.textViewtotalnumber));
			 // With several config entries the loop leaves the last entry's URL and centre id in
			 // place; with none, both keep their earlier static values.
			 ArrayList<com.zenrira.model.ApiConfig> apiArrayList = ConfigLoader.loadAll(OPAppointmentsActivity.this);
		if(apiArrayList.size() != 0) {
			for (int i = 0; i < apiArrayList.size(); i++) {
				com.zenrira.model.ApiConfig apiConfig = apiArrayList.get(i);
				apiConfig.getHospitalId();
				baseUrl =apiConfig.getBaseUrl();
				centreId=apiConfig.getHospitalId();

			}
		}
        View headerView = findViewById(R.id.hp2);
        includedView = findViewById(R.id.fp2);
        // The footer buttons live inside the included footer view, so they are looked up there
        // rather than on the activity.
        homeButton = (ImageButton) includedView.findViewById(R.id.home);
        searchButton=(ImageButton)includedView.findViewById(R.id.search);
        notificationButton=(ImageButton)includedView.findViewById(R.id.notification);
        infoButton=(ImageButton)includedView.findViewById(R.id.info);
        DrawableCompat.setTint(DrawableCompat.wrap(homeButton.getBackground()), Color.parseColor("#000000"));
        ((TextView)headerView.findViewById(R.id.htext)).setText("Home >> Appointments");
        headerImage = (ImageView) headerView.findViewById(R.id.header);
		// Centre ids with no matching branch keep the header image set in the layout.
		if(centreId.equals("3")) {
			headerImage.setImageResource(R.mipmap.header_kochi);

		}
		else if(centreId.equals("4")) {
			headerImage.setImageResource(R.mipmap.header_kottakkal);

		}
		else if(centreId.equals("8")) {
			headerImage.setImageResource(R.mipmap.header_kannur);

		}
		else if(centreId.equals("5")) {
			headerImage.setImageResource(R.mipmap.header_calicut);

		}
		else if(centreId.equals("24")) {

			headerImage.setImageResource(R.mipmap.header_rv);

		}
		else if(centreId.equals("11")) {

			headerImage.setImageResource(R.mipmap.header_prime);


		}
		else if(centreId.equals("12")) {
			headerImage.setImageResource(R.mipmap.header_mother);

		}
		else if(centreId.equals("2")) {
			headerImage.setImageResource(R.mipmap.header_adar);

		}
		else if(centreId.equals("9")) {
			headerImage.setImageResource(R.mipmap.header_white);

		}
		else if(centreId.equals("3")) {
			headerImage.setImageResource(R.mipmap.header_uat);

		}
		else if(centreId.equals("7")) {
			headerImage.setImageResource(R.mipmap.header_cmi);

		}
		// Both strings come from the same Calendar reading, so the shown date and the request key
		// always name the same day.
		calendar = Calendar.getInstance();
		displayDateFormat = new SimpleDateFormat("dd/MM/yyyy");
		dateKeyFormat = new SimpleDateFormat("yyyyMMdd");
        String displayDateString = displayDateFormat .format(calendar.getTime());
		String appointmentDate = dateKeyFormat.format(calendar.getTime());
		displayDate = displayDateString;
        appointmentDateKey = appointmentDate;
	 	datePickerView.setText(displayDateString);
        try {
            // The query is baseUrl followed directly by AppList?Doctorid=, the encoded doctor id,
            // &Appdate= and the encoded date key; baseUrl is not encoded and must already end with
            // whatever separator the endpoint needs.
            Log.d("URL",baseUrl + "AppList?Doctorid=" + URLEncoder.encode(doctorId, "UTF-8")+ "&Appdate=" + URLEncoder.encode(appointmentDateKey, "UTF-8"));
            // The task receives this activity along with the one URL, so it can fill the list once
            // the response arrives.
            new AppointmentsFetchTask(this).execute(new String[] { baseUrl + "AppList?Doctorid=" + URLEncoder.encode(doctorId, "UTF-8")+ "&Appdate=" + URLEncoder.encode(appointmentDateKey, "UTF-8") });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Day navigation listeners get the activity so they can change the date fields and reload.
        dateForwardView.setOnClickListener(new NextDayAppointmentsClickListener(this));
        datePreviousView.setOnClickListener(new PreviousDayClickListener2(this));
        calendarView.setOnClickListener(new DatePickerClickListener9(this));
    }

    /**
     * Created when the activity is constructed, before onCreate runs, and bound to this instance.
     */
    final DatePickerDialog.OnDateSetListener dateSetListener = new AppointmentDateSetListener(this);


    /**
     * Does not call super; back always opens FirstActivity_Doctors with the identity extras and
     * finishes this screen, whatever came before it.
     */
    @Override
    public void onBackPressed()
    {
        Intent intent1 = new Intent(getApplicationContext(), FirstActivity_Doctors.class);
        intent1.putExtra("FirstName",firstName);
        intent1.putExtra("Employee_ID",employeeId);
        intent1.putExtra("DoctorID",doctorId);
        intent1.putExtra("UserID",userId);
        intent1.putExtra("AppUserID",appUserId);
        intent1.putExtra("Mobile",mobile);
        startActivity(intent1);
        // Called right after startActivity so the slide animation applies to this transition.
        OPAppointmentsActivity.this.overridePendingTransition(R.anim.slid_from_left, R.anim.slid_to_right);
        OPAppointmentsActivity.this.finish();
    }
}
