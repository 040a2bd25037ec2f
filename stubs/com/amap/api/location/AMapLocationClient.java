/*
 * Stand-in for the AMap location client (the AMap service can't be had here). It hands on to the
 * platform's LocationManager: startLocation reports the last known GPS fix, or, when there is
 * none, a location whose error code is 12 (no fix, as AMap reports a missing location), on the
 * caller's thread.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class AMapLocationClient {

    public static final int ERROR_NO_FIX = 12;

    private final Context context;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        Location fix = null;
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        } catch (SecurityException e) {
            fix = null;
        }
        if (fix != null && fix.isFromMockProvider() && !option.isMockEnable()) {
            fix = null;
        }
        AMapLocation result = fix != null ? new AMapLocation(fix)
                : new AMapLocation(LocationManager.GPS_PROVIDER, ERROR_NO_FIX, "no location fix");
        if (listener != null) {
            listener.onLocationChanged(result);
        }
    }

    public void stopLocation() {
    }

    public void onDestroy() {
        listener = null;
    }
}
