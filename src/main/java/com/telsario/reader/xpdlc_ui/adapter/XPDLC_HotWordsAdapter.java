/*
 * Serves the search screen's hot words to a grid as plain strings. Each cell is the root of the
 * inflated layout, used directly as a TextView and reused through convertView. The text colour and
 * rounded background are built again on every call, so they follow the current theme colours.
 */
package com.telsario.reader.xpdlc_ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyShape;

import java.util.List;

/**
 * The search screen's hot words, one rounded chip per word; the grid's item listener handles taps.
 */
public class XPDLC_HotWordsAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<String> list;

    public XPDLC_HotWordsAdapter(Activity activity, List<String> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Assumes a non-null list.
        return list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast needs the layout's root view to be a TextView.
        TextView textView = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.item_hot_words_xpdlc, parent, false));
        textView.setText(list.get(position));
        textView.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        // The shape is built anew on every bind, with a corner value of 15 and the search
        // background colour.
        textView.setBackground(XPDLC_MyShape.setMyShape(activity, 15, XPDLC_ColorsUtil.getSearchTypeBgColor(activity)));
        return textView;
    }
}
