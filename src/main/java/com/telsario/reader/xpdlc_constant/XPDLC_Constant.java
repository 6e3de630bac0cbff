/*
 * Holds app-wide constants and static switches, most read from or written to the XPDLC_ShareUtils
 * preferences wrapper under fixed string keys, with defaults used when nothing is stored. Several
 * values are cached in static fields (the product type list, MAXheigth, NotchHeight), so they are
 * filled lazily on first call and shared across activities for the life of the process. Product
 * type handling runs through getProductTypeList(Activity), which the callback overloads use to
 * dispatch each type to XPDLC_ProductTypeList. Ad switches combine USER_IS_VIP with stored flags,
 * and getCheck_status decides whether stored product types are loaded at all.
 */
package com.telsario.reader.xpdlc_constant;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BWNApplication;
import com.telsario.reader.xpdlc_model.XPDLC_ProductTypeList;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_ShareUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;


public class XPDLC_Constant {

    public static final long AgainTime=400;
    /**
     * Shared cache of product type codes; setProductTypeList replaces it wholesale, and
     * getProductTypeList fills it lazily and hands this same list instance to callers.
     */
    private static List<Integer> productTypeList = new ArrayList<>();

    public static boolean is_open_splash_page;
    public static boolean LordNext=true;



    public static final String START_SUBMIT="2021-5-30";

    public static final boolean DEVICE_LOGIN_DEF =true;
    public static final boolean DEVICE_LOGIN =true;
    public static final boolean IS_DEBUG = true;
    public static final boolean USE_LANAGUAGE =true;
    public static final String AUTOBUY ="AUTOBUY";

    public static int MAXheigth;
    public static  int NotchHeight;
    public static final int ESTIMATE =5;
    public static final int MINE_LOGIN =1;
    public static final int MINE_PAY =2;
    public static final int MINE_TASK=3;

    public static int LOCAL_BOOKID=500000000;

    public static  final  int PAGE_STYLE_FIRST_PAGE=1;
    public static  final  int PAGE_STYLE_AUTHOR_PAGE=2;
    public static  final  int PAGE_STYLE_AD_PAGE=3;
    public static  final  int PAGE_STYLE_EMPTY=4;
    public static  final  int PAGE_STYLE_LOADING=5;
    public static  final  int PAGE_STYLE_RECHARGE=6;
    public static  final  int PAGE_STYLE_BUTTON=7;
    public static  final  int PAGE_STYLE_AGAINTRY=8;

    public static  final int BOOK_CONSTANT =1;
    public static  final int COMIC_CONSTANT=2;

    public static boolean USER_IS_VIP=false;
    public static boolean USE_PAY =true;
    public static boolean USE_VIP() {
        return XPDLC_ShareUtils.getBoolean(XPDLC_BWNApplication.applicationContext,"USE_VIP", true);
    }

    public static boolean USE_Recharge() {
        return XPDLC_ShareUtils.getBoolean(XPDLC_BWNApplication.applicationContext,"USE_Recharge", true);
    }

    public static boolean USE_Unit() {
        return XPDLC_ShareUtils.getBoolean(XPDLC_BWNApplication.applicationContext,"USE_unit_switch", true);
    }

    public static boolean USE_WithDraw(){return false;}
    public static boolean UseLoginEmail(Context context) {
        return XPDLC_ShareUtils.getBoolean(context, "UseLoginEmail", true);
    }

    /**
     * Loads from preferences only when the check status is off and the cache is null or empty;
     * while the check status is on, the stored list is ignored. The result is never empty: with
     * nothing stored, the list becomes [1] (BOOK_CONSTANT). Because the static list itself is
     * returned, callers that modify it also change the cache.
     */
    public static List<Integer> getProductTypeList(Activity activity) {
        if (!getCheck_status(activity)) {
            if (productTypeList == null || productTypeList.isEmpty())
                productTypeList = XPDLC_ShareUtils.getDataList(activity, "XPDLC_ProductTypeList", Integer.class);
        }
        if (productTypeList == null) productTypeList = new ArrayList<>();
        if (productTypeList.isEmpty()) productTypeList.add(XPDLC_Constant.BOOK_CONSTANT);
        return productTypeList;
    }

