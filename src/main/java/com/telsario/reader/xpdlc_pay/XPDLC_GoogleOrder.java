package com.telsario.reader.xpdlc_pay;

/**
 * A Google purchase that the server has not confirmed yet. Stored in ObjectBox (see
 * XPDLC_GoogleOrder_) so that XPDLC_GoPay.httpHisOrder can send it again later.
 */
public class XPDLC_GoogleOrder {
    // order_id is the creation time in ms, assigned by the app.
    public long order_id;
    public int novel_type;
    public long novel_id;
    public String productId;
    public String productToken;
    public String goods_id;
    public String uid;
    public String pay_time;
    public String OriginalJson;
    public double price;
    // Not stored: set while an old order is being sent again.
    public transient boolean httpHisOrder;

    public XPDLC_GoogleOrder() {
    }

    public XPDLC_GoogleOrder(String uid, long order_id, String productId, String productToken, String goods_id,
                             String OriginalJson, double price, String pay_time) {
        this.uid = uid;
        this.order_id = order_id;
        this.productId = productId;
        this.productToken = productToken;
        this.goods_id = goods_id;
        this.OriginalJson = OriginalJson;
        this.price = price;
        this.pay_time = pay_time;
    }

    public String getPay_time() {
        return pay_time;
    }
}
