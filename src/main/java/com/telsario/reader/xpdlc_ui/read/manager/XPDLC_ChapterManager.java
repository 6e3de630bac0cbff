/*
 * Holds the catalog and current chapter of the book being read as one shared instance, and starts
 * the reading screen once a catalog is in hand. openBook takes a passed list, the stored catalog
 * or a fetched one, copies it into mChapterList and picks the opening chapter. Later calls make a
 * chapter's text available on demand, storing it as a file, and merge refreshed catalogs with what
 * the device already holds. Network replies arrive through listener callbacks. The catalog
 * callbacks in openBook check that the same book is still open before changing shared state.
 * Purchases go through buy, which the text fetch also uses for auto-buy.
 */
package com.telsario.reader.xpdlc_ui.read.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.reflect.TypeToken;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BWNApplication;
import com.telsario.reader.xpdlc_model.XPDLC_Book;
import com.telsario.reader.xpdlc_model.XPDLC_BookChapter;
import com.telsario.reader.xpdlc_model.XPDLC_BookChapter_;
import com.telsario.reader.xpdlc_model.XPDLC_BookMarkBean;
import com.telsario.reader.xpdlc_net.XPDLC_HttpUtils;
import com.telsario.reader.xpdlc_net.XPDLC_ReaderParams;
import com.telsario.reader.xpdlc_ui.read.activity.XPDLC_ReadActivity;
import com.telsario.reader.xpdlc_ui.read.page.XPDLC_PageLoader;
import com.telsario.reader.xpdlc_ui.read.page.XPDLC_TxtPage;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyToast;
import com.telsario.reader.xpdlc_utils.XPDLC_FileManager;
import com.telsario.reader.xpdlc_utils.XPDLC_InternetUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_ObjectBoxUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_ShareUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_UserUtils;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.objectbox.Box;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The open book's chapters. The catalog comes from /chapter/catalog and is kept in ObjectBox; a
 * chapter's text comes from /chapter/text and is kept in a file (chapter_path), so a chapter read
 * once opens offline. A locked chapter not yet bought holds only its preview (is_preview 1).
 */
public class XPDLC_ChapterManager {

    /**
     * Result of making a chapter's text available: true when a usable text file for the chapter
     * exists.
     */
    public interface ChapterDownload {
        void finish(boolean isSuc);
    }

    /**
     * Catalog result. success gets the merged, stored list. fail covers a network error, a reply
     * that cannot be parsed, and an empty list.
     */
    public interface DownChapter {
        void success(List<XPDLC_BookChapter> list);

        void fail();
    }

    /**
     * Receives the chapter ids a purchase unlocked. The array is empty when the reply lists none,
     * and null only for a failure reported on the auto-buy path.
     */
    public interface OnPurchaseListener {
        void purchaseSuc(long[] ids);
    }

    /**
     * Told when a background catalog refresh ends, with the last chapter of the list, or null when
     * the list is empty.
     */
    public interface GetChapterInterface {
        void getChapter(XPDLC_BookChapter lastChapter);
    }

    private static XPDLC_ChapterManager sInstance;

    /**
     * The open book. Callbacks compare it by reference with the book they were started for, so
     * replies for a book no longer open are dropped.
     */
    public XPDLC_Book baseBook;
    // One list instance for the whole reading session: the page loader shares it.
    public final List<XPDLC_BookChapter> mChapterList = new ArrayList<>();
    /**
     * Set by startRead to the chapter the reader opens at.
     */
    public XPDLC_BookChapter mCurrentChapter;
    // True while the catalog is refreshed in the background after the book opened.
    public boolean IsGetChapter;
    /**
     * openBook clears it, so a listener left over from a previous book hears nothing about this
     * book's refresh.
     */
    private GetChapterInterface getChapterInterface;

    /**
     * Created lazily. Synchronized so two threads cannot create two instances.
     */
    public static synchronized XPDLC_ChapterManager getInstance() {
        if (sInstance == null) {
            sInstance = new XPDLC_ChapterManager();
        }
        return sInstance;
    }

    public void setGetChapterInterface(GetChapterInterface getChapterInterface) {
        this.getChapterInterface = getChapterInterface;
    }

    public void openBook(Activity activity, XPDLC_Book book) {
        openBook(activity, book, null, 0);
    }

