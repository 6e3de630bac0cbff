/*
 * Copies four views from an inflated catalog layout into fields of the given fragment, looking
 * each one up by resource ID, and later sets those fields back to null. The constructor runs
 * first, with the root view as source, and unbind is the only step after it; unbind may run only
 * once.
 */
package com.telsario.reader.xpdlc_ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCRecyclerView;

public class XPDLC_BookCatalogFragment_ViewBinding implements Unbinder {
  private XPDLC_BookCatalogFragment target;

  public XPDLC_BookCatalogFragment_ViewBinding(XPDLC_BookCatalogFragment target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.fragment_book_catalog_layout, "field 'layout'", ConstraintLayout.class);
    target.scRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_book_catalog_recyclerview, "field 'scRecyclerView'", XPDLC_SCRecyclerView.class);
    target.noResultLayout = Utils.findRequiredViewAsType(source, R.id.fragment_option_noresult, "field 'noResultLayout'", LinearLayout.class);
    target.noResultText = Utils.findRequiredViewAsType(source, R.id.fragment_option_noresult_text, "field 'noResultText'", TextView.class);
  }

  @Override
  public void unbind() {
    XPDLC_BookCatalogFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.scRecyclerView = null;
    target.noResultLayout = null;
    target.noResultText = null;
  }
}
