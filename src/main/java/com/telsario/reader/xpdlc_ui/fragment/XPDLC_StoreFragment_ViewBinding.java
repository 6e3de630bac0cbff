/*
 * Binds the store fragment's root layout, recycler view and linear container from the fragment's
 * inflated layout, and nulls them on unbind. The fragment uses these three views as skeleton roots
 * and as the list host, so its view code may run only between this constructor and unbind.
 */
package com.telsario.reader.xpdlc_ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCRecyclerView;

public class XPDLC_StoreFragment_ViewBinding implements Unbinder {
  private XPDLC_StoreFragment target;

  public XPDLC_StoreFragment_ViewBinding(XPDLC_StoreFragment target, View source) {
    this.target = target;

    target.storeLayout = Utils.findRequiredViewAsType(source, R.id.piblic_recycleview_layout, "field 'storeLayout'", RelativeLayout.class);
    target.storeRecyclerView = Utils.findRequiredViewAsType(source, R.id.public_recycleview, "field 'storeRecyclerView'", XPDLC_SCRecyclerView.class);
    target.publicLinear = Utils.findRequiredViewAsType(source, R.id.public_linear, "field 'publicLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    XPDLC_StoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storeLayout = null;
    target.storeRecyclerView = null;
    target.publicLinear = null;
  }
}
