/*
 * A ListView that ignores its parent's height limit and measures tall enough for all its rows,
 * while the width spec is passed through unchanged.
 */
package com.telsario.reader.xpdlc_ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class XPDLC_MyListView extends ListView {

    public XPDLC_MyListView(Context context) {
        super(context);
    }

    public XPDLC_MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XPDLC_MyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public XPDLC_MyListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 0x80000000 is the value of MeasureSpec.AT_MOST, so this is the same largest-size AT_MOST
        // spec used by the other list views here.
        int mExpandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, 0x80000000);
        super.onMeasure(widthMeasureSpec, mExpandSpec);
    }
}
