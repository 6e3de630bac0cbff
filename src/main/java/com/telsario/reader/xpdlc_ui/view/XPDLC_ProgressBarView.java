/*
 * Horizontal bar that paints a full-width rounded track and over it a rounded fill whose width is
 * the progress share of the view width. Setters store their value and call invalidate, so the
 * change shows on the next onDraw.
 */
package com.telsario.reader.xpdlc_ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Flat horizontal progress bar with rounded ends (the app-update download progress).
 */
public class XPDLC_ProgressBarView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int max = 100;
    private int progress;
    private int trackColor = 0xFFE5E5E5;
    private int progressColor = 0xFFFF7F50;

    public XPDLC_ProgressBarView(Context context) {
        super(context);
    }

    public XPDLC_ProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XPDLC_ProgressBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMax(int max) {
        // Kept at 1 or more so the division in onDraw never uses zero.
        this.max = Math.max(1, max);
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Clamped into 0..max against the max in force at this call, so setMax should come first.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public void setColors(int trackColor, int progressColor) {
        this.trackColor = trackColor;
        this.progressColor = progressColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Corner radius of half the height gives semicircular ends.
        float r = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(trackColor);
        canvas.drawRoundRect(rect, r, r, paint);
        // Example: width 300, progress 40, max 100 gives a fill 120 px wide.
        rect.right = getWidth() * (float) progress / max;
        paint.setColor(progressColor);
        // At zero progress only the track is drawn.
        if (rect.right > 0) canvas.drawRoundRect(rect, r, r, paint);
    }
}
