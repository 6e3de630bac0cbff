/*
 * Holds the bottom block of a chapter page: a divider and two tappable layouts, reward and
 * comment, each with a top and a bottom text view. The chapter and touch listener are stored
 * before binding, so both are in place when a click arrives. A tap passes a 400 ms guard based on
 * the last accepted click, then calls onReward or onComment on the listener with the chapter.
 */
package com.telsario.reader.xpdlc_ui.read.readviewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_model.XPDLC_BookChapter;
import com.telsario.reader.xpdlc_ui.read.manager.XPDLC_TouchListener;

public class XPDLC_ViewHolderRewardMonthlyComment {
    @BindView(R.id.book_bottom_first_line)
    public View firstLine;
    @BindView(R.id.book_bottom_reward_layout)
    public LinearLayout reward;
    @BindView(R.id.book_bottom_comment_layout)
    public LinearLayout comment;

    @BindView(R.id.book_bottom_reward_top_tv)
    public TextView rewardTopTv;
    @BindView(R.id.book_bottom_reward_bottom_tv)
    public TextView rewardBottomTv;
    @BindView(R.id.book_bottom_comment_top_tv)
    public TextView commentTopTv;
    @BindView(R.id.book_bottom_comment_bottom_tv)
    public TextView commentBottomTv;
    public XPDLC_BookChapter bookChapter;
    /**
     * Millisecond time of the last accepted tap, shared by both layouts. Tapping reward and then
     * comment within 400 ms drops the comment tap.
     */
    private long ClickTime;
    private XPDLC_TouchListener mTouchListener;

    public XPDLC_ViewHolderRewardMonthlyComment(View itemView, XPDLC_BookChapter bean, XPDLC_TouchListener listener) {
        bookChapter=bean;
        mTouchListener=listener;
        ButterKnife.bind(this, itemView);
    }

    @OnClick({R.id.book_bottom_reward_layout, R.id.book_bottom_comment_layout})
    public void onAudioInfoClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - ClickTime > 400) {
            ClickTime = currentTimeMillis;
            switch (v.getId()) {
                case R.id.book_bottom_reward_layout:
                    mTouchListener.onReward(bookChapter);
                    break;
                case R.id.book_bottom_comment_layout:
                    mTouchListener.onComment(bookChapter);
                    break;
            }
        }
    }
}
