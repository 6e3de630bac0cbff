/*
 * GridView that reports its full content height so it can sit inside a ScrollView without
 * scrolling itself.
 */
package com.telsario.reader.xpdlc_ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 适用于 ScrollView 的 GridView
 */
public class XPDLC_GridViewForScrollView extends GridView {
    public XPDLC_GridViewForScrollView(Context context) {
        super(context);
    }

    public XPDLC_GridViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XPDLC_GridViewForScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST spec with the largest size the spec's 30 bits can hold makes GridView measure
        // every row instead of clamping to the parent.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
