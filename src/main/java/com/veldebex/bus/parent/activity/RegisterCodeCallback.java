/*
 * Handles the verification-code response on the registration screen. onSuccess casts the result to
 * JSONObject and passes it to handleResponse, which dismisses the progress dialog. On SUCCESS,
 * handleResponse shows success_msg as a toast and opens SetRegisterPasswordActivity with the phone
 * number and the code captured at construction. On FAIL, it shows error_msg as a toast. onError
 * dismisses the dialog and shows a fixed string resource as a toast.
 */
package com.veldebex.bus.parent.activity;

import android.content.Intent;
import android.widget.Toast;

import com.veldebex.bus.parent.R;
import com.veldebex.common.logging.Logger;
import com.veldebex.common.net.Callback;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterCodeCallback implements Callback {
    final RegisterActivity activity;
    /**
     * The code captured when the callback was built; it is passed on as the "verifyCode" extra
     * next to the phone number.
     */
    private final String verifyCode;

    RegisterCodeCallback(RegisterActivity registerActivity, String code) {
        this.activity = registerActivity;
        this.verifyCode = code;
    }

    @Override
    public void onError(Exception ex, int errCode) {
        this.activity.dismissProgressDialog();
        Toast.makeText(this.activity, R.string.verify_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object result) {
        handleResponse((JSONObject) result);
    }

    public void handleResponse(JSONObject jsonObj) {
        this.activity.dismissProgressDialog();
        try {
            // A missing status or message key throws JSONException, which is caught below, so no
            // toast is shown and no screen is opened.
            String resultCode = jsonObj.getString("status");
            if (resultCode.equals("SUCCESS")) {
                Logger.error(RegisterActivity.TAG, "request success!" + jsonObj.toString());
                String msg = jsonObj.getString("success_msg");
                Toast.makeText(this.activity, msg, Toast.LENGTH_SHORT).show();
                Intent i = new Intent(this.activity, SetRegisterPasswordActivity.class);
                i.putExtra("phoneNumber", this.activity.phoneNumber);
                i.putExtra("verifyCode", this.verifyCode);
                this.activity.startActivity(i);
            } else if (resultCode.equals("FAIL")) {
                Logger.error(RegisterActivity.TAG, "request fail!" + jsonObj.toString());
                String errorMsg = jsonObj.getString("error_msg");
                Toast.makeText(this.activity, errorMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
