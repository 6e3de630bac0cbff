package com.telsario.reader.xpdlc_ui.read.page;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BWNApplication;
import com.telsario.reader.xpdlc_constant.XPDLC_Constant;
import com.telsario.reader.xpdlc_eventbus.XPDLC_RefreshShelfCurrent;
import com.telsario.reader.xpdlc_model.XPDLC_Book;
import com.telsario.reader.xpdlc_model.XPDLC_BookChapter;
import com.telsario.reader.xpdlc_model.XPDLC_BookMarkBean;
import com.telsario.reader.xpdlc_model.XPDLC_ReadHistory;
import com.telsario.reader.xpdlc_ui.read.activity.XPDLC_ReadActivity;
import com.telsario.reader.xpdlc_ui.read.manager.XPDLC_ChapterManager;
import com.telsario.reader.xpdlc_ui.read.manager.XPDLC_ReadSettingManager;
import com.telsario.reader.xpdlc_ui.read.util.XPDLC_AddPageViewUtils;
import com.telsario.reader.xpdlc_ui.read.util.XPDLC_ScreenUtils;
import com.telsario.reader.xpdlc_ui.read.util.XPDLC_StringUtils;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyToast;
import com.telsario.reader.xpdlc_utils.XPDLC_FileManager;
import com.telsario.reader.xpdlc_utils.XPDLC_InternetUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_ObjectBoxUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_ShareUtils;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Paged reading: splits a chapter's text into XPDLC_TxtPage pages that fit the view, draws them,
 * and turns pages across chapter ends. It holds the pages of the current chapter and, once
 * fetched, of its neighbours. Page 0 of the first chapter is the cover page (pageStyle 1), ad pages
 * are pageStyle 3, and a full chapter's last page is its author page.
 */
public class XPDLC_PageLoader {
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_FINISH = 2;
    public static final int STATUS_ERROR = 3;

    public XPDLC_Book mCollBook;
    public XPDLC_BookChapter bookChapter;
    public List<XPDLC_BookChapter> mChapterList;
    public List<XPDLC_TxtPage> mPrePageList = new ArrayList<>();
    public List<XPDLC_TxtPage> mCurPageList = new ArrayList<>();
    public List<XPDLC_TxtPage> mNextPageList = new ArrayList<>();
    public XPDLC_TxtPage mCurPage;
    public long mCurChapter_id;
    public int mTextColor;
    public int mStatus = STATUS_LOADING;
    public XPDLC_PageMode mPageMode;
    public int isNotchEnable;
    public int mDisplayWidth, mDisplayHeight, mVisibleWidth, mVisibleHeight, mMarginWidth, mMarginTop, mMarginBottom;

    private final XPDLC_PageView mPageView;
    private final XPDLC_ReadActivity mActivity;
    private final XPDLC_ReadSettingManager mSettings;
    private final long mMarkId;
    private final boolean isNoZh;
    private final TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mTitlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mTipPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private int mBgColor;
    private int mTextInterval, mTitleInterval, mTextPara, mTitlePara;
    private float mLineSpacing;
    private boolean isPrepared, isClose, isBookEnd;
    private long mLoadingChapterId;
    private XPDLC_BookChapter mPendingChapter;
    private int mPendingPagePos;
    private int mAdHeight, mAdTop, mAdBottomTop;
    private boolean mAdDimensSet;
    // State before a turn that crossed into another chapter, restored if the turn is cancelled.
    private XPDLC_TxtPage mCancelPage;
    private XPDLC_BookChapter mCancelChapter;
    private List<XPDLC_TxtPage> mCancelPre, mCancelCur, mCancelNext;

