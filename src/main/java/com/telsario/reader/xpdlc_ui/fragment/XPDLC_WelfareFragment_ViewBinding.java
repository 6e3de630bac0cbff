/*
 * Finds the welfare fragment's root layout, toolbar, title and list in the inflated view and
 * assigns them to the fragment's fields, and unbind clears them again. Each lookup throws if the
 * id is missing or the view has a different type, so the layout must contain all four views.
 */
package com.telsario.reader.xpdlc_ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCRecyclerView;

public class XPDLC_WelfareFragment_ViewBinding implements Unbinder {
  private XPDLC_WelfareFragment target;

  @UiThread
  public XPDLC_WelfareFragment_ViewBinding(XPDLC_WelfareFragment target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.activity_task_center_layout, "field 'layout'", FrameLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.activity_task_center_toolbar_layout, "field 'toolbarLayout'", FrameLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.activity_task_center_toolbar_title, "field 'title'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.activity_task_center_listView, "field 'listView'", XPDLC_SCRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XPDLC_WelfareFragment target = this.target;
    // A second unbind throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.toolbarLayout = null;
    target.title = null;
    target.listView = null;
  }
}
