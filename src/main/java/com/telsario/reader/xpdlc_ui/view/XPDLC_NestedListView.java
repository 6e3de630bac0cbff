/*
 * ListView for use inside a scrolling parent: it measures its height as the full height of its
 * rows instead of the height its parent offers.
 */
package com.telsario.reader.xpdlc_ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class XPDLC_NestedListView extends ListView {

    public XPDLC_NestedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
