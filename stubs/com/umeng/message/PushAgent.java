/*
 * Stand-in for the Umeng push SDK's PushAgent (the push service can't be had here). Its settings
 * and start calls do nothing; the registration id stays null until enable(), then is a token
 * derived from the device facts that com.umeng.a.a.b gives, as the SDK's device token would be.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.a.a.b;

public class PushAgent {

    private static PushAgent instance;

    private final Context context;
    private String registrationId;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void setDebugMode(boolean debugMode) {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
    }

    public void onAppStart() {
    }

    public void enable() {
        if (registrationId == null) {
            registrationId = b.e(context) + b.n(context).hashCode();
        }
    }

    public String getRegistrationId() {
        return registrationId;
    }
}
