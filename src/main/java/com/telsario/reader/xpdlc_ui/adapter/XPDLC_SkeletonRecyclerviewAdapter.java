/*
 * Generic placeholder adapter: it shows count copies of a layout resource chosen by the caller and
 * binds no data to them.
 */
package com.telsario.reader.xpdlc_ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class XPDLC_SkeletonRecyclerviewAdapter extends RecyclerView.Adapter<XPDLC_SkeletonRecyclerviewAdapter.ViewHolder> {

    private final Context context;
    private final int count;
    private final int itemview;

    /**
     * loginfastlistview is the layout resource id inflated for every row, and count is the number
     * of rows; a count of 0 shows an empty list.
     */
    public XPDLC_SkeletonRecyclerviewAdapter(Context context, int loginfastlistview, int count) {
        this.context = context;
        this.count = count;
        this.itemview = loginfastlistview;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Uses the stored context rather than the parent's, with attachToRoot false so
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(itemview, parent, false);

        return new ViewHolder(view);
    }

    /**
     * Nothing is bound, so every row shows the layout as inflated.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return count;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
