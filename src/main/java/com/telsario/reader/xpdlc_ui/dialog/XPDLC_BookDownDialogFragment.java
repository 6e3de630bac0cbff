/*
 * Works in three stages: the static getDownBookChapters fetches the options, the dialog lists
 * them, and a tap turns an option into a run of chapters to store. The chapter list comes from
 * XPDLC_ChapterManager's loaded book when that is the same book, otherwise from a network fetch.
 * chooseChapters cuts out the run and sends runs with locked chapters through
 * XPDLC_BookPurchaseDialog. downNext then stores the chapters one at a time, each step started
 * from the previous step's callback. The option's isDowning and isdown flags change along the way,
 * and refreshList redraws the list after each change.
 */
package com.telsario.reader.xpdlc_ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.reflect.TypeToken;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseDialogFragment;
import com.telsario.reader.xpdlc_eventbus.XPDLC_DownOver;
import com.telsario.reader.xpdlc_model.XPDLC_Book;
import com.telsario.reader.xpdlc_model.XPDLC_BookChapter;
import com.telsario.reader.xpdlc_model.XPDLC_Downoption;
import com.telsario.reader.xpdlc_net.XPDLC_HttpUtils;
import com.telsario.reader.xpdlc_net.XPDLC_ReaderParams;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_BaseOptionActivity;
import com.telsario.reader.xpdlc_ui.adapter.XPDLC_BookDownDialogAdapter;
import com.telsario.reader.xpdlc_ui.fragment.XPDLC_DownMangerBookFragment;
import com.telsario.reader.xpdlc_ui.read.activity.XPDLC_ReadActivity;
import com.telsario.reader.xpdlc_ui.read.manager.XPDLC_ChapterManager;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_IntentClickSkipUtils;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyShape;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyToast;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_ObjectBoxUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Download choices for a book from a chapter on (/chapter/down-option). Free chapters are stored
 * at once; a choice holding locked chapters is bought through the purchase dialog first. Stored
 * chapters open offline, and the book joins the download records.
 */
public class XPDLC_BookDownDialogFragment extends XPDLC_BaseDialogFragment {

    /**
     * Callback for getDownBookChapters. It is only ever called with a non-empty list.
     */
    public interface OnGetDownOptions {
        void onOptions(List<XPDLC_Downoption> options);
    }

    LinearLayout bookDownBgLayout;
    RelativeLayout bookDownListLayout;
    ListView bookDownList;

    private XPDLC_Book book;
    private XPDLC_BookChapter chapter;
    /**
     * Never null: the constructor keeps this empty list when it is given null, so initView always
     * has a list for the adapter.
     */
    private List<XPDLC_Downoption> options = new ArrayList<>();
    private XPDLC_BookDownDialogAdapter adapter;

    /**
     * No-argument constructor needed for fragment re-creation. It leaves book and chapter unset.
     */
    public XPDLC_BookDownDialogFragment() {
    }

    public XPDLC_BookDownDialogFragment(Activity activity, XPDLC_Book book, XPDLC_BookChapter chapter, List<XPDLC_Downoption> options) {
        super(Gravity.BOTTOM, activity);
        this.book = book;
        this.chapter = chapter;
        if (options != null) this.options = options;
    }

    /**
     * Loads the download choices from the given chapter (or the book's current one) on.
     */
    public static void getDownBookChapters(Activity activity, XPDLC_Book book, XPDLC_BookChapter chapter, final OnGetDownOptions onGetDownOptions) {
        // Without a book there is no request and no callback.
        if (book == null) return;
        XPDLC_ReaderParams params = new XPDLC_ReaderParams(activity);
        params.putExtraParams("book_id", book.book_id);
        params.putExtraParams("chapter_id", startChapterId(book, chapter));
        XPDLC_HttpUtils.getInstance().sendRequestRequestParams(activity, "/chapter/down-option", params.generateParamsJson(), new XPDLC_HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                try {
                    String list = new JSONObject(response).getJSONArray("list").toString();
                    List<XPDLC_Downoption> options = XPDLC_HttpUtils.getGson().fromJson(list, new TypeToken<List<XPDLC_Downoption>>() {}.getType());
                    // A null or empty list, a parse failure and a network error all end quietly,
                    // without calling onGetDownOptions.
                    if (options != null && !options.isEmpty() && onGetDownOptions != null) onGetDownOptions.onOptions(options);
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onErrorResponse(String error) {
            }
        });
    }

    private static long startChapterId(XPDLC_Book book, XPDLC_BookChapter chapter) {
        // An explicit chapter wins. Otherwise the book's current_chapter_id is the start.
        return chapter != null ? chapter.chapter_id : book.current_chapter_id;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_book_down_xpdlc;
    }

