/*
 * Walks the ward screens against the local server for a doctor (device 1000001, ward tile) and a
 * nurse (device 1000003, nursing tile). occupancy logs in and opens the occupancy screen, floor
 * and wards reach into its nested rows, and ward opens a first-floor ward's inpatient list. From
 * there, ServerTest.tap goes on to the patient menu and the vitals form. saveVitals fills and
 * submits that form, but the row is only sent on the confirmation dialog's OK, so tests count the
 * server's vitals table around that click. expireToken plants a bad token to exercise refresh and
 * retry. The server is never reset here, so the checks rely on counts taken before and after.
 */
package com.zenrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrira.WardManagement.WardMngment_PatientMenuActivity;
import com.zenrira.WardManagement.WardPatientListingActivity;
import com.zenrira.WardManagement.Ward_VitalsActivity;
import com.zenrira.WardManagement.WardwisePatientlistActivity;

import hospitalserver.HospitalServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Ward management from the doctor's ward tile and the nurse's nursing tile. Seed (data.json): First Floor has General
 * Ward (20 beds; 8001 and 8003 in a bed, 8003 admitted today, 8004 left today) and Surgical Ward (8 beds, empty);
 * Second Floor Cardiac Ward (12; 8002); Third Floor Paediatric Ward (10; 8010); not Kannur's Ground Floor Ward A (10; 8009).
 */
@RunWith(RobolectricTestRunner.class)
public class WardManagementTest {

    @BeforeClass
    public static void server() throws Exception {
        HospitalServer.start();
    }

