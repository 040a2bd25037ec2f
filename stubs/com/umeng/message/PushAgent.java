/*
 * Stand-in for the Umeng push SDK's PushAgent (the push service can't be had here). It keeps the
 * settings that the app makes; the registration id stays null until enable(), then is a token
 * derived from the device facts that com.umeng.a.a.b gives, as the SDK's device token would be.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.a.a.b;

public class PushAgent {

    private static PushAgent instance;

    private final Context context;
    private boolean debugMode;
    private boolean enabled;
    private boolean appStarted;
    private UmengMessageHandler messageHandler;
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
        this.debugMode = debugMode;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        this.messageHandler = handler;
    }

    public void onAppStart() {
        appStarted = true;
    }

    public void enable() {
        enabled = true;
        if (registrationId == null) {
            registrationId = b.e(context) + b.n(context).hashCode();
        }
    }

    public String getRegistrationId() {
        return registrationId;
    }
}
