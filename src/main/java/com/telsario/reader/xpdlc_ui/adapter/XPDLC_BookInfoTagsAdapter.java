/*
 * Fills a recycler list of book tags, giving each row the tag text and a rounded background whose
 * colours depend on dark mode and on whether the row is the selected one. The base adapter calls
 * onCreateHolder to inflate a row and onHolder to fill it. setcurrentpos stores the selected index
 * that onHolder compares against. The highlight only shows when the four-argument constructor
 * passed isOnclick as true. setcurrentpos triggers no redraw itself, so callers must refresh the
 * rows afterwards.
 */
package com.telsario.reader.xpdlc_ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseRecAdapter;
import com.telsario.reader.xpdlc_base.XPDLC_BaseRecViewHolder;
import com.telsario.reader.xpdlc_model.XPDLC_BaseTag;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyShape;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCOnItemClickListener;
import com.telsario.reader.xpdlc_utils.XPDLC_SystemUtil;

import java.util.List;

/**
 * des:列表
 */
public class XPDLC_BookInfoTagsAdapter extends XPDLC_BaseRecAdapter<XPDLC_BaseTag, XPDLC_BookInfoTagsAdapter.ViewHolder> {
    /**
     * Selected row index; it starts at 0, so row 0 counts as selected before any setcurrentpos
     * call.
     */
    private int pos;
    /**
     * False unless the four-argument constructor sets it; while false, no row is highlighted.
     */
    private boolean isOnclick;

    public XPDLC_BookInfoTagsAdapter(FragmentActivity mActivity, List<XPDLC_BaseTag> mDatas, XPDLC_SCOnItemClickListener onItemClickListener) {
        super(mDatas, mActivity, onItemClickListener);
    }

    public XPDLC_BookInfoTagsAdapter(FragmentActivity mActivity, List<XPDLC_BaseTag> mDatas, XPDLC_SCOnItemClickListener onItemClickListener,boolean isOnclick) {
        super(mDatas, mActivity, onItemClickListener);
        this.isOnclick=isOnclick;
    }

    @Override
    public void onHolder(ViewHolder holder, XPDLC_BaseTag model, int position) {
        holder.itemTvTagBookInfo.setText(model.getTab());
        // Dark mode keeps white text on every row and only swaps the background between main_color
        // and black_49. Light mode also switches the text from gray_8c to white on the selected
        // row. For example, with pos 2 and isOnclick true, row 2 gets main_color in either mode.
        if (XPDLC_SystemUtil.isAppDarkMode(activity)){
            if (position==pos&&isOnclick){
                holder.itemTvTagBookInfo.setBackground(XPDLC_MyShape.setMyShape(activity, 15, ContextCompat.getColor(activity, R.color.main_color)));
            }else {
                holder.itemTvTagBookInfo.setBackground(XPDLC_MyShape.setMyShape(activity, 15, ContextCompat.getColor(activity, R.color.black_49)));
            }
            holder.itemTvTagBookInfo.setTextColor(ContextCompat.getColor(activity, R.color.white));
        }else {
            if (position==pos&&isOnclick){
                holder.itemTvTagBookInfo.setBackground(XPDLC_MyShape.setMyShape(activity, 15, ContextCompat.getColor(activity, R.color.main_color)));
                holder.itemTvTagBookInfo.setTextColor(ContextCompat.getColor(activity, R.color.white));
            }else {
                holder.itemTvTagBookInfo.setBackground(XPDLC_MyShape.setMyShape(activity, 15, ContextCompat.getColor(activity, R.color.gray_ce)));
                holder.itemTvTagBookInfo.setTextColor(ContextCompat.getColor(activity, R.color.gray_8c));

            }
        }
    }

    @Override
    public ViewHolder onCreateHolder() {
        return new ViewHolder(getViewByRes(R.layout.item_book_info_tags_xpdlc, true));
    }

    public class ViewHolder extends XPDLC_BaseRecViewHolder {
        @BindView(R.id.item_tv_tag_book_info)
        TextView itemTvTagBookInfo;
        @BindView(R.id.item_constraint_book_info_tags)
        RelativeLayout itemConstraintBookInfoTags;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Only stores the index; rows show the new highlight when onHolder next runs for them.
     */
    public void setcurrentpos(int pos){
        this.pos=pos;
    }
}
