/*
 * When the resend countdown finishes, this sets the resend label again on the forgot-password
 * screen's send-code button.
 */
package com.veldebex.bus.parent.activity;

import com.veldebex.ui.view.CountdownCallback;

class ForgetPasswordResendListener implements CountdownCallback {
    final ForgetPasswordActivity activity;

    ForgetPasswordResendListener(ForgetPasswordActivity forgetPasswordActivity) {
        this.activity = forgetPasswordActivity;
    }

    @Override
    public void onFinish() {
        this.activity.sendCodeButton.setText("重新获取");

    }
}
