/*
 * Tests the version check by swapping the seed's "app" entry. app copies the server's seed file to
 * a temp file with that entry replaced, points the stub.data property at it and resets the server
 * so it loads that file. After each test the property is cleared and the server reset, so the
 * other test classes see the normal seed. One case logs in and gets the update dialog; the other
 * registers and gets the block message.
 */
package com.zenrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import hospitalserver.HospitalServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The version check: a newer required version shows the update dialog, a blocked one its message. */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {

    @BeforeClass
    public static void server() throws Exception {
        HospitalServer.start();
    }

    /** Serves the seed data with another "app" entry. */
    static void app(String entry) throws Exception {
        File data = File.createTempFile("data", ".json");
        data.deleteOnExit();
        String seed = new String(Files.readAllBytes(Paths.get("stubs/hospitalserver/data.json")), "UTF-8");
        // The regex replaces the first "app": {...} object up to its first closing brace, so the
        // original entry must contain no nested object.
        Files.write(data.toPath(), seed.replaceFirst("\"app\": \\{[^}]*\\}", "\"app\": " + entry).getBytes("UTF-8"));
        System.setProperty("stub.data", data.getPath());
        HospitalServer.reset();
    }

    @After
    public void seed() throws Exception {
        System.clearProperty("stub.data");
        HospitalServer.reset();
    }

    static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.txtcontentd)).getText().toString();
    }

    @Test
    public void newerVersionShowsTheUpdateDialogAtLogin() throws Exception {
        // ANDR_VERNO 81 with BLOCK_ANDR false is the newer-version case. Its OK button finishes
        // the PIN screen.
        app("{\"APPID\": \"1\", \"APPNAME\": \"DOCTORMATE\", \"ANDR_VERNO\": 81, \"BLOCK_ANDR\": \"false\", \"ANDR_BLKMESSAGE\": \"\"}");
        AppRun.registered("1000001", "D10001");
        Activity screen = AppRun.pinLogin("1234");
        assertTrue(screen instanceof PinVerificationActivity);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(message(update).startsWith("Please update the new version of DoctorMate App"));
        update.findViewById(R.id.ok).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void blockedVersionShowsItsMessageAtRegistration() throws Exception {
        app("{\"APPID\": \"1\", \"APPNAME\": \"DOCTORMATE\", \"ANDR_VERNO\": 75, \"BLOCK_ANDR\": \"true\", \"ANDR_BLKMESSAGE\": \"This version is blocked\"}");
        RegistrationTest.fill("D10001", "9847000001", "1234", "1234");
        assertEquals("This version is blocked", message(ShadowDialog.getLatestDialog()));
        // The blocked version stops registration before any OTP SMS is sent.
        assertTrue(HospitalServer.smsMessages().isEmpty());
    }
}
