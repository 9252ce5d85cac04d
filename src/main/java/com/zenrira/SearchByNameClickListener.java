/*
 * Copies the patient and doctor name fields into the activity and checks them with isInputValid.
 * Valid input opens the patient listing with the session identifiers, the entered name and a
 * "BUNDLE" extra, then finishes this screen; invalid input does nothing here.
 */
package com.zenrira;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import common.util.text.builder.ViewUtils;

class SearchByNameClickListener implements View.OnClickListener {

final FirstActivity_Others activity;

SearchByNameClickListener(FirstActivity_Others act) {
this.activity = act;
}

@Override
public void onClick(View v) {

// The fields are assigned before validation, so they are updated even when the input is rejected.
activity.patientName = ViewUtils.textOf(activity.nameEditText);
activity.doctorName = ViewUtils.textOf(activity.doctorAutoComplete);

if (activity.isInputValid()) {

  Intent i = new Intent(activity.getApplicationContext(), SearchByName_PatientListingActivity.class );

i.putExtra("Employee_ID", activity.employeeId);
i.putExtra("FirstName", activity.firstName);
i.putExtra("DoctorID", activity.doctorId);
i.putExtra("UserID", activity.userId);
i.putExtra("PatientName", activity.patientName);
// The Bundle returned here gets serializedList under "ARRAYLIST" and is then attached as the
// "BUNDLE" extra.
Bundle extras = ViewUtils.putExtraAndCreateBundle(i, "DrID", activity.drId);
extras.putSerializable("ARRAYLIST",activity.serializedList);
i.putExtra("BUNDLE",extras);

activity.startActivity(i);



activity.finish();

}

}
}
