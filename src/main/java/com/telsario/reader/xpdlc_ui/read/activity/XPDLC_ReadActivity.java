/*
 * Runs the book reader screen, with two reading paths chosen by initPageMode. The paged path draws
 * pages in mPvPage through mPageLoader. The scroll path lists XPDLC_TxtPage items from
 * bookTxtPageList in a RecyclerView through readBookVerAdapter. Taps, seek-bar drags, purchase and
 * reward requests, and EventBus messages all end up in one of those two paths. The top and bottom
 * menus are tracked by isShow. Reading position is saved through saveRecord or saveBook before
 * menus, dialogs, exit and pause, and ad space is sized in initAd and refreshed when VIP or ad
 * status changes.
 */
package com.telsario.reader.xpdlc_ui.read.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.wang.avi.AVLoadingIndicatorView;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BWNApplication;
import com.telsario.reader.xpdlc_constant.XPDLC_Constant;
import com.telsario.reader.xpdlc_eventbus.XPDLC_AdStatusRefresh;
import com.telsario.reader.xpdlc_eventbus.XPDLC_BookBottomTabRefresh;
import com.telsario.reader.xpdlc_eventbus.XPDLC_BookCatalogMarkRefresh;
import com.telsario.reader.xpdlc_eventbus.XPDLC_RefreshBookInfo;
import com.telsario.reader.xpdlc_eventbus.XPDLC_RefreshBookInfoStatusBar;
import com.telsario.reader.xpdlc_eventbus.XPDLC_RefreshBookSelf;
import com.telsario.reader.xpdlc_eventbus.XPDLC_RefreshMine;
import com.telsario.reader.xpdlc_eventbus.XPDLC_RefreshPageFactoryChapter;
import com.telsario.reader.xpdlc_eventbus.XPDLC_RefreshShelf;
import com.telsario.reader.xpdlc_eventbus.XPDLC_RewardRefresh;
import com.telsario.reader.xpdlc_model.XPDLC_Book;
import com.telsario.reader.xpdlc_model.XPDLC_BookChapter;
import com.telsario.reader.xpdlc_model.XPDLC_BookMarkBean;
import com.telsario.reader.xpdlc_model.XPDLC_Downoption;
import com.telsario.reader.xpdlc_model.XPDLC_ReadHistory;
import com.telsario.reader.xpdlc_net.XPDLC_HttpUtils;
import com.telsario.reader.xpdlc_net.XPDLC_ReaderParams;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_BookCatalogMarkActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_BookEndRecommendActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_CommentActivity;
import com.telsario.reader.xpdlc_ui.bwad.XPDLC_TTAdShow;
import com.telsario.reader.xpdlc_ui.dialog.XPDLC_BookDownDialogFragment;
import com.telsario.reader.xpdlc_ui.dialog.XPDLC_BookPurchaseDialog;
import com.telsario.reader.xpdlc_ui.dialog.XPDLC_PublicDialog;
import com.telsario.reader.xpdlc_ui.fragment.XPDLC_BookCatalogFragment;
import com.telsario.reader.xpdlc_ui.fragment.XPDLC_BookMarkFragment;
import com.telsario.reader.xpdlc_ui.fragment.XPDLC_RewardFragment;
import com.telsario.reader.xpdlc_ui.read.adapter.XPDLC_ReadBookVerAdapter;
import com.telsario.reader.xpdlc_ui.read.dialog.XPDLC_AutoProgress;
import com.telsario.reader.xpdlc_ui.read.dialog.XPDLC_AutoSettingDialog;
import com.telsario.reader.xpdlc_ui.read.dialog.XPDLC_ReadHeadMoreDialog;
import com.telsario.reader.xpdlc_ui.read.dialog.XPDLC_SettingDialog;
import com.telsario.reader.xpdlc_ui.read.manager.XPDLC_ChapterManager;
import com.telsario.reader.xpdlc_ui.read.manager.XPDLC_ReadSettingManager;
import com.telsario.reader.xpdlc_ui.read.manager.XPDLC_TouchListener;
import com.telsario.reader.xpdlc_ui.read.page.XPDLC_PageMode;
import com.telsario.reader.xpdlc_ui.read.page.XPDLC_PageStyle;
import com.telsario.reader.xpdlc_ui.read.page.XPDLC_PageView;
import com.telsario.reader.xpdlc_ui.read.page.XPDLC_TxtPage;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_LoginUtils;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyGlide;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyShape;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyToast;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_PublicStaticMethod;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ShelfOperationUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_StatusBarUtil;
import com.telsario.reader.xpdlc_ui.view.drawer.XPDLC_DrawerWithViewPagerLayout;
import com.telsario.reader.xpdlc_ui.view.reward.XPDLC_RewardProgressLayout;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCContentLinearLayoutManager;
import com.telsario.reader.xpdlc_ui.view.seekBar.XPDLC_DragSeekBar;
import com.telsario.reader.xpdlc_ui.view.viewpager.XPDLC_FreedomViewpagerAdapter;
import com.telsario.reader.xpdlc_utils.XPDLC_InternetUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_ObjectBoxUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_ScreenSizeUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_ShareUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_SystemUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_UserUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Reader activity. It builds on XPDLC_BaseReadActivity, whose fields (baseBook, mPageLoader,
 * readBookVerAdapter, initPageMode, mHeight, config and others) are used throughout without being
 * declared here.
 */
