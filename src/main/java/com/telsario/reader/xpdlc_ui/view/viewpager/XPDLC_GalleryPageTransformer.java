/*
 * Page transformer that keeps the centered page at full size and shrinks neighbors linearly to
 * scaleRatio one page width away, holding that scale farther out. The pivot slides toward the side
 * facing the center page. With scaleRatio 0.8, a page at position -0.5 gets scale 0.5 x 0.2 + 0.8
 * = 0.9 and pivot 0.75 of its width. A page at +0.5 gets the same scale with pivot 0.25 of its
 * width.
 */
package com.telsario.reader.xpdlc_ui.view.viewpager;

import android.view.View;

import com.telsario.reader.xpdlc_ui.view.viewpager2.widget.XPDLC_ViewPager2;

public class XPDLC_GalleryPageTransformer implements XPDLC_ViewPager2.PageTransformer {
    public static final float DEFAULT_CENTER = 0.5f;

    private float scaleRatio =0.8f;

    public XPDLC_GalleryPageTransformer(float scaleRatio) {
        // A ratio of 0 is ignored and the default 0.8 is kept, so a page can never shrink to
        // nothing.
        if(scaleRatio!=0){
            this.scaleRatio=scaleRatio;
        }
    }

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        // Center pivot is the default. Every branch below overrides pivotX: a page at -1 pivots on
        // its right edge, one at +1 on its left edge, and one at 0 in the middle.
        view.setPivotY((view.getHeight() >> 1));
        view.setPivotX((pageWidth >> 1));

        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setScaleX(scaleRatio);
            view.setScaleY(scaleRatio);
            view.setPivotX(pageWidth);
        } else if (position <= 1) { // [-1,1]
            // Modify the default slide transition to shrink the page as well
            if (position < 0) {
                float scaleFactor = (1 + position) * (1 - scaleRatio) + scaleRatio;
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
                view.setPivotX(pageWidth * (DEFAULT_CENTER + (((1 - DEFAULT_CENTER) * -position))));
            } else {
                float scaleFactor = (1 - position) * (1 - scaleRatio) + scaleRatio;
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
                view.setPivotX(pageWidth * ((1 - position) * DEFAULT_CENTER));
            }
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setPivotX(0);
            view.setScaleX(scaleRatio);
            view.setScaleY(scaleRatio);
        }
    }
}
