/*
 * Binds the header views of the comment detail screen onto its ViewHolder. The constructor looks
 * up each required id inside the inflated header, casts it and stores it in the holder's fields.
 * It attaches one debouncing click listener each to the book block and the report button, and both
 * listeners forward to the holder's onCommentClick. unbind reverses all of this: it nulls the
 * fields, detaches both listeners and drops its own reference, so it works only once.
 */
package com.telsario.reader.xpdlc_ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsario.reader.R;

public class XPDLC_CommentInfoActivity$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it becomes null after unbind, and that is what makes a second unbind
   * throw.
   */
  private XPDLC_CommentInfoActivity.ViewHolder target;

  /**
   * The clicked views are kept here only so that unbind can remove their listeners later.
   */
  private View bookLayoutView;

  private View reportView;

  public XPDLC_CommentInfoActivity$ViewHolder_ViewBinding(
      final XPDLC_CommentInfoActivity.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.layout = Utils.findRequiredViewAsType(source, R.id.head_comment_info_layout, "field 'layout'", LinearLayout.class);
    // A single lookup serves both the contentLayout field and the click binding, so the same view
    // gets cast and receives the listener.
    view = Utils.findRequiredView(source, R.id.head_comment_info_book_layout, "field 'contentLayout' and method 'onCommentClick'");
    target.contentLayout = Utils.castView(view, R.id.head_comment_info_book_layout, "field 'contentLayout'", LinearLayout.class);
    bookLayoutView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap does not open
    // the book screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommentClick(v);
      }
    });
    target.replyInfo = Utils.findRequiredViewAsType(source, R.id.head_comment_info_context_reply_info, "field 'replyInfo'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.head_comment_info_comment_num_line, "field 'line'");
    target.head_comment_info_book_bg = Utils.findRequiredViewAsType(source, R.id.head_comment_info_book_bg, "field 'head_comment_info_book_bg'", FrameLayout.class);
    target.noReplyTip = Utils.findRequiredViewAsType(source, R.id.head_comment_info_no_comment, "field 'noReplyTip'", TextView.class);
    // The report button has no field of its own; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.item_info_content_comment_report, "method 'onCommentClick'");
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommentClick(v);
      }
    });
    // The list keeps this order, and the activity reads it by index: 0 is the avatar, 1 the cover
    // and 2 the VIP badge. Each required lookup throws rather than returning null, so the list
    // always holds three views.
    target.imageViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.head_comment_info_head_image, "field 'imageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.head_comment_info_book_cover, "field 'imageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.head_comment_info_vip_image, "field 'imageViews'", ImageView.class));
    // The indices the activity uses are fixed here: 0 name, 1 time, 2 comment text, 3 book name, 4
    // author, 5 reply count.
    target.textViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.head_comment_info_name, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.head_comment_info_time, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.head_comment_info_context, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.head_comment_info_book_name, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.head_comment_info_book_author, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.head_comment_info_comment_num, "field 'textViews'", TextView.class));
  }

  @Override
  public void unbind() {
    XPDLC_CommentInfoActivity.ViewHolder target = this.target;
    // Calling unbind a second time fails fast instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.contentLayout = null;
    target.replyInfo = null;
    target.line = null;
    target.head_comment_info_book_bg = null;
    target.noReplyTip = null;
    target.imageViews = null;
    target.textViews = null;

    // Removing the listeners stops the views from keeping the holder reachable after unbinding.
    bookLayoutView.setOnClickListener(null);
    bookLayoutView = null;
    reportView.setOnClickListener(null);
    reportView = null;
  }
}
