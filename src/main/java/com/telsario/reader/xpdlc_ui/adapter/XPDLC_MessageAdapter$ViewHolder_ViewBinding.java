/*
 * Binds the views of one message row to the fields of XPDLC_MessageAdapter.ViewHolder and clears
 * them again. The constructor fills every field from the row view, and unbind nulls them. unbind
 * may be called only once per binding.
 */
package com.telsario.reader.xpdlc_ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsario.reader.R;

public class XPDLC_MessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private XPDLC_MessageAdapter.ViewHolder target;

  /**
   * Each lookup throws if the id is missing or the view has a different type. The quoted field
   * name is used only in that error message, so a layout mismatch fails when the row is created
   * rather than later.
   */
  public XPDLC_MessageAdapter$ViewHolder_ViewBinding(XPDLC_MessageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemMessageNoticeTitle = Utils.findRequiredViewAsType(source, R.id.item_message_notice_title, "field 'itemMessageNoticeTitle'", TextView.class);
    target.itemMessageNoticeTime = Utils.findRequiredViewAsType(source, R.id.item_message_notice_time, "field 'itemMessageNoticeTime'", TextView.class);
    target.itemMessageNoticeContent = Utils.findRequiredViewAsType(source, R.id.item_message_notice_content, "field 'itemMessageNoticeContent'", TextView.class);
    target.item_message_layout = Utils.findRequiredViewAsType(source, R.id.item_message_layout, "field 'item_message_layout'", LinearLayout.class);
    target.item_message_container_layout = Utils.findRequiredViewAsType(source, R.id.item_message_container_layout, "field 'item_message_container_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    XPDLC_MessageAdapter.ViewHolder target = this.target;
    // A second call to unbind lands here and throws, because target was set to null on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this binding no longer holds the holder even
    // though the holder object stays alive.
    this.target = null;

    // Nulling each field drops the holder's references to the row's views, so a holder kept
    // elsewhere does not keep those views reachable.
    target.itemMessageNoticeTitle = null;
    target.itemMessageNoticeTime = null;
    target.itemMessageNoticeContent = null;
    target.item_message_layout = null;
    target.item_message_container_layout = null;
  }
}
