/*
 * Shows a comic chapter's pages in a vertical scroll. initData gets the chapter list, the stored
 * one when openLook marked it loaded and otherwise the catalog, and setChapters opens the chapter
 * saved as current, or the first. openChapter saves the position in the chapter being left, then
 * shows images from the chapter's cached ImagesText or fetches /comic/chapter; showImages builds
 * one sized ImageView per image, or shows the lock and the purchase dialog. The field chapter is
 * the one on screen: answers for chapters already left are stored but not shown. savePosition and
 * persist write the chapter and the comic on each chapter change, before the catalog opens and on
 * pause.
 */
package com.telsario.reader.xpdlc_ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BWNApplication;
import com.telsario.reader.xpdlc_base.XPDLC_BaseActivity;
import com.telsario.reader.xpdlc_eventbus.XPDLC_ChapterBuyRefresh;
import com.telsario.reader.xpdlc_model.XPDLC_BaseComicImage;
import com.telsario.reader.xpdlc_model.XPDLC_Comic;
import com.telsario.reader.xpdlc_model.XPDLC_ComicChapter;
import com.telsario.reader.xpdlc_model.XPDLC_ComicChapterEventbus;
import com.telsario.reader.xpdlc_net.XPDLC_HttpUtils;
import com.telsario.reader.xpdlc_net.XPDLC_ReaderParams;
import com.telsario.reader.xpdlc_ui.dialog.XPDLC_BookPurchaseDialog;
import com.telsario.reader.xpdlc_ui.dialog.XPDLC_LookComicSetDialog;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyGlide;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyToast;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_ObjectBoxUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_ScreenSizeUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_ShareUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The comic viewer (extra baseComic): a chapter's page images top to bottom, previous and next
 * chapter, catalog, comments and settings. The chapter and the image at the top of the screen are
 * kept in the comic and the chapter, so reopening returns there. Locked chapters open the purchase
 * dialog; a purchase (XPDLC_ChapterBuyRefresh) reloads them.
 */
public class XPDLC_ComicLookActivity extends XPDLC_BaseActivity {
    /**
     * From the "baseComic" extra; a null one ends the screen in initData.
     */
    private XPDLC_Comic comic;
    /**
     * Catalog order; turnChapter moves by index in this list.
     */
    private final List<XPDLC_ComicChapter> chapters = new ArrayList<>();
    /**
     * The chapter on screen; null until setChapters opens one, and every button but back waits for
     * it.
     */
    private XPDLC_ComicChapter chapter;
    private ScrollView scrollView;
    private LinearLayout imagesLayout;
    private View lockLayout, topBar, bottomBar, nightView;
    private TextView titleView;
    /**
     * Every page image is laid out at this width.
     */
    private int screenWidth;
    private XPDLC_BookPurchaseDialog purchaseDialog;

    @Override
    public int initContentView() {
        // Set before the layout id is returned.
        fullScreen = true;
        return R.layout.activity_comic_look_xpdlc;
    }

