/*
 * Shows a centered, non-cancelable confirmation dialog for either backing up or synchronizing the
 * bookshelf, with a toggle, and reports the user's choice through OnShelfBackupDialogListener. The
 * constructor stores the mode and listener, initView sizes the card and fills its texts and image
 * by mode, and onDialogBackupOnclick handles the three tappable views. Cancel and confirm both
 * call the listener, when one is set, before dismissing.
 */
package com.telsario.reader.xpdlc_ui.dialog;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseDialogFragment;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyShape;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_ScreenSizeUtils;

import java.util.List;

public class XPDLC_ShelfBackupDialogFragment extends XPDLC_BaseDialogFragment {
    @BindView(R.id.dialog_shelf_backup_layout)
    LinearLayout layout;
    /**
     * Indexes follow this id list: 0 title, 1 info, 2 confirm button, 3 toggle label; initView
     * writes texts by these indexes.
     */
    @BindViews({R.id.dialog_shelf_backup_title, R.id.dialog_shelf_backup_info, R.id.dialog_shelf_backup_comfit, R.id.dialog_shelf_backup_check_tv})
    List<TextView> textViews;
    /**
     * Index 0 is the header image set by mode, index 1 the check mark switched in the click
     * handler.
     */
    @BindViews({R.id.dialog_shelf_backup_img, R.id.dialog_shelf_backup_check_image})
    List<ImageView> imageViews;

    /**
     * Mode selector: 1 picks the backup wording, any other value the synchronization wording; 2
     * stays in place when built through the no-arg constructor.
     */
    private int type = 2;
    private OnShelfBackupDialogListener listener = null;
    /**
     * Starts true, so confirming without touching the toggle reports isDown as true.
     */
    private boolean isCheck = true;

    public XPDLC_ShelfBackupDialogFragment(){

    }

    @SuppressLint("ValidFragment")
    public XPDLC_ShelfBackupDialogFragment(FragmentActivity activity, int type, OnShelfBackupDialogListener listener) {
        super(Gravity.CENTER, activity);
        // Back press and outside taps cannot close it, so the dialog ends only through cancel or
        // confirm.
        setCancelable(false);
        this.type = type;
        this.listener = listener;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_shelf_backup_xpdlc;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initInfo(String key) {

    }

    @Override
    public void initView() {
        // Card width is the screen width less 50 dp, e.g. 1080 px minus 150 px at density 3 leaves
        // 930 px.
        int width = XPDLC_ScreenSizeUtils.getInstance(activity).getScreenWidth() - XPDLC_ImageUtil.dp2px(activity, 50);
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        layoutParams.width = width;
        layout.setLayoutParams(layoutParams);
        layout.setBackground(XPDLC_MyShape.setMyshape(XPDLC_ImageUtil.dp2px(activity, 10), XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity)));
        if (type == 1) {
            textViews.get(0).setText(XPDLC_LanguageUtil.getString(activity, R.string.BackupActivity_backups));
            textViews.get(1).setText(XPDLC_LanguageUtil.getString(activity, R.string.BackupActivity_backups_info));
            textViews.get(2).setText(XPDLC_LanguageUtil.getString(activity, R.string.app_backups));
            textViews.get(3).setText(XPDLC_LanguageUtil.getString(activity, R.string.BackupActivity_backup_save_shelf));
            imageViews.get(0).setImageResource(R.mipmap.ic_shelf_synchronization);
        } else {
            textViews.get(0).setText(XPDLC_LanguageUtil.getString(activity, R.string.BackupActivity_synchronization));
            textViews.get(1).setText(XPDLC_LanguageUtil.getString(activity, R.string.BackupActivity_synchronization_info));
            textViews.get(2).setText(XPDLC_LanguageUtil.getString(activity, R.string.app_synchronization));
            textViews.get(3).setText(XPDLC_LanguageUtil.getString(activity, R.string.BackupActivity_synchronization_save_shelf));
            imageViews.get(0).setImageResource(R.mipmap.ic_shelf_backup);
        }
    }


    @OnClick({R.id.dialog_shelf_backup_cancel, R.id.dialog_shelf_backup_check_layout, R.id.dialog_shelf_backup_comfit})
    public void onDialogBackupOnclick(View view) {
        switch (view.getId()) {
            // Cancel reports (false, false) whatever the toggle shows.
            case R.id.dialog_shelf_backup_cancel:
                if (listener != null) {
                    listener.onComfit(false,false);
                }
                dismissAllowingStateLoss();
                break;
            case R.id.dialog_shelf_backup_check_layout:
                // The image is set to the state being entered before the flag flips, so isCheck
                // and the image stay in step.
                if (!isCheck) {
                    imageViews.get(1).setImageResource(R.mipmap.ic_book_checked);
                }else {
                    imageViews.get(1).setImageResource(R.mipmap.ic_book_unchecked);
                }
                isCheck = !isCheck;
                break;
            // Confirm passes isOk true together with the current toggle state.
            case R.id.dialog_shelf_backup_comfit:
                if (listener != null) {
                    listener.onComfit(true,isCheck);
                }
                dismissAllowingStateLoss();
                break;
        }
    }


    /**
     * Result callback: isOk is true only from the confirm button, and isDown carries the toggle
     * state at that moment, false on cancel.
     */
    public interface OnShelfBackupDialogListener {
        void onComfit(boolean isOk,boolean isDown);
    }
}
