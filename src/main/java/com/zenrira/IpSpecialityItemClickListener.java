/*
 * Turns a clicked speciality label into its id, then requests that speciality's doctors. It then
 * binds the doctor field to optionList and to IpReferralDoctorClickListener.
 */
package com.zenrira;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * On a speciality click, fetches that speciality's doctors and attaches the doctor dropdown.
 */
class IpSpecialityItemClickListener implements AdapterView.OnItemClickListener {

    final IP_ReferralRequestActivity activity;

    IpSpecialityItemClickListener(IP_ReferralRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // The label's index in specialityList picks the matching ValueHolder2 in
        // specialityValueList. A label not in the list gives index -1, and get throws.
        activity.specializationId = ((ValueHolder2) activity.specialityValueList.get(activity.specialityList.indexOf(parent.getItemAtPosition(position)))).value;
        try {
            // The id is URL-encoded as UTF-8, which every Java platform supports, so the catch
            // branch does not run in practice.
            new IPReferralDoctorsTask(activity).execute(activity.serviceUrl + "SpecialityDoctorsLis?SpecId=" + URLEncoder.encode(activity.specializationId, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Doctor suggestions appear after two typed characters.
        activity.drNameView.setThreshold(2);
        // The adapter is attached at once, while the task started above may still be running.
        activity.drNameView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_dropdown_item_1line, activity.optionList));
        activity.drNameView.setOnItemClickListener(new IpReferralDoctorClickListener(activity));
    }
}
