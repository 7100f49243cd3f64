package com.pribefen.android.model;

/**
 * How much the SDK logs when debug is on: DEFAULT shows simple lines, HIGH adds adapter events, MAX all.
 */
public enum YFLogLevel {
    DEFAULT(1), HIGH(2), MAX(3);

    public final int level;

    YFLogLevel(int level) {
        this.level = level;
    }
}
