/*
 * Drives the doctor's UHID search into an OP visit under Robolectric, against a local
 * HospitalServer, and checks three areas: the OP patient menu, the investigation-results filter,
 * and the nine case-sheet sections. The server starts once for the class and is reset before each
 * test, so each test begins from the same seeded data whatever the run order. The static helpers
 * build on row, tap and token helpers from OpManagementTest, ServerTest, DoctorSearchTest and
 * AppRun. `sections` walks the case sheet row by row and, in each section, checks either the
 * listed entries or the empty-section dialog. It can also call `expire` before each tap, so every
 * section load goes through the token-refresh path.
 */
package com.zenrira;

import static com.zenrira.OpManagementTest.day;
import static com.zenrira.OpManagementTest.expire;
import static com.zenrira.OpManagementTest.rows;
import static com.zenrira.OpManagementTest.shown;
import static com.zenrira.ServerTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import hospitalserver.HospitalServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The doctor's UHID search into an OP visit: the OP patient menu, investigation results and the nine case-sheet sections. */
@RunWith(RobolectricTestRunner.class)
public class DoctorUhidOpTest {

    /** Case-sheet rows in order, with the screen each opens. */
    static final Class<?>[] SECTIONS = {Doctors_Uhid_OP_ChiefComplaintsActivity.class, Doctors_Uhid_OP_ProgressNotesActivity.class,
            Doctors_Uhid_OP_OperationNotesActivity.class, Doctors_Uhid_OP_PlanOfCareActivity.class,
            Doctors_Uhid_OP_PrescriptionNotesActivity.class, Doctors_Uhid_OP_ProvisionalDiagnosisActivity.class,
            Doctors_Uhid_OP_ServiceOrdersActivity.class, Doctors_Uhid_OP_ExaminationNotesActivity.class,
            Doctors_Uhid_OP_PatientHistoryActivity.class};

    /** The entries of Anjali Menon's OP visit 8005 (data.json), section by section, as each list's first line shows them. */
    static final String[][] VISIT_8005 = {
            {"Headache for two weeks"},
            {"Headache eased after the nerve block"},
            {"Procedure - Greater occipital nerve block"},
            {"Plan - Analgesics and sleep hygiene"},
            {"Paracetamol 500mg Tab\n1 tab twice daily for 3 days"},
            {"Provisional Diagnosis - Tension type headache"},
            {"Complete Blood Count", "Serum Creatinine"},
            {"Blood Pressure - 130/84 mmHg", "Fundus - Normal"},
            {"Migraine - No"}};

    /**
     * Dialog texts for a section with no entries, indexed like SECTIONS; `sections` compares
     * against these only when its messages argument is non-null.
     */
    static final String[] EMPTY = {"Chief complaint notes are not yet entered", "Progress notes are not yet entered",
            "Operation note is not yet entered", "Plan of care is not yet entered", "Prescription notes are not yet entered",
            "Provisional diagnosis is not yet entered", "Service order is not yet entered", "Examination notes are not yet entered",
            "Patient history is not yet entered"};

    @BeforeClass
    public static void server() throws Exception {
        HospitalServer.start();
    }

    @Before
    public void seed() throws Exception {
        // Resetting before every test undoes token changes and any rows a previous test left on
        // the server.
        HospitalServer.reset();
    }

    /** The first text of each row of the screen's only list. */
    static List<String> entries(Activity screen) {
        List<String> out = new ArrayList<>();
        // The list's id is not fixed here: the first ListView found in the screen's view tree
        // supplies it, and only the first text of each row is kept.
        for (List<String> row : rows(screen, AppRun.first(screen.getWindow().getDecorView(), ListView.class).getId())) {
            out.add(row.get(0));
        }
        return out;
    }

    static Activity back(Activity screen) {
        screen.onBackPressed();
        // Returns the activity AppRun.follow resolves after Back, which may be a new instance;
        // callers reassign their variable rather than reusing the old one.
        return AppRun.follow(screen);
    }

    /** Doctor Anil Kumar logs in, searches the UHID and taps the newest visit; returns the OP patient menu. */
    static Activity opMenu(String uhid) {
        // Row 0 of the search listing is taken as the newest visit; the class check fails at once
        // if the tap opens any other screen.
        Activity menu = DoctorSearchTest.tap(DoctorSearchTest.byUhid(DoctorSearchTest.searchScreen(), uhid), 0);
        assertEquals(Doctors_Uhid_OP_PatientMenuActivity.class, menu.getClass());
        return menu;
    }

