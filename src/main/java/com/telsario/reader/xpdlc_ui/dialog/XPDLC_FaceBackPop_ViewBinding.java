/*
 * Binds the ListView with id dialog_backface_list from an inflated root into the target's field,
 * and clears that field again through the Unbinder contract.
 */
package com.telsario.reader.xpdlc_ui.dialog;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsario.reader.R;

public class XPDLC_FaceBackPop_ViewBinding implements Unbinder {
  private XPDLC_FaceBackPop target;

  public XPDLC_FaceBackPop_ViewBinding(XPDLC_FaceBackPop target, View source) {
    this.target = target;

    target.dialog_backface_list = Utils.findRequiredViewAsType(source, R.id.dialog_backface_list, "field 'dialog_backface_list'", ListView.class);
  }

  @Override
  public void unbind() {
    XPDLC_FaceBackPop target = this.target;
    // unbind works only once: the target is nulled first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialog_backface_list = null;
  }
}
