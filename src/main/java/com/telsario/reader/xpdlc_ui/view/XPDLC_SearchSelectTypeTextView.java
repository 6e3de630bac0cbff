/*
 * A text view that carries a content type and a selected flag, both set only by the three-argument
 * constructor; the other constructors leave them at 0 and false.
 */
package com.telsario.reader.xpdlc_ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class XPDLC_SearchSelectTypeTextView extends AppCompatTextView {

  /**
   * Public and unused inside this class, so callers read and write it directly.
   */
  public int content_type;
  public boolean isSelect;

  public XPDLC_SearchSelectTypeTextView(Context context, boolean select, int type) {
    super(context);
    content_type = type;
    isSelect = select;
  }

  public XPDLC_SearchSelectTypeTextView(Context context) {
    super(context);
  }

  public XPDLC_SearchSelectTypeTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public XPDLC_SearchSelectTypeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

}
