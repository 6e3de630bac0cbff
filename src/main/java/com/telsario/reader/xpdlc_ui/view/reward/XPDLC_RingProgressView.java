/*
 * Circular progress view: onDraw strokes a full ring in the track colour and over it an arc that
 * starts at the top and sweeps clockwise by the progress share of 360 degrees. The ring fits the
 * largest square inside the padding, drawn inside it by half the stroke width so the stroke is not
 * cut off. Setters store their value and invalidate; clamping happens only while drawing.
 */
package com.telsario.reader.xpdlc_ui.view.reward;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring filled clockwise from the top in proportion to currentProgress / maxProgress.
 */
public class XPDLC_RingProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int maxProgress = 100;
    private int currentProgress;
    private int ringColor = 0x33FFFFFF;
    private int progressColor = 0xFFFFB300;
    /**
     * 3 dp in pixels, fixed at construction.
     */
    private final float strokeWidth;

    public XPDLC_RingProgressView(Context context) {
        this(context, null);
    }

    public XPDLC_RingProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XPDLC_RingProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokeWidth = 3 * getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        // Round caps give the arc rounded ends.
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
        invalidate();
    }

    public void setColors(int ringColor, int progressColor) {
        this.ringColor = ringColor;
        this.progressColor = progressColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        // If the square is no wider than the stroke, nothing is drawn.
        if (size <= strokeWidth) return;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Radius to the stroke's centre line; a 100 px square and 6 px stroke give r = 47, so the
        // outer edge lands at 50.
        float r = (size - strokeWidth) / 2f;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(ringColor);
        canvas.drawCircle(cx, cy, r, paint);
        // A max of zero or less or progress of zero or less draws only the track, which also keeps
        // the division below off zero.
        if (maxProgress > 0 && currentProgress > 0) {
            paint.setColor(progressColor);
            // -90 degrees is the top; progress above max is capped at a full ring, and 30 of 120
            // sweeps 90 degrees.
            canvas.drawArc(oval, -90, 360f * Math.min(currentProgress, maxProgress) / maxProgress, false, paint);
        }
    }
}
