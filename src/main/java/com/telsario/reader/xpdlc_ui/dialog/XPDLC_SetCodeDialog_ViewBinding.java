/*
 * Binds the set-code dialog's fields and sends clicks on three views (sure, finish and cancel) to
 * the dialog's single onClick method, which has to tell them apart by the clicked view. Each view
 * is looked up by id and throws if it is missing. The binding keeps its own references to the
 * three clickable views so that unbind can detach their listeners, even though only the sure view
 * is also stored on the dialog. Unbind may run only once.
 */
package com.telsario.reader.xpdlc_ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsario.reader.R;

public class XPDLC_SetCodeDialog_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, and used there to reject a second unbind call.
   */
  private XPDLC_SetCodeDialog target;

  private View sureView;

  /**
   * The finish and cancel views are kept only here, for removing their listeners, since the dialog
   * has no fields for them.
   */
  private View finishView;

  private View cancelView;

  public XPDLC_SetCodeDialog_ViewBinding(final XPDLC_SetCodeDialog target, View source) {
    this.target = target;

    View view;
    target.dialogLayout = Utils.findRequiredViewAsType(source, R.id.dialog_set_code_layout, "field 'dialogLayout'", FrameLayout.class);
    target.mDialogSetTitle = Utils.findRequiredViewAsType(source, R.id.dialog_set_title, "field 'mDialogSetTitle'", TextView.class);
    target.mSetEditCode = Utils.findRequiredViewAsType(source, R.id.set_edit_code, "field 'mSetEditCode'", EditText.class);
    // Looked up once as a plain View so that the same object serves both as the dialog's field and
    // as a click source.
    view = Utils.findRequiredView(source, R.id.dialog_set_code_sure, "field 'mDialogSetCodeSure' and method 'onClick'");
    // castView throws if the view found for this id is not a TextView.
    target.mDialogSetCodeSure = Utils.castView(view, R.id.dialog_set_code_sure, "field 'mDialogSetCodeSure'", TextView.class);
    sureView = view;
    // Debounced, so a rapid second tap on confirm is ignored until the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_set_code_finish, "method 'onClick'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_set_code_cancle, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    XPDLC_SetCodeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so a repeated unbind throws instead of acting twice.
    this.target = null;

    target.dialogLayout = null;
    target.mDialogSetTitle = null;
    target.mSetEditCode = null;
    target.mDialogSetCodeSure = null;

    // Removing the listeners drops the anonymous handlers' hold on the dialog once binding ends.
    sureView.setOnClickListener(null);
    sureView = null;
    finishView.setOnClickListener(null);
    finishView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
