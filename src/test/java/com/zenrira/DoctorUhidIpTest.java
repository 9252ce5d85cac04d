/*
 * Robolectric tests for the inpatient menu reached by the doctor's UHID search, run against a
 * local HospitalServer that is started once and reset before each test. Each test goes through
 * DoctorSearchTest's login and UHID search, taps an IP row of the listing, then opens menu or
 * case-sheet rows with open. It checks the screens' texts and the rows the server stored. Helpers
 * open a list row and follow to the next screen, join a screen's texts, count list entries without
 * footers, check the confirmation dialog and read a table's last row. confirm is also used by
 * DoctorNameSearchTest.
 */
package com.zenrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import hospitalserver.HospitalServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The inpatient menu reached by the doctor's UHID search, and its screens. */
@RunWith(RobolectricTestRunner.class)
public class DoctorUhidIpTest {

    @BeforeClass
    public static void server() throws Exception {
        // Started once for the class; data is restored per test by the reset below.
        HospitalServer.start();
    }

    @Before
    public void seed() throws Exception {
        // Each test starts from the seeded tables. For example, summary 9002 is not yet finalized,
        // and the last vitals, referrals and notes rows are this test's own.
        HospitalServer.reset();
    }

    /** Dr. Anil Kumar searches the UHID and taps the inpatient visit in row i of the listing. */
    static Activity menu(String uhid, int i) {
        // The listing is the UHID search's result; row i must be an inpatient visit, as the
        // assertion below enforces.
        Activity listing = DoctorSearchTest.byUhid(DoctorSearchTest.searchScreen(), uhid);
        Activity menu = DoctorSearchTest.tap(listing, i);
        assertTrue(menu instanceof Doctors_Uhid_IP_PatientMenuActivity);
        return menu;
    }

    /** Taps row i of the screen's list lv1 (menu or case sheet) and returns the screen then showing. */
    static Activity open(Activity screen, int i) {
        ListView list = screen.findViewById(R.id.lv1);
        // getChildAt(i) returns the laid-out row view counted from the first visible row, so i
        // must be a row currently on screen.
        list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
        AppRun.settle();
        // follow returns the screen showing after the tap, which may be the same activity when the
        // row opens nothing.
        return AppRun.follow(screen);
    }

    static String all(View view) {
        // Joins every text found under the view with newlines, so contains() checks can match
        // anywhere on the screen.
        return String.join("\n", AppRun.texts(view));
    }

    /** The texts of every entry of a list, as its adapter makes the rows (a footer included). */
    static String all(Activity screen, int list) {
        // Uses the adapter's rows rather than the visible children, so entries scrolled out of
        // view are included.
        return String.join("\n", OthersTest.rows(screen, list));
    }

