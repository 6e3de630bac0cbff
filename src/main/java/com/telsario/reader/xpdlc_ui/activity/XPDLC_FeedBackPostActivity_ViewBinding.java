/*
 * Wires the views of the feedback-posting screen into the fields of XPDLC_FeedBackPostActivity and
 * routes clicks on seven of them to its onClick method. The constructor looks up each view by id
 * under a root view and casts it to the field's type. For each clickable view it also installs a
 * debouncing listener and keeps the view in a private field. unbind reverses this: it nulls each
 * activity field, then clears each stored listener, and it may run only once per binding object.
 */
package com.telsario.reader.xpdlc_ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.view.XPDLC_GridViewForScrollView;

public class XPDLC_FeedBackPostActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is also the sign that the
   * bindings have already been cleared.
   */
  private XPDLC_FeedBackPostActivity target;

  /**
   * Each View field of this kind holds a view that was given a click listener. It is kept only so
   * that unbind can detach that listener later.
   */
  private View dialogBackfaceListClickView;

  private View feedbackContentClickView;

  private View photoNumberClickView;

  private View feedbackSpinnerClickView;

  private View topbarRightOtherClickView;

  private View submitClickView;

  private View topbarBackClickView;

  /**
   * Searches the window's decor view, so each id is looked up across the whole window. The
   * activity's content must already be set, or the required lookups below find nothing and fail.
   */
  public XPDLC_FeedBackPostActivity_ViewBinding(XPDLC_FeedBackPostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView, findRequiredViewAsType and castView each throw an exception naming the
   * quoted field when the id is absent or the view has another type. A layout change that drops or
   * retypes one of these ids therefore breaks binding as soon as the screen is created.
   */
  public XPDLC_FeedBackPostActivity_ViewBinding(final XPDLC_FeedBackPostActivity target, View source) {
    this.target = target;

    View view;
    target.layout = Utils.findRequiredViewAsType(source, R.id.activity_post_feed_back_layout, "field 'layout'", FrameLayout.class);
    // A view that is both a field and a click target is looked up once as a plain View. It is then
    // cast for the field, stored for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.dialog_backface_list_LAYOUT, "field 'dialog_backface_list_LAYOUT' and method 'onClick'");
    target.dialog_backface_list_LAYOUT = Utils.castView(view, R.id.dialog_backface_list_LAYOUT, "field 'dialog_backface_list_LAYOUT'", FrameLayout.class);
    dialogBackfaceListClickView = view;
    // DebouncingOnClickListener filters out rapid repeat taps. Every listener here forwards to the
    // same target.onClick, which receives the clicked view and has to tell the views apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.backImg = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_back_img, "field 'backImg'", ImageView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.activity_feedback_content_layout, "field 'contentLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_feedback_content, "field 'activityFeedbackContent' and method 'onClick'");
    target.activityFeedbackContent = Utils.castView(view, R.id.activity_feedback_content, "field 'activityFeedbackContent'", EditText.class);
    feedbackContentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.percentage = Utils.findRequiredViewAsType(source, R.id.activity_feedback_percentage, "field 'percentage'", TextView.class);
    target.activityFeedbackPhoto = Utils.findRequiredViewAsType(source, R.id.activity_feedback_photo, "field 'activityFeedbackPhoto'", XPDLC_GridViewForScrollView.class);
    target.activityEditPhotoNumberLayout = Utils.findRequiredViewAsType(source, R.id.activity_edit_photoNumber_layout, "field 'activityEditPhotoNumberLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_edit_photoNumber, "field 'activityEditPhotoNumber' and method 'onClick'");
    target.activityEditPhotoNumber = Utils.castView(view, R.id.activity_edit_photoNumber, "field 'activityEditPhotoNumber'", EditText.class);
    photoNumberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_feedback_spinner, "field 'activity_feedback_spinner' and method 'onClick'");
    target.activity_feedback_spinner = Utils.castView(view, R.id.activity_feedback_spinner, "field 'activity_feedback_spinner'", RelativeLayout.class);
    feedbackSpinnerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.activity_feedback_spinner_text = Utils.findRequiredViewAsType(source, R.id.activity_feedback_spinner_text, "field 'activity_feedback_spinner_text'", TextView.class);
    target.activity_feedback_spinner_icon = Utils.findRequiredViewAsType(source, R.id.activity_feedback_spinner_icon, "field 'activity_feedback_spinner_icon'", ImageView.class);
    target.activity_feedback_list = Utils.findRequiredViewAsType(source, R.id.activity_feedback_list, "field 'activity_feedback_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.public_sns_topbar_right_other, "field 'public_sns_topbar_right_other' and method 'onClick'");
    // This field is declared as a plain View, so no cast or type check is done.
    target.public_sns_topbar_right_other = view;
    topbarRightOtherClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.public_sns_topbar_right_tv = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_right_tv, "field 'public_sns_topbar_right_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_feed_back_submit, "field 'activity_feed_back_submit' and method 'onClick'");
    target.activity_feed_back_submit = Utils.castView(view, R.id.activity_feed_back_submit, "field 'activity_feed_back_submit'", TextView.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.dialog_backface_list = Utils.findRequiredViewAsType(source, R.id.dialog_backface_list, "field 'dialog_backface_list'", ListView.class);
    // The back button is bound only to onClick and has no activity field, so topbarBackClickView
    // is the binding's only reference to it.
    view = Utils.findRequiredView(source, R.id.public_sns_topbar_back, "method 'onClick'");
    topbarBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local before clearing it, so the fields below can still be nulled. A
    // second call finds null here and throws.
    XPDLC_FeedBackPostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.dialog_backface_list_LAYOUT = null;
    target.backImg = null;
    target.contentLayout = null;
    target.activityFeedbackContent = null;
    target.percentage = null;
    target.activityFeedbackPhoto = null;
    target.activityEditPhotoNumberLayout = null;
    target.activityEditPhotoNumber = null;
    target.activity_feedback_spinner = null;
    target.activity_feedback_spinner_text = null;
    target.activity_feedback_spinner_icon = null;
    target.activity_feedback_list = null;
    target.public_sns_topbar_right_other = null;
    target.public_sns_topbar_right_tv = null;
    target.activity_feed_back_submit = null;
    target.dialog_backface_list = null;

    // Detaching each listener drops the anonymous listener objects, each of which holds the
    // activity, so these views stop referencing it after unbinding.
    dialogBackfaceListClickView.setOnClickListener(null);
    dialogBackfaceListClickView = null;
    feedbackContentClickView.setOnClickListener(null);
    feedbackContentClickView = null;
    photoNumberClickView.setOnClickListener(null);
    photoNumberClickView = null;
    feedbackSpinnerClickView.setOnClickListener(null);
    feedbackSpinnerClickView = null;
    topbarRightOtherClickView.setOnClickListener(null);
    topbarRightOtherClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
    topbarBackClickView.setOnClickListener(null);
    topbarBackClickView = null;
  }
}
