/*
 * Shows a book's catalog and its bookmarks as two pages of one pager. Two tab texts switch pages
 * and follow the pager's page. The sort button is handed to the catalog fragment, which reports
 * back whether the reorder worked and the new direction; the icon changes only on success. The
 * screen closes itself when a catalog-mark refresh event with isRefresh arrives.
 */
package com.telsario.reader.xpdlc_ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseActivity;
import com.telsario.reader.xpdlc_eventbus.XPDLC_BookCatalogMarkRefresh;
import com.telsario.reader.xpdlc_model.XPDLC_Book;
import com.telsario.reader.xpdlc_ui.adapter.XPDLC_MyFragmentPagerAdapter;
import com.telsario.reader.xpdlc_ui.fragment.XPDLC_BookCatalogFragment;
import com.telsario.reader.xpdlc_ui.fragment.XPDLC_BookMarkFragment;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Catalog and bookmarks of a book (extra "book"), as two pages; "isFromBookRead" says the reader
 * opened it.
 */
public class XPDLC_BookCatalogMarkActivity extends XPDLC_BaseActivity {

    /**
     * Index 0 is the catalog and index 1 the bookmarks; tabs uses the same indexes.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private TextView[] tabs;
    private ImageView sortImage;
    private ViewPager viewPager;

    @Override
    public int initContentView() {
        return R.layout.activity_book_catalog_mark_xpdlc;
    }

    @Override
    public void initView() {
        XPDLC_Book book = (XPDLC_Book) getIntent().getSerializableExtra("book");
        boolean fromRead = getIntent().getBooleanExtra("isFromBookRead", false);
        tabs = new TextView[]{findViewById(R.id.activity_book_catalog_mark_catalog), findViewById(R.id.activity_book_catalog_mark_mark)};
        sortImage = findViewById(R.id.activity_book_catalog_mark_sort);
        viewPager = findViewById(R.id.activity_book_catalog_mark_viewpager);
        findViewById(R.id.activity_book_catalog_mark_back).setOnClickListener(v -> finish());
        final XPDLC_BookCatalogFragment catalogFragment = new XPDLC_BookCatalogFragment(book, fromRead);
        fragments.add(catalogFragment);
        fragments.add(new XPDLC_BookMarkFragment(book, fromRead));
        viewPager.setAdapter(new XPDLC_MyFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        for (int i = 0; i < tabs.length; i++) {
            // The index is copied so that each listener keeps its own page number.
            final int index = i;
            tabs[i].setOnClickListener(v -> viewPager.setCurrentItem(index));
        }
        // The icon shows the direction a further tap would switch to: after a successful change to
        // ascending, it shows ic_dsc.
        sortImage.setOnClickListener(v -> catalogFragment.setOrder((isSuc, isSortAsc) -> {
            if (isSuc) sortImage.setImageResource(isSortAsc ? R.mipmap.ic_dsc : R.mipmap.ic_asc);
        }));
        // The background is set only once, here; onThemeChanged does nothing, so a theme switch
        // while the screen is open does not recolor it.
        findViewById(R.id.activity_book_catalog_mark_layout).setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        // onPageSelected does not fire for the page shown first, so the first tab is colored here
        // by hand.
        selectTab(0);
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(i == position ? ContextCompat.getColor(activity, R.color.main_color) : XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        }
        // INVISIBLE rather than GONE keeps the tab row's layout the same on the bookmarks page,
        // where sorting does not apply.
        sortImage.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initInfo(String json) {
    }

    @Override
    public void onThemeChanged() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(XPDLC_BookCatalogMarkRefresh refresh) {
        // The reader has opened the chapter chosen here.
        if (refresh.isRefresh) finish();
    }
}
