package com.zenrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.ListView;

import hospitalserver.HospitalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The app against the hospital server's replacement: a written note read back, an unknown token refreshed. */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {

    @BeforeClass
    public static void server() throws Exception {
        HospitalServer.start();
    }

    /** Taps a row of a list on the screen and returns the screen it opens. */
    static Activity tap(Activity screen, int list, int row) {
        shadowOf((ListView) screen.findViewById(list)).performItemClick(row);
        AppRun.settle();
        return AppRun.follow(screen);
    }

    /** Saved by SaveProgressNotesTask from the IP menu's note screen, read by ProgressNotesFetchTask on the case sheet. */
    @Test
    public void progressNoteWrittenOnTheIpMenuShowsOnTheCaseSheet() {
        AppRun.registered("1000001", "D10001");
        Activity screen = AppRun.pinLogin("1234");
        screen.findViewById(R.id.lytipmgmt).performClick();
        screen = tap(AppRun.follow(screen), R.id.lv, 1);
        screen = tap(screen, R.id.lv1, 4);
        assertTrue(screen instanceof IP_ProgressNotesWritingActivity);
        ((EditText) screen.findViewById(R.id.etProgressNotes)).setText("Walked to the corridor & back, no breathlessness");
        screen.findViewById(R.id.ButtonSave).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        AppRun.settle();
        screen = tap(AppRun.follow(screen), R.id.lv1, 5);
        screen = tap(screen, R.id.lv1, 1);
        assertTrue(screen instanceof IP_ProgressNotesActivity);
        assertTrue(AppRun.texts(screen.getWindow().getDecorView()).contains("Walked to the corridor & back, no breathlessness"));
    }

    /** ProgressNotesFetchTask gets 401, TokenRefreshTask7 stores a new token and sends the request again, once. */
    @Test
    public void unknownTokenIsRefreshedAndTheScreenStillGetsItsData() {
        AppRun.registered("1000001", "D10001");
        Activity screen = AppRun.pinLogin("1234");
        screen.findViewById(R.id.lytipmgmt).performClick();
        screen = tap(tap(AppRun.follow(screen), R.id.lv, 0), R.id.lv1, 5);
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("com.zenrira", Context.MODE_PRIVATE);
        // A token the server never issued.
        prefs.edit().putString("spToken", "Bearer nosuch").commit();
        screen = tap(screen, R.id.lv1, 1);
        assertTrue(screen instanceof IP_ProgressNotesActivity);
        assertNotEquals("Bearer nosuch", prefs.getString("spToken", ""));
        assertTrue(prefs.getString("spToken", "").startsWith("Bearer "));
        assertTrue(AppRun.texts(screen.getWindow().getDecorView()).contains("Afebrile since morning, tolerating oral feeds"));
        assertEquals(1, ((ListView) screen.findViewById(R.id.lv_progressnotes)).getAdapter().getCount());
    }
}
