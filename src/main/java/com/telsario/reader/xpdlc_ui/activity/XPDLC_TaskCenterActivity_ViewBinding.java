/*
 * Assigns the task center activity's root, toolbar, title, back icon and list views to its fields,
 * and sends taps on the toolbar back layout to the activity's onClick, which finishes the screen.
 * The back layout gets no field on the activity; the binding keeps it only so unbind can detach
 * its listener. unbind clears target before it nulls the five fields, so a second call throws
 * IllegalStateException.
 */
package com.telsario.reader.xpdlc_ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCRecyclerView;

public class XPDLC_TaskCenterActivity_ViewBinding implements Unbinder {
  private XPDLC_TaskCenterActivity target;

  private View backLayoutView;

  public XPDLC_TaskCenterActivity_ViewBinding(XPDLC_TaskCenterActivity target) {
    // With only the activity given, lookups start at the window's decor view, so the ids must come
    // from the activity's content layout.
    this(target, target.getWindow().getDecorView());
  }

  public XPDLC_TaskCenterActivity_ViewBinding(final XPDLC_TaskCenterActivity target, View source) {
    this.target = target;

    View view;
    target.layout = Utils.findRequiredViewAsType(source, R.id.activity_task_center_layout, "field 'layout'", FrameLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.activity_task_center_toolbar_layout, "field 'toolbarLayout'", FrameLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.activity_task_center_toolbar_title, "field 'title'", TextView.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.activity_task_center_toolbar_back_img, "field 'backImg'", ImageView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.activity_task_center_listView, "field 'listView'", XPDLC_SCRecyclerView.class);
    // The message names only the method, because this view is bound for clicks and has no matching
    // field on the activity.
    view = Utils.findRequiredView(source, R.id.activity_task_center_toolbar_back_layout, "method 'onClick'");
    backLayoutView = view;
    // Repeat taps in quick succession are collapsed, so a double tap on back reaches finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    XPDLC_TaskCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.toolbarLayout = null;
    target.title = null;
    target.backImg = null;
    target.listView = null;

    // The listener is removed so the view no longer holds the activity through the callback after
    // unbind.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
  }
}
