/*
 * When an item is picked from the specialty list, this finds its value holder, stores its id as
 * selectedSpecialityId and requests SpecialityDoctorsLis with that id through CatalogFetchTask.
 */
package com.zenrira;

import android.view.View;
import android.widget.AdapterView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class SpecialityItemClickListener2 implements AdapterView.OnItemClickListener {
    final Doctors_NameSearch_IP_ReferralRequestActivity activity;

    SpecialityItemClickListener2(Doctors_NameSearch_IP_ReferralRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View v,
                            int position, long id) {

        // specialityList and specialityItems must hold matching entries at the same indexes,
        // because the clicked item's index in specialityList picks the specialityItems entry.
        activity.valueHolder = activity.specialityItems.get(activity.specialityList.indexOf(adapter.getItemAtPosition(position)));
        activity.selectedSpecialityId = activity.valueHolder.value;

        try {
            new CatalogFetchTask(activity).execute(
                    activity.baseUrl +
                            "SpecialityDoctorsLis?SpecId="
                            + URLEncoder.encode(activity.selectedSpecialityId, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
