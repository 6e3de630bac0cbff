/*
 * Sets up a small fixed-size popup, 85 by 40 dp, from the report-more layout, with its background
 * image as the only tap target. A tap there is passed to the supplied listener as (0, 0, view).
 * Any further handling, such as closing the popup, is left to that listener. The base class hooks
 * initInfo, initData and startHttp do nothing here.
 */
package com.telsario.reader.xpdlc_ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BasePopupWindow;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCOnItemClickListener;

public class XPDLC_CommentMorePop extends XPDLC_BasePopupWindow {
    @BindView(R.id.dialog_report_more_bg)
    ImageView dialogReportMoreBg;
    @BindView(R.id.dialog_report_his_img)
    ImageView dialogReportHisImg;
    @BindView(R.id.dialog_report_more_his_text)
    TextView dialogReportMoreHisText;
    @BindView(R.id.dialog_report_more_his)
    LinearLayout dialogReportMoreHis;
    private XPDLC_SCOnItemClickListener<View> scOnItemClickListener;

    public XPDLC_CommentMorePop(Activity activity, XPDLC_SCOnItemClickListener<View> scOnItemClickListener) {
        // Stored before initPopup runs, and read again on every tap.
        this.scOnItemClickListener = scOnItemClickListener;
        setWidth(XPDLC_ImageUtil.dp2px(activity, 85));
        setHeight(XPDLC_ImageUtil.dp2px(activity, 40));
        initPopup(activity);
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_report_more_xpdlc;
    }

    @Override
    public void initInfo(String str) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        dialogReportMoreBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup does not dismiss itself; the listener receives the tapped view and
                // decides what follows.
                scOnItemClickListener.OnItemClickListener(0,0,v);
            }
        });
    }

    @Override
    public void startHttp() {

    }
}