    /** The number of entries of a list, without its footers. */
    static int entries(ListView list) {
        // When footers are added, the ListView's adapter wraps the data and counts headers and
        // footers too. For example, three results plus one footer give 4 − 1 = 3; headers, if any,
        // would still be counted.
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    static String all(Activity screen) {
        return all(screen.getWindow().getDecorView());
    }

    static Dialog confirm() {
        // The dialog that a Save or Finalize click has just shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Do you want to proceed", ((TextView) dialog.findViewById(R.id.txtcontentd)).getText().toString());
        // Returns the dialog without tapping it, so each caller taps OK itself and then settles.
        return dialog;
    }

    /** The last row the server holds in a table. */
    static JSONObject last(String table) throws Exception {
        JSONArray rows = HospitalServer.table(table);
        // An empty table would ask for index −1, and getJSONObject then throws.
        return rows.getJSONObject(rows.length() - 1);
    }

    /** Ramesh Pillai (NWK001001) in bed GW-101: the menu's header and the screen each row opens. */
    @Test
    public void menuShowsThePatientAndEachRowOpensItsScreen() {
        Activity menu = menu("NWK001001", 0);
        assertTrue(AppRun.texts(menu.getWindow().getDecorView()).containsAll(Arrays.asList("Ramesh Pillai", "58/M", "NWK001001", "GW-101")));
        // Menu rows 0 and 7 have no screen; they must leave the menu in place and show
        // "Sorry..Under development".
        Class<?>[] screens = {null, Doctors_Uhid_IP_InvestigationResultsActivity.class, Doctors_Uhid_IP_VitalsActivity.class,
                Doctors_Uhid_IP_ReferralRequestActivity.class, Doctors_Uhid_IP_ProgressNotesWritingActivity.class,
                Doctors_Uhid_IP_CaseSheetActivity.class, Doctors_Uhid_IP_DischargeSummaryDetailsActivity.class, null};
        for (int i = 0; i < screens.length; i++) {
            Activity screen = open(menu, i);
            if (screens[i] == null) {
                assertEquals(menu, screen);
                assertEquals("Sorry..Under development", ShadowToast.getTextOfLatestToast());
                continue;
            }
            assertEquals(screens[i], screen.getClass());
            // Every screen a row opens must show the patient's name.
            assertTrue(all(screen).contains("Ramesh Pillai"));
            screen.onBackPressed();
            // Back yields the menu screen again, so menu is replaced before the next row is
            // tapped.
            menu = AppRun.follow(screen);
            assertTrue(menu instanceof Doctors_Uhid_IP_PatientMenuActivity);
            assertTrue(all(menu).contains("GW-101"));
        }
    }

    /** Encounter 8001 has three lab results; "haem" leaves Haemoglobin. */
    @Test
    public void investigationResultsOfTheEncounterAndTheFilter() {
        // Menu row 1 is investigation results for encounter 8001.
        Activity screen = open(menu("NWK001001", 0), 1);
        ListView results = screen.findViewById(R.id.lv_investigationresults);
        assertEquals(3, entries(results));
        assertTrue(all(screen, R.id.lv_investigationresults).contains("Total WBC Count"));
        // Only the last text, "haem", remains in the field when the search is tapped.
        for (String typed : new String[] {"h", "ha", "hae", "haem"}) {
            ((EditText) screen.findViewById(R.id.assetrfc)).setText(typed);
        }
        screen.findViewById(R.id.searchimg).performClick();
        AppRun.settle();
        // After the search and settle, only Haemoglobin, 12.8, remains.
        assertEquals(1, entries(results));
        assertTrue(all(screen, R.id.lv_investigationresults).contains("Haemoglobin"));
        assertTrue(all(screen, R.id.lv_investigationresults).contains("12.8"));
    }

    static Activity vitalsForm() {
        // Menu row 2 is the vitals form.
        Activity screen = open(menu("NWK001001", 0), 2);
        // By the expected columns below, the values are height 170, weight 72, temperature 99.1,
        // respiration 18, pulse 88, systole 130, diastole 84 and SpO2 97.
        OpManagementTest.typeVitals(screen, new String[] {"170", "72", "99.1", "18", "88", "130", "84", "97"});
        // Spinner position 3 is the pain score saved as text beginning "3 on a scale of 0 to 10".
        AppRun.pickItem(screen.findViewById(R.id.spinnerpainscore), 3);
        AppRun.pickTime(screen, R.id.tvTimePicker, 15, 30);
        return screen;
    }

    /** The typed vitals, the picked time 15:30, BMI 24 (72 kg, 170 cm), their body surface area and pain score 3 reach the server after the confirm dialog. */
    @Test
    public void vitalsAreSavedAfterConfirm() throws Exception {
        Activity screen = vitalsForm();
        // 72 / (1.7 × 1.7) ≈ 24.9 is shown as 24, so the fraction is dropped rather than rounded.
        assertEquals("24", ((TextView) screen.findViewById(R.id.tvBMI)).getText().toString());
        int before = HospitalServer.table("vitals").length();
        screen.findViewById(R.id.SaveButton).performClick();
        confirm().findViewById(R.id.ok).performClick();
        AppRun.settle();
        assertTrue(AppRun.follow(screen) instanceof Doctors_Uhid_IP_PatientMenuActivity);
        JSONArray vitals = HospitalServer.table("vitals");
        assertEquals(before + 1, vitals.length());
        JSONObject saved = last("vitals");
        String[][] expected = {{"encid", "8001"}, {"regid", "7001"}, {"temp", "99.1"}, {"pulse", "88"}, {"systole", "130"},
                {"diastole", "84"}, {"pspo2", "97"}, {"height", "170"}, {"weight", "72"}, {"bmi", "24"}, {"presp", "18"},
                {"encby", "501"}, {"pbsa", String.valueOf(Math.sqrt(170f * 72f / 3600))}};
        for (String[] pair : expected) {
            assertEquals(pair[0], pair[1], saved.getString(pair[0]));
        }
        assertTrue(saved.getString("painscore").startsWith("3 on a scale of 0 to 10"));
        String today = ((TextView) screen.findViewById(R.id.tvDatePicker)).getText().toString();
        // The picker shows dd/MM/yyyy; substring(6), (3,5) and (0,2) reorder it into the server's
        // yyyy/MM/dd before the picked time.
        assertEquals(today.substring(6) + "/" + today.substring(3, 5) + "/" + today.substring(0, 2) + " 15:30:00", saved.getString("vtime"));
    }

    /** A form with an empty field is refused with the code's message and sends nothing. */
    @Test
    public void vitalsFormWithAnEmptyFieldIsRefused() throws Exception {
        Activity screen = vitalsForm();
        ((EditText) screen.findViewById(R.id.etPulse)).setText("");
        int before = HospitalServer.table("vitals").length();
        // Recorded before Save so the assertion below can check that no new dialog was shown.
        Dialog shown = ShadowDialog.getLatestDialog();
        screen.findViewById(R.id.SaveButton).performClick();
        AppRun.settle();
        assertEquals("Please enter the valid details", ShadowToast.getTextOfLatestToast());
        assertEquals(shown, ShadowDialog.getLatestDialog());
        assertEquals(before, HospitalServer.table("vitals").length());
    }

    /**
     * General Medicine from the full list, then Cardiology typed: only Cardiology's doctors are offered, and the urgent
     * referral names the one typed and tapped (the second of them), and the menu keeps the logged-in doctor.
     */
    @Test
    public void referralNamesTheChosenDoctorAndSpeciality() throws Exception {
        Activity screen = open(menu("NWK001001", 0), 3);
        AutoCompleteTextView speciality = screen.findViewById(R.id.autoTVspec);
        // The full speciality list has four entries before any text is typed.
        assertEquals(4, speciality.getAdapter().getCount());
        // Picks the first entry (General Medicine) from the dropdown; typing "Card" then replaces
        // it with Cardiology.
        DoctorSearchTest.pick(speciality, 0);
        assertEquals("Cardiology", IpPatientsTest.choose(speciality, "Card"));
        AutoCompleteTextView doctor = screen.findViewById(R.id.autoTVdr);
        // Only Cardiology's two doctors are offered after the speciality changes.
        assertEquals(List.of("Dr. Meera Nair", "Dr. Vinod Shenoy"), IpPatientsTest.offered(doctor));
        assertEquals("Dr. Vinod Shenoy", IpPatientsTest.choose(doctor, "Dr. V"));
        screen.findViewById(R.id.radio3).performClick();
        ((EditText) screen.findViewById(R.id.etReferralReason)).setText("Sugar control before discharge");
        screen.findViewById(R.id.Save_Button).performClick();
        confirm().findViewById(R.id.ok).performClick();
        AppRun.settle();
        Activity menu = AppRun.follow(screen);
        assertTrue(menu instanceof Doctors_Uhid_IP_PatientMenuActivity);
        // Going back to the menu keeps the logged-in doctor's id, 101, in its intent.
        assertEquals("101", menu.getIntent().getStringExtra("DoctorID"));
        JSONObject saved = last("referrals");
        assertEquals("8001", saved.getString("EncId"));
        // 106 and 2 are the seeded ids of Dr. Vinod Shenoy and Cardiology; radio3 gives Urgent
        // "1".
        assertEquals("106", saved.getString("RefDoctId"));
        assertEquals("2", saved.getString("SpecId"));
        assertEquals("Sugar control before discharge", saved.getString("Notes"));
        assertEquals("1", saved.getString("Urgent"));
    }

    /** A note written and confirmed is the newest entry of the case sheet's progress notes. */
    @Test
    public void progressNoteIsSavedAndReadBackInTheCaseSheet() {
        Activity screen = open(menu("NWK001001", 0), 4);
        ((EditText) screen.findViewById(R.id.etProgressNotes)).setText("Chest clear, plan discharge tomorrow");
        screen.findViewById(R.id.ButtonSave).performClick();
        confirm().findViewById(R.id.ok).performClick();
        AppRun.settle();
        Activity menu = AppRun.follow(screen);
        assertEquals(ShadowToast.getTextOfLatestToast(), Doctors_Uhid_IP_PatientMenuActivity.class, menu.getClass());
        // Menu row 5 is the case sheet, and its row 1 is the progress notes.
        Activity notes = open(open(menu, 5), 1);
        ListView list = notes.findViewById(R.id.lv_progressnotes);
        // Two entries: the seeded note and the one just saved.
        assertEquals(2, entries(list));
        assertTrue(all(notes, R.id.lv_progressnotes).contains("Chest clear, plan discharge tomorrow"));
        assertTrue(all(notes, R.id.lv_progressnotes).contains("Afebrile since morning, tolerating oral feeds"));
    }

    /** Encounter 8001's entries in each of the nine sections; each section's back returns to the case sheet. */
    @Test
    public void caseSheetSectionsShowTheEncountersEntries() {
        Activity sheet = open(menu("NWK001001", 0), 5);
        assertTrue(sheet instanceof Doctors_Uhid_IP_CaseSheetActivity);
        // Each row gives the section's list id, its expected entry count and a text that one entry
        // must contain, in case-sheet row order.
        Object[][] sections = {
                {R.id.lv_chiefcomplaintnotes, 1, "Fever and cough for five days"},
                {R.id.lv_progressnotes, 1, "Afebrile since morning, tolerating oral feeds"},
                {R.id.lv_operationnotes, 1, "Bronchoscopy"},
                {R.id.lv_planofcare, 1, "IV antibiotics"},
                {R.id.lv_prescriptionnotes, 2, "Ceftriaxone 1g Inj"},
                {R.id.lv_provisionaldiagnosis, 1, "Community acquired pneumonia"},
                {R.id.lv_serviceorders, 2, "CT Thorax"},
                {R.id.lv_examinationnotes, 2, "Crepitations"},
                {R.id.lv_patienthistory, 1, "Diabetes - Yes"}};
        for (int i = 0; i < sections.length; i++) {
            Activity section = open(sheet, i);
            ListView list = section.findViewById((Integer) sections[i][0]);
            assertEquals("section " + i, sections[i][1], entries(list));
            assertTrue(all(section, (Integer) sections[i][0]).contains((String) sections[i][2]));
            section.onBackPressed();
            // Back from a section yields the case sheet again, so sheet is replaced before the
            // next row is opened.
            sheet = AppRun.follow(section);
            assertTrue(sheet instanceof Doctors_Uhid_IP_CaseSheetActivity);
        }
    }

    /** Thomas Varghese's encounter (8003) has no chief complaints: the message, and OK returns to the case sheet. */
    @Test
    public void emptySectionSaysNotEnteredAndReturnsToTheCaseSheet() {
        // NWK001003's row 0 is admission 8003; case-sheet row 0 is its chief complaints, which has
        // none.
        Activity section = open(open(menu("NWK001003", 0), 5), 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.txtcontentd)).getText().toString().contains("not yet entered"));
        dialog.findViewById(R.id.ok).performClick();
        assertTrue(AppRun.follow(section) instanceof Doctors_Uhid_IP_CaseSheetActivity);
    }

    /** Lakshmi Devi's summary (8002) is shown; Finalize sets it final on the server. */
    @Test
    public void dischargeSummaryIsShownAndFinalized() throws Exception {
        Activity screen = open(menu("NWK001002", 0), 6);
        assertTrue(((TextView) screen.findViewById(R.id.tvSummary)).getText().toString().contains("Unstable angina; PTCA with stent to LAD."));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnFinalize).getVisibility());
        screen.findViewById(R.id.btnFinalize).performClick();
        confirm().findViewById(R.id.ok).performClick();
        AppRun.settle();
        assertTrue(AppRun.follow(screen) instanceof Doctors_Uhid_IP_PatientMenuActivity);
        JSONArray summaries = HospitalServer.table("summaries");
        for (int i = 0; i < summaries.length(); i++) {
            JSONObject summary = summaries.getJSONObject(i);
            // Only summary 9002 may be final; every other summary must remain not finalized.
            assertEquals(summary.getInt("SummaryId") == 9002, summary.getBoolean("Finalize"));
        }
    }

    /** With a token the server never issued, the chief complaints call refreshes the token, repeats, and fills. */
    @Test
    public void expiredTokenIsRefreshedAndTheScreenFills() {
        Activity sheet = open(menu("NWK001001", 0), 5);
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("com.zenrira", Context.MODE_PRIVATE);
        // The token is replaced after the case sheet has opened, so the chief complaints call is
        // the first to send it.
        prefs.edit().putString("spToken", "Bearer nosuch").commit();
        Activity section = open(sheet, 0);
        // The stored token has been replaced by a new one.
        assertNotEquals("Bearer nosuch", prefs.getString("spToken", ""));
        ListView list = section.findViewById(R.id.lv_chiefcomplaintnotes);
        assertEquals(1, entries(list));
        assertTrue(all(section, R.id.lv_chiefcomplaintnotes).contains("Fever and cough for five days"));
        // No error dialog may remain showing once the repeated call has filled the list.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }
}
