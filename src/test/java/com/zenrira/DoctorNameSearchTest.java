/*
 * Robolectric tests for the doctor's search by name against a local HospitalServer. Each test logs
 * in, searches a patient name under a doctor and taps the top listing row to reach the IP or OP
 * patient menu. It then opens that menu's rows and checks both the screens and the rows the server
 * stored. The server starts once per class and is reset before every test, so each test sees the
 * seeded tables again. Saves pass through the confirmation dialog via confirm or confirmOnce, and
 * the last two tests call expire() between steps and check that every call still succeeds.
 */
package com.zenrira;

import static com.zenrira.DoctorUhidOpTest.EMPTY;
import static com.zenrira.DoctorUhidOpTest.back;
import static com.zenrira.DoctorUhidOpTest.eachRowOpens;
import static com.zenrira.DoctorUhidOpTest.entries;
import static com.zenrira.DoctorUhidOpTest.labResultsFilter;
import static com.zenrira.DoctorUhidOpTest.sections;
import static com.zenrira.ServerTest.tap;
import static com.zenrira.OpManagementTest.VITALS;
import static com.zenrira.OpManagementTest.day;
import static com.zenrira.OpManagementTest.expire;
import static com.zenrira.OpManagementTest.fillVitals;
import static com.zenrira.OpManagementTest.lastRow;
import static com.zenrira.OpManagementTest.rows;
import static com.zenrira.OpManagementTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;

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
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

/** The doctor's name search into a visit: the IP and OP patient menus and their screens. */
@RunWith(RobolectricTestRunner.class)
public class DoctorNameSearchTest {

    /**
     * The nine IP case-sheet section screens, in the same order as the case sheet's rows in
     * DoctorUhidIpTest.caseSheetSectionsShowTheEncountersEntries and as the entries of
     * ADMISSION_8002, so that index i lines up across all three.
     */
    static final Class<?>[] IP_SECTIONS = {Doctors_NameSearch_IP_ChiefComplaintsActivity.class,
            Doctors_NameSearch_IP_ProgressNotesActivity.class, Doctors_NameSearch_IP_OperationNotesActivity.class,
            Doctors_NameSearch_IP_PlanOfCareActivity.class, Doctors_NameSearch_IP_PrescriptionNotesActivity.class,
            Doctors_NameSearch_IP_ProvisionalDiagnosisActivity.class, Doctors_NameSearch_IP_ServiceOrdersActivity.class,
            Doctors_NameSearch_IP_ExaminationNotesActivity.class, Doctors_NameSearch_IP_PatientHistoryActivity.class};

    /**
     * The OP counterparts of IP_SECTIONS, in the same order; they are paired with
     * DoctorUhidOpTest.VISIT_8005 or EMPTY in the OP tests.
     */
    static final Class<?>[] OP_SECTIONS = {Doctors_NameSearch_OP_ChiefComplaintsActivity.class,
            Doctors_NameSearch_OP_ProgressNotesActivity.class, Doctors_NameSearch_OP_OperationNotesActivity.class,
            Doctors_NameSearch_OP_PlanOfCareActivity.class, Doctors_NameSearch_OP_PrescriptionNotesActivity.class,
            Doctors_NameSearch_OP_ProvisionalDiagnosisActivity.class, Doctors_NameSearch_OP_ServiceOrdersActivity.class,
            Doctors_NameSearch_OP_ExaminationNotesActivity.class, Doctors_NameSearch_OP_PatientHistoryActivity.class};

    /** Lakshmi Devi's admission 8002 (data.json), section by section. */
    static final String[][] ADMISSION_8002 = {
            {"Chest pain on exertion"},
            {"No chest pain after the stent, walking in the ward"},
            {"Procedure - Coronary angiography"},
            {"Plan - Dual antiplatelets"},
            {"Aspirin 75mg Tab\n1 tab once daily after food"},
            {"Provisional Diagnosis - Unstable angina"},
            {"Coronary Angiography"},
            {"Pulse - 96/min"},
            {"Hypertension - Yes"}};

