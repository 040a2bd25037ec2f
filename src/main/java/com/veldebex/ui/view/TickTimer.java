package com.veldebex.ui.view;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Shows the seconds left on the button while the countdown runs; at the end it enables the button
 * again and tells the helper's callback, if one is set.
 */
class TickTimer extends CountDownTimer {

	private final CountdownButtonHelper helper;
	private final Button button;

	TickTimer(CountdownButtonHelper helper, long millisInFuture, long countDownInterval, Button button) {
		super(millisInFuture, countDownInterval);
		this.helper = helper;
		this.button = button;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		button.setText((millisUntilFinished / 1000) + "秒");
	}

	@Override
	public void onFinish() {
		button.setEnabled(true);
		if (helper.callback != null) {
			helper.callback.onFinish();
		}
	}
}
