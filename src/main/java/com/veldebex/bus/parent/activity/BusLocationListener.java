package com.veldebex.bus.parent.activity;

import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * AMap listener. It forwards each good fix to the fragment's locationListener and recentres the
 * map on it.
 */
class BusLocationListener implements AMapLocationListener {
    final BusInfoFragment fragment;

    BusLocationListener(BusInfoFragment busInfoFragment) {
        this.fragment = busInfoFragment;
    }
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null location is ignored without logging.
        if (aMapLocation != null) {
            // Error code 0 means a valid fix. Any other code is logged with its info, and the map
            // stays put.
            if (aMapLocation.getErrorCode() == 0) {
                this.fragment.locationListener.onLocationChanged(aMapLocation);
                aMapLocation.getLocationType();
                // Coordinates are narrowed to float. This keeps about seven significant digits, so
                // 116.397128 becomes roughly 116.39713, an error of about a metre.
                float curLatitude = (float) aMapLocation.getLatitude();
                Log.e(BusInfoFragment.TAG, new StringBuilder(String.valueOf(curLatitude)).toString());
                float curLongitude = (float) aMapLocation.getLongitude();
                Log.e(BusInfoFragment.TAG, new StringBuilder(String.valueOf(curLongitude)).toString());
                // The zoom is reset to 17 on every fix, overriding any zoom the user chose.
                this.fragment.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng((double) curLatitude, (double) curLongitude), 17.0f));
                float zoom = this.fragment.map.getCameraPosition().zoom;
                Log.e(BusInfoFragment.TAG, new StringBuilder(String.valueOf(zoom)).toString());
                aMapLocation.getAccuracy();
                Log.e(BusInfoFragment.TAG, new StringBuilder(String.valueOf(aMapLocation.getAccuracy())).toString());
                String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(aMapLocation.getTime()));
                aMapLocation.getAddress();
                Log.e(BusInfoFragment.TAG, aMapLocation.getAddress());
                aMapLocation.getCountry();
                Log.e(BusInfoFragment.TAG, aMapLocation.getCountry());
                aMapLocation.getProvince();
                Log.e(BusInfoFragment.TAG, aMapLocation.getProvince());
                aMapLocation.getCity();
                Log.e(BusInfoFragment.TAG, aMapLocation.getCity());
                aMapLocation.getDistrict();
                Log.e(BusInfoFragment.TAG, aMapLocation.getDistrict());
                aMapLocation.getStreet();
                Log.e(BusInfoFragment.TAG, aMapLocation.getStreet());
                aMapLocation.getStreetNum();
                Log.e(BusInfoFragment.TAG, aMapLocation.getStreetNum());
                aMapLocation.getCityCode();
                Log.e(BusInfoFragment.TAG, aMapLocation.getCityCode());
                aMapLocation.getAdCode();
                Log.e(BusInfoFragment.TAG, aMapLocation.getAdCode());
                // Returning here keeps a good fix from reaching the error log below.
                return;
            }
            Log.e("AmapError", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
        }
    }
}
