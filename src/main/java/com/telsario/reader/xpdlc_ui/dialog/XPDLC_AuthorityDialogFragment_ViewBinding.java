/*
 * Connects the dialog fragment's three view fields and two buttons to the inflated layout, and
 * undoes that on unbind. The constructor looks up each required view by id, assigns the fields,
 * and routes both buttons' clicks to authorityClick. It keeps the two button views so unbind can
 * clear their listeners and drop every reference.
 */
package com.telsario.reader.xpdlc_ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsario.reader.R;

public class XPDLC_AuthorityDialogFragment_ViewBinding implements Unbinder {
  private XPDLC_AuthorityDialogFragment target;

  private View cancelView;

  private View okView;

  public XPDLC_AuthorityDialogFragment_ViewBinding(final XPDLC_AuthorityDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, with a message
    // naming the field or method.
    target.authorityLayout = Utils.findRequiredViewAsType(source, R.id.dialog_authority_layout, "field 'authorityLayout'", LinearLayout.class);
    target.authorityTitle = Utils.findRequiredViewAsType(source, R.id.dialog_authority_title, "field 'authorityTitle'", TextView.class);
    target.authorityContent = Utils.findRequiredViewAsType(source, R.id.dialog_authority_content, "field 'authorityContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_authority_cancel, "method 'authorityClick'");
    cancelView = view;
    // The debouncing listener ignores rapid repeat taps, so authorityClick is not run twice for
    // one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.authorityClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_authority_ok, "method 'authorityClick'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.authorityClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    XPDLC_AuthorityDialogFragment target = this.target;
    // Unbinding is allowed once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, which is what makes a repeat call detectable.
    this.target = null;

    target.authorityLayout = null;
    target.authorityTitle = null;
    target.authorityContent = null;

    // Clearing the listeners stops later clicks from reaching the fragment after unbind.
    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
