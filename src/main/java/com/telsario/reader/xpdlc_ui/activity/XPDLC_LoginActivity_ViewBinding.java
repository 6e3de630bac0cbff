/*
 * Binds XPDLC_LoginActivity's annotated fields and click handler. The constructor looks up each
 * view by ID under a root view and assigns it to the activity. Every clickable view gets a
 * debouncing listener that forwards to getEvent and is kept in a field so that unbind can detach
 * it. unbind must run at most once, because a second call throws.
 */
package com.telsario.reader.xpdlc_ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsario.reader.R;

public class XPDLC_LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings have been cleared.
   */
  private XPDLC_LoginActivity target;

  /**
   * Each of these fields holds one clickable view so that unbind can remove its listener.
   */
  private View view7f090377;

  private View view7f090376;

  private View view7f090378;

  private View view7f0905a9;

  private View view7f090375;

  private View view7f0900fb;

  private View view7f0900fc;

  private View view7f0900fd;

  /**
   * Uses the window's decor view as the root, so the content view must already be set when this
   * runs.
   */
  public XPDLC_LoginActivity_ViewBinding(XPDLC_LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public XPDLC_LoginActivity_ViewBinding(final XPDLC_LoginActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error thrown when a required view is missing or has
    // the wrong type.
    target.layout = Utils.findRequiredViewAsType(source, R.id.activity_login_layout, "field 'layout'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.activity_login_title, "field 'title'", TextView.class);
    target.closeImg = Utils.findRequiredViewAsType(source, R.id.public_close_img, "field 'closeImg'", ImageView.class);
    target.closeTv = Utils.findRequiredViewAsType(source, R.id.activity_login_back_tv, "field 'closeTv'", TextView.class);
    target.activity_login_agree = Utils.findRequiredViewAsType(source, R.id.activity_login_agree, "field 'activity_login_agree'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fragment_login_google_login, "method 'getEvent'");
    view7f090377 = view;
    // The debouncing listener drops repeated clicks in quick succession before calling getEvent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.getEvent(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_login_facebook_login, "method 'getEvent'");
    view7f090376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.getEvent(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_login_third_login, "method 'getEvent'");
    view7f090378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.getEvent(clicked);
      }
    });
    // The close control is bound only for clicks; it is in neither view list.
    view = Utils.findRequiredView(source, R.id.public_close, "method 'getEvent'");
    view7f0905a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.getEvent(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_login_device_login, "method 'getEvent'");
    view7f090375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.getEvent(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_contract, "method 'getEvent'");
    view7f0900fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.getEvent(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_contract2, "method 'getEvent'");
    view7f0900fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.getEvent(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_contract3, "method 'getEvent'");
    view7f0900fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.getEvent(clicked);
      }
    });
    // listFilteringNull drops null entries. The argument order gives the activity's indices: 2 is
    // the email row and 3 is the device row.
    target.relativeLayoutList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.fragment_login_google_login, "field 'relativeLayoutList'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.fragment_login_facebook_login, "field 'relativeLayoutList'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.fragment_login_third_login, "field 'relativeLayoutList'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.fragment_login_device_login, "field 'relativeLayoutList'", RelativeLayout.class));
    // The three contract views are both click targets above and members of this recolour list.
    target.loginTexts = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.login_app_name, "field 'loginTexts'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.login_app_name_info, "field 'loginTexts'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.activity_login_contract, "field 'loginTexts'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.activity_login_contract2, "field 'loginTexts'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.activity_login_contract3, "field 'loginTexts'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.activity_login_google_tv, "field 'loginTexts'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.activity_login_facebook_tv, "field 'loginTexts'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.fragment_login_third_login_name, "field 'loginTexts'", TextView.class));
  }

  @Override
  public void unbind() {
    XPDLC_LoginActivity target = this.target;
    // Clearing target first makes a second unbind fail fast instead of touching views that are
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.title = null;
    target.closeImg = null;
    target.closeTv = null;
    target.activity_login_agree = null;
    target.relativeLayoutList = null;
    target.loginTexts = null;

    // Listeners are removed so the views no longer hold the activity after unbind.
    view7f090377.setOnClickListener(null);
    view7f090377 = null;
    view7f090376.setOnClickListener(null);
    view7f090376 = null;
    view7f090378.setOnClickListener(null);
    view7f090378 = null;
    view7f0905a9.setOnClickListener(null);
    view7f0905a9 = null;
    view7f090375.setOnClickListener(null);
    view7f090375 = null;
    view7f0900fb.setOnClickListener(null);
    view7f0900fb = null;
    view7f0900fc.setOnClickListener(null);
    view7f0900fc = null;
    view7f0900fd.setOnClickListener(null);
    view7f0900fd = null;
  }
}
