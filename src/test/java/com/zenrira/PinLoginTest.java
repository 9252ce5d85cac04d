/*
 * Checks PIN login on a device that AppRun.registered has already stored. The right PIN opens the
 * home of the role. A wrong PIN keeps the PIN screen with a toast and an emptied PIN box. The
 * forgot-PIN and privacy links behave as the login screen expects. The server is started once for
 * the class and is not reset between tests.
 */
package com.zenrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import hospitalserver.HospitalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** PIN login of a registered device: home of the role (the chooser: HomesTest); wrong PIN, forgot PIN, privacy. */
@RunWith(RobolectricTestRunner.class)
public class PinLoginTest {

    @BeforeClass
    public static void server() throws Exception {
        HospitalServer.start();
    }

    @Test
    public void pinOpensTheHomeOfTheRole() {
        // Device 1000003 with employee N20001 is a nurse in the seed, so the nurses' home opens,
        // showing her name with a leading space.
        AppRun.registered("1000003", "N20001");
        Activity home = AppRun.pinLogin("1234");
        assertTrue(home instanceof FirstActivity_Nurses);
        assertTrue(AppRun.texts(home.getWindow().getDecorView()).contains(" Leela Thomas"));
    }

    @Test
    public void wrongPinIsRefused() {
        AppRun.registered("1000001", "D10001");
        Activity screen = AppRun.pinLogin("4321");
        assertTrue(screen instanceof PinVerificationActivity);
        assertEquals("Sorry, Invalid Pin Number..Please try again..", ShadowToast.getTextOfLatestToast());
        // The p4 box must be empty after the refusal so the PIN can be typed again.
        assertEquals("", ((EditText) screen.findViewById(R.id.p4)).getText().toString());
    }

    @Test
    public void forgotPinTellsWhatToDoAndPrivacyPolicyReturnsToLogin() {
        AppRun.registered("1000001", "D10001");
        Activity screen = AppRun.launch();
        screen.findViewById(R.id.btnForgot).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Kindly contact IT department to reset your pin"));
        screen.findViewById(R.id.ttprivacy).performClick();
        // follow returns the screen that the privacy click started.
        Activity policy = AppRun.follow(screen);
        assertTrue(policy instanceof PrivacyPolicyActivity);
        // Back from the policy must lead to the PIN screen again, which the next line checks.
        policy.onBackPressed();
        assertTrue(AppRun.follow(policy) instanceof PinVerificationActivity);
    }
}
