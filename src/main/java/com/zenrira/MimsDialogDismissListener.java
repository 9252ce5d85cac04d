/*
 * Closes the static exit dialog held by FirstActivity_MIMS when the view is clicked.
 */
package com.zenrira;

import android.view.View;

class MimsDialogDismissListener implements View.OnClickListener
{


	MimsDialogDismissListener(FirstActivity_MIMS firstActivity)
	{
	}

	public void onClick(View view) 
	{
		FirstActivity_MIMS.exitDialog.dismiss();
	}

}