    /**
     * A non-empty chapterList is used instead of the stored catalog.
     */
    public void openBook(Activity activity, XPDLC_Book book, List<XPDLC_BookChapter> chapterList) {
        openBook(activity, book, chapterList, 0);
    }

    /**
     * Opens the reader at the book's current chapter, or at the bookmark when markId is set. The
     * stored catalog opens at once (and is refreshed in the background); without one, the catalog
     * is fetched first.
     */
    public void openBook(final Activity activity, final XPDLC_Book book, List<XPDLC_BookChapter> chapterList, final long markId) {
        // Without both an activity and a book nothing happens: no callback, no toast.
        if (activity == null || book == null) return;
        // A book with no reading position yet starts at chapter_id. For example,
        // current_chapter_id 0 with chapter_id 57 opens at chapter 57. A set position is left as
        // it is.
        if (book.current_chapter_id == 0 && book.chapter_id != 0) {
            book.current_chapter_id = book.chapter_id;
        }
        baseBook = book;
        // Reset for the new book, because the old listener and refresh flag belong to the previous
        // session.
        getChapterInterface = null;
        IsGetChapter = false;
        // A passed list is used only when it has entries. A null or empty one falls back to the
        // store.
        List<XPDLC_BookChapter> list = chapterList != null && !chapterList.isEmpty() ? chapterList : getLocalChapters(book.book_id);
        if (!list.isEmpty()) {
            // startRead needs a non-empty mChapterList, since its last fallback is the first
            // entry.
            setChapterList(list);
            startRead(activity, markId);
            // Offline, the stored catalog stands and no refresh starts, so IsGetChapter stays
            // false.
            if (XPDLC_InternetUtils.internet(activity)) {
                IsGetChapter = true;
                downChapter(activity, book.book_id, new DownChapter() {
                    @Override
                    public void success(List<XPDLC_BookChapter> list) {
                        // Cleared before the book check, so the flag also ends when the reply
                        // belongs to a book that is no longer open.
                        IsGetChapter = false;
                        // If another openBook ran in the meantime, baseBook is a different object,
                        // and this reply must not overwrite the new book's catalog.
                        if (baseBook != book) return;
                        setChapterList(list);
                        notifyChapterList();
                    }

                    @Override
                    public void fail() {
                        IsGetChapter = false;
                        // On failure the listener still hears, with the last chapter of the
                        // unchanged list.
                        notifyChapterList();
                    }
                });
            }
            return;
        }
        // No catalog on the device, so the reader can start only after this fetch succeeds.
        downChapter(activity, book.book_id, new DownChapter() {
            @Override
            public void success(List<XPDLC_BookChapter> list) {
                // The reply may come after the user left the screen or opened another book; in
                // either case nothing starts.
                if (baseBook != book || activity.isFinishing()) return;
                setChapterList(list);
                startRead(activity, markId);
            }

            @Override
            public void fail() {
                // Which message is shown depends on whether the device is online when the failure
                // arrives.
                XPDLC_MyToast.ToashError(activity, XPDLC_LanguageUtil.getString(activity,
                        XPDLC_InternetUtils.internet(activity) ? R.string.chapterupdateing : R.string.splashactivity_nonet));
            }
        });
    }

    private void notifyChapterList() {
        if (getChapterInterface != null) {
            // Takes the last chapter only when the list has entries; get on an empty list would
            // throw.
            getChapterInterface.getChapter(mChapterList.isEmpty() ? null : mChapterList.get(mChapterList.size() - 1));
        }
    }

    private void setChapterList(List<XPDLC_BookChapter> list) {
        // Passing mChapterList itself would clear it before copying and leave it empty. This guard
        // keeps its entries.
        if (list == mChapterList) return;
        // The list is cleared and refilled rather than replaced, so everyone holding this same
        // instance sees the new entries.
        mChapterList.clear();
        mChapterList.addAll(list);
    }

