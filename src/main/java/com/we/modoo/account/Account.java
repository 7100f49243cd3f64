package com.we.modoo.account;

/**
 * A screen state that AccountUtils applies and restores; AboutUsFragment uses the default one.
 */
public final class Account {
    private static final Account DEFAULT = new Account();

    public static Account getDefault() {
        return DEFAULT;
    }
}
