/*
 * Binds the language screen's root layout, back icon and recycler view into the activity's fields
 * from the window's decor view, and clears them again on unbind.
 */
package com.telsario.reader.xpdlc_ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCRecyclerView;

public class XPDLC_LanguageSwitchActivity_ViewBinding implements Unbinder {
  private XPDLC_LanguageSwitchActivity target;

  public XPDLC_LanguageSwitchActivity_ViewBinding(XPDLC_LanguageSwitchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public XPDLC_LanguageSwitchActivity_ViewBinding(XPDLC_LanguageSwitchActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has another view type, and the quoted field name
    // appears in that error.
    target.layout = Utils.findRequiredViewAsType(source, R.id.activity_language_switch_layout, "field 'layout'", LinearLayout.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_back_img, "field 'backImg'", ImageView.class);
    target.publicRecycleview = Utils.findRequiredViewAsType(source, R.id.activity_language_switch_recyclerview, "field 'publicRecycleview'", XPDLC_SCRecyclerView.class);
  }

  @Override
  public void unbind() {
    XPDLC_LanguageSwitchActivity target = this.target;
    // unbind may run only once. A second call fails because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.backImg = null;
    target.publicRecycleview = null;
  }
}
