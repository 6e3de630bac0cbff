/*
 * A ListView that measures itself as tall as all its rows by swapping the height spec for an
 * AT_MOST spec of the largest size a MeasureSpec can hold, so it can sit inside a scrolling
 * parent.
 */
package com.telsario.reader.xpdlc_ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class XPDLC_ListViewForScrollView extends ListView {

    public XPDLC_ListViewForScrollView(Context context) {
        super(context);
    }

    public XPDLC_ListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XPDLC_ListViewForScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 fits the 30-bit size field of a MeasureSpec, so the mode bits
        // stay intact.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
