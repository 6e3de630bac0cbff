/*
 * Looks up the three views of the promotion pop-up by id in an inflated root, stores them in the
 * dialog's fields, and nulls them on unbind. Each lookup fails when a view is absent or has
 * another type, so the layout must keep these ids and classes.
 */
package com.telsario.reader.xpdlc_ui.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.view.XPDLC_RoundImageView;

public class XPDLC_NewActivityDialog_ViewBinding implements Unbinder {
  private XPDLC_NewActivityDialog target;

  public XPDLC_NewActivityDialog_ViewBinding(XPDLC_NewActivityDialog target, View source) {
    this.target = target;

    target.dialogIvBackgroundNewActivity = Utils.findRequiredViewAsType(source, R.id.dialog_iv_background_new_activity, "field 'dialogIvBackgroundNewActivity'", XPDLC_RoundImageView.class);
    target.dialogIvCloseNewActivity = Utils.findRequiredViewAsType(source, R.id.dialog_iv_close_new_activity, "field 'dialogIvCloseNewActivity'", ImageView.class);
    target.dialogConstraintBackgroundNewActivity = Utils.findRequiredViewAsType(source, R.id.dialog_constraint_background_new_activity, "field 'dialogConstraintBackgroundNewActivity'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    XPDLC_NewActivityDialog target = this.target;
    // Nulling the target before the fields makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogIvBackgroundNewActivity = null;
    target.dialogIvCloseNewActivity = null;
    target.dialogConstraintBackgroundNewActivity = null;
  }
}
