/*
 * Builds the drug prescription form for one inpatient encounter. onCreate reads patient and
 * session values plus a String[][] of drug rows from a nested Bundle, shows the patient header,
 * and starts DrugMasterTask2 against a fixed DrugMaster endpoint. The brand search box, three
 * spinners and the clear, add and save controls each get a helper adapter or listener built with
 * this activity. The spinner adapters and listeners are field initializers, so they exist before
 * onCreate attaches them. The back key hands the same drug rows back to the patient menu.
 */
package com.zenrira;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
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

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class IP_DrugPrescriptionActivity extends Activity
{
    String patientName,age,gender,uhid,bedNo,employeeId,firstName,doctorId,userId,encNo,encId,drugName;
    public AutoCompleteTextView drugSearch;
    public TextView patientNameView,uhidView,bedNoView,genericView;
    /**
     * Received in onCreate and passed back unchanged in onBackPressed, so the rows survive the
     * trip to this screen and back.
     */
    String[][] drugRows;
    public EditText doseEdit,durationEdit,instructionsEdit;
    public Spinner frequencySpinner,unitSpinner,durationSpinner;
    public String selectedFrequencyText,selectedDurationText,selectedUnitText,selectedUnit,selectedFrequency,selectedDuration,selectedBrand,selectedGeneric;
    String genericName,dose,unit,frequency,duration,durationUnit,instructions,selectedBrandName,selectedValue;
    /**
     * These are raw Lists with no element type. drugNames is given to the autocomplete adapter in
     * onCreate while it is still empty.
     */
    List unitList=new ArrayList(),drugNames=new ArrayList(),drugItems=new ArrayList();
    String logTag="SpinnerHint";
    public String genderText;
    public Button addButton;
    ImageButton clearButton;
    /**
     * Static, so these are shared across instances; each onCreate replaces them with this screen's
     * views.
     */
    static ListView drugListView;
    LayoutInflater layoutInflater;
    public static Button saveButton;
    DrugListAdapter drugAdapter;
    boolean inflatedFlag;
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drug_prescription_actvity);
        Bundle b=getIntent().getExtras();
        employeeId=b.getString("Employee_ID");
        firstName=b.getString("FirstName");
        doctorId=b.getString("DoctorID");
        userId=b.getString("UserID");
        encNo=b.getString("EncNo");
        encId=b.getString("EncId");
        patientName=b.getString("Patient_Name");
        age=b.getString("Age");
        gender=b.getString("Gender");
        uhid=b.getString("Uhid");
        bedNo=b.getString("Bed_No");
        // The drug rows travel in a nested Bundle under "BUNDLE", stored under key "ARRAYLIST";
        // onBackPressed writes them back with the same keys.
        Bundle arrayBundle=getIntent().getBundleExtra("BUNDLE");
        drugRows=(String[][])arrayBundle.getSerializable("ARRAYLIST");
        setTitle("Drug Prescription");
        getActionBar().setIcon(R.mipmap.mimslaunchericon);
        patientNameView=(TextView)findViewById(R.id.patientname);
        uhidView=(TextView)findViewById(R.id.uhid);
        bedNoView=(TextView)findViewById(R.id.bedno);
        genericView=(TextView)findViewById(R.id.tvgeneric);
        TextView usage = findViewById(R.id.tvList);
        TextView drugHeader = findViewById(R.id.tvDrug);
        drugListView=(ListView) findViewById(R.id.lvDrug);
        // Only an exact "M" maps to Male. For example, age "30" with gender "F" shows "name(30
        // Yrs/Female)".
        if(gender.equals("M"))
        {
            genderText="Male";
        }
        else
        {
            genderText="Female";
        }
        patientNameView.setText(patientName+"("+age+" Yrs/"+genderText+")");
        uhidView.setText(uhid);
        bedNoView.setText(bedNo);
        // This endpoint is fixed here and not taken from the loaded API configuration.
        String drugTaskUrl = "https://hospital-api.example/api/Patients/DrugMaster";
        DrugMasterTask2 dTask=new DrugMasterTask2(this);
        // The request runs asynchronously, so the adapter created below may be bound before any
        // drug names have arrived.
        dTask.execute(new String[]{drugTaskUrl});
        inflatedFlag = false;
        doseEdit=(EditText)findViewById(R.id.etdose);
        durationEdit=(EditText)findViewById(R.id.etduration);
        instructionsEdit=(EditText)findViewById(R.id.etinstructions);
        getResources();
        ArrayAdapter arrayAdapter=new ArrayAdapter(this,android.R.layout.simple_dropdown_item_1line, drugNames);
        drugSearch=(AutoCompleteTextView)findViewById(R.id.autoTV);
        // A threshold of 1 offers suggestions after one typed character. The click listener lets a
        // tap on the field show the drop-down as well.
        drugSearch.setThreshold(1);
        Log.d("test","0");
        drugSearch.setAdapter(arrayAdapter);
        Log.d("test","1");
        ShowDropDownListener dListener2 = new ShowDropDownListener(this);
        drugSearch.setOnClickListener(dListener2);
        BrandNameItemClickListener2 itemCListener=new BrandNameItemClickListener2(this);
        drugSearch.setOnItemClickListener(itemCListener);
        unitSpinner=(Spinner)findViewById(R.id.spinnerunit);
        // Each spinner takes its adapter and listeners from the fields initialized at the end of
        // the class.
        unitSpinner.setAdapter(unitAdapter);
        unitSpinner.setOnItemSelectedListener(unitSelectedListener);
        unitSpinner.setOnTouchListener(unitTouchListener);
        frequencySpinner=(Spinner)findViewById(R.id.spinnerfrequency);
        frequencySpinner.setAdapter(frequencyAdapter);
        frequencySpinner.setOnItemSelectedListener(frequencySelectedListener);
        frequencySpinner.setOnTouchListener(frequencyTouchListener);
        durationSpinner=(Spinner)findViewById(R.id.spinnerduration);
        durationSpinner.setAdapter(durationAdapter);
        durationSpinner.setOnItemSelectedListener(durationSelectedListener);
        durationSpinner.setOnTouchListener(durationTouchListener);
        layoutInflater=(LayoutInflater)getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        Log.d(logTag,"UI Initialized");
        clearButton=(ImageButton)findViewById(R.id.clearbtn);
        ResetDrugFieldsClickListener rListener=new ResetDrugFieldsClickListener(this);
        clearButton.setOnClickListener(rListener);
        addButton=(Button)findViewById(R.id.buttonAddToList);
        Button addTextView=(Button)findViewById(R.id.ib_save);
        DrugPrescriptionAddListener addListener=new DrugPrescriptionAddListener(this);
        addButton.setOnClickListener(addListener);
        // Inflating against drugListView with attachToRoot false gives the header the list's
        // layout params without adding it directly. Because addHeaderView inserts it as row 0,
        // positions reported by list callbacks are shifted by one.
        ViewGroup header = (ViewGroup) getLayoutInflater()
                .inflate(R.layout.header_layout, drugListView, false);
        drugListView.addHeaderView(header);
        // The save button is built in code and added as a list footer, so it scrolls below the
        // last drug row.
        saveButton=new Button(this);
        saveButton.setText("Save");
        saveButton.setBackgroundColor(Color.parseColor("#FF4081"));
        // Both minimums are cleared so the button's height follows its text rather than the
        // default minimum.
        saveButton.setMinHeight(0);
        saveButton.setMinimumHeight(0);
        drugListView.addFooterView(saveButton);
        DrugPrescriptionConfirmClickListener2 cListener=new DrugPrescriptionConfirmClickListener2(this);
        saveButton.setOnClickListener(cListener);
        // Bar colours need API 21. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS and clearing translucent
        // status let setStatusBarColor take effect.
        if(android.os.Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
        {
            Window window=this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.greenText));
            window.setNavigationBarColor(getResources().getColor(R.color.greenText));
        }
    }
    @Override
    public void onBackPressed()
    {
        // Passes the eleven patient and session values plus the drug rows bundle, then finishes
        // this screen.
        Intent returnIntent=new Intent(getApplicationContext(),IP_PatientMenuActivity.class);
        returnIntent.putExtra("Patient_Name",patientName);
        returnIntent.putExtra("Age",age);
        returnIntent.putExtra("Gender",gender);
        returnIntent.putExtra("Uhid",uhid);
        returnIntent.putExtra("Bed_No",bedNo);
        returnIntent.putExtra("Employee_ID",employeeId);
        returnIntent.putExtra("FirstName",firstName);
        returnIntent.putExtra("DoctorID",doctorId);
        returnIntent.putExtra("UserID",userId);
        returnIntent.putExtra("EncNo",encNo);
        returnIntent.putExtra("EncId",encId);
        Bundle arrayBundle=new Bundle();
        arrayBundle.putSerializable("ARRAYLIST",drugRows);
        returnIntent.putExtra("BUNDLE",arrayBundle);
        startActivity(returnIntent);
        finish();
    }
    /**
     * Joins every line of the stream with the line breaks dropped, and returns whatever was read
     * before any IOException. Bytes are decoded with the platform default charset.
     */
    static String readStream(IP_DrugPrescriptionActivity activity, InputStream inputStream)
    {
        BufferedReader reader=null;
        StringBuffer data=new StringBuffer();
        try
        {
            reader=new BufferedReader(new InputStreamReader(inputStream));
            String line="";
            while((line=reader.readLine())!=null)
            {
                data.append(line);
            }
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            if(reader!=null)
            {
                try
                {
                    reader.close();
                }
                catch(IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return data.toString();
    }
    /**
     * Field initializers run during construction, so these objects exist before onCreate even
     * though they are declared after it.
     */
    SpinnerAdapter unitAdapter = new UnitSpinnerAdapter3(this);
    private AdapterView.OnItemSelectedListener unitSelectedListener=new DrugSelectionListener5(this);
    private View.OnTouchListener unitTouchListener=new PrescriptionTouchListener2(this);
    SpinnerAdapter frequencyAdapter=new DrugFrequencyAdapter3(this);
    private AdapterView.OnItemSelectedListener frequencySelectedListener=new PrescriptionItemSelectedListener(this);
    private View.OnTouchListener frequencyTouchListener=new DrugPrescriptionTouchListener5(this);
    SpinnerAdapter durationAdapter=new TimeUnitAdapter(this);
    private AdapterView.OnItemSelectedListener durationSelectedListener=new DrugPrescriptionItemSelectedListener(this);
    private View.OnTouchListener durationTouchListener=new DrugPrescriptionTouchListener6(this);
}
