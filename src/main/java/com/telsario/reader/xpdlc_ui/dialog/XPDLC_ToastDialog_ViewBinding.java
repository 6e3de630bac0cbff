/*
 * Looks up the toast dialog's banner, icon and text views by id and stores them in its fields;
 * unbind() clears them again and can run only once.
 */
package com.telsario.reader.xpdlc_ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsario.reader.R;

public class XPDLC_ToastDialog_ViewBinding implements Unbinder {
	private XPDLC_ToastDialog target;

	public XPDLC_ToastDialog_ViewBinding(XPDLC_ToastDialog target) {
		// Searches from the window decor view, so it must be created after setContentView has put
		// the layout into the window.
		this(target, target.getWindow().getDecorView());
	}

	public XPDLC_ToastDialog_ViewBinding(XPDLC_ToastDialog target, View source) {
		this.target = target;

		target.toast_layout = Utils.findRequiredViewAsType(source, R.id.dialog_toast_layout, "field 'toast_layout'", RelativeLayout.class);
		target.toast_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'toast_icon'", ImageView.class);
		target.toast_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'toast_content'", TextView.class);
	}

	@Override
	public void unbind() {
		XPDLC_ToastDialog target = this.target;
		// target is cleared first, so a second unbind throws here instead of silently doing
		// nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toast_layout = null;
		target.toast_icon = null;
		target.toast_content = null;
	}
}
