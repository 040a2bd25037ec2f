/*
 * When the resend countdown finishes, this sets the resend label again on the registration
 * screen's code button.
 */
package com.veldebex.bus.parent.activity;

import com.veldebex.ui.view.CountdownCallback;

class RegisterResendListener implements CountdownCallback {
    final RegisterActivity activity;

    RegisterResendListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void onFinish() {
        this.activity.codeButton.setText("重新获取");
    }
}
