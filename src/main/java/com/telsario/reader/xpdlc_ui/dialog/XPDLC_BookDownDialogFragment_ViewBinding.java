/*
 * Binds views from an inflated layout into a dialog fragment's fields through ButterKnife, and
 * sends debounced clicks on one view to the fragment's onBookDownDialog handler. The constructor
 * does all binding, and unbind then clears the fields and the listener; a second unbind throws.
 */
package com.telsario.reader.xpdlc_ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsario.reader.R;

public class XPDLC_BookDownDialogFragment_ViewBinding implements Unbinder {
  private XPDLC_BookDownDialogFragment target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View view7f09026c;

  public XPDLC_BookDownDialogFragment_ViewBinding(final XPDLC_BookDownDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.bookDownBgLayout = Utils.findRequiredViewAsType(source, R.id.dialog_book_down_bg_layout, "field 'bookDownBgLayout'", LinearLayout.class);
    target.bookDownListLayout = Utils.findRequiredViewAsType(source, R.id.dialog_book_down_list_layout, "field 'bookDownListLayout'", RelativeLayout.class);
    target.bookDownList = Utils.findRequiredViewAsType(source, R.id.dialog_book_down_list, "field 'bookDownList'", ListView.class);
    // Required lookups throw if the id is absent from source, naming the field or method in the
    // message.
    view = Utils.findRequiredView(source, R.id.dialog_book_down_manger, "method 'onBookDownDialog'");
    view7f09026c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBookDownDialog(v);
      }
    });
  }

  @Override
  public void unbind() {
    XPDLC_BookDownDialogFragment target = this.target;
    // target becomes null after the first unbind, so this check makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookDownBgLayout = null;
    target.bookDownListLayout = null;
    target.bookDownList = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    view7f09026c.setOnClickListener(null);
    view7f09026c = null;
  }
}
