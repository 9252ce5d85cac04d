/*
 * Closes the discharge screen's shared static dialog on click; the constructor argument is
 * ignored.
 */
package com.zenrira.Mis;

import android.view.View;

class DischargeCancelListener implements View.OnClickListener{
	
	DischargeCancelListener(MisPatientDischargeData mainScreen) {		
	}

	@Override
	public void onClick(View arg0) {
		MisPatientDischargeData.dialog.cancel();
	}
	
	

}
