/*
 * Shows the pictures as full-screen pages the user swipes between, with a "position/total"
 * counter. The adapter makes an ImageView for each page only as it is needed and removes it in
 * destroyItem; the page listener and the initial setup both update the counter through showIndex.
 */
package com.telsario.reader.xpdlc_ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseActivity;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyGlide;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen viewer for the pictures in "snsShowPictures", opened at "click_position"; a tap
 * closes it.
 */
public class XPDLC_LookBigImageActivity extends XPDLC_BaseActivity {

    private ViewPager pager;
    private TextView index;
    private List<String> pictures;

    @Override
    public int initContentView() {
        fullScreen = true;
        return R.layout.activity_look_big_image_xpdlc;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initView() {
        pager = findViewById(R.id.activity_look_big_image_pager);
        index = findViewById(R.id.activity_look_big_image_index);
        Object extra = intent.getSerializableExtra("snsShowPictures");
        // Anything other than a List becomes an empty list, giving no pages and a blank counter;
        // the elements are used as picture addresses.
        pictures = extra instanceof List ? (List<String>) extra : new ArrayList<String>();
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pictures.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ImageView itself as the page key, so identity is
                // enough here.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(activity);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // A tap on any picture closes the viewer.
                imageView.setOnClickListener(v -> finish());
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Shows the default image when a picture cannot be shown.
                XPDLC_MyGlide.GlideImageNoSize(activity, pictures.get(position), imageView, R.mipmap.ic_def_black_image);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Clamps the start page: position 5 with 3 pictures gives 2, and an empty list gives min
        // -1, raised to 0.
        int position = Math.max(0, Math.min(intent.getIntExtra("click_position", 0), pictures.size() - 1));
        // Jumps to the page without the scroll animation.
        pager.setCurrentItem(position, false);
        showIndex(position);
    }

    private void showIndex(int position) {
        // Position 0 of 4 pictures reads "1/4".
        index.setText(pictures.isEmpty() ? "" : (position + 1) + "/" + pictures.size());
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
}
