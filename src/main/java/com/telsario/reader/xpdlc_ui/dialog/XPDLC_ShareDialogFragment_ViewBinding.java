/*
 * Connects XPDLC_ShareDialogFragment to its inflated layout: the constructor looks up the
 * container and the list by id, assigns them to the fragment's fields, and routes taps on the
 * close button to onClickOption through a debouncing listener. unbind reverses this, clearing the
 * fields and the listener; it may run only once, since a second call throws IllegalStateException.
 */
package com.telsario.reader.xpdlc_ui.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsario.reader.R;

public class XPDLC_ShareDialogFragment_ViewBinding implements Unbinder {
  private XPDLC_ShareDialogFragment target;

  private View closeView;

  @UiThread
  public XPDLC_ShareDialogFragment_ViewBinding(final XPDLC_ShareDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type, so the
    // layout must keep these ids and view classes.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.dialog_share_layout, "field 'linearLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dialog_share_recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.dialog_share_close, "method 'onClickOption'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOption(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    XPDLC_ShareDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.recyclerView = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
