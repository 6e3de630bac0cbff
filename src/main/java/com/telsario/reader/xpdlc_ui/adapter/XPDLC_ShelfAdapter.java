/*
 * Binds a shelf grid whose items are plain Objects: each is an XPDLC_Book, and anything else is
 * cast to XPDLC_Comic. Edit mode lives in delStatus and is copied into the fragment's
 * mIsDeletable. The checked set lives in the fragment's checkedBookList, so both carry over to a
 * new adapter built on the same fragment. A long-press or setDelete enters edit mode, taps toggle
 * checks, and selectAll flips the whole set. Each change to the set runs refreshBottom to relabel
 * the fragment's select-all and delete buttons.
 */
package com.telsario.reader.xpdlc_ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_model.XPDLC_Book;
import com.telsario.reader.xpdlc_model.XPDLC_Comic;
import com.telsario.reader.xpdlc_ui.fragment.XPDLC_ShelfFragment;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyGlide;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCOnItemClickListener;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;

import java.util.List;

/**
 * Shelf grid: one cell per book (productType 1) or comic (2), plus a trailing "add more" cell
 * outside edit mode. Reports to the listener action 1 (open, list index), 2 (add more) and -1
 * (edit mode entered). In edit mode taps toggle entries in fragment.checkedBookList.
 */
public class XPDLC_ShelfAdapter extends RecyclerView.Adapter<XPDLC_ShelfAdapter.ViewHolder> {

    private final XPDLC_ShelfFragment fragment;
    private final Activity activity;
    private final List<Object> list;
    /**
     * The kind of item this adapter holds. setDelete returns without effect when it is given
     * another kind.
     */
    private final int productType;
    private final XPDLC_SCOnItemClickListener listener;
    /**
     * Buttons in the fragment's edit bar. This adapter only sets their text, enabled state and
     * alpha.
     */
    private final TextView selectAllTv, deleteTv;
    private boolean delStatus;

