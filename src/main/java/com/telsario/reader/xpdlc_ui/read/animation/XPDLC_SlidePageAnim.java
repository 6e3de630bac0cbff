/*
 * Slide turn: both bitmaps move by the same offset, one view size apart, so the pair scrolls as a
 * strip. The XPDLC_ScrollPageAnim subclass reuses this along the y axis.
 */
package com.telsario.reader.xpdlc_ui.read.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Both pages move together, the new one pushing the old one out.
 */
public class XPDLC_SlidePageAnim extends XPDLC_HorizonPageAnim {

    public XPDLC_SlidePageAnim(int width, int height, View view, OnPageChangeListener listener) {
        super(width, height, view, listener);
    }

    @Override
    protected void drawMove(Canvas canvas) {
        float d = offset();
        int size = isVertical() ? mViewHeight : mViewWidth;
        drawAt(canvas, mCurBitmap, d);
        // Example: a forward drag of -300 on a 1080-wide view draws the current page at -300 and
        // the next page at 780, right against it.
        drawAt(canvas, mNextBitmap, isNext ? d + size : d - size);
    }

    protected void drawAt(Canvas canvas, Bitmap bitmap, float d) {
        if (isVertical()) {
            canvas.drawBitmap(bitmap, 0, d, null);
        } else {
            canvas.drawBitmap(bitmap, d, 0, null);
        }
    }
}
