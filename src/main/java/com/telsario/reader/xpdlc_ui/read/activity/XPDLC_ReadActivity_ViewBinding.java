/*
 * Finds each view of the reader's layout by resource id, writes it into XPDLC_ReadActivity's
 * fields, and gathers some of them into lists. It also gives one debouncing click listener to each
 * id in a fixed int array, and every such listener forwards the click to the activity's onClick. A
 * required lookup throws ButterKnife's IllegalStateException at bind time, with the quoted field
 * name in its message, when the view is missing or of the wrong type. That way a layout change
 * fails at once rather than as a null later. unbind() undoes both halves: it nulls every field it
 * set and removes the listeners, and it can succeed only once per binding.
 */
package com.telsario.reader.xpdlc_ui.read.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wang.avi.AVLoadingIndicatorView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.read.page.XPDLC_PageView;
import com.telsario.reader.xpdlc_ui.view.drawer.XPDLC_DrawerWithViewPagerLayout;
import com.telsario.reader.xpdlc_ui.view.reward.XPDLC_RewardProgressLayout;
import com.telsario.reader.xpdlc_ui.view.seekBar.XPDLC_DragSeekBar;

/**
 * Binds XPDLC_ReadActivity's views and routes its clicks, as ButterKnife's generated bindings do.
 */
