/*
 * Contract for a ViewPager indicator that listens to page changes, attaches to a pager, optionally
 * at a start page, and can be refreshed.
 */
package com.telsario.reader.xpdlc_ui.view;

import androidx.viewpager.widget.ViewPager;

public interface XPDLC_PageIndicator extends ViewPager.OnPageChangeListener {
    void setViewPager(ViewPager view);
    void setViewPager(ViewPager view, int initialPosition);
    void setCurrentItem(int item);
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
    void notifyDataSetChanged();
}
