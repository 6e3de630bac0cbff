/*
 * Binds the report dialog's five view fields by id from a given root view and clears them again on
 * unbind. Each lookup throws if the id is missing or the view has another type, except
 * publicListLineId, which stays a plain View. No click listeners are set here, because the dialog
 * attaches its close handler itself in initView. Unbind nulls the fields and, because it clears
 * the target first, rejects a second call with IllegalStateException.
 */
package com.telsario.reader.xpdlc_ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsario.reader.R;

public class XPDLC_ReportDialog_ViewBinding implements Unbinder {
  private XPDLC_ReportDialog target;

  public XPDLC_ReportDialog_ViewBinding(XPDLC_ReportDialog target, View source) {
    this.target = target;

    target.dialogReportTvTitle = Utils.findRequiredViewAsType(source, R.id.dialog_report_tv_title, "field 'dialogReportTvTitle'", TextView.class);
    target.publicListLineId = Utils.findRequiredView(source, R.id.public_list_line_id, "field 'publicListLineId'");
    target.dialogReportRecycler = Utils.findRequiredViewAsType(source, R.id.dialog_report_recycler, "field 'dialogReportRecycler'", RecyclerView.class);
    target.dialogReportLayout = Utils.findRequiredViewAsType(source, R.id.dialog_report_layout, "field 'dialogReportLayout'", ConstraintLayout.class);
    target.dialogReportIvClose = Utils.findRequiredViewAsType(source, R.id.dialog_report_iv_close, "field 'dialogReportIvClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    XPDLC_ReportDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind fails at the check above.
    this.target = null;

    target.dialogReportTvTitle = null;
    target.publicListLineId = null;
    target.dialogReportRecycler = null;
    target.dialogReportLayout = null;
    target.dialogReportIvClose = null;
  }
}
