package com.zenrira;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import common.util.text.builder.ViewUtils;

// listens for click on search button and opens the patient listing found by name
class OthersSearchClickListener implements View.OnClickListener {

    final FirstActivity_Others activity;

    //open the patient listing when the entered details are valid
    @Override
    public void onClick(View v) {
                activity.patientName = ViewUtils.textOf(activity.nameEditText);
               activity.doctorName = ViewUtils.textOf(activity.doctorAutoComplete);

                if (activity.isInputValid()) {
                    Intent i = new Intent(activity.getApplicationContext(), SearchByName_PatientListingActivity.class);

                    //pass user details to the next page
                    i.putExtra("Employee_ID", activity.employeeId);
                    i.putExtra("FirstName", activity.firstName);
                    i.putExtra("DoctorID", activity.doctorId);
                    i.putExtra("UserID", activity.userId);
                    i.putExtra("PatientName", activity.patientName);
                    Bundle bundle = ViewUtils.putExtraAndCreateBundle(i, "DrID", activity.drId);
                    bundle.putSerializable("ARRAYLIST", activity.serializedList);
                    i.putExtra("BUNDLE", bundle);
                    activity.startActivity(i);
                    activity.finish();
                }
    }



// constructor function that takes activity as parameter
    OthersSearchClickListener(FirstActivity_Others activity2) {
        activity = activity2;
    }
}
