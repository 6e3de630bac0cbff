/*
 * Binds the activity's own views from its layout into its fields. The one-argument constructor
 * uses the window's decor view as the search root and delegates to the two-argument one. That
 * constructor looks up each required id, casts it to the field's type and assigns it. unbind nulls
 * the same five fields and can run only once.
 */
package com.telsario.reader.xpdlc_ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.view.XPDLC_EditTextMaxLength;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCRecyclerView;

public class XPDLC_CommentInfoActivity_ViewBinding implements Unbinder {
  private XPDLC_CommentInfoActivity target;

  public XPDLC_CommentInfoActivity_ViewBinding(XPDLC_CommentInfoActivity target) {
    // The whole window is the root, so ids in the top bar and in the content area are found alike.
    this(target, target.getWindow().getDecorView());
  }

  public XPDLC_CommentInfoActivity_ViewBinding(XPDLC_CommentInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, so a layout change
    // fails when the screen opens.
    target.layout = Utils.findRequiredViewAsType(source, R.id.activity_comment_info_layout, "field 'layout'", LinearLayout.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_back_img, "field 'backImg'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_comment_info_recyclerView, "field 'recyclerView'", XPDLC_SCRecyclerView.class);
    target.addCommentLayout = Utils.findRequiredViewAsType(source, R.id.activity_comment_info_add_comment_layout, "field 'addCommentLayout'", RelativeLayout.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.activity_comment_info_add_comment, "field 'editText'", XPDLC_EditTextMaxLength.class);
  }

  @Override
  public void unbind() {
    XPDLC_CommentInfoActivity target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.backImg = null;
    target.recyclerView = null;
    target.addCommentLayout = null;
    target.editText = null;
  }
}
