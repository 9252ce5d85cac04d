/*
 * Cancels the activity's static date picker dialog on click; the constructor argument is ignored.
 */
package com.zenrira.Mis;

import android.view.View;

class DialogCancelListener implements View.OnClickListener{

    DialogCancelListener(Mis_DailyStatistics statistics){}

    @Override
    public void onClick(View view){
        Mis_DailyStatistics.datePickerDialog.cancel();
    }
}
