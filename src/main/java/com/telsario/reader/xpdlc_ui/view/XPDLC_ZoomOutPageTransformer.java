package com.telsario.reader.xpdlc_ui.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Shrinks the pages next to the current one in a ViewPager while scrolling.
 */
public class XPDLC_ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.8f;
    private static final float MAX_SCALE = 1.0f;

    @Override
    public void transformPage(View page, float position) {
        if (position >= -1 && position <= 1) {
            // Modify the default slide transition to shrink the page as well
            float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
            page.setScaleX(scaleFactor);
            if (position > 0) {
                // Shifts the page about 2 px toward the centre, the sign following its side.
                page.setTranslationX(-scaleFactor * 2);
            } else if (position < 0) {
                page.setTranslationX(scaleFactor * 2);
            }
            page.setScaleY(scaleFactor);
        } else {
            // Set scale to 0.8f for pages that are off-screen
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        }
    }
}
