package com.telsario.reader.xpdlc_ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.telsario.reader.xpdlc_base.XPDLC_BWNApplication;
import com.telsario.reader.xpdlc_ui.adapter.XPDLC_SkeletonRecyclerviewAdapter;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCRecyclerView;

/**
 *  加载列表的占位图
 */
public class XPDLC_SkeletonRecyclerview extends FrameLayout {
    /**
     * Shows a placeholder adapter in the recycler until hide swaps in the real adapter.
     */
    private XPDLC_SCRecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private int itemview;
    private int count;
    private Runnable runnable;

    public void setRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    private boolean isNoMore;

    /**
     * Bound to the looper of the thread that creates the view. The delayed message swaps the
     * adapter, shows temView and then runs runnable.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Reads isNoMore when the message runs, so a later setIsNoMore before the delay ends
            // takes effect.
            recyclerView.setAdapter(adapter,isNoMore);
            if (temView != null)
                temView.setVisibility(VISIBLE);
            if(temView != null){
                temView.setVisibility(View.VISIBLE);
            }
            if(runnable != null){
                runnable.run();
            }
            return false;
        }
    });

    private boolean suppressLayout = false;

    private View temView;

    private final Context context;

    public XPDLC_SkeletonRecyclerview(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Sets adapter.
     *
     * @param adapter the adapter
     */
    private void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Sets itemview.
     *
     * @param itemview the itemview
     */
    private void setitemView(int itemview) {
        this.itemview = itemview;
    }

    /**
     * Sets recycler.
     *
     * @param view the view
     */
    private void setRecycler(XPDLC_SCRecyclerView view) {
        this.recyclerView = view;
    }

    /**
     * 显示占位列表时是否暂停列表布局
     * @param suppressLayout whether to suppress layout
     */
    private void setsuppressLayout(boolean suppressLayout) {
        this.suppressLayout = suppressLayout;
    }

    /**
     * Show.
     */
    private void show() {
        if(temView != null){
            temView.setVisibility(GONE);
        }
        XPDLC_SkeletonRecyclerviewAdapter skeletonRecyclerviewAdapter =
                new XPDLC_SkeletonRecyclerviewAdapter(context, itemview, count);
        recyclerView.setAdapter(skeletonRecyclerviewAdapter);
        // Layout suppression is skipped entirely if a layout pass is running.
        if(!recyclerView.isComputingLayout()){
            if(suppressLayout)
                recyclerView.suppressLayout(true);
        }
    }

    /**
     * show.
     *
     * @param recyclerView recycler
     * @param itemview     itemview
     */
    public void show(XPDLC_SCRecyclerView recyclerView, int itemview, int count, RecyclerView.Adapter adapter) {
        // Unlike the builder's show, this neither hides temView nor suppresses layout, and
        // itemview and count are not stored.
        this.adapter = adapter;
        this.recyclerView = recyclerView;
        XPDLC_SkeletonRecyclerviewAdapter skeletonRecyclerviewAdapter =
                new XPDLC_SkeletonRecyclerviewAdapter(context, itemview, count);
        recyclerView.setAdapter(skeletonRecyclerviewAdapter);
    }

    public void setIsNoMore(boolean isNoMore){
        this.isNoMore = isNoMore;
    }

    /**
     * Hide.
     *
     * @param delay    delay
     * @param isNoMore whether there is no more data
     */
    public void hide(int delay, boolean isNoMore) {
        this.isNoMore = isNoMore;
        // A zero delay swaps the adapter at once on the caller's thread, then shows temView
        // and runs runnable.
        if (delay == 0) {
            recyclerView.setAdapter(adapter,isNoMore);
            if (temView != null)
                temView.setVisibility(VISIBLE);
            if(runnable != null){
                runnable.run();
            }
        } else {
            // Every call queues its own message, so repeated calls swap the adapter again.
            handler.sendEmptyMessageDelayed(1, delay);
        }
    }

    /**
     * setTemView 占位隐藏的控件
     *
     * @param hideView the hide view
     */
    private void setTemView(View hideView) {
        temView = hideView;
    }

    /**
     * Sets count.
     *
     * @param count the count
     */
    private void setCount(int count) {
        this.count = count;
    }

    /**
     * Builder.
     */
    public static class Builder {
        /**
         * skeletonRecyclerview
         */
        public XPDLC_SkeletonRecyclerview skeletonRecyclerview;

        /**
         * NewInstance
         *
         * @return builder builder
         */
        public Builder newInstance() {
            // Must be called before any other builder method, which all use this instance. Uses
            // the application context.
            skeletonRecyclerview = new XPDLC_SkeletonRecyclerview(XPDLC_BWNApplication.applicationContext);
            return this;
        }

        /**
         * Sets Recycler.
         *
         * @param recyclerView the recyclerView
         * @return builder builder
         */
        public Builder setRecycler(XPDLC_SCRecyclerView recyclerView) {
            skeletonRecyclerview.setRecycler(recyclerView);
            return this;
        }

        /**
         * Sets itemView.
         *
         * @param itemView the item layout
         * @return builder builder
         */
        public Builder setitemView(int itemView) {
            skeletonRecyclerview.setitemView(itemView);
            return this;
        }

        /**
         * Sets count.
         *
         * @param count the count
         * @return builder builder
         */
        public Builder setCount(int count) {
            skeletonRecyclerview.setCount(count);
            return this;
        }

        /**
         * Sets adapter.
         *
         * @param adapter the adapter
         * @return builder builder
         */
        public Builder setAdapter(RecyclerView.Adapter adapter) {
            skeletonRecyclerview.setAdapter(adapter);
            return this;
        }

        /**
         * 显示占位列表 Show.
         *
         * @return the builder
         */
        public Builder show() {
            // Needs the recycler, itemView and count to be set first.
            skeletonRecyclerview.show();
            return this;
        }

        /**
         * Build skeleton recyclerview.
         *
         * @return the skeleton recyclerview
         */
        public XPDLC_SkeletonRecyclerview build() {
            return skeletonRecyclerview;
        }

        /**
         * Delay hide.
         *
         * @param delay the delay
         * @return the builder
         */
        public Builder hide(int delay) {
            // Always passes isNoMore as false.
            skeletonRecyclerview.hide(delay, false);
            return this;
        }

        /**
         * setTemView 占位布局隐藏的控件
         *
         * @param trueView the true view
         * @return builder builder
         */
        public Builder setTemView(View trueView) {
            skeletonRecyclerview.setTemView(trueView);
            return this;
        }
        public Builder setsuppressLayout(boolean suppressLayout){
            skeletonRecyclerview.setsuppressLayout(suppressLayout);
            return this;
        }
    }
}
