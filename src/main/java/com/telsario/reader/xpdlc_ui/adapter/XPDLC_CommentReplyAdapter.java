/*
 * Shows a comment's replies, one text view each: the replier's nickname and a colon in
 * yellow-orange, then the reply text. The caller decides how many replies to pass in. The flag
 * held here only lifts the line limit on each reply.
 */
package com.telsario.reader.xpdlc_ui.adapter;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseRecAdapter;
import com.telsario.reader.xpdlc_base.XPDLC_BaseRecViewHolder;
import com.telsario.reader.xpdlc_model.XPDLC_Comment;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;

import java.util.List;

/**
 * 评论回复列表的adapter
 */
public class XPDLC_CommentReplyAdapter extends XPDLC_BaseRecAdapter<XPDLC_Comment, XPDLC_CommentReplyAdapter.ViewHolder> {

    /**
     * True on the full comment page, where reply text has no line limit.
     */
    private final boolean isFromCommentPage;

    public XPDLC_CommentReplyAdapter(Activity activity, List<XPDLC_Comment> data, boolean isFromCommentPage) {
        super(data, activity);
        this.isFromCommentPage = isFromCommentPage;
    }

    //自定义适配器监听器
    public interface OnCommentClickListener {
        void onClick();
    }

    @Override
    public ViewHolder onCreateHolder() {
        return new ViewHolder(getViewByRes(R.layout.item_comment_reply_xpdlc));
    }

    @Override
    public void onHolder(ViewHolder holder, XPDLC_Comment item, int position) {
        if (item != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.content.getLayoutParams();
            // The first reply sits flush at the top, and each later one gets a 5dp top margin, so
            // space appears only between replies. Both branches assign the margin, so a recycled
            // row never keeps a stale one.
            if (position == 0) {
                params.topMargin = 0;
            } else {
                params.topMargin = XPDLC_ImageUtil.dp2px(activity, 5);
            }
            holder.content.setLayoutParams(params);
            // The colon is the full-width form, and it counts toward the span length. The colored
            // range therefore covers nickname and colon: for nickname "abc" the span runs from 0
            // to 4.
            String nickname = item.nickname + "：";
            holder.content.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
            SpannableStringBuilder sp = new SpannableStringBuilder(nickname + item.content);
            // With EXCLUSIVE_INCLUSIVE, text inserted right before the span stays uncolored, but
            // text inserted right at its end takes the color.
            sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.yellow_orange)), 0, nickname.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.content.setText(sp);
            holder.content.setEnabled(false);
            // The line limit is only raised, never restored. This works because the flag is fixed
            // for the adapter's lifetime.
            if (isFromCommentPage) {
                holder.content.setMaxLines(Integer.MAX_VALUE);
            }
        }
    }

    public static class ViewHolder extends XPDLC_BaseRecViewHolder {
        @BindView(R.id.item_comment_reply_content)
        TextView content;
        public ViewHolder(View view) {
            super(view);
        }
    }
}
