/*
 * Stand-in for the device-id (utdid) SDK that the Umeng SDK calls: one random id a device, kept
 * in the app's preferences.
 */
package com.a.a.c;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class c {

    public static String a(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("utdid", Context.MODE_PRIVATE);
        String id = prefs.getString("utdid", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("utdid", id).commit();
        }
        return id;
    }
}