    /**
     * Started once for the class; the per-test reset below restores the data without restarting
     * the server.
     */
    @BeforeClass
    public static void server() throws Exception {
        HospitalServer.start();
    }

    /**
     * Resetting before each test puts every test back on the same seeded rows. For example,
     * summary 9002 starts not finalized in both tests that finalize it, and lastRow reads this
     * test's own save.
     */
    @Before
    public void seed() throws Exception {
        HospitalServer.reset();
    }

    /** Taps OK on the confirmation dialog and returns the screen that follows. */
    static Activity confirm(Activity screen) {
        // Only asserts that the latest dialog is showing with "Do you want to proceed"; the
        // returned dialog is not used here, and the OK tap and the following screen come from
        // OpManagementTest.confirm.
        DoctorUhidIpTest.confirm();
        return OpManagementTest.confirm(screen, R.id.ok);
    }

    /** Confirms the save; the menu opens once, after the repeated save, and not also before it. */
    static Activity confirmOnce() {
        DoctorUhidIpTest.confirm().findViewById(R.id.ok).performClick();
        AppRun.settle();
        // Takes the first activity started after OK; the assertion below then requires the queue
        // to be empty.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // If the screen started the menu both before and after repeating the call, a second intent
        // would still be queued here and this assertion would fail.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        return AppRun.open(next);
    }

    /** Doctor Anil Kumar logs in, searches the name under the doctor and taps the newest visit; returns the menu. */
    static Activity menu(String name, String doctor, Class<?> menu) {
        Activity search = DoctorSearchTest.searchScreen();
        // The settle lets the checkbox click's queued work run before the name and doctor fields
        // are filled.
        search.findViewById(R.id.SearchbyNameCheckBox).performClick();
        AppRun.settle();
        ((EditText) search.findViewById(R.id.etPatientSearchbyname)).setText(name);
        // The doctor is chosen by typing a prefix such as "Dr. Meera" into the autocomplete, not
        // by its full name.
        IpPatientsTest.choose((AutoCompleteTextView) search.findViewById(R.id.autodoctor), doctor);
        search.findViewById(R.id.buttonPatientSearch1).performClick();
        // Row 0 is the newest visit. The class check below confirms that this row is an IP visit
        // for Lakshmi and an OP visit for Anjali and Thomas's and Mohammed's searches.
        Activity screen = DoctorSearchTest.tap(AppRun.follow(search), 0);
        assertEquals(menu, screen.getClass());
        return screen;
    }

    static Activity ipMenu() {
        // Lakshmi under Dr. Meera opens admission 8002 (encid 8002 in the vitals test), bed
        // CW-201.
        return menu("Lakshmi", "Dr. Meera", Doctors_NameSearch_IP_PatientMenuActivity.class);
    }

    static Activity opMenu() {
        // Anjali under Dr. Anil opens her OP visit, whose case sheet matches VISIT_8005.
        return menu("Anjali", "Dr. Anil", Doctors_NameSearch_OP_PatientMenuActivity.class);
    }

    static boolean finalized(int summaryId) {
        // Scans the whole summaries table for the id.
        JSONArray rows = HospitalServer.table("summaries");
        for (int i = 0; i < rows.length(); i++) {
            if (rows.optJSONObject(i).optInt("SummaryId") == summaryId) {
                return rows.optJSONObject(i).optBoolean("Finalize");
            }
        }
        // A missing summary returns false, so assertTrue(finalized(id)) fails the same way as for
        // an unfinalized one; optBoolean also gives false when the row has no Finalize key.
        return false;
    }

    @Test
    public void ipMenuShowsTheTappedPatientAndEachRowOpensItsScreen() {
        Activity menu = ipMenu();
        assertEquals("Lakshmi Devi", shown(menu, R.id.patientname));
        assertEquals("NWK001002", shown(menu, R.id.uhid));
        assertEquals("46/F", shown(menu, R.id.ageorsex));
        assertEquals("CW-201", shown(menu, R.id.bednoormobileno));
        // The eight entries follow the IP menu rows as DoctorUhidIpTest lists them: rows 0 and 7
        // have no screen. The screen returned at the end must be the name-search listing, which is
        // where back from this menu leads.
        assertEquals(Doctors_SearchbyNamePatientListingActivity.class, eachRowOpens(menu, "Lakshmi Devi", null,
                Doctors_NameSearch_IP_InvestigationResultsActivity.class, Doctors_NameSearch_IP_VitalsActivity.class,
                Doctors_NameSearch_IP_ReferralRequestActivity.class, Doctors_NameSearch_IP_ProgressNotesWritingActivity.class,
                Doctors_NameSearch_IP_CaseSheetActivity.class, Doctors_NameSearch_IP_DischargeSummaryDetailsActivity.class, null).getClass());
    }

