/*
 * Builds the rows for one task group in the task center. onCreateHolder inflates the row layout,
 * and ViewHolder looks up its five views. onHolder then does the following for each row: it sizes
 * the status button from the screen width, fills the label, award and description, styles the
 * status by task state, and hides the divider on the last row. The click listener and the list are
 * handed to XPDLC_BaseRecAdapter.
 */
package com.telsario.reader.xpdlc_ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseRecAdapter;
import com.telsario.reader.xpdlc_base.XPDLC_BaseRecViewHolder;
import com.telsario.reader.xpdlc_model.XPDLC_TaskCenter;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyShape;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCOnItemClickListener;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_ScreenSizeUtils;

import java.util.List;

public class XPDLC_TaskCenterAdapter extends XPDLC_BaseRecAdapter<XPDLC_TaskCenter.TaskCenter2.Taskcenter, XPDLC_TaskCenterAdapter.ViewHolder> {
    public XPDLC_TaskCenterAdapter(List<XPDLC_TaskCenter.TaskCenter2.Taskcenter> list, Activity activity, XPDLC_SCOnItemClickListener listener) {
        super(list, activity, listener);
    }

    @Override
    public void onHolder(ViewHolder holder, XPDLC_TaskCenter.TaskCenter2.Taskcenter o, int position) {

        ViewGroup.LayoutParams layoutParams = holder.taskStatus.getLayoutParams();
        // Scales an 87 by 29 button to the screen width, as on a 375-wide design. For example, a
        // 1080 px wide screen gives a width of 1080*87/375 = 250 after integer division, and a
        // height of 250*29/87 = 83.
        layoutParams.width = XPDLC_ScreenSizeUtils.getInstance(activity).getScreenWidth() * 87 / 375;
        layoutParams.height = layoutParams.width * 29 / 87;
        holder.taskStatus.setLayoutParams(layoutParams);

        holder.taskLabel.setText(o.getTask_label());

        holder.taskAward.setText(o.getTask_award());

        holder.taskDesc.setText(o.getTask_desc());


        // Only state 0 shows the go-complete text, on a gradient between main_color_s and
        // main_color_e with 20 dp corners. Every other state shows the already-complete text on a
        // flat main_color_alpha_80 shape.
        if (o.getTask_state() == 0) {
            holder.taskStatus.setText(XPDLC_LanguageUtil.getString(activity, R.string.TaskCenterActivity_gocomplete));
            holder.taskStatus.setBackground(XPDLC_MyShape.setGradient(
                    ContextCompat.getColor(activity, R.color.main_color_s),
                    ContextCompat.getColor(activity, R.color.main_color_e), XPDLC_ImageUtil.dp2px(activity, 20), 0));

        } else {
            holder.taskStatus.setText(XPDLC_LanguageUtil.getString(activity, R.string.TaskCenterActivity_yetcomplete));
            holder.taskStatus.setBackground(XPDLC_MyShape.setMyshape(
                    XPDLC_ImageUtil.dp2px(activity, 20),
                    ContextCompat.getColor(activity, R.color.main_color_alpha_80)
            ));


        }

        // The divider shows on every row except the last, so a group with a single task shows no
        // divider. Both branches are set because holders are reused.
        if (position != list.size() - 1) {
            holder.taskLine.setVisibility(View.VISIBLE);
        } else {
            holder.taskLine.setVisibility(View.GONE);
        }


    }

    @Override
    public ViewHolder onCreateHolder() {
        return new ViewHolder(getViewByRes(R.layout.item_list_taskcenter_xpdlc, false));
    }

    /**
     * Looks up the views once per holder, so onHolder doesn't search the view tree on every bind.
     */
    class ViewHolder extends XPDLC_BaseRecViewHolder {
        TextView taskLabel;
        TextView taskAward;
        TextView taskDesc;
        TextView taskStatus;
        View taskLine;

        public ViewHolder(View itemView) {
            super(itemView);
            taskLabel = itemView.findViewById(R.id.listview_taskcenter_task_labe);
            taskAward = itemView.findViewById(R.id.listview_taskcenter_award);
            taskDesc = itemView.findViewById(R.id.listview_taskcenter_task_desc);
            taskStatus = itemView.findViewById(R.id.listview_taskcenter_status);
            taskLine = itemView.findViewById(R.id.listview_task_center_line);
        }
    }
}
