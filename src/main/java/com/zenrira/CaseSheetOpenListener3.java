package com.zenrira;

import android.content.Intent;
import android.view.View;

//Open case sheet button implementation, launches the case sheet activity of the selected patient when the button is clicked by the user.
//Added Patient details are added to the Intent object which are going to passed on to the next page
class CaseSheetOpenListener3 implements View.OnClickListener
{
    final Doctors_NameSearch_OP_OperationNotesActivity activity;

    CaseSheetOpenListener3(Doctors_NameSearch_OP_OperationNotesActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        // The case sheet screen reads these extras under exactly these keys, so renaming one here
        // requires the same change there.
        Intent intent=new Intent(activity.getApplicationContext(), Doctors_NameSearch_OP_CaseSheetActivity.class);
        intent.putExtra("Patient_Name", activity.patientName);
        intent.putExtra("Age",activity.age);
        intent.putExtra("Gender", activity.gender);
        intent.putExtra("Uhid", activity.uhid);
        intent.putExtra("Bed_No", activity.bedNo);
        intent.putExtra("Employee_ID", activity.employeeId);
        intent.putExtra("FirstName", activity.firstName);
        intent.putExtra("DoctorID",activity.doctorId);
        intent.putExtra("UserID",activity.userId);
        intent.putExtra("EncNo",activity.encNo);
        intent.putExtra("EncId",activity.encId);
        intent.putExtra("DrID",activity.drId);
        intent.putExtra("PatientName",activity.patientNameExtra);
        intent.putExtra("AppUserID",activity.appUserId);
        intent.putExtra("Mobile",activity.mobile);
        intent.putExtra("RegId",activity.regId);

        activity.startActivity(intent);
        // Finishing means Back from the case sheet does not return to this screen.
        activity.finish();
    }
}
