/*
 * Fills the nested list on each month-card page with detail rows, one per entry of the card's
 * detail list. Each row shows the entry's gold amount as text and its title. It also shows the
 * entry's icon, loaded through the app's image helper with the currency mipmap passed alongside.
 * Row views come from the base adapter's getViewByRes, and onHolder receives each holder with its
 * item and position.
 */
package com.telsario.reader.xpdlc_ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseRecAdapter;
import com.telsario.reader.xpdlc_base.XPDLC_BaseRecViewHolder;
import com.telsario.reader.xpdlc_model.XPDLC_MonthCardBean;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyGlide;
import com.telsario.reader.xpdlc_ui.view.XPDLC_DrawableTextView;

import java.util.List;

public class XPDLC_MonthCardInfoAdapter extends XPDLC_BaseRecAdapter<XPDLC_MonthCardBean.DetailBean, XPDLC_MonthCardInfoAdapter.ViewHolder> {

    private final FragmentActivity activity;
    private final List<XPDLC_MonthCardBean.DetailBean> list;

    public XPDLC_MonthCardInfoAdapter(FragmentActivity activity, List<XPDLC_MonthCardBean.DetailBean> list) {
        super(list, activity);
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onHolder(ViewHolder vh, XPDLC_MonthCardBean.DetailBean bean, int position) {

        // Appending "" turns the gold value into a String. If the value is an int, this keeps
        // setText from reading it as a string resource id.
        vh.itemMonthcardInfoTvNow.setText(bean.getGold() + "");
        vh.itemMonthcardInfoTvNowTitle.setText(bean.getTitle());
        XPDLC_MyGlide.GlideImageNoSize(activity, bean.getIcon(), vh.itemMonthcardInfoIvNow, R.mipmap.ic_currency);

    }

    @Override
    public ViewHolder onCreateHolder() {
        View view = getViewByRes(R.layout.item_monthcard_info_xpdlc, true);
        return new ViewHolder(view);
    }


    public class ViewHolder extends XPDLC_BaseRecViewHolder {

        @BindView(R.id.item_monthcard_guideline)
        Guideline itemMonthcardGuideline;
        @BindView(R.id.item_monthcard_info_iv_now)
        ImageView itemMonthcardInfoIvNow;
        @BindView(R.id.item_monthcard_info_tv_now)
        XPDLC_DrawableTextView itemMonthcardInfoTvNow;
        @BindView(R.id.item_monthcard_info_tv_now_title)
        TextView itemMonthcardInfoTvNowTitle;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
