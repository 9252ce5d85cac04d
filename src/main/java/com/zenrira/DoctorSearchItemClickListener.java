/*
 * When a suggestion is picked, copies the auto-complete text into department, then scans
 * resultList for the "name|id" entry matching it and stores that entry's id part in
 * doctorSearchText.
 */
package com.zenrira;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class DoctorSearchItemClickListener implements AdapterView.OnItemClickListener {
   final Doctors_SearchPatients patients;

   DoctorSearchItemClickListener(Doctors_SearchPatients patients) {
      this.patients = patients;
   }

   @Override
   public void onItemClick(AdapterView parent, View view, int position, long id) {
      Doctors_SearchPatients searchPatients = this.patients;
      Object text = searchPatients.autoDoctor.getText();
      searchPatients.department = String.valueOf(text);

      // Entries hold "name|id"; keep the id of the matching entry
      for (String entry : (List<String>) this.patients.resultList) {
         // Example: text "Name" and entry "Name|42" match on the part before the bar, giving
         // doctorSearchText "42". An entry with no bar gives indexOf -1, so the whole entry
         // becomes the id. A later match overwrites an earlier one, and with no match
         // doctorSearchText keeps its previous value.
         int bar = entry.indexOf("|");
         String name = bar < 0 ? entry : entry.substring(0, bar);
         if (name.equals(this.patients.department) || entry.equals(this.patients.department)) {
            Doctors_SearchPatients target = this.patients;
            String doctorId = entry.substring(entry.indexOf("|") + 1);
            target.doctorSearchText = doctorId;
            Log.d("SubString", this.patients.doctorSearchText);
         }
      }

      Log.d("Doctorid", this.patients.doctorSearchText);
      Log.d("Doctorname", this.patients.department);
   }
}
