// Small working replacement for the RichOX SDK and its server (not to be had here).
package com.richox.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The server side, kept on this machine: the strategy table (resource {@code richox/strategy.json})
 * and the users' state (file {@code richox_state.json} in the app's files dir), written after every
 * change. Requests run one after another on the main looper and answer there.
 */
public final class LocalServer {
    public static final int ERR_NOT_INITIATED = 1001;
    public static final int ERR_BAD_PARAM = 1002;
    public static final int ERR_NOT_LOGIN = 2001;
    public static final int ERR_UNKNOWN_STRATEGY = 3001;
    public static final int ERR_UNKNOWN_MISSION = 5401;
    public static final int ERR_BAD_REWARD = 5402;
    public static final int ERR_MISSION_TOTAL_LIMIT = 5405;
    public static final int ERR_MISSION_DAILY_LIMIT = 5406;
    public static final int ERR_UNKNOWN_WITHDRAW = 5501;
    public static final int ERR_BALANCE_NOT_ENOUGH = 5502;
    public static final int ERR_WITHDRAW_LIMIT = 5503;
    public static final int ERR_BAD_AMOUNT = 5504;

    static final String TABLE = "richox/strategy.json";
    static final String STATE_FILE = "richox_state.json";

    static Context context;
    static CommonBuilder builder;
    static JSONObject table;
    static JSONObject state;

    private LocalServer() {
    }

    /** A request refused by the server, with its error code. */
    public static class Refusal extends Exception {
        public final int code;

        public Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public interface Request<T> {
        T run() throws Exception;
    }

    /** Runs the request on the main looper after the caller has returned and answers there. */
    public static <T> void call(CommonCallback<T> callback, Request<T> request) {
        post(() -> {
            T result;
            try {
                result = request.run();
            } catch (Refusal r) {
                callback.onFailed(r.code, r.getMessage());
                return;
            } catch (Exception e) {
                callback.onFailed(ERR_BAD_PARAM, String.valueOf(e.getMessage()));
                return;
            }
            callback.onSuccess(result);
        });
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Reads the strategy table and this app's stored state; called by {@link RichOX#init}. */
    static void open(Context appContext, CommonBuilder commonBuilder) throws IOException, JSONException {
        table = new JSONObject(read(LocalServer.class.getClassLoader().getResourceAsStream(TABLE)));
        File file = new File(appContext.getFilesDir(), STATE_FILE);
        state = file.exists() ? new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
                : new JSONObject().put("nextUserId", 10001).put("devices", new JSONObject()).put("users", new JSONObject());
        context = appContext;
        builder = commonBuilder;
    }

    public static void requireInit() throws Refusal {
        if (!RichOX.hasInitiated()) {
            throw new Refusal(ERR_NOT_INITIATED, "RichOX is not initiated");
        }
    }

    /** The logged-in user's record; refused before init or login. */
    public static JSONObject currentUser() throws Refusal {
        requireInit();
        String id = state.optString("session", "");
        JSONObject user = state.optJSONObject("users").optJSONObject(id);
        if (user == null) {
            throw new Refusal(ERR_NOT_LOGIN, "user not login");
        }
        return user;
    }

    /** The strategy of this id from the table; refused for an unknown id. */
    public static JSONObject strategy(int strategyId) throws Refusal {
        requireInit();
        if (table.optInt("strategyId", -1) != strategyId) {
            throw new Refusal(ERR_UNKNOWN_STRATEGY, "unknown strategy " + strategyId);
        }
        return table;
    }

    /** Writes the whole state to the app's files dir (a temporary file renamed over the old one). */
    public static void save() throws IOException {
        File file = new File(context.getFilesDir(), STATE_FILE);
        File tmp = new File(context.getFilesDir(), STATE_FILE + ".tmp");
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            out.write(state.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (!tmp.renameTo(file)) {
            throw new IOException("cannot write " + file);
        }
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /** Decimal sum, so 0.1 + 0.2 stays 0.3. */
    public static double add(double a, double b) {
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).doubleValue();
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            throw new IOException(TABLE + " not found");
        }
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
