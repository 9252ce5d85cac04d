/*
 * Drives the MIS user's screens against the test server and checks the figures they show: daily
 * revenue stepped by day and picked by date, week, month and year charts with their axis labels
 * and markers, discharge counts under each filter, and the patients and steps behind one status.
 * Small helpers log in, tap, settle and read list rows and chart points. Every expected date is
 * built relative to today, so the expectations follow the clock. The server is started and reset
 * once for the whole class.
 */
package com.zenrira;

import static com.zenrira.OpManagementTest.shown;
import static com.zenrira.OpManagementTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.zenrira.Mis.MisDischargecountActivity;
import com.zenrira.Mis.MisPatientDischargeData;
import com.zenrira.Mis.MisPatientListingActivity;
import com.zenrira.Mis.Mis_DailyStatistics;
import com.zenrira.Mis.Mis_graphStatistics;

import d.b.a.a.c.g;
import d.b.a.a.c.j;

import hospitalserver.HospitalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/** The MIS user's screens: daily revenue, trend charts, discharge counts, their patients and steps; figures as the server computes them. */
@RunWith(RobolectricTestRunner.class)
public class MisTest {

    @BeforeClass
    public static void server() throws Exception {
        HospitalServer.start();
        HospitalServer.reset();
    }

    /**
     * Registers as user 1000004 and logs in with PIN 1234, returning the home screen that every
     * test here starts from.
     */
    static Activity home() {
        AppRun.registered("1000004", "M30001");
        return AppRun.pinLogin("1234");
    }

    /**
     * Clicks the list row at position row, with id row, using a freshly built row view. It then
     * lets pending work and replies run before asking AppRun.follow for the screen that results.
     */
    static Activity tapRow(Activity screen, int row) {
        ListView list = screen.findViewById(R.id.lv);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        AppRun.settle();
        return AppRun.follow(screen);
    }

    /** The texts of every row the list's adapter gives, one list per row. */
    static List<List<String>> rows(Activity screen) {
        ListView list = screen.findViewById(R.id.lv);
        List<List<String>> out = new ArrayList<>();
        // Builds each row view from the adapter instead of reading the ListView's children, so
        // rows that would be off screen, or not yet laid out, are still included.
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.add(AppRun.texts(list.getAdapter().getView(i, null, list)));
        return out;
    }

    static String day(int daysAgo, String pattern) {
        // Gives the date daysAgo days before today in the given pattern; for example, day(1,
        // "dd-MM-yyyy") is yesterday in the form the date field shows.
        return LocalDate.now().minusDays(daysAgo).format(DateTimeFormatter.ofPattern(pattern));
    }

    /** The date shown and the first three figures (OP, IP and total revenue) of the 13 the server gives. */
    static String revenue(Activity screen) {
        // Requires exactly 13 rows before keeping the first three, so a missing or extra figure
        // fails here rather than passing unnoticed.
        assertEquals(13, rows(screen).size());
        return shown(screen, R.id.etDatePicker) + " " + rows(screen).subList(0, 3);
    }

    static j dataSet(LineChart chart) {
        return (j) chart.data.dataSets.get(0);
    }

    /** What the chart's marker shows for the entry at x. */
    static String marker(LineChart chart, int x) {
        // Passes the entry at index x, and null, to the marker's c, then returns the text its
        // tvContent view holds afterwards. The entry index is the point's position in the first
        // data set.
        chart.marker.c((g) dataSet(chart).entries.get(x), null);
        return ((TextView) chart.marker.findViewById(R.id.tvContent)).getText().toString();
    }

    static List<Float> values(LineChart chart) {
        List<Float> out = new ArrayList<>();
        for (Object e : dataSet(chart).entries) out.add(((g) e).c());
        return out;
    }

