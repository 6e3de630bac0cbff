/*
 * Shows a paged list of comments for a book (productType 1) or a comic (productType 2), for the
 * whole work or for one chapter, and lets the user post a new comment from the bottom input box.
 * initView reads the intent extras, builds the adapter and sets the title, then init wires the
 * keyboard send action to the static sendComment. initData requests one page with the inherited
 * page and readerParams fields and responseListener, and initInfo parses a page response into
 * commentList and the title count. EventBus handlers reload the list or drop a deleted comment.
 * The back key returns the current count as the activity result.
 */
package com.telsario.reader.xpdlc_ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseActivity;
import com.telsario.reader.xpdlc_eventbus.XPDLC_BookBottomTabRefresh;
import com.telsario.reader.xpdlc_eventbus.XPDLC_CommentInfoEventbus;
import com.telsario.reader.xpdlc_eventbus.XPDLC_CommentRefresh;
import com.telsario.reader.xpdlc_eventbus.XPDLC_RefreshMine;
import com.telsario.reader.xpdlc_model.XPDLC_Comment;
import com.telsario.reader.xpdlc_model.XPDLC_CommentItem;
import com.telsario.reader.xpdlc_net.XPDLC_HttpUtils;
import com.telsario.reader.xpdlc_net.XPDLC_ReaderParams;
import com.telsario.reader.xpdlc_ui.adapter.XPDLC_CommentAdapter;
import com.telsario.reader.xpdlc_ui.adapter.XPDLC_SkeletonCommentAdapter;
import com.telsario.reader.xpdlc_ui.link.XPDLC_EventReportUtils;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_LoginUtils;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyShape;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyToast;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_StatusBarUtil;
import com.telsario.reader.xpdlc_ui.view.XPDLC_EditTextMaxLength;
import com.telsario.reader.xpdlc_ui.view.XPDLC_Input;
import com.telsario.reader.xpdlc_ui.view.XPDLC_SkeletonView;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCRecyclerView;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_SystemUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The views are injected by XPDLC_CommentActivity_ViewBinding, so they are null before binding and
 * after unbind.
 */
public class XPDLC_CommentActivity extends XPDLC_BaseActivity {
    @BindView(R.id.activity_comment_layout)
    RelativeLayout layout;
    @BindView(R.id.public_sns_topbar_back_img)
    ImageView backImg;
    @BindView(R.id.piblic_recycleview_layout)
    RelativeLayout recyclerViewLayout;
    @BindView(R.id.public_recycleview)
    XPDLC_SCRecyclerView publicRecycleview;
    @BindView(R.id.fragment_option_noresult)
    LinearLayout noResultLayout;
    @BindView(R.id.fragment_option_noresult_text)
    TextView fragment_option_noresult_text;
    @BindView(R.id.activity_comment_list_add_comment_layout)
    RelativeLayout addCommentLayout;
    @BindView(R.id.activity_comment_list_add_comment)
    XPDLC_EditTextMaxLength editText;
    @BindView(R.id.public_linear)
    LinearLayout publicLinear;
    /**
     * Last parsed page response. It stays null until the first successful parse, and initData uses
     * that to show the skeleton only on the first load.
     */
    private XPDLC_CommentItem commentItem;
    /**
     * Expected comment count passed in by the caller. When it is above 0, a skeleton is shown on
     * the first load and hidden again in initInfo.
     */
    private int commentNum;
    private long currentId;
    /**
     * 0 means comments for the whole work. A nonzero value scopes both listing and posting to that
     * chapter and switches the title format.
     */
    private long chapterId;
    private int productType;
    /**
     * Total shown in the title. It comes from total_count, from comment_num after a post, or is
     * decremented after a removal, and it is returned as comment_count on back.
     */
    private int commentCount;
    private List<XPDLC_Comment> commentList;
    private XPDLC_CommentAdapter mAdapter;
    /**
     * Only assigned in initData when commentNum > 0 and commentItem is null.
     */
    private XPDLC_SkeletonView.Builder show;
    private boolean isComicClickComment;

