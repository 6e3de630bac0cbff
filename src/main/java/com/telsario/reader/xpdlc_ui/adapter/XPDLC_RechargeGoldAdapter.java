/*
 * Shows a list of gold recharge packages in which one item at a time is drawn as selected. The
 * constructor derives a fixed item width from the screen width, and a flag length limit from that
 * width. onHolder combines these with the dark-mode setting and the inherited oldPosition to
 * choose padding, which flag label shows, backgrounds and text colors. A click stores the row's
 * position in oldPosition, reports it through the registered callback and redraws every row, so
 * the selected styling moves to the clicked item.
 */
package com.telsario.reader.xpdlc_ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BWNApplication;
import com.telsario.reader.xpdlc_base.XPDLC_BaseRecAdapter;
import com.telsario.reader.xpdlc_base.XPDLC_BaseRecViewHolder;
import com.telsario.reader.xpdlc_model.XPDLC_BaseTag;
import com.telsario.reader.xpdlc_model.XPDLC_PayBeen;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyShape;
import com.telsario.reader.xpdlc_ui.view.XPDLC_SizeAnmotionTextview;
import com.telsario.reader.xpdlc_utils.XPDLC_ScreenSizeUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_SystemUtil;

import java.util.List;

public class XPDLC_RechargeGoldAdapter extends XPDLC_BaseRecAdapter<XPDLC_PayBeen.ItemsBean, XPDLC_RechargeGoldAdapter.ViewHolder> {
    /**
     * Pixel sizes of the 12dp and 10dp dimensions, read once so each bind only multiplies them.
     */
    private final int S_12;
    private final int S_10;

    public XPDLC_RechargeGoldAdapter(List<XPDLC_PayBeen.ItemsBean> listData, Activity activity) {
        super(listData, activity);
        // Half of the screen width left after subtracting 35dp, so two items fit side by side. For
        // example, a 1080 px screen with dp_35 at 105 px gives (1080 - 105) / 2 = 487 px.
        width = (XPDLC_ScreenSizeUtils.getInstance(activity).getScreenWidth() - XPDLC_BWNApplication.applicationContext.getMyResources().getDimensionPixelSize(R.dimen.dp_35)) / 2;
        S_12 = XPDLC_BWNApplication.applicationContext.getMyResources().getDimensionPixelSize(R.dimen.dp_12);
        S_10 = XPDLC_BWNApplication.applicationContext.getMyResources().getDimensionPixelSize(R.dimen.dp_10);
        // Flag length limit, one unit per 24dp of item width. With width 487 and dp_12 at 36 px,
        // 487 / 72 = 6 by integer division.
        maxCount = width / (S_12 * 2);
    }

    /**
     * Assigned once in the constructor. It is applied to every row's content layout and, for the
     * selected row, to its divider line.
     */
    private final int width;
    private int maxCount;

