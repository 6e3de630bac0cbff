/*
 * Shows the signed-in user's reading history for one content type as a paged list, and lets a row
 * reopen the title or resume reading it. initData requests a page from /user/read-log using the
 * base class's pageIndex. initInfo merges that page into the single list that the adapter draws
 * from, and showEmpty toggles the no-result panel. Refresh events of type 1 or 2 restart the load
 * from page 1. productType is kept across recreation through the saved-state bundle.
 */
package com.telsario.reader.xpdlc_ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseFragment;
import com.telsario.reader.xpdlc_eventbus.XPDLC_RefreshMine;
import com.telsario.reader.xpdlc_model.XPDLC_Book;
import com.telsario.reader.xpdlc_model.XPDLC_Comic;
import com.telsario.reader.xpdlc_model.XPDLC_ComicChapter;
import com.telsario.reader.xpdlc_model.XPDLC_GetComicCatalogList;
import com.telsario.reader.xpdlc_model.XPDLC_ReadHistory;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_BookInfoActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_ComicInfoActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_ComicLookActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_LoginActivity;
import com.telsario.reader.xpdlc_ui.dialog.XPDLC_WaitDialogUtils;
import com.telsario.reader.xpdlc_ui.read.manager.XPDLC_ChapterManager;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyGlide;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyToast;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCRecyclerView;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_ObjectBoxUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_UserUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reading history of one product type (1 books, 2 comics) from /user/read-log, paged, newest
 * first. A row opens the info page; "continue reading" reopens the title at its last chapter.
 */
public class XPDLC_ReadHistoryFragment extends XPDLC_BaseFragment<Object> {
    @BindView(R.id.piblic_recycleview_layout)
    RelativeLayout layout;
    @BindView(R.id.public_recycleview)
    XPDLC_SCRecyclerView recyclerView;
    @BindView(R.id.fragment_option_noresult)
    LinearLayout mFragmentReadhistoryPop;
    @BindView(R.id.fragment_option_noresult_text)
    TextView mFragmentHistoryText;
    @BindView(R.id.fragment_option_noresult_try)
    TextView mFragmentHistoryGoLogin;

    /**
     * Kept when the no-arg constructor is used, and also the fallback when the saved bundle lacks
     * the key.
     */
    private int productType = 1;
    /**
     * One list is shared by initInfo, showEmpty and the adapter, so every change to it is followed
     * by notifyDataSetChanged.
     */
    private final List<XPDLC_ReadHistory.ReadHistoryBook> list = new ArrayList<>();
    private HistoryAdapter adapter;

    public XPDLC_ReadHistoryFragment() {
    }

    /**
     * The value is not put into the arguments bundle. When the system recreates the fragment it
     * uses the no-arg constructor, so onSaveInstanceState and onCreate carry the value instead.
     */
    public XPDLC_ReadHistoryFragment(int productType) {
        this.productType = productType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation the bundle is null, so the value from the constructor stays.
        if (savedInstanceState != null) productType = savedInstanceState.getInt("productType", 1);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The key must match the one read back in onCreate.
        outState.putInt("productType", productType);
        super.onSaveInstanceState(outState);
    }

    @Override
    public int initContentView() {
        // Set before the view is built; refresh() needs this registration to receive
        // XPDLC_RefreshMine events.
        registerEventBus = true;
        return R.layout.fragment_readhistory_xpdlc;
    }

    @Override
    public void initView() {
        setupRecyclerView(recyclerView, 1, 0);
        adapter = new HistoryAdapter();
        recyclerView.setAdapter(adapter);
        layout.setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
    }

    @Override
    public void initData() {
        // When logged out, rows from an earlier session are cleared and the empty panel shows with
        // the login button, and no request is sent.
        if (!XPDLC_UserUtils.isLogin(activity)) {
            list.clear();
            adapter.notifyDataSetChanged();
            showEmpty(true);
            return;
        }
        // pageIndex belongs to the base class; refresh() resets it to 1 before calling here.
        readerParams.putExtraParams("content_type", productType);
        readerParams.putExtraParams("page_num", pageIndex);
        httpUtils.sendRequestRequestParams(activity, "/user/read-log", readerParams.generateParamsJson(), responseListener);
    }

    @Override
    public void initInfo(String json) {
        XPDLC_ReadHistory history = gson.fromJson(json, XPDLC_ReadHistory.class);
        // Page 1 replaces the list; any later page appends to it.
        if (pageIndex == 1) list.clear();
        // Pages past the end add nothing: with pageIndex 4 and total_page 3 the rows are dropped,
        // and a null list is skipped.
        if (history.list != null && pageIndex <= history.total_page) list.addAll(history.list);
        // Paging stays on only while pages remain: current_page 2 of 3 enables it, 3 of 3 disables
        // it.
        recyclerView.setLoadingMoreEnabled(history.current_page < history.total_page);
        adapter.notifyDataSetChanged();
        // false hides the login button; the panel itself still appears if the merged list is
        // empty.
        showEmpty(false);
    }

    private void showEmpty(boolean needLogin) {
        // The panel depends only on whether the list is empty; the login button is controlled
        // separately by needLogin.
        mFragmentReadhistoryPop.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        mFragmentHistoryText.setText(XPDLC_LanguageUtil.getString(activity, R.string.shelfstore_no_history));
        mFragmentHistoryGoLogin.setVisibility(needLogin ? View.VISIBLE : View.GONE);
    }

