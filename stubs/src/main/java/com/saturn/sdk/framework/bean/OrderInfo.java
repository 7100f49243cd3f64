// Stand-in for the Saturn in-app purchase SDK and its server (billing service; answers unpaid).
package com.saturn.sdk.framework.bean;

/** An order's state: 0 = waiting for payment, 98 = cancelled, 99 = failed; any state but 0 is final. */
public class OrderInfo {
    private final int status;

    public OrderInfo(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public boolean isOrderStatusFinally() {
        return status != 0;
    }
}
