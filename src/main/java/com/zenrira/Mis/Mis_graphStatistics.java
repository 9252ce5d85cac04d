/*
 * Shows one hospital statistic, picked from a spinner, as a line chart for weekly, monthly or
 * yearly periods. onCreate reads six identity extras, fills the statistic, month and year
 * spinners, attaches listener objects to the spinners, the Go button and the three period buttons,
 * loads the stored API configuration, and starts in weekly mode. WeeklyStatTask and
 * MonthlyStatTask share this activity's fields: they show progressDialog, replace dateLabels,
 * dataValues and chartEntries, and configure weekChart or monthChart before calling the static
 * drawChart on the UI thread. footerClick and onBackPressed leave the screen, forwarding the same
 * identity extras.
 */
package com.zenrira.Mis;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenrira.FirstActivity_MIMS;
import com.zenrira.InfoActivity;
import com.zenrira.R;
import com.zenrira.helper.ActivityHelper;
import com.zenrira.model.ApiConfig;
import com.github.mikephil.charting.charts.LineChart;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import local.database.SQLHelper;
import shared.util.text.outline.StringOutline;

public class Mis_graphStatistics extends Activity implements d.b.a.a.g.c_2 {
    public ImageButton homeButton;
    public ImageButton searchButton;
    public ImageButton notificationButton;
    public ImageButton infoButton;
    /**
     * Identity values copied from the launching intent in onCreate and passed forward unchanged by
     * the home and info footer actions and by onBackPressed.
     */
    String employeeId = "";
    String firstName = "";
    String doctorId = "";
    String userId = "";
    String appUserId = "";
    String mobile = "";
    /**
     * Period code; onCreate ends by setting it to "w" to match the weekly button it highlights.
     */
    String period = "w";
    String selectedMonth = "";
    String selectedYear = "";
    /**
     * Rebuilt by the stat tasks on each parsed response: dateLabels holds one "dd MMM" label per
     * row and dataValues the raw DataValue text; drawChart passes dateLabels to the marker view.
     */
    ArrayList dateLabels = new ArrayList(), dataValues = new ArrayList();
    /**
     * Chart points; each stat task swaps in a new list whenever a response body arrives, so
     * earlier points never mix with new ones.
     */
    ArrayList chartEntries = new ArrayList();
    /**
     * Created and shown in a task's onPreExecute and dismissed in its onPostExecute; the field
     * holds only the most recently created dialog.
     */
    ProgressDialog progressDialog;
    Spinner monthSpinner, yearSpinner;
    View footerView;
    LinearLayout weeklyButton, monthlyButton, yearlyButton;
    LinearLayout monthLayout, yearLayout;
    Button goButton;
    LineChart weekChart, monthChart, yearChart;
    Spinner statisticSpinner;
    /**
     * Array order sets the statistic spinner positions; the first entry matches the initial
     * selectedStatistic.
     */
    String[] statisticNames = { "OPRevenue", "IPRevenue", "TotalRevenue",
            "RevenueMTD", "Registration", "OPVisits", "Admissions",
            "Discharges", "Occupancy_C", "Occupancy_NC", "CTScan", "MRIScan",
            "Surgeries" };

    /**
     * Both are taken from the last stored configuration row in onCreate; branchId then picks the
     * header image.
     */
    String branchId = "", baseUrl = "";

    /**
     * Used as the chart data set label, with a leading space added by drawChart.
     */
    String selectedStatistic = "OPRevenue";
    /**
     * Set to "m" by MonthlyStatTask and to "i" by WeeklyStatTask just before either starts
     * StatisticsTokenRefreshTask.
     */
    String reportType = "";

    /**
     * Spinner backing lists, filled once in onCreate: years newest first, months in calendar
     * order.
     */
    ArrayList years = new ArrayList();
    ArrayList months = new ArrayList();
    TextView questionText;
    ImageView headerImage;

    /**
     * Supplies the Authorization header value for the stat tasks and is passed to
     * StringOutline.buildUrl for the refresh URL.
     */
    ActivityHelper activityHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Android requires window features to be requested before content is set, so these window
        // calls precede setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.mis_graphstatistics);

        activityHelper = new ActivityHelper(this);

        // getExtras returns null for an intent without extras, so this screen must be started with
        // them or the reads below throw.
        Bundle extras = getIntent().getExtras();
        employeeId = extras.getString("Employee_ID");
        firstName = extras.getString("FirstName");
        doctorId = extras.getString("DoctorID");
        userId = extras.getString("UserID");
        appUserId = extras.getString("AppUserID");
        mobile = extras.getString("Mobile");

