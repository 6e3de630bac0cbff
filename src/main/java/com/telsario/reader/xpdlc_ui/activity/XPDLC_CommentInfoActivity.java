/*
 * Shows one comment, its paged replies and a reply box. initView reads the intent extras, inflates
 * a header bound to ViewHolder and attaches a reply adapter backed by commentInfoList. initData
 * requests "/user/comment-info" for the current page, and initInfo parses page data into
 * XPDLC_CommentInfoBean. Page 1 refills the header and sets currentId, and the send action will
 * not post anything until currentId is set. EventBus events carrying an XPDLC_Comment either close
 * the screen or remove one reply, and the shown reply count is adjusted to match.
 */
package com.telsario.reader.xpdlc_ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseActivity;
import com.telsario.reader.xpdlc_eventbus.XPDLC_CommentInfoEventbus;
import com.telsario.reader.xpdlc_model.XPDLC_Comment;
import com.telsario.reader.xpdlc_model.XPDLC_CommentInfoBean;
import com.telsario.reader.xpdlc_net.XPDLC_HttpUtils;
import com.telsario.reader.xpdlc_net.XPDLC_ReaderParams;
import com.telsario.reader.xpdlc_ui.adapter.XPDLC_CommentAdapter;
import com.telsario.reader.xpdlc_ui.dialog.XPDLC_ReportDialog;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyGlide;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyShape;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyToast;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_StatusBarUtil;
import com.telsario.reader.xpdlc_ui.view.XPDLC_EditTextMaxLength;
import com.telsario.reader.xpdlc_ui.view.XPDLC_Input;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCRecyclerView;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_ScreenSizeUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_SystemUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XPDLC_CommentInfoActivity extends XPDLC_BaseActivity {

    @BindView(R.id.public_sns_topbar_back_img)
    ImageView backImg;
    @BindView(R.id.activity_comment_info_layout)
    LinearLayout layout;
    @BindView(R.id.activity_comment_info_recyclerView)
    XPDLC_SCRecyclerView recyclerView;
    @BindView(R.id.activity_comment_info_add_comment_layout)
    RelativeLayout addCommentLayout;
    @BindView(R.id.activity_comment_info_add_comment)
    XPDLC_EditTextMaxLength editText;
    /**
     * Selects the content kind: 1 reads book ids and opens the book screen, 2 reads comic ids and
     * opens the comic screen.
     */
    private int productType;
    private XPDLC_CommentAdapter commentAdapter;
    /**
     * Sent as "comment_id" on every page request, and parsed as a long when a reply is sent, so it
     * must be numeric.
     */
    private String commentId = "";
    /**
     * Stays 0 until page 1 sets it from book_id or comic_id; while it is 0, pressing send is
     * swallowed.
     */
    private long currentId;
    /**
     * This list is shared with the adapter, so every change is followed by notifyDataSetChanged.
     */
    private List<XPDLC_Comment> commentInfoList;
    private boolean isShowInput = true;
    /**
     * The comment passed in through the intent; the report button uses it, and an event equal to
     * it closes the screen.
     */
    private XPDLC_Comment bean;
    private ViewHolder viewHolder;
    /**
     * The last page-1 response; its total count is the base that deletions are subtracted from.
     */
    private XPDLC_CommentInfoBean currentCommentInfoBean;
    /**
     * Counts replies deleted since the last page-1 load. For example, a total of 12 with 2 removed
     * shows 10.
     */
    private int removedReplyCount;

    @Override
    public int initContentView() {
        // These are base-class settings and are assigned before the layout id is returned.
        hasTopBar = true;
        flagT = true;
        titleResId = R.string.CommentInfoActivity_title;
        return R.layout.activity_comment_info_xpdlc;
    }


    @Override
    public void initView() {
        // A missing productType defaults to 0. Then neither branch in setViewHolder sets
        // currentId, and replies can never be sent.
        productType = intent.getIntExtra("productType", 0);
        // This may be null; initData then skips the request entirely.
        commentId = intent.getStringExtra("comment_id");
        isShowInput = intent.getBooleanExtra("is_show_input", true);
        bean = (XPDLC_Comment) intent.getSerializableExtra("comment");
        if (!isShowInput) {
            addCommentLayout.setVisibility(View.GONE);
        }
        setupRecyclerView(recyclerView, 1, 0);
        View headView = LayoutInflater.from(this).inflate(R.layout.head_comment_info_xpdlc, null);
        viewHolder = new ViewHolder(headView);
        // The cover frame is one fifth of the screen width, with height 4/3 of that width. On a
        // 1080 px screen this gives 216 by 288 after integer division.
        ViewGroup.LayoutParams layoutParams = viewHolder.head_comment_info_book_bg.getLayoutParams();
        layoutParams.width = XPDLC_ScreenSizeUtils.getInstance(activity).getScreenWidth() / 5;
        layoutParams.height = layoutParams.width * 4 / 3;
        viewHolder.head_comment_info_book_bg.setLayoutParams(layoutParams);
        // The header is added before the adapter is set, so the comment appears above the replies.
        recyclerView.addHeaderView(headView);
        commentInfoList = new ArrayList<>();
        commentAdapter = new XPDLC_CommentAdapter(activity, commentInfoList, 2, comment -> {

        });
        recyclerView.setAdapter(commentAdapter, true);
        editText.setBackground(XPDLC_MyShape.setMyShape(activity, 20, XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity)));
        init();
    }

    private void init() {
        editText.setHorizontallyScrolling(false);
        // Only the IME send action is handled. Returning true consumes it, and every other action
        // returns false so default handling runs.
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                // Before page 1 arrives, the send is consumed silently and the typed text is left
                // in place.
                if (currentId == 0) {
                    return true;
                }
                // Building the string from "" keeps input non-null even when getText returns null.
                String input = "";
                if (editText.getText() != null) {
                    input += editText.getText().toString();
                }
                if (!input.isEmpty()) {
                    editText.setText("");
                }
                // Whitespace-only text such as "   " matches \s*, so it shows an error toast and
                // nothing is sent.
                if (TextUtils.isEmpty(input) || Pattern.matches("\\s*", input)) {
                    XPDLC_MyToast.ToashError(activity, XPDLC_LanguageUtil.getString(activity, R.string.CommentListActivity_some));
                } else {
                    // Long.parseLong throws if commentId is not numeric. The callback runs with
                    // the created comment.
                    XPDLC_CommentActivity.sendComment(activity, productType, currentId, 0, Long.parseLong(commentId), input, comment -> {
                        editText.setText("");
                        // On success the screen reloads from page 1, which also resets
                        // removedReplyCount, and posts the product type and id for other
                        // subscribers.
                        if (comment != null && comment.comment_id != null) {
                            page = 1;
                            initData();
                            EventBus.getDefault().post(new XPDLC_CommentInfoEventbus(productType, currentId));
                        }
                    });
                    if (XPDLC_Input.getInstance().isKeyboardVisible(activity)) {
                        XPDLC_Input.getInstance().hindInput(editText, activity);
                    }
                }
                return true;
            }
            return false;
        });
    }

    @Override
    public void initData() {
        // Uses the base page counter, which the send callback resets to 1 before calling this.
        if (!TextUtils.isEmpty(commentId)) {
            readerParams = new XPDLC_ReaderParams(activity);
            readerParams.putExtraParams("page_num", page);
            readerParams.putExtraParams("type", productType);
            readerParams.putExtraParams("comment_id", commentId);
            XPDLC_HttpUtils.getInstance().sendRequestRequestParams(activity, "/user/comment-info", readerParams.generateParamsJson(), responseListener);
        }
    }

    @Override
    public void initInfo(String data) {
        // Empty data is ignored, so the list and header stay as they were.
        if (!TextUtils.isEmpty(data)) {
            XPDLC_CommentInfoBean infoBean = gson.fromJson(data, XPDLC_CommentInfoBean.class);
            // Only page 1 refreshes the header, stores the bean for the count base and clears the
            // deletion counter.
            if (infoBean.getCurrent_page() == 1) {
                currentCommentInfoBean = infoBean;
                removedReplyCount = 0;
                setViewHolder(infoBean);
            }
            // A page past total_page, or one with no items, leaves the list untouched.
            if (infoBean.current_page <= infoBean.total_page && !infoBean.getList().isEmpty()) {
                if (infoBean.getCurrent_page() == 1) {
                    // A fresh first page clears the old replies, re-enables load-more and resets
                    // the no-line marker.
                    commentAdapter.NoLinePosition = -1;
                    recyclerView.setLoadingMoreEnabled(true);
                    commentInfoList.clear();
                }
                commentInfoList.addAll(infoBean.getList());
                // On the last page the final row gets the no-line marker and load-more turns off.
                // For example, with 25 replies on page 3 of 3, NoLinePosition becomes 24.
                if (!commentInfoList.isEmpty() && infoBean.current_page >= infoBean.total_page) {
                    commentAdapter.NoLinePosition = commentInfoList.size() - 1;
                    recyclerView.setLoadingMoreEnabled(false);
                }
            }
            // The "no replies" tip is shown exactly when the shared list is empty.
            viewHolder.noReplyTip.setVisibility(commentInfoList.isEmpty() ? View.VISIBLE : View.GONE);
            commentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onThemeChanged() {
        activity.setTheme(XPDLC_SystemUtil.getTheme(this));
        XPDLC_StatusBarUtil.setFitsSystemWindows(activity, !XPDLC_SystemUtil.isAppDarkMode(activity));
        topbarLayout.setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        titleView.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        XPDLC_ColorsUtil.setTintColor(backImg, XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        layout.setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        recyclerView.setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));

        viewHolder.layout.setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        viewHolder.textViews.get(0).setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        viewHolder.textViews.get(3).setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        viewHolder.textViews.get(5).setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        viewHolder.replyInfo.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        viewHolder.replyInfo.setBackgroundColor(XPDLC_ColorsUtil.getAppBackGroundColor(activity));

        viewHolder.contentLayout.setBackgroundColor(XPDLC_ColorsUtil.getAppBackGroundColor(activity));
        viewHolder.line.setBackgroundColor(XPDLC_ColorsUtil.getAppBackGroundColor(activity));

        addCommentLayout.setBackgroundColor(XPDLC_ColorsUtil.getAppBackGroundColor(activity));
        commentAdapter.notifyDataSetChanged();
    }

    private void setViewHolder(XPDLC_CommentInfoBean infoBean) {
        // A null bean leaves the header unchanged. A productType other than 1 or 2 leaves
        // currentId unchanged.
        if (infoBean != null) {
            if (productType == 1) {
                currentId = infoBean.getBook_id();
            } else if (productType == 2) {
                currentId = infoBean.getComic_id();
            }
            // Index 0 is the avatar, loaded with circular cropping; index 1 is the cover.
            XPDLC_MyGlide.GlideCicleHead(activity, infoBean.getAvatar(), viewHolder.imageViews.get(0));
            XPDLC_MyGlide.GlideImageNoSize(activity, infoBean.getCover(), viewHolder.imageViews.get(1));
            if (infoBean.getIs_vip() == 1) {
                viewHolder.imageViews.get(2).setVisibility(View.VISIBLE);
            } else {
                viewHolder.imageViews.get(2).setVisibility(View.GONE);
            }
            viewHolder.textViews.get(0).setText(infoBean.getNickname());
            viewHolder.textViews.get(1).setText(infoBean.getTime());
            viewHolder.textViews.get(2).setText(infoBean.getContent());

            viewHolder.textViews.get(3).setText(infoBean.getBook_name());
            viewHolder.textViews.get(4).setText(infoBean.getAuthor());
            // The count shown comes from the server total, not from the size of the loaded list.
            viewHolder.textViews.get(5).setText(String.format(XPDLC_LanguageUtil.getString(activity, R.string.CommentInfoActivity_replay_sum_num), infoBean.getTotal_count()));

            // reply_info is hidden when it is empty, so no blank row takes up space.
            if (TextUtils.isEmpty(infoBean.getReply_info())) {
                viewHolder.replyInfo.setVisibility(View.GONE);
            } else {
                viewHolder.replyInfo.setVisibility(View.VISIBLE);
                viewHolder.replyInfo.setText(infoBean.getReply_info());
            }
            // The hint combines the localized reply prefix with the commenter's nickname.
            editText.setHint(XPDLC_LanguageUtil.getString(activity, R.string.CommentListActivity_huifu) + infoBean.getNickname());
        }
    }


    @Override
    public void finish() {
        // The exit animation is set right after finishing. An enter id of 0 means the screen
        // underneath appears without animation.
        super.finish();
        overridePendingTransition(0, R.anim.anim_activity_top_bottom_close);
    }

    /**
     * Runs on the main thread. Matching uses XPDLC_Comment.equals, both for bean and inside
     * indexOf.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMine(XPDLC_Comment comment) {
        if (comment.equals(bean)) {
            finish();
        } else if (commentInfoList.indexOf(comment) != -1) {
            // Deletions are counted rather than recomputed. For example, a total of 8 with 3
            // deleted shows 5.
            removedReplyCount++;
            viewHolder.textViews.get(5).setText(String.format(XPDLC_LanguageUtil.getString(activity, R.string.CommentInfoActivity_replay_sum_num), currentCommentInfoBean.getTotal_count() - removedReplyCount));
            commentInfoList.remove(comment);
            commentAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNullRefresh() {
    }


    /**
     * An inner class, so its click handler can read the activity's bean, productType and
     * currentCommentInfoBean.
     */
    public class ViewHolder {
        @BindView(R.id.head_comment_info_layout)
        LinearLayout layout;
        @BindView(R.id.head_comment_info_book_layout)
        LinearLayout contentLayout;
        @BindView(R.id.head_comment_info_context_reply_info)
        TextView replyInfo;
        @BindView(R.id.head_comment_info_comment_num_line)
        View line;
        @BindView(R.id.head_comment_info_book_bg)
        FrameLayout head_comment_info_book_bg;//图片布局
        @BindView(R.id.head_comment_info_no_comment)
        TextView noReplyTip;
        /**
         * The array order fixes the list indices that setViewHolder and onThemeChanged use.
         */
        @BindViews({R.id.head_comment_info_head_image, R.id.head_comment_info_book_cover, R.id.head_comment_info_vip_image})
        List<ImageView> imageViews;
        @BindViews({R.id.head_comment_info_name, R.id.head_comment_info_time, R.id.head_comment_info_context,
                R.id.head_comment_info_book_name, R.id.head_comment_info_book_author, R.id.head_comment_info_comment_num})
        List<TextView> textViews;


        public ViewHolder(View view) {
            // ButterKnife finds the matching ViewHolder binding class, which fills these fields
            // and wires both clicks.
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.head_comment_info_book_layout, R.id.item_info_content_comment_report})
        public void onCommentClick(View view) {
            switch (view.getId()) {
                case R.id.item_info_content_comment_report:
                    // Reports the comment from the intent, not the loaded bean.
                    XPDLC_ReportDialog.showReportDialog(activity, bean);
                    break;
                case R.id.head_comment_info_book_layout:
                    // Book or comic navigation is ignored until page 1 has loaded.
                    if (currentCommentInfoBean != null) {
                        Intent intent = new Intent();
                        switch (productType) {
                            case 1:
                                intent.putExtra("book_id", currentCommentInfoBean.getBook_id());
                                intent.setClass(activity, XPDLC_BookInfoActivity.class);
                                break;
                            case 2:
                                intent.putExtra("comic_id", currentCommentInfoBean.getComic_id());
                                intent.setClass(activity, XPDLC_ComicInfoActivity.class);
                                break;
                        }
                        startActivity(intent);
                    }
                    break;
            }
        }
    }
}
