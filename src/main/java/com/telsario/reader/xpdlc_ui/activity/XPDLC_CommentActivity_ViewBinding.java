/*
 * ButterKnife binding for XPDLC_CommentActivity. The constructor looks up each @BindView id in a
 * source view and assigns the typed result to the matching activity field, and unbind nulls those
 * fields again. Binding must therefore happen after the layout is set, and the fields are only
 * valid between binding and unbind.
 */
package com.telsario.reader.xpdlc_ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.view.XPDLC_EditTextMaxLength;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCRecyclerView;

public class XPDLC_CommentActivity_ViewBinding implements Unbinder {
  private XPDLC_CommentActivity target;

  public XPDLC_CommentActivity_ViewBinding(XPDLC_CommentActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  public XPDLC_CommentActivity_ViewBinding(XPDLC_CommentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or has the wrong type, and names the
    // field in its message.
    target.layout = Utils.findRequiredViewAsType(source, R.id.activity_comment_layout, "field 'layout'", RelativeLayout.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_back_img, "field 'backImg'", ImageView.class);
    target.recyclerViewLayout = Utils.findRequiredViewAsType(source, R.id.piblic_recycleview_layout, "field 'recyclerViewLayout'", RelativeLayout.class);
    target.publicRecycleview = Utils.findRequiredViewAsType(source, R.id.public_recycleview, "field 'publicRecycleview'", XPDLC_SCRecyclerView.class);
    target.noResultLayout = Utils.findRequiredViewAsType(source, R.id.fragment_option_noresult, "field 'noResultLayout'", LinearLayout.class);
    target.fragment_option_noresult_text = Utils.findRequiredViewAsType(source, R.id.fragment_option_noresult_text, "field 'fragment_option_noresult_text'", TextView.class);
    target.addCommentLayout = Utils.findRequiredViewAsType(source, R.id.activity_comment_list_add_comment_layout, "field 'addCommentLayout'", RelativeLayout.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.activity_comment_list_add_comment, "field 'editText'", XPDLC_EditTextMaxLength.class);
    target.publicLinear = Utils.findRequiredViewAsType(source, R.id.public_linear, "field 'publicLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    XPDLC_CommentActivity target = this.target;
    // unbind works once. Clearing target first makes a second call throw instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.backImg = null;
    target.recyclerViewLayout = null;
    target.publicRecycleview = null;
    target.noResultLayout = null;
    target.fragment_option_noresult_text = null;
    target.addCommentLayout = null;
    target.editText = null;
    target.publicLinear = null;
  }
}
