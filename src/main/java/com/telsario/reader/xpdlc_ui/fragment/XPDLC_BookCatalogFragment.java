/*
 * Lists one book's chapters in a RecyclerView, and the host can flip their order through setOrder.
 * initData reuses the chapter list held by the XPDLC_ChapterManager singleton when it belongs to
 * this same book and is not empty, and downloads the list otherwise. Both paths end in
 * setChapters, which copies the list into the fragment's own chapters, applies the current order,
 * switches the empty view and scrolls to the current chapter. The current chapter is the reader's
 * live chapter when the list was opened from the reader, and the book's saved current_chapter_id
 * otherwise. A tap hands the chapter to the reader or opens the book, and then finishes the host
 * activity.
 */
package com.telsario.reader.xpdlc_ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseFragment;
import com.telsario.reader.xpdlc_base.XPDLC_BaseRecAdapter;
import com.telsario.reader.xpdlc_eventbus.XPDLC_RefreshPageFactoryChapter;
import com.telsario.reader.xpdlc_model.XPDLC_Book;
import com.telsario.reader.xpdlc_model.XPDLC_BookChapter;
import com.telsario.reader.xpdlc_ui.read.manager.XPDLC_ChapterManager;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCOnItemClickListener;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCRecyclerView;
import com.telsario.reader.xpdlc_utils.XPDLC_FileManager;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A book's chapter list. From the reader a chosen chapter is handed back to it; elsewhere the
 * book opens at that chapter.
 */
public class XPDLC_BookCatalogFragment extends XPDLC_BaseFragment<XPDLC_BookChapter> {

    /**
     * Callback for setOrder: isSuc is false when nothing was reversed, and isSortAsc always
     * reports the order shown afterwards.
     */
    public interface OnOrder {
        void onOrder(boolean isSuc, boolean isSortAsc);
    }

    ConstraintLayout layout;
    XPDLC_SCRecyclerView scRecyclerView;
    LinearLayout noResultLayout;
    TextView noResultText;

    private XPDLC_Book book;
    private boolean isFromBookRead;
    /**
     * True keeps the order in which the list arrived, false shows it reversed; setChapters,
     * setOrder and openChapter all read it.
     */
    private boolean isSortAsc = true;
    /**
     * Handed to the adapter when it is built, then only cleared and refilled, never reassigned.
     */
    private final List<XPDLC_BookChapter> chapters = new ArrayList<>();
    private CatalogAdapter adapter;

    public XPDLC_BookCatalogFragment() {
    }

    public XPDLC_BookCatalogFragment(XPDLC_Book book, boolean isFromBookRead) {
        this.book = book;
        this.isFromBookRead = isFromBookRead;
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_book_catalog_xpdlc;
    }

    @Override
    public void initView() {
        setupRecyclerView(scRecyclerView, RecyclerView.VERTICAL, 0);
        // The whole list arrives at once, so pull-to-refresh and paging are turned off.
        scRecyclerView.setPullRefreshEnabled(false);
        scRecyclerView.setLoadingMoreEnabled(false);
        adapter = new CatalogAdapter(chapters, new XPDLC_SCOnItemClickListener<XPDLC_BookChapter>() {
            @Override
            public void OnItemClickListener(int flag, int position, XPDLC_BookChapter chapter) {
                openChapter(chapter);
            }

            @Override
            public void OnItemLongClickListener(int flag, int position, XPDLC_BookChapter chapter) {
            }
        });
        scRecyclerView.setAdapter(adapter);
        noResultText.setText(XPDLC_LanguageUtil.getString(activity, R.string.app_noresult));
        layout.setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
    }

    @Override
    public void initData() {
        if (book == null) return;
        XPDLC_ChapterManager manager = XPDLC_ChapterManager.getInstance();
        // The open book's list is already here (and offline); any other book's is fetched.
        if (manager.baseBook != null && manager.baseBook.book_id == book.book_id && !manager.mChapterList.isEmpty()) {
            // The manager's chapters are copied into this fragment's list, so reversing here
            // leaves the reader's own list in order.
            setChapters(manager.mChapterList);
            return;
        }
        XPDLC_ChapterManager.downChapter(activity, book.book_id, new XPDLC_ChapterManager.DownChapter() {
            @Override
            public void success(List<XPDLC_BookChapter> list) {
                // A late answer that arrives after the view is gone is dropped.
                if (!viewDestroyed) setChapters(list);
            }

            @Override
            public void fail() {
                // A failed download shows the empty view instead of a blank list.
                if (!viewDestroyed) setChapters(new ArrayList<XPDLC_BookChapter>());
            }
        });
    }

