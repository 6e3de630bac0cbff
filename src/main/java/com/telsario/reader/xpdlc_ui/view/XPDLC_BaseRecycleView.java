/*
 * A RecyclerView that records in a static flag whether a touch gesture is in progress. Down and
 * move set the flag to true and up clears it. Each change is logged first, and the event then goes
 * on to RecyclerView's normal handling.
 */
package com.telsario.reader.xpdlc_ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class XPDLC_BaseRecycleView extends RecyclerView {
    public XPDLC_BaseRecycleView(Context context) {
        super(context);
    }

    public XPDLC_BaseRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XPDLC_BaseRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }




    /**
     * Static, so one value is shared by every instance, and only ACTION_UP clears it.
     */
    public static boolean flag = false;

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // getAction keeps the pointer-index bits, so multi-touch pointer actions match no case and
        // leave the flag unchanged.
        switch (e.getAction()) {
            case MotionEvent.ACTION_UP:
                Log.d("XPDLC_BaseRecycleView", "ACTION_UP: " + flag);
                flag = false;
                break;
            case MotionEvent.ACTION_DOWN:
                Log.d("XPDLC_BaseRecycleView", "ACTION_DOWN: " + flag);
                flag = true;
                break;
            case MotionEvent.ACTION_MOVE:
                Log.d("XPDLC_BaseRecycleView", "ACTION_MOVE: " + flag);
                flag = true;
                break;
        }
        return super.onTouchEvent(e);
    }
}