        footerView = findViewById(R.id.fp2);
        weeklyButton = (LinearLayout) findViewById(R.id.btn_weekly);
        monthlyButton = (LinearLayout) findViewById(R.id.btn_monthly);
        yearlyButton = (LinearLayout) findViewById(R.id.btn_yearly);
        monthLayout = (LinearLayout) findViewById(R.id.lyt_month);
        yearLayout = (LinearLayout) findViewById(R.id.lyt_year);

        // Footer buttons are looked up inside the included footer view rather than the whole
        // layout.
        homeButton = (ImageButton) footerView.findViewById(R.id.home);
        searchButton = (ImageButton) footerView.findViewById(R.id.search);
        notificationButton = (ImageButton) footerView
                .findViewById(R.id.notification);
        infoButton = (ImageButton) footerView.findViewById(R.id.info);

        statisticSpinner = (Spinner) findViewById(R.id.spinner);
        goButton = (Button) findViewById(R.id.btngo);

        monthSpinner = (Spinner) findViewById(R.id.spinner_month);
        yearSpinner = (Spinner) findViewById(R.id.spinner_year);
        weekChart = (LineChart) findViewById(R.id.week_linechart);
        monthChart = (LineChart) findViewById(R.id.month_linechart);
        yearChart = (LineChart) findViewById(R.id.year_linechart);

        Calendar calendar;
        int cYear = Calendar.getInstance().get(Calendar.YEAR);
        int cMonth;

        SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM",
                Locale.US);

        // Each month index is set on a fresh Calendar for the current moment and formatted as a
        // full month name in the device's default locale, e.g. index 0 gives "January" in an
        // English locale.
        for (cMonth = 0; cMonth < 12; cMonth++) {
            calendar = Calendar.getInstance();
            SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM");
            calendar.set(Calendar.MONTH, cMonth);
            String monthName = monthFormat.format(calendar.getTime());
            months.add(monthName);
        }

        // Years count down from the current year to 2014 inclusive, so position 0 is the current
        // year and the last entry is 2014.
        for (int i = cYear; i >= 2014; i--) {
            years.add(String.valueOf(i));
        }

        // The adapters wrap the arrays directly, so a spinner position equals the index into its
        // array.
        ArrayAdapter<String> statFieldAdapter = new ArrayAdapter<String>(
                getApplicationContext(),
                android.R.layout.simple_spinner_item, statisticNames);
        statisticSpinner.setAdapter(statFieldAdapter);
        statFieldAdapter.notifyDataSetChanged();

        ArrayAdapter<String> yearAdapter = new ArrayAdapter<String>(
                getApplicationContext(),
                android.R.layout.simple_spinner_item, years);
        yearSpinner.setAdapter(yearAdapter);
        yearAdapter.notifyDataSetChanged();

        monthSpinner
                .setOnItemSelectedListener(new MonthSelectionListener(
                        this));

        yearSpinner
                .setOnItemSelectedListener(new YearSelectionListener(this));

        statisticSpinner
                .setOnItemSelectedListener(new StatFieldSelectionListener(
                        this));

        goButton.setOnClickListener(new ReportFetchClickListener(this));

        weeklyButton.setOnClickListener(new WeekClickListener(this));

        monthlyButton.setOnClickListener(new MonthClickListener(this));

        yearlyButton.setOnClickListener(new YearClickListener(this));

        ArrayAdapter<String> monthAdapter = new ArrayAdapter<String>(
                getApplicationContext(),
                android.R.layout.simple_spinner_item, months);
        monthSpinner.setAdapter(monthAdapter);
        monthAdapter.notifyDataSetChanged();

        // If several company rows exist, the last one wins. An empty table leaves branchId and
        // baseUrl as "", and no header image branch below matches.
        ArrayList getValues = SQLHelper.loadAll(this);
        if (getValues.size() != 0) {
            for (int j = 0; j < getValues.size(); j++) {
                ApiConfig objectBean = (ApiConfig) getValues.get(j);
                objectBean.getHospitalId();
                baseUrl = objectBean.getBaseUrl();
                branchId = objectBean.getHospitalId();
            }
        }

        // The shared header is reused here: its question text is hidden and its title fixed for
        // this screen.
        View headerView = findViewById(R.id.hp2);
        questionText = (TextView) headerView.findViewById(R.id.questiontext);
        questionText.setVisibility(View.GONE);
        TextView headerText;
        headerImage = (ImageView) headerView.findViewById(R.id.header);
        headerText = (TextView) headerView.findViewById(R.id.htext);
        headerText.setText("Home >> Daily Statistics - MIS Graph");

        // Header image depends on the branch
        if (branchId.equals("3")) {
            // Comparison is exact on the id string; an id outside this chain keeps the header
            // layout's own image.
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
        }else if (branchId.equals("3")) {
            headerImage.setImageResource(R.mipmap.header_uat);
        }else if (branchId.equals("7")) {
            headerImage.setImageResource(R.mipmap.header_cmi);
        }

        // Weekly starts highlighted in green while the other two buttons get the plain background,
        // matching the period set below.
        weeklyButton.setBackgroundResource(R.color.greentextview);
        yearlyButton.setBackgroundResource(R.drawable.textview_background);
        monthlyButton.setBackgroundResource(R.drawable.textview_background);

        // Weekly mode leaves weekChart as the layout has it; the month and year charts, both
        // pickers and the Go button are hidden.
        period = "w";
        monthChart.setVisibility(View.GONE);
        yearChart.setVisibility(View.GONE);
        monthLayout.setVisibility(View.GONE);
        yearLayout.setVisibility(View.GONE);
        goButton.setVisibility(View.GONE);
    }

    /**
     * Dispatches on the clicked footer view's id. Home and info start another screen with the
     * identity extras and finish this one; search and notification stay here and only retint, the
     * pressed button to #134D92 and the others to black, after which the code past the switch
     * blackens info too. R.id.imageview does nothing and any other id throws.
     */
    public void footerClick(View v) {
        switch (v.getId()) {
            case R.id.home:

                Intent intent2 = new Intent(getApplicationContext(),
                        FirstActivity_MIMS.class);
                intent2.putExtra("FirstName", firstName);
                intent2.putExtra("Employee_ID", employeeId);
                intent2.putExtra("DoctorID", doctorId);
                intent2.putExtra("UserID", userId);
                intent2.putExtra("AppUserID", appUserId);
                intent2.putExtra("Mobile", mobile);
                startActivity(intent2);
                // The slide animation replaces the default transition for the launch just made;
                // finish removes this screen so back does not return to it.
                overridePendingTransition(R.anim.slid_from_left,
                        R.anim.slid_to_right);
                finish();

                // Returning skips the info retint after the switch, which only the search and
                // notification cases reach through break.
                return;
            case R.id.search:
                androidx.core.graphics.drawable.DrawableCompat
                        .setTint(androidx.core.graphics.drawable.DrawableCompat.wrap(homeButton
                                .getBackground()),
                                Color.parseColor("#000000"));
                androidx.core.graphics.drawable.DrawableCompat
                        .setTint(androidx.core.graphics.drawable.DrawableCompat.wrap(searchButton
                                .getBackground()),
                                Color.parseColor("#134D92"));
                androidx.core.graphics.drawable.DrawableCompat
                        .setTint(androidx.core.graphics.drawable.DrawableCompat.wrap(notificationButton
                                .getBackground()),
                                Color.parseColor("#000000"));
                break;
            case R.id.notification:
                androidx.core.graphics.drawable.DrawableCompat
                        .setTint(androidx.core.graphics.drawable.DrawableCompat.wrap(homeButton
                                .getBackground()),
                                Color.parseColor("#000000"));
                androidx.core.graphics.drawable.DrawableCompat
                        .setTint(androidx.core.graphics.drawable.DrawableCompat.wrap(searchButton
                                .getBackground()),
                                Color.parseColor("#000000"));
                androidx.core.graphics.drawable.DrawableCompat
                        .setTint(androidx.core.graphics.drawable.DrawableCompat.wrap(notificationButton
                                .getBackground()),
                                Color.parseColor("#134D92"));

                break;
            case R.id.info:

                Intent i = new Intent(getApplicationContext(), InfoActivity.class);
                i.putExtra("FirstName", firstName);
                i.putExtra("Employee_ID", employeeId);
                i.putExtra("DoctorID", doctorId);
                i.putExtra("UserID", userId);
                i.putExtra("AppUserID", appUserId);
                i.putExtra("Mobile", mobile);
                startActivity(i);
                finish();

                return;
            case R.id.imageview:
                return;

            default:
                // Only the ids listed above may route clicks here; any other view id ends in this
                // exception.
                throw new RuntimeException("Unknow button ID");
        }
        androidx.core.graphics.drawable.DrawableCompat
                .setTint(androidx.core.graphics.drawable.DrawableCompat.wrap(infoButton
                        .getBackground()),
                        Color.parseColor("#000000"));
    }

    @Override
    public void onBackPressed() {
        // Back goes explicitly to Mis_DailyStatistics with the identity extras instead of calling
        // super, then finishes this screen.
        Intent i = new Intent(getApplicationContext(),
                Mis_DailyStatistics.class);
        i.putExtra("FirstName", firstName);
        i.putExtra("Employee_ID", employeeId);
        i.putExtra("DoctorID", doctorId);
        i.putExtra("UserID", userId);
        i.putExtra("AppUserID", appUserId);
        i.putExtra("Mobile", mobile);
        startActivity(i);
        overridePendingTransition(R.anim.slid_from_left, R.anim.slid_to_right);
        finish();
    }

    // Reads all lines of the stream into one buffer
    static String readStream(Mis_graphStatistics activity, InputStream inputStream) {

        BufferedReader bufferedReader = null;
        StringBuffer streamBuffer = new StringBuffer();
        try {
            // InputStreamReader without a charset decodes with the platform default charset.
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

            String lineString;
            // readLine drops line terminators, so lines are joined with nothing between them:
            // {"a": and 1} become {"a":1}, which still parses as JSON because the breaks were only
            // whitespace.
            while ((lineString = bufferedReader.readLine()) != null) {
                streamBuffer.append(lineString);
            }
        } catch (IOException e)
        {
            // A read failure is only printed; whatever was read before it is still returned.
            e.printStackTrace();
        } finally
        {
            // Closing the reader in finally also closes the wrapped stream, whether reading
            // succeeded or failed.
            if (bufferedReader != null)
            {
                try
                {
                    bufferedReader.close();
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        // The result is whatever StringOutline.bufferToString gives for the buffer with the
        // "Response" tag; the tasks log it and parse it as JSON.
        return StringOutline.bufferToString(streamBuffer, "Response");
    }

    /**
     * Called last from each task's onPostExecute, so it runs on the UI thread after the axes are
     * set. Builds one data set from entries, styles it, installs a ChartFillFormatter and a
     * ChartMarkerView, sets the data on chart and redraws.
     */
    static void drawChart(final Mis_graphStatistics activity, ArrayList entries,
                          LineChart chart) {

        int chartColor = androidx.core.content.ContextCompat.getColor(
                activity, R.color.colorPrimaryDark);
        chart.c();

        ArrayList dataSets = new ArrayList();

        // The label is selectedStatistic with a leading space, e.g. "OPRevenue" becomes "
        // OPRevenue".
        d.b.a.a.c.j selectedData = new d.b.a.a.c.j(
                entries, " " + activity.selectedStatistic);

        selectedData.l0(true);
        selectedData.k0(4f);
        selectedData.i0(false);
        selectedData.q0(2f);
        selectedData.m0(true);

        // A new fill formatter bound to this specific chart is created on every call.
        selectedData.p0(new ChartFillFormatter(activity, chart));

        // From API 18 (JELLY_BEAN_MR2) the blue_shade drawable is passed to o0; older devices pass
        // Color.BLACK to n0 instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            selectedData.o0(androidx.core.content.ContextCompat.getDrawable(activity,
                    R.drawable.blue_shade));
        } else {
            selectedData.n0(Color.BLACK);
        }

        selectedData.h0(activity.getResources().getColor(R.color.colorPrimaryDark));
        selectedData.j0(activity.getResources().getColor(R.color.colorPrimaryDark));
        // The chart gets exactly one data set.
        dataSets.add(selectedData);

        // The marker receives the dateLabels list current at this call, which the calling task has
        // just rebuilt.
        d.b.a.a.b.m marker = new ChartMarkerView(activity, R.layout.custom_marker_view,
                activity.dateLabels);
        marker.d(chart);
        chart.y(marker);

        d.b.a.a.c.h chartData = new d.b.a.a.c.h(dataSets);
        chart.x(chartData);

        chart.w();
        // invalidate schedules a redraw of the chart view with the new data.
        chart.invalidate();

    }

}