    @Override
    public void onHolder(XPDLC_RechargeGoldAdapter.ViewHolder holder, XPDLC_PayBeen.ItemsBean bean, final int position) {
        // The same width is forced on each row, replacing whatever width the layout itself gives.
        ViewGroup.LayoutParams lp = holder.contentLayout.getLayoutParams();
        lp.width = width;
        holder.contentLayout.setLayoutParams(lp);
        ViewGroup.LayoutParams line_lp = holder.line.getLayoutParams();
        holder.itemPayGoldDetailDetail.setMyText(activity, bean.getFat_price());
        holder.itemPayGoldDetailArticle.setText(bean.getGold_num());
        holder.item_pay_gold_detail_article2.setText(bean.getUnit());
        // For a non-empty flag exactly one of the two flag labels is visible; for an empty or null
        // flag neither is. Each branch sets visibility on both labels because reused holders keep
        // the previous row's state.
        if (!TextUtils.isEmpty(bean.getFlag())) {
            // Long flags go to item_pay_gold_tv2_2 with a smaller bottom padding. With S_10 at 30
            // px, the sides are 24 px and the top 45 px in every branch. The bottom is 15 px here
            // and 60 px in the other two branches.
            if (bean.getFlag().length() >= maxCount) {
                holder.item_pay_money_linear.setPadding((int) (S_10 * .8F), (int) (S_10 * 1.5F), (int) (S_10 * .8F), (int) (S_10 * 0.5F));
                holder.item_pay_gold_tv2_2.setText(bean.getFlag());
                holder.item_pay_gold_tv2.setVisibility(View.GONE);
                holder.item_pay_gold_tv2_2.setVisibility(View.VISIBLE);
            } else {
                holder.item_pay_money_linear.setPadding((int) (S_10 * .8F), (int) (S_10 * 1.5F), (int) (S_10 * .8F), (int) (S_10 * 2F));
                holder.item_pay_gold_tv2.setText(bean.getFlag());
                holder.item_pay_gold_tv2.setVisibility(View.VISIBLE);
                holder.item_pay_gold_tv2_2.setVisibility(View.GONE);
            }
        } else {
            holder.item_pay_money_linear.setPadding((int) (S_10 * .8F), (int) (S_10 * 1.5F), (int) (S_10 * .8F), (int) (S_10 * 2F));
            holder.item_pay_gold_tv2_2.setVisibility(View.GONE);
            holder.item_pay_gold_tv2.setVisibility(View.GONE);
        }
        // Four styles come from dark mode combined with selected or not. A selected row always
        // gets a main-color stroke over a main_color_f0e5 fill and a full-width divider in main
        // color.
        if (XPDLC_SystemUtil.isAppDarkMode(activity)) {
            // position is the value captured when this row was bound, so after a click and the
            // full rebind it matches only the clicked row.
            if (oldPosition == position) {
                holder.contentLayout.setBackground(XPDLC_MyShape.setMyshapeStroke(activity, 6, 1, ContextCompat.getColor(activity, R.color.main_color), ContextCompat.getColor(activity, R.color.main_color_f0e5)));
                line_lp.width = width;
                holder.line.setLayoutParams(line_lp);
                holder.line.setBackground(XPDLC_MyShape.setMyShape(activity, 0, ContextCompat.getColor(activity, R.color.main_color)));
                holder.item_pay_gold_tv2.setBackground(XPDLC_MyShape.setMyshapeStroke(activity, 30, 1, ContextCompat.getColor(activity, R.color.main_color), ContextCompat.getColor(activity, R.color.main_color_f0e5)));
                holder.item_pay_gold_tv2_2.setBackground(XPDLC_MyShape.setMyshapeStroke(activity, 30, 1, ContextCompat.getColor(activity, R.color.main_color), ContextCompat.getColor(activity, R.color.main_color_f0e5)));
                // The gold amount and unit text colors are set only in the dark-mode branches:
                // black when selected, white otherwise.
                holder.itemPayGoldDetailArticle.setTextColor(ContextCompat.getColor(activity, R.color.black));
                holder.item_pay_gold_detail_article2.setTextColor(ContextCompat.getColor(activity, R.color.black));
            } else {
                holder.contentLayout.setBackground(XPDLC_MyShape.setMyshapeStroke(activity, 6, 1, ContextCompat.getColor(activity, R.color.white)));
                // An unselected divider is S_12 pixels shorter than the item, e.g. 487 - 36 = 451
                // px.
                line_lp.width = width - S_12;
                holder.line.setLayoutParams(line_lp);
                holder.line.setBackgroundColor(XPDLC_ColorsUtil.getAppLineBgColor(activity));
                holder.itemPayGoldDetailArticle.setTextColor(ContextCompat.getColor(activity, R.color.white));
                holder.item_pay_gold_tv2.setBackground(XPDLC_MyShape.setMyshapeStroke(activity, 30, 1, ContextCompat.getColor(activity, R.color.main_color), ContextCompat.getColor(activity, R.color.transparent)));
                holder.item_pay_gold_tv2_2.setBackground(XPDLC_MyShape.setMyshapeStroke(activity, 30, 1, ContextCompat.getColor(activity, R.color.main_color), ContextCompat.getColor(activity, R.color.transparent)));
                holder.item_pay_gold_detail_article2.setTextColor(ContextCompat.getColor(activity, R.color.white));
            }
        } else {
            if (oldPosition == position) {
                holder.item_pay_gold_tv2.setBackground(XPDLC_MyShape.setMyshapeStroke(activity, 30, 1, ContextCompat.getColor(activity, R.color.main_color), ContextCompat.getColor(activity, R.color.main_color_f0e5)));
                holder.item_pay_gold_tv2_2.setBackground(XPDLC_MyShape.setMyshapeStroke(activity, 30, 1, ContextCompat.getColor(activity, R.color.main_color), ContextCompat.getColor(activity, R.color.main_color_f0e5)));
                holder.contentLayout.setBackground(XPDLC_MyShape.setMyshapeStroke(activity, 6, 1, ContextCompat.getColor(activity, R.color.main_color), ContextCompat.getColor(activity, R.color.main_color_f0e5)));
                line_lp.width = width;
                holder.line.setLayoutParams(line_lp);
                holder.line.setBackground(XPDLC_MyShape.setMyShape(activity, 0, ContextCompat.getColor(activity, R.color.main_color)));
            } else {
                holder.item_pay_gold_tv2.setBackground(XPDLC_MyShape.setMyshapeStroke(activity, 30, 1, ContextCompat.getColor(activity, R.color.main_color), ContextCompat.getColor(activity, R.color.transparent)));
                holder.item_pay_gold_tv2_2.setBackground(XPDLC_MyShape.setMyshapeStroke(activity, 30, 1, ContextCompat.getColor(activity, R.color.main_color), ContextCompat.getColor(activity, R.color.transparent)));
                holder.contentLayout.setBackground(XPDLC_MyShape.setMyshapeStroke(activity, 6, 1, ContextCompat.getColor(activity, R.color.black_alpha_20), ContextCompat.getColor(activity, R.color.white)));
                line_lp.width = width - S_12;
                holder.line.setLayoutParams(line_lp);
                holder.line.setBackgroundColor(XPDLC_ColorsUtil.getAppLineBgColor(activity));
            }
        }
        // A non-null, non-empty tag list shows the badge in main color. Only the first tag's text
        // is shown, and the cast requires that element to be an XPDLC_BaseTag.
        if (bean.getTag() != null && !bean.getTag().isEmpty()) {
            holder.itemPayGoldHeadLayout.setBackground(XPDLC_MyShape.setMyshape(XPDLC_ImageUtil.dp2px(activity, 8), 0,
                    XPDLC_ImageUtil.dp2px(activity, 8), 0, ContextCompat.getColor(activity, R.color.main_color)));
            holder.itemPayGoldHeadLayout.setVisibility(View.VISIBLE);
            holder.itemPayGoldTv.setText(((XPDLC_BaseTag) bean.getTag().get(0)).getTab());
            // Caps the badge text at two thirds of the item width, e.g. 487 * 2 / 3 = 324 px.
            holder.itemPayGoldTv.setMaxWidth(width * 2 / 3);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space in the layout.
            holder.itemPayGoldHeadLayout.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(bean.getNote())) {
            holder.itemPayGoldDetailDate.setText(bean.getNote());
            holder.itemPayGoldDetailDate.setTextColor(ContextCompat.getColor(activity, R.color.main_color));
        } else {
            // Cleared so a reused holder does not show an earlier row's note.
            holder.itemPayGoldDetailDate.setText("");
        }
        // The listener captures this bind's position. If no callback is registered, a click
        // changes nothing, not even the selection.
        holder.itemView.setOnClickListener(v -> {
            if (onRechargeClick != null) {
                oldPosition = position;
                onRechargeClick.onRecharge(position);
                // Rebinds every row so the previous selection loses its highlight and the new one
                // gains it.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public XPDLC_RechargeGoldAdapter.ViewHolder onCreateHolder() {
        // The row layout must contain every id bound in ViewHolder, since each lookup is required.
        return new XPDLC_RechargeGoldAdapter.ViewHolder(getViewByRes(R.layout.item_pay_gold_detail2_xpdlc));
    }

    /**
     * Fields are package-private so the binding class in this package can assign and clear them.
     */
    public static class ViewHolder extends XPDLC_BaseRecViewHolder {
        @BindView(R.id.item_pay_gold_linear)
        LinearLayout contentLayout;
        @BindView(R.id.item_pay_gold_detail_article)
        TextView itemPayGoldDetailArticle;
        @BindView(R.id.item_pay_gold_detail_article2)
        TextView item_pay_gold_detail_article2;
        @BindView(R.id.item_pay_gold_detail_date)
        TextView itemPayGoldDetailDate;
        @BindView(R.id.item_pay_gold_detail_detail)
        XPDLC_SizeAnmotionTextview itemPayGoldDetailDetail;
        @BindView(R.id.item_pay_gold_tv)
        TextView itemPayGoldTv;
        @BindView(R.id.item_pay_gold_tv2)
        TextView item_pay_gold_tv2;
        @BindView(R.id.item_pay_gold_tv2_2)
        TextView item_pay_gold_tv2_2;
        @BindView(R.id.item_pay_gold_head_layout)
        LinearLayout itemPayGoldHeadLayout;
        @BindView(R.id.item_pay_money_linear)
        LinearLayout item_pay_money_linear;
        @BindView(R.id.item_pay_gold_detail_date_layout)
        View item_pay_gold_detail_date_layout;
        @BindView(R.id.public_list_line_id)
        View line;


        ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Replaces any earlier callback; passing null turns click handling off.
     */
    public void setOnRechargeClick(onRechargeClick onRechargeClick) {
        this.onRechargeClick = onRechargeClick;
    }

    private onRechargeClick onRechargeClick;

    /**
     * Receives the clicked item's position after oldPosition is updated and before the list is
     * redrawn.
     */
    public interface onRechargeClick {
        void onRecharge(int position);
    }
}