    /** Opens each section from the case sheet, checks its entries (or its empty message) and comes back. */
    static Activity sections(Activity caseSheet, Class<?>[] screens, String patient, String[][] expected, String[] messages,
                             boolean expireFirst, int from) {
        // The class is captured up front because caseSheet is reassigned on every pass, and each
        // return must land on this same kind of screen.
        Class<?> sheet = caseSheet.getClass();
        // Starting at `from` skips leading sections; for example, from = 1 leaves out the chief
        // complaints of a visit whose only entry is there.
        for (int n = from; n < screens.length; n++) {
            // With expireFirst, every section's request goes out after `expire`, so each load must
            // recover through a token refresh and still show the same entries.
            if (expireFirst) {
                expire();
            }
            Activity section = tap(caseSheet, R.id.lv1, n);
            assertEquals(screens[n], section.getClass());
            assertEquals(patient, shown(section, R.id.patientname));
            // A null messages array selects entries mode, where expected[n] is compared row by
            // row. Otherwise dialog mode is used and expected is never read, so it may be null.
            if (messages == null) {
                assertEquals(Arrays.asList(expected[n]), entries(section));
                caseSheet = back(section);
            } else {
                // An empty section raises a dialog rather than a list; its content text must equal
                // messages[n], and OK is what leaves the section.
                Dialog dialog = ShadowDialog.getLatestDialog();
                assertEquals(messages[n], ((TextView) dialog.findViewById(R.id.txtcontentd)).getText().toString());
                dialog.findViewById(R.id.ok).performClick();
                // After OK, the section is followed rather than backed out of, since the click
                // itself is what navigates away.
                caseSheet = AppRun.follow(section);
            }
            // Both branches must end on the original case-sheet class, still showing the same
            // patient name.
            assertEquals(sheet, caseSheet.getClass());
            assertEquals(patient, shown(caseSheet, R.id.patientname));
        }
        // The latest case-sheet instance is returned so callers can keep tapping on it.
        return caseSheet;
    }

    /**
     * Taps each row of a patient menu: a screen class opens that screen for the patient and comes back; null shows the
     * notice. Returns the listing that Back then shows again, with the patient.
     */
    static Activity eachRowOpens(Activity menu, String patient, Class<?>... opens) {
        // Kept so that each menu returned by Back can be checked against the original screen type.
        Class<?> type = menu.getClass();
        for (int row = 0; row < opens.length; row++) {
            Activity screen = tap(menu, R.id.lv1, row);
            // A null entry expects the tap to stay on the very same activity (identity, not just
            // class) and to raise the toast instead of opening a screen.
            if (opens[row] == null) {
                assertTrue(screen == menu);
                assertEquals("Sorry..Under development", ShadowToast.getTextOfLatestToast());
                continue;
            }
            assertEquals(opens[row], screen.getClass());
            assertEquals(patient, shown(screen, R.id.patientname));
            menu = back(screen);
            assertEquals(type, menu.getClass());
        }
        // The menu's row count must equal the number of entries in `opens`, so no row goes
        // unchecked.
        assertEquals(opens.length, ((ListView) menu.findViewById(R.id.lv1)).getCount());
        // Back from the menu must land on the visit listing, whose first row's first text is the
        // patient.
        Activity listing = back(menu);
        assertEquals(patient, rows(listing, R.id.lv_patientsvisitlist).get(0).get(0));
        return listing;
    }

    /** Visit 8005's lab results, then those whose test name holds what is typed, also after a tap on the search icon. */
    static void labResultsFilter(Activity results) {
        // Each row is [test name, value]. The filter text "haemo" then keeps both names containing
        // it, in either case, and drops Serum Creatinine.
        assertEquals(Arrays.asList(Arrays.asList("Haemoglobin", "11.9"), Arrays.asList("Serum Creatinine", "0.8"),
                Arrays.asList("Glycated Haemoglobin", "5.4")), rows(results, R.id.lv_investigationresults));
        ((EditText) results.findViewById(R.id.assetrfc)).setText("haemo");
        // Lets the filter finish before the rows are read.
        AppRun.settle();
        assertEquals(Arrays.asList(Arrays.asList("Haemoglobin", "11.9"), Arrays.asList("Glycated Haemoglobin", "5.4")), rows(results, R.id.lv_investigationresults));
        // A tap on the search icon empties the list at once (count 0), and two rows come back only
        // after the pending work settles.
        results.findViewById(R.id.searchimg).performClick();
        assertEquals(0, ((ListView) results.findViewById(R.id.lv_investigationresults)).getCount());
        AppRun.settle();
        assertEquals(2, rows(results, R.id.lv_investigationresults).size());
    }

