package com.zenrira;

import static com.zenrira.OpManagementTest.shown;
import static com.zenrira.ServerTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import hospitalserver.HospitalServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Other staff: their home (which Android starts), the searches by name and doctor and by UHID, the patient menus,
 * and the name search's in-patient screens (Others_): investigations, case sheet, discharge summary, referral.
 */
@RunWith(RobolectricTestRunner.class)
public class OthersTest {

    @BeforeClass
    public static void server() throws Exception {
        HospitalServer.start();
    }

    /** Every test starts from the seed data and leaves it as it found it (the saves write to it). */
    @Before
    @After
    public void seed() throws Exception {
        HospitalServer.reset();
    }

    /** The privilege table: one row a module, column 1 "2" opens it and "0" refuses it. */
    static String[][] rights(String... values) {
        String[][] table = new String[values.length][];
        for (int i = 0; i < values.length; i++) {
            table[i] = new String[] {String.valueOf(i + 1), values[i]};
        }
        return table;
    }

    static final String[][] ALL = rights("2", "2", "2", "2", "2", "2", "2", "2");

    /** FirstActivity_Others as Android starts it, for the seed data's records clerk, with the privilege table given. */
    static Activity home(String[][] table) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("ARRAYLIST", table);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FirstActivity_Others.class)
                .putExtra("Employee_ID", "401").putExtra("DoctorID", "401").putExtra("UserID", "801")
                .putExtra("FirstName", "Reena Mathew").putExtra("BUNDLE", bundle);
        return AppRun.open(intent);
    }

    static List<String> texts(Activity screen) {
        return AppRun.texts(screen.getWindow().getDecorView());
    }

    /** What each row of a list shows (its adapter's views, so rows below the fold count too). */
    static List<String> rows(Activity screen, int id) {
        ListView list = screen.findViewById(id);
        ListAdapter adapter = list.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            out.addAll(AppRun.texts(adapter.getView(i, null, list)));
        }
        return out;
    }

    static Activity back(Activity screen) {
        screen.onBackPressed();
        AppRun.settle();
        return AppRun.follow(screen);
    }

    /** Types into a drop-down field and taps the suggestion with that text, once the suggestions follow the typing. */
    static void pick(AutoCompleteTextView field, String typed, String item) throws InterruptedException {
        field.setText(typed);
        long end = System.currentTimeMillis() + 5000;
        while (!filtered(field, typed) || position(field, item) < 0) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError(item + " is not offered for " + typed);
            }
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        field.showDropDown();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(position(field, item));
        AppRun.settle();
    }

    /** Every suggestion has a word starting with the typed text (what the field's filter keeps). */
    private static boolean filtered(AutoCompleteTextView field, String typed) {
        return IpPatientsTest.offered(field).stream().allMatch(s -> (" " + s).toLowerCase().contains(" " + typed.toLowerCase()));
    }

    private static int position(AutoCompleteTextView field, String item) {
        return IpPatientsTest.offered(field).indexOf(item);
    }

    /** The name search: the typed name, the doctor picked from the server's list. */
    static Activity byName(Activity home, String name, String typed, String doctor) throws InterruptedException {
        ((EditText) home.findViewById(R.id.etPatientSearchbyname)).setText(name);
        pick(home.findViewById(R.id.autodoctor), typed, doctor);
        home.findViewById(R.id.buttonPatientSearch1).performClick();
        AppRun.settle();
        return AppRun.follow(home);
    }

    static Activity byUhid(Activity home, String uhid) {
        home.findViewById(R.id.SearchbyUhidCheckBox).performClick();
        ((EditText) home.findViewById(R.id.etPatientSearchbyuhid)).setText(uhid);
        home.findViewById(R.id.buttonPatientSearch).performClick();
        AppRun.settle();
        return AppRun.follow(home);
    }

    /** Answers YES in the confirmation dialog the screen opened. */
    static void yes() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle();
    }

    /** The patient header of a patient screen: name (age/sex), UHID, bed. */
    static List<String> header(Activity screen) {
        String name = shown(screen, R.id.patientname);
        return Arrays.asList(name.substring(0, name.indexOf('(')), shown(screen, R.id.uhid), shown(screen, R.id.bedno));
    }

    /** The in-patient menu of Lakshmi Devi's admission (8002), reached by name and doctor. */
    static Activity lakshmiIpMenu() throws InterruptedException {
        return tap(byName(home(ALL), "Lakshmi", "Meera", "Dr. Meera Nair"), R.id.lv_patientsvisitlist, 0);
    }

    static final List<String> LAKSHMI_IP = Arrays.asList("Lakshmi Devi", "NWK001002", "CW-201");

    /** The case sheet's sections (rows), the screen each opens and what the seed gives admission 8002 in it. */
    static final Object[][] SECTIONS_8002 = {
            {0, "ChiefComplaints", "Chest pain on exertion"},
            {1, "ProgressNotes", "No chest pain after the stent, walking in the ward"},
            {2, "OperationNotes", "Coronary angiography"},
            {3, "PlanOfCare", "Dual antiplatelets"},
            {4, "PrescriptionNotes", "Aspirin 75mg Tab"},
            {5, "ProvisionalDiagnosis", "Unstable angina"},
            {6, "ServiceOrders", "Coronary Angiography"},
            {7, "ExaminationNotes", "Pulse"},
            {8, "PatientHistory", "Hypertension"}};

    /** Opens each section from the case sheet: it shows the encounter's entry and who wrote it; Back returns. */
    static void sections(Activity sheet, String flavour, Object[][] sections, String author, List<String> patient) {
        for (Object[] section : sections) {
            Activity screen = tap(sheet, R.id.lv1, (Integer) section[0]);
            assertEquals(flavour + section[1] + "Activity", screen.getClass().getSimpleName());
            List<String> shown = texts(screen);
            assertTrue(section[1] + ": " + shown, shown.stream().anyMatch(t -> t.contains((String) section[2])));
            assertTrue(section[1] + ": " + shown, shown.stream().anyMatch(t -> t.startsWith("Created by " + author + " at ")));
            assertEquals(patient, header(screen));
            sheet = back(screen);
            assertEquals(flavour + "CaseSheetActivity", sheet.getClass().getSimpleName());
            assertEquals(patient, header(sheet));
        }
    }

    /** A section the encounter has nothing in says so and returns to the case sheet of the same patient. */
    static void emptySection(Activity sheet, int row, String message) {
        List<String> patient = header(sheet);
        Activity after = tap(sheet, R.id.lv1, row);
        assertEquals(sheet.getClass(), after.getClass());
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertEquals(patient, header(after));
    }

    /** The summary is shown with Finalize; YES finalizes it, and opened again it has no Finalize any more. */
    static void finalizeSummary(Activity menu, int row, String summary) {
        Activity screen = tap(menu, R.id.lv1, row);
        assertTrue(shown(screen, R.id.tvSummary).contains(summary));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnFinalize).getVisibility());
        screen.findViewById(R.id.btnFinalize).performClick();
        yes();
        assertEquals("Successfully Finalized", ShadowToast.getTextOfLatestToast());
        screen = tap(back(screen), R.id.lv1, row);
        assertTrue(shown(screen, R.id.tvSummary).contains(summary));
        assertTrue(screen.findViewById(R.id.btnFinalize).getVisibility() != View.VISIBLE);
    }

    /** The referral form: speciality picked as typed, its doctors offered, one picked as typed, Urgent, a reason; Save, YES. Returns the saved row. */
    static JSONObject refer(Activity form, String speciality, List<String> doctors, String doctor, String reason) throws Exception {
        pick(form.findViewById(R.id.autoTVspec), speciality.substring(0, 4), speciality);
        assertEquals(doctors, IpPatientsTest.offered(form.findViewById(R.id.autoTVdr)));
        pick(form.findViewById(R.id.autoTVdr), doctor.substring(4, 8), doctor);
        form.findViewById(R.id.radio3).performClick();
        ((EditText) form.findViewById(R.id.etReferralReason)).setText(reason);
        form.findViewById(R.id.Save_Button).performClick();
        yes();
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertEquals("", shown(form, R.id.etReferralReason));
        JSONArray all = HospitalServer.table("referrals");
        return all.getJSONObject(all.length() - 1);
    }

    /** Seed: Dr. Anil Kumar saw Ramesh Pillai as in-patient (8001, 3 days ago) and in OP (8011, 10 days ago); Diya Ramesh is Dr. Ravi Menon's. */
    @Test
    public void searchByNameAndDoctorListsTheVisitsAndOpensTheirMenus() throws Exception {
        Activity list = byName(home(ALL), "Ramesh", "Ani", "Dr. Anil Kumar");
        assertTrue(list instanceof SearchByName_PatientListingActivity);
        DateTimeFormatter day = DateTimeFormatter.ofPattern("dd/MM/yyyy");
        List<String> shown = rows(list, R.id.lv_patientsvisitlist);
        assertEquals(Arrays.asList("Ramesh Pillai", LocalDate.now().minusDays(3).format(day), "IP",
                "Ramesh Pillai", LocalDate.now().minusDays(10).format(day), "OP"), shown);
        Activity menu = tap(list, R.id.lv_patientsvisitlist, 0);
        assertTrue(menu instanceof Others_NameSearch_IP_PatientMenuActivity);
        assertEquals(Arrays.asList("Ramesh Pillai", "NWK001001", "GW-101"), header(menu));
        list = back(menu);
        assertEquals(shown, rows(list, R.id.lv_patientsvisitlist));
        menu = tap(list, R.id.lv_patientsvisitlist, 1);
        assertTrue(menu instanceof Others_NameSearch_OP_PatientMenuActivity);
        assertEquals("Ramesh Pillai(58/Male)", shown(menu, R.id.patientname));
        assertEquals(Arrays.asList("Case Sheet", "Investigation Results", "Discharge Summary"), rows(menu, R.id.lv1));
    }

    /** Seed: Mohammed Ashraf (NWK001005) came to OP (8008) after his admission (8004, bed GW-103). */
    @Test
    public void searchByUhidListsThePatientsVisitsAndOpensTheirMenus() {
        Activity list = byUhid(home(ALL), "NWK001005");
        assertTrue(list instanceof SearchByUHID_PatientListingActivity);
        List<String> shown = rows(list, R.id.lv_patientsvisitlist);
        assertEquals(Arrays.asList("Mohammed Ashraf", "OP", "Mohammed Ashraf", "IP"),
                Arrays.asList(shown.get(0), shown.get(2), shown.get(3), shown.get(5)));
        Activity menu = tap(list, R.id.lv_patientsvisitlist, 1);
        assertTrue(menu instanceof Others_IP_PatientMenuActivity);
        assertEquals(Arrays.asList("Mohammed Ashraf", "NWK001005", "GW-103"), header(menu));
        assertEquals(9, rows(menu, R.id.lv1).size());
        menu = tap(back(menu), R.id.lv_patientsvisitlist, 0);
        assertTrue(menu instanceof Others_OP_PatientMenuActivity);
        assertEquals("NWK001005", shown(menu, R.id.uhid));
        assertEquals(3, rows(menu, R.id.lv1).size());
    }

    @Test
    public void uhidOfOtherThanNineCharactersIsRefused() {
        Activity home = home(ALL);
        assertTrue(byUhid(home, "NWK00100") instanceof FirstActivity_Others);
        assertEquals("Please enter a valid Aster Id", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Row 1 of the table (investigations) refused: the menu says so and stays; the others still open. */
    @Test
    public void rowWhosePrivilegeTheTableLacksSaysSo() throws Exception {
        Activity menu = tap(byName(home(rights("2", "0", "2", "2", "2", "2", "2", "2")), "Lakshmi", "Meera", "Dr. Meera Nair"),
                R.id.lv_patientsvisitlist, 0);
        assertTrue(tap(menu, R.id.lv1, 1) instanceof Others_NameSearch_IP_PatientMenuActivity);
        assertEquals("You have no privilege to access this menu", ShadowToast.getTextOfLatestToast());
        assertTrue(tap(menu, R.id.lv1, 7) instanceof Others_CaseSheetActivity);
    }

    /** Seed: admission 8002 has two lab results. */
    @Test
    public void investigationResultsOfTheAdmission() throws Exception {
        Activity screen = tap(lakshmiIpMenu(), R.id.lv1, 1);
        assertTrue(screen instanceof Others_InvestigationResultsActivity);
        assertEquals(LAKSHMI_IP, header(screen));
        assertEquals(Arrays.asList("Troponin I", "0.9", "CK-MB", "32"), rows(screen, R.id.lv_investigationresults));
    }

    @Test
    public void caseSheetShowsEachSectionOfTheAdmission() throws Exception {
        Activity sheet = tap(lakshmiIpMenu(), R.id.lv1, 7);
        assertTrue(sheet instanceof Others_CaseSheetActivity);
        sections(sheet, "Others_", SECTIONS_8002, "Dr. Meera Nair", LAKSHMI_IP);
    }

    /** Seed: Thomas Varghese's admission (8003) has no chief complaints. */
    @Test
    public void sectionWithNoEntriesSaysSoAndReturns() throws Exception {
        Activity menu = tap(byName(home(ALL), "Thomas", "Ani", "Dr. Anil Kumar"), R.id.lv_patientsvisitlist, 0);
        emptySection(tap(menu, R.id.lv1, 7), 0, "Chief complaint notes are not yet entered");
    }

    /** Seed: summary 9002 of admission 8002, not finalized. */
    @Test
    public void dischargeSummaryShownAndFinalized() throws Exception {
        finalizeSummary(lakshmiIpMenu(), 8, "Unstable angina; PTCA with stent to LAD.");
    }

    /** Cardiology lists Dr. Meera Nair, then Dr. Vinod Shenoy: the one picked is the one saved. */
    @Test
    public void referralRequestIsSavedForTheChosenDoctor() throws Exception {
        Activity form = tap(lakshmiIpMenu(), R.id.lv1, 4);
        assertTrue(form instanceof Others_ReferralRequestActivity);
        JSONObject saved = refer(form, "Cardiology", List.of("Dr. Meera Nair", "Dr. Vinod Shenoy"), "Dr. Vinod Shenoy",
                "Sugar control before discharge");
        assertEquals("8002", saved.getString("EncId"));
        assertEquals("106", saved.getString("RefDoctId"));
        assertEquals("2", saved.getString("SpecId"));
        assertEquals("Sugar control before discharge", saved.getString("Notes"));
        assertEquals("1", saved.getString("Urgent"));
        assertEquals("Reena Mathew", saved.getString("RefBy"));
    }

    /** Back from each screen: the one before it, for the same patient, and what it opens is still that patient's. */
    @Test
    public void backReturnsToTheScreenBeforeWithItsPatient() throws Exception {
        Activity menu = lakshmiIpMenu();
        for (int row : new int[] {1, 4, 8, 7}) {
            Activity screen = tap(menu, R.id.lv1, row);
            assertEquals(LAKSHMI_IP, header(screen));
            menu = back(screen);
            assertTrue(menu instanceof Others_NameSearch_IP_PatientMenuActivity);
            assertEquals(LAKSHMI_IP, header(menu));
        }
        Activity sheet = tap(menu, R.id.lv1, 7);
        sheet = back(tap(sheet, R.id.lv1, 0));
        assertEquals(LAKSHMI_IP, header(sheet));
        menu = back(sheet);
        assertEquals(Arrays.asList("Troponin I", "0.9", "CK-MB", "32"), rows(tap(menu, R.id.lv1, 1), R.id.lv_investigationresults));
        Activity list = back(back(tap(menu, R.id.lv1, 4)));
        assertTrue(list instanceof SearchByName_PatientListingActivity);
        assertEquals(Arrays.asList("Lakshmi Devi", "IP", "Lakshmi Devi", "OP"),
                Arrays.asList(rows(list, R.id.lv_patientsvisitlist).get(0), rows(list, R.id.lv_patientsvisitlist).get(2),
                        rows(list, R.id.lv_patientsvisitlist).get(3), rows(list, R.id.lv_patientsvisitlist).get(5)));
        Activity home = back(list);
        assertTrue(home instanceof FirstActivity_Others);
        assertEquals("Reena Mathew", shown(home, R.id.tvUser));
    }

    /** Back on the home asks before leaving; the log-out record goes to the server as the question shows. */
    @Test
    public void exitSendsTheLogOutRecord() throws Exception {
        Activity home = home(ALL);
        home.onBackPressed();
        AppRun.settle();
        assertEquals("Do you wish to exit?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        JSONArray log = HospitalServer.table("userlog");
        JSONObject out = log.getJSONObject(log.length() - 1);
        assertEquals("O", out.getString("InOrOut"));
        assertEquals("0", out.getString("UserId"));
        assertTrue(out.getString("LogInOutTime").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }
}
