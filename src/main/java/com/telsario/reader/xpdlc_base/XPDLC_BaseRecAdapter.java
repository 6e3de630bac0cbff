package com.telsario.reader.xpdlc_base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCOnItemClickListener;

import java.util.List;

/**
 * RecyclerView adapter over a list. Subclasses inflate a row in onCreateHolder (through
 * getViewByRes) and fill it in onHolder. With a listener, a tap on a row reports
 * (0, row index, item) and a long press reports the same to OnItemLongClickListener.
 */
public abstract class XPDLC_BaseRecAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public List<T> list;
    public Activity activity;
    public XPDLC_SCOnItemClickListener<T> BasescOnItemClickListener;
    /** The selected row of single-choice lists. */
    public int oldPosition;
    /** The row that draws no divider, usually the last; -1 for none. */
    public int NoLinePosition = -1;

    private ViewGroup parent;

    public XPDLC_BaseRecAdapter(List<T> list, Activity activity) {
        this(list, activity, null);
    }

    public XPDLC_BaseRecAdapter(List<T> list, Activity activity, XPDLC_SCOnItemClickListener<T> listener) {
        this.list = list;
        this.activity = activity;
        this.BasescOnItemClickListener = listener;
    }

    public abstract VH onCreateHolder();

    public abstract void onHolder(VH holder, T item, int position);

    /** The row layout with the layout params it declares. */
    public View getViewByRes(int res) {
        return getViewByRes(res, true);
    }

    /**
     * The row layout. With keepParams false the row is sized as a full-width, wrap-height row
     * whatever its root declares.
     */
    public View getViewByRes(int res, boolean keepParams) {
        View view = LayoutInflater.from(activity).inflate(res, parent, false);
        if (!keepParams) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.parent = parent;
        return onCreateHolder();
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, final int position) {
        final T item = list.get(position);
        if (BasescOnItemClickListener != null) {
            // Set before onHolder, so a subclass that handles the row tap itself wins.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BasescOnItemClickListener.OnItemClickListener(0, position, item);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    BasescOnItemClickListener.OnItemLongClickListener(0, position, item);
                    return true;
                }
            });
        }
        onHolder(holder, item, position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