    public static void getProductTypeList(Activity activity, XPDLC_ProductTypeList productTypeList) {
        // Makes one callback per entry in list order, and codes other than 1 and 2 are skipped, so
        // [2, 1] calls isComic and then isBook.
        for (int type : getProductTypeList(activity)) {
            switch (type) {
                case XPDLC_Constant.COMIC_CONSTANT:
                    productTypeList.isComic();
                    break;
                case XPDLC_Constant.BOOK_CONSTANT:
                    productTypeList.isBook();
                    break;
            }
        }
    }

    public static void getProductTypeList(Activity activity, int position, XPDLC_ProductTypeList productTypeList) {
        // position must be within the list from getProductTypeList; an index out of range throws
        // IndexOutOfBoundsException from List.get.
        int type=getProductTypeList(activity).get(position);
        switch (type) {
            case XPDLC_Constant.COMIC_CONSTANT:
                productTypeList.isComic();
                break;
            case XPDLC_Constant.BOOK_CONSTANT:
                productTypeList.isBook();
                break;
        }
    }

    public static void setProductTypeList(Activity activity, List<Integer> productTypeList) {
        // Drops the first occurrence of code 3 from the caller's own list before caching. remove
        // receives the index from indexOf, so it deletes the element 3 rather than whatever sits
        // at position 3; for example, [1, 3, 2] is stored as [1, 2].
        if (productTypeList!=null&&!productTypeList.isEmpty()&&productTypeList.contains(3))productTypeList.remove(productTypeList.indexOf(Integer.valueOf(3)));
        // The caller's list becomes the shared cache, so any later changes the caller makes to it
        // show through getProductTypeList.
        XPDLC_Constant.productTypeList= productTypeList;
        XPDLC_ShareUtils.setDataList(activity,"XPDLC_ProductTypeList",productTypeList);
    }

    public static boolean isUseShare(Context context) {
        return isUseFacebook(context);
    }
    public static void setRewardSwitch(Activity activity, int rewardSwitch) {
        XPDLC_ShareUtils.putInt(activity, "rewardswitch", rewardSwitch);
    }

    public static int getRewardSwitch(Activity activity) {
        // When recharge is disabled, the reward switch reads as 0 whatever value is stored.
        if (!XPDLC_Constant.USE_Recharge()) {
            return 0;
        }
        return XPDLC_ShareUtils.getInt(activity, "rewardswitch", 0);
    }
    public static boolean getIsUseVideoAd(Context context){return XPDLC_ShareUtils.getBoolean(context,"USE_AD_VIDEO",false);}

    public static boolean getIsReadBottomAd(Context context){
        if (USER_IS_VIP)return false;
        return XPDLC_ShareUtils.getBoolean(context,"USE_AD_READBUTTOM",false);
    }

    public static int getMAXheigth(){
        // Zero means the value has not been computed yet; if the render limit itself reports 0,
        // the lookup repeats on every call.
        if (MAXheigth==0){
            MAXheigth= XPDLC_ImageUtil.getOpenglRenderLimitValue();
        }
        return MAXheigth;
    }

    public static int GETNotchHeight(Activity activity){
        // Computed once from the first activity passed in and reused afterwards; devices without a
        // notch fall back to the status bar height.
        if (NotchHeight==0){
            if (ImmersionBar.hasNotchScreen(activity)){
                NotchHeight= ImmersionBar.getNotchHeight(activity);
            }else {
                NotchHeight= ImmersionBar.getStatusBarHeight(activity);
            }
        }
        return NotchHeight;
    }

    public static boolean getIsReadCenterAd(Context context){
        // VIP users never get the center ad, and a stored page interval of 0 or less turns it off
        // before the flag is read; the interval defaults to 5.
        if (USER_IS_VIP)return false;
        if (getReadAdCenterPage(context)<=0)return false;
        return XPDLC_ShareUtils.getBoolean(context,"USE_AD_READCENDET",false);
    }

