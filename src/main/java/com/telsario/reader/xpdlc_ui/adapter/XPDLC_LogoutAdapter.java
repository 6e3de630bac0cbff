/*
 * Shows each logout list entry as a row built from the item_out_user_xpdlc layout. getViewByRes
 * names that layout, and getOwnView fills the row's title and description from the entry,
 * returning the same view it was given.
 */
package com.telsario.reader.xpdlc_ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseListAdapter;
import com.telsario.reader.xpdlc_model.XPDLC_OutLoginIndex;

import java.util.List;

public class XPDLC_LogoutAdapter extends XPDLC_BaseListAdapter<XPDLC_OutLoginIndex.ListBean> {





    public XPDLC_LogoutAdapter(Activity activity, List<XPDLC_OutLoginIndex.ListBean> list) {
        super(activity, list);


    }


    @Override
    public int getViewByRes() {
        return R.layout.item_out_user_xpdlc;
    }

    @Override
    public View getOwnView(int position, XPDLC_OutLoginIndex.ListBean item, View convertView, ViewGroup parent) {
        // The lookups run on convertView, so it must already be a row inflated from
        // item_out_user_xpdlc; if not, findViewById returns null and setText below throws.
        ImageView item_out_user_img = convertView.findViewById(R.id.item_out_user_img);
        TextView item_out_user_title = convertView.findViewById(R.id.item_out_user_title);
        TextView item_out_user_content = convertView.findViewById(R.id.item_out_user_content);

        item_out_user_title.setText(item.getTitle()); //标题
        item_out_user_content.setText(item.getDesc()); //内容

        return convertView;
    }
}
