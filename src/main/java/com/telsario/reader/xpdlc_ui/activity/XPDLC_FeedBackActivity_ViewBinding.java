/*
 * Binds XPDLC_FeedBackActivity's listView field to the ListView with id activity_feed_back_view in
 * the given source view, which defaults to the activity's window decor view; unbind clears that
 * field once and throws if it is called again.
 */
package com.telsario.reader.xpdlc_ui.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsario.reader.R;

public class XPDLC_FeedBackActivity_ViewBinding implements Unbinder {
  private XPDLC_FeedBackActivity target;

  public XPDLC_FeedBackActivity_ViewBinding(XPDLC_FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public XPDLC_FeedBackActivity_ViewBinding(XPDLC_FeedBackActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.activity_feed_back_view, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    XPDLC_FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
