/*
 * Banner pager adapter: when looping it reports the data size times LOOP_TIMES pages, and for any
 * pager position it builds a fresh holder page for the data index position modulo the size. Clicks
 * on a page report that data index to the listener. Pages are removed from the container when
 * destroyed, and every page is rebuilt on notifyDataSetChanged.
 */
package com.telsario.reader.xpdlc_ui.view.banner.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.telsario.reader.xpdlc_ui.view.banner.holder.XPDLC_CBViewHolderCreator;
import com.telsario.reader.xpdlc_ui.view.banner.holder.XPDLC_Holder;
import com.telsario.reader.xpdlc_ui.view.banner.listener.XPDLC_OnItemClickListener;

import java.util.List;

/**
 * Pager adapter of the banner. When looping, it repeats the data LOOP_TIMES times so the pager
 * can keep turning forward; toRealPosition maps a pager position back to the data index.
 */
public class XPDLC_CBPageAdapter<T> extends PagerAdapter {
    /**
     * With 5 items and looping on, the pager sees 1500 pages.
     */
    public static final int LOOP_TIMES = 300;
    private final XPDLC_CBViewHolderCreator holderCreator;
    private final List<T> mDatas;
    private boolean canLoop = true;
    private XPDLC_OnItemClickListener onItemClickListener;

    public XPDLC_CBPageAdapter(XPDLC_CBViewHolderCreator holderCreator, List<T> datas) {
        this.holderCreator = holderCreator;
        this.mDatas = datas;
    }

    public int getRealCount() {
        // Null data counts as zero items, which makes getCount zero so instantiateItem is never
        // reached.
        return mDatas == null ? 0 : mDatas.size();
    }

    public int toRealPosition(int position) {
        int real = getRealCount();
        // Example: 5 items and position 752 give 2; with no items the result is 0.
        return real == 0 ? 0 : position % real;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public boolean isCanLoop() {
        return canLoop;
    }

    public void setOnItemClickListener(XPDLC_OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        // The loop flag changes the count, so CBLoopViewPager.setCanLoop calls
        // notifyDataSetChanged and moves the current item after changing it.
        return canLoop ? getRealCount() * LOOP_TIMES : getRealCount();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final int real = toRealPosition(position);
        // A new holder per page; nothing is reused, so each call inflates its view again.
        XPDLC_Holder<T> holder = (XPDLC_Holder<T>) holderCreator.createHolder();
        View view = holder.createView(container.getContext(), real);
        holder.UpdateUI(container.getContext(), real, mDatas.get(real));
        // The listener field is read at click time, so a listener set after the page was built
        // still gets the click.
        view.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(real);
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    // Pages are rebuilt on notifyDataSetChanged so changed data shows at once.
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
