/*
 * Reads the OPTION extra, builds the fragments for one list screen and hands them to a view pager.
 * Most options give a single page under the ordinary top bar, whose title comes from "title" or
 * else "recommend_name". Options 26, 27 and 28 give one page per product type from XPDLC_Constant.
 * Once there is more than one page, the top bar is hidden and a tab strip is shown instead. The
 * back buttons of both bars go through getEvent, and onThemeChanged only recolors the title and
 * the pager background.
 */
package com.telsario.reader.xpdlc_ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseActivity;
import com.telsario.reader.xpdlc_constant.XPDLC_Constant;
import com.telsario.reader.xpdlc_ui.adapter.XPDLC_MyFragmentPagerAdapter;
import com.telsario.reader.xpdlc_ui.fragment.XPDLC_BaseListFragment;
import com.telsario.reader.xpdlc_ui.fragment.XPDLC_DownMangerBookFragment;
import com.telsario.reader.xpdlc_ui.fragment.XPDLC_DownMangerComicFragment;
import com.telsario.reader.xpdlc_ui.fragment.XPDLC_GoldRecordFragment;
import com.telsario.reader.xpdlc_ui.fragment.XPDLC_MessageFragment;
import com.telsario.reader.xpdlc_ui.fragment.XPDLC_MyCommentFragment;
import com.telsario.reader.xpdlc_ui.fragment.XPDLC_ReadHistoryFragment;
import com.telsario.reader.xpdlc_ui.fragment.XPDLC_RewardHistoryFragment;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.view.smart.XPDLC_SmartTabLayout;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Host of the list screens, chosen by the OPTION extra: 5 books by tag, 7 category, 8/9/10
 * recommend, ranking and limited-free, 101 VIP library, 25 reward history, 26 reading history,
 * 27 downloads, 28 my comments, 45/46 gold and money records, 100 messages. Screens kept per
 * product type show a tab strip instead of the title.
 */
public class XPDLC_BaseOptionActivity extends XPDLC_BaseActivity {
    public TextView public_sns_topbar_title;
    public View public_sns_topbar_right_other;
    public ViewPager viewPager;
    public ImageView backImg;
    public TextView public_sns_topbar_right_tv;
    public ImageView public_sns_topbar_right_img;
    public RelativeLayout selectionLayout;
    public XPDLC_SmartTabLayout smartTabLayout;
    public ImageView selectionBackImg;

    private int OPTION, productType;

    @Override
    public int initContentView() {
        return R.layout.activity_baseoption_xpdlc;
    }

    @Override
    public void initView() {
        // An OPTION that is not in the switch below, including the default 0, leaves the pager
        // with no pages.
        OPTION = intent.getIntExtra("OPTION", 0);
        // Tag and category links carry no product type: books then.
        productType = intent.getIntExtra("productType", 1);
        String title = intent.getStringExtra("title");
        if (title == null) title = intent.getStringExtra("recommend_name");
        if (title != null) public_sns_topbar_title.setText(title);
        boolean extra = intent.getBooleanExtra("Extra", false);
        String recommendId = intent.getStringExtra("recommend_id");
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        switch (OPTION) {
            case 5:
                // Tag lists always pass product type 1 and the tag id as a string, whatever
                // productType says.
                fragments.add(new XPDLC_BaseListFragment(1, 5, intent.getStringExtra("tag_id")));
                break;
            case 7:
            case 101:
                // Category and VIP library pass their own OPTION and the "cat" id, which defaults
                // to 0.
                fragments.add(new XPDLC_BaseListFragment(productType, OPTION, intent.getIntExtra("cat", 0)));
                break;
            // When is_free or is_ranking is absent, OPTION decides it. OPTION 9 with no extras
            // gives is_free false and is_ranking true; OPTION 10 gives is_free true and is_ranking
            // false; OPTION 8 gives both false.
            case 8:
            case 9:
            case 10:
                // The list fragment serves recommend, ranking and free lists as OPTION 8.
                fragments.add(new XPDLC_BaseListFragment(productType, 8, intent.getBooleanExtra("is_free", OPTION == 10),
                        intent.getBooleanExtra("is_ranking", OPTION == 9), recommendId));
                break;
            case 25:
                fragments.add(new XPDLC_RewardHistoryFragment());
                break;
            case 45:
            case 46:
                // The same Extra flag read above is passed on to the gold and money record lists.
                fragments.add(new XPDLC_GoldRecordFragment(OPTION, intent.getBooleanExtra("Extra", false)));
                break;
            case 100:
                fragments.add(new XPDLC_MessageFragment());
                break;
            case 26:
            case 27:
            case 28:
                // One page and one tab title per product type, in the list's order; type 1 gets
                // the novel title and any other type gets the comic title.
                for (int type : XPDLC_Constant.getProductTypeList(activity)) {
                    titles.add(XPDLC_LanguageUtil.getString(activity, type == 1 ? R.string.noverfragment_xiaoshuo : R.string.noverfragment_manhua));
                    if (OPTION == 26) {
                        fragments.add(new XPDLC_ReadHistoryFragment(type));
                    } else if (OPTION == 28) {
                        fragments.add(new XPDLC_MyCommentFragment(type));
                    } else {
                        // Downloads (OPTION 27) pick the book or the comic fragment by type.
                        fragments.add(type == 1 ? new XPDLC_DownMangerBookFragment() : new XPDLC_DownMangerComicFragment());
                    }
                }
                break;
        }
        viewPager.setAdapter(new XPDLC_MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // With one page, the normal top bar and its title stay. Tab mode hides that bar, so the
        // title extra is not seen there.
        if (fragments.size() > 1) {
            selectionLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.public_sns_topbar_layout).setVisibility(View.GONE);
            smartTabLayout.setViewPager(viewPager);
            // Extra marks the second tab (comics) when opened from the shelf's comic page.
            if (extra && OPTION == 26) viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initInfo(String json) {
    }

    public void getEvent(View view) {
        int id = view.getId();
        // Both the normal back button and the tab-strip back button close the screen.
        if (id == R.id.public_sns_topbar_back || id == R.id.public_sns_topbar_selection_back) {
            finish();
        }
    }

    @Override
    public void onThemeChanged() {
        public_sns_topbar_title.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        viewPager.setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
    }
}
