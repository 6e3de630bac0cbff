package com.telsario.reader.xpdlc_ui.view.banner.listener;

import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * Marks the indicator dot of the selected page: page_indicatorId[1] for it, [0] for the others.
 * Positions are real data indexes (the loop pager translates them).
 */
public class XPDLC_CBPageChangeListener implements ViewPager.OnPageChangeListener {
    private final List<ImageView> pointViews;
    private final int[] page_indicatorId;

    public XPDLC_CBPageChangeListener(List<ImageView> pointViews, int[] page_indicatorId) {
        this.pointViews = pointViews;
        this.page_indicatorId = page_indicatorId;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int index) {
        for (int i = 0; i < pointViews.size(); i++) {
            pointViews.get(i).setBackgroundResource(page_indicatorId[i == index ? 1 : 0]);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
