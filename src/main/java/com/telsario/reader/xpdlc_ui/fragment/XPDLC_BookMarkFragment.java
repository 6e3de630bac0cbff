/*
 * Reads the book's bookmarks from the ObjectBox store on every initData, orders them by addTime,
 * and puts them into the list the adapter was built on, switching between the list and the empty
 * view. A long press removes the mark from the box by mark_id and rereads the whole list. A tap
 * goes through openMark. If XPDLC_ChapterManager already holds this book and the marked chapter,
 * openMark starts XPDLC_ReadActivity with the mark_id extra; otherwise it opens the book fresh at
 * the mark's chapter. Either way the host activity is finished afterwards.
 */
package com.telsario.reader.xpdlc_ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseFragment;
import com.telsario.reader.xpdlc_base.XPDLC_BaseRecAdapter;
import com.telsario.reader.xpdlc_eventbus.XPDLC_BookEndRecommendRefresh;
import com.telsario.reader.xpdlc_model.XPDLC_Book;
import com.telsario.reader.xpdlc_model.XPDLC_BookChapter;
import com.telsario.reader.xpdlc_model.XPDLC_BookMarkBean;
import com.telsario.reader.xpdlc_model.XPDLC_BookMarkBean_;
import com.telsario.reader.xpdlc_ui.read.activity.XPDLC_ReadActivity;
import com.telsario.reader.xpdlc_ui.read.manager.XPDLC_ChapterManager;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCOnItemClickListener;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCRecyclerView;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_ObjectBoxUtils;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

/**
 * The book's bookmarks, newest first. A tap reopens the reader at the marked page; a long press
 * deletes the mark.
 */
public class XPDLC_BookMarkFragment extends XPDLC_BaseFragment<XPDLC_BookMarkBean> {

    RelativeLayout layout;
    XPDLC_SCRecyclerView scRecyclerView;
    TextView noResultText;
    LinearLayout noResultPop;

    private XPDLC_Book book;
    private boolean isFromBookRead;
    private final List<XPDLC_BookMarkBean> marks = new ArrayList<>();
    private MarkAdapter adapter;

    public XPDLC_BookMarkFragment() {
    }

    public XPDLC_BookMarkFragment(XPDLC_Book book, boolean isFromBookRead) {
        this.book = book;
        this.isFromBookRead = isFromBookRead;
    }

    @Override
    public int initContentView() {
        return R.layout.public_recycleview_xpdlc;
    }

    @Override
    public void initView() {
        setupRecyclerView(scRecyclerView, RecyclerView.VERTICAL, 0);
        scRecyclerView.setPullRefreshEnabled(false);
        scRecyclerView.setLoadingMoreEnabled(false);
        adapter = new MarkAdapter(marks, new XPDLC_SCOnItemClickListener<XPDLC_BookMarkBean>() {
            @Override
            public void OnItemClickListener(int flag, int position, XPDLC_BookMarkBean mark) {
                openMark(mark);
            }

            @Override
            public void OnItemLongClickListener(int flag, int position, XPDLC_BookMarkBean mark) {
                Box<XPDLC_BookMarkBean> box = XPDLC_ObjectBoxUtils.getBox(XPDLC_BookMarkBean.class);
                // getBox may give null, in which case nothing is removed; the list is then reread
                // from the store rather than edited in place, so the rows always match what is
                // stored.
                if (box != null) box.remove(mark.mark_id);
                initData();
            }
        });
        scRecyclerView.setAdapter(adapter);
        noResultText.setText(XPDLC_LanguageUtil.getString(activity, R.string.bookmark_none));
        layout.setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        noResultPop.setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
    }

    @Override
    public void initData() {
        // Cleared before the null checks, so a missing box or book ends with the empty view
        // showing.
        marks.clear();
        Box<XPDLC_BookMarkBean> box = XPDLC_ObjectBoxUtils.getBox(XPDLC_BookMarkBean.class);
        if (box != null && book != null) {
            // Only marks whose book_id equals this book's are read, and DESCENDING on addTime puts
            // the newest first.
            marks.addAll(box.query(XPDLC_BookMarkBean_.book_id.equal(book.book_id))
                    .order(XPDLC_BookMarkBean_.addTime, QueryBuilder.DESCENDING).build().find());
        }
        adapter.notifyDataSetChanged();
        noResultPop.setVisibility(marks.isEmpty() ? View.VISIBLE : View.GONE);
        scRecyclerView.setVisibility(marks.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * The reader reads its starting page from the mark_id extra, so the open reader is closed and
     * a new one started at the mark.
     */
    private void openMark(XPDLC_BookMarkBean mark) {
        XPDLC_ChapterManager manager = XPDLC_ChapterManager.getInstance();
        // The manager's chapter is looked up only when it holds this same book; for any other
        // book, or when getChapter returns null, the fallback path below is taken.
        XPDLC_BookChapter chapter = manager.baseBook != null && manager.baseBook.book_id == book.book_id ? manager.getChapter(mark.chapter_id) : null;
        if (chapter == null) {
            // This path passes no mark_id, only the mark's chapter as the book's current chapter.
            book.current_chapter_id = mark.chapter_id;
            manager.openBook(activity, book);
        } else {
            if (isFromBookRead) EventBus.getDefault().post(new XPDLC_BookEndRecommendRefresh(true, false));
            book.current_chapter_id = mark.chapter_id;
            // Set before the reader starts, so the new reader finds this chapter as the current
            // one alongside the mark_id extra.
            manager.mCurrentChapter = chapter;
            startActivity(new Intent(activity, XPDLC_ReadActivity.class).putExtra("mark_id", mark.mark_id));
        }
        activity.finish();
    }

    class MarkAdapter extends XPDLC_BaseRecAdapter<XPDLC_BookMarkBean, RecyclerView.ViewHolder> {
        /**
         * Built once per adapter and reused on every bind; Date reads addTime as milliseconds
         * since the epoch, and the pattern gives year-month-day with a 24-hour hour:minute in the
         * device's time zone.
         */
        private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

        MarkAdapter(List<XPDLC_BookMarkBean> list, XPDLC_SCOnItemClickListener<XPDLC_BookMarkBean> listener) {
            super(list, XPDLC_BookMarkFragment.this.getActivity(), listener);
        }

        @Override
        public RecyclerView.ViewHolder onCreateHolder() {
            return new RecyclerView.ViewHolder(getViewByRes(R.layout.item_book_mark_xpdlc, false)) {
            };
        }

        @Override
        public void onHolder(RecyclerView.ViewHolder holder, XPDLC_BookMarkBean mark, int position) {
            TextView title = holder.itemView.findViewById(R.id.item_book_mark_title);
            TextView time = holder.itemView.findViewById(R.id.item_book_mark_time);
            TextView content = holder.itemView.findViewById(R.id.item_book_mark_content);
            title.setText(mark.title);
            title.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
            time.setText(format.format(new Date(mark.addTime)));
            content.setText(mark.content);
        }
    }
}
