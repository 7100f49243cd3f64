// Stand-in for the Saturn in-app purchase SDK and its server (billing service; answers unpaid).
package com.saturn.sdk.framework;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.saturn.sdk.framework.bean.CommonResponse;
import com.saturn.sdk.framework.bean.GenerateOrderResult;
import com.saturn.sdk.framework.bean.OrderInfo;
import com.saturn.sdk.framework.bean.PayInfo;
import com.saturn.sdk.framework.bean.ProductInfo;
import com.saturn.sdk.framework.bean.SaturnUserInfo;
import com.saturn.sdk.framework.listener.PayResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Billing: accounts bound to the app's user id, the product list (resource saturn/products.json),
 * orders that can be made and queried. No payment service can be had here, so every pay answers
 * onFailed and closes its order as failed (99); nothing ever becomes paid. Accounts and orders are
 * kept in the app's preferences "saturn_iap"; answers come on the main looper.
 */
public final class IAPUnion {
    public static final int ERR_NOT_INIT = 7001;
    public static final int ERR_NOT_LOGIN = 7002;
    public static final int ERR_BAD_PARAM = 7003;
    public static final int ERR_UNKNOWN_ORDER = 7004;
    public static final int ERR_PAY_UNAVAILABLE = 7005;

    private static SharedPreferences prefs;
    private static Context app;

    private IAPUnion() {
    }

    private static class Refusal extends Exception {
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private interface Request<T> {
        T run() throws Exception;
    }

