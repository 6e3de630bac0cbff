/*
 * Fills the store skeleton holder with its banner placeholder and nine cover placeholders taken
 * from the inflated skeleton layout. The cover list keeps the order of the ids below, in three
 * groups with suffixes 1-3, 11-33 and 111-333. The store fragment paints each item in that list.
 * unbind clears both fields and fails if it is called twice.
 */
package com.telsario.reader.xpdlc_ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsario.reader.R;

public class XPDLC_StoreFragment$SkeletonViewHolder_ViewBinding implements Unbinder {
  private XPDLC_StoreFragment.SkeletonViewHolder target;

  public XPDLC_StoreFragment$SkeletonViewHolder_ViewBinding(
      XPDLC_StoreFragment.SkeletonViewHolder target, View source) {
    this.target = target;

    target.skeletonBanner = Utils.findRequiredView(source, R.id.skeleton_search_banner, "field 'skeletonBanner'");
    // Every id must exist, because findRequiredView throws otherwise, so the list always holds
    // nine views.
    target.viewByIds = Utils.listFilteringNull(Utils.findRequiredView(source, R.id.skeleton_search_cover1, "field 'viewByIds'"), 
        Utils.findRequiredView(source, R.id.skeleton_search_cover2, "field 'viewByIds'"), 
        Utils.findRequiredView(source, R.id.skeleton_search_cover3, "field 'viewByIds'"), 
        Utils.findRequiredView(source, R.id.skeleton_search_cover11, "field 'viewByIds'"), 
        Utils.findRequiredView(source, R.id.skeleton_search_cover22, "field 'viewByIds'"), 
        Utils.findRequiredView(source, R.id.skeleton_search_cover33, "field 'viewByIds'"), 
        Utils.findRequiredView(source, R.id.skeleton_search_cover111, "field 'viewByIds'"), 
        Utils.findRequiredView(source, R.id.skeleton_search_cover222, "field 'viewByIds'"), 
        Utils.findRequiredView(source, R.id.skeleton_search_cover333, "field 'viewByIds'"));
  }

  @Override
  public void unbind() {
    XPDLC_StoreFragment.SkeletonViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.skeletonBanner = null;
    target.viewByIds = null;
  }
}
