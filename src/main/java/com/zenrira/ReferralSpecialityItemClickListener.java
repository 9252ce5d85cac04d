package com.zenrira;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Picking a speciality loads that speciality's doctors and sets up the doctor autocomplete field.
 */
class ReferralSpecialityItemClickListener implements AdapterView.OnItemClickListener
{
    final Others_Uhid_ReferralRequestActivity activity;
    ReferralSpecialityItemClickListener(Others_Uhid_ReferralRequestActivity referral)
    {
        activity=referral;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // position counts the suggestions shown, so the speciality is found by name in the full
        // list, whose entries pair with specialityEntries. The chosen id is kept as selectedSpecialityId for the
        // doctor lookup.
        activity.selectedSpecialityEntry=(ValueHolder2) activity.specialityEntries.get(activity.specialityList.indexOf(parent.getItemAtPosition(position)));
        activity.selectedSpecialityId = activity.selectedSpecialityEntry.value;
        try
        {
            // The fetch runs asynchronously, so the adapter below is built from doctorList as it
            // stands at this moment.
            new SpecDoctorsFetchTask(activity).execute(new String[]{"https://doctors.hospital.example/api/Patients/SpecialityDoctorsLis?SpecId=" + URLEncoder.encode(activity.selectedSpecialityId, "UTF-8")});
        } catch (UnsupportedEncodingException e1)
        {
            e1.printStackTrace();
        }


        ArrayAdapter<String> doctorListAdapter = new ArrayAdapter<String>
                (activity, android.R.layout.simple_dropdown_item_1line, activity.doctorList);
        // Doctor suggestions appear only after at least two characters are typed.
        activity.doctorInput.setThreshold(2);
        activity.doctorInput.setAdapter(doctorListAdapter);
        activity.doctorInput.setOnClickListener(new DropDownClickListener(this));
    }
}
