package com.zenrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrira.WardManagement.WardPatientListingActivity;

import hospitalserver.HospitalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ward census of the nurse's ward management screen: hospital and floor totals. */
@RunWith(RobolectricTestRunner.class)
public class WardTest {

    @BeforeClass
    public static void server() throws Exception {
        HospitalServer.start();
    }

    static String shown(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Seed wards (data.json): beds 20 + 12 + 10; in a bed today 8001, 8003 (First Floor), 8002, 8009; 8004 left today. */
    @Test
    public void wardTotalsAreTheSumsOfTheServersCensus() {
        AppRun.registered("1000003", "N20001");
        Activity home = AppRun.pinLogin("1234");
        home.findViewById(R.id.lytnursingmgt).performClick();
        Activity screen = AppRun.follow(home);
        assertTrue(screen instanceof WardPatientListingActivity);
        assertEquals("42", shown(screen.getWindow().getDecorView(), R.id.totbed));
        assertEquals("4", shown(screen.getWindow().getDecorView(), R.id.occbed));
        assertEquals("1", shown(screen.getWindow().getDecorView(), R.id.dis));
        ViewGroup firstFloor = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.lv)).getChildAt(0);
        assertEquals("Floor : First Floor", shown(firstFloor, R.id.floortxt));
        assertEquals("20", shown(firstFloor, R.id.totbed));
        assertEquals("2", shown(firstFloor, R.id.occbed));
    }
}
