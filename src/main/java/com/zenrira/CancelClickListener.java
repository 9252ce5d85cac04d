/*
 * Cancels the static dialog held by IpPatientListingActivity on each click; the constructor keeps
 * no reference.
 */
package com.zenrira;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	
	CancelClickListener (IpPatientListingActivity activity) {
		
	}

	@Override
    public void onClick(View v) {
        IpPatientListingActivity.dialog.cancel();
    }
}
