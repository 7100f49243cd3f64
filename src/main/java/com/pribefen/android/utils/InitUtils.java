/*
 * Coordinates SDK initialization for each ad app id across channel adapters. The first adapter to
 * ask about an app id starts the init, and later adapters queue behind it. The success or failure
 * callback then releases the whole queue. App ids that succeed are remembered so callers can skip
 * initializing them again, and startInit resets all of this state.
 */
package com.pribefen.android.utils;

import com.pribefen.android.core.BaseChanelAdapter;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class InitUtils {

    private static final List<String> INITIALIZED_APP_IDS = new CopyOnWriteArrayList<>();
    private static final List<Integer> CHANNELS = new CopyOnWriteArrayList<>();
    // 缓存初始化回调
    private static final Map<String, List<BaseChanelAdapter>> INIT_ADAPTER_LIST = new ConcurrentHashMap<>();

    public static void addChannel(Integer channel) {
        CHANNELS.add(channel);
    }

    public static void addSameList(String appId) {
        INITIALIZED_APP_IDS.add(appId);
    }

    public static void callbackFail(String message, String sdkAdAppId) {
        List<BaseChanelAdapter> adapters = INIT_ADAPTER_LIST.get(sdkAdAppId);
        if (!YFListUtils.isEmpty(adapters)) {
            YFLog.simple("[CsjUtil.initCsj] init success adapter = " + adapters.size());
            for (BaseChanelAdapter adapter : adapters) {
                // Failure does not record the app id as initialized, so the next adapter for that
                // id starts a fresh init.
                adapter.handleFailed("9916", message);
            }
            adapters.clear();
        }
    }

    public static void callbackSuccess(String sdkAdAppId) {
        List<BaseChanelAdapter> adapters = INIT_ADAPTER_LIST.get(sdkAdAppId);
        if (!YFListUtils.isEmpty(adapters)) {
            YFLog.simple("[CsjUtil.initCsj] init success adapter = " + adapters.size());
            for (BaseChanelAdapter adapter : adapters) {
                adapter.startLoadAD();
            }
            // Clearing leaves an empty list in the map, which isSameInitByAppId treats as no
            // pending init.
            adapters.clear();
        }
        addSameList(sdkAdAppId);
    }

    public static void clearChannel() {
        CHANNELS.clear();
    }

    public static List<Integer> getChannels() {
        // Returns the live list, so callers see changes made by clearChannel and can modify the
        // list themselves.
        return CHANNELS;
    }

    public static boolean isSameByAppId(String appId) {
        return INITIALIZED_APP_IDS.contains(appId);
    }

    /**
     * Returns false when the caller is first and must start the init, and true when it is queued
     * behind an init already in progress. For example, adapter A for id x gets false and B for x
     * gets true; callbackSuccess(x) then calls startLoadAD on both A and B. The first adapter is
     * stored in the list too, so the callback releases it as well.
     */
    public static boolean isSameInitByAppId(BaseChanelAdapter adapter, String sdkAdAppId) {
        List<BaseChanelAdapter> list = INIT_ADAPTER_LIST.get(sdkAdAppId);
        if (list != null && list.size() > 0) {
            list.add(adapter);
        } else {
            List<BaseChanelAdapter> chanelAdapters = new CopyOnWriteArrayList<>();
            chanelAdapters.add(adapter);
            INIT_ADAPTER_LIST.put(sdkAdAppId, chanelAdapters);
            return false;
        }
        return true;
    }

    public static void startInit() {
        CHANNELS.clear();
        INITIALIZED_APP_IDS.clear();
        INIT_ADAPTER_LIST.clear();
    }

}
