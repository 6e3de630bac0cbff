/*
 * Connects an XPDLC_TaskCenterSignDialogFragment to its inflated layout. It fills four view fields
 * by id and routes the close, no and add views to signClick through debounced listeners. It keeps
 * each clickable view so unbind can detach it. unbind clears the fields and listeners and throws
 * if called a second time.
 */
package com.telsario.reader.xpdlc_ui.dialog;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsario.reader.R;

public class XPDLC_TaskCenterSignDialogFragment_ViewBinding implements Unbinder {
  private XPDLC_TaskCenterSignDialogFragment target;

  /**
   * The close, no and add views are stored only here, not on the fragment, because they serve just
   * as click sources.
   */
  private View closeClickView;

  private View noClickView;

  private View addClickView;

  public XPDLC_TaskCenterSignDialogFragment_ViewBinding(
      final XPDLC_TaskCenterSignDialogFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or has the wrong view type, so the layout must
    // contain all four views.
    target.dialogLayout = Utils.findRequiredViewAsType(source, R.id.dialog_sign_layout, "field 'dialogLayout'", LinearLayout.class);
    target.signGolds = Utils.findRequiredViewAsType(source, R.id.dialog_sign_golds, "field 'signGolds'", TextView.class);
    target.signGoldsTomorrow = Utils.findRequiredViewAsType(source, R.id.dialog_sign_golds_tomorrow, "field 'signGoldsTomorrow'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.dialog_sign_gridView, "field 'gridView'", GridView.class);
    // All three buttons call the same signClick, which must tell them apart by the clicked view's
    // id.
    view = Utils.findRequiredView(source, R.id.dialog_sign_close, "method 'signClick'");
    closeClickView = view;
    // Debouncing drops a tap that follows too quickly after a handled one, which keeps signClick
    // from running twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.signClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_sign_no, "method 'signClick'");
    noClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.signClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_sign_add, "method 'signClick'");
    addClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.signClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    XPDLC_TaskCenterSignDialogFragment target = this.target;
    // Guards against a repeated unbind, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogLayout = null;
    target.signGolds = null;
    target.signGoldsTomorrow = null;
    target.gridView = null;

    // Detaching all three listeners stops the views from calling signClick on a fragment whose
    // bindings are gone.
    closeClickView.setOnClickListener(null);
    closeClickView = null;
    noClickView.setOnClickListener(null);
    noClickView = null;
    addClickView.setOnClickListener(null);
    addClickView = null;
  }
}
