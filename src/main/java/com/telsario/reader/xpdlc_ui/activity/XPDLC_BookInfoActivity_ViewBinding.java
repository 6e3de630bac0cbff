/*
 * Wires XPDLC_BookInfoActivity's view fields and click handling to a layout, in the ButterKnife
 * manner. The constructor looks up each required view and assigns it to the activity field. It
 * gives five views a debounced listener that forwards to the activity's getEvent, and fills two
 * ordered view lists. unbind reverses all of this once: it nulls every field and detaches the
 * listeners, and a second call throws.
 */
package com.telsario.reader.xpdlc_ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.view.viewpager.XPDLC_ViewPager;

public class XPDLC_BookInfoActivity_ViewBinding implements Unbinder {
  /**
   * Views whose clicks go to getEvent; clickViews keeps them at the same indexes so that unbind
   * can detach each listener.
   */
  private static final int[] CLICKS = {R.id.activity_book_info_toolbar_back_layout, R.id.activity_book_info_toolbar_down_layout,
      R.id.activity_book_info_toolbar_share_layout, R.id.activity_Book_info_start_read_layout, R.id.activity_Book_info_add_shelf_layout};

  private XPDLC_BookInfoActivity target;

  private final View[] clickViews = new View[CLICKS.length];

  public XPDLC_BookInfoActivity_ViewBinding(XPDLC_BookInfoActivity target) {
    // Binds against the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public XPDLC_BookInfoActivity_ViewBinding(final XPDLC_BookInfoActivity target, View source) {
    this.target = target;
    // Each findRequired call throws an exception naming the field when the id is missing or the
    // view has another type, so a layout change fails at bind time.
    target.toolBarLayout = Utils.findRequiredViewAsType(source, R.id.activity_book_info_toolbar_layout, "field 'toolBarLayout'", RelativeLayout.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.activity_book_info_toolbar_title, "field 'toolBarTitle'", TextView.class);
    target.topViewpager = Utils.findRequiredViewAsType(source, R.id.activity_book_info_top_viewpager, "field 'topViewpager'", XPDLC_ViewPager.class);
    target.bottomViewpager = Utils.findRequiredViewAsType(source, R.id.activity_book_info_bottom_viewpager, "field 'bottomViewpager'", XPDLC_ViewPager.class);
    // The start-read layout is bound here and is also one of the click views, so the field and the
    // listener refer to the same view.
    target.bottomStartReadTv = Utils.findRequiredViewAsType(source, R.id.activity_Book_info_start_read_layout, "field 'bottomStartReadTv'", FrameLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.activity_book_info_scrollview, "field 'scrollView'", NestedScrollView.class);
    target.scrollViewChildLayout = Utils.findRequiredViewAsType(source, R.id.activity_book_info_scrollview_child_layout, "field 'scrollViewChildLayout'", LinearLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.activity_book_info_layout, "field 'layout'", RelativeLayout.class);
    target.activityBookInfoLinearBottom = Utils.findRequiredViewAsType(source, R.id.activity_book_info_linear_bottom, "field 'activityBookInfoLinearBottom'", LinearLayout.class);
    target.activityBookInfoToolbarDownLayout = Utils.findRequiredViewAsType(source, R.id.activity_book_info_toolbar_down_layout, "field 'activityBookInfoToolbarDownLayout'", RelativeLayout.class);
    target.activityBookInfoToolbarShareLayout = Utils.findRequiredViewAsType(source, R.id.activity_book_info_toolbar_share_layout, "field 'activityBookInfoToolbarShareLayout'", RelativeLayout.class);
    for (int i = 0; i < CLICKS.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, CLICKS[i], "method 'getEvent'");
      // The debouncing listener drops a click that comes right after another, so a fast double tap
      // does not run getEvent twice.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.getEvent(clickedView);
        }
      });
    }
    // Order matters: the activity reads these lists by index.
    target.imageViewList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.activity_book_info_toolbar_back_img, "field 'imageViewList'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.activity_book_info_toolbar_down_img, "field 'imageViewList'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.activity_book_info_toolbar_share_img, "field 'imageViewList'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.activity_Book_info_add_shelf_img, "field 'imageViewList'", ImageView.class));
    // imageViewList holds the back, download, share and add-shelf images at indexes 0 to 3. This
    // list holds the add-shelf text at 0 and the start-read text at 1. Every entry is required, so
    // the null filter removes none and the indexes stay fixed.
    target.textViewList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.activity_Book_info_add_shelf_tv, "field 'textViewList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.activity_Book_info_start_read, "field 'textViewList'", TextView.class));
  }

  @Override
  public void unbind() {
    XPDLC_BookInfoActivity target = this.target;
    // A cleared target marks a finished unbind, so a second call fails instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.toolBarLayout = null;
    target.toolBarTitle = null;
    target.topViewpager = null;
    target.bottomViewpager = null;
    target.bottomStartReadTv = null;
    target.scrollView = null;
    target.scrollViewChildLayout = null;
    target.layout = null;
    target.activityBookInfoLinearBottom = null;
    target.activityBookInfoToolbarDownLayout = null;
    target.activityBookInfoToolbarShareLayout = null;
    target.imageViewList = null;
    target.textViewList = null;
    // Removing the listeners drops the activity reference that each one holds through target.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
