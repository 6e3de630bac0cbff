/*
 * Binds the four views of the comment more popup's layout to its fields by id. No click handling
 * is set up here. unbind clears all four fields once and throws on a second call.
 */
package com.telsario.reader.xpdlc_ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsario.reader.R;

public class XPDLC_CommentMorePop_ViewBinding implements Unbinder {
  private XPDLC_CommentMorePop target;

  public XPDLC_CommentMorePop_ViewBinding(XPDLC_CommentMorePop target, View source) {
    this.target = target;

    // A missing id, or a view of another type, throws here and names the field, rather than
    // leaving the field null.
    target.dialogReportMoreBg = Utils.findRequiredViewAsType(source, R.id.dialog_report_more_bg, "field 'dialogReportMoreBg'", ImageView.class);
    target.dialogReportHisImg = Utils.findRequiredViewAsType(source, R.id.dialog_report_his_img, "field 'dialogReportHisImg'", ImageView.class);
    target.dialogReportMoreHisText = Utils.findRequiredViewAsType(source, R.id.dialog_report_more_his_text, "field 'dialogReportMoreHisText'", TextView.class);
    target.dialogReportMoreHis = Utils.findRequiredViewAsType(source, R.id.dialog_report_more_his, "field 'dialogReportMoreHis'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    XPDLC_CommentMorePop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so a repeated unbind trips the null check above.
    this.target = null;

    target.dialogReportMoreBg = null;
    target.dialogReportHisImg = null;
    target.dialogReportMoreHisText = null;
    target.dialogReportMoreHis = null;
  }
}
