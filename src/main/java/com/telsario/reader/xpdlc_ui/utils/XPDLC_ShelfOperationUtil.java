/*
 * Keeps the user's local book and comic shelves in step with the server shelf, in both directions.
 * Uploads go through addBeanIntoShelf, which posts comma-joined ids and reports the product type
 * on success or -1; backupShelfBean runs one upload per product type and folds both outcomes into
 * 100 or -1 through check. Downloads go through getShelfBean, which reads /user/all-collect and
 * merges it into ObjectBox with saveBookBean/saveComicBean and setBook/setComic. The singleton
 * holds the backup dialog and pending book and comic lists, while the static userChooseType is set
 * by a dialog choice and returned to 0 by clearBean.
 */
package com.telsario.reader.xpdlc_ui.utils;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BWNApplication;
import com.telsario.reader.xpdlc_constant.XPDLC_Constant;
import com.telsario.reader.xpdlc_eventbus.XPDLC_AddShelfSuccess;
import com.telsario.reader.xpdlc_eventbus.XPDLC_ShelfBackupRefresh;
import com.telsario.reader.xpdlc_model.XPDLC_Book;
import com.telsario.reader.xpdlc_model.XPDLC_Comic;
import com.telsario.reader.xpdlc_model.XPDLC_ShelfCollectBean;
import com.telsario.reader.xpdlc_net.XPDLC_HttpUtils;
import com.telsario.reader.xpdlc_net.XPDLC_OkHttp3;
import com.telsario.reader.xpdlc_net.XPDLC_ReaderParams;
import com.telsario.reader.xpdlc_net.XPDLC_ResultCallback;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_MainActivity;
import com.telsario.reader.xpdlc_ui.dialog.XPDLC_ShelfBackupDialogFragment;
import com.telsario.reader.xpdlc_utils.XPDLC_InternetUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_ObjectBoxUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_ShareUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_SystemUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_UserUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class XPDLC_ShelfOperationUtil {
    /**
     * Created lazily by getInstance; the dialog and the book and comic lists below live on this
     * one instance, so callers of getInstance share them.
     */
    private static XPDLC_ShelfOperationUtil shelfOperationUtil;

    /**
     * Double-checked creation: the outer check skips locking once the instance exists, and the
     * inner one stops two threads that both saw null from each making an instance.
     */
    public static XPDLC_ShelfOperationUtil getInstance() {
        if (shelfOperationUtil == null) {
            synchronized (XPDLC_ShelfOperationUtil.class) {
                if (shelfOperationUtil == null) {
                    shelfOperationUtil = new XPDLC_ShelfOperationUtil();
                }
            }
        }
        return shelfOperationUtil;
    }

    /**
     * Reused across calls while it belongs to the same activity, and replaced when the dialog is
     * requested for another activity.
     */
    private XPDLC_ShelfBackupDialogFragment shelfBackupDialogFragment;
    /**
     * Static, so showBackupDialog and clearBean share it across calls; any nonzero value makes
     * showBackupDialog return at once.
     */
    public static int userChooseType;//0:初始状态；1:用户选择保留本地；2：用户选本服务器

    /**
     * Does nothing while a dialog choice is still being carried out. The dialog and its listener
     * are built again whenever the dialog is not attached to the given activity.
     */
    public void showBackupDialog(FragmentActivity fragmentActivity) {
        if (userChooseType != 0) {
            return;
        }
        if (shelfBackupDialogFragment == null || shelfBackupDialogFragment.getActivity() != fragmentActivity) {
            shelfBackupDialogFragment = new XPDLC_ShelfBackupDialogFragment(
                fragmentActivity, 2, new XPDLC_ShelfBackupDialogFragment.OnShelfBackupDialogListener() {
                @Override
                public void onComfit(boolean isSync, boolean isCover) {
                    // isSync true pulls the server shelf; isCover true (choice 1) keeps local-only
                    // items, false (choice 2) drops them to match the server, as saveBookBean does
                    // with isCover.
                    if (isSync) {
                        if (isCover) {
                            userChooseType = 1;
                        } else {
                            userChooseType = 2;
                        }
                        // userChooseType stays nonzero until clearBean in this callback, which
                        // blocks new dialogs meanwhile. Only the toast runs on the UI thread; the
                        // refresh event and clearBean run on the thread that delivers the
                        // callback, and 100 is getShelfBean's success code.
                        getShelfBean(fragmentActivity, isCover, code -> {
                            fragmentActivity.runOnUiThread(() -> {
                                if (code == 100) {
                                    XPDLC_MyToast.ToashSuccess(fragmentActivity, XPDLC_LanguageUtil.getString(fragmentActivity, R.string.BackupActivity_synchronization_success));
                                } else {
                                    XPDLC_MyToast.ToashError(fragmentActivity, XPDLC_LanguageUtil.getString(fragmentActivity, R.string.BackupActivity_synchronization_fail));
                                }
                            });
                            EventBus.getDefault().post(new XPDLC_ShelfBackupRefresh(true));
                            clearBean();
                        });
                    } else {
                        // Declining sync stamps the current time under shelf_synchronization_time,
                        // so isCanSynchronizationShelf returns false for the next 24 hours.
                        userChooseType = 0;
                        XPDLC_ShareUtils.putLong(fragmentActivity, "shelf_synchronization_time", System.currentTimeMillis());
                        EventBus.getDefault().post(new XPDLC_ShelfBackupRefresh(userChooseType));
                    }
                }
            });
        }
        // Runs on every call, so a dialog already built for this activity is shown again without
        // being rebuilt.
        showShelfDialog(fragmentActivity);
    }

    public void showShelfDialog(FragmentActivity fragmentActivity) {
        if (shelfBackupDialogFragment == null)
            return;
        // Removes any earlier attached instance before showing it again; nothing is done while it
        // is visible.
        if (!shelfBackupDialogFragment.isVisible()) {
            fragmentActivity.getSupportFragmentManager().beginTransaction().remove(shelfBackupDialogFragment).commit();
            shelfBackupDialogFragment.show(fragmentActivity.getSupportFragmentManager(), "XPDLC_ShelfBackupDialogFragment");
            // clearBean returns userChooseType to 0 and empties the book and comic lists as soon
            // as the dialog is shown.
            clearBean();
        }
    }

    private List<XPDLC_Book> bookList;
    private List<XPDLC_Comic> comicList;

    /**
     * Clears the previously held list in place before swapping references, so any caller still
     * holding the old list sees it emptied; the new list is kept by reference, not copied.
     */
    public void setBookList(List<XPDLC_Book> bookList) {
        clearBookList();
        this.bookList = bookList;
    }

    /**
     * When nothing was set, returns a new empty list each time, so items added to it are not
     * stored here.
     */
    public List<XPDLC_Book> getBookList() {
        if (bookList == null) {
            return new ArrayList<>();
        }
        return bookList;
    }

    /**
     * Empties the held list object itself, which is the same object that was handed to
     * setBookList.
     */
    public void clearBookList() {
        if (bookList != null) {
            bookList.clear();
        }
    }

    /**
     * Same handling as setBookList, for comics.
     */
    public void setComicList(List<XPDLC_Comic> comicList) {
        clearComicList();
        this.comicList = comicList;
    }

    public List<XPDLC_Comic> getComicList() {
        if (comicList == null) {
            return new ArrayList<>();
        }
        return comicList;
    }

    public void clearComicList() {
        if (comicList != null) {
            comicList.clear();
        }
    }

    /**
     * Resets the dialog choice so showBackupDialog can run again, and drops the pending book and
     * comic items.
     */
    private void clearBean() {
        userChooseType = 0;
        clearBookList();
        clearComicList();
    }

    //主页面的第1个位置,是否显示服务器同步弹框
    public static boolean judgeShowDialog(Activity activity) {
        // True only when the main screen is on tab position 0, the main activity has started up,
        // and XPDLC_MainActivity is in the foreground.
        return XPDLC_MainFragmentTabUtils.currentPosition == 0 && XPDLC_BWNApplication.applicationContext.isMainActivityStartUp()
            && XPDLC_SystemUtil.isForeground(activity, XPDLC_MainActivity.class.getName());
    }

    public static boolean isCanSynchronizationShelf(Activity activity) {
        // Returns true when no time was stored, otherwise when at least 86400000 ms (24 × 60 × 60
        // × 1000) have passed; for example a stamp 10 hours old differs by 36000000 and gives
        // false, while one 25 hours old differs by 90000000 and gives true.
        long shelfSynchronization_Time = XPDLC_ShareUtils.getLong(activity, "shelf_synchronization_time", 0L);
        // 0 is the default for an absent key, meaning no stamp was ever saved, so syncing is
        // allowed.
        if (shelfSynchronization_Time == 0) {
            return true;
        }
        // 距上次同步至少一天
        return System.currentTimeMillis() - shelfSynchronization_Time >= 86400000L;
    }

    /**
     * 添加书架
     * example 1,2,3,4
     */
    public static void addBeanIntoShelf(Activity activity, int type, String ids, boolean isCover, boolean isAutoAdd, OnBackupResult result) {
        // Reports -1 and sends nothing when the id string is empty, the user is not logged in or
        // there is no network connection.
        if (TextUtils.isEmpty(ids) || !XPDLC_UserUtils.isLogin(activity) || !XPDLC_InternetUtils.internet(activity)) {
            if (result != null) {
                result.onResult(-1);
            }
            return;
        }
        String apiUrl = "";
        XPDLC_ReaderParams params = new XPDLC_ReaderParams(activity);
        // Type 1 sends book ids to /user/collect-add and type 2 sends comic ids to /fav/add; any
        // other type leaves apiUrl empty.
        switch (type) {
            case 1:
                params.putExtraParams("book_id", ids);
                apiUrl = "/user/collect-add";
                break;
            case 2:
                params.putExtraParams("comic_id", ids);
                apiUrl = "/fav/add";
                break;
        }
        // isAutoAdd true sends auto_add 1, false sends 0.
        params.putExtraParams("auto_add", isAutoAdd ? 1 : 0);
        // is_cover is sent inverted: isCover true sends 0, false sends 1.
        params.putExtraParams("is_cover", isCover ? 0 : 1);
        XPDLC_OkHttp3.getInstance(activity).postAsyncHttp(apiUrl, params.generateParamsJson(), new XPDLC_ResultCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                XPDLC_MyToast.Log("http2", "add书架失败---productType" + type);
                if (result != null) {
                    result.onResult(-1);
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject status = new JSONObject(response);
                    // A response without a code key produces no callback at all; code 0 reports
                    // the type (1 or 2) rather than 100, and any other code reports -1.
                    if (status.has("code")) {
                        switch (status.getInt("code")) {
                            case 0:
                                XPDLC_MyToast.Log("http2", "add书架成功---productType" + type);
                                if (result != null) {
                                    result.onResult(type);
                                }
                                // Only manual adds post XPDLC_AddShelfSuccess, one per id.
                                if (!isAutoAdd) {
                                    // ids is split on commas and each part trimmed before parsing,
                                    // so "3, 7" posts one event for id 3 and one for id 7.
                                    for (String id : ids.split(",")) EventBus.getDefault().post(new XPDLC_AddShelfSuccess(type, Long.parseLong(id.trim())));
                                }
                                break;
                            default:
                                if (result != null) {
                                    result.onResult(-1);
                                }
                                break;
                        }
                    }
                } catch (Throwable mE) {
                    // Reached on malformed JSON or on a non-numeric id in Long.parseLong; reports
                    // -1.
                    if (result != null) {
                        result.onResult(-1);
                    }
                }
            }
        });
    }

    //批量添加书架
    public static void addBeanIntoShelf(Activity activity, int type, List<Object> list, boolean isCover, OnBackupResult onBackupResult) {
        // The list must hold XPDLC_Book for type 1 or XPDLC_Comic for type 2, since each item is
        // cast without a check.
        if (list == null || list.isEmpty()) {
            if (onBackupResult != null) {
                onBackupResult.onResult(-1);
            }
            return;
        }
        if (XPDLC_UserUtils.isLogin(activity)) {
            // Builds a leading-comma string, e.g. ids 5 and 9 give ",5,9", which substring(1)
            // trims to "5,9".
            StringBuilder stringBuilder = new StringBuilder();
            switch (type) {
                case 1:
                    for (Object bookShelfBean : list) {
                        stringBuilder.append(",").append(((XPDLC_Book) bookShelfBean).book_id);
                    }
                    break;
                case 2:
                    for (Object mangaShelfBean : list) {
                        stringBuilder.append(",").append(((XPDLC_Comic) mangaShelfBean).comic_id);
                    }
                    break;
            }
            // The caller's list is emptied on both paths; backupShelfBean passes a copy, so
            // clearing does not touch the list returned by XPDLC_ObjectBoxUtils.
            list.clear();
            // Always sent with isAutoAdd true, so batch uploads post no XPDLC_AddShelfSuccess
            // events.
            addBeanIntoShelf(activity, type, stringBuilder.substring(1), isCover, true, onBackupResult);
        } else {
            list.clear();
            if (onBackupResult != null) {
                onBackupResult.onResult(-1);
            }
        }
    }

    public static void backupShelfBean(Activity activity, boolean isCover, OnBackupResult callback) {
        // Fails fast with -1 for a missing, finishing or destroyed activity, no network, or a
        // logged-out user.
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || !XPDLC_InternetUtils.internet(activity) || !XPDLC_UserUtils.isLogin(activity)) {
            if (callback != null) {
                callback.onResult(-1);
            }
            return;
        }
        // 定义一个数组来跟踪两个 if 块的完成状态
        boolean[] done = new boolean[2];
        // Slot 0 tracks books and slot 1 comics; arrays let the anonymous callbacks update them. A
        // slot is marked done and successful at once when its product type is not offered or its
        // local shelf is empty.
        boolean[] success = new boolean[2]; // 用于记录成功状态
        if (XPDLC_Constant.getProductTypeList(activity).contains(1)) {
            List list = new ArrayList<>(XPDLC_ObjectBoxUtils.getBookShelfData());
            if (!list.isEmpty()) {
                addBeanIntoShelf(activity, 1, list, isCover, new OnBackupResult() {
                    @Override
                    public void onResult(int type) {
                        done[0] = true;
                        // addBeanIntoShelf reports the type on success, so only 1 counts as
                        // success for the book slot.
                        if (type == 1) {
                            success[0] = true;
                        }
                        // check fires the outer callback only once both slots are done; until then
                        // this call does nothing.
                        check(done, success, callback);
                    }
                });
            } else {
                done[0] = true;
                success[0] = true;
                check(done, success, callback);
            }
        } else {
            done[0] = true;
            success[0] = true;
            check(done, success, callback);
        }

        if (XPDLC_Constant.getProductTypeList(activity).contains(2)) {
            List list = new ArrayList<>(XPDLC_ObjectBoxUtils.getComicShelfData());
            if (!list.isEmpty()) {
                addBeanIntoShelf(activity, 2, list, isCover, new OnBackupResult() {
                    @Override
                    public void onResult(int type) {
                        done[1] = true;
                        // Only 2, the comic type, counts as success for this slot.
                        if (type == 2) {
                            success[1] = true;
                        }
                        check(done, success, callback);
                    }
                });
            } else {
                done[1] = true;
                success[1] = true;
                check(done, success, callback);
            }
        } else {
            done[1] = true;
            success[1] = true;
            check(done, success, callback);
        }
    }

    /**
     * Codes used here: 100 for a finished sync or backup, -1 for failure, and 1 or 2 for a
     * successful add of that type.
     */
    public interface OnBackupResult {
        void onResult(int code);
    }

    /**
     * Example: the book upload succeeds with 1 but the comic upload reports -1, so once both are
     * done the callback gets -1; two empty shelves give 100.
     */
    private static void check(boolean[] done, boolean[] success, OnBackupResult callback) {
        if (done[0] && done[1]) {
            // 所有 if 块已完成
            if (success[0] && success[1]) {
                // 两个状态都成功
                if (callback != null) {
                    callback.onResult(100);
                }
            } else {
                // 至少有一个失败
                if (callback != null) {
                    callback.onResult(-1);
                }
            }
        }
    }

    public static void synchronizationShelfBean(Activity activity, boolean isCover, OnBackupResult callback) {
        // Same guards as backupShelfBean; once they pass, the server shelf is pulled and its code
        // forwarded unchanged.
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || !XPDLC_InternetUtils.internet(activity) || !XPDLC_UserUtils.isLogin(activity)) {
            if (callback != null) {
                callback.onResult(-1);
            }
            return;
        }
        getShelfBean(activity, isCover, (code) -> {
            if (callback != null) {
                callback.onResult(code);
            }
        });
    }

    /**
     * Fetches /user/all-collect, parses it with Gson into XPDLC_ShelfCollectBean and merges each
     * non-empty server list into the local store. Reports 100 after merging, even when both lists
     * were empty, and -1 on an empty body, a null parse result or an error response.
     */
    private static void getShelfBean(Activity activity, boolean isCover, OnBackupResult callback) {
        XPDLC_ReaderParams params = new XPDLC_ReaderParams(activity);
        XPDLC_HttpUtils.getInstance().sendRequestRequestParams(activity, "/user/all-collect", params.generateParamsJson(), new XPDLC_HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                if (!TextUtils.isEmpty(response)) {
                    XPDLC_ShelfCollectBean serverShelfBean = XPDLC_HttpUtils.getGson().fromJson(response, XPDLC_ShelfCollectBean.class);
                    if (serverShelfBean != null) {
                        boolean needUpdate;
                        // An empty or absent server book list leaves local books untouched,
                        // whatever isCover says.
                        if (serverShelfBean.getBook() != null && !serverShelfBean.getBook().isEmpty()) {
                            List<XPDLC_Book> bookBeans = XPDLC_ObjectBoxUtils.getBookShelfData();
                            needUpdate = false;
                            // Lists differ when their sizes differ or a server item is not found
                            // by contains; a full merge then runs, otherwise only the display
                            // fields of matching items are refreshed.
                            if (serverShelfBean.getBook().size() != bookBeans.size()) {
                                needUpdate = true;
                            } else {
                                // 逐项比较
                                for (XPDLC_Book serverItem : serverShelfBean.getBook()) {
                                    if (!bookBeans.contains(serverItem)) {
                                        needUpdate = true;
                                        break;
                                    }
                                }
                            }
                            if (needUpdate) {
                                saveBookBean(serverShelfBean.getBook(), bookBeans, isCover);
                            } else {
                                for (XPDLC_Book bookServerShelfBean : serverShelfBean.getBook()) {
                                    int i = bookBeans.indexOf(bookServerShelfBean);
                                    if (i != -1) {
                                        XPDLC_Book mangaShelf = bookBeans.get(i);
                                        setBook(bookServerShelfBean, mangaShelf);
                                    }
                                }
                            }
                        }
                        // Same comparison and merge for comics.
                        if (serverShelfBean.getComic() != null && !serverShelfBean.getComic().isEmpty()) {
                            List<XPDLC_Comic> comicBeans = XPDLC_ObjectBoxUtils.getComicShelfData();
                            needUpdate = false;
                            if (serverShelfBean.getComic().size() != comicBeans.size()) {
                                needUpdate = true;
                            } else {
                                // 逐项比较
                                for (XPDLC_Comic serverItem : serverShelfBean.getComic()) {
                                    if (!comicBeans.contains(serverItem)) {
                                        needUpdate = true;
                                        break;
                                    }
                                }
                            }
                            if (needUpdate) {
                                saveComicBean(serverShelfBean.getComic(), comicBeans, isCover);
                            } else {
                                for (XPDLC_Comic mangaServerShelfBean : serverShelfBean.getComic()) {
                                    int index = comicBeans.indexOf(mangaServerShelfBean);
                                    if (index != -1) {
                                        XPDLC_Comic mangaShelfBean = comicBeans.get(index);
                                        setComic(mangaServerShelfBean, mangaShelfBean);
                                    }
                                }
                            }
                        }
                        if (callback != null) {
                            callback.onResult(100);
                        }
                    } else {
                        if (callback != null) {
                            callback.onResult(-1);
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(-1);
                    }
                }
            }

            @Override
            public void onErrorResponse(String response) {
                if (callback != null) {
                    callback.onResult(-1);
                }
            }
        });
    }

    /**
     * Walks the server list in order. Items already on the local shelf have a positive
     * BookselfPosition reset to 0 before merging; stored books not on the shelf, and books not
     * stored at all, get position j + 1, so the third server item (j = 2) gets 3. Unknown books
     * are saved as sent, starting at their chapter_id.
     */
    private static void saveBookBean(List<XPDLC_Book> serverShelfBeanList, List<XPDLC_Book> listBooks, boolean isCover) {
        if (serverShelfBeanList == null || serverShelfBeanList.isEmpty()) {
            return;
        }
        for (int j = 0; j < serverShelfBeanList.size(); j++) {
            XPDLC_Book book = serverShelfBeanList.get(j);
            // Set on the server copy before indexOf, so the new-book branch stores it already
            // marked as collected.
            book.is_collect = 1;
            int i = listBooks.indexOf(book);
            if (i != -1) {
                XPDLC_Book s = listBooks.get(i);
                if (s.BookselfPosition > 0) {
                    s.BookselfPosition = 0;
                }
                setBook(book, s);
            } else {
                XPDLC_Book b = XPDLC_ObjectBoxUtils.getBook(book.book_id);
                if (b != null) {
                    b.is_collect = 1;
                    b.BookselfPosition = j + 1;
                    setBook(book, b);
                } else {
                    book.current_chapter_id = book.chapter_id;
                    book.BookselfPosition = j + 1;
                    XPDLC_ObjectBoxUtils.addData(book, XPDLC_Book.class);
                }
            }
        }
        // With isCover false, local shelf items absent from the server list are un-collected and
        // saved; with isCover true they stay on the shelf.
        if (!isCover) {
            for (XPDLC_Book b : listBooks) {
                if (serverShelfBeanList.indexOf(b) == -1) {
                    b.is_collect = 0;
                    b.isRecommend = false;
                    XPDLC_ObjectBoxUtils.addData(b, XPDLC_Book.class);
                }
            }
        }
    }

    /**
     * Copies server fields from book into the local book_ and saves book_. is_update is 1 only
     * when the server update_time is newer, e.g. 200 against 150 gives 1 and equal times give 0. A
     * nonzero current_chapter_id is kept, so reading progress survives.
     */
    public static void setBook(XPDLC_Book book, XPDLC_Book book_) {
        book_.is_update = book.update_time > book_.update_time ? 1 : 0;
        book_.total_chapter = book.total_chapter;
        book_.cover = book.cover;
        book_.author = book.author;
        if (book_.current_chapter_id == 0) {
            book_.current_chapter_id = book.chapter_id;
        }
        XPDLC_ObjectBoxUtils.addData(book_, XPDLC_Book.class);
    }


    /**
     * Mirrors saveBookBean for comics, and also resets isGetChapterBean to 0 on each server item
     * before matching.
     */
    private static void saveComicBean(List<XPDLC_Comic> serverShelfBeanList, List<XPDLC_Comic> comicBeans, boolean isCover) {
        if (serverShelfBeanList == null || serverShelfBeanList.isEmpty()) {
            return;
        }
        for (int j = 0; j < serverShelfBeanList.size(); j++) {
            XPDLC_Comic mangaShelfBean = serverShelfBeanList.get(j);
            mangaShelfBean.is_collect = 1;
            mangaShelfBean.isGetChapterBean = 0;
            int index = comicBeans.indexOf(mangaShelfBean);
            if (index != -1) {
                XPDLC_Comic mangaShelfBean_ = comicBeans.get(index);
                if (mangaShelfBean_.BookselfPosition > 0) {
                    mangaShelfBean_.BookselfPosition = 0;
                }
                setComic(mangaShelfBean, mangaShelfBean_);
            } else {
                XPDLC_Comic mangaShelfBean_ = XPDLC_ObjectBoxUtils.getComic(mangaShelfBean.comic_id);
                if (mangaShelfBean_ != null) {
                    mangaShelfBean_.is_collect = 1;
                    mangaShelfBean_.BookselfPosition = j + 1;
                    setComic(mangaShelfBean, mangaShelfBean_);
                } else {
                    mangaShelfBean.current_chapter_id = mangaShelfBean.chapter_id;
                    mangaShelfBean.BookselfPosition = j + 1;
                    XPDLC_ObjectBoxUtils.addData(mangaShelfBean, XPDLC_Comic.class);
                }
            }
        }
        if (!isCover) {
            for (XPDLC_Comic m : comicBeans) {
                if (serverShelfBeanList.indexOf(m) == -1) {
                    m.is_collect = 0;
                    m.isRecommend = false;
                    XPDLC_ObjectBoxUtils.addData(m, XPDLC_Comic.class);
                }
            }
        }
    }

    /**
     * Same merge as setBook, but copies vertical_cover instead of cover.
     */
    public static void setComic(XPDLC_Comic mangaShelfBean, XPDLC_Comic mangaShelfBean_) {
        mangaShelfBean_.is_update = mangaShelfBean.update_time > mangaShelfBean_.update_time ? 1 : 0;
        mangaShelfBean_.total_chapter = mangaShelfBean.total_chapter;
        mangaShelfBean_.vertical_cover = mangaShelfBean.vertical_cover;
        mangaShelfBean_.author = mangaShelfBean.author;
        if (mangaShelfBean_.current_chapter_id == 0) {
            mangaShelfBean_.current_chapter_id = mangaShelfBean.chapter_id;
        }
        XPDLC_ObjectBoxUtils.addData(mangaShelfBean_, XPDLC_Comic.class);
    }
}
