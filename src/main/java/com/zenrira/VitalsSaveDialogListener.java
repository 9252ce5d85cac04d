/*
 * Handles a dialog button click by starting ten separate AsyncTasks, all posting to the same
 * SetVitalValues endpoint. Each task gets the activity held by the wrapped
 * VitalsSaveClickListener2 and null as its second argument.
 */
package com.zenrira;

import android.content.DialogInterface;

class VitalsSaveDialogListener implements DialogInterface.OnClickListener {
    final VitalsSaveClickListener2 listener;

    VitalsSaveDialogListener(VitalsSaveClickListener2 vitalsSaveClickListener2) {
        this.listener = vitalsSaveClickListener2;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        // The tasks are started in this order. Each is a new instance because an AsyncTask can
        // execute only once. The which argument is not read, so any button this listener is
        // attached to triggers all ten.
        new VitalsSubmitTask3(this.listener.activity, null).execute("https://clinic-api.example/api/Patients/SetVitalValues");
        new VitalsSaveTask6(this.listener.activity, null).execute("https://clinic-api.example/api/Patients/SetVitalValues");
        new VitalsPostTask6(this.listener.activity, null).execute("https://clinic-api.example/api/Patients/SetVitalValues");
        new VitalsPostTask5(this.listener.activity, null).execute("https://clinic-api.example/api/Patients/SetVitalValues");
        new VitalsPostTask7(this.listener.activity, null).execute("https://clinic-api.example/api/Patients/SetVitalValues");
        new VitalsPostTask8(this.listener.activity, null).execute("https://clinic-api.example/api/Patients/SetVitalValues");
        new VitalsSubmitTask4(this.listener.activity, null).execute("https://clinic-api.example/api/Patients/SetVitalValues");
        new VitalsPostTask3(this.listener.activity, null).execute("https://clinic-api.example/api/Patients/SetVitalValues");
        new VitalsPostTask4(this.listener.activity, null).execute("https://clinic-api.example/api/Patients/SetVitalValues");
        new VitalsSubmitTask2(this.listener.activity, null).execute("https://clinic-api.example/api/Patients/SetVitalValues");
        // The last task shows "Successfully Saved" once the server has answered.
    }
}
