/*
 * Makes each tab of a SmartTabLayout a single centred TextView built in code, unless the layout
 * XML names its own tab text layout. The library runs the factory given to setCustomTabView once
 * per page when it builds tabs from the ViewPager adapter, and each page title becomes the tab
 * text.
 */
package com.telsario.reader.xpdlc_ui.view.smart;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.telsario.reader.R;

/**
 * SmartTabLayout whose tabs always hold a TextView with id item_tab_layout_text, which callers
 * look up through getTabAt(i). A layout that sets stl_customTabTextLayoutId keeps its own tabs.
 */
public class XPDLC_SmartTabLayout extends SmartTabLayout {

    public XPDLC_SmartTabLayout(Context context) {
        this(context, null);
    }

    public XPDLC_SmartTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XPDLC_SmartTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Reads the app-namespace attribute as a resource id, where 0 means it is absent; a view
        // created from code with null attrs also gets the built-in tab.
        if (attrs == null || attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "stl_customTabTextLayoutId", 0) == 0) {
            setCustomTabView((container, position, adapter) -> {
                TextView tab = new TextView(container.getContext());
                tab.setId(R.id.item_tab_layout_text);
                tab.setGravity(Gravity.CENTER);
                tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tab.setTextColor(0xFF333333);
                // 12dp of side padding converted to pixels, for example 36px at density 3, while
                // the tab height fills the strip.
                int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
                tab.setPadding(pad, 0, pad, 0);
                tab.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                tab.setText(adapter.getPageTitle(position));
                return tab;
            });
        }
    }
}
