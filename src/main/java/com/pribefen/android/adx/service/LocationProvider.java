/*
 * Caches the device's last GPS fix behind one shared instance. getLocation returns null without
 * fine-location permission; otherwise it asks LocationManager again only when isLocationStale
 * reports the cache as old, then returns the cached value. A null fix leaves the cache stale, so
 * the next call queries again.
 */
package com.pribefen.android.adx.service;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.pribefen.android.adx.utils.AdxUtils;

public class LocationProvider {
    public Location lastLocation;
    /**
     * 上次获取信息的时间
     */
    public long lastLocationTime;

    public LocationProvider() {
    }

    public static LocationProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    public Location getLocation(Context context) {
        boolean hasLocationPermission = AdxUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);
        if (hasLocationPermission) {
            if (isLocationStale()) {
                LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                //noinspection ConstantConditions
                lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                lastLocationTime = System.currentTimeMillis();
            }

            return lastLocation;
        }
        return null;
    }

    /**
     * 600_000 ms is ten minutes. For example, a value fetched at time t is still fresh at
     * t+599,999 and stale from t+600,000.
     */
    public final boolean isLocationStale() {
        return lastLocation == null
                || lastLocationTime == 0
                || System.currentTimeMillis() - lastLocationTime >= 600_000;
    }

    /**
     * INSTANCE is created when this holder class is first used. The public constructor still
     * allows separate, unshared providers.
     */
    public static final class InstanceHolder {
        public static final LocationProvider INSTANCE = new LocationProvider();

        public static LocationProvider getInstance() {
            return INSTANCE;
        }
    }
}
