/*
 * Links the main screen's bottom radio group to a pager of four fragments. The constructor fills
 * the caller's list, in order: shelf-type main fragment, store-type main fragment, welfare, mine.
 * It then sets the adapter and opens the store tab. A change of checked button maps to a pager
 * position through IntentFragment, which records the position in a static field and saves it to
 * preferences for the first two tabs. Some tabs also run extra steps, such as showing a guide or a
 * one-time popup.
 */
package com.telsario.reader.xpdlc_ui.utils;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_model.XPDLC_PublicIntent;
import com.telsario.reader.xpdlc_model.XPDLC_SearchDialogBean;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_MainActivity;
import com.telsario.reader.xpdlc_ui.adapter.XPDLC_MyFragmentPagerAdapter;
import com.telsario.reader.xpdlc_ui.fragment.XPDLC_MainFragment;
import com.telsario.reader.xpdlc_ui.fragment.XPDLC_MineFragment;
import com.telsario.reader.xpdlc_ui.fragment.XPDLC_ShelfFragment;
import com.telsario.reader.xpdlc_ui.fragment.XPDLC_WelfareFragment;
import com.telsario.reader.xpdlc_ui.view.XPDLC_CustomScrollViewPager;
import com.telsario.reader.xpdlc_ui.view.XPDLC_RadioButton;
import com.telsario.reader.xpdlc_utils.XPDLC_InternetUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_ShareUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_UserUtils;

import java.util.List;

/**
 * 首页底部标签与页面切换
 */
public class XPDLC_MainFragmentTabUtils implements RadioGroup.OnCheckedChangeListener {
    /**
     * Indices 0–3 must stay in the order initFragment adds them, because the pager positions and
     * the casts in onCheckedChanged and onRestart rely on it.
     */
    private final List<Fragment> fragments;
    private final XPDLC_CustomScrollViewPager customScrollViewPager;
    private final XPDLC_MainActivity mainActivity;
    private XPDLC_MainFragment shelfMainFragment;
    /**
     * Static, so it is shared by every instance. It holds the last selected page and is read by
     * onRestart.
     */
    public static int currentPosition;
    public static boolean UserCenterRefarsh;
    /**
     * Makes the popup on the mine tab appear at most once per instance.
     */
    private boolean is_load = false;

    public XPDLC_MainFragmentTabUtils(XPDLC_MainActivity mainActivity, List<Fragment> fragments, XPDLC_CustomScrollViewPager customScrollViewPager, RadioGroup rgsMainTabMenu) {
        this.mainActivity = mainActivity;
        // Runs before the adapter is built from the list. The list passed in should be empty, or
        // the fixed indices would shift.
        initFragment(fragments);
        FragmentManager fm = mainActivity.getSupportFragmentManager();
        this.fragments = fragments;
        this.customScrollViewPager = customScrollViewPager;
        rgsMainTabMenu.setOnCheckedChangeListener(this);
        customScrollViewPager.setAdapter(new XPDLC_MyFragmentPagerAdapter(fm, fragments));
        // Checking the store button on the next line fires onCheckedChanged, which selects
        // position 1 again and runs the store branch.
        IntentFragment(1);
        ((XPDLC_RadioButton) rgsMainTabMenu.findViewById(R.id.activity_main_Bookstore)).setChecked(true);
        // The limit equals the fragment count (4), so every page is kept alive once created.
        customScrollViewPager.post(() -> customScrollViewPager.setOffscreenPageLimit(fragments.size()));
    }

    private void initFragment(List<Fragment> fragments) {
        shelfMainFragment = new XPDLC_MainFragment(1);
        fragments.add(shelfMainFragment);
        fragments.add(new XPDLC_MainFragment(2));
        fragments.add(new XPDLC_WelfareFragment());
        fragments.add(new XPDLC_MineFragment());
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.activity_main_Bookshelf:// 书架
                XPDLC_StatusBarUtil.setStatusWithTheme(mainActivity);
                IntentFragment(0);
                break;
            case R.id.activity_main_Bookstore:// 书城
                IntentFragment(1);
                XPDLC_StatusBarUtil.setStatusWithTheme(mainActivity);
                XPDLC_MainFragment MainFragment = (XPDLC_MainFragment) fragments.get(1);
                // The guide is shown only once the store fragment has child pages.
                if (MainFragment.fragmentList.size() > 0) {
                    MainFragment.showGuide();
                }
                break;
            case R.id.activity_main_mine:// 我的
                XPDLC_StatusBarUtil.setStatusWithTheme(mainActivity);
                IntentFragment(3);
                XPDLC_SearchDialogBean searchDialogBean = mainActivity.searchDialogBean;
                // Scans pop_list for the first entry of type 2, shows it in the mine fragment's
                // bottom dialog, marks it as shown and returns early.
                if (!is_load && searchDialogBean != null) {
                    for (XPDLC_PublicIntent pop_list : searchDialogBean.getPop_list()) {
                        if (pop_list.getType() == 2) {
                            ((XPDLC_MineFragment) fragments.get(3)).showBottomDialog(pop_list);
                            is_load = true;
                            return;
                        }
                    }
                }
                break;
            case R.id.activity_main_welfare://福利
                IntentFragment(2);
                XPDLC_StatusBarUtil.setStatusWithTheme(mainActivity);
                break;
        }
    }

    private void IntentFragment(int position) {
        currentPosition = position;
        customScrollViewPager.setCurrentItem(position, false);
        // Only the shelf (0) and store (1) positions are saved under "MainCurrentPosition".
        if (position == 0 || position == 1) {
            XPDLC_ShareUtils.putInt(mainActivity, "MainCurrentPosition", position);
        }
    }

    public void onRestart() {
        // Reloads the mine page data when the user comes back while that tab is showing.
        if (currentPosition == 3) {
            XPDLC_MineFragment mineFragment = (XPDLC_MineFragment) fragments.get(currentPosition);
            mineFragment.initData();
        }
    }

    //TODO===无用
    private void refreshShelf() {
        // Needs both a logged-in user and a network connection. Otherwise nothing is refreshed.
        if (!XPDLC_UserUtils.isLogin(mainActivity) || !XPDLC_InternetUtils.internet(mainActivity)) {
            return;
        }
        if (shelfMainFragment != null) {
            // Casts the shelf main fragment's current child page to XPDLC_ShelfFragment before
            // reloading it.
            XPDLC_ShelfFragment shelfFragment = (XPDLC_ShelfFragment) shelfMainFragment.fragmentList.get(shelfMainFragment.currentPagePosition);
            shelfFragment.initData();
        }
    }
}
