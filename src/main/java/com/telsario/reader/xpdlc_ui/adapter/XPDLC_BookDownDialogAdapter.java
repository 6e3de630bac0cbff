/*
 * Shows download options as list rows, one per XPDLC_Downoption. getOwnView binds a fresh
 * ViewHolder to the row view it is given. It sets the spinner, label, tag and downloaded marker
 * from the option's flags and strings, then returns that same view. Row content is read by list
 * index (0 label, 1 tag, 2 marker), matching the order in the binding annotation.
 */
package com.telsario.reader.xpdlc_ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.wang.avi.AVLoadingIndicatorView;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseListAdapter;
import com.telsario.reader.xpdlc_model.XPDLC_Downoption;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyShape;

import java.util.List;

public class XPDLC_BookDownDialogAdapter extends XPDLC_BaseListAdapter<XPDLC_Downoption> {

    public XPDLC_BookDownDialogAdapter(Activity activity, List<XPDLC_Downoption> collection) {
        super(activity, collection);
    }

    @Override
    public int getViewByRes() {
        return R.layout.item_dialog_downadapter_xpdlc;
    }

    @Override
    public View getOwnView(final int position, final XPDLC_Downoption data, View convertView, ViewGroup parent) {
        // A new holder is bound on every call, so the row's views are looked up again each time a
        // row is drawn.
        ViewHolder holder = new ViewHolder(convertView);
        if (data.isDowning) {
            holder.loadingIndicatorView.setVisibility(View.VISIBLE);
        } else {
            holder.loadingIndicatorView.setVisibility(View.GONE);
        }
        holder.textViews.get(0).setText(data.label);
        // The background is set before the visibility check, so the tag view keeps it even while
        // hidden.
        holder.textViews.get(1).setBackground(XPDLC_MyShape.setMyShape(activity, 5, ContextCompat.getColor(activity, R.color.main_color)));
        // A null or empty tag hides the tag view entirely.
        if (!TextUtils.isEmpty(data.tag)) {
            holder.textViews.get(1).setVisibility(View.VISIBLE);
            holder.textViews.get(1).setText(data.tag);
        } else {
            holder.textViews.get(1).setVisibility(View.GONE);
        }
        // A downloaded option shows the marker and greys the label. Otherwise the marker is hidden
        // and the label is set to the darker color.
        if (data.isdown) {
            holder.textViews.get(2).setVisibility(View.VISIBLE);
            holder.textViews.get(0).setTextColor(ContextCompat.getColor(activity, R.color.gray_a9));
        } else {
            holder.textViews.get(2).setVisibility(View.GONE);
            holder.textViews.get(0).setTextColor(ContextCompat.getColor(activity, R.color.black_3));
        }
        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.item_dialog_down_adapter_RotationLoadingView)
        AVLoadingIndicatorView loadingIndicatorView;
        @BindViews({R.id.item_dialog_down_adapter_label, R.id.item_dialog_down_adapter_tag, R.id.item_dialog_down_adapter_downed})
        List<TextView> textViews;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