public class XPDLC_ReadActivity extends XPDLC_BaseReadActivity {
  /**
   * Drawer that holds the catalog and bookmark pages; initDrawerLayout locks it closed so only
   * code can open it.
   */
  @BindView(R.id.activity_read_drawer_layout)
  XPDLC_DrawerWithViewPagerLayout drawerLayout;
  @BindView(R.id.activity_read_left_drawer_layout) LinearLayoutCompat drawerContentLayout;
  /**
   * Indexes 0, 1 and 2 are the name, author and status text views, in the order listed in the
   * annotation.
   */
  @BindViews({R.id.activity_read_left_drawer_catalog_mark_name,R.id.activity_read_left_drawer_catalog_mark_author,R.id.activity_read_left_drawer_catalog_mark_status})
  List<TextView> drawerLayoutTextList;  // 书籍 名称-  作者-  连载状态
  @BindView(R.id.activity_read_left_drawer_catalog_mark_cover) ImageView drawerLayoutCover;  // 书籍封面
  @BindView(R.id.activity_read_left_drawer_catalog_mark_img) ImageView drawerLayoutImg;  // 升序   降序  - 图片
  @BindView(R.id.activity_read_left_drawer_catalog_mark_smartTabLayout) SmartTabLayout drawerLayoutSmartTabLayout;
  @BindView(R.id.activity_read_left_drawer_catalog_mark_viewPager) ViewPager viewPager;
  /**
   * Holds exactly the catalog fragment (index 0) and the bookmark fragment (index 1) while
   * populated; emptied when the drawer closes, and openDrawerLayout uses that emptiness to decide
   * whether to refill the adapter.
   */
  private final List<Fragment> fragmentList = new ArrayList<>();
  private XPDLC_FreedomViewpagerAdapter freedomViewpagerAdapter;
  /**
   * Fills the drawer header from baseBook when it is present, then builds the two-tab pager and
   * wires the tab colours and the close cleanup.
   */
  private void initDrawerLayout() {
    // With LOCK_MODE_LOCKED_CLOSED a swipe from the edge cannot open the drawer; openDrawerLayout
    // still opens it by calling openDrawer.
    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    if (null != baseBook) {
      XPDLC_MyGlide.GlideImageNoSize(activity, baseBook.cover, drawerLayoutCover);  // 封面
      drawerLayoutTextList.get(0).setText(baseBook.name);  // 书籍 名称
      drawerLayoutTextList.get(1).setText(baseBook.author);  // 作者
      drawerLayoutTextList.get(2).setText(baseBook.author);
    }
    XPDLC_BookCatalogFragment bookCatalogFragment = new XPDLC_BookCatalogFragment(baseBook, true);  // 目录
    XPDLC_BookMarkFragment bookMarkFragment = new XPDLC_BookMarkFragment(baseBook, true);   // 书签
    fragmentList.add(bookCatalogFragment);
    fragmentList.add(bookMarkFragment);
    freedomViewpagerAdapter = new XPDLC_FreedomViewpagerAdapter(activity, getSupportFragmentManager(), fragmentList);
    viewPager.setAdapter(freedomViewpagerAdapter);
    drawerLayoutSmartTabLayout.setViewPager(viewPager);
    // There are two tabs, so 1-position always names the other tab: selecting 0 colours tab 0 main
    // and tab 1 black, and the reverse for 1. The sort image only makes sense for the catalog, so
    // it is hidden on the bookmark tab.
    viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override public void onPageSelected(int position) {
        setSmartTabLayoutTextView(position, R.color.main_color);
        setSmartTabLayoutTextView(1-position, R.color.black_3);
        drawerLayoutImg.setVisibility(position==1?View.GONE:View.VISIBLE);
      }
    });
    drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
      // Clearing the list and notifying the adapter drops both fragments when the drawer closes;
      // openDrawerLayout sees the empty list next time and asks the adapter to rebuild.
      @Override public void onDrawerClosed(View drawerView) {super.onDrawerClosed(drawerView);
        // 关闭页面
        fragmentList.clear();
        freedomViewpagerAdapter.notifyDataSetChanged();
      }
    });
  }
  /**
   * Resets the sort icon to the descending image, refills the pager if the drawer was closed
   * before, highlights the first tab and opens the drawer with animation.
   */
  private void openDrawerLayout() {
    drawerLayoutImg.setImageResource(R.mipmap.ic_dsc);
    if (fragmentList.isEmpty()) {
      freedomViewpagerAdapter.update(baseBook);
    }
    setSmartTabLayoutTextView(0, R.color.main_color);
    drawerLayout.openDrawer(Gravity.START, true);

  }

  /**
   * Recolours the text of tab i; i must be a valid tab index (0 or 1 here) because getTabAt is
   * dereferenced without a check.
   */
  private void setSmartTabLayoutTextView(int i, int colorStatus) {
    if (drawerLayoutSmartTabLayout == null) return;
    TextView itemTextView = drawerLayoutSmartTabLayout.getTabAt(i).findViewById(R.id.item_tablayout_text);
    if (itemTextView != null) {
      itemTextView.setTextColor(ContextCompat.getColor(activity, colorStatus));
    }
  }
  @BindView(R.id.read_PageView) public XPDLC_PageView mPvPage;
  @BindView(R.id.read_pageView_battery_layout) public ConstraintLayout batteryLayout;
  @BindView(R.id.book_read_bottom_skip_layout) View book_read_bottom_skip_layout;  // 阅读页面的  进度条操作布局
  private XPDLC_SettingDialog mSettingDialog;
  public XPDLC_AutoSettingDialog mAutoSettingDialog;      // 自动阅读
  /**
   * Finger-down position in the scroll list, compared with later MOVE events to tell a tap from a
   * drag.
   */
  private int mStartX, mStartY;
  /**
   * Becomes true once a gesture has moved past the touch slop; ACTION_UP treats the gesture as a
   * tap only while this is false.
   */
  private boolean isClickMove = false;
  /**
   * Shared with readBookVerAdapter, which renders it; startScrollPageMode clears and refills it,
   * and the scroll listener reads from it by visible item position.
   */
  private List<XPDLC_TxtPage> bookTxtPageList;
  /**
   * Visible height of the scroll list in pixels, set by initRecyclerView; it defines the tap zones
   * and the scroll step in the list's touch handler.
   */
  private int recyclerViewHeight;
  /**
   * Formats progress percentages with one decimal place, e.g. 49.0.
   */
  private final DecimalFormat decimalFormat = new DecimalFormat("0.0");
  @BindView(R.id.activity_read_bottom_view) View activity_read_bottom_view;
  @BindView(R.id.activity_read_firstread) View activity_read_firstread;
  /**
   * Tinted as a group when the menu opens; index 5 is the day/night toggle that initDayOrNight
   * updates.
   */
  @BindViews({R.id.activity_read_top_back_image,R.id.toolbar_into_reward_image,R.id.toolbar_into_down_image,R.id.toolbar_into_more_image,R.id.book_read_bottom_directory_image,R.id.activity_read_change_day_night,R.id.book_read_bottom_setting_image,R.id.book_read_bottom_comment_image})
  List<ImageView> readImageViews;
  @BindViews({R.id.book_read_bottom_skip_last,R.id.book_read_bottom_skip_next})
  List<TextView> readTextViews;   // 上一章  下一章
  @BindViews({R.id.toolbar_into_reward,R.id.toolbar_into_down,R.id.toolbar_into_more})
  List<RelativeLayout> readToolBarLayouts;  // 顶部的 3 个Layout 布局
  @BindViews({R.id.book_read_bottom_skip_title,R.id.book_read_bottom_skip_progress})
  List<TextView> seekBarTips;  // 章节名字  百分比%
  @BindViews({R.id.book_read_bottom_skip_last_load,R.id.book_read_bottom_skip_next_load})
  List<AVLoadingIndicatorView> skipLoad;  // 加载中 - 图标动画
  @BindViews({R.id.read_SCRecyclerView_layout,R.id.read_SCRecyclerView_top_Layout})  public List<RelativeLayout> scRecyclerViewLayouts;
  @BindView(R.id.book_read_bottom_skip_seekBar) XPDLC_DragSeekBar skipSeekBar;
  @BindView(R.id.activity_read_top_menu) View activity_read_top_menu;
  @BindView(R.id.auto_read_progress_bar) ProgressBar auto_read_progress_bar;
  @BindView(R.id.book_read_bottom_add_collect_layout) LinearLayout readAddCollectLayout;  // 底部添加书籍布局
  @BindView(R.id.book_read_bottom_add_collect_title) TextView readAddCollectText;
  @BindView(R.id.book_read_bottom_skip_seekBar_layout) LinearLayout readBottomSeekLayout;   // 底部进度条布局
  @BindView(R.id.book_read_bottom_option_layout) ConstraintLayout readBottomBtnLayout;
  @BindView(R.id.frameLayout_ad_cache) public FrameLayout frameLayout_ad_cache;
  @BindView(R.id.read_pageView_layout) public RelativeLayout pageViewLayout;  // 阅读内容布局
  @BindView(R.id.read_recyclerView) public RecyclerView recyclerView;
  @BindView(R.id.read_smartRefreshLayout) SmartRefreshLayout refreshLayout;  // 上拉下拉
  @BindView(R.id.read_rewardProgressLayout) public XPDLC_RewardProgressLayout rewardProgressLayout;
  @BindView(R.id.book_read_load_image) public ImageView bookReadLoad; // 正在加载的动画
  @BindView(R.id.activity_read_buttom_ad_layout) public FrameLayout adLayout;   // 阅读界面最底部的广告布局
  private View bottomAdView, centerAdView;  // the ad views in use; VIP status removes them
  /**
   * Handles every menu and toolbar button. Clicks within 400 ms of the last accepted one are
   * dropped: with ClickTime at 1000, a click at 1300 is ignored and ClickTime stays 1000, while
   * one at 1500 is handled and ClickTime becomes 1500.
   */
  @OnClick({2131296558, 2131296771, 2131296762, 2131296766, 2131296763, 2131296767, 2131298014, 2131298010,
      2131298012, 2131296571, 2131296551, 2131296759, 2131296758, 2131296761, 2131296572, 2131296549, 2131296756})
  public void onClick(View view) {
    long timeMillis = System.currentTimeMillis();
    if (timeMillis - ClickTime > 400L) {
      ClickTime = timeMillis;
      switch (view.getId()) {
        case R.id.activity_read_top_back_layout:    // 点击了返回上一级
          exitBook();
          break;
        case R.id.toolbar_into_more:
          // The position is saved first (loader record in paged mode, current page in scroll mode)
          // so the more-options dialog works with an up-to-date record; its callback returns the
          // screen to full-screen mode.
          hideReadSetting();
          if (initPageMode != XPDLC_PageMode.SCROLL) {
            mPageLoader.saveRecord();
          }else {
            readBookVerAdapter.saveBook(readBookVerAdapter.currentTxtPage);
          }
          XPDLC_ReadHeadMoreDialog xpdlc_readHeadMoreDialog = new XPDLC_ReadHeadMoreDialog(activity, baseBook, initPageMode == XPDLC_PageMode.SCROLL, mPageLoader, readBookVerAdapter, () -> {
            XPDLC_StatusBarUtil.setFullScreen(activity, 1);
          });
          xpdlc_readHeadMoreDialog.show(getSupportFragmentManager(), "XPDLC_ReadHeadMoreDialog");
          break;
        case R.id.book_read_bottom_comment_image:   // 评论
          hideReadSetting();
          if (null != mPageLoader) {
            intentComment(mPageLoader.bookChapter);
          } else {
            intentComment(null);
          }
          break;
        case R.id.activity_read_change_day_night:
          changeDayOrNight(false);
          hideReadSetting();
          break;
        case R.id.toolbar_into_down:  // 下载
          // Download options are fetched first and the dialog opens only in the callback, with the
          // loader's current chapter as the starting point in both reading modes.
          XPDLC_BookDownDialogFragment.getDownBookChapters(this,baseBook,mPageLoader.bookChapter,new XPDLC_BookDownDialogFragment.OnGetDownOptions() {
            @Override public void onOptions(List<XPDLC_Downoption> downoptionList) {
              XPDLC_BookDownDialogFragment bookDownDialogFragment = new XPDLC_BookDownDialogFragment(
                  activity,baseBook,mPageLoader.bookChapter,downoptionList);
              bookDownDialogFragment.show(getSupportFragmentManager(),"XPDLC_BookDownDialogFragment");
            }});
          if (isShow) hideReadSetting();
          break;
        case R.id.activity_read_left_drawer_catalog_mark_img:   // 目录排序
          // Sorting applies only while the drawer is open and the catalog fragment exists; the
          // icon changes only after the fragment reports success, showing descending when
          // isSortAsc is false.
          if (fragmentList.isEmpty()) return;
          if (drawerLayout.isDrawerOpen(Gravity.START)) {
            XPDLC_BookCatalogFragment bookCatalogFragment = (XPDLC_BookCatalogFragment)fragmentList.get(0);
            bookCatalogFragment.setOrder((isSuc, isSortAsc) -> {
              if (isSuc) {
                drawerLayoutImg.setImageResource(!isSortAsc ? R.mipmap.ic_dsc : R.mipmap.ic_asc);
              }
            });
          } else {
            return;
          }
          break;
        case R.id.book_read_bottom_directory_image:  // 打开目录、书签
          hideReadSetting();
          // Saves the position before opening the separate catalog/bookmark activity, which is
          // told through isFromBookRead that it was started from the reader.
          if (initPageMode != XPDLC_PageMode.SCROLL) {
            mPageLoader.saveRecord();
          }else {
            readBookVerAdapter.saveBook(readBookVerAdapter.currentTxtPage);
          }
          hideReadSetting();
          Intent intentDrawer = new Intent(this, XPDLC_BookCatalogMarkActivity.class);
          intentDrawer.putExtra("book", baseBook);
          intentDrawer.putExtra("isFromBookRead", true);
          startActivity(intentDrawer);
          break;
        case R.id.book_read_bottom_skip_next: // 下一章
          // The chapter text is swapped for a loading indicator and restored within this same
          // handler. In paged mode the progress bar updates only when skipNextChapter reports
          // success; in scroll mode the adapter loads the next chapter and the progress follows
          // its current chapter.
          readTextViews.get(1).setVisibility(View.GONE);
          skipLoad.get(1).setVisibility(View.VISIBLE);
          if (initPageMode != XPDLC_PageMode.SCROLL) {
            if (mPageLoader != null && mPageLoader.skipNextChapter()) {
              setSkipProgress(mPageLoader.bookChapter);
            }
          }else {
            readBookVerAdapter.getLoadDown(true,false,false);
            setSkipProgress(readBookVerAdapter.currentBookChapter);
          }
          skipLoad.get(1).setVisibility(View.GONE);
          readTextViews.get(1).setVisibility(View.VISIBLE);
          break;
        case R.id.book_read_bottom_skip_last:   // 上一章
          // Mirror of the next-chapter case: index 0 of readTextViews and skipLoad is the
          // previous-chapter control, and paged mode updates progress only when skipPreChapter
          // succeeds.
          readTextViews.get(0).setVisibility(View.GONE);
          skipLoad.get(0).setVisibility(View.VISIBLE);
          if (initPageMode != XPDLC_PageMode.SCROLL) {
            if (mPageLoader != null && mPageLoader.skipPreChapter()) {
              setSkipProgress(mPageLoader.bookChapter);
            }
          }else {
            readBookVerAdapter.getLoadUp(true,false,false);
            setSkipProgress(readBookVerAdapter.currentBookChapter);
          }
          skipLoad.get(0).setVisibility(View.GONE);
          readTextViews.get(0).setVisibility(View.VISIBLE);
          break;
        case R.id.book_read_bottom_setting_image:
          if (initPageMode != XPDLC_PageMode.SCROLL) {
            mPageLoader.saveRecord();
          } else {
            readBookVerAdapter.saveBook(readBookVerAdapter.currentTxtPage);
          }
          // A new settings dialog replaces the one made in initDialog each time; its dismiss
          // listener puts the screen back into full-screen mode, and it is given the auto-read
          // progress bar before showing.
          mSettingDialog = new XPDLC_SettingDialog(this);
          mSettingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override public void onDismiss(DialogInterface dialog) {
              XPDLC_StatusBarUtil.setFullScreen(activity, 1);
            }
          });
          mSettingDialog.setProgressBar(auto_read_progress_bar);
          mSettingDialog.show();
          hideReadSetting();
          break;
        case R.id.book_read_bottom_add_collect_layout:
          // Acts only when the book is not yet collected: it marks it collected, hides the button,
          // stores it locally, tells the shelf and the book details to refresh, and hands the add
          // request to XPDLC_ShelfOperationUtil.
          if (baseBook.is_collect == 0) {
            baseBook.is_collect = 1;
            XPDLC_MyToast.ToashSuccess(activity, XPDLC_LanguageUtil.getString(this, R.string.BookInfoActivity_jiarushujias));
            readAddCollectLayout.setVisibility(View.GONE);
            XPDLC_ObjectBoxUtils.addData(baseBook, XPDLC_Book.class);
            EventBus.getDefault().post(new XPDLC_RefreshShelf(1, new XPDLC_RefreshBookSelf(baseBook, 1)));   // 刷新书架
            EventBus.getDefault().post(new XPDLC_RefreshBookInfo(baseBook, true));  // 刷新书籍详情
            XPDLC_ShelfOperationUtil.addBeanIntoShelf(activity, 1, String.valueOf(baseBook.book_id), true, false, null);
          }
          break;
        case R.id.toolbar_into_reward:  // 打赏
          hideReadSetting();
          // The reward dialog opens only when the reward switch is 1; otherwise the tap just
          // closes the menu.
          if (XPDLC_Constant.getRewardSwitch(activity) == 1) {
            openBookReadDialog();
          }
          break;
        default:
          break;
      }
    }
  }
  private void setPurchase(boolean isScroll, int type, XPDLC_BookChapter bookChapter) {
    // Type 1 buys the passed chapter directly. Type 2 opens the purchase dialog for the passed
    // chapter. Other types do nothing.
    if (type == 1) {
      // Buys the chapter through /chapter/buy. The first returned id is looked up again, marked as
      // no longer a preview with its path cleared, saved, and reopened in the mode named by
      // isScroll. An empty or null id array, or an id with no chapter, does nothing.
      XPDLC_ChapterManager.getInstance().purchaseSingleChapter(activity, "/chapter/buy", mBookId, "" + bookChapter.chapter_id, -1, new XPDLC_ChapterManager.OnPurchaseListener() {
        @Override public void purchaseSuc(long[] ids) {
          if (ids != null && ids.length > 0) {
            XPDLC_BookChapter chapter = XPDLC_ChapterManager.getInstance().getChapter(ids[0]);
            if (chapter != null) {
              chapter.is_preview = 0;
              chapter.chapter_path = null;
              XPDLC_MyToast.ToashSuccess(activity, XPDLC_LanguageUtil.getString(activity, R.string.ReadActivity_buysuccess));
              XPDLC_ObjectBoxUtils.addData(chapter, XPDLC_BookChapter.class);
              if (!isScroll) {
                XPDLC_ChapterManager.getInstance().openCurrentChapter(XPDLC_ReadActivity.this, false, chapter.chapter_id, mPageLoader);
              } else {
                startScrollPageMode(chapter, false, false, true);
              }
            }
          }
        }
      });
    } else if (type == 2) {
      // Type 2 leaves the buying to the purchase dialog, titled with the chapter; closing it
      // restores full-screen mode.
      XPDLC_BookPurchaseDialog dialog = new XPDLC_BookPurchaseDialog(activity, 1, false, null, true);
      dialog.setTitle(bookChapter.chapter_title);
      dialog.initData(mBookId, "" + bookChapter.chapter_id, false, null, null);
      dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
        @Override public void onDismiss(DialogInterface dialog) {
          XPDLC_StatusBarUtil.setFullScreen(activity, 1);
        }
      });
      dialog.show();
    }
  }
  private void openBookReadDialog() {
    // Shows the reward sheet for book_id as a fragment dialog.
    XPDLC_RewardFragment rewardFragment = new XPDLC_RewardFragment(book_id, activity);
    rewardFragment.show(getSupportFragmentManager(), "XPDLC_RewardFragment");
  }
  /**
   * Opens comments for the book; the chapter id is added only when a chapter is known, and
   * productType is always 1 here.
   */
  private void intentComment(XPDLC_BookChapter bookChapter) {
    Intent intent = new Intent(activity, XPDLC_CommentActivity.class);
    intent.putExtra("current_id", mBookId);
    if (bookChapter != null) {
      intent.putExtra("chapter_id", bookChapter.chapter_id);
    }
    intent.putExtra("productType", 1);
    startActivity(intent);
  }
  /**
   * Opens the end-of-book recommendation screen at most once per activity, because isShowBookEnd
   * is set before starting it. Books whose id is not below LOCAL_BOOKID never get this screen, and
   * the record is saved only when the caller asks.
   */
  public void openEndActivity(boolean needSaveRecord) {  // 跳转结束界面
    if (isShowBookEnd) return;
    if (baseBook.book_id < XPDLC_Constant.LOCAL_BOOKID) {
      isShowBookEnd = true;
      if (needSaveRecord) {
        mPageLoader.saveRecord();
      }
      Intent intent = new Intent();
      intent.setClass(activity, XPDLC_BookEndRecommendActivity.class);
      intent.putExtra("book", baseBook);
      activity.startActivity(intent);
      activity.overridePendingTransition(R.anim.anim_activity_right_left_open, R.anim.anim_activity_stay);
    }
  }
  @Override
  protected void initParams() {
    // Keeps a reference to this activity in the inherited activity field, which the rest of the
    // class uses as its context.
    activity = this;
  }
  @Override
  public void initView() {
    // Gives the base class the bound page view and sets the 30 dp margin used later for ad width
    // and the scroll-mode page step.
    mPageView = mPvPage;
    pageMargin = XPDLC_ImageUtil.dp2px(activity, 30.0F);
    showFirstTimeGuide();
    initNotchEnableUi();
    initDialog();
    initDayOrNight(); // 昼夜模式
    initRewardProgress();
    // Reports the open as a read-log entry; current_chapter_id falls back to 0 when baseBook is
    // null.
    XPDLC_ReadHistory.postReadLog(activity, 1, mBookId, baseBook==null?0L:baseBook.current_chapter_id);
    // The seek bar holds zero-based chapter indexes, so a 120-chapter book gets a maximum of 119.
    if(baseBook!=null)
      skipSeekBar.setMaxProgress(baseBook.total_chapter-1);
  }

  @Override
  public void initData() {
    // Ids above LOCAL_BOOKID hide the reward, download and more-options toolbar items.
    if (mBookId > XPDLC_Constant.LOCAL_BOOKID) {
      readToolBarLayouts.get(0).setVisibility(View.GONE);
      readToolBarLayouts.get(1).setVisibility(View.GONE);
      readToolBarLayouts.get(2).setVisibility(View.GONE);
    }
    // At this point readBookVerAdapter does not exist yet, so this call registers the paged-mode
    // touch listener; the second call at the end registers the scroll-mode listeners.
    initTouchListeners();
    // A bookmark to open at, with 0 meaning none; it is passed to the page loader here and read
    // again in startScrollPageMode on first open.
    long bookMarkBeanId = getIntent().getLongExtra("mark_id", 0L);
    mPageLoader = mPvPage.getPageLoader(activity, baseBook, bookMarkBeanId);
    // Only paged mode loads its chapter list here; scroll mode starts through refreshAdCenter when
    // ads are not shown.
    if (initPageMode != XPDLC_PageMode.SCROLL){
      mPageLoader.refreshChapterList(true);
    }
    initScrollLayout(); // 滑动布局
    initRecyclerView();
    adInit(true);
    // 此时滑动模式的 adapter 已创建，再绑定一次
    initTouchListeners();

  }
  /**
   * Creates the scroll-mode adapter around bookTxtPageList. recyclerViewHeight is still unset when
   * the adapter is built; initRecyclerView, called next, writes the real height into the adapter's
   * mPageHeight.
   */
  private void initScrollLayout() {
    bookTxtPageList = new ArrayList<>();
    readLayoutManager = new XPDLC_SCContentLinearLayoutManager(activity);
    readBookVerAdapter = new XPDLC_ReadBookVerAdapter(baseBook, activity, recyclerViewHeight ,  bookTxtPageList , scRecyclerViewLayouts.get(1));
    readBookVerAdapter.firstSet(config);
    recyclerView.setLayoutManager(readLayoutManager);
    recyclerView.setAdapter(readBookVerAdapter);
    recyclerView.setHasFixedSize(true);
    // All item animations are set to zero length, so swapping whole chapters of pages does not
    // animate.
    if (null != recyclerView.getItemAnimator()) {
      recyclerView.getItemAnimator().setChangeDuration(0);
      recyclerView.getItemAnimator().setAddDuration(0);
      recyclerView.getItemAnimator().setRemoveDuration(0);
      recyclerView.getItemAnimator().setMoveDuration(0);
    }
  }
  /**
   * Sizes the scroll layout. The top bar is the notch height plus 40 dp. The list's top margin
   * equals that, and its bottom margin equals the bottom ad height only for non-VIP users with the
   * comic bottom-ad flag on. Example: mHeight 2000, top 160, bottom 150 gives recyclerViewHeight
   * 1690.
   */
  private void initRecyclerView() {
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)scRecyclerViewLayouts.get(1).getLayoutParams();
    layoutParams.height = isNotchEnable + XPDLC_ImageUtil.dp2px(activity, 40.0F);  // 顶部布局高度 40 dp
    scRecyclerViewLayouts.get(1).setLayoutParams(layoutParams);
    RelativeLayout.LayoutParams layoutParamsRecyclerView = (RelativeLayout.LayoutParams)refreshLayout.getLayoutParams();
    layoutParamsRecyclerView.topMargin = layoutParams.height;
    layoutParamsRecyclerView.bottomMargin = XPDLC_Constant.USER_IS_VIP ? 0 : (XPDLC_Constant.getIsReadBottomAd_COMIC(activity) ? XPDLC_Constant.getReadBottomHeight(activity) : 0);
    refreshLayout.setLayoutParams(layoutParamsRecyclerView);
    recyclerViewHeight = mHeight - layoutParams.height - layoutParamsRecyclerView.bottomMargin;
    if(null!=readBookVerAdapter)
      readBookVerAdapter.mPageHeight = recyclerViewHeight ;
  }

  @Override
  protected void refreshAdCenter() {
    // Posted to the page view so the switch happens after pending layout. Paged mode reloads
    // chapters and shows the page view; scroll mode reloads the current chapter as a first open
    // and shows the list.
    mPvPage.post(new Runnable() {
      @Override public void run() {
        if (initPageMode != XPDLC_PageMode.SCROLL){
          mPageLoader.refreshChapterList(false);
          scRecyclerViewLayouts.get(0).setVisibility(View.INVISIBLE);
          pageViewLayout.setVisibility(View.VISIBLE);
        }else {
          startScrollPageMode(readBookVerAdapter.currentBookChapter,true,false,true);
          pageViewLayout.setVisibility(View.INVISIBLE);
          scRecyclerViewLayouts.get(0).setVisibility(View.VISIBLE);
        }
      }
    });

  }


  /**
   * Sets up ads first, then rebuilds the chapter display; refreshChapterList does its work only
   * when isOpen is false.
   */
  public void adInit( boolean isOpen) {
    initAd(isOpen);
    refreshChapterList(isOpen);
  }

  public void refreshChapterList( boolean isOpen) {
    // Runs only for a later refresh (not the first open) of a book whose id is below LOCAL_BOOKID.
    // It saves the position, re-measures the layouts, rebuilds the page loader with no bookmark,
    // re-applies the centre ad size and reloads the current chapter. Exceptions while building the
    // loader are dropped.
    if (!isOpen && mBookId < XPDLC_Constant.LOCAL_BOOKID) {
      if (initPageMode != XPDLC_PageMode.SCROLL) mPageLoader.saveRecord();
      else readBookVerAdapter.saveBook(readBookVerAdapter.currentTxtPage);
      initRecyclerView();
      mPvPage.initScreenSize(0, XPDLC_ScreenSizeUtils.getInstance(activity).getScreenHeight(),true);
      try {
        mPageLoader = mPvPage.getPageLoader(activity, baseBook, 0L);
        if (XPDLC_Constant.getIsReadCenterAd(activity)) {
          // Same free-space formula as initAd, reusing AD_H and extraInt from the earlier initAd
          // call.
          int res = mHeight - XPDLC_Constant.getReadBottomHeight(activity) - AD_H * 3 / 2;
          mPageLoader.initAD(AD_H, extraInt, res);
        }
      } catch (Exception e) {
      }
      if (initPageMode != XPDLC_PageMode.SCROLL) mPageLoader.refreshChapterList(false);
      else startScrollPageMode(readBookVerAdapter.currentBookChapter, false, true, true);
    }
  }
  // 阅读页中间广告 和 底部广告 的初始化
  public void initAd( boolean isOpen) {
    // Centre ad sizing: AD_WIDTH = screenWidth - pageMargin and AD_H = AD_WIDTH / 1.2, extraInt is
    // half of AD_H, and res is what remains of mHeight after the bottom ad and 1.5 AD_H. Example:
    // 1080 - 90 = 990, AD_H 825, extraInt 412, and with mHeight 2200 and a 150 bottom ad res =
    // 2200 - 150 - 1237 = 813.
    if (XPDLC_Constant.getIsReadCenterAd(activity) && mBookId < XPDLC_Constant.LOCAL_BOOKID) {
      AD_WIDTH = screenWidth - pageMargin;
      AD_H = (int)(AD_WIDTH / 1.2F);
      extraInt = AD_H / 2;
      int res = mHeight - XPDLC_Constant.getReadBottomHeight(activity) - AD_H * 3 / 2;
      mPageLoader.initAD(AD_H, extraInt, res);
      mPvPage.addPageViewUtils.setDimens(AD_H, AD_WIDTH, extraInt, res);
      centerAdView = mPvPage;
      getBaseAdCenter(0);
      if (XPDLC_Constant.getIsUseVideoAd(activity)) {
        CloseAdEnd();
      }
    } else {
      // Without a centre ad, isCloseAd is set; on first open refreshAdCenter starts the display
      // that ad loading would otherwise have triggered.
      isCloseAd = true;
      if (isOpen) refreshAdCenter();
    }
    // The bottom banner spans the screen width at the configured bottom height; bottomAdView
    // records that it is in use so the VIP check knows to rebuild.
    if (XPDLC_Constant.getIsReadBottomAd(activity) && mBookId < XPDLC_Constant.LOCAL_BOOKID) {
      adLayout.setVisibility(View.VISIBLE);
      getBaseAdCenter(3);
      bottomAdView = adLayout;
      ViewGroup.LayoutParams mBottomLayoutParams = adLayout.getLayoutParams();
      mBottomLayoutParams.width = screenWidth;
      mBottomLayoutParams.height = XPDLC_Constant.getReadBottomHeight(activity);
      adLayout.setLayoutParams(mBottomLayoutParams);
    } else {
      adLayout.setVisibility(View.GONE);
    }

  }
  /**
   * Registers touch handling for the active reading path. While readBookVerAdapter is null, only
   * the page view listener is set and the method returns. Once the adapter exists, the adapter
   * callbacks, list touch zones, scroll tracking, pull refresh, settings dialog and seek bar are
   * wired. That branch needs mSettingDialog to already exist.
   */
  protected void initTouchListeners() {
    if (null == readBookVerAdapter) {
      mPvPage.setTouchListener(this, new XPDLC_TouchListener() {
        // Any touch first passes rewardConfirmed to the reward progress view and pauses
        // auto-reading. It returns false when the touch only closed the open menu, and true
        // otherwise.
        @Override public boolean onTouch() {
          if (rewardProgressLayout != null) {
            rewardProgressLayout.onClick(rewardConfirmed);
          }
          if (mAutoSettingDialog != null && XPDLC_AutoProgress.getInstance().isStarted()) {
            XPDLC_AutoProgress.getInstance().pause();
          }
          return !hideReadSetting();
        }
        @Override public void center(boolean isCancel) {
          // While auto-reading runs, a centre tap pauses it and shows the auto-read dialog.
          // Otherwise the menu opens only when isCancel is true.
          if (mAutoSettingDialog != null && XPDLC_AutoProgress.getInstance().isStarted()) {
            if (!mAutoSettingDialog.isShowing()) {
              XPDLC_AutoProgress.getInstance().pause();
              mAutoSettingDialog.show();
            }
          } else {
            if (isCancel) {
              showReadSetting();
            }
          }
        }
        @Override public void prePage() {
          if (XPDLC_AutoProgress.getInstance().isStarted()) {
            XPDLC_AutoProgress.getInstance().restart();
          }
        }
        @Override public void nextPage(boolean hasNextPage, boolean hasNextChapter) {
          // Page turns restart the auto-read timer; when there is no next page, the end screen
          // opens and the record is saved.
          if (XPDLC_AutoProgress.getInstance().isStarted()) {
            XPDLC_AutoProgress.getInstance().restart();
          }
          if (!hasNextPage)
            openEndActivity(true);
        }
        @Override public void cancel(boolean isGoBookDetail) {
        }
        @Override public void purchase(int type, XPDLC_BookChapter chapter) {
          if (mPageLoader != null && chapter != null) {
            setPurchase(false, type, chapter);
          }
        }

        @Override public void lookVideo() {  // 观看视频
          // The video is offered only after the login check passes; the position is saved first
          // because the reward reloads the chapter.
          boolean isLogin = XPDLC_LoginUtils.goToLogin(activity);
          if (isLogin) {
            mPageLoader.saveRecord();
            onClickWatchVideo(false);
          }
        }
        @Override public void onReward(XPDLC_BookChapter chapter) {
          if (null == baseBook) return;
          if (XPDLC_Constant.getRewardSwitch(activity) == 1) {
            mPageLoader.saveRecord();
            openBookReadDialog();
          }
        }
        @Override public void onComment( XPDLC_BookChapter chapter) {
          intentComment(chapter);
        }
      });
      return;
    }
    readBookVerAdapter.setTouchListener(new XPDLC_ReadBookVerAdapter.TouchListener() {

      // Scroll-mode purchase requests go to setPurchase with isScroll true, so a bought chapter is
      // reopened in the list.
      @Override public void purchase(int type, int index, XPDLC_BookChapter chapter) {
        if (chapter == null) return;
        setPurchase(true, type, chapter);

      }
      @Override public void onReward(int idx, XPDLC_BookChapter bookChapter) {
        if (null == baseBook) return;
        if (XPDLC_Constant.getRewardSwitch(activity) == 1)
          openBookReadDialog();
      }
      @Override public void onComment(int position, XPDLC_BookChapter chapter) {
        intentComment(chapter);
      }
    });
    recyclerView.setOnTouchListener(new View.OnTouchListener() {
      // Tap zones use quarters of recyclerViewHeight. Example with 1690 and pageMargin 90: a tap
      // above 422 scrolls up 1600 px, a tap below 1268 scrolls down 1600 px, and a middle tap
      // toggles the menu or opens the auto-read dialog. The step keeps pageMargin pixels of
      // overlap.
      @Override public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN:
            if (rewardProgressLayout != null) {
              rewardProgressLayout.onClick(rewardConfirmed);
            }
            mStartX = (int)event.getX();
            mStartY = (int)event.getY();
            isClickMove = false;
            break;
          case MotionEvent.ACTION_UP:
            if (!isClickMove) {
              // 上四分之一向上翻页，下四分之一向下翻页，中间切换菜单
              int height = recyclerViewHeight / 4;
              if (event.getY() < height) {
                recyclerView.smoothScrollBy(0, -(recyclerViewHeight - pageMargin));
                // Checked right after the smooth scroll starts, so it reflects the position at the
                // tap; when already at the top, the previous chapter is loaded.
                if (!recyclerView.canScrollVertically(-1)) {
                  readBookVerAdapter.getLoadUp(false, true, true);
                }
                if (isShow) hideReadSetting();

              } else if (event.getY() > recyclerViewHeight - height) {
                recyclerView.smoothScrollBy(0, (recyclerViewHeight - pageMargin));
                if (!recyclerView.canScrollVertically(1)) {
                  readBookVerAdapter.getLoadDown(false, true, true);
                }
                if (isShow) hideReadSetting();
              } else {
                if (mAutoSettingDialog != null && XPDLC_AutoProgress.getInstance().isStarted()) {
                  if (!mAutoSettingDialog.isShowing()) {
                    // Clears pending message 0 from the adapter's auto handler so scroll
                    // auto-reading stops while its dialog is shown.
                    readBookVerAdapter.autoHandler.removeMessages(0);
                    mAutoSettingDialog.show();
                  }
                  return true;
                } else {
                  if (isShow) {
                    hideReadSetting();
                  } else {
                    showReadSetting();
                  }
                }
              }
              // A tap is consumed; drags fall through to the false return so the RecyclerView
              // still scrolls.
              return true;
            }
            break;
          case MotionEvent.ACTION_MOVE:
            // A gesture becomes a move once either axis passes the system touch slop, and it stays
            // a move until the next ACTION_DOWN.
            int slop = ViewConfiguration.get(activity).getScaledTouchSlop();
            if (!isClickMove) {
              isClickMove = Math.abs(mStartX - event.getX()) > slop || Math.abs(mStartY - event.getY()) > slop;
            }
            if (isClickMove && isShow) {
              hideReadSetting();
            }
            break;
          default:
            break;
        }
        return false;
      }
    });
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      // Follows reading position while the list scrolls. The first visible page is used when
      // moving up (dy < 0) and the last visible page otherwise. A new chapter id updates the
      // current chapter and its neighbours, and a new page updates the top bar.
      @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (bookTxtPageList!=null&&!bookTxtPageList.isEmpty()) {
          XPDLC_TxtPage txtPage = bookTxtPageList.get((dy<0?readLayoutManager.findFirstVisibleItemPosition():readLayoutManager.findLastVisibleItemPosition()));
          if (readBookVerAdapter.currentBookChapter.chapter_id!=txtPage.chapterId) {
            XPDLC_BookChapter chapter = XPDLC_ChapterManager.getInstance().getChapter(txtPage.chapterId);
            if (chapter!=null) {
              readBookVerAdapter.currentBookChapter = chapter;
              readBookVerAdapter.updateLatsChapter(false, 0, true);
              readBookVerAdapter.updateNextChapter(false, 0, true);
            }
          }
          if (readBookVerAdapter.currentTxtPage.chapterId != txtPage.chapterId || readBookVerAdapter.currentTxtPage.position != txtPage.position) {
            readBookVerAdapter.currentTxtPage = txtPage;
            readBookVerAdapter.initTopLayout(txtPage);
          }
          // The first scroll callback after loading only records position and does not trigger
          // edge loading.
          if (firstLoad) {
            firstLoad = false;
            return;
          }
          // Reaching the top while scrolling up loads the previous chapter, and reaching the
          // bottom while scrolling down loads the next.
          if (!recyclerView.canScrollVertically(-1) && dy < 0) {//第一行
            readBookVerAdapter.getLoadUp(false, false, true);
          } else if (!recyclerView.canScrollVertically(1) && dy > 0) {//最后一行
            readBookVerAdapter.getLoadDown(false, false, true);
          }
        }
      }
    });
    refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
      @Override public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);
        // Pulling down past the top loads the previous chapter; pulling up past the bottom loads
        // the next.
        if (newState == RefreshState.PullDownToRefresh) {
          readBookVerAdapter.getLoadUp(false, false, false);
        }
        if (newState == RefreshState.PullUpToLoad) {
          readBookVerAdapter.getLoadDown(false, false, false);
        }
      }
    });
    mSettingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
      @Override public void onCancel(DialogInterface dialog) {
      }
    });
    skipSeekBar.setDragProgressListener(new XPDLC_DragSeekBar.DragProgressListener() {
      @Override public void onStart() {
        book_read_bottom_skip_layout.setVisibility(View.VISIBLE);
      }
      @Override public void onProgressChanged(int progress) {
        // Shows the target chapter while dragging, and only when the list has more than two
        // chapters. Example with 101 chapters (last index 100): progress 49 shows (50 * 100) / 100
        // = "50.0%"; progress 0 shows "0"; progress 100 shows "100" and sets seekIndex to the last
        // index.
        int allCpaterCount = mPageLoader.mChapterList.size() - 1;
        if (allCpaterCount > 1) {
          //设置当前进度章节名
          if (progress < 0) progress = 0;
          if (progress >= allCpaterCount) progress = allCpaterCount;
          String pro = (progress == 0 || progress == allCpaterCount) ? progress == allCpaterCount ? "100" : "0" : decimalFormat.format((float)((progress + 1) * 100) / allCpaterCount);
          seekBarTips.get(1).setText(pro + "%");
          if (pro.equals("100")) {
            seekIndex = mPageLoader.mChapterList.size() - 1;
          } else {
            seekIndex = progress;
          }
          XPDLC_BookChapter bookChapter = mPageLoader.mChapterList.get(progress);
          seekBarTips.get(0).setText(bookChapter.chapter_title);  // 标题
        }
      }
      @Override public void onStop() {
        // Hides the tip, moves progress to the chosen chapter and opens it: scroll mode reloads
        // the list, while paged mode goes through the chapter manager when online and opens from
        // the loader's own list when offline.
        book_read_bottom_skip_layout.setVisibility(View.GONE);
        XPDLC_BookChapter bookChapter = mPageLoader.mChapterList.get(seekIndex);
        setSkipProgress(bookChapter);
        if (initPageMode == XPDLC_PageMode.SCROLL) {
          startScrollPageMode(bookChapter, false, false, false);
        } else {
          boolean isHasNet = XPDLC_InternetUtils.internet(activity);
          if (isHasNet){
            XPDLC_ChapterManager.getInstance().openCurrentChapter(XPDLC_ReadActivity.this, false, bookChapter.chapter_id, mPageLoader);
          }else {
            mPageLoader.openChapter(bookChapter);
          }
        }
      }
    });
  }
  /**
   * Loads a chapter into scroll mode and does nothing in paged mode. A null chapter shows an error
   * that depends on connectivity. isLoadMore and isRefresh stay true until the list is rebuilt,
   * and the loading animation covers the wait.
   */
  public void startScrollPageMode( XPDLC_BookChapter bookChapter,boolean isFirstOpen,boolean isNeedScroll,boolean  isReloadPages) {
    if (initPageMode != XPDLC_PageMode.SCROLL) return;
    if (null == bookChapter) {
      XPDLC_MyToast.ToashError(activity, XPDLC_LanguageUtil.getString(activity, XPDLC_InternetUtils.internet(activity) ? R.string.chapterupdateing : R.string.splashactivity_nonet));
      return;
    }
    isLoadMore = true;
    isRefresh = true;
    startBookReadLoad();
    XPDLC_Constant.LordNext = false;
    XPDLC_ChapterManager.notfindChapter(bookChapter, new XPDLC_ChapterManager.ChapterDownload() {
      @Override public void finish( boolean isSuc) {
        // Checks the mode again because it can change before the download finishes. On failure the
        // list holds a single empty page of style 4 for that chapter.
        if (initPageMode != XPDLC_PageMode.SCROLL) return;
        bookTxtPageList.clear();
        if (isSuc) {
          bookTxtPageList.addAll(readBookVerAdapter.loadPageList(bookChapter,isReloadPages));
        } else {
          bookTxtPageList.add(readBookVerAdapter.getNewEmptyPage(bookChapter.chapter_id, 0, 4));
        }
        readBookVerAdapter.notifyDataSetChanged();
        int position = 0;
        // The start page comes from the bookmark on first open, otherwise from the chapter's saved
        // pagePos. It is clamped to the last page, and a style-3 page is skipped forward, or back
        // when it is last. Example: 5 pages with a computed position of 7 clamps to 4, and if page
        // 4 is style 3 the position becomes 3.
        if (isSuc && (isFirstOpen || isNeedScroll)) {
          long markId = isFirstOpen ? getIntent().getLongExtra("mark_id", 0L) : 0L;
          int pagePos;
          if (markId > 0L) {
            XPDLC_BookMarkBean bookMarkBean = XPDLC_ObjectBoxUtils.getBookMarkBean(markId);
            pagePos = bookMarkBean != null ? bookMarkBean.getCoordinate() : bookChapter.getPagePos();
          } else {
            pagePos = bookChapter.getPagePos();
          }

          if (pagePos != 0 ) {
            position = XPDLC_ChapterManager.getInstance().getReadPosition(pagePos, bookTxtPageList);
          }
          if (position >= bookTxtPageList.size())
            position = bookTxtPageList.size() - 1;
          if (bookTxtPageList.get(position).pageStyle == 3) {
            if ((position + 1) < bookTxtPageList.size()) {
              position = position + 1;
            } else {
              position = position - 1;
            }
          }
        }
        readBookVerAdapter.currentBookChapter = bookChapter;
        readBookVerAdapter.currentTxtPage = bookTxtPageList.get(position);
        // Position 0 passes null, so the top bar is set for the start of the chapter rather than a
        // particular page.
        readBookVerAdapter.initTopLayout(position == 0 ? null : readBookVerAdapter.currentTxtPage);

        readLayoutManager.scrollToPositionWithOffset(position, 0);
        isLoadMore = false;
        isRefresh = false;
        // Neighbouring chapters are prepared around the chosen position before the loading
        // animation stops; the full chapter list is requested only on first open.
        readBookVerAdapter.updateLatsChapter(true, position, false);
        readBookVerAdapter.updateNextChapter(true, position, false);
        if (isFirstOpen) {getBookCompleteChapter();}
        stopBookReadLoad();
      }
    });
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void rewardEvent(XPDLC_RewardRefresh refresh) {
    if (rewardProgressLayout != null) {
      rewardProgressLayout.startProgress(false, activity);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refresh(XPDLC_AdStatusRefresh refresh) {
    if (!refresh.StartAutoBuy) {
      adInit(false);
    } else if (initPageMode != XPDLC_PageMode.SCROLL) {
      mPageLoader.saveRecord();
      mPageLoader.mPrePageList.clear();
      mPageLoader.mNextPageList.clear();
      mPageLoader.loadLastAndNextData(true, false);
    } else {
      readBookVerAdapter.saveBook(readBookVerAdapter.currentTxtPage);
      startScrollPageMode(readBookVerAdapter.currentBookChapter, false, true, true);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refresh(XPDLC_RefreshPageFactoryChapter chapter) {
    if (drawerLayout.isDrawerOpen(Gravity.START)) {
      drawerLayout.closeDrawer(Gravity.START, true);
    }
    if (initPageMode == XPDLC_PageMode.SCROLL) {
      EventBus.getDefault().post(new XPDLC_BookCatalogMarkRefresh(true));
      startScrollPageMode(chapter.bookChapter, false, false, true);
    } else {
      XPDLC_ChapterManager.getInstance().openCurrentChapter(this, chapter.isFromCatalog, chapter.bookChapter.chapter_id, mPageLoader);
    }
    XPDLC_StatusBarUtil.setFullScreen(activity, 1);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void bottomTabRefresh(XPDLC_BookBottomTabRefresh refresh) {
    int type = refresh.getType();
    if (type == 1) {  // 打赏
      if (initPageMode != XPDLC_PageMode.SCROLL && mPageLoader != null && mPageLoader.bookChapter != null) {
        mPageLoader.bookChapter.reward_num = refresh.getContent();
        mPageLoader.bookChapter.ticket_num = refresh.getContent_ticket();
      }
      if (!mPageLoader.mChapterList.isEmpty()) {
        for (XPDLC_BookChapter bookChapter : mPageLoader.mChapterList) {
          bookChapter.reward_num = refresh.getContent();
          bookChapter.ticket_num = refresh.getContent_ticket();
        }
      }
    } else if (type == 2) {  // 月票
      if (initPageMode != XPDLC_PageMode.SCROLL && mPageLoader != null && mPageLoader.bookChapter != null) {
        mPageLoader.bookChapter.ticket_num = refresh.getContent();
      }
      if (!mPageLoader.mChapterList.isEmpty()) {
        Iterator<XPDLC_BookChapter> iterator = mPageLoader.mChapterList.iterator();
        while (iterator.hasNext()) {
          iterator.next().ticket_num = refresh.getContent();
        }
      }
    } else if (type == 3) {  // 评论
      XPDLC_BookChapter bookChapter = XPDLC_ChapterManager.getInstance().getChapter(refresh.getChapterId());
      if (bookChapter != null) {
        bookChapter.comment_num = refresh.getContent();
      }
      if (initPageMode != XPDLC_PageMode.SCROLL && mPageLoader != null && mPageLoader.bookChapter != null
          && refresh.getChapterId() == mPageLoader.bookChapter.chapter_id) {
        mPageLoader.bookChapter.comment_num = refresh.getContent();
      }
    }
    if (initPageMode != XPDLC_PageMode.SCROLL && mPvPage != null && mPageLoader != null && mPageLoader.bookChapter != null) {
      if (mPageLoader.mCurPage.isAuthorPage) {
        mPvPage.addPageViewUtils.initRewardLayout(mPageLoader.bookChapter);
        mPvPage.drawCurPage(false);
      }
    } else {
      readBookVerAdapter.notifyDataSetChanged();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refresh(XPDLC_RefreshMine mine) {
    if (mine.type == 1 || mine.type == 2) {
      if (mine.type == 1) {
        if (rewardProgressLayout != null) {
          rewardProgressLayout.startProgress(false, activity);
        }
      }
      if (XPDLC_UserUtils.isLogin(activity)) {
        XPDLC_ReaderParams params = new XPDLC_ReaderParams(activity);
        XPDLC_HttpUtils.getInstance().sendRequestRequestParams(activity, "/user/vip-status", params.generateParamsJson(), new XPDLC_HttpUtils.ResponseListener() {
          @Override public void onResponse(String response) {
            try {
              JSONObject object = new JSONObject(response);
              if (object.has("is_vip")) {
                if (object.getInt("is_vip") == 1) {
                  XPDLC_Constant.USER_IS_VIP = true;
                  if (bottomAdView != null || centerAdView != null) {
                    adInit(false);
                  }
                } else {
                  XPDLC_Constant.USER_IS_VIP = false;
                }
              }
            } catch (Exception e) {
            }
          }
          @Override public void onErrorResponse(String error) {
          }
        });
      }
    }
  }

  /**
   * True while the top and bottom menus are visible; showReadSetting and hideReadSetting are the
   * only places that change it.
   */
  private Boolean isShow = false; //  菜单是否显示
  /**
   * Set by the reward progress buttons and passed to that view on touch and on pause.
   */
  protected boolean rewardConfirmed = false;
  private AnimationDrawable animationDrawable;

  private int pageMargin;
  /**
   * Adjusts the chrome for screen shape. Without a notch the top menu is fixed at 70 dp; with a
   * notch and withdrawals enabled, the reward view sits 5 dp below the notch. One named device
   * model gets 12 dp battery margins, and the banner background follows the night or page style.
   */
  public void initNotchEnableUi() {
    readToolBarLayouts.get(0).setVisibility(XPDLC_Constant.getRewardSwitch(activity) == 1 ? View.VISIBLE : View.GONE);
    book_read_bottom_skip_layout.setBackground(XPDLC_MyShape.setMyShape(activity, 2, ContextCompat.getColor(activity, R.color.black_alpha_62)));
    if (isNotchEnable == 0) {
      RelativeLayout.LayoutParams mTopLiner = (RelativeLayout.LayoutParams)activity_read_top_menu.getLayoutParams();
      mTopLiner.height = XPDLC_ImageUtil.dp2px(this, 70.0F);
      activity_read_top_menu.setLayoutParams(mTopLiner);
    } else if (XPDLC_Constant.USE_WithDraw()) {
      RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams)rewardProgressLayout.getLayoutParams();
      layoutParams2.topMargin = isNotchEnable + XPDLC_ImageUtil.dp2px(activity, 5.0F);
      rewardProgressLayout.setLayoutParams(layoutParams2);
    }
    if (XPDLC_SystemUtil.getSystemModel().equals("Redmi Note 7")) {
      ViewGroup.MarginLayoutParams mParamsBatteryView = (ViewGroup.MarginLayoutParams)(batteryLayout.getLayoutParams());
      mParamsBatteryView.leftMargin = mParamsBatteryView.rightMargin = XPDLC_ImageUtil.dp2px(activity, 12.0F);
      batteryLayout.setLayoutParams(mParamsBatteryView);
    }
    if (config.isNightMode()) {
      setBannerAdLayout(XPDLC_PageStyle.NIGHT);
    } else {
      setBannerAdLayout(config.getPageStyle());
    }
  }

  private void initRewardProgress() {
    // The reward progress view is visible only when withdrawals are enabled, but its callbacks are
    // set either way.
    if (!XPDLC_Constant.USE_WithDraw()) {
      rewardProgressLayout.setVisibility(View.GONE);
    } else {
      rewardProgressLayout.setVisibility(View.VISIBLE);
    }
    rewardProgressLayout.setProgressInterface(new XPDLC_RewardProgressLayout.RewardProgressInterface() {
      @Override public void positive() {
        rewardConfirmed = true;
      }

      @Override public void negative() {
        rewardConfirmed = false;
      }
    });
    if (XPDLC_UserUtils.isLogin(activity)) {
      // Progress starts after the view's layout pass for logged-in users; otherwise
      // rewardConfirmed is cleared.
      rewardProgressLayout.post(() -> {
        rewardProgressLayout.startProgress(false, activity);
      });
    } else {
      rewardConfirmed = false;
    }
  }
  //   加载弹框
  public void initDialog() {
    // The auto-read dialog keeps a link to the settings dialog created alongside it.
    mSettingDialog = new XPDLC_SettingDialog(this);
    mAutoSettingDialog = new XPDLC_AutoSettingDialog(this);
    mAutoSettingDialog.setSettingDialog(mSettingDialog);
  }
  public void showFirstTimeGuide() {
    // 第一次使用时显示指导
    if (XPDLC_ShareUtils.getString(this, "FirstRead", "yes").equals("yes")) {
      XPDLC_ShareUtils.putString(this, "FirstRead", "no");
      activity_read_firstread.setVisibility(View.VISIBLE);
      activity_read_firstread.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          activity_read_firstread.setVisibility(View.GONE);
        }
      });
    }
  }

  public void initDayOrNight() {
    // 设置昼夜模式图标
    readImageViews.get(5).setImageResource(!XPDLC_BWNApplication.applicationContext.isUseNightMode() ? R.mipmap.ic_night_mode : R.mipmap.ic_day_mode);
    XPDLC_ColorsUtil.setTintColor(readImageViews.get(5), ContextCompat.getColor(activity, config.getPageStyle().getFontColor()));
  }
  public void changeDayOrNight(boolean isCloseNightMode) {
    // With false the night setting is toggled and its return value becomes the new state for the
    // config, both readers and the banner; leaving night restores the last light page style. With
    // true night mode is only turned off, and only if it is on.
    if (!isCloseNightMode) {
      boolean isLightNight = XPDLC_BWNApplication.applicationContext.setUseNightMode();
      initDayOrNight();
      config.setNightMode(isLightNight);
      readBookVerAdapter.setNightMode(initPageMode == XPDLC_PageMode.SCROLL ? true : false, isLightNight);
      mPageLoader.setNightMode(isLightNight);
      if (isLightNight) {
        setBannerAdLayout(XPDLC_PageStyle.NIGHT);
      } else {
        setBannerAdLayout(XPDLC_ReadSettingManager.getInstance().getLastLightPageStyle());
      }
    } else {
      if (XPDLC_BWNApplication.applicationContext.isUseNightMode()) {
        XPDLC_BWNApplication.applicationContext.setUseNightMode();
        initDayOrNight();
        config.setNightMode(false);
        readBookVerAdapter.setNightMode(initPageMode == XPDLC_PageMode.SCROLL ? true : false, false);
        mPageLoader.setNightMode(false);
      }
    }
  }
  /**
   * 显示菜单
   */
  private void showReadSetting() {
    // Shows the menus once; a second call while shown does nothing. It hides the navigation bar,
    // picks background and text colours by night mode, shows the add-to-shelf button only for
    // uncollected books, and syncs the seek bar with the active reader's chapter.
    if (!isShow) {
      ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).statusBarDarkFont(true).init();
      Animation top = AnimationUtils.loadAnimation(this, R.anim.anim_menu_ins);
      Animation bottom = AnimationUtils.loadAnimation(this, R.anim.anim_menu_in);
      activity_read_bottom_view.startAnimation(bottom);
      activity_read_top_menu.startAnimation(top);
      activity_read_bottom_view.setVisibility(View.VISIBLE);
      activity_read_top_menu.setVisibility(View.VISIBLE);
      int ret = R.color.white_fa;
      int textColorRes = R.color.black_3;
      if (XPDLC_BWNApplication.applicationContext.isUseNightMode()) {
        ret = R.color.black_1c;
        textColorRes = R.color.gray_7f;
      }
      activity_read_top_menu.setBackgroundColor(ContextCompat.getColor(activity, ret));
      readBottomSeekLayout.setBackgroundColor(ContextCompat.getColor(activity, ret));
      readBottomBtnLayout.setBackgroundColor(ContextCompat.getColor(activity, ret));

      if (baseBook.is_collect == 1) {   // 已在书架则隐藏加入书架按钮
        readAddCollectLayout.setVisibility(View.GONE);
      } else {
        readAddCollectLayout.setVisibility(View.VISIBLE);
        readAddCollectLayout.setBackground(XPDLC_MyShape.setMyshapeStroke(activity, 20, 1, ContextCompat.getColor(activity, textColorRes), ContextCompat.getColor(activity, ret)));
        readAddCollectText.setTextColor(ContextCompat.getColor(activity, textColorRes));
      }
      for (ImageView imageView : readImageViews) {
        XPDLC_ColorsUtil.setTintColor(imageView, ContextCompat.getColor(activity, textColorRes));
      }
      for (TextView textView : readTextViews) {
        textView.setTextColor(ContextCompat.getColor(activity, textColorRes));
      }
      skipSeekBar.setProgressBarColor(XPDLC_ColorsUtil.getAlphaColor(0.3f, ContextCompat.getColor(activity, textColorRes)));
      skipSeekBar.setCacheProgressBarColor(ContextCompat.getColor(activity, textColorRes));
      if (initPageMode == XPDLC_PageMode.SCROLL) {
        if (null != readBookVerAdapter) setSkipProgress(readBookVerAdapter.currentBookChapter);
      } else {
        if (mPageLoader != null) setSkipProgress(mPageLoader.bookChapter);
      }
      isShow = true;
    }
  }
  /**
   * Returns true when it actually closed the menus and false when they were already hidden; touch
   * handlers use that to tell a closing tap from a reading tap.
   */
  private boolean hideReadSetting() {
    if (isShow) {
      XPDLC_StatusBarUtil.setFullScreen(activity, 1);
      Animation topHide = AnimationUtils.loadAnimation(this, R.anim.anim_menu_outs);
      Animation bottomHide = AnimationUtils.loadAnimation(this, R.anim.anim_menu_out);
      if (activity_read_bottom_view.getVisibility() == View.VISIBLE) {
        activity_read_bottom_view.startAnimation(bottomHide);
      }
      if (activity_read_top_menu.getVisibility() == View.VISIBLE) {
        activity_read_top_menu.startAnimation(topHide);
      }
      activity_read_bottom_view.setVisibility(View.GONE);
      activity_read_top_menu.setVisibility(View.GONE);
      book_read_bottom_skip_layout.setVisibility(View.GONE);
      isShow = false;
      return true;
    } else {
      return false;
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // back() returns true on every path, so the back key never reaches the default handling.
    if (keyCode == KeyEvent.KEYCODE_BACK && back()) {
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
  private boolean back() {
    // Reloads is_collect from local storage first, so a book added to the shelf elsewhere skips
    // the add prompt. Order of handling: running auto-read, then open menus, then the settings
    // dialog, then leaving the book.
    XPDLC_Book book = XPDLC_ObjectBoxUtils.getBook(baseBook.book_id);
    baseBook.is_collect = book.is_collect;
    if (null!=mAutoSettingDialog&&XPDLC_AutoProgress.getInstance().isStarted() && !mAutoSettingDialog.isShowing()) {
      XPDLC_AutoProgress.getInstance().pause();
      mAutoSettingDialog.show();
      return true;
    } else {
      if (isShow) {
        hideReadSetting();
        return true;
      } else {
        if (null!=mSettingDialog&&mSettingDialog.isShowing()) {
          mSettingDialog.hide();
          return true;
        }
        exitBook();
      }
    }
    return true;
  }
  private void exitBook() {
    // Books with ids below LOCAL_BOOKID save their position, tell book details to refresh, and
    // then either finish or ask about the shelf; other ids finish directly.
    if (baseBook.book_id < XPDLC_Constant.LOCAL_BOOKID) {
      needSaveRecord = false;
      if (initPageMode == XPDLC_PageMode.SCROLL) {
        if (readBookVerAdapter != null) {
          readBookVerAdapter.saveBook(readBookVerAdapter.currentTxtPage);
        }
      } else if (mPageLoader != null) {
        mPageLoader.saveRecord();
      }
      EventBus.getDefault().post(new XPDLC_RefreshBookInfo(baseBook, true));
      if (baseBook.is_collect == 1) {//已加入书架
        finish();
      } else {//未加入书架
        isNeedToShelf(activity, baseBook);
      }
    } else {
      finish();
    }
  }
  @Override
  public void finish() {
    super.finish();
    EventBus.getDefault().post(new XPDLC_RefreshBookInfoStatusBar());
  }

  /**
   * 询问是否加入书架，确认后加入
   *
   * @param activity
   * @param book
   */
  private void isNeedToShelf(XPDLC_ReadActivity activity, XPDLC_Book book) {
    // The activity finishes whichever button is chosen; only a confirmation for an uncollected
    // book adds it and posts the shelf and detail refresh events.
    XPDLC_PublicDialog.publicDialogVoid(activity, "", XPDLC_LanguageUtil.getString(activity, R.string.ReadActivity_isaddBookself), XPDLC_LanguageUtil.getString(activity, R.string.ReadActivity_isaddBookselfno), XPDLC_LanguageUtil.getString(activity, R.string.BookInfoActivity_jiarushujia), isTrue -> {
      if (isTrue) {
        if (book.is_collect != 1) {
          book.is_collect = 1;
          XPDLC_ObjectBoxUtils.addData(book, XPDLC_Book.class);
          EventBus.getDefault().post(new XPDLC_RefreshShelf(1, new XPDLC_RefreshBookSelf(book, 1)));// 刷新书架
          EventBus.getDefault().post(new XPDLC_RefreshBookInfo(book, true));// 刷新 书籍详情
          XPDLC_ShelfOperationUtil.addBeanIntoShelf(activity, 1, String.valueOf(book.book_id), true, false, null);
        }
      }
      activity.finish();
    });
  }

  @Override
  public int initContentView() {
    return R.layout.activity_read_xpdlc;
  }

  /**
   * Takes the AnimationDrawable from the loading image the first time, then shows the image and
   * starts the animation if it is not already running.
   */
  public void startBookReadLoad() {
    if (animationDrawable == null) animationDrawable = (AnimationDrawable)bookReadLoad.getDrawable();
    if (bookReadLoad.getVisibility() == View.GONE) bookReadLoad.setVisibility(View.VISIBLE);
    if (!animationDrawable.isRunning()) {
      animationDrawable.start();
    }
  }
  public void setBannerAdLayout(XPDLC_PageStyle readStyle) {
    // Uses the second colour of the pair returned for the style as the bottom banner background.
    int[] bannerColor = XPDLC_PublicStaticMethod.getBannerImageBg(readStyle);
    adLayout.setBackgroundColor(ContextCompat.getColor(activity, bannerColor[1]));
  }
  public void stopBookReadLoad() {
    if (animationDrawable != null && animationDrawable.isRunning()) {
      animationDrawable.stop();
    }
    if (bookReadLoad.getVisibility() == View.VISIBLE) {
      bookReadLoad.setVisibility(View.GONE);
    }
  }

  public View getBatteryView() {
    return batteryLayout;
  }

  /**
   * Syncs the seek bar, percentage and chapter buttons with a chapter; it does nothing when the
   * list has one chapter or none. The position comes from the list, or from display_order capped
   * at the last index. A middle chapter at 49 of 100 shows (50 * 100) / 100 - 1 = "49.0". A first
   * chapter shows "0"; a last one shows "100" and disables next.
   */
  public void setSkipProgress(XPDLC_BookChapter skipChapter) {
    int allCount = mPageLoader.mChapterList.size() - 1;
    if (allCount > 0 && null != skipChapter) {
      int skipChapterPos = mPageLoader.mChapterList.indexOf(skipChapter);
      if (skipChapterPos == -1) {
        skipChapterPos = skipChapter.display_order > allCount ? allCount : skipChapter.display_order;
      }
      String skipRead;
      if (skipChapter.last_chapter != 0 && skipChapter.next_chapter != 0) {
        skipRead = decimalFormat.format(((float) ((skipChapterPos + 1) * 100) / allCount) - 1);
        readTextViews.get(0).setEnabled(true);
        readTextViews.get(1).setEnabled(true);
        readTextViews.get(0).setTextColor(ContextCompat.getColor(activity, (XPDLC_BWNApplication.applicationContext.isUseNightMode() ? XPDLC_PageStyle.NIGHT : config.getPageStyle()).getFontColor()));
        readTextViews.get(1).setTextColor(ContextCompat.getColor(activity, (XPDLC_BWNApplication.applicationContext.isUseNightMode() ? XPDLC_PageStyle.NIGHT : config.getPageStyle()).getFontColor()));
      } else {
        // 首章或末章时禁用上一章/下一章
        if (skipChapter.last_chapter == 0) {
          readTextViews.get(0).setEnabled(false);
          readTextViews.get(0).setTextColor(XPDLC_ColorsUtil.getAlphaColor(0.5f, ContextCompat.getColor(activity, (XPDLC_BWNApplication.applicationContext.isUseNightMode() ? XPDLC_PageStyle.NIGHT : config.getPageStyle()).getFontColor())));
        } else {
          readTextViews.get(0).setEnabled(true);
          readTextViews.get(0).setTextColor(ContextCompat.getColor(activity, (XPDLC_BWNApplication.applicationContext.isUseNightMode() ? XPDLC_PageStyle.NIGHT : config.getPageStyle()).getFontColor()));
        }
        if (skipChapter.next_chapter == 0) {
          readTextViews.get(1).setEnabled(false);
          readTextViews.get(1).setTextColor(XPDLC_ColorsUtil.getAlphaColor(0.5f, ContextCompat.getColor(activity, (XPDLC_BWNApplication.applicationContext.isUseNightMode() ? XPDLC_PageStyle.NIGHT : config.getPageStyle()).getFontColor())));
          skipRead = "100";
        } else {
          readTextViews.get(1).setEnabled(true);
          readTextViews.get(1).setTextColor(ContextCompat.getColor(activity, (XPDLC_BWNApplication.applicationContext.isUseNightMode() ? XPDLC_PageStyle.NIGHT : config.getPageStyle()).getFontColor()));
          skipRead = "0";
        }
      }
      seekBarTips.get(1).setText(skipRead + "%");
      skipSeekBar.setProgress(skipChapterPos);
      seekBarTips.get(0).setText(skipChapter.chapter_title);  // 标题
    }
  }

  /**
   * Chapter index chosen while dragging the seek bar; onStop opens this index.
   */
  private int seekIndex = 0;

  /**
   * Downloads the full chapter list when the book reports more chapters than are loaded. If the
   * chapter manager is still fetching, the merge waits for its callback, which unregisters itself
   * before merging.
   */
  public void getBookCompleteChapter() { //   获取本书所有完整章节信息
    int allChapterSize = baseBook.total_chapter;
    int currentChapterSize = mPageLoader.mChapterList.size();
    if (allChapterSize > currentChapterSize) {
      XPDLC_ChapterManager.downChapter(activity, baseBook.book_id, new XPDLC_ChapterManager.DownChapter() {
        @Override
        public void success( List<XPDLC_BookChapter> allChapterList) {

          if (!allChapterList.isEmpty()) {
            if (!XPDLC_ChapterManager.getInstance().IsGetChapter) {
              addChapterList(allChapterList);
            } else {
              XPDLC_ChapterManager.getInstance().setGetChapterInterface(chapterLast -> {
                XPDLC_ChapterManager.getInstance().setGetChapterInterface(null);
                addChapterList(allChapterList);
              });

            }
          }
        }
        @Override
        public void fail() {
        }
      });
    }
  }

  /**
   * Replaces the loader's chapter list with the full list, copying is_read = 1 onto matching
   * entries. If the loader had no chapters, it first adopts the manager's list object, so that
   * list is the one cleared and refilled. Progress is then re-synced for the active mode.
   */
  private void addChapterList( List<XPDLC_BookChapter> allChapterList) {
    if (allChapterList != null) {
      if (mPageLoader.mChapterList != null && !mPageLoader.mChapterList.isEmpty()) {
        for (XPDLC_BookChapter bookChapter : mPageLoader.mChapterList) {
          if (bookChapter.is_read == 1) {
            int position = allChapterList.indexOf(bookChapter);
            if (position != -1) {
              allChapterList.get(position).is_read = bookChapter.is_read;
            }
          }
        }
      }else {
        mPageLoader.mChapterList = XPDLC_ChapterManager.getInstance().mChapterList;
      }
      mPageLoader.mChapterList.clear();
      mPageLoader.mChapterList.addAll(allChapterList);
    }
    if (initPageMode == XPDLC_PageMode.SCROLL) {
      setSkipProgress(readBookVerAdapter.currentBookChapter);

    } else{
      setSkipProgress(mPageLoader.bookChapter);
    }
  }
  /**
   * Plays reward video 13 with the loading animation showing. On a verified reward it stores the
   * time, queues handler message 2 after 5 s, marks ads closed and reloads the current chapter in
   * the given mode so the pages are rebuilt.
   */
  private void onClickWatchVideo(boolean isScroll) {
    startBookReadLoad();  // 开启加载动画
    XPDLC_TTAdShow.loadRewardAd(activity, 13, new XPDLC_TTAdShow.OnRewardVerify() {
      @Override public void onReward(boolean rewardVerify, String errorMessage) {
        stopBookReadLoad();
        if (rewardVerify) {
          long timeStamp = System.currentTimeMillis();
          XPDLC_ShareUtils.putLong(activity, "CLOSE_READ_AD_TIME", timeStamp);
          handler.sendEmptyMessageDelayed(2, 5000L);
          isCloseAd = true;
          if (!isScroll) {
            mPageLoader.saveRecord();
            mPageLoader.skipToChapter(mPageLoader.bookChapter.chapter_id);
          } else {
            readBookVerAdapter.saveBook(readBookVerAdapter.currentTxtPage);
            startScrollPageMode(readBookVerAdapter.currentBookChapter,false,true,true);
          }
        }
      }
    });
  }
  @Override
  public void onThemeChanged() {
    // Applies the theme chosen by XPDLC_SystemUtil to this activity.
    activity.setTheme(XPDLC_SystemUtil.getTheme(this));
  }
  @Override
  protected void onResume() {
    super.onResume();
    if(rewardProgressLayout!=null){
      rewardProgressLayout.onResume();
    }

  }
  @Override
  protected void onPause() {
    // On pause it reports reward progress, stops auto-reading, saves the position for ids below
    // LOCAL_BOOKID and dismisses both settings dialogs. Any Throwable from these steps is dropped
    // so pausing always completes.
    super.onPause();
    try {
      if(rewardProgressLayout!=null){
        rewardProgressLayout.onPause(activity, 1,rewardConfirmed,book_id,mPageLoader.mCurChapter_id);
      }
      if(!XPDLC_AutoProgress.getInstance().isStop()){
        XPDLC_AutoProgress.getInstance().stop();
        if(readBookVerAdapter!=null){
          readBookVerAdapter.autoHandler.removeMessages(0);
        }
      }
      if(baseBook.book_id<XPDLC_Constant.LOCAL_BOOKID){
        if (initPageMode == XPDLC_PageMode.SCROLL) {
          if(null!=readBookVerAdapter)
            readBookVerAdapter.saveBook(readBookVerAdapter.currentTxtPage);
        }else {
          if (null!=mPageLoader)
            mPageLoader.saveRecord();
        }
      }
      if (null!=mAutoSettingDialog&&mAutoSettingDialog.isShowing())
        mAutoSettingDialog.dismiss();
      if (null!=mSettingDialog&&mSettingDialog.isShowing())
        mSettingDialog.dismiss();
    }catch (Throwable e){
    }
  }

  /**
   * Returns the platform build identifier.
   */
  private String getSysClientOs() {
    return Build.ID;
  }

  /**
   * Returns the platform SDK level as the string the Build class provides.
   */
  private String getSysSdk() {
    return Build.VERSION.SDK;
  }

  /**
   * Returns the language code of the default locale.
   */
  private String getSysLanguage() {
    return Locale.getDefault().getLanguage();
  }

  /**
   * Returns all locales the runtime reports as available.
   */
  private Locale[] getSystemLanguageList() {
    return Locale.getAvailableLocales();
  }

  /**
   * Required by the base class; this activity issues its requests elsewhere.
   */
  @Override
  public void startHttp() {
  }
}
