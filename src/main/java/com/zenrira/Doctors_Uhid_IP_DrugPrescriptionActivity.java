/*
 * Drives the inpatient drug prescription screen. It takes the patient and encounter details plus a
 * two-dimensional drug array from the launching intent, shows the patient header, starts a drug
 * master load task, and wires an autocomplete drug field, three spinners, a clear button and an
 * add button to separate listener and adapter classes that each receive this activity. The
 * constructor must build the spinner adapters and listeners before onCreate attaches them. Drugs
 * are shown in a list view whose footer Save button is handled by ProceedDialogClickListener. Back
 * navigation hands the drug array on to the patient menu.
 */
package com.zenrira;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.zenrira.helper.ActivityHelper;

import common.util.text.builder.ViewUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class Doctors_Uhid_IP_DrugPrescriptionActivity extends Activity {

    /**
     * Static, so these always refer to the views of the most recently created instance; onCreate
     * reassigns both.
     */
    static ListView drugListView;
    public static Button saveButton;
    String employeeId, firstName, doctorId, userId, encNo, encId, patientName, age, gender, uhid, bedNo;
    /**
     * Rows of drug fields received under the nested BUNDLE extra and handed back unchanged on back
     * navigation, so the array survives the trip.
     */
    String[][] drugList;
    public TextView patientNameView, uhidView, genericView, bedNoView;
    public AutoCompleteTextView drugAutoComplete;
    public EditText doseEdit, durationEdit, instructionsEdit;
    public Button addToListButton;
    public Spinner unitSpinner, frequencySpinner, durationSpinner;
    /**
     * Working values of the drug being entered; they are public, like the input views above, so
     * the listener classes that are given this activity can reach them.
     */
    public String drugName, drugGeneric, drugDose, drugUnit, drugFrequency, drugDuration, drugDurationUnit, drugInstructions, brandName, pendingRequest;
    String message;
    public String genderText;
    boolean isSelecting;
    String searchText = "";
    ImageButton clearButton;
    LayoutInflater layoutInflater;
    SpinnerAdapter unitAdapter, frequencyAdapter, durationAdapter;
    private AdapterView.OnItemSelectedListener unitSelectedListener, frequencySelectedListener, durationSelectedListener;
    private View.OnTouchListener unitTouchListener,frequencyTouchListener,durationTouchListener;
    /**
     * Log tag written once the views are wired.
     */
    String spinnerHintTag = "SpinnerHint";

    List items = new ArrayList();

    DrugListAdapter drugHelper;
    ActivityHelper apiHelper;


    /** Create ArrayList to save values*/
    List drugItems = new ArrayList();
    /**
     * Backing list handed to the drug field's ArrayAdapter in onCreate.
     */
    List autoCompleteItems = new ArrayList();
    List selectedDrugs = new ArrayList();


    /** Reads the whole stream into a single string. */
    static String readStream(Doctors_Uhid_IP_DrugPrescriptionActivity activity, InputStream is) {
        BufferedReader reader = null;
        StringBuffer response = new StringBuffer();
        try {
            reader = new BufferedReader(new InputStreamReader(is));
            String aux = "";

            while ((aux = reader.readLine()) != null) {
                response.append(aux);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return response.toString();
    }

    /**
     * Extras and the nested BUNDLE are read without null checks, so this screen must be launched
     * with both present; getActionBar likewise assumes the theme supplies an action bar.
     */
    @Override
    @SuppressLint("MissingInflatedId")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drug_prescription_actvity);

        apiHelper = new ActivityHelper(this);
        Bundle extras = getIntent().getExtras();
        employeeId = extras.getString("Employee_ID");
        firstName = extras.getString("FirstName");
        doctorId = extras.getString("DoctorID");
        userId = extras.getString("UserID");
        encNo = extras.getString("EncNo");
        encId = extras.getString("EncId");
        patientName = extras.getString("Patient_Name");
        age = extras.getString("Age");
        gender = extras.getString("Gender");
        uhid = extras.getString("Uhid");
        bedNo = extras.getString("Bed_No");

        Intent intent = getIntent();
        Bundle args = intent.getBundleExtra("BUNDLE");
        // The array arrives as a Serializable under ARRAYLIST inside BUNDLE, the same keys
        // onBackPressed writes back.
        drugList = (String[][]) args.getSerializable("ARRAYLIST");

        patientNameView = findViewById(R.id.patientname);
        uhidView = findViewById(R.id.uhid);
        bedNoView = findViewById(R.id.bedno);
        genericView = findViewById(R.id.tvgeneric);
        TextView listView = findViewById(R.id.tvList);
        TextView drugView = findViewById(R.id.tvDrug);

        drugListView = (ListView) findViewById(R.id.lvDrug);


        setTitle("Drug Prescription");
        getActionBar().setIcon(R.mipmap.mimslaunchericon);

        genderText = gender;
        // The header text is assembled from name, age and gender through ViewUtils, with age and
        // gender inside the parentheses.
        ViewUtils.appendAndSetText(new StringBuilder().append(patientName).append("(").append(age).append("/"), genderText, ")", patientNameView);
        uhidView.setText(uhid);
        bedNoView.setText(bedNo);

        String drugURL = "https://clinic-portal.example/api/Patients/DrugMaster";
        // Starts the drug master load, handing the task this activity so it can reach the fields
        // and views set up below.
        new DrugPrescriptionLoadTask(Doctors_Uhid_IP_DrugPrescriptionActivity.this).execute(drugURL);

        isSelecting = false;
        doseEdit = findViewById(R.id.etdose);
        durationEdit = findViewById(R.id.etduration);
        instructionsEdit = findViewById(R.id.etinstructions);
        Resources res = getResources();
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, autoCompleteItems);
        drugAutoComplete = (AutoCompleteTextView) findViewById(R.id.autoTV);
        // A threshold of 1 shows suggestions after the first typed character instead of the
        // default two.
        drugAutoComplete.setThreshold(1);
        Log.d("test", "0");
        drugAutoComplete.setAdapter(adapter);
        Log.d("test", "1");
        // A click on the field and a pick from the suggestions go to separate listener classes,
        // each holding this activity.
        drugAutoComplete.setOnClickListener(new DrugPrescriptionDropDownListener(Doctors_Uhid_IP_DrugPrescriptionActivity.this));
        drugAutoComplete.setOnItemClickListener(new BrandNameClickListener(Doctors_Uhid_IP_DrugPrescriptionActivity.this));


        unitSpinner = (Spinner) findViewById(R.id.spinnerunit);
        // unitAdapter and the unit listeners were built in the constructor; if they were created
        // any later, these calls would get null and the spinner would have no adapter or
        // callbacks.
        unitSpinner.setAdapter(unitAdapter);
        unitSpinner.setOnItemSelectedListener(unitSelectedListener);
        unitSpinner.setOnTouchListener(unitTouchListener);

        frequencySpinner = (Spinner) findViewById(R.id.spinnerfrequency);
        frequencySpinner.setAdapter(frequencyAdapter);
        frequencySpinner.setOnItemSelectedListener(frequencySelectedListener);
        frequencySpinner.setOnTouchListener(frequencyTouchListener);

        durationSpinner = findViewById(R.id.spinnerduration);
        durationSpinner.setAdapter(durationAdapter);
        durationSpinner.setOnItemSelectedListener(durationSelectedListener);
        durationSpinner.setOnTouchListener(durationTouchListener);

        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Log.d(spinnerHintTag, "UI Initialized");


        clearButton = (ImageButton) findViewById(R.id.clearbtn);
        clearButton.setOnClickListener(
                new ClearDrugClickListener(Doctors_Uhid_IP_DrugPrescriptionActivity.this));

        addToListButton = (Button) findViewById(R.id.buttonAddToList);
        Button ibSaveButton = (Button) findViewById(R.id.ib_save);


        DrugAddClickListener DrugAddClickListener = new DrugAddClickListener(Doctors_Uhid_IP_DrugPrescriptionActivity.this);
        addToListButton.setOnClickListener(DrugAddClickListener);


        LayoutInflater inflaterr = getLayoutInflater();
        // Passing the list as parent with attachToRoot false resolves the header's layout
        // parameters against the ListView without adding it as a child; addHeaderView then places
        // it above the rows.
        ViewGroup header = (ViewGroup) inflaterr.inflate(R.layout.header_layout, drugListView, false);
        drugListView.addHeaderView(header);

        // Created in code and added as the list footer, so Save scrolls below the last drug row;
        // it is kept in the static saveButton field.
        saveButton = new Button(this);
        saveButton.setText("Save");
        saveButton.setBackgroundColor(Color.parseColor("#FF4081"));

        // Both minimum heights are zeroed so the button can shrink to its text rather than keep
        // the theme's minimum height.
        saveButton.setMinHeight(0);
        saveButton.setMinimumHeight(0);

        drugListView.addFooterView(saveButton);

        saveButton.setOnClickListener(new ProceedDialogClickListener(Doctors_Uhid_IP_DrugPrescriptionActivity.this));


        // setStatusBarColor and setNavigationBarColor exist from API 21 on, hence the check; the
        // window must draw system bar backgrounds and drop the translucent status flag for the
        // colours to show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.greenText));
            window.setNavigationBarColor(getResources().getColor(R.color.greenText));
        }
    }

    /**
     * Runs before onCreate, so all nine adapters and listeners exist when onCreate attaches them
     * to the spinners; each receives this activity before any of its views have been found.
     */
    public Doctors_Uhid_IP_DrugPrescriptionActivity() {
        unitAdapter = new DrugUnitSpinnerAdapter(this);
        unitSelectedListener = new DrugSelectionListener(this);
        unitTouchListener = new DrugTouchListener(this);
        frequencyAdapter = new FrequencySpinnerAdapter(this);
        frequencySelectedListener = new DrugPrescriptionItemSelectedListener2(this);
        frequencyTouchListener = new DrugPrescriptionTouchListener7(this);
        durationAdapter = new DrugDurationAdapter(this);
        durationSelectedListener = new DrugUhidSpinnerListener(this);
        durationTouchListener = new DrugPrescriptionTouchListener(this);
    }


    @Override
    public void onBackPressed() {
        // Instead of returning through the back stack, starts the patient menu with the patient
        // and encounter extras and then finishes, removing this screen.
        Intent intent = new Intent(getApplicationContext(), Doctors_Uhid_IP_PatientMenuActivity.class);
        intent.putExtra("Patient_Name", patientName);
        intent.putExtra("Age", age);
        intent.putExtra("Gender", gender);
        intent.putExtra("Uhid", uhid);
        intent.putExtra("Bed_No", bedNo);
        intent.putExtra("Employee_ID", employeeId);
        intent.putExtra("FirstName", firstName);
        intent.putExtra("DoctorID", doctorId);
        intent.putExtra("UserID", userId);
        intent.putExtra("EncNo", encNo);
        Bundle img = ViewUtils.putExtraAndCreateBundle(intent, "EncId", encId);
        // The drug array is nested in a bundle under BUNDLE rather than set directly on the
        // intent, matching how onCreate reads it.
        img.putSerializable("ARRAYLIST", drugList);
        intent.putExtra("BUNDLE", img);
        startActivity(intent);
        finish();

    }
}
