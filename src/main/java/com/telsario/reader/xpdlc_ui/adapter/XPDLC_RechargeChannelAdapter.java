/*
 * Lists the pay channels of the chosen item, each with a title, an optional icon and a check
 * image. The checked row is the one whose position equals oldPosition from the base adapter, and
 * nothing in this class changes oldPosition. A tap only reports the row's position to
 * OnRechargeClick, so the check moves only if the caller changes oldPosition and rebinds.
 */
package com.telsario.reader.xpdlc_ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseRecAdapter;
import com.telsario.reader.xpdlc_model.XPDLC_PayBeen;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyGlide;

import java.util.List;

/**
 * The pay channels of the chosen item; oldPosition is the chosen channel.
 */
public class XPDLC_RechargeChannelAdapter extends XPDLC_BaseRecAdapter<XPDLC_PayBeen.ItemsBean.PalChannelBean, XPDLC_RechargeChannelAdapter.ViewHolder> {

    /**
     * May stay null, and then taps do nothing.
     */
    private OnRechargeClick onRechargeClick;

    public XPDLC_RechargeChannelAdapter(List<XPDLC_PayBeen.ItemsBean.PalChannelBean> list, Activity activity) {
        super(list, activity);
    }

    public void setOnRechargeClick(OnRechargeClick onRechargeClick) {
        this.onRechargeClick = onRechargeClick;
    }

    @Override
    public ViewHolder onCreateHolder() {
        return new ViewHolder(getViewByRes(R.layout.item_recharge_channel_xpdlc, false));
    }

    @Override
    public void onHolder(ViewHolder holder, XPDLC_PayBeen.ItemsBean.PalChannelBean item, final int position) {
        holder.title.setText(item.getTitle());
        holder.title.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        // A null or empty icon URL hides the icon. Visibility is set in both branches so a reused
        // holder never keeps the last row's state.
        if (TextUtils.isEmpty(item.getIcon())) {
            holder.icon.setVisibility(View.GONE);
        } else {
            holder.icon.setVisibility(View.VISIBLE);
            XPDLC_MyGlide.GlideImageNoSize(activity, item.getIcon(), holder.icon);
        }
        // Example: with oldPosition 1, row 1 shows ic_resb_check_on and every other row shows
        // ic_resb_check_off.
        holder.check.setImageResource(position == oldPosition ? R.drawable.ic_resb_check_on : R.drawable.ic_resb_check_off);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when the row was bound. The listener is read at
                // tap time.
                if (onRechargeClick != null) onRechargeClick.onRechargeClick(position);
            }
        });
    }

    public interface OnRechargeClick {
        void onRechargeClick(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon, check;
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.item_recharge_channel_icon);
            title = itemView.findViewById(R.id.item_recharge_channel_title);
            check = itemView.findViewById(R.id.item_recharge_channel_check);
        }
    }
}
