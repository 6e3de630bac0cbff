/*
 * Draws a border over the text as the ring between two rounded rectangles: the outer one is the
 * view's bounds and the inner one is inset by each side's width. setBorder stores the colour,
 * widths and radii and requests a redraw. onDraw rebuilds the path on every frame, converting dp
 * to pixels by the display density.
 */
package com.telsario.reader.xpdlc_ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView with a rounded border. setBorder takes per-side widths (left, top, right, bottom)
 * and per-corner radii (top-left, top-right, bottom-right, bottom-left), both in dp.
 */
public class XPDLC_BorderTextView extends TextView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private int[] widths;
    private int[] radii;

    public XPDLC_BorderTextView(Context context) {
        super(context);
    }

    public XPDLC_BorderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XPDLC_BorderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBorder(int color, int[] widths, int[] radii) {
        paint.setColor(color);
        this.widths = widths;
        this.radii = radii;
        invalidate();
    }

    /**
     * Expands the four per-corner radii into the eight x/y values that addRoundRect expects,
     * converting dp to px and shrinking each by inset, clamped at zero; a null or short radii
     * array gives square corners where values are missing. Example: 8 dp at density 2 with an
     * inset of 2 px gives 14 px.
     */
    private float[] cornerRadii(float inset) {
        float d = getResources().getDisplayMetrics().density;
        float[] out = new float[8];
        for (int i = 0; i < 4; i++) {
            float r = radii == null || i >= radii.length ? 0 : Math.max(0, radii[i] * d - inset);
            out[2 * i] = r;
            out[2 * i + 1] = r;
        }
        return out;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // All four side widths are needed; with a null or shorter array only the text is drawn.
        if (widths == null || widths.length < 4) return;
        float d = getResources().getDisplayMetrics().density;
        // The border is the outer rounded rectangle less the inner one, filled even-odd.
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, cornerRadii(0), Path.Direction.CW);
        rect.set(widths[0] * d, widths[1] * d, getWidth() - widths[2] * d, getHeight() - widths[3] * d);
        // All four inner corners are shrunk by the larger of the left and top widths, in px.
        path.addRoundRect(rect, cornerRadii(Math.max(widths[0], widths[1]) * d), Path.Direction.CW);
        canvas.save();
        // The canvas reaching onDraw is already offset by the scroll position, so translating back
        // keeps the border on the view's edges while the text scrolls; it is drawn after
        // super.onDraw, over the text.
        canvas.translate(getScrollX(), getScrollY());
        canvas.drawPath(path, paint);
        canvas.restore();
    }
}
