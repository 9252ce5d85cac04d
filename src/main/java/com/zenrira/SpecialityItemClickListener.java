/*
 * Reacts to a pick in the speciality suggestions on the referral request screen. It records the
 * chosen speciality and its id, starts SpecialistFetchTask to load the doctors for it, and
 * attaches an adapter over activity.doctorNames to the doctor field.
 */
package com.zenrira;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class SpecialityItemClickListener implements AdapterView.OnItemClickListener {

    final Others_ReferralRequestActivity activity;

    SpecialityItemClickListener(Others_ReferralRequestActivity activity){
        this.activity = activity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position,
                            long id) {

        // getting clicked element: position counts the suggestions shown, so it is found by name
        // in the full list, whose entries pair with specialityEntries; its value is the id sent below.
        activity.selectedSpecialityEntry = (ValueHolder2) activity.specialityEntries.get(activity.specialityList.indexOf(parent.getItemAtPosition(position)));
        activity.selectedSpecialityId = activity.selectedSpecialityEntry.value;
        try {
            SpecialistFetchTask fetch3 = new SpecialistFetchTask(activity);
            // The id is URL-encoded before it is appended, so an id such as "12" goes through
            // unchanged while a space or & is escaped.
            fetch3.execute(new String[]{"https://clinic-api.example/api/Patients/SpecialityDoctorsLis?SpecId=" + URLEncoder.encode(activity.selectedSpecialityId, "UTF-8")});

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The adapter is built at once, without waiting for the fetch started above, over
        // activity.doctorNames.
        ArrayAdapter<String> doctorAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_dropdown_item_1line, activity.doctorNames);
        // Doctor suggestions appear once two characters are typed.
        activity.doctorView.setThreshold(2);
        activity.doctorView.setAdapter(doctorAdapter);

        activity.doctorView.setOnClickListener(new DropDownClickListener2(this));

    }

}
