/*
 * Connects the settings screen's fields to views found under a given root view, wires click
 * handling, and undoes both on request. The constructor looks up each required view by id, casts
 * it to the field's type and stores it on the target. Seven clickable views are also kept in this
 * object's own fields so that unbind can later detach their listeners. Every click listener passes
 * the clicked view to the target's getEvent, which must tell the rows apart by that view. unbind
 * clears the target's fields and listeners and works only once; a second call throws.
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

import com.suke.widget.SwitchButton;
import com.telsario.reader.R;

public class XPDLC_SettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  private XPDLC_SettingActivity target;

  /**
   * The clickable views are held here as well as on the target, so unbind can still remove their
   * listeners after it has cleared the target's fields.
   */
  private View darkModeLayoutView;

  private View notifyLayoutView;

  private View backupsLayoutView;

  private View clearCacheLayoutView;

  private View supportLayoutView;

  private View languageLayoutView;

  private View logoutView;

  public XPDLC_SettingActivity_ViewBinding(XPDLC_SettingActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set before this binding is created. Otherwise the required views are not found and the
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: an id absent from source, or a view of another type, makes Utils
   * throw, and the quoted description names the field in that error.
   */
  public XPDLC_SettingActivity_ViewBinding(final XPDLC_SettingActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is found once, cast for the field, stored for
    // unbind, and then given its listener.
    View view;
    target.layout = Utils.findRequiredViewAsType(source, R.id.activity_settings_layout, "field 'layout'", LinearLayout.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_back_img, "field 'backImg'", ImageView.class);
    target.autoLayout = Utils.findRequiredViewAsType(source, R.id.activity_settings_auto_male_layout, "field 'autoLayout'", RelativeLayout.class);
    target.autoTv = Utils.findRequiredViewAsType(source, R.id.activity_settings_auto_male_title, "field 'autoTv'", TextView.class);
    target.autoSwitchBtn = Utils.findRequiredViewAsType(source, R.id.activity_settings_auto, "field 'autoSwitchBtn'", SwitchButton.class);
    // The description names both the field and getEvent, so a lookup error points at both bindings
    // that depend on this id.
    view = Utils.findRequiredView(source, R.id.activity_settings_dark_mode_layout, "field 'darkModeLayout' and method 'getEvent'");
    target.darkModeLayout = Utils.castView(view, R.id.activity_settings_dark_mode_layout, "field 'darkModeLayout'", RelativeLayout.class);
    darkModeLayoutView = view;
    // The debouncing listener ignores a second click that arrives before its reset has run on the
    // main thread, so a quick double tap reaches getEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getEvent(v);
      }
    });
    target.darkModeTv = Utils.findRequiredViewAsType(source, R.id.activity_settings_dark_mode_title, "field 'darkModeTv'", TextView.class);
    target.darkModeText = Utils.findRequiredViewAsType(source, R.id.activity_settings_dark_mode_text, "field 'darkModeText'", TextView.class);
    target.darkModeImg = Utils.findRequiredViewAsType(source, R.id.activity_settings_dark_mode_img, "field 'darkModeImg'", ImageView.class);
    target.nightModeLayout = Utils.findRequiredViewAsType(source, R.id.activity_settings_night_mode_layout, "field 'nightModeLayout'", RelativeLayout.class);
    target.nightModeTv = Utils.findRequiredViewAsType(source, R.id.activity_settings_night_mode_title, "field 'nightModeTv'", TextView.class);
    target.nightSwitchBtn = Utils.findRequiredViewAsType(source, R.id.activity_settings_night_mode_SwitchButton, "field 'nightSwitchBtn'", SwitchButton.class);
    // Unlike the other clickable rows, this one is cast to LinearLayout, so the layout's view with
    // this id must be a LinearLayout or the cast fails.
    view = Utils.findRequiredView(source, R.id.activity_settings_switch_notify_layout, "field 'notifyLayout' and method 'getEvent'");
    target.notifyLayout = Utils.castView(view, R.id.activity_settings_switch_notify_layout, "field 'notifyLayout'", LinearLayout.class);
    notifyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getEvent(v);
      }
    });
    target.notifyTv = Utils.findRequiredViewAsType(source, R.id.activity_settings_switch_notify_title, "field 'notifyTv'", TextView.class);
    target.notifyImg = Utils.findRequiredViewAsType(source, R.id.activity_settings_switch_notify_img, "field 'notifyImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.activity_settings_backups_layout, "field 'backupsLayout' and method 'getEvent'");
    target.backupsLayout = Utils.castView(view, R.id.activity_settings_backups_layout, "field 'backupsLayout'", RelativeLayout.class);
    backupsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getEvent(v);
      }
    });
    target.backupsTv = Utils.findRequiredViewAsType(source, R.id.activity_settings_backups_title, "field 'backupsTv'", TextView.class);
    target.backupsImg = Utils.findRequiredViewAsType(source, R.id.activity_settings_backups_img, "field 'backupsImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.activity_settings_clear_cache_layout, "field 'clearCacheLayout' and method 'getEvent'");
    target.clearCacheLayout = Utils.castView(view, R.id.activity_settings_clear_cache_layout, "field 'clearCacheLayout'", RelativeLayout.class);
    clearCacheLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getEvent(v);
      }
    });
    target.clearCacheTv = Utils.findRequiredViewAsType(source, R.id.activity_settings_clear_cache_title, "field 'clearCacheTv'", TextView.class);
    target.clearCacheImg = Utils.findRequiredViewAsType(source, R.id.activity_settings_clear_cache_img, "field 'clearCacheImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.activity_settings_support_layout, "field 'supportLayout' and method 'getEvent'");
    target.supportLayout = Utils.castView(view, R.id.activity_settings_support_layout, "field 'supportLayout'", RelativeLayout.class);
    supportLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getEvent(v);
      }
    });
    target.supportTv = Utils.findRequiredViewAsType(source, R.id.activity_settings_support_title, "field 'supportTv'", TextView.class);
    target.supportImg = Utils.findRequiredViewAsType(source, R.id.activity_settings_support_img, "field 'supportImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.activity_settings_language_layout, "field 'languageLayout' and method 'getEvent'");
    target.languageLayout = Utils.castView(view, R.id.activity_settings_language_layout, "field 'languageLayout'", RelativeLayout.class);
    languageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getEvent(v);
      }
    });
    target.languageTv = Utils.findRequiredViewAsType(source, R.id.activity_settings_language_title, "field 'languageTv'", TextView.class);
    target.languageImg = Utils.findRequiredViewAsType(source, R.id.activity_settings_language_img, "field 'languageImg'", ImageView.class);
    // The logout entry is a TextView rather than a layout row, but it is wired to the same
    // getEvent handler.
    view = Utils.findRequiredView(source, R.id.activity_settings_logout, "field 'mActivitySettingsLogout' and method 'getEvent'");
    target.mActivitySettingsLogout = Utils.castView(view, R.id.activity_settings_logout, "field 'mActivitySettingsLogout'", TextView.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getEvent(v);
      }
    });
    // Both divider views are required lookups and cannot be null, so the filtering drops nothing
    // here. The list holds the clear-cache line first and the support line second.
    target.lines = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.activity_settings_clear_cache_line, "field 'lines'"), 
        Utils.findRequiredView(source, R.id.activity_settings_support_line, "field 'lines'"));
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled first, so a second call reaches the
    // null check and throws instead of clearing twice.
    XPDLC_SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's view fields lets the view tree be released even while the activity
    // object itself is still reachable.
    target.layout = null;
    target.backImg = null;
    target.autoLayout = null;
    target.autoTv = null;
    target.autoSwitchBtn = null;
    target.darkModeLayout = null;
    target.darkModeTv = null;
    target.darkModeText = null;
    target.darkModeImg = null;
    target.nightModeLayout = null;
    target.nightModeTv = null;
    target.nightSwitchBtn = null;
    target.notifyLayout = null;
    target.notifyTv = null;
    target.notifyImg = null;
    target.backupsLayout = null;
    target.backupsTv = null;
    target.backupsImg = null;
    target.clearCacheLayout = null;
    target.clearCacheTv = null;
    target.clearCacheImg = null;
    target.supportLayout = null;
    target.supportTv = null;
    target.supportImg = null;
    target.languageLayout = null;
    target.languageTv = null;
    target.languageImg = null;
    target.mActivitySettingsLogout = null;
    target.lines = null;

    // Listeners are removed through the views held here because each anonymous listener keeps a
    // reference to the target activity. Each view field is then nulled.
    darkModeLayoutView.setOnClickListener(null);
    darkModeLayoutView = null;
    notifyLayoutView.setOnClickListener(null);
    notifyLayoutView = null;
    backupsLayoutView.setOnClickListener(null);
    backupsLayoutView = null;
    clearCacheLayoutView.setOnClickListener(null);
    clearCacheLayoutView = null;
    supportLayoutView.setOnClickListener(null);
    supportLayoutView = null;
    languageLayoutView.setOnClickListener(null);
    languageLayoutView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
