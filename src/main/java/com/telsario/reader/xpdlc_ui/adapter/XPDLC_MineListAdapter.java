/*
 * Fills the mine tab menu from XPDLC_MineModel rows through the base recycler adapter. Each row's
 * gap, divider, title, tip and optional icon come from its model, and a tap is handed to the
 * model's intentBannerTo. The adapter also keeps the wallet's top-up button views from setTextView
 * and restyles them whenever those views or the asset count change. Since both setters rerun the
 * styling, they can be called in either order.
 */
package com.telsario.reader.xpdlc_ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseRecAdapter;
import com.telsario.reader.xpdlc_model.XPDLC_MineModel;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyGlide;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyShape;

import java.util.List;

/**
 * The mine tab's menu: panels of rows (a gap above each panel's first row, dividers inside it);
 * a tap follows the row's skip action. It also styles the wallet's top-up buttons.
 */
public class XPDLC_MineListAdapter extends XPDLC_BaseRecAdapter<XPDLC_MineModel, XPDLC_MineListAdapter.Holder> {

    /** Rows without their icon, for the plain lists that reuse this adapter. */
    private final boolean noIcon;
    /**
     * The screen owns these views. This adapter only sets their backgrounds.
     */
    private List<TextView> walletButtons;
    /**
     * Zero until setAssetTime is called.
     */
    private int assetCount;

    public XPDLC_MineListAdapter(Activity activity, List<XPDLC_MineModel> list, boolean noIcon) {
        super(list, activity);
        this.noIcon = noIcon;
    }

    public void setTextView(List<TextView> walletButtons) {
        this.walletButtons = walletButtons;
        styleWalletButtons();
    }

    /** The number of wallet assets: with one, the top-up button sits beside it, else below. */
    public void setAssetTime(int assetCount) {
        this.assetCount = assetCount;
        styleWalletButtons();
    }

    private void styleWalletButtons() {
        // No buttons have been handed over yet.
        if (walletButtons == null) {
            return;
        }
        for (int i = 0; i < walletButtons.size(); i++) {
            // Index 0 is the wide bottom button, 1 the small one at the right.
            int radius = XPDLC_ImageUtil.dp2px(activity, i == 0 && assetCount > 1 ? 8 : 20);
            walletButtons.get(i).setBackground(XPDLC_MyShape.setMyshape(radius, ContextCompat.getColor(activity, R.color.main_color)));
        }
    }

    @Override
    public Holder onCreateHolder() {
        return new Holder(getViewByRes(R.layout.item_mine_list_xpdlc, false));
    }

    @Override
    public void onHolder(Holder holder, final XPDLC_MineModel item, int position) {
        // isTopLine adds the gap above a panel's first row, and isBottomLine hides the divider
        // under its last row.
        holder.gap.setVisibility(item.isTopLine() ? View.VISIBLE : View.GONE);
        holder.line.setVisibility(item.isBottomLine() ? View.GONE : View.VISIBLE);
        holder.layout.setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        holder.title.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        holder.title.setText(item.title);
        // The tip falls back to desc when tip is null or empty.
        holder.tip.setText(TextUtils.isEmpty(item.tip) ? item.desc : item.tip);
        holder.icon.setVisibility(noIcon || TextUtils.isEmpty(item.icon) ? View.GONE : View.VISIBLE);
        // The image loads only when the icon is shown, so hidden icons start no loads.
        if (!noIcon && !TextUtils.isEmpty(item.icon)) {
            XPDLC_MyGlide.GlideImageNoSize(activity, item.icon, holder.icon);
        }
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.intentBannerTo(activity);
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final View gap, layout, line;
        final ImageView icon;
        final TextView title, tip;

        Holder(View view) {
            super(view);
            gap = view.findViewById(R.id.item_mine_gap);
            layout = view.findViewById(R.id.item_mine_layout);
            line = view.findViewById(R.id.item_mine_line);
            icon = view.findViewById(R.id.item_mine_icon);
            title = view.findViewById(R.id.item_mine_title);
            tip = view.findViewById(R.id.item_mine_tip);
        }
    }
}
