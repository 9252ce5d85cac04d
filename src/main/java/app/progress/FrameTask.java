package app.progress;

import app.progress.view.SpinnerView;

import java.util.TimerTask;

class FrameTask extends TimerTask {

	final SpinnerDialog dialog;

	FrameTask(final SpinnerDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void run() {
		// A dismiss on the UI thread can clear the view while this tick runs, so it is read once.
		final SpinnerView view = dialog.spinnerView;
		if (view == null) {
			return;
		}
		final int dotPos = dialog.frame % dialog.builder.dotCount;
		if (dialog.builder.direction == SpinnerBuilder.CLOCKWISE) {
			view.setOffset(dotPos);
		} else {
			view.setOffset(dialog.builder.dotCount - 1 - dotPos);
		}
		// Wraps frame back to 1 on the first dot, so frame stays within 1..dotCount and never
		// grows.
		if(dotPos == 0) {
			dialog.frame = 1;
		} else {
			dialog.frame++;
		}
	}
}
