/*
 * Exercises the doctor's inpatient flow under Robolectric, against HospitalServer. It covers the
 * IP list with its two scopes and counts, marking and then confirming discharge by long press, and
 * the IP patient menu's screens: results, vitals, referral, case sheet and discharge summary. The
 * server is reset both before and after each test, because several tests write vitals, referrals
 * or discharge state. Most row reads ask each list's adapter for a freshly drawn view instead of
 * using on-screen children. Writes are checked by reading the server's table back in `savedAs`.
 * The last test plants a token the server never issued and expects the list to load anyway.
 */
package com.zenrira;

import static com.zenrira.ServerTest.tap;
import static com.zenrira.WardManagementTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import hospitalserver.HospitalServer;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Doctor, inpatients: the IP list from the doctor home, discharge marking, the IP patient menu and its screens. */
@RunWith(RobolectricTestRunner.class)
public class IpPatientsTest {

    @BeforeClass
    public static void server() throws Exception {
        HospitalServer.start();
    }

    @Before
    @After
    public void seed() throws Exception {
        // Running as both @Before and @After means rows written by one test are cleared even when
        // the next test class starts from this server state.
        HospitalServer.reset();
    }

    /** Dr. Anil Kumar (D10001) logs in and taps the IP tile of his home. */
    static Activity ipList() {
        // Registers the doctor's device and employee number, then logs in with PIN 1234; the
        // home's IP tile leads to the listing.
        AppRun.registered("1000001", "D10001");
        Activity home = AppRun.pinLogin("1234");
        home.findViewById(R.id.lytipmgmt).performClick();
        return AppRun.follow(home);
    }

    /** The menu of the first patient of "my patients" (Ramesh Pillai, encounter 8001). */
    static Activity menu() {
        // Row 0 of the default "my patients" scope.
        return tap(ipList(), R.id.lv, 0);
    }

    static List<String> texts(Activity screen) {
        return AppRun.texts(screen.getWindow().getDecorView());
    }

    /** A row of a list as its adapter draws it. */
    static View row(Activity screen, int list, int row) {
        ListView lv = (ListView) screen.findViewById(list);
        // Passing a null convertView makes the adapter build a new row view, so reads work even
        // when the list has not laid out any children.
        return lv.getAdapter().getView(row, null, lv);
    }

    /** Each row's text of the given view id. */
    static List<String> column(Activity screen, int list, int id) {
        List<String> out = new ArrayList<>();
        // The loop bound comes from the adapter's count, so filtered-out rows are never read.
        for (int i = 0; i < ((ListView) screen.findViewById(list)).getAdapter().getCount(); i++) {
            out.add(shown(row(screen, list, i), id));
        }
        return out;
    }

    /** The suggestions that a field offers now: its whole list before anything is typed, the filtered ones after. */
    static List<String> offered(AutoCompleteTextView field) {
        List<String> out = new ArrayList<>();
        // The adapter's count reflects its filter state at call time, so the same field gives
        // different lists before and after typing.
        for (int i = 0; i < field.getAdapter().getCount(); i++) {
            out.add(field.getAdapter().getItem(i).toString());
        }
        return out;
    }

