/*
 * Tests the out-patient path that other staff reach by searching a patient by name and doctor:
 * home screen, visit listing, OP patient menu, then case sheet, investigation results and
 * discharge summary. One HospitalServer serves the class and is reset to its seed before and after
 * each test, since finalizing changes its data. lakshmiOpMenu is the shared entry point: the newer
 * admission takes listing row 0, so the OP visit is row 1.
 */
package com.zenrira;

import static com.zenrira.OthersTest.ALL;
import static com.zenrira.OthersTest.back;
import static com.zenrira.OthersTest.byName;
import static com.zenrira.OthersTest.header;
import static com.zenrira.OthersTest.home;
import static com.zenrira.OthersTest.rows;
import static com.zenrira.ServerTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import hospitalserver.HospitalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Other staff, name search: the out-patient screens (Others_NameSearch_). */
@RunWith(RobolectricTestRunner.class)
public class OthersNameSearchTest {

    @BeforeClass
    public static void server() throws Exception {
        HospitalServer.start();
    }

    @Before
    @After
    public void seed() throws Exception {
        HospitalServer.reset();
    }

    /** Seed: Dr. Meera Nair saw Lakshmi Devi in OP (8007) before admitting her (8002, listed first as newest). */
    static Activity lakshmiOpMenu() throws Exception {
        return tap(byName(home(ALL), "Lakshmi", "Meera", "Dr. Meera Nair"), R.id.lv_patientsvisitlist, 1);
    }

    @Test
    public void caseSheetShowsEachSectionOfTheVisit() throws Exception {
        Activity sheet = tap(lakshmiOpMenu(), R.id.lv1, 0);
        // Sections reached from a name-search OP visit must be Others_NameSearch_ screens, because
        // the helper compares each class name against that prefix, the section name and
        // "Activity".
        OthersTest.sections(sheet, "Others_NameSearch_", OthersUhidTest.SECTIONS_8007, "Dr. Meera Nair", OthersUhidTest.LAKSHMI_OP);
    }

    /** Seed: Mohammed Ashraf's OP visit (8008) has no progress notes. */
    @Test
    public void sectionWithNoEntriesSaysSoAndReturns() throws Exception {
        Activity menu = tap(byName(home(ALL), "Mohammed", "Ani", "Dr. Anil Kumar"), R.id.lv_patientsvisitlist, 0);
        // Row 1 of the case sheet is progress notes; an empty section must leave the same sheet
        // showing, with this toast.
        OthersTest.emptySection(tap(menu, R.id.lv1, 0), 1, "Progress notes are not yet entered");
    }

    @Test
    public void investigationResultsOfTheVisit() throws Exception {
        Activity screen = tap(lakshmiOpMenu(), R.id.lv1, 1);
        assertTrue(screen instanceof Others_NameSearch_InvestigationResultsActivity);
        assertEquals(OthersUhidTest.LAKSHMI_OP, header(screen));
        // rows flattens each row's texts, so name and value alternate: two results give four
        // strings.
        assertEquals(Arrays.asList("TSH", "2.1", "Serum Potassium", "4.2"), rows(screen, R.id.lv_investigationresults));
    }

    @Test
    public void dischargeSummaryShownAndFinalized() throws Exception {
        // Row 2 of the OP menu is the discharge summary; the helper finalizes it and reopens it to
        // check Finalize is gone.
        OthersTest.finalizeSummary(lakshmiOpMenu(), 2, "Palpitations from benign ventricular ectopics.");
    }

    /** Back from each screen to the menu, then to the listing: the same search's visits, which open the same patient. */
    @Test
    public void backReturnsToTheNameListingWithItsSearch() throws Exception {
        Activity menu = lakshmiOpMenu();
        // Rows 1, 2 and 0 are investigations, discharge summary and case sheet; each Back must
        // land on the same OP menu.
        for (int row : new int[] {1, 2, 0}) {
            menu = back(tap(menu, R.id.lv1, row));
            assertTrue(menu instanceof Others_NameSearch_OP_PatientMenuActivity);
            assertEquals(OthersUhidTest.LAKSHMI_OP, header(menu));
        }
        Activity sheet = tap(menu, R.id.lv1, 0);
        // Two Backs lead from section 0 to the sheet and then to the menu.
        menu = back(back(tap(sheet, R.id.lv1, 0)));
        Activity list = back(menu);
        assertTrue(list instanceof SearchByName_PatientListingActivity);
        List<String> shown = rows(list, R.id.lv_patientsvisitlist);
        // Each listing row gives three texts (name, date, type), so indices 0, 2, 3 and 5 are the
        // names and types of both rows.
        assertEquals(Arrays.asList("Lakshmi Devi", "IP", "Lakshmi Devi", "OP"), Arrays.asList(shown.get(0), shown.get(2), shown.get(3), shown.get(5)));
        assertEquals(OthersUhidTest.LAKSHMI_OP, header(tap(list, R.id.lv_patientsvisitlist, 1)));
    }
}
