/*
 * Backs a list or grid widget with the member-center privileges, one cell per entry. Each cell
 * shows the privilege's icon through the head-image loader and its label. The label's text color
 * comes from XPDLC_ColorsUtil.getFontWhiteOrBlackColor. Count, item and id all come straight from
 * the list held since construction.
 */
package com.telsario.reader.xpdlc_ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_model.XPDLC_BaseStoreMemberCenterBean;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyGlide;
import com.telsario.reader.xpdlc_ui.view.XPDLC_RoundImageView;

import java.util.List;

/**
 * 自定义适配器
 */
public class XPDLC_MonthlyHeadMemberAdapter extends BaseAdapter {

    private List<XPDLC_BaseStoreMemberCenterBean.MemberPrivilege> list;
    private Activity activity;

    public XPDLC_MonthlyHeadMemberAdapter(Activity activity, List<XPDLC_BaseStoreMemberCenterBean.MemberPrivilege> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must be non-null; an empty list yields no cells.
        return list.size();
    }

    @Override
    public XPDLC_BaseStoreMemberCenterBean.MemberPrivilege getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an entry's id changes if entries before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Reuses convertView when the widget offers one and inflates only for new cells. Inflating
        // with a null parent drops the root's layout params from the XML.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_monthly_head_member_xpdlc, null);
        }
        XPDLC_RoundImageView imageView = view.findViewById(R.id.item_monthly_head_member_image);
        TextView textView = view.findViewById(R.id.item_monthly_head_member_dec);
        // The color is set on every call, so reused cells also pick up the current color.
        textView.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));

        // A null entry, icon or label is skipped, leaving whatever that part of the cell already
        // shows.
        if (list.get(position) != null) {
            if (list.get(position).getIcon() != null) {
                XPDLC_MyGlide.GlideImageHeadNoSize(activity, list.get(position).getIcon(), imageView);
            }
            if (list.get(position).getLabel() != null) {
                textView.setText(list.get(position).getLabel());
            }
        }
        return view;
    }
}
