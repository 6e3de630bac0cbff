/*
 * Fills comment rows in a RecyclerView from a list of comments, treating a comment whose id is
 * "-1" as a summary row. That row hides the comment body and shows a status button whose text
 * counts the other entries in the list. Every other row shows avatar, nickname, VIP badge,
 * content, time and reply count, plus its replies through a nested XPDLC_CommentReplyAdapter. Two
 * flags, fixed in the constructor, change the layout: one lifts line limits and shows every reply,
 * the other adds side padding and hides the reply count. Taps on the body or the status row go to
 * the supplied listener, and the report icon opens a report dialog.
 */
package com.telsario.reader.xpdlc_ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseRecAdapter;
import com.telsario.reader.xpdlc_base.XPDLC_BaseRecViewHolder;
import com.telsario.reader.xpdlc_model.XPDLC_Comment;
import com.telsario.reader.xpdlc_ui.dialog.XPDLC_ReportDialog;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyGlide;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyShape;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_ScreenSizeUtils;

import java.util.List;

public class XPDLC_CommentAdapter extends XPDLC_BaseRecAdapter<XPDLC_Comment, XPDLC_CommentAdapter.ViewHolder> {

    /**
     * The listener may be null. Each click handler checks it before calling, so with a null
     * listener taps do nothing.
     */
    private final OnCommentClickListener commentClickListener;
    /**
     * Set only when isFromPage is 1. The content then has no line limit and every reply is shown
     * instead of at most three.
     */
    private boolean isFromCommentPage;
    /**
     * Set only when isFromPage is 2. The body then gets 15dp left and 10dp right padding, and the
     * reply count is hidden.
     */
    private boolean isFromCommentInfoPage;

    /**
     * isFromPage picks the page mode. 1 sets isFromCommentPage and 2 sets isFromCommentInfoPage.
     * Any other value leaves both false, which behaves like the three-argument constructor.
     */
    public XPDLC_CommentAdapter(Activity activity, List<XPDLC_Comment> data, int isFromPage, OnCommentClickListener commentClickListener) {
        this(activity, data, commentClickListener);
        if (isFromPage == 1) {
            isFromCommentPage = true;
        } else if (isFromPage == 2) {
            isFromCommentInfoPage = true;
        }
    }

    public XPDLC_CommentAdapter(Activity activity, List<XPDLC_Comment> data, OnCommentClickListener commentClickListener) {
        super(data, activity);
        this.commentClickListener = commentClickListener;
    }

    @Override
    public ViewHolder onCreateHolder() {
        // All rows use the same layout; onHolder decides per item which parts of it are visible.
        return new ViewHolder(getViewByRes(R.layout.item_info_content_comment_xpdlc));
    }