    public XPDLC_PageLoader(XPDLC_PageView pageView, XPDLC_Book book, XPDLC_ReadActivity activity, long markId) {
        mPageView = pageView;
        mCollBook = book;
        mActivity = activity;
        mMarkId = markId;
        mSettings = XPDLC_ReadSettingManager.getInstance();
        mChapterList = XPDLC_ChapterManager.getInstance().mChapterList;
        mPageMode = mSettings.getPageMode();
        isNotchEnable = activity.isNotchEnable;
        String language = XPDLC_LanguageUtil.getLANGUAGE(activity);
        isNoZh = !("zh".equals(language) || "tw".equals(language));
        mMarginWidth = XPDLC_ScreenUtils.dpToPx(15);
        Typeface typeface = isNoZh ? Typeface.SERIF : Typeface.DEFAULT;
        mTextPaint.setTypeface(typeface);
        mTitlePaint.setTypeface(Typeface.create(typeface, Typeface.BOLD));
        mTipPaint.setTextSize(XPDLC_ScreenUtils.spToPx(12));
        mLineSpacing = mSettings.getLineSpacingMode();
        setSizes(mSettings.getTextSize());
        boolean night = XPDLC_BWNApplication.applicationContext.isUseNightMode();
        applyStyle(night ? XPDLC_PageStyle.NIGHT : mSettings.getPageStyle());
        bookChapter = XPDLC_ChapterManager.getInstance().mCurrentChapter;
        if (bookChapter != null) mCurChapter_id = bookChapter.chapter_id;
    }

    public boolean isPrepared() {
        return isPrepared;
    }

    public boolean isBookEnd() {
        return isBookEnd;
    }

    //------------------------------ settings ------------------------------

    private void setSizes(int textSize) {
        mTextPaint.setTextSize(textSize);
        mTitlePaint.setTextSize(textSize + XPDLC_ScreenUtils.dpToPx(4));
        computeSpacing();
    }

    private void computeSpacing() {
        float text = mTextPaint.getTextSize(), title = mTitlePaint.getTextSize();
        mTextInterval = (int) (text * mLineSpacing / 2);
        mTitleInterval = (int) (title * mLineSpacing / 2);
        mTextPara = (int) (text * mLineSpacing);
        mTitlePara = (int) (title * mLineSpacing);
    }

    private void applyStyle(XPDLC_PageStyle style) {
        mTextColor = ContextCompat.getColor(mActivity, style.getFontColor());
        mBgColor = ContextCompat.getColor(mActivity, style.getBgColor());
        mTextPaint.setColor(mTextColor);
        mTitlePaint.setColor(mTextColor);
        mTipPaint.setColor(mTextColor);
        mTipPaint.setAlpha(160);
    }

    public void setPageMode(XPDLC_PageMode mode, XPDLC_PageMode oldMode, XPDLC_BookChapter scrollChapter) {
        mPageMode = mode;
        mPageView.setPageMode(mode);
        if (oldMode == XPDLC_PageMode.SCROLL) {
            // The scroll list saved its position into the chapter; carry on from there.
            XPDLC_BookChapter chapter = scrollChapter != null ? scrollChapter : bookChapter;
            if (chapter != null) loadChapter(chapter, chapter.PagePos);
        }
    }

    public void setPageStyle(XPDLC_PageStyle style) {
        applyStyle(style);
        mPageView.drawCurPage(false);
    }

    public void setNightMode(boolean nightMode) {
        applyStyle(nightMode ? XPDLC_PageStyle.NIGHT : mSettings.getLastLightPageStyle());
        mPageView.drawCurPage(false);
    }

    public void setTextSize(int textSizePx) {
        setSizes(textSizePx);
        reloadCurrent();
    }

    public void setLineSpacingMode(float mode) {
        mLineSpacing = mode;
        computeSpacing();
        reloadCurrent();
    }

    /**
     * Sizes the centre ad: its height and its top margin when shown high or low on the page.
     */
    public void initAD(int adHeight, int adTop, int adBottomTop) {
        mAdHeight = adHeight;
        mAdTop = adTop;
        mAdBottomTop = adBottomTop;
    }

    /**
     * Takes the view's size; a chapter waiting for it opens now, an open one is paginated again.
     */
    public void prepareDisplay(int width, int height) {
        mDisplayWidth = width;
        mDisplayHeight = height;
        mMarginTop = isNotchEnable + XPDLC_ScreenUtils.dpToPx(36);
        mMarginBottom = XPDLC_ScreenUtils.dpToPx(XPDLC_Constant.getIsReadBottomAd(mActivity) ? 150 : 35);
        mVisibleWidth = width - mMarginWidth * 2;
        mVisibleHeight = height - mMarginTop - mMarginBottom;
        isPrepared = true;
        if (mPendingChapter != null) {
            XPDLC_BookChapter chapter = mPendingChapter;
            mPendingChapter = null;
            openChapter(chapter, mPendingPagePos);
        } else {
            reloadCurrent();
        }
    }

