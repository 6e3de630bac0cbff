/*
 * Looks up each child of the author-words view by id, stores it in the matching holder field, and
 * clears those fields again on unbind. ButterKnife.bind in the holder's constructor finds this
 * class by name and calls its (target, source) constructor, so every field is set before the
 * holder's constructor returns.
 */
package com.telsario.reader.xpdlc_ui.read.readviewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.view.XPDLC_RoundImageView;

public class XPDLC_ViewHolderAuthorWords_ViewBinding implements Unbinder {
  private XPDLC_ViewHolderAuthorWords target;

  public XPDLC_ViewHolderAuthorWords_ViewBinding(XPDLC_ViewHolderAuthorWords target, View source) {
    this.target = target;

    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.book_author_layout, "field 'linearLayout'", LinearLayout.class);
    // The divider is fetched untyped because its field is a plain View; a missing id still throws,
    // with the quoted field text in the message.
    target.line = Utils.findRequiredView(source, R.id.book_author_line, "field 'line'");
    target.title = Utils.findRequiredViewAsType(source, R.id.book_author_title, "field 'title'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.book_author_name, "field 'name'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.book_author_image, "field 'imageView'", XPDLC_RoundImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.book_author_content, "field 'content'", TextView.class);
  }

  @Override
  public void unbind() {
    XPDLC_ViewHolderAuthorWords target = this.target;
    // Clearing target first makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.line = null;
    target.title = null;
    target.name = null;
    target.imageView = null;
    target.content = null;
  }
}
