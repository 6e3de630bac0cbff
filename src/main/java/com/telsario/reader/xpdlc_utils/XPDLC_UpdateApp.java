/*
 * Fetches app settings from the "/service/check-setting" endpoint, caches the raw JSON under the
 * "Update" preference, and copies its fields into shared preferences and the constant holder. On a
 * splash screen, a previously cached response is parsed first and handed to the caller's callback
 * before the request is sent, so startup can go ahead on the stored settings. A successful
 * response is parsed, stored, and then used to fetch the splash image into a local file on a
 * worker thread. Each end path of a request, success or failure, reaches spFinish, which raises
 * isIntoNext and may close the splash activity.
 */
package com.telsario.reader.xpdlc_utils;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.telsario.reader.xpdlc_constant.XPDLC_Constant;
import com.telsario.reader.xpdlc_model.XPDLC_AppUpdate;
import com.telsario.reader.xpdlc_model.XPDLC_PublicIntent;
import com.telsario.reader.xpdlc_net.XPDLC_HttpUtils;
import com.telsario.reader.xpdlc_net.XPDLC_ReaderParams;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_SplashActivity;

import java.io.File;

public class XPDLC_UpdateApp {
    /**
     * Host used as the context for preferences, requests and Glide; with the no-argument
     * constructor it stays null.
     */
    private FragmentActivity activity;

    public XPDLC_UpdateApp(FragmentActivity activity) {
        this.activity = activity;
    }

    public XPDLC_UpdateApp() {

    }

    /**
     * Set to true once processing reaches an end state, by whichever path; nothing in this class
     * resets it.
     */
    public boolean isIntoNext;

    /**
     * 更新信息网络请求
     **/
    public void getRequestData(final UpdateAppInterface callback) {
        String updateString = null;
        // Only the splash screen reads the cache; other hosts wait for the network.
        if (activity instanceof XPDLC_SplashActivity) {
            updateString = XPDLC_ShareUtils.getString(activity, "Update", null);
            if (!TextUtils.isEmpty(updateString)) {
                // Malformed cached JSON throws inside this try and is skipped silently, so the
                // callback is not called but the request below still goes out.
                try {
                    XPDLC_AppUpdate xpdlc_appUpdate = XPDLC_HttpUtils.getGson().fromJson(updateString, XPDLC_AppUpdate.class);
                    callback.Next(updateString, xpdlc_appUpdate);
                } catch (Exception e) {
                }
            }

        }
        XPDLC_ReaderParams xpdlc_mapParams = new XPDLC_ReaderParams(activity);
        XPDLC_HttpUtils.getInstance().sendRequestRequestParams(activity, "/service/check-setting", xpdlc_mapParams.generateParamsJson(),
                new XPDLC_HttpUtils.ResponseListener() {

                    @Override
                    public void onResponse(String s) {
                        // The raw body is cached before parsing, so even an unparseable response
                        // replaces the old cache and is what the next splash start reads.
                        XPDLC_ShareUtils.putString(activity, "Update", s);
                        GetCheckVer(s, callback);
                    }

                    @Override
                    public void onErrorResponse(String error) {
                        // A failed request skips parsing and the image download entirely.
                        spFinish();
                    }
                });
    }

    /**
     * 如果系统参数返回正常 则会解析系统参数
     **/
    private void GetCheckVer(String resas, UpdateAppInterface uai) {
        try {
            XPDLC_AppUpdate xpdlc_appUpdate = XPDLC_HttpUtils.getGson().fromJson(resas, XPDLC_AppUpdate.class);
            if (xpdlc_appUpdate != null) {
                // Settings are saved before the image step, so they stay stored even if the
                // download later fails.
                next(xpdlc_appUpdate);
                downLordSplashImage(xpdlc_appUpdate);
            } else {
                spFinish();
            }
        } catch (Exception e) {
            spFinish();
        }
    }

    /**
     * 下载开屏页
     **/

