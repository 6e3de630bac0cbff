/*
 * Supplies the pages of a banner of purchase cards, one page per item from the pay data. Each page
 * is inflated from the month-card layout and sized to a share of the screen width. It is tinted
 * from the item's background color and given a nested vertical list of the item's detail rows.
 * Tapping the buy text hands the page position and item to the listener passed in at construction.
 */
package com.telsario.reader.xpdlc_ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.youth.banner.adapter.BannerAdapter;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseRecViewHolder;
import com.telsario.reader.xpdlc_model.XPDLC_PayBeen;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyShape;
import com.telsario.reader.xpdlc_ui.view.XPDLC_SizeAnmotionTextview;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCOnItemClickListener;
import com.telsario.reader.xpdlc_utils.XPDLC_ScreenSizeUtils;

import java.util.List;

public class XPDLC_MonthCardAdapter extends BannerAdapter<XPDLC_PayBeen.ItemsBean, XPDLC_MonthCardAdapter.ViewHolder> {

    private final FragmentActivity context;
    /**
     * Read once in the constructor. Every bind sizes its page from this cached value, so a later
     * change in screen width is not picked up.
     */
    private final int screenWidth;
    private XPDLC_SCOnItemClickListener<XPDLC_PayBeen.ItemsBean> scOnItemClickListener;
    public int oldPosition;

    public XPDLC_MonthCardAdapter(FragmentActivity context, List<XPDLC_PayBeen.ItemsBean> lists, XPDLC_SCOnItemClickListener<XPDLC_PayBeen.ItemsBean> scOnItemClickListener) {
        super(lists);
        // Banner 2.2.3 copies the list; the pay screen refills its own list and only notifies.
        if (lists != null) mDatas = lists;
        this.context = context;
        screenWidth = XPDLC_ScreenSizeUtils.getInstance(context).getScreenWidth();
        this.scOnItemClickListener = scOnItemClickListener;
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_monthcard_xpdlc, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(ViewHolder holder, XPDLC_PayBeen.ItemsBean bean, final int position, int size) {

        //设置布局宽度
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.itemMonthcardLayout.getLayoutParams();
        // Width is 65% of the screen, rounded; a 1080 px screen gives Math.round(702.0) = 702 px.
        // Math.round on a double returns a long, hence the int cast.
        layoutParams.width = (int) (Math.round(screenWidth * 0.65));
        holder.itemMonthcardLayout.setLayoutParams(layoutParams);

        // The same bg_color string drives all three backgrounds. The card gets it at alpha 25 of
        // 255 (about 10% opacity) with radius 12, the title gets it at full color with corner
        // radii 12, 12, 0, 0, and the buy text gets it at full color with radius 25.
        holder.itemMonthcardLayout.setBackground(XPDLC_MyShape.setMyShape(context, 12, ColorUtils.setAlphaComponent(XPDLC_ColorsUtil.parseColor(bean.getBg_color()), 25)));
        holder.itemMonthcardTvTitle.setBackground(XPDLC_MyShape.setMyShapeRadiusWithBg(context, 12, 12, 0, 0, XPDLC_ColorsUtil.parseColor(bean.getBg_color())));
        holder.itemMonthcardTvBuy.setBackground(XPDLC_MyShape.setMyShape(context, 25, XPDLC_ColorsUtil.parseColor(bean.getBg_color())));


        ConstraintLayout.LayoutParams layoutParams3 = (ConstraintLayout.LayoutParams) holder.itemMonthcardRecycler.getLayoutParams();
        // Fixed at the height of four 40 dp rows, whatever number of detail entries the item has.
        layoutParams3.height = XPDLC_ImageUtil.dp2px(40.0F) * 4;
        holder.itemMonthcardRecycler.setLayoutParams(layoutParams3);

        // A new inner adapter and layout manager are built on every bind, so a reused page never
        // keeps the previous item's detail rows.
        XPDLC_MonthCardInfoAdapter monthCardInfoAdapter = new XPDLC_MonthCardInfoAdapter(context, bean.getDetail());
        holder.itemMonthcardRecycler.setLayoutManager(new LinearLayoutManager(context));
        holder.itemMonthcardRecycler.setAdapter(monthCardInfoAdapter);

        holder.itemMonthcardTvTitle.setText(bean.getTitle());
        holder.itemMonthcardTvBuy.setMyText(context, bean.getFat_price());

        // The click handler captures this bind's position and bean. Its first argument is always
        // 0.
        holder.itemMonthcardTvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scOnItemClickListener.OnItemClickListener(0, position, bean);
            }
        });

    }

    /**
     * The annotated fields are the ones XPDLC_MonthCardAdapter$ViewHolder_ViewBinding fills and
     * clears. Their ids must all exist in item_monthcard_xpdlc.
     */
    public class ViewHolder extends XPDLC_BaseRecViewHolder {
        @BindView(R.id.item_monthcard_tv_title)
        TextView itemMonthcardTvTitle;
        @BindView(R.id.item_monthcard_tv_buy)
        XPDLC_SizeAnmotionTextview itemMonthcardTvBuy;
        @BindView(R.id.item_monthcard_layout)
        ConstraintLayout itemMonthcardLayout;
        @BindView(R.id.item_monthcard_recycler)
        RecyclerView itemMonthcardRecycler;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
