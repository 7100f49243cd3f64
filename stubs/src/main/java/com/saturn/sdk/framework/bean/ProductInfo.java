// Stand-in for the Saturn in-app purchase SDK and its server (billing service; answers unpaid).
package com.saturn.sdk.framework.bean;

import org.json.JSONObject;

/** A product of the list (resource saturn/products.json). */
public class ProductInfo {
    public String product_id;
    public String product_name;
    public double product_amount;
    public double original_amount;
    public String product_details;
    public long withhold_delay_seconds;
    private final boolean subscribeType;
    private final boolean newUserSpecific;
    private final boolean supportAliPay;
    private final boolean supportWXPay;

    public ProductInfo(JSONObject product) {
        product_id = product.optString("product_id");
        product_name = product.optString("product_name");
        product_amount = product.optDouble("product_amount", 0);
        original_amount = product.optDouble("original_amount", 0);
        product_details = product.optString("product_details");
        withhold_delay_seconds = product.optLong("withhold_delay_seconds");
        subscribeType = product.optBoolean("subscribe_type");
        newUserSpecific = product.optBoolean("new_user_specific");
        supportAliPay = product.optBoolean("support_ali_pay");
        supportWXPay = product.optBoolean("support_wx_pay");
    }

    public boolean isSubscribeType() {
        return subscribeType;
    }

    public boolean isNewUserSpecific() {
        return newUserSpecific;
    }

    public boolean isSupportAliPay() {
        return supportAliPay;
    }

    public boolean isSupportWXPay() {
        return supportWXPay;
    }
}
