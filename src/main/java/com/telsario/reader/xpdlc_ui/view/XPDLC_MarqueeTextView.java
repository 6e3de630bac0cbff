/*
 * Vertical text ticker built on ViewFlipper: each string becomes a single-line TextView child, the
 * flipper shows one child at a time and slides the next up every 3000 ms, and a line too wide
 * marquees sideways. setTextArraysAndClickListener rebuilds the children and restarts flipping,
 * while setTextColor recolours existing children and records the colour for lines built later.
 */
package com.telsario.reader.xpdlc_ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Vertical marquee: shows one line at a time and scrolls the next one in from below every
 * three seconds; a line too long for the width also scrolls sideways.
 */
public class XPDLC_MarqueeTextView extends ViewFlipper {
    /**
     * Colour given to lines as they are built; setTextColor updates it so later rebuilds match.
     */
    private int textColor = 0xFF333333;

    public XPDLC_MarqueeTextView(Context context) {
        this(context, null);
    }

    public XPDLC_MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        // In starts one child height below (1f) and ends at rest (0f); out goes from rest to one
        // height above (-1f), so lines move upward.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float from, float to) {
        // X stays at 0; only Y moves, as a fraction of the child's own height.
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to);
        a.setDuration(400);
        return a;
    }

    /**
     * Replaces the lines; a tap on a line reports the line's view and index.
     */
    public void setTextArraysAndClickListener(List<String> texts, final XPDLC_MarqueeTextViewClickListener listener) {
        // Flipping is stopped first and restarted below only for two or more lines, so zero or one
        // line is left static.
        stopFlipping();
        removeAllViews();
        if (texts == null) return;
        for (int i = 0; i < texts.size(); i++) {
            final int position = i;
            TextView tv = new TextView(getContext());
            tv.setText(texts.get(i));
            tv.setTextColor(textColor);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setSingleLine(true);
            tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tv.setMarqueeRepeatLimit(-1);
            // A TextView marquee runs only while the view is selected, so each line is selected at
            // once; repeat limit -1 keeps it scrolling without end.
            tv.setSelected(true);
            // position is a per-line final copy of i, so each tap reports its own index.
            if (listener != null) tv.setOnClickListener(v -> listener.onClick(v, position));
            addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (texts.size() > 1) startFlipping();
    }

    public void setTextColor(int color) {
        textColor = color;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(color);
        }
    }
}