    /**
     * Static so other screens can post with the same request shape. It returns without doing
     * anything when XPDLC_LoginUtils.goToLogin returns false. A productType other than 1 or 2
     * leaves url empty and sends no work id.
     */
    public static void sendComment(Activity activity, int productType, long currentId, long chapterId, long commentId, String content, SendSuccess callback) {
        if (!XPDLC_LoginUtils.goToLogin(activity))
            return;
        String url = "";
        XPDLC_ReaderParams readerParams = new XPDLC_ReaderParams(activity);
        Map<String, Object> map = new HashMap<>();
        switch (productType) {
            case 1:
                readerParams.putExtraParams("book_id", currentId);
                map.put("novel_type", 1);
                url = "/comment/post";
                break;
            case 2:
                map.put("novel_type", 2);
                readerParams.putExtraParams("comic_id", currentId);
                url = "/comic/post";
                break;
        }
        // A value of 0 means "none", so that parameter is left out of the request entirely.
        if (chapterId != 0) {
            readerParams.putExtraParams("chapter_id", chapterId);
        }
        if (commentId != 0) {
            readerParams.putExtraParams("comment_id", commentId);
        }
        map.put("novel_id", currentId);
        // The analytics event is reported before the request, so it is logged even if posting
        // later fails.
        XPDLC_EventReportUtils.EventReport(activity, "write_comment", map);
        readerParams.putExtraParams("content", content);
        XPDLC_HttpUtils.getInstance().sendRequestRequestParams(activity, url, readerParams.generateParamsJson(), new XPDLC_HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                // On success the user sees a toast, the user info and comment list refresh events
                // go out, and only then is the response parsed as an XPDLC_Comment for the
                // callback.
                XPDLC_MyToast.ToashSuccess(activity, R.string.CommentListActivity_success);
                EventBus.getDefault().post(new XPDLC_RefreshMine(3));//刷新用户信息
                //刷新评论列表
                EventBus.getDefault().post(new XPDLC_CommentRefresh(productType, currentId));
                if (callback != null)
                    callback.Success(XPDLC_HttpUtils.getGson().fromJson(response, XPDLC_Comment.class));
            }

            @Override
            public void onErrorResponse(String response) {

                // Only the exact error string "318" reaches the callback, and then with null. Any
                // other error leaves the callback uncalled.
                if (response != null && !TextUtils.isEmpty(response) && response.equals("318")) {
                    if (callback != null)
                        callback.Success(null);
                }

            }
        });
    }

    @Override
    public int initContentView() {
        fullScreen = true;
        flagT = true;
        hasTopBar = true;
        return R.layout.activity_comment_xpdlc;
    }

    @Override
    public void initView() {
        fragment_option_noresult_text.setText(XPDLC_LanguageUtil.getString(activity, R.string.app_no_pinglun));
        // Defaults are id 0, productType 1 (book) and commentNum 0, so a missing productType is
        // treated as a book.
        currentId = getIntent().getLongExtra("current_id", 0);
        chapterId = getIntent().getLongExtra("chapter_id", 0);
        productType = getIntent().getIntExtra("productType", 1);
        commentNum = getIntent().getIntExtra("commentNum", 0);
        isComicClickComment = getIntent().getBooleanExtra("is_from_comic", false);
        setupRecyclerView(publicRecycleview, 1, 0);
        //设置adapter
        commentList = new ArrayList<>();
        mAdapter = new XPDLC_CommentAdapter(activity, commentList, 1, info -> {
            // Entries with comment_id "-1" are not clickable. A real entry opens
            // XPDLC_CommentInfoActivity with the input shown and the comment passed along.
            if (info == null || info.comment_id.equals("-1"))
                return;
            Intent intent = new Intent();
            intent.putExtra("productType", productType);
            intent.putExtra("comment_id", info.comment_id);
            intent.putExtra("is_show_input", true);
            intent.setClass(activity, XPDLC_CommentInfoActivity.class);
            intent.putExtra("comment", info);
            startActivity(intent);
        });
        publicRecycleview.setPadding(XPDLC_ImageUtil.dp2px(10.0F), 0, XPDLC_ImageUtil.dp2px(10.0F), 0);
        publicRecycleview.setAdapter(mAdapter, true);
        editText.setBackground(XPDLC_MyShape.setMyShape(activity, 20, XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity)));
        // "--" fills the count slot until initInfo or a successful post supplies the real total.
        // Comic-click launches keep a fixed title throughout.
        if (isComicClickComment) {
            titleView.setText(XPDLC_LanguageUtil.getString(activity, R.string.CommentListActivity_title));
        } else if (chapterId == 0) {
            titleView.setText(String.format(XPDLC_LanguageUtil.getString(activity, R.string.commentListActivityBookPing), "--"));
        } else {
            titleView.setText(String.format(XPDLC_LanguageUtil.getString(activity, R.string.audio_comment), "--"));
        }
        init();
    }

    private void init() {
        // The list stays hidden until initInfo decides between the list and the empty layout.
        publicRecycleview.setVisibility(View.GONE);
        editText.setHorizontallyScrolling(false);//设置当输入框内容换行为可换行
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                String text = "";
                if (editText.getText() != null)
                    text += editText.getText().toString();
                // The box is cleared before validation, so whitespace-only input is also wiped
                // along with its error toast.
                if (!text.isEmpty())
                    editText.setText("");
                // Pattern.matches needs the whole string to match, so "   " counts as blank but "
                // a " does not.
                if (TextUtils.isEmpty(text) || Pattern.matches("\\s*", text)) {
                    XPDLC_MyToast.ToashError(activity, XPDLC_LanguageUtil.getString(activity, R.string.CommentListActivity_some));
                    return true;
                }
                // A commentId of 0 posts a top-level comment. A null result (the "318" case) or a
                // null comment_id stops here without reloading. Otherwise the count is updated
                // when comment_num > 0 and page 1 is reloaded. The reload happens here because
                // this class subscribes to XPDLC_CommentInfoEventbus, not to the
                // XPDLC_CommentRefresh that sendComment posts.
                sendComment(activity, productType, currentId, chapterId, 0, text, comment -> {
                    editText.setText("");
                    if (comment != null) {
                        if (comment.comment_id == null)
                            return;
                        if (comment.comment_num > 0) {
                            commentCount = comment.comment_num;
                            if (chapterId == 0) {
                                if (!isComicClickComment)
                                    titleView.setText(String.format(XPDLC_LanguageUtil.getString(activity, R.string.commentListActivityBookPing), commentCount));
                            } else {
                                if (!isComicClickComment)
                                    titleView.setText(String.format(XPDLC_LanguageUtil.getString(activity, R.string.audio_comment), commentCount));
                                // Only chapter-level book comments notify the book's bottom tab,
                                // with type 3, the new count as a string and the chapter id.
                                if (productType == 1)
                                    EventBus.getDefault().post(new XPDLC_BookBottomTabRefresh(3, commentCount + "", chapterId));
                            }
                        }
                        page = 1;
                        initData();
                    }
                });
                // Runs right after the asynchronous post is started, so the keyboard hides
                // whatever the server answers.
                if (XPDLC_Input.getInstance().isKeyboardVisible(activity))
                    XPDLC_Input.getInstance().hindInput(editText, activity);
                return true;
            }
            // Other editor actions fall through to default handling.
            return false;
        });
    }


    @Override
    public void initData() {
        // Once commentItem is set, later page-1 reloads such as after a post skip the skeleton.
        if (commentNum > 0 && commentItem == null) {
            View mView = LayoutInflater.from(activity).inflate(R.layout.skeleton_activity_comment_xpdlc, recyclerViewLayout, false);
            RecyclerView mRecyclerView = mView.findViewById(R.id.skeleton_comment_recycler);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(new XPDLC_SkeletonCommentAdapter(this));
            show = XPDLC_SkeletonView.Builder.newInstance(activity).load(mView).setRootView(publicLinear).setRealRootView(recyclerViewLayout).setTemHide(addCommentLayout).show();
        }
        // A fresh params object per request keeps earlier page or chapter values from leaking.
        // Here ids are sent as strings, while sendComment sends them as longs.
        readerParams = new XPDLC_ReaderParams(activity);
        readerParams.putExtraParams("page_num", page);
        String url = "";
        if (chapterId != 0) {
            readerParams.putExtraParams("chapter_id", chapterId + "");
        }
        switch (productType) {
            case 1:
                url = "/comment/list";
                readerParams.putExtraParams("book_id", currentId + "");
                break;
            case 2:
                url = "/comic/comment-list";
                readerParams.putExtraParams("comic_id", currentId + "");
                break;
        }
        XPDLC_HttpUtils.getInstance().sendRequestRequestParams(activity, url, readerParams.generateParamsJson(), responseListener);
    }

    @Override
    public void initInfo(String response) {
        if (!TextUtils.isEmpty(response)) {
            // Calls show.hide with a 1500 argument.
            if (commentNum > 0)
                show.hide(1500);
            commentItem = gson.fromJson(response, XPDLC_CommentItem.class);
            if (commentItem != null) {
                commentCount = commentItem.total_count;
                if (!isComicClickComment)
                    if (chapterId == 0) {
                        titleView.setText(String.format(XPDLC_LanguageUtil.getString(activity, R.string.commentListActivityBookPing), commentCount));
                    } else {
                        titleView.setText(String.format(XPDLC_LanguageUtil.getString(activity, R.string.audio_comment), commentCount));
                    }
                // Pages are appended only when non-empty and current_page ≤ total_page. Page 1
                // first clears the old list, resets NoLinePosition to -1 and re-enables load-more.
                if (!commentItem.list.isEmpty()) {
                    if (commentItem.current_page <= commentItem.total_page) {
                        if (page == 1) {
                            mAdapter.NoLinePosition = -1;
                            publicRecycleview.setLoadingMoreEnabled(true);
                            commentList.clear();
                        }
                        commentList.addAll(commentItem.list);
                    }
                }
                if (!commentList.isEmpty())
                    if (commentItem.current_page >= commentItem.total_page) {
                        mAdapter.NoLinePosition = commentList.size() - 1;
                        publicRecycleview.setLoadingMoreEnabled(false);
                    }
                mAdapter.notifyDataSetChanged();
            }
        }
        // This also runs when the response was empty, so a failed first load shows the empty
        // layout.
        if (commentList.isEmpty()) {
            publicRecycleview.setVisibility(View.GONE);
            noResultLayout.setVisibility(View.VISIBLE);
        } else {
            noResultLayout.setVisibility(View.GONE);
            publicRecycleview.setVisibility(View.VISIBLE);
        }
        // The empty layout's final visibility is decided by commentCount, overriding the
        // list-based choice just above.
        noResultLayout.setVisibility(commentCount == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onThemeChanged() {
        // Reapplies the theme and recolors every themed view, then redraws rows so the adapter can
        // pick up the new colors.
        activity.setTheme(XPDLC_SystemUtil.getTheme(activity));
        XPDLC_StatusBarUtil.setStatusWithTheme(activity);
        layout.setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        topbarLayout.setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        XPDLC_ColorsUtil.setTintColor(backImg, XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        titleView.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        recyclerViewLayout.setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        noResultLayout.setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        addCommentLayout.setBackgroundColor(XPDLC_ColorsUtil.getAppBackGroundColor(activity));
        editText.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        editText.setBackground(XPDLC_MyShape.setMyShape(activity, 20, XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity)));
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentRefresh(XPDLC_CommentInfoEventbus event) {//刷新列表
        // Events for another work or product type are ignored. A match reloads from page 1.
        if (event.productType == productType && event.currentId == currentId) {
            page = 1;
            initData();
        }
    }

    /**
     * Callback for sendComment. info is the parsed new comment, or null when the server answered
     * "318".
     */
    public interface SendSuccess {
        void Success(XPDLC_Comment info);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //回传评论的个数
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Intent i = new Intent();
            i.putExtra("comment_count", commentCount);
            setResult(111, i);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every finish path, including back, so the close animation always applies.
        overridePendingTransition(0, R.anim.anim_activity_top_bottom_close);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMine(XPDLC_Comment info) {
        // Lookup and removal rely on XPDLC_Comment.equals. A comment not in the list leaves the
        // count and views untouched.
        int index = commentList.indexOf(info);
        if (index != -1) {
            commentList.remove(info);
            mAdapter.notifyDataSetChanged();
            if (commentItem != null) {
                // The decrement only happens after a page has loaded. For example, 5 becomes 4 and
                // the title shows 4.
                commentCount = commentCount - 1;
                if (!isComicClickComment)
                    if (chapterId == 0) {
                        titleView.setText(String.format(XPDLC_LanguageUtil.getString(activity, R.string.commentListActivityBookPing), commentCount));
                    } else {
                        titleView.setText(String.format(XPDLC_LanguageUtil.getString(activity, R.string.audio_comment), commentCount));
                    }
            }
            noResultLayout.setVisibility(commentCount == 0 ? View.VISIBLE : View.GONE);
        }
    }
}
