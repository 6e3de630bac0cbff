/*
 * Hosts the app's four bottom tabs in a custom ViewPager whose pages, radio group and fragment
 * list are wired together by XPDLC_MainFragmentTabUtils. Start-up runs in a fixed order: onCreate
 * closes earlier screens, initView builds the tabs and starts push, and initData replays any
 * stored push or link target, asks the server for popups and resends stored orders. initInfo shows
 * the first popup of type 1. Event-bus calls and the public changeWelfarePager switch tabs from
 * elsewhere, and theme changes are passed on to each tab fragment that has a view.
 */
package com.telsario.reader.xpdlc_ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BWNApplication;
import com.telsario.reader.xpdlc_base.XPDLC_BaseActivity;
import com.telsario.reader.xpdlc_eventbus.XPDLC_FinaShActivity;
import com.telsario.reader.xpdlc_eventbus.XPDLC_ToStore;
import com.telsario.reader.xpdlc_model.XPDLC_PublicIntent;
import com.telsario.reader.xpdlc_model.XPDLC_SearchDialogBean;
import com.telsario.reader.xpdlc_pay.XPDLC_GoPay;
import com.telsario.reader.xpdlc_ui.dialog.XPDLC_NewActivityDialog;
import com.telsario.reader.xpdlc_ui.fragment.XPDLC_MainFragment;
import com.telsario.reader.xpdlc_ui.fragment.XPDLC_MineFragment;
import com.telsario.reader.xpdlc_ui.fragment.XPDLC_StoreFragment;
import com.telsario.reader.xpdlc_ui.link.XPDLC_LinkJumpManager;
import com.telsario.reader.xpdlc_ui.link.XPDLC_SdkInitUtils;
import com.telsario.reader.xpdlc_ui.push.XPDLC_PushBeanManager;
import com.telsario.reader.xpdlc_ui.push.XPDLC_ReaderMessageReceiver;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MainFragmentTabUtils;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_StatusBarUtil;
import com.telsario.reader.xpdlc_ui.view.XPDLC_CustomScrollViewPager;
import com.telsario.reader.xpdlc_ui.view.XPDLC_RadioButton;
import com.telsario.reader.xpdlc_utils.XPDLC_SystemUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页: the four bottom tabs (0 shelf, 1 store, 2 welfare, 3 mine), opened on the store tab.
 */
public class XPDLC_MainActivity extends XPDLC_BaseActivity {

    /**
     * Views bound by ButterKnife from the layout returned by initContentView; the pager and radio
     * group are handed to tabUtils together.
     */
    @BindView(R.id.activity_main_FrameLayout)
    XPDLC_CustomScrollViewPager activity_main_FrameLayout;
    @BindView(R.id.activity_main_RadioGroup)
    RadioGroup activity_main_RadioGroup;
    @BindView(R.id.activity_main_Bookshelf)
    XPDLC_RadioButton activity_main_Bookshelf;
    @BindView(R.id.activity_main_Bookstore)
    XPDLC_RadioButton activity_main_Bookstore;
    @BindView(R.id.activity_main_mine)
    XPDLC_RadioButton activity_main_mine;
    @BindView(R.id.activity_main_welfare)
    XPDLC_RadioButton activity_main_welfare;

