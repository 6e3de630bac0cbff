/*
 * Wraps one ViewPager2 inside a FrameLayout so it can be placed in XML as a custom view. The few
 * methods here forward straight to the inner pager, and getViewPager2 exposes it for anything
 * else.
 */
package com.telsario.reader.xpdlc_ui.view.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Holder of an androidx ViewPager2 (a final class, so it is wrapped rather than extended).
 */
public class XPDLC_ViewPager2 extends FrameLayout {

    /**
     * Page transformer that also works on the wrapped ViewPager2.
     */
    public interface PageTransformer extends ViewPager2.PageTransformer {
    }

    private final ViewPager2 viewPager2;

    public XPDLC_ViewPager2(Context context) {
        this(context, null);
    }

    public XPDLC_ViewPager2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XPDLC_ViewPager2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The inner pager is built in code, so XML attributes on this view are not passed to it;
        // it fills the frame.
        viewPager2 = new ViewPager2(context);
        addView(viewPager2, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewPager2 getViewPager2() {
        return viewPager2;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        viewPager2.setAdapter(adapter);
    }

    public int getCurrentItem() {
        return viewPager2.getCurrentItem();
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        viewPager2.setCurrentItem(item, smoothScroll);
    }

    /**
     * Takes the nested interface, which is itself a ViewPager2.PageTransformer, so it passes
     * through unchanged.
     */
    public void setPageTransformer(PageTransformer transformer) {
        viewPager2.setPageTransformer(transformer);
    }
}
