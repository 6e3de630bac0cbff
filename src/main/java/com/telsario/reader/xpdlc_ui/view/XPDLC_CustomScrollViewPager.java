/*
 * Gates a ViewPager's touch handling on one flag. While scrollEnabled is false, both touch hooks
 * return false, so the pager neither takes drags away from its pages nor handles swipes itself.
 * The flag starts false.
 */
package com.telsario.reader.xpdlc_ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager of the main tabs. Swiping is off unless setScrollEnabled(true): pages change only
 * through setCurrentItem (the bottom tab bar).
 */
public class XPDLC_CustomScrollViewPager extends ViewPager {
    private boolean scrollEnabled;

    public XPDLC_CustomScrollViewPager(Context context) {
        super(context);
    }

    public XPDLC_CustomScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    public boolean isScrollEnabled() {
        return scrollEnabled;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With interception off, touches go on to the views inside the current page.
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }
}
