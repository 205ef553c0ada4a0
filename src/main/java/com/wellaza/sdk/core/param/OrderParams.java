/*
 * Carries one purchase from the game through DDSdk.pay to ddPay. Every field is fixed except the
 * order id, which setOrderId lets the pay flow replace.
 */
package com.wellaza.sdk.core.param;

public class OrderParams {
    private String mOrderId;
    private final String mProductId;
    private final String mProductName;
    /**
     * The price is kept as text, so a channel must parse it. For example, "600" fen is 6 yuan.
     */
    private final String mPrice;//in fen
    private final String mGameExtra;

    public OrderParams(String orderId, String productId, String productName, String price, String gameExtra) {
        mOrderId = orderId;
        mProductId = productId;
        mProductName = productName;
        mPrice = price;
        mGameExtra = gameExtra;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public void setOrderId(String orderId) {
        mOrderId = orderId;
    }

    public String getProductId() {
        return mProductId;
    }

    public String getProductName() {
        return mProductName;
    }

    public String getPrice() {
        return mPrice;
    }

    public String getGameExtra() {
        return mGameExtra;
    }
}
