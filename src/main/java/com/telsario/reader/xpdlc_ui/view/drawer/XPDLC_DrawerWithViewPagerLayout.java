/*
 * A DrawerLayout that leaves touches with its child views while the start drawer is closed, and
 * lets DrawerLayout's own interception run only once that drawer is open.
 */
package com.telsario.reader.xpdlc_ui.view.drawer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;

import androidx.drawerlayout.widget.DrawerLayout;

public class XPDLC_DrawerWithViewPagerLayout extends DrawerLayout {

    public XPDLC_DrawerWithViewPagerLayout(Context context) {
        this(context, null);
    }

    public XPDLC_DrawerWithViewPagerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XPDLC_DrawerWithViewPagerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With the drawer closed nothing is intercepted here, so child views keep the gestures
        // they handle.
        if (isDrawerOpen(Gravity.START)) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }
}
