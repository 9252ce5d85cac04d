/*
 * When a speciality is tapped, its text is looked up in specialityList, the ValueHolder2 at the
 * same index in itemList becomes the selected speciality, and its value becomes specialityId.
 * ReferralRequestTask2 is then started on the doctors-list URL for that id.
 */
package com.zenrira;

import android.view.View;
import android.widget.AdapterView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class SpecialityItemClickListener3 implements AdapterView.OnItemClickListener {
    final Doctors_Uhid_IP_ReferralRequestActivity activity;

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // specialityList and itemList must be parallel; if the item is not found, indexOf returns
        // -1 and get throws.
        this.activity.selectedSpeciality = (ValueHolder2) this.activity.itemList.get(this.activity.specialityList.indexOf(parent.getItemAtPosition(position)));
        this.activity.specialityId = this.activity.selectedSpeciality.value;

        try {
            ReferralRequestTask2 task = new ReferralRequestTask2(this.activity);
            // The id is URL-encoded; the endpoint path is used exactly as written.
            String[] urls = new String[]{this.activity.baseUrl + "SpecialityDoctorsLis?SpecId=" + URLEncoder.encode(this.activity.specialityId, "UTF-8")};
            task.execute(urls);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    SpecialityItemClickListener3(Doctors_Uhid_IP_ReferralRequestActivity activity) {
        this.activity = activity;
    }
}
