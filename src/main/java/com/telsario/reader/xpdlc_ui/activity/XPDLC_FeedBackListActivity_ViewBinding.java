/*
 * Binds five views of XPDLC_FeedBackListActivity: the back button, the recycler container and its
 * list, and the empty-result layout with its text. Each is looked up by id in the source view,
 * which defaults to the activity's window decor view. unbind nulls those fields and the target,
 * and throws on a second call.
 */
package com.telsario.reader.xpdlc_ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCRecyclerView;

public class XPDLC_FeedBackListActivity_ViewBinding implements Unbinder {
  private XPDLC_FeedBackListActivity target;

  public XPDLC_FeedBackListActivity_ViewBinding(XPDLC_FeedBackListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public XPDLC_FeedBackListActivity_ViewBinding(XPDLC_FeedBackListActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view is not of the stated class, so the layout
    // must contain all five views.
    target.backImg = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_back_img, "field 'backImg'", ImageView.class);
    target.recyclerViewLayout = Utils.findRequiredViewAsType(source, R.id.piblic_recycleview_layout, "field 'recyclerViewLayout'", RelativeLayout.class);
    // The shared public_recycleview id is bound to the activityMyFeedBack field as an
    // XPDLC_SCRecyclerView.
    target.activityMyFeedBack = Utils.findRequiredViewAsType(source, R.id.public_recycleview, "field 'activityMyFeedBack'", XPDLC_SCRecyclerView.class);
    target.noResultLayout = Utils.findRequiredViewAsType(source, R.id.fragment_option_noresult, "field 'noResultLayout'", LinearLayout.class);
    target.noResultLayoutText = Utils.findRequiredViewAsType(source, R.id.fragment_option_noresult_text, "field 'noResultLayoutText'", TextView.class);
  }

  @Override
  public void unbind() {
    XPDLC_FeedBackListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.recyclerViewLayout = null;
    target.activityMyFeedBack = null;
    target.noResultLayout = null;
    target.noResultLayoutText = null;
  }
}