public class XPDLC_ReadActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind() sets it to null, and a null here marks the binding as
     * already cleared.
     */
    private XPDLC_ReadActivity target;
    /**
     * Views that received a click listener, indexed like the ids array; a slot stays null when its
     * id was not found under source.
     */
    private View[] clickViews;

    /**
     * Searches the window's decor view, so ids anywhere in the activity's window can be found,
     * including those inside the drawer.
     */
    public XPDLC_ReadActivity_ViewBinding(XPDLC_ReadActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so the anonymous click listeners below can call it; every lookup searches
     * only under source.
     */
    public XPDLC_ReadActivity_ViewBinding(final XPDLC_ReadActivity target, View source) {
        this.target = target;
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.activity_read_drawer_layout, "field 'drawerLayout'", XPDLC_DrawerWithViewPagerLayout.class);
        target.drawerContentLayout = Utils.findRequiredViewAsType(source, R.id.activity_read_left_drawer_layout, "field 'drawerContentLayout'", LinearLayoutCompat.class);
        // listFilteringNull keeps the argument order and drops nulls, but required lookups never
        // return null, so the list always holds three views: name, author, status ids, at indices
        // 0, 1 and 2.
        target.drawerLayoutTextList = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.activity_read_left_drawer_catalog_mark_name, "field 'drawerLayoutTextList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.activity_read_left_drawer_catalog_mark_author, "field 'drawerLayoutTextList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.activity_read_left_drawer_catalog_mark_status, "field 'drawerLayoutTextList'", TextView.class));
        target.drawerLayoutCover = Utils.findRequiredViewAsType(source, R.id.activity_read_left_drawer_catalog_mark_cover, "field 'drawerLayoutCover'", ImageView.class);
        target.drawerLayoutImg = Utils.findRequiredViewAsType(source, R.id.activity_read_left_drawer_catalog_mark_img, "field 'drawerLayoutImg'", ImageView.class);
        target.drawerLayoutSmartTabLayout = Utils.findRequiredViewAsType(source, R.id.activity_read_left_drawer_catalog_mark_smartTabLayout, "field 'drawerLayoutSmartTabLayout'", SmartTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_read_left_drawer_catalog_mark_viewPager, "field 'viewPager'", ViewPager.class);
        target.mPvPage = Utils.findRequiredViewAsType(source, R.id.read_PageView, "field 'mPvPage'", XPDLC_PageView.class);
        target.batteryLayout = Utils.findRequiredViewAsType(source, R.id.read_pageView_battery_layout, "field 'batteryLayout'", ConstraintLayout.class);
        // Bound as a plain View with findRequiredView, so only presence is checked, not type.
        target.book_read_bottom_skip_layout = Utils.findRequiredView(source, R.id.book_read_bottom_skip_layout, "field 'book_read_bottom_skip_layout'");
        target.activity_read_bottom_view = Utils.findRequiredView(source, R.id.activity_read_bottom_view, "field 'activity_read_bottom_view'");
        target.activity_read_firstread = Utils.findRequiredView(source, R.id.activity_read_firstread, "field 'activity_read_firstread'");
        // Eight image views in this fixed order, from the top back image through the toolbar and
        // bottom bar images; an index into readImageViews always means the same id.
        target.readImageViews = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.activity_read_top_back_image, "field 'readImageViews'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.toolbar_into_reward_image, "field 'readImageViews'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.toolbar_into_down_image, "field 'readImageViews'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.toolbar_into_more_image, "field 'readImageViews'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.book_read_bottom_directory_image, "field 'readImageViews'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.activity_read_change_day_night, "field 'readImageViews'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.book_read_bottom_setting_image, "field 'readImageViews'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.book_read_bottom_comment_image, "field 'readImageViews'", ImageView.class));
        target.readTextViews = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.book_read_bottom_skip_last, "field 'readTextViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.book_read_bottom_skip_next, "field 'readTextViews'", TextView.class));
        target.readToolBarLayouts = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.toolbar_into_reward, "field 'readToolBarLayouts'", RelativeLayout.class), Utils.findRequiredViewAsType(source, R.id.toolbar_into_down, "field 'readToolBarLayouts'", RelativeLayout.class), Utils.findRequiredViewAsType(source, R.id.toolbar_into_more, "field 'readToolBarLayouts'", RelativeLayout.class));
        target.seekBarTips = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.book_read_bottom_skip_title, "field 'seekBarTips'", TextView.class), Utils.findRequiredViewAsType(source, R.id.book_read_bottom_skip_progress, "field 'seekBarTips'", TextView.class));
        // Index 0 is the indicator for the last-chapter skip and index 1 the one for the
        // next-chapter skip, matching the order of readTextViews above.
        target.skipLoad = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.book_read_bottom_skip_last_load, "field 'skipLoad'", AVLoadingIndicatorView.class), Utils.findRequiredViewAsType(source, R.id.book_read_bottom_skip_next_load, "field 'skipLoad'", AVLoadingIndicatorView.class));
        target.scRecyclerViewLayouts = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.read_SCRecyclerView_layout, "field 'scRecyclerViewLayouts'", RelativeLayout.class), Utils.findRequiredViewAsType(source, R.id.read_SCRecyclerView_top_Layout, "field 'scRecyclerViewLayouts'", RelativeLayout.class));
        target.skipSeekBar = Utils.findRequiredViewAsType(source, R.id.book_read_bottom_skip_seekBar, "field 'skipSeekBar'", XPDLC_DragSeekBar.class);
        target.activity_read_top_menu = Utils.findRequiredView(source, R.id.activity_read_top_menu, "field 'activity_read_top_menu'");
        target.auto_read_progress_bar = Utils.findRequiredViewAsType(source, R.id.auto_read_progress_bar, "field 'auto_read_progress_bar'", ProgressBar.class);
        target.readAddCollectLayout = Utils.findRequiredViewAsType(source, R.id.book_read_bottom_add_collect_layout, "field 'readAddCollectLayout'", LinearLayout.class);
        target.readAddCollectText = Utils.findRequiredViewAsType(source, R.id.book_read_bottom_add_collect_title, "field 'readAddCollectText'", TextView.class);
        target.readBottomSeekLayout = Utils.findRequiredViewAsType(source, R.id.book_read_bottom_skip_seekBar_layout, "field 'readBottomSeekLayout'", LinearLayout.class);
        target.readBottomBtnLayout = Utils.findRequiredViewAsType(source, R.id.book_read_bottom_option_layout, "field 'readBottomBtnLayout'", ConstraintLayout.class);
        target.frameLayout_ad_cache = Utils.findRequiredViewAsType(source, R.id.frameLayout_ad_cache, "field 'frameLayout_ad_cache'", FrameLayout.class);
        target.pageViewLayout = Utils.findRequiredViewAsType(source, R.id.read_pageView_layout, "field 'pageViewLayout'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.read_recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.read_smartRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rewardProgressLayout = Utils.findRequiredViewAsType(source, R.id.read_rewardProgressLayout, "field 'rewardProgressLayout'", XPDLC_RewardProgressLayout.class);
        target.bookReadLoad = Utils.findRequiredViewAsType(source, R.id.book_read_load_image, "field 'bookReadLoad'", ImageView.class);
        target.adLayout = Utils.findRequiredViewAsType(source, R.id.activity_read_buttom_ad_layout, "field 'adLayout'", FrameLayout.class);
        // These clicks use plain findViewById instead of a required lookup, so an id missing from
        // the layout is skipped and does not fail the bind.
        int[] ids = {2131296558, 2131296771, 2131296762, 2131296766, 2131296763, 2131296767, 2131298014, 2131298010, 2131298012, 2131296571, 2131296551, 2131296759, 2131296758, 2131296761, 2131296572, 2131296549, 2131296756};
        clickViews = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // The reader's @OnClick ids, kept in every build by res/values/public.xml; each names a
            // view of activity_read_xpdlc.
            View view = source.findViewById(ids[i]);
            // A missing view leaves clickViews[i] null, which is why unbind() checks each slot
            // before clearing it.
            if (view == null) continue;
            clickViews[i] = view;
            // ButterKnife's debouncing gate is shared by all of its listeners: after one click it
            // ignores further clicks until a re-enable posted to the main thread has run, so a
            // fast double tap reaches onClick once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // Every id goes to the same handler; the clicked view is passed so the
                    // activity can tell the ids apart.
                    target.onClick(v);
                }
            });
        }
    }

    @Override
    public void unbind() {
        // Reads the field into a local and clears it before anything else, so a second unbind()
        // throws instead of clearing twice.
        XPDLC_ReadActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling each bound field drops the activity's references to the layout's views.
        target.drawerLayout = null;
        target.drawerContentLayout = null;
        target.drawerLayoutTextList = null;
        target.drawerLayoutCover = null;
        target.drawerLayoutImg = null;
        target.drawerLayoutSmartTabLayout = null;
        target.viewPager = null;
        target.mPvPage = null;
        target.batteryLayout = null;
        target.book_read_bottom_skip_layout = null;
        target.activity_read_bottom_view = null;
        target.activity_read_firstread = null;
        target.readImageViews = null;
        target.readTextViews = null;
        target.readToolBarLayouts = null;
        target.seekBarTips = null;
        target.skipLoad = null;
        target.scRecyclerViewLayouts = null;
        target.skipSeekBar = null;
        target.activity_read_top_menu = null;
        target.auto_read_progress_bar = null;
        target.readAddCollectLayout = null;
        target.readAddCollectText = null;
        target.readBottomSeekLayout = null;
        target.readBottomBtnLayout = null;
        target.frameLayout_ad_cache = null;
        target.pageViewLayout = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.rewardProgressLayout = null;
        target.bookReadLoad = null;
        target.adLayout = null;
        // Each listener captured target, so removing them keeps a click on a still-attached view
        // from reaching the unbound activity.
        for (View view : clickViews) if (view != null) view.setOnClickListener(null);
        clickViews = null;
    }
}
