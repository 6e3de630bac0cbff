/*
 * Fills the six view fields of the notification pop-up by id from an inflated root and clears them
 * again on unbind. Each lookup fails if the id is missing or the view has another class, so
 * renaming an id or changing a view type in the layout needs a matching change here. The
 * constructor must run before the dialog reads any of these fields.
 */
package com.telsario.reader.xpdlc_ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.view.XPDLC_DrawableTextView;

public class XPDLC_NotificationDialog_ViewBinding implements Unbinder {
  private XPDLC_NotificationDialog target;

  public XPDLC_NotificationDialog_ViewBinding(XPDLC_NotificationDialog target, View source) {
    this.target = target;

    // The title and content are looked up as the custom drawable text view class, so a plain
    // TextView in the layout would fail here.
    target.dialogTvTitleNotication = Utils.findRequiredViewAsType(source, R.id.dialog_tv_title_notication, "field 'dialogTvTitleNotication'", XPDLC_DrawableTextView.class);
    target.dialogTvContentNotication = Utils.findRequiredViewAsType(source, R.id.dialog_tv_content_notication, "field 'dialogTvContentNotication'", XPDLC_DrawableTextView.class);
    target.dialogTvOkNotication = Utils.findRequiredViewAsType(source, R.id.dialog_tv_ok_notication, "field 'dialogTvOkNotication'", TextView.class);
    target.dialogIvTopNotication = Utils.findRequiredViewAsType(source, R.id.dialog_iv_top_notication, "field 'dialogIvTopNotication'", ImageView.class);
    target.dialogLayoutNotication = Utils.findRequiredViewAsType(source, R.id.dialog_layout_notication, "field 'dialogLayoutNotication'", LinearLayout.class);
    target.dialogIvCloseNotication = Utils.findRequiredViewAsType(source, R.id.dialog_iv_close_notication, "field 'dialogIvCloseNotication'", ImageView.class);
  }

  @Override
  public void unbind() {
    XPDLC_NotificationDialog target = this.target;
    // A second unbind throws, because the target reference is cleared before the fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogTvTitleNotication = null;
    target.dialogTvContentNotication = null;
    target.dialogTvOkNotication = null;
    target.dialogIvTopNotication = null;
    target.dialogLayoutNotication = null;
    target.dialogIvCloseNotication = null;
  }
}
