/*
 * Looks up each view of a XPDLC_PublicMainAdapter.ViewHolder by id in the inflated row and stores
 * it in the matching holder field, then clears those fields again on unbind. All nine lookups run
 * in the constructor. A row layout that lacks one of the ids, or holds a view of another type
 * under it, fails when the binding is built rather than later during binding. unbind is meant to
 * run once per binding.
 */
package com.telsario.reader.xpdlc_ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.view.XPDLC_CountDownView;

public class XPDLC_PublicMainAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; set to null by unbind, which marks the binding as
   * already cleared.
   */
  private XPDLC_PublicMainAdapter.ViewHolder target;

  public XPDLC_PublicMainAdapter$ViewHolder_ViewBinding(XPDLC_PublicMainAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field text if the id is missing or the view
    // cannot be cast, so the binding fails fast instead of leaving a null field.
    target.adapterLayout = Utils.findRequiredViewAsType(source, R.id.public_adapter_layout, "field 'adapterLayout'", RelativeLayout.class);
    target.adapterContentLayout = Utils.findRequiredViewAsType(source, R.id.public_adapter_content_layout, "field 'adapterContentLayout'", LinearLayout.class);
    target.adapterLabel = Utils.findRequiredViewAsType(source, R.id.public_adapter_label, "field 'adapterLabel'", ImageView.class);
    target.adapterTitle = Utils.findRequiredViewAsType(source, R.id.public_adapter_title, "field 'adapterTitle'", TextView.class);
    target.adapterCountTime = Utils.findRequiredViewAsType(source, R.id.public_adapter_countTime, "field 'adapterCountTime'", XPDLC_CountDownView.class);
    target.adapterTopMoreLayout = Utils.findRequiredViewAsType(source, R.id.public_adapter_top_more_layout, "field 'adapterTopMoreLayout'", LinearLayout.class);
    target.adapterTopRecyclerView = Utils.findRequiredViewAsType(source, R.id.public_adapter_top_recyclerView, "field 'adapterTopRecyclerView'", RecyclerView.class);
    target.adapterBottomRecyclerView = Utils.findRequiredViewAsType(source, R.id.public_adapter_bottom_recyclerView, "field 'adapterBottomRecyclerView'", RecyclerView.class);
    target.list_ad_view_layout = Utils.findRequiredViewAsType(source, R.id.list_ad_view_layout, "field 'list_ad_view_layout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    XPDLC_PublicMainAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the row's views be released even if the holder object
    // itself stays reachable.
    target.adapterLayout = null;
    target.adapterContentLayout = null;
    target.adapterLabel = null;
    target.adapterTitle = null;
    target.adapterCountTime = null;
    target.adapterTopMoreLayout = null;
    target.adapterTopRecyclerView = null;
    target.adapterBottomRecyclerView = null;
    target.list_ad_view_layout = null;
  }
}
