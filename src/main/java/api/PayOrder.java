package api;

/** A created order: its number, and the payment page URL for payments outside Google Play. */
public class PayOrder {

    private Order order;
    private String mammonUrl;

    public Order getOrder() {
        return order;
    }

    public String getMammonUrl() {
        return mammonUrl;
    }

    public static class Order {
        private String orderNo;

        public String getOrderNo() {
            return orderNo;
        }
    }
}
