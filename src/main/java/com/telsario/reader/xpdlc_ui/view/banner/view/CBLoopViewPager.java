/*
 * ViewPager that makes a short banner look endless: with looping on it opens on a page in the
 * middle of the adapter's repeated range that maps to data index 0, and when a scroll settles
 * within one data length of either end it jumps, without animation, to the same data index in the
 * middle. An inner listener turns pager positions into data indexes before passing them to the
 * listener set through setOnPageChangeListener. setAdapter must receive the adapter before
 * setCurrentItem or setCanLoop can map positions.
 */
package com.telsario.reader.xpdlc_ui.view.banner.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.telsario.reader.xpdlc_ui.view.banner.adapter.XPDLC_CBPageAdapter;
import com.telsario.reader.xpdlc_ui.view.banner.listener.XPDLC_OnItemClickListener;

/**
 * ViewPager of the banner. With looping on it starts in the middle of the repeated pages and
 * wraps back there near either end; page listeners and clicks get real data indexes.
 */
public class CBLoopViewPager extends ViewPager {
    private XPDLC_CBPageAdapter mAdapter;
    private boolean canLoop = true;
    private OnPageChangeListener outerListener;
    private XPDLC_OnItemClickListener onItemClickListener;

    /**
     * Added in both constructors and forwards to outerListener.
     */
    private final OnPageChangeListener innerListener = new OnPageChangeListener() {
        // Starts at -1 so the first selection is always forwarded.
        private int lastReal = -1;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (outerListener != null) outerListener.onPageScrolled(toReal(position), positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            int real = toReal(position);
            // The wrap jump selects a new pager position with the same data index; this check
            // keeps it from being reported twice.
            if (real != lastReal && outerListener != null) outerListener.onPageSelected(real);
            lastReal = real;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == SCROLL_STATE_IDLE && canLoop && mAdapter != null) {
                int real = mAdapter.getRealCount();
                int cur = CBLoopViewPager.super.getCurrentItem();
                // Example: 5 items give 1500 pages and middle 750; settling at 3 (below 5) jumps
                // to 750 + 3 = 753, and settling at 1497 (1495 or above) jumps to 750 + 1497 % 5 =
                // 752.
                if (real > 0 && (cur < real || cur >= mAdapter.getCount() - real))
                    CBLoopViewPager.super.setCurrentItem(middle() + cur % real, false);
            }
            if (outerListener != null) outerListener.onPageScrollStateChanged(state);
        }
    };

    public CBLoopViewPager(Context context) {
        super(context);
        addOnPageChangeListener(innerListener);
    }

    public CBLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(innerListener);
    }

    private int toReal(int position) {
        return mAdapter == null ? position : mAdapter.toRealPosition(position);
    }

    private int middle() {
        int real = mAdapter.getRealCount();
        // Half the page count, kept a multiple of the data size so it maps to index 0; with 5
        // items that is 750, and 0 when looping is off or there is no data.
        return canLoop && real > 0 ? (mAdapter.getCount() / 2) / real * real : 0;
    }

    public void setAdapter(XPDLC_CBPageAdapter adapter, boolean canLoop) {
        mAdapter = adapter;
        this.canLoop = canLoop;
        // The adapter keeps its own loop flag, which sets its page count, so both are set
        // together.
        adapter.setCanLoop(canLoop);
        // Passes on a click listener set before the adapter.
        adapter.setOnItemClickListener(onItemClickListener);
        super.setAdapter(adapter);
        // No animation, so the pager opens on data index 0 at once.
        super.setCurrentItem(middle(), false);
    }

    public int getRealItem() {
        return toReal(super.getCurrentItem());
    }

    public boolean isCanLoop() {
        return canLoop;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        if (mAdapter == null) return;
        // The data index is read before the count changes so the same item stays shown; e.g. index
        // 3 with looping switched on lands on 750 + 3 with 5 items.
        int real = getRealItem();
        mAdapter.setCanLoop(canLoop);
        mAdapter.notifyDataSetChanged();
        super.setCurrentItem(middle() + real, false);
    }

    public void setOnItemClickListener(XPDLC_OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        if (mAdapter != null) mAdapter.setOnItemClickListener(onItemClickListener);
    }

    /**
     * The listener receives real data indexes.
     */
    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        // Stored, not added to the pager's listener list, so events reach it only through
        // innerListener, already mapped to data indexes.
        outerListener = listener;
    }

    /**
     * Turning past the last page goes back to the first one when looping is off.
     */
    @Override
    public void setCurrentItem(int item) {
        // Example with 5 items: looping off, setCurrentItem(5) animates back to 0; looping on, any
        // item past the end jumps without animation to the middle.
        if (mAdapter != null && mAdapter.getCount() > 0 && item >= mAdapter.getCount()) {
            super.setCurrentItem(canLoop ? middle() : 0, !canLoop);
            return;
        }
        super.setCurrentItem(item);
    }
}
