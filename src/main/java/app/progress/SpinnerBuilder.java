package app.progress;

import android.content.Context;
import android.graphics.Color;

/**
 * Collects spinner settings. Only some have setters; the rest keep these defaults. The dialog
 * reads these fields when it builds its view in show().
 */
public class SpinnerBuilder {

	/**
	 * Any other direction value makes FrameTask mirror the offset, so the spinner runs the other
	 * way.
	 */
	public static final int CLOCKWISE = 100;

	int trackColor = Color.BLACK; //Background Color
	int startColor = Color.WHITE; //Start Dot Color
	int endColor = Color.DKGRAY; //Stop Dot Color
	/**
	 * Must be positive, because FrameTask takes frame % dotCount.
	 */
	int dotCount = 12; //No of Dots

	int strokeWidth = 9; //Dot Size

	float dotAlpha = 0.5f; //Dot Alpha
	float trackAlpha = 0.5f; //Background Alpha
	/**
	 * For example, 0.25 of a 1080 px shorter screen edge gives a 270 px spinner.
	 */
	float sizeRatio = 0.25f; //Progress Bar Size

	float cornerRadius = 20f; // Corner of background

	int direction = CLOCKWISE;
	float framesPerSecond = 9f;    // converted to ms per frame for the timer schedule
	String text = null;
	int textColor = Color.WHITE; //Text Color
	float textAlpha = 0.5f; //Text Alpha
	float textSize = 40; //Text Size
	float orbitRatio = 0.55f;
	float dotRatio = 0.27f;  // Size of Each dot in ORbit
	int padding = 40; // Padding
	boolean showText = true;
	Context context;

	public SpinnerBuilder(final Context context) {
		this.context = context;
	}

	public SpinnerBuilder setStartColor(int startColor) {
		this.startColor = startColor;
		return this;
	}

	public SpinnerBuilder setTrackAlpha(float trackAlpha) {
		this.trackAlpha = trackAlpha;
		return this;
	}

	public SpinnerBuilder setTrackColor(int trackColor) {
		this.trackColor = trackColor;
		return this;
	}

	/**
	 * The dialog keeps this builder, so setters called before its first show() still take effect.
	 */
	public SpinnerDialog build() {
		return new SpinnerDialog(this, null);
	}

	public SpinnerBuilder setStrokeWidth(int strokeWidth) {
		this.strokeWidth = strokeWidth;
		return this;
	}

	public SpinnerBuilder setDirection(int direction) {
		this.direction = direction;
		return this;
	}

	public SpinnerBuilder setEndColor(final int endColor) {
		this.endColor = endColor;
		return this;
	}
}
