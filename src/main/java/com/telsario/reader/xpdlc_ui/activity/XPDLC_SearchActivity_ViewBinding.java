/*
 * Binds the search activity's views and click handlers by id, and sends clicks on the delete icon
 * and the cancel button to onSearchClick through debouncing listeners. Every lookup is required,
 * so the layout must already be set when the constructor runs. unbind undoes the binding once.
 */
package com.telsario.reader.xpdlc_ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsario.reader.R;

public class XPDLC_SearchActivity_ViewBinding implements Unbinder {
  private XPDLC_SearchActivity target;

  private View editDeleteView;

  private View cancelView;

  public XPDLC_SearchActivity_ViewBinding(XPDLC_SearchActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public XPDLC_SearchActivity_ViewBinding(final XPDLC_SearchActivity target, View source) {
    this.target = target;

    View view;
    target.layout = Utils.findRequiredViewAsType(source, R.id.activity_search_layout, "field 'layout'", LinearLayout.class);
    target.editLayout = Utils.findRequiredViewAsType(source, R.id.activity_search_edit_layout, "field 'editLayout'", LinearLayout.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.activity_search_keywords, "field 'editText'", EditText.class);
    // The delete icon is both a field and a click target, so it is looked up once, cast, and kept
    // in editDeleteView for unbind.
    view = Utils.findRequiredView(source, R.id.activity_search_edit_delete, "field 'editDelete' and method 'onSearchClick'");
    target.editDelete = Utils.castView(view, R.id.activity_search_edit_delete, "field 'editDelete'", ImageView.class);
    editDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSearchClick(clicked);
      }
    });
    // The cancel button has no field; cancelView only holds it so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.activity_search_cancel, "method 'onSearchClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSearchClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    XPDLC_SearchActivity target = this.target;
    // A second call finds target null and throws, so unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.editLayout = null;
    target.editText = null;
    target.editDelete = null;

    // Removing the listeners drops the reference to the activity that they captured.
    editDeleteView.setOnClickListener(null);
    editDeleteView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
