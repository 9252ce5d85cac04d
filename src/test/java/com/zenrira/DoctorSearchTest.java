package com.zenrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;

import hospitalserver.HospitalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;

/** The doctor's patient search (home's search tile): by UHID, by name and doctor, by mobile, and the menus of the listings. */
@RunWith(RobolectricTestRunner.class)
public class DoctorSearchTest {

    @BeforeClass
    public static void server() throws Exception {
        HospitalServer.start();
    }

    /** Dr. Anil Kumar logs in and taps the home's search tile. */
    static Activity searchScreen() {
        AppRun.registered("1000001", "D10001");
        Activity home = AppRun.pinLogin("1234");
        home.findViewById(R.id.lytsearchpaient).performClick();
        Activity search = AppRun.follow(home);
        assertTrue(search instanceof Doctors_SearchPatients);
        return search;
    }

    /** Picks the UHID mode, types the UHID and searches; returns the screen then showing. */
    static Activity byUhid(Activity search, String uhid) {
        search.findViewById(R.id.SearchbyUhidCheckBox).performClick();
        ((EditText) search.findViewById(R.id.etPatientSearchbyuhid)).setText(uhid);
        search.findViewById(R.id.buttonPatientSearch).performClick();
        return AppRun.follow(search);
    }

    static List<String> row(Activity listing, int i) {
        return AppRun.texts(((ListView) listing.findViewById(R.id.lv_patientsvisitlist)).getChildAt(i));
    }

    /** Taps row i of the listing and returns the one screen it opens. */
    static Activity tap(Activity listing, int i) {
        ListView list = listing.findViewById(R.id.lv_patientsvisitlist);
        list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
        AppRun.settle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        return AppRun.open(next);
    }

    /** Picks entry i of an autocomplete field's full list by a tap on the dropdown that a tap on the field shows. */
    static void pick(AutoCompleteTextView field, int i) {
        field.performClick();
        AppRun.settle();
        ListView offered = AppRun.first(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
        offered.performItemClick(offered.getChildAt(i), i, offered.getItemIdAtPosition(i));
        AppRun.settle();
    }

    /** Asserts that the screen shows each of the texts. */
    static void has(Activity screen, String... texts) {
        List<String> shown = AppRun.texts(screen.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(texts)));
    }

    static String day(int offset) {
        return LocalDate.now().plusDays(offset).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
    }

    /** NWK001002 (Lakshmi Devi): IP 8002 in bed CW-201 yesterday, OP 8007 the day before. */
    @Test
    public void uhidSearchListsThePatientsVisitsNewestFirstAndOpensTheTappedVisitsMenu() {
        Activity listing = byUhid(searchScreen(), "NWK001002");
        assertTrue(listing instanceof Doctors_SearchbyUhidPatientListingActivity);
        assertEquals(2, ((ListView) listing.findViewById(R.id.lv_patientsvisitlist)).getCount());
        assertEquals(Arrays.asList("Lakshmi Devi", day(-1), "IP"), row(listing, 0));
        assertEquals(Arrays.asList("Lakshmi Devi", day(-2), "OP"), row(listing, 1));

        Activity menu = tap(listing, 0);
        assertTrue(menu instanceof Doctors_Uhid_IP_PatientMenuActivity);
        has(menu, "Lakshmi Devi", "NWK001002", "46/F", "CW-201");

        menu.onBackPressed();
        listing = AppRun.follow(menu);
        menu = tap(listing, 1);
        assertTrue(menu instanceof Doctors_Uhid_OP_PatientMenuActivity);
        has(menu, "Lakshmi Devi", "NWK001002");
        assertEquals("8007", menu.getIntent().getStringExtra("EncId"));
    }

    /** A UHID not of 9 characters is refused on the search screen; an unknown one comes back to it. */
    @Test
    public void shortUhidIsRefusedAndUnknownOneReturnsToTheSearch() {
        Activity search = searchScreen();
        assertEquals(search, byUhid(search, "NWK0010"));
        assertEquals("Please enter a valid UHId", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        Activity back = byUhid(search, "NWK009999");
        assertTrue(back instanceof Doctors_SearchPatients);
        assertEquals("No patients found", ShadowToast.getTextOfLatestToast());
    }

    /** "Ramesh" with Dr. Anil Kumar: Ramesh Pillai's IP 8001 and OP 8011 (Diya Ramesh is Dr. Ravi Menon's). */
    @Test
    public void nameAndDoctorSearchListsThatDoctorsMatchingVisits() {
        Activity search = searchScreen();
        ((EditText) search.findViewById(R.id.etPatientSearchbyname)).setText("Ramesh");
        AutoCompleteTextView doctor = search.findViewById(R.id.autodoctor);
        pick(doctor, 0);
        assertEquals(5, doctor.getAdapter().getCount());
        assertEquals("Dr. Anil Kumar", doctor.getText().toString());
        search.findViewById(R.id.buttonPatientSearch1).performClick();
        Activity listing = AppRun.follow(search);
        assertEquals(Doctors_SearchbyNamePatientListingActivity.class, listing.getClass());
        assertEquals(2, ((ListView) listing.findViewById(R.id.lv_patientsvisitlist)).getCount());
        assertEquals(Arrays.asList("Ramesh Pillai", day(-3), "IP"), row(listing, 0));
        assertEquals(Arrays.asList("Ramesh Pillai", day(-10), "OP"), row(listing, 1));

        Activity menu = tap(listing, 1);
        assertTrue(menu instanceof Doctors_NameSearch_OP_PatientMenuActivity);
        assertEquals("8011", menu.getIntent().getStringExtra("EncId"));
        has(menu, "Ramesh Pillai", "NWK001001");

        menu = tap(AppRun.open(listing.getIntent()), 0);
        assertTrue(menu instanceof Doctors_NameSearch_IP_PatientMenuActivity);
        assertEquals("8001", menu.getIntent().getStringExtra("EncId"));
        has(menu, "Ramesh Pillai", "NWK001001");
    }

    /** 9895000001 is Ramesh Pillai's and Diya Ramesh's number; each tap opens the menu of that patient's latest visit. */
    @Test
    public void mobileSearchListsThePatientsOfTheNumberAndOpensTheTappedOnesMenu() {
        Activity search = searchScreen();
        search.findViewById(R.id.SearchbymobileCheckBox).performClick();
        ((EditText) search.findViewById(R.id.etPatientSearchbymobile)).setText("9895000001");
        search.findViewById(R.id.buttonPatientSearchbymobile).performClick();
        Activity listing = AppRun.follow(search);
        assertTrue(listing instanceof Doctors_SearchbyMobilePatientListingActivity);
        assertEquals(Arrays.asList("Ramesh Pillai", "NWK001001"), row(listing, 0));
        assertEquals(Arrays.asList("Diya Ramesh", "NWK001006"), row(listing, 1));

        Activity menu = tap(listing, 1);
        assertTrue(menu instanceof Doctors_Uhid_OP_PatientMenuActivity);
        has(menu, "Diya Ramesh", "NWK001006");
        assertEquals("8006", menu.getIntent().getStringExtra("EncId"));

        listing = AppRun.open(listing.getIntent());
        menu = tap(listing, 0);
        assertTrue(menu instanceof Doctors_Uhid_IP_PatientMenuActivity);
        has(menu, "Ramesh Pillai", "NWK001001", "GW-101");
    }
}
