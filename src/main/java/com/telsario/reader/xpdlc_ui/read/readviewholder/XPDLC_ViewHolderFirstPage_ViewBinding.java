/*
 * Resolves the eight first-page views by id into the holder and nulls them again on unbind. Each
 * lookup throws when its id is absent from the page view, so that layout must contain all eight
 * ids. The typed lookups also throw when the view found has the wrong class, for example a cover
 * that is not an ImageView.
 */
package com.telsario.reader.xpdlc_ui.read.readviewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsario.reader.R;

public class XPDLC_ViewHolderFirstPage_ViewBinding implements Unbinder {
  private XPDLC_ViewHolderFirstPage target;

  public XPDLC_ViewHolderFirstPage_ViewBinding(XPDLC_ViewHolderFirstPage target, View source) {
    this.target = target;

    target.firstLayout = Utils.findRequiredViewAsType(source, R.id.book_first_author_first_layout, "field 'firstLayout'", LinearLayout.class);
    target.secondLayout = Utils.findRequiredViewAsType(source, R.id.book_first_author_second_layout, "field 'secondLayout'", LinearLayout.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.book_first_cover, "field 'cover'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.book_first_name, "field 'title'", TextView.class);
    target.note = Utils.findRequiredViewAsType(source, R.id.book_first_content_tv, "field 'note'", TextView.class);
    // Only the divider is fetched untyped, since its field is a plain View.
    target.line = Utils.findRequiredView(source, R.id.book_first_author_line, "field 'line'");
    target.author = Utils.findRequiredViewAsType(source, R.id.book_first_author_tv, "field 'author'", TextView.class);
    // The name field reads book_author_tv, which lacks the book_first prefix the other ids use, so
    // a layout change must keep that exact id.
    target.name = Utils.findRequiredViewAsType(source, R.id.book_author_tv, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    XPDLC_ViewHolderFirstPage target = this.target;
    // Nulling target before the fields makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstLayout = null;
    target.secondLayout = null;
    target.cover = null;
    target.title = null;
    target.note = null;
    target.line = null;
    target.author = null;
    target.name = null;
  }
}
