/*
 * Shows a bottom-anchored input sheet for writing a comment on a book or comic, or a reply when a
 * parent comment is passed, and posts it to the server. The constructor captures the product type,
 * item id, optional parent comment and result listener. initView styles the panel and opens the
 * keyboard, and the post button feeds the typed text into sendComment. sendComment builds the
 * request, shows a wait dialog and closes this sheet before the request goes out. The response
 * hands a parsed comment, or null on error, back through the callback, which becomes a true or
 * false result for the listener.
 */
package com.telsario.reader.xpdlc_ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseDialogFragment;
import com.telsario.reader.xpdlc_eventbus.XPDLC_RefreshMine;
import com.telsario.reader.xpdlc_model.XPDLC_Comment;
import com.telsario.reader.xpdlc_net.XPDLC_HttpUtils;
import com.telsario.reader.xpdlc_net.XPDLC_ReaderParams;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_CommentActivity;
import com.telsario.reader.xpdlc_ui.fragment.XPDLC_BookInfoContentFragment;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_LoginUtils;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyShape;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyToast;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_SoftInputUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;

import org.greenrobot.eventbus.EventBus;

public class XPDLC_BookInfoInputCommentDialogFragment extends XPDLC_BaseDialogFragment {

    @BindView(R.id.dialog_book_info_input_comment_layout)
    LinearLayout linearLayout;
    @BindView(R.id.dialog_book_info_input_comment_editText)
    EditText editText;
    /**
     * 1 selects the book endpoint and the book_id key, and 2 selects the comic endpoint and the
     * comic_id key; see sendComment.
     */
    private int productType;
    /**
     * Item the comment is attached to; sendComment sends nothing while it is 0.
     */
    private long currentId;
    /**
     * Parent comment when replying, or null for a top-level comment. Its nickname goes into the
     * hint and its comment_id is sent with the post.
     */
    private XPDLC_Comment comment;
    private XPDLC_BookInfoContentFragment.OnCommentPostListener postListener;

    /**
     * Leaves every field at its default (type 0, id 0, no parent, no listener), so sendComment
     * returns before posting on an instance made this way.
     */
    public XPDLC_BookInfoInputCommentDialogFragment() {
    }

    public XPDLC_BookInfoInputCommentDialogFragment(FragmentActivity activity, int type, long id, XPDLC_Comment comment, XPDLC_BookInfoContentFragment.OnCommentPostListener postListener) {
        super(Gravity.BOTTOM, activity);
        this.productType = type;
        this.currentId = id;
        this.comment = comment;
        this.postListener = postListener;
    }


    @Override
    public int initContentView() {
        return R.layout.dialog_book_info_input_comment_xpdlc;
    }

    @Override
    public void initInfo(String str) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        linearLayout.setBackground(XPDLC_MyShape.setMyShapeRadiusWithBg(activity, 8, 8, 0, 0,
                XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity)));
        if (comment != null) {
            editText.setHint(XPDLC_LanguageUtil.getString(activity, R.string.CommentListActivity_huifu) + comment.getNickname());
        }
        // Posted to the EditText's message queue so the keyboard is requested once the view is
        // attached and laid out, not while initView is still running.
        editText.post(() -> XPDLC_SoftInputUtil.showSoftInput(activity, editText));
    }

    @OnClick({R.id.dialog_book_info_input_comment_close_layout, R.id.dialog_book_info_input_comment_post})
    public void onCommentClick(View view) {
        int id = view.getId();
        if (id == R.id.dialog_book_info_input_comment_close_layout) {
            XPDLC_SoftInputUtil.hideSoftInput(activity, editText);
            dismissAllowingStateLoss();
        } else if (id == R.id.dialog_book_info_input_comment_post) {
            // This local String hides the comment field; sendComment still reads the field to find
            // the parent comment_id.
            String comment = editText.getText().toString();
            // Empty text is ignored and the sheet stays open. Whitespace-only text is not empty
            // and is still posted.
            if (TextUtils.isEmpty(comment)) {
                return;
            }
            XPDLC_SoftInputUtil.hideSoftInput(activity, editText);
            // comment1 is the parsed server comment on success or null on error, so the listener
            // gets true or false. The input is cleared in both cases.
            sendComment(activity, comment, comment1 -> {
                editText.setText("");
                if (postListener != null)
                    postListener.onResult(comment1 != null);
            });
        }
    }

    public void sendComment(Activity activity, String content, final XPDLC_CommentActivity.SendSuccess callback) {
        // Nothing is posted unless goToLogin returns true, and a false result ends the call
        // without invoking the callback.
        if (!XPDLC_LoginUtils.goToLogin(activity)) {
            return;
        }
        // Without an item id the call also returns silently, and the callback is never invoked.
        if (currentId == 0) {
            return;
        }
        String url = "";
        String key = "";
        // Only types 1 and 2 pick a request key and an endpoint.
        switch (productType) {
            case 1:
                key = "book_id";
                url = "/comment/post";
                break;
            case 2:
                key = "comic_id";
                url = "/comic/post";
                break;
        }
        XPDLC_ReaderParams params = new XPDLC_ReaderParams(activity);
        params.putExtraParams(key, currentId);
        // A reply carries the parent's comment_id. A null parent or an empty id sends a top-level
        // comment.
        if (comment != null && !TextUtils.isEmpty(comment.comment_id)) {
            params.putExtraParams("comment_id", comment.comment_id);
        }
        params.putExtraParams("content", content);
        XPDLC_WaitDialogUtils.showDialog(activity);
        // The sheet closes before the request completes. The wait dialog is shown from the
        // activity and stays up until one of the two response handlers dismisses it.
        dismiss();
        XPDLC_HttpUtils.getInstance().sendRequestRequestParams(activity,
                url, params.generateParamsJson(), new XPDLC_HttpUtils.ResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        // Success path: toast, EventBus broadcast, then the parsed comment reaches
                        // the callback, and only then does the wait dialog close.
                        XPDLC_MyToast.ToashSuccess(activity, R.string.CommentListActivity_success);
                        EventBus.getDefault().post(new XPDLC_RefreshMine(3));
                        if (callback != null)
                            callback.Success(XPDLC_HttpUtils.getGson().fromJson(response, XPDLC_Comment.class));
                        XPDLC_WaitDialogUtils.dismissDialog();
                    }

                    @Override
                    public void onErrorResponse(String error) {
                        // The error path still calls Success, passing null, which the post button
                        // turns into onResult(false).
                        if (callback != null)
                            callback.Success(null);
                        XPDLC_WaitDialogUtils.dismissDialog();
                    }
                });
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // Hides the keyboard whenever the sheet closes, including the dismiss() inside
        // sendComment, not only when the close area is tapped.
        XPDLC_SoftInputUtil.hideSoftInput(activity, editText);
        super.onDismiss(dialog);
    }
}
