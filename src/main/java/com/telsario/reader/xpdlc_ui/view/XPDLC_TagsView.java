/*
 * Lays out a list of tags in a fixed number of horizontal rows inside a sideways-scrolling
 * container, dealing the tags across the rows in turn. The constructor reads the row count and row
 * height, then builds the empty rows once. setBookInfoTagsAdapter must follow to fill them, and it
 * can be called again because it clears each row before refilling. Each tag is inflated from an
 * item layout, styled by onHolder from the dark-mode setting and whether it is the first tag, and
 * passes clicks to the supplied listener.
 */
package com.telsario.reader.xpdlc_ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_model.XPDLC_OptionTagItem;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyShape;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCOnItemClickListener;
import com.telsario.reader.xpdlc_utils.XPDLC_SystemUtil;

import java.util.ArrayList;
import java.util.List;

public class XPDLC_TagsView extends HorizontalScrollView {
    private Context activity;
    private List<XPDLC_OptionTagItem.SearchBoxBean> baseTagList;
    private LayoutInflater layoutInflater;
    private XPDLC_SCOnItemClickListener scOnItemClickListener;
    private int pos;
    /**
     * Number of rows. init and every loop over linearLayoutList assume it matches the list's size,
     * so it must not change after construction.
     */
    private int rowNum = 3;
    private LinearLayout linearLayout;
    /**
     * The horizontal rows, top to bottom; row i receives the tags returned by getBaseTagList(i).
     */
    private List<LinearLayout> linearLayoutList;
    private int rowHeight;
    private int marginRight;
    private int marginTop;


    public XPDLC_TagsView(Context context) {
        this(context, null);
    }

    public XPDLC_TagsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XPDLC_TagsView(Context activity, AttributeSet attrs, int defStyleAttr) {
        this(activity, attrs, defStyleAttr, 0);
    }

    public XPDLC_TagsView(Context activity, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(activity, attrs, defStyleAttr, defStyleRes);
        // The values are read by position before init runs, because init sizes the rows from
        // rowNum and rowHeight. Defaults are 3 rows, 0 margins and a row height of 40dp converted
        // to pixels.
        TypedArray a = activity.obtainStyledAttributes(attrs, R.styleable.ConvenientBanner);
        rowNum = a.getInteger(3, 3);
        marginRight = a.getInteger(0, 0);
        marginTop = a.getInteger(1, 0);
        rowHeight = a.getInteger(2, XPDLC_ImageUtil.dp2px(activity, 40f));
        this.activity = activity;
        a.recycle();
        init(activity);
    }