    @Test
    public void opMenuShowsTheTappedPatientAndEachRowOpensItsScreen() {
        Activity menu = opMenu();
        assertEquals("Anjali Menon", shown(menu, R.id.patientname));
        assertEquals("29/F", shown(menu, R.id.ageorsex));
        // The OP menu relabels the bed field "Mobile No." and shows the patient's mobile number in
        // it.
        assertEquals("Mobile No.", shown(menu, R.id.textviewbedormob));
        assertEquals("9895000004", shown(menu, R.id.bednoormobileno));
        assertEquals(Doctors_SearchbyNamePatientListingActivity.class, eachRowOpens(menu, "Anjali Menon",
                Doctors_NameSearch_OP_CaseSheetActivity.class, Doctors_NameSearch_OP_InvestigationResultsActivity.class, null).getClass());
    }

    @Test
    public void ipInvestigationResultsFilterByTestName() {
        Activity results = tap(ipMenu(), R.id.lv1, 1);
        assertEquals(Arrays.asList(Arrays.asList("Troponin I", "0.9"), Arrays.asList("CK-MB", "32")),
                rows(results, R.id.lv_investigationresults));
        ((EditText) results.findViewById(R.id.assetrfc)).setText("Sodium");
        AppRun.settle();
        assertEquals(0, rows(results, R.id.lv_investigationresults).size());
        ((EditText) results.findViewById(R.id.assetrfc)).setText("tropo");
        AppRun.settle();
        results.findViewById(R.id.searchimg).performClick();
        // The list holds no rows while the search loads.
        assertEquals(0, ((ListView) results.findViewById(R.id.lv_investigationresults)).getCount());
        AppRun.settle();
        assertEquals(Arrays.asList(Arrays.asList("Troponin I", "0.9")), rows(results, R.id.lv_investigationresults));
    }

    @Test
    public void opInvestigationResultsFilterByTestName() {
        labResultsFilter(tap(opMenu(), R.id.lv1, 1));
    }