    private static <T> void answer(CommonResponse<T> response, Request<T> request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            T result;
            try {
                result = request.run();
            } catch (Refusal r) {
                response.onFailed(r.code, r.getMessage());
                return;
            } catch (Exception e) {
                response.onFailed(ERR_BAD_PARAM, String.valueOf(e.getMessage()));
                return;
            }
            response.onSuccess(result);
        });
    }

    public static void init(Activity activity) {
        app = activity.getApplicationContext();
        prefs = app.getSharedPreferences("saturn_iap", Context.MODE_PRIVATE);
    }

    /** Init holds for the app process it was made in (a new Application is a new process). */
    private static boolean initiated() {
        return prefs != null && app == ActivityThread.currentApplication();
    }

    public static boolean isLogin() {
        return initiated() && prefs.contains("session");
    }

    /** Logs in the billing account of this id (made at the first login). */
    public static void loginWithThirdPart(String id, String nick, long installTime, String avatar, String countryCode,
                                          CommonResponse<SaturnUserInfo> response) {
        answer(response, () -> {
            if (!initiated()) {
                throw new Refusal(ERR_NOT_INIT, "IAPUnion is not initiated");
            }
            if (TextUtils.isEmpty(id)) {
                throw new Refusal(ERR_BAD_PARAM, "id is empty");
            }
            JSONObject users = read("users");
            if (!users.has(id)) {
                int member = prefs.getInt("nextMember", 100001);
                users.put(id, new JSONObject().put("memberCode", String.valueOf(member)));
                prefs.edit().putInt("nextMember", member + 1).apply();
            }
            users.getJSONObject(id).put("nick", nick).put("installTime", installTime).put("avatar", avatar)
                    .put("countryCode", countryCode);
            prefs.edit().putString("users", users.toString()).putString("session", id).apply();
            return user();
        });
    }

    public static void refreshUserInfo(CommonResponse<SaturnUserInfo> response) {
        answer(response, () -> {
            requireLogin();
            return user();
        });
    }

    /** The logged-in account as last stored; an account without id and VIP when none. */
    public static SaturnUserInfo getLocalUserCached() {
        try {
            if (isLogin()) {
                return user();
            }
        } catch (Exception ignored) {
            // stored data unreadable: no account
        }
        return new SaturnUserInfo(null, null, 0L);
    }

    public static void getProductList(CommonResponse<List<ProductInfo>> response) {
        answer(response, () -> {
            requireLogin();
            List<ProductInfo> list = new ArrayList<>();
            JSONArray products = products();
            for (int i = 0; i < products.length(); i++) {
                list.add(new ProductInfo(products.getJSONObject(i)));
            }
            return list;
        });
    }

    /** Makes an order for a product of the list through a channel it supports ("wxpay_wechat" or "ali_alipay"). */
    public static void generateOrderId(String productId, String channel, CommonResponse<GenerateOrderResult> response) {
        answer(response, () -> {
            requireLogin();
            JSONObject product = null;
            JSONArray products = products();
            for (int i = 0; i < products.length(); i++) {
                if (products.getJSONObject(i).getString("product_id").equals(productId)) {
                    product = products.getJSONObject(i);
                }
            }
            if (product == null || !(("wxpay_wechat".equals(channel) && product.optBoolean("support_wx_pay"))
                    || ("ali_alipay".equals(channel) && product.optBoolean("support_ali_pay")))) {
                throw new Refusal(ERR_BAD_PARAM, "unknown product or channel");
            }
            int next = prefs.getInt("nextOrder", 1);
            String orderId = "SO" + System.currentTimeMillis() + next;
            JSONObject orders = read("orders");
            orders.put(orderId, new JSONObject().put("productId", productId).put("channel", channel)
                    .put("userId", prefs.getString("session", null)).put("status", 0));
            prefs.edit().putInt("nextOrder", next + 1).putString("orders", orders.toString()).apply();
            return new GenerateOrderResult(orderId);
        });
    }

    public static void requestPay(PayInfo payInfo, PayResult result) {
        pay(payInfo, result);
    }

    public static void requestSubscribePay(PayInfo payInfo, PayResult result) {
        pay(payInfo, result);
    }

    /** No payment service here: the order is closed as failed and the payer told so. */
    private static void pay(PayInfo payInfo, PayResult result) {
        answer(new CommonResponse<Integer>() {
            @Override
            public void onSuccess(Integer code) {
                result.onFailed(code, "无可用的支付服务");
            }

            @Override
            public void onFailed(int code, String message) {
                result.onFailed(code, message);
            }
        }, () -> {
            requireLogin();
            JSONObject orders = read("orders");
            JSONObject order = orders.optJSONObject(String.valueOf(payInfo.orderId));
            if (order == null) {
                throw new Refusal(ERR_UNKNOWN_ORDER, "unknown order " + payInfo.orderId);
            }
            if (order.getInt("status") == 0) {
                order.put("status", 99);
                prefs.edit().putString("orders", orders.toString()).apply();
            }
            return ERR_PAY_UNAVAILABLE;
        });
    }

    public static void queryOrderInfo(String orderId, CommonResponse<OrderInfo> response) {
        answer(response, () -> {
            requireLogin();
            JSONObject order = read("orders").optJSONObject(String.valueOf(orderId));
            if (order == null) {
                throw new Refusal(ERR_UNKNOWN_ORDER, "unknown order " + orderId);
            }
            return new OrderInfo(order.getInt("status"));
        });
    }

    /** The purchase report is taken by this stand-in's server and goes no further. */
    public static void subscribeReport(String productId, String orderId, String postBody, String headers, String url,
                                       CommonResponse<Object> response) {
        answer(response, () -> {
            requireLogin();
            return null;
        });
    }

    private static void requireLogin() throws Refusal {
        if (!initiated()) {
            throw new Refusal(ERR_NOT_INIT, "IAPUnion is not initiated");
        }
        if (!isLogin()) {
            throw new Refusal(ERR_NOT_LOGIN, "not login");
        }
    }

    private static SaturnUserInfo user() throws Exception {
        String id = prefs.getString("session", null);
        JSONObject user = read("users").getJSONObject(id);
        return new SaturnUserInfo(id, user.getString("memberCode"), user.optLong("vipTime"));
    }

    private static JSONObject read(String key) throws Exception {
        return new JSONObject(prefs.getString(key, "{}"));
    }

    private static JSONArray products() throws Exception {
        InputStream in = IAPUnion.class.getClassLoader().getResourceAsStream("saturn/products.json");
        if (in == null) {
            throw new Refusal(ERR_BAD_PARAM, "product list not found");
        }
        try (Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return new JSONArray(scanner.next());
        }
    }
}
