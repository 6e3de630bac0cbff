/*
 * Connects an XPDLC_ShelfEditMorePop to its inflated layout. The constructor finds each required
 * view, stores it in the popup's fields and routes taps on both buttons to onCommentClick through
 * debounced listeners. unbind reverses this: it clears the fields and detaches the listeners. It
 * may be called only once.
 */
package com.telsario.reader.xpdlc_ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsario.reader.R;

public class XPDLC_ShelfEditMorePop_ViewBinding implements Unbinder {
  private XPDLC_ShelfEditMorePop target;

  /**
   * Kept so unbind can detach the edit button's listener.
   */
  private View editClickView;

  /**
   * The history button is not a field of the popup, so this reference is the only handle unbind
   * has to detach its listener.
   */
  private View hisClickView;

  public XPDLC_ShelfEditMorePop_ViewBinding(final XPDLC_ShelfEditMorePop target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or has the wrong type, so a
    // layout change fails here rather than later.
    target.dialog_shelf_edit_more_edit_t = Utils.findRequiredViewAsType(source, R.id.dialog_shelf_edit_more_edit_text, "field 'dialog_shelf_edit_more_edit_t'", TextView.class);
    target.dialog_shelf_edit_more_edit_img = Utils.findRequiredViewAsType(source, R.id.dialog_shelf_edit_more_edit_img, "field 'dialog_shelf_edit_more_edit_img'", ImageView.class);
    target.dialog_shelf_edit_more_his_text = Utils.findRequiredViewAsType(source, R.id.dialog_shelf_edit_more_his_text, "field 'dialog_shelf_edit_more_his_text'", TextView.class);
    target.dialog_shelf_edit_more_his_img = Utils.findRequiredViewAsType(source, R.id.dialog_shelf_edit_more_his_img, "field 'dialog_shelf_edit_more_his_img'", ImageView.class);
    target.dialog_shelf_edit_more_bg = Utils.findRequiredViewAsType(source, R.id.dialog_shelf_edit_more_bg, "field 'dialog_shelf_edit_more_bg'", ImageView.class);
    // This one view serves two roles: it is stored as the popup's field, used in initView for
    // margin and clickability, and it also receives the click listener.
    view = Utils.findRequiredView(source, R.id.dialog_shelf_edit_more_edit, "field 'dialog_shelf_edit_more_edit' and method 'onCommentClick'");
    target.dialog_shelf_edit_more_edit = view;
    editClickView = view;
    // The debouncing listener drops taps that follow too quickly after a handled tap, which keeps
    // onCommentClick from firing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCommentClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_shelf_edit_more_his, "method 'onCommentClick'");
    hisClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCommentClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    XPDLC_ShelfEditMorePop target = this.target;
    // A second unbind throws, because target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialog_shelf_edit_more_edit_t = null;
    target.dialog_shelf_edit_more_edit_img = null;
    target.dialog_shelf_edit_more_his_text = null;
    target.dialog_shelf_edit_more_his_img = null;
    target.dialog_shelf_edit_more_bg = null;
    target.dialog_shelf_edit_more_edit = null;

    // Listeners are removed so the views stop calling into the released popup.
    editClickView.setOnClickListener(null);
    editClickView = null;
    hisClickView.setOnClickListener(null);
    hisClickView = null;
  }
}
