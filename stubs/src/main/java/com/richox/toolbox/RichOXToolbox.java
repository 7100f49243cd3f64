// Small working replacement for the RichOX SDK and its server (not to be had here).
package com.richox.toolbox;

import android.text.TextUtils;

import com.richox.base.CommonCallback;
import com.richox.base.LocalServer;
import com.richox.toolbox.bean.PrivacyInfo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The logged-in user's privacy data: string values stored on the server under string keys. */
public final class RichOXToolbox {
    private RichOXToolbox() {
    }

    /** Answers the stored pairs among the keys asked for; keys never saved are left out. */
    public static void queryPrivacyDataList(List<String> keys, CommonCallback<List<PrivacyInfo>> callback) {
        LocalServer.call(callback, () -> {
            JSONObject privacy = LocalServer.currentUser().getJSONObject("privacy");
            List<PrivacyInfo> result = new ArrayList<>();
            for (String key : keys) {
                if (privacy.has(key)) {
                    result.add(new PrivacyInfo(key, privacy.getString(key)));
                }
            }
            return result;
        });
    }

    /** Stores the value under the key (a null value removes it); refused for an empty key. */
    public static void savePrivacyData(String key, String value, CommonCallback<Boolean> callback) {
        LocalServer.call(callback, () -> {
            JSONObject privacy = LocalServer.currentUser().getJSONObject("privacy");
            if (TextUtils.isEmpty(key)) {
                throw new LocalServer.Refusal(LocalServer.ERR_BAD_PARAM, "privacy key is empty");
            }
            privacy.put(key, value);
            LocalServer.save();
            return true;
        });
    }
}
