/*
 * Placeholder list for comments: it always shows twelve rows of the same skeleton layout and binds
 * no data to them.
 */
package com.telsario.reader.xpdlc_ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telsario.reader.R;

public class XPDLC_SkeletonCommentAdapter extends RecyclerView.Adapter {
    private FragmentActivity activity;

    public XPDLC_SkeletonCommentAdapter(FragmentActivity activity) {

        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflating against parent with attachToRoot false keeps the layout's own size params and
        // leaves attaching the row to RecyclerView.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_skeleton_activity_comment_xpdlc, parent, false);
        return new ViewHolder(view);
    }

    /**
     * No data is bound, so every row looks the same as inflated.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Fixed row count; changing it changes how many placeholder rows show.
        return 12;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
