/*
 * Hosts a header bar and a swipeable tab pager that runs in one of two modes chosen by pageType: 1
 * builds one shelf page per product type when the view is set up, and 2 builds one store page per
 * channel from a network response. initView sizes the header and, in shelf mode, fills
 * fragmentList and stringList and attaches them to the pager. In store mode initData requests the
 * channel JSON and initInfo parses it and rebuilds the same two lists. currentPagePosition,
 * updated on each page change, is how click handlers and theme changes find the active page.
 * onClick routes header buttons by mode, and onThemeChanged recolors the header and forwards the
 * change to each child page.
 */
package com.telsario.reader.xpdlc_ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BWNApplication;
import com.telsario.reader.xpdlc_base.XPDLC_BaseFragment;
import com.telsario.reader.xpdlc_constant.XPDLC_Constant;
import com.telsario.reader.xpdlc_eventbus.XPDLC_ShelfDeleteRefresh;
import com.telsario.reader.xpdlc_model.XPDLC_ProductTypeList;
import com.telsario.reader.xpdlc_model.XPDLC_StoreChannelBean;
import com.telsario.reader.xpdlc_net.XPDLC_HttpUtils;
import com.telsario.reader.xpdlc_net.XPDLC_MainHttpTask;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_MainActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_SearchActivity;
import com.telsario.reader.xpdlc_ui.dialog.XPDLC_ShelfEditMorePop;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyShape;
import com.telsario.reader.xpdlc_ui.view.XPDLC_GuideView;
import com.telsario.reader.xpdlc_ui.view.XPDLC_IndexPagerAdapter;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCOnItemClickListener;
import com.telsario.reader.xpdlc_ui.view.smart.XPDLC_SmartTabLayout;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_ShareUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class XPDLC_MainFragment extends XPDLC_BaseFragment {

    /**
     * Child pages in tab order, appended in step with stringList; in store mode an index here also
     * matches the index in storeChannelBean.list, since both are built in the same loop.
     */
    public final List<Fragment> fragmentList = new ArrayList<>();
    /**
     * 1 selects shelf mode and 2 store mode; any other value leaves the pager without an adapter
     * and only sizes the header to the shorter 50 dp height.
     */
    public int pageType;
    @BindView(R.id.fragment_pubic_main_ViewPager)
    ViewPager viewPager;
    @BindView(R.id.public_main_top_select_tab)
    XPDLC_SmartTabLayout smartTabLayout;
    @BindView(R.id.public_main_top_select_store_line)
    View public_main_top_select_store_line;
    @BindView(R.id.fragment_shelf_sett)
    TextView fragment_shelf_sett;
    @BindView(R.id.fragment_shelf_set)
    ImageView fragment_shelf_set;
    @BindView(R.id.fragment_shelf_his)
    ImageView fragment_shelf_his;
    @BindView(R.id.fragment_shelf_welfare)
    ImageView fragment_shelf_welfare;
    @BindView(R.id.public_main_top_select_welfare)
    public RelativeLayout publicMainTopSelectWelfare;
    @BindView(R.id.fragment_public_main_layout)
    LinearLayout layout;
    @BindView(R.id.fragment_public_main_store_top)
    RelativeLayout topLayout;
    @BindView(R.id.public_main_top_select_layout)
    LinearLayout topSelectLayout;
    @BindView(R.id.public_main_top_select_search_layout)
    LinearLayout topSelectSearchLayout;
    @BindView(R.id.public_main_top_select_shelf_layout)
    LinearLayout topShelfLayout;

    @BindView(R.id.fragment_option_noresult)
    LinearLayout noResultLayout;
    @BindView(R.id.fragment_option_noresult_text)
    TextView noResultText;
    @BindView(R.id.fragment_option_noresult_try)
    TextView noResultTry;
    @BindView(R.id.public_main_top_select_search)
    RelativeLayout tabSearchLayout;
    /**
     * Tab titles, appended together with fragmentList so both lists always have the same size.
     */
    private final List<String> stringList = new ArrayList<>();
    /**
     * Page count taken after each rebuild; store mode uses it to cap the offscreen page limit.
     */
    private int pageSize;
    /**
     * Stays 0 until the first store response arrives, then becomes 1; initData passes loadState !=
     * 0 to the request.
     */
    private int loadState;
    /**
     * Last parsed store response; the search button reads the active channel's content type from
     * its list.
     */
    private XPDLC_StoreChannelBean storeChannelBean;
    /**
     * Index of the selected tab; initInfo resets it to 0 whenever store pages are rebuilt.
     */
    public int currentPagePosition;

    /**
     * Android recreates fragments through the no-arg constructor, which leaves pageType at 0, so
     * onSaveInstanceState and onCreate carry the mode across recreation.
     */
    @SuppressLint("ValidFragment")
    public XPDLC_MainFragment(int pageType) {
        this.pageType = pageType;
    }

    public XPDLC_MainFragment() {

    }


    @Override
    public int initContentView() {
        return R.layout.fragment_public_main_xpdlc;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A saved pageType of 0 is treated as nothing stored, so the constructor value stays; a
        // saved notch height of 0 likewise keeps the current notchHeight.
        if (savedInstanceState != null && savedInstanceState.getInt("pageType", 0) != 0) {
            pageType = savedInstanceState.getInt("pageType", 0);
            int Notch = savedInstanceState.getInt("NotchHeight", 0);
            if (Notch != 0) {
                notchHeight = Notch;
            }
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("pageType", pageType);
        outState.putInt("NotchHeight", notchHeight);
        super.onSaveInstanceState(outState);


    }

    @SuppressLint({"CutPasteId", "SetTextI18n"})
    @Override
    public void initView() {
        // Runs for every pageType, including values other than 1 and 2, so the header is always
        // sized.
        setTopBarHeight();
        // Store mode only adjusts the header here; its pages arrive later through initData and
        // initInfo.
        if (pageType == 2) {
            LinearLayout.LayoutParams tv = (LinearLayout.LayoutParams) tabSearchLayout.getLayoutParams();
            tv.rightMargin = XPDLC_ImageUtil.dp2px(activity, 10);
            tabSearchLayout.setLayoutParams(tv);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topSelectLayout.getLayoutParams();
            layoutParams.bottomMargin = 0;
            topSelectLayout.setLayoutParams(layoutParams);

            tabSearchLayout.setBackground(XPDLC_MyShape.setMyshape(XPDLC_ImageUtil.dp2px(activity, 20), XPDLC_ColorsUtil.getSearchBgColor(activity)));

            // The retry button is only offered in store mode, where onClick maps it to a new
            // initData request.
            noResultTry.setVisibility(View.VISIBLE);
            noResultTry.setText(XPDLC_LanguageUtil.getString(activity, R.string.app_try));
            noResultTry.setBackground(XPDLC_MyShape.setMyshapeStroke(activity, XPDLC_ImageUtil.dp2px(activity, 20), 1, ContextCompat.getColor(activity, R.color.main_color)));
        } else if (pageType == 1) {
            RelativeLayout.LayoutParams tv = (RelativeLayout.LayoutParams) smartTabLayout.getLayoutParams();
            tv.rightMargin = XPDLC_ImageUtil.dp2px(activity, 115);
            public_main_top_select_store_line.setVisibility(View.GONE);
            public_main_top_select_store_line.setVisibility(View.GONE);
            // Fills fragmentList and stringList before the adapter is created, because the adapter
            // takes both lists when it is constructed.
            setFragmentType();
            pageSize = fragmentList.size();
            XPDLC_IndexPagerAdapter mAdapter = new XPDLC_IndexPagerAdapter(getChildFragmentManager(), stringList, fragmentList);
            viewPager.setAdapter(mAdapter);

            smartTabLayout.setViewPager(viewPager);
            // A limit equal to the page count keeps every shelf page alive offscreen, so switching
            // tabs does not destroy a shelf page; store mode caps this at 3 instead.
            viewPager.setOffscreenPageLimit(fragmentList.size());

            // Tab 0 starts selected (main color, 18 dip, bold), matching currentPagePosition's
            // default of 0; the other tabs get the theme text color.
            for (int i = 0; i < fragmentList.size(); i++) {
                TextView tv_text = smartTabLayout.getTabAt(i).findViewById(R.id.item_tab_layout_text);
                if (i == 0) {
                    tv_text.setTextColor(ContextCompat.getColor(activity, R.color.main_color));
                    // 设置文字大小
                    tv_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    //加粗
                    tv_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    tv_text.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
                }
            }
        }
        // Registered in every mode, so page changes always restyle the tabs.
        initListener();
    }

    private void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The old tab is restyled before currentPagePosition moves on; going from tab 0 to
                // tab 1 un-bolds tab 0, bolds tab 1, then stores 1.
                setTabLayoutTv(currentPagePosition, true);
                setTabLayoutTv(position, false);
                currentPagePosition = position;

                // In shelf mode only shelf pages are added, so the cast holds; every switch posts
                // the refresh event and makes the newly shown shelf reload its data.
                if (pageType == 1) {
                    EventBus.getDefault().post(new XPDLC_ShelfDeleteRefresh());
                    ((XPDLC_ShelfFragment) fragmentList.get(position)).initData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    //收藏夹
    private void setFragmentType() {
        topShelfLayout.setVisibility(View.VISIBLE);
        // The number of product types decides between one tab per type and a single combined tab.
        int index = XPDLC_Constant.getProductTypeList(activity).size();
        // The stored flag is read once and then cleared, so only the shelf pages created in this
        // call receive its value; later calls read an empty string.
        String isFirstRecommend = XPDLC_ShareUtils.getString(activity, "isFirstRecommend", "");
        if (!TextUtils.isEmpty(isFirstRecommend)) {
            XPDLC_ShareUtils.putString(activity, "isFirstRecommend", "");
        }
        if (index > 1) {
            // isBook adds a book tab with type 1 and isComic a comic tab with type 2; which of
            // them run, and in what order, is decided inside getProductTypeList.
            XPDLC_Constant.getProductTypeList(activity, new XPDLC_ProductTypeList() {
                @Override
                public void isBook() {
                    stringList.add(XPDLC_LanguageUtil.getString(activity, R.string.noverfragment_xiaoshuo));
                    // Each shelf page is handed the same four header views along with its product
                    // type.
                    fragmentList.add(new XPDLC_ShelfFragment(1, fragment_shelf_sett, fragment_shelf_set, fragment_shelf_his, fragment_shelf_welfare, isFirstRecommend));
                }

                @Override
                public void isComic() {
                    stringList.add(XPDLC_LanguageUtil.getString(activity, R.string.noverfragment_manhua));
                    fragmentList.add(new XPDLC_ShelfFragment(2, fragment_shelf_sett, fragment_shelf_set, fragment_shelf_his, fragment_shelf_welfare, isFirstRecommend));
                }
            });
        } else {
            // Single-type case: one tab with a generic title whose shelf page takes the type at
            // index 0, so the list must hold at least one entry here.
            stringList.add(XPDLC_LanguageUtil.getString(activity, R.string.activity_main1));
            int i = XPDLC_Constant.getProductTypeList(activity).get(0);
            fragmentList.add(new XPDLC_ShelfFragment(i, fragment_shelf_sett, fragment_shelf_set, fragment_shelf_his, fragment_shelf_welfare, isFirstRecommend));
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.fragment_shelf_sett, R.id.fragment_shelf_set, R.id.fragment_shelf_his, R.id.fragment_shelf_welfare, R.id.public_main_top_select_search, R.id.public_main_top_select_welfare, R.id.fragment_option_noresult_try})
    public void onClick(View view) {
        // Handlers are split by mode, so an id that belongs to the other mode's header matches no
        // case and does nothing.
        if (pageType == 1) {
            switch (view.getId()) {
                case R.id.fragment_shelf_sett: {
                    XPDLC_ShelfFragment shelfFragment = (XPDLC_ShelfFragment) fragmentList.get(currentPagePosition);
                    shelfFragment.setCancelDelete();
                    break;
                }
                case R.id.fragment_shelf_set: {
                    XPDLC_ShelfFragment shelfFragment = (XPDLC_ShelfFragment) fragmentList.get(currentPagePosition);
                    // The second argument is true for any tab other than the first.
                    new XPDLC_ShelfEditMorePop(shelfFragment, (currentPagePosition != 0), activity, new XPDLC_SCOnItemClickListener() {
                        @Override
                        public void OnItemClickListener(int position, int flag, Object example) {
                            // The product type is read when the menu item is clicked, using
                            // currentPagePosition at that moment, and relies on the product type
                            // list sharing the tab order.
                            int productType = XPDLC_Constant.getProductTypeList(activity).get(currentPagePosition);
                            shelfFragment.shelfAdapter.setDelete(null, 0, productType);
                        }

                        @Override
                        public void OnItemLongClickListener(int position, int flag, Object object) {

                        }
                    }).showAsDropDownShelf(fragment_shelf_set);
                    break;
                }
                case R.id.fragment_shelf_his:
                    Intent intent = new Intent();
                    // With no pages the search screen opens without a productType extra.
                    if (!fragmentList.isEmpty()) {
                        intent.putExtra("productType", ((XPDLC_ShelfFragment) fragmentList.get(currentPagePosition)).productType);
                    }
                    intent.setClass(activity, XPDLC_SearchActivity.class);
                    startActivity(intent);
                    break;
                // Both welfare buttons hand over to the host activity; the cast requires the host
                // to be XPDLC_MainActivity.
                case R.id.fragment_shelf_welfare:
                    ((XPDLC_MainActivity) requireActivity()).changeWelfarePager();
                    break;
            }
        } else if (pageType == 2) {
            switch (view.getId()) {
                case R.id.public_main_top_select_search:
                    Intent intent = new Intent();
                    // The channel's content type is passed only when a non-empty channel list was
                    // parsed; currentPagePosition indexes that list because store pages were built
                    // from it in order.
                    if (storeChannelBean != null && storeChannelBean.list != null && !storeChannelBean.list.isEmpty()) {
                        intent.putExtra("productType", storeChannelBean.list.get(currentPagePosition).content_type);
                    }
                    intent.setClass(activity, XPDLC_SearchActivity.class);
                    startActivity(intent);
                    break;
                case R.id.public_main_top_select_welfare:
                    ((XPDLC_MainActivity) requireActivity()).changeWelfarePager();
                    break;
                case R.id.fragment_option_noresult_try:
                    // Retry simply reruns the store request.
                    initData();
                    break;
            }
        }
    }

    @Override
    public void initData() {
        // Only store mode loads remote data; shelf pages are built locally in initView.
        if (pageType != 2) {
            return;
        }
        // loadState != 0 is false for the first request and true for every request after a
        // response has arrived.
        XPDLC_MainHttpTask.getInstance().getResultString(activity, (loadState != 0), "storeChannel", new XPDLC_MainHttpTask.GetHttpData() {
            @Override
            public void getHttpData(String json) {
                // The flag is set before the JSON is handed to responseListener, so any later
                // retry passes true.
                loadState = 1;
                responseListener.onResponse(json);
            }
        });
    }

    @Override
    public void initInfo(String info) {
        if (pageType != 2) {
            return;
        }
        // A null or empty response shows the no-result view and leaves any existing pages in
        // place.
        if (!TextUtils.isEmpty(info)) {
            noResultLayout.setVisibility(View.GONE);
            // The no-result view is hidden before parsing and shown again below if the channel
            // list is empty.
            storeChannelBean = XPDLC_HttpUtils.getGson().fromJson(info, XPDLC_StoreChannelBean.class);
            if (storeChannelBean != null && !storeChannelBean.list.isEmpty()) {
                // Clearing first lets a retry or refresh replace the pages instead of appending to
                // them.
                stringList.clear();
                fragmentList.clear();
                int i = 0;
                for (XPDLC_StoreChannelBean.ChannelBean bean : storeChannelBean.list) {
                    stringList.add(bean.channel_name);
                    // Store pages get 1-based positions: ++i yields 1 for the first channel, 2 for
                    // the second, and so on.
                    fragmentList.add(new XPDLC_StoreFragment(bean, ++i));
                }
                pageSize = fragmentList.size();
                XPDLC_IndexPagerAdapter mAdapter = new XPDLC_IndexPagerAdapter(getChildFragmentManager(), stringList, fragmentList);
                viewPager.setAdapter(mAdapter);
                smartTabLayout.setViewPager(viewPager);
                // Keeps at most 3 pages on each side alive: 5 channels give a limit of 3, and 2
                // channels give 2.
                viewPager.setOffscreenPageLimit(Math.min(pageSize, 3));
                // A new adapter starts on page 0, so the saved position and the highlighted tab
                // are reset to match.
                currentPagePosition = 0;
                setTabLayoutTv(0, false);
            } else {
                noResultLayout.setVisibility(View.VISIBLE);
            }
            // The guide is attempted after any non-empty response, whether or not channels were
            // found.
            showGuide();
        } else {
            noResultLayout.setVisibility(View.VISIBLE);
        }
    }


    public void showGuide() {
        // Returns early once the stored flag is true; nothing in this class writes that flag.
        boolean isShow = XPDLC_ShareUtils.getBoolean(XPDLC_BWNApplication.applicationContext, "XPDLC_GuideView", false);
        if (isShow) {
            return;
        }
        @SuppressLint("InflateParams")
        View guideView = LayoutInflater.from(activity).inflate(R.layout.item_leader_xpdlc, layout, false);
        TextView leader_text = guideView.findViewById(R.id.item_tv_leader);
        leader_text.setText(getString(R.string.leader_task));
        leader_text.setGravity(Gravity.TOP | Gravity.RIGHT);
        // 使用post()方法延迟运行任务，等布局完成后再获取坐标
        publicMainTopSelectWelfare.post(new Runnable() {
            @Override
            public void run() {
                // Receives the welfare button's x and y position in window pixels.
                int[] location = new int[2];
                publicMainTopSelectWelfare.getLocationInWindow(location);
                // When the button's x position in the window exceeds 1000 pixels the guide is
                // skipped entirely.
                if (location[0] > 1000) {
                    return;
                }
                // The button's measured width becomes the horizontal offset of the custom guide
                // view.
                int offx = publicMainTopSelectWelfare.getMeasuredWidth();
                XPDLC_GuideView guideView1 = XPDLC_GuideView.Builder
                        .newInstance(activity)
                        .setTargetView(publicMainTopSelectWelfare)//设置目标
                        .setCustomGuideView(guideView)
                        .setDirction(XPDLC_GuideView.Direction.BOTTOM)
                        .setShape(XPDLC_GuideView.MyShape.CIRCULAR)//设置圆形显示区域，
                        .setBgColor(ContextCompat.getColor(activity, R.color.shadow))
                        .setOnclickExit(true)
                        .setOffset(offx, 0)
                        .build();
                guideView1.show();
            }
        });
    }

    public void onThemeChanged() {
        // Reads the host activity again before any color lookup, since every helper below takes it
        // as context.
        activity = getActivity();
        layout.setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        noResultLayout.setBackgroundColor(XPDLC_ColorsUtil.getAppBackGroundColor(activity));
        noResultTry.setBackground(XPDLC_MyShape.setMyshapeStroke(activity, XPDLC_ImageUtil.dp2px(activity, 20), 1, ContextCompat.getColor(activity, R.color.main_color)));
        // Tab colors follow currentPagePosition, so the selected tab keeps the main color under
        // the new theme; a tab whose text view is missing is skipped.
        for (int i = 0; i < fragmentList.size(); i++) {
            TextView tv_text = smartTabLayout.getTabAt(i).findViewById(R.id.item_tab_layout_text);
            if (tv_text != null) {
                if (i == currentPagePosition) {
                    tv_text.setTextColor(ContextCompat.getColor(activity, R.color.main_color));
                } else {
                    tv_text.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
                }
            }
        }
        // Header colors are applied inside the per-page loop, so with no pages the header keeps
        // its old colors, and with several pages the same colors are set again for each.
        for (Fragment fragment : fragmentList) {
            switch (pageType) {
                case 1:
                    fragment_shelf_sett.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
                    XPDLC_ColorsUtil.setTintColor(fragment_shelf_set, XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
                    XPDLC_ColorsUtil.setTintColor(fragment_shelf_his, XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
                    // Only pages of the mode's own type receive the theme change.
                    if (fragment instanceof XPDLC_ShelfFragment) {
                        ((XPDLC_ShelfFragment) fragment).onThemeChanged();
                    }
                    break;
                case 2:
                    tabSearchLayout.setBackground(XPDLC_MyShape.setMyshape(XPDLC_ImageUtil.dp2px(activity, 20), XPDLC_ColorsUtil.getSearchBgColor(activity)));
                    public_main_top_select_store_line.setBackgroundColor(XPDLC_ColorsUtil.getAppLineBgColor(activity));
                    if (fragment instanceof XPDLC_StoreFragment) {
                        ((XPDLC_StoreFragment) fragment).onThemeChanged();
                    }
                    break;
            }
        }
    }

    /**
     * change true styles a tab as unselected and false as selected; the null check only covers the
     * text view, so getTabAt must still return a tab for position.
     */
    private void setTabLayoutTv(int position, boolean change) {
        TextView tv_text = smartTabLayout.getTabAt(position).findViewById(R.id.item_tab_layout_text);
        if (tv_text == null) {
            return;
        }
        // applyDimension with COMPLEX_UNIT_PX returns its input unchanged, so unselected tabs get
        // 16 dip and selected tabs 18 dip, the same 18 dip initView gives tab 0.
        if (change) {
            // 设置文字大小
            tv_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 16, getResources().getDisplayMetrics()));
            //取消加粗
            tv_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv_text.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        } else {
            // 设置文字大小
            tv_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 18, getResources().getDisplayMetrics()));
            tv_text.setTextColor(ContextCompat.getColor(activity, R.color.main_color));
            //加粗
            tv_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    /**
     * The header height is a fixed per-mode height plus the status bar height, which keeps the
     * header content below the status bar; store mode uses 90 dp instead of 50 because it also
     * shows the search row.
     */
    private void setTopBarHeight() {
        ViewGroup.LayoutParams layoutParams = topLayout.getLayoutParams();
        int height;
        if (pageType != 2) {
            topSelectSearchLayout.setVisibility(View.GONE);
            height = XPDLC_ImageUtil.dp2px(activity, 50);
        } else {
            topSelectSearchLayout.setVisibility(View.VISIBLE);
            height = XPDLC_ImageUtil.dp2px(activity, 90);
        }
        layoutParams.height = height + ImmersionBar.getStatusBarHeight(activity);
        topLayout.setLayoutParams(layoutParams);
    }

    /**
     * Each version helper below returns whether the running SDK level is at least the release it
     * names.
     */
    private boolean isFroyo(){
        // Can use static final constants like FROYO, declared in later versions
        // of the OS since they are inlined at compile time. This is guaranteed behavior.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    }

    private boolean isGingerbread(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    private boolean isGingerbreadMR1(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1;
    }

    private boolean isHoneycomb(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    private boolean isHoneycombMR1(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1;
    }

    private boolean isIceCreamSandwich(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    private boolean isIceCreamSandwichMR1(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1;
    }

    private boolean isJellyBean(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    private boolean isKitkat(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    private boolean isLollipop(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Build.VERSION_CODES.M is API level 23 and N, checked below, is level 24.
     */
    private boolean isM(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    private boolean isNougat(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

}
