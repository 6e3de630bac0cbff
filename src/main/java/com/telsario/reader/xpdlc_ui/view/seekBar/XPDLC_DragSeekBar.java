/*
 * Draws a horizontal track with a round thumb and turns horizontal touch positions into an integer
 * progress between 0 and maxProgress. Touch events feed moveTo, which maps x onto the track,
 * clamps it, repaints and notifies the listener only on a change. onDraw maps progress back to x
 * with the same left() and trackWidth() geometry, so both directions agree. Sizes come from screen
 * density: a 3dp track and a 9dp thumb radius. The thumb centre is inset by its radius at each
 * end, so it never leaves the view.
 */
package com.telsario.reader.xpdlc_ui.view.seekBar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Seek bar with a round thumb. Dragging reports onStart, onProgressChanged for every new value
 * and onStop; setProgress from code moves the thumb without calling the listener.
 * Default range 0..255 (screen brightness); setMaxProgress changes it.
 */
public class XPDLC_DragSeekBar extends View {

    public interface DragProgressListener {
        void onProgressChanged(int progress);

        void onStart();

        void onStop();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DragProgressListener listener;
    /**
     * The upper bound is 100 until setMaxProgress is called; progress always stays within
     * 0..maxProgress.
     */
    private int maxProgress = 100; // the brightness scale of XPDLC_BrightnessUtil; the chapter bar sets its own
    private int progress;
    private int btnColor = 0xFFFFFFFF;
    private int progressBarColor = 0x4D999999;
    private int cacheProgressBarColor = 0xFF999999;
    private final float barHeight, thumbRadius;

    public XPDLC_DragSeekBar(Context context) {
        this(context, null);
    }

    public XPDLC_DragSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XPDLC_DragSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float d = getResources().getDisplayMetrics().density;
        barHeight = 3 * d;
        thumbRadius = 9 * d;
    }

    public void setDragProgressListener(DragProgressListener listener) {
        this.listener = listener;
    }

    public void setMaxProgress(int maxProgress) {
        // A negative maximum becomes 0, and the current progress is pulled down to fit without a
        // listener call.
        this.maxProgress = Math.max(0, maxProgress);
        progress = Math.min(progress, this.maxProgress);
        invalidate();
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setProgress(int progress) {
        // Clamps to 0..maxProgress, so -5 becomes 0, and 150 becomes 100 when the maximum is 100.
        this.progress = Math.max(0, Math.min(progress, maxProgress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setBtnColor(int color) {
        btnColor = color;
        invalidate();
    }

    // Colour of the whole track.
    public void setProgressBarColor(int color) {
        progressBarColor = color;
        invalidate();
    }

    // Colour of the track up to the thumb.
    public void setCacheProgressBarColor(int color) {
        cacheProgressBarColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for exactly the thumb's diameter plus vertical padding, rounded; at density 2 that
        // is 36px plus padding, which resolveSize then fits to the parent's spec.
        int h = resolveSize((int) (thumbRadius * 2 + 0.5f) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), h);
    }

    private float left() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackWidth() {
        // Kept at least 1 so moveTo never divides by zero, for example before layout when
        // getWidth() is 0.
        return Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // With a zero maximum the thumb stays at the left end instead of dividing by zero.
        float x = left() + (maxProgress == 0 ? 0 : trackWidth() * progress / maxProgress);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(barHeight);
        paint.setColor(progressBarColor);
        canvas.drawLine(left(), cy, left() + trackWidth(), cy, paint);
        paint.setColor(cacheProgressBarColor);
        canvas.drawLine(left(), cy, x, cy, paint);
        paint.setColor(btnColor);
        canvas.drawCircle(x, cy, thumbRadius, paint);
        // Outlines the thumb with a 1px ring, then restores FILL because the shared paint must
        // draw a filled thumb on the next frame.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(cacheProgressBarColor);
        canvas.drawCircle(x, cy, thumbRadius, paint);
        paint.setStyle(Paint.Style.FILL);
    }

    private void moveTo(float x) {
        // At density 2 with no padding and width 236, left is 18 and the track width is 200, so x
        // = 118 gives round(100 / 200 * 100) = 50; touches outside the track clamp to the ends.
        int p = Math.round((x - left()) / trackWidth() * maxProgress);
        p = Math.max(0, Math.min(p, maxProgress));
        // Equal values are skipped, so repeated move events at one position notify only once.
        if (p != progress) {
            progress = p;
            invalidate();
            if (listener != null) listener.onProgressChanged(p);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops scrolling parents from taking over the drag; this is released again on up
                // or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStart();
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The final position is applied before onStop, so the listener may get one last
                // onProgressChanged just before the stop.
                moveTo(event.getX());
                getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) listener.onStop();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
