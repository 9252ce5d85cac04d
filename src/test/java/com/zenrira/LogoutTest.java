/*
 * Logs in as each of three users in turn, presses Back on each home screen and confirms the
 * dialog. It then checks that the screen is finishing, that the process is recorded as killed, and
 * that the last logged response code is 200.
 */
package com.zenrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Process;
import android.util.Log;

import hospitalserver.HospitalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.util.List;

/** Logout from a home: confirm dialog, log-out record sent, app closed. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @BeforeClass
    public static void server() throws Exception {
        HospitalServer.start();
    }

    @Test
    public void logoutFromEachHomeSendsTheRecordAndClosesTheApp() {
        String[][] users = {{"1000001", "D10001"}, {"1000003", "N20001"}, {"1000004", "M30001"}};
        for (String[] user : users) {
            AppRun.registered(user[0], user[1]);
            Activity home = AppRun.pinLogin("1234");
            // Clears the logs and killed-process records left by the previous pass of the loop, so
            // the checks below see only this user's logout.
            ShadowLog.clear();
            ShadowProcess.clearKilledProcesses();
            home.onBackPressed();
            Dialog confirm = ShadowDialog.getLatestDialog();
            assertTrue(confirm.isShowing());
            confirm.findViewById(R.id.ok).performClick();
            AppRun.settle();
            assertTrue(home.isFinishing());
            assertTrue(ShadowProcess.wasKilled(Process.myPid()));
            List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("Response Code");
            // Reads only the newest entry under the "Response Code" tag, so calls made during
            // login don't count. If nothing was logged, get(-1) throws and the test fails there.
            assertEquals("200", sent.get(sent.size() - 1).msg);
        }
    }
}
