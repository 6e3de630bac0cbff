package com.telsario.reader.xpdlc_ui.view;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fragment list with one title per page. The lists are used as given, so
 * later changes show after notifyDataSetChanged.
 */
public class XPDLC_IndexPagerAdapter extends FragmentPagerAdapter {
    private final List<String> titles;
    private final List<Fragment> fragments;

    @SuppressWarnings("deprecation")
    public XPDLC_IndexPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        // The old behaviour keeps setUserVisibleHint calls, which XPDLC_BaseFragment relies on.
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }

    // A rebuilt list holds new fragment objects; a per-object id keeps the pager from reusing
    // the old fragment stored for the same position.
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int index = fragments.indexOf(object);
        return index < 0 ? POSITION_NONE : index;
    }
}
