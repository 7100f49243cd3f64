// Stand-in for the Saturn in-app purchase SDK and its server (billing service; answers unpaid).
package com.saturn.sdk.framework.bean;

/** What a pay request is for: the order and its product. */
public class PayInfo {
    public String propsId;
    public String orderId;
    public String productName;
    public float orderPrice;
    public String productDescription;
    public int productNumber;
    public int payType;
}