    private void reloadCurrent() {
        if (!isPrepared || bookChapter == null) return;
        if (mStatus == STATUS_FINISH) {
            openChapter(bookChapter, getCurPagePos());
        } else {
            mPageView.drawCurPage(false);
        }
    }

    //------------------------------ opening ------------------------------

    /**
     * Opens the chapter to read: the bookmark's when the reader was opened from one, else the
     * book's current chapter at its saved position. A repeated call for the chapter already open
     * only redraws it.
     */
    public void refreshChapterList(boolean isOpen) {
        XPDLC_ChapterManager manager = XPDLC_ChapterManager.getInstance();
        XPDLC_BookChapter chapter = null;
        int pagePos = 0;
        if (mMarkId > 0) {
            XPDLC_BookMarkBean mark = XPDLC_ObjectBoxUtils.getBookMarkBean(mMarkId);
            if (mark != null && (chapter = manager.getChapter(mark.chapter_id)) != null) pagePos = mark.coordinate;
        }
        if (chapter == null) {
            chapter = manager.getChapter(mCollBook.current_chapter_id);
            if (chapter == null) chapter = manager.mCurrentChapter;
            if (chapter == null && !mChapterList.isEmpty()) chapter = mChapterList.get(0);
            if (chapter != null) pagePos = chapter.PagePos;
        }
        if (chapter == null) {
            mStatus = STATUS_ERROR;
            mPageView.drawCurPage(false);
            return;
        }
        boolean sameChapter = bookChapter != null && bookChapter.chapter_id == chapter.chapter_id;
        if (sameChapter && (mStatus == STATUS_FINISH || mLoadingChapterId == chapter.chapter_id)) {
            mPageView.drawCurPage(false);
            return;
        }
        loadChapter(chapter, pagePos);
    }

    /**
     * Fetches the chapter's text when needed, then opens it at the reading position pagePos.
     */
    private void loadChapter(final XPDLC_BookChapter chapter, final int pagePos) {
        bookChapter = chapter;
        mCurChapter_id = chapter.chapter_id;
        mStatus = STATUS_LOADING;
        mLoadingChapterId = chapter.chapter_id;
        mPageView.drawCurPage(false);
        mActivity.startBookReadLoad();
        XPDLC_ChapterManager.notfindChapter(chapter, new XPDLC_ChapterManager.ChapterDownload() {
            @Override
            public void finish(boolean isSuc) {
                if (isClose || mLoadingChapterId != chapter.chapter_id) return;
                mActivity.stopBookReadLoad();
                openChapter(chapter, pagePos);
            }
        });
    }

    public void openChapter(XPDLC_BookChapter chapter) {
        openChapter(chapter, 0);
    }

    /**
     * Opens a chapter whose text is on the device at the page holding reading position pagePos
     * (a character offset into the chapter's text). Without the text the retry panel shows.
     */
    public void openChapter(XPDLC_BookChapter chapter, int pagePos) {
        if (chapter == null || isClose) return;
        bookChapter = chapter;
        mCurChapter_id = chapter.chapter_id;
        mLoadingChapterId = 0;
        XPDLC_ChapterManager.getInstance().mCurrentChapter = chapter;
        mPrePageList = new ArrayList<>();
        mNextPageList = new ArrayList<>();
        if (!isPrepared) {
            mPendingChapter = chapter;
            mPendingPagePos = pagePos;
            mStatus = STATUS_LOADING;
            return;
        }
        List<XPDLC_TxtPage> pages = loadPages(chapter);
        mCurPageList = pages;
        if (pages.isEmpty()) {
            mCurPage = null;
            mStatus = STATUS_ERROR;
        } else {
            int index = pagePos > 0 ? XPDLC_ChapterManager.getInstance().getReadPosition(pagePos, pages) : 0;
            if (pages.get(index).pageStyle == 3) index = index + 1 < pages.size() ? index + 1 : index - 1;
            mCurPage = pages.get(Math.max(0, index));
            mStatus = STATUS_FINISH;
            setIsRead(chapter);
        }
        mPageView.drawCurPage(false);
        if (mStatus == STATUS_FINISH) loadLastAndNextData(true, true);
    }

