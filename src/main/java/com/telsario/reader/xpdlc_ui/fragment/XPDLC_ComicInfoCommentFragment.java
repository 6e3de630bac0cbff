/*
 * Shows a comic's description, a one-entry label recommendation list, an optional ad and the first
 * comments, all read from the hosting XPDLC_ComicInfoActivity. initView builds both lists and
 * calls delayedSendData, which re-checks every 500 ms through delayedHandler until the activity's
 * comic is non-null and then calls sendData. sendData stores baseComic and renders every section;
 * onCommentClick ignores clicks until baseComic is set. New comments go through an input dialog
 * that posts XPDLC_CommentRefresh on success, and XPDLC_Comment events received on the main thread
 * remove the matching entry from the list.
 */
package com.telsario.reader.xpdlc_ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseFragment;
import com.telsario.reader.xpdlc_eventbus.XPDLC_CommentRefresh;
import com.telsario.reader.xpdlc_model.XPDLC_BaseBookComic;
import com.telsario.reader.xpdlc_model.XPDLC_BaseLabelBean;
import com.telsario.reader.xpdlc_model.XPDLC_Comment;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_ComicInfoActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_CommentActivity;
import com.telsario.reader.xpdlc_ui.adapter.XPDLC_CommentAdapter;
import com.telsario.reader.xpdlc_ui.adapter.XPDLC_PublicMainAdapter;
import com.telsario.reader.xpdlc_ui.bwad.XPDLC_BaseAd;
import com.telsario.reader.xpdlc_ui.dialog.XPDLC_BookInfoInputCommentDialogFragment;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.view.XPDLC_AutoTextView;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_SystemUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 在这里介绍漫画详细信息界面，简介，标签，评论等数据
 */
public class XPDLC_ComicInfoCommentFragment extends XPDLC_BaseFragment<Object> {