    private void init(Context activity) {
        layoutInflater = LayoutInflater.from(activity);
        linearLayoutList = new ArrayList<>();
        linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // Each row is full width and exactly rowHeight pixels tall. All rows sit in one vertical
        // container, which is the scroll view's single child, so they scroll sideways together.
        for (int i = 0; i < rowNum; i++) {
            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight);
            LinearLayout llYou = new LinearLayout(activity);
            llYou.setOrientation(LinearLayout.HORIZONTAL);
            linearLayoutList.add(llYou);
            linearLayout.addView(llYou, ll);
        }
        LinearLayout.LayoutParams llMain = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        addView(linearLayout, llMain);
    }

    public void setBookInfoTagsAdapter(FragmentActivity usercenterActivity, List<XPDLC_OptionTagItem.SearchBoxBean> baseTagList, XPDLC_SCOnItemClickListener scOnItemClickListener) {
        this.baseTagList = baseTagList;
        this.scOnItemClickListener = scOnItemClickListener;
        // Starts the new content at its left edge instead of keeping the previous scroll offset.
        scrollTo(0, 0);
        if (!linearLayoutList.isEmpty()) {
            // Only the first tag placed, index 0 in row 0, gets the highlighted style. The flag
            // drops to false after it and stays false for the later rows.
            boolean isBoolean = true;
            for (int i = 0; i < rowNum; i++) {
                LinearLayout currLinearLayout = linearLayoutList.get(i); //获取当前行对象
                // Clearing first keeps repeated calls from stacking old tags beside the new ones.
                currLinearLayout.removeAllViews();
                for (XPDLC_OptionTagItem.SearchBoxBean bean : getBaseTagList(i)) {
                    // The view is inflated without a parent, so its size comes from lls: as wide
                    // as its content and as tall as the row.
                    View rowView = layoutInflater.inflate(R.layout.item_book_info_tags_xpdlc, null, false);
                    ViewHolder viewHolder = new ViewHolder(rowView);
                    LinearLayout.LayoutParams lls = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    onHolder(viewHolder, bean, isBoolean);
                    rowView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Both position arguments are always 0, so a listener can tell tags
                            // apart only by the bean it receives.
                            scOnItemClickListener.OnItemClickListener(0, 0, bean);
                        }
                    });
                    currLinearLayout.addView(rowView, lls);
                    isBoolean = false;
                }
            }
            setVisibilityGone();
        }
    }

    /**
     * Hides rows that hold no tag. Rows past the tag count are hidden, and with none the whole
     * block is. Rows that hold tags are shown again, so this works for any row count.
     */
    private void setVisibilityGone() {
        linearLayout.setVisibility(VISIBLE);
        for (int i = 0; i < rowNum; i++) {
            linearLayoutList.get(i).setVisibility(i < baseTagList.size() ? VISIBLE : GONE);
        }
        if (baseTagList.size() == 0) {
            linearLayout.setVisibility(GONE);
        }
    }

    /**
     * Returns the tags for one row. Index i goes to row number when i - number is a non-negative
     * multiple of rowNum. With 3 rows and 7 tags, row 0 gets 0, 3, 6, row 1 gets 1, 4 and row 2 gets 2, 5.
     */
    private List<XPDLC_OptionTagItem.SearchBoxBean> getBaseTagList(int number) {
        List<XPDLC_OptionTagItem.SearchBoxBean> list = new ArrayList<>();
        for (int i = 0; i < baseTagList.size(); i++) {
            if (number <= i && (i - number) % rowNum == 0) {
                list.add(baseTagList.get(i));
            }
        }
        return list;
    }

    /**
     * Sets the text and a shape background. The first tag uses main_color with white text in both
     * themes. In dark mode the other tags use black_49 with white text; in light mode they use
     * gray_ce with gray_8c text.
     */
    public void onHolder(ViewHolder holder, XPDLC_OptionTagItem.SearchBoxBean bean, boolean isBoolean) {
        holder.itemTvTagBookInfo.setText(bean.getTitle());

        if (XPDLC_SystemUtil.isAppDarkMode(activity)) {
            if (isBoolean) {
                holder.itemTvTagBookInfo.setBackground(XPDLC_MyShape.setMyShape(activity, 15, ContextCompat.getColor(activity, R.color.main_color)));
            } else {
                holder.itemTvTagBookInfo.setBackground(XPDLC_MyShape.setMyShape(activity, 15, ContextCompat.getColor(activity, R.color.black_49)));
            }
            holder.itemTvTagBookInfo.setTextColor(ContextCompat.getColor(activity, R.color.white));
        } else {
            if (isBoolean) {
                holder.itemTvTagBookInfo.setBackground(XPDLC_MyShape.setMyShape(activity, 15, ContextCompat.getColor(activity, R.color.main_color)));
                holder.itemTvTagBookInfo.setTextColor(ContextCompat.getColor(activity, R.color.white));
            } else {
                holder.itemTvTagBookInfo.setBackground(XPDLC_MyShape.setMyShape(activity, 15, ContextCompat.getColor(activity, R.color.gray_ce)));
                holder.itemTvTagBookInfo.setTextColor(ContextCompat.getColor(activity, R.color.gray_8c));
            }
        }
    }

    public class ViewHolder {
        @BindView(R.id.item_tv_tag_book_info)
        TextView itemTvTagBookInfo;
        @BindView(R.id.item_constraint_book_info_tags)
        RelativeLayout itemConstraintBookInfoTags;

        public ViewHolder(View view) {
            // The generated XPDLC_TagsView$ViewHolder_ViewBinding fills both fields from the
            // inflated item view.
            ButterKnife.bind(this, view);
        }
    }

}
