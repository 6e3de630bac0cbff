/*
 * Wires the gender screen's layout views into the activity's fields and sends clicks on the boy
 * image, girl image, confirm button and skip view to the activity's getEvent method. Each of these
 * four views keeps a listener reference, so unbind can detach them. unbind clears the fields and
 * listeners and may run only once for each binding.
 */
package com.telsario.reader.xpdlc_ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsario.reader.R;

public class XPDLC_FirstStartActivity_ViewBinding implements Unbinder {
  private XPDLC_FirstStartActivity target;

  /**
   * The four click views are kept so that unbind can remove their listeners after the target
   * fields are cleared.
   */
  private View chooseBoyClickView;

  private View chooseGirlClickView;

  private View commitClickView;

  private View nextClickView;

  /**
   * Binds against the window's decor view, so every id is looked up across the whole content
   * layout.
   */
  public XPDLC_FirstStartActivity_ViewBinding(XPDLC_FirstStartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public XPDLC_FirstStartActivity_ViewBinding(final XPDLC_FirstStartActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The quoted text names the
    // field or method for that error message.
    target.layout = Utils.findRequiredViewAsType(source, R.id.activity_first_start_layout, "field 'layout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_home_viewpager_sex_boy, "field 'chooseBoyImage' and method 'getEvent'");
    target.chooseBoyImage = Utils.castView(view, R.id.activity_home_viewpager_sex_boy, "field 'chooseBoyImage'", ImageView.class);
    chooseBoyClickView = view;
    // DebouncingOnClickListener drops further clicks that arrive right after an accepted one. This
    // protects getEvent from rapid double taps on top of its own isNext flag.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_home_viewpager_sex_gril, "field 'chooseGirlImage' and method 'getEvent'");
    target.chooseGirlImage = Utils.castView(view, R.id.activity_home_viewpager_sex_gril, "field 'chooseGirlImage'", ImageView.class);
    chooseGirlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_first_viewpager_ok, "field 'commit' and method 'getEvent'");
    target.commit = Utils.castView(view, R.id.activity_first_viewpager_ok, "field 'commit'", TextView.class);
    commitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getEvent(v);
      }
    });
    // The skip view has no field and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.activity_home_viewpager_next, "method 'getEvent'");
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getEvent(v);
      }
    });
    // Wraps the single title view in a list and drops nulls, so textViews holds one element, which
    // the activity reads at index 0.
    target.textViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.activity_first_sex_title, "field 'textViews'", TextView.class));
    target.linearLayouts = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.activity_home_sex_layout, "field 'linearLayouts'", LinearLayout.class));
  }

  @Override
  public void unbind() {
    XPDLC_FirstStartActivity target = this.target;
    // A second unbind call fails here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.chooseBoyImage = null;
    target.chooseGirlImage = null;
    target.commit = null;
    target.textViews = null;
    target.linearLayouts = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes.
    chooseBoyClickView.setOnClickListener(null);
    chooseBoyClickView = null;
    chooseGirlClickView.setOnClickListener(null);
    chooseGirlClickView = null;
    commitClickView.setOnClickListener(null);
    commitClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
  }
}
