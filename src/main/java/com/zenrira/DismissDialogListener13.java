/*
 * Click handler that cancels the static featuresDialog of
 * Doctors_SearchbyNamePatientListingActivity.
 */
package com.zenrira;

import android.view.View;

class DismissDialogListener13 implements View.OnClickListener
{

	DismissDialogListener13(Doctors_SearchbyNamePatientListingActivity activity){	
	}
	@Override
	public void onClick(View view)
	{
		Doctors_SearchbyNamePatientListingActivity.featuresDialog.cancel();
	}

}
