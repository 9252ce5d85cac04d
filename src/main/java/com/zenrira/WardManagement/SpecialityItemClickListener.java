/*
 * Handles a tap on a speciality suggestion. It records the chosen speciality and its id on the
 * activity, then starts ReferralDoctorsTask with a doctor-list URL for that id. It then rebinds
 * the doctor input to a new adapter over the activity's doctorItems list.
 */
package com.zenrira.WardManagement;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.zenrira.ValueHolder2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class SpecialityItemClickListener implements AdapterView.OnItemClickListener {
        SpecialityItemClickListener(Ward_ReferralRequestActivity activity) {
                this.activity = activity;
                }

final Ward_ReferralRequestActivity activity;
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // The tapped label is found by indexOf in specialityItems, and the value at that
                // index is read from specialityValues, so both lists must stay in the same order;
                // with duplicate labels the first match wins.
                activity.selectedSpeciality = (ValueHolder2) activity.specialityValues.get(activity.specialityItems.indexOf(parent.getItemAtPosition(pos)));
                activity.specialityId = activity.selectedSpeciality.value;

                try {
                // SpecId is URL-encoded into the query.
                String xU = activity.baseUrl + "SpecialityDoctorsLis?SpecId=" + URLEncoder.encode(activity.specialityId, "UTF-8");
                new ReferralDoctorsTask(activity).execute(new String[]{xU});
                } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                }
                ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(activity, android.R.layout.simple_dropdown_item_1line, activity.doctorItems);
                // Doctor suggestions appear once two characters are typed.
                activity.doctorInput.setThreshold(2);
                activity.doctorInput.setAdapter(adapter2);
                // A doctor pick maps back the same way, through matching positions in doctorItems
                // and doctorIds, and stores the id in referDoctorId.
                activity.doctorInput.setOnItemClickListener((p, v, i, l) -> activity.referDoctorId = (String) activity.doctorIds.get(activity.doctorItems.indexOf(p.getItemAtPosition(i))));

                activity.doctorInput.setOnClickListener(new DropdownClickListener(this));
        }
    }
