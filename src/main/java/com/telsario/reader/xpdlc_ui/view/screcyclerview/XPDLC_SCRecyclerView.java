/*
 * RecyclerView that wraps the caller's adapter in WrapAdapter, which puts a pull-down refresh row
 * and the caller's header views before the caller's items and a load-more footer row after them,
 * shifting every position and change notice by the header count. onTouchEvent grows the refresh
 * header during a downward drag at the top and calls LoadingListener.onRefresh when it is let go
 * past 56 dp, while scrolling near the end calls onLoadMore. The caller ends each with
 * refreshComplete or loadMoreComplete, which clear the refreshing or loadingMore flag that holds
 * back further requests. updateFooter sets the footer text from these flags, loadingMoreEnabled,
 * footRemoved and showNoMore.
 */
package com.telsario.reader.xpdlc_ui.view.screcyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telsario.reader.R;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView with a pull-down refresh header, header views and a load-more footer.
 * The caller's adapter is wrapped: position 0 is the refresh header, then the header views,
 * the caller's items and last the footer.
 */
public class XPDLC_SCRecyclerView extends RecyclerView {

    /**
     * Started by the user's drag or scroll; each call must be answered with refreshComplete or
     * loadMoreComplete, or no further request of that kind starts.
     */
    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Negative types kept apart from each other: header views get TYPE_HEADER minus their index,
     * so -20000, -20001 and on, well below the refresh and footer types.
     */
    private static final int TYPE_REFRESH = -10001;
    private static final int TYPE_FOOTER = -10002;
    private static final int TYPE_HEADER = -20000;
    /**
     * Finger distance is divided by this to get header growth.
     */
    private static final float DRAG_RATE = 2f;

    // Read by XPDLC_BaseFragment after a refresh: when set, it posts the store scroll status.
    public boolean storeScrollStatusInterface;
    public int productType;
    // Optional view shown in the footer under the loading / no-more line.
    public View mFootViewsMyShelf;

    /**
     * List order is display order after the refresh row; addHeaderView refuses duplicates.
     */
    private final List<View> headerViews = new ArrayList<>();
    private LoadingListener loadingListener;
    private WrapAdapter wrapAdapter;
    private RefreshHeader refreshHeader;
    private LinearLayout footer;
    private ProgressBar footerProgress;
    private TextView footerText;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    /**
     * True from the release that starts a refresh until refreshComplete; meanwhile drags leave the
     * header alone and no load-more starts.
     */
    private boolean refreshing;
    /**
     * True from the load-more request until loadMoreComplete, removeFootView or a refresh start;
     * it keeps onLoadMore from being called again meanwhile.
     */
    private boolean loadingMore;
    private boolean showNoMore;
    /**
     * Set by removeFootView and cleared only by setLoadingMoreEnabled; while set the footer shows
     * nothing and checkLoadMore returns at once.
     */
    private boolean footRemoved;
    /**
     * -1 means no drag is being tracked.
     */
    private float lastY = -1;

    public XPDLC_SCRecyclerView(Context context) {
        this(context, null);
    }

