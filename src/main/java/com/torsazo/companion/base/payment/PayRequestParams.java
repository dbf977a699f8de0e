package com.torsazo.companion.base.payment;

/**
 * What a payment needs: a Google Play product (orderNo, productId, productType) overseas, else the
 * order's payment page (mammonUrl).
 */
public class PayRequestParams {

    private String orderNo;
    private String productId;
    private String productType;
    private String mammonUrl;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getMammonUrl() {
        return mammonUrl;
    }

    public void setMammonUrl(String mammonUrl) {
        this.mammonUrl = mammonUrl;
    }
}
