package com.zenrira;

import android.content.DialogInterface;
import android.widget.Toast;

class VitalsSaveClickListener3 implements DialogInterface.OnClickListener {
    final SaveVitalsClickListener2 holder;

    VitalsSaveClickListener3(SaveVitalsClickListener2 saveVitalsClickListener2) {
        this.holder = saveVitalsClickListener2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new VitalsSaveTask2(this.holder.activity, null).execute("https://clinic-api.example/api/Patients/SetVitalValues");
        new VitalsSubmitTask(this.holder.activity, null).execute("https://clinic-api.example/api/Patients/SetVitalValues");
        new VitalsPostTask(this.holder.activity, null).execute("https://clinic-api.example/api/Patients/SetVitalValues");
        new VitalsSaveTask7(this.holder.activity, null).execute("https://clinic-api.example/api/Patients/SetVitalValues");
        new VitalsPostTask2(this.holder.activity, null).execute("https://clinic-api.example/api/Patients/SetVitalValues");
        new VitalsSaveTask3(this.holder.activity, null).execute("https://clinic-api.example/api/Patients/SetVitalValues");
        new SaveVitalsTask(this.holder.activity, null).execute("https://clinic-api.example/api/Patients/SetVitalValues");
        new VitalsSubmitTask5(this.holder.activity, null).execute("https://clinic-api.example/api/Patients/SetVitalValues");
        new VitalsPostTask9(this.holder.activity, null).execute("https://clinic-api.example/api/Patients/SetVitalValues");
        new VitalsUploadTask(this.holder.activity, null).execute("https://clinic-api.example/api/Patients/SetVitalValues");
        Toast.makeText(this.holder.activity, "Successfully Saved", Toast.LENGTH_LONG).show();
    }
}
