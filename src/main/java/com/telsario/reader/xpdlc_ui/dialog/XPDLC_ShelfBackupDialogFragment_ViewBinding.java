/*
 * Connects XPDLC_ShelfBackupDialogFragment to its layout: the constructor assigns the card
 * container, wires the toggle row, cancel and confirm views to the single onDialogBackupOnclick
 * handler, and fills the textViews and imageViews lists. The handler tells the views apart by id,
 * so each click view keeps its own reference here for unbind to detach. unbind clears the fields
 * and listeners and throws IllegalStateException if called a second time.
 */
package com.telsario.reader.xpdlc_ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsario.reader.R;

public class XPDLC_ShelfBackupDialogFragment_ViewBinding implements Unbinder {
  private XPDLC_ShelfBackupDialogFragment target;

  private View checkLayoutView;

  private View cancelView;

  private View comfitView;

  @UiThread
  public XPDLC_ShelfBackupDialogFragment_ViewBinding(final XPDLC_ShelfBackupDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.layout = Utils.findRequiredViewAsType(source, R.id.dialog_shelf_backup_layout, "field 'layout'", LinearLayout.class);
    // Each view gets a DebouncingOnClickListener, so rapid repeated taps reach the handler once.
    view = Utils.findRequiredView(source, R.id.dialog_shelf_backup_check_layout, "method 'onDialogBackupOnclick'");
    checkLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialogBackupOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_shelf_backup_cancel, "method 'onDialogBackupOnclick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialogBackupOnclick(p0);
      }
    });
    // The confirm view is also entry 2 of textViews below, so the same view both takes clicks and
    // shows the mode text.
    view = Utils.findRequiredView(source, R.id.dialog_shelf_backup_comfit, "method 'onDialogBackupOnclick'");
    comfitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialogBackupOnclick(p0);
      }
    });
    // Entries go in the order the fragment indexes them (title, info, confirm, label), so
    // reordering here changes which view gets which text.
    target.textViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.dialog_shelf_backup_title, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.dialog_shelf_backup_info, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.dialog_shelf_backup_comfit, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.dialog_shelf_backup_check_tv, "field 'textViews'", TextView.class));
    // Same rule for images: header image first, check mark second.
    target.imageViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.dialog_shelf_backup_img, "field 'imageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.dialog_shelf_backup_check_image, "field 'imageViews'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    XPDLC_ShelfBackupDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.textViews = null;
    target.imageViews = null;

    // Detaching the listeners lets these views be released without keeping the fragment reachable
    // through them.
    checkLayoutView.setOnClickListener(null);
    checkLayoutView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    comfitView.setOnClickListener(null);
    comfitView = null;
  }
}