    /**
     * Picks the opening chapter in this order: the bookmark's chapter, then the book's current
     * chapter, then the list's first entry. It records the choice on baseBook and starts
     * XPDLC_ReadActivity.
     */
    private void startRead(Activity activity, long markId) {
        XPDLC_BookChapter chapter = null;
        if (markId > 0) {
            XPDLC_BookMarkBean mark = XPDLC_ObjectBoxUtils.getBookMarkBean(markId);
            // A bookmark that is no longer stored, or whose chapter is unknown, falls through to
            // the current chapter.
            if (mark != null) chapter = getChapter(mark.chapter_id);
        }
        if (chapter == null) chapter = getChapter(baseBook.current_chapter_id);
        // mChapterList holds at least one entry here, because both callers reach this only with a
        // non-empty list.
        if (chapter == null) chapter = mChapterList.get(0);
        mCurrentChapter = chapter;
        baseBook.current_chapter_id = chapter.chapter_id;
        baseBook.current_chapter_displayOrder = chapter.display_order;
        // total_chapter only grows here. A catalog of 120 raises a total of 100 to 120, while a
        // total of 130 stays.
        if (baseBook.total_chapter < mChapterList.size()) baseBook.total_chapter = mChapterList.size();
        Intent intent = new Intent(activity, XPDLC_ReadActivity.class);
        // The intent carries the bookmark id only when a bookmark was asked for.
        if (markId > 0) intent.putExtra("mark_id", markId);
        activity.startActivity(intent);
    }

    /**
     * The chapter with this id: from the open book's list, else from the store.
     */
    public XPDLC_BookChapter getChapter(long chapterId) {
        // Id 0 returns null without a lookup.
        if (chapterId == 0) return null;
        // A linear scan of the open list. A chapter missing from it is still looked up in the
        // store.
        for (XPDLC_BookChapter chapter : mChapterList) {
            if (chapter.chapter_id == chapterId) return chapter;
        }
        return XPDLC_ObjectBoxUtils.getBookChapter(chapterId);
    }

    /**
     * The text of the given pages of one chapter, joined; reading positions are offsets into it.
     */
    public String getChapterContent(List<XPDLC_TxtPage> pages) {
        StringBuilder sb = new StringBuilder();
        if (pages != null) {
            for (XPDLC_TxtPage page : pages) {
                // Pages whose pageStyle is not 0 add no text, so offsets count characters of text
                // pages only.
                if (page.pageStyle == 0) sb.append(page.getLineTexts());
            }
        }
        return sb.toString();
    }

    /**
     * The index of the page holding the character at pagePos of getChapterContent(pages).
     */
    public int getReadPosition(int pagePos, List<XPDLC_TxtPage> pages) {
        if (pages == null || pages.isEmpty()) return 0;
        int length = 0;
        int last = 0;
        // Skips the same pages getChapterContent skips, so an offset maps to the page that holds
        // it. Example: text pages of 300 and 250 characters at indexes 0 and 1, pagePos 320. The
        // running length is 300 after page 0 and 550 after page 1, so the result is 1.
        for (int i = 0; i < pages.size(); i++) {
            XPDLC_TxtPage page = pages.get(i);
            if (page.pageStyle != 0) continue;
            length += page.getLineTexts().length();
            last = i;
            if (pagePos < length) return i;
        }
        // A pagePos at or past the total text length lands on the last text page. With no text
        // pages the result is 0.
        return last;
    }

    /**
     * Reopens a chapter in page mode once its text is here. Reloading the chapter that is open
     * (after a purchase or a retry) keeps the page; any other chapter, or one picked in the
     * catalog, opens at its start.
     */
    public void openCurrentChapter(final XPDLC_ReadActivity activity, boolean fromCatalog, long chapterId, final XPDLC_PageLoader loader) {
        // getChapter falls back to the store, so a chapter outside the loaded list can still open.
        final XPDLC_BookChapter chapter = getChapter(chapterId);
        if (chapter == null || loader == null) {
            XPDLC_MyToast.ToashError(activity, XPDLC_LanguageUtil.getString(activity,
                    XPDLC_InternetUtils.internet(activity) ? R.string.chapterupdateing : R.string.splashactivity_nonet));
            return;
        }
        // The current page is kept only when the call is not from the catalog and the loader holds
        // this very chapter id. For example, reloading chapter 12 while on page 5 reopens page 5,
        // while opening chapter 13 starts at 0.
        final int pagePos = !fromCatalog && loader.bookChapter != null && loader.bookChapter.chapter_id == chapterId ? loader.getCurPagePos() : 0;
        activity.startBookReadLoad();
        notfindChapter(chapter, new ChapterDownload() {
            @Override
            public void finish(boolean isSuc) {
                // A finishing activity gets neither the stop call nor the chapter open.
                if (activity.isFinishing()) return;
                activity.stopBookReadLoad();
                // The chapter opens whatever isSuc was.
                loader.openChapter(chapter, pagePos);
            }
        });
    }

