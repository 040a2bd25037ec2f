package com.veldebex.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.veldebex.common.logging.Logger;

import java.util.UUID;

/**
 * Builds a device id from the elements below. The order defines the priority.
 * IMEI => MAC Address => SIM Card => random UUID cached in shared preferences
 */

public class DeviceIdProvider {

    private static final String TAG = DeviceIdProvider.class.getSimpleName();

    /**
     * The result is "A", then a two-digit source code, then the value: "01" IMEI, "02" MAC
     * address, "03" SIM serial, "04" stored UUID. The first non-blank source wins, e.g. "A01"
     * followed by the IMEI.
     */
    public static String getDeviceId(final Context context) {
        StringBuilder deviceIdBuilder = new StringBuilder();
        deviceIdBuilder.append("A");

        TelephonyManager telephonyManager = null;
        // IMEI
        try {
            telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);

            // IMEI
            String imei = telephonyManager.getDeviceId();

            // Blank means null or whitespace only, as defined by AccessTokenStore.isBlank.
            if (!AccessTokenStore.isBlank(imei)) {
                deviceIdBuilder = deviceIdBuilder.append("01");
                // append IMEI to device_id
                deviceIdBuilder = deviceIdBuilder.append(imei);
                return deviceIdBuilder.toString();
            }
        } catch (Exception e) {
            // Any exception, such as a SecurityException without the phone permission, falls
            // through to the next source.
            Logger.error(TAG, " get id1 error", e);
        }
        // MAC address
        try {
            WifiManager wifiManager = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifiManager.getConnectionInfo();
            String macAddress = info.getMacAddress();
            // Newer platforms answer every app with the same placeholder, which names no device.
            if (!AccessTokenStore.isBlank(macAddress) && !"02:00:00:00:00:00".equals(macAddress)) {
                deviceIdBuilder = deviceIdBuilder.append("02");
                // MAC address
                deviceIdBuilder = deviceIdBuilder.append(macAddress);
                return deviceIdBuilder.toString();
            }
        } catch (Exception e) {
            Logger.error(TAG, " get id2 error", e);
        }
        // SIM Card
        try {
            // telephonyManager is still null if the first lookup threw before assignment. The
            // resulting NullPointerException is caught, and the UUID is used.
            String serialNumber = telephonyManager.getSimSerialNumber();
            if (!AccessTokenStore.isBlank(serialNumber)) {
                deviceIdBuilder = deviceIdBuilder.append("03");
                // serial number
                deviceIdBuilder = deviceIdBuilder.append(serialNumber);
                return deviceIdBuilder.toString();
            }
        } catch (Exception e) {
            Logger.error(TAG, " get id3 error", e);
        }
        // Generate UUID and save it to shared preferences
        String uuid = getOrCreateUuid(context);
        deviceIdBuilder = deviceIdBuilder.append("04");
        deviceIdBuilder = deviceIdBuilder.append(uuid);
        return deviceIdBuilder.toString();
    }

    /**
     * Get or create device id from sharedPreference.
     */
    public static String getOrCreateUuid(final Context context) {
        SharedPreferences deviceCache = context.getSharedPreferences(
                "deviceCache", Context.MODE_PRIVATE);
        // A blank or absent stored value is replaced by a new random UUID.
        String uuid = deviceCache.getString("04", null);
        if (AccessTokenStore.isBlank(uuid)) {
            uuid = UUID.randomUUID().toString();
            SharedPreferences.Editor edit = deviceCache.edit();
            edit.putString("04", uuid);
            // commit writes synchronously, so the new id is stored before it is returned.
            edit.commit();
        }
        return uuid;
    }
}
