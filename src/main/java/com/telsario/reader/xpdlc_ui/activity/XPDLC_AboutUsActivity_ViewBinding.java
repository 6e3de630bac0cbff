/*
 * Binds the about-screen views into an XPDLC_AboutUsActivity's fields and clears them again on
 * unbind. The one-argument constructor searches the activity's window decor view, and the
 * two-argument one searches any given root. Every lookup is required, so a missing id or a wrong
 * view type makes the constructor fail, and unbind may run only once per binding.
 */
package com.telsario.reader.xpdlc_ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsario.reader.R;

public class XPDLC_AboutUsActivity_ViewBinding implements Unbinder {
    private XPDLC_AboutUsActivity target;

    /**
     * Searches the decor view, so it has to run after the activity's content view is set, or the
     * required lookups fail.
     */
    public XPDLC_AboutUsActivity_ViewBinding(XPDLC_AboutUsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public XPDLC_AboutUsActivity_ViewBinding(XPDLC_AboutUsActivity target, View source) {
        this.target = target;

        target.layout = Utils.findRequiredViewAsType(source, R.id.activity_about_layout, "field 'layout'", RelativeLayout.class);
        target.backImg = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_back_img, "field 'backImg'", ImageView.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.activity_about_top_layout, "field 'topLayout'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_about_recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The three text views go into one list in the order app name, version, company.
        // listFilteringNull drops nulls, but the required lookups throw instead of returning null,
        // so all three are always present.
        target.textViews = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.activity_about_app_name, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.activity_about_appversion, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.activity_about_company, "field 'textViews'", TextView.class));
    }

    @Override
    public void unbind() {
        XPDLC_AboutUsActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout = null;
        target.backImg = null;
        target.topLayout = null;
        target.recyclerView = null;
        target.textViews = null;
    }
}