    private void setChapters(List<XPDLC_BookChapter> list) {
        chapters.clear();
        chapters.addAll(list);
        // Keeps a descending choice made earlier: chapters 1 to 50 with isSortAsc false show as 50
        // down to 1.
        if (!isSortAsc) Collections.reverse(chapters);
        adapter.notifyDataSetChanged();
        boolean empty = chapters.isEmpty();
        noResultLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        scRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        // The scroll target is found by chapter_id after ordering, so in descending order chapter
        // 48 of 50 sits at index 2; if no id matches, the list stays at the top.
        long current = currentChapterId();
        for (int i = 0; i < chapters.size(); i++) {
            if (chapters.get(i).chapter_id == current) {
                scRecyclerView.scrollToPosition(i);
                break;
            }
        }
    }

    /**
     * Used both for the scroll target and for the highlight in onHolder; it returns 0 when there
     * is no book.
     */
    private long currentChapterId() {
        XPDLC_ChapterManager manager = XPDLC_ChapterManager.getInstance();
        if (isFromBookRead && manager.mCurrentChapter != null) return manager.mCurrentChapter.chapter_id;
        return book == null ? 0 : book.current_chapter_id;
    }

    /**
     * Reverses the list; the callback says whether it did and which order is now shown.
     */
    public void setOrder(OnOrder onOrder) {
        // With no adapter yet, or no chapters, nothing is flipped, and the callback still reports
        // the unchanged order.
        if (adapter == null || chapters.isEmpty()) {
            if (onOrder != null) onOrder.onOrder(false, isSortAsc);
            return;
        }
        isSortAsc = !isSortAsc;
        Collections.reverse(chapters);
        adapter.notifyDataSetChanged();
        // After a flip the top shows the other end of the book instead of the old scroll position.
        scRecyclerView.scrollToPosition(0);
        if (onOrder != null) onOrder.onOrder(true, isSortAsc);
    }

    private void openChapter(XPDLC_BookChapter chapter) {
        if (isFromBookRead) {
            EventBus.getDefault().post(new XPDLC_RefreshPageFactoryChapter(chapter, true));
        } else {
            // The book is opened with the list in its arriving order: a copy is reversed back when
            // the view is descending, and the shown list is left untouched.
            List<XPDLC_BookChapter> list = new ArrayList<>(chapters);
            if (!isSortAsc) Collections.reverse(list);
            book.current_chapter_id = chapter.chapter_id;
            book.current_chapter_displayOrder = chapter.display_order;
            chapter.PagePos = 0;
            XPDLC_ChapterManager.getInstance().openBook(activity, book, list);
        }
        // Runs after either branch, so the host closes whether the chapter went to the reader by
        // event or the book was opened again.
        activity.finish();
    }

    class CatalogAdapter extends XPDLC_BaseRecAdapter<XPDLC_BookChapter, RecyclerView.ViewHolder> {

        CatalogAdapter(List<XPDLC_BookChapter> list, XPDLC_SCOnItemClickListener<XPDLC_BookChapter> listener) {
            super(list, XPDLC_BookCatalogFragment.this.getActivity(), listener);
        }

        @Override
        public RecyclerView.ViewHolder onCreateHolder() {
            return new RecyclerView.ViewHolder(getViewByRes(R.layout.item_book_catalog_xpdlc, false)) {
            };
        }

        @Override
        public void onHolder(RecyclerView.ViewHolder holder, XPDLC_BookChapter chapter, int position) {
            TextView title = holder.itemView.findViewById(R.id.item_book_catalog_title);
            TextView tag = holder.itemView.findViewById(R.id.item_book_catalog_tag);
            title.setText(chapter.chapter_title);
            // Colour order: the current chapter gets main_color, otherwise a read chapter (is_read
            // 1) gets gray_9, otherwise the theme font colour.
            boolean current = chapter.chapter_id == currentChapterId();
            title.setTextColor(current ? ContextCompat.getColor(activity, R.color.main_color)
                    : chapter.is_read == 1 ? ContextCompat.getColor(activity, R.color.gray_9) : XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
            // Tag order: a preview chapter (is_preview 1) shows locked even if its text is stored,
            // otherwise a stored text file shows downloaded, otherwise there is no tag.
            if (chapter.is_preview == 1) {
                tag.setVisibility(View.VISIBLE);
                tag.setText(XPDLC_LanguageUtil.getString(activity, R.string.catalog_locked));
            } else if (XPDLC_FileManager.isExistLocalBookTxtPath(chapter)) {
                tag.setVisibility(View.VISIBLE);
                tag.setText(XPDLC_LanguageUtil.getString(activity, R.string.catalog_downloaded));
            } else {
                tag.setVisibility(View.GONE);
            }
        }
    }
}
