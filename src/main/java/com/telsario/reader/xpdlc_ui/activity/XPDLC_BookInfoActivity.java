/*
 * Shows a swipeable book detail screen where a top pager of covers and a bottom pager of details
 * move together over one shared list of book ids. From it the user can read, shelve, download or
 * share the book on the current page. initView reads the launch intent into mBookIds and
 * defaultIndex, builds both adapters over that list, and adds page listeners that keep
 * defaultIndex, mBook and the bottom buttons in step with the visible page. When opened from a
 * list, initData requests pages of ids from /book/book-info-list, initInfo appends them, and
 * getLoadBean asks for the next page once the last page is reached. mBook is looked up in the
 * bottom adapter's book map by the id at defaultIndex, so the actions wait until that adapter has
 * loaded the book.
 */
package com.telsario.reader.xpdlc_ui.activity;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.sxu.shadowdrawable.ShadowDrawable;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseActivity;
import com.telsario.reader.xpdlc_eventbus.XPDLC_RefreshBookSelf;
import com.telsario.reader.xpdlc_eventbus.XPDLC_RefreshShelf;
import com.telsario.reader.xpdlc_model.XPDLC_Book;
import com.telsario.reader.xpdlc_model.XPDLC_BookIdsBean;
import com.telsario.reader.xpdlc_model.XPDLC_Downoption;
import com.telsario.reader.xpdlc_model.XPDLC_PublicPage;
import com.telsario.reader.xpdlc_net.XPDLC_HttpUtils;
import com.telsario.reader.xpdlc_net.XPDLC_ReaderParams;
import com.telsario.reader.xpdlc_ui.adapter.XPDLC_BookInfoBottomAdapter;
import com.telsario.reader.xpdlc_ui.adapter.XPDLC_BookInfoTopAdapter;
import com.telsario.reader.xpdlc_ui.dialog.XPDLC_BookDownDialogFragment;
import com.telsario.reader.xpdlc_ui.link.XPDLC_EventReportUtils;
import com.telsario.reader.xpdlc_ui.read.manager.XPDLC_ChapterManager;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyToast;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ShelfOperationUtil;
import com.telsario.reader.xpdlc_ui.view.XPDLC_SkeletonView;
import com.telsario.reader.xpdlc_ui.view.XPDLC_ZoomOutPageTransformer;
import com.telsario.reader.xpdlc_ui.view.viewpager.XPDLC_ViewPager;
import com.telsario.reader.xpdlc_ui.view.viewpager2.XPDLC_BaseLinkPageChangeListener;
import com.telsario.reader.xpdlc_utils.XPDLC_InternetUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_MyShare;
import com.telsario.reader.xpdlc_utils.XPDLC_ObjectBoxUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_ScreenSizeUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_SystemUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XPDLC_BookInfoActivity extends XPDLC_BaseActivity {
    /**
     * Sent as recommend_id in paged requests only when non-zero; together with cat it decides
     * whether getLoadBean may fetch more pages.
     */
    private int recommendId = 0;//点击分类跳转
    /**
     * When false, the screen holds only the single book id from the intent and setBookCover may
     * update that entry's cover.
     */
    private boolean isNeedLoad = false;//是否需要加载book_list
    /**
     * When true, the adapters are not attached in initViewPage; initData requests the id list and
     * initInfo attaches them after the first response.
     */
    private boolean isFromListPage = false;//是否是来自于点击分类跳转
    private ViewGroup.LayoutParams topViewpagerLayoutParams;
    /**
     * Index of the visible book in mBookIds; it can be -1 when the intent's book id is missing
     * from the passed list, so every lookup by it is bounds-checked or wrapped in try.
     */
    private int defaultIndex = 0;
    private XPDLC_BookInfoTopAdapter bookInfoTopAdapter;
    private XPDLC_BookInfoBottomAdapter bookInfoBottomAdapter;
    /**
     * Cleared once the server reports current_page >= total_page or returns an empty result, which
     * stops getLoadBean from requesting further pages.
     */
    private boolean isEnableLoadMore = true;
    private int currentPage = 1;
    /**
     * True while a next-page request is outstanding so repeated scroll callbacks on the last page
     * don't fire duplicate requests; initInfo resets it.
     */
    private boolean isLoadMore;
    @BindView(R.id.activity_book_info_toolbar_layout)
    RelativeLayout toolBarLayout;
    @BindView(R.id.activity_book_info_toolbar_title)
    TextView toolBarTitle;
    @BindView(R.id.activity_book_info_top_viewpager)
    XPDLC_ViewPager topViewpager;
    @BindView(R.id.activity_book_info_bottom_viewpager)
    XPDLC_ViewPager bottomViewpager;
    @BindView(R.id.activity_Book_info_start_read_layout)
    FrameLayout bottomStartReadTv;
    @BindView(R.id.activity_book_info_scrollview)
    NestedScrollView scrollView;
    @BindView(R.id.activity_book_info_scrollview_child_layout)
    LinearLayout scrollViewChildLayout;
    @BindView(R.id.activity_book_info_layout)
    RelativeLayout layout;
    @BindView(R.id.activity_book_info_linear_bottom)
    LinearLayout activityBookInfoLinearBottom;
    @BindView(R.id.activity_book_info_toolbar_down_layout)
    RelativeLayout activityBookInfoToolbarDownLayout;
    @BindView(R.id.activity_book_info_toolbar_share_layout)
    RelativeLayout activityBookInfoToolbarShareLayout;
    /**
     * Order matters: index 0 back, 1 download, 2 share, 3 shelf icon; onThemeChanged tints only
     * the first three, and the shelf code uses index 3.
     */
    @BindViews({R.id.activity_book_info_toolbar_back_img, R.id.activity_book_info_toolbar_down_img, R.id.activity_book_info_toolbar_share_img, R.id.activity_Book_info_add_shelf_img})
    List<ImageView> imageViewList;
    /**
     * Index 0 is the shelf label, index 1 the start/continue reading label.
     */
    @BindViews({R.id.activity_Book_info_add_shelf_tv, R.id.activity_Book_info_start_read})
    List<TextView> textViewList;
    private XPDLC_SkeletonView.Builder show;
    /**
     * Scroll offset past which the toolbar title appears: cover height plus 70dp, set in
     * initViewPage.
     */
    private int scrollHeight = 0;
    /**
     * Views hidden by the skeleton loader while it is showing; filled in initView and read by
     * initData.
     */
    private List<View> viewList;
    /**
     * The book under the current page, taken from the bottom adapter's map; null until that
     * adapter has loaded its details.
     */
    private XPDLC_Book mBook;
    private XPDLC_ZoomOutPageTransformer zoomOutPageTransformer;
    private XPDLC_BaseLinkPageChangeListener bottomPageChangeListener;
    private int cat;//分类id
    private boolean onclickTwo = false;
    /**
     * Passed to both adapters at construction, and initInfo appends to this same list before
     * notifying them, so it must not be swapped for another list after initViewPage.
     */
    private List<XPDLC_BookIdsBean> mBookIds;
    /**
     * Positions whose read count has already been reported, so each position reports once per
     * screen instance.
     */
    private HashMap<Integer, String> showMap;


    @Override
    public int initContentView() {
        // Sets base-class flags before handing back the layout to inflate.
        fullScreen = true;
        flagT = true;
        return R.layout.activity_book_info_xpdlc;
    }

    /**
     * 收到刷新
     *
     * @param refreshMine
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMine(XPDLC_BookIdsBean refreshMine) {
        // Any XPDLC_BookIdsBean event delivered on the main thread closes this screen.
        finish();

    }

    @Override
    public void initView() {
        // The calls below must stay in this order: initBookId may replace mBookIds before
        // initViewPage hands it to the adapters, and initViewPage creates zoomOutPageTransformer
        // before initListener passes it to the page listeners.
        XPDLC_InternetUtils.internett(activity);
        mBookIds = new ArrayList<>();
       long bookId= initBookId();
        showMap = new HashMap<>();
        initViewPage();
        initListener();
        // Reports the intent's book id, which is 0 when none was passed.
        EventReport(bookId);
        addVisibilityList();
    }

    /**
     * initData passes this list to the skeleton loader, so it must be built before initData runs.
     */
    private void addVisibilityList() {
        viewList = new ArrayList<>();
        viewList.add(activityBookInfoLinearBottom);
        viewList.add(topViewpager);
        viewList.add(bottomViewpager);
        viewList.add(activityBookInfoToolbarDownLayout);
        viewList.add(activityBookInfoToolbarShareLayout);

    }
    /**
     *  上报打开详情事件
     */
    public void EventReport(long book_id){
        Map<String, Object> map = new HashMap<>();
        map.put("novel_id", book_id);
        map.put("novel_type", 1);
        XPDLC_EventReportUtils.EventReport(activity, "open_info", map);
    }

    public void initViewPage() {
        topViewpagerLayoutParams = topViewpager.getLayoutParams();
        int screenWidth = XPDLC_ScreenSizeUtils.getInstance(activity).getScreenWidth();
        // The cover pager is half the screen wide with a 3:4 aspect ratio, for example 1080px wide
        // gives 540 by 720.
        topViewpagerLayoutParams.width = screenWidth / 2;
        topViewpagerLayoutParams.height = topViewpagerLayoutParams.width * 4 / 3;
        topViewpager.setLayoutParams(topViewpagerLayoutParams);
        topViewpager.setPageMargin(20);
        // With the 720px cover above, the title shows once the scroll passes 720px plus 70dp.
        scrollHeight = topViewpagerLayoutParams.height + XPDLC_ImageUtil.dp2px(activity, 70);
        setGalleryEffect(topViewpager, XPDLC_ImageUtil.dp2px(activity, 30), XPDLC_ImageUtil.dp2px(activity, 50), 0.8f);
        bookInfoTopAdapter = new XPDLC_BookInfoTopAdapter(activity, mBookIds);
        bookInfoBottomAdapter = new XPDLC_BookInfoBottomAdapter(bottomViewpager, activity, mBookIds);
        // In list mode the adapters are attached by initInfo once the first page of ids arrives.
        if (!isFromListPage) {
            bottomViewpager.setAdapter(bookInfoBottomAdapter);
            topViewpager.setAdapter(bookInfoTopAdapter);
        }

        ShadowDrawable.setShadowDrawable(bottomStartReadTv, ContextCompat.getColor(activity, R.color.main_color), XPDLC_ImageUtil.dp2px(activity, 30), ContextCompat.getColor(activity, R.color.main_color_f0e5), XPDLC_ImageUtil.dp2px(activity, 5), XPDLC_ImageUtil.dp2px(activity, 0), XPDLC_ImageUtil.dp2px(activity, 0));


    }

    /**
     * 设置数据
     */
    public long initBookId() {
        long bookId = intent.getLongExtra("book_id", 0);
        isNeedLoad = intent.getBooleanExtra("is_need_load", false);
        isFromListPage = intent.getBooleanExtra("is_list", false);
        recommendId = intent.getIntExtra("recommend_id", 0);
        cat = intent.getIntExtra("cat", 0);
        currentPage = intent.getIntExtra("current_page", 1);
        defaultIndex = intent.getIntExtra("default_index", 0);
        if (bookId != 0) {

            if (!isNeedLoad) {
                String cover = intent.getStringExtra("cover");
                mBookIds.add(new XPDLC_BookIdsBean(bookId, ""));
            } else if (isFromListPage || recommendId == 0) {//有传id的情况
                ArrayList<XPDLC_BookIdsBean> arrayList = intent.getParcelableArrayListExtra("book_ids");
                if (arrayList != null) {
                    // Replaces the list created in initView, which is why this must run before the
                    // adapters are built.
                    mBookIds = intent.getParcelableArrayListExtra("book_ids");
                }
                if (!mBookIds.isEmpty()) {
                    // indexOf gives -1 when the id is not in the list, which the later bounds
                    // checks and try blocks allow for.
                    defaultIndex = mBookIds.indexOf(new XPDLC_BookIdsBean(bookId));
                }
            }
        }
        return bookId;
    }

    /**
     * 滑动与翻页监听
     */
    private void initListener() {
        // Every scroll re-checks whether the toolbar title should show.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            setScrollY(scrollY);
        });

        // Each linked listener is built with its own pager first and the other pager second; the
        // top one is flagged true and the bottom one false.
        XPDLC_BaseLinkPageChangeListener topPageChangeListener = new XPDLC_BaseLinkPageChangeListener(topViewpager, bottomViewpager, activity, zoomOutPageTransformer, true) {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Each scroll frame checks whether the last page was reached so the next page of
                // ids can be requested.
                getLoadBean(position);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Selection keeps defaultIndex, the button labels and mBook in step with the page,
                // then reports the open event for a loaded book.
                defaultIndex = position;
                setBookInfo();
                try {
                    // resetHeight is wrapped because it may run before the bottom pager has
                    // content for this position.
                    bottomViewpager.resetHeight(position);//设置应该适应的高度
                } catch (Exception ignored) {
                }
                try {
                    mBook = bookInfoBottomAdapter.longBookHashMap.get(mBookIds.get(defaultIndex).getBook_id());
                    if (mBook != null) {
                        EventReport(mBook.getBook_id());
                    }
                } catch (Exception e) {
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);

            }
        };
        topViewpager.addOnPageChangeListener(topPageChangeListener);

        bottomPageChangeListener = new XPDLC_BaseLinkPageChangeListener(bottomViewpager, topViewpager, activity, zoomOutPageTransformer, false) {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Same last-page check as the top pager, so swiping either pager can trigger
                // loading.
                getLoadBean(position);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                defaultIndex = position;
                setBookInfo();
                // The bottom pager's height is reset using position 0 rather than the selected
                // one.
                bottomViewpager.resetHeight(0);//设置第一本高度
                // The read count is reported only from the bottom pager and from setDefaultIndex.
                judgeFirstShow(position);


            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);

            }
        };
        bottomViewpager.addOnPageChangeListener(bottomPageChangeListener);

    }

    /**
     * Reports a read for the book at defaultIndex the first time a position is shown; both callers
     * make defaultIndex equal to position first.
     */
    private void judgeFirstShow(int position) {
        if (!showMap.containsKey(position)) {
            upReadNum(defaultIndex);
            showMap.put(position, "");
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        setBookInfo();

    }


    @OnClick({R.id.activity_book_info_toolbar_back_layout, R.id.activity_book_info_toolbar_down_layout, R.id.activity_book_info_toolbar_share_layout, R.id.activity_Book_info_start_read_layout, R.id.activity_Book_info_add_shelf_layout})
    public void getEvent(View view) {
        // Taps less than 400ms after the last handled one are dropped; startTime is shared with
        // the base class. Taps at 0 and 300ms run only the first, a tap at 500ms runs again.
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - startTime > 400L) {
            startTime = currentTimeMillis;
            if (view.getId() == R.id.activity_book_info_toolbar_back_layout) {
                finish();
                return;
            }
            // mBook can still be null if no page was selected yet, so it is looked up here once
            // the bounds check on defaultIndex passes.
            if (mBook == null && defaultIndex >= 0 && defaultIndex < mBookIds.size()) {
                mBook = bookInfoBottomAdapter.longBookHashMap.get(mBookIds.get(defaultIndex).getBook_id());
            }
            // Every action except back needs loaded details, which a non-null name stands for
            // here.
            if (mBook == null || mBook.name == null) return;
            switch (view.getId()) {

                case R.id.activity_book_info_toolbar_down_layout:
                    openDownDialog();
                    break;
                case R.id.activity_book_info_toolbar_share_layout:
                    new XPDLC_MyShare(activity).setFlag(1).setId(mBook.getBook_id()).Share();
                    break;
                case R.id.activity_Book_info_start_read_layout:
                    startReading();
                    break;
                case R.id.activity_Book_info_add_shelf_layout:
                    addBookShelf();
                    break;
                default:
                    break;
            }
        }

    }


    /**
     * 开始阅读
     */
    public void startReading() {

        // When this screen was opened from the reader, finishing returns to it instead of opening
        // a second reader.
        if (intent.getStringExtra("From") != null && intent.getStringExtra("From").equals("XPDLC_ReadActivity")) {
            activity.finish();
        } else {
            if (!onclickTwo) {
                onclickTwo = true;
                // A locally stored copy of the book carries the last chapter position, so copying
                // it into mBook makes openBook resume there.
                XPDLC_Book book = XPDLC_ObjectBoxUtils.getBook(mBook.book_id);
                if (book != null) {
                    mBook.current_chapter_displayOrder = book.current_chapter_displayOrder;
                    mBook.current_chapter_id = book.current_chapter_id;
                }

                XPDLC_ChapterManager.getInstance().openBook(activity, mBook);
                onclickTwo = false;
            }
        }
    }

    /**
     * 添加书架
     */
    public void addBookShelf() {

        // Only acts when the book is not shelved; once is_collect is 1, later taps do nothing.
        if (mBook.is_collect == 0) {//没有加入书架
            textViewList.get(0).setText(XPDLC_LanguageUtil.getString(this, R.string.BookInfoActivity_jiarushujias));
            XPDLC_MyToast.ToashSuccess(activity, XPDLC_LanguageUtil.getString(this, R.string.BookInfoActivity_jiarushujias));
            imageViewList.get(3).setImageResource(R.mipmap.ic_book_info_added);
            textViewList.get(0).setText(XPDLC_LanguageUtil.getString(activity, R.string.BookInfoActivity_jiarushujias));
            textViewList.get(0).setTextColor(Color.parseColor("#9a9899"));
            //更新该book的本地isCollect
            mBook.is_collect = 1;
            if (bookInfoBottomAdapter != null) {
                bookInfoBottomAdapter.addShelf(mBook.book_id);
            }
            //记录数据
            XPDLC_ObjectBoxUtils.addData(mBook, XPDLC_Book.class);
            EventBus.getDefault().post(new XPDLC_RefreshShelf(1, new XPDLC_RefreshBookSelf(mBook, 1)));
            XPDLC_ShelfOperationUtil.addBeanIntoShelf(activity, 1, String.valueOf(mBook.book_id), true, false, null);

        }
    }

    /**
     * 获取下载选项后打开下载弹窗
     */
    public void openDownDialog() {
        // Download options are fetched first; the dialog is built and shown only inside the
        // callback with the returned options.
        XPDLC_BookDownDialogFragment.getDownBookChapters(activity, mBook, null, new XPDLC_BookDownDialogFragment.OnGetDownOptions() {
            @Override
            public void onOptions(List<XPDLC_Downoption> datas) {
                XPDLC_BookDownDialogFragment xpdlc_bookDownDialogFragment = new XPDLC_BookDownDialogFragment(activity, mBook, null, datas);
                xpdlc_bookDownDialogFragment.show(getSupportFragmentManager(), "XPDLC_BookDownDialogFragment");

            }
        });

    }

    /**
     * 滑动到一定位置显示
     *
     * @param scrollY
     */
    private void setScrollY(int scrollY) {
        // Nothing changes before the book has loaded, because the title comes from mBook.
        if (mBook != null) {

            if (scrollY >= scrollHeight) {
                toolBarTitle.setText(mBook.name);
                toolBarTitle.setVisibility(View.VISIBLE);
            } else {
                toolBarTitle.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initData() {
        // The skeleton's cover placeholder is sized to the real cover pager, so initViewPage must
        // have set topViewpagerLayoutParams already.
        View skeleton_loading = inflater.inflate(R.layout.skeleton_fragment_book_info_content_xpdlc, layout, false);
        View viewById = skeleton_loading.findViewById(R.id.skeleton_book_info_cover);
        ConstraintLayout.LayoutParams bookInfoLoadingCover = (ConstraintLayout.LayoutParams) viewById.getLayoutParams();
        bookInfoLoadingCover.height = topViewpagerLayoutParams.height;
        bookInfoLoadingCover.width = topViewpagerLayoutParams.width;
        bookInfoLoadingCover.topMargin = XPDLC_ImageUtil.dp2px(activity, 20);
        viewById.setLayoutParams(bookInfoLoadingCover);

        show = XPDLC_SkeletonView.Builder.newInstance(this)
                .setRealRootView(scrollViewChildLayout)
                .setTemListHide(viewList)
                .load(skeleton_loading).show();
        // With the id list already known the skeleton is hidden after 2000ms; in list mode
        // initInfo hides it after 1000ms once data arrives.
        if (!isFromListPage)
            show.hide(2000);
        else {
            // pageIndex is reset to 0 here, and initInfo calls setDefaultIndex only when it is 0.
            pageIndex = 0;
            readerParams = new XPDLC_ReaderParams(activity);
            if (recommendId != 0) {
                readerParams.putExtraParams("recommend_id", recommendId);
            }
            readerParams.putExtraParams("page_num", currentPage);
            if (cat != 0) {
                readerParams.putExtraParams("cat", cat);
            }
            // The response goes to the base-class responseListener, which leads to initInfo.
            XPDLC_HttpUtils.getInstance().sendRequestRequestParams(activity, "/book/book-info-list", readerParams.generateParamsJson(), responseListener);
        }
    }

    /**
     * 获取一页每个分页的数据
     *
     * @param position
     */
    private void getLoadBean(int position) {
        // pageIndex is set to 1 first, but initData's list branch sets it back to 0 before sending
        // the request.
        pageIndex = 1;
        if (isEnableLoadMore && mBookIds != null && !mBookIds.isEmpty() && mBookIds.size() != 1 && (recommendId != 0 || cat != 0) && position >= defaultIndex) {
            if (position == mBookIds.size() - 1) {//展示到最后一页，而且还有下一页
                if (isLoadMore) {
                    return;
                }

                currentPage++;
                isLoadMore = true;
                initData();
            }
        }

    }


    /**
     * 有分页时初始化书籍信息
     */
    @Override
    public void initInfo(String result) {
        // Uses the server's current_page, appends only ids not already held so the book from the
        // intent is not duplicated, and turns load-more off on the last page, for example
        // current_page 3 of total_page 3.
        if (!TextUtils.isEmpty(result)) {
            BookInfoMoreId xpdlcBookIds = XPDLC_HttpUtils.getGson().fromJson(result, BookInfoMoreId.class);
            currentPage = xpdlcBookIds.current_page;
            for (int i = 0; i < xpdlcBookIds.list.size(); i++) {//因为有可能bookid存在
                XPDLC_BookIdsBean bookIdsBean = xpdlcBookIds.list.get(i);
                if (!mBookIds.contains(bookIdsBean)) {
                    mBookIds.add(bookIdsBean);
                }
            }
            isEnableLoadMore = xpdlcBookIds.current_page >= xpdlcBookIds.total_page ? false : true;

            // The adapters are attached on the first page and notified of later pages so the new
            // entries appear.
            if (bottomViewpager.getAdapter() == null) {
                bottomViewpager.setAdapter(bookInfoBottomAdapter);
                topViewpager.setAdapter(bookInfoTopAdapter);
            } else {
                bookInfoBottomAdapter.notifyDataSetChanged();
                bookInfoTopAdapter.notifyDataSetChanged();
            }
            // Keeps every page alive, so earlier details are not rebuilt when swiping back.
            topViewpager.setOffscreenPageLimit(mBookIds.size());
            bottomViewpager.setOffscreenPageLimit(mBookIds.size());
            if (pageIndex == 0) {
                setDefaultIndex();//设置默认显示项
            }
            show.hide(1000);
        } else {
            // An empty response stops further paging.
            isEnableLoadMore = false;
        }

        // Reset in both branches so a later last-page scroll can request again.
        isLoadMore = false;

    }

    @Override
    public void onThemeChanged() {
        activity.setTheme(XPDLC_SystemUtil.getTheme(activity));
        // Recolors the background and toolbar, tints only the back, download and share icons, and
        // passes dark mode to the bottom adapter.
        layout.setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        toolBarLayout.setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        toolBarTitle.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        XPDLC_ColorsUtil.setTintColor(imageViewList.get(0), XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        XPDLC_ColorsUtil.setTintColor(imageViewList.get(1), XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        XPDLC_ColorsUtil.setTintColor(imageViewList.get(2), XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        bookInfoBottomAdapter.onThemeChanged(XPDLC_SystemUtil.isAppDarkMode(activity));

    }

    /**
     * Only installs a new zoom transformer with reverse drawing order; it keeps the instance in
     * zoomOutPageTransformer for initListener.
     */
    private void setGalleryEffect(XPDLC_ViewPager mViewPager, int i, int i2, float f) {
        zoomOutPageTransformer = new XPDLC_ZoomOutPageTransformer();
        mViewPager.setPageTransformer(true, zoomOutPageTransformer);
    }

    public void setBookInfo() {
        // If defaultIndex is out of range the exception is swallowed and the previous mBook is
        // kept.
        try {
            mBook = bookInfoBottomAdapter.longBookHashMap.get(mBookIds.get(defaultIndex).getBook_id());
        }catch (Exception ignored){}
        if (mBook != null) {
            // is_collect 1 shows the added state in grey; otherwise the add state in the main
            // color.
            if (mBook.is_collect == 1) {//添加书架
                imageViewList.get(3).setImageResource(R.mipmap.ic_book_info_added);
                textViewList.get(0).setText(XPDLC_LanguageUtil.getString(activity, R.string.BookInfoActivity_jiarushujias));
                textViewList.get(0).setTextColor(Color.parseColor("#9a9899"));
            } else {
                imageViewList.get(3).setImageResource(R.mipmap.ic_book_info_add);
                textViewList.get(0).setText(XPDLC_LanguageUtil.getString(activity, R.string.BookInfoActivity_jiarushujia));
                textViewList.get(0).setTextColor(ContextCompat.getColor(this, R.color.main_color));
            }
            // is_read 0 shows start reading, any other value shows continue reading.
            if (mBook.is_read == 0) {//开始阅读
                textViewList.get(1).setText(XPDLC_LanguageUtil.getString(activity, R.string.BookInfoActivity_startyuedu));
            } else {
                textViewList.get(1).setText(XPDLC_LanguageUtil.getString(activity, R.string.ReadHistoryFragment_goon_read));
            }
        }

    }

    public void setBookCover(XPDLC_BookIdsBean xpdlcBookIdsBean) {
        // Only in single-book mode, where index 0 is the only entry, so the top adapter's cover
        // must be updated too.
        if (!isNeedLoad) {
            mBookIds.get(0).setCover(xpdlcBookIdsBean.getCover());
            bookInfoTopAdapter.setBookInfoCover(xpdlcBookIdsBean.getCover());//适配器中要及时更新这个属性
        }
    }

    public void setDefaultIndex() {
        // Shows the intent's book, reports its read count once and refreshes the buttons.
        bottomViewpager.setCurrentItem(defaultIndex);
        judgeFirstShow(defaultIndex);//无下拉表示第一次进来进行上传阅读数
        setBookInfo();
    }




    /**
     * Posts the book id at index num to /stat/book-info; the response and error are only logged.
     */
    private void upReadNum(int num) {
        XPDLC_ReaderParams xpdlcReaderParams = new XPDLC_ReaderParams(activity);
        xpdlcReaderParams.putExtraParams("book_id", mBookIds.get(num).getBook_id());
        XPDLC_HttpUtils.getInstance().sendRequestRequestParams(activity, "/stat/book-info", xpdlcReaderParams.generateParamsJson(), new XPDLC_HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                XPDLC_MyToast.Log("上传阅读测试" + response);

            }

            @Override
            public void onErrorResponse(String error) {
                XPDLC_MyToast.Log("上传阅读测试error" + error);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter's apiData is cleared and set to null only when it holds entries.
        if (bookInfoBottomAdapter != null && bookInfoBottomAdapter.apiData != null && !bookInfoBottomAdapter.apiData.isEmpty()) {
            bookInfoBottomAdapter.apiData.clear();
            bookInfoBottomAdapter.apiData = null;
        }
    }

    /**
     * Response shape for /book/book-info-list: paging fields such as current_page and total_page
     * from XPDLC_PublicPage plus the list of ids.
     */
    public static class BookInfoMoreId extends XPDLC_PublicPage {
        public List<XPDLC_BookIdsBean> list;
    }

    public Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        // mutate keeps the tint from spreading to other drawables that share the same loaded
        // resource, and wrap lets DrawableCompat tint it on older platforms.
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }
    /**
     * 判断是否有网络连接
     */
    public static boolean isNetworkConnected (Context context){
        // Returns true only when the active network is mobile or Wi-Fi, that network type reports
        // CONNECTED, and isAvailable is true; a null context or any other network type gives
        // false.
        if (context!=null){
            ConnectivityManager mConnectivityManager= (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo=mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo!=null){
                if (mNetworkInfo.getType()== ConnectivityManager.TYPE_MOBILE&&mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState()== NetworkInfo.State.CONNECTED){
                    return mNetworkInfo.isAvailable();
                }else if (ConnectivityManager.TYPE_WIFI==mNetworkInfo.getType()&&mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState()==NetworkInfo.State.CONNECTED){
                    return mNetworkInfo.isAvailable();
                }
            }
        }
        return false;
    }
}
