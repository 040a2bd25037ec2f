package com.veldebex.bus.parent.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Marks the login button as selected once the phone field holds 11 characters; the button stays
 * usable either way, so login() still reports a missing or malformed phone.
 */
class PhoneTextWatcher implements TextWatcher {

    private final LoginActivity activity;

    PhoneTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.loginButton.setSelected(activity.phoneEdit.getText().length() == 11);
    }
}
