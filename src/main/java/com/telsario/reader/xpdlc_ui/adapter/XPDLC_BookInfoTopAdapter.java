/*
 * Supplies ViewPager pages, one per book in the list, each showing a cover image sized from the
 * screen width. instantiateItem inflates a page, sizes and fills its cover, and adds it to the
 * container. destroyItem removes that page, and the page view itself is the key that
 * isViewFromObject compares. itemBookInfoImgCover is overwritten on every instantiateItem, so
 * setBookInfoCover changes the cover of the most recently created page, not necessarily the
 * visible one.
 */
package com.telsario.reader.xpdlc_ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_model.XPDLC_BookIdsBean;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyGlide;
import com.telsario.reader.xpdlc_ui.view.XPDLC_RoundImageView;
import com.telsario.reader.xpdlc_utils.XPDLC_ScreenSizeUtils;

import java.util.List;

/**
 * des:顶部
 */
public class XPDLC_BookInfoTopAdapter extends PagerAdapter {
    private final Activity activity;
    private int screenWidth;
    private final List<XPDLC_BookIdsBean> mBookIds;
    private XPDLC_RoundImageView itemBookInfoImgCover;

    public XPDLC_BookInfoTopAdapter(Activity activity, List<XPDLC_BookIdsBean> mBookIds) {
        this.activity = activity;
        this.mBookIds = mBookIds;
        // The width is read once here for the cover size; instantiateItem reads it again for the
        // page params.
        this.screenWidth = XPDLC_ScreenSizeUtils.getInstance(activity).getScreenWidth();
    }

    @Override
    public int getCount() {
        return mBookIds.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int dp_80 = XPDLC_ImageUtil.dp2px(activity, 80);
        XPDLC_ImageUtil.dp2px(activity, 20);
        // -2 is the wrap-content height. The page is as wide as the screen, with 80dp margins on
        // both sides.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(XPDLC_ScreenSizeUtils.getInstance(activity).getScreenWidth(), -2);
        layoutParams.leftMargin = dp_80;
        layoutParams.rightMargin = dp_80;
        View view = LayoutInflater.from(activity).inflate(R.layout.item_book_info_top_img_xpdlc, null);
        view.setLayoutParams(layoutParams);
        itemBookInfoImgCover = view.findViewById(R.id.item_book_info_img_cover);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) itemBookInfoImgCover.getLayoutParams();
        // The cover takes half the screen width at a 3:4 width-to-height ratio; for example, a
        // 1080 px screen gives a 540 by 720 cover.
        params.width = screenWidth / 2;
        params.height = params.width * 4 / 3;
        itemBookInfoImgCover.setLayoutParams(params);
        // A null or empty cover url shows the default cover drawable; otherwise Glide loads the
        // url.
        if (TextUtils.isEmpty(mBookIds.get(position).getCover())) {
            itemBookInfoImgCover.setImageResource(XPDLC_ColorsUtil.getDefaultCover(activity));
        } else {
            XPDLC_MyGlide.GlideImageNoSize(activity, mBookIds.get(position).getCover(), itemBookInfoImgCover);
        }
        ViewParent parent = view.getParent();
        if (parent != null) {
            ((LinearLayout) parent).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setBookInfoCover(String cover) {
        // This field stays null until the first page is instantiated, so earlier calls do nothing.
        if (itemBookInfoImgCover != null) {
            XPDLC_MyGlide.GlideImageNoSize(activity, cover, itemBookInfoImgCover);
        }
    }
}
