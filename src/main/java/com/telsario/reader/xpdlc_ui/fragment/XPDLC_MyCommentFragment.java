/*
 * Lists the user's own comments for one product type, one page at a time. initData picks the
 * endpoint from productType and posts the page request. initInfo merges each parsed page into
 * commentList and updates the adapter and the empty state. Two EventBus handlers reset pageIndex
 * to 1 and reload. When the list is empty, setNoResult shows either a login prompt or a
 * no-comments message, depending on login state. Tapping a row opens the comment's detail screen.
 */
package com.telsario.reader.xpdlc_ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseFragment;
import com.telsario.reader.xpdlc_eventbus.XPDLC_CommentInfoEventbus;
import com.telsario.reader.xpdlc_eventbus.XPDLC_RefreshMine;
import com.telsario.reader.xpdlc_model.XPDLC_Comment;
import com.telsario.reader.xpdlc_model.XPDLC_MyCommentItem;
import com.telsario.reader.xpdlc_net.XPDLC_HttpUtils;
import com.telsario.reader.xpdlc_net.XPDLC_ReaderParams;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_CommentInfoActivity;
import com.telsario.reader.xpdlc_ui.adapter.XPDLC_MyCommentAdapter;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_LoginTypeJudge;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyShape;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCRecyclerView;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_UserUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XPDLC_MyCommentFragment extends XPDLC_BaseFragment<Object> {


    private List<XPDLC_Comment> commentList;
    private XPDLC_MyCommentAdapter commentAdapter;

    /**
     * Set only by the constructor. It selects the endpoint in initData, is sent to the detail
     * screen, and is compared against comment events in onCommentRefresh.
     */
    private int productType;

    @BindView(R.id.piblic_recycleview_layout)
    RelativeLayout layout;
    @BindView(R.id.public_recycleview)
    XPDLC_SCRecyclerView recyclerView;
    @BindView(R.id.fragment_option_noresult)
    LinearLayout fragment_option_noresult;
    @BindView(R.id.fragment_option_noresult_text)
    TextView noResult;
    @BindView(R.id.fragment_option_noresult_try)
    TextView goLogin;

    /**
     * The no-argument constructor leaves productType at 0, which matches neither endpoint branch
     * in initData.
     */
    public XPDLC_MyCommentFragment(){

    }

    public XPDLC_MyCommentFragment(int productType){
        this.productType = productType;
    }

    @Override
    public int initContentView() {
        registerEventBus = true;
        return R.layout.fragment_readhistory_xpdlc;
    }


    /**
     * The list must exist before the adapter is built from it, and the adapter before initListener
     * uses it. setNoResult(true) shows the empty state until the first page arrives.
     */
    @Override
    public void initView() {
        commentList = new ArrayList<>();
        setupRecyclerView(recyclerView, 1, 0);
        goLogin.setText(XPDLC_LanguageUtil.getString(activity, R.string.app_login_now));
        goLogin.setBackground(XPDLC_MyShape.setMyshapeStroke(activity, 2, 1, ContextCompat.getColor(activity, R.color.main_color)));
        commentAdapter = new XPDLC_MyCommentAdapter(activity, commentList);
        recyclerView.setAdapter(commentAdapter, true);
        setNoResult(true);
        initListener();
    }

    @Override
    public void initData() {


        // Only productType 1 or 2 picks a path: 1 for book comments, 2 for comic comments.
        String action = "";
        if (productType == 1) {
            action = "/user/comments";
        } else if (productType == 2) {
            action = "/user/comic-comments";
        }


        readerParams = new XPDLC_ReaderParams(activity);
        // page_num is passed as an int here, not as a string.
        readerParams.putExtraParams("page_num", pageIndex);
        XPDLC_HttpUtils.getInstance().sendRequestRequestParams(activity, action, readerParams.generateParamsJson(), responseListener);
    }

    @Override
    public void initInfo(String result) {

        // An empty response returns early, leaving the list, the adapter and the visibility of
        // views untouched.
        if (TextUtils.isEmpty(result))
            return;

        XPDLC_MyCommentItem myCommentItem = gson.fromJson(result,XPDLC_MyCommentItem.class);
        // Expects the parsed item and its list to be non-null. Page 1 always replaces the list, so
        // an empty first page empties it; a later page outside the range or empty adds nothing.
        if (pageIndex == 1 || (myCommentItem.current_page <= myCommentItem.total_page && !myCommentItem.list.isEmpty())) {
            if (pageIndex == 1) {
                commentList.clear();
                commentAdapter.NoLinePosition = -1;
                recyclerView.setLoadingMoreEnabled(true);
            }
            commentList.addAll(myCommentItem.list);
        }
        if (!commentList.isEmpty()) {
            // Once the last page has arrived, NoLinePosition is set to the last index (11 for 12
            // comments) and load-more is switched off. Page 1 resets NoLinePosition to -1.
            if (myCommentItem.current_page >= myCommentItem.total_page) {
                commentAdapter.NoLinePosition = commentList.size() - 1;
                recyclerView.setLoadingMoreEnabled(false);
            }
        }
        // Runs for every non-empty response, so an emptied list switches back to the no-result
        // panel.
        setNoResult(commentList.isEmpty());
        commentAdapter.notifyDataSetChanged();

    }

    public void onThemeChanged() {
        layout.setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        fragment_option_noresult.setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * Only types 1 and 3 trigger a reload from page 1. Other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(XPDLC_RefreshMine message) {
        if (message.type == 1 || message.type == 3) {
            pageIndex = 1;
            initData();
        }
    }


    @OnClick({R.id.fragment_option_noresult_try})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_option_noresult_try:
                new XPDLC_LoginTypeJudge().gotoLogin(activity);
                break;
        }
    }

    /**
     * With no results, the login state picks what shows: logged-out users see the login button and
     * a sign-in message, logged-in users see only the no-comments text.
     */
    private void setNoResult(boolean isNo) {
        if (isNo) {
            recyclerView.setVisibility(View.GONE);
            fragment_option_noresult.setVisibility(View.VISIBLE);
            if (!XPDLC_UserUtils.isLogin(activity)) {
                goLogin.setVisibility(View.VISIBLE);
                noResult.setText(XPDLC_LanguageUtil.getString(activity, R.string.app_comment_no_login));

            } else {
                goLogin.setVisibility(View.GONE);
                noResult.setText(XPDLC_LanguageUtil.getString(activity, R.string.app_no_pinglun));

            }
        } else {
            fragment_option_noresult.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens XPDLC_CommentInfoActivity for the tapped comment. It passes productType, the comment
     * ID and the comment object, with is_show_input set to false.
     */
    private void initListener(){
        commentAdapter.setOnCommentListener(xpdlc_comment ->{
            Intent intent = new Intent();
            intent.putExtra("productType", productType);
            intent.putExtra("comment_id", xpdlc_comment.comment_id);
            intent.putExtra("is_show_input", false);
            intent.putExtra("comment", xpdlc_comment);
            intent.setClass(activity, XPDLC_CommentInfoActivity.class);
            startActivity(intent);
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentRefresh(XPDLC_CommentInfoEventbus commentInfoEventbus) {

        if(commentInfoEventbus.productType == productType) {
            pageIndex = 1;
            initData();
        }
    }


}
