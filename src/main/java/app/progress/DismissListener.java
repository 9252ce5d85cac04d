/*
 * On dismiss, cancels and clears the spinner dialog's frame timer, resets its frame count to 0 and
 * drops its view so the next show() rebuilds it.
 */
package app.progress;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {

	final SpinnerDialog dialog;

	DismissListener(final SpinnerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onDismiss(final DialogInterface dialog) {
		if (this.dialog.timer != null) {
			this.dialog.timer.cancel();
			this.dialog.timer = null;
		}
		this.dialog.frame = 0;
		this.dialog.spinnerView = null;
	}
}