    public void skipToChapter(long chapterId) {
        XPDLC_BookChapter chapter = XPDLC_ChapterManager.getInstance().getChapter(chapterId);
        if (chapter == null) {
            XPDLC_MyToast.ToashError(mActivity, XPDLC_LanguageUtil.getString(mActivity,
                    XPDLC_InternetUtils.internet(mActivity) ? R.string.chapterupdateing : R.string.splashactivity_nonet));
            return;
        }
        // Reloading the open chapter keeps the page.
        loadChapter(chapter, bookChapter != null && bookChapter.chapter_id == chapterId ? getCurPagePos() : 0);
    }

    public boolean skipNextChapter() {
        if (bookChapter == null || bookChapter.next_chapter == 0) return false;
        skipToChapter(bookChapter.next_chapter);
        return true;
    }

    public boolean skipPreChapter() {
        if (bookChapter == null || bookChapter.last_chapter == 0) return false;
        skipToChapter(bookChapter.last_chapter);
        return true;
    }

    /**
     * Fetches and paginates the neighbouring chapters that are not held yet. With auto-buy on, a
     * locked neighbour is left until the reader reaches it, so it is not bought in advance.
     */
    public void loadLastAndNextData(boolean loadNext, boolean loadPre) {
        if (bookChapter == null || !isPrepared || isClose) return;
        if (loadNext && bookChapter.next_chapter != 0 && mNextPageList.isEmpty()) {
            prefetch(bookChapter.next_chapter, true);
        }
        if (loadPre && bookChapter.last_chapter != 0 && mPrePageList.isEmpty()) {
            prefetch(bookChapter.last_chapter, false);
        }
    }

    private void prefetch(long chapterId, final boolean isNext) {
        final XPDLC_BookChapter current = bookChapter;
        final XPDLC_BookChapter chapter = XPDLC_ChapterManager.getInstance().getChapter(chapterId);
        if (chapter == null || chapter.is_preview == 1 && isAutoBuy()) return;
        XPDLC_ChapterManager.notfindChapter(chapter, new XPDLC_ChapterManager.ChapterDownload() {
            @Override
            public void finish(boolean isSuc) {
                if (!isSuc || isClose || bookChapter != current) return;
                List<XPDLC_TxtPage> pages = loadPages(chapter);
                if (isNext && mNextPageList.isEmpty()) mNextPageList = pages;
                if (!isNext && mPrePageList.isEmpty()) mPrePageList = pages;
            }
        });
    }

    private boolean isAutoBuy() {
        return XPDLC_ShareUtils.getSetBoolean(mActivity, "AUTOBUY", false);
    }

    // Whether a neighbour can be paginated at once from its stored text.
    private boolean isReadyOnDevice(XPDLC_BookChapter chapter) {
        return XPDLC_FileManager.isExistLocalBookTxtPath(chapter) && (chapter.is_preview == 0 || !isAutoBuy());
    }

    public void closeBook() {
        isClose = true;
        mPrePageList = new ArrayList<>();
        mNextPageList = new ArrayList<>();
    }

    //------------------------------ turning ------------------------------

    /**
     * Moves to the next page, into the next chapter at a chapter's end. False when there is none,
     * or when the next chapter has to be fetched first (it then opens by itself).
     */
    public boolean next() {
        isBookEnd = false;
        if (mStatus != STATUS_FINISH || mCurPage == null) return false;
        mCancelPage = mCurPage;
        mCancelChapter = null;
        if (mCurPage.position + 1 < mCurPageList.size()) {
            mCurPage = mCurPageList.get(mCurPage.position + 1);
            return true;
        }
        if (bookChapter.next_chapter == 0) {
            isBookEnd = true;
            return false;
        }
        XPDLC_BookChapter next = XPDLC_ChapterManager.getInstance().getChapter(bookChapter.next_chapter);
        if (next == null) {
            XPDLC_MyToast.ToashError(mActivity, XPDLC_LanguageUtil.getString(mActivity, R.string.chapterupdateing));
            return false;
        }
        if (mNextPageList.isEmpty() && isReadyOnDevice(next)) mNextPageList = loadPages(next);
        if (mNextPageList.isEmpty()) {
            saveRecord();
            loadChapter(next, 0);
            return false;
        }
        crossTo(next, mNextPageList, true);
        mCurPage = mCurPageList.get(0);
        return true;
    }

