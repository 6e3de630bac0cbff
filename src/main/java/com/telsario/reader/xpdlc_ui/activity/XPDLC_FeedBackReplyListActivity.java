/*
 * Shows one feedback item as a list header, followed by pages of replies to it, and lets the user
 * post a new reply from a bottom input bar. initView takes the feedback item from the launching
 * intent. Its id keys both the reply-list request in initData and the post request sent from the
 * input's send action. initInfo parses a page of reply JSON, replaces the list on page 1, appends
 * on later pages, and switches load-more off on the last page. A successful post resets to page 1
 * and reloads, so the new reply appears.
 */
package com.telsario.reader.xpdlc_ui.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseActivity;
import com.telsario.reader.xpdlc_model.XPDLC_AnswerFeedBackBean;
import com.telsario.reader.xpdlc_model.XPDLC_AnswerFeedBackListBean;
import com.telsario.reader.xpdlc_net.XPDLC_HttpUtils;
import com.telsario.reader.xpdlc_net.XPDLC_ReaderParams;
import com.telsario.reader.xpdlc_ui.adapter.XPDLC_MyFeedBackAdapter;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyShape;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyToast;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_StatusBarUtil;
import com.telsario.reader.xpdlc_ui.view.XPDLC_EditTextMaxLength;
import com.telsario.reader.xpdlc_ui.view.XPDLC_Input;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCRecyclerView;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_SystemUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XPDLC_FeedBackReplyListActivity extends XPDLC_BaseActivity {

    @BindView(R.id.public_sns_topbar_back_img)
    ImageView backImg;

    @BindView(R.id.piblic_recycleview_layout)
    RelativeLayout recyclerViewLayout;

    @BindView(R.id.public_recycleview)
    XPDLC_SCRecyclerView activityMyFeedBack;


    @BindView(R.id.fragment_option_noresult_text)
    TextView noResultLayoutText;


    LinearLayout linearContainer;


    @BindView(R.id.activity_my_feed_back_layout)
    View activity_my_feed_back_layout;


    @BindView(R.id.activity_comment_list_add_comment)
    XPDLC_EditTextMaxLength editText;


    @BindView(R.id.activity_comment_list_add_comment_layout)
    RelativeLayout addCommentLayout;
    /**
     * Backing list shared with the adapter. It is final, so it is only changed in place, and each
     * change is followed by notifyDataSetChanged.
     */
    private final List<XPDLC_AnswerFeedBackListBean> list = new ArrayList<>();
    private XPDLC_MyFeedBackAdapter myFeedBackAdapter;
    /**
     * The feedback item whose replies are shown. initView reads it from the intent, and both
     * initData and the send action call getId on it, so a launch without this extra fails at those
     * calls.
     */
    private XPDLC_AnswerFeedBackListBean answerFeedBackListBean;

    @Override
    public int initContentView() {
        // Sets base-class options, such as the top bar and title resource, before handing back the
        // layout id.
        flagT = true;
        hasTopBar = true;
        titleResId = R.string.activityMyFeedBack_reply;
        return R.layout.activity_my_feed_back_xpdlc;
    }

    @Override
    public void initView() {
        answerFeedBackListBean = (XPDLC_AnswerFeedBackListBean) intent.getSerializableExtra("XPDLC_AnswerFeedBackListBean");
        // The header row reuses the adapter's item layout and ViewHolder. bingData fills it once
        // from the passed-in item rather than through the adapter.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_my_feed_back_xpdlc, null, false);
        XPDLC_MyFeedBackAdapter.ViewHolder holder = new XPDLC_MyFeedBackAdapter.ViewHolder(view);
        activityMyFeedBack.addHeaderView(view);

        setupRecyclerView(activityMyFeedBack, 1, 0);

        myFeedBackAdapter = new XPDLC_MyFeedBackAdapter(activity, list, 2);
        activityMyFeedBack.setAdapter(myFeedBackAdapter, true);
        XPDLC_MyFeedBackAdapter.bingData(holder, answerFeedBackListBean, activity, 1, 0);
        initInput();
    }

    public void initInput() {
        // Showing the input bar also gives the list container a 50dp bottom margin, so the bar
        // does not cover it. The cast requires that container's parent to be a RelativeLayout.
        addCommentLayout.setVisibility(View.VISIBLE);
        ((RelativeLayout.LayoutParams) activity_my_feed_back_layout.getLayoutParams()).bottomMargin = XPDLC_ImageUtil.dp2px(activity, 50.0F);

        editText.setBackground(XPDLC_MyShape.setMyShape(
                activity,
                20,
                XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity)
        ));
        editText.setHorizontallyScrolling(false);//设置当输入多行时回车键生效
        // Handles only the IME send action and returns true to consume it. Any other action
        // returns false, so default handling still applies.
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                String comment = "";
                if (editText.getText() != null) {
                    comment = comment + editText.getText().toString();
                }
                // Any non-empty text is cleared from the box at once, before the blank check below
                // runs.
                if (!comment.isEmpty()) {
                    editText.setText("");
                }
                // Pattern.matches needs the whole string to match, so text made only of
                // whitespace, such as three spaces, shows a toast and nothing is sent.
                if (!(TextUtils.isEmpty(comment)) && !Pattern.matches("\\s*", comment)) {//判断评论是否为空
                    readerParams = new XPDLC_ReaderParams(activity);
                    readerParams.putExtraParams("content", comment);
                    // Kept so that the error path can put back the text that was sent.
                    final String content = comment;
                    readerParams.putExtraParams("feedback_id", answerFeedBackListBean.getId());
                    XPDLC_HttpUtils.getInstance().sendRequestRequestParams(
                            activity,
                            "/answer/post-feedback",
                            readerParams.generateParamsJson(),
                            new XPDLC_HttpUtils.ResponseListener() {
                                @Override
                                public void onResponse(String response) {
                                    // Resetting to page 1 makes initInfo clear the list and reload
                                    // from the first page, which brings in the reply just posted.
                                    page = 1;
                                    initData();
                                }

                                @Override
                                public void onErrorResponse(String error) {
                                    // Restores the sent text only if the box is still empty, so
                                    // anything typed in the meantime is not overwritten.
                                    if (TextUtils.isEmpty(editText.getText())) {
                                        editText.setText(content);
                                    }
                                    if (!TextUtils.isEmpty(error)) {
                                        XPDLC_MyToast.ToashError(activity, error);
                                    }
                                }
                            }
                    );
                    // The keyboard is hidden as soon as the request is started, before its outcome
                    // is known.
                    if (XPDLC_Input.getInstance().isKeyboardVisible(activity)) {
                        XPDLC_Input.getInstance().hindInput(editText, activity);
                    }
                } else {
                    XPDLC_MyToast.ToashError(activity, XPDLC_LanguageUtil.getString(activity, R.string.CommentListActivity_some));
                }
                return true;
            }
            return false;
        });

    }

    @Override
    public void initData() {
        // Requests the reply page given by the base class's page counter for this feedback id. The
        // result goes to the shared responseListener.
        readerParams = new XPDLC_ReaderParams(activity);
        readerParams.putExtraParams("current_page", page);
        readerParams.putExtraParams("feedback_id", answerFeedBackListBean.getId());
        httpUtils.sendRequestRequestParams(
                activity,
                "/answer/reply-list",//评论列表
                readerParams.generateParamsJson(),//参数
                responseListener);
    }

    @Override
    public void initInfo(String result) {
        // An empty result leaves the list and the load-more state unchanged.
        if (!TextUtils.isEmpty(result)) {
            XPDLC_AnswerFeedBackBean bean = gson.fromJson(result, XPDLC_AnswerFeedBackBean.class);
            // A page is appended only while current_page does not exceed total_count and the page
            // has items. On page 1 the old list is cleared first and load-more is re-enabled.
            if (!(bean.current_page > bean.total_count)) {
                if (!bean.list.isEmpty()) {
                    if (page == 1) {
                        list.clear();
                        activityMyFeedBack.setLoadingMoreEnabled(true);
                    }
                    list.addAll(bean.list);
                }
            }
            // Load-more stops on the last page. For example, with current_page 3 and total_page 3,
            // the page's items are appended and then load-more is turned off.
            if(bean.current_page >= bean.total_page) {
                activityMyFeedBack.setLoadingMoreEnabled(false);
            }
            myFeedBackAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onThemeChanged() {
        // Reapplies the theme, recolors each bound view and the top bar, then redraws the list
        // rows.
        activity.setTheme(XPDLC_SystemUtil.getTheme(this));
        XPDLC_StatusBarUtil.setFitsSystemWindows(activity, !XPDLC_SystemUtil.isAppDarkMode(activity));
        addCommentLayout.setBackgroundColor(XPDLC_ColorsUtil.getAppBackGroundColor(activity));
        editText.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        editText.setBackground(XPDLC_MyShape.setMyShape(
                activity,
                20,
                XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity)
        ));
        topbarLayout.setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        titleView.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        XPDLC_ColorsUtil.setTintColor(backImg, XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        recyclerViewLayout.setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        activityMyFeedBack.setBackgroundColor(XPDLC_ColorsUtil.getAppBackGroundColor(activity));
        myFeedBackAdapter.notifyDataSetChanged();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNullRefresh() {

    }

}
