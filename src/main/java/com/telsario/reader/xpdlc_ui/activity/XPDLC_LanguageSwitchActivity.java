/*
 * Shows a three-row language picker for Auto, English and Traditional Chinese, using the gold
 * record model and adapter to hold each row. initView builds the rows and sets up the recycler
 * view, then setDefault works out the system locale, labels the Auto row and marks the current
 * choice, and last it attaches the adapter. Tapping a row that is not marked applies that locale
 * through XPDLC_LanguageUtil.reFreshLanguage and closes this screen. onThemeChanged expects
 * initView to have set optionAdapter already.
 */
package com.telsario.reader.xpdlc_ui.activity;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseActivity;
import com.telsario.reader.xpdlc_model.XPDLC_PayGoldDetail;
import com.telsario.reader.xpdlc_ui.adapter.XPDLC_GoldRecordAdapter;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_StatusBarUtil;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCOnItemClickListener;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCRecyclerView;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_ShareUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_SystemUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 语言切换界面
 */

public class XPDLC_LanguageSwitchActivity extends XPDLC_BaseActivity  {

    @BindView(R.id.activity_language_switch_layout)
    LinearLayout layout;
    @BindView(R.id.public_sns_topbar_back_img)
    ImageView backImg;
    @BindView(R.id.activity_language_switch_recyclerview)
    XPDLC_SCRecyclerView publicRecycleview;

    private XPDLC_GoldRecordAdapter optionAdapter;
    /**
     * The locale that the Auto row stands for. setDefault maps it from the system language, and
     * the click handler reuses it for row 0.
     */
    private Locale LocaleDefault;

    @Override
    public int initContentView() {
        useEventBus = true;
        hasTopBar = true;
        titleResId = R.string.SettingsActivity_language;
        return R.layout.activity_languageswitch_xpdlc;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        List<XPDLC_PayGoldDetail> mlist = getPayGoldDetails();
        setDefault(mlist);
        initAdapter(mlist);
    }

    private void initAdapter(List<XPDLC_PayGoldDetail> mList) {
        // 关闭下拉刷新和上拉加载
        publicRecycleview.setLoadingMoreEnabled(false);
        publicRecycleview.setPullRefreshEnabled(false);
        // The third argument true is passed to the shared adapter for this list; its meaning is
        // set inside XPDLC_GoldRecordAdapter.
        optionAdapter = new XPDLC_GoldRecordAdapter(mList, activity, true, new XPDLC_SCOnItemClickListener<XPDLC_PayGoldDetail>() {
            @Override
            public void OnItemClickListener(int slidingButtonPosition, int position, XPDLC_PayGoldDetail mitem) {
                // Taps on the row that is already marked do nothing.
                if (!mitem.ChooseLanguage) {
                    Locale locale = LocaleDefault;
                    long end = System.currentTimeMillis();
                    // Debounces taps with the inherited startTime field. A tap 400 ms or less
                    // after the last accepted tap is ignored.
                    if (end - startTime <= 400)
                        return;
                    startTime = end;
                    switch (position) {
                        case 0://自动
                            // Choosing Auto clears the stored "Language" and applies
                            // LocaleDefault. For example, a Portuguese system gives pt_PT.
                            XPDLC_ShareUtils.putString(activity, "Language", null);
                            break;
                        case 2://繁体
                            locale = Locale.TRADITIONAL_CHINESE;
                            break;
                        case 1://英文
                            locale = Locale.UK;
                            break;
                    }
                    // Runs for every row that passes the checks and passes this activity's class
                    // to the language refresh.
                    XPDLC_LanguageUtil.reFreshLanguage(locale, activity, XPDLC_LanguageSwitchActivity.class);
                    finish();
                }
            }

            @Override
            public void OnItemLongClickListener(int slidingButtonPosition, int position, XPDLC_PayGoldDetail mitem) {

            }
        });
        publicRecycleview.setAdapter(optionAdapter);
    }

    /**
     * Maps the system language to a locale and writes that language's native name into the Auto
     * row's time field. For example, "es" becomes es_ES with "Española". Any language other than
     * es, pt, th or zh falls back to Locale.UK with "English".
     */
    private void setDefault(List<XPDLC_PayGoldDetail> mList) {
        LocaleDefault = Locale.getDefault();
        XPDLC_PayGoldDetail mItem = mList.get(0);
        switch (LocaleDefault.getLanguage()) {
            case "es":
                LocaleDefault = new Locale("es", "ES");
                mItem.time = "Española";

                break;
            case "pt":
                LocaleDefault = new Locale("pt", "PT");
                mItem.time = "português";
                break;
            case "th":
                LocaleDefault = new Locale("th", "TH");
                mItem.time = "ไทย";
                break;
            case "zh":
                LocaleDefault = Locale.TRADITIONAL_CHINESE;
                mItem.time = "繁體中文";
                break;
            default:
                LocaleDefault = Locale.UK;
                mItem.time = "English";
                break;
        }
        // A non-empty stored "Language" means the user picked a language by hand. In that case
        // "tw" marks row 2, and any other value marks row 1. With nothing stored, the Auto row is
        // marked.
        if (!TextUtils.isEmpty(XPDLC_ShareUtils.getString(activity, "Language", ""))) {
            switch (XPDLC_LanguageUtil.getLANGUAGE(activity)) {
                case "tw":
                    mList.get(2).ChooseLanguage = true;
                    break;
                default:
                    mList.get(1).ChooseLanguage = true;
                    break;
            }
        } else {
            mItem.ChooseLanguage = true;
        }
    }

    /**
     * Also sets up the recycler view's layout, so it must run before the adapter is attached. The
     * row order 0 Auto, 1 English, 2 Traditional Chinese has to match the positions used in the
     * click handler and in setDefault.
     */
    private List<XPDLC_PayGoldDetail> getPayGoldDetails() {
        setupRecyclerView(publicRecycleview, 1, 0);
        List<XPDLC_PayGoldDetail> mlist = new ArrayList<>();
        mlist.add(new XPDLC_PayGoldDetail(XPDLC_LanguageUtil.getString(activity, R.string.Language_switch_anto), "", false));
        mlist.add(new XPDLC_PayGoldDetail("English", XPDLC_LanguageUtil.getString(activity, R.string.Language_switch_en), false));
        mlist.add(new XPDLC_PayGoldDetail("繁體中文", XPDLC_LanguageUtil.getString(activity, R.string.Language_switch_tw), false));
        return mlist;
    }


    @Override
    public void initInfo(String methodCode) {

    }

    /**
     * Recolors the background, top bar, back icon, title and list for the new theme, then
     * refreshes the adapter so each row redraws in the new colors.
     */
    @Override
    public void onThemeChanged() {
        activity.setTheme(XPDLC_SystemUtil.getTheme(activity));
        XPDLC_StatusBarUtil.setFitsSystemWindows(activity, !XPDLC_SystemUtil.isAppDarkMode(activity));
        layout.setBackgroundColor(XPDLC_ColorsUtil.getAppBackGroundColor(activity));
        topbarLayout.setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        XPDLC_ColorsUtil.setTintColor(backImg, XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        titleView.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        publicRecycleview.setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        optionAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNullRefresh() {
    }

}
