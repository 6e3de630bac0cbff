/*
 * Keeps download records for each product type as a comma-joined list of ids in shared
 * preferences, under DOWN_RECORD_ followed by the type, newest first, and shows them in a
 * ListView. initData turns the ids into stored books or comics. It drops ids whose record is gone,
 * or, for books, whose chapter text files are all gone, and writes the list back when it shrank. A
 * long press starts editing with that record chosen; taps then toggle ids in chosen, and the two
 * bottom buttons select or clear all, or delete. updateBottom refreshes the bottom bar and the
 * rows, and runs after every change to editing or chosen.
 */
package com.telsario.reader.xpdlc_ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseFragment;
import com.telsario.reader.xpdlc_base.XPDLC_BaseListAdapter;
import com.telsario.reader.xpdlc_model.XPDLC_Book;
import com.telsario.reader.xpdlc_model.XPDLC_BookChapter;
import com.telsario.reader.xpdlc_model.XPDLC_BookChapter_;
import com.telsario.reader.xpdlc_model.XPDLC_Comic;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_ComicInfoActivity;
import com.telsario.reader.xpdlc_ui.read.manager.XPDLC_ChapterManager;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyGlide;
import com.telsario.reader.xpdlc_utils.XPDLC_FileManager;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_ObjectBoxUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_ShareUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.objectbox.Box;

/**
 * Download records of books: each book with chapters stored on the device. A tap opens it; a
 * long press starts choosing records to delete with their stored chapters.
 */
public class XPDLC_DownMangerBookFragment extends XPDLC_BaseFragment<Object> {

    FrameLayout layout;
    LinearLayout mFragmentBookshelfNoresult;
    ListView mActivityDownmangerList;
    LinearLayout bottomLayout;
    TextView bottom1;
    TextView fragment_option_noresult_text;
    View line;
    TextView bottom2;

    /**
     * 1 for books, 2 for comics; it picks the preference key and the store lookup, and decides
     * whether chapter files are checked and deleted.
     */
    protected int productType = 1;
    private final List<Object> records = new ArrayList<>();
    /**
     * Holds ids rather than positions, so a choice survives a reload; initData drops ids that are
     * no longer listed.
     */
    private final Set<Long> chosen = new HashSet<>();
    private boolean editing;
    private RecordAdapter adapter;

    /**
     * Adds a book (productType 1) or comic (2) to the front of the download records.
     */
    public static void addRecord(Context context, int productType, long id) {
        // Example: with "5,3,9" stored, adding 3 gives [3,5,9]; the long id is boxed, so remove
        // drops the equal Long rather than an index, and each id appears once.
        List<Long> ids = getRecords(context, productType);
        ids.remove(id);
        ids.add(0, id);
        saveRecords(context, productType, ids);
    }

    static List<Long> getRecords(Context context, int productType) {
        List<Long> ids = new ArrayList<>();
        // A missing key gives "", which splits into one empty piece that is skipped, so the list
        // comes back empty.
        for (String s : XPDLC_ShareUtils.getString(context, "DOWN_RECORD_" + productType, "").split(",")) {
            if (!s.isEmpty()) ids.add(Long.parseLong(s));
        }
        return ids;
    }

    private static void saveRecords(Context context, int productType, List<Long> ids) {
        StringBuilder sb = new StringBuilder();
        // A comma goes before every id but the first, so [3,5,9] is stored as "3,5,9" and an empty
        // list is stored as "".
        for (Long id : ids) sb.append(sb.length() == 0 ? "" : ",").append(id);
        XPDLC_ShareUtils.putString(context, "DOWN_RECORD_" + productType, sb.toString());
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_down_manager_xpdlc;
    }

    @Override
    public void initView() {
        adapter = new RecordAdapter(records);
        mActivityDownmangerList.setAdapter(adapter);
        mActivityDownmangerList.setOnItemClickListener((parent, view, position, id) -> {
            Object record = records.get(position);
            if (editing) {
                long key = idOf(record);
                // remove returns false when the id was not chosen, and then it is added, so each
                // tap flips the choice.
                if (!chosen.remove(key)) chosen.add(key);
                updateBottom();
            } else {
                open(record);
            }
        });
        mActivityDownmangerList.setOnItemLongClickListener((parent, view, position, id) -> {
            // Only the first long press starts editing; later ones are consumed without change,
            // and returning true keeps a tap from following.
            if (!editing) {
                editing = true;
                chosen.add(idOf(records.get(position)));
                updateBottom();
            }
            return true;
        });
        fragment_option_noresult_text.setText(XPDLC_LanguageUtil.getString(activity, R.string.DownManager_none));
        layout.setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return, so records cleared elsewhere drop out; the adapter check skips
        // the call before initView has run.
        if (adapter != null) initData();
    }

