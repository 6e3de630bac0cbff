/*
 * LinearLayoutManager whose onLayoutChildren catches an IndexOutOfBoundsException thrown during
 * layout and logs it as a warning instead of letting it propagate, and which turns predictive item
 * animations off.
 */
package com.telsario.reader.xpdlc_ui.view.screcyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager that survives a list changed without a matching notify call: the
 * "Inconsistency detected" IndexOutOfBoundsException is logged instead of crashing the screen.
 */
public class XPDLC_MyContentLinearLayoutManager extends LinearLayoutManager {

    public XPDLC_MyContentLinearLayoutManager(Context context) {
        super(context);
    }

    public XPDLC_MyContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public XPDLC_MyContentLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Logged under the tag XPDLC_LayoutManager and not rethrown, so the layout pass ends
            // where the exception was raised.
            Log.w("XPDLC_LayoutManager", e);
        }
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // With predictive animations off, RecyclerView skips the pre-layout pass, one more place
        // where positions out of step with the data would be looked up.
        return false;
    }
}