    /** Seed revenue (Kochi): OP 4200 + IP 38500 today, OP 3900 + IP 21000 yesterday, OP 5100 the day before. */
    @Test
    public void dailyRevenueOfYesterdayThePreviousAndNextDayAndAPickedDate() {
        // Mis_DailyStatistics opens on yesterday: OP 3900 plus IP 21000 gives the total 24900
        // expected below.
        Activity screen = tap(home(), R.id.lytmistat);
        assertTrue(screen instanceof Mis_DailyStatistics);
        String yesterday = day(1, "dd-MM-yyyy") + " [[OPRevenue, 3900], [IPRevenue, 21000], [TotalRevenue, 24900]]";
        assertEquals(yesterday, revenue(screen));
        screen.findViewById(R.id.dateprevious).performClick();
        AppRun.settle();
        // Two days back the seed has OP 5100 and no IP, so IP reads 0 and the total equals OP.
        assertEquals(day(2, "dd-MM-yyyy") + " [[OPRevenue, 5100], [IPRevenue, 0], [TotalRevenue, 5100]]", revenue(screen));
        screen.findViewById(R.id.datenext).performClick();
        AppRun.settle();
        assertEquals(yesterday, revenue(screen));
        // Once back on yesterday, the forward arrow is GONE, so today can be reached only through
        // the date picker below.
        assertEquals(View.GONE, screen.findViewById(R.id.datenext).getVisibility());
        screen.findViewById(R.id.Calendarr).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate today = LocalDate.now();
        // DatePickerDialog months run from 0, hence getMonthValue() - 1.
        picker.updateDate(today.getYear(), today.getMonthValue() - 1, today.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle();
        // Today's total is 4200 + 38500 = 42700.
        assertEquals(day(0, "dd-MM-yyyy") + " [[OPRevenue, 4200], [IPRevenue, 38500], [TotalRevenue, 42700]]", revenue(screen));
    }

    /** Total revenue of the last seven days (64000 five days ago), of that day's month and of its year. */
    @Test
    public void weeklyMonthlyAndYearlyTrendsReachTheChart() {
        // Two taps in a row: the statistics tile on home, then the graph button on the daily
        // screen.
        Activity screen = tap(tap(home(), R.id.lytmistat), R.id.graph_btn);
        assertTrue(screen instanceof Mis_graphStatistics);
        LineChart week = screen.findViewById(R.id.week_linechart);
        // Index 0 is six days ago and index 6 is today. The last three values are the daily OP
        // figures of two days back, yesterday and today, so the chart's default series is OP
        // revenue.
        assertEquals(List.of(0f, 0f, 0f, 0f, 5100f, 3900f, 4200f), values(week));
        ((Spinner) screen.findViewById(R.id.spinner)).setSelection(2);
        // Spinner position 2, set on the line above, switches the week series to total revenue, as
        // the data set's label confirms.
        AppRun.settle();
        assertEquals(" TotalRevenue", dataSet(week).label);
        // Yesterday's 24900 and today's 42700 match the daily totals checked in the previous test.
        // The 64000 sits at index 1, five days ago.
        assertEquals(List.of(0f, 64000f, 0f, 15000f, 5100f, 24900f, 42700f), values(week));
        assertEquals("64,000 " + day(5, "dd MMM"), marker(week, 1));
        // Of the week's seven points, index 0 is labelled with the date six days back, index 6
        // with today, and index 3 with an empty string.
        assertEquals(day(6, "dd MMM"), week.q().formatter.a(0, null));
        assertEquals("", week.q().formatter.a(3, null));
        assertEquals(day(0, "dd MMM"), week.q().formatter.a(6, null));
        // The vertical formatter shortens 42700 to 42K.
        assertEquals("42K", week.D().formatter.a(42700, null));

        // The month and year charts are checked on the month holding the 64000 day, which can be
        // the previous month, or even the previous year, depending on today's date.
        LocalDate big = LocalDate.now().minusDays(5);
        screen.findViewById(R.id.btn_monthly).performClick();
        ((Spinner) screen.findViewById(R.id.spinner_month)).setSelection(big.getMonthValue() - 1);
        ((Spinner) screen.findViewById(R.id.spinner_year)).setSelection(LocalDate.now().getYear() - big.getYear());
        // Above, the month spinner takes a 0-based month; the year spinner's position is the
        // number of years before now, so position 0 is the current year.
        AppRun.settle();
        screen = tap(screen, R.id.btngo);
        LineChart month = screen.findViewById(R.id.month_linechart);
        LocalDate last = big.withDayOfMonth(big.lengthOfMonth());
        // One point per day up to the month's end, or up to today when the month is the current
        // one. For example, on the 3rd of a month the big day falls in the previous month; if that
        // month has 30 days, the chart has 30 points.
        assertEquals((last.isAfter(LocalDate.now()) ? LocalDate.now() : last).getDayOfMonth(), values(month).size());
        // Month chart indexes are the day of the month minus one.
        assertEquals("64,000 " + day(5, "dd MMM"), marker(month, big.getDayOfMonth() - 1));
        float monthTotal = 0;
        for (float v : values(month)) monthTotal += v;

        screen = tap(tap(screen, R.id.btn_yearly), R.id.btngo);
        LineChart year = screen.findViewById(R.id.year_linechart);
        // A past year has 12 monthly points; the current year has one per month up to this one.
        assertEquals(big.getYear() < LocalDate.now().getYear() ? 12 : LocalDate.now().getMonthValue(), values(year).size());
        // The year chart's point for that month must equal the sum of the month chart's points,
        // within 0.5 for float rounding.
        assertEquals(monthTotal, values(year).get(big.getMonthValue() - 1), 0.5f);
        // Year chart labels put the year before the month name, so index 0 reads as the year
        // followed by " Jan".
        assertEquals(big.getYear() + " Jan", year.q().formatter.a(0, null));
        assertTrue(marker(year, big.getMonthValue() - 1).endsWith(" " + big.getYear() + " " + day(5, "MMM")));
    }

    /** Kochi's inpatients on today's board: 8001 (Cash) and 8003 (TPA) not marked; 8002 (Insurance) at nursing documentation,
     *  8004 (Cash) discharged today, 8010 (TPA, non-census) marked for discharge. */
    @Test
    public void dischargeCountsByStatusPaymentAndBedType() {
        // Each check box below refilters the same screen, and tap returns it, so the checks chain
        // on one screen.
        Activity screen = tap(home(), R.id.lytmismgmt);
        assertTrue(screen instanceof MisDischargecountActivity);
        String all = "[[Marked For Discharged, 3 / 3], [Nursing Documentation, 3 / 2,  / 1], [Bracelet Returned, 2 / 1,  / 1], "
                + "[Final Discharge, 1 / 1,  / 0]]";
        String tpa = "[[Marked For Discharged, 1 / 1], [Nursing Documentation, 1 / 0,  / 1], [Bracelet Returned, 0 / 0,  / 0], "
                + "[Final Discharge, 0 / 0,  / 0]]";
        // Rows are compared through List.toString, so the spacing inside texts such as " / 1" must
        // match exactly.
        assertEquals(all, rows(screen).toString());
        assertEquals("[[Marked For Discharged, 1 / 1], [Nursing Documentation, 1 / 1,  / 0], [Bracelet Returned, 1 / 1,  / 0], "
                + "[Final Discharge, 1 / 1,  / 0]]", rows(tap(screen, R.id.cashCheckBox)).toString());
        // Cash then TPA gives TPA's counts alone, so a filter replaces the one before it rather
        // than adding to it.
        assertEquals(tpa, rows(tap(screen, R.id.tpaCheckBox)).toString());
        assertEquals("[[Marked For Discharged, 1 / 1], [Nursing Documentation, 1 / 1,  / 0], [Bracelet Returned, 1 / 0,  / 1], "
                + "[Final Discharge, 0 / 0,  / 0]]", rows(tap(screen, R.id.insuranceCheckBox)).toString());
        // All after Insurance restores the unfiltered counts.
        assertEquals(all, rows(tap(screen, R.id.allCheckBox)).toString());
        assertEquals("[[Marked For Discharged, 2 / 2], [Nursing Documentation, 2 / 2,  / 0], [Bracelet Returned, 2 / 1,  / 1], "
                + "[Final Discharge, 1 / 1,  / 0]]", rows(tap(screen, R.id.censusCheckBox)).toString());
        // Non-census gives the same rows as TPA, as the seed's single non-census patient is a TPA
        // one.
        assertEquals(tpa, rows(tap(screen, R.id.noncesusCheckBox)).toString());
    }

    /** Nursing documentation is done for 8004 and 8002; 8004's steps run from admission five days ago to discharge today. */
    @Test
    public void patientsOfAStatusAndAPatientsDischargeSteps() {
        // Row 1 of the board is Nursing Documentation; tapping it lists that status's two
        // patients.
        Activity screen = tapRow(tap(home(), R.id.lytmismgmt), 1);
        assertTrue(screen instanceof MisPatientListingActivity);
        assertEquals("Total Nursing Documentation : 2 ( Benchmark time : 60 )", shown(screen, R.id.textViewtotalnumber));
        assertEquals("[[Mohammed Ashraf, NWK001005, General Ward, GW-103, Dr. Joseph Mathew], "
                + "[Lakshmi Devi, NWK001002, Cardiac Ward, CW-201, Dr. Meera Nair]]", rows(screen).toString());
        // Row 0 is the patient whose steps the doc comment traces from admission to final
        // discharge.
        screen = tapRow(screen, 0);
        assertTrue(screen instanceof MisPatientDischargeData);
        List<String> header = new ArrayList<>();
        for (int id : new int[] {R.id.patientname, R.id.uhid, R.id.doctor, R.id.payer, R.id.ward, R.id.bed}) header.add(shown(screen, id));
        // The doctor field shows the name without the "Dr. " prefix that the listing row carries.
        assertEquals(List.of("Mohammed Ashraf", "NWK001005", "Joseph Mathew", "Cash", "General Ward", "GW-103"), header);
        // The bed reached by the transfer is a row of its own, so one step can span two list rows.
        assertEquals("[[Admitted, " + day(5, "dd-MM-yyyy") + "  14:00], [Transfer to , " + day(4, "dd-MM-yyyy") + "  09:00], [GW-103], "
                + "[Medical Discharge, " + day(1, "dd-MM-yyyy") + "  17:00], [Nurse Conducted, " + day(0, "dd-MM-yyyy") + "  09:30], "
                + "[Bracelet Entry, " + day(0, "dd-MM-yyyy") + "  11:45], [Final Discharge, " + day(0, "dd-MM-yyyy") + "  12:30]]",
                rows(screen).toString());
    }

    static SharedPreferences expire() {
        // Overwrites the stored token in the com.zenrira preferences with one the server doesn't
        // know. commit writes synchronously, so the next call reads it. The preferences are
        // returned so the caller can check later that the token changed.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("com.zenrira", Context.MODE_PRIVATE);
        prefs.edit().putString("spToken", "Bearer junk").commit();
        return prefs;
    }

    /** Before each tap the token is one the server never issued: each screen refreshes it, repeats its call and fills. */
    @Test
    public void expiredTokenIsRefreshedAndEachCallRepeated() {
        Activity home = home();
        SharedPreferences prefs = expire();
        Activity screen = tap(home, R.id.lytmistat);
        // The stored token differs after the tap, showing that the screen replaced it before
        // filling its list.
        assertNotEquals("Bearer junk", prefs.getString("spToken", ""));
        assertEquals(List.of("OPRevenue", "3900"), rows(screen).get(0));
        expire();
        screen = tap(screen, R.id.graph_btn);
        assertEquals(7, values(screen.findViewById(R.id.week_linechart)).size());
        // The home button leads back to the home screen, which follow picks up before the
        // discharge tile is tapped.
        screen.findViewById(R.id.home).performClick();
        expire();
        screen = tap(AppRun.follow(screen), R.id.lytmismgmt);
        assertEquals(List.of("Marked For Discharged", "3 / 3"), rows(screen).get(0));
        expire();
        // Row 1 of the board (Nursing Documentation), then row 1 of its patients: the second
        // patient listed.
        screen = tapRow(screen, 1);
        assertEquals(2, rows(screen).size());
        expire();
        screen = tapRow(screen, 1);
        // The second patient's first step is an admission yesterday at 11:00, unlike the first
        // patient's admission five days back.
        assertEquals(List.of("Admitted", day(1, "dd-MM-yyyy") + "  11:00"), rows(screen).get(0));
    }
}
