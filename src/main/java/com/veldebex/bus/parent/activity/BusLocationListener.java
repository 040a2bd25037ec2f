/*
 * Handles location fixes from the AMap location client for the bus info fragment. A fix with error
 * code 0 is first passed to the fragment's own locationListener. The map camera is then centred on
 * the fix at zoom 17, and the fix's details are logged. A fix with a nonzero code only logs that
 * code and its error info, and a null fix is ignored.
 */
package com.veldebex.bus.parent.activity;

import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;

class BusLocationListener implements AMapLocationListener {
    final BusInfoFragment fragment;

    BusLocationListener(BusInfoFragment busInfoFragment) {
        this.fragment = busInfoFragment;
    }
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                // Forwarding happens first, so the fragment's listener has already received the
                // fix if any later step throws.
                this.fragment.locationListener.onLocationChanged(aMapLocation);
                // Latitude and longitude are narrowed from double to float before the LatLng is
                // built, so each keeps only about seven significant digits; for example, a
                // latitude of 39.90872431 loses its last few digits.
                float curLatitude = (float) aMapLocation.getLatitude();
                Log.e(BusInfoFragment.TAG, String.valueOf(curLatitude));
                float curLongitude = (float) aMapLocation.getLongitude();
                Log.e(BusInfoFragment.TAG, String.valueOf(curLongitude));
                // Zoom 17 is applied on every successful fix, which replaces whatever zoom the map
                // had before.
                this.fragment.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(curLatitude, curLongitude), 17.0f));
                float zoom = this.fragment.map.getCameraPosition().zoom;
                Log.e(BusInfoFragment.TAG, String.valueOf(zoom));
                Log.e(BusInfoFragment.TAG, String.valueOf(aMapLocation.getAccuracy()));
                Log.e(BusInfoFragment.TAG, aMapLocation.getAddress());
                Log.e(BusInfoFragment.TAG, aMapLocation.getCountry());
                Log.e(BusInfoFragment.TAG, aMapLocation.getProvince());
                Log.e(BusInfoFragment.TAG, aMapLocation.getCity());
                Log.e(BusInfoFragment.TAG, aMapLocation.getDistrict());
                Log.e(BusInfoFragment.TAG, aMapLocation.getStreet());
                Log.e(BusInfoFragment.TAG, aMapLocation.getStreetNum());
                Log.e(BusInfoFragment.TAG, aMapLocation.getCityCode());
                Log.e(BusInfoFragment.TAG, aMapLocation.getAdCode());
                // Returning here keeps the error log below for fixes whose error code is nonzero.
                return;
            }
            Log.e("AmapError", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
        }
    }
}