    @Override
    public void initView() {
        comic = (XPDLC_Comic) intent.getSerializableExtra("baseComic");
        screenWidth = XPDLC_ScreenSizeUtils.getInstance(activity).getScreenWidth();
        scrollView = findViewById(R.id.activity_comiclook_scroll);
        imagesLayout = findViewById(R.id.activity_comiclook_images);
        lockLayout = findViewById(R.id.activity_comiclook_lock);
        topBar = findViewById(R.id.activity_comiclook_top);
        bottomBar = findViewById(R.id.activity_comiclook_bottom);
        nightView = findViewById(R.id.activity_comiclook_night);
        titleView = findViewById(R.id.activity_comiclook_title);
        int[] ids = {R.id.activity_comiclook_back, R.id.activity_comiclook_unlock, R.id.activity_comiclook_foot_last, R.id.activity_comiclook_foot_next,
                R.id.activity_comiclook_last, R.id.activity_comiclook_next, R.id.activity_comiclook_catalog, R.id.activity_comiclook_comment, R.id.activity_comiclook_set};
        for (int id : ids) findViewById(id).setOnClickListener(this::onClick);
        // The detector only sees touches that the scroll view's listener passes on. Both return
        // false, so the scroll view still scrolls on the same events.
        GestureDetector detector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e.getY());
                return false;
            }
        });
        scrollView.setOnTouchListener((v, event) -> {
            detector.onTouchEvent(event);
            return false;
        });
        setNight();
    }

    @Override
    public void initData() {
        if (comic == null) {
            finish();
            return;
        }
        // isGetChapterBean is set to 1 by openLook after a catalog load; an empty stored list
        // falls back to the catalog.
        if (comic.isGetChapterBean == 1) {
            List<XPDLC_ComicChapter> local = comic.getLocalChapters();
            if (!local.isEmpty()) {
                setChapters(local);
                return;
            }
        }
        comic.GetCOMIC_catalog(activity, this::setChapters);
    }

    @Override
    public void initInfo(String json) {
    }

    private void setChapters(List<XPDLC_ComicChapter> list) {
        if (list == null || list.isEmpty()) {
            XPDLC_MyToast.ToashError(activity, R.string.chapterupdateing);
            finish();
            return;
        }
        chapters.clear();
        chapters.addAll(list);
        // Falls back to the first chapter when none matches current_chapter_id, such as 0 for a
        // comic never read; with repeated ids the last match wins.
        XPDLC_ComicChapter open = chapters.get(0);
        for (XPDLC_ComicChapter c : chapters) if (c.chapter_id == comic.current_chapter_id) open = c;
        openChapter(open, true);
    }

    private void openChapter(XPDLC_ComicChapter c, boolean keepPosition) {
        // Must run before chapter changes, so the position is stored in the chapter being left; on
        // the first open chapter is null and nothing is saved.
        savePosition();
        chapter = c;
        imagesLayout.removeAllViews();
        titleView.setText(c.chapter_title);
        // The cached image list is used only for a readable chapter; preview chapters are always
        // fetched again.
        if (c.is_preview == 0 && !TextUtils.isEmpty(c.ImagesText)) {
            showImages(c, gson.fromJson(c.ImagesText, new TypeToken<List<XPDLC_BaseComicImage>>() {}.getType()), keepPosition);
            return;
        }
        XPDLC_ReaderParams params = new XPDLC_ReaderParams(activity);
        params.putExtraParams("comic_id", comic.comic_id);
        params.putExtraParams("chapter_id", c.chapter_id);
        XPDLC_HttpUtils.getInstance().sendRequestRequestParams(activity, "/comic/chapter", params.generateParamsJson(), new XPDLC_HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                if (TextUtils.isEmpty(response) || isDestroyed()) return;
                ChapterImages info = gson.fromJson(response, ChapterImages.class);
                c.is_preview = info.is_preview;
                c.can_read = info.can_read;
                // A preview, or an answer without images, clears the cache, so the next open asks
                // the server again.
                c.ImagesText = info.is_preview == 1 || info.image_list == null ? null : gson.toJson(info.image_list);
                // Stored even when the user has moved on, so the result is reused on the next
                // open.
                XPDLC_ObjectBoxUtils.addData(c, XPDLC_ComicChapter.class);
                // A reference check: if another chapter was opened during the request, this one is
                // not drawn over it.
                if (chapter == c) showImages(c, info.image_list, keepPosition);
            }

            @Override
            public void onErrorResponse(String error) {
                // XPDLC_HttpUtils shows the server's refusals; a failed connection is told here,
                // over the empty page of the chapter that did not load.
                if (chapter == c && error.equals(XPDLC_LanguageUtil.getString(activity, R.string.net_no_network))) {
                    XPDLC_MyToast.ToashError(activity, error);
                }
            }
        });
    }

    private void showImages(XPDLC_ComicChapter c, List<XPDLC_BaseComicImage> images, boolean keepPosition) {
        imagesLayout.removeAllViews();
        // A preview chapter, or one without images, counts as locked.
        boolean locked = c.is_preview == 1 || images == null || images.isEmpty();
        lockLayout.setVisibility(locked ? View.VISIBLE : View.GONE);
        if (locked) {
            // The lock view is shown from the top, and the purchase dialog opens at once.
            scrollView.scrollTo(0, 0);
            openPurchase();
            return;
        }
        for (XPDLC_BaseComicImage image : images) {
            ImageView imageView = new ImageView(activity);
            // Keeps each image's aspect ratio at screen width: 800×1200 on a 1080 screen gives
            // 1080×1200/800 = 1620. A width of 0 falls back to 4:3 portrait, 1440.
            int height = image.width > 0 ? screenWidth * image.height / image.width : screenWidth * 4 / 3;
            imageView.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, height));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imagesLayout.addView(imageView);
            XPDLC_MyGlide.GlideImage(activity, screenWidth, height, image, imageView, null);
        }
        c.IsRead = true;
        // Restores the saved image, clamped to the last one: a saved 12 with 10 images gives 9.
        // Turning chapters always starts at image 0.
        int order = keepPosition ? Math.min(c.current_read_img_order, images.size() - 1) : 0;
        // Posted so the scroll happens after layout, when the child's getTop is known.
        scrollView.post(() -> scrollView.scrollTo(0, order > 0 ? imagesLayout.getChildAt(order).getTop() : 0));
        // The clamped order is stored back, so a shrunk chapter does not keep an out-of-range
        // order.
        c.current_read_img_order = order;
        persist();
    }

    /**
     * Stores the open chapter, and the image at the top of the screen, in the chapter and the comic.
     */
    private void savePosition() {
        if (chapter == null) return;
        int y = scrollView.getScrollY();
        for (int i = 0; i < imagesLayout.getChildCount(); i++) {
            View child = imagesLayout.getChildAt(i);
            // The first image whose bottom lies below the scroll top is the one at the top of the
            // screen. With no images, as on a locked chapter, the old order is kept.
            if (child.getBottom() > y && child.getHeight() > 0) {
                chapter.current_read_img_order = i;
                break;
            }
        }
        persist();
    }

    /**
     * Writes the chapter, then the comic. is_collect is taken from the stored record, so this
     * possibly older copy from the intent cannot undo a shelf change made elsewhere.
     */
    private void persist() {
        XPDLC_ObjectBoxUtils.addData(chapter, XPDLC_ComicChapter.class);
        XPDLC_Comic local = XPDLC_ObjectBoxUtils.getComic(comic.comic_id);
        if (local != null) comic.is_collect = local.is_collect;
        comic.current_chapter_id = chapter.chapter_id;
        comic.current_display_order = chapter.display_order;
        XPDLC_ObjectBoxUtils.addData(comic, XPDLC_Comic.class);
    }

    private void onClick(View view) {
        int id = view.getId();
        if (id == R.id.activity_comiclook_back) {
            finish();
        } else if (chapter == null) {
            // Buttons other than back do nothing before a chapter is open.
            return;
        } else if (id == R.id.activity_comiclook_unlock) {
            openPurchase();
        } else if (id == R.id.activity_comiclook_last || id == R.id.activity_comiclook_foot_last) {
            turnChapter(-1);
        } else if (id == R.id.activity_comiclook_next || id == R.id.activity_comiclook_foot_next) {
            turnChapter(1);
        } else if (id == R.id.activity_comiclook_catalog) {
            // Saving first puts the current chapter into comic before it is passed to the catalog.
            savePosition();
            startActivity(new Intent(activity, XPDLC_ComicCatalogActivity.class).putExtra("baseComic", comic).putExtra("from_look", true));
        } else if (id == R.id.activity_comiclook_comment) {
            Intent comment = new Intent(activity, XPDLC_CommentActivity.class);
            comment.putExtra("current_id", comic.comic_id);
            comment.putExtra("chapter_id", chapter.chapter_id);
            comment.putExtra("productType", 2);
            comment.putExtra("is_from_comic", true);
            startActivity(comment);
        } else if (id == R.id.activity_comiclook_set) {
            // The night overlay is reapplied when the settings dialog closes.
            XPDLC_LookComicSetDialog.getLookComicSetDialog(activity).setOnDismissListener(dialog -> setNight());
        }
    }

    private void turnChapter(int step) {
        // chapter always comes from chapters, so indexOf finds it; step is -1 or 1.
        int index = chapters.indexOf(chapter) + step;
        if (index < 0) {
            XPDLC_MyToast.ToashError(activity, R.string.bookcomic_first_chapter);
        } else if (index >= chapters.size()) {
            XPDLC_MyToast.ToashError(activity, R.string.bookcomic_last_chapter);
        } else {
            openChapter(chapters.get(index), false);
        }
    }

    private void openPurchase() {
        // At most one purchase dialog is shown at a time.
        if (purchaseDialog != null && purchaseDialog.isShowing()) return;
        purchaseDialog = new XPDLC_BookPurchaseDialog(activity, 2, false, null, true);
        purchaseDialog.setTitle(chapter.chapter_title);
        purchaseDialog.initData(comic.comic_id, String.valueOf(chapter.chapter_id), false, null, null);
        purchaseDialog.show();
    }

    /**
     * With "tap to turn pages" on, a tap in the top or bottom third scrolls a screen; any other tap
     * shows or hides the bars.
     */
    private void onTap(float y) {
        int height = scrollView.getHeight();
        // The setting defaults to on. On a scroll view 1800 high, a tap above 600 scrolls up 1440
        // and one below 1200 scrolls down 1440; a tap between them toggles the bars.
        if (XPDLC_ShareUtils.getBoolean(activity, "fanye_ToggleButton", true) && height > 0 && (y < height / 3f || y > height * 2 / 3f)) {
            scrollView.smoothScrollBy(0, (y < height / 3f ? -1 : 1) * height * 4 / 5);
        } else {
            // Both bars follow the top bar's state, so they always show or hide together.
            int visibility = topBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
            topBar.setVisibility(visibility);
            bottomBar.setVisibility(visibility);
        }
    }

    private void setNight() {
        nightView.setVisibility(XPDLC_BWNApplication.applicationContext.isUseNightMode() ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChapterBuy(XPDLC_ChapterBuyRefresh refresh) {
        if (refresh.productType != 2 || refresh.ids == null) return;
        // Bought chapters become readable and lose their cached images, so they are fetched fresh.
        for (long id : refresh.ids) {
            for (XPDLC_ComicChapter c : chapters) {
                if (c.chapter_id == id) {
                    c.is_preview = 0;
                    c.ImagesText = null;
                }
            }
        }
        // Reopens the open chapter from the top when it is readable but has no cached images, as
        // one bought a moment ago is.
        if (chapter != null && chapter.is_preview == 0 && TextUtils.isEmpty(chapter.ImagesText)) openChapter(chapter, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCatalogChapter(XPDLC_ComicChapterEventbus event) {
        if (event.comicChapter == null) return;
        for (XPDLC_ComicChapter c : chapters) {
            // The catalog's choice opens at that chapter's saved image.
            if (c.chapter_id == event.comicChapter.chapter_id) openChapter(c, true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the position when the screen is left or the app goes to the background.
        savePosition();
    }

    @Override
    public void onThemeChanged() {
    }

    /**
     * The /comic/chapter answer: chapter fields plus the page images.
     */
    static class ChapterImages extends XPDLC_ComicChapter {
        List<XPDLC_BaseComicImage> image_list;
    }
}
