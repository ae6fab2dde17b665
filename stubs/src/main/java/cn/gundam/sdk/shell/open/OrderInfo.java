// Stand-in for the UC game SDK (not served here): the order a pay answer carries.
package cn.gundam.sdk.shell.open;

public class OrderInfo {
    private final double orderAmount;
    private final String orderId;

    public OrderInfo(double orderAmount, String orderId) {
        this.orderAmount = orderAmount;
        this.orderId = orderId;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * The stand-in has no pay page to choose a way on, so this is null.
     */
    public String getPayWay() {
        return null;
    }
}
