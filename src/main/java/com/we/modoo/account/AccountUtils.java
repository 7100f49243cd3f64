/*
 * Keeps one static set of Account objects: apply adds one, restore removes it and isApplied checks
 * membership. Because it is a set, applying the same object twice needs only one restore.
 */
package com.we.modoo.account;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

/**
 * Records which Account states are applied, from apply until restore.
 */
public final class AccountUtils {
    private static final Set<Account> applied = new HashSet<>();

    public static void apply(Activity activity, Account account, boolean force) {
        applied.add(account);
    }

    public static boolean isApplied(Account account) {
        return applied.contains(account);
    }

    public static void restore(Activity activity, Account account) {
        applied.remove(account);
    }
}
