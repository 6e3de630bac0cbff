/*
 * RecyclerView view holder whose constructor binds ButterKnife-annotated fields of subclasses to
 * the given item view.
 */
package com.telsario.reader.xpdlc_base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class XPDLC_BaseRecViewHolder extends RecyclerView.ViewHolder
{
    public XPDLC_BaseRecViewHolder( View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
