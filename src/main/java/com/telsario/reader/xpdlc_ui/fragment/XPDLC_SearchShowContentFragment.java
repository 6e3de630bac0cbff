/*
 * Hosts search results in a ViewPager with a tab strip. initView builds one
 * XPDLC_SearchListFragment for productType, so the tab strip is hidden and setTabLayoutTv returns
 * at once. setSearKey, clear and onThemeChanged forward to each page in fragmentList, casting it
 * to XPDLC_SearchListFragment, and setSearKey first returns the pager to defaultPosition.
 * currentPosition tracks the selected page so tab styles can move from the old tab to the new one
 * on a page change.
 */
package com.telsario.reader.xpdlc_ui.fragment;

import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseFragment;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.view.XPDLC_IndexPagerAdapter;
import com.telsario.reader.xpdlc_ui.view.smart.XPDLC_SmartTabLayout;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索展示内容容器页面
 */
public class XPDLC_SearchShowContentFragment extends XPDLC_BaseFragment<Object> {
    private int productType;
    private String keyword;
    /**
     * Selected page index, updated only after the old and new tabs have been restyled.
     */
    private int currentPosition = 0;
    /**
     * Page that setSearKey jumps back to before pushing a new keyword.
     */
    private int defaultPosition = 0;

    public XPDLC_SearchShowContentFragment() {
    }

    public XPDLC_SearchShowContentFragment(int productType, String keyword) {
        this.productType = productType;
        this.keyword = keyword;
    }

    @BindView(R.id.fragment_search_show_content_smartTab_line)
    View smartLine;
    @BindView(R.id.fragment_search_show_content_smartTab_layout)
    RelativeLayout smartTabLayout;
    @BindView(R.id.fragment_search_show_content_smartTab)
    XPDLC_SmartTabLayout smartTab;
    @BindView(R.id.fragment_search_show_content_viewPager)
    ViewPager viewPager;
    private List<Fragment> fragmentList;

    @Override
    public void initView() {

        List<String> TabTitleList = new ArrayList<>();
        fragmentList = new ArrayList<>();

        // Hidden because initView only ever adds a single page.
        smartTabLayout.setVisibility(View.GONE);

        // productType 1 uses the noverfragment_xiaoshuo title; any other value uses
        // noverfragment_manhua.
        if (productType == 1) {
            TabTitleList.add(XPDLC_LanguageUtil.getString(activity, R.string.noverfragment_xiaoshuo));
        } else {
            TabTitleList.add(XPDLC_LanguageUtil.getString(activity, R.string.noverfragment_manhua));
        }

        // The page starts with this fragment's productType and keyword, so its first initData can
        // search straight away.
        fragmentList.add(new XPDLC_SearchListFragment(productType, keyword));

        // The child fragment manager keeps the pages nested inside this fragment.
        XPDLC_IndexPagerAdapter tabPagerAdapter = new XPDLC_IndexPagerAdapter(getChildFragmentManager(), TabTitleList, fragmentList);
        viewPager.setAdapter(tabPagerAdapter);
        smartTab.setViewPager(viewPager);
        // The limit equals the page count, so every page stays alive; with one page it is 1.
        viewPager.setOffscreenPageLimit(fragmentList.size());

        //监听页面
        initListener();
    }

    private void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // The old tab is restyled before currentPosition moves, because that still holds
                // the previous index.
                setTabLayoutTv(currentPosition, true);
                setTabLayoutTv(position, false);
                currentPosition = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void initInfo(String result) {
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_search_show_content_xpdlc;
    }


    public void onThemeChanged() {
        // Tab restyling runs only with more than one page; each page is still told to refresh its
        // adapter.
        for (int i = 0; i < fragmentList.size(); i++) {
            if (fragmentList.size() > 1) {
                if (currentPosition == i) {
                    setTabLayoutTv(currentPosition, false);
                } else {
                    setTabLayoutTv(i, true);
                }
            }
            ((XPDLC_SearchListFragment) fragmentList.get(i)).onThemeChanged();
        }
    }

    public void setSearKey(String keyword) {
        if (fragmentList != null && !fragmentList.isEmpty()) {
            // Selects the default page first, so the keyword search starts on it.
            viewPager.setCurrentItem(defaultPosition);
            for (int i = 0; i < fragmentList.size(); i++) {
                if (defaultPosition == i) {
                    setTabLayoutTv(defaultPosition, false);
                } else {
                    setTabLayoutTv(i, true);
                }
                ((XPDLC_SearchListFragment) fragmentList.get(i)).setSearKey(keyword);
            }
        }
    }

    public void clear() {
        // Also clears every page's keyword, page index and list through their own clear.
        this.keyword = "";
        if (fragmentList != null && !fragmentList.isEmpty()) {
            for (int i = 0; i < fragmentList.size(); i++) {
                ((XPDLC_SearchListFragment) fragmentList.get(i)).clear();
            }
        }
    }

    /**
     * addtabflag true gives the theme font color for an unselected tab; false gives main_color for
     * the selected one.
     */
    private void setTabLayoutTv(int position, boolean addtabflag) {
        // With the single page that initView builds, this always returns before any tab lookup.
        if (fragmentList.size() <= 1) {
            return;
        }
        // Expects each tab view to contain a view with id item_tab_layout_text.
        TextView tab_tv = (TextView) smartTab.getTabAt(position).findViewById(R.id.item_tab_layout_text);
        if (tab_tv == null) {
            return;
        }
        if (addtabflag) {
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 16.0F, getResources().getDisplayMetrics());
            tab_tv.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        } else {
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 18.0F, getResources().getDisplayMetrics());
            tab_tv.setTextColor(ContextCompat.getColor(activity, R.color.main_color));
        }
    }
}
