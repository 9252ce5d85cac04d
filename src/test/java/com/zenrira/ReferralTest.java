/*
 * Drives Dr. Anil Kumar's referral screens against the local server. referrals() logs in on his
 * registered device and opens the referral list from the home's tile. The speciality checkbox
 * switches the list to his speciality's referrals, a row opens that patient's referral notes, and
 * a note opens the reply form. The server is reset before each test because the reply test stores
 * a remark. token and prefs work on the preferences file holding spToken, so the token tests can
 * plant an unknown token before a request and then check that it was replaced.
 */
package com.zenrira;

import static com.zenrira.OpManagementTest.shown;
import static com.zenrira.OthersTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.ListView;

import hospitalserver.HospitalServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

/** Dr. Anil Kumar's referred inpatients (his and his speciality's), their referral notes and his reply. */
@RunWith(RobolectricTestRunner.class)
public class ReferralTest {

    @BeforeClass
    public static void server() throws Exception {
        HospitalServer.start();
    }

    @Before
    public void seed() throws Exception {
        HospitalServer.reset();
    }

    /** The doctor home's referral tile, after PIN login on Dr. Anil Kumar's device. */
    static Activity referrals() {
        // Device 1000001 with employee D10001 is Dr. Anil Kumar in the seed.
        AppRun.registered("1000001", "D10001");
        Activity home = AppRun.pinLogin("1234");
        home.findViewById(R.id.lytreferal).performClick();
        return AppRun.follow(home);
    }

    static void token(String value) {
        // Overwrites the stored bearer token. commit writes synchronously, so the app's next
        // request reads the planted value.
        prefs().edit().putString("spToken", value).commit();
    }

