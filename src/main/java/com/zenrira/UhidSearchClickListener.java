/*
 * Checks the Aster Id typed on the first screen and stores it in activity.bedNo. When it is valid,
 * opens the UHID patient listing with the user's identifiers and finishes the current screen;
 * otherwise it shows a toast.
 */
package com.zenrira;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import common.util.text.builder.ViewUtils;

class UhidSearchClickListener implements View.OnClickListener {
   final FirstActivity_Others activity;

   @Override
   public void onClick(View v) {
      this.activity.bedNo = ViewUtils.textOf(this.activity.uhidEditText);
      Log.d("Test", "0");
      boolean valid;
      // Exactly nine characters are required: "123456789" passes, while "12345678" or a
      // ten-character entry shows the toast. The characters themselves are not checked.
      if(!this.activity.bedNo.isEmpty() && this.activity.bedNo.length() == 9) {
         valid = true;
      } else {
         valid = false;
      }

      Log.d("Valid", String.valueOf(valid));
      if(valid) {
         Log.d("Test", "1");
         Intent intent = new Intent(this.activity.getApplicationContext(), SearchByUHID_PatientListingActivity.class);
         intent.putExtra("Asterid", this.activity.bedNo);
         intent.putExtra("Employee_ID", this.activity.employeeId);
         intent.putExtra("FirstName", this.activity.firstName);
         intent.putExtra("DoctorID", this.activity.doctorId);
         // The helper's returned bundle carries the activity's serialized list under "ARRAYLIST"
         // and is itself added as the "BUNDLE" extra.
         Bundle bundle = ViewUtils.putExtraAndCreateBundle(intent, "UserID", this.activity.userId);
         bundle.putSerializable("ARRAYLIST", this.activity.serializedList);
         intent.putExtra("BUNDLE", bundle);
         this.activity.startActivity(intent);
         this.activity.finish();
      } else {
         Toast.makeText(this.activity, "Please enter a valid Aster Id", Toast.LENGTH_LONG).show();
      }
   }

   UhidSearchClickListener(FirstActivity_Others activity) {
      this.activity = activity;
   }
}
