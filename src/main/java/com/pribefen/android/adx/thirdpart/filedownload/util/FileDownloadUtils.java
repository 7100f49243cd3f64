/*
 * Formats messages with the English locale, so the output does not depend on the device locale.
 */
package com.pribefen.android.adx.thirdpart.filedownload.util;

import java.util.Locale;

public class FileDownloadUtils {

    public static String formatString(String msg, Object... args) {
        return String.format(Locale.ENGLISH, msg, args);
    }
}
