package pay;

/**
 * A finished payment: code 3 for a Google Play purchase the server still has to check, with its
 * order number, purchase token and product id.
 */
public class PayResult {

    private final int code;
    private final String orderNo;
    private final String purchaseToken;
    private final String productId;

    public PayResult(int code, String orderNo, String purchaseToken, String productId) {
        this.code = code;
        this.orderNo = orderNo;
        this.purchaseToken = purchaseToken;
        this.productId = productId;
    }

    public int getCode() {
        return code;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getProductId() {
        return productId;
    }
}
