/*
 * Runs the feedback form: the user picks a question category from a dropdown overlay, types
 * content and a contact email, attaches up to three photos, and posts everything to
 * "/answer/post-feedback". initView builds the question lists and adapters (setQuestionData), then
 * the text watchers and photo grid (initOther). initData requests "/answer/list", and initInfo
 * fills the category list that the spinner and question adapters share by reference. Photos are
 * not picked here directly: the album and crop results go to XPDLC_MyOpenCameraAlbum, and finished
 * photo beans come back as EventBus events to RefreshMineListItem. Leaving through the top-bar
 * back or the back key asks for confirmation once anything has been entered.
 */
package com.telsario.reader.xpdlc_ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sxu.shadowdrawable.ShadowDrawable;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseActivity;
import com.telsario.reader.xpdlc_model.XPDLC_FeedBackAnswerBean;
import com.telsario.reader.xpdlc_model.XPDLC_FeedBackAnswerListBean;
import com.telsario.reader.xpdlc_model.XPDLC_FeedBackAnswerNameBean;
import com.telsario.reader.xpdlc_model.XPDLC_FeedBackPhotoBean;
import com.telsario.reader.xpdlc_model.XPDLC_MyTextWatcher;
import com.telsario.reader.xpdlc_net.XPDLC_HttpUtils;
import com.telsario.reader.xpdlc_net.XPDLC_ReaderParams;
import com.telsario.reader.xpdlc_ui.adapter.XPDLC_FaceBackQuestionAdapter;
import com.telsario.reader.xpdlc_ui.adapter.XPDLC_FaceBackSpinnerAdapter;
import com.telsario.reader.xpdlc_ui.adapter.XPDLC_FeedBackPhotoAdapter;
import com.telsario.reader.xpdlc_ui.dialog.XPDLC_PublicDialog;
import com.telsario.reader.xpdlc_ui.dialog.XPDLC_WaitDialogUtils;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_LoginTypeJudge;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyOpenCameraAlbum;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyShape;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyToast;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_StatusBarUtil;
import com.telsario.reader.xpdlc_ui.view.XPDLC_GridViewForScrollView;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_RegularUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_SystemUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_UserUtils;
import com.yalantis.ucrop.UCrop;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提交反馈
 */
public class XPDLC_FeedBackPostActivity extends XPDLC_BaseActivity {
    @BindView(R.id.public_sns_topbar_back_img)
    ImageView backImg;
    @BindView(R.id.public_sns_topbar_right_tv)
    TextView public_sns_topbar_right_tv;
    @BindView(R.id.public_sns_topbar_right_other)
    View public_sns_topbar_right_other;
    @BindView(R.id.activity_feed_back_submit)
    TextView activity_feed_back_submit;
    @BindView(R.id.activity_feedback_content)
    EditText activityFeedbackContent;
    @BindView(R.id.activity_edit_photoNumber)
    EditText activityEditPhotoNumber;
    @BindView(R.id.activity_feedback_content_layout)
    FrameLayout contentLayout;
    @BindView(R.id.activity_edit_photoNumber_layout)
    RelativeLayout activityEditPhotoNumberLayout;
    @BindView(R.id.activity_feedback_photo)
    XPDLC_GridViewForScrollView activityFeedbackPhoto;
    @BindView(R.id.activity_feedback_percentage)
    TextView percentage;
    /**
     * Attached photo beans; the same instance is handed to feedBackPhotoAdapter, so it must be
     * changed in place and followed by notifyDataSetChanged. show_img feeds the preview screen,
     * and img feeds the upload string.
     */
    private List<XPDLC_FeedBackPhotoBean> list;
    /**
     * Categories from "/answer/list". This one instance is given to both the question adapter and
     * the spinner adapter, so initInfo refills it with clear/addAll rather than reassigning it.
     */
    private List<XPDLC_FeedBackAnswerNameBean> feedBackQuestionClassifyList;
    /**
     * Questions of the category picked in the dropdown; it is emptied and refilled on each pick.
     */
    private List<XPDLC_FeedBackAnswerListBean> feedBackQuestionList;
    private XPDLC_FaceBackQuestionAdapter faceBackQuestionAdapter;
    @BindView(R.id.activity_post_feed_back_layout)
    FrameLayout layout;
    @BindView(R.id.activity_feedback_list)
    RecyclerView activity_feedback_list;//问题列表
    @BindView(R.id.dialog_backface_list)
    ListView dialog_backface_list;//下拉列表
    @BindView(R.id.dialog_backface_list_LAYOUT)
    FrameLayout dialog_backface_list_LAYOUT;//下拉列表弹窗
    @BindView(R.id.activity_feedback_spinner_icon)
    ImageView activity_feedback_spinner_icon; //下拉图标
    @BindView(R.id.activity_feedback_spinner)
    RelativeLayout activity_feedback_spinner;//下拉布局
    @BindView(R.id.activity_feedback_spinner_text)
    TextView activity_feedback_spinner_text;//下拉文字
    private XPDLC_FaceBackSpinnerAdapter faceBackSpinnerAdapter;
    private XPDLC_FeedBackPhotoAdapter feedBackPhotoAdapter;
    /**
     * Holds the most recent discard-confirmation dialog so that onThemeChanged can dismiss it.
     */
    private Dialog submitDialog;
    /**
     * Set by the content watcher when the text is non-empty; submitButtonColor needs this flag and
     * isCanCommitEmile both true.
     */
    private boolean isCanCommitContent;
    private boolean isCanCommitEmile;
    /**
     * Static, so it outlives this screen; the class only ever sets it to true, on a successful
     * post.
     */
    public static boolean isCommentSuccess;

