/*
 * Draws a rounded track with a ring of gradient-colored dots and optional text. The constructor
 * precomputes the paints, the sizes, the dot segments from PointCalculator and one color per dot.
 * setOffset stores a rotation offset and posts to RefreshHandler, which invalidates the view on
 * its looper thread. onDraw then shifts each dot's color by that offset.
 */
package app.progress.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import app.progress.geometry.Point2;
import app.progress.geometry.PointCalculator;

import java.util.List;

public final class SpinnerView extends View {

    private Paint trackPaint, dotPaint, textPaint;
    private float cornerRadius;
    private int diameter, padding;
    private boolean showText;
    private List dots;
    private RefreshHandler refreshHandler = new RefreshHandler(SpinnerView.this);
    private int offset;
    private int dotCount;
    private int[] dotColors;
    private int totalSize, textHeight, textWidth;
    private RectF bounds;
    private String text;

    public SpinnerView(final Context context, final int size, final int trackColor,
                       final float trackAlpha, final float cornerRadius, final int strokeWidth,
                       final int dotCount, final float dotAlpha, final float orbitRatio,
                       final float dotRatio, final int dotFromColor, final int dotToColor, final String text,
                       final float textSize, final int textColor, final float textAlpha,
                       final int padding, final boolean showText) {
        super(context);
        this.padding = padding;
        // Text counts as shown only when it is non-empty and showText is true; onDraw draws text
        // whenever text is set, whatever showText is.
        this.showText = text != null && text.length() != 0 && showText;
        diameter = size;

        this.dotCount = dotCount;
        this.cornerRadius = cornerRadius;

        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setColor(trackColor);
        trackPaint.setAlpha((int) (trackAlpha * 255));

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setStrokeWidth(strokeWidth);
        dotPaint.setStrokeCap(Paint.Cap.ROUND);


        if (text != null && text.length() != 0) {
            this.text = text;
            textPaint = new Paint();
            textPaint.setAntiAlias(true);
            textPaint.setColor(textColor);
            textPaint.setAlpha((int) (textAlpha * 255));
            textPaint.setTextSize(textSize);
            final Rect bounds = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), bounds);
            textHeight = bounds.bottom - bounds.top;
            textWidth = bounds.right - bounds.left;
        } else {
            this.padding = 0;   // No text, so no padding
        }

        // Shown text makes a square of side size + textHeight + padding, so 270 + 30 + 40 = 340.
        // Otherwise the width stays at size while the height still adds textHeight and padding,
        // and both are 0 when there is no text.
        if (this.showText) {
            this.bounds = new RectF(0, 0, size + textHeight + this.padding, size + textHeight + this.padding);
            totalSize = size + textHeight + this.padding;
        } else {
            this.bounds = new RectF(0, 0, size, size + textHeight + this.padding);
            totalSize = size;
        }

        final PointCalculator pointCalculator = new PointCalculator(dotCount);
        // Passing totalSize as the width centers the ring horizontally in the wider area, while it
        // stays vertically centered within the top size pixels.
        dots = pointCalculator.calculatePoints(size, (int) (size * orbitRatio), (int) (size * dotRatio),
                dotCount, totalSize);

        final int dotAlphaByte = (int) (dotAlpha * 255);
        final int[] dotColors = new int[dotCount];
        final int fromRed = Color.red(dotFromColor);
        final int fromGreen = Color.green(dotFromColor);
        final int fromBlue = Color.blue(dotFromColor);
        final int toRed = Color.red(dotToColor);
        final int toGreen = Color.green(dotToColor);
        final int toBlue = Color.blue(dotToColor);
        // Per-dot step for each channel, so dot 0 gets the start color and the last dot the end
        // color: red going from 255 to 68 over 12 dots steps by -17.
        final double rInc = (toRed - fromRed) / (double) (dotCount - 1);
        final double gInc = (toGreen - fromGreen) / (double) (dotCount - 1);
        final double bInc = (toBlue - fromBlue) / (double) (dotCount - 1);
        for (int i = 0; i < dotCount; i++) {
            dotColors[i] = Color.argb(dotAlphaByte,
                    (int) (fromRed + (rInc * i)),
                    (int) (fromGreen + (gInc * i)),
                    (int) (fromBlue + (bInc * i))
            );
        }
        this.dotColors = dotColors;
    }

    /**
     * Called by FrameTask on the timer thread; the repaint is handed to RefreshHandler instead of
     * being done here.
     */
    public void setOffset(final int offset) {
        this.offset = offset;
        refreshHandler.sendEmptyMessage(0);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, trackPaint);

        Point2 dot;
        int colorIndex;
        for (int i = 0; i < dotCount; i++) {
            dot = (Point2) dots.get(i);
            // Rotating colors, not positions, animates the ring: with offset 3 and 12 dots, dot 0
            // takes color 3 and dot 9 wraps to color 0.
            colorIndex = (offset + i) % dotCount;
            dotPaint.setColor(dotColors[colorIndex]);
            canvas.drawLine(dot.getStartX(), dot.getStartY(), dot.getEndX(), dot.getEndY(), dotPaint);
        }
        if (text != null) {
            // The text is centered across totalSize with its baseline at the spinner diameter, so
            // it sits in the band below the ring.
            final int x = totalSize / 2 - textWidth / 2;
            final int y = diameter;
            canvas.drawText(text, x, y, textPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures to the same extents as the track bounds, so the dialog wraps exactly the drawn
        // area.
        if (showText) {
            setMeasuredDimension(diameter + textHeight + padding, diameter + textHeight + padding);
        } else {
            setMeasuredDimension(diameter, diameter + textHeight + padding);
        }
    }
}