    @Override
    public void initView() {
        bookDownBgLayout.setBackground(XPDLC_MyShape.setMyShapeRadiusWithBg(activity, 10, 10, 0, 0, XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity)));
        adapter = new XPDLC_BookDownDialogAdapter(activity, options);
        bookDownList.setAdapter(adapter);
        bookDownList.setOnItemClickListener((parent, view, position, id) -> {
            XPDLC_Downoption option = options.get(position);
            // Taps on an option that is already downloading are ignored, so one choice never runs
            // twice at once.
            if (!option.isDowning) startDown(option);
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void initInfo(String response) {
    }

    /**
     * Click handler for the manage button: opens the download records screen, then closes this
     * dialog.
     */
    public void onBookDownDialog(View view) {
        Intent intent = new Intent(activity, XPDLC_BaseOptionActivity.class);
        intent.putExtra("OPTION", XPDLC_IntentClickSkipUtils.ACTION_DOWN_RECORD);
        intent.putExtra("Extra", true);
        intent.putExtra("title", XPDLC_LanguageUtil.getString(activity, R.string.BookDownDialog_manage));
        startActivity(intent);
        dismissAllowingStateLoss();
    }

    private void startDown(final XPDLC_Downoption option) {
        final Activity act = activity;
        final XPDLC_Book downBook = book;
        XPDLC_ChapterManager manager = XPDLC_ChapterManager.getInstance();
        // Reuses the reader's loaded chapter list only when it belongs to this book and is
        // non-empty. It passes a copy, so later changes to the manager's list cannot move the
        // range.
        if (manager.baseBook != null && manager.baseBook.book_id == book.book_id && !manager.mChapterList.isEmpty()) {
            chooseChapters(act, downBook, option, new ArrayList<>(manager.mChapterList));
            return;
        }
        // Otherwise the whole chapter list is fetched. On failure a toast shows and nothing is
        // stored.
        XPDLC_ChapterManager.downChapter(act, book.book_id, new XPDLC_ChapterManager.DownChapter() {
            @Override
            public void success(List<XPDLC_BookChapter> list) {
                chooseChapters(act, downBook, option, list);
            }

            @Override
            public void fail() {
                XPDLC_MyToast.ToashError(act, XPDLC_LanguageUtil.getString(act, R.string.BookDownDialog_fail));
            }
        });
    }

    private void chooseChapters(Activity act, XPDLC_Book downBook, final XPDLC_Downoption option, List<XPDLC_BookChapter> all) {
        // Recomputes the same start chapter id that getDownBookChapters sent for these options.
        long fromId = startChapterId(downBook, chapter);
        int from = 0;
        for (int i = 0; i < all.size(); i++) {
            // Keeps the last index whose id matches. With no match, from stays 0 and the run
            // starts at the first chapter.
            if (all.get(i).chapter_id == fromId) from = i;
        }
        // Takes down_num chapters starting at from, at least one, clipped at the end. For example,
        // 50 chapters, from 45 and down_num 10 give indexes 45 to 49.
        final List<XPDLC_BookChapter> range = new ArrayList<>(all.subList(from, Math.min(all.size(), from + Math.max(1, option.down_num))));
        // The range is empty only when the chapter list itself is empty.
        if (range.isEmpty()) return;
        boolean locked = false;
        // Any chapter with is_preview 1 makes the whole run go through purchase first.
        for (XPDLC_BookChapter c : range) locked |= c.is_preview == 1;
        if (!locked) {
            download(act, downBook, option, range);
            return;
        }
        XPDLC_BookPurchaseDialog dialog = new XPDLC_BookPurchaseDialog((FragmentActivity) act, 1, true,
                (ids, num) -> download(act, downBook, option, range), true);
        dialog.setIsreaderbook(act instanceof XPDLC_ReadActivity);
        // The purchase starts from the range's first chapter and carries the chosen option and its
        // label.
        dialog.initData(downBook.book_id, String.valueOf(range.get(0).chapter_id), true, option, option.label);
        dialog.show();
    }

    /**
     * Stores the chapters one after another; a chapter already stored in full is kept as it is.
     */
    private void download(final Activity act, final XPDLC_Book downBook, final XPDLC_Downoption option, final List<XPDLC_BookChapter> range) {
        // Set before the first chapter is requested and shown at once, so the row counts as busy
        // for the whole run.
        option.isDowning = true;
        refreshList();
        downNext(act, downBook, option, range, 0, 0);
    }

    private void downNext(final Activity act, final XPDLC_Book downBook, final XPDLC_Downoption option, final List<XPDLC_BookChapter> range, final int index, final int stored) {
        if (index >= range.size()) {
            option.isDowning = false;
            // isdown is true only when every chapter was stored. For example, 8 of 10 leaves it
            // false and shows the failure toast below.
            option.isdown = stored == range.size();
            refreshList();
            if (stored > 0) {
                // If even one chapter was stored, the book is added to the local store (only when
                // missing) and gets a download record.
                if (XPDLC_ObjectBoxUtils.getBook(downBook.book_id) == null) XPDLC_ObjectBoxUtils.addData(downBook, XPDLC_Book.class);
                XPDLC_DownMangerBookFragment.addRecord(act, 1, downBook.book_id);
            }
            if (stored == range.size()) {
                // The completion event is posted only when the whole run succeeded.
                EventBus.getDefault().post(new XPDLC_DownOver());
            } else {
                XPDLC_MyToast.ToashError(act, XPDLC_LanguageUtil.getString(act, R.string.BookDownDialog_fail));
            }
            return;
        }
        // The next chapter is requested only from the previous one's callback, so chapters are
        // stored in order, one at a time. stored counts the successes so far.
        XPDLC_ChapterManager.notfindChapter(range.get(index), isSuc -> downNext(act, downBook, option, range, index + 1, stored + (isSuc ? 1 : 0)));
    }

    private void refreshList() {
        // Callbacks can finish after the dialog is gone. isAdded keeps the adapter from being
        // notified then.
        if (adapter != null && isAdded()) adapter.notifyDataSetChanged();
    }
}
