/*
 * Fragment pager adapter over a fragment list passed in by the caller, which it keeps by
 * reference, so changes made by either side are shared. Page titles come from two localized
 * strings, matched by index. update appends a catalog fragment and a bookmark fragment for a book
 * and calls notifyDataSetChanged. getItemPosition then lets the pager keep fragments still in the
 * list and drop the rest.
 */
package com.telsario.reader.xpdlc_ui.view.viewpager;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_model.XPDLC_Book;
import com.telsario.reader.xpdlc_ui.fragment.XPDLC_BookCatalogFragment;
import com.telsario.reader.xpdlc_ui.fragment.XPDLC_BookMarkFragment;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;

import java.util.ArrayList;
import java.util.List;

public class XPDLC_FreedomViewpagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragmentList;

    private List<String> tabList;

    public XPDLC_FreedomViewpagerAdapter(Activity context, FragmentManager fm, List<Fragment> fragmentList) {
        // With this behavior only the visible fragment reaches the resumed state; the others stop
        // at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentList = fragmentList;

        // The field is always null at this point, so a new list is created and given exactly two
        // titles.
        if (tabList == null) {
            tabList = new ArrayList<>();
        }
        tabList.add(XPDLC_LanguageUtil.getString(context, R.string.BookInfoActivity_mulu));
        tabList.add(XPDLC_LanguageUtil.getString(context,R.string.BookInfoActivity_mark));
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returns the fragment's current index, or POSITION_NONE when it has been removed from the
        // list, so the pager destroys that page.
        int index = fragmentList.indexOf((Fragment) object);
        if (index == -1) {
            return POSITION_NONE;
        } else {
            return index;
        }
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (tabList != null && !tabList.isEmpty()) {
            // Position 0 is titled as the catalog and position 1 as the bookmarks.
            return tabList.get(position);
        }
        return super.getPageTitle(position);
    }

    public void update(XPDLC_Book book){

        fragmentList.add(new XPDLC_BookCatalogFragment(book, true));

        fragmentList.add(new XPDLC_BookMarkFragment(book, true));
        this.notifyDataSetChanged();
    }
}