    public boolean prev() {
        if (mStatus != STATUS_FINISH || mCurPage == null) return false;
        mCancelPage = mCurPage;
        mCancelChapter = null;
        if (mCurPage.position > 0) {
            mCurPage = mCurPageList.get(mCurPage.position - 1);
            return true;
        }
        if (bookChapter.last_chapter == 0) {
            XPDLC_MyToast.ToashError(mActivity, XPDLC_LanguageUtil.getString(mActivity, R.string.ReadActivity_startpage));
            return false;
        }
        XPDLC_BookChapter last = XPDLC_ChapterManager.getInstance().getChapter(bookChapter.last_chapter);
        if (last == null) return false;
        if (mPrePageList.isEmpty() && isReadyOnDevice(last)) mPrePageList = loadPages(last);
        if (mPrePageList.isEmpty()) {
            saveRecord();
            loadChapter(last, Integer.MAX_VALUE);
            return false;
        }
        crossTo(last, mPrePageList, false);
        mCurPage = mCurPageList.get(mCurPageList.size() - 1);
        return true;
    }

    private void crossTo(XPDLC_BookChapter chapter, List<XPDLC_TxtPage> pages, boolean forward) {
        mCancelChapter = bookChapter;
        mCancelPre = mPrePageList;
        mCancelCur = mCurPageList;
        mCancelNext = mNextPageList;
        mPrePageList = forward ? mCurPageList : new ArrayList<XPDLC_TxtPage>();
        mNextPageList = forward ? new ArrayList<XPDLC_TxtPage>() : mCurPageList;
        mCurPageList = pages;
        bookChapter = chapter;
        mCurChapter_id = chapter.chapter_id;
    }

    public void pageCancel() {
        if (mCancelChapter != null) {
            bookChapter = mCancelChapter;
            mCurChapter_id = bookChapter.chapter_id;
            mPrePageList = mCancelPre;
            mCurPageList = mCancelCur;
            mNextPageList = mCancelNext;
            mCancelChapter = null;
        }
        if (mCancelPage != null) mCurPage = mCancelPage;
    }

    public void pageTurned(boolean isNext) {
        if (mCancelChapter != null) {
            mCancelChapter = null;
            XPDLC_ChapterManager.getInstance().mCurrentChapter = bookChapter;
            setIsRead(bookChapter);
            saveRecord();
            loadLastAndNextData(isNext, !isNext);
        }
    }

    //------------------------------ record ------------------------------

    /**
     * The reading position: the character offset of the current page's text in the chapter.
     */
    public int getCurPagePos() {
        if (mCurPage == null || mCurPageList == null) return 0;
        int pos = 0;
        for (int i = 0; i < mCurPage.position && i < mCurPageList.size(); i++) {
            XPDLC_TxtPage page = mCurPageList.get(i);
            if (page.pageStyle == 0) pos += page.getLineTexts().length();
        }
        return pos;
    }

    /**
     * Stores the book's current chapter and the position in it, and moves the book up the shelf.
     */
    public void saveRecord() {
        if (mCollBook == null || bookChapter == null) return;
        mCollBook.current_chapter_id = bookChapter.chapter_id;
        mCollBook.current_chapter_displayOrder = bookChapter.display_order;
        mCollBook.is_read = 1;
        mCollBook.isRecommend = false;
        XPDLC_ObjectBoxUtils.addData(mCollBook, XPDLC_Book.class);
        if (mStatus == STATUS_FINISH) {
            bookChapter.PagePos = getCurPagePos();
            XPDLC_ObjectBoxUtils.addData(bookChapter, XPDLC_BookChapter.class);
        }
        XPDLC_ChapterManager.getInstance().mCurrentChapter = bookChapter;
        EventBus.getDefault().post(new XPDLC_RefreshShelfCurrent(1, mCollBook));
    }

    private void setIsRead(XPDLC_BookChapter chapter) {
        if (chapter.is_read != 0) return;
        chapter.is_read = 1;
        XPDLC_ObjectBoxUtils.addData(chapter, XPDLC_BookChapter.class);
        if (mCollBook.book_id < XPDLC_Constant.LOCAL_BOOKID) {
            XPDLC_ReadHistory.addReadHistory(mActivity, 1, mCollBook.book_id, chapter.chapter_id);
        }
    }