    @Test
    public void vitalsRecordedAfterConfirmAreHeldByTheServer() throws Exception {
        // Menu row 2 is the vitals form, which shows the admission's bed.
        Activity vitals = tap(ipMenu(), R.id.lv1, 2);
        assertEquals("CW-201", shown(vitals, R.id.bedno));
        fillVitals(vitals, VITALS);
        AppRun.pickTime(vitals, R.id.tvTimePicker, 15, 30);
        // 56 kg at 160 cm gives 56 / (1.6 × 1.6) = 21.875; it is shown as 21, so the fraction is
        // dropped rather than rounded.
        assertEquals("21", shown(vitals, R.id.tvBMI));
        assertEquals("(Normal Weight)", shown(vitals, R.id.tvBMIRange));
        vitals.findViewById(R.id.SaveButton).performClick();
        Activity menu = confirm(vitals);
        assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(Doctors_NameSearch_IP_PatientMenuActivity.class, menu.getClass());
        JSONObject saved = lastRow("vitals");
        // The vtime expected is today in yyyy/MM/dd followed by the 15:30 picked above; regid 7002
        // and encid 8002 tie the row to Lakshmi's admission.
        String[][] expected = {{"regid", "7002"}, {"encid", "8002"}, {"temp", "98.6"}, {"pulse", "76"}, {"systole", "124"},
                {"diastole", "82"}, {"pspo2", "99"}, {"height", "160"}, {"weight", "56"}, {"bmi", "21"}, {"presp", "18"},
                {"painscore", "3 on a scale of 0 to 10(Uncomfortable Pain)"}, {"encby", "501"},
                {"vtime", LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy/MM/dd")) + " 15:30:00"}};
        for (String[] pair : expected) {
            // The field name is passed as the message so that a failure names the column that
            // differs.
            assertEquals(pair[0], pair[1], saved.optString(pair[0]));
        }
    }

    @Test
    public void vitalsFormWithAValueMissingIsRefused() {
        Activity vitals = tap(ipMenu(), R.id.lv1, 2);
        int before = HospitalServer.table("vitals").length();
        // Cloning keeps the shared VITALS array intact for the other tests. Index 4 is the pulse,
        // as the expired-token test shows by saving "90" there and reading it back as pulse.
        String[] values = VITALS.clone();
        values[4] = "";
        fillVitals(vitals, values);
        vitals.findViewById(R.id.SaveButton).performClick();
        AppRun.settle();
        assertEquals("Please enter the valid details", ShadowToast.getTextOfLatestToast());
        // A refused form must not show the confirmation dialog at all.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        // The form stays on screen with no new activity started.
        assertTrue(AppRun.follow(vitals) == vitals);
        assertEquals(before, HospitalServer.table("vitals").length());
    }

    @Test
    public void referralRequestNamesTheChosenDoctorAndSpeciality() throws Exception {
        // Menu row 3 is the referral form.
        Activity referral = tap(ipMenu(), R.id.lv1, 3);
        // Choosing "Card" sets Cardiology, which narrows the doctor field to Cardiology's two
        // doctors.
        IpPatientsTest.choose((AutoCompleteTextView) referral.findViewById(R.id.autoTVspec), "Card");
        assertEquals(List.of("Dr. Meera Nair", "Dr. Vinod Shenoy"), IpPatientsTest.offered(referral.findViewById(R.id.autoTVdr)));
        IpPatientsTest.choose((AutoCompleteTextView) referral.findViewById(R.id.autoTVdr), "Dr. V");
        // Picking the doctor leaves the chosen speciality in place.
        assertEquals("Cardiology", shown(referral, R.id.autoTVspec));
        assertEquals("Dr. Vinod Shenoy", shown(referral, R.id.autoTVdr));
        ((EditText) referral.findViewById(R.id.etReferralReason)).setText("Knee swelling & pain after the angiography");
        // radio3 marks the referral urgent, which is saved as Urgent "1".
        referral.findViewById(R.id.radio3).performClick();
        referral.findViewById(R.id.Save_Button).performClick();
        Activity menu = confirm(referral);
        assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(Doctors_NameSearch_IP_PatientMenuActivity.class, menu.getClass());
        JSONObject saved = lastRow("referrals");
        assertEquals("8002", saved.optString("EncId"));
        // 106 and 2 are the server's ids for Dr. Vinod Shenoy and Cardiology in the seeded data.
        assertEquals("106", saved.optString("RefDoctId"));
        assertEquals("2", saved.optString("SpecId"));
        assertEquals("Knee swelling & pain after the angiography", saved.optString("Notes"));
        assertEquals("1", saved.optString("Urgent"));
    }

    /** The note written at 15:00 on the device's clock is sent with the time as 15, not 03, and its text is not logged. */
    @Test
    public void progressNoteSavedIsReadBackOnTheCaseSheet() throws Exception {
        Activity ipMenu = ipMenu();
        TimeZone zone = TimeZone.getDefault();
        // Finds the zone in which the local hour is 15 now. For example, at 20:00 UTC, floorMod(15
        // − 20, 24) = 19; since 19 > 14 it becomes −5, giving "GMT-5", where the local hour is 15.
        // At 03:00 UTC, floorMod(12, 24) = 12 gives "GMT+12".
        int offset = Math.floorMod(15 - LocalTime.now(ZoneOffset.UTC).getHour(), 24);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset > 14 ? offset - 24 : offset)));
        Activity writing;
        // Only the opening of the writing screen runs under the shifted zone; the menu was opened
        // before it under the real zone.
        try {
            writing = tap(ipMenu, R.id.lv1, 4);
        } finally {
            // Restores the default zone even if the tap throws, so later tests run on the
            // machine's own zone.
            TimeZone.setDefault(zone);
        }
        ((EditText) writing.findViewById(R.id.etProgressNotes)).setText("Walked 50 m & no angina");
        writing.findViewById(R.id.ButtonSave).performClick();
        Activity menu = confirm(writing);
        assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
        // The note's text ("Walked") must appear in no log message.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> String.valueOf(log.msg).contains("Walked")));
        // Menu row 5 opens the case sheet, and case-sheet row 1 opens its progress notes.
        Activity notes = tap(tap(menu, R.id.lv1, 5), R.id.lv1, 1);
        assertEquals(Doctors_NameSearch_IP_ProgressNotesActivity.class, notes.getClass());
        assertEquals(Arrays.asList("No chest pain after the stent, walking in the ward", "Walked 50 m & no angina"), entries(notes));
        // Row 1 is the new note, whose second text names the logged-in doctor and today's date.
        assertTrue(rows(notes, R.id.lv_progressnotes).get(1).get(1)
                .startsWith("Created by Dr. Anil Kumar at " + day(0)));
        // The hour must be 15 or 16 in a 24-hour stamp; 16 allows for the clock passing the hour
        // between opening and saving, and a 12-hour "03" would not match.
        assertTrue(lastRow("notes").getString("ChDt").matches("\\d{4}/\\d\\d/\\d\\d 1[5-6]:\\d\\d:\\d\\d"));
    }

    @Test
    public void dischargeSummaryIsShownAndFinalized() {
        // Menu row 6 is the discharge summary of admission 8002, i.e. summary 9002.
        Activity summary = tap(ipMenu(), R.id.lv1, 6);
        assertTrue(shown(summary, R.id.tvSummary).contains("Unstable angina; PTCA with stent to LAD."));
        assertEquals(View.VISIBLE, summary.findViewById(R.id.btnFinalize).getVisibility());
        summary.findViewById(R.id.btnFinalize).performClick();
        Activity menu = confirm(summary);
        assertEquals("Successfully Finalized", ShadowToast.getTextOfLatestToast());
        assertTrue(finalized(9002));
        summary = tap(menu, R.id.lv1, 6);
        // Once the summary is finalized, reopening it hides the Finalize button.
        assertEquals(View.INVISIBLE, summary.findViewById(R.id.btnFinalize).getVisibility());
    }

    @Test
    public void ipCaseSheetSectionsShowTheAdmissionsEntries() {
        // Menu row 5 is the case sheet; its nine sections are checked against ADMISSION_8002 in
        // IP_SECTIONS order.
        sections(tap(ipMenu(), R.id.lv1, 5), IP_SECTIONS, "Lakshmi Devi", ADMISSION_8002, null, false, 0);
    }

    @Test
    public void opCaseSheetSectionsShowTheVisitsEntries() {
        // On the OP menu the case sheet is row 0, not row 5 as on the IP menu.
        sections(tap(opMenu(), R.id.lv1, 0), OP_SECTIONS, "Anjali Menon", DoctorUhidOpTest.VISIT_8005, null, false, 0);
    }

    /** Thomas Varghese's admission 8003 has no entries at all. */
    @Test
    public void ipSectionWithNoEntriesShowsItsMessageAndReturns() {
        // Thomas under Dr. Anil opens admission 8003, whose sections are all checked for the EMPTY
        // message.
        Activity menu = menu("Thomas", "Dr. Anil", Doctors_NameSearch_IP_PatientMenuActivity.class);
        sections(tap(menu, R.id.lv1, 5), IP_SECTIONS, "Thomas Varghese", null, EMPTY, false, 0);
    }

    /** Mohammed Ashraf's OP visit 8008 has only a chief complaint. */
    @Test
    public void opSectionWithNoEntriesShowsItsMessageAndReturns() {
        // Mohammed's newest visit under Dr. Anil is the OP visit 8008.
        Activity caseSheet = tap(menu("Mohammed", "Dr. Anil", Doctors_NameSearch_OP_PatientMenuActivity.class), R.id.lv1, 0);
        sections(caseSheet, OP_SECTIONS, "Mohammed Ashraf", null, EMPTY, false, 1);
    }

    @Test
    public void ipCallsWithAnExpiredTokenAreRefreshedAndRepeated() throws Exception {
        Activity menu = ipMenu();
        // Walks every case-sheet section, then back() returns to the menu that the later steps
        // tap.
        menu = back(sections(tap(menu, R.id.lv1, 5), IP_SECTIONS, "Lakshmi Devi", ADMISSION_8002, null, true, 0));
        // The token is expired before each step that calls the server, so each screen's call meets
        // it.
        expire();
        Activity results = tap(menu, R.id.lv1, 1);
        // Both results load even though the token had expired.
        assertEquals(2, rows(results, R.id.lv_investigationresults).size());
        expire();
        ((EditText) results.findViewById(R.id.assetrfc)).setText("Trop");
        AppRun.settle();
        assertEquals(1, rows(results, R.id.lv_investigationresults).size());
        Activity vitals = tap(back(results), R.id.lv1, 2);
        String[] values = VITALS.clone();
        // A pulse of 90 tells this saved row apart from the seeded vitals rows.
        values[4] = "90";
        fillVitals(vitals, values);
        vitals.findViewById(R.id.SaveButton).performClick();
        // Expiring between Save and OK makes the save call itself meet the expired token.
        expire();
        menu = confirm(vitals);
        assertEquals("90", lastRow("vitals").optString("pulse"));
        expire();
        Activity referral = tap(menu, R.id.lv1, 3);
        expire();
        IpPatientsTest.choose((AutoCompleteTextView) referral.findViewById(R.id.autoTVspec), "Paed");
        // "Paed" with "Dr. Ra" chooses the Paediatrics doctor whose id, 105, is checked below.
        IpPatientsTest.choose((AutoCompleteTextView) referral.findViewById(R.id.autoTVdr), "Dr. Ra");
        ((EditText) referral.findViewById(R.id.etReferralReason)).setText("Child visitor with fever");
        referral.findViewById(R.id.Save_Button).performClick();
        expire();
        // The saved referral's call is repeated after the refresh; confirmOnce checks the menu
        // still starts only once.
        menu = confirmOnce();
        assertEquals("105", lastRow("referrals").optString("RefDoctId"));
        Activity writing = tap(menu, R.id.lv1, 4);
        ((EditText) writing.findViewById(R.id.etProgressNotes)).setText("Slept well");
        writing.findViewById(R.id.ButtonSave).performClick();
        expire();
        menu = confirmOnce();
        assertEquals("Slept well", lastRow("notes").optString("ProgressNote"));
        expire();
        Activity summary = tap(menu, R.id.lv1, 6);
        assertTrue(shown(summary, R.id.tvSummary).contains("Unstable angina"));
        summary.findViewById(R.id.btnFinalize).performClick();
        expire();
        confirm(summary);
        assertTrue(finalized(9002));
        // At the end, the token stored under spToken must differ from the "Bearer nosuch" value.
        String token = RuntimeEnvironment.getApplication().getSharedPreferences("com.zenrira", Context.MODE_PRIVATE).getString("spToken", "");
        assertNotEquals("Bearer nosuch", token);
    }

    @Test
    public void opCallsWithAnExpiredTokenAreRefreshedAndRepeated() {
        // Walks the OP case sheet's sections and then backs to the menu, as in the IP test.
        Activity menu = back(sections(tap(opMenu(), R.id.lv1, 0), OP_SECTIONS, "Anjali Menon", DoctorUhidOpTest.VISIT_8005, null, true, 0));
        expire();
        Activity results = tap(menu, R.id.lv1, 1);
        // The OP visit has three lab results; "Creat" leaves only Serum Creatinine.
        assertEquals(3, rows(results, R.id.lv_investigationresults).size());
        expire();
        ((EditText) results.findViewById(R.id.assetrfc)).setText("Creat");
        AppRun.settle();
        assertEquals(Arrays.asList(Arrays.asList("Serum Creatinine", "0.8")), rows(results, R.id.lv_investigationresults));
    }
}
