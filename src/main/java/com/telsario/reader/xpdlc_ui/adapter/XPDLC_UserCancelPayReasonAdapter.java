/*
 * Single-choice list of cancel-payment reasons. Each row shows a reason text and a yes or no mark.
 * Tapping a row reports it to the listener, stores its index in cuPosition and redraws the list,
 * so only the tapped row shows the yes mark.
 */
package com.telsario.reader.xpdlc_ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseListAdapter;
import com.telsario.reader.xpdlc_model.XPDLC_UserCancelPayModel;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCOnItemClickListener;

import java.util.List;

public class XPDLC_UserCancelPayReasonAdapter extends XPDLC_BaseListAdapter<XPDLC_UserCancelPayModel.OptionsBean> {

    /**
     * Index of the selected row. As an int field it starts at 0, so the first reason is marked
     * before any tap; a caller may also set it directly.
     */
    public int cuPosition;

    public XPDLC_UserCancelPayReasonAdapter(Activity activity, List<XPDLC_UserCancelPayModel.OptionsBean> data, XPDLC_SCOnItemClickListener listener) {
        super(activity, data, listener);
    }

    @Override
    public View getOwnView(final int position, final XPDLC_UserCancelPayModel.OptionsBean o, View view, ViewGroup parent) {

        LinearLayout iulc_lay = view.findViewById(R.id.item_user_cancel_pay_reason_lay);

        ImageView iulc_img = view.findViewById(R.id.item_user_cancel_pay_reason_img);

        TextView iulc_reason = view.findViewById(R.id.item_user_cancel_pay_reason_reason);

        iulc_reason.setText(o.getReason());

        // Compares each row with cuPosition, so exactly one visible row gets ic_cancel_pay_yes
        // whenever cuPosition is within the list.
        iulc_img.setImageResource(position == cuPosition ? R.mipmap.ic_cancel_pay_yes : R.mipmap.ic_cancel_pay_no);

        // A new click listener is set on every bind, so the captured position and o always match
        // the row the view now shows. The listener is called before cuPosition changes.
        iulc_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnItemClickListener(0, position, o);
                cuPosition = position;
                // Rebinds every visible row so the previous selection switches back to the no
                // mark.
                notifyDataSetChanged();
            }
        });
        return view;
    }

    @Override
    public int getViewByRes() {
        return R.layout.item_user_cancel_pay_reason_xpdlc;
    }
}