    /** Types into a suggestion field and taps the first suggestion it drops down; returns the text it fills in. */
    static String choose(AutoCompleteTextView field, String typed) {
        field.requestFocus();
        field.setText(typed);
        // The loop settles for up to five seconds, until the first suggestion starts with the
        // typed text; startsWith is case-sensitive, so "Card" matches "Cardiology". On a timeout
        // it falls through and taps whatever is first.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end
                && (field.getAdapter().getCount() == 0 || !field.getAdapter().getItem(0).toString().startsWith(typed)); ) {
            AppRun.settle();
        }
        if (!field.isPopupShowing()) {
            field.showDropDown(); // the filter opens it only in a focused window, which Robolectric does not give
        }
        // The latest popup is the dropdown; a click on row 0 of its list fires the item listener
        // the way a real tap would.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView suggestions = AppRun.first(popup.getContentView(), ListView.class);
        suggestions.performItemClick(suggestions.getAdapter().getView(0, null, suggestions), 0, 0);
        // Settling lets the field and any field that depends on it update before the text is read.
        AppRun.settle();
        return field.getText().toString();
    }

    /** Every text of every row of the screen's list, as its adapter draws them. */
    static List<String> rows(Activity screen) {
        ListView lv = AppRun.first(screen.getWindow().getDecorView(), ListView.class);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // The texts of all rows are flattened into one list, so row boundaries are lost;
            // callers count or search texts instead of indexing rows.
            out.addAll(AppRun.texts(lv.getAdapter().getView(i, null, lv)));
        }
        return out;
    }

    static void ok() {
        // The OK button of the most recent dialog is clicked, then pending work is settled so the
        // resulting navigation or reload has happened.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        AppRun.settle();
    }

    static void longPress(Activity screen, int row) {
        ListView lv = (ListView) screen.findViewById(R.id.lv);
        // Calls the long-click listener directly with a drawn row view, passing the row as both
        // position and id.
        lv.getOnItemLongClickListener().onItemLongClick(lv, row(screen, R.id.lv, row), row, row);
    }

    static void yes(String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's message must match exactly before the positive button is pressed.
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.settle();
    }

    static int background(Activity screen, int row) {
        View row0 = row(screen, R.id.lv, row).findViewById(R.id.mainlaout);
        // Returns 0 when the row background is not a ColorDrawable, so only plain colour fills
        // compare equal to a colour value.
        return row0.getBackground() instanceof ColorDrawable ? ((ColorDrawable) row0.getBackground()).getColor() : 0;
    }

    /** Confirms the form's dialog, checks that it returns to the patient menu and that the server's last row of the table holds the values. */
    static void savedAs(Activity form, String table, String... fieldsAndValues) throws Exception {
        ok();
        // OK on the confirmation dialog must return to the IP patient menu.
        assertTrue(AppRun.follow(form) instanceof IP_PatientMenuActivity);
        JSONArray rows = HospitalServer.table(table);
        for (int i = 0; i < fieldsAndValues.length; i += 2) {
            // Only the table's last row (index length - 1) is checked, and each value is compared
            // as a string through getString.
            assertEquals(fieldsAndValues[i + 1], rows.getJSONObject(rows.length() - 1).getString(fieldsAndValues[i]));
        }
    }

    @Test
    public void myPatientsAndMySpecialitysWithTheirCountAndATapOpensThePatientsMenu() {
        Activity list = ipList();
        assertTrue(list instanceof IpPatientListingActivity);
        // The label text has two spaces before the colon; "my patients" shows a count of 2 here.
        assertEquals("Total In-patients  : 2", shown(list.getWindow().getDecorView(), R.id.textViewtotalnumber));
        assertEquals(List.of("Ramesh Pillai", "Thomas Varghese"), column(list, R.id.lv, R.id.tvname));
        assertEquals("Dr. Anil Kumar", shown(row(list, R.id.lv, 0), R.id.tvdoctorname));
        // Switching to "my speciality" reloads the list through the server, hence the settle; the
        // label and count change to 3.
        list.findViewById(R.id.myspecialityCheckBox).performClick();
        AppRun.settle();
        assertEquals("Total Speciality IPs  : 3", shown(list.getWindow().getDecorView(), R.id.textViewtotalnumber));
        assertEquals(List.of("Ramesh Pillai", "George Kurian", "Thomas Varghese"), column(list, R.id.lv, R.id.tvname));
        assertEquals(List.of("NWK001001", "NWK001007", "NWK001003"), column(list, R.id.lv, R.id.tvuhid));
        // Row 1 in speciality scope is the patient absent from "my patients"; that patient's menu
        // must show the name, UHID and bed.
        Activity menu = tap(list, R.id.lv, 1);
        assertTrue(menu instanceof IP_PatientMenuActivity);
        List<String> shown = texts(menu);
        assertTrue(shown.toString(), shown.contains("George Kurian"));
        assertTrue(shown.toString(), shown.contains("NWK001007"));
        assertTrue(shown.toString(), shown.contains("A-01"));
    }

    /** Long-press, YES: marks the admitted patient of the row; the list, reloaded by its radio, shows the row marked (yellow). Then confirms. */
    static void markThenConfirm(Activity list, int radio, int row) {
        // The first long press asks to mark the patient. The radio click reloads the list so the
        // new state is drawn, and the second long press on the same row asks to confirm, not to
        // mark.
        longPress(list, row);
        yes("Do you want to mark this patient for discharge");
        list.findViewById(radio).performClick();
        AppRun.settle();
        // After marking, the row's background must be this colour value.
        assertEquals(0xfffffbc7, background(list, row));
        longPress(list, row);
        yes("Do you want to confirm discharge for this patient");
        list.findViewById(radio).performClick();
        AppRun.settle();
    }

    /** Ramesh Pillai, discharged, leaves "my patients". */
    @Test
    public void markForDischargeThenConfirmFromMyPatients() {
        Activity list = ipList();
        // After the confirmation, the "my patients" count drops from 2 to 1.
        markThenConfirm(list, R.id.mypatientsCheckBox, 0);
        assertEquals("Total In-patients  : 1", shown(list.getWindow().getDecorView(), R.id.textViewtotalnumber));
        assertEquals(List.of("Thomas Varghese"), column(list, R.id.lv, R.id.tvname));
    }

    /** Thomas Varghese, discharged today, stays in the speciality's list, in the discharged colour. */
    @Test
    public void markForDischargeThenConfirmFromMySpeciality() {
        Activity list = ipList();
        // The speciality scope is selected first; index 2 is its third row.
        list.findViewById(R.id.myspecialityCheckBox).performClick();
        AppRun.settle();
        markThenConfirm(list, R.id.myspecialityCheckBox, 2);
        assertEquals(List.of("Ramesh Pillai", "George Kurian", "Thomas Varghese"), column(list, R.id.lv, R.id.tvname));
        // The confirmed row stays in this scope, now with a different background colour from the
        // marked one.
        assertEquals(0xffcc6699, background(list, 2));
    }

    @Test
    public void investigationResultsFilteredByTestName() {
        // Row 1 of the IP menu is investigation results, with three tests for this encounter.
        Activity results = tap(menu(), R.id.lv1, 1);
        assertTrue(results instanceof IP_InvestigationResultsActivity);
        assertEquals(List.of("Haemoglobin", "Total WBC Count", "Blood Culture"),
                column(results, R.id.lv_investigationresults, R.id.tvServiceName));
        ((EditText) results.findViewById(R.id.assetrfc)).setText("wbc");
        // Right after typing, the list is empty; the one match appears only once the reload
        // settles, case-insensitively from "wbc".
        assertEquals(0, ((ListView) results.findViewById(R.id.lv_investigationresults)).getCount());
        AppRun.settle();
        assertEquals(List.of("Total WBC Count"), column(results, R.id.lv_investigationresults, R.id.tvServiceName));
        assertEquals(List.of("14200"), column(results, R.id.lv_investigationresults, R.id.tvValueText));
    }

    /** Refused while a value is missing and while the pain score still shows "[Select]"; saved once one is picked. */
    @Test
    public void vitalsAreSavedAndAnIncompleteFormIsRefused() throws Exception {
        // Row 2 of the IP menu is vitals. One value is typed empty, so the first Save must be
        // refused with no row written.
        Activity vitals = tap(menu(), R.id.lv1, 2);
        assertTrue(vitals instanceof IP_VitalsActivity);
        OpManagementTest.typeVitals(vitals, new String[] {"170", "72", "99.5", "18", "88", "128", "", "97"});
        vitals.findViewById(R.id.SaveButton).performClick();
        assertEquals("Please enter the valid details", ShadowToast.getTextOfLatestToast());
        assertEquals(0, HospitalServer.table("vitals").length());
        ((EditText) vitals.findViewById(R.id.etBPDiastolic)).setText("84");
        // The BMI text updates without Save being pressed, once the diastolic field is filled.
        assertEquals("24", shown(vitals.getWindow().getDecorView(), R.id.tvBMI));
        // The time picked here is checked at the end in the saved row's vtime, as " 15:30:00".
        AppRun.pickTime(vitals, R.id.tvTimePicker, 15, 30);
        // Toasts are reset before each Save, so the assertion reads the new toast and not an
        // earlier one.
        ShadowToast.reset();
        vitals.findViewById(R.id.SaveButton).performClick();
        assertEquals("Please enter the valid details", ShadowToast.getTextOfLatestToast());
        assertEquals(0, HospitalServer.table("vitals").length());
        // Pain-score item 2 is picked; the saved row later holds that item's full label.
        AppRun.pickItem(vitals.findViewById(R.id.spinnerpainscore), 2);
        // A height of 0 or a lone "." leaves the BMI as it was; the "." is refused on Save.
        ((EditText) vitals.findViewById(R.id.etHeight)).setText("0");
        // Moving focus off the height field, through weight and then temperature, is what prompts
        // a BMI recomputation here.
        vitals.findViewById(R.id.etWeight).requestFocus();
        vitals.findViewById(R.id.etTemperature).requestFocus();
        assertEquals("24", shown(vitals.getWindow().getDecorView(), R.id.tvBMI));
        ((EditText) vitals.findViewById(R.id.etHeight)).setText(".");
        vitals.findViewById(R.id.etWeight).requestFocus();
        vitals.findViewById(R.id.etTemperature).requestFocus();
        assertEquals("24", shown(vitals.getWindow().getDecorView(), R.id.tvBMI));
        ShadowToast.reset();
        vitals.findViewById(R.id.SaveButton).performClick();
        assertEquals("Please enter the valid details", ShadowToast.getTextOfLatestToast());
        assertEquals(0, HospitalServer.table("vitals").length());
        ((EditText) vitals.findViewById(R.id.etHeight)).setText("170");
        vitals.findViewById(R.id.SaveButton).performClick();
        savedAs(vitals, "vitals", "encid", "8001", "temp", "99.5", "systole", "128", "diastole", "84", "bmi", "24",
                "painscore", "2 on a scale of 0 to 10(Hurts Little Bit)");
        // Index 0 is used because exactly one vitals row exists after the reset and this single
        // save.
        assertTrue(HospitalServer.table("vitals").getJSONObject(0).getString("vtime").endsWith(" 15:30:00"));
    }

    @Test
    public void referralRequestNamesTheChosenDoctorOfTheChosenSpeciality() throws Exception {
        // Row 3 of the IP menu is the referral request.
        Activity referral = tap(menu(), R.id.lv1, 3);
        assertTrue(referral instanceof IP_ReferralRequestActivity);
        assertEquals("Cardiology", choose(referral.findViewById(R.id.autoTVspec), "Card"));
        // After the speciality is chosen, the doctor field's full list holds only that
        // speciality's doctors, even before anything is typed.
        assertEquals(List.of("Dr. Meera Nair", "Dr. Vinod Shenoy"), offered(referral.findViewById(R.id.autoTVdr)));
        assertEquals("Dr. Vinod Shenoy", choose(referral.findViewById(R.id.autoTVdr), "Dr. V"));
        // radio3 is the choice that is saved as Urgent "1"; the two ids are the server's ids for
        // the chosen doctor and speciality.
        referral.findViewById(R.id.radio3).performClick();
        ((EditText) referral.findViewById(R.id.etReferralReason)).setText("Troponin rising, please review");
        referral.findViewById(R.id.Save_Button).performClick();
        savedAs(referral, "referrals", "EncId", "8001", "RefDoctId", "106", "SpecId", "2", "Urgent", "1",
                "Notes", "Troponin rising, please review");
    }

    /** The nine sections of Ramesh Pillai's case sheet, in menu order, each with its rows from the server. */
    @Test
    public void caseSheetShowsEachOfTheNineSections() {
        // Row 5 of the IP menu is the case sheet. Each section entry gives its screen class, a
        // substring one of its texts must contain, and how many "Created by " lines (one per
        // entry) it must show.
        Activity sheet = tap(menu(), R.id.lv1, 5);
        assertTrue(sheet instanceof IP_CaseSheetActivity);
        Object[][] sections = {
                {IP_ChiefComplaintsActivity.class, "Fever and cough for five days", 1},
                {IP_ProgressNotesActivity.class, "Afebrile since morning, tolerating oral feeds", 1},
                {OperationNotesActivity.class, "Bronchoscopy", 1},
                {PlanOfCareActivity.class, "IV antibiotics", 1},
                {IP_PrescriptionNotesActivity.class, "Ceftriaxone 1g Inj", 2},
                {IP_ProvisionalDiagnosisActivity.class, "Community acquired pneumonia", 1},
                {IP_ServiceOrdersActivity.class, "CT Thorax", 2},
                {IP_ExaminationNotesActivity.class, "Crepitations", 2},
                {IP_PatientHistoryActivity.class, "Diabetes", 1}};
        for (int i = 0; i < sections.length; i++) {
            Activity section = tap(sheet, R.id.lv1, i);
            assertEquals(sections[i][0], section.getClass());
            List<String> shown = rows(section);
            assertEquals(shown.toString(), sections[i][2], (int) shown.stream().filter(t -> t.startsWith("Created by ")).count());
            String expected = (String) sections[i][1];
            assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.contains(expected)));
            section.onBackPressed();
            // Back from each section must return to the case sheet before the next row is tapped.
            sheet = AppRun.follow(section);
            assertTrue(sheet instanceof IP_CaseSheetActivity);
        }
    }

    /** Thomas Varghese (8003) has nothing on his case sheet: each section says so, and its OK returns to the case sheet. */
    @Test
    public void emptySectionsShowTheirMessageAndReturnToTheCaseSheet() {
        // Row 1 of "my patients" opens the second patient's menu, and its row 5 opens a case sheet
        // that has no entries.
        Activity sheet = tap(tap(ipList(), R.id.lv, 1), R.id.lv1, 5);
        String[] messages = {"Chief complaint notes are not yet entered", "Progress notes are not yet entered",
                "Operation note is not yet entered", "Plan of care is not yet entered", "Prescription notes are not yet entered",
                "Provisional diagnosis is not yet entered", "Service order is not yet entered", "Examination notes are not yet entered",
                "Patient history is not yet entered"};
        for (int i = 0; i < messages.length; i++) {
            Activity section = tap(sheet, R.id.lv1, i);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Each empty section shows a dialog; `ok` dismisses it and the follow must land back
            // on the case sheet.
            assertTrue(dialog.isShowing());
            assertEquals(messages[i], shown(dialog.getWindow().getDecorView(), R.id.txtcontentd));
            ok();
            sheet = AppRun.follow(section);
            assertTrue(sheet instanceof IP_CaseSheetActivity);
        }
    }

    @Test
    public void dischargeSummaryIsShownAndFinalized() throws Exception {
        // Row 6 of the IP menu is the discharge summary. The Finalize button is visible before use
        // and INVISIBLE, not GONE, after the screen is reopened.
        Activity summary = tap(menu(), R.id.lv1, 6);
        assertTrue(summary instanceof IP_DischargeSummaryDetailsActivity);
        assertTrue(shown(summary.getWindow().getDecorView(), R.id.tvSummary).contains("Community acquired pneumonia, treated with IV ceftriaxone."));
        View finalize = summary.findViewById(R.id.btnFinalize);
        assertEquals(View.VISIBLE, finalize.getVisibility());
        finalize.performClick();
        ok();
        summary.onBackPressed();
        // The summary is reopened from the menu so that it reloads from the server and shows the
        // finalized state.
        summary = tap(AppRun.follow(summary), R.id.lv1, 6);
        assertEquals(View.INVISIBLE, summary.findViewById(R.id.btnFinalize).getVisibility());
    }

    /** The IP list's request goes out with a token the server never issued: it is refreshed and the list still fills. */
    @Test
    public void expiredTokenIsRefreshedAndTheListStillFills() {
        AppRun.registered("1000001", "D10001");
        Activity home = AppRun.pinLogin("1234");
        // After login, the stored token is overwritten with a value the server never issued,
        // before the IP tile sends its request.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.zenrira", Context.MODE_PRIVATE).edit()
                .putString("spToken", "Bearer expired").commit();
        home.findViewById(R.id.lytipmgmt).performClick();
        Activity list = AppRun.follow(home);
        assertEquals("Total In-patients  : 2", shown(list.getWindow().getDecorView(), R.id.textViewtotalnumber));
        assertEquals(List.of("Ramesh Pillai", "Thomas Varghese"), column(list, R.id.lv, R.id.tvname));
        // The refresh must replace the stored token, so the planted value is gone.
        assertFalse("Bearer expired".equals(RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.zenrira", Context.MODE_PRIVATE).getString("spToken", "")));
    }
}
