/*
 * Binds views in a list fragment's layout to that fragment's fields and later clears them. The
 * constructor looks up each view by id under the given root view and stores it in the matching
 * field; unbind nulls those fields and forgets the fragment, so each binding can be unbound only
 * once.
 */
package com.telsario.reader.xpdlc_ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.view.XPDLC_TagsView;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCRecyclerView;

public class XPDLC_BaseListFragment_ViewBinding implements Unbinder {
  private XPDLC_BaseListFragment target;

  public XPDLC_BaseListFragment_ViewBinding(XPDLC_BaseListFragment target, View source) {
    this.target = target;

    // Butter Knife's required lookup fails if the id is absent or the view has another type; the
    // quoted field name labels that error.
    target.layout = Utils.findRequiredViewAsType(source, R.id.fragment_base_list_layout, "field 'layout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_base_list_recyclerView, "field 'recyclerView'", XPDLC_SCRecyclerView.class);
    target.noResultLayout = Utils.findRequiredViewAsType(source, R.id.fragment_option_noresult, "field 'noResultLayout'", LinearLayout.class);
    target.noResultText = Utils.findRequiredViewAsType(source, R.id.fragment_option_noresult_text, "field 'noResultText'", TextView.class);
    target.fragmentBaseListHeadLinebreaklayout = Utils.findRequiredViewAsType(source, R.id.fragment_base_list_head_linebreaklayout, "field 'fragmentBaseListHeadLinebreaklayout'", XPDLC_TagsView.class);
    // This field takes a plain View, so no type check is made.
    target.public_list_line_id = Utils.findRequiredView(source, R.id.public_list_line_id, "field 'public_list_line_id'");
  }

  @Override
  public void unbind() {
    XPDLC_BaseListFragment target = this.target;
    // A second unbind call reaches here with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.recyclerView = null;
    target.noResultLayout = null;
    target.noResultText = null;
    target.fragmentBaseListHeadLinebreaklayout = null;
    target.public_list_line_id = null;
  }
}