    @Override
    public void initData() {
        records.clear();
        List<Long> ids = getRecords(activity, productType);
        List<Long> kept = new ArrayList<>();
        for (long id : ids) {
            Object record = productType == 1 ? XPDLC_ObjectBoxUtils.getBook(id) : XPDLC_ObjectBoxUtils.getComic(id);
            // A book whose stored chapters were all cleared is no longer a download.
            if (record == null || productType == 1 && storedChapters(id).isEmpty()) continue;
            records.add(record);
            kept.add(id);
        }
        // Writes back only when an id was dropped: ids [3,5,9] with 5 gone are stored as "3,9".
        if (kept.size() != ids.size()) saveRecords(activity, productType, kept);
        // Drops choices for records no longer shown, so the count and the select-all test match
        // the list.
        chosen.retainAll(kept);
        // An empty list ends editing, so the bottom bar does not stay up with nothing to pick.
        if (records.isEmpty()) editing = false;
        updateBottom();
        mFragmentBookshelfNoresult.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
        mActivityDownmangerList.setVisibility(records.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Queries every chapter of the book from ObjectBox and keeps those whose text file exists; it
     * is called for each row bind, in initData and before deletion.
     */
    private static List<XPDLC_BookChapter> storedChapters(long bookId) {
        List<XPDLC_BookChapter> stored = new ArrayList<>();
        Box<XPDLC_BookChapter> box = XPDLC_ObjectBoxUtils.getBox(XPDLC_BookChapter.class);
        if (box == null) return stored;
        for (XPDLC_BookChapter chapter : box.query(XPDLC_BookChapter_.book_id.equal(bookId)).build().find()) {
            if (XPDLC_FileManager.isExistLocalBookTxtPath(chapter)) stored.add(chapter);
        }
        return stored;
    }

    private long idOf(Object record) {
        // Any record that is not an XPDLC_Book is cast as XPDLC_Comic.
        return record instanceof XPDLC_Book ? ((XPDLC_Book) record).book_id : ((XPDLC_Comic) record).comic_id;
    }

    private void open(Object record) {
        if (record instanceof XPDLC_Book) {
            XPDLC_ChapterManager.getInstance().openBook(activity, (XPDLC_Book) record);
        } else {
            startActivity(new Intent(activity, XPDLC_ComicInfoActivity.class).putExtra("comic_id", idOf(record)));
        }
    }

    private void updateBottom() {
        bottomLayout.setVisibility(editing ? View.VISIBLE : View.GONE);
        line.setVisibility(editing ? View.VISIBLE : View.GONE);
        // Select-all turns into cancel-all once every record is chosen; with zero records and zero
        // chosen, this also counts as all.
        bottom1.setText(XPDLC_LanguageUtil.getString(activity, chosen.size() == records.size() ? R.string.DownManager_cancel_all : R.string.DownManager_all));
        // Example: with 3 chosen the delete text is followed by " (3)"; with none chosen it stands
        // alone.
        bottom2.setText(XPDLC_LanguageUtil.getString(activity, R.string.DownManager_delete) + (chosen.isEmpty() ? "" : " (" + chosen.size() + ")"));
        adapter.notifyDataSetChanged();
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.public_recycleview_buttom_1) {
            // Toggle: when everything is chosen it clears the choice, otherwise it adds every
            // record's id.
            if (chosen.size() == records.size()) {
                chosen.clear();
            } else {
                for (Object record : records) chosen.add(idOf(record));
            }
            updateBottom();
        } else if (view.getId() == R.id.public_recycleview_buttom_2) {
            // Delete with nothing chosen only ends editing.
            if (chosen.isEmpty()) {
                editing = false;
                updateBottom();
                return;
            }
            // Reads the stored ids again and removes the chosen ones; for books it also deletes
            // their chapter files, while comics only lose the record.
            List<Long> ids = getRecords(activity, productType);
            for (long id : chosen) {
                ids.remove(id);
                if (productType == 1) deleteChapters(id);
            }
            saveRecords(activity, productType, ids);
            chosen.clear();
            editing = false;
            // initData rebuilds the list and runs updateBottom with editing now off.
            initData();
        }
    }

    private static void deleteChapters(long bookId) {
        for (XPDLC_BookChapter chapter : storedChapters(bookId)) {
            // The file is removed and chapter_path set to null, then the chapter is saved back
            // through addData, so the store no longer points at the removed file.
            new File(chapter.chapter_path).delete();
            chapter.chapter_path = null;
            XPDLC_ObjectBoxUtils.addData(chapter, XPDLC_BookChapter.class);
        }
    }

    class RecordAdapter extends XPDLC_BaseListAdapter<Object> {

        RecordAdapter(List<Object> list) {
            super(XPDLC_DownMangerBookFragment.this.getActivity(), list);
        }

        @Override
        public int getViewByRes() {
            return R.layout.item_down_manager_xpdlc;
        }

        @Override
        public View getOwnView(int position, Object record, View convertView, ViewGroup parent) {
            ImageView cover = convertView.findViewById(R.id.item_down_manager_cover);
            TextView name = convertView.findViewById(R.id.item_down_manager_name);
            TextView info = convertView.findViewById(R.id.item_down_manager_info);
            ImageView check = convertView.findViewById(R.id.item_down_manager_check);
            name.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
            if (record instanceof XPDLC_Book) {
                XPDLC_Book book = (XPDLC_Book) record;
                XPDLC_MyGlide.GlideImageNoSize(activity, book.cover, cover);
                name.setText(book.name);
                // The count is recomputed on every bind by a store query and a file check for each
                // chapter of the book.
                info.setText(String.format(XPDLC_LanguageUtil.getString(activity, R.string.DownManager_count), storedChapters(book.book_id).size()));
            } else {
                XPDLC_Comic comic = (XPDLC_Comic) record;
                XPDLC_MyGlide.GlideImageNoSize(activity, comic.vertical_cover, cover);
                name.setText(comic.name);
                info.setText(XPDLC_LanguageUtil.getString(activity, R.string.catalog_downloaded));
            }
            check.setVisibility(editing ? View.VISIBLE : View.GONE);
            // The check mark follows chosen by id, so it stays right when a reload moves rows.
            check.setImageResource(chosen.contains(idOf(record)) ? R.mipmap.ic_book_checked : R.mipmap.ic_book_unchecked);
            return convertView;
        }
    }
}