    //------------------------------ pagination ------------------------------

    private String readText(XPDLC_BookChapter chapter) {
        if (!XPDLC_FileManager.isExistLocalBookTxtPath(chapter)) return null;
        byte[] bytes = XPDLC_FileManager.readFile(chapter.chapter_path);
        return bytes == null ? null : new String(bytes, Charset.forName("UTF-8"));
    }

    private String cleanParagraph(String paragraph) {
        if (isNoZh) return XPDLC_StringUtils.getNonBlankChar(paragraph);
        String text = XPDLC_StringUtils.getNonBlankChar(paragraph.replaceAll("[\\f\\r\\t\\u000B]", "").replace('\u3000', ' '));
        return text.isEmpty() ? text : XPDLC_StringUtils.halfToFull("\u3000\u3000" + text);
    }

    /**
     * Breaks a paragraph into lines of the visible width; its last line ends with "\n". Latin
     * text breaks after a space; a line never starts with closing punctuation.
     */
    private List<String> breakLines(String paragraph, Paint paint) {
        List<String> lines = new ArrayList<>();
        while (paragraph.length() > 0) {
            int n = Math.max(1, paint.breakText(paragraph, true, mVisibleWidth, null));
            if (n < paragraph.length()) {
                if (isNoZh) {
                    int space = paragraph.lastIndexOf(' ', n - 1);
                    if (paragraph.charAt(n) != ' ' && space > 0) n = space + 1;
                } else if (n > 1 && XPDLC_StringUtils.isPunctuationStart(paragraph.substring(n))) {
                    n--;
                }
            }
            lines.add(paragraph.substring(0, n));
            paragraph = paragraph.substring(n);
        }
        if (!lines.isEmpty()) lines.set(lines.size() - 1, lines.get(lines.size() - 1) + "\n");
        return lines;
    }

    private XPDLC_TxtPage newPage(XPDLC_BookChapter chapter, int pageStyle) {
        XPDLC_TxtPage page = new XPDLC_TxtPage(chapter.chapter_id);
        page.pageStyle = pageStyle;
        page.title = XPDLC_StringUtils.convertCC(chapter.chapter_title, mActivity);
        page.lines = new ArrayList<>();
        page.titleLines = pageStyle == 0 ? 0 : -1;
        return page;
    }

    /**
     * Pages of a chapter from its stored text; empty when the text is missing. A locked chapter's
     * preview gets half a page, shown above the purchase panel.
     */
    private List<XPDLC_TxtPage> loadPages(XPDLC_BookChapter chapter) {
        List<XPDLC_TxtPage> pages = new ArrayList<>();
        String text = readText(chapter);
        if (text == null || mVisibleHeight <= 0) return pages;
        boolean preview = chapter.is_preview == 1;
        if (chapter.last_chapter == 0) pages.add(newPage(chapter, 1));
        int maxHeight = preview ? mVisibleHeight / 2 : mVisibleHeight;
        List<String> paragraphs = new ArrayList<>();
        paragraphs.add(XPDLC_StringUtils.getNonBlankChar(XPDLC_StringUtils.convertCC(chapter.chapter_title, mActivity)));
        for (String paragraph : XPDLC_StringUtils.convertCC(text, mActivity).split("\n")) {
            paragraph = cleanParagraph(paragraph);
            if (!paragraph.isEmpty()) paragraphs.add(paragraph);
        }
        XPDLC_TxtPage page = newPage(chapter, 0);
        float used = 0;
        boolean full = false;
        for (int i = 0; i < paragraphs.size() && !full; i++) {
            boolean isTitle = i == 0;
            Paint paint = isTitle ? mTitlePaint : mTextPaint;
            for (String line : breakLines(paragraphs.get(i), paint)) {
                if (used + paint.getTextSize() > maxHeight && !page.lines.isEmpty()) {
                    pages.add(page);
                    // A preview fills one page only.
                    full = preview;
                    if (full) break;
                    page = newPage(chapter, 0);
                    used = 0;
                }
                page.lines.add(line);
                if (isTitle) page.titleLines++;
                used += paint.getTextSize() + (isTitle ? mTitleInterval : mTextInterval);
            }
            used += isTitle ? mTitlePara : mTextPara;
        }
        if (!full && (!page.lines.isEmpty() || pages.isEmpty())) pages.add(page);
        if (!preview) {
            // The reward bar sits above the bottom; without room under the text it gets a page of its own.
            float space = mDisplayHeight - mMarginBottom - mMarginTop - used;
            boolean[] fit = mPageView.addPageViewUtils == null ? new boolean[]{false, true} : mPageView.addPageViewUtils.isEnoughToShow(space);
            XPDLC_TxtPage last = pages.get(pages.size() - 1);
            if (fit[0] && !fit[1]) {
                last = newPage(chapter, 0);
                pages.add(last);
            }
            last.isAuthorPage = true;
            insertAds(chapter, pages);
        }
        for (int i = 0; i < pages.size(); i++) pages.get(i).position = i;
        return pages;
    }

