/*
 * Shows the questions of one help category as expandable rows, each with a title, an answer text
 * and an arrow. Whether a row is open lives in the item's isClick flag: onBindViewHolder reads it
 * to show the answer and turn the arrow 180 degrees. A tap resets isClick on the questions of
 * every category in classList, sets the tapped question to its flipped state and redraws the whole
 * list. qList is the list that is actually drawn.
 */
package com.telsario.reader.xpdlc_ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_model.XPDLC_FeedBackAnswerListBean;
import com.telsario.reader.xpdlc_model.XPDLC_FeedBackAnswerNameBean;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;

import java.util.List;

/**
 * The questions of the chosen help category; a tap opens its answer below it and closes any
 * other open answer.
 */
public class XPDLC_FaceBackQuestionAdapter extends RecyclerView.Adapter<XPDLC_FaceBackQuestionAdapter.ViewHolder> {

    /**
     * Read only in the click handler, to reset the open state of every category's questions, not
     * only the shown ones.
     */
    private final List<XPDLC_FeedBackAnswerNameBean> classList;
    private final List<XPDLC_FeedBackAnswerListBean> qList;
    private final Activity activity;
    /** The chosen category, set by the screen when the user picks one. */
    public XPDLC_FeedBackAnswerNameBean feedBackAnswerNameBean;

    public XPDLC_FaceBackQuestionAdapter(List<XPDLC_FeedBackAnswerNameBean> classList, List<XPDLC_FeedBackAnswerListBean> qList, Activity activity) {
        this.classList = classList;
        this.qList = qList;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_feedback_question_xpdlc, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final XPDLC_FeedBackAnswerListBean item = qList.get(position);
        holder.itemView.setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        holder.title.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        holder.title.setText(item.title);
        holder.content.setText(item.content);
        holder.content.setVisibility(item.isClick ? View.VISIBLE : View.GONE);
        holder.arrow.setRotation(item.isClick ? 180 : 0);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read before the reset loop, because the loop may also clear this
                // item. Without it a tap could never close an answer. Example: an open item (true)
                // gives open = false, the loop clears it, and it stays closed.
                boolean open = !item.isClick;
                for (XPDLC_FeedBackAnswerNameBean nameBean : classList) {
                    // A category with no question list is skipped rather than throwing.
                    if (nameBean.list == null) continue;
                    for (XPDLC_FeedBackAnswerListBean listBean : nameBean.list) {
                        listBean.isClick = false;
                    }
                }
                item.isClick = open;
                // A full refresh is needed because the reset may have closed rows other than the
                // tapped one.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null question list shows as empty instead of failing.
        return qList == null ? 0 : qList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView content;
        ImageView arrow;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_feedback_question_title);
            content = itemView.findViewById(R.id.item_feedback_question_content);
            arrow = itemView.findViewById(R.id.item_feedback_question_arrow);
        }
    }
}
