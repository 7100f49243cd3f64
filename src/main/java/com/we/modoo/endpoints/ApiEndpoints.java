/*
 * Builds the request addresses for twenty-one endpoints, each getter resolving its address afresh
 * on every call from the shared AppConfig singleton and StringDecryptor. No result is stored, so
 * changes to AppConfig's flag or base URL reach the next call of any getter. The getters are
 * independent and need no call order; the only ordered step is the static block, which runs once
 * before the first getter.
 */
package com.we.modoo.endpoints;

import com.we.modoo.config.AppConfig;
import com.we.modoo.crypto.StringDecryptor;

// Each getter returns the decoded address as is when full URLs are enabled,
// otherwise it appends the decoded path to the configured base URL.
public class ApiEndpoints {

    static {
        // Runs once at class initialization with its result discarded, so StringDecryptor is
        // loaded and exercised before any getter. An unchecked exception here surfaces as
        // ExceptionInInitializerError, and later uses of ApiEndpoints then fail with
        // NoClassDefFoundError.
        StringDecryptor.decrypt("");
    }

    /**
     * Calls AppConfig.getInstance() separately for the flag and for the base URL, so both reads
     * come from whatever instance it returns at that moment. decrypt runs on every call rather
     * than once.
     */
    public static String getEndpointUrl1() {
        // The base and path are joined by plain concatenation with no separator, so the slash must
        // sit in one of them: a base "a/" with path "b" gives "a/b", while "a" and "b" give "ab".
        // A null base gives a result starting with the text "null".
        return (AppConfig.getInstance().useFullUrls)
                ? StringDecryptor.decrypt("")
                : AppConfig.getInstance().getBaseUrl() + StringDecryptor.decrypt("");
    }

    /**
     * Resolves its address the same way as getEndpointUrl1, with its own pair of decrypt
     * arguments. Changing one branch's argument leaves the other form of this endpoint unchanged.
     */
    public static String getEndpointUrl2() {
        return (AppConfig.getInstance().useFullUrls)
                ? StringDecryptor.decrypt("")
                : AppConfig.getInstance().getBaseUrl() + StringDecryptor.decrypt("");
    }

    public static String getEndpointUrl3() {
        return (AppConfig.getInstance().useFullUrls)
                ? StringDecryptor.decrypt("")
                : AppConfig.getInstance().getBaseUrl() + StringDecryptor.decrypt("");
    }

    public static String getEndpointUrl4() {
        return (AppConfig.getInstance().useFullUrls)
                ? StringDecryptor.decrypt("")
                : AppConfig.getInstance().getBaseUrl() + StringDecryptor.decrypt("");
    }

    public static String getEndpointUrl5() {
        return (AppConfig.getInstance().useFullUrls)
                ? StringDecryptor.decrypt("")
                : AppConfig.getInstance().getBaseUrl() + StringDecryptor.decrypt("");
    }

    public static String getEndpointUrl6() {
        return (AppConfig.getInstance().useFullUrls)
                ? StringDecryptor.decrypt("")
                : AppConfig.getInstance().getBaseUrl() + StringDecryptor.decrypt("");
    }

    public static String getEndpointUrl7() {
        return (AppConfig.getInstance().useFullUrls)
                ? StringDecryptor.decrypt("")
                : AppConfig.getInstance().getBaseUrl() + StringDecryptor.decrypt("");
    }

    public static String getEndpointUrl8() {
        return (AppConfig.getInstance().useFullUrls)
                ? StringDecryptor.decrypt("")
                : AppConfig.getInstance().getBaseUrl() + StringDecryptor.decrypt("");
    }

    public static String getEndpointUrl9() {
        return (AppConfig.getInstance().useFullUrls)
                ? StringDecryptor.decrypt("")
                : AppConfig.getInstance().getBaseUrl() + StringDecryptor.decrypt("");
    }

    public static String getEndpointUrl10() {
        return (AppConfig.getInstance().useFullUrls)
                ? StringDecryptor.decrypt("")
                : AppConfig.getInstance().getBaseUrl() + StringDecryptor.decrypt("");
    }

    /**
     * Needs no earlier call to another getter; AppConfig.getInstance() and StringDecryptor are its
     * only dependencies.
     */
    public static String getEndpointUrl11() {
        return (AppConfig.getInstance().useFullUrls)
                ? StringDecryptor.decrypt("")
                : AppConfig.getInstance().getBaseUrl() + StringDecryptor.decrypt("");
    }

    public static String getEndpointUrl12() {
        return (AppConfig.getInstance().useFullUrls)
                ? StringDecryptor.decrypt("")
                : AppConfig.getInstance().getBaseUrl() + StringDecryptor.decrypt("");
    }

    public static String getEndpointUrl13() {
        return (AppConfig.getInstance().useFullUrls)
                ? StringDecryptor.decrypt("")
                : AppConfig.getInstance().getBaseUrl() + StringDecryptor.decrypt("");
    }

    public static String getEndpointUrl14() {
        return (AppConfig.getInstance().useFullUrls)
                ? StringDecryptor.decrypt("")
                : AppConfig.getInstance().getBaseUrl() + StringDecryptor.decrypt("");
    }

    public static String getEndpointUrl15() {
        return (AppConfig.getInstance().useFullUrls)
                ? StringDecryptor.decrypt("")
                : AppConfig.getInstance().getBaseUrl() + StringDecryptor.decrypt("");
    }

    public static String getEndpointUrl16() {
        return (AppConfig.getInstance().useFullUrls)
                ? StringDecryptor.decrypt("")
                : AppConfig.getInstance().getBaseUrl() + StringDecryptor.decrypt("");
    }

    public static String getEndpointUrl17() {
        return (AppConfig.getInstance().useFullUrls)
                ? StringDecryptor.decrypt("")
                : AppConfig.getInstance().getBaseUrl() + StringDecryptor.decrypt("");
    }

    public static String getEndpointUrl18() {
        return (AppConfig.getInstance().useFullUrls)
                ? StringDecryptor.decrypt("")
                : AppConfig.getInstance().getBaseUrl() + StringDecryptor.decrypt("");
    }

    public static String getEndpointUrl19() {
        return (AppConfig.getInstance().useFullUrls)
                ? StringDecryptor.decrypt("")
                : AppConfig.getInstance().getBaseUrl() + StringDecryptor.decrypt("");
    }

    public static String getEndpointUrl20() {
        return (AppConfig.getInstance().useFullUrls)
                ? StringDecryptor.decrypt("")
                : AppConfig.getInstance().getBaseUrl() + StringDecryptor.decrypt("");
    }

    /**
     * Last of the twenty-one getters. A new endpoint follows the same shape and needs both the
     * full address and the relative path, so that either flag setting yields a URL.
     */
    public static String getEndpointUrl21() {
        return (AppConfig.getInstance().useFullUrls)
                ? StringDecryptor.decrypt("")
                : AppConfig.getInstance().getBaseUrl() + StringDecryptor.decrypt("");
    }

}
