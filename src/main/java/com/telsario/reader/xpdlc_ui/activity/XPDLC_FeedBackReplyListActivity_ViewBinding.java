/*
 * Wires the reply-list screen's views into the fields of XPDLC_FeedBackReplyListActivity and
 * clears them again in unbind. No click listeners are installed, so unbinding only nulls the
 * fields.
 */
package com.telsario.reader.xpdlc_ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.view.XPDLC_EditTextMaxLength;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCRecyclerView;

public class XPDLC_FeedBackReplyListActivity_ViewBinding implements Unbinder {
  private XPDLC_FeedBackReplyListActivity target;

  /**
   * Searches the window's decor view, so the activity's content must be set before binding.
   */
  public XPDLC_FeedBackReplyListActivity_ViewBinding(XPDLC_FeedBackReplyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public XPDLC_FeedBackReplyListActivity_ViewBinding(XPDLC_FeedBackReplyListActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing or the view has
    // another type.
    target.backImg = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_back_img, "field 'backImg'", ImageView.class);
    target.recyclerViewLayout = Utils.findRequiredViewAsType(source, R.id.piblic_recycleview_layout, "field 'recyclerViewLayout'", RelativeLayout.class);
    target.activityMyFeedBack = Utils.findRequiredViewAsType(source, R.id.public_recycleview, "field 'activityMyFeedBack'", XPDLC_SCRecyclerView.class);
    target.noResultLayoutText = Utils.findRequiredViewAsType(source, R.id.fragment_option_noresult_text, "field 'noResultLayoutText'", TextView.class);
    // This field is a plain View, so no type is checked.
    target.activity_my_feed_back_layout = Utils.findRequiredView(source, R.id.activity_my_feed_back_layout, "field 'activity_my_feed_back_layout'");
    target.addCommentLayout = Utils.findRequiredViewAsType(source, R.id.activity_comment_list_add_comment_layout, "field 'addCommentLayout'", RelativeLayout.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.activity_comment_list_add_comment, "field 'editText'", XPDLC_EditTextMaxLength.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after target is nulled. A second call to unbind
    // finds null and throws.
    XPDLC_FeedBackReplyListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.recyclerViewLayout = null;
    target.activityMyFeedBack = null;
    target.noResultLayoutText = null;
    target.activity_my_feed_back_layout = null;
    target.addCommentLayout = null;
    target.editText = null;
  }
}
