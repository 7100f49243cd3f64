/*
 * Routes debug and error messages to Android's Log through one static DefaultLogger, deciding for
 * each message whether to print it. A TagConfig for the tag in the shared map overrides the global
 * level; with no entry, the global level applies. BY_PROP defers to Log.isLoggable for that tag
 * and priority.
 */
package com.we.modoo.ads;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/** 项目级日志工具，支持默认 logger、全局开关与按标签覆盖开关。 */
public class Logger {
    public String baseTag;

    public Logger(String baseTag) {
        this.baseTag = baseTag;
    }

    public enum LogLevel {
        /** 始终输出 */
        ENABLE,
        /** 根据 setprop 的 tag 权限输出 */
        BY_PROP,
        /** 不输出，无论任何情况 */
        DISABLE
    }

    public static LogLevel level = LogLevel.ENABLE;

    public static LogLevel getLevel() {
        return level;
    }

    public static void setLogSwitch(LogLevel logSwitch) {
        Logger.level = logSwitch;
    }

    /**
     * Shared by all Logger instances; a later setTagType for the same tag replaces the earlier
     * entry.
     */
    public static final Map<String, TagConfig> tagConfigs = new HashMap<>();

    public static Map<String, TagConfig> getTagConfigs() {
        return tagConfigs;
    }

    public static final class TagConfig {
        public final String tag;
        public final LogLevel level;

        public TagConfig(String tag, LogLevel level) {
            this.tag = tag;
            this.level = level;
        }

        public LogLevel getType() {
            return level;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof TagConfig)) return false;
            TagConfig tagConfig = (TagConfig) o;
            if (!tag.equals(tagConfig.tag)) return false;
            return level == tagConfig.level;
        }

        @Override
        public int hashCode() {
            // Kept consistent with equals, which compares both the tag and the level.
            return tag.hashCode() * 31 + level.hashCode();
        }

        @Override
        public String toString() {
            return "TagConfig(tag=" + tag + ", type=" + level + ")";
        }
    }

    public static final DefaultLogger defaultLogger = new DefaultLogger();

    public static void debug(String tag, String msg) {
        defaultLogger.logDebug(tag, msg);
    }

    public static final class DefaultLogger extends Logger {
        public DefaultLogger() {
            super("[default]");
        }

        public void logDebug(String tag, String msg) {
            log(tag, msg, Log.DEBUG);
        }

        /** 输出错误级别日志。 */
        public void error(String tag, String msg) {
            log(tag, msg, Log.ERROR);
        }

        public void log(String tag, String msg, int logLevel) {
            TagConfig tagConfig = tagConfigs.get(tag);
            // Example: a global ENABLE with a tag set to DISABLE suppresses that tag, while a
            // global DISABLE with a tag set to ENABLE still prints it.
            LogLevel type = tagConfig == null ? getLevel() : tagConfig.getType();
            if (type == LogLevel.DISABLE) {
                return;
            }
            if (type == LogLevel.BY_PROP && !Log.isLoggable(tag, logLevel)) {
                return;
            }
            // Each printed line gets the fixed prefix before the message and uses the priority
            // passed in.
            Log.println(logLevel, tag, "[[x]] " + msg);
        }

        public void setTagType(String tag, LogLevel logLevel) {
            tagConfigs.put(tag, new TagConfig(tag, logLevel));
        }

        public boolean isEnabled() {
            return getLevel() == LogLevel.ENABLE;
        }

        public void setEnabled(boolean enabled) {
            // Turning logging off falls back to BY_PROP, not DISABLE, so tags allowed by the
            // system property still print. Per-tag configs stay in force either way.
            applySwitch(enabled ? LogLevel.ENABLE : LogLevel.BY_PROP);
        }

        public void applySwitch(LogLevel logSwitch) {
            setLogSwitch(logSwitch);
        }
    }
}
