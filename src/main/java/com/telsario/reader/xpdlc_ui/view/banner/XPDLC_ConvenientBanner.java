/*
 * Shows a banner that is either a paging, auto-advancing carousel of several items or, for a
 * single item, a fixed card. setPages chooses the mode. Several items get an adapter, a
 * CBLoopViewPager and indicator dots. One item removes the pager and fills either the shelf card
 * (main type 1) or the store image through setOneScroll. Auto-advance is an AdSwitchTask posted on
 * this view and guarded by the shared turning and canTurn flags; touches pause it and release
 * restarts it with the saved interval. initBanner wires pages, indicator, clicks and a 5000 ms
 * turn in one call.
 */
package com.telsario.reader.xpdlc_ui.view.banner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_model.XPDLC_PublicIntent;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_BookInfoActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_ComicInfoActivity;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyGlide;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyShape;
import com.telsario.reader.xpdlc_ui.view.banner.adapter.XPDLC_CBPageAdapter;
import com.telsario.reader.xpdlc_ui.view.banner.holder.XPDLC_CBViewHolderCreator;
import com.telsario.reader.xpdlc_ui.view.banner.listener.XPDLC_CBPageChangeListener;
import com.telsario.reader.xpdlc_ui.view.banner.listener.XPDLC_OnItemClickListener;
import com.telsario.reader.xpdlc_ui.view.banner.view.CBLoopViewPager;
import com.telsario.reader.xpdlc_utils.XPDLC_ScreenSizeUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * banner 广告栏操作标题 desc
 */
public class XPDLC_ConvenientBanner<T> extends LinearLayout {

    /**
     * Items from the last non-empty setPages; setPageIndicator builds one dot per item, so this
     * must be set before any dots appear.
     */
    private List<T> mDatas;
    /**
     * One runnable instance is posted and removed, which is what lets stopTurning cancel a pending
     * advance.
     */
    private AdSwitchTask adSwitchTask;
    private XPDLC_CBPageAdapter pageAdapter;
    /**
     * Delay in milliseconds between advances, kept so a touch release can restart with the same
     * value.
     */
    private long autoTurningTime;
    private XPDLC_CBPageChangeListener pageChangeListener;
    private boolean turning;
    private boolean canLoop = true; //是否可以循环
    /**
     * Index 0 is the unselected drawable and index 1 the selected one; kept so dots can be rebuilt
     * after a data change.
     */
    private int[] page_indicatorId;
    private XPDLC_ViewPagerScroller scroller;
    private int selectedDotWidth;
    private int dotSpacing;
    /**
     * Indicator style: 0 draws square dots, any other value draws flat bars.
     */
    private int type = 0;
    private final ArrayList<ImageView> mPointViews = new ArrayList<>();
    private BannerViewHolder bannerViewHolder;
    public int MainType;
    /**
     * False for a single item, which blocks posting the advance task and the touch-driven pause
     * and restart.
     */
    public boolean canTurn = true; //单个banner不可轮播

    public XPDLC_ConvenientBanner(Context context) {
        this(context, null);
    }

