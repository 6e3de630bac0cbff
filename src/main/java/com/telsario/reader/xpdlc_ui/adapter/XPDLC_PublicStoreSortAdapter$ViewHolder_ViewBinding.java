/*
 * Connects the single nested list view of a store-sort column to
 * XPDLC_PublicStoreSortAdapter.ViewHolder.recyclerView through ButterKnife. The constructor looks
 * it up by id, and unbind clears it. unbind throws if it is called a second time.
 */
package com.telsario.reader.xpdlc_ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.view.XPDLC_BaseRecycleView;

public class XPDLC_PublicStoreSortAdapter$ViewHolder_ViewBinding implements Unbinder {
  private XPDLC_PublicStoreSortAdapter.ViewHolder target;

  public XPDLC_PublicStoreSortAdapter$ViewHolder_ViewBinding(XPDLC_PublicStoreSortAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.item_store_sort_recyclerview, "field 'recyclerView'", XPDLC_BaseRecycleView.class);
  }

  @Override
  public void unbind() {
    XPDLC_PublicStoreSortAdapter.ViewHolder target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
