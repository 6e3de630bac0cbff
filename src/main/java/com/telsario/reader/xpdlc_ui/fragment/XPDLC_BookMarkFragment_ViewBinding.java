/*
 * Looks up four views of a recycler list layout by resource ID and stores them in fields of the
 * given bookmark fragment, then nulls those fields again on unbind. If any ID is missing from the
 * source view, the lookup throws, so the constructor fails rather than leaving a field null.
 */
package com.telsario.reader.xpdlc_ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCRecyclerView;

public class XPDLC_BookMarkFragment_ViewBinding implements Unbinder {
  private XPDLC_BookMarkFragment target;

  public XPDLC_BookMarkFragment_ViewBinding(XPDLC_BookMarkFragment target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.piblic_recycleview_layout, "field 'layout'", RelativeLayout.class);
    target.scRecyclerView = Utils.findRequiredViewAsType(source, R.id.public_recycleview, "field 'scRecyclerView'", XPDLC_SCRecyclerView.class);
    target.noResultText = Utils.findRequiredViewAsType(source, R.id.fragment_option_noresult_text, "field 'noResultText'", TextView.class);
    target.noResultPop = Utils.findRequiredViewAsType(source, R.id.fragment_option_noresult, "field 'noResultPop'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    XPDLC_BookMarkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing the fields means a repeated unbind hits the check
    // above and throws instead of running twice.
    this.target = null;

    target.layout = null;
    target.scRecyclerView = null;
    target.noResultText = null;
    target.noResultPop = null;
  }
}
