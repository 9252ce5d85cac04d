/*
 * Checks which screen the app opens at launch under Robolectric. With an empty hospitals table it
 * opens registration (MainActivity). Once a hospitals row exists, it opens PinVerificationActivity
 * instead. The test server is started once for the class, before either test runs.
 */
package com.zenrira;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;

import com.zenrira.database.HospitalDatabaseHelper;

import hospitalserver.HospitalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher sends a new install to registration and a registered one to the PIN screen. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @BeforeClass
    public static void server() throws Exception {
        HospitalServer.start();
    }

    @Test
    public void freshInstallOpensRegistration() {
        Activity shown = AppRun.launch();
        assertTrue(shown instanceof MainActivity);
    }

    @Test
    public void registeredInstallOpensPinScreen() {
        ContentValues row = new ContentValues();
        row.put("hospid", "3");
        row.put("hospname", "KOC");
        row.put("pinnum", "1234");
        row.put("deviceid", "1234567");
        row.put("url", "https://portal.hospital.example/api/Patients/");
        // Inserts the row through HospitalDatabaseHelper on the application context, before
        // launch. The launch that follows then finds a registered install without going through
        // the registration screens.
        new HospitalDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("hospitals", null, row);
        Activity shown = AppRun.launch();
        assertTrue(shown instanceof PinVerificationActivity);
    }
}
