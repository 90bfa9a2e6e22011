/*
 * Holds the title, description and amount of a purchasable item, with three shared preset gift
 * items and a factory that builds a default item.
 */
package vivo.util.pay;

public class OrderItem {
    /**
     * These presets are single shared static instances, so a setter call on one changes it for
     * every caller.
     */
    public static OrderItem orderGift1 = new OrderItem("6元礼包", "6元礼包", "6.00");
    public static OrderItem orderGift2 = new OrderItem("28元礼包", "28元礼包", "28.00");
    public static OrderItem orderGift3 = new OrderItem("68元礼包", "68元礼包", "68.00");
    String orderTitle;
    String orderDesc;

    /**
     * The amount is kept as a string with two decimal places, such as "6.00", not as a number.
     */
    String orderAmount;

    public String getOrderTitle() {
        return orderTitle;
    }

    public void setOrderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    public void setOrderDesc(String orderDesc) {
        this.orderDesc = orderDesc;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public OrderItem(String orderTitle, String orderDesc, String orderAmount) {
        this.orderTitle = orderTitle;
        this.orderDesc = orderDesc;
        this.orderAmount = orderAmount;
    }

    /**
     * Builds a new instance on each call, so a caller can modify it without affecting other
     * callers.
     */
    public static OrderItem getDefaultItem() {
        return new OrderItem("购买皮肤", "购买皮肤", "2.00");
    }
}
