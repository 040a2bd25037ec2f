/*
 * Disables a button and runs a TickTimer built from the given durations; reset re-enables the
 * button, cancels the timer and sets the text to 获取.
 */
package com.veldebex.ui.view;

import android.os.CountDownTimer;
import android.widget.Button;

public class CountdownButtonHelper {
	private Button button;
	private CountDownTimer timer;
	 CountdownCallback callback;

	public CountdownButtonHelper(Button button, int total,
			int countTime) {
		this.button = button;
		// total and countTime are seconds: total 60 and countTime 1 give a 60000 ms timer with a
		// 990 ms interval.
		timer = new TickTimer(this, total * 1000, countTime * 1000 - 10, button);
	}

	public void start() {
		button.setEnabled(false);
		timer.start();
	}

	public void setCallback(CountdownCallback callback) {
		this.callback = callback;
	}

	public void reset() {
		button.setEnabled(true);
		timer.cancel();
		button.setText("获取");
	}
}
