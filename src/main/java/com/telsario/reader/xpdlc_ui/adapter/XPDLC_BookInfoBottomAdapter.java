/*
 * Pages through book detail fragments, one per entry in the book id list, and forwards calls from
 * the host to those pages. Every page is built with the same two map instances from this adapter,
 * so all pages share them. instantiateItem and destroyItem keep livePages in step with the pages
 * currently attached. setPrimaryItem records the page on screen in bookInfoContentFragment, which
 * refreshBean and addShelf target.
 */
package com.telsario.reader.xpdlc_ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telsario.reader.xpdlc_model.XPDLC_Book;
import com.telsario.reader.xpdlc_model.XPDLC_BookIdsBean;
import com.telsario.reader.xpdlc_ui.fragment.XPDLC_BookInfoContentFragment;
import com.telsario.reader.xpdlc_ui.view.viewpager.XPDLC_ViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XPDLC_BookInfoBottomAdapter extends FragmentPagerAdapter {
    /**
     * Shared by reference with every page built in getItem, together with longBookHashMap.
     */
    public Map<Long, String> apiData = new HashMap<>();
    public Map<Long, XPDLC_Book> longBookHashMap = new HashMap<>();
    /**
     * Its size is the page count. An empty list gives no pages, so bookInfoContentFragment stays
     * null and the forwarding methods do nothing.
     */
    public final List<XPDLC_BookIdsBean> mBookIds;
    public XPDLC_BookInfoContentFragment bookInfoContentFragment;
    private final List<XPDLC_BookInfoContentFragment> livePages = new ArrayList<>();
    private final FragmentActivity activity;
    private XPDLC_ViewPager viewPager;

    public XPDLC_BookInfoBottomAdapter(XPDLC_ViewPager viewPager, FragmentActivity context, List<XPDLC_BookIdsBean> bookIds) {
        super(context.getSupportFragmentManager());
        this.viewPager = viewPager;
        activity = context;
        mBookIds = bookIds;
    }

    /**
     * These do nothing until a page is built. Theme changes reach every live page; the others
     * reach only the page on screen.
     */
    public void onThemeChanged(boolean isLoading) {
        for (XPDLC_BookInfoContentFragment page : livePages) {
            page.onThemeChanged(isLoading);
        }
    }

    /**
     * Both methods forward only to the current page and are skipped while no page has become
     * primary yet.
     */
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
        // Called only when the fragment manager has no fragment for this position yet; otherwise
        // the existing fragment is reattached and no new one is made.
        return new XPDLC_BookInfoContentFragment(activity, mBookIds.get(i), apiData, longBookHashMap, viewPager);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        // The contains check stops a duplicate entry when the same fragment instance comes back
        // for a position.
        if (item instanceof XPDLC_BookInfoContentFragment && !livePages.contains(item)) {
            livePages.add((XPDLC_BookInfoContentFragment) item);
        }
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removed before the page is detached so later theme changes no longer reach it.
        livePages.remove(object);
        super.destroyItem(container, position, object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The cast is guarded because the pager hands over a plain Object.
        if (object instanceof XPDLC_BookInfoContentFragment) {
            bookInfoContentFragment = (XPDLC_BookInfoContentFragment) object;
        }
    }
}
