/*
 * Builds the outer task-center list. Each TaskCenter2 group becomes a rounded card with a title, a
 * subtitle, a divider and a nested vertical RecyclerView. An XPDLC_TaskCenterAdapter in that
 * nested list shows the group's tasks. When a nested task is clicked, the click leads to the
 * task's intentBannerTo, but only if the task's state isn't 1 and the login check passes.
 */
package com.telsario.reader.xpdlc_ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseRecAdapter;
import com.telsario.reader.xpdlc_base.XPDLC_BaseRecViewHolder;
import com.telsario.reader.xpdlc_model.XPDLC_TaskCenter;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_LoginUtils;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyShape;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCOnItemClickListener;

import java.util.List;

public class XPDLC_TaskCenterOutAdapter extends XPDLC_BaseRecAdapter<XPDLC_TaskCenter.TaskCenter2, XPDLC_TaskCenterOutAdapter.ViewHolder> {
    public XPDLC_TaskCenterOutAdapter(List<XPDLC_TaskCenter.TaskCenter2> list, Activity activity) {
        super(list, activity);
    }

    @Override
    public void onHolder(ViewHolder holder, XPDLC_TaskCenter.TaskCenter2 o, int position) {

        // The cast requires the card's parent in the row layout to be a RelativeLayout; otherwise
        // it throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.layout.getLayoutParams();

        // Only the last card gets a 10 dp bottom margin. Other cards are reset to 0 because
        // holders are reused, and a holder that last showed the final card would otherwise keep
        // its margin.
        if (position == list.size() - 1) {
            layoutParams.bottomMargin = XPDLC_ImageUtil.dp2px(activity, 10);
        } else {
            layoutParams.bottomMargin = 0;
        }

        holder.layout.setLayoutParams(layoutParams);

        // The card background is rebuilt on each bind with radius 10 in the app's white-or-black
        // background color, as is the divider color below.
        holder.layout.setBackground(XPDLC_MyShape.setMyShape(activity,10, XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity)));


        holder.item_list_taskcenter_out_title.setText(o.getTask_title());
        holder.item_list_taskcenter_out_title2.setText(o.getSub_title());

        holder.line.setBackgroundColor(XPDLC_ColorsUtil.getAppLineBgColor(activity));

        // A new layout manager and a new nested adapter are made on every bind, so rebinding a
        // holder replaces its nested list entirely.
        holder.listViewForScrollView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));

        XPDLC_TaskCenterAdapter taskCenterAdapter = new XPDLC_TaskCenterAdapter(o.getTask_list(), activity, new XPDLC_SCOnItemClickListener() {
            @Override
            public void OnItemClickListener(int position1, int item, Object o1) {
                // item is the clicked row's index in the nested list, and it is used to read the
                // task from this group's task list.
                XPDLC_TaskCenter.TaskCenter2.Taskcenter O = o.getTask_list().get(item);
                // A task with state 1 does nothing on click. For any other state,
                // XPDLC_LoginUtils.goToLogin must return true before intentBannerTo runs with
                // true.
                if (O.getTask_state() != 1) {

                    if (XPDLC_LoginUtils.goToLogin(activity)) {
                        O.intentBannerTo(activity, true);
                    }
                }
            }

            // Long clicks on nested tasks are ignored.
            @Override
            public void OnItemLongClickListener(int position1, int item, Object o) {

            }
        });

        holder.listViewForScrollView.setAdapter(taskCenterAdapter);

    }

    @Override
    public ViewHolder onCreateHolder() {
        return new ViewHolder(getViewByRes(R.layout.item_list_taskcenter_out_xpdlc, false));
    }

    /**
     * Looks up the card's views once per holder, so binds don't search the view tree.
     */
    class ViewHolder extends XPDLC_BaseRecViewHolder {
        private RecyclerView listViewForScrollView;
        private View layout;
        private TextView item_list_taskcenter_out_title;
        private TextView item_list_taskcenter_out_title2;
        private View line;

        public ViewHolder(View itemView) {
            super(itemView);
            listViewForScrollView = itemView.findViewById(R.id.item_list_taskcenter_out_list);
            layout = itemView.findViewById(R.id.item_list_taskcenter_out_lay);
            item_list_taskcenter_out_title = itemView.findViewById(R.id.item_list_taskcenter_out_title);
            item_list_taskcenter_out_title2 = itemView.findViewById(R.id.item_list_taskcenter_out_title2);
            line = itemView.findViewById(R.id.public_list_line_id);
        }
    }
}
