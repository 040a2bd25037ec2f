/*
 * Handler callback that consumes no message: returning false lets the Handler go on to its own
 * handleMessage for every message.
 */
package com.veldebex.bus.parent.activity;

import android.os.Handler;
import android.os.Message;

class MainHandlerCallback implements Handler.Callback {

    private final MainFragmentActivity activity;

    MainHandlerCallback(MainFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
