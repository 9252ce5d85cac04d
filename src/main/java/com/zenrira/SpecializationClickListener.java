package com.zenrira;

import android.view.View;
import android.widget.Toast;

/*----------------------------------------- Click listeners for Doctor dropdown textview----------------------------*/

class SpecializationClickListener implements View.OnClickListener {
    final Doctors_Uhid_IP_ReferralRequestActivity activity;

    SpecializationClickListener(Doctors_Uhid_IP_ReferralRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {

        // The doctor dropdown only opens after a specialization is chosen, which the code tracks
        // as a non-empty specialityId.
        if (activity.specialityId.equals("")) {
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(activity, "Please select Specialization from dropdown list",
                    Toast.LENGTH_SHORT).show();
        } else {
            activity.doctorInput.showDropDown();
        }

    }
}
