/*
 * Adds coin and cash balances, rates, history totals, explanation lines and two detail sections to
 * the fields inherited from XPDLC_PublicPage, with no methods of its own.
 */
package com.telsario.reader.xpdlc_model;

import java.util.List;

public class XPDLC_CoinBean extends XPDLC_PublicPage {

    public int availableCoin;//	我的崽崽币数量
    public int coin_today;//	今日赚币
    public String availableCash;//	现金积分余额
    public String coinExchangeRate;//	现金积分兑换比例（×崽崽币）
    public String coinUnit;//	现金积分单位
    public CoinDataBean coin_detail;//崽崽币明细数据
    public CoinDataBean cash_detail;//现金积分明细数据
    public List<String> coin_explain;//	崽崽币说明
    public String historyCash;//	累计获得现金积分
    public String historyCoin;//	累计赚币


    /**
     * A non-static inner class, so each instance needs an enclosing XPDLC_CoinBean.
     */
    public class CoinDataBean
    {
        public String title;
        public List<XPDLC_PayGoldDetail> list;

        public CoinDataBean()
        {
        }
    }
}
