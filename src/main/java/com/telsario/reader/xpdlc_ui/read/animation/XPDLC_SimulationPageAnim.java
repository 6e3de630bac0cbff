package com.telsario.reader.xpdlc_ui.read.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * A simplified page curl: the page folds along a vertical line, its turned part lies mirrored
 * and dimmed over it, and the page beneath shows past the fold.
 */
public class XPDLC_SimulationPageAnim extends XPDLC_HorizonPageAnim {
    private final GradientDrawable mShadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0x55111111, 0x00111111});
    private final Paint mBackPaint = new Paint();

    public XPDLC_SimulationPageAnim(int width, int height, View view, OnPageChangeListener listener) {
        super(width, height, view, listener);
        mBackPaint.setColor(0x33888888);
    }

    @Override
    protected void drawMove(Canvas canvas) {
        int w = mViewWidth;
        // x is where the turned page's outer edge lies: w untouched, -w fully turned.
        float x = Math.max(-w, Math.min(w, (isNext ? w : -w) + offset()));
        float fold = (x + w) / 2f;
        Bitmap upper = isNext ? mCurBitmap : mNextBitmap;
        Bitmap under = isNext ? mNextBitmap : mCurBitmap;
        canvas.save();
        canvas.clipRect(0, 0, fold, mViewHeight);
        canvas.drawBitmap(upper, 0, 0, null);
        canvas.restore();
        canvas.save();
        canvas.clipRect(fold, 0, w, mViewHeight);
        canvas.drawBitmap(under, 0, 0, null);
        canvas.restore();
        if (x < fold) {
            canvas.save();
            canvas.clipRect(x, 0, fold, mViewHeight);
            canvas.scale(-1, 1, fold, 0);
            canvas.drawBitmap(upper, 0, 0, null);
            canvas.restore();
            canvas.drawRect(x, 0, fold, mViewHeight, mBackPaint);
            mShadow.setBounds((int) fold, 0, (int) fold + Math.max(8, (int) (fold - x) / 4), mViewHeight);
            mShadow.draw(canvas);
        }
    }

    @Override
    protected void startAnim() {
        startSlide(mViewWidth * 2, 500);
    }
}
