/*
 * Slide turn along the y axis: with isVertical true, drags, taps, offsets and travel all use the
 * height.
 */
package com.telsario.reader.xpdlc_ui.read.animation;

import android.view.View;

/**
 * Pages slide up and down.
 */
public class XPDLC_ScrollPageAnim extends XPDLC_SlidePageAnim {

    public XPDLC_ScrollPageAnim(int width, int height, View view, OnPageChangeListener listener) {
        super(width, height, view, listener);
    }

    @Override
    protected boolean isVertical() {
        return true;
    }
}
