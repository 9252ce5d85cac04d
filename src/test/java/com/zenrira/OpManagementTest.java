/*
 * Walks the doctor user's outpatient screens against the test server: the day's OP list and
 * appointments by date, dialling a patient, the patient menu and each screen it opens, and the
 * case sheet's nine sections. Screens that save (vitals, referral, progress note) are checked
 * after the confirm dialog's OK by reading the newest row of the server's matching table. Two
 * cases spoil the stored token first, to show that the app refreshes it and repeats the call.
 * Static helpers such as tap, shown and rows are also imported by MisTest.
 */
package com.zenrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import hospitalserver.HospitalServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Dr. Anil Kumar's outpatients (data.json): today 8005 Anjali Menon 10:00 and 8008 Mohammed Ashraf 11:15,
 * yesterday 8012 Sneha Joseph and 8013 Abdul Rasheed, none two days back, 8014 Meenakshi Iyer five days back;
 * Anjali Menon has a row in each of the nine case-sheet sections and three lab results.
 */
@RunWith(RobolectricTestRunner.class)
public class OpManagementTest {

    @BeforeClass
    public static void server() throws Exception {
        HospitalServer.start();
    }

    @Before
    public void seed() throws Exception {
        // Runs before every test because several tests save rows and then read the newest one, or
        // count the notes. This keeps results such as the two progress notes from depending on
        // test order.
        HospitalServer.reset();
    }

    /** Dr. Anil Kumar's home, then one of its tiles. */
    static Activity tile(int tile) {
        // Registers as user 1000001 and logs in with PIN 1234, then taps the given tile on home
        // and returns the screen it opens.
        AppRun.registered("1000001", "D10001");
        Activity home = AppRun.pinLogin("1234");
        home.findViewById(tile).performClick();
        return AppRun.follow(home);
    }

    /** Today's OP row of the patient, then that patient's OP menu. */
    static Activity menu(int patient) {
        // Patient 0 and patient 1 are today's two OP rows in time order; ServerTest.tap opens that
        // row from lvOP.
        return ServerTest.tap(tile(R.id.lytopmgmt), R.id.lvOP, patient);
    }

