/*
 * Provides a non-focusable GridView that always measures itself with a very large AT_MOST height,
 * so it lays out every row at full height instead of scrolling inside a parent scroll container.
 */
package com.telsario.reader.xpdlc_ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 兼容scrollview的gridview
 */
public class XPDLC_AdaptionGridViewNoMargin extends GridView {

    public XPDLC_AdaptionGridViewNoMargin(Context context) {
        this(context, null);

    }

    public XPDLC_AdaptionGridViewNoMargin(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public XPDLC_AdaptionGridViewNoMargin(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        // Not focusable, so the grid does not take focus from the views around it.
        this.setFocusable(false);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height limit is Integer.MAX_VALUE >> 2 because MeasureSpec packs the mode into the
        // top two bits, leaving 30 bits for the size.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }

}
