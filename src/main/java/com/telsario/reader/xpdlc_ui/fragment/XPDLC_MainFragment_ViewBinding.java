/*
 * Connects the main fragment's layout to its fields and click handling. The constructor looks up
 * each view by ID under source, casts it to the field's type and stores it in the fragment. Seven
 * clickable views also get a debounced listener, and every one of them forwards to the fragment's
 * single onClick. Those seven views are also kept here so unbind can detach their listeners after
 * clearing the fragment's fields. unbind can succeed only once per binding.
 */
package com.telsario.reader.xpdlc_ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.view.smart.XPDLC_SmartTabLayout;

public class XPDLC_MainFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields this binding fills. unbind sets it to null, and that null is how a
     * second unbind call is detected and refused.
     */
    private XPDLC_MainFragment target;

    /**
     * The clicked views are kept in these seven fields only so unbind can remove their listeners
     * later. The fragment's own fields are cleared separately.
     */
    private View publicMainTopSelectWelfareView;

    private View noResultTryView;

    private View tabSearchLayoutView;

    private View shelfWelfareView;

    private View shelfSettView;

    private View shelfSetView;

    private View shelfHisView;

    /**
     * Must run once source holds every listed ID. Each lookup is required, so a missing ID or a
     * view of the wrong type throws IllegalStateException with the quoted description. Fields
     * bound before that failure keep their values.
     */
    public XPDLC_MainFragment_ViewBinding(final XPDLC_MainFragment target, View source) {
        this.target = target;

        View view;
        // The view is fetched as a plain View first so that the same object can be cast into the
        // fragment field, stored for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.public_main_top_select_welfare, "field 'publicMainTopSelectWelfare' and method 'onClick'");
        target.publicMainTopSelectWelfare = Utils.castView(view, R.id.public_main_top_select_welfare, "field 'publicMainTopSelectWelfare'", RelativeLayout.class);
        publicMainTopSelectWelfareView = view;
        // The debouncing listener ignores a further click until a re-enable step it posts to the
        // main thread has run. All seven clickable views share target.onClick, which receives the
        // clicked view so it can tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views that take no clicks go straight into typed fields through findRequiredViewAsType
        // and are not kept here.
        target.layout = Utils.findRequiredViewAsType(source, R.id.fragment_public_main_layout, "field 'layout'", LinearLayout.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.fragment_public_main_store_top, "field 'topLayout'", RelativeLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.fragment_pubic_main_ViewPager, "field 'viewPager'", ViewPager.class);
        target.noResultLayout = Utils.findRequiredViewAsType(source, R.id.fragment_option_noresult, "field 'noResultLayout'", LinearLayout.class);
        // The retry view in the no-result panel routes to the same onClick as the top bar buttons.
        view = Utils.findRequiredView(source, R.id.fragment_option_noresult_try, "field 'noResultTry' and method 'onClick'");
        target.noResultTry = Utils.castView(view, R.id.fragment_option_noresult_try, "field 'noResultTry'", TextView.class);
        noResultTryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.noResultText = Utils.findRequiredViewAsType(source, R.id.fragment_option_noresult_text, "field 'noResultText'", TextView.class);
        target.topSelectLayout = Utils.findRequiredViewAsType(source, R.id.public_main_top_select_layout, "field 'topSelectLayout'", LinearLayout.class);
        target.topSelectSearchLayout = Utils.findRequiredViewAsType(source, R.id.public_main_top_select_search_layout, "field 'topSelectSearchLayout'", LinearLayout.class);
        // The search area is bound as a RelativeLayout, while the LinearLayout bound just above is
        // a separate field.
        view = Utils.findRequiredView(source, R.id.public_main_top_select_search, "field 'tabSearchLayout' and method 'onClick'");
        target.tabSearchLayout = Utils.castView(view, R.id.public_main_top_select_search, "field 'tabSearchLayout'", RelativeLayout.class);
        tabSearchLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.smartTabLayout = Utils.findRequiredViewAsType(source, R.id.public_main_top_select_tab, "field 'smartTabLayout'", XPDLC_SmartTabLayout.class);
        target.topShelfLayout = Utils.findRequiredViewAsType(source, R.id.public_main_top_select_shelf_layout, "field 'topShelfLayout'", LinearLayout.class);
        // These four shelf controls follow the same find, cast, store and listen pattern, as
        // ImageView or TextView depending on the field.
        view = Utils.findRequiredView(source, R.id.fragment_shelf_welfare, "field 'fragment_shelf_welfare' and method 'onClick'");
        target.fragment_shelf_welfare = Utils.castView(view, R.id.fragment_shelf_welfare, "field 'fragment_shelf_welfare'", ImageView.class);
        shelfWelfareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_shelf_sett, "field 'fragment_shelf_sett' and method 'onClick'");
        target.fragment_shelf_sett = Utils.castView(view, R.id.fragment_shelf_sett, "field 'fragment_shelf_sett'", TextView.class);
        shelfSettView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_shelf_set, "field 'fragment_shelf_set' and method 'onClick'");
        target.fragment_shelf_set = Utils.castView(view, R.id.fragment_shelf_set, "field 'fragment_shelf_set'", ImageView.class);
        shelfSetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_shelf_his, "field 'fragment_shelf_his' and method 'onClick'");
        target.fragment_shelf_his = Utils.castView(view, R.id.fragment_shelf_his, "field 'fragment_shelf_his'", ImageView.class);
        shelfHisView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This lookup passes no type, so the fragment field receives a plain View.
        target.public_main_top_select_store_line = Utils.findRequiredView(source, R.id.public_main_top_select_store_line, "field 'public_main_top_select_store_line'");
    }

    /**
     * Takes the target into a local and nulls this.target first, so a repeat call throws. It then
     * clears all seventeen fragment fields and detaches the seven listeners, after which those
     * views no longer reach the fragment.
     */
    @Override
    public void unbind() {
        XPDLC_MainFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.publicMainTopSelectWelfare = null;
        target.layout = null;
        target.topLayout = null;
        target.viewPager = null;
        target.noResultLayout = null;
        target.noResultTry = null;
        target.noResultText = null;
        target.topSelectLayout = null;
        target.topSelectSearchLayout = null;
        target.tabSearchLayout = null;
        target.smartTabLayout = null;
        target.topShelfLayout = null;
        target.fragment_shelf_welfare = null;
        target.fragment_shelf_sett = null;
        target.fragment_shelf_set = null;
        target.fragment_shelf_his = null;
        target.public_main_top_select_store_line = null;

        // Listeners are removed through the stored views, not the fragment's fields, because those
        // fields are already null at this point.
        publicMainTopSelectWelfareView.setOnClickListener(null);
        publicMainTopSelectWelfareView = null;
        noResultTryView.setOnClickListener(null);
        noResultTryView = null;
        tabSearchLayoutView.setOnClickListener(null);
        tabSearchLayoutView = null;
        shelfWelfareView.setOnClickListener(null);
        shelfWelfareView = null;
        shelfSettView.setOnClickListener(null);
        shelfSettView = null;
        shelfSetView.setOnClickListener(null);
        shelfSetView = null;
        shelfHisView.setOnClickListener(null);
        shelfHisView = null;
    }
}
