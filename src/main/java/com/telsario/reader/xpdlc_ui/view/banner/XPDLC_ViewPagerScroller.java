/*
 * Scroller whose two startScroll overloads drop any requested duration and use a fixed one, 800 ms
 * unless setScrollDuration changes it.
 */
package com.telsario.reader.xpdlc_ui.view.banner;

import android.content.Context;
import android.widget.Scroller;

/**
 * Scroller put into the banner's ViewPager so every page turn takes the same, slower time.
 */
public class XPDLC_ViewPagerScroller extends Scroller {
    private int mScrollDuration = 800;

    public XPDLC_ViewPagerScroller(Context context) {
        super(context);
    }

    public void setScrollDuration(int scrollDuration) {
        this.mScrollDuration = scrollDuration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration the pager asks for is ignored, so every scroll run through this scroller
        // takes mScrollDuration.
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }
}