    @Test
    public void opMenuShowsTheTappedVisitAndEachRowOpensItsScreen() {
        Activity menu = opMenu("NWK001004");
        assertEquals("Anjali Menon", shown(menu, R.id.patientname));
        assertEquals("NWK001004", shown(menu, R.id.uhid));
        assertEquals("29/F", shown(menu, R.id.ageorsex));
        assertEquals("Mobile No.", shown(menu, R.id.textviewbedormob));
        assertEquals("Mob:9895000004", shown(menu, R.id.bednoormobileno));
        // The first two rows open the case sheet and investigation results for the patient, the
        // third only raises the notice, and Back ends on the UHID listing.
        assertEquals(Doctors_SearchbyUhidPatientListingActivity.class, eachRowOpens(menu, "Anjali Menon",
                Doctors_Uhid_OP_CaseSheetActivity.class, Doctors_Uhid_OP_InvestigationResultsActivity.class, null).getClass());
    }

    @Test
    public void investigationResultsOfTheVisitFilterByTestName() {
        // Row 1 of the OP menu is the investigation-results screen.
        labResultsFilter(tap(opMenu("NWK001004"), R.id.lv1, 1));
    }

    @Test
    public void caseSheetSectionsShowTheVisitsEntries() {
        Activity caseSheet = tap(opMenu("NWK001004"), R.id.lv1, 0);
        // All nine sections, from the first, must show the visit's entries.
        caseSheet = sections(caseSheet, SECTIONS, "Anjali Menon", VISIT_8005, null, false, 0);
        // Reopening chief complaints checks the second text of its first row: an author line whose
        // date part comes from OpManagementTest.day(0).
        Activity complaints = tap(caseSheet, R.id.lv1, 0);
        assertEquals(Arrays.asList("Headache for two weeks", "Created by Dr. Anil Kumar at " + day(0) + " 10:10"),
                rows(complaints, R.id.lv_chiefcomplaintnotes).get(0));
    }

    /** Mohammed Ashraf's OP visit 8008 has a chief complaint and nothing else. */
    @Test
    public void sectionWithNoEntriesShowsItsMessageAndReturnsToTheCaseSheet() {
        // from = 1 skips the chief-complaint section, which has an entry; expected is null because
        // dialog mode never reads it.
        sections(tap(opMenu("NWK001005"), R.id.lv1, 0), SECTIONS, "Mohammed Ashraf", null, EMPTY, false, 1);
    }

    @Test
    public void expiredTokenIsRefreshedAndEachCallRepeated() {
        // expireFirst is true here, so each of the nine section loads follows an `expire` call and
        // still has to show the visit's entries.
        Activity caseSheet = sections(tap(opMenu("NWK001004"), R.id.lv1, 0), SECTIONS, "Anjali Menon", VISIT_8005, null, true, 0);
        // After the refreshes, the stored token must differ from "Bearer nosuch" and must still
        // carry the Bearer scheme.
        String token = RuntimeEnvironment.getApplication().getSharedPreferences("com.zenrira", Context.MODE_PRIVATE).getString("spToken", "");
        assertNotEquals("Bearer nosuch", token);
        assertTrue(token.startsWith("Bearer "));
        expire();
        // Back to the OP menu, then row 1; the results request after `expire` must still load all
        // three rows.
        Activity results = tap(back(caseSheet), R.id.lv1, 1);
        assertEquals(3, rows(results, R.id.lv_investigationresults).size());
        // A stale token during the filter's request must also be refreshed; "Glycated" then leaves
        // one row.
        expire();
        ((EditText) results.findViewById(R.id.assetrfc)).setText("Glycated");
        AppRun.settle();
        assertEquals(Arrays.asList(Arrays.asList("Glycated Haemoglobin", "5.4")), rows(results, R.id.lv_investigationresults));
    }
}
