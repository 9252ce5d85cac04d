/*
 * Shows one doctor's outpatient list for a single day. onCreate reads the user's identity extras
 * from the launching Intent and takes the base URL and hospital id from the loaded API config. It
 * then picks a header banner, formats today's date in two patterns and starts an
 * OpPatientsFetchTask whose URL carries the doctor id and the compact date. Several fields are
 * static, so they outlive this instance and can be reached through the class. The date buttons get
 * listener objects that hold this activity. footerClick and onBackPressed forward the same six
 * identity extras to the next screen and then finish this one.
 */
package com.zenrira;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.res.Resources;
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

import com.zenrira.helper.ActivityHelper;
import com.zenrira.model.ApiConfig;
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

public class OPMgmtActivity extends Activity {

  /**
   * displayDate holds the dd/MM/yyyy text shown to the user, and dbDate holds the yyyyMMdd form
   * sent as the vDate query parameter; both are set together from the same instant in onCreate.
   */
  public static String displayDate, dbDate;
  String employeeId;
  static String doctorId;

  Calendar calendar;
  Date date;
  SimpleDateFormat dateFormat, dbDateFormat;
  String firstName;
  String userId;
  ListView listView;
  /**
   * Built by a field initializer, so the listener exists before onCreate runs and keeps a
   * reference to this activity for its whole life.
   */
  final DatePickerDialog.OnDateSetListener dateSetListener = new OpDateSetListener(OPMgmtActivity.this);


  static AppointmentListAdapter adapter;
  static Resources resources;
  static TextView dateView;

  /**
   * Raw, static list shared by every instance of the class rather than owned by one screen.
   */
  public static List records = new ArrayList();

  String appUserId, mobile;
  String pendingRequest = "";

  static int patientCount;
  AppointmentRecord record = null;
  public static String baseUrl, hospitalId;
  static JSONObject responseJson = null;
  static JSONArray patientArray = null;
  static TextView totalView;
  static TextView prevView;
  static TextView nextView;
  static TextView calendarButton;
  View greyDivider;
  View firstView;
  LinearLayout listLayout;
  LinearLayout totalLayout;
  View footerView;

  ActivityHelper helper;
  ImageView headerImage;