    private void insertAds(XPDLC_BookChapter chapter, List<XPDLC_TxtPage> pages) {
        if (mAdHeight <= 0 || XPDLC_Constant.USER_IS_VIP || mActivity.isCloseAd || !XPDLC_InternetUtils.internet(mActivity)) return;
        int every = Math.max(1, XPDLC_Constant.getReadAdCenterPage(mActivity));
        List<XPDLC_TxtPage> list = new ArrayList<>();
        int count = 0;
        for (XPDLC_TxtPage page : pages) {
            list.add(page);
            if (page.pageStyle == 0 && !page.isAuthorPage && ++count % every == 0) {
                XPDLC_TxtPage ad = newPage(chapter, 3);
                ad.AdPosition = Math.random() < 0.5;
                list.add(ad);
            }
        }
        pages.clear();
        pages.addAll(list);
    }

    //------------------------------ drawing ------------------------------

    /**
     * Draws the current page (background, header and text) into the bitmap.
     */
    public void drawPage(Bitmap bitmap, boolean isUpdate) {
        if (bitmap == null) return;
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(mBgColor);
        if (mStatus != STATUS_FINISH || mCurPage == null) return;
        if (mCurPage.pageStyle != 1 && mCurPage.titleLines <= 0 && mCurPage.title != null) {
            CharSequence title = TextUtils.ellipsize(mCurPage.title, mTipPaint, mVisibleWidth, TextUtils.TruncateAt.END);
            canvas.drawText(title, 0, title.length(), mMarginWidth, isNotchEnable + XPDLC_ScreenUtils.dpToPx(24), mTipPaint);
        }
        layoutLines(canvas, mCurPage);
    }

    // Draws the page's lines when canvas is set; returns the y below the last line.
    private float layoutLines(Canvas canvas, XPDLC_TxtPage page) {
        float top = mMarginTop;
        if (page.pageStyle != 0 || page.lines == null) return top;
        for (int i = 0; i < page.lines.size(); i++) {
            boolean isTitle = i < page.titleLines;
            Paint paint = isTitle ? mTitlePaint : mTextPaint;
            String line = page.lines.get(i);
            top += paint.getTextSize();
            if (canvas != null) canvas.drawText(line.replace("\n", ""), mMarginWidth, top, paint);
            top += isTitle ? mTitleInterval : mTextInterval;
            if (line.endsWith("\n")) top += isTitle ? mTitlePara : mTextPara;
        }
        return top;
    }

    /**
     * Lays the current page's panels over it.
     */
    public void addOverlays(XPDLC_AddPageViewUtils utils) {
        utils.initBattery(true);
        if (mStatus == STATUS_ERROR) {
            utils.addAgainTryPage();
            return;
        }
        if (mStatus != STATUS_FINISH || mCurPage == null) return;
        if (mCurPage.pageStyle == 1) {
            utils.addFirstPage();
        } else if (mCurPage.pageStyle == 3) {
            if (mAdHeight <= 0) return;
            if (!mAdDimensSet) {
                mAdDimensSet = true;
                utils.setDimens(mAdHeight, mActivity.AD_WIDTH > 0 ? mActivity.AD_WIDTH : mVisibleWidth, mAdTop, mAdBottomTop);
            }
            utils.addAdPage();
        } else if (bookChapter.is_preview == 1 && mCurPage.position == mCurPageList.size() - 1) {
            utils.addRechargePage();
        } else if (mCurPage.isAuthorPage) {
            utils.addAuthorPage((int) layoutLines(null, mCurPage));
        }
    }
}
