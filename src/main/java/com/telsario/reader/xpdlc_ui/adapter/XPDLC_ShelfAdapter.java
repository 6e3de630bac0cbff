package com.telsario.reader.xpdlc_ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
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
 * The shelf grid: one tile per book or comic, then an "add more" tile. A tap reports action 1
 * (open) or 2 (add more, to the store); a long press, or setDelete, enters edit mode and reports -1.
 * In edit mode taps select tiles into the fragment's checkedBookList.
 */
public class XPDLC_ShelfAdapter extends RecyclerView.Adapter<XPDLC_ShelfAdapter.Holder> {

    private final XPDLC_ShelfFragment fragment;
    private final Activity activity;
    private final List<Object> list;
    private final int productType;
    private final XPDLC_SCOnItemClickListener listener;
    private final TextView selectAllTv, deleteTv;

    public XPDLC_ShelfAdapter(XPDLC_ShelfFragment fragment, Activity activity, List<Object> list, int productType,
                              XPDLC_SCOnItemClickListener listener, TextView selectAllTv, TextView deleteTv) {
        this.fragment = fragment;
        this.activity = activity;
        this.list = list;
        this.productType = productType;
        this.listener = listener;
        this.selectAllTv = selectAllTv;
        this.deleteTv = deleteTv;
    }

    /** Enters edit mode with the given item (or none) selected. */
    public void setDelete(Object selected, int position, int productType) {
        fragment.checkedBookList.clear();
        if (selected != null) {
            fragment.checkedBookList.add(selected);
        }
        setDelStatus(true);
        listener.OnItemClickListener(-1, position, selected);
    }

    public void setDelStatus(boolean deletable) {
        fragment.mIsDeletable = deletable;
        if (!deletable) {
            fragment.checkedBookList.clear();
        }
        updateButtons();
        notifyDataSetChanged();
    }

    /** Selects every item, or none when all are selected already. */
    public void selectAll() {
        boolean all = fragment.checkedBookList.size() == list.size();
        fragment.checkedBookList.clear();
        if (!all) {
            fragment.checkedBookList.addAll(list);
        }
        updateButtons();
        notifyDataSetChanged();
    }

    private void updateButtons() {
        int checked = fragment.checkedBookList.size();
        selectAllTv.setText(XPDLC_LanguageUtil.getString(activity, checked > 0 && checked == list.size() ? R.string.shelf_deselect_all : R.string.shelf_select_all));
        deleteTv.setText(checked == 0 ? XPDLC_LanguageUtil.getString(activity, R.string.shelf_delete)
                : String.format(XPDLC_LanguageUtil.getString(activity, R.string.shelf_delete_count), checked));
        deleteTv.setEnabled(checked > 0);
    }

    @Override
    public int getItemCount() {
        // The add tile is hidden while editing.
        return list.size() + (fragment.mIsDeletable ? 0 : 1);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_shelf_xpdlc, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.name.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        if (position >= list.size()) {
            holder.cover.setImageDrawable(null);
            holder.add.setVisibility(View.VISIBLE);
            holder.check.setVisibility(View.GONE);
            holder.name.setText("");
            holder.itemView.setOnClickListener(v -> listener.OnItemClickListener(2, list.size(), null));
            holder.itemView.setOnLongClickListener(null);
            return;
        }
        final Object item = list.get(position);
        String name = productType == 1 ? ((XPDLC_Book) item).name : ((XPDLC_Comic) item).name;
        String cover = productType == 1 ? ((XPDLC_Book) item).cover : ((XPDLC_Comic) item).vertical_cover;
        holder.add.setVisibility(View.GONE);
        holder.name.setText(name);
        XPDLC_MyGlide.GlideImageNoSize(activity, cover, holder.cover);
        boolean checked = fragment.checkedBookList.contains(item);
        holder.check.setVisibility(fragment.mIsDeletable ? View.VISIBLE : View.GONE);
        GradientDrawable mark = new GradientDrawable();
        mark.setShape(GradientDrawable.OVAL);
        mark.setColor(checked ? ContextCompat.getColor(activity, R.color.main_color) : Color.WHITE);
        mark.setStroke(2, checked ? Color.WHITE : Color.GRAY);
        holder.check.setImageDrawable(mark);
        holder.itemView.setOnClickListener(v -> {
            // The list index: a wrapping header adapter shifts the holder's own position.
            int pos = list.indexOf(item);
            if (!fragment.mIsDeletable) {
                listener.OnItemClickListener(1, pos, item);
                return;
            }
            if (!fragment.checkedBookList.remove(item)) {
                fragment.checkedBookList.add(item);
            }
            updateButtons();
            notifyDataSetChanged();
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (!fragment.mIsDeletable) {
                setDelete(item, list.indexOf(item), productType);
            }
            return true;
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView cover, check;
        final TextView add, name;

        Holder(View view) {
            super(view);
            cover = view.findViewById(R.id.item_shelf_cover);
            check = view.findViewById(R.id.item_shelf_check);
            add = view.findViewById(R.id.item_shelf_add);
            name = view.findViewById(R.id.item_shelf_name);
        }
    }
}