    @Override
    public int initContentView() {
        hasTopBar = true;
        flagT = true;
        titleResId = R.string.MineNewFragment_fankui;
        // ADJUST_PAN lets the keyboard pan the window instead of resizing it;
        // showSoftInputFromWindow later replaces this whole mode value.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return R.layout.activity_post_feed_back_xpdlc;
    }

    @Override
    public void initView() {
        // setQuestionData must run first: it creates feedBackQuestionClassifyList and
        // faceBackSpinnerAdapter, which initInfo uses.
        setQuestionData();
        initOther();
        // Starts the button with the same background submitButtonColor uses for its disabled
        // state, matching two empty fields.
        activity_feed_back_submit.setBackground(XPDLC_MyShape.setMyShape(activity,
                XPDLC_ImageUtil.dp2px(activity, 50),
                XPDLC_ColorsUtil.getAppBackGroundColor(activity)));
    }

    private void initOther() {
        list = new ArrayList<>();// 图片的集合
        activityFeedbackContent.addTextChangedListener(new XPDLC_MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 200, e.g. 57 characters gives "57/200"; nothing
                // in this class enforces the 200.
                percentage.setText(String.format("%s/200", (s.length() + "")));
                isCanCommitContent = s.length() != 0;
                submitButtonColor();
            }
        });
        activityEditPhotoNumber.addTextChangedListener(new XPDLC_MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isCanCommitEmile = s.length() != 0;
                submitButtonColor();
            }
        });
        activityFeedbackPhoto.setOnItemClickListener((parent, view, position, id) -> {
            // A tap on the cell at the photo-count position, or on position 3, opens the album
            // with request FeedBackCAMERA_CROP. Any other position previews the photos, starting at
            // the tapped index.
            if (position == 3 || position == list.size()) {
                XPDLC_MyOpenCameraAlbum.openPhotoAlbum(activity, XPDLC_MyOpenCameraAlbum.FeedBackCAMERA_CROP);
            } else {
                Intent intent = new Intent(activity, XPDLC_LookBigImageActivity.class);
                intent.putExtra("click_position", position);
                // Collects the paths in list order, so "click_position" indexes the same photo the
                // user tapped.
                List<String> listPath = new ArrayList<>();
                for (XPDLC_FeedBackPhotoBean localPand : list) {
                    listPath.add(localPand.show_img);
                }
                intent.putExtra("snsShowPictures", (Serializable) listPath);
                startActivity(intent);
            }
        });
        // Sharing list with the adapter means every add in RefreshMineListItem shows up after
        // notifyDataSetChanged.
        feedBackPhotoAdapter = new XPDLC_FeedBackPhotoAdapter(activity, list);
        activityFeedbackPhoto.setAdapter(feedBackPhotoAdapter);
    }

    private void submitButtonColor() {
        // Both fields must be non-empty; the button then becomes clickable and takes the main
        // colour with white text, otherwise it turns grey and unclickable.
        if (isCanCommitEmile && isCanCommitContent) {
            activity_feed_back_submit.setClickable(true);
            activity_feed_back_submit.setBackground(XPDLC_MyShape.setMyShape(activity,
                    XPDLC_ImageUtil.dp2px(activity, 50),
                    ContextCompat.getColor(activity, R.color.main_color)));
            activity_feed_back_submit.setTextColor(ContextCompat.getColor(activity, R.color.white));
        } else {
            activity_feed_back_submit.setTextColor(ContextCompat.getColor(activity, R.color.gray_9A9999));
            activity_feed_back_submit.setBackground(XPDLC_MyShape.setMyShape(activity,
                    XPDLC_ImageUtil.dp2px(activity, 50),
                    XPDLC_ColorsUtil.getAppBackGroundColor(activity)));
            activity_feed_back_submit.setClickable(false);
        }
    }

    private void setQuestionData() {
        // The top-bar right text is widened to 120dp and opens the previous-feedback list (see
        // public_sns_topbar_right_other in onClick).
        public_sns_topbar_right_other.setVisibility(View.VISIBLE);
        public_sns_topbar_right_tv.setVisibility(View.VISIBLE);
        public_sns_topbar_right_tv.setText(XPDLC_LanguageUtil.getString(activity, R.string.activityMyFeedBack));
        public_sns_topbar_right_tv.getLayoutParams().width = XPDLC_ImageUtil.dp2px(activity, 120);
        // Returning false keeps the question RecyclerView from scrolling on its own, so its rows
        // move with the surrounding layout.
        activity_feedback_list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        feedBackQuestionClassifyList = new ArrayList<>();
        feedBackQuestionList = new ArrayList<>();
        // The question adapter sees both shared lists; it shows feedBackQuestionList for whichever
        // category it holds in feedBackAnswerNameBean.
        faceBackQuestionAdapter = new XPDLC_FaceBackQuestionAdapter(feedBackQuestionClassifyList, feedBackQuestionList, activity);
        activity_feedback_list.setAdapter(faceBackQuestionAdapter);
        // Gives the dropdown list a 6dp-radius background with a 6dp shadow in 20% black.
        ShadowDrawable.setShadowDrawable(dialog_backface_list,
                XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity),
                XPDLC_ImageUtil.dp2px(activity, 6),
                ContextCompat.getColor(activity, R.color.black_alpha_20),
                XPDLC_ImageUtil.dp2px(activity, 6), 0, 0);
        faceBackSpinnerAdapter = new XPDLC_FaceBackSpinnerAdapter(activity, feedBackQuestionClassifyList);
        dialog_backface_list.setAdapter(faceBackSpinnerAdapter);
        // Picking a category hides the overlay, reveals the question list, shows the name on the
        // spinner and loads that category's questions.
        dialog_backface_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog_backface_list_LAYOUT.setVisibility(View.GONE);
                activity_feedback_list.setVisibility(View.VISIBLE);
                activity_feedback_spinner_text.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
                activity_feedback_spinner_text.setText(feedBackQuestionClassifyList.get(position).name);
                // Clearing first keeps the previous category's questions from staying above the
                // new ones.
                feedBackQuestionList.clear();
                // Resets every category so only the one picked next is flagged isClick.
                for (XPDLC_FeedBackAnswerNameBean answerBeans : feedBackQuestionClassifyList) {
                    answerBeans.isClick = false;
                }
                // The adapter reads this field directly, so it is set before notifyDataSetChanged
                // redraws.
                faceBackQuestionAdapter.feedBackAnswerNameBean = feedBackQuestionClassifyList.get(position);
                faceBackQuestionAdapter.feedBackAnswerNameBean.isClick = true;
                feedBackQuestionList.addAll(feedBackQuestionClassifyList.get(position).list);
                faceBackQuestionAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.public_sns_topbar_back, R.id.activity_feed_back_submit, R.id.dialog_backface_list_LAYOUT,
            R.id.activity_feedback_spinner, R.id.public_sns_topbar_right_other, R.id.activity_edit_photoNumber, R.id.activity_feedback_content})
    public void onClick(View view) {
        // Both fields are read on every click, though only submit and back use them.
        String content = activityFeedbackContent.getText().toString();
        String phoneNumber = activityEditPhotoNumber.getText().toString();
        switch (view.getId()) {
            case R.id.activity_edit_photoNumber://联系方式
                showSoftInputFromWindow(activity, activityEditPhotoNumber);
                break;
            case R.id.activity_feed_back_submit://发送按钮
                //判断是否登录
                if (!XPDLC_UserUtils.isLogin(activity)) {
                    XPDLC_LoginTypeJudge judge = new XPDLC_LoginTypeJudge();
                    judge.gotoLogin(activity);
                    return;
                }
                // The email check runs before the empty check below, so the message an empty
                // contact gets depends on what checkEmail returns for "".
                if (!XPDLC_RegularUtils.checkEmail(phoneNumber)) {
                    XPDLC_MyToast.ToashError(activity, R.string.feed_email_error);
                    return;
                }
                //内容或联系方式为空时提示
                if (content.isEmpty() || phoneNumber.isEmpty()) {
                    XPDLC_MyToast.ToashError(activity, XPDLC_LanguageUtil.getString(
                            activity, content.isEmpty() ?
                                    R.string.activityNumberContent2 : R.string.activityNumberContent1));
                    return;
                }
                XPDLC_WaitDialogUtils.showDialog(activity);
                // A fresh XPDLC_ReaderParams replaces the inherited one, so only content, contact
                // and imgs go into this request beyond whatever the constructor adds.
                readerParams = new XPDLC_ReaderParams(activity);
                readerParams.putExtraParams("content", content);
                readerParams.putExtraParams("contact", phoneNumber);
                // With no photos the "imgs" key is left out entirely.
                if (list != null && !list.isEmpty()) {
                    String imageStr = "";
                    for (XPDLC_FeedBackPhotoBean photoBean : list) {
                        // Each image is prefixed with "||", and substring(2) drops the leading
                        // pair: images "a" and "b" give "||a||b", sent as "a||b".
                        imageStr += "||" + photoBean.img;
                    }
                    readerParams.putExtraParams("imgs", imageStr.substring(2));
                }
                // On success the wait dialog closes, isCommentSuccess is set and the success
                // message goes to setDelayedFinash; on error only the wait dialog closes, so the
                // typed input stays for another try.
                XPDLC_HttpUtils.getInstance().sendRequestRequestParams(activity,
                        "/answer/post-feedback", readerParams.generateParamsJson(),
                        new XPDLC_HttpUtils.ResponseListener() {
                            @Override
                            public void onResponse(String response) {
                                XPDLC_WaitDialogUtils.dismissDialog();
                                isCommentSuccess = true;
                                XPDLC_MyToast.setDelayedFinash(activity, R.string.FeedBackActivity_fankui_success);
                            }

                            @Override
                            public void onErrorResponse(String msg) {
                                XPDLC_WaitDialogUtils.dismissDialog();
                            }
                        });
                break;
            case R.id.activity_feedback_content:
                showSoftInputFromWindow(activity, activityFeedbackContent);
                break;
            case R.id.dialog_backface_list_LAYOUT:
                // A tap on the overlay background outside the list closes the dropdown.
                if (dialog_backface_list_LAYOUT.isShown()) {
                    dialog_backface_list_LAYOUT.setVisibility(View.GONE);
                }
                break;
            case R.id.activity_feedback_spinner:
                // The spinner only opens the overlay; closing happens through the overlay tap or a
                // category pick.
                if (!dialog_backface_list_LAYOUT.isShown()) {
                    dialog_backface_list_LAYOUT.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.public_sns_topbar_back:
                // Nothing entered at all (no photos, empty content, empty contact) closes at once;
                // otherwise the confirm dialog decides, and only a yes finishes.
                if (list.isEmpty() && TextUtils.isEmpty(content) && TextUtils.isEmpty(phoneNumber)) {
                    finish();
                } else {
                    submitDialog = XPDLC_PublicDialog.publicDialogVoid(activity, "",
                            XPDLC_LanguageUtil.getString(activity, R.string.activityAwayFeedBack),
                            XPDLC_LanguageUtil.getString(activity, R.string.app_cancle),
                            XPDLC_LanguageUtil.getString(activity, R.string.app_confirm), isYes -> {
                                if (isYes) {
                                    finish();
                                }
                            });
                }
                break;
            case R.id.public_sns_topbar_right_other:
                // Opens the list of feedback already sent; the form stays underneath with its
                // input.
                startActivity(new Intent(activity, XPDLC_FeedBackListActivity.class));
                break;
        }
    }

    @Override
    public void initData() {
        // Uses the inherited readerParams and the base-class responseListener; initInfo below
        // parses what this request returns.
        httpUtils.sendRequestRequestParams(activity,
                "/answer/list", readerParams.generateParamsJson(), responseListener);
    }

    @Override
    public void initInfo(String result) {
        // A null bean or an empty or null help_list leaves any categories already loaded in place.
        XPDLC_FeedBackAnswerBean answerBean = gson.fromJson(result, XPDLC_FeedBackAnswerBean.class);
        if (answerBean != null && answerBean.help_list != null && !answerBean.help_list.isEmpty()) {
            feedBackQuestionClassifyList.clear();
            feedBackQuestionClassifyList.addAll(answerBean.help_list);
            faceBackSpinnerAdapter.notifyDataSetChanged();
        }
        // Places the dropdown 20dp below the question list's top on screen, e.g. a top at y=600px
        // with 20dp=60px on a 3x screen gives topMargin 660. The value comes from wherever the
        // list is when initInfo runs.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) dialog_backface_list.getLayoutParams();
        int[] location = new int[2];
        activity_feedback_list.getLocationOnScreen(location);
        layoutParams.topMargin = location[1] + XPDLC_ImageUtil.dp2px(activity, 20);
    }

    @Override
    public void onThemeChanged() {
        // Re-applies theme colours to every bound view; the photo adapter is refreshed so its
        // cells redraw too.
        activity.setTheme(XPDLC_SystemUtil.getTheme(this));//设置主题
        XPDLC_StatusBarUtil.setFitsSystemWindows(activity, !XPDLC_SystemUtil.isAppDarkMode(activity));
        layout.setBackgroundColor(XPDLC_ColorsUtil.getAppBackGroundColor(activity));
        topbarLayout.setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        titleView.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        XPDLC_ColorsUtil.setTintColor(backImg, XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        contentLayout.setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        percentage.setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        activityFeedbackPhoto.setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        activityEditPhotoNumberLayout.setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        activityFeedbackContent.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        activityEditPhotoNumber.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        feedBackPhotoAdapter.notifyDataSetChanged();
        // A confirmation dialog left open would keep the old theme colours, so it is closed.
        if (submitDialog != null) {
            submitDialog.dismiss();
        }
    }

    /**
     * Delivered on the main thread, so list and the adapter are touched from the UI thread only.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshMineListItem(XPDLC_FeedBackPhotoBean photoBean) {
        if (photoBean != null) {
            // Accepts a photo only while at most two are held, so the cap is three: at size 2 the
            // third is added, and at size 3 the error toast shows instead.
            if (list.size() <= 2) {
                list.add(photoBean);
            } else {
                XPDLC_MyToast.ToashError(activity, XPDLC_LanguageUtil.getString(activity, R.string.activitymaxThree));
            }
            // Runs whether or not the photo was added; when nothing changed it just redraws.
            feedBackPhotoAdapter.notifyDataSetChanged();
        }
    }

    /***
     *
     * @param activity : 上下文对象
     * @param editText : 需要获取焦点的控件对象
     * @function:   弹出输入法
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        // The EditText is made focusable and focused before the keyboard is forced visible, so
        // typed input lands in this field.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same discard check as the top-bar back, but the confirm button reads GivpXiugai instead
        // of app_confirm.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            String content = activityFeedbackContent.getText().toString();
            String phoneNumber = activityEditPhotoNumber.getText().toString();
            if (list.isEmpty() && TextUtils.isEmpty(content) && TextUtils.isEmpty(phoneNumber)) {
                finish();
            } else {
                submitDialog = XPDLC_PublicDialog.publicDialogVoid(activity, "",
                        XPDLC_LanguageUtil.getString(activity, R.string.activityAwayFeedBack),
                        XPDLC_LanguageUtil.getString(activity, R.string.app_cancle),
                        XPDLC_LanguageUtil.getString(activity, R.string.GivpXiugai), isYes -> {
                            if (isYes) {
                                finish();
                            }
                        });
            }
        }
        // Reports only back as handled; other keys get the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The album result is forwarded with false. UCrop's result is forwarded as FeedBackCAMERA
        // with true, but only on RESULT_OK. 111 clears the selection of every category and every
        // question inside it.
        switch (requestCode) {
            // The album pick is passed on with its own request code and false.
            case XPDLC_MyOpenCameraAlbum.FeedBackCAMERA_CROP:
                XPDLC_MyOpenCameraAlbum.resultCamera(activity, requestCode, resultCode, data, null, false);
                break;
            case UCrop.REQUEST_CROP:
                // A cancelled or failed crop is ignored, so no photo event follows.
                if (resultCode == Activity.RESULT_OK) {
                    XPDLC_MyOpenCameraAlbum.resultCamera(activity, XPDLC_MyOpenCameraAlbum.FeedBackCAMERA, resultCode, data, null, true);
                }
                break;
            // Only the bean flags change here; no adapter is notified in this branch, so rows show
            // the reset state at their next redraw.
            case 111:
                // 重置所有问题的选中状态
                for (XPDLC_FeedBackAnswerNameBean localAnswer : feedBackQuestionClassifyList) {
                    localAnswer.isClick = false;
                    for (XPDLC_FeedBackAnswerListBean listBean : localAnswer.list) {
                        listBean.isClick = false;
                    }
                }
                break;
        }
    }
}