    /**
     * Settling before follow lets a reply that opens a new screen arrive first, so the screen
     * returned is the one reached after the tap's network work.
     */
    static Activity tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        AppRun.settle();
        return AppRun.follow(screen);
    }

    /** Taps a button of the dialog showing last and returns the screen left. */
    static Activity confirm(Activity screen, int button) {
        // Only the dialog shown last is used, so the caller must have opened the wanted dialog
        // just before.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        AppRun.settle();
        return AppRun.follow(screen);
    }

    /** The texts of each row the list's adapter builds (footers left out). */
    static List<List<String>> rows(Activity screen, int list) {
        ListView view = screen.findViewById(list);
        ListAdapter adapter = view.getAdapter();
        List<List<String>> out = new ArrayList<>();
        // Footer views are counted by the adapter but aren't rows, so they are left out. A list
        // with no adapter yet gives an empty result instead of failing.
        for (int i = 0; adapter != null && i < adapter.getCount() - view.getFooterViewsCount(); i++) {
            out.add(AppRun.texts(adapter.getView(i, null, view)));
        }
        return out;
    }

    static String shown(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Setting the text and then settling lets any search or lookup started by the change finish
     * before the next step.
     */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
        AppRun.settle();
    }

    /** Taps the calendar, sets the date picker it opens to the day that many days from today and confirms; returns the picker. */
    static DatePickerDialog pickDate(Activity screen, int offset) {
        tap(screen, R.id.Calendarr);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The offset may cross a month or year boundary; for example, -5 on the 3rd lands in the
        // previous month. Calendar months are 0-based, as the picker expects.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle();
        return picker;
    }

    /**
     * Negative offsets are past days: day(-1) is yesterday in dd/MM/yyyy, the form the date field
     * and appointment rows show.
     */
    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("dd/MM/yyyy").format(c.getTime());
    }

    /** Puts a token the server never issued where the app keeps its token. */
    static void expire() {
        // commit writes synchronously, so the very next call sends this token.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.zenrira", Context.MODE_PRIVATE).edit()
                .putString("spToken", "Bearer nosuch").commit();
    }

    static JSONObject lastRow(String table) throws Exception {
        JSONArray rows = HospitalServer.table(table);
        // The newest row is the last one; on an empty table, getJSONObject(-1) throws.
        return rows.getJSONObject(rows.length() - 1);
    }

    /**
     * Paired by index with VITALS, and with the server keys read back in
     * vitalsTypedAreHeldByTheServer.
     */
    static final int[] VITAL_FIELDS = {R.id.etHeight, R.id.etWeight, R.id.etTemperature, R.id.etRespiration, R.id.etPulse,
            R.id.etBPSystolic, R.id.etBPDiastolic, R.id.etspo2};
    static final String[] VITALS = {"160", "56", "98.6", "18", "76", "124", "82", "99"};

    /** Types the eight values (typeVitals) and picks pain score 3. */
    static void fillVitals(Activity screen, String[] values) {
        typeVitals(screen, values);
        // Position 3 of the pain spinner; the save test picks position 0 instead and reads its
        // text back.
        AppRun.pickItem(screen.findViewById(R.id.spinnerpainscore), 3);
    }

    /** Types the values into VITAL_FIELDS' fields in that order and moves the focus off the weight (which works out the BMI). */
    static void typeVitals(Activity screen, String[] values) {
        for (int i = 0; i < VITAL_FIELDS.length; i++) {
            type(screen, VITAL_FIELDS[i], values[i]);
        }
        // The order matters: weight must hold the focus before temperature takes it, so that
        // weight loses it.
        screen.findViewById(R.id.etWeight).requestFocus();
        screen.findViewById(R.id.etTemperature).requestFocus();
    }

    @Test
    public void opPatientsOfEachDayWithTheirTotal() {
        Activity screen = tile(R.id.lytopmgmt);
        // The list opens on today.
        assertEquals(day(0), shown(screen, R.id.etDatePicker));
        assertEquals("Total Patients : 2", shown(screen, R.id.textViewtotalnumber));
        assertEquals(Arrays.asList(Arrays.asList("Anjali Menon", "NWK001004", "10:00", "F", "29", "New"),
                Arrays.asList("Mohammed Ashraf", "NWK001005", "11:15", "M", "41", "Revisit")), rows(screen, R.id.lvOP));

        // The previous-day arrow moves to yesterday on the same screen, so the returned screen
        // isn't needed.
        tap(screen, R.id.dateprevious);
        assertEquals(day(-1), shown(screen, R.id.etDatePicker));
        assertEquals("Total Patients : 2", shown(screen, R.id.textViewtotalnumber));
        assertEquals(Arrays.asList(Arrays.asList("Sneha Joseph", "NWK001009", "09:40", "F", "34", "New"),
                Arrays.asList("Abdul Rasheed", "NWK001010", "12:20", "M", "55", "New")), rows(screen, R.id.lvOP));

        DatePickerDialog picker = pickDate(screen, -2);
        // On this screen the picker's latest allowed date is about now (within a minute).
        assertTrue(Math.abs(picker.getDatePicker().getMaxDate() - System.currentTimeMillis()) < 60000);
        assertEquals("No Patients", shown(screen, R.id.textViewtotalnumber));
        // Two days back has no patients: the total reads "No Patients" and a toast names the date.
        assertEquals("No patients found for the selected date " + day(-2), ShadowToast.getTextOfLatestToast());

        // Forward from the empty day leads back to yesterday.
        tap(screen, R.id.dateforwad);
        assertEquals(day(-1), shown(screen, R.id.etDatePicker));
        assertEquals("Sneha Joseph", rows(screen, R.id.lvOP).get(0).get(0));

        pickDate(screen, -5);
        assertEquals(day(-5), shown(screen, R.id.etDatePicker));
        assertEquals("Total Patients : 1", shown(screen, R.id.textViewtotalnumber));
        assertEquals(Arrays.asList(Arrays.asList("Meenakshi Iyer", "NWK001011", "10:50", "F", "67", "New")), rows(screen, R.id.lvOP));
    }

    /** Opened with an expired token: the list comes after the refresh. A picked day (tomorrow) and "<" from it (today) list their own. */
    @Test
    public void appointmentsOfTheDay() {
        AppRun.registered("1000001", "D10001");
        Activity home = AppRun.pinLogin("1234");
        // The token is spoiled after login but before the tile, so the appointments call is the
        // first to meet it.
        expire();
        home.findViewById(R.id.lytapintments).performClick();
        Activity screen = AppRun.follow(home);
        assertTrue(screen instanceof OPAppointmentsActivity);
        assertEquals("Total appointments : 3", shown(screen, R.id.textViewtotalnumber));
        assertEquals(Arrays.asList(Arrays.asList("Anjali Menon", "NWK001004", day(0) + " 10:00", "9895000004"),
                Arrays.asList("Priya Das", "New Patient", day(0) + " 11:30", "9895000010"),
                Arrays.asList("Abdul Rasheed", "NWK001010", day(0) + " 12:15", "9895000009")), rows(screen, R.id.lvOP));
        // A future day, tomorrow, is accepted on the appointments screen.
        pickDate(screen, 1);
        assertEquals(Arrays.asList(Arrays.asList("Ramesh Pillai", "NWK001001", day(1) + " 09:30", "9895000001")), rows(screen, R.id.lvOP));
        // One day back from tomorrow is today, with its three appointments again.
        tap(screen, R.id.dateprevious);
        assertEquals("Total appointments : 3", shown(screen, R.id.textViewtotalnumber));
    }

    /** YES on the confirm dialog dials the number of the row tapped; NO dials nothing. */
    @Test
    public void callingAPatientDialsTheirNumber() {
        Activity screen = tile(R.id.lytapintments);
        ListView list = screen.findViewById(R.id.lvOP);
        // The tap is on tvmobile inside a freshly built row view, whose own listener opens the
        // confirm dialog.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tvmobile).performClick();
        assertTrue(AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Call Now ?"));
        // After cancel, no activity was started, so nothing was dialled.
        confirm(screen, R.id.cancel);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Row 1's number is the one expected, so the dial follows the row tapped and not the first
        // row.
        list.getAdapter().getView(1, null, list).findViewById(R.id.tvmobile).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL opens the dialler with the number rather than placing the call.
        assertEquals(Uri.parse("tel:9895000010"), dial.getData());
    }

    @Test
    public void openingAPatientHeadsItsMenu() {
        // Patient 1 is the second row of today's list.
        Activity screen = menu(1);
        assertTrue(screen instanceof OPMgmt_PatientMenuActivity);
        assertEquals("Mohammed Ashraf", shown(screen, R.id.patientname));
        assertEquals("NWK001005", shown(screen, R.id.uhid));
        assertEquals("41/Male", shown(screen, R.id.ageorsex));
        // Five entries in this order; the tests below open them by index 0 to 4.
        assertEquals(Arrays.asList(Arrays.asList("Investigation Results"), Arrays.asList("Vitals"),
                Arrays.asList("Referral Request"), Arrays.asList("Progress Notes"), Arrays.asList("Case Sheet")), rows(screen, R.id.lv1));
    }

    @Test
    public void investigationResultsFilteredByTestName() {
        // Entry 0 of patient 0's menu.
        Activity screen = ServerTest.tap(menu(0), R.id.lv1, 0);
        assertTrue(screen instanceof OPMmt_InvestigationResultsActivity);
        assertEquals(Arrays.asList(Arrays.asList("Haemoglobin", "11.9"), Arrays.asList("Serum Creatinine", "0.8"),
                Arrays.asList("Glycated Haemoglobin", "5.4")), rows(screen, R.id.lv_investigationresults));
        // Matching ignores case and finds the text anywhere in the name: "haem" keeps both
        // haemoglobin rows.
        type(screen, R.id.assetrfc, "haem");
        assertEquals(Arrays.asList(Arrays.asList("Haemoglobin", "11.9"), Arrays.asList("Glycated Haemoglobin", "5.4")),
                rows(screen, R.id.lv_investigationresults));
        // Typing again, or tapping search, while rows are shown: the list holds none until the reply.
        ListView list = screen.findViewById(R.id.lv_investigationresults);
        ((TextView) screen.findViewById(R.id.assetrfc)).setText("glyc");
        // Checked before settling: the list is already empty as soon as the text changes.
        assertEquals(0, list.getCount());
        AppRun.settle();
        screen.findViewById(R.id.searchimg).performClick();
        assertEquals(0, list.getCount());
        AppRun.settle();
        // Only one name contains "glyc".
        assertEquals(Arrays.asList(Arrays.asList("Glycated Haemoglobin", "5.4")), rows(screen, R.id.lv_investigationresults));
    }

    /** The form is refused while a field or the pain score is missing; the saved record holds what was typed. */
    @Test
    public void vitalsTypedAreHeldByTheServer() throws Exception {
        Activity screen = ServerTest.tap(menu(0), R.id.lv1, 1);
        assertTrue(screen instanceof OPMgmt_VitalsActivity);
        typeVitals(screen, VITALS);
        // The BMI and its range are filled in from the typed height and weight once the focus
        // leaves weight.
        assertEquals("21.0", shown(screen, R.id.tvBMI));
        assertEquals("(Normal Weight)", shown(screen, R.id.tvBMIRange));
        // Remembers the latest dialog, so the check below shows that the refused saves opened
        // none.
        Dialog before = ShadowDialog.getLatestDialog();
        // Toasts are reset before each save, so the toast read is the one from that tap.
        ShadowToast.reset();
        tap(screen, R.id.SaveButton);
        assertEquals("Please enter the valid details", ShadowToast.getTextOfLatestToast());
        // The pain score is now picked but pulse is emptied, so this refusal comes from the empty
        // field.
        AppRun.pickItem(screen.findViewById(R.id.spinnerpainscore), 0);
        type(screen, R.id.etPulse, "");
        ShadowToast.reset();
        tap(screen, R.id.SaveButton);
        assertEquals("Please enter the valid details", ShadowToast.getTextOfLatestToast());
        assertEquals(before, ShadowDialog.getLatestDialog());

        type(screen, R.id.etPulse, "76");
        tap(screen, R.id.SaveButton);
        // OK on the confirm dialog sends the save and returns to the patient menu.
        screen = confirm(screen, R.id.ok);
        assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(screen instanceof OPMgmt_PatientMenuActivity);
        assertEquals("Anjali Menon", shown(screen, R.id.patientname));
        JSONObject saved = lastRow("vitals");
        // Server keys, in the order of VITAL_FIELDS and VITALS.
        String[] keys = {"height", "weight", "temp", "presp", "pulse", "systole", "diastole", "pspo2"};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(VITALS[i], saved.getString(keys[i]));
        }
        // The registration, encounter and user ids come from the patient and doctor chosen, not
        // from the form.
        assertEquals("7004", saved.getString("regid"));
        assertEquals("8005", saved.getString("encid"));
        assertEquals("501", saved.getString("encby"));
        assertEquals("21.0", saved.getString("bmi"));
        // Pain position 0 is saved as the spinner item's full text.
        assertEquals("0 on a scale of 0 to 10(No Hurt)", saved.getString("painscore"));
        // vtime begins with today's date as yyyy/MM/dd.
        assertTrue(saved.getString("vtime").startsWith(new SimpleDateFormat("yyyy/MM/dd").format(Calendar.getInstance().getTime())));
    }

    /**
     * Cardiology and the second of its doctors (102, 106), each typed and tapped among the suggestions; the referral (sent again after a refresh) names them.
     * A doctor's name typed that the list doesn't hold is refused first.
     */
    @Test
    public void referralNamesTheChosenDoctorAndSpeciality() throws Exception {
        Activity screen = ServerTest.tap(menu(0), R.id.lv1, 2);
        assertTrue(screen instanceof OPMgmt_ReferralRequestActivity);
        // choose types "Card" and taps the suggestion; the speciality chosen is what the saved
        // SpecId 2 refers to.
        assertEquals("Cardiology", IpPatientsTest.choose(screen.findViewById(R.id.autoTVspec), "Card"));
        AutoCompleteTextView doctor = screen.findViewById(R.id.autoTVdr);
        // Cardiology offers two doctors; the saved RefDoctId 106 is the second of them.
        assertEquals(List.of("Dr. Meera Nair", "Dr. Vinod Shenoy"), IpPatientsTest.offered(doctor));
        // radio3 is the choice the saved record shows as Urgent 1.
        screen.findViewById(R.id.radio3).performClick();
        type(screen, R.id.etReferralReason, "Recurrent headache, please assess");
        // A name typed in full but not chosen from the suggestions is refused on save.
        type(screen, R.id.autoTVdr, "Dr. Vinod");
        tap(screen, R.id.Save_Button);
        assertEquals("Please select Refer Doctor name from dropdownlist", ShadowToast.getTextOfLatestToast());
        assertEquals("Dr. Vinod Shenoy", IpPatientsTest.choose(doctor, "Dr. V"));
        tap(screen, R.id.Save_Button);
        // The token is spoiled between Save and the dialog's OK, so the save call itself is
        // refused once and then repeated.
        expire();
        screen = confirm(screen, R.id.ok);
        assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(screen instanceof OPMgmt_PatientMenuActivity);
        JSONObject saved = lastRow("referrals");
        assertEquals("8005", saved.getString("EncId"));
        assertEquals("106", saved.getString("RefDoctId"));
        assertEquals("2", saved.getString("SpecId"));
        assertEquals("1", saved.getString("Urgent"));
        assertEquals("Recurrent headache, please assess", saved.getString("Notes"));
    }

    @Test
    public void progressNoteSavedAndReadBack() {
        Activity screen = ServerTest.tap(menu(0), R.id.lv1, 3);
        assertTrue(screen instanceof OPMgmt_ProgressNotesWritingActivity);
        // Saving with no notes is refused with a toast.
        tap(screen, R.id.ButtonSave);
        assertEquals("Please enter the Notes", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.etProgressNotes, "Sleeping better, headache twice this week");
        tap(screen, R.id.ButtonSave);
        screen = confirm(screen, R.id.ok);
        assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
        // Case sheet is menu entry 4 and progress notes its section 1; the new note comes second,
        // after the seeded one.
        screen = ServerTest.tap(ServerTest.tap(screen, R.id.lv1, 4), R.id.lv1, 1);
        assertTrue(screen instanceof OPMgmt_ProgressNotesActivity);
        List<List<String>> notes = rows(screen, R.id.lv_progressnotes);
        assertEquals(2, notes.size());
        assertEquals("Sleeping better, headache twice this week", notes.get(1).get(0));
        // The creator line ends with today's date, then the save time, which the test doesn't fix.
        assertTrue(notes.get(1).get(1).startsWith("Created by Dr. Anil Kumar at " + day(0) + " "));
    }

    /** Each of the nine sections, opened from the case sheet and left by Back. */
    @Test
    public void caseSheetShowsEachOfTheNineSections() {
        // The list ids are in the order of the case sheet's entries, so lists[i] belongs to entry
        // i.
        int[] lists = {R.id.lv_chiefcomplaintnotes, R.id.lv_progressnotes, R.id.lv_operationnotes, R.id.lv_planofcare,
                R.id.lv_prescriptionnotes, R.id.lv_provisionaldiagnosis, R.id.lv_serviceorders, R.id.lv_examinationnotes,
                R.id.lv_patienthistory};
        String[][] first = {{"Headache for two weeks", "10:10"}, {"Headache eased after the nerve block", "10:55"},
                {"Procedure - Greater occipital nerve block", "10:40"}, {"Plan - Analgesics and sleep hygiene", "10:22"},
                {"Paracetamol 500mg Tab\n1 tab twice daily for 3 days", "10:25"}, {"Provisional Diagnosis - Tension type headache", "10:20"},
                {"Complete Blood Count", "10:24"}, {"Blood Pressure - 130/84 mmHg", "10:12"}, {"Migraine - No", "10:11"}};
        // Expected row counts per section; service orders and examination notes have two rows
        // each.
        int[] counts = {1, 1, 1, 1, 1, 1, 2, 2, 1};
        Activity sheet = ServerTest.tap(menu(0), R.id.lv1, 4);
        assertTrue(sheet instanceof OPMgmt_CaseSheetActivity);
        for (int i = 0; i < 9; i++) {
            Activity section = ServerTest.tap(sheet, R.id.lv1, i);
            List<List<String>> rows = rows(section, lists[i]);
            // The section's class name is the failure message, so a failure says which section
            // broke.
            assertEquals(section.getClass().getSimpleName(), counts[i], rows.size());
            assertEquals(first[i][0], rows.get(0).get(0));
            // The last text in a row is its creator line, ending in that row's time.
            assertEquals("Created by Dr. Anil Kumar at " + day(0) + " " + first[i][1], rows.get(0).get(rows.get(0).size() - 1));
            // Back returns to a case sheet screen, which follow picks up for the next section.
            section.onBackPressed();
            sheet = AppRun.follow(section);
            assertTrue(sheet instanceof OPMgmt_CaseSheetActivity);
        }
    }

    /** Mohammed Ashraf has no operation notes: the section says so, and OK goes back to the case sheet. */
    @Test
    public void sectionWithNoneShowsItsMessageAndReturns() {
        // Patient 1's menu, then case sheet entry 4, then its section 2 (operation notes).
        Activity section = ServerTest.tap(ServerTest.tap(menu(1), R.id.lv1, 4), R.id.lv1, 2);
        assertTrue(section instanceof OPMgmt_OperationNotesActivity);
        Dialog message = ShadowDialog.getLatestDialog();
        // The dialog holds only the message and its OK button.
        assertEquals(Arrays.asList("Operation note is not yet entered", "OK"), AppRun.texts(message.getWindow().getDecorView()));
        Activity sheet = confirm(section, R.id.ok);
        assertTrue(sheet instanceof OPMgmt_CaseSheetActivity);
        assertEquals("Mohammed Ashraf", shown(sheet, R.id.patientname));
    }

    /** A token the server never issued: the list call and the save each get 401; the app refreshes the token and calls again. */
    @Test
    public void expiredTokenIsRefreshedAndTheCallRepeated() throws Exception {
        // Kept so the test can check, after the tile, that the stored token was replaced.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("com.zenrira", Context.MODE_PRIVATE);
        AppRun.registered("1000001", "D10001");
        Activity home = AppRun.pinLogin("1234");
        // Spoiled before the tile, so the OP list call is the first to be refused.
        expire();
        home.findViewById(R.id.lytopmgmt).performClick();
        Activity screen = AppRun.follow(home);
        assertNotEquals("Bearer nosuch", prefs.getString("spToken", ""));
        assertEquals("Total Patients : 2", shown(screen, R.id.textViewtotalnumber));

        // Patient 1's row, then menu entry 1 (vitals).
        screen = ServerTest.tap(ServerTest.tap(screen, R.id.lvOP, 1), R.id.lv1, 1);
        fillVitals(screen, VITALS);
        tap(screen, R.id.SaveButton);
        // Spoiled after Save opens the dialog, so the save sent on OK meets the bad token.
        expire();
        screen = confirm(screen, R.id.ok);
        assertTrue(screen instanceof OPMgmt_PatientMenuActivity);
        // Encounter 8008 is patient 1's, so the newest vitals row is this repeated save.
        assertEquals("8008", lastRow("vitals").getString("encid"));
    }
}
