package com.zenrira;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * On a speciality click, fetches that speciality's doctors and attaches the doctor dropdown.
 */
class SpecialityItemClickListener implements AdapterView.OnItemClickListener {

    final Others_ReferralRequestActivity activity;

    SpecialityItemClickListener(Others_ReferralRequestActivity activity){
        this.activity = activity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position,
                            long id) {

        // getting clicked element: position counts the suggestions shown, so it is found by name
        // in the full list, whose entries pair with pendingList; its value is the id sent below.
        activity.referralDetails = (ValueHolder2) activity.pendingList.get(activity.specialityList.indexOf(parent.getItemAtPosition(position)));
        activity.referralId = activity.referralDetails.value;
        try {
            SpecialistFetchTask fetch3 = new SpecialistFetchTask(activity);
            // The fetch runs asynchronously, so the adapter below is built before its result
            // arrives.
            fetch3.execute(new String[]{"https://clinic-api.example/api/Patients/SpecialityDoctorsLis?SpecId=" + URLEncoder.encode(activity.referralId, "UTF-8")});

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        ArrayAdapter<String> doctorAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_dropdown_item_1line, activity.selectedList);
        // Suggestions appear only after two typed characters.
        activity.doctorView.setThreshold(2);
        activity.doctorView.setAdapter(doctorAdapter);

        activity.doctorView.setOnClickListener(new DropDownClickListener2(this));
        activity.doctorView.setOnItemClickListener(new ReferralDoctorPickListener(activity));

    }

}
