/*
 * ImageView that clips its drawing to a circle when the view is square and to a rounded rectangle
 * otherwise, rebuilding the clip path from the current size on every draw. The corner radius
 * starts at 4 dp and setCornerRadius replaces it in pixels.
 */
package com.telsario.reader.xpdlc_ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView drawn round: a square view (an avatar) as a circle, any other shape (a cover, a
 * poster) with rounded corners.
 */
public class XPDLC_RoundImageView extends ImageView {
    private final Path clip = new Path();
    private float cornerRadius;

    public XPDLC_RoundImageView(Context context) {
        this(context, null);
    }

    public XPDLC_RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XPDLC_RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 4 dp in pixels, e.g. 8 px at density 2.
        cornerRadius = 4 * getResources().getDisplayMetrics().density;
    }

    public void setCornerRadius(float px) {
        cornerRadius = px;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        // Before layout there is no area to clip, so nothing is drawn.
        if (w == 0 || h == 0) return;
        clip.reset();
        if (w == h) {
            clip.addCircle(w / 2f, h / 2f, w / 2f, Path.Direction.CW);
        } else {
            // This addRoundRect form with separate coordinates needs API 21.
            clip.addRoundRect(0, 0, w, h, cornerRadius, cornerRadius, Path.Direction.CW);
        }
        // save and restore keep the clip from applying to anything drawn on the canvas after the
        // image.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