    @BindView(R.id.fragment_comic_info_title)
    TextView descBtnTitle;
    /**
     * 漫画详细信息的标签推荐整个列表
     */
    @BindView(R.id.activity_book_info_content_label_container)
    RecyclerView recommendRecyclerView;
    /**
     * 漫画详细信息的评论整个列表
     */
    @BindView(R.id.activity_book_info_content_comment_container)
    RecyclerView commentRecyclerView;
    /**
     * 漫画详细信息的广告
     */
    @BindView(R.id.list_ad_view_layout)
    FrameLayout list_ad_view_layout;
    @BindView(R.id.fragment_comic_info_comment_title)
    TextView commentTitle;
    @BindView(R.id.fragment_comic_info_des_img)
    ImageView descBtn;
    @BindView(R.id.fragment_comic_info_des_tv)
    XPDLC_AutoTextView descTv;
    @BindView(R.id.fragment_comic_info_des_layout)
    View desLayout;
    @BindView(R.id.fragment_comic_info_add_comment_nums)
    TextView fragment_comic_info_add_comment_nums;
    @BindView(R.id.fragment_comic_info_add_comment)
    View fragment_comic_info_add_comment;
    @BindView(R.id.fragment_comic_info_content_label_line)
    View likeLine;
    @BindView(R.id.public_list_line_id)
    View commentLine;
    @BindView(R.id.fragment_comic_comment_space)
    View space;
    private final List<XPDLC_BaseLabelBean> labelBeans = new ArrayList<>();
    /**
     * Reports the description's layout state: the expand icon is shown only when complete_show and
     * ellipsized are both true, and is GONE in the other three combinations; the icon variant
     * follows dark mode.
     */
    private final XPDLC_AutoTextView.SetAutoTextOver SetAutoTextOver = (ellipsized, complete_show) -> {
        if (complete_show) {
            if (ellipsized) {
                descBtn.setVisibility(View.VISIBLE);
                if (XPDLC_SystemUtil.isAppDarkMode(activity)) {
                    descBtn.setImageResource(R.mipmap.ic_desc_open_black);
                } else
                    descBtn.setImageResource(R.mipmap.ic_desc_open_white);
            } else {
                descBtn.setVisibility(View.GONE);
            }
        } else {
            descBtn.setVisibility(View.GONE);
        }
    };
    private XPDLC_PublicMainAdapter publicMainAdapter;
    /**
     * True means collapsed; setDesc passes the negation to setAutoText, so the first render is
     * collapsed and each click on the description flips it.
     */
    private boolean IsCloseDesc = true;
    private List<XPDLC_Comment> commentList;
    private XPDLC_CommentAdapter commentAdapter;
    private XPDLC_BookInfoInputCommentDialogFragment commentDialogFragment;
    private XPDLC_ComicInfoActivity XPDLCComicInfoActivity;
    /**
     * Polling callback: if the comic is still null it calls delayedSendData again, which schedules
     * another message 500 ms later; this repeats until data arrives or onDestroyView clears the
     * queue.
     */
    Handler delayedHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (XPDLCComicInfoActivity.comic != null) {
                sendData(XPDLCComicInfoActivity.comic, XPDLCComicInfoActivity.bookInfoComment, XPDLCComicInfoActivity.stroreComicLable, XPDLCComicInfoActivity.baseAd);
                return true;
            } else {
                delayedSendData();
                return false;
            }
        }
    });
    /**
     * Stays null until sendData runs; onCommentClick, showCommentDialogFragment, setDesc and
     * intentComment all read it.
     */
    private XPDLC_BaseBookComic baseComic;

    @Override
    public int initContentView() {
        // Sets the inherited registerEventBus flag; onRefreshMine below depends on receiving
        // EventBus events.
        registerEventBus = true;
        return R.layout.fragment_comicinfo_comment_xpdlc;
    }

    @Override
    public void initView() {
        commentList = new ArrayList<>();
        // The adapter gets showCommentDialogFragment so it can open the input dialog for a given
        // comment, while the write-comment button passes null.
        commentAdapter = new XPDLC_CommentAdapter(activity, commentList, this::showCommentDialogFragment);
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        commentRecyclerView.setAdapter(commentAdapter);
        recommendRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        publicMainAdapter = new XPDLC_PublicMainAdapter(labelBeans, 2, activity, true);
        recommendRecyclerView.setAdapter(publicMainAdapter);
        // Assumes the host is XPDLC_ComicInfoActivity (any other host throws ClassCastException);
        // it must be assigned before delayedSendData, which reads its fields.
        XPDLCComicInfoActivity = (XPDLC_ComicInfoActivity) activity;
        delayedSendData();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initInfo(String nameId) {

    }

    @Override
    public void onDestroyView() {
        // Drops pending poll messages so the handler cannot call sendData on views that are being
        // torn down.
        delayedHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    private void delayedSendData() {
        if (XPDLCComicInfoActivity.comic != null) {
            sendData(XPDLCComicInfoActivity.comic, XPDLCComicInfoActivity.bookInfoComment, XPDLCComicInfoActivity.stroreComicLable, XPDLCComicInfoActivity.baseAd);
        } else {
            delayedHandler.sendEmptyMessageDelayed(0, 500);
        }
    }

    @OnClick({R.id.fragment_comic_info_content_write_comment_layout, R.id.fragment_comic_info_des_img, R.id.fragment_comic_info_add_comment, R.id.fragment_comic_info_des_layout})
    public void onCommentClick(View view) {
        // Clicks arriving before sendData has stored the comic do nothing.
        if (baseComic == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.fragment_comic_info_content_write_comment_layout: {
                showCommentDialogFragment(null);
            }
            break;
            case R.id.fragment_comic_info_des_img:
            case R.id.fragment_comic_info_des_layout: {
                // With an empty description there is nothing to expand, so the collapsed flag is
                // left unchanged.
                if (baseComic != null && !TextUtils.isEmpty(baseComic.description)) {
                    IsCloseDesc = !IsCloseDesc;
                    setDesc(IsCloseDesc, baseComic.description);
                }
            }
            break;
            case R.id.fragment_comic_info_add_comment: {
                intentComment();
            }
            break;
        }
    }

    private void showCommentDialogFragment(XPDLC_Comment comment) {
        if (baseComic != null) {
            if (commentDialogFragment != null) {
                commentDialogFragment=null;
            }
            // Product type 2 and the comic id go to the dialog; on success a refresh event is
            // posted, and in both outcomes the dialog dismisses itself with
            // dismissAllowingStateLoss, which does not throw after the host's state is saved.
            commentDialogFragment = new XPDLC_BookInfoInputCommentDialogFragment(activity, 2, baseComic.getComic_id(), comment, successfulBack -> {
                if (successfulBack) {
                    EventBus.getDefault().post(new XPDLC_CommentRefresh(2, baseComic.comic_id));
                }
                commentDialogFragment.dismissAllowingStateLoss();
            });
            commentDialogFragment.show(activity.getSupportFragmentManager(), "bookInfoInputCommentDialogFragment");
        }
    }

    /**
     * Re-applies theme colours and the icon variant, then notifies both adapters so visible rows
     * rebind with the new colours.
     */
    public void onThemeChanged() {
        descBtnTitle.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        commentTitle.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        if (XPDLC_SystemUtil.isAppDarkMode(activity))
            descBtn.setImageResource(R.mipmap.ic_desc_open_black);
        else descBtn.setImageResource(R.mipmap.ic_desc_open_white);

        commentLine.setBackgroundColor(XPDLC_ColorsUtil.getAppLineBgColor(activity));
        likeLine.setBackgroundColor(XPDLC_ColorsUtil.getAppBackGroundColor(activity));
        space.setBackgroundColor(XPDLC_ColorsUtil.getAppBackGroundColor(activity));
        if (commentAdapter != null) commentAdapter.notifyDataSetChanged();
        if (publicMainAdapter != null) publicMainAdapter.notifyDataSetChanged();
    }

    /**
     * topicComic must be non-null because its fields are read directly. Labels are replaced only
     * when comicInfs has a non-empty label; otherwise the previous labelBeans stay and likeLine
     * follows whether that list is empty.
     */
    public void sendData(XPDLC_BaseBookComic topicComic, List<XPDLC_Comment> comicCommentList, XPDLC_BaseLabelBean comicInfs, XPDLC_BaseAd comicBeans) {
        if (comicInfs != null) {
            if (comicInfs.getLabel() != null && !comicInfs.getLabel().isEmpty()) {
                if (!labelBeans.isEmpty()) {
                    labelBeans.clear();
                }
                labelBeans.add(comicInfs);
                publicMainAdapter.notifyDataSetChanged();
            }
        }
        likeLine.setVisibility(labelBeans.isEmpty() ? View.GONE : View.VISIBLE);
        baseComic = topicComic;
        if (!TextUtils.isEmpty(topicComic.description)) {
            descBtnTitle.setVisibility(View.VISIBLE);
            descTv.setVisibility(View.VISIBLE);
            setDesc(IsCloseDesc, topicComic.description);
        } else {
            desLayout.setVisibility(View.GONE);
            descBtnTitle.setVisibility(View.GONE);
            descTv.setVisibility(View.GONE);
        }

        // An ad replaces the spacer: with an ad the space is GONE and the ad container is filled;
        // without one the container is hidden and the space shown.
        if (comicBeans != null) {
            space.setVisibility(View.GONE);
            list_ad_view_layout.setVisibility(View.VISIBLE);
            comicBeans.setAd(activity, list_ad_view_layout, 1);
        } else {
            list_ad_view_layout.setVisibility(View.GONE);
            space.setVisibility(View.VISIBLE);
        }
        // For example, total_comment 12 produces the localized view-all string followed by "
        // (12)"; at 0 the whole view-all row is hidden, and nothing here makes it visible again.
        if (topicComic.total_comment > 0) {
            fragment_comic_info_add_comment_nums.setText(XPDLC_LanguageUtil.getString(activity, R.string.CommentListActivity_view_all) + " (" + topicComic.total_comment + ")");
        } else {
            fragment_comic_info_add_comment.setVisibility(View.GONE);
        }
        // Called last, after labels, description and ad, so the comment list reflects the same
        // comic.
        setComment(comicCommentList);
    }

    private void setDesc(boolean isCloseDesc, String desc) {
        // Checks baseComic's description rather than the desc argument, so baseComic must already
        // be set.
        if (TextUtils.isEmpty(baseComic.description)) return;
        descTv.setAutoText(desc, !isCloseDesc, SetAutoTextOver);
    }

    /**
     * A null or empty list returns early and keeps the comments already shown. Otherwise the
     * contents are replaced in place, so the adapter, which holds this same list instance from
     * initView, sees the change.
     */
    public void setComment(List<XPDLC_Comment> comic_comments) {
        if (comic_comments == null || comic_comments.isEmpty()) return;
        if (commentList != null && !commentList.isEmpty())
            commentList.clear();
        if (commentList == null)
            commentList = new ArrayList<>();
        commentList.addAll(comic_comments);
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the full comment list for this comic with product type 2; only reached from
     * onCommentClick after its baseComic null check.
     */
    private void intentComment() {
        Intent intent = new Intent(activity, XPDLC_CommentActivity.class);
        intent.putExtra("current_id", baseComic.comic_id);
        intent.putExtra("productType", 2);
        startActivity(intent);
    }

    /**
     * Delivered on the main thread. The comment is located with indexOf, which uses equals; index
     * -1 means it is not shown, so nothing changes. For example, with three comments where the
     * event equals the second, that entry is removed and the list redraws with two.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMine(XPDLC_Comment eventData) {
        int index = commentList.indexOf(eventData);
        if (index != -1) {
            commentList.remove(eventData);
            commentAdapter.notifyDataSetChanged();
        }
    }
}
