/*
 * Screen offering two bookshelf actions, backup and synchronization, each confirmed through an
 * XPDLC_ShelfBackupDialogFragment before any work starts. A click on either row opens the dialog,
 * in mode 1 for backup or mode 2 for synchronization. On confirmation a wait dialog is shown,
 * XPDLC_ShelfOperationUtil does the work and reports a result code, and a success or failure toast
 * follows. Synchronization also posts an XPDLC_ShelfBackupRefresh event so subscribers can reload
 * the shelf. onThemeChanged recolors every bound view for the current light or dark theme.
 */
package com.telsario.reader.xpdlc_ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseActivity;
import com.telsario.reader.xpdlc_eventbus.XPDLC_ShelfBackupRefresh;
import com.telsario.reader.xpdlc_ui.dialog.XPDLC_ShelfBackupDialogFragment;
import com.telsario.reader.xpdlc_ui.dialog.XPDLC_WaitDialogUtils;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyToast;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ShelfOperationUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_StatusBarUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_SystemUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XPDLC_BackupActivity extends XPDLC_BaseActivity {


    @BindView(R.id.activity_backup_layout)
    LinearLayout layout;
    @BindView(R.id.public_list_line_id)
    View line;

    /**
     * Order matters: onThemeChanged tints by position, with index 0 the top-bar back arrow, 1 the
     * backup icon and 2 the synchronization icon.
     */
    @BindViews({R.id.public_sns_topbar_back_img, R.id.activity_backup_backups_iv, R.id.activity_backup_synchronization_iv})
    List<ImageView> imageViews;

    /**
     * These two rows are also the click targets that onBackupClick tells apart by id.
     */
    @BindViews({R.id.activity_backup_backups_layout, R.id.activity_backup_synchronization_layout})
    List<RelativeLayout> relativeLayouts;

    @BindViews({R.id.activity_backup_backups_title, R.id.activity_backup_synchronization_title})
    List<TextView> textViews;

    @Override
    public int initContentView() {
        // Sets the base-class fields that describe this screen's top bar and title string, then
        // returns the layout id to inflate.
        flagT = true;
        hasTopBar = true;
        titleResId = R.string.BackupActivity_title;
        return R.layout.activity_backup_xpdlc;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initInfo(String info) {

    }

    /**
     * Both branches follow the same sequence: dialog, wait dialog, shelf operation, toast. They
     * differ only in the dialog mode, the operation called and the messages shown.
     */
    @OnClick({R.id.activity_backup_backups_layout, R.id.activity_backup_synchronization_layout})
    public void onBackupClick(View view) {

        switch (view.getId()) {
            case R.id.activity_backup_backups_layout:


                new XPDLC_ShelfBackupDialogFragment(activity, 1, new XPDLC_ShelfBackupDialogFragment.OnShelfBackupDialogListener() {
                    @Override
                    public void onComfit(boolean isCanlce, boolean isOverride) {
                        // The operation starts only when the first flag is true, and with false
                        // nothing happens. isOverride is passed straight through to the backup
                        // call.
                        if (isCanlce) {
                            XPDLC_WaitDialogUtils.showDialog(activity, 1);

                            XPDLC_ShelfOperationUtil.backupShelfBean(activity, isOverride, res -> {
                                XPDLC_WaitDialogUtils.dismissDialog();

                                // The toast goes through runOnUiThread so it shows on the main
                                // thread, whichever thread delivers the result. A result of 100
                                // counts as success, and any other value shows the failure
                                // message.
                                runOnUiThread(() -> {
                                    if (res == 100) {
                                        XPDLC_MyToast.ToashSuccess(activity, XPDLC_LanguageUtil.getString(activity, R.string.BackupActivity_backups_success));
                                    } else {
                                        XPDLC_MyToast.ToashError(activity, XPDLC_LanguageUtil.getString(activity, R.string.BackupActivity_backups_fail));
                                    }
                                });

                            });
                        }
                    }
                }).show(getSupportFragmentManager(), "XPDLC_ShelfBackupDialogFragment");

                break;
            case R.id.activity_backup_synchronization_layout:


                new XPDLC_ShelfBackupDialogFragment(activity, 2, new XPDLC_ShelfBackupDialogFragment.OnShelfBackupDialogListener() {
                    @Override
                    public void onComfit(boolean isCanlce, boolean isOverride) {

                        if (isCanlce) {
                            XPDLC_WaitDialogUtils.showDialog(activity, 1);

                            XPDLC_ShelfOperationUtil.synchronizationShelfBean(activity, isOverride, res -> {
                                XPDLC_WaitDialogUtils.dismissDialog();

                                // Posted before the toast and whatever the result code, so
                                // subscribers refresh even after a failed synchronization.
                                EventBus.getDefault().post(new XPDLC_ShelfBackupRefresh(true));

                                runOnUiThread(() -> {
                                    if (res == 100) {
                                        XPDLC_MyToast.ToashSuccess(activity, XPDLC_LanguageUtil.getString(activity, R.string.BackupActivity_synchronization_success));
                                    } else {
                                        XPDLC_MyToast.ToashError(activity, XPDLC_LanguageUtil.getString(activity, R.string.BackupActivity_synchronization_fail));
                                    }
                                });
                            });

                        }
                    }
                }).show(getSupportFragmentManager(), "XPDLC_ShelfBackupDialogFragment");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNullRefresh() {

    }


    @Override
    public void onThemeChanged() {
        activity.setTheme(XPDLC_SystemUtil.getTheme(activity));
        // The status bar fits system windows only when the app is not in dark mode.
        XPDLC_StatusBarUtil.setFitsSystemWindows(activity, !XPDLC_SystemUtil.isAppDarkMode(activity));

        layout.setBackgroundColor(XPDLC_ColorsUtil.getAppBackGroundColor(activity));

        relativeLayouts.get(0).setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        relativeLayouts.get(1).setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));

        // topbarLayout and titleView come from XPDLC_BaseActivity and are not bound in this class.
        topbarLayout.setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));

        XPDLC_ColorsUtil.setTintColor(imageViews.get(0), XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        XPDLC_ColorsUtil.setTintColor(imageViews.get(1), XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        XPDLC_ColorsUtil.setTintColor(imageViews.get(2), XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));

        titleView.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        textViews.get(0).setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        textViews.get(1).setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));

        line.setBackgroundColor(XPDLC_ColorsUtil.getAppLineBgColor(activity));
    }
}
