/*
 * Stand-in for the WeChat SDK (billing can't be had here): no WeChat app is installed, so it
 * answers unpaid. It keeps the registered app id and the last request and pays nothing: sendReq
 * answers false. A test alone may set paid to true.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

    /** The app id last registered, and the last request sent, by any handle. */
    public static String registeredAppId;
    public static PayReq lastReq;
    static boolean paid;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                registeredAppId = id;
                return true;
            }

            @Override
            public boolean sendReq(PayReq req) {
                lastReq = req;
                return paid;
            }
        };
    }
}
