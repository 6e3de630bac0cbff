/*
 * Binds three views of the user-info activity into its fields by ID and nulls them again on
 * unbind. One binder serves one activity, and a second unbind is refused.
 */
package com.telsario.reader.xpdlc_ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsario.reader.R;

public class XPDLC_UserInfoActivity_ViewBinding implements Unbinder {
  private XPDLC_UserInfoActivity target;

  public XPDLC_UserInfoActivity_ViewBinding(XPDLC_UserInfoActivity target) {
    // Looks the views up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public XPDLC_UserInfoActivity_ViewBinding(XPDLC_UserInfoActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the ID is missing or the view is of another type.
    target.layout = Utils.findRequiredViewAsType(source, R.id.activity_user_info_layout, "field 'layout'", LinearLayout.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_back_img, "field 'backImg'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.user_info_recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    XPDLC_UserInfoActivity target = this.target;
    // Clearing the target before the fields makes any later unbind call throw rather than run
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.backImg = null;
    target.recyclerView = null;
  }
}
