/*
 * Binds the two views of one tag item into an XPDLC_TagsView ViewHolder and releases them later.
 * The constructor looks up each view by id and fails if it is missing or of the wrong type.
 */
package com.telsario.reader.xpdlc_ui.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsario.reader.R;

public class XPDLC_TagsView$ViewHolder_ViewBinding implements Unbinder {
    private XPDLC_TagsView.ViewHolder target;

    public XPDLC_TagsView$ViewHolder_ViewBinding(XPDLC_TagsView.ViewHolder target, View source) {
        this.target = target;

        target.itemTvTagBookInfo = Utils.findRequiredViewAsType(source, R.id.item_tv_tag_book_info, "field 'itemTvTagBookInfo'", TextView.class);
        target.itemConstraintBookInfoTags = Utils.findRequiredViewAsType(source, R.id.item_constraint_book_info_tags, "field 'itemConstraintBookInfoTags'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        XPDLC_TagsView.ViewHolder target = this.target;
        // A second unbind finds target already null and throws, so call it at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemTvTagBookInfo = null;
        target.itemConstraintBookInfoTags = null;
    }
}
