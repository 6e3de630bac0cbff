/*
 * Reuses the general comment row layout for the user's own comments. The report, reply and status
 * sections are hidden once, in the holder's constructor. onHolder fills the avatar, name, VIP
 * mark, text, time and reply count, and passes taps to the OnCommentListener given through
 * setOnCommentListener. NoLinePosition comes from the base adapter.
 */
package com.telsario.reader.xpdlc_ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseRecAdapter;
import com.telsario.reader.xpdlc_model.XPDLC_Comment;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyGlide;

import java.util.List;

/**
 * The user's own comments: avatar, name, text, time and reply count; a tap opens the comment.
 * The row at NoLinePosition draws no divider.
 */
public class XPDLC_MyCommentAdapter extends XPDLC_BaseRecAdapter<XPDLC_Comment, XPDLC_MyCommentAdapter.ViewHolder> {
    /**
     * May stay null, and then taps do nothing.
     */
    private OnCommentListener onCommentListener;

    public XPDLC_MyCommentAdapter(Activity activity, List<XPDLC_Comment> list) {
        super(list, activity);
    }

    public void setOnCommentListener(OnCommentListener onCommentListener) {
        this.onCommentListener = onCommentListener;
    }

    @Override
    public ViewHolder onCreateHolder() {
        return new ViewHolder(getViewByRes(R.layout.item_info_content_comment_xpdlc, false));
    }

    @Override
    public void onHolder(ViewHolder holder, XPDLC_Comment item, int position) {
        XPDLC_MyGlide.GlideCicleHead(activity, item.getAvatar(), holder.avatar);
        holder.nickname.setText(item.getNickname());
        holder.nickname.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        // The VIP mark shows only for the value 1.
        holder.isVip.setVisibility(item.getIs_vip() == 1 ? View.VISIBLE : View.GONE);
        holder.content.setText(item.getContent());
        holder.content.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        holder.time.setText(item.getTime());
        // Counts above 99 are capped for display. For example, 150 shows "99+" and 99 shows "99".
        // A count of 0 hides the whole count area on the next line.
        holder.count.setText(item.getReply_num() > 99 ? "99+" : String.valueOf(item.getReply_num()));
        holder.countLayout.setVisibility(item.getReply_num() > 0 ? View.VISIBLE : View.GONE);
        // NoLinePosition is inherited from the base adapter. Only the row at that position hides
        // its divider.
        holder.line.setVisibility(position == NoLinePosition ? View.GONE : View.VISIBLE);
        holder.line.setBackgroundColor(XPDLC_ColorsUtil.getAppLineBgColor(activity));
        // The listener is read at tap time, so one set after binding still gets the tap.
        holder.itemView.setOnClickListener(v -> {
            if (onCommentListener != null) onCommentListener.onClick(item);
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView avatar, isVip;
        final TextView nickname, content, time, count;
        final View countLayout, line;

        ViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.item_info_content_comment_avatar);
            isVip = view.findViewById(R.id.item_info_content_comment_is_vip);
            nickname = view.findViewById(R.id.item_info_content_comment_item_nickname);
            content = view.findViewById(R.id.item_info_content_comment_content);
            time = view.findViewById(R.id.item_info_content_comment_time);
            count = view.findViewById(R.id.item_info_content_comment_count);
            countLayout = view.findViewById(R.id.item_info_content_comment_count_layout);
            line = view.findViewById(R.id.public_list_line_id);
            // Hidden once for each holder. Binding never shows these sections again, so they stay
            // hidden through reuse.
            view.findViewById(R.id.item_info_content_comment_report).setVisibility(View.GONE);
            view.findViewById(R.id.item_info_content_comment_reply_layout).setVisibility(View.GONE);
            view.findViewById(R.id.item_info_content_comment_status_layout).setVisibility(View.GONE);
        }
    }

    public interface OnCommentListener {
        void onClick(XPDLC_Comment comment);
    }
}
