/*
 * No-motion turn: startSlide(0, 0) aims the touch point back at its start with zero time, so the
 * scroller ends on the next step and the turn finishes at once.
 */
package com.telsario.reader.xpdlc_ui.read.animation;

import android.graphics.Canvas;
import android.view.View;

/**
 * The page changes at once when the finger lifts.
 */
public class XPDLC_NonePageAnim extends XPDLC_HorizonPageAnim {

    public XPDLC_NonePageAnim(int width, int height, View view, OnPageChangeListener listener) {
        super(width, height, view, listener);
    }

    @Override
    protected void drawMove(Canvas canvas) {
        // During the brief running state this shows the current page if cancelled, and the page
        // turned to otherwise.
        canvas.drawBitmap(isCancel ? mCurBitmap : mNextBitmap, 0, 0, null);
    }

    @Override
    protected void startAnim() {
        startSlide(0, 0);
    }
}
