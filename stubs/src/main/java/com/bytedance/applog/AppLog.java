// Stand-in for the ByteDance app-log SDK entry: there is no log server, so no device or install
// id is ever assigned and observers are only kept.
package com.bytedance.applog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AppLog {
    private static final List<IDataObserver> observers = new CopyOnWriteArrayList<>();

    private AppLog() {
    }

    public static String getDid() {
        return "";
    }

    public static String getIid() {
        return "";
    }

    public static void addDataObserver(IDataObserver observer) {
        observers.add(observer);
    }
}
