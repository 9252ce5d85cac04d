/*
 * Exercises the other-staff UHID search path against the local hospital server. A UHID search on
 * the home screen lists the patient's visits, a tapped visit opens a menu, and each menu row leads
 * to a case sheet, investigation results, a discharge summary or a referral form. The server is
 * started once for the class and reset around every test, so writes such as a finalized summary or
 * a saved referral do not carry over. menu builds the shared entry point, and the section, summary
 * and referral checks are left to helpers in OthersTest. In-patient and out-patient screens are
 * checked against separate expected headers and section tables.
 */
package com.zenrira;

import static com.zenrira.OthersTest.ALL;
import static com.zenrira.OthersTest.byUhid;
import static com.zenrira.OthersTest.header;
import static com.zenrira.OthersTest.home;
import static com.zenrira.OthersTest.rows;
import static com.zenrira.ServerTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import hospitalserver.HospitalServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Other staff, UHID search: the Others_Uhid_ (in-patient) and Others_Uhid_OP_ (out-patient) screens. */
@RunWith(RobolectricTestRunner.class)
public class OthersUhidTest {

    @BeforeClass
    public static void server() throws Exception {
        HospitalServer.start();
    }

    /**
     * Reset runs both before and after each test. Each test starts from seed data and leaves none
     * of its writes behind for other classes that share the started server.
     */
    @Before
    @After
    public void seed() throws Exception {
        HospitalServer.reset();
    }

    /** Seed: NWK001002 (Lakshmi Devi) was admitted (8002, first as newest) after an OP visit (8007). */
    static Activity menu(String uhid, int visit) {
        // Chains three steps: home(ALL) opens the search screen, byUhid searches for the UHID, and
        // tap clicks the given row of the visit list and follows to the menu it opens. Rows run
        // newest first, so for NWK001002 row 0 is admission 8002 and row 1 is the OP visit 8007.
        return tap(byUhid(home(ALL), uhid), R.id.lv_patientsvisitlist, visit);
    }

    /**
     * Header expected on the out-patient screens: name, UHID and mobile, in that order. The
     * in-patient header is OthersTest.LAKSHMI_IP instead.
     */
    static final List<String> LAKSHMI_OP = Arrays.asList("Lakshmi Devi", "NWK001002", "Mob:9895000002");

    /**
     * Each entry holds the section's index on the case sheet, its section name and a text that
     * must appear in that section for visit 8007.
     */
    static final Object[][] SECTIONS_8007 = {
            {0, "ChiefComplaints", "Palpitations at night"},
            {1, "ProgressNotes", "Holter shows occasional ectopics only"},
            {2, "OperationNotes", "Holter monitor fitted"},
            {3, "PlanOfCare", "Reduce caffeine"},
            {4, "PrescriptionNotes", "Metoprolol 25mg Tab"},
            {5, "ProvisionalDiagnosis", "Benign ventricular ectopics"},
            {6, "ServiceOrders", "Thyroid Function Test"},
            {7, "ExaminationNotes", "Heart"},
            {8, "PatientHistory", "Caffeine"}};

    @Test
    public void inPatientCaseSheetShowsEachSection() {
        // On the in-patient menu the case sheet is row 7, while on the out-patient menu it is row
        // 0. Menu positions are not shared between the two screens.
        Activity sheet = tap(menu("NWK001002", 0), R.id.lv1, 7);
        OthersTest.sections(sheet, "Others_Uhid_", OthersTest.SECTIONS_8002, "Dr. Meera Nair", OthersTest.LAKSHMI_IP);
    }

    @Test
    public void outPatientCaseSheetShowsEachSection() {
        Activity sheet = tap(menu("NWK001002", 1), R.id.lv1, 0);
        OthersTest.sections(sheet, "Others_Uhid_OP_", SECTIONS_8007, "Dr. Meera Nair", LAKSHMI_OP);
    }

