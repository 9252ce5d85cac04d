/*
 * Shows a dot spinner dialog configured by a SpinnerBuilder. show() builds the view only once and
 * then starts a Timer. The timer's FrameTask ticks advance frame and move the view's color offset,
 * running off the UI thread. DismissListener cancels that timer and clears frame and spinnerView,
 * so the next show() builds a new view.
 */
package app.progress;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import app.progress.view.SpinnerView;

import java.util.Timer;

public class SpinnerDialog extends BaseDialog {

    Timer timer;
    SpinnerBuilder builder;
    int frame = 0;
    SpinnerView spinnerView;

    /**
     * The dismiss listener is attached once, here, so every dismissal resets the timer, frame and
     * view state.
     */
    SpinnerDialog(final SpinnerBuilder builder, final DismissListener returnListener) {
        super(builder.context);
        this.builder = builder;
        setOnDismissListener(new DismissListener(SpinnerDialog.this));
    }

    @Override
    public void show() {
        if (spinnerView == null) {
            final Display display = ((WindowManager) builder.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            final Point size = new Point();
            display.getSize(size);
            // The view width is a share of the screen's shorter side: a 1080x1920 display with
            // sizeRatio 0.25 gives 1080 * 0.25 = 270 px.
            final int width = (int) (Math.min(size.x, size.y) * builder.sizeRatio);

            spinnerView = new SpinnerView(builder.context, width, builder.trackColor, builder.trackAlpha,
                    builder.cornerRadius, builder.strokeWidth, builder.dotCount, builder.dotAlpha,
                    builder.orbitRatio, builder.dotRatio, builder.startColor, builder.endColor, builder.text,
                    builder.textSize, builder.textColor, builder.textAlpha, builder.padding, builder.showText);
        }
        super.setContentView(spinnerView);
        super.show();

        // The timer period in ms is truncated: 9 frames per second gives 1000 / 9 = 111 ms, used
        // as both the first delay and the period.
        final long frameMs = (long) (1000 / builder.framesPerSecond);
        // Each show() cancels any timer an earlier show() left running and starts its own; the
        // dismiss listener cancels it. Ticks run on the timer's thread.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.scheduleAtFixedRate(new FrameTask(SpinnerDialog.this), frameMs, frameMs);
    }
}
