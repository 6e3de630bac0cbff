/*
 * Shows a bottom dialog that lists report reasons for a comment and submits the chosen reason.
 * showReportDialog first fetches the options from /comment/report-popup while a wait dialog is
 * shown, then builds this dialog from the raw response. initView creates an empty list and
 * adapter, and initData parses the response into that same list, so initView has to run before
 * initData. Tapping an option sends /comment/report with the book, comment, content type and
 * reason, closes this dialog, and on success posts the comment on EventBus and shows a toast.
 */
package com.telsario.reader.xpdlc_ui.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseDialogFragment;
import com.telsario.reader.xpdlc_model.XPDLC_Comment;
import com.telsario.reader.xpdlc_model.XPDLC_ReportListBean;
import com.telsario.reader.xpdlc_net.XPDLC_HttpUtils;
import com.telsario.reader.xpdlc_net.XPDLC_ReaderParams;
import com.telsario.reader.xpdlc_ui.adapter.XPDLC_ReportAdapter;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyShape;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyToast;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCOnItemClickListener;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_SystemUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class XPDLC_ReportDialog extends XPDLC_BaseDialogFragment {
    /**
     * The same object is posted on EventBus after a successful report, so subscribers receive the
     * exact comment that was reported.
     */
    private final XPDLC_Comment comment;
    /**
     * Parsed once in the constructor from the comment's string id and sent as an int in the report
     * request.
     */
    private final int comment_id;
    private final int content_type;
    /**
     * Holds the comic id when the comment's book_id is 0, so it names whichever item the comment
     * belongs to.
     */
    private final long book_id;
    /**
     * Raw JSON body of the report-popup response; initData parses it into the option list.
     */
    private final String response;
    @BindView(R.id.dialog_report_tv_title)
    TextView dialogReportTvTitle;
    @BindView(R.id.public_list_line_id)
    View publicListLineId;
    @BindView(R.id.dialog_report_recycler)
    RecyclerView dialogReportRecycler;
    @BindView(R.id.dialog_report_layout)
    ConstraintLayout dialogReportLayout;
    @BindView(R.id.dialog_report_iv_close)
    ImageView dialogReportIvClose;
    private List<XPDLC_ReportListBean.OptionsBean> list;
    private XPDLC_ReportAdapter reportAdapter;

    public XPDLC_ReportDialog(int gravity, Activity activity, String response, XPDLC_Comment comment) {
        super(gravity, activity);
        this.comment = comment;
        // Example: a comment with book_id 0 and comic_id 42 gives book_id 42 and, below,
        // content_type 2; a comment with book_id 7 gives 7 and content_type 1.
        book_id = comment.book_id == 0L ? comment.comic_id : comment.book_id;
        this.response = response;
        // Integer.parseInt throws NumberFormatException if comment_id is null or not a decimal
        // integer, so construction then fails.
        this.comment_id = Integer.parseInt(comment.comment_id);
        this.content_type = comment.book_id == 0L ? 2 : 1;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_report_xpdlc;
    }

    @Override
    public void initView() {
        if (XPDLC_SystemUtil.getDarkModeType(activity) == 2) {
            dialogReportIvClose.setColorFilter(Color.WHITE);
        }
        dialogReportLayout.setBackground(XPDLC_MyShape.setMyShapeRadiusWithBg(activity, XPDLC_ImageUtil.dp2px(activity, 5.0F), XPDLC_ImageUtil.dp2px(activity, 5.0F), 0, 0, XPDLC_ColorsUtil.getAppBackGroundColor(activity)));
        dialogReportRecycler.setLayoutManager(new LinearLayoutManager(activity));
        // This list instance is shared with the adapter, and initInfo appends to it in place so
        // that notifyDataSetChanged shows the new rows.
        list = new ArrayList<>();
        reportAdapter = new XPDLC_ReportAdapter(list, activity, new XPDLC_SCOnItemClickListener<XPDLC_ReportListBean.OptionsBean>() {
            @Override
            public void OnItemClickListener(int position, int type, XPDLC_ReportListBean.OptionsBean data) {
                // A fresh parameter set is built for each tap, so repeated taps do not carry over
                // values from an earlier request.
                XPDLC_ReaderParams readerParams = new XPDLC_ReaderParams(activity);
                readerParams.putExtraParams("book_id", book_id);
                readerParams.putExtraParams("comment_id", comment_id);
                readerParams.putExtraParams("content_type", content_type);
                // getReason_type returns a boxed Integer, which is unboxed with intValue before it
                // is sent.
                readerParams.putExtraParams("reason_type", data.getReason_type().intValue());
                // The wait dialog is shown before this dialog is dismissed; the callbacks below
                // use the activity, not this fragment, so they still run after dismissal.
                XPDLC_WaitDialogUtils.showDialog(activity);
                // dismissAllowingStateLoss does not throw when the activity has already saved its
                // state.
                dismissAllowingStateLoss();
                XPDLC_HttpUtils.getInstance().sendRequestRequestParams(activity, "/comment/report", readerParams.generateParamsJson(), new XPDLC_HttpUtils.ResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        EventBus.getDefault().post(comment);
                        XPDLC_WaitDialogUtils.dismissDialog();
                        XPDLC_MyToast.ToashSuccess(activity, XPDLC_LanguageUtil.getString(activity, R.string.dialog_report_result));
                    }

                    @Override
                    public void onErrorResponse(String error) {
                        // On failure only the wait dialog is closed; no message is shown and the
                        // dialog stays dismissed.
                        XPDLC_WaitDialogUtils.dismissDialog();
                    }
                });
            }

            @Override
            public void OnItemLongClickListener(int position, int type, XPDLC_ReportListBean.OptionsBean data) {

            }
        });
        dialogReportRecycler.setAdapter(reportAdapter);
        dialogReportIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void initData() {
        initInfo(response);
    }

    @Override
    public void initInfo(String json) {
        // A null or empty response leaves the list empty, and the dialog then shows no options.
        if (!TextUtils.isEmpty(json)) {
            XPDLC_ReportListBean xpdlc_reportListBean = XPDLC_HttpUtils.getGson().fromJson(json, XPDLC_ReportListBean.class);
            // The adapter is only notified when at least one option arrived.
            if (xpdlc_reportListBean.getOptions().size() >= 1) {
                list.addAll(xpdlc_reportListBean.getOptions());
                reportAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Entry point for callers: the dialog is created only after the options request succeeds.
     */
    public static void showReportDialog(final FragmentActivity activity, XPDLC_Comment comment) {
        XPDLC_WaitDialogUtils.showDialog(activity);
        XPDLC_ReaderParams readerParams = new XPDLC_ReaderParams(activity);
        // Uses the same rule as the constructor: 2 when book_id is 0, otherwise 1.
        readerParams.putExtraParams("content_type", comment.book_id == 0L ? 2:1);
        XPDLC_HttpUtils.getInstance().sendRequestRequestParams(activity, "/comment/report-popup", readerParams.generateParamsJson(), new XPDLC_HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                XPDLC_WaitDialogUtils.dismissDialog();
                // The response string is passed through unparsed, and the dialog is added under
                // the fragment tag "REPORT".
                new XPDLC_ReportDialog(Gravity.BOTTOM, activity, response, comment).show(activity.getSupportFragmentManager(), "REPORT");
            }

            @Override
            public void onErrorResponse(String error) {
                // If the options request fails, no report dialog is shown.
                XPDLC_WaitDialogUtils.dismissDialog();
            }
        });
    }
}
