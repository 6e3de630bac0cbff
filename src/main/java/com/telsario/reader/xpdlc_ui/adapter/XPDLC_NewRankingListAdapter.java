/*
 * Binds one ranking-list row for each XPDLC_BaseBookComic. A row is either an ad slot or a book
 * card, and ad_type decides which one shows. onCreateHolder inflates the row and wraps it in a
 * ViewHolder, whose fields are filled by the matching binding class. onHolder then shows one of
 * the two containers. For a book it loads the cover and name, builds the tag line as HTML, and
 * colors the rank number. A click on a book card goes back to the caller through the OnItemClick
 * callback passed to the constructor.
 */
package com.telsario.reader.xpdlc_ui.adapter;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseRecAdapter;
import com.telsario.reader.xpdlc_base.XPDLC_BaseRecViewHolder;
import com.telsario.reader.xpdlc_model.XPDLC_BaseBookComic;
import com.telsario.reader.xpdlc_model.XPDLC_BaseTag;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyGlide;

import java.util.List;

public class XPDLC_NewRankingListAdapter extends XPDLC_BaseRecAdapter<XPDLC_BaseBookComic, XPDLC_NewRankingListAdapter.ViewHolder> {
    /**
     * Receives book clicks. It is called without a null check, so it must be non-null before any
     * book row is clicked.
     */
    private OnItemClick onItemClick;
    private int productType;

    public XPDLC_NewRankingListAdapter(Activity context, List<XPDLC_BaseBookComic> data, int productType, OnItemClick onItemClick) {
        super(data, context);
        this.productType = productType;
        this.onItemClick = onItemClick;
    }


    @Override
    public void onHolder(final ViewHolder holder, XPDLC_BaseBookComic basesBean, int position) {
        // A null item returns at once and leaves the holder's views untouched.
        if (basesBean == null) {
            return;
        }
        // ad_type 0 is a book row. Any other value hides the book card, hands the ad container to
        // setAd, and returns before any book field is bound.
        if (basesBean.ad_type == 0) {
            holder.listAdLayout.setVisibility(View.GONE);
            holder.item_layout.setVisibility(View.VISIBLE);
        } else {
            holder.item_layout.setVisibility(View.GONE);
            holder.listAdLayout.setVisibility(View.VISIBLE);
            basesBean.setAd(activity, holder.listAdLayout, 4);
            return;
        }
        // A new listener is set on each bind, so it captures this bind's position and item. A
        // reused row therefore reports its current item, not an earlier one.
        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.OnItemClick(position, basesBean);
            }
        });
        XPDLC_MyGlide.GlideImageNoSize(activity, basesBean.getCover(), holder.imageView);
        holder.name.setText(basesBean.getName());
        holder.name.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        // When tag is null, the builder stays empty and the tag line is cleared.
        StringBuilder builder = new StringBuilder();
        if (basesBean.tag != null) {
            // Tags with empty text are skipped, and each kept tag is followed by two non-breaking
            // spaces. For example, tags A and B give
            // "<font>A</font>&nbsp&nbsp<font>B</font>&nbsp&nbsp".
            for (final XPDLC_BaseTag tag : basesBean.tag) {
                if (!TextUtils.isEmpty(tag.getTab())) {
                    builder.append("<font>")
                            .append(tag.getTab())
                            .append("</font>&nbsp&nbsp");
                }
            }
        }
        // Html.fromHtml turns the font tags and &nbsp entities into styled text with spacing.
        holder.item_fenleipaihang_tag.setText(Html.fromHtml(builder.toString()));
        // Adding an empty string makes the rank a String. Passing a bare int to setText would be
        // read as a string-resource id.
        holder.item_fenleipaihang_righttop_paihang.setText(basesBean.display_no + "");
        // Ranks 1, 2 and 3 are shown in red. Rank 4 and higher, for example 10, are shown in gray.
        if (basesBean.display_no < 4) {
            holder.item_fenleipaihang_righttop_paihang.setTextColor(ContextCompat.getColor(activity, R.color.red));
        } else {
            holder.item_fenleipaihang_righttop_paihang.setTextColor(ContextCompat.getColor(activity, R.color.gray_be));
        }
        // An empty or null heat_number clears the text, so a reused row does not keep a value from
        // its previous item.
        if (!TextUtils.isEmpty(basesBean.heat_number)) {
            holder.item_fenleipaihang_hot.setText(basesBean.heat_number);
        } else {
            holder.item_fenleipaihang_hot.setText("");
        }

    }

    @Override
    public ViewHolder onCreateHolder() {
        return new ViewHolder(getViewByRes(R.layout.item_ranking_xpdlc));
    }

    /**
     * The binding class fills these fields from the row layout. Each field name must match the
     * name that class assigns.
     */
    public class ViewHolder extends XPDLC_BaseRecViewHolder {
        @BindView(R.id.item_fenleipaihang_img)
        ImageView imageView;
        @BindView(R.id.item_fenleipaihang_name)
        TextView name;
        @BindView(R.id.item_fenleipaihang_tag)
        TextView item_fenleipaihang_tag;
        @BindView(R.id.item_fenleipaihang_righttop_paihang)
        TextView item_fenleipaihang_righttop_paihang;
        @BindView(R.id.item_fenleipaihang_hot)
        TextView item_fenleipaihang_hot;
        @BindView(R.id.item_layout)
        RelativeLayout item_layout;
        @BindView(R.id.list_ad_view_layout)
        FrameLayout listAdLayout;

        public ViewHolder(View view) {
            super(view);
        }

    }

    /**
     * The callback gets the adapter position and the book for the card that was clicked.
     */
    public interface OnItemClick {
        void OnItemClick(int position, XPDLC_BaseBookComic bookBean);
    }
}
