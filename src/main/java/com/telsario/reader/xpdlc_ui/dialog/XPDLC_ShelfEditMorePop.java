/*
 * Shows a small "more" popup for the shelf screen with two buttons, and it works in two modes
 * chosen by whether a shelf fragment was passed. The constructor stores the fragment, a side flag
 * and a click listener, and sizes the window to 130dp by 85dp. initView relabels and restyles the
 * buttons for the current mode and dark mode. onCommentClick routes each button to either the
 * listener or a new activity, then always dismisses the popup.
 */
package com.telsario.reader.xpdlc_ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BasePopupWindow;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_BaseOptionActivity;
import com.telsario.reader.xpdlc_ui.fragment.XPDLC_ShelfFragment;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCOnItemClickListener;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_SystemUtil;

public class XPDLC_ShelfEditMorePop extends XPDLC_BasePopupWindow {
    /**
     * When non-null, the popup is in shelf mode; when null, the buttons are relabelled and both
     * clicks go to scOnItemClickListener.
     */
    private XPDLC_ShelfFragment shelfFragment;
    private XPDLC_SCOnItemClickListener scOnItemClickListener;
    /**
     * Forwarded unchanged as the "Extra" boolean when the history button opens the option
     * activity.
     */
    private boolean isRight;

    /**
     * Bound to both button ids through the generated view binding.
     */
    @OnClick({R.id.dialog_shelf_edit_more_his, R.id.dialog_shelf_edit_more_edit})
    public void onCommentClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_shelf_edit_more_edit:
                // The edit button always reports (0, 0, null) to the listener in both modes, so a
                // listener is required whenever this button can be clicked.
                scOnItemClickListener.OnItemClickListener(0, 0, null);
                break;
            case R.id.dialog_shelf_edit_more_his:
                if (shelfFragment != null) {
                    // In shelf mode, opens the option activity with a localized title, the isRight
                    // flag under "Extra" and OPTION set to 26.
                    activity.startActivity(new Intent(activity, XPDLC_BaseOptionActivity.class)
                            .putExtra("title", XPDLC_LanguageUtil.getString(activity, R.string.ShelfFragment_edit_1))
                            .putExtra("Extra", isRight)
                            .putExtra("OPTION", 26));
                } else {
                    // Without a fragment, the same button reports -1 as the first argument, so the
                    // listener can tell it apart from the edit button's 0.
                    scOnItemClickListener.OnItemClickListener(-1, 0, null);
                }
                break;
        }
        // Runs after every click, including an id matched by neither case, so the popup never
        // stays open after a tap.
        dismiss();
    }

    @BindView(R.id.dialog_shelf_edit_more_edit_text)
    TextView dialog_shelf_edit_more_edit_t;
    @BindView(R.id.dialog_shelf_edit_more_edit_img)
    ImageView dialog_shelf_edit_more_edit_img;
    @BindView(R.id.dialog_shelf_edit_more_his_text)
    TextView dialog_shelf_edit_more_his_text;
    @BindView(R.id.dialog_shelf_edit_more_his_img)
    ImageView dialog_shelf_edit_more_his_img;
    @BindView(R.id.dialog_shelf_edit_more_bg)
    ImageView dialog_shelf_edit_more_bg;
    @BindView(R.id.dialog_shelf_edit_more_edit)
    View dialog_shelf_edit_more_edit;

    /**
     * The activity must be non-null, because dp2px and setActivity both use it here.
     */
    public XPDLC_ShelfEditMorePop(XPDLC_ShelfFragment shelfFragment, boolean isRight
            , Activity activity, XPDLC_SCOnItemClickListener scOnItemClickListener) {
        this.scOnItemClickListener = scOnItemClickListener;
        this.shelfFragment = shelfFragment;
        this.isRight = isRight;
        setWidth(XPDLC_ImageUtil.dp2px(activity, 130.0F));
        setHeight(XPDLC_ImageUtil.dp2px(activity, 85.0F));
        setActivity(activity);
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_shelf_edit_more_xpdlc;
    }

    @Override
    public void initData() {

    }

    @Override
    public void startHttp() {

    }

    @Override
    public void initView() {
        // The cast only works when the edit button sits in a LinearLayout. For example, if dp2px
        // turns 85dp into 170px, the top margin is 170 * 43 / 340 = 7310 / 340 = 21 after integer
        // division.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dialog_shelf_edit_more_edit.getLayoutParams();
        // Top margin scales with the popup height (85dp) by 43/340
        layoutParams.topMargin = XPDLC_ImageUtil.dp2px(activity, 85.0F) * 43 / 340;
        if (shelfFragment != null) {
            // A null list leaves the edit button usable; only a list that exists but is empty
            // greys it out and makes it unclickable.
            if (shelfFragment.objectList!=null && shelfFragment.objectList.isEmpty()) {
                dialog_shelf_edit_more_edit.setClickable(false);
                dialog_shelf_edit_more_edit_t.setTextColor(ContextCompat.getColor(activity, R.color.gray_9A9999));
            }
        } else {
            dialog_shelf_edit_more_his_text.setText(XPDLC_LanguageUtil.getString(activity, R.string.string_3_3_add_6));
            dialog_shelf_edit_more_edit_t.setText(XPDLC_LanguageUtil.getString(activity, R.string.string_3_3_add_1));
            dialog_shelf_edit_more_edit_img.setImageResource(R.mipmap.ic_m_his_choose);
            dialog_shelf_edit_more_his_img.setImageResource(R.mipmap.ic_m_his_delete);
        }
        // Only dark mode type 2 swaps the background and tints both icons white; any other value
        // keeps the layout's own look.
        if (XPDLC_SystemUtil.getDarkModeType(activity) == 2) {
            dialog_shelf_edit_more_bg.setImageResource(R.mipmap.ic_shelf_edit_b);
            dialog_shelf_edit_more_his_img.setColorFilter(Color.WHITE);
            dialog_shelf_edit_more_edit_img.setColorFilter(Color.WHITE);
        }
    }

    @Override
    public void initInfo(String s) {

    }
}
