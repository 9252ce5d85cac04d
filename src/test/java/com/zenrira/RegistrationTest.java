/*
 * Runs the registration form against the local server. fill launches the first screen, picks the
 * first hospital from the dialog the hospital field opens, types the four fields, taps Register
 * and waits for background work. A valid form makes the server record an OTP SMS, and the test
 * types that message's code into the OTP dialog. Confirming it stores a hospital row in the app's
 * database and opens the home of the role, after which the chosen PIN works for login. The server
 * is reset before each test so the SMS list starts empty.
 */
package com.zenrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.TextView;

import com.zenrira.database.HospitalDatabaseHelper;

import hospitalserver.HospitalServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** Registration: hospital from the server, the form, OTP by SMS, employee check, stored row, home of the role. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    @BeforeClass
    public static void server() throws Exception {
        HospitalServer.start();
    }

    @Before
    public void reset() throws Exception {
        HospitalServer.reset();
    }

    static MainActivity fill(String empNo, String mobile, String pin, String confirm) {
        MainActivity screen = (MainActivity) AppRun.launch();
        screen.findViewById(R.id.input_hospitalid).performClick();
        // Item 0 of the hospital dialog is the seed's Northwind Hospital Kochi, whose name the
        // field then shows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ((EditText) screen.findViewById(R.id.input_Employeeid)).setText(empNo);
        ((EditText) screen.findViewById(R.id.input_mob)).setText(mobile);
        ((EditText) screen.findViewById(R.id.input_pin)).setText(pin);
        ((EditText) screen.findViewById(R.id.input_confirmpin)).setText(confirm);
        screen.findViewById(R.id.buttonRegister).performClick();
        AppRun.settle();
        return screen;
    }

    @Test
    public void registrationWithOtpOpensTheHomeOfTheRole() {
        MainActivity screen = fill("D10001", "9847000001", "2468", "2468");
        assertEquals("Northwind Hospital Kochi", ((TextView) screen.findViewById(R.id.input_hospitalid)).getText().toString());
        List<String[]> sms = HospitalServer.smsMessages();
        // Each SMS record is an array of number and text. The last record is the OTP just sent,
        // and the first word of its text is the code.
        assertEquals("9847000001", sms.get(sms.size() - 1)[0]);
        AlertDialog otp = ShadowAlertDialog.getLatestAlertDialog();
        AppRun.first(otp.getWindow().getDecorView(), EditText.class).setText(sms.get(sms.size() - 1)[1].split(" ")[0]);
        otp.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.settle();

        Activity home = AppRun.follow(screen);
        assertTrue(home instanceof FirstActivity_Doctors);
        assertTrue(AppRun.texts(home.getWindow().getDecorView()).contains(" Anil Kumar"));
        // The row is read straight from the app's SQLite database, and try-with-resources closes
        // the cursor.
        try (Cursor row = new HospitalDatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT hospid, hospname, pinnum, deviceid, url FROM hospitals", null)) {
            assertTrue(row.moveToFirst());
            assertEquals("3", row.getString(0));
            assertEquals("NWKOCHI", row.getString(1));
            assertEquals("2468", row.getString(2));
            // The device id is only checked to be seven digits, not compared with a fixed value.
            assertTrue(row.getString(3).matches("\\d{7}"));
            assertEquals("https://portal.hospital.example/api/Patients/", row.getString(4));
        }
        assertTrue(AppRun.pinLogin("2468") instanceof FirstActivity_Doctors);
    }

    @Test
    public void eachWrongFieldShowsItsOwnError() {
        // Every field is wrong at once: a five-character employee number, a nine-digit mobile, a
        // PIN starting with 0 and a confirmation that differs. Each field must carry its own
        // error.
        MainActivity screen = fill("D1000", "984700000", "0123", "0124");
        assertNotNull(((EditText) screen.findViewById(R.id.input_Employeeid)).getError());
        assertNotNull(((EditText) screen.findViewById(R.id.input_mob)).getError());
        assertEquals("Pin number should not be start with the digit 0", ((EditText) screen.findViewById(R.id.input_pin)).getError().toString());
        assertEquals("Pin number doesn't match", ((EditText) screen.findViewById(R.id.input_confirmpin)).getError().toString());
        // No recorded SMS and no started activity show that a bad form stops before the OTP step.
        assertTrue(HospitalServer.smsMessages().isEmpty());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void privacyPolicyOpensAndBackReturnsToRegistration() {
        Activity screen = AppRun.launch();
        screen.findViewById(R.id.ttprivacy).performClick();
        Activity policy = AppRun.follow(screen);
        assertTrue(policy instanceof PrivacyPolicyActivity);
        // shadowOf exposes the last URL the WebView loaded, which must be the privacy page.
        assertEquals("https://www.clinic.example/privacy-policy", shadowOf((android.webkit.WebView) policy.findViewById(R.id.webview_aboutus)).getLastLoadedUrl());
        policy.onBackPressed();
        assertTrue(AppRun.follow(policy) instanceof MainActivity);
    }
}
