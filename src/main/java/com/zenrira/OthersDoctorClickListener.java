/*
 * When a doctor suggestion is picked, copies the auto-complete text into doctorName and sets drId
 * from the "name|id" entry in items that matches it.
 */
package com.zenrira;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class OthersDoctorClickListener implements AdapterView.OnItemClickListener {
   final FirstActivity_Others others;

   OthersDoctorClickListener(FirstActivity_Others others) {
      this.others = others;
   }

   @Override
   public void onItemClick(AdapterView parent, View view, int position, long id) {
      FirstActivity_Others firstActivity = this.others;
      Object text = firstActivity.doctorAutoComplete.getText();
      firstActivity.doctorName = String.valueOf(text);

      // Entries hold "name|id"; keep the id of the matching entry
      for (String entry : (List<String>) this.others.items) {
         // A match needs the whole entry to equal the text, or the entry to start with the text
         // plus "|". For example, text "Name" matches "Name|7" and gives drId "7", but it does not
         // match "Name2|8". With no match, drId keeps its previous value.
         if (entry.equals(this.others.doctorName) || entry.startsWith(this.others.doctorName + "|")) {
            FirstActivity_Others target = this.others;
            String doctorId = entry.substring(entry.indexOf("|") + 1);
            // Only the entry whose name equals the chosen text matches.
            target.drId = doctorId;
            Log.d("SubString", this.others.drId);
         }
      }

      Log.d("Doctorid", this.others.drId);
      Log.d("Doctorname", this.others.doctorName);
   }
}
