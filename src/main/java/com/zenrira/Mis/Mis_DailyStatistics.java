/*
 * Shows the revenue details for one day, fetched by date from a configured server, and lets the
 * user move between days or jump to a picked date. onCreate reads the user's identity from the
 * launching intent, takes the server base address and hospital id from the stored configuration,
 * starts on yesterday and requests that day at once. The previous-day tap, the next-day listener
 * and the date picker all work on the one shared calendar field and its formatted selectedDate.
 * Each of them clears listItems and hands a MISRevenueDetailsDateWise request URL to a new
 * DailyStatisticsTask. Footer taps, the graph button and Back pass the same six identity extras on
 * to the next screen.
 */
package com.zenrira.Mis;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.zenrira.FirstActivity_MIMS;
import com.zenrira.InfoActivity;
import com.zenrira.R;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Mis_DailyStatistics extends Activity {
    /**
     * Image that opens the graph view of the statistics for the same user.
     */
    ImageView graphButton;
    String employeeId;

    public String baseUrl;
    public String hospitalId;

    Calendar calendar;
    View footerView;

    SimpleDateFormat dateFormat;
    /**
     * Static, so these views belong to the most recently created instance and can be reached
     * without an activity reference.
     */
    static TextView dateText;
    TextView nextDateText;
    static TextView previousDateText;
    static TextView calendarText;
    TextView questionText;
    List values;
    List labels;
    String selectedDate;
    String firstName;
    String doctorId;
    String userId;
    String appUserId;
    String mobile;
    List valueRows = new ArrayList();
    List labelRows = new ArrayList();
    ProgressDialog progressDialog;
    ListView revenueListView;
    ImageView headerImage;
    public ImageButton homeButton;
    public ImageButton searchButton;
    public ImageButton notificationButton;
    public ImageButton infoButton;
    String pendingRequest = "";
    ActivityHelper activityHelper;
    RevenueAdapter adapter;
    ListView summaryListView;
    List listItems = new ArrayList();
    JSONObject responseJson = null;
    JSONArray revenueDetails = null;
    /**
     * The static dialog and okButton are replaced on each showDialog call, so they always refer to
     * the latest dialog shown.
     */
    static DatePickerDialog datePickerDialog;
    public static Dialog dialog;
    static Button okButton;

    public Mis_DailyStatistics() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to stay ahead
        // of the layout inflation below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.mis_dailystatistics_layout);
        activityHelper = new ActivityHelper(this);


        // The six identity values read here are forwarded unchanged by every navigation path in
        // this screen, so they must be kept in step with what those targets read.
        Bundle localBundle = getIntent().getExtras();
        employeeId = localBundle.getString("Employee_ID");
        firstName = localBundle.getString("FirstName");
        this.doctorId = localBundle.getString("DoctorID");
        this.userId = localBundle.getString("UserID");
        this.appUserId = localBundle.getString("AppUserID");
        this.mobile = localBundle.getString("Mobile");


        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearLayout2);
        dateText = (TextView) findViewById(R.id.etDatePicker);
        nextDateText = (TextView) findViewById(R.id.datenext);
        previousDateText = (TextView) findViewById(R.id.dateprevious);
        calendarText = (TextView) findViewById(R.id.Calendarr);
        graphButton = (ImageView) findViewById(R.id.graph_btn);
        // Hidden at first because the screen opens on yesterday; it becomes visible only after the
        // user steps back a day.
        nextDateText.setVisibility(View.GONE);

        graphButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                try {
                    // Hands the same identity extras to the graph screen and then finishes, so
                    // Back from the graph does not return here.
                    Intent intent = new Intent(Mis_DailyStatistics.this, Mis_graphStatistics.class);
                        intent.putExtra("Employee_ID", Mis_DailyStatistics.this.employeeId);
                        intent.putExtra("FirstName", Mis_DailyStatistics.this.firstName);
                        intent.putExtra("DoctorID",Mis_DailyStatistics.this.doctorId);
                        intent.putExtra("UserID",Mis_DailyStatistics.this.userId);
                        intent.putExtra("AppUserID", Mis_DailyStatistics.this.appUserId);
                        intent.putExtra("Mobile", Mis_DailyStatistics.this.mobile);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_right_to_left, R.anim.slide_left_to_right);
                        finish();


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //LOAD CONFIGURATION
        ArrayList<ApiConfig> localArrayList = ConfigLoader.loadAll(Mis_DailyStatistics.this);
        if (localArrayList.size() != 0) {
            // When several configuration entries exist, the loop leaves baseUrl and hospitalId set
            // from the last one.
            for (int i = 0; i < localArrayList.size(); i++) {
                (localArrayList.get(i)).getHospitalId();
                baseUrl = (localArrayList.get(i)).getBaseUrl();
                hospitalId = (localArrayList.get(i)).getHospitalId();
            }
        }
        footerView = findViewById(R.id.fp2);
        homeButton = (ImageButton) footerView.findViewById(R.id.home);
        searchButton = (ImageButton) footerView.findViewById(R.id.search);
        notificationButton = (ImageButton) footerView.findViewById(R.id.notification);
        infoButton = (ImageButton) footerView.findViewById(R.id.info);

        View localView = findViewById(R.id.hp2);
        this.questionText = ((TextView) localView.findViewById(R.id.questiontext));
        this.questionText.setVisibility(View.GONE);
        this.headerImage = ((ImageView) localView.findViewById(R.id.header));
        ((TextView) localView.findViewById(R.id.htext)).setText("Home >> Daily Statistics - MIS");
        // Picks a hospital-specific header banner by comparing the id as a string; an id with no
        // matching branch keeps whatever image the layout declares.
        if (hospitalId.equals("3")) {
            headerImage.setImageResource(R.mipmap.header_kochi);

        } else {
            if (hospitalId.equals("4")) {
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

            }
            else if (hospitalId.equals("7")) {
                headerImage.setImageResource(R.mipmap.header_cmi);

            }

        }

        // Clears any earlier rows before the first fetch, so the list starts empty for the initial
        // day.
        this.listItems.clear();
        this.calendar = Calendar.getInstance();
        this.dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        // Steps back one day, so the first request is for yesterday rather than today.
        this.calendar.add(Calendar.DATE, -1);
        // The dd-MM-yyyy pattern gives a two-digit day, two-digit month and four-digit year joined
        // by hyphens; URLEncoder leaves digits and hyphens unchanged, so ReqDate reaches the
        // server in exactly this form.
        this.selectedDate = this.dateFormat.format(calendar.getTime());
        dateText.setText(this.selectedDate);
		
        try {
            Log.d("hospitalurl",baseUrl);
            // Request shape: baseUrl followed by MISRevenueDetailsDateWise?Facid=, the encoded
            // hospital id, &ReqDate=, the date and &EmpNo=, the employee number. With Facid 4 the
            // query begins "Facid=4&ReqDate=", and then the date follows.
            new DailyStatisticsTask(Mis_DailyStatistics.this).execute(new String[]{
                    baseUrl + "MISRevenueDetailsDateWise?Facid=" + URLEncoder.encode(hospitalId, "UTF-8")
                            + "&ReqDate=" + URLEncoder.encode(this.selectedDate, "UTF-8") +
                            "&EmpNo=" + URLEncoder.encode(this.employeeId, "UTF-8")});
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The header question text is hidden above, so this refresh only fires if something makes
        // the view visible again.
        this.questionText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                Mis_DailyStatistics.this.activityHelper.refreshDailyStatisticsActivity(Mis_DailyStatistics.this);
            }
        });

        // Moves the shared calendar one day earlier before formatting, so repeated taps keep
        // stepping back from whatever day is currently shown, including one chosen in the picker.
        this.previousDateText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                calendar.add(Calendar.DATE, -1);
                // Once the user has gone back at least one day, moving forward becomes possible,
                // so the next-day control is shown.
                nextDateText.setVisibility(View.VISIBLE);
                selectedDate = dateFormat.format(calendar.getTime());
                dateText.setText(selectedDate);
                try {
                    // Emptied before the new task starts, so rows from the previous day are not
                    // mixed with the new response.
                    listItems.clear();
                    String recordFetchUrl = baseUrl
                            + "MISRevenueDetailsDateWise?Facid=" + URLEncoder.encode(hospitalId, "UTF-8")
                            + "&ReqDate=" + URLEncoder.encode(selectedDate, "UTF-8") + "&EmpNo=" + URLEncoder.encode(employeeId, "UTF-8");
                    new DailyStatisticsTask
                            (Mis_DailyStatistics.this).execute(new String[]{recordFetchUrl});
                } catch (UnsupportedEncodingException localUnsupportedEncodingException) {
                    localUnsupportedEncodingException.printStackTrace();
                }
            }
        });

        // The forward step is handled by a separate listener class that gets this activity so it
        // can reach the shared calendar and fields.
        this.nextDateText.setOnClickListener(new NextDayListener(this));

        this.calendarText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                // A fresh Calendar is used only to open the picker on today; fields 1, 2 and 5 are
                // YEAR, MONTH and DAY_OF_MONTH. The chosen date is written to the shared calendar
                // in dateSetListener, not here.
                Calendar calendar = Calendar.getInstance();
                new DatePickerDialog
                        (Mis_DailyStatistics.this, Mis_DailyStatistics.this.dateSetListener, calendar
                                .get(1), calendar.get(2), calendar.get(5)).show();
            }

        });
    }


    /**
     * Handles the picked date by overwriting the shared calendar, so later previous and next steps
     * count from the chosen day; monthOfYear is zero-based, as Calendar.set expects.
     */
    final DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // Makes sure the previous-day control is visible after a jump, whatever state it was
            // in.
            previousDateText.setVisibility(View.VISIBLE);
            calendar.set(year, monthOfYear, dayOfMonth);
            selectedDate = dateFormat.format(calendar.getTime());
            dateText.setText(selectedDate);
            try {
                listItems.clear();
                // Builds the same request as the initial load and the previous-day step, with the
                // picked date in ReqDate.
                String str = baseUrl
                        + "MISRevenueDetailsDateWise?Facid=" + URLEncoder.encode(hospitalId, "UTF-8")
                        + "&ReqDate=" + URLEncoder.encode(selectedDate, "UTF-8") +
                        "&EmpNo=" + URLEncoder.encode(employeeId, "UTF-8");
                new DailyStatisticsTask(Mis_DailyStatistics.this).execute(new String[]{str});
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }
    };


    /**
     * Dispatches footer taps by view id. Home and info open their screens with the identity extras
     * and finish this one. Search and notification only recolour the footer: the tapped button
     * gets the blue tint and the other three black. The imageview id does nothing, and any other
     * id throws.
     */
    public void footerClick(View paramView) {
        Intent localIntent = null;
        switch (paramView.getId()) {
            case R.id.home:
                localIntent = new Intent(getApplicationContext(), FirstActivity_MIMS.class);
                localIntent.putExtra("FirstName", this.firstName);
                localIntent.putExtra("Employee_ID", this.employeeId);
                localIntent.putExtra("DoctorID", this.doctorId);
                localIntent.putExtra("UserID", this.userId);
                localIntent.putExtra("AppUserID", this.appUserId);
                localIntent.putExtra("Mobile", this.mobile);
                startActivity(localIntent);
                // Only the home path uses the slide-in-from-left animation; the info path starts
                // its screen with the default transition.
                overridePendingTransition(R.anim.slid_from_left, R.anim.slid_to_right);
                finish();
                return;
            case R.id.info:
                localIntent = new Intent(getApplicationContext(), InfoActivity.class);
                localIntent.putExtra("FirstName", this.firstName);
                localIntent.putExtra("Employee_ID", this.employeeId);
                localIntent.putExtra("DoctorID", this.doctorId);
                localIntent.putExtra("UserID", this.userId);
                localIntent.putExtra("AppUserID", this.appUserId);
                localIntent.putExtra("Mobile", this.mobile);
                startActivity(localIntent);
                finish();
                break;
            case R.id.notification:
                // Tints are applied to wrapped backgrounds, so each tap resets all four buttons
                // and keeps exactly one highlighted.
                DrawableCompat.setTint(DrawableCompat.wrap(this.homeButton.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(this.searchButton.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(this.notificationButton.getBackground()), Color.parseColor("#134D92"));
                DrawableCompat.setTint(DrawableCompat.wrap(this.infoButton.getBackground()), Color.parseColor("#000000"));
                return;
            case R.id.search:
                DrawableCompat.setTint(DrawableCompat.wrap(this.homeButton.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(this.searchButton.getBackground()), Color.parseColor("#134D92"));
                DrawableCompat.setTint(DrawableCompat.wrap(this.notificationButton.getBackground()), Color.parseColor("#000000"));
                DrawableCompat.setTint(DrawableCompat.wrap(this.infoButton.getBackground()), Color.parseColor("#000000"));
                return;
            case R.id.imageview:
                break;
            default:
                throw new RuntimeException("Unknow button ID");

        }

    }

    @Override
    public void onBackPressed() {
        // Back does not simply pop this activity; it starts the home screen again with the
        // identity extras and finishes, matching the footer home button.
        Intent localIntent = new Intent(getApplicationContext(), FirstActivity_MIMS.class);
        localIntent.putExtra("FirstName", this.firstName);
        localIntent.putExtra("Employee_ID", this.employeeId);
        localIntent.putExtra("DoctorID", this.doctorId);
        localIntent.putExtra("UserID", this.userId);
        localIntent.putExtra("AppUserID", this.appUserId);
        localIntent.putExtra("Mobile", this.mobile);
        startActivity(localIntent);
        overridePendingTransition(R.anim.slid_from_left, R.anim.slid_to_right);
        finish();
    }

    // Reads the whole stream line by line into one string
    String readStream(InputStream paramInputStream) {
        // Lines are appended without separators, so the line breaks in the response are dropped;
        // this suits a single JSON body but would merge multi-line text.
        StringBuffer localStringBuffer = new StringBuffer();
        BufferedReader localBufferedReader = null;
        try {
            localBufferedReader = new BufferedReader( new InputStreamReader(paramInputStream));
            String line;
            while ((line = localBufferedReader.readLine()) != null) {
                localStringBuffer.append(line);
            }
        } catch (IOException localIOException1) {
            localIOException1.printStackTrace();
        } finally {
            // The reader is closed in finally so the stream is released on both the normal and the
            // error path; a failure while closing is only logged.
            if (localBufferedReader != null) {
                try {
                    localBufferedReader.close();
                } catch (IOException localIOException2) {
                    localIOException2.printStackTrace();
                }
            }
        }
        return ViewUtils.bufferToString(localStringBuffer, "Response");
    }

    /**
     * Reads the stream the same way as readStream: lines are joined without separators and the
     * reader is closed in finally.
     */
    String readRefreshStream(InputStream paramInputStream) {
        StringBuffer localStringBuffer = new StringBuffer();
        BufferedReader localBufferedReader = null;
        try {
            localBufferedReader = new BufferedReader( new InputStreamReader(paramInputStream));
            String line;
            while ((line = localBufferedReader.readLine()) != null) {
                localStringBuffer.append(line);
            }
        } catch (IOException localIOException1) {
            localIOException1.printStackTrace();
        } finally {
            if (localBufferedReader != null) {
                try {
                    localBufferedReader.close();
                } catch (IOException localIOException2) {
                    localIOException2.printStackTrace();
                }
            }
        }
        return ViewUtils.bufferToString(localStringBuffer, "Response");
    }

    /**
     * Static and given the activity explicitly, so it can be called where only an activity
     * reference is held. It builds a title-less dialog from featuresipdialog_fragment and stores
     * it in the static field used by the OK handler.
     */
    static void showDialog(final Mis_DailyStatistics activity) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewUtils.setWindowBackground(0, dialog.getWindow());
        dialog.setContentView(R.layout.featuresipdialog_fragment);
        // Not cancelable, so Back and outside touches leave it open and only the OK button closes
        // it.
        dialog.setCancelable(false);
        okButton = (Button) dialog.findViewById(R.id.ok);
        TextView contentText = (TextView) dialog.findViewById(R.id.txtcontentd);
        okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                // Dismisses through the static field, which is the dialog created in this call
                // unless showDialog has been called again since.
                Mis_DailyStatistics.dialog.dismiss();
            }
        });
        dialog.show();
    }
}
