/*
 * Holds, as public mutable fields, the name, version and publisher of the app a download ad
 * offers, with links to its function description, permission list and privacy policy; the
 * constructor sets all six.
 */
package com.pribefen.android.model;

/**
 * The compliance facts of a download ad.
 */
public class DownloadAppInfo {
    public String appName;
    public String version;
    public String publisher;
    public String functionLink;
    public String permissionLink;
    public String privacyLink;

    public DownloadAppInfo(String appName, String version, String publisher, String functionLink,
                           String permissionLink, String privacyLink) {
        this.appName = appName;
        this.version = version;
        this.publisher = publisher;
        this.functionLink = functionLink;
        this.permissionLink = permissionLink;
        this.privacyLink = privacyLink;
    }
}
