/*
 * Pages through a fixed list of fragments, one page per entry, in list order. Tab titles come by
 * position from an optional list of strings that runs parallel to the fragments. With no titles,
 * or an empty title list, the titles fall back to the base adapter's own.
 */
package com.telsario.reader.xpdlc_ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fragement ViewPager适配器
 */
public class XPDLC_MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> listfragment;
    /**
     * Optional page titles, matched to fragments by index. This stays null when the two-argument
     * constructor is used.
     */
    private List<String> stringList;

    public XPDLC_MyFragmentPagerAdapter(@NonNull FragmentManager fm, List<Fragment> listfragment) {
        super(fm);
        this.listfragment = listfragment;
    }

    public XPDLC_MyFragmentPagerAdapter(@NonNull FragmentManager fm, List<Fragment> listfragment, List<String> stringList) {
        super(fm);
        this.listfragment = listfragment;
        this.stringList = stringList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return listfragment.get(position);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Both null and empty title lists fall back to the superclass title. A non-empty list is
        // read at the same index as the fragment.
        if (stringList != null&&!stringList.isEmpty()) {
            return stringList.get(position);
        } else {
            return super.getPageTitle(position);
        }
    }

    @Override
    public int getCount() {
        // The page count follows the fragment list alone, whatever the size of the title list.
        return listfragment.size();
    }

}