    public XPDLC_SCRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XPDLC_SCRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeader = new RefreshHeader(context);
        footer = new LinearLayout(context);
        footer.setGravity(Gravity.CENTER);
        footer.setOrientation(LinearLayout.VERTICAL);
        // RecyclerView.LayoutParams, so onCreateViewHolder keeps them as they are.
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout line = new LinearLayout(context);
        line.setGravity(Gravity.CENTER);
        footerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        footerText = new TextView(context);
        footerText.setTextColor(0xFF999999);
        footerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int pad = dp(12);
        footerText.setPadding(dp(8), pad, dp(8), pad);
        line.addView(footerProgress);
        line.addView(footerText);
        footer.addView(line);
        // Footer state before any adapter exists: progress and text hidden.
        updateFooter();
    }

    private int dp(float value) {
        // Truncated to an int, e.g. 12 dp at density 2.75 gives 33 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
        if (!enabled) {
            refreshing = false;
            // The header closes at once instead of staying half open.
            refreshHeader.setVisibleHeight(0);
        }
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        // Turning loading on or off also undoes removeFootView.
        footRemoved = false;
        if (!enabled) loadingMore = false;
        updateFooter();
    }

    public void refreshComplete() {
        refreshing = false;
        refreshHeader.setState(RefreshHeader.STATE_DONE);
        // STATE_DONE shows the pull text without progress while the header animates closed, and
        // turns into STATE_NORMAL once its height reaches 0.
        refreshHeader.smoothTo(0);
    }

    public void loadMoreComplete() {
        loadingMore = false;
        updateFooter();
    }

    /**
     * Hides the footer until loading more is switched on again.
     */
    public void removeFootView() {
        loadingMore = false;
        footRemoved = true;
        updateFooter();
    }

    public void addHeaderView(View view) {
        // A view can have only one parent, so the same view is never listed twice.
        if (headerViews.contains(view)) return;
        headerViews.add(view);
        // Every caller row moves down by one, so the whole list is rebuilt.
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The plain form leaves the no-more text off.
        setAdapter(adapter, false);
    }

    /**
     * @param showNoMore when true the footer says "no more" once loading more is off and the
     *                   list has items; otherwise the footer stays empty then.
     */
    public void setAdapter(Adapter adapter, boolean showNoMore) {
        this.showNoMore = showNoMore;
        // Unregisters the old wrapper from its inner adapter so that adapter's changes no longer
        // reach this list.
        if (wrapAdapter != null) wrapAdapter.release();
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
        // The span lookup is installed here and in setLayoutManager, so either call order ends
        // with it in place.
        installSpanLookup();
        updateFooter();
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        installSpanLookup();
    }

    // Header rows and the footer take the full width of a grid.
    private void installSpanLookup() {
        if (!(getLayoutManager() instanceof GridLayoutManager) || wrapAdapter == null) return;
        final GridLayoutManager grid = (GridLayoutManager) getLayoutManager();
        GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
        // Unwraps an earlier WrapSpanLookup so repeated installs do not nest around the caller's
        // lookup.
        final GridLayoutManager.SpanSizeLookup inner = old instanceof WrapSpanLookup ? ((WrapSpanLookup) old).inner : old;
        grid.setSpanSizeLookup(new WrapSpanLookup(grid, inner));
    }

    private class WrapSpanLookup extends GridLayoutManager.SpanSizeLookup {
        final GridLayoutManager grid;
        final GridLayoutManager.SpanSizeLookup inner;

        WrapSpanLookup(GridLayoutManager grid, GridLayoutManager.SpanSizeLookup inner) {
            this.grid = grid;
            this.inner = inner;
        }

        @Override
        public int getSpanSize(int position) {
            if (wrapAdapter == null || !wrapAdapter.isContent(position)) return grid.getSpanCount();
            // The caller's lookup gets its own positions: with 2 header views (offset 3), row 5
            // asks for position 2.
            return inner.getSpanSize(position - wrapAdapter.offset());
        }
    }

    private void updateFooter() {
        if (footRemoved) {
            footerProgress.setVisibility(GONE);
            footerText.setVisibility(GONE);
        } else if (loadingMore) {
            footerProgress.setVisibility(VISIBLE);
            footerText.setVisibility(VISIBLE);
            footerText.setText(R.string.views_loading_more);
        } else {
            footerProgress.setVisibility(GONE);
            // No-more text shows only when loading more is off, the adapter was set with
            // showNoMore, and the caller has items.
            boolean noMore = !loadingMoreEnabled && showNoMore && wrapAdapter != null && wrapAdapter.inner.getItemCount() > 0;
            footerText.setVisibility(noMore ? VISIBLE : GONE);
            footerText.setText(R.string.views_no_more);
        }
        // Child 1 of the footer is the extra view; it is swapped only when mFootViewsMyShelf
        // differs from it, and a new one is first taken from any old parent, since a view can have
        // only one.
        View extra = footer.getChildCount() > 1 ? footer.getChildAt(1) : null;
        if (extra != mFootViewsMyShelf) {
            if (extra != null) footer.removeViewAt(1);
            if (mFootViewsMyShelf != null) {
                if (mFootViewsMyShelf.getParent() instanceof ViewGroup)
                    ((ViewGroup) mFootViewsMyShelf.getParent()).removeView(mFootViewsMyShelf);
                footer.addView(mFootViewsMyShelf);
            }
        }
    }

    private boolean isVertical() {
        return getLayoutManager() != null && getLayoutManager().canScrollVertically();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Pull to refresh works only on a vertical list that has a listener and an adapter;
        // otherwise touches pass straight on.
        if (pullRefreshEnabled && loadingListener != null && wrapAdapter != null && isVertical()) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = e.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A move that arrives with no tracked position counts as zero distance.
                    if (lastY == -1) lastY = e.getRawY();
                    float dy = e.getRawY() - lastY;
                    lastY = e.getRawY();
                    // The header is attached only while the list is scrolled to its top.
                    if (!refreshing && refreshHeader.getParent() != null) {
                        // Example: a 60 px finger move adds 30 px to the header.
                        refreshHeader.onMove(dy / DRAG_RATE);
                        // While the header shows, the event is not passed on, so the list does not
                        // also scroll with the same drag.
                        if (refreshHeader.getVisibleHeight() > 0) return false;
                    }
                    break;
                // UP, CANCEL and other actions end the drag; if the header is attached and no
                // refresh runs, releaseAction settles it and says whether to refresh.
                default:
                    lastY = -1;
                    if (!refreshing && refreshHeader.getParent() != null && refreshHeader.releaseAction()) {
                        refreshing = true;
                        // A refresh clears any pending load-more so the footer goes back to its
                        // idle text.
                        loadingMore = false;
                        updateFooter();
                        loadingListener.onRefresh();
                    }
                    break;
            }
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Also checked when a scroll settles, which covers a list that stops right at its end.
        if (state == SCROLL_STATE_IDLE) checkLoadMore();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Only downward or rightward scrolls can reach the end.
        if (dy > 0 || dx > 0) checkLoadMore();
    }

    private void checkLoadMore() {
        if (loadingListener == null || !loadingMoreEnabled || loadingMore || refreshing || footRemoved
                || wrapAdapter == null || wrapAdapter.inner.getItemCount() == 0
                || !(getLayoutManager() instanceof LinearLayoutManager)) return;
        LinearLayoutManager lm = (LinearLayoutManager) getLayoutManager();
        // Load when the last caller item or the footer comes into view.
        if (lm.findLastVisibleItemPosition() >= wrapAdapter.getItemCount() - 2) {
            // Example: 10 caller items and 1 header view give 13 rows; a last visible row of 11
            // (the last caller item) or 12 (the footer) starts loading.
            loadingMore = true;
            updateFooter();
            loadingListener.onLoadMore();
        }
    }

    /**
     * Holder for the refresh row, header views and footer; the adapter callbacks below keep it
     * away from the caller's adapter.
     */
    private static class SimpleHolder extends ViewHolder {
        SimpleHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Row 0 is the refresh header, rows 1 to offset - 1 the header views, then the caller items,
     * and the last row the footer; the caller's change notices are shifted by offset.
     */
    private class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter inner;
        private final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                // The footer is updated too, because its no-more text depends on the caller's item
                // count.
                notifyDataSetChanged();
                updateFooter();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(start + offset(), count);
            }

            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                notifyItemRangeChanged(start + offset(), count, payload);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start + offset(), count);
                updateFooter();
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start + offset(), count);
                updateFooter();
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                // Moves are not shifted; the whole list is redrawn instead.
                notifyDataSetChanged();
            }
        };

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            // Stays registered until release, which setAdapter calls when the adapter is replaced.
            inner.registerAdapterDataObserver(observer);
        }

        void release() {
            inner.unregisterAdapterDataObserver(observer);
        }

        int offset() {
            // The refresh row always takes one row, so with 2 header views caller item 0 is row 3.
            return 1 + headerViews.size();
        }

        boolean isContent(int position) {
            return position >= offset() && position < offset() + inner.getItemCount();
        }

        @Override
        public int getItemCount() {
            // One more for the footer; with no caller items and no headers that makes 2 rows.
            return offset() + inner.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) return TYPE_REFRESH;
            // Header view i sits at row i + 1 and gets type -20000 - i, which onCreateViewHolder
            // turns back into i.
            if (position < offset()) return TYPE_HEADER - (position - 1);
            if (position == getItemCount() - 1) return TYPE_FOOTER;
            return inner.getItemViewType(position - offset());
        }

        @Override
        public long getItemId(int position) {
            // Fixed rows report NO_ID.
            return isContent(position) ? inner.getItemId(position - offset()) : NO_ID;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = null;
            if (viewType == TYPE_REFRESH) view = refreshHeader;
            else if (viewType == TYPE_FOOTER) view = footer;
            else if (viewType <= TYPE_HEADER && TYPE_HEADER - viewType < headerViews.size())
                view = headerViews.get(TYPE_HEADER - viewType);
            // Types not matched above, including a header type whose index is out of range, go to
            // the caller's adapter.
            if (view == null) return inner.onCreateViewHolder(parent, viewType);
            // The same header or footer view is handed out whenever its holder is created again,
            // so it is first removed from any old parent.
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            // A header view keeps its own height and always takes the full width.
            if (!(view.getLayoutParams() instanceof RecyclerView.LayoutParams)) {
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height));
            }
            return new SimpleHolder(view);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Fixed rows hold their content from creation, so only caller rows are bound, with
            // positions shifted back.
            if (isContent(position)) inner.onBindViewHolder(holder, position - offset());
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (isContent(position)) inner.onBindViewHolder(holder, position - offset(), payloads);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            // Only holders the caller's adapter created are passed to it.
            if (!(holder instanceof SimpleHolder)) inner.onViewRecycled(holder);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            if (!(holder instanceof SimpleHolder)) inner.onViewAttachedToWindow(holder);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
            if (!(holder instanceof SimpleHolder)) inner.onViewDetachedFromWindow(holder);
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            inner.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            inner.onDetachedFromRecyclerView(recyclerView);
        }
    }

    /**
     * The pull-down header: its content grows with the drag and says whether letting go refreshes.
     */
    private class RefreshHeader extends LinearLayout {
        /**
         * NORMAL: pulled less than the trigger; RELEASE: past it; REFRESHING: held open with
         * progress; DONE: closing after refreshComplete.
         */
        static final int STATE_NORMAL = 0, STATE_RELEASE = 1, STATE_REFRESHING = 2, STATE_DONE = 3;
        private final LinearLayout content;
        private final ProgressBar progress;
        private final TextView text;
        /**
         * Letting go past this height starts a refresh, and the header is held at this height
         * while refreshing.
         */
        private final int triggerHeight;
        private int state = STATE_NORMAL;
        private ValueAnimator animator;

        RefreshHeader(Context context) {
            super(context);
            setOrientation(VERTICAL);
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            triggerHeight = dp(56);
            content = new LinearLayout(context);
            content.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            progress.setVisibility(GONE);
            text = new TextView(context);
            text.setTextColor(0xFF999999);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            text.setPadding(dp(8), dp(18), dp(8), dp(18));
            text.setText(R.string.views_pull_to_refresh);
            content.addView(progress, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0f));
            ((LayoutParams) progress.getLayoutParams()).gravity = Gravity.CENTER_VERTICAL;
            content.addView(text);
            // Content starts at height 0; its layout height is the visible height that drags and
            // animations change.
            addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        }

        int getVisibleHeight() {
            // The layout height rather than the measured one, so it reads back what
            // setVisibleHeight set even before layout.
            return content.getLayoutParams().height;
        }

        void setVisibleHeight(int height) {
            LayoutParams lp = (LayoutParams) content.getLayoutParams();
            // Never below 0, so a fast upward drag just closes the header.
            lp.height = Math.max(0, height);
            content.setLayoutParams(lp);
        }

        void setState(int newState) {
            state = newState;
            progress.setVisibility(newState == STATE_REFRESHING ? VISIBLE : GONE);
            text.setText(newState == STATE_RELEASE ? R.string.views_release_to_refresh
                    : newState == STATE_REFRESHING ? R.string.views_refreshing : R.string.views_pull_to_refresh);
        }

        void onMove(float delta) {
            // A closed header ignores upward moves, so scrolling up through the list leaves it
            // closed.
            if (getVisibleHeight() <= 0 && delta <= 0) return;
            // The finger takes over from a running open or close animation.
            if (animator != null) animator.cancel();
            setVisibleHeight(getVisibleHeight() + (int) delta);
            // Example: at density 1 the trigger is 56 px, so at 60 px the text switches to release
            // to refresh.
            if (state != STATE_REFRESHING) setState(getVisibleHeight() > triggerHeight ? STATE_RELEASE : STATE_NORMAL);
        }

        /**
         * @return true when the drag went far enough to start a refresh.
         */
        boolean releaseAction() {
            // Example with a 56 px trigger: released at 80 it starts a refresh and animates to 56;
            // released at 40 it animates to 0 without one.
            boolean start = getVisibleHeight() > triggerHeight && state != STATE_REFRESHING;
            if (start) setState(STATE_REFRESHING);
            smoothTo(state == STATE_REFRESHING ? triggerHeight : 0);
            return start;
        }

        void smoothTo(int target) {
            if (animator != null) animator.cancel();
            animator = ValueAnimator.ofInt(getVisibleHeight(), target);
            animator.setDuration(250);
            animator.addUpdateListener(a -> {
                setVisibleHeight((Integer) a.getAnimatedValue());
                // DONE turns back to NORMAL only when fully closed, so the text does not change
                // while the header is still visible.
                if (getVisibleHeight() == 0 && state == STATE_DONE) setState(STATE_NORMAL);
            });
            animator.start();
        }
    }
}
