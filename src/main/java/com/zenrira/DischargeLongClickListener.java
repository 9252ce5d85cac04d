/*
 * Long-pressing a patient row stores that patient and its encounter and registration ids on the
 * task's activity, then shows a YES/CANCEL dialog chosen by the patient's status id. Status "183"
 * asks to confirm discharge, status "7" asks to mark the patient for discharge, and any other
 * status shows nothing. The listener passes itself to the button listeners so they can reach the
 * same task.
 */
package com.zenrira;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class DischargeLongClickListener implements AdapterView.OnItemLongClickListener {
    final IpPatientListTask2 task;

    @Override
    public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int pos, long id) {
        // The cast assumes the activity's patients list holds a PatientRecord3 at the pressed
        // position.
        task.activity.selectedSpecialityPatient = (PatientRecord3) task.activity.patients.get(pos);
        final String qsEncId = task.activity.selectedEncId = task.activity.selectedSpecialityPatient.encId;
        final String qsRegId = task.activity.selectedRegId = task.activity.selectedSpecialityPatient.regId;
        final AlertDialog.Builder builder = new AlertDialog.Builder(task.activity);
        if (task.activity.selectedSpecialityPatient.statusId.equals("183")) {
            builder.setMessage("Do you want to confirm discharge for this patient");
            builder.setPositiveButton("YES", new DischargeConfirmListener3(this, qsEncId, qsRegId));
            builder.setNegativeButton("CANCEL", new DialogDismissListener4(this));
            builder.show();
        }
        if (task.activity.selectedSpecialityPatient.statusId.equals("7")) {
            builder.setMessage("Do you want to mark this patient for discharge");
            builder.setPositiveButton("YES", new DischargeConfirmListener4(this, qsEncId, qsRegId));
            builder.setNegativeButton("CANCEL", new LogDismissClickListener(this));
            builder.show();
        }
        // Returns true even when no dialog was shown, so the long press always counts as handled.
        return true;
    }

    DischargeLongClickListener(final IpPatientListTask2 task) {
        this.task = task;
    }
}
