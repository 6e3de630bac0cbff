/*
 * Looks up four views of the search result content layout in an inflated view and stores them in
 * the fragment's fields. unbind clears those fields again. The constructor must run after the
 * layout is inflated, and unbind may run only once for each binding.
 */
package com.telsario.reader.xpdlc_ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.view.smart.XPDLC_SmartTabLayout;

public class XPDLC_SearchShowContentFragment_ViewBinding implements Unbinder {
  private XPDLC_SearchShowContentFragment target;

  public XPDLC_SearchShowContentFragment_ViewBinding(XPDLC_SearchShowContentFragment target,
      View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in the message, if the id is absent or the
    // view is not of the stated class.
    target.smartTabLayout = Utils.findRequiredViewAsType(source, R.id.fragment_search_show_content_smartTab_layout, "field 'smartTabLayout'", RelativeLayout.class);
    target.smartTab = Utils.findRequiredViewAsType(source, R.id.fragment_search_show_content_smartTab, "field 'smartTab'", XPDLC_SmartTabLayout.class);
    target.smartLine = Utils.findRequiredView(source, R.id.fragment_search_show_content_smartTab_line, "field 'smartLine'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.fragment_search_show_content_viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    XPDLC_SearchShowContentFragment target = this.target;
    // A second unbind call fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartTabLayout = null;
    target.smartTab = null;
    target.smartLine = null;
    target.viewPager = null;
  }
}
