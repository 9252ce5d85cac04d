/*
 * Logs a user in for each role through AppRun (registered device, then PIN) and checks the home
 * screen reached. `home` is the shared path. It asserts the home class and looks for the user's
 * name and department among the visible texts. It then clicks each tile and reads the intent that
 * was started, and finally rebuilds the home from its own intent to check the info screen and
 * Back. The chooser test uses a login that lands on ChooseUserActivity and opens each of its three
 * homes in turn. The server is started once for the class and is not reset between tests.
 */
package com.zenrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import hospitalserver.HospitalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The homes of the three roles: the user from the server, their tiles, the info screen and back; the role chooser. */
@RunWith(RobolectricTestRunner.class)
public class HomesTest {

    @BeforeClass
    public static void server() throws Exception {
        HospitalServer.start();
    }

    /** Logs in, checks the home's name and department, the screen each tile opens, and info and back. */
    static void home(String device, String empNo, Class<?> home, String name, String dept, Object... tiles) {
        // The device and employee number must be registered before pinLogin; every login here uses
        // PIN 1234.
        AppRun.registered(device, empNo);
        Activity screen = AppRun.pinLogin("1234");
        assertEquals(home, screen.getClass());
        List<String> texts = AppRun.texts(screen.getWindow().getDecorView());
        // The name is matched with a leading space, exactly as the home's text list must hold it.
        assertTrue(texts.contains(" " + name));
        assertTrue(texts.contains(dept));
        // The tiles array alternates a view id and the expected activity's simple name, so the
        // loop steps by two; an odd-length array would overrun.
        for (int i = 0; i < tiles.length; i += 2) {
            screen.findViewById((Integer) tiles[i]).performClick();
            // getNextStartedActivity takes intents off Robolectric's queue in order, so each click
            // is matched to the intent it started; the target screens are never actually created.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The regex strips everything up to the last dot, leaving the bare class name to
            // compare.
            assertEquals(tiles[i + 1], next.getComponent().getShortClassName().replaceFirst(".*\\.", ""));
        }
        // A fresh home is built from the same intent before the info check, so the info and Back
        // steps do not run on the instance whose tiles were clicked.
        screen = AppRun.open(screen.getIntent());
        screen.findViewById(R.id.info).performClick();
        Activity info = AppRun.follow(screen);
        assertTrue(info instanceof InfoActivity);
        info.onBackPressed();
        assertEquals(home, AppRun.follow(info).getClass());
    }

    @Test
    public void doctorHome() {
        home("1000001", "D10001", FirstActivity_Doctors.class, "Anil Kumar", "Medicine",
                R.id.lytsearchpaient, "Doctors_SearchPatients", R.id.lytipmgmt, "IpPatientListingActivity",
                R.id.lytreferal, "ReferralIPActivity", R.id.lytapintments, "OPAppointmentsActivity",
                R.id.lytopmgmt, "OPMgmtActivity", R.id.lytwardmgmt, "WardPatientListingActivity");
    }

    @Test
    public void nurseHome() {
        home("1000003", "N20001", FirstActivity_Nurses.class, "Leela Thomas", "Nursing",
                R.id.lytnursingmgt, "WardPatientListingActivity");
    }

    @Test
    public void misHome() {
        home("1000004", "M30001", FirstActivity_MIMS.class, "Suresh Babu", "Administration",
                R.id.lytmistat, "Mis_DailyStatistics", R.id.lytmismgmt, "MisDischargecountActivity");
    }

    @Test
    public void chooserOpensEachHomeOfTheUser() {
        AppRun.registered("1000005", "D10003");
        Activity chooser = AppRun.pinLogin("1234");
        assertTrue(chooser instanceof ChooseUserActivity);
        int[] tiles = {R.id.doctorlyt, R.id.nurselyt, R.id.mislyt};
        Class<?>[] homes = {FirstActivity_Doctors.class, FirstActivity_Nurses.class, FirstActivity_MIMS.class};
        // The original chooser instance is clicked on every pass; only the activity followed after
        // Back is checked to be a chooser.
        for (int i = 0; i < 3; i++) {
            chooser.findViewById(tiles[i]).performClick();
            Activity home = AppRun.follow(chooser);
            assertEquals(homes[i], home.getClass());
            // Each home must show the same user's name, with the leading space.
            assertTrue(AppRun.texts(home.getWindow().getDecorView()).contains(" Joseph Mathew"));
            home.onBackPressed();
            assertTrue(AppRun.follow(home) instanceof ChooseUserActivity);
        }
    }
}