    /** Seed referrals: to 101 Lakshmi Devi (2 notes, Dr. Meera Nair) and George Kurian; to 104 (same speciality) Thomas Varghese. */
    @Test
    public void referredToMeAndToMySpecialityThenTheNotesOfOne() {
        Activity screen = referrals();
        assertTrue(screen instanceof ReferralIPActivity);
        // Only referrals to him count here: Lakshmi Devi and George Kurian. Thomas Varghese is
        // left out because he was referred to doctor 104.
        assertEquals("Total IP Referrals : 2", shown(screen, R.id.textViewtotalnumber));
        assertEquals(2, ((ListView) screen.findViewById(R.id.lv)).getAdapter().getCount());
        assertTrue(rows(screen, R.id.lv).containsAll(List.of("Lakshmi Devi", "NWK001002", "CW-201", "George Kurian", "NWK001007")));
        assertFalse(rows(screen, R.id.lv).contains("Thomas Varghese"));
        // Lakshmi Devi's row shows her latest referral's date (seed: anchor day 08:30).
        assertTrue(rows(screen, R.id.lv).contains(LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy")) + "  08:30"));

        // The checkbox reloads the list in the background, so settle must run before the total is
        // read. The new total of 3 adds Thomas Varghese's referral to doctor 104.
        screen.findViewById(R.id.myspecialityCheckBox).performClick();
        AppRun.settle();
        assertEquals("Total Speciality Referrals : 3", shown(screen, R.id.textViewtotalnumber));
        assertTrue(rows(screen, R.id.lv).containsAll(List.of("Lakshmi Devi", "George Kurian", "Thomas Varghese", "NWK001003")));

        // Row 0 is Lakshmi Devi. Her two notes are both from Dr. Meera Nair and differ only by
        // time, 16:00 and 08:30.
        screen = ServerTest.tap(screen, R.id.lv, 0);
        assertTrue(screen instanceof ReplyToReferralListing);
        assertEquals("Lakshmi Devi", shown(screen, R.id.patientname));
        assertEquals(2, ((ListView) screen.findViewById(R.id.lv_referral)).getAdapter().getCount());
        List<String> rows = rows(screen, R.id.lv_referral);
        assertEquals(2, rows.stream().filter("Dr. Meera Nair"::equals).count());
        // The notes list writes dates with slashes and one space, unlike the referral list's
        // dd-MM-yyyy followed by two spaces.
        assertTrue(rows.stream().anyMatch(t -> t.matches("\\d\\d/\\d\\d/\\d{4} 16:00")));
        assertTrue(rows.stream().anyMatch(t -> t.matches("\\d\\d/\\d\\d/\\d{4} 08:30")));
    }

    /** SavingIPReferralReply stores the remark on referral 3; reopened, the reply screen shows it. */
    @Test
    public void replyIsStoredAgainstTheReferralAndShowsInItsNote() {
        // Note row 0 of Lakshmi Devi is referral 3, the one the reply is stored against.
        Activity screen = ServerTest.tap(ServerTest.tap(referrals(), R.id.lv, 0), R.id.lv_referral, 0);
        assertTrue(screen instanceof ReplyToReferralActivity);
        assertEquals("Sugars above 300 after PTCA, please manage diabetes", shown(screen, R.id.tvReferralNote));
        assertEquals("Dr. Meera Nair", shown(screen, R.id.ReferralDoctor));
        ((EditText) screen.findViewById(R.id.etReplyNote)).setText("Start basal bolus insulin & review sugars 4 hourly");
        screen.findViewById(R.id.Save_Button).performClick();
        // Save only opens a confirmation. The positive button sends the remark, and settle waits
        // for that request to finish before the toast is read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.settle();
        assertEquals("Doctor's remark has been saved succesfully", ShadowToast.getTextOfLatestToast());

        // Going back and reopening note 0 loads it again, so the reply text shown proves it was
        // stored. Note 1 still shows an empty reply field.
        screen.onBackPressed();
        screen = ServerTest.tap(AppRun.follow(screen), R.id.lv_referral, 0);
        assertEquals("Start basal bolus insulin & review sugars 4 hourly", shown(screen, R.id.etReplyNote));
        screen.onBackPressed();
        screen = ServerTest.tap(AppRun.follow(screen), R.id.lv_referral, 1);
        assertEquals("Low grade fever since morning, please review", shown(screen, R.id.tvReferralNote));
        assertEquals("", shown(screen, R.id.etReplyNote));
    }

    /** An empty reply asks for remarks and opens no confirmation. */
    @Test
    public void emptyReplyIsRefused() {
        Activity screen = ServerTest.tap(ServerTest.tap(referrals(), R.id.lv, 0), R.id.lv_referral, 0);
        // Clearing the recorded dialogs lets assertNull prove that the empty save opened none.
        ShadowAlertDialog.reset();
        screen.findViewById(R.id.Save_Button).performClick();
        assertEquals("Please enter your remarks", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Each list's task gets 401 for an unknown token, refreshes it and repeats its request. */
    @Test
    public void unknownTokenIsRefreshedAndEachListStillFills() {
        AppRun.registered("1000001", "D10001");
        Activity home = AppRun.pinLogin("1234");
        // The token is replaced after login, so the list's own request is the one that meets the
        // 401. The same setup is repeated before each of the three requests.
        token("Bearer nosuch");
        home.findViewById(R.id.lytreferal).performClick();
        Activity screen = AppRun.follow(home);
        // A changed token shows the refresh ran, and the filled total shows the original request
        // was sent again.
        assertNotEquals("Bearer nosuch", prefs().getString("spToken", ""));
        assertEquals("Total IP Referrals : 2", shown(screen, R.id.textViewtotalnumber));

        token("Bearer nosuch");
        screen.findViewById(R.id.myspecialityCheckBox).performClick();
        AppRun.settle();
        assertNotEquals("Bearer nosuch", prefs().getString("spToken", ""));
        assertEquals("Total Speciality Referrals : 3", shown(screen, R.id.textViewtotalnumber));

        token("Bearer nosuch");
        screen = ServerTest.tap(screen, R.id.lv, 0);
        assertNotEquals("Bearer nosuch", prefs().getString("spToken", ""));
        assertEquals(2, ((ListView) screen.findViewById(R.id.lv_referral)).getAdapter().getCount());
    }

    static SharedPreferences prefs() {
        // The tests plant and read spToken in this preferences file under MODE_PRIVATE.
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.zenrira", Context.MODE_PRIVATE);
    }
}
