/*
 * Binds a list of payment plan items to fixed-size cards and tracks one chosen card through the
 * inherited oldPosition field. For each row, onHolder sizes the content area from the width given
 * at construction and picks a border or shadow background from dark mode and whether the row is
 * the chosen one. It then fills the title, subtitle, price and an optional tag banner, and
 * installs a click listener. A click is only handled when a listener has been set through
 * setOnRechargeClick: it reports the position, records it as chosen and rebinds all rows so the
 * highlight moves.
 */
package com.telsario.reader.xpdlc_ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.sxu.shadowdrawable.ShadowDrawable;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseRecAdapter;
import com.telsario.reader.xpdlc_base.XPDLC_BaseRecViewHolder;
import com.telsario.reader.xpdlc_model.XPDLC_PayBeen;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyShape;
import com.telsario.reader.xpdlc_ui.view.XPDLC_SizeAnmotionTextview;
import com.telsario.reader.xpdlc_utils.XPDLC_SystemUtil;

import java.util.List;

public class XPDLC_RechargeVipAdapter extends XPDLC_BaseRecAdapter<XPDLC_PayBeen.ItemsBean, XPDLC_RechargeVipAdapter.ViewHolder> {

    private onRechargeClick onRechargeClick;
    /**
     * Available width passed in by the caller; each card's content area is this minus 30 dp.
     */
    private final int mWidth;

    public XPDLC_RechargeVipAdapter(List<XPDLC_PayBeen.ItemsBean> payList, Activity activity,int mWidth) {
        super(payList, activity);
        this.mWidth = mWidth;
    }

    @Override
    public void onHolder(ViewHolder holder, XPDLC_PayBeen.ItemsBean bean, int position) {
        FrameLayout.LayoutParams params= (FrameLayout.LayoutParams) holder.itemContentLayout.getLayoutParams();
        // Example: if mWidth is 1080 and dp2px(activity, 30) returns 90, the content area is 990
        // px wide and a fixed 80 dp tall.
        params.width= mWidth-XPDLC_ImageUtil.dp2px(activity,30);
        params.height=XPDLC_ImageUtil.dp2px(activity,80);
        holder.itemContentLayout.setLayoutParams(params);
        if (XPDLC_SystemUtil.isAppDarkMode(activity)){
            // In dark mode the chosen row gets a main-colour stroke over a transparent fill, and
            // every other row gets a white stroke.
            if (oldPosition == position) {
                holder.itemRechargeLayout.setBackground(XPDLC_MyShape.setMyshapeStroke(activity, 6, 1, ContextCompat.getColor(activity, R.color.main_color), ContextCompat.getColor(activity, R.color.transparent)));
            } else {
                holder.itemRechargeLayout.setBackground(XPDLC_MyShape.setMyshapeStroke(activity, 6, 1, ContextCompat.getColor(activity,R.color.white)));
            }
        }else {
            // In light mode unchosen rows get a drop shadow, while the chosen row gets a
            // main-colour stroke with a tinted fill.
            if (oldPosition != position) {
                ShadowDrawable.setShadowDrawable(holder.itemRechargeLayout, XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity), XPDLC_ImageUtil.dp2px(activity, 10), ContextCompat.getColor(activity,XPDLC_SystemUtil.isAppDarkMode(activity)?R.color.white_alpha_50:R.color.black_alpha_20), XPDLC_ImageUtil.dp2px(activity, 2), 0, 0);
            } else {
                holder.itemRechargeLayout.setBackground(XPDLC_MyShape.setMyshapeStroke(activity, 6, 1, ContextCompat.getColor(activity,R.color.main_color), ContextCompat.getColor(activity,R.color.main_color_f0e5)));
            }
        }

        holder.payItemTitle.setText(bean.title);
        holder.payItemTitle.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        if (bean.sub_title!=null&&!bean.sub_title.isEmpty()) {
            holder.payItemDesc.setText(bean.sub_title);
        }
        holder.payItemDate.setMyText(activity,bean.getFat_price());

        // The banner shows only the first tag's text; with a null or empty tag list the whole
        // banner is hidden.
        if (bean.getTag()!=null&&!bean.getTag().isEmpty()){
            holder.item_pay_head_layout.setVisibility(View.VISIBLE);
            holder.item_pay_head_tv.setBackground(XPDLC_MyShape.setMyshape(0, XPDLC_ImageUtil.dp2px(activity, 5), 0, XPDLC_ImageUtil.dp2px(activity,10),ContextCompat.getColor(activity,R.color.recharge_lable)));
            holder.item_pay_head_tv.setText(bean.getTag().get(0).getTab());
        }else {
            holder.item_pay_head_layout.setVisibility(View.GONE);

        }
        // The listener captures this row's position, and setting oldPosition before
        // notifyDataSetChanged makes the next bind of every row compare against the newly chosen
        // index.
        holder.itemRechargeLayout.setOnClickListener(view -> {
            if (onRechargeClick!=null){
                onRechargeClick.onRecharge(position);
                oldPosition=position;
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public ViewHolder onCreateHolder() {
        return new ViewHolder(getViewByRes(R.layout.item_recharge_vip_xpdlc));
    }

    public static class ViewHolder extends XPDLC_BaseRecViewHolder {

        @BindView(R.id.item_recharge_vip_layout)
        FrameLayout itemRechargeLayout;
        @BindView(R.id.item_recharge_content_layout)
        ConstraintLayout itemContentLayout;
        @BindView(R.id.pay_item_title)
        TextView payItemTitle;
        @BindView(R.id.pay_item_desc)
        TextView payItemDesc;
        @BindView(R.id.pay_item_date)
        XPDLC_SizeAnmotionTextview payItemDate;
        @BindView(R.id.item_pay_head_tv)
        TextView item_pay_head_tv;
        @BindView(R.id.item_pay_head_layout)
        LinearLayout item_pay_head_layout;

        ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Until a listener is set here, taps on cards do nothing, and the highlight does not move.
     */
    public void setOnRechargeClick(XPDLC_RechargeVipAdapter.onRechargeClick onRechargeClick) {
        this.onRechargeClick = onRechargeClick;
    }

    public interface onRechargeClick{
        void onRecharge(int position);
    }
}
