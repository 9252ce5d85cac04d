/*
 * Redraws a SpinnerView whenever any message arrives, on the looper of the thread that built the
 * handler, and holds the view only weakly so it can still be collected.
 */
package app.progress.view;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class RefreshHandler extends Handler {

	WeakReference viewRef;

	public RefreshHandler(final SpinnerView spinnerView) {
		viewRef = new WeakReference(spinnerView);
	}

	@Override
	public void handleMessage(Message msg) {
		final SpinnerView spinnerView = (SpinnerView) viewRef.get();
		if (spinnerView != null) {
			spinnerView.invalidate();
		}
	}
}
