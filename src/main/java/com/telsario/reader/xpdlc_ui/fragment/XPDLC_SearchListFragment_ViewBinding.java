/*
 * Binds the search list fragment's result list and skeleton list, both XPDLC_SCRecyclerView, from
 * an inflated layout, and clears them in unbind. Lookups throw if an id is missing or has the
 * wrong type. unbind may run only once.
 */
package com.telsario.reader.xpdlc_ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCRecyclerView;

public class XPDLC_SearchListFragment_ViewBinding implements Unbinder {
  private XPDLC_SearchListFragment target;

  public XPDLC_SearchListFragment_ViewBinding(XPDLC_SearchListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_search_list_recyclerview, "field 'recyclerView'", XPDLC_SCRecyclerView.class);
    // The skeleton list needs its own id in the same layout, apart from the result list.
    target.fragment_search_list_recyclerview_skeleton = Utils.findRequiredViewAsType(source, R.id.fragment_search_list_recyclerview_skeleton, "field 'fragment_search_list_recyclerview_skeleton'", XPDLC_SCRecyclerView.class);
  }

  @Override
  public void unbind() {
    XPDLC_SearchListFragment target = this.target;
    // Throws on a second unbind instead of silently nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.fragment_search_list_recyclerview_skeleton = null;
  }
}
