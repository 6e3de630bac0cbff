/*
 * Looks up the single text view of a report-reason row by id, stores it in the holder and clears
 * it on unbind. Calling unbind twice throws, because the holder reference is dropped the first
 * time.
 */
package com.telsario.reader.xpdlc_ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsario.reader.R;

public class XPDLC_ReportAdapter$ViewHolder_ViewBinding implements Unbinder {
  private XPDLC_ReportAdapter.ViewHolder target;

  public XPDLC_ReportAdapter$ViewHolder_ViewBinding(XPDLC_ReportAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemReportTvContent = Utils.findRequiredViewAsType(source, R.id.item_report_tv_content, "field 'itemReportTvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    XPDLC_ReportAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemReportTvContent = null;
  }
}
