/*
 * Runs when the confirm dialog's button is pressed and starts ten save tasks for the vitals
 * screen, all aimed at the same SetVitalValues endpoint.
 */
package com.zenrira;

import android.content.DialogInterface;

class VitalsSaveClickListener3 implements DialogInterface.OnClickListener {
    /**
     * Gives access to the activity whose vitals are sent; each task receives listener.activity and
     * a null second argument.
     */
    final SaveVitalsClickListener2 listener;

    VitalsSaveClickListener3(SaveVitalsClickListener2 saveVitalsClickListener2) {
        this.listener = saveVitalsClickListener2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // AsyncTask.execute queues work on the shared serial executor, so these ten tasks run one
        // after another in the order written, and onClick returns before any of them finishes.
        new VitalsSaveTask2(this.listener.activity, null).execute("https://clinic-api.example/api/Patients/SetVitalValues");
        new VitalsSubmitTask(this.listener.activity, null).execute("https://clinic-api.example/api/Patients/SetVitalValues");
        new VitalsPostTask(this.listener.activity, null).execute("https://clinic-api.example/api/Patients/SetVitalValues");
        new VitalsSaveTask7(this.listener.activity, null).execute("https://clinic-api.example/api/Patients/SetVitalValues");
        new VitalsPostTask2(this.listener.activity, null).execute("https://clinic-api.example/api/Patients/SetVitalValues");
        new VitalsSaveTask3(this.listener.activity, null).execute("https://clinic-api.example/api/Patients/SetVitalValues");
        new SaveVitalsTask(this.listener.activity, null).execute("https://clinic-api.example/api/Patients/SetVitalValues");
        new VitalsSubmitTask5(this.listener.activity, null).execute("https://clinic-api.example/api/Patients/SetVitalValues");
        new VitalsPostTask9(this.listener.activity, null).execute("https://clinic-api.example/api/Patients/SetVitalValues");
        new VitalsUploadTask(this.listener.activity, null).execute("https://clinic-api.example/api/Patients/SetVitalValues");
        // The last task shows "Successfully Saved" once the server has answered.
    }
}
