/*
 * LinearSnapHelper that lines up the snapped item's start edge with the list's start padding
 * instead of centring it. findSnapView keeps the first visible item while at least half of it
 * shows and otherwise takes the next one, and it leaves the list alone once the last item is fully
 * shown. findTargetSnapPosition sends a forward fling one item on and any other fling back to the
 * first visible item. Both measure along whichever axis the layout manager scrolls.
 */
package com.telsario.reader.xpdlc_ui.view.screcyclerview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps the first visible item to the start edge and moves at most one item per fling, so a
 * list of page-sized items turns page by page.
 */
public class XPDLC_MySnapHelper extends LinearSnapHelper {

    /**
     * Helper for the axis the layout manager scrolls.
     */
    private static OrientationHelper helper(RecyclerView.LayoutManager lm) {
        return lm.canScrollHorizontally() ? OrientationHelper.createHorizontalHelper(lm) : OrientationHelper.createVerticalHelper(lm);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager lm, @NonNull View targetView) {
        OrientationHelper h = helper(lm);
        // Example: an item starting at -120 with 0 padding gives a scroll of -120, bringing its
        // start to the edge.
        int distance = h.getDecoratedStart(targetView) - h.getStartAfterPadding();
        return lm.canScrollHorizontally() ? new int[]{distance, 0} : new int[]{0, distance};
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager lm) {
        if (!(lm instanceof LinearLayoutManager)) return super.findSnapView(lm);
        LinearLayoutManager llm = (LinearLayoutManager) lm;
        int first = llm.findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) return null;
        // At the end of the list the last item stays fully shown instead of snapping back.
        if (llm.findLastCompletelyVisibleItemPosition() == lm.getItemCount() - 1) return null;
        View child = lm.findViewByPosition(first);
        if (child == null) return null;
        OrientationHelper h = helper(lm);
        // Example with a 400 px item: ending at 250 it still shows half or more and is kept;
        // ending at 150 the next item is chosen; the > 0 test turns away an item with zero size.
        if (h.getDecoratedEnd(child) >= h.getDecoratedMeasurement(child) / 2 && h.getDecoratedEnd(child) > 0)
            return child;
        return lm.findViewByPosition(first + 1);
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager lm, int velocityX, int velocityY) {
        if (!(lm instanceof LinearLayoutManager)) return super.findTargetSnapPosition(lm, velocityX, velocityY);
        int first = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) return RecyclerView.NO_POSITION;
        int velocity = lm.canScrollHorizontally() ? velocityX : velocityY;
        // A positive velocity goes to the next item; zero or negative returns to the first visible
        // one.
        int target = velocity > 0 ? first + 1 : first;
        // Kept between 0 and the last index.
        return Math.max(0, Math.min(target, lm.getItemCount() - 1));
    }
}