    /** Seed: Thomas Varghese's admission (8003) has no chief complaints, Mohammed Ashraf's OP visit (8008) no progress notes. */
    @Test
    public void sectionWithNoEntriesSaysSoAndReturns() {
        // For NWK001003, visit 0 is admission 8003, so its case sheet is menu row 7 and section 0
        // is checked. For NWK001005, visit 0 is OP visit 8008, so its case sheet is row 0 and
        // section 1 is checked.
        OthersTest.emptySection(tap(menu("NWK001003", 0), R.id.lv1, 7), 0, "Chief complaint notes are not yet entered");
        OthersTest.emptySection(tap(menu("NWK001005", 0), R.id.lv1, 0), 1, "Progress notes are not yet entered");
    }

    @Test
    public void inPatientInvestigationResults() {
        // Investigation results are row 1 on both menus. Only the opened screen class tells the
        // in-patient and out-patient paths apart.
        Activity screen = tap(menu("NWK001002", 0), R.id.lv1, 1);
        assertTrue(screen instanceof Others_Uhid_InvestigationResultsActivity);
        assertEquals(OthersTest.LAKSHMI_IP, header(screen));
        // rows flattens the list into its texts, so each test name is followed directly by its
        // value.
        assertEquals(Arrays.asList("Troponin I", "0.9", "CK-MB", "32"), rows(screen, R.id.lv_investigationresults));
    }

    @Test
    public void outPatientInvestigationResults() {
        Activity screen = tap(menu("NWK001002", 1), R.id.lv1, 1);
        assertTrue(screen instanceof Others_Uhid_OP_InvestigationResultsActivity);
        assertEquals(LAKSHMI_OP, header(screen));
        assertEquals(Arrays.asList("TSH", "2.1", "Serum Potassium", "4.2"), rows(screen, R.id.lv_investigationresults));
    }

    /** Seed: summary 9001 of Mohammed Ashraf's admission (8004). */
    @Test
    public void inPatientDischargeSummaryShownAndFinalized() {
        // The discharge summary is row 8 on the in-patient menu and row 2 on the out-patient menu.
        // The text is what the summary must show.
        OthersTest.finalizeSummary(menu("NWK001005", 1), 8, "Arthroscopic meniscus repair of the right knee.");
    }

    /** Seed: summary 9004 of Lakshmi Devi's OP visit (8007). */
    @Test
    public void outPatientDischargeSummaryShownAndFinalized() {
        OthersTest.finalizeSummary(menu("NWK001002", 1), 2, "Palpitations from benign ventricular ectopics.");
    }

    /** Cardiology is the second speciality, Dr. Vinod Shenoy the second of its two doctors: picked from the typed suggestions, both are the ones saved. */
    @Test
    public void referralRequestIsSavedForTheChosenSpecialityAndDoctor() throws Exception {
        // Row 4 of the in-patient menu for visit 0 opens the referral form for admission 8002.
        Activity form = tap(menu("NWK001002", 0), R.id.lv1, 4);
        assertTrue(form instanceof Others_Uhid_ReferralRequestActivity);
        // refer types Cardiology, picks the second doctor from the suggestions, enters the note
        // and returns the saved JSON object.
        JSONObject saved = OthersTest.refer(form, "Cardiology", List.of("Dr. Meera Nair", "Dr. Vinod Shenoy"), "Dr. Vinod Shenoy",
                "Knee pain on climbing stairs");
        // EncId comes from the chosen visit. SpecId 2 and RefDoctId 106 come from the picked
        // Cardiology and Dr. Vinod Shenoy suggestions, and RefBy names the referring user from the
        // seed.
        assertEquals("8002", saved.getString("EncId"));
        assertEquals("106", saved.getString("RefDoctId"));
        assertEquals("2", saved.getString("SpecId"));
        assertEquals("Knee pain on climbing stairs", saved.getString("Notes"));
        assertEquals("1", saved.getString("Urgent"));
        assertEquals("Reena Mathew", saved.getString("RefBy"));
    }
}
