/*
 * Binds the reward-and-comment holder's seven views by id, routes taps on the reward and comment
 * layouts to onAudioInfoClick, and undoes both on unbind. The two layouts are kept in their own
 * fields so that unbind can remove the listeners it attached. Every lookup throws when its id is
 * missing from the page view, so the bottom-block layout must include all seven ids.
 */
package com.telsario.reader.xpdlc_ui.read.readviewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsario.reader.R;

public class XPDLC_ViewHolderRewardMonthlyComment_ViewBinding implements Unbinder {
    private XPDLC_ViewHolderRewardMonthlyComment target;

    private View rewardView;

    private View commentView;

    public XPDLC_ViewHolderRewardMonthlyComment_ViewBinding(final XPDLC_ViewHolderRewardMonthlyComment target,
                                                            View source) {
        this.target = target;

        target.firstLine = Utils.findRequiredView(source, R.id.book_bottom_first_line, "field 'firstLine'");
        // One lookup yields both the field and the click target. castView then throws if the view
        // is not a LinearLayout, and the message names the field and the method.
        rewardView = Utils.findRequiredView(source, R.id.book_bottom_reward_layout,
                "field 'reward' and method 'onAudioInfoClick'");
        target.reward = Utils.castView(rewardView, R.id.book_bottom_reward_layout, "field 'reward'", LinearLayout.class);
        // The anonymous listener keeps a reference to target, which is why unbind clears it. Its
        // debouncing base class also drops a tap that lands before its posted re-enable step has
        // run, whichever bound view was tapped.
        rewardView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onAudioInfoClick(clickedView);
            }
        });
        commentView = Utils.findRequiredView(source, R.id.book_bottom_comment_layout, "field 'comment' and method 'onAudioInfoClick'");
        target.comment = Utils.castView(commentView, R.id.book_bottom_comment_layout, "field 'comment'", LinearLayout.class);
        commentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onAudioInfoClick(clickedView);
            }
        });
        // The four text views are bound after the listeners and get no click handling from this
        // class.
        target.rewardTopTv = Utils.findRequiredViewAsType(source, R.id.book_bottom_reward_top_tv, "field 'rewardTopTv'", TextView.class);
        target.rewardBottomTv = Utils.findRequiredViewAsType(source, R.id.book_bottom_reward_bottom_tv, "field 'rewardBottomTv'", TextView.class);
        target.commentTopTv = Utils.findRequiredViewAsType(source, R.id.book_bottom_comment_top_tv, "field 'commentTopTv'", TextView.class);
        target.commentBottomTv = Utils.findRequiredViewAsType(source, R.id.book_bottom_comment_bottom_tv, "field 'commentBottomTv'", TextView.class);
    }

    @Override
    public void unbind() {
        XPDLC_ViewHolderRewardMonthlyComment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.firstLine = null;
        target.reward = null;
        target.comment = null;
        target.rewardTopTv = null;
        target.rewardBottomTv = null;
        target.commentTopTv = null;
        target.commentBottomTv = null;

        rewardView.setOnClickListener(null);
        rewardView = null;
        commentView.setOnClickListener(null);
        commentView = null;
    }
}
