/*
 * Builds the day cells of the sign-in calendar in the task center header. getViewByRes names the
 * cell layout, and getOwnView fills a given view for one Sign_calendar entry. It sizes each cell
 * to a seventh of the screen width minus 135 dp, then sets the day text and color and picks the
 * status image from the sign state and icon type.
 */
package com.telsario.reader.xpdlc_ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseListAdapter;
import com.telsario.reader.xpdlc_model.XPDLC_TaskCenter;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_ScreenSizeUtils;

import java.util.List;

public class XPDLC_TaskCenterHeadDaysAdapter extends XPDLC_BaseListAdapter<XPDLC_TaskCenter.Sign_calendar> {
    public XPDLC_TaskCenterHeadDaysAdapter(Activity mActivity, List<XPDLC_TaskCenter.Sign_calendar> data) {
        super(mActivity, data);
    }

    @Override
    public View getOwnView(int position, XPDLC_TaskCenter.Sign_calendar signCalendar, View view, ViewGroup parent) {


        TextView signStatusTv = view.findViewById(R.id.item_list_taskcenter_head_days_status);

        //天数
        TextView signDayTv = view.findViewById(R.id.item_list_taskcenter_head_days_day);

        View item_list_taskcenter_head_days_lay = view.findViewById(R.id.item_list_taskcenter_head_days_lay);

        ViewGroup.LayoutParams layoutParams = item_list_taskcenter_head_days_lay.getLayoutParams();
        // For example, a 1080 px screen at a density of 3, where 135 dp is 405 px, gives (1080 -
        // 405) / 7 = 96 px per cell.
        layoutParams.width = (XPDLC_ScreenSizeUtils.getInstance(activity).getScreenWidth() - XPDLC_ImageUtil.dp2px(activity, 135)) / 7;

        item_list_taskcenter_head_days_lay.setLayoutParams(layoutParams);

        // font_color comes from the data. Color.parseColor throws on a string it can't parse; that
        // is caught and printed, so the day text keeps the color from the layout.
        try {
            signDayTv.setTextColor(Color.parseColor(signCalendar.font_color));
        } catch (Exception e) {
            e.printStackTrace();
        }

        signDayTv.setText(signCalendar.days);

        ViewGroup.LayoutParams layoutParams1 = signStatusTv.getLayoutParams();
        // The status height keeps a 46:34 ratio to the cell width; a 96 px cell gives 96*46/34 =
        // 129 px.
        layoutParams1.height = layoutParams.width * 46 / 34;

        signStatusTv.setLayoutParams(layoutParams1);

        // Sign status 1 sets only the signed image and no text. Any other status shows the award
        // text on ic_task4 when icon_type is 1, and on ic_task5 otherwise.
        if (signCalendar.sign_status == 1) {
            signStatusTv.setBackground(activity.getDrawable(R.mipmap.ic_task6));
        } else {//未签到
            signStatusTv.setText(signCalendar.award);
            if (signCalendar.icon_type == 1) {
                signStatusTv.setBackground(activity.getDrawable(R.mipmap.ic_task4));
            } else {
                signStatusTv.setBackground(activity.getDrawable(R.mipmap.ic_task5));
            }
        }

        return view;
    }

    @Override
    public int getViewByRes() {
        return R.layout.item_list_taskcenter_head_days_xpdlc;
    }
}