    @Override
    public void onHolder(ViewHolder holder, XPDLC_Comment item, int position) {
        // A null item is skipped without touching the holder's views.
        if (item != null) {
            //查看全部评论的ui
            if (item.comment_id.equals("-1")) {
                // An id of "-1" marks the summary row. The body is hidden, and the status button
                // is shown, stretched to the full screen width and given an outlined background in
                // the main color.
                holder.itemInfoContentCommentContentLayout.setVisibility(View.GONE);
                holder.itemInfoContentCommentStatusLayout.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams params = holder.itemInfoContentCommentStatusLayout.getLayoutParams();
                params.width = XPDLC_ScreenSizeUtils.getInstance(activity).getScreenWidth();
                holder.itemInfoContentCommentStatusLayout.setLayoutParams(params);
                holder.itemInfoContentCommentStatus.setBackground(XPDLC_MyShape.setMyShapeOneStroke(activity, 20, 1, ContextCompat.getColor(activity, R.color.main_color)));
                // The count leaves out one entry, taken to be this summary row. A list of 4 items
                // shows 3. A list of size 1 or 0 shows the no-comments text instead.
                if (list.size() <= 1) {
                    holder.itemInfoContentCommentStatus.setText(XPDLC_LanguageUtil.getString(activity, R.string.CommentListActivity_no_pinglun));
                } else {
                    holder.itemInfoContentCommentStatus.setText(String.format(XPDLC_LanguageUtil.getString(activity, R.string.CommentListActivity_lookpinglun), list.size() - 1));
                }
                // Tapping the summary row passes this "-1" item to the listener, which can tell it
                // apart by its id.
                holder.itemInfoContentCommentStatusLayout.setOnClickListener(v -> {
                    if (commentClickListener != null) {
                        commentClickListener.onClick(item);
                    }
                });
            } else {
                // Padding is only ever set here, never reset. The flag is fixed for the adapter,
                // so every holder it binds gets the same padding.
                if (isFromCommentInfoPage) {
                    holder.itemInfoContentCommentContentLayout.setPadding(XPDLC_ImageUtil.dp2px(activity, 15), 0, XPDLC_ImageUtil.dp2px(activity, 10), 0);
                }
                //评论列表的UI
                holder.itemInfoContentCommentStatusLayout.setVisibility(View.GONE);
                // Both visibilities are set on every bind, because a recycled holder may last have
                // shown the summary row.
                holder.itemInfoContentCommentContentLayout.setVisibility(View.VISIBLE);
                XPDLC_MyGlide.GlideCicleHead(activity, item.getAvatar(), holder.itemInfoContentCommentAvatar);
                holder.itemInfoContentCommentTextList.get(0).setText(item.getNickname());
                holder.itemInfoContentCommentTextList.get(0).setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
                // The badge shows only when is_vip equals 1; any other value hides it.
                holder.itemInfoContentCommentIsVip.setVisibility(item.getIs_vip() == 1 ? View.VISIBLE : View.GONE);
                // The line limit is only ever raised here, never restored. That holds because the
                // flag cannot change after construction.
                if (isFromCommentPage) {
                    holder.itemInfoContentCommentTextList.get(1).setMaxLines(Integer.MAX_VALUE);
                }
                holder.itemInfoContentCommentTextList.get(1).setText(item.getContent());
                holder.itemInfoContentCommentTextList.get(1).setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
                holder.itemInfoContentCommentTextList.get(2).setText(item.getTime());
                // The reply count is shown as follows: 0 gives an empty string, 42 gives "42", and
                // 150 gives "99+". The label is therefore never longer than three characters.
                holder.itemInfoContentCommentTextList.get(3).setText(item.getReply_num() != 0 ? (item.getReply_num() > 99 ? "99+" : String.valueOf(item.getReply_num())) : "");
                holder.itemInfoContentCommentLine.setBackgroundColor(XPDLC_ColorsUtil.getAppLineBgColor(activity));
                //显示回复
                holder.itemInfoContentCommentCountLayout.setVisibility(!isFromCommentInfoPage && item.getReply_num() != 0 ? View.VISIBLE : View.GONE);
                // Replies appear only when the list is non-null and non-empty. A new layout
                // manager and adapter are set on each bind, so a recycled holder never keeps
                // another comment's replies.
                if (item.getReplay_commons() != null && !item.getReplay_commons().isEmpty()) {
                    holder.itemInfoContentCommentReplyLayout.setVisibility(View.VISIBLE);
                    holder.itemInfoContentCommentReplyLayout.setBackground(XPDLC_MyShape.setMyShape(activity, 6, XPDLC_ColorsUtil.getCommentBgColor(activity)));
                    holder.itemInfoContentCommentRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    // Outside the comment page, the nested list gets at most three replies. With 5
                    // replies, subList(0, 3) passes the first three; with 2 replies it passes
                    // both. subList is a view backed by the item's own list, not a copy.
                    XPDLC_CommentReplyAdapter replyAdapter = new XPDLC_CommentReplyAdapter(activity, isFromCommentPage ? item.getReplay_commons() : item.getReplay_commons().subList(0, Math.min(3, item.getReplay_commons().size())), isFromCommentPage);
                    holder.itemInfoContentCommentRecyclerView.setAdapter(replyAdapter);
                } else {
                    holder.itemInfoContentCommentReplyLayout.setVisibility(View.GONE);
                }
                // Listeners are set again on every bind, so a recycled row always reports the item
                // it currently shows.
                holder.itemInfoContentCommentContentLayout.setOnClickListener(v -> {
                    if (commentClickListener != null) {
                        commentClickListener.onClick(item);
                    }
                });
                // The cast requires the constructor's activity to be a FragmentActivity; otherwise
                // this tap throws a ClassCastException.
                holder.item_info_content_comment_report.setOnClickListener(v -> XPDLC_ReportDialog.showReportDialog((FragmentActivity) activity, item));
            }
        }
    }

    /**
     * Holds the row's views. Its field names match the binding class, and the text list order
     * (nickname, content, time, count) fixes the indices used in onHolder.
     */
    static class ViewHolder extends XPDLC_BaseRecViewHolder {
        @BindView(R.id.item_info_content_comment_layout)
        LinearLayout itemInfoContentCommentLayout;
        @BindView(R.id.item_info_content_comment_content_layout)
        LinearLayout itemInfoContentCommentContentLayout;
        @BindView(R.id.item_info_content_comment_avatar)
        ImageView itemInfoContentCommentAvatar;
        @BindView(R.id.item_info_content_comment_is_vip)
        ImageView itemInfoContentCommentIsVip;
        @BindView(R.id.item_info_content_comment_count_layout)
        LinearLayoutCompat itemInfoContentCommentCountLayout;
        @BindView(R.id.item_info_content_comment_reply_layout)
        FrameLayout itemInfoContentCommentReplyLayout;
        @BindView(R.id.item_info_content_comment_reply_recyclerView)
        RecyclerView itemInfoContentCommentRecyclerView;
        @BindView(R.id.public_list_line_id)
        View itemInfoContentCommentLine;
        @BindView(R.id.item_info_content_comment_status_layout)
        FrameLayout itemInfoContentCommentStatusLayout;
        @BindView(R.id.item_info_content_comment_status)
        TextView itemInfoContentCommentStatus;
        @BindView(R.id.item_info_content_comment_report)
        ImageView item_info_content_comment_report;
        @BindViews({R.id.item_info_content_comment_item_nickname, R.id.item_info_content_comment_content, R.id.item_info_content_comment_time, R.id.item_info_content_comment_count})
        List<TextView> itemInfoContentCommentTextList;

        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Receives the comment behind a tapped row, and that includes the "-1" summary item.
     */
    public interface OnCommentClickListener {
        void onClick(XPDLC_Comment item);
    }
}
