package com.telsario.reader.xpdlc_ui.view.viewpager2;

import android.app.Activity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps two ViewPagers of different page widths on the same page: while the user drags or
 * flings viewPager, linkPager follows in proportion and ends on the same position.
 * transformer is applied to linkPager's pages while it follows (scrollTo alone skips it);
 * isTop tells that viewPager is the upper (cover) pager, which owns the transformer.
 */
public class XPDLC_BaseLinkPageChangeListener implements ViewPager.OnPageChangeListener {
    protected final ViewPager viewPager;
    protected final ViewPager linkPager;
    protected final Activity activity;
    protected final ViewPager.PageTransformer transformer;
    protected final boolean isTop;
    private int state = ViewPager.SCROLL_STATE_IDLE;

    public XPDLC_BaseLinkPageChangeListener(ViewPager viewPager, ViewPager linkPager, Activity activity,
                                            ViewPager.PageTransformer transformer, boolean isTop) {
        this.viewPager = viewPager;
        this.linkPager = linkPager;
        this.activity = activity;
        this.transformer = transformer;
        this.isTop = isTop;
    }

    private static int pageWidth(ViewPager pager) {
        return pager.getWidth() - pager.getPaddingLeft() - pager.getPaddingRight() + pager.getPageMargin();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Only the pager the user moves drives; the follower's own scroll events are ignored.
        if (state == ViewPager.SCROLL_STATE_IDLE || activity == null || activity.isFinishing()) return;
        if (linkPager.getAdapter() == null || position >= linkPager.getAdapter().getCount()) return;
        linkPager.scrollTo((int) ((position + positionOffset) * pageWidth(linkPager)), 0);
        if (transformer != null && !isTop) {
            int clientWidth = linkPager.getWidth() - linkPager.getPaddingLeft() - linkPager.getPaddingRight();
            if (clientWidth <= 0) return;
            for (int i = 0; i < linkPager.getChildCount(); i++) {
                View child = linkPager.getChildAt(i);
                if (((ViewPager.LayoutParams) child.getLayoutParams()).isDecor) continue;
                transformer.transformPage(child, (float) (child.getLeft() - linkPager.getScrollX() - linkPager.getPaddingLeft()) / clientWidth);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (linkPager.getCurrentItem() != position) {
            linkPager.setCurrentItem(position, false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        this.state = state;
        if (state == ViewPager.SCROLL_STATE_IDLE && linkPager.getCurrentItem() != viewPager.getCurrentItem()) {
            linkPager.setCurrentItem(viewPager.getCurrentItem(), false);
        }
    }
}
