/*
 * Shows the left-hand list of ranking names, one string per row, and highlights the one row whose
 * index equals choosepossition. For each row, getOwnView sets the background, the side line and
 * the text color for either the selected or the unselected state, then writes the name. The row
 * views come from the layout returned by getViewByRes. Callers change choosepossition and then
 * refresh the list to move the highlight.
 */
package com.telsario.reader.xpdlc_ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseListAdapter;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;

import java.util.List;

public class XPDLC_NewRankingAdapter extends XPDLC_BaseListAdapter<String> {
    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted until a caller
     * assigns another index.
     */
    public int choosepossition;

    public XPDLC_NewRankingAdapter(Activity activity, List<String> bookBeans) {
        super(activity, bookBeans);
    }

    @Override
    public View getOwnView(int position, String item, View convertView, ViewGroup parent) {
        // convertView must already hold the row layout, because all three views are looked up by
        // id with no null check.
        RelativeLayout fenleipaihang_left_bg = convertView.findViewById(R.id.item_fenleipaihang_left_bg);
        View item_fenleipaihang_left_line = convertView.findViewById(R.id.item_fenleipaihang_left_line);
        TextView tvName = convertView.findViewById(R.id.item_fenleipaihang_left_text);
        // Rows can be reused, so each branch sets all three properties; otherwise a reused row
        // could keep the highlight from an earlier position.
        if (choosepossition == position) {
            fenleipaihang_left_bg.setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
            item_fenleipaihang_left_line.setVisibility(View.VISIBLE);
            tvName.setTextColor(ContextCompat.getColor(activity, R.color.main_color));
        } else {
            fenleipaihang_left_bg.setBackgroundColor(XPDLC_ColorsUtil.getAppBackGroundColor(activity));
            item_fenleipaihang_left_line.setVisibility(View.GONE);
            tvName.setTextColor(ContextCompat.getColor(activity, R.color.gray_6e));
        }
        tvName.setText(item);
        return convertView;
    }

    @Override
    public int getViewByRes() {
        return R.layout.item_ranking_left_xpdlc;
    }
}
