/*
 * Groups user info, broadcast text lines and gift choices.
 */
package com.telsario.reader.xpdlc_model;

import java.util.List;

public class XPDLC_RewardDateBean {


    public XPDLC_UserInfoItem user;
    public List<String> broadcast_list;
    public List<XPDLC_GiftListBean> gift_option;
}
