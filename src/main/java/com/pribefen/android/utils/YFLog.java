package com.pribefen.android.utils;

import android.util.Log;

import com.pribefen.android.YFAdsManager;
import com.pribefen.android.model.YFLogLevel;

/**
 * Logs only when the SDK config has debug enabled.
 */
public final class YFLog {

  private YFLog() {
  }

  /**
   * Log tag
   */
  private static final String LOG = "YFAds";
  private static final String TRACE_TAG = "trace";

  /**
   * Read on every call, so config changes apply at once. Every method here logs nothing unless
   * this is true.
   */
  private static boolean isDebug() {
    return YFAdsManager.getInstance().getYFAdsConfig().isDebug();
  }

  /**
   * Handing behavior of verbose log
   *
   * @param log Information to log.
   */

  public static void max(String log) {
    // max, high and simple also need the config level to reach their threshold. debug, devDebug,
    // error and warn check only isDebug().
    if (isDebug() && showAllLog()) {
      Log.d(LOG, "[A] " + log);
    }
  }

  /**
   * Handing behavior of verbose log
   *
   * @param log Information to log.
   */

  public static void high(String log) {
    if (isDebug() && showHighLog()) {
      Log.d(LOG, "[H] " + log);
    }
  }

  /**
   * Handing behavior of debug log
   *
   * @param log Information to log.
   */
  public static void debug(String log) {
    if (isDebug()) {
      Log.d(LOG, log);
    }
  }

  /**
   * Handing behavior of debug log
   *
   * @param log Information to log.
   */
  public static void devDebug(String log) {
    if (isDebug()) {
      Log.d(LOG, "[dev] " + log);
    }
  }

  /**
   * Handing behavior of simple log
   *
   * @param log Information to log.
   */
  public static void simple(String log) {
    if (isDebug() && showSimpleLog()) {
      // The concatenation turns a null message into the text "null".
      Log.d(LOG, "" + log);
    }
  }

  /**
   * Handing behavior of error log
   *
   * @param log Information to log.
   */
  public static void error(String log) {
    if (isDebug()) {
      Log.e(LOG, log);
    }
  }

  /**
   * Handing behavior of warn log
   *
   * @param log Information to log.
   */
  public static void warn(String log) {
    if (isDebug()) {
      Log.w(LOG, log);
    }
  }

  public static void traceDebug(String log) {
    // Follows debug()'s rule, with "trace " put before the message.
    debug(TRACE_TAG + " " + log);
  }

  public static boolean showAllLog() {
    // A level passes every check whose threshold it meets or exceeds.
    return YFAdsManager.getInstance().getYFAdsConfig().getLogLevel().level >= YFLogLevel.MAX.level;
  }

  public static boolean showHighLog() {
    return YFAdsManager.getInstance().getYFAdsConfig().getLogLevel().level >= YFLogLevel.HIGH.level;
  }

  public static boolean showSimpleLog() {
    return YFAdsManager.getInstance().getYFAdsConfig().getLogLevel().level >= YFLogLevel.DEFAULT.level;
  }
}
