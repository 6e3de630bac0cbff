/*
 * Builds the extra views that a reading page can show over its text: the book's first page, the
 * author's words under a chapter, the reward and comment bar, the purchase prompt, the retry
 * prompt, ad views, and the footer with time, battery and progress. Each layout is inflated once
 * and reused. Before it is added, it is detached from its old parent with
 * XPDLC_UtilsView.removeParent, recoloured with the page loader's text colour, and then added to
 * the page view with FrameLayout params. initRewardLayout sets the tab1 and tab2 flags, which
 * addAuthorPage and isEnoughToShow then read. setDimens must run before addAdPage, because it
 * creates the ad cache map. baseAd and frameLayout_ad_cache are filled in later by ad pool
 * callbacks.
 */
package com.telsario.reader.xpdlc_ui.read.util;

import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_constant.XPDLC_Constant;
import com.telsario.reader.xpdlc_model.XPDLC_BookChapter;
import com.telsario.reader.xpdlc_ui.bwad.XPDLC_AdReadCachePool;
import com.telsario.reader.xpdlc_ui.bwad.XPDLC_BaseAd;
import com.telsario.reader.xpdlc_ui.bwad.XPDLC_TTAdShow;
import com.telsario.reader.xpdlc_ui.read.activity.XPDLC_ReadActivity;
import com.telsario.reader.xpdlc_ui.read.manager.XPDLC_TouchListener;
import com.telsario.reader.xpdlc_ui.read.page.XPDLC_PageLoader;
import com.telsario.reader.xpdlc_ui.read.page.XPDLC_PageMode;
import com.telsario.reader.xpdlc_ui.read.page.XPDLC_PageView;
import com.telsario.reader.xpdlc_ui.read.readviewholder.XPDLC_ViewHolderAuthorWords;
import com.telsario.reader.xpdlc_ui.read.readviewholder.XPDLC_ViewHolderFirstPage;
import com.telsario.reader.xpdlc_ui.read.readviewholder.XPDLC_ViewHolderPurchase;
import com.telsario.reader.xpdlc_ui.read.readviewholder.XPDLC_ViewHolderReadBattery;
import com.telsario.reader.xpdlc_ui.read.readviewholder.XPDLC_ViewHolderRewardMonthlyComment;
import com.telsario.reader.xpdlc_ui.read.readviewholder.XPDLC_ViewHolderTryAgainLord;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyGlide;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyShape;
import com.telsario.reader.xpdlc_ui.view.XPDLC_BorderTextView;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_ScreenSizeUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_ShareUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * One instance serves one reading screen. It holds the activity, page loader and page view it was
 * built with, and it keeps every overlay view alive between pages, so the same View objects move
 * from one page to the next.
 */
public class XPDLC_AddPageViewUtils {

    XPDLC_ReadActivity readActivity;
    XPDLC_PageLoader pageLoader;
    public XPDLC_BaseAd baseAd;
    /**
     * Formats the progress with one decimal place, so 22.5 becomes "22.5" and 7 becomes "7.0".
     */
    public final DecimalFormat df = new DecimalFormat("#0.0");
    /**
     * The constructor replaces this default with the stored USE_AD_VIDEO_TEXT preference. That
     * text is shown, with ">" appended, as the link under each ad.
     */
    public String lookVideoText = "点击看视频免30分钟广告";

    /**
     * True only when the constant flag allows video ads and the stored link text is not empty.
     * addVideoLookView adds nothing while it is false.
     */
    private boolean USE_AD_VIDEO;
    View authorFirstNoteLayout;
    View authorWordsLayout;
    View rewardLayout;
    View purchaseLayout;
    View againTryLayout;

    //可以连续使用的view
    public View frameLayout_ad_cache;
    /**
     * Maps the hash of book, chapter and page to the ad view already shown for that page, so the
     * page gets the same view back when it is revisited. It is null until setDimens creates it.
     */
    private Map<Integer, View> integerViewMapAd;

    /**
     * These four values come from setDimens. addAdView uses them only for ad_type 1: a fixed width
     * and height, and a top margin that depends on the page's AdPosition.
     */
    private int AD_H;
    private int AD_W;
    private int AD_TOP_Top;
    private int AD_button_top;
    private XPDLC_ViewHolderAuthorWords viewHolderAuthorWords;
    public XPDLC_ViewHolderPurchase viewHolderPurchase;

