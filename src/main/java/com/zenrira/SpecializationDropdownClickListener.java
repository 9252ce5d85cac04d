/*
 * Opens the doctor suggestion list only after a specialization is chosen. An empty
 * selectedSpecialityId means none is chosen, and a short toast then asks for one instead.
 */
package com.zenrira;

import android.view.View;
import android.widget.Toast;

class SpecializationDropdownClickListener implements View.OnClickListener {
    final Doctors_NameSearch_IP_ReferralRequestActivity activity;

    SpecializationDropdownClickListener(Doctors_NameSearch_IP_ReferralRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.selectedSpecialityId.equals("")){
            Toast.makeText(activity, "Please select Specialization from dropdown list", Toast.LENGTH_SHORT).show();
        }else{
            activity.doctorInput.showDropDown();
        }

    }
}
