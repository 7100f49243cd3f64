// Stand-in for the Saturn in-app purchase SDK and its server (billing service; answers unpaid).
package com.saturn.sdk.framework.bean;

/** A new order's id. */
public class GenerateOrderResult {
    public String order_id;

    public GenerateOrderResult(String orderId) {
        order_id = orderId;
    }
}
