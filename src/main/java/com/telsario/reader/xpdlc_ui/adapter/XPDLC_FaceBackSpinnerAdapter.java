/*
 * Feeds the help category names to a dropdown through the shared list adapter base, which uses
 * getViewByRes for the row layout and getOwnView to fill it. A category with isClick set gets
 * main_color text, and every other category gets the theme's font colour.
 */
package com.telsario.reader.xpdlc_ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseListAdapter;
import com.telsario.reader.xpdlc_model.XPDLC_FeedBackAnswerNameBean;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;

import java.util.List;

/**
 * The help categories in the feedback dropdown; the chosen one is drawn in the main colour.
 */
public class XPDLC_FaceBackSpinnerAdapter extends XPDLC_BaseListAdapter<XPDLC_FeedBackAnswerNameBean> {

    public XPDLC_FaceBackSpinnerAdapter(Activity activity, List<XPDLC_FeedBackAnswerNameBean> list) {
        super(activity, list);
    }

    @Override
    public int getViewByRes() {
        return R.layout.item_feedback_spinner_xpdlc;
    }

    @Override
    public View getOwnView(int position, XPDLC_FeedBackAnswerNameBean item, View convertView, ViewGroup parent) {
        // convertView must already hold the layout from getViewByRes, since the text view is
        // looked up in it directly.
        TextView textView = convertView.findViewById(R.id.item_feedback_spinner_text);
        textView.setText(item.name);
        // The colour is set in both cases, so a reused row never keeps the highlight of the row it
        // showed before.
        textView.setTextColor(item.isClick ? ContextCompat.getColor(activity, R.color.main_color)
                : XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        return convertView;
    }
}
