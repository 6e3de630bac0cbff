/*
 * ViewPager whose height follows the child at the current item's index, with a switch that turns
 * off all touch handling. onMeasure lets that child measure itself with unbounded height, then
 * measures the pager at exactly that height. resetHeight writes a child's measured height into the
 * layout params. When scrolling is turned off, the three touch overrides return false without
 * calling the superclass, so touches are neither consumed nor passed to the pages.
 */
package com.telsario.reader.xpdlc_ui.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

public class XPDLC_ViewPager extends ViewPager {

    public XPDLC_ViewPager(Context context) {
        super(context);
    }
    public XPDLC_ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        View view = this.getChildAt(this.getCurrentItem());
        if (view != null){
            // UNSPECIFIED height lets the child report its full content height instead of being
            // clipped to the pager's own bound.
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = view.getMeasuredHeight();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    public void resetHeight(int current){
        // Only works when the pager sits in a LinearLayout. A missing child or other parent params
        // throws, the exception is swallowed and the height stays unchanged.
        try {
            View view = this.getChildAt(current);
            int h = view.getMeasuredHeight();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.getLayoutParams();
            layoutParams.height = h;
            this.setLayoutParams(layoutParams);
        } catch (Exception e) {
        }
    }
    public int getClientWidth() {
        // Width left for pages after removing left and right padding.
        return this.getMeasuredWidth() - this.getPaddingLeft() - this.getPaddingRight();
    }

    private boolean scrollble = true;

    @Override
    public boolean onTouchEvent(MotionEvent arg0) {

        // When scrollble is false this returns false, so the event is not consumed and the
        // superclass never sees it.
        if (isScrollble() == false) {
            return scrollble;
        } else {
            return super.onTouchEvent(arg0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {

        if (isScrollble() == false) {
            return scrollble;
        } else {
            return super.onInterceptTouchEvent(arg0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Blocking here also stops touches from reaching any child fragment views.
        if (isScrollble() == false) {
            return scrollble;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    public boolean isScrollble() {
        return scrollble;
    }

    /**
     * 设置是否可以滑动
     *
     * @param scrollble
     */
    public void setScrollble(boolean scrollble) {
        this.scrollble = scrollble;
    }

}
