/*
 * Long-press handler for the inpatient list built by IpPatientListTask. It stores the pressed
 * patient, its encId and regId on the activity, then chooses a discharge prompt from the patient's
 * statusId; the YES and CANCEL listeners take this object and read those activity fields.
 */
package com.zenrira;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener
{
    final IpPatientListTask ipPatientListTask;
    ItemLongClickListener(IpPatientListTask listTask)
    {
        ipPatientListTask=listTask;
    }
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
    {
        // position is used directly as an index into patients, so the list rows must line up
        // one-to-one with that list.
        ipPatientListTask.activity.selectedPatient =(PatientRecord) ipPatientListTask.activity.patients.get(position);
        // The dialog listeners read the selected patient, encId and regId from these activity
        // fields.
        ipPatientListTask.activity.selectedEncId =ipPatientListTask.activity.selectedPatient.encId;
        ipPatientListTask.activity.selectedRegId =ipPatientListTask.activity.selectedPatient.regId;
        AlertDialog.Builder builder2=new AlertDialog.Builder(ipPatientListTask.activity);
        // Status "183" gets the confirm-discharge prompt and "7" the mark-for-discharge prompt;
        // any other status shows no dialog.
        if (ipPatientListTask.activity.selectedPatient.statusId.equals("183"))
        {
            builder2.setMessage("Do you want to confirm discharge for this patient");
            builder2.setPositiveButton("YES",new DischargeConfirmListener(this));
            builder2.setNegativeButton("CANCEL",new DismissAlertListener(this));
            builder2.show();
        }
        if (ipPatientListTask.activity.selectedPatient.statusId.equals("7"))
        {
            builder2.setMessage("Do you want to mark this patient for discharge");
            builder2.setPositiveButton("YES",new DischargeConfirmListener2(this));
            builder2.setNegativeButton("CANCEL",new DismissDialogListener2(this));
            builder2.show();
        }
        // Returning true consumes the long press, so no ordinary item click fires after it, even
        // when no dialog was shown.
        return true;
    }
}
