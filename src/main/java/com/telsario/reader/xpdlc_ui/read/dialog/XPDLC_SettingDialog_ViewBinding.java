/*
 * Finds each view XPDLC_SettingDialog uses in its layout and stores it in the dialog's fields,
 * either singly or grouped into lists. It also gives a set of clickable views a debouncing
 * listener that forwards to the dialog's onClick. All binding happens in the constructor. unbind
 * reverses it by nulling the fields it set and detaching the click listeners, and it can run only
 * once per binding.
 */
package com.telsario.reader.xpdlc_ui.read.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.view.seekBar.XPDLC_DragSeekBar;

/**
 * Binds XPDLC_SettingDialog's views and routes its clicks, as ButterKnife's generated bindings do.
 */
public class XPDLC_SettingDialog_ViewBinding implements Unbinder {
    /**
     * The dialog being bound. unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private XPDLC_SettingDialog target;
    /**
     * Every view that got a click listener, kept so unbind can remove those listeners. Its order
     * follows the ids array in the constructor.
     */
    private View[] clickViews;

    /**
     * Binds against the dialog window's decor view, so the dialog's layout must already be in its
     * window. Otherwise the required lookups fail and binding ends in an exception.
     */
    public XPDLC_SettingDialog_ViewBinding(XPDLC_SettingDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup searches source for the id and casts the view to the given class. The quoted
     * text only names the field in the error raised when an id is absent.
     */
    public XPDLC_SettingDialog_ViewBinding(final XPDLC_SettingDialog target, View source) {
        this.target = target;
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.dialog_read_setting_bright_seekBar, "field 'seekBar'", XPDLC_DragSeekBar.class);
        // listFilteringNull keeps argument order, so index 0 is the bright layout, 1 the font and
        // line-spacing layout, 2 the background style layout and 3 the auto-read layout.
        target.dialogReadSettingConstraintLayoutList = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.dialog_read_setting_bright_layout, "field 'dialogReadSettingConstraintLayoutList'", ConstraintLayout.class), Utils.findRequiredViewAsType(source, R.id.dialog_read_setting_font_line_spacing_layout, "field 'dialogReadSettingConstraintLayoutList'", ConstraintLayout.class), Utils.findRequiredViewAsType(source, R.id.dialog_read_setting_bg_style_layout, "field 'dialogReadSettingConstraintLayoutList'", ConstraintLayout.class), Utils.findRequiredViewAsType(source, R.id.dialog_read_setting_auto_read_layout, "field 'dialogReadSettingConstraintLayoutList'", ConstraintLayout.class));
        target.dialogReadSettingFontLineSpacingList = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.dialog_read_setting_font_layout, "field 'dialogReadSettingFontLineSpacingList'", ConstraintLayout.class), Utils.findRequiredViewAsType(source, R.id.dialog_read_setting_line_spacing_layout, "field 'dialogReadSettingFontLineSpacingList'", ConstraintLayout.class));
        // Index 0 is the low-brightness image, 1 the high-brightness image and 2 the auto-read
        // image, in argument order.
        target.dialogReadSettingImages = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.dialog_read_setting_bright_low, "field 'dialogReadSettingImages'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.dialog_read_setting_bright_high, "field 'dialogReadSettingImages'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.dialog_read_setting_auto_read_image, "field 'dialogReadSettingImages'", ImageView.class));
        target.dialogReadSettingFontTextList = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.dialog_read_setting_font_subtract, "field 'dialogReadSettingFontTextList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.dialog_read_setting_font_add, "field 'dialogReadSettingFontTextList'", TextView.class));
        target.dialogReadSettingMarginLayout = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.dialog_read_setting_margin_big, "field 'dialogReadSettingMarginLayout'", FrameLayout.class), Utils.findRequiredViewAsType(source, R.id.dialog_read_setting_margin_small, "field 'dialogReadSettingMarginLayout'", FrameLayout.class));
        target.dialogReadSettingMarginImage = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.dialog_read_setting_margin_big_image, "field 'dialogReadSettingMarginImage'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.dialog_read_setting_margin_small_image, "field 'dialogReadSettingMarginImage'", ImageView.class));
        // The line list and the title list below share one index per page style: 0 simulation, 1
        // slide, 2 cover. The same index therefore picks a style's line and its title.
        target.dialogReadSettingStyleLineList = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.dialog_read_setting_style_simulation_line, "field 'dialogReadSettingStyleLineList'", View.class), Utils.findRequiredViewAsType(source, R.id.dialog_read_setting_style_slide_line, "field 'dialogReadSettingStyleLineList'", View.class), Utils.findRequiredViewAsType(source, R.id.dialog_read_setting_style_cover_line, "field 'dialogReadSettingStyleLineList'", View.class));
        target.dialogReadSettingStyleTextList = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.dialog_read_setting_style_simulation_title, "field 'dialogReadSettingStyleTextList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.dialog_read_setting_style_slide_title, "field 'dialogReadSettingStyleTextList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.dialog_read_setting_style_cover_title, "field 'dialogReadSettingStyleTextList'", TextView.class));
        target.dialogReadSettingBgLayoutList = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.dialog_read_setting_white_bg, "field 'dialogReadSettingBgLayoutList'", FrameLayout.class), Utils.findRequiredViewAsType(source, R.id.dialog_read_setting_green_bg, "field 'dialogReadSettingBgLayoutList'", FrameLayout.class), Utils.findRequiredViewAsType(source, R.id.dialog_read_setting_yellow_bg, "field 'dialogReadSettingBgLayoutList'", FrameLayout.class), Utils.findRequiredViewAsType(source, R.id.dialog_read_setting_black_bg, "field 'dialogReadSettingBgLayoutList'", FrameLayout.class));
        target.dialogReadSettingLayout = Utils.findRequiredViewAsType(source, R.id.dialog_read_setting_layout, "field 'dialogReadSettingLayout'", LinearLayoutCompat.class);
        target.dialogReadSettingAutoText = Utils.findRequiredViewAsType(source, R.id.dialog_read_setting_auto_read_text, "field 'dialogReadSettingAutoText'", TextView.class);
        // Most of these views are also bound to fields above: the font texts, the margin layouts,
        // the background layouts and the auto-read layout. Those views get both a field and a
        // listener. The three style ids are bound only for clicks.
        int[] ids = {R.id.dialog_read_setting_font_subtract, R.id.dialog_read_setting_font_add, R.id.dialog_read_setting_margin_big, R.id.dialog_read_setting_margin_small, R.id.dialog_read_setting_style_cover, R.id.dialog_read_setting_style_simulation, R.id.dialog_read_setting_style_slide, R.id.dialog_read_setting_white_bg, R.id.dialog_read_setting_green_bg, R.id.dialog_read_setting_yellow_bg, R.id.dialog_read_setting_black_bg, R.id.dialog_read_setting_auto_read_layout};
        clickViews = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            View view = Utils.findRequiredView(source, ids[i], "method 'onClick'");
            clickViews[i] = view;
            // Each view gets its own listener, and every listener passes the tapped view to
            // onClick, which can then tell them apart by id. The debouncing base class keeps a
            // quick double tap from running onClick twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }
    }

    @Override
    public void unbind() {
        // Taking a local copy lets this.target be nulled before the fields are cleared, so a
        // repeated call throws at the null check instead of clearing again.
        XPDLC_SettingDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.seekBar = null;
        target.dialogReadSettingConstraintLayoutList = null;
        target.dialogReadSettingFontLineSpacingList = null;
        target.dialogReadSettingImages = null;
        target.dialogReadSettingFontTextList = null;
        target.dialogReadSettingMarginLayout = null;
        target.dialogReadSettingMarginImage = null;
        target.dialogReadSettingStyleLineList = null;
        target.dialogReadSettingStyleTextList = null;
        target.dialogReadSettingBgLayoutList = null;
        target.dialogReadSettingLayout = null;
        target.dialogReadSettingAutoText = null;
        // Clearing the listeners drops the anonymous listeners, which each hold the dialog, from
        // views that may outlive the binding.
        for (View view : clickViews) if (view != null) view.setOnClickListener(null);
        clickViews = null;
    }
}