    static String shown(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Logs in on the device and taps the home's ward tile; returns the occupancy screen. */
    static Activity occupancy(String device, String empNo, int tile) {
        AppRun.registered(device, empNo);
        Activity home = AppRun.pinLogin("1234");
        home.findViewById(tile).performClick();
        return AppRun.follow(home);
    }

    /** The row of a floor on the occupancy screen. */
    static ViewGroup floor(Activity occupancy, int floor) {
        // Floor rows are the list's child views by position: 0 is First Floor, 1 Second Floor and
        // 2 Third Floor, as the occupancy test checks.
        return (ViewGroup) ((ViewGroup) occupancy.findViewById(R.id.lv)).getChildAt(floor);
    }

    /** The ward rows of a floor row. */
    static ViewGroup wards(ViewGroup floor) {
        // The ward rows sit in the floor row's second child, the container that tapping the floor
        // header hides and shows.
        return (ViewGroup) floor.getChildAt(1);
    }

    /** Taps a ward of the first floor; returns the ward's inpatients. */
    static Activity ward(Activity occupancy, int ward) {
        // Only first-floor wards are reachable here because the floor index is fixed at 0.
        wards(floor(occupancy, 0)).getChildAt(ward).performClick();
        return AppRun.follow(occupancy);
    }

    static void expireToken() {
        // Any token the server did not issue gets a 401. commit makes the new value visible to the
        // next request at once.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.zenrira", Context.MODE_PRIVATE).edit()
                .putString("spToken", "Bearer junk").commit();
    }

    /** Types the vitals form with the given pulse (empty to leave it out), picks pain score 5 and taps Save. */
    static void saveVitals(Activity vitals, String pulse) {
        // The field order is height, weight, temperature, respiration, pulse, systole, diastole
        // and SpO2, matching the saved row: 170, 65, 98.6, 18, pulse, 128, 84, 97.
        OpManagementTest.typeVitals(vitals, new String[] {"170", "65", "98.6", "18", pulse, "128", "84", "97"});
        // Spinner item 5 is stored as "5 on a scale of 0 to 10(Moderate Pain)".
        AppRun.pickItem(vitals.findViewById(R.id.spinnerpainscore), 5);
        vitals.findViewById(R.id.SaveButton).performClick();
    }

    @Test
    public void occupancyTotalsFloorsAndWardsFromBothHomes() {
        // Each row pairs a device with the tile that opens occupancy on its home. empNos holds the
        // matching employee numbers at the same index.
        int[][] users = {{1000001, R.id.lytwardmgmt}, {1000003, R.id.lytnursingmgt}};
        String[] empNos = {"D10001", "N20001"};
        for (int u = 0; u < 2; u++) {
            Activity screen = occupancy(String.valueOf(users[u][0]), empNos[u], users[u][1]);
            assertTrue(screen instanceof WardPatientListingActivity);
            View all = screen.getWindow().getDecorView();
            // Hospital totals: 20 + 8 + 12 + 10 = 50 beds, leaving out Kannur's ward. Four beds
            // are occupied now (8001, 8003, 8002, 8010), and four were occupied before (8001,
            // 8004, 8002, 8010). There is one admission, 8003, and one discharge, 8004.
            assertEquals(Arrays.asList("50", "4", "4", "1", "1"), Arrays.asList(shown(all, R.id.totbed), shown(all, R.id.occbed),
                    shown(all, R.id.prevocc), shown(all, R.id.adm), shown(all, R.id.dis)));
            ViewGroup floors = (ViewGroup) screen.findViewById(R.id.lv);
            // There are three floor rows and none for Kannur's Ground Floor. Rows run First,
            // Second, Third.
            assertEquals(3, floors.getChildCount());
            assertEquals("Floor : Third Floor", shown(floor(screen, 2), R.id.floortxt));
            assertEquals("Floor : Second Floor", shown(floor(screen, 1), R.id.floortxt));
            ViewGroup first = floor(screen, 0);
            assertEquals("Floor : First Floor", shown(first, R.id.floortxt));
            // First Floor totals: 20 + 8 = 28 beds. 8001 and 8003 are in a bed now, 8001 and 8004
            // were before, with one admission and one discharge.
            assertEquals(Arrays.asList("28", "2", "2", "1", "1"), Arrays.asList(shown(first, R.id.totbed), shown(first, R.id.occbed),
                    shown(first, R.id.prevocc), shown(first, R.id.adm), shown(first, R.id.dis)));
            ViewGroup wards = wards(first);
            assertEquals(2, wards.getChildCount());
            View general = wards.getChildAt(0);
            assertEquals(Arrays.asList("General Ward", "20", "2", "2", "1", "1"), Arrays.asList(shown(general, R.id.wdname),
                    shown(general, R.id.totbed), shown(general, R.id.occbed), shown(general, R.id.prevocc),
                    shown(general, R.id.adm), shown(general, R.id.dis)));
            assertEquals("Surgical Ward", shown(wards.getChildAt(1), R.id.wdname));
            assertEquals("8", shown(wards.getChildAt(1), R.id.totbed));
            // Tapping the floor header toggles its ward rows between GONE and VISIBLE, so two taps
            // restore the first state.
            first.findViewById(R.id.lyt).performClick();
            assertEquals(View.GONE, wards.getVisibility());
            first.findViewById(R.id.lyt).performClick();
            assertEquals(View.VISIBLE, wards.getVisibility());
        }
    }

    @Test
    public void wardInpatientsOpenTheMenuOfTheTappedPatient() {
        Activity list = ward(occupancy("1000001", "D10001", R.id.lytwardmgmt), 0);
        assertTrue(list instanceof WardwisePatientlistActivity);
        ListView patients = (ListView) list.findViewById(R.id.lv);
        // Only the two patients now in a bed are listed; 8004, who left today, is not.
        assertEquals(2, patients.getAdapter().getCount());
        List<String> texts = AppRun.texts(patients);
        // The doctor text has two spaces after "Dr.", exactly as the list renders it.
        assertTrue(texts.containsAll(Arrays.asList("Ramesh Pillai", "NWK001001", "GW-101", "Dr.  Anil Kumar",
                "Thomas Varghese", "NWK001003", "GW-102")));
        // Row 1 is Thomas Varghese, whose name, UHID, age and bed the menu header must show.
        Activity menu = ServerTest.tap(list, R.id.lv, 1);
        assertTrue(menu instanceof WardMngment_PatientMenuActivity);
        assertEquals(Arrays.asList("Thomas Varghese", "NWK001003", "63/Male", "GW-102"), Arrays.asList(shown(menu.getWindow()
                .getDecorView(), R.id.patientname), shown(menu.getWindow().getDecorView(), R.id.uhid),
                shown(menu.getWindow().getDecorView(), R.id.ageorsex), shown(menu.getWindow().getDecorView(), R.id.bedno)));
        // The ward patient menu offers a single entry, Vitals.
        assertEquals(Arrays.asList("Vitals"), AppRun.texts(menu.findViewById(R.id.lv1)));
    }

    @Test
    public void vitalsSavedAfterConfirmAndBackReturnsToTheWard() throws Exception {
        Activity menu = ServerTest.tap(ward(occupancy("1000003", "N20001", R.id.lytnursingmgt), 0), R.id.lv, 0);
        Activity vitals = ServerTest.tap(menu, R.id.lv1, 0);
        assertTrue(vitals instanceof Ward_VitalsActivity);
        // The picked 15:30 is later saved as today's date plus 15:30:00.
        AppRun.pickTime(vitals, R.id.tvTimePicker, 15, 30);
        saveVitals(vitals, "82");
        // BMI is shown before confirming: 65 / (1.70 × 1.70) ≈ 22.49, displayed as 22.
        assertEquals("22", shown(vitals.getWindow().getDecorView(), R.id.tvBMI));
        int before = HospitalServer.table("vitals").length();
        // The row is written only on the dialog's OK, so the count is taken between the form save
        // and this click.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        AppRun.settle();
        JSONArray saved = HospitalServer.table("vitals");
        assertEquals(before + 1, saved.length());
        JSONObject row = saved.getJSONObject(saved.length() - 1);
        // The values come from the form as typed, and regid 7001 with encid 8001 identify Ramesh
        // Pillai, row 0 of the nurse's ward list.
        String[] keys = {"regid", "encid", "temp", "pulse", "systole", "diastole", "pspo2", "height", "weight", "bmi", "presp",
                "painscore", "encby"};
        String[] want = {"7001", "8001", "98.6", "82", "128", "84", "97", "170", "65", "22", "18",
                "5 on a scale of 0 to 10(Moderate Pain)", "601"};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(keys[i], want[i], row.getString(keys[i]));
        }
        // vtime joins today's date in yyyy/MM/dd with the picked time; the format string ends in a
        // space to separate the two.
        assertEquals(new SimpleDateFormat("yyyy/MM/dd ").format(new Date()) + "15:30:00", row.getString("vtime"));
        assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
        // After saving, the vitals screen returns to the same patient's menu, and back from there
        // leads to the ward list.
        menu = AppRun.follow(vitals);
        assertTrue(menu instanceof WardMngment_PatientMenuActivity);
        assertEquals("Ramesh Pillai", shown(menu.getWindow().getDecorView(), R.id.patientname));
        menu.onBackPressed();
        Activity list = AppRun.follow(menu);
        assertTrue(list instanceof WardwisePatientlistActivity);
        assertTrue(AppRun.texts(list.findViewById(R.id.lv)).containsAll(Arrays.asList("Ramesh Pillai", "Thomas Varghese")));
    }

