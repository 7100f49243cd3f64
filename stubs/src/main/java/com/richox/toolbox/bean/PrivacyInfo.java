// Small working replacement for the RichOX SDK and its server (not to be had here).
package com.richox.toolbox.bean;

/** One key-value pair of the user's privacy data. */
public class PrivacyInfo {
    private final String privacyKey;
    private final String privacyValue;

    public PrivacyInfo(String privacyKey, String privacyValue) {
        this.privacyKey = privacyKey;
        this.privacyValue = privacyValue;
    }

    public String getPrivacyKey() {
        return privacyKey;
    }

    public String getPrivacyValue() {
        return privacyValue;
    }

    @Override
    public String toString() {
        return "PrivacyInfo(" + privacyKey + "=" + privacyValue + ")";
    }
}
