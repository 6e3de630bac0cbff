/*
 * Cover page turn: the page being left slides off over the page lying still beneath it, or the
 * previous page slides back over the current one, with a soft shadow trailing its moving edge.
 */
package com.telsario.reader.xpdlc_ui.read.animation;

import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * The upper page slides off (next) or back over (previous) the page lying under it.
 */
public class XPDLC_CoverPageAnim extends XPDLC_HorizonPageAnim {
    /**
     * Fades from a translucent dark grey to fully transparent, left to right, so it darkens the
     * lower page just past the moving page's edge.
     */
    private final GradientDrawable mShadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0x66111111, 0x00111111});
    private final int mShadowWidth;

    public XPDLC_CoverPageAnim(int width, int height, View view, OnPageChangeListener listener) {
        super(width, height, view, listener);
        // Shadow width is a fortieth of the view width, but at least 8 px: 1080 gives 27, while
        // 200 gives 8.
        mShadowWidth = Math.max(8, width / 40);
    }

    @Override
    protected void drawMove(Canvas canvas) {
        float d = offset();
        float edge;
        if (isNext) {
            canvas.drawBitmap(mNextBitmap, 0, 0, null);
            canvas.drawBitmap(mCurBitmap, d, 0, null);
            // offset() is at most 0 when turning forward, so the right edge of the outgoing page
            // sits at width + d: a drag of -300 on a 1080 view puts it at 780.
            edge = mViewWidth + d;
        } else {
            canvas.drawBitmap(mCurBitmap, 0, 0, null);
            canvas.drawBitmap(mNextBitmap, d - mViewWidth, 0, null);
            // Backward turn: the incoming page starts one width to the left, so its right edge is
            // simply d.
            edge = d;
        }
        mShadow.setBounds((int) edge, 0, (int) edge + mShadowWidth, mViewHeight);
        mShadow.draw(canvas);
    }
}