    public XPDLC_ConvenientBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XPDLC_ConvenientBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads the first attribute of the ConvenientBanner styleable as the loop flag, defaulting
        // to true, and recycles the array before inflating.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ConvenientBanner);
        canLoop = a.getBoolean(0, true);
        a.recycle();
        init(context);
    }

    /**
     * Spacing is 2dp and the bar width 10dp, converted to pixels. The layout is inflated into this
     * view and bound before initViewPagerScroll, which reads the bound viewPager.
     */
    private void init(Context context) {
        dotSpacing = XPDLC_ImageUtil.dp2px(context, 2);
        selectedDotWidth = XPDLC_ImageUtil.dp2px(context, 10);
        View hView = LayoutInflater.from(context).inflate(R.layout.include_viewpager_xpdlc, this, true);
        bannerViewHolder = new BannerViewHolder(hView);
        if (adSwitchTask == null)
            adSwitchTask = new AdSwitchTask(this);
        initViewPagerScroll();
    }

    /**
     * 设置数据，也可以调用以重新显示数据
     *
     * @param holderCreator
     * @param datas
     * @return
     */
    public XPDLC_ConvenientBanner setPages(int mainType, XPDLC_CBViewHolderCreator holderCreator, List<T> datas) {
        // MainType is stored even for an empty list, which then returns null. Chained calls need a
        // non-empty list, and initBanner checks that first.
        this.MainType = mainType;
        if (datas.isEmpty()) {
            return null;
        }
        this.mDatas = datas;
        // For several items both single-item cards are hidden. If an earlier single-item call
        // dropped the pager, it is recreated at index 0 of bannerLayout, so it is drawn below that
        // layout's other children.
        if (datas.size() > 1) {
            canTurn = true;
            pageAdapter = new XPDLC_CBPageAdapter<>(holderCreator, this.mDatas);
            bannerViewHolder.storeLayout.setVisibility(GONE);
            bannerViewHolder.shelfLayout.setVisibility(GONE);
            if (bannerViewHolder.viewPager == null) {
                bannerViewHolder.viewPager = new CBLoopViewPager(getContext());
                bannerViewHolder.bannerLayout.addView(bannerViewHolder.viewPager, 0,
                        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            bannerViewHolder.viewPager.setVisibility(VISIBLE);
            bannerViewHolder.viewPager.setAdapter(pageAdapter, canLoop);
            bannerViewHolder.loPageTurningPoint.setVisibility(VISIBLE);
            // Dots are rebuilt here only if an indicator was set before; initBanner sets it right
            // after this call instead.
            if(page_indicatorId != null)
                setPageIndicator(type, page_indicatorId);
        } else {
            // One item: because of the casts, the element must be an XPDLC_PublicIntent and the
            // context an Activity. Auto-advance stops and the pager is detached and dropped, so
            // pager-based calls such as setOnItemClickListener or isCanLoop need a multi-item
            // setPages first.
            canTurn = false;
            XPDLC_PublicIntent intent = (XPDLC_PublicIntent)datas.get(0);
            stopTurning();
            if(bannerViewHolder.viewPager != null){
                bannerViewHolder.bannerLayout.removeView(bannerViewHolder.viewPager);
                bannerViewHolder.viewPager = null;
            }
            bannerViewHolder.loPageTurningPoint.setVisibility(GONE);
            if(mainType == 1) {
                bannerViewHolder.storeLayout.setVisibility(GONE);
                bannerViewHolder.shelfLayout.setVisibility(VISIBLE);
            } else {
                bannerViewHolder.shelfLayout.setVisibility(GONE);
                bannerViewHolder.storeLayout.setVisibility(VISIBLE);
            }
            setOneScroll(intent, (Activity)getContext());
        }

        return this;
    }


    /**
     * 通知数据变化
     */
    public void notifyDataSetChanged() {
        // Refreshes the adapter and rebuilds the dots so their count matches the list; both steps
        // are skipped while no pager exists.
        if (bannerViewHolder.viewPager != null && bannerViewHolder.viewPager.getAdapter() != null) {
            bannerViewHolder.viewPager.getAdapter().notifyDataSetChanged();
        }
        if (page_indicatorId != null && bannerViewHolder.viewPager != null) setPageIndicator(type, page_indicatorId);
    }

    /**
     * Reapplies the shelf card background and title color that setOneScroll sets for main type 1,
     * using current XPDLC_ColorsUtil values; other types are untouched.
     */
    public void notifyDataSetChanged(Activity activity, int mainType) {
        if(mainType == 1){
            bannerViewHolder.shelfBannerLayout.setBackground(XPDLC_MyShape.setMyshape(20, XPDLC_ColorsUtil.getAppBackGroundColor(activity)));
            bannerViewHolder.shelfBannerTitle.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        }
    }

    /**
     * 设置底部指示器是否可见
     *
     * @param visible
     */
    public XPDLC_ConvenientBanner setPointViewVisible(boolean visible) {
        bannerViewHolder.loPageTurningPoint.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 底部指示器资源图片
     *
     * @param page_indicatorId
     */
    public XPDLC_ConvenientBanner setPageIndicator(int type, int[] page_indicatorId) {
        // Old dots are cleared so repeated calls do not duplicate them. Type and drawables are
        // saved even without data, so setPages can rebuild later. With data, one dot is added per
        // item and a fresh listener is attached. onPageSelected then gets the pager's real item,
        // so the focused dot matches the current page. A pager must exist.
        bannerViewHolder.loPageTurningPoint.removeAllViews();
        mPointViews.clear();
        this.type = type;
        this.page_indicatorId = page_indicatorId;
        if (mDatas == null) return this;
        for (int count = 0; count < mDatas.size(); count++) {
            // 翻页指示的点
            addConut(type, page_indicatorId);

        }
        pageChangeListener = new XPDLC_CBPageChangeListener(mPointViews, page_indicatorId);
        bannerViewHolder.viewPager.setOnPageChangeListener(pageChangeListener);
        pageChangeListener.onPageSelected(bannerViewHolder.viewPager.getRealItem());
        return this;
    }

    /**
     * The first dot starts with the selected drawable. The view is added before its params are
     * read, because LinearLayout assigns them in addView. Type 0 gives a 4dp square with a 4dp
     * right margin; other types give a 10dp by 2dp bar with a 6dp right margin.
     */
    private void addConut(int type, int[] page_indicatorId) {
        ImageView pointView = new ImageView(getContext());
        if (mPointViews.isEmpty()) {
            pointView.setBackgroundResource(page_indicatorId[1]);
        } else {
            pointView.setBackgroundResource(page_indicatorId[0]);
        }

        mPointViews.add(pointView);
        bannerViewHolder.loPageTurningPoint.addView(pointView);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) pointView.getLayoutParams();
        if (type == 0) {
            lp.width = dotSpacing * 2;
            lp.height = lp.width;
            lp.rightMargin = dotSpacing * 2;
        } else {
            lp.rightMargin = dotSpacing * 3;
            lp.width = selectedDotWidth;
            lp.height = dotSpacing;
        }
        pointView.setLayoutParams(lp);
    }

    /**
     * 底部指示器的位置
     *
     * @param align
     */
    public XPDLC_ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        // Each rule is set to TRUE or 0, so switching alignment clears the previous one. The right
        // margin is set only for right alignment and is not reset for the others.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bannerViewHolder.loPageTurningPoint.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? RelativeLayout.TRUE : 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? RelativeLayout.TRUE : 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, align == PageIndicatorAlign.CENTER_HORIZONTAL ? RelativeLayout.TRUE : 0);
        if ((align == PageIndicatorAlign.ALIGN_PARENT_RIGHT)) {
            layoutParams.rightMargin = dotSpacing * 2;
        }
        bannerViewHolder.loPageTurningPoint.setLayoutParams(layoutParams);
        return this;
    }

    public boolean isTurning() {
        return turning;
    }

    /**
     * 开始翻页
     *
     * @param autoTurningTime 自动翻页时间
     * @return
     */
    public XPDLC_ConvenientBanner startTurning(long autoTurningTime) {
        //避免重复调用导致再次出现重复翻页
        if (turning) {
            stopTurning();
        }
        // Interval and flag are stored even when canTurn is false, so a later touch release reuses
        // them; only the posting is skipped.
        this.autoTurningTime = autoTurningTime;
        turning = true;
        if(canTurn)
        postDelayed(adSwitchTask, autoTurningTime);
        return this;
    }

    /**
     * Removing the callback cancels a pending advance, and clearing turning keeps a running task
     * from reposting.
     */
    public void stopTurning() {
        turning = false;
        removeCallbacks(adSwitchTask);
    }

    /**
     * banner holder
     */
    public static class BannerViewHolder {
        @BindView(R.id.item_banner_layout)
        RelativeLayout bannerLayout;
        @BindView(R.id.cbLoopViewPager)
        CBLoopViewPager viewPager;
        @BindView(R.id.loPageTurningPoint)
        LinearLayout loPageTurningPoint;

        @BindView(R.id.item_shelf_banner_layout)
        RelativeLayout shelfLayout;
        @BindView(R.id.shelf_banner_layout)
        LinearLayout shelfBannerLayout;
        @BindView(R.id.item_BookShelfBannerHolderView_img)
        ImageView shelfBannerCover;
        @BindView(R.id.item_BookShelfBannerHolderView_title)
        TextView shelfBannerTitle;
        @BindView(R.id.item_BookShelfBannerHolderView_des)
        TextView shelfBannerDes;

        @BindView(R.id.item_store_entrance_comic_layout)
        FrameLayout storeLayout;
        @BindView(R.id.item_store_entrance_comic_img)
        ImageView storeBannerImage;

        public BannerViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * 切换任务
     */
    public static class AdSwitchTask implements Runnable {

        /**
         * A weak reference lets a posted task avoid keeping a detached banner alive; once the
         * banner is collected, run does nothing and the chain ends.
         */
        private final WeakReference<XPDLC_ConvenientBanner> reference;

        AdSwitchTask(XPDLC_ConvenientBanner convenientBanner) {
            this.reference = new WeakReference<>(convenientBanner);
        }

        @Override
        public void run() {
            XPDLC_ConvenientBanner convenientBanner = reference.get();
            if (convenientBanner != null) {
                if (convenientBanner.bannerViewHolder.viewPager != null && convenientBanner.turning) {
                    // Each run moves one page forward and reposts itself after autoTurningTime,
                    // for example every 5000 ms from initBanner, until turning is false or the
                    // pager is gone.
                    int page = convenientBanner.bannerViewHolder.viewPager.getCurrentItem() + 1;
                    convenientBanner.bannerViewHolder.viewPager.setCurrentItem(page);
                    convenientBanner.postDelayed(convenientBanner.adSwitchTask, convenientBanner.autoTurningTime);
                }
            }
        }
    }

    private float mLastMotionX;
    private float mLastMotionY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // For multi-item banners, a finger down pauses auto-advance, and up, cancel or outside
        // restarts it. On move, the last point is updated only when horizontal motion exceeds
        // vertical. Every event still goes to super, so the pager receives it.
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionX = ev.getX();
                mLastMotionY = ev.getY();
                if(canTurn)
                stopTurning();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_UP:
                if(canTurn)
                startTurning(autoTurningTime);
                break;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                float dx = Math.abs(x - mLastMotionX);
                if(canTurn) {
                    float y = ev.getY();
                    float dy = Math.abs(y - mLastMotionY);
                    if (dx > dy) {
                        mLastMotionX = x;
                        mLastMotionY = y;
                    }
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 初始化Viewpager的滑动速率
     */
    private void initViewPagerScroll() {
        // Reflection on ViewPager's private fields lowers the drag threshold to 1 and installs an
        // XPDLC_ViewPagerScroller. Each caught exception is only printed, and the pager then keeps
        // its defaults.
        try {
            Field mField = ViewPager.class.getDeclaredField("mTouchSlop");
            mField.setAccessible(true);
            mField.setInt(bannerViewHolder.viewPager, 1);

            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            scroller = new XPDLC_ViewPagerScroller(bannerViewHolder.viewPager.getContext());
            mScroller.set(bannerViewHolder.viewPager, scroller);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public boolean isCanLoop() {
        return bannerViewHolder.viewPager.isCanLoop();
    }

    /**
     * Any main type but 1 sizes the store image from screen width minus 20dp. Example: a 1080px
     * screen at density 3 gives 1020. Type 2 with content_type 2 gives 1020*35/69 = 517, and with
     * other content types 369. Type 3 gives 1020/4 = 255. Integer division truncates, and other
     * types leave height and radius 0.
     */
    public void setOneScroll(XPDLC_PublicIntent intent, Activity activity) {
        if(MainType != 1){
            int screenWidth = XPDLC_ScreenSizeUtils.getInstance(activity).getScreenWidth() - XPDLC_ImageUtil.dp2px(activity, 20);
            int cornerRadius = 0;
            int height = 0;
            switch (MainType){
                case 2: //comic
                    cornerRadius = 6;
                    if(intent.content_type == 2){
                        height = screenWidth * 35/69;
                    } else {
                        height = screenWidth * 25/69;
                    }
                    break;
                case 3: //book
                    cornerRadius = 8;
                    height = screenWidth/4;
                    break;
            }
            bannerViewHolder.storeLayout.setBackground(XPDLC_MyShape.setMyShape(activity, cornerRadius, 0));
            FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) bannerViewHolder.storeBannerImage.getLayoutParams(); //取控件当前的布局参数
            linearParams.height = height;
            bannerViewHolder.storeBannerImage.setLayoutParams(linearParams); //使设置好的布局参数应用到控件

            XPDLC_MyGlide.GlideImageRoundedCornersNoSize(cornerRadius, activity, intent.getImage(), bannerViewHolder.storeBannerImage, R.mipmap.ic_def_white_image);
            bannerViewHolder.storeBannerImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    intent.intentBannerTo(activity);
                }
            });
        } else {
            // Main type 1 fills the shelf card from the item's image, title and desc, using
            // current theme colors.
            bannerViewHolder.shelfBannerLayout.setBackground(XPDLC_MyShape.setMyshape(20, XPDLC_ColorsUtil.getAppBackGroundColor(activity)));
            XPDLC_MyGlide.GlideImageNoSize(activity, intent.image, bannerViewHolder.shelfBannerCover, R.mipmap.ic_def_white_image);
            bannerViewHolder.shelfBannerTitle.setText(intent.title);
            bannerViewHolder.shelfBannerTitle.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
            bannerViewHolder.shelfBannerDes.setText(intent.desc);
            // Content type 1 opens book details and type 2 comic details, with skip content parsed
            // as a long id that must be a decimal number or parseLong throws. Only these two types
            // set a target class.
            bannerViewHolder.shelfLayout.setOnClickListener(view ->{
                Intent m_item = new Intent();
                if(intent.content_type == 1){
                    m_item.setClass(activity, XPDLC_BookInfoActivity.class);
                    m_item.putExtra("book_id", Long.parseLong(intent.getSkip_content()));
                } else if(intent.content_type == 2){
                    m_item.setClass(activity, XPDLC_ComicInfoActivity.class);
                    m_item.putExtra("comic_id", Long.parseLong(intent.getSkip_content()));
                }
                activity.startActivity(m_item);
            });
        }
    }

    /**
     * 设置点击监听
     *
     * @param onItemClickListener OnItemClickListener
     * @return ConvenientBanner
     */
    public XPDLC_ConvenientBanner setOnItemClickListener(XPDLC_OnItemClickListener onItemClickListener) {
        // Requires a pager, so it works only after a multi-item setPages; null clears the
        // listener.
        if (onItemClickListener == null) {
            bannerViewHolder.viewPager.setOnItemClickListener(null);
            return this;
        }
        bannerViewHolder.viewPager.setOnItemClickListener(onItemClickListener);
        return this;
    }

    /**
     * An empty list hides the banner. With several items, main type 2 uses the comic holder and
     * other types the discover book holder. Indicator type 1 draws bars, and taps go through
     * Onclick with contentType. The bottom margin is 4dp for type 3, otherwise 12dp, and
     * auto-advance runs every 5000 ms. A single item gets contentType copied on and a null
     * creator, which that branch never uses.
     */
    public static void initBanner(final Activity activity, final int bannerType, final List<XPDLC_PublicIntent> list, XPDLC_ConvenientBanner<XPDLC_PublicIntent> bannerview, final int contentType){
        if(!list.isEmpty()) {
            if(list.size() > 1){
                bannerview.setPages(bannerType,
                        new XPDLC_CBViewHolderCreator() {
                            @Override
                            public Object createHolder() {
                                if(bannerType == 2)
                                    return new XPDLC_HomeBannerHolderViewComic(contentType);
                                else
                                    return new XPDLC_DiscoverBannerHolderViewBook();
                            }
                        }, list)
                        .setPageIndicator(1, new int[]{R.mipmap.ic_banner_indicator, R.mipmap.ic_banner_indicator_focused})
                        .setOnItemClickListener(new XPDLC_OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                Onclick(list.get(position), activity, contentType);
                            }
                        });
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bannerview.bannerViewHolder.loPageTurningPoint.getLayoutParams();
                if(bannerType == 3)
                    layoutParams.bottomMargin = XPDLC_ImageUtil.dp2px(activity, 4);
                else
                    layoutParams.bottomMargin = XPDLC_ImageUtil.dp2px(activity, 12);
                bannerview.bannerViewHolder.loPageTurningPoint.setLayoutParams(layoutParams);
                bannerview.startTurning(5000);
            } else { //单个banner不可以轮播
                if(list.get(0) != null)
                    list.get(0).content_type = contentType;
                bannerview.setPages(bannerType, null, list);
            }

        } else
            bannerview.setVisibility(GONE);
    }

    /**
     * Stamps contentType on the item before navigating; any exception from either step is
     * swallowed, so a failed tap does nothing.
     */
    public static void Onclick(XPDLC_PublicIntent publicIntent, Activity activity, int contentType){
        try{
            publicIntent.content_type = contentType;
            publicIntent.intentBannerTo(activity);
        } catch (Exception e){

        }
    }
    /**
     * set auto turning is can loop
     *
     * @param canLoop
     */
    public void setCanLoop(boolean canLoop) {
        // Applied only with more than one item, where a pager exists; otherwise nothing changes.
        if (mDatas != null && !mDatas.isEmpty() && mDatas.size() > 1) {
            this.canLoop = canLoop;
            bannerViewHolder.viewPager.setCanLoop(canLoop);
        }
    }

    /**
     * 底部指示器位置
     */
    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }
}
