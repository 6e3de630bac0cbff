/*
 * Pages a fixed list of prebuilt grid views, one grid per page. Each page object is the grid view
 * itself, which is why isViewFromObject compares by identity. Destroyed pages are only detached
 * from the container and stay in the list for reuse.
 */
package com.telsario.reader.xpdlc_ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class XPDLC_RewardGiftViewPagerAdapter extends PagerAdapter {

    private List<GridView> gridList;

    public XPDLC_RewardGiftViewPagerAdapter(List<GridView> gridList) {
        this.gridList = gridList;
    }

    @Override
    public int getCount() {
        return gridList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(gridList.get(position));
        return gridList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes every notifyDataSetChanged rebuild all pages.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }


}
