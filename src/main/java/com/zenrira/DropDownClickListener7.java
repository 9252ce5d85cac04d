/*
 * Opens the doctor auto-complete suggestion list of FirstActivity_Others when the bound view is
 * clicked, even before any text is typed.
 */
package com.zenrira;

import android.util.Log;
import android.view.View;

class DropDownClickListener7 implements android.view.View.OnClickListener
{
    final FirstActivity_Others activity;
    DropDownClickListener7(final FirstActivity_Others activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.d("test","2");
        activity.doctorAutoComplete.showDropDown();
    }
}
