/*
 * Dialog button handler that only shows a short "Saved" toast, using the owning
 * SubmitClickListener2's activity as its context.
 */
package com.zenrira;

import android.content.DialogInterface;
import android.widget.Toast;

class SaveToastListener implements DialogInterface.OnClickListener
{
	final SubmitClickListener2 owner;
	
	SaveToastListener(SubmitClickListener2 submitClickListener)
	{
		owner = submitClickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		Toast.makeText(owner.activity, "Saved", Toast.LENGTH_SHORT).show();
	}
	
}