    /**
     * No view id is checked, so any view wired to this handler opens the login screen.
     */
    public void onClick(View view) {
        startActivity(new Intent(activity, XPDLC_LoginActivity.class));
    }

    /** Login, logout and account switches (types 1 and 2) reload the list. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(XPDLC_RefreshMine refreshMine) {
        // Other event types are ignored by this list.
        if (refreshMine.type == 1 || refreshMine.type == 2) {
            // Resetting to page 1 makes initInfo replace the list instead of appending to it.
            pageIndex = 1;
            initData();
        }
    }

    private void openInfo(XPDLC_ReadHistory.ReadHistoryBook item) {
        Intent intent = new Intent();
        // Type 2 opens comic info; every other value opens book info.
        if (productType == 2) {
            intent.setClass(activity, XPDLC_ComicInfoActivity.class);
            intent.putExtra("comic_id", item.comic_id);
        } else {
            intent.setClass(activity, XPDLC_BookInfoActivity.class);
            intent.putExtra("book_id", item.book_id);
        }
        startActivity(intent);
    }

    /** Reopens the title at the chapter last read, using the local copy when there is one. */
    private void continueRead(XPDLC_ReadHistory.ReadHistoryBook item) {
        // Only type 1 takes the book path; any other value falls through to the comic path below.
        if (productType == 1) {
            // A locally stored book is reused with its saved state. Otherwise a new book is filled
            // from the history row.
            XPDLC_Book book = XPDLC_ObjectBoxUtils.getBook(item.book_id);
            if (book == null) {
                book = new XPDLC_Book();
                book.book_id = item.book_id;
                book.name = item.name;
                book.cover = item.cover;
                book.author = item.author;
                book.description = item.description;
                book.total_chapter = item.total_chapter;
            }
            // Set in both cases, so the reader opens at the chapter from the log even if the local
            // copy points elsewhere.
            book.current_chapter_id = item.chapter_id;
            XPDLC_ChapterManager.getInstance().openBook(activity, book);
            return;
        }
        XPDLC_Comic local = XPDLC_ObjectBoxUtils.getComic(item.comic_id);
        // Reuses the stored comic when there is one; the fields below are filled only for a new
        // object.
        XPDLC_Comic comic = local != null ? local : new XPDLC_Comic();
        if (local == null) {
            comic.comic_id = item.comic_id;
            comic.name = item.name;
            comic.vertical_cover = item.cover;
            comic.author = item.author;
            comic.description = item.description;
            comic.total_chapter = item.total_chapter;
        }
        comic.current_chapter_id = item.chapter_id;
        // display_order is carried along with the chapter id, so the viewer gets both positions.
        comic.current_display_order = item.display_order;
        // The dialog stays up until the catalog callback dismisses it, on success or on an empty
        // result.
        XPDLC_WaitDialogUtils.showDialog(activity, 1);
        // The viewer starts only after the catalog fetch returns at least one chapter; a null or
        // empty result shows a toast instead.
        comic.GetCOMIC_catalog(activity, new XPDLC_GetComicCatalogList() {
            @Override
            public void getComicCatalogList(List<XPDLC_ComicChapter> chapters) {
                XPDLC_WaitDialogUtils.dismissDialog();
                if (chapters != null && !chapters.isEmpty()) {
                    // Set before the comic is put into the intent, so the viewer receives it with
                    // the flag set.
                    comic.isGetChapterBean = 1;
                    startActivity(new Intent(activity, XPDLC_ComicLookActivity.class).putExtra("baseComic", comic));
                } else {
                    XPDLC_MyToast.ToashError(activity, R.string.chapterupdateing);
                }
            }
        });
    }

    /**
     * Looks each row view up once per holder, so later binds reuse the results.
     */
    private static class Holder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView name, chapter, time, goOn;

        Holder(View view) {
            super(view);
            cover = view.findViewById(R.id.item_read_history_cover);
            name = view.findViewById(R.id.item_read_history_name);
            chapter = view.findViewById(R.id.item_read_history_chapter);
            time = view.findViewById(R.id.item_read_history_time);
            goOn = view.findViewById(R.id.item_read_history_goon);
        }
    }

    /**
     * Reads the fragment's list directly instead of keeping its own copy.
     */
    private class HistoryAdapter extends RecyclerView.Adapter<Holder> {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_read_history_xpdlc, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            XPDLC_ReadHistory.ReadHistoryBook item = list.get(position);
            XPDLC_MyGlide.GlideImageNoSize(activity, item.cover, holder.cover);
            holder.name.setText(item.name);
            holder.name.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
            // A null chapter_title becomes an empty string; otherwise the formatted text would
            // read "null".
            holder.chapter.setText(activity.getString(R.string.shelfstore_history_chapter, item.chapter_title == null ? "" : item.chapter_title));
            holder.time.setText(item.last_chapter_time);
            // Both listeners are set again on every bind because holders are recycled. Each lambda
            // captures the item at this position.
            holder.itemView.setOnClickListener(v -> openInfo(item));
            holder.goOn.setOnClickListener(v -> continueRead(item));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
}
