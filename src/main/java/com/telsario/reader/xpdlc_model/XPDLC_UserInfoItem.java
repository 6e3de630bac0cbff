/*
 * Carries the user page reply: account id and token, VIP flag, currency unit texts, balances, menu
 * panels and an ad slot. Balances and menu rows both extend the shared tap target type, so each
 * one can open its own page.
 */
package com.telsario.reader.xpdlc_model;

import com.telsario.reader.xpdlc_ui.bwad.XPDLC_BaseAd;

import java.util.List;

/**
 * The user page (/user/index): account, balances (asset_items), menu panels and an ad slot.
 */
public class XPDLC_UserInfoItem {
    public String uid;
    public String user_token;
    public String nickname;
    public String avatar;
    /**
     * is_vip is an int flag, not a boolean.
     */
    public int is_vip;
    public String unit;
    public String subUnit;
    /**
     * Has no getter, unlike the other fields.
     */
    public List<AssetItem> asset_items;
    /**
     * The outer list holds the panels in order and each inner list holds the rows of one panel.
     */
    public List<List<XPDLC_MineModel>> panel_list;
    public XPDLC_BaseAd advert;

    public String getUid() {
        return uid;
    }

    public String getUser_token() {
        return user_token;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public String getUnit() {
        return unit;
    }

    public String getSubUnit() {
        return subUnit;
    }

    public List<List<XPDLC_MineModel>> getPanel_list() {
        return panel_list;
    }

    public XPDLC_BaseAd getAdvert() {
        return advert;
    }

    /**
     * A balance (title and value) that opens its detail page.
     */
    public static class AssetItem extends XPDLC_PublicIntent {
        public String value;
    }
}
