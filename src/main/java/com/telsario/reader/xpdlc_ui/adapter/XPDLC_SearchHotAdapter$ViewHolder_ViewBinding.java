/*
 * Fills the five view fields of a search result cell holder from views looked up by id in the cell
 * layout, and clears them on unbind. Every id must exist in the layout with the named class, or
 * construction fails. Unbind drops its holder reference before nulling the fields, so it can run
 * only once.
 */
package com.telsario.reader.xpdlc_ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.view.XPDLC_RoundImageView;

public class XPDLC_SearchHotAdapter$ViewHolder_ViewBinding implements Unbinder {
  private XPDLC_SearchHotAdapter.ViewHolder target;

  public XPDLC_SearchHotAdapter$ViewHolder_ViewBinding(XPDLC_SearchHotAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The field named layout is bound to the item_layout id, while itemStoreLayout is the view the
    // adapter gives a click listener.
    target.layout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'layout'", LinearLayout.class);
    target.itemStoreLayout = Utils.findRequiredViewAsType(source, R.id.item_store_layout, "field 'itemStoreLayout'", LinearLayout.class);
    target.shadowLayout = Utils.findRequiredViewAsType(source, R.id.item_store_shadow_layout, "field 'shadowLayout'", FrameLayout.class);
    target.itemStoreImg = Utils.findRequiredViewAsType(source, R.id.item_store_img, "field 'itemStoreImg'", XPDLC_RoundImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_store_name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    XPDLC_SearchHotAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.itemStoreLayout = null;
    target.shadowLayout = null;
    target.itemStoreImg = null;
    target.name = null;
  }
}
