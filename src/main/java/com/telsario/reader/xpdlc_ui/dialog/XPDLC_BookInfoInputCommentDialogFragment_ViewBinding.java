/*
 * Connects the comment input sheet to its layout by looking up the panel and the EditText by id.
 * Both the close area and the post button are routed to onCommentClick, which tells them apart by
 * view id. unbind reverses this once, clearing the target's fields and detaching both listeners; a
 * second call throws.
 */
package com.telsario.reader.xpdlc_ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsario.reader.R;

public class XPDLC_BookInfoInputCommentDialogFragment_ViewBinding implements Unbinder {
  private XPDLC_BookInfoInputCommentDialogFragment target;

  /**
   * Kept only so unbind can remove the click listener from the close area.
   */
  private View closeLayoutView;

  private View postView;

  public XPDLC_BookInfoInputCommentDialogFragment_ViewBinding(
      final XPDLC_BookInfoInputCommentDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time, naming the field, if the id is missing or the
    // view has another type, instead of leaving a null field.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.dialog_book_info_input_comment_layout, "field 'linearLayout'", LinearLayout.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.dialog_book_info_input_comment_editText, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.dialog_book_info_input_comment_close_layout, "method 'onCommentClick'");
    closeLayoutView = view;
    // The debouncing listener filters repeat taps that arrive in quick succession before they
    // reach onCommentClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_book_info_input_comment_post, "method 'onCommentClick'");
    postView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    XPDLC_BookInfoInputCommentDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first, so a repeated unbind fails on the null check above.
    this.target = null;

    target.linearLayout = null;
    target.editText = null;

    closeLayoutView.setOnClickListener(null);
    closeLayoutView = null;
    postView.setOnClickListener(null);
    postView = null;
  }
}