    public XPDLC_ViewHolderTryAgainLord viewHolderTryAgainLord;
    public XPDLC_ViewHolderRewardMonthlyComment viewHolderRewardMonthlyComment;
    private XPDLC_ViewHolderFirstPage viewHolderFirstPage;

    public View batteryView;
    public XPDLC_ViewHolderReadBattery viewHolderReadBattery;
    /**
     * Holds the last height given to the battery view, so that initBattery changes the layout
     * params only when the bottom ad setting moves between 140dp and 25dp.
     */
    public int batteryViewHeight;
    public int mBatteryLevel;
    private int UseVideoAdY;
    /**
     * Pixel sizes for 140dp and 25dp. initBattery computes them on first use; a value of 0 means
     * not computed yet.
     */
    public int S140, S25;

    /**
     * tab1 marks the reward item as shown and tab2 marks the comment item as shown. After
     * initRewardLayout runs with a chapter, both are true or both are false.
     */
    public boolean tab1, tab2;

    XPDLC_TouchListener touchListener;
    XPDLC_PageView pageView;

    /**
     * The five overlay layouts are inflated here, and the purchase and retry holders are created
     * with them. So the page loader's current chapter and the page view's touch listener are read
     * at construction time. The read-center ad is preloaded only when that setting is on.
     */
    public XPDLC_AddPageViewUtils(XPDLC_ReadActivity readActivity, XPDLC_PageLoader pageLoader, XPDLC_PageView pageView) {
        this.readActivity = readActivity;
        this.pageLoader = pageLoader;
        this.pageView = pageView;

        getPurchaseLayout();
        getAuthorFistNoteLayout();
        getAuthorWordsLayout();
        getRewardLayout();
        getAgainTryLayout();

        getBatteryView(readActivity);

        USE_AD_VIDEO = XPDLC_Constant.getIsUseVideoAd(readActivity);

        lookVideoText = XPDLC_ShareUtils.getString(readActivity, "USE_AD_VIDEO_TEXT", "");
        // With no link text there is nothing to show, so the video link is turned off even when
        // the constant flag allows it.
        if (TextUtils.isEmpty(lookVideoText)) USE_AD_VIDEO = false;
        if (XPDLC_Constant.getIsReadCenterAd(readActivity)) lordHttpBaseAd();
    }

    private void getBatteryView(XPDLC_ReadActivity readActivity) {
        if (batteryView == null) batteryView = readActivity.getBatteryView();
    }

    /**
     * Setting the dimensions also replaces the ad cache with an empty map. Every ad view cached so
     * far is dropped, and each page gets a fresh ad the next time it is shown.
     */
    public void setDimens(int ad_h, int ad_w, int AD_TOP_Top, int AD_button_top) {
        this.AD_H = ad_h;
        this.AD_W = ad_w;
        this.AD_TOP_Top = AD_TOP_Top;
        this.AD_button_top = AD_button_top;
        integerViewMapAd = new HashMap<>();
    }

    public void addAgainTryPage() {
        View view = getAgainTryLayout();
        XPDLC_UtilsView.removeParent(view);
        initTryLayout();
        // -2 is WRAP_CONTENT, so the retry prompt keeps its natural size and sits in the centre of
        // the page.
        FrameLayout.LayoutParams rl = new FrameLayout.LayoutParams(-2, -2);
        rl.gravity = Gravity.CENTER;
        pageView.addView(view, rl);
    }

    public void addButtonViewPage() {
        View view = getRewardLayout();
        XPDLC_UtilsView.removeParent(view);
        // The bar is full width (-1) and sits 30dp above the bottom. When the bottom ad is on, the
        // ad's height is added so the bar stays above the banner.
        FrameLayout.LayoutParams rl = new FrameLayout.LayoutParams(-1, -2);
        rl.bottomMargin = XPDLC_ImageUtil.dp2px(readActivity, 30.0F);
        if (XPDLC_Constant.getIsReadBottomAd(readActivity)) {
            rl.bottomMargin += XPDLC_Constant.getReadBottomHeight(readActivity);
        }
        rl.gravity = Gravity.BOTTOM;
        pageView.addView(view, rl);
    }

