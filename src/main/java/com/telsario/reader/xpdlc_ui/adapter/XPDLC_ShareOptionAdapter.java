/*
 * Fills a row of share targets from XPDLC_BannerBottomItem entries through the base adapter's
 * onCreateHolder and onHolder pair. The width is read at bind time, so a setWidth call shows only
 * on cells bound after it. The listener is read at tap time, so one set after binding still
 * receives taps.
 */
package com.telsario.reader.xpdlc_ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseRecAdapter;
import com.telsario.reader.xpdlc_model.XPDLC_BannerBottomItem;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;

import java.util.List;

/**
 * Share targets in one row; each cell is setWidth wide and reports its action when tapped.
 */
public class XPDLC_ShareOptionAdapter extends XPDLC_BaseRecAdapter<XPDLC_BannerBottomItem, XPDLC_ShareOptionAdapter.ViewHolder> {
    /**
     * Cell width in pixels. 0 (the default) or less keeps the layout's own width.
     */
    private int width;
    private OnShareOptionListener onShareOptionListener;

    public XPDLC_ShareOptionAdapter(List<XPDLC_BannerBottomItem> list, Activity activity) {
        super(list, activity);
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setOnShareOptionListener(OnShareOptionListener onShareOptionListener) {
        this.onShareOptionListener = onShareOptionListener;
    }

    @Override
    public ViewHolder onCreateHolder() {
        return new ViewHolder(getViewByRes(R.layout.item_share_option_xpdlc));
    }

    @Override
    public void onHolder(ViewHolder holder, XPDLC_BannerBottomItem item, int position) {
        // The guard keeps the inflated width until setWidth gives a positive value. After that,
        // every bind overwrites the recycled cell's LayoutParams with the same width.
        if (width > 0) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            params.width = width;
            holder.itemView.setLayoutParams(params);
        }
        holder.icon.setImageResource(item.icon);
        holder.title.setText(item.title);
        // The font colour is fetched again on every bind rather than cached, so it follows the
        // current theme colour from XPDLC_ColorsUtil.
        holder.title.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        holder.itemView.setOnClickListener(v -> {
            // A tap with no listener set does nothing. The listener gets the item's action string,
            // not its position.
            if (onShareOptionListener != null) onShareOptionListener.onClick(item.action);
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        ViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.item_share_option_icon);
            title = view.findViewById(R.id.item_share_option_title);
        }
    }

    public interface OnShareOptionListener {
        /**
         * msg is the tapped item's action string.
         */
        void onClick(String msg);
    }
}