  // Reads the whole stream into one string; line breaks are dropped.
  static String readStream(InputStream stream) {
    // A read failure is only printed, so the caller gets whatever lines arrived before the error,
    // possibly an empty string, instead of an exception.
    StringBuffer sb = new StringBuffer();
    BufferedReader br = null;

    String line = null;
    try {

      br = new BufferedReader(new InputStreamReader(stream));
      while ((line = br.readLine()) != null) {
        sb.append(line);
      }

    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      // br stays null only if building the reader failed, and this check skips close in that case.
      if (br != null) {
        try {
          br.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    // The whole response body is logged under the "Response" tag before it is returned.
    Log.d("Response", sb.toString());
    return sb.toString();
  }

  public void footerClick(View v) {

    // Dispatches on the clicked view's id; an id without a case reaches default and throws, so a
    // new footer button needs its own case.
    switch (v.getId()) {


      case R.id.home:

        // These extra keys match the ones onCreate reads below, so the target screen can read them
        // back under the same names.
        Intent Home = new Intent(getApplicationContext(), FirstActivity_Doctors.class);
        Home.putExtra("FirstName", firstName);
        Home.putExtra("Employee_ID", employeeId);
        Home.putExtra("DoctorID", doctorId);
        Home.putExtra("UserID", userId);
        Home.putExtra("AppUserID", appUserId);
        Home.putExtra("Mobile", mobile);
        startActivity(Home);
        // The transition override follows startActivity so that it applies to this switch of
        // screens.
        overridePendingTransition(R.anim.slid_from_left, R.anim.slid_to_right);
        finish();
        break;
      case R.id.imageview:
      // Both ids fall into the same empty branch, so the click does nothing.
      case R.id.search:

        break;
      case R.id.notification:
        break;

      case R.id.info:

        Intent Info = new Intent(getApplicationContext(), InfoActivity.class);
        Info.putExtra("FirstName", firstName);
        Info.putExtra("Employee_ID", employeeId);
        Info.putExtra("DoctorID", doctorId);
        Info.putExtra("UserID", userId);
        Info.putExtra("AppUserID", appUserId);
        Info.putExtra("Mobile", mobile);
        startActivity(Info);
        finish();

        break;

      default:
        throw new RuntimeException("Unknow button ID");
    }
    return;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Remove title bar
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    ;

    //Remove notification bar
    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    setContentView(R.layout.activity_opmgmt);

    helper = new ActivityHelper(this);
    // getExtras is used without a null check, so the launching Intent must carry extras.
    Bundle bundle = getIntent().getExtras();
    employeeId = bundle.getString("Employee_ID");
    doctorId = bundle.getString("DoctorID");
    userId = bundle.getString("UserID");
    firstName = bundle.getString("FirstName");
    appUserId = bundle.getString("AppUserID");
    mobile = bundle.getString("Mobile");
    dateView = ((TextView) findViewById(R.id.etDatePicker));

    this.listView = ((ListView) findViewById(R.id.lvOP));

    this.listLayout = ((LinearLayout) findViewById(R.id.linearLayout2));
    this.greyDivider = findViewById(R.id.grewyvie);
    this.firstView = findViewById(R.id.firstview);

    this.prevView = ((TextView) findViewById(R.id.dateprevious));
    this.nextView = ((TextView) findViewById(R.id.dateforwad));
    this.calendarButton = ((TextView) findViewById(R.id.Calendarr));
    this.totalLayout = ((LinearLayout) findViewById(R.id.lyttotalnumberdisplay));
    this.totalView = ((TextView) findViewById(R.id.textViewtotalnumber));
    // When there are several config records, each pass overwrites baseUrl and hospitalId, so the
    // last record decides; at least one record is needed before hospitalId is compared below.
    ArrayList<ApiConfig> apiRecords = ConfigLoader.loadAll(this);
    if (apiRecords.size() != 0) {
      for (int i = 0; i < apiRecords.size(); i++) {
        apiRecords.get(i).getHospitalId();
        baseUrl = apiRecords.get(i).getBaseUrl();
        hospitalId = apiRecords.get(i).getHospitalId();
      }
    }
    View headerView = findViewById(R.id.hp2);
    footerView = findViewById(R.id.fp2);
    ImageButton hb = footerView.findViewById(R.id.home);
    ImageButton sb = footerView.findViewById(R.id.search);
    ImageButton nb = footerView.findViewById(R.id.notification);
    ImageButton ib = footerView.findViewById(R.id.info);
    TextView hdrTxt = ((TextView) headerView.findViewById(R.id.htext));
    hdrTxt.setText("Home >> OP Mgmt.");
    headerImage = ((ImageView) headerView.findViewById(R.id.header));
    // Header banner for the configured hospital
    if (hospitalId.equals("3")) {
      // The id is compared as a string, and the first matching branch wins; an id with no branch
      // leaves the header image the layout sets.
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
    } else if (hospitalId.equals("7")) {
      headerImage.setImageResource(R.mipmap.header_cmi);
    }

    // Both strings are formatted from one Calendar snapshot, so the shown date and the query date
    // always name the same day; yyyyMMdd gives eight digits with no separators.
    this.calendar = Calendar.getInstance();
    this.dateFormat = new SimpleDateFormat("dd/MM/yyyy");
    this.dbDateFormat = new SimpleDateFormat("yyyyMMdd");
    String dateText = this.dateFormat.format(this.calendar.getTime());
    String dbDateText = this.dbDateFormat.format(this.calendar.getTime());
    // These static fields are written through this, so the new values are visible class-wide.
    this.displayDate = dateText;
    this.dbDate = dbDateText;
    this.dateView.setText(dateText);


    //calling service
    try {
      // Both query values are URL-encoded as UTF-8, and URLEncoder.encode throws on a null
      // argument, so doctorId must be present in the extras.
      Log.d("URL", baseUrl + "LoadForDrWiseOpPatientsList?drId=" + URLEncoder.encode(doctorId, "UTF-8") + "&vDate=" + URLEncoder.encode(dbDate, "UTF-8"));
      // The task gets a one-element array holding the same URL that was just logged.
      new OpPatientsFetchTask(OPMgmtActivity.this).execute(new String[]{baseUrl + "LoadForDrWiseOpPatientsList?drId=" + URLEncoder.encode(doctorId, "UTF-8") + "&vDate=" + URLEncoder.encode(dbDate, "UTF-8")});
    } catch (UnsupportedEncodingException e) {
      // If encoding fails, the exception is only printed and no fetch is started.
      e.printStackTrace();
    }


    // The listeners are attached after the first fetch has started.
    this.nextView.setOnClickListener(new NextDayClickListener(OPMgmtActivity.this));
    this.prevView.setOnClickListener(new PreviousDayClickListener(OPMgmtActivity.this));
    this.calendarButton.setOnClickListener(new DatePickerOpenListener(OPMgmtActivity.this));

  }

  @Override
  public void onBackPressed() {
    // Back opens FirstActivity_Doctors with the identity extras and finishes this screen, rather
    // than returning to whatever screen is below it.
    Intent Home = new Intent(getApplicationContext(), FirstActivity_Doctors.class);
    Home.putExtra("FirstName", firstName);
    Home.putExtra("Employee_ID", employeeId);
    Home.putExtra("DoctorID", doctorId);
    Home.putExtra("UserID", userId);
    Home.putExtra("AppUserID", appUserId);
    Home.putExtra("Mobile", mobile);
    startActivity(Home);
    overridePendingTransition(R.anim.slid_from_left, R.anim.slid_to_right);
    finish();
  }
}
