/*
 * Binds the shelf fragment's recycler view, its delete bar and two clickable text views, and sends
 * clicks on both text views to the fragment's onViewClicked. The two clickable views are kept in
 * this object so that unbind can detach their listeners. The same two views also fill the
 * fragment's textViews list. unbind clears the fields and listeners and may be called only once.
 */
package com.telsario.reader.xpdlc_ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCRecyclerView;

public class XPDLC_ShelfFragment_ViewBinding implements Unbinder {
  private XPDLC_ShelfFragment target;

  /**
   * Held only so that unbind can remove the click listener installed on it.
   */
  private View allChooseView;

  private View deleteDelView;

  public XPDLC_ShelfFragment_ViewBinding(final XPDLC_ShelfFragment target, View source) {
    this.target = target;

    View view;
    target.shelfRecyclerView = Utils.findRequiredViewAsType(source, R.id.shelf_recyclerView, "field 'shelfRecyclerView'", XPDLC_SCRecyclerView.class);
    target.shelfBookDeleteBtn = Utils.findRequiredViewAsType(source, R.id.shelf_Book_delete_btn, "field 'shelfBookDeleteBtn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fragment_novel_all_choose, "method 'onViewClicked'");
    allChooseView = view;
    // The debouncing listener drops a click that follows another too quickly, so one tap gives one
    // onViewClicked call. The fragment tells the two views apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shelf_Book_delete_del, "method 'onViewClicked'");
    deleteDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Uses the same ids as the clickable views. The list keeps argument order, with the
    // fragment_novel_all_choose view first and the delete view second.
    target.textViews = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.fragment_novel_all_choose, "field 'textViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.shelf_Book_delete_del, "field 'textViews'", TextView.class));
  }

  @Override
  public void unbind() {
    XPDLC_ShelfFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shelfRecyclerView = null;
    target.shelfBookDeleteBtn = null;
    target.textViews = null;

    // Removing the listeners stops a later click from calling into a fragment whose fields are now
    // null.
    allChooseView.setOnClickListener(null);
    allChooseView = null;
    deleteDelView.setOnClickListener(null);
    deleteDelView = null;
  }
}
