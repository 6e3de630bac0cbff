/*
 * Connects the purchase dialog's layout views to its fields and click handler through ButterKnife,
 * and undoes that link on unbind. The constructor looks up each required view by id in the source
 * tree, casting most to their declared widget types, and throws at once if an id is missing. Four
 * views (head back, head list, head layout and center layout) all forward debounced clicks to the
 * dialog's single onHeadClick, so that method has to tell them apart by the clicked view. The
 * binding keeps its own references to those four views so that unbind can detach their listeners,
 * and unbind may run only once per binding.
 */
package com.telsario.reader.xpdlc_ui.dialog;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.telsario.reader.R;

public class XPDLC_PublicPurchaseDialog_ViewBinding implements Unbinder {
  /**
   * Set on construction and cleared by unbind; a null value is how unbind detects that it has
   * already run.
   */
  private XPDLC_PublicPurchaseDialog target;

  /**
   * Held only so that unbind can remove the click listener; the dialog itself has no field for
   * this view.
   */
  private View headBackView;

  private View headListView;

  private View headLayoutView;

  private View centerLayoutView;

  /**
   * Binds against the window's decor view, so each id below is searched across the dialog's whole
   * view hierarchy.
   */
  public XPDLC_PublicPurchaseDialog_ViewBinding(XPDLC_PublicPurchaseDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public XPDLC_PublicPurchaseDialog_ViewBinding(final XPDLC_PublicPurchaseDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text only names the field in that error message.
    target.dialog_purchase_some_remain = Utils.findRequiredViewAsType(source, R.id.dialog_purchase_some_remain, "field 'dialog_purchase_some_remain'", TextView.class);
    target.dialog_purchase_some_auto_buy = Utils.findRequiredViewAsType(source, R.id.dialog_purchase_some_auto_buy, "field 'dialog_purchase_some_auto_buy'", SwitchButton.class);
    target.dialog_purchase_some_total_price = Utils.findRequiredViewAsType(source, R.id.dialog_purchase_some_total_price, "field 'dialog_purchase_some_total_price'", TextView.class);
    target.dialog_purchase_some_original_price = Utils.findRequiredViewAsType(source, R.id.dialog_purchase_some_original_price, "field 'dialog_purchase_some_original_price'", TextView.class);
    target.dialog_purchase_some_buy = Utils.findRequiredViewAsType(source, R.id.dialog_purchase_some_buy, "field 'dialog_purchase_some_buy'", TextView.class);
    target.dialog_purchase_some_tite = Utils.findRequiredViewAsType(source, R.id.dialog_purchase_some_tite, "field 'dialog_purchase_some_tite'", TextView.class);
    target.purchaseAutoLayout = Utils.findRequiredViewAsType(source, R.id.dialog_purchase_auto, "field 'purchaseAutoLayout'", RelativeLayout.class);
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.dialog_purchase_HorizontalScrollView, "field 'horizontalScrollView'", HorizontalScrollView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.dialog_purchase_some_select_rgs, "field 'radioGroup'", RadioGroup.class);
    target.dialog_discount_tv = Utils.findRequiredViewAsType(source, R.id.dialog_discount_tv, "field 'dialog_discount_tv'", TextView.class);
    // Kept as a plain View with no cast, so any widget type with this id is accepted.
    target.dialog_purchase_some_original_price_layout = Utils.findRequiredView(source, R.id.dialog_purchase_some_original_price_layout, "field 'dialog_purchase_some_original_price_layout'");
    // The "method" description names the handler in the error raised when this clickable view is
    // missing.
    view = Utils.findRequiredView(source, R.id.dialog_purchase_head_back, "method 'onHeadClick'");
    headBackView = view;
    // ButterKnife's debouncing listener ignores a further click that arrives before the main
    // thread has handled the previous one, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onHeadClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_purchase_head_list, "method 'onHeadClick'");
    headListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onHeadClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_purchase_head_layout, "method 'onHeadClick'");
    headLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onHeadClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_purchase_center_layout, "method 'onHeadClick'");
    centerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onHeadClick(clicked);
      }
    });
    // findRequiredView throws rather than returning null, so the null filter never drops anything
    // here and lines always holds the two views in order: line2, then line3.
    target.lines = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.dialog_purchase_line2, "field 'lines'"), 
        Utils.findRequiredView(source, R.id.dialog_purchase_line3, "field 'lines'"));
  }

  @Override
  public void unbind() {
    // The target is copied to a local first, because the field is cleared before the dialog's
    // fields are reset.
    XPDLC_PublicPurchaseDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before any other work means a repeated call fails at the check above
    // instead of touching released views.
    this.target = null;

    target.dialog_purchase_some_remain = null;
    target.dialog_purchase_some_auto_buy = null;
    target.dialog_purchase_some_total_price = null;
    target.dialog_purchase_some_original_price = null;
    target.dialog_purchase_some_buy = null;
    target.dialog_purchase_some_tite = null;
    target.purchaseAutoLayout = null;
    target.horizontalScrollView = null;
    target.radioGroup = null;
    target.dialog_discount_tv = null;
    target.dialog_purchase_some_original_price_layout = null;
    target.lines = null;

    // Listeners are removed so that the views no longer reference the dialog through the anonymous
    // handlers after unbinding.
    headBackView.setOnClickListener(null);
    headBackView = null;
    headListView.setOnClickListener(null);
    headListView = null;
    headLayoutView.setOnClickListener(null);
    headLayoutView = null;
    centerLayoutView.setOnClickListener(null);
    centerLayoutView = null;
  }
}
