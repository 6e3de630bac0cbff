package com.telsario.reader.xpdlc_ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * TextView that, when laid out centred, centres its left/right drawable together with the text
 * instead of pinning the drawable to the edge.
 */
public class XPDLC_DrawableTextView extends TextView {
    private boolean centerGroup;

    public XPDLC_DrawableTextView(Context context) {
        this(context, null);
    }

    public XPDLC_DrawableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public XPDLC_DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int gravity = getGravity();
        if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL) {
            // Drawn from the start and shifted to the centre in onDraw when a single line has a
            // left/right drawable; otherwise onDraw restores centred gravity.
            centerGroup = true;
            setGravity(Gravity.START | (gravity & Gravity.VERTICAL_GRAVITY_MASK));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] d = getCompoundDrawables();
        boolean shift = centerGroup && (d[0] != null || d[2] != null) && getLineCount() <= 1;
        if (centerGroup) {
            int g = (shift ? Gravity.START : Gravity.CENTER_HORIZONTAL)
                    | (getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
            if (g != getGravity()) setGravity(g);
        }
        if (shift) {
            float body = getPaint().measureText(getText().toString());
            if (d[0] != null) body += d[0].getBounds().width() + getCompoundDrawablePadding();
            if (d[2] != null) body += d[2].getBounds().width() + getCompoundDrawablePadding();
            float free = getWidth() - getPaddingLeft() - getPaddingRight() - body;
            if (free > 0) {
                canvas.save();
                canvas.translate(free / 2, 0);
                super.onDraw(canvas);
                canvas.restore();
                return;
            }
        }
        super.onDraw(canvas);
    }
}
