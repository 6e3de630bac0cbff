/*
 * Draws two kinds of two-line rows with one layout, picked by isLanguage when the adapter is
 * built. Coin records show a title, an optional time and an amount coloured by its sign. Language
 * rows hide the amount and show a tick on the item whose ChooseLanguage is set. The list, activity
 * and click listener go to XPDLC_BaseRecAdapter, which calls onCreateHolder and onHolder.
 */
package com.telsario.reader.xpdlc_ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseRecAdapter;
import com.telsario.reader.xpdlc_model.XPDLC_PayGoldDetail;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCOnItemClickListener;

import java.util.List;

/**
 * Two-line rows: coin records (title and time, the amount on the right) or, with isLanguage, the
 * language choices (a tick on the chosen one).
 */
public class XPDLC_GoldRecordAdapter extends XPDLC_BaseRecAdapter<XPDLC_PayGoldDetail, XPDLC_GoldRecordAdapter.ViewHolder> {

    /**
     * Fixed for the life of the adapter, so every row uses the same branch.
     */
    private final boolean isLanguage;

    public XPDLC_GoldRecordAdapter(List<XPDLC_PayGoldDetail> list, Activity activity, boolean isLanguage, XPDLC_SCOnItemClickListener<XPDLC_PayGoldDetail> listener) {
        super(list, activity, listener);
        this.isLanguage = isLanguage;
    }

    @Override
    public ViewHolder onCreateHolder() {
        return new ViewHolder(getViewByRes(R.layout.item_gold_record_xpdlc, false));
    }

    @Override
    public void onHolder(ViewHolder holder, XPDLC_PayGoldDetail item, int position) {
        holder.itemView.setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        holder.article.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        holder.article.setText(item.article);
        holder.time.setText(item.time);
        // A null or empty time hides the second line.
        holder.time.setVisibility(TextUtils.isEmpty(item.time) ? View.GONE : View.VISIBLE);
        if (isLanguage) {
            holder.detail.setVisibility(View.GONE);
            // The tick is set for every row, so a reused holder never keeps the tick of an earlier
            // language.
            holder.check.setVisibility(item.ChooseLanguage ? View.VISIBLE : View.GONE);
        } else {
            holder.check.setVisibility(View.GONE);
            holder.detail.setVisibility(View.VISIBLE);
            holder.detail.setText(item.detail);
            // The amount's sign picks its colour. For example, "-20" counts as spending and gets
            // gray_9, while "+20", "20" or a null amount get main_color.
            boolean spend = item.detail != null && item.detail.startsWith("-");
            holder.detail.setTextColor(spend ? ContextCompat.getColor(activity, R.color.gray_9) : ContextCompat.getColor(activity, R.color.main_color));
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView article, time, detail;
        final ImageView check;

        ViewHolder(View itemView) {
            super(itemView);
            article = itemView.findViewById(R.id.item_gold_record_article);
            time = itemView.findViewById(R.id.item_gold_record_time);
            detail = itemView.findViewById(R.id.item_gold_record_detail);
            check = itemView.findViewById(R.id.item_gold_record_check);
        }
    }
}
