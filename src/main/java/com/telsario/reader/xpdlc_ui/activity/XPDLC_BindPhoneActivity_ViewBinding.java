/*
 * Wires the bind-phone screen's views into XPDLC_BindPhoneActivity's fields. Clicks on the clear
 * icon, the get-code button, the submit button and the top-bar back area go to the activity's
 * onClick, which tells them apart by view id. The three divider views are gathered into the
 * activity's line list in declaration order, and onThemeChanged relies on that order when it reads
 * indices 0 to 2. unbind undoes this once by nulling the fields and removing the four listeners.
 */
package com.telsario.reader.xpdlc_ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsario.reader.R;

public class XPDLC_BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; used to detect a second unbind call.
   */
  private XPDLC_BindPhoneActivity target;

  private View viewClear;

  private View viewGetMessage;

  private View viewBindBtn;

  private View viewBack;

  public XPDLC_BindPhoneActivity_ViewBinding(XPDLC_BindPhoneActivity target) {
    // Searches from the decor view so any view in the window can be resolved.
    this(target, target.getWindow().getDecorView());
  }

  public XPDLC_BindPhoneActivity_ViewBinding(final XPDLC_BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.layout = Utils.findRequiredViewAsType(source, R.id.activity_bind_phone_layout, "field 'layout'", LinearLayout.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_back_img, "field 'backImg'", ImageView.class);
    target.mActivityBindPhoneText = Utils.findRequiredViewAsType(source, R.id.activity_bind_phone_text, "field 'mActivityBindPhoneText'", EditText.class);
    // Looked up as a plain View first so the same reference can take the click listener and then
    // be cast to the field type. A missing id or a wrong type raises an exception naming the
    // field.
    view = Utils.findRequiredView(source, R.id.activity_bind_phone_clear, "field 'mActivityBindPhoneClear' and method 'onClick'");
    target.mActivityBindPhoneClear = Utils.castView(view, R.id.activity_bind_phone_clear, "field 'mActivityBindPhoneClear'", ImageView.class);
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mActivityBindPhoneMessage = Utils.findRequiredViewAsType(source, R.id.activity_bind_phone_message, "field 'mActivityBindPhoneMessage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_bind_phone_get_message_btn, "field 'mActivityBindPhoneGetMessageBtn' and method 'onClick'");
    target.mActivityBindPhoneGetMessageBtn = Utils.castView(view, R.id.activity_bind_phone_get_message_btn, "field 'mActivityBindPhoneGetMessageBtn'", TextView.class);
    viewGetMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_bind_phone_btn, "field 'mActivityBindPhoneBtn' and method 'onClick'");
    target.mActivityBindPhoneBtn = Utils.castView(view, R.id.activity_bind_phone_btn, "field 'mActivityBindPhoneBtn'", Button.class);
    viewBindBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back area has no field; it is looked up here only to forward clicks.
    view = Utils.findRequiredView(source, R.id.public_sns_topbar_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // listFilteringNull drops null entries, but every lookup here is required, so the list holds
    // all three dividers in this order: email line, send-code line, code line.
    target.line = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.activity_bind_phone_line, "field 'line'"), 
        Utils.findRequiredView(source, R.id.activity_bind_phone_send_message_line, "field 'line'"), 
        Utils.findRequiredView(source, R.id.activity_bind_phone_message_line, "field 'line'"));
  }

  @Override
  public void unbind() {
    XPDLC_BindPhoneActivity target = this.target;
    // Bindings can be cleared only once; the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.backImg = null;
    target.mActivityBindPhoneText = null;
    target.mActivityBindPhoneClear = null;
    target.mActivityBindPhoneMessage = null;
    target.mActivityBindPhoneGetMessageBtn = null;
    target.mActivityBindPhoneBtn = null;
    target.line = null;

    // Removing the listeners stops the views from linking back to the finished activity through
    // them.
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewGetMessage.setOnClickListener(null);
    viewGetMessage = null;
    viewBindBtn.setOnClickListener(null);
    viewBindBtn = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
