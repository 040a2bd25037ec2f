/*
 * Handles the reply to a registration request made from LoginActivity. The error path and the
 * success path both dismiss the activity's progress dialog; results are only logged or printed,
 * never shown to the user.
 */
package com.veldebex.bus.parent.activity;

import com.veldebex.common.logging.Logger;
import com.veldebex.common.net.Callback;

import org.json.JSONException;
import org.json.JSONObject;

class UmengRegisterCallback implements Callback {

    private final LoginActivity activity;

    UmengRegisterCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Exception e, int errorCode) {
        Logger.error(LoginActivity.logTag, "umeng device_appken post error!");
        activity.dismissProgressDialog();
    }

    @Override
    public void onSuccess(Object result) {
        handleRegisterResponse((JSONObject) result);
    }

    public void handleRegisterResponse(JSONObject obj) {
        activity.dismissProgressDialog();
        // A reply with no status field throws JSONException, which is printed; a status other than
        // SUCCESS or FAIL is ignored.
        try {
            String status = obj.getString("status");
            if (status.equals("SUCCESS")) {
                Logger.error(LoginActivity.logTag, "umeng device_appken post success!" + obj.toString());
                // These lookups throw JSONException when the field is absent, which lands in the
                // catch below; the values they return are not kept.
                obj.getString("success_msg");
            } else if (status.equals("FAIL")) {
                Logger.error(LoginActivity.logTag, "umeng device_appken post fail!" + obj.toString());
                obj.getString("error_msg");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
