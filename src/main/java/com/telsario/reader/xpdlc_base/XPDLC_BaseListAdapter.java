/*
 * Base adapter that maps a List onto AdapterView rows. Subclasses give the layout and fill each
 * row, and this class supplies the count, the items and the view recycling around them.
 */
package com.telsario.reader.xpdlc_base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCOnItemClickListener;

import java.util.List;

/**
 * ListView/GridView adapter over a list. A new row is inflated from getViewByRes() and filled by
 * getOwnView; recycled rows are handed to getOwnView as they are.
 */
public abstract class XPDLC_BaseListAdapter<T> extends BaseAdapter {

    public Activity activity;
    public List<T> list;
    public XPDLC_SCOnItemClickListener<T> listener;

    public XPDLC_BaseListAdapter(Activity activity, List<T> list) {
        this(activity, list, null);
    }

    public XPDLC_BaseListAdapter(Activity activity, List<T> list, XPDLC_SCOnItemClickListener<T> listener) {
        this.activity = activity;
        this.list = list;
        this.listener = listener;
    }

    /** The row layout. */
    public abstract int getViewByRes();

    public abstract View getOwnView(int position, T item, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be set before any data arrives.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        // There is no bounds check here; the AdapterView only asks for positions below getCount().
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever items shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The layout is inflated against the parent so its layout params apply, but it is not
            // attached, because the AdapterView adds the row itself.
            convertView = LayoutInflater.from(activity).inflate(getViewByRes(), parent, false);
        }
        return getOwnView(position, getItem(position), convertView, parent);
    }
}