    private void downLordSplashImage(XPDLC_AppUpdate xpdlc_appUpdate) {
        XPDLC_PublicIntent startPage = xpdlc_appUpdate.start_page;
        // A download is attempted only for a non-empty URL containing a dot; otherwise processing
        // ends here.
        if (startPage != null && !TextUtils.isEmpty(startPage.image) && startPage.image.contains(".")) {
            final File localFile = XPDLC_FileManager.getLocalPathFile(startPage.image);
            boolean exists = localFile.exists();
            // An existing file is reused without comparing it to the server copy, so a new image
            // published under the same URL is not fetched again.
            if (!exists) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            localFile.getParentFile().mkdirs();
                            // downloadOnly(...).get() blocks until Glide finishes, which is why
                            // this runs on a separate thread; spFinish is then called from that
                            // worker thread.
                            File file = Glide.with(activity).load(startPage.image).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();

                            // Glide's downloaded file is read fully into memory and written to the
                            // path derived from the image URL.
                            XPDLC_FileManager.createFile(localFile, XPDLC_FileManager.getBytesByFile(file));

                            spFinish();
                        } catch (Exception e) {
                            spFinish();
                        }
                    }
                }).start();
            } else {
                spFinish();
            }

        } else {
            spFinish();
        }

    }


    private void spFinish() {
        isIntoNext = true;
        if (activity instanceof XPDLC_SplashActivity) {
            XPDLC_SplashActivity splashActivity = (XPDLC_SplashActivity) activity;
            // The activity closes only if the splash's own isIntoNext flag is already true;
            // otherwise this call just records that the settings work is done.
            if (splashActivity.isIntoNext) {
                splashActivity.finish();
            }
        }

    }


    /**
     * 将返回参数全部进行本地保存
     **/
    private void next(XPDLC_AppUpdate load) {
        // Each group is written only when its object is present, so stored values for absent
        // groups keep their old contents.
        if (load.system_setting != null) {
            XPDLC_ShareUtils.putInt(activity, "Check_status", load.system_setting.getCheck_status());
        }

        if (load.welfare != null) {
            XPDLC_ShareUtils.putInt(activity, "continue_time", load.welfare.read_circle_time);
        }
        //是否使用积分
        if (load.switch_info != null) {
            // A flag is true only for the value 1; 0, 2 or any other number stores false.
            XPDLC_ShareUtils.putBoolean(activity, "USE_VIP", load.switch_info.vip_switch == 1);
            XPDLC_ShareUtils.putBoolean(activity, "USE_Recharge", load.switch_info.recharge_switch == 1);
            XPDLC_ShareUtils.putBoolean(activity, "USE_unit_switch", load.switch_info.unit_switch == 1);
            if (load.system_setting != null) {
                // The email-login flag is written only when both switch_info and system_setting
                // are present.
                XPDLC_ShareUtils.putBoolean(activity, "UseLoginEmail", load.system_setting.email_login_switch == 1);
            }
        }

        if (load.system_setting != null) {
            XPDLC_Constant.setCurrencyUnit(load.system_setting.currencyUnit, activity);
            XPDLC_Constant.setGoldUnit(load.system_setting.subUnit, activity);
            XPDLC_Constant.setRewardSwitch(activity, load.system_setting.novel_reward_switch);
            XPDLC_Constant.setProductTypeList(activity, load.system_setting.getSite_type());
        }

        //是否使用广告
        if (load.ad_status_setting != null) {
            XPDLC_ShareUtils.putBoolean(activity, "USE_AD_READBUTTOM", load.ad_status_setting.getChapter_read_bottom() == 1);
            XPDLC_ShareUtils.putBoolean(activity, "USE_AD_READCENDET", load.ad_status_setting.getChapter_read_end() == 1);
            // Unlike the neighbouring flags, the page gap is stored as the raw number.
            XPDLC_ShareUtils.putInt(activity, "USE_AD_READCENDET_PAGE", load.ad_status_setting.getBook_read_gap());
            XPDLC_ShareUtils.putBoolean(activity, "USE_AD_READCENDET_COMIC", load.ad_status_setting.getComic_read_end() == 1);
        }

        //解析app协议

        if (load.getProtocol_list() != null) {
            XPDLC_AppUpdate.ProtocolBean mProtocolBean = load.getProtocol_list();
            XPDLC_ShareUtils.putString(activity, "app_notify", mProtocolBean.getNotify());
            XPDLC_ShareUtils.putString(activity, "app_privacy", mProtocolBean.getPrivacy());
            XPDLC_ShareUtils.putString(activity, "app_logoff", mProtocolBean.getLogoff());
            XPDLC_ShareUtils.putString(activity, "app_user", mProtocolBean.getUser());
            XPDLC_ShareUtils.putString(activity, "app_vip_service", mProtocolBean.getVip_service());
        }


    }

    public interface UpdateAppInterface {
        /**
         * Receives the cached JSON string as its first argument, together with its parsed form.
         */
        void Next(String md5, XPDLC_AppUpdate load);
    }
}
