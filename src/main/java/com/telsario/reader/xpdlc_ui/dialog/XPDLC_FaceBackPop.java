/*
 * Shows a drop-down list of feedback categories in a popup almost as wide as the screen. In
 * initView the supplied list feeds an XPDLC_FaceBackSpinnerAdapter and a shadowed background is
 * drawn around the list. A tap on a row reports its position and the adapter's row id to the
 * listener, and then the popup closes itself. The base class's request and data hooks are left
 * empty.
 */
package com.telsario.reader.xpdlc_ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.sxu.shadowdrawable.ShadowDrawable;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BasePopupWindow;
import com.telsario.reader.xpdlc_model.XPDLC_FeedBackAnswerNameBean;
import com.telsario.reader.xpdlc_ui.adapter.XPDLC_FaceBackSpinnerAdapter;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCOnItemClickListener;
import com.telsario.reader.xpdlc_utils.XPDLC_ScreenSizeUtils;

import java.util.List;

public class XPDLC_FaceBackPop extends XPDLC_BasePopupWindow {
    @BindView(R.id.dialog_backface_list)
    ListView dialog_backface_list;
    private XPDLC_FaceBackSpinnerAdapter faceBackSpinnerAdapter;
    /**
     * Handed to the adapter in initView, so the rows come from this list.
     */
    private List<XPDLC_FeedBackAnswerNameBean> feedBackQuestionClassifyList;
    private XPDLC_SCOnItemClickListener scOnItemClickListener;

    public XPDLC_FaceBackPop(List<XPDLC_FeedBackAnswerNameBean> feedBackQuestionClassifyList, Activity activity, XPDLC_SCOnItemClickListener scOnItemClickListener) {
        this.scOnItemClickListener = scOnItemClickListener;
        this.feedBackQuestionClassifyList = feedBackQuestionClassifyList;
        // 20 dp narrower than the screen: for example, a 1080 px screen at 3x density gives 1080 -
        // 60 = 1020 px. The height follows the list's content.
        setWidth(XPDLC_ScreenSizeUtils.getInstance(activity).getScreenWidth() - XPDLC_ImageUtil.dp2px(activity, 20));
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        initPopup(activity);
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_backface_xpdlc;
    }

    @Override
    public void initInfo(String str) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Shadow background in the app's background colour, with a 6 dp corner radius, the
        // black_alpha_20 shadow colour, a 6 dp shadow radius and no x or y offset.
        ShadowDrawable.setShadowDrawable(dialog_backface_list, XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity), XPDLC_ImageUtil.dp2px(activity, 6),
                ContextCompat.getColor(activity, R.color.black_alpha_20), XPDLC_ImageUtil.dp2px(activity, 6), 0, 0);
        faceBackSpinnerAdapter = new XPDLC_FaceBackSpinnerAdapter(activity, feedBackQuestionClassifyList);
        dialog_backface_list.setAdapter(faceBackSpinnerAdapter);
        dialog_backface_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The first argument is always 0, followed by the tapped position and row id. The
                // popup then dismisses, so a single choice closes it.
                scOnItemClickListener.OnItemClickListener(0, position, id);
                dismiss();
            }
        });
    }


    @Override
    public void startHttp() {

    }
}