    public void addRechargePage() {
        View view = getPurchaseLayout();
        XPDLC_UtilsView.removeParent(view);
        initPurchaseLayout();
        FrameLayout.LayoutParams rl = new FrameLayout.LayoutParams(-1, -2);
        // Same placement rule as the reward bar, but 50dp above the bottom, plus the bottom ad
        // height when that ad is on.
        rl.bottomMargin = XPDLC_ImageUtil.dp2px(readActivity, 50.0F);
        if (XPDLC_Constant.getIsReadBottomAd(readActivity)) {
            rl.bottomMargin += XPDLC_Constant.getReadBottomHeight(readActivity);
        }
        rl.gravity = Gravity.BOTTOM;
        pageView.addView(view, rl);
    }

    public void addAuthorPage(int margintop) {
        View view = getAuthorWordsLayout();
        XPDLC_UtilsView.removeParent(view);
        initAuthorWordsLayout(pageLoader.bookChapter);
        // A margin of 0 means the caller gave no position, and 80dp is used instead.
        if (margintop == 0) margintop = XPDLC_ImageUtil.dp2px(readActivity, 80.0F);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -2);
        lp.topMargin = margintop;
        pageView.addView(view, lp);

        // initRewardLayout refreshes tab1 first, so the reward bar is attached only when the
        // current chapter has reward data and the reward switch is on.
        initRewardLayout(pageLoader.bookChapter);
        if (tab1) addButtonViewPage();
    }

    public void addFirstPage() {
        View view = getAuthorFistNoteLayout();
        XPDLC_UtilsView.removeParent(view);
        initAuthorNoteLayout();
        int margintop;
        // A positive isNotchEnable is used as a pixel offset: a notch of 80px at density 2 gives
        // 80 + 30 = 110px of top margin.
        if (pageLoader.isNotchEnable > 0) {
            margintop = pageLoader.isNotchEnable + XPDLC_ImageUtil.dp2px(readActivity, 15.0F);
        } else {
            margintop = XPDLC_ImageUtil.dp2px(readActivity, 30.0F);
        }
        // The height takes off the top margin twice, so the gap at the bottom matches the top.
        // With a 110px margin, the view is mDisplayHeight - 220 tall.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(pageLoader.mVisibleWidth, pageLoader.mDisplayHeight - margintop * 2);
        lp.topMargin = margintop;
        lp.leftMargin = pageLoader.mMarginWidth;

        pageView.addView(view, lp);
    }

    /**
     * Tries four sources in order: the view cached for this page, the shared preloaded ad view, a
     * freshly inflated default ad, and finally a request to the ad pool. After the pool answers,
     * the method runs again with baseAd set.
     */
    public void addAdPage() {
        // cache key for the ad view of the current book, chapter and page
        int key = (readActivity.baseBook.book_id + "_" + pageLoader.mCurChapter_id + "_" + pageLoader.mCurPage.position).hashCode();
        // The key is the hash of the three ids joined with "_": book 100, chapter 20, page 3 → "100_20_3".
        if (integerViewMapAd.containsKey(key)) {
            //已缓存
            addAdView(integerViewMapAd.get(key));
        } else if (frameLayout_ad_cache != null) {
            //穿山甲广告
            if (baseAd.ad_type > 1) {
                // For ad_type above 1, the shared preloaded view is wrapped by XPDLC_TTAdShow in a
                // new FrameLayout for this page, and that wrapper is what gets cached.
                FrameLayout frameLayout = new FrameLayout(readActivity);
                XPDLC_TTAdShow ttAdShow = new XPDLC_TTAdShow(readActivity, frameLayout);
                ttAdShow.addAdView(frameLayout_ad_cache);
                addAdView(frameLayout);
                integerViewMapAd.put(key, frameLayout);
            } else {
                // Otherwise the one shared view itself is cached and added. Showing it on another
                // page moves it there, because addAdView detaches it from its old parent.
                addAdView(frameLayout_ad_cache);
                integerViewMapAd.put(key, frameLayout_ad_cache);
            }
        } else if (baseAd != null) {
            //默认广告
            FrameLayout view = (FrameLayout) LayoutInflater.from(readActivity).inflate(R.layout.list_ad_view_xpdlc, null);
            // The default view goes on the page at once, but it enters the cache only when setAd
            // reports the ad as shown. Until then, revisiting the page inflates another view.
            addAdView(view);
            baseAd.setAd(readActivity, view, 0, new XPDLC_BaseAd.GetAdShowBitmap() {
                @Override
                public void getAdShowBitmap(int position, View adView) {
                    integerViewMapAd.put(key, view);
                }
            });

        } else {
            // Runs only when no ad is available yet. The callback stores the loaded ad and calls
            // addAdPage again, which then takes the default branch, or the shared-view branch if
            // the preload finished in the meantime.
            XPDLC_AdReadCachePool.getInstance().getReadCenterAd(readActivity, new XPDLC_AdReadCachePool.OnAdLoadListener() {
                @Override
                public void onAdLoadResult(XPDLC_BaseAd baseAd) {
                    XPDLC_AddPageViewUtils.this.baseAd = baseAd;
                    addAdPage();
                }
            });
        }
    }

    /**
     * For ad_type 1, the size is fixed and the top margin comes from the page: AD_TOP_Top when
     * mCurPage.AdPosition is true, AD_button_top when it is false. Other types wrap their content
     * and are centred vertically. Each call also adds the video link.
     */
    public void addAdView(View view) {
        XPDLC_UtilsView.removeParent(view);
        FrameLayout.LayoutParams lps = new FrameLayout.LayoutParams(-2, -2);
        lps.leftMargin = pageLoader.mMarginWidth;
        if (baseAd.ad_type == 1) {
            lps.width = AD_W;
            lps.height = AD_H;
            lps.topMargin = pageLoader.mCurPage.AdPosition ? AD_TOP_Top : AD_button_top;
        } else {
            lps.gravity = Gravity.CENTER_VERTICAL;
        }
        pageView.addView(view, lps);
        addVideoLookView();
    }

    /**
     * Each call creates a new underlined TextView at 60% alpha in the page text colour. It is
     * centred 30dp above the bottom, plus the bottom ad height when that ad is on. A tap is passed
     * to the page view's touch listener.
     */
    public void addVideoLookView() {
        if (USE_AD_VIDEO) {
            TextView pView = new TextView(readActivity);
            pView.setAlpha(0.6f);
            pView.setText(lookVideoText + ">");
            pView.setTextColor(pageLoader.mTextColor);
            pView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            pView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            pView.getPaint().setAntiAlias(true);


            FrameLayout.LayoutParams rl2 = new FrameLayout.LayoutParams(-2, -2);
            rl2.bottomMargin = XPDLC_ImageUtil.dp2px(readActivity, 30.0F);
            if (XPDLC_Constant.getIsReadBottomAd(readActivity)) {
                rl2.bottomMargin += XPDLC_Constant.getReadBottomHeight(readActivity);
            }
            rl2.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

            pView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pageView.mTouchListener.lookVideo();
                }
            });
            pageView.addView(pView, rl2);
        }
    }


    /**
     * Fetches an ad from the pool and stores it in baseAd. The ad is then rendered into the
     * activity's frameLayout_ad_cache container. When it reports being shown, the returned view
     * becomes frameLayout_ad_cache, which addAdPage reuses for later pages.
     */
    public void lordHttpBaseAd() {
        XPDLC_AdReadCachePool.getInstance().getReadCenterAd(readActivity, new XPDLC_AdReadCachePool.OnAdLoadListener() {
            @Override
            public void onAdLoadResult(XPDLC_BaseAd baseAd) {
                XPDLC_AddPageViewUtils.this.baseAd = baseAd;
                baseAd.setAd(readActivity, readActivity.frameLayout_ad_cache, 0, new XPDLC_BaseAd.GetAdShowBitmap() {
                    @Override
                    public void getAdShowBitmap(int position, View adView) {
                        frameLayout_ad_cache = adView;
                    }
                });
            }
        });
    }

    //---------------------------初始化---------------------------------------
    public void initAuthorNoteLayout() {
        // The holder and the cover size are set up once. The cover is 2/5 of the screen width with
        // a 4:3 height, so a 1080px screen gives 432 by 576.
        if (viewHolderFirstPage == null) {
            viewHolderFirstPage = new XPDLC_ViewHolderFirstPage(authorFirstNoteLayout);
            ViewGroup.LayoutParams vg = viewHolderFirstPage.cover.getLayoutParams();
            vg.width = XPDLC_ScreenSizeUtils.getInstance(readActivity).getScreenWidth() * 2 / 5;
            vg.height = vg.width * 4 / 3;
            viewHolderFirstPage.cover.setLayoutParams(vg);
        }

        XPDLC_MyGlide.GlideImageRoundedCorners(5, readActivity, pageLoader.mCollBook.cover, viewHolderFirstPage.cover, XPDLC_ImageUtil.dp2px(readActivity, 90), XPDLC_ImageUtil.dp2px(readActivity, 120), false);
        ((RelativeLayout.LayoutParams) viewHolderFirstPage.cover.getLayoutParams()).topMargin = pageLoader.mDisplayHeight / 6;
        viewHolderFirstPage.title.setTextColor(pageLoader.mTextColor);
        viewHolderFirstPage.title.setText(pageLoader.mCollBook.getName());
        // An author note that is empty, the text "null" or a single space counts as missing. The
        // author line is then shown if the author is present under the same rule, and both blocks
        // are hidden if not.
        if (TextUtils.isEmpty(pageLoader.mCollBook.author_note) || pageLoader.mCollBook.author_note.equals("null") || pageLoader.mCollBook.author_note.equals(" ")) {
            viewHolderFirstPage.secondLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(pageLoader.mCollBook.author) && !pageLoader.mCollBook.author.equals(" ") && !pageLoader.mCollBook.author.equals("null")) {
                viewHolderFirstPage.firstLayout.setVisibility(View.VISIBLE);
                viewHolderFirstPage.name.setTextColor(pageLoader.mTextColor);
                viewHolderFirstPage.name.setText(pageLoader.mCollBook.author + XPDLC_LanguageUtil.getString(readActivity, R.string.ReadActivity_works));
            } else {
                viewHolderFirstPage.firstLayout.setVisibility(View.GONE);
            }
        } else {
            // When a note exists, the note block replaces the author line and shows the note with
            // author_name.
            viewHolderFirstPage.secondLayout.setVisibility(View.VISIBLE);
            viewHolderFirstPage.firstLayout.setVisibility(View.GONE);
            viewHolderFirstPage.note.setTextColor(pageLoader.mTextColor);
            viewHolderFirstPage.author.setTextColor(pageLoader.mTextColor);
            viewHolderFirstPage.line.setBackgroundColor(pageLoader.mTextColor);
            viewHolderFirstPage.note.setText(pageLoader.mCollBook.author_note);
            viewHolderFirstPage.author.setText(pageLoader.mCollBook.author_name);
        }
    }

    /**
     * Recolours the retry prompt for the current theme on every call: the background is cleared,
     * and the text and outlined button use the page text colour.
     */
    public void initTryLayout() {
        if (viewHolderTryAgainLord == null) {
            viewHolderTryAgainLord = new XPDLC_ViewHolderTryAgainLord(againTryLayout, pageLoader, readActivity);
        }

        this.againTryLayout.setBackgroundColor(0);
        viewHolderTryAgainLord.tips.setTextColor(pageLoader.mTextColor);
        viewHolderTryAgainLord.btn.setTextColor(pageLoader.mTextColor);
        viewHolderTryAgainLord.btn.setBackground(XPDLC_MyShape.setMyshapeStroke(readActivity, 40, 1, pageLoader.mTextColor, 0));
    }

    /**
     * Returns two flags. The first says the reward and comment bar has height; the second says it
     * fits in screenAll. The bar counts as 40dp only when tab1 and tab2 are both true. At density
     * 3 that is 120px, so 200 gives {true, true} and 100 gives {true, false}.
     */
    public boolean[] isEnoughToShow(float screenAll) {
        initRewardLayout(pageLoader.bookChapter);
        int height = 0;
        if (tab1 && tab2) {
            height += XPDLC_ImageUtil.dp2px(readActivity, 40.0F);//-----------------------------------------------------高度
        }
        // A negative space never fits, even when the bar exists.
        if (screenAll < 0) {
            return new boolean[]{height != 0, false};
        }

        return new boolean[]{height != 0, screenAll > height};
    }

    public void initAuthorWordsLayout(XPDLC_BookChapter bookChapter) {
        // A missing chapter, book or chapter note hides the block completely (GONE). Otherwise it
        // is left INVISIBLE: it still takes its space, but this method does not draw it.
        if (bookChapter == null || pageLoader.mCollBook == null || bookChapter.author_note == null || TextUtils.isEmpty(bookChapter.author_note)) {
            this.authorWordsLayout.setVisibility(View.GONE);
            return;
        } else {
            authorWordsLayout.setVisibility(View.INVISIBLE);
        }
        if (viewHolderAuthorWords == null) {
            viewHolderAuthorWords = new XPDLC_ViewHolderAuthorWords(authorWordsLayout);
        }

        viewHolderAuthorWords.linearLayout.setBackground(XPDLC_MyShape.setMyShapeWithAlpha(XPDLC_ImageUtil.dp2px(readActivity, 5.0F), pageLoader.mTextColor, 30));
        viewHolderAuthorWords.line.setBackgroundColor(pageLoader.mTextColor);
        viewHolderAuthorWords.title.setTextColor(pageLoader.mTextColor);
        viewHolderAuthorWords.name.setTextColor(pageLoader.mTextColor);
        viewHolderAuthorWords.content.setTextColor(pageLoader.mTextColor);
        XPDLC_MyGlide.GlideImageHeadNoSize(readActivity, pageLoader.mCollBook.author_avatar, viewHolderAuthorWords.imageView);
        viewHolderAuthorWords.name.setText(pageLoader.mCollBook.author_name);
        viewHolderAuthorWords.content.setText(bookChapter.author_note);
    }


    /**
     * A null chapter leaves the views and both tab flags as they were. The reward switch must
     * equal 1 and reward_num must be non-null for the bar to be set up.
     */
    public void initRewardLayout(XPDLC_BookChapter bookChapter) {
        if (bookChapter != null) {
            if (viewHolderRewardMonthlyComment == null) {
                viewHolderRewardMonthlyComment = new XPDLC_ViewHolderRewardMonthlyComment(rewardLayout, pageLoader.bookChapter, pageView.mTouchListener);
            }
            // The holder is created only once, so it is pointed at the current chapter on every
            // call.
            viewHolderRewardMonthlyComment.bookChapter = pageLoader.bookChapter;
            if (bookChapter.reward_num == null || XPDLC_Constant.getRewardSwitch(readActivity) != 1) {
                tab2 = tab1 = false;
            } else {
                tab1 = true;
                viewHolderRewardMonthlyComment.reward.setVisibility(View.VISIBLE);
                viewHolderRewardMonthlyComment.firstLine.setBackgroundColor(pageLoader.mTextColor);
                closeRewardItem(viewHolderRewardMonthlyComment, bookChapter, true);
                closeCommentItem(viewHolderRewardMonthlyComment, bookChapter, true);
            }
        }
    }

    //-----------------------打赏-------------------------
    public void closeRewardItem(XPDLC_ViewHolderRewardMonthlyComment viewHolder, XPDLC_BookChapter bookChapter, boolean show) {
        // Sets tab1 again and shows the reward count, with an empty count shown as "0".
        tab1 = true;
        viewHolder.firstLine.setVisibility(View.VISIBLE);
        viewHolder.rewardTopTv.setTextColor(pageLoader.mTextColor);
        viewHolder.rewardBottomTv.setTextColor(pageLoader.mTextColor);
        viewHolder.rewardBottomTv.setText(TextUtils.isEmpty(bookChapter.reward_num) ? "0" : bookChapter.reward_num);
    }

    //-----------------------评论-------------------------
    public void closeCommentItem(XPDLC_ViewHolderRewardMonthlyComment viewHolder, XPDLC_BookChapter bookChapter, boolean show) {
        // Sets tab2, which is why a shown reward bar always leaves both flags true. The comment
        // count is shown, with an empty count shown as "0".
        tab2 = true;
        viewHolder.comment.setVisibility(View.VISIBLE);
        viewHolder.commentTopTv.setTextColor(pageLoader.mTextColor);
        viewHolder.commentBottomTv.setTextColor(pageLoader.mTextColor);
        viewHolder.commentBottomTv.setText(TextUtils.isEmpty(bookChapter.comment_num) ? "0" : bookChapter.comment_num);
    }


    //-----------------------月票-------------------------
    public void closeTicketItem(XPDLC_ViewHolderRewardMonthlyComment viewHolder, XPDLC_BookChapter bookChapter) {
    }

    //-----------------------购买-------------------------
    public void initPurchaseLayout() {
        if (viewHolderPurchase == null) {
            viewHolderPurchase = new XPDLC_ViewHolderPurchase(purchaseLayout, pageLoader.bookChapter, pageView.mTouchListener);
        }

        viewHolderPurchase.bookChapter = pageLoader.bookChapter;

        // With no price the button shows just the buy label. A price of "30" gives the label
        // followed by "（30）" in full-width brackets.
        String keyWord = TextUtils.isEmpty(pageLoader.bookChapter.chapter_price) ?
                XPDLC_LanguageUtil.getString(readActivity, R.string.ReadActivity_buy) :
                XPDLC_LanguageUtil.getString(readActivity, R.string.ReadActivity_buy) + "（" + pageLoader.bookChapter.chapter_price + "）";

        XPDLC_BorderTextView view = viewHolderPurchase.singlePurchase;
        view.setText(keyWord);

        viewHolderPurchase.leftLine.setBackgroundColor(pageLoader.mTextColor);
        viewHolderPurchase.rightLine.setBackgroundColor(pageLoader.mTextColor);
        viewHolderPurchase.title.setTextColor(pageLoader.mTextColor);

        view.setBorder(pageLoader.mTextColor, new int[]{2, 2, 2, 2}, new int[]{6, 6, 6, 6});
        viewHolderPurchase.volumePurchase.setBorder(pageLoader.mTextColor, new int[]{2, 2, 2, 2}, new int[]{6, 6, 6, 6});
    }

    /**
     * Inflated on first use, and the reward holder is created with it. Later calls return the same
     * view.
     */
    public View getRewardLayout() {
        if (rewardLayout == null) {
            rewardLayout = LayoutInflater.from(readActivity).inflate(R.layout.public_book_bottom_reward_xpdlc, null);
            viewHolderRewardMonthlyComment = new XPDLC_ViewHolderRewardMonthlyComment(rewardLayout, pageLoader.bookChapter, pageView.mTouchListener);
        }
        return rewardLayout;
    }

    public View getAuthorFistNoteLayout() {
        if (authorFirstNoteLayout == null) {
            authorFirstNoteLayout = LayoutInflater.from(readActivity).inflate(R.layout.public_book_first_author_note_xpdlc, null);
        }
        return authorFirstNoteLayout;
    }

    public View getAgainTryLayout() {
        if (againTryLayout == null) {
            againTryLayout = LayoutInflater.from(readActivity).inflate(R.layout.item_read_again_try_xpdlc, null);
            viewHolderTryAgainLord = new XPDLC_ViewHolderTryAgainLord(againTryLayout, pageLoader, readActivity);
        }
        return againTryLayout;
    }

    public View getAuthorWordsLayout() {
        if (authorWordsLayout == null) {
            authorWordsLayout = LayoutInflater.from(readActivity).inflate(R.layout.public_book_author_words_xpdlc, null);
        }
        return authorWordsLayout;
    }

    public View getPurchaseLayout() {
        if (purchaseLayout == null) {
            purchaseLayout = LayoutInflater.from(readActivity).inflate(R.layout.activity_read_buy_xpdlc, null);
            viewHolderPurchase = new XPDLC_ViewHolderPurchase(purchaseLayout, pageLoader.bookChapter, pageView.mTouchListener);
        }

        return purchaseLayout;
    }

    /**
     * Always stores the level. The footer is redrawn only outside scroll mode, where initBattery
     * would return anyway.
     */
    public void updateBattery(int level) {
        mBatteryLevel = level;
        if (pageLoader.mPageMode != XPDLC_PageMode.SCROLL)
            initBattery(true);
    }

    /**
     * textViews index 0 is the clock, 1 the book name and 2 the reading progress. When
     * showprogress is false, the clock and battery icon keep their old values and only colours,
     * name and progress are refreshed.
     */
    public void initBattery(boolean showprogress) {
        if (pageLoader.mPageMode == XPDLC_PageMode.SCROLL) return;
        //更新电池高度
        if (S140 == 0) S140 = XPDLC_ImageUtil.dp2px(readActivity, 140.0F);
        if (S25 == 0) S25 = XPDLC_ImageUtil.dp2px(readActivity, 25.0F);

        // The footer is 140dp tall when the bottom ad is on and 25dp when it is off. It is resized
        // only when that target differs from the last height applied.
        if (XPDLC_Constant.getIsReadBottomAd(readActivity)) {
            if (batteryViewHeight != S140) {
                batteryViewHeight = S140;
                setBatteryViewHeight(batteryViewHeight);
            }
        } else {
            if (batteryViewHeight != S25) {
                batteryViewHeight = S25;
                setBatteryViewHeight(batteryViewHeight);
            }
        }

        if (viewHolderReadBattery == null) {
            viewHolderReadBattery = new XPDLC_ViewHolderReadBattery(batteryView);
        }

        viewHolderReadBattery.textViews.get(0).setTextColor(pageLoader.mTextColor);
        viewHolderReadBattery.textViews.get(1).setTextColor(pageLoader.mTextColor);
        viewHolderReadBattery.textViews.get(2).setTextColor(pageLoader.mTextColor);

        if (showprogress) {
            String timeString = XPDLC_StringUtils.dateConvert(System.currentTimeMillis(), "HH:mm");
            viewHolderReadBattery.textViews.get(0).setText(timeString);
            viewHolderReadBattery.batteryView.setLevelAndColor(mBatteryLevel, pageLoader.mTextColor);
        }

        // Without a book or a chapter, the name and progress are not updated.
        if (pageLoader.mCollBook == null || pageLoader.bookChapter == null)
            return;
        viewHolderReadBattery.textViews.get(1).setText(pageLoader.mCollBook.getName());
        // Progress is computed only when mStatus is 2 and the current chapter has at least one
        // page.
        if (
                pageLoader.mStatus != 2 ||
                        (pageLoader.mCurPageList == null || pageLoader.mCurPageList.isEmpty())
        )
            return;
        if (pageLoader.mCollBook.total_chapter == 0 || pageLoader.mCurPageList.get(0).chapterId == 0) {
            return;
        }
        if (pageLoader.bookChapter == null) return;
        // The percentage is hidden on the first page of a chapter that has no previous chapter
        // (last_chapter 0).
        if (pageLoader.bookChapter.last_chapter == 0 && pageLoader.mCurPage.position == 0) {
            viewHolderReadBattery.textViews.get(2).setVisibility(View.GONE);
        } else {
            viewHolderReadBattery.textViews.get(2).setVisibility(View.VISIBLE);
            float percent;
            // The last page of a chapter that has no next chapter always reads 100%.
            if (pageLoader.bookChapter.next_chapter == 0 && pageLoader.mCurPage.position == pageLoader.mCurPageList.size() - 1) {
                percent = 1.0f;
            } else {
                // Treats each chapter as having as many pages as the current one. With
                // display_order 4, 10 pages, position 5 and total_chapter 20, this gives (40 + 5)
                // / 200 = 0.225, shown as "22.5%".
                percent = (pageLoader.bookChapter.display_order * pageLoader.mCurPageList.size() + pageLoader.mCurPage.position)
                        / ((float) pageLoader.mCollBook.total_chapter * pageLoader.mCurPageList.size());
            }
            // Clamps the result to 0..1, so a display_order past total_chapter still shows 100.0%
            // and never more.
            percent = percent < 0 ? 0 : percent;
            percent = percent > 1 ? 1 : percent;
            viewHolderReadBattery.textViews.get(2).setText((df.format(percent * 100)) + "%");
        }
    }


    /**
     * batteryView's layout params are cast to RelativeLayout.LayoutParams, so its parent must give
     * it that type. Its current top is then recorded in UseVideoAdY.
     */
    public void setBatteryViewHeight(int height) {
        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) batteryView.getLayoutParams();
        rl.height = height;
        batteryView.setLayoutParams(rl);
        UseVideoAdY = batteryView.getTop();
    }
}
