/*
 * Binds the tag adapter's ViewHolder fields to views found by id in a row layout, and nulls those
 * fields again when unbind is called.
 */
package com.telsario.reader.xpdlc_ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsario.reader.R;

public class XPDLC_BookInfoTagsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private XPDLC_BookInfoTagsAdapter.ViewHolder target;

  public XPDLC_BookInfoTagsAdapter$ViewHolder_ViewBinding(XPDLC_BookInfoTagsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType looks the id up under source and casts it to the given class, using
    // the quoted field name in its error when the view is missing.
    target.itemTvTagBookInfo = Utils.findRequiredViewAsType(source, R.id.item_tv_tag_book_info, "field 'itemTvTagBookInfo'", TextView.class);
    target.itemConstraintBookInfoTags = Utils.findRequiredViewAsType(source, R.id.item_constraint_book_info_tags, "field 'itemConstraintBookInfoTags'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    XPDLC_BookInfoTagsAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding clears only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTvTagBookInfo = null;
    target.itemConstraintBookInfoTags = null;
  }
}
