/*
 * Binds the views of one comment row layout to the fields of a comment ViewHolder, and later
 * releases them. The constructor looks up each id in the given row view, checks the view's type
 * and stores it on the holder. unbind then clears every one of those fields and the stored holder.
 * The constructor must run first, and unbind may run only once per instance, because a second call
 * throws.
 */
package com.telsario.reader.xpdlc_ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsario.reader.R;

public class XPDLC_CommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder whose fields get filled. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private XPDLC_CommentAdapter.ViewHolder target;

  /**
   * Every lookup is required. If an id is absent from source, or its view is not of the named
   * class, ButterKnife throws an IllegalStateException naming the quoted field. A layout missing
   * any of these views therefore fails here, not later when a row is filled.
   */
  public XPDLC_CommentAdapter$ViewHolder_ViewBinding(XPDLC_CommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemInfoContentCommentLayout = Utils.findRequiredViewAsType(source, R.id.item_info_content_comment_layout, "field 'itemInfoContentCommentLayout'", LinearLayout.class);
    target.itemInfoContentCommentContentLayout = Utils.findRequiredViewAsType(source, R.id.item_info_content_comment_content_layout, "field 'itemInfoContentCommentContentLayout'", LinearLayout.class);
    target.itemInfoContentCommentAvatar = Utils.findRequiredViewAsType(source, R.id.item_info_content_comment_avatar, "field 'itemInfoContentCommentAvatar'", ImageView.class);
    target.itemInfoContentCommentIsVip = Utils.findRequiredViewAsType(source, R.id.item_info_content_comment_is_vip, "field 'itemInfoContentCommentIsVip'", ImageView.class);
    target.itemInfoContentCommentCountLayout = Utils.findRequiredViewAsType(source, R.id.item_info_content_comment_count_layout, "field 'itemInfoContentCommentCountLayout'", LinearLayoutCompat.class);
    target.itemInfoContentCommentReplyLayout = Utils.findRequiredViewAsType(source, R.id.item_info_content_comment_reply_layout, "field 'itemInfoContentCommentReplyLayout'", FrameLayout.class);
    target.itemInfoContentCommentRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_info_content_comment_reply_recyclerView, "field 'itemInfoContentCommentRecyclerView'", RecyclerView.class);
    target.itemInfoContentCommentLine = Utils.findRequiredView(source, R.id.public_list_line_id, "field 'itemInfoContentCommentLine'");
    target.itemInfoContentCommentStatusLayout = Utils.findRequiredViewAsType(source, R.id.item_info_content_comment_status_layout, "field 'itemInfoContentCommentStatusLayout'", FrameLayout.class);
    target.itemInfoContentCommentStatus = Utils.findRequiredViewAsType(source, R.id.item_info_content_comment_status, "field 'itemInfoContentCommentStatus'", TextView.class);
    target.item_info_content_comment_report = Utils.findRequiredViewAsType(source, R.id.item_info_content_comment_report, "field 'item_info_content_comment_report'", ImageView.class);
    // The four text views are collected in a fixed order: nickname, content, time and reply count.
    // The adapter reads them by index 0 to 3. Each lookup is required, so none can be null and the
    // filtering keeps all four.
    target.itemInfoContentCommentTextList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.item_info_content_comment_item_nickname, "field 'itemInfoContentCommentTextList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.item_info_content_comment_content, "field 'itemInfoContentCommentTextList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.item_info_content_comment_time, "field 'itemInfoContentCommentTextList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.item_info_content_comment_count, "field 'itemInfoContentCommentTextList'", TextView.class));
  }

  @Override
  public void unbind() {
    XPDLC_CommentAdapter.ViewHolder target = this.target;
    // The holder is read and the field is cleared before the views are nulled, so a second unbind
    // fails at once instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view reference is dropped, so after unbinding the holder points at none of the row's
    // views.
    target.itemInfoContentCommentLayout = null;
    target.itemInfoContentCommentContentLayout = null;
    target.itemInfoContentCommentAvatar = null;
    target.itemInfoContentCommentIsVip = null;
    target.itemInfoContentCommentCountLayout = null;
    target.itemInfoContentCommentReplyLayout = null;
    target.itemInfoContentCommentRecyclerView = null;
    target.itemInfoContentCommentLine = null;
    target.itemInfoContentCommentStatusLayout = null;
    target.itemInfoContentCommentStatus = null;
    target.item_info_content_comment_report = null;
    target.itemInfoContentCommentTextList = null;
  }
}
