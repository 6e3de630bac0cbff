package com.telsario.reader.xpdlc_ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telsario.reader.xpdlc_model.XPDLC_Book;
import com.telsario.reader.xpdlc_model.XPDLC_BookIdsBean;
import com.telsario.reader.xpdlc_ui.fragment.XPDLC_BookInfoContentFragment;
import com.telsario.reader.xpdlc_ui.view.viewpager.XPDLC_ViewPager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XPDLC_BookInfoBottomAdapter extends FragmentPagerAdapter {
    /**
     * Both maps are passed to every page, so all pages share the same instances.
     */
    public Map<Long, String> apiData = new HashMap<>();
    public Map<Long, XPDLC_Book> longBookHashMap = new HashMap<>();
    public final List<XPDLC_BookIdsBean> mBookIds;
    public XPDLC_BookInfoContentFragment bookInfoContentFragment;
    private final FragmentActivity activity;
    private XPDLC_ViewPager viewPager;

    public XPDLC_BookInfoBottomAdapter(XPDLC_ViewPager viewPager, FragmentActivity context, List<XPDLC_BookIdsBean> bookIds) {
        super(context.getSupportFragmentManager());
        this.viewPager = viewPager;
        activity = context;
        // The list is held, not copied. getCount() follows its current size, and changes need
        // notifyDataSetChanged().
        mBookIds = bookIds;
    }

    /**
     * These do nothing until a page is built. They reach only the most recently built page, which
     * need not be the one on screen.
     */
    public void onThemeChanged(boolean isLoading) {
        if (bookInfoContentFragment != null) {
            bookInfoContentFragment.onThemeChanged(isLoading);
        }
    }

    public void refreshBean(long novel_id) {
        if (bookInfoContentFragment != null) {
            bookInfoContentFragment.refreshBean(novel_id);
        }
    }
    public void addShelf(long novel_id) {
        if (bookInfoContentFragment != null) {
            bookInfoContentFragment.addShelf(novel_id);
        }
    }

    @Override
    public int getCount() {
        return mBookIds.size();
    }

    @Override
    public Fragment getItem(int i) {
        bookInfoContentFragment = new XPDLC_BookInfoContentFragment(activity, mBookIds.get(i), apiData, longBookHashMap, viewPager);
        return bookInfoContentFragment;
    }
}