    /**
     * Makes sure the chapter's text is on the device. A stored full text is used as it is; a
     * stored preview is fetched again while online, as the chapter may have been bought since.
     * With auto-buy on, a locked chapter is bought once before its text is kept.
     */
    public static void notfindChapter(XPDLC_BookChapter chapter, ChapterDownload download) {
        // A null chapter still completes the callback, with false.
        if (chapter == null) {
            download.finish(false);
            return;
        }
        Context context = XPDLC_BWNApplication.applicationContext;
        boolean local = XPDLC_FileManager.isExistLocalBookTxtPath(chapter);
        // Offline, even a stored preview is used, since a fetch could not replace it. Online, only
        // a stored full text skips the fetch.
        if (local && (chapter.is_preview == 0 || !XPDLC_InternetUtils.internet(context))) {
            download.finish(true);
            return;
        }
        fetchText(context, chapter, true, download);
    }

    /**
     * mayAutoBuy is true on the first fetch and false on the fetch after a purchase. A chapter
     * still marked as a preview after buying is therefore not bought again in a loop.
     */
    private static void fetchText(final Context context, final XPDLC_BookChapter chapter, final boolean mayAutoBuy, final ChapterDownload download) {
        XPDLC_ReaderParams params = new XPDLC_ReaderParams(context);
        params.putExtraParams("book_id", chapter.book_id);
        params.putExtraParams("chapter_id", chapter.chapter_id);
        XPDLC_HttpUtils.getInstance().sendRequestRequestParams(context, "/chapter/text", params.generateParamsJson(), new XPDLC_HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // A reply without content gives an empty string, which is still written out as
                    // the chapter's file.
                    final String content = obj.optString("content", "");
                    // Fields the reply lacks keep their values. The is_preview taken from this
                    // reply decides auto-buy just below.
                    updateChapter(chapter, obj);
                    // Auto-buy needs all four conditions: a preview, the first attempt, a
                    // logged-in user and the AUTOBUY setting on.
                    if (chapter.is_preview == 1 && mayAutoBuy && XPDLC_UserUtils.isLogin(context)
                            && XPDLC_ShareUtils.getSetBoolean(context, "AUTOBUY", false)) {
                        // num -1 asks for this chapter only. reportFailure true makes a failed
                        // purchase reach the callback as null ids.
                        buy(context, "/chapter/buy", chapter.book_id, String.valueOf(chapter.chapter_id), -1, true,
                                new OnPurchaseListener() {
                                    @Override
                                    public void purchaseSuc(long[] ids) {
                                        // Any non-null ids, even an empty array, trigger a second
                                        // fetch of the text. Null means the purchase failed, and
                                        // the preview text already received is saved instead.
                                        if (ids != null) {
                                            fetchText(context, chapter, false, download);
                                        } else {
                                            download.finish(saveText(chapter, content));
                                        }
                                    }
                                });
                        // The purchase path finishes the callback, so this reply must not finish
                        // it a second time.
                        return;
                    }
                    download.finish(saveText(chapter, content));
                } catch (Exception e) {
                    // On an unreadable reply the result is whether an older file exists, so a
                    // stored preview still counts as success.
                    download.finish(XPDLC_FileManager.isExistLocalBookTxtPath(chapter));
                }
            }