    @Test
    public void vitalsFormWithAnEmptyFieldIsRefused() {
        // Row 1 of the doctor's General Ward list is Thomas Varghese.
        Activity menu = ServerTest.tap(ward(occupancy("1000001", "D10001", R.id.lytwardmgmt), 0), R.id.lv, 1);
        Activity vitals = ServerTest.tap(menu, R.id.lv1, 0);
        int before = HospitalServer.table("vitals").length();
        // The latest dialog is recorded before the save, so the equality check shows the refused
        // save opened no confirmation.
        Dialog shown = ShadowDialog.getLatestDialog();
        saveVitals(vitals, "");
        assertEquals("Please enter the valid details", ShadowToast.getTextOfLatestToast());
        assertEquals(shown, ShadowDialog.getLatestDialog());
        // settle lets any pending request run before the table is counted, so an unchanged count
        // shows nothing was stored.
        AppRun.settle();
        assertEquals(before, HospitalServer.table("vitals").length());
        // follow returning the same screen shows the refusal started no other activity.
        assertEquals(vitals, AppRun.follow(vitals));
    }

    @Test
    public void expiredTokenIsRefreshedAndEachCallRepeated() throws Exception {
        AppRun.registered("1000001", "D10001");
        Activity home = AppRun.pinLogin("1234");
        // A bad token is planted before each of the three calls: the occupancy load, the ward list
        // and the vitals save.
        expireToken();
        home.findViewById(R.id.lytwardmgmt).performClick();
        Activity occupancy = AppRun.follow(home);
        assertEquals("50", shown(occupancy.getWindow().getDecorView(), R.id.totbed));
        expireToken();
        Activity list = ward(occupancy, 0);
        assertEquals(2, ((ListView) list.findViewById(R.id.lv)).getAdapter().getCount());
        Activity vitals = ServerTest.tap(ServerTest.tap(list, R.id.lv, 1), R.id.lv1, 0);
        saveVitals(vitals, "82");
        expireToken();
        int before = HospitalServer.table("vitals").length();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        AppRun.settle();
        JSONArray saved = HospitalServer.table("vitals");
        assertEquals(before + 1, saved.length());
        // encid 8003 shows the retried save went to Thomas Varghese, row 1 of the list.
        assertEquals("8003", saved.getJSONObject(saved.length() - 1).getString("encid"));
        assertTrue(AppRun.follow(vitals) instanceof WardMngment_PatientMenuActivity);
        String token = RuntimeEnvironment.getApplication().getSharedPreferences("com.zenrira", Context.MODE_PRIVATE)
                .getString("spToken", "");
        assertNotEquals("Bearer junk", token);
        // The stored value is longer than the bare "Bearer " prefix, so a refreshed token was
        // written back.
        assertTrue(token.length() > "Bearer ".length());
    }
}
