/*
 * Shows message notices in a RecyclerView list. onCreateHolder inflates one
 * item_message_notice_xpdlc row per holder, and ButterKnife fills the holder fields through the
 * generated binding. onHolder then writes an item's content, date and title, colours the title,
 * and gives the container a shadowed card background. Both colours come from the activity through
 * XPDLC_ColorsUtil.
 */
package com.telsario.reader.xpdlc_ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.sxu.shadowdrawable.ShadowDrawable;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseRecAdapter;
import com.telsario.reader.xpdlc_base.XPDLC_BaseRecViewHolder;
import com.telsario.reader.xpdlc_model.XPDLC_MessageListBean;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;

import java.util.List;

public class XPDLC_MessageAdapter extends XPDLC_BaseRecAdapter<XPDLC_MessageListBean, XPDLC_MessageAdapter.ViewHolder> {


    public XPDLC_MessageAdapter(List<XPDLC_MessageListBean> needDatas, Activity activity) {
        super(needDatas, activity);
    }

    @Override
    public ViewHolder onCreateHolder() {
        return new ViewHolder(getViewByRes(R.layout.item_message_notice_xpdlc));
    }

    @Override
    public void onHolder(ViewHolder holder, XPDLC_MessageListBean item, int position) {

        holder.itemMessageNoticeContent.setText(item.content);
        holder.itemMessageNoticeTime.setText(item.date);
        holder.itemMessageNoticeTitle.setText(item.title);

        // The colour is set on every bind, not once at creation, because a recycled holder keeps
        // whatever colour it was last given.
        holder.itemMessageNoticeTitle.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));

        //卡片的设置
        ShadowDrawable.setShadowDrawable(holder.item_message_container_layout,
                XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity),
                XPDLC_ImageUtil.dp2px(activity, 8.0F), ContextCompat.getColor(activity, R.color.gray_9_alpha_20),
                8, 0, 0);
    }

    /**
     * The holder is an inner class, so it keeps a reference to its adapter. Its fields have
     * package access so the generated binding class in this package can assign them directly.
     */
    public class ViewHolder extends XPDLC_BaseRecViewHolder {

        /**
         * Each id must exist in item_message_notice_xpdlc with a matching view type, or binding
         * throws when the holder is created.
         */
        @BindView(R.id.item_message_notice_title)
        TextView itemMessageNoticeTitle;
        @BindView(R.id.item_message_notice_time)
        TextView itemMessageNoticeTime;
        @BindView(R.id.item_message_notice_content)
        TextView itemMessageNoticeContent;
        @BindView(R.id.item_message_layout)
        LinearLayout item_message_layout;
        @BindView(R.id.item_message_container_layout)
        RelativeLayout item_message_container_layout;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
