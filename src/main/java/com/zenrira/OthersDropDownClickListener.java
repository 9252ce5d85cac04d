/*
 * Opens the doctorAutoComplete drop-down of FirstActivity_Others each time the attached view is
 * clicked, after a debug log.
 */
package com.zenrira;

import android.util.Log;
import android.view.View;

class OthersDropDownClickListener implements View.OnClickListener {
	final FirstActivity_Others others;

	OthersDropDownClickListener(FirstActivity_Others others) {
		this.others = others;
	}

	public void onClick(View v) {
		Log.d("test", "2");
		others.doctorAutoComplete.showDropDown();
	}

}
