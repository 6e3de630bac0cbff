/*
 * Binds the single reply text view of a reply row to its holder and clears it on unbind. The
 * lookup throws if the id is missing or the view is not a TextView, and a second unbind throws
 * IllegalStateException.
 */
package com.telsario.reader.xpdlc_ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsario.reader.R;

public class XPDLC_CommentReplyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private XPDLC_CommentReplyAdapter.ViewHolder target;

  public XPDLC_CommentReplyAdapter$ViewHolder_ViewBinding(XPDLC_CommentReplyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.item_comment_reply_content, "field 'content'", TextView.class);
  }

  @Override
  public void unbind() {
    XPDLC_CommentReplyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
  }
}