            @Override
            public void onErrorResponse(String error) {
                download.finish(XPDLC_FileManager.isExistLocalBookTxtPath(chapter));
            }
        });
    }

    /**
     * Changes the chapter object in memory. The store gets these values only if saveText then
     * writes the file.
     */
    private static void updateChapter(XPDLC_BookChapter chapter, JSONObject obj) {
        chapter.is_preview = obj.optInt("is_preview", chapter.is_preview);
        chapter.chapter_title = obj.optString("chapter_title", chapter.chapter_title);
        chapter.chapter_price = obj.optString("chapter_price", chapter.chapter_price);
        chapter.comment_num = obj.optString("comment_num", chapter.comment_num);
        chapter.reward_num = obj.optString("reward_num", chapter.reward_num);
        chapter.ticket_num = obj.optString("ticket_num", chapter.ticket_num);
        chapter.author_note = obj.optString("author_note", chapter.author_note);
        chapter.last_chapter = obj.optLong("last_chapter", chapter.last_chapter);
        chapter.next_chapter = obj.optLong("next_chapter", chapter.next_chapter);
    }

    private static boolean saveText(XPDLC_BookChapter chapter, String content) {
        // The path is fixed per book and chapter, so a later fetch overwrites the same file. For
        // example, book 8, chapter 301 goes to book/8/301.txt under the app's files directory.
        File file = new File(XPDLC_BWNApplication.applicationContext.getFilesDir(), "book/" + chapter.book_id + "/" + chapter.chapter_id + ".txt");
        if (!XPDLC_FileManager.createFile(file, content.getBytes(Charset.forName("UTF-8")))) {
            return false;
        }
        // chapter_path and the stored row change only after the file is written. A failed write
        // leaves both as they were.
        chapter.chapter_path = file.getAbsolutePath();
        XPDLC_ObjectBoxUtils.addData(chapter, XPDLC_BookChapter.class);
        return true;
    }

    /**
     * The stored catalog of a book, in reading order.
     */
    public static List<XPDLC_BookChapter> getLocalChapters(long bookId) {
        Box<XPDLC_BookChapter> box = XPDLC_ObjectBoxUtils.getBox(XPDLC_BookChapter.class);
        // Without a box, an empty list comes back, which callers treat as no stored catalog.
        if (box == null) return new ArrayList<>();
        return box.query(XPDLC_BookChapter_.book_id.equal(bookId)).order(XPDLC_BookChapter_.display_order).build().find();
    }

    /**
     * The book's catalog: the stored one, else fetched.
     */
    public static void getChapterList(Activity activity, long bookId, DownChapter downChapter) {
        // A stored catalog is returned as it is, with no refresh.
        List<XPDLC_BookChapter> list = getLocalChapters(bookId);
        if (!list.isEmpty()) {
            downChapter.success(list);
        } else {
            downChapter(activity, bookId, downChapter);
        }
    }

    /**
     * Fetches the whole catalog, keeps what the device knows of each chapter (its text file, read
     * flag and position) and stores it. A chapter bought since its preview was kept loses its
     * file, so the full text is fetched next time.
     */
    public static void downChapter(final Activity activity, final long bookId, final DownChapter downChapter) {
        XPDLC_ReaderParams params = new XPDLC_ReaderParams(activity);
        params.putExtraParams("book_id", bookId);
        XPDLC_HttpUtils.getInstance().sendRequestRequestParams(activity, "/chapter/catalog", params.generateParamsJson(), new XPDLC_HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                List<XPDLC_BookChapter> list;
                try {
                    JSONObject obj = new JSONObject(response);
                    // A reply without list parses as an empty array, which then ends in fail
                    // below.
                    JSONArray array = obj.optJSONArray("list");
                    list = XPDLC_HttpUtils.getGson().fromJson(array == null ? "[]" : array.toString(),
                            new TypeToken<List<XPDLC_BookChapter>>() {}.getType());
                    // The book is updated before the list is checked, so its fields change even
                    // when the list turns out empty.
                    updateBook(bookId, obj, list.size());
                } catch (Exception e) {
                    downChapter.fail();
                    return;
                }
                if (list == null || list.isEmpty()) {
                    downChapter.fail();
                    return;
                }
                // mergeAndSave returns the same list after merging it, and that list is what
                // success receives.
                downChapter.success(mergeAndSave(bookId, list));
            }

            @Override
            public void onErrorResponse(String error) {
                downChapter.fail();
            }
        });
    }

    private static void updateBook(long bookId, JSONObject obj, int size) {
        // Prefers the open book object, so its fields show the new values at once. Otherwise it
        // uses the stored copy, and an unknown book is skipped.
        XPDLC_Book book = getInstance().baseBook;
        if (book == null || book.book_id != bookId) {
            book = XPDLC_ObjectBoxUtils.getBook(bookId);
            if (book == null) return;
        }
        book.author_name = obj.optString("author_name", book.author_name);
        book.author_avatar = obj.optString("author_avatar", book.author_avatar);
        book.author_note = obj.optString("author_note", book.author_note);
        // total_chapter falls back to the catalog size. For example, a reply of 240 chapters
        // without total_chapter sets 240.
        book.total_chapter = obj.optInt("total_chapter", size);
        // name, cover and author are filled in only when unset. With a null fallback they stay
        // null if the reply lacks them.
        if (book.name == null) book.name = obj.optString("name", null);
        if (book.cover == null) book.cover = obj.optString("cover", null);
        if (book.author == null) book.author = obj.optString("author", null);
        // Only a book already in the store is written back, so fetching a catalog does not add a
        // book to the store.
        if (XPDLC_ObjectBoxUtils.getBook(bookId) != null) {
            XPDLC_ObjectBoxUtils.addData(book, XPDLC_Book.class);
        }
    }

    private static List<XPDLC_BookChapter> mergeAndSave(long bookId, List<XPDLC_BookChapter> list) {
        // Stored entries go in first and the open list's entries after them, so for an id in both,
        // the in-memory copy wins.
        Map<Long, XPDLC_BookChapter> known = new HashMap<>();
        for (XPDLC_BookChapter chapter : getLocalChapters(bookId)) known.put(chapter.chapter_id, chapter);
        for (XPDLC_BookChapter chapter : getInstance().mChapterList) {
            if (chapter.book_id == bookId) known.put(chapter.chapter_id, chapter);
        }
        for (XPDLC_BookChapter chapter : list) {
            // Each chapter is tied to the requested book, whatever the reply carried.
            chapter.book_id = bookId;
            XPDLC_BookChapter old = known.get(chapter.chapter_id);
            // A chapter the device has not seen keeps only what the reply gave it.
            if (old == null) continue;
            chapter.is_read = old.is_read;
            chapter.PagePos = old.PagePos;
            // Every case except preview-to-full keeps the old path, including a chapter that is
            // still a preview.
            if (!(old.is_preview == 1 && chapter.is_preview == 0)) {
                chapter.chapter_path = old.chapter_path;
            }
        }
        Box<XPDLC_BookChapter> box = XPDLC_ObjectBoxUtils.getBox(XPDLC_BookChapter.class);
        // put adds or updates the listed chapters. Chapters the store holds but the reply lacks
        // stay in the store.
        if (box != null) box.put(list);
        return list;
    }

    /**
     * Buys chapters from chapterId on (num -1 or 1: just that one) through the given path, which
     * names a book or a comic chapter. The listener gets the unlocked ids; nothing on failure.
     */
    public void purchaseSingleChapter(Context context, String url, long novelId, String chapterId, int num, OnPurchaseListener listener) {
        // reportFailure is false here, so on a network error the listener is not called at all.
        buy(context, url, novelId, chapterId, num, false, listener);
    }

    /**
     * With reportFailure the listener also hears of a failed purchase, as null ids.
     */
    private static void buy(Context context, String url, long novelId, String chapterId, int num, final boolean reportFailure, final OnPurchaseListener listener) {
        XPDLC_ReaderParams params = new XPDLC_ReaderParams(context);
        // The id parameter's name comes from the url: a path containing comic sends comic_id, any
        // other sends book_id.
        params.putExtraParams(url.contains("comic") ? "comic_id" : "book_id", novelId);
        params.putExtraParams("chapter_id", chapterId);
        params.putExtraParams("num", num);
        XPDLC_HttpUtils.getInstance().sendRequestRequestParams(context, url, params.generateParamsJson(), new XPDLC_HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                // Starting from an empty array means a success reply without chapter_ids, or one
                // that is not JSON, still reports success, with no ids.
                long[] ids = new long[0];
                try {
                    JSONArray array = new JSONObject(response).optJSONArray("chapter_ids");
                    if (array != null) {
                        ids = new long[array.length()];
                        for (int i = 0; i < ids.length; i++) ids[i] = array.getLong(i);
                    }
                } catch (Exception ignored) {
                }
                if (listener != null) listener.purchaseSuc(ids);
            }

            @Override
            public void onErrorResponse(String error) {
                if (reportFailure && listener != null) listener.purchaseSuc(null);
            }
        });
    }
}
