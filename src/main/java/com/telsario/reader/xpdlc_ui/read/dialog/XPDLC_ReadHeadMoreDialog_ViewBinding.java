/*
 * Binds a dialog's views to its fields and click handler using ButterKnife helpers. The
 * constructor looks up each required view in the source hierarchy, assigns typed fields and two
 * ordered lists on the target, and attaches debounced listeners that send clicks from four views
 * to the target's onClick. unbind undoes this once: it nulls the target's fields, detaches the
 * listeners and drops its own view references. A second unbind throws.
 */
package com.telsario.reader.xpdlc_ui.read.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.telsario.reader.R;

public class XPDLC_ReadHeadMoreDialog_ViewBinding implements Unbinder {
  /**
   * Set only in the constructor and nulled by unbind, so a null value marks the bindings as
   * already cleared.
   */
  private XPDLC_ReadHeadMoreDialog target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View viewCoverLayout;

  private View viewBookmark;

  private View viewBookShare;

  private View viewClose;

  public XPDLC_ReadHeadMoreDialog_ViewBinding(XPDLC_ReadHeadMoreDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different type; the
    // quoted text names the field in that error.
    target.dialogReadHeadMoreLayout = Utils.findRequiredViewAsType(source, R.id.dialog_read_head_layout, "field 'dialogReadHeadMoreLayout'", LinearLayout.class);
    target.dialogReadHeadMoreCover = Utils.findRequiredViewAsType(source, R.id.dialog_read_head_cover, "field 'dialogReadHeadMoreCover'", ImageView.class);
    target.dialogReadHeadStatus = Utils.findRequiredViewAsType(source, R.id.dialog_read_head_status, "field 'dialogReadHeadStatus'", TextView.class);
    target.dialogReadHeadSwitchButton = Utils.findRequiredViewAsType(source, R.id.dialog_read_head_auto_purchase_switchButton, "field 'dialogReadHeadSwitchButton'", SwitchButton.class);
    // Each listener passes the clicked view itself to onClick, so one handler on the target serves
    // all four views. The debouncing listener drops a click that comes in while a previous one is
    // still being handled.
    view = Utils.findRequiredView(source, R.id.dialog_read_head_cover_layout, "method 'onClick'");
    viewCoverLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_read_head_bookmark, "method 'onClick'");
    viewBookmark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_read_head_book_share, "method 'onClick'");
    viewBookShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_read_head_close, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Required lookups never return null, so each list holds all four views in argument order; any
    // index the target uses depends on this order.
    target.dialogReadHeadImgList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.dialog_read_head_into, "field 'dialogReadHeadImgList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.dialog_read_head_book_img, "field 'dialogReadHeadImgList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.dialog_read_head_book_share_tv_into, "field 'dialogReadHeadImgList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.dialog_read_head_bookmark_img, "field 'dialogReadHeadImgList'", ImageView.class));
    target.dialogReadHeadTextList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.dialog_read_head_name, "field 'dialogReadHeadTextList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.dialog_read_head_book_share_tv, "field 'dialogReadHeadTextList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.dialog_read_head_bookmark_title, "field 'dialogReadHeadTextList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.dialog_read_head_close_tv, "field 'dialogReadHeadTextList'", TextView.class));
  }

  @Override
  public void unbind() {
    XPDLC_ReadHeadMoreDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogReadHeadMoreLayout = null;
    target.dialogReadHeadMoreCover = null;
    target.dialogReadHeadStatus = null;
    target.dialogReadHeadSwitchButton = null;
    target.dialogReadHeadImgList = null;
    target.dialogReadHeadTextList = null;

    // The anonymous listeners capture the target, so clearing them stops these views from keeping
    // the dialog reachable.
    viewCoverLayout.setOnClickListener(null);
    viewCoverLayout = null;
    viewBookmark.setOnClickListener(null);
    viewBookmark = null;
    viewBookShare.setOnClickListener(null);
    viewBookShare = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
