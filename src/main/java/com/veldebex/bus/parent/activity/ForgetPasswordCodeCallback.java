/*
 * Handles the verification-code check on the forgot-password screen. onError and handleResponse,
 * which onSuccess calls, both begin by dismissing the request dialog if it is showing. A SUCCESS
 * status shows success_msg as a toast and opens SetPasswordActivity with the activity's phone
 * number. A FAIL status shows error_msg as a toast, and any other status does nothing.
 */
package com.veldebex.bus.parent.activity;

import android.content.Intent;
import android.widget.Toast;

import com.veldebex.bus.parent.R;
import com.veldebex.common.logging.Logger;
import com.veldebex.common.net.Callback;

import org.json.JSONException;
import org.json.JSONObject;

class ForgetPasswordCodeCallback implements Callback {
    final ForgetPasswordActivity activity;

    ForgetPasswordCodeCallback(ForgetPasswordActivity forgetPasswordActivity) {
        this.activity = forgetPasswordActivity;
    }
    @Override
    public void onError(Exception ex,int errCode) {
        if(this.activity.requestDialog != null && this.activity.requestDialog.isShowing()){
            this.activity.requestDialog.dismiss();
        }
        Toast.makeText(this.activity, R.string.verify_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object result) {
        handleResponse((JSONObject) result);
    }

    public void handleResponse(JSONObject jsonObj) {
        if(this.activity.requestDialog != null && this.activity.requestDialog.isShowing()){
            this.activity.requestDialog.dismiss();
        }
        try {
            // getString throws JSONException when a key is absent. That exception is caught below,
            // so only a stack trace is printed and no screen is opened.
            String resultCode = jsonObj.getString("status");
            if (resultCode.equals("SUCCESS")) {
                Logger.error(ForgetPasswordActivity.logTag, "request success!" + jsonObj.toString());
                String errorMsg = jsonObj.getString("success_msg");
                Toast.makeText(this.activity, errorMsg, Toast.LENGTH_SHORT).show();
                // The phone number is read from the activity when the response arrives, not when
                // the request was sent, and it is passed as the "phoneNumber" extra.
                Intent i = new Intent(this.activity, SetPasswordActivity.class);
                i.putExtra("phoneNumber", this.activity.phoneNumber);
                this.activity.startActivity(i);
            } else if (resultCode.equals("FAIL")) {
                Logger.error(ForgetPasswordActivity.logTag, "request fail!" + jsonObj.toString());
                String errorMsg = jsonObj.getString("error_msg");
                Toast.makeText(this.activity, errorMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
