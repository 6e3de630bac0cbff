/*
 * Connects an XPDLC_UserOutActivity to its layout. The constructor looks up each required view by
 * id under the source view and stores it in the activity's fields. Four of those views get
 * debounced click listeners that all forward to the activity's onViewClicked, and they are also
 * kept in this object's own fields so unbind can detach the listeners. unbind clears the target
 * reference first, so a second call throws IllegalStateException; it then nulls every field the
 * constructor bound and removes the four listeners.
 */
package com.telsario.reader.xpdlc_ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.view.XPDLC_SizeAnmotionTextview;

public class XPDLC_UserOutActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; unbind sets it to null, and that null is how a repeated unbind is detected.
   */
  private XPDLC_UserOutActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the three fields
   * below.
   */
  private View viewUseroutText;

  private View viewUseroutApply;

  private View viewUseroutApplyOut;

  private View viewUseroutImgLayout;

  public XPDLC_UserOutActivity_ViewBinding(XPDLC_UserOutActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public XPDLC_UserOutActivity_ViewBinding(final XPDLC_UserOutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception if the id is absent or the view has another
    // type; the quoted text only names the field in that error message.
    target.layout = Utils.findRequiredViewAsType(source, R.id.activity_user_out_layout, "field 'layout'", FrameLayout.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_back_img, "field 'backImg'", ImageView.class);
    target.activityUseroutLayout = Utils.findRequiredViewAsType(source, R.id.activity_userout_layout, "field 'activityUseroutLayout'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.activity_user_out_title, "field 'title'", TextView.class);
    target.activity_userout_notice = Utils.findRequiredViewAsType(source, R.id.activity_userout_notice, "field 'activity_userout_notice'", TextView.class);
    target.item_list_taskcenter_out_list = Utils.findRequiredViewAsType(source, R.id.item_list_taskcenter_out_list, "field 'item_list_taskcenter_out_list'", ListView.class);
    target.activityUseroutImg = Utils.findRequiredViewAsType(source, R.id.activity_userout_img, "field 'activityUseroutImg'", ImageView.class);
    target.activity_userout_icon = Utils.findRequiredViewAsType(source, R.id.activity_userout_icon, "field 'activity_userout_icon'", ImageView.class);
    // Looked up as a plain View and cast separately, because the same View object is needed both
    // for the typed field and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.activity_userout_text, "field 'activity_userout_text' and method 'onViewClicked'");
    target.activity_userout_text = Utils.castView(view, R.id.activity_userout_text, "field 'activity_userout_text'", XPDLC_SizeAnmotionTextview.class);
    viewUseroutText = view;
    // The debouncing listener drops a click that comes while an earlier debounced click is still
    // pending, so a double tap calls onViewClicked once; all four clickable views share
    // onViewClicked, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_userout_apply, "field 'activityUseroutApply' and method 'onViewClicked'");
    target.activityUseroutApply = Utils.castView(view, R.id.activity_userout_apply, "field 'activityUseroutApply'", TextView.class);
    viewUseroutApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_userout_apply_out, "field 'activity_userout_apply_out' and method 'onViewClicked'");
    target.activity_userout_apply_out = Utils.castView(view, R.id.activity_userout_apply_out, "field 'activity_userout_apply_out'", TextView.class);
    viewUseroutApplyOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound with no listener and kept as a plain View, so no cast is done.
    target.activity_userout_lay = Utils.findRequiredView(source, R.id.activity_userout_lay, "field 'activity_userout_lay'");
    // Also stored untyped, so onViewClicked receives it as a plain View.
    view = Utils.findRequiredView(source, R.id.activity_userout_img_layout, "field 'activity_userout_img_layout' and method 'onViewClicked'");
    target.activity_userout_img_layout = view;
    viewUseroutImgLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    XPDLC_UserOutActivity target = this.target;
    // Guards against a second unbind once the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so even if a step below fails the binding counts as
    // released.
    this.target = null;

    target.layout = null;
    target.backImg = null;
    target.activityUseroutLayout = null;
    target.title = null;
    target.activity_userout_notice = null;
    target.item_list_taskcenter_out_list = null;
    target.activityUseroutImg = null;
    target.activity_userout_icon = null;
    target.activity_userout_text = null;
    target.activityUseroutApply = null;
    target.activity_userout_apply_out = null;
    target.activity_userout_lay = null;
    target.activity_userout_img_layout = null;

    // The anonymous listeners capture the activity, so they are removed to stop the views keeping
    // it reachable after unbind.
    viewUseroutText.setOnClickListener(null);
    viewUseroutText = null;
    viewUseroutApply.setOnClickListener(null);
    viewUseroutApply = null;
    viewUseroutApplyOut.setOnClickListener(null);
    viewUseroutApplyOut = null;
    viewUseroutImgLayout.setOnClickListener(null);
    viewUseroutImgLayout = null;
  }
}
