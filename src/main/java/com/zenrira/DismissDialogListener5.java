/*
 * Click handler that dismisses the static exit dialog held on FirstActivity_Doctors.
 */
package com.zenrira;

import android.view.View;

class DismissDialogListener5 implements View.OnClickListener
{
	DismissDialogListener5(FirstActivity_Doctors doctorFirstActivity)
	{
	}
	
	@Override
	public void onClick(View view)
	{
		FirstActivity_Doctors.exitDialog.dismiss();
	}

}
