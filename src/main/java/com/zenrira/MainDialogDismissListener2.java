/*
 * When the dialog closes, removes any pending posts of the runnable from the given handler so it
 * no longer fires; the activity argument is not kept.
 */
package com.zenrira;

import android.content.DialogInterface;
import android.os.Handler;

class MainDialogDismissListener2 implements android.content.DialogInterface.OnDismissListener
{
	final Handler handler;
	final Runnable runnable;
	MainDialogDismissListener2(MainActivity activity, Handler handler, Runnable runnable)
	{
		this.handler = handler;
		this.runnable = runnable;
	}

	@Override
	public void onDismiss(DialogInterface dialog)
	{
		handler.removeCallbacks(runnable);
	}
}