    /**
     * The main screen's popups from /user/popup: type 1 shows here, type 2 on the mine tab.
     */
    public XPDLC_SearchDialogBean searchDialogBean;
    /**
     * Shared with tabUtils; toStore relies on the store tab sitting at index 1, matching the tab
     * order in the class comment.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Stays null if initView never ran, which is why onRestart and onDestroy check it.
     */
    private XPDLC_MainFragmentTabUtils tabUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Closes the splash and login; posted before super registers this screen, which finishes
        // on the same event.
        EventBus.getDefault().post(new XPDLC_FinaShActivity());
        super.onCreate(savedInstanceState);
        // A restored instance restarts from the splash without views (see XPDLC_BaseActivity).
        if (readerParams == null) {
            finish();
        }
    }

    @Override
    public int initContentView() {
        // A base-class flag set while the layout id is chosen.
        fullScreen = true;
        return R.layout.activity_main_xpdlc;
    }

    @Override
    public void initView() {
        // Cleared again in onDestroy, but only when tabUtils exists, so the flag follows whether
        // initView ran.
        XPDLC_BWNApplication.applicationContext.setMainActivityStartUp(true);
        tabUtils = new XPDLC_MainFragmentTabUtils(this, fragments, activity_main_FrameLayout, activity_main_RadioGroup);
        XPDLC_ReaderMessageReceiver.initMobPush(activity);
    }

    @Override
    public void initData() {
        // A push or start-page target stored at the splash, then an install or wake-up link.
        XPDLC_PushBeanManager.getInstance().jumpActivity(activity);
        // The link is read once and cleared before it is used, so a later start of this screen
        // does not replay it.
        XPDLC_LinkJumpManager.LinkBean linkBean = XPDLC_LinkJumpManager.getInstance().getLinkBean();
        if (linkBean != null) {
            XPDLC_LinkJumpManager.getInstance().clear();
            XPDLC_SdkInitUtils.setLink(activity, linkBean);
        }
        // Sent through the base request helper with its responseListener; the popup list is parsed
        // in initInfo below.
        httpUtils.sendRequestRequestParams(activity, "/user/popup", readerParams.generateParamsJson(), responseListener);
        // Google orders stored while the server could not confirm them are sent again at each start.
        XPDLC_GoPay.httpHisOrder(activity);
    }

    @Override
    public void initInfo(String json) {
        // An empty reply or a closing screen shows nothing, so no dialog is attached to an
        // activity that is going away.
        if (TextUtils.isEmpty(json) || isFinishing()) {
            return;
        }
        // Kept in the public field even when no dialog is shown here, so the other popup types
        // stay readable.
        searchDialogBean = gson.fromJson(json, XPDLC_SearchDialogBean.class);
        if (searchDialogBean == null || searchDialogBean.getPop_list() == null) {
            return;
        }
        // Only the first popup of type 1 is shown; the break stops at it even if later entries are
        // also type 1.
        for (XPDLC_PublicIntent pop : searchDialogBean.getPop_list()) {
            if (pop.getType() == 1) {
                // showAllowingStateLoss lets the dialog be committed even after the activity state
                // has been saved, instead of throwing.
                new XPDLC_NewActivityDialog(activity, pop).showAllowingStateLoss(getSupportFragmentManager(), "XPDLC_NewActivityDialog");
                break;
            }
        }
    }

    /**
     * The shelf and store headers' welfare buttons lead here.
     */
    public void changeWelfarePager() {
        // Selects the tab by checking its button, the same way toStore selects the store tab.
        activity_main_welfare.setChecked(true);
    }

    /**
     * To the store tab, on its first channel of the event's product type (0 keeps the channel).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toStore(XPDLC_ToStore toStore) {
        // The store tab is selected even when no channel matches or productType is 0.
        activity_main_Bookstore.setChecked(true);
        XPDLC_MainFragment store = (XPDLC_MainFragment) fragments.get(1);
        // The loop stops at once for productType 0 or when the store fragment has no view yet. For
        // channels of product types [1, 2] and an event with productType 2, it matches at i = 1
        // and the inner pager moves to page 1.
        for (int i = 0; toStore.productType != 0 && store.getView() != null && i < store.fragmentList.size(); i++) {
            if (((XPDLC_StoreFragment) store.fragmentList.get(i)).productType == toStore.productType) {
                ((ViewPager) store.getView().findViewById(R.id.fragment_pubic_main_ViewPager)).setCurrentItem(i);
                break;
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Forwards the restart so the tab helper can react when the screen comes back into view.
        if (tabUtils != null) {
            tabUtils.onRestart();
        }
    }

    @Override
    public void onThemeChanged() {
        activity.setTheme(XPDLC_SystemUtil.getTheme(activity));
        XPDLC_StatusBarUtil.setStatusWithTheme(activity);
        activity_main_RadioGroup.setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        // Fragments without a view are skipped, since there is nothing built yet to recolour.
        for (Fragment fragment : fragments) {
            if (fragment.getView() == null) {
                continue;
            }
            if (fragment instanceof XPDLC_MainFragment) {
                ((XPDLC_MainFragment) fragment).onThemeChanged();
            } else if (fragment instanceof XPDLC_MineFragment) {
                ((XPDLC_MineFragment) fragment).onThemeChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // tabUtils acts as proof that initView set the start-up flag, so only then is it reset.
        if (tabUtils != null) {
            XPDLC_BWNApplication.applicationContext.setMainActivityStartUp(false);
        }
        super.onDestroy();
    }
}