    public XPDLC_ShelfAdapter(XPDLC_ShelfFragment fragment, Activity activity, List<Object> list, int productType,
                              XPDLC_SCOnItemClickListener listener, TextView selectAllTv, TextView deleteTv) {
        this.fragment = fragment;
        this.activity = activity;
        this.list = list;
        this.productType = productType;
        this.listener = listener;
        this.selectAllTv = selectAllTv;
        this.deleteTv = deleteTv;
        // Starts in the edit state the fragment last recorded. refreshBottom runs at once so the
        // buttons match the inherited checked set.
        delStatus = fragment.mIsDeletable;
        refreshBottom();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView cover, check;
        final TextView add, update, name, info;

        ViewHolder(View view) {
            super(view);
            cover = view.findViewById(R.id.item_shelf_cover);
            check = view.findViewById(R.id.item_shelf_check);
            add = view.findViewById(R.id.item_shelf_add);
            update = view.findViewById(R.id.item_shelf_update);
            name = view.findViewById(R.id.item_shelf_name);
            info = view.findViewById(R.id.item_shelf_info);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_shelf_xpdlc, parent, false));
    }

    @Override
    public int getItemCount() {
        // The add-more cell is added only outside edit mode and only when the shelf is non-empty.
        // For example, 5 books give 6 cells, 5 books in edit mode give 5, and an empty list gives
        // 0.
        return list.size() + (delStatus || list.isEmpty() ? 0 : 1);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.name.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        // Positions at or past list.size() can only be the trailing add-more cell.
        if (position >= list.size()) {
            holder.add.setVisibility(View.VISIBLE);
            holder.cover.setVisibility(View.INVISIBLE);
            holder.update.setVisibility(View.GONE);
            holder.check.setVisibility(View.GONE);
            holder.name.setText(XPDLC_LanguageUtil.getString(activity, R.string.shelfstore_add_more));
            holder.info.setText("");
            holder.itemView.setOnClickListener(v -> listener.OnItemClickListener(2, position, null));
            // A recycled book cell may still carry a long-click listener, so it is cleared here
            // and a long-press on add-more cannot enter edit mode.
            holder.itemView.setOnLongClickListener(null);
            return;
        }
        Object item = list.get(position);
        String name, cover;
        int isUpdate, read, total;
        // The list must hold only books and comics, because every non-book is cast to XPDLC_Comic.
        if (item instanceof XPDLC_Book) {
            XPDLC_Book book = (XPDLC_Book) item;
            name = book.name;
            cover = book.cover;
            isUpdate = book.is_update;
            read = book.current_chapter_displayOrder;
            total = book.total_chapter;
        } else {
            // Comics take their cover from vertical_cover and their progress from
            // current_display_order.
            XPDLC_Comic comic = (XPDLC_Comic) item;
            name = comic.name;
            cover = comic.vertical_cover;
            isUpdate = comic.is_update;
            read = comic.current_display_order;
            total = comic.total_chapter;
        }
        holder.add.setVisibility(View.GONE);
        holder.cover.setVisibility(View.VISIBLE);
        XPDLC_MyGlide.GlideImageNoSize(activity, cover, holder.cover);
        holder.name.setText(name);
        // read 0 shows the unread label. Otherwise, for example, read 3 and total 20 fill
        // shelfstore_read_to with 3 and 20.
        holder.info.setText(read > 0 ? activity.getString(R.string.shelfstore_read_to, read, total)
                : XPDLC_LanguageUtil.getString(activity, R.string.shelfstore_unread));
        // The update badge shows only for is_update 1 and is hidden in edit mode, where the check
        // mark shows instead.
        holder.update.setVisibility(isUpdate == 1 && !delStatus ? View.VISIBLE : View.GONE);
        holder.check.setVisibility(delStatus ? View.VISIBLE : View.GONE);
        // contains uses the items' equals, so the checked list must hold the same, or equal,
        // objects as the shelf list.
        holder.check.setImageResource(fragment.checkedBookList.contains(item) ? R.mipmap.ic_book_checked : R.mipmap.ic_book_unchecked);
        holder.itemView.setOnClickListener(v -> {
            if (delStatus) {
                // remove returns false when the item was not checked, so this one line toggles it.
                // notifyItemChanged then redraws only this cell's check mark.
                if (!fragment.checkedBookList.remove(item)) fragment.checkedBookList.add(item);
                refreshBottom();
                notifyItemChanged(position);
            } else {
                // Here position is a valid list index, because the add-more cell always sits after
                // the last item.
                listener.OnItemClickListener(1, position, item);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            // A long-press only enters edit mode and does nothing once already in it. Returning
            // true stops the press from also firing the click.
            if (!delStatus) setDelete(item, position, productType);
            return true;
        });
    }

    /**
     * Enters edit mode with item (if any) already checked, then reports -1 so the fragment shows
     * its edit bar.
     */
    public void setDelete(Object item, int position, int productType) {
        // A productType other than this adapter's returns with no change and no callback.
        if (productType != this.productType) return;
        // Earlier checks are dropped, so edit mode starts with at most the pressed item checked.
        fragment.checkedBookList.clear();
        if (item != null) fragment.checkedBookList.add(item);
        setDelStatus(true);
        // This is reported after setDelStatus has rebound every cell, so the listener sees the
        // adapter already in edit mode.
        listener.OnItemClickListener(-1, position, item);
    }

    public void setDelStatus(boolean delStatus) {
        this.delStatus = delStatus;
        fragment.mIsDeletable = delStatus;
        // Leaving edit mode empties the checked set. Entering it keeps whatever setDelete put
        // there.
        if (!delStatus) fragment.checkedBookList.clear();
        refreshBottom();
        // A full refresh is needed because the add-more cell appears or disappears, and every
        // cell's badge and check visibility flips.
        notifyDataSetChanged();
    }

    /** Checks every entry, or unchecks all when every entry is already checked. */
    public void selectAll() {
        // all is false on an empty shelf, so nothing gets added. With 4 items and 4 checked it
        // clears the set; with 4 items and 2 checked it checks all 4.
        boolean all = !list.isEmpty() && fragment.checkedBookList.size() == list.size();
        fragment.checkedBookList.clear();
        if (!all) fragment.checkedBookList.addAll(list);
        refreshBottom();
        notifyDataSetChanged();
    }

    private void refreshBottom() {
        int n = fragment.checkedBookList.size();
        // Uses the same test as selectAll, so the button reads "cancel select all" exactly when
        // the next selectAll would uncheck everything.
        boolean all = n > 0 && n == list.size();
        selectAllTv.setText(XPDLC_LanguageUtil.getString(activity, all ? R.string.shelfstore_cancel_select_all : R.string.shelf_select_all));
        // With 3 checked, the count label is filled with 3. With none checked, the plain label
        // shows and the button is disabled and dimmed to half opacity.
        deleteTv.setText(n > 0 ? activity.getString(R.string.shelfstore_delete_count, n) : XPDLC_LanguageUtil.getString(activity, R.string.shelf_delete));
        deleteTv.setEnabled(n > 0);
        deleteTv.setAlpha(n > 0 ? 1f : 0.5f);
    }
}
