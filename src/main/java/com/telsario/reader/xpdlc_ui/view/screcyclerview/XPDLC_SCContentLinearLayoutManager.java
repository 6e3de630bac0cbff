package com.telsario.reader.xpdlc_ui.view.screcyclerview;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Layout manager of the reader's scroll mode: like XPDLC_MyContentLinearLayoutManager, and it
 * lays out one extra screen in the scroll direction so the next page is ready before it shows.
 */
public class XPDLC_SCContentLinearLayoutManager extends XPDLC_MyContentLinearLayoutManager {

    public XPDLC_SCContentLinearLayoutManager(Context context) {
        super(context);
    }

    public XPDLC_SCContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    protected void calculateExtraLayoutSpace(@NonNull RecyclerView.State state, @NonNull int[] extraLayoutSpace) {
        int space = getOrientation() == VERTICAL ? getHeight() : getWidth();
        extraLayoutSpace[0] = 0;
        extraLayoutSpace[1] = space;
        if (state.hasTargetScrollPosition()) extraLayoutSpace[0] = space;
    }
}