    public static int getReadAdCenterPage(Context context){return XPDLC_ShareUtils.getInt(context,"USE_AD_READCENDET_PAGE",5);}


    public static boolean getUSE_AD_HOME(Context context){
        return XPDLC_ShareUtils.getBoolean(context,"USE_AD_HOME",false);
    }
    public static boolean getIsReadBottomAd_COMIC(Activity activity){
        return XPDLC_ShareUtils.getBoolean(activity,"USE_AD_READCENDET_COMIC",false);
    }

    public static String getCurrencyUnit(Activity activity) {
        String unit = XPDLC_ShareUtils.getString(activity, "CurrencyUnit", "");
        // A missing or empty stored unit falls back to the localized resource string.
        if (TextUtils.isEmpty(unit)) {
            return XPDLC_LanguageUtil.getString(activity, R.string.UserInfoActivtiy_shubi);
        } else {
            return unit;
        }
    }

    public static void setCurrencyUnit(String unit, Activity activity) {
        XPDLC_ShareUtils.putString(activity, "CurrencyUnit", unit);
    }

    public static String getGoldUnit(Activity activity) {
        String unit = XPDLC_ShareUtils.getString(activity, "GoldUnit", "");
        if (TextUtils.isEmpty(unit)) {
            return XPDLC_LanguageUtil.getString(activity, R.string.UserInfoActivtiy_shuquan);
        } else {
            return unit;
        }
    }

    public static void setGoldUnit(String unit, Activity activity) {
        XPDLC_ShareUtils.putString(activity, "GoldUnit", unit);
    }


    public static void setComicIsDanmu(Activity activity, boolean isDanmu) {
        XPDLC_ShareUtils.putBoolean(activity, "isComicDanmu", isDanmu);
    }

    public static boolean isIsComicDanmu(Activity activity) {
        return XPDLC_ShareUtils.getBoolean(activity, "isComicDanmu", true);
    }

    public static int getReadBottomHeight(Context context){
        return  XPDLC_ImageUtil.dp2px(context,60);
    }

    public static int getReadRewardCyclesTime(Context context){return XPDLC_ShareUtils.getInt(context,"continue_time",0);}


    public static boolean getCheck_status(Context context){
        // -1 means no status was ever stored; a stored 1 means checked, and any other stored value
        // means not checked.
        int check_state= XPDLC_ShareUtils.getInt(context,"Check_status",-1);
        if (check_state==-1){
            // No stored status: treat as under review for five days after the submit date
            Calendar calendar = Calendar.getInstance();
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = sdf.parse("2021-5-30 00:00:01");
                calendar.setTime(date);
                Long bb=calendar.getTimeInMillis();
                // The window is 60*60*1000*24*5 = 432,000,000 ms, which fits in an int without
                // overflow before it is compared with the long difference.
                return System.currentTimeMillis()-bb<=60*60*1000*24*5;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Also reached when parsing fails, where check_state is still -1 and the result is false.
        return check_state==1;
    }
    public static boolean isUseFacebook(Context context)
    {
        return true;
    }
    public static boolean isHasAd(Context context)
    {
        return true;
    }

    public static String getBaseUrl() {
        Resources resources = XPDLC_BWNApplication.applicationContext.getMyResources();
        String apiEnvironment = resources.getString(R.string.apiEnvironment);
        String apiUrl = resources.getString(R.string.apiUrl);

        // apiEnvironment "2" selects the dev URL and "3" the test URL; any other value keeps the
        // default apiUrl resource.
        if ("2".equals(apiEnvironment)) {
            apiUrl = resources.getString(R.string.apiUrl_dev);
        } else if ("3".equals(apiEnvironment)) {
            apiUrl = resources.getString(R.string.apiUrl_test);
        }

        return apiUrl;
    }
}
