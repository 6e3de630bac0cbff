/*
 * Lays out store books as columns, one nested vertical list per inner list of XPDLC_BaseBookComic.
 * For each column, onHolder adjusts the margin, and for style 5 the width, then attaches a new
 * LinearLayoutManager and an XPDLC_PublicStoreListAdapter. The inner adapter receives the column's
 * books, productType, style, a number derived from the column position, and the optional click
 * listener. Both constructors share the productType and style fields. Only the five-argument form
 * sets a listener.
 */
package com.telsario.reader.xpdlc_ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseRecAdapter;
import com.telsario.reader.xpdlc_base.XPDLC_BaseRecViewHolder;
import com.telsario.reader.xpdlc_model.XPDLC_BaseBookComic;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;
import com.telsario.reader.xpdlc_ui.view.XPDLC_BaseRecycleView;
import com.telsario.reader.xpdlc_utils.XPDLC_ScreenSizeUtils;

import java.util.List;

public class XPDLC_PublicStoreSortAdapter extends XPDLC_BaseRecAdapter<List<XPDLC_BaseBookComic>, XPDLC_PublicStoreSortAdapter.ViewHolder> {
    /**
     * Stays null when the four-argument constructor is used, and is passed on to every inner
     * adapter either way.
     */
    private XPDLC_PublicMainAdapter.ItemClickListener itemClickListener;
    private final int productType;
    private final int style;

    public XPDLC_PublicStoreSortAdapter(Activity context, int productType, List<List<XPDLC_BaseBookComic>> listEntity, int style, XPDLC_PublicMainAdapter.ItemClickListener itemClickListener) {
        this(context, productType, listEntity, style);
        this.itemClickListener = itemClickListener;
    }

    public XPDLC_PublicStoreSortAdapter(Activity context, int productType, List<List<XPDLC_BaseBookComic>> listEntity, int style) {
        super(listEntity, context);
        this.productType = productType;
        this.style = style;
    }

    @Override
    public void onHolder(ViewHolder holder, List<XPDLC_BaseBookComic> entities, final int position) {
        if (entities == null) {
            return;
        }
        // Every column except the last gets a 5dp right margin. The cast requires the list view's
        // parent to be a LinearLayout.
        if (position != this.list.size() - 1) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.recyclerView.getLayoutParams();
            layoutParams.rightMargin = XPDLC_ImageUtil.dp2px(activity, 5.0f);
            holder.recyclerView.setLayoutParams(layoutParams);
        }

        // For style 5, on a 1080-pixel-wide screen, inner columns get 648 px (60%) and the last
        // column gets 756 px (70%).
        if (style == 5) {
            ViewGroup.LayoutParams layoutParams = holder.recyclerView.getLayoutParams();
            if (position == this.list.size() - 1) {
                layoutParams.width = (int) (XPDLC_ScreenSizeUtils.getInstance(activity).getScreenWidth() * 0.7f);
            } else {
                layoutParams.width = (int) (XPDLC_ScreenSizeUtils.getInstance(activity).getScreenWidth() * 0.6f);
            }
            holder.recyclerView.setLayoutParams(layoutParams);
        }
        // A fresh layout manager and adapter are created on every bind, so a reused holder always
        // shows the current column's books.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        holder.recyclerView.setLayoutManager(linearLayoutManager);
        // The fifth argument is position*3+1, so columns 0, 1 and 2 pass 1, 4 and 7.
        XPDLC_PublicStoreListAdapter storeListAdapter = new XPDLC_PublicStoreListAdapter(activity, productType, entities, style, (position * 3) + 1, this.itemClickListener);
        holder.recyclerView.setAdapter(storeListAdapter);
    }

    @Override
    public ViewHolder onCreateHolder() {
        return new ViewHolder(getViewByRes(R.layout.item_store_sort_xpdlc));
    }

    /**
     * A static holder, so it keeps no reference to the adapter. Its one field is filled by the
     * binding class.
     */
    public static class ViewHolder extends XPDLC_BaseRecViewHolder {
        @BindView(R.id.item_store_sort_recyclerview)
        XPDLC_BaseRecycleView recyclerView;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
