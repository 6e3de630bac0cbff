/*
 * Plain holder for the settings reply. Each nested bean groups one section as public fields, a few
 * with getters, and nothing here is computed or checked.
 */
package com.telsario.reader.xpdlc_model;

import java.util.List;

/**
 * The app settings from /service/check-setting: switches, units, ad settings, protocol URLs,
 * the start page and the version update.
 */
public class XPDLC_AppUpdate {
    /**
     * Each section stays null until something assigns it, so a caller checks the section before
     * reading status or any other value in it.
     */
    public VersionUpdateBean version_update;
    public SystemSettingBean system_setting;
    public XPDLC_PublicIntent start_page;
    public WelfareBean welfare;
    public SwitchInfoBean switch_info;
    public AdStatusSettingBean ad_status_setting;
    public ProtocolBean protocol_list;

    /**
     * This is the only top-level section with a getter; the others are read as fields.
     */
    public ProtocolBean getProtocol_list() {
        return protocol_list;
    }

    /**
     * status 0 = up to date, 1 = update offered, 2 = update required; msg is also used alone as a
     * reply's message.
     */
    public static class VersionUpdateBean {
        public int status;
        public String msg;
        public String url;

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class SystemSettingBean {
        /**
         * The switches are ints, not booleans, so callers compare them against codes, and an
         * unassigned one reads 0.
         */
        public int check_status;
        public int email_login_switch;
        public String currencyUnit;
        public String subUnit;
        public int novel_reward_switch;
        /**
         * The list uses boxed Integers, so both the list and its elements can be null.
         */
        public List<Integer> site_type;

        public int getCheck_status() {
            return check_status;
        }

        public List<Integer> getSite_type() {
            return site_type;
        }
    }

    public static class WelfareBean {
        public int read_circle_time;
    }

    public static class SwitchInfoBean {
        public int vip_switch;
        public int recharge_switch;
        public int unit_switch;
    }

    public static class AdStatusSettingBean {
        /**
         * Each getter returns its field unchanged, with 0 when it was never set.
         */
        public int chapter_read_bottom;
        public int chapter_read_end;
        public int book_read_gap;
        public int comic_read_end;

        public int getChapter_read_bottom() {
            return chapter_read_bottom;
        }

        public int getChapter_read_end() {
            return chapter_read_end;
        }

        public int getBook_read_gap() {
            return book_read_gap;
        }

        public int getComic_read_end() {
            return comic_read_end;
        }
    }

    public static class ProtocolBean {
        /**
         * Every URL string is returned as is and may be null.
         */
        public String notify;
        public String privacy;
        public String logoff;
        public String user;
        public String vip_service;

        public String getNotify() {
            return notify;
        }

        public String getPrivacy() {
            return privacy;
        }

        public String getLogoff() {
            return logoff;
        }

        public String getUser() {
            return user;
        }

        public String getVip_service() {
            return vip_service;
        }
    }
}
