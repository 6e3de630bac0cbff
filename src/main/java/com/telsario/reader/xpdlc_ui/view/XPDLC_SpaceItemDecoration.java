/*
 * Gives every RecyclerView item a bottom gap of space and a left gap only at alternating adapter
 * positions.
 */
package com.telsario.reader.xpdlc_ui.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * @类名：封装的的 XPDLC_SpaceItemDecoration
 */
public class XPDLC_SpaceItemDecoration extends RecyclerView.ItemDecoration {

    int space;

    public XPDLC_SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.bottom = space;
        // For position 1 or 3, (position - 1) % 2 is 0, so the left gap stays. Positions 0 and 2
        // give -1 and 1, so their left gap is removed.
        if((parent.getChildLayoutPosition(view) - 1) % 2 != 0){
            outRect.left = 0;
        }
    }
}
