package app.progress;

import java.util.TimerTask;

class FrameTask extends TimerTask {

	final SpinnerDialog dialog;

	FrameTask(final SpinnerDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void run() {
		final int dotPos = dialog.frame % dialog.builder.dotCount;
		if (dialog.builder.direction == SpinnerBuilder.CLOCKWISE) {
			dialog.spinnerView.setOffset(dotPos);
		} else {
			dialog.spinnerView.setOffset(dialog.builder.dotCount - 1 - dotPos);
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
