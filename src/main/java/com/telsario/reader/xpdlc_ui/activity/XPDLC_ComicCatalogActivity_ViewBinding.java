/*
 * Looks up the comic catalog activity's views under a root view, stores them in the activity's
 * fields, and routes clicks on three of them to the activity's getEvent method through debouncing
 * listeners. A constructor must run before the activity uses those fields. Unbind then clears
 * every field and detaches the three listeners, and it may be called only once. The three clicked
 * views are kept here so that unbind can still reach them after the activity's fields are cleared.
 */
package com.telsario.reader.xpdlc_ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCRecyclerView;

public class XPDLC_ComicCatalogActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private XPDLC_ComicCatalogActivity target;

  /**
   * Keeping the clickable views here lets unbind remove their listeners, including those on views
   * that have no matching activity field.
   */
  private View muluLayoutView;

  private View dangqianView;

  private View zhidingView;

  public XPDLC_ComicCatalogActivity_ViewBinding(XPDLC_ComicCatalogActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public XPDLC_ComicCatalogActivity_ViewBinding(final XPDLC_ComicCatalogActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the ID is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.layout = Utils.findRequiredViewAsType(source, R.id.activity_comic_catalog_layout, "field 'layout'", FrameLayout.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_back_img, "field 'backImg'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_comic_catalog_recyclerView, "field 'recyclerView'", XPDLC_SCRecyclerView.class);
    target.noResultLayout = Utils.findRequiredViewAsType(source, R.id.fragment_option_noresult, "field 'noResultLayout'", LinearLayout.class);
    target.noResultText = Utils.findRequiredViewAsType(source, R.id.fragment_option_noresult_text, "field 'noResultText'", TextView.class);
    target.fragment_comicinfo_mulu_xu = Utils.findRequiredViewAsType(source, R.id.fragment_comicinfo_mulu_xu, "field 'fragment_comicinfo_mulu_xu'", TextView.class);
    target.fragment_comicinfo_mulu_xu_img = Utils.findRequiredViewAsType(source, R.id.fragment_comicinfo_mulu_xu_img, "field 'fragment_comicinfo_mulu_xu_img'", ImageView.class);
    // This view serves both a field and a click handler, so it is found once and then cast rather
    // than looked up twice.
    view = Utils.findRequiredView(source, R.id.fragment_comicinfo_mulu_layout, "field 'fragmentComicinfoMuluLayout' and method 'getEvent'");
    target.fragmentComicinfoMuluLayout = Utils.castView(view, R.id.fragment_comicinfo_mulu_layout, "field 'fragmentComicinfoMuluLayout'", RelativeLayout.class);
    muluLayoutView = view;
    // The debouncing listener suppresses repeated clicks in quick succession, so a rapid double
    // tap reaches getEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.getEvent(clickedView);
      }
    });
    target.fragment_comicinfo_mulu_zhiding_img = Utils.findRequiredViewAsType(source, R.id.fragment_comicinfo_mulu_zhiding_img, "field 'fragment_comicinfo_mulu_zhiding_img'", ImageView.class);
    target.fragmentComicinfoMuluDangqianLayout = Utils.findRequiredViewAsType(source, R.id.fragment_comicinfo_mulu_dangqian_layout, "field 'fragmentComicinfoMuluDangqianLayout'", RelativeLayout.class);
    // Only a click handler is bound here, but the same view also goes into linearLayouts below as
    // a FrameLayout.
    view = Utils.findRequiredView(source, R.id.fragment_comicinfo_mulu_dangqian, "method 'getEvent'");
    dangqianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.getEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_comicinfo_mulu_zhiding, "method 'getEvent'");
    zhidingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.getEvent(clickedView);
      }
    });
    // Both lookups are required, so neither entry is null and the list holds the dangqian and
    // zhiding views in that order.
    target.linearLayouts = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.fragment_comicinfo_mulu_dangqian, "field 'linearLayouts'", FrameLayout.class),
        Utils.findRequiredViewAsType(source, R.id.fragment_comicinfo_mulu_zhiding, "field 'linearLayouts'", FrameLayout.class));
  }

  @Override
  public void unbind() {
    XPDLC_ComicCatalogActivity target = this.target;
    // A second call throws instead of returning silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else marks the binding as spent even if a later step throws.
    this.target = null;

    target.layout = null;
    target.backImg = null;
    target.recyclerView = null;
    target.noResultLayout = null;
    target.noResultText = null;
    target.fragment_comicinfo_mulu_xu = null;
    target.fragment_comicinfo_mulu_xu_img = null;
    target.fragmentComicinfoMuluLayout = null;
    target.fragment_comicinfo_mulu_zhiding_img = null;
    target.fragmentComicinfoMuluDangqianLayout = null;
    target.linearLayouts = null;

    // The listeners capture the activity, so leaving them attached would keep it reachable through
    // these views.
    muluLayoutView.setOnClickListener(null);
    muluLayoutView = null;
    dangqianView.setOnClickListener(null);
    dangqianView = null;
    zhidingView.setOnClickListener(null);
    zhidingView = null;
  }
}
