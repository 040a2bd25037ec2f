/*
 * Registers a parent by phone number and SMS code. The code button checks the number, starts a
 * 60-second countdown on itself and asks RegisterCodeApi to send a code, with this activity as the
 * callback. The reply enables the register button and shows the server's message. The register
 * button then sends the number through MobileAuthApi, with a RegisterCodeCallback that carries the
 * entered code.
 */
package com.veldebex.bus.parent.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veldebex.bus.parent.R;
import com.veldebex.common.logging.Logger;
import com.veldebex.common.net.Callback;
import com.veldebex.parent.api.MobileAuthApi;
import com.veldebex.parent.api.RegisterCodeApi;
import com.veldebex.ui.view.CountdownButtonHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements Callback {

	static final String TAG = RegisterActivity.class
			.getSimpleName();

	private EditText phoneInput;
	private EditText codeInput;

	Button codeButton;
	private Button registerButton;
	private RelativeLayout backButton;
	private TextView titleText;

	private RegisterCodeApi smsSender;
	private MobileAuthApi registerLoader;

	String phoneNumber;

	private void initViews() {

		backButton = (RelativeLayout) findViewById(R.id.title_return_layout);
		backButton.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText("注册");
		registerButton = (Button) findViewById(R.id.register_layout);
		phoneInput = (EditText)findViewById(R.id.register_phonenumber);
		codeInput = (EditText)findViewById(R.id.register_mescode);
		codeButton = (Button) findViewById(R.id.reset_password_mescode_button);
		codeButton.setOnClickListener(this);
		// Stays disabled until a code request gets a reply in handleResponse.
		registerButton.setEnabled(false);

		registerButton.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_register);

		initViews();

		registerLoader = new MobileAuthApi(this);
		smsSender = new RegisterCodeApi(this);
	}

	private boolean isValidPhone(String mobiles) {

		// Accepts exactly 11 digits that start with 1, so a 10-digit number or one that starts
		// with 2 fails.
		Pattern p = Pattern.compile("^1\\d{10}$");
		Matcher m = p.matcher(mobiles);
		return m.matches();
	}

	@Override
	public void onError(Exception exception, int id) {
		Logger.error(TAG, "request  error!");
		
		countdownTimer.reset();
		dismissProgressDialog();
		Toast.makeText(this, "获取验证码失败", Toast.LENGTH_SHORT)
				.show();
	}


	@Override
	public void onSuccess(Object response) {
		handleResponse((JSONObject)response);
	}
	
	/**
	 * 处理获取验证码请求的返回信息
	 */
	public void handleResponse(JSONObject object) {
		// Any reply, success or not, enables registration and resets the countdown. A status other
		// than SUCCESS or FAIL shows no message.
		registerButton.setEnabled(true);
		dismissProgressDialog();
		countdownTimer.reset();
		try {
			String status = object.getString("status");
			if (status.equals("SUCCESS")) {

				Logger.error(TAG, "request success!" + object.toString());

				Toast.makeText(this,object.getString("success_msg"), Toast.LENGTH_SHORT).show();

			} else if (status.equals("FAIL")) {

				Logger.error(TAG, "request fail!" + object.toString());

				Toast.makeText(this, object.getString("error_msg"),
						Toast.LENGTH_SHORT).show();
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.title_return_layout:
			finish();
			break;
		case R.id.register_layout:
			phoneNumber = phoneInput.getText().toString().trim();
			String code = codeInput.getText().toString().trim();
			// Here the number only has to be non-empty; the pattern check applies only to the code
			// button.
			if (phoneNumber != null && !phoneNumber.equals("")) {
				if (code != null && !code.equals("")) {
					showProgressDialog();
					// The entered code travels inside RegisterCodeCallback, not in this request's
					// arguments.
					registerLoader.fetchMobileAuth(phoneNumber, new RegisterCodeCallback(this, code));
				} else {
					Toast.makeText(this, R.string.code_error,
							Toast.LENGTH_SHORT).show();
				}

			} else {
				Toast.makeText(this, R.string.phone_error,
						Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.reset_password_mescode_button:

			String phone = phoneInput.getText().toString().trim();
			if (phoneInput != null && !phone.equals("")) {

				if (isValidPhone(phone)) {
					showProgressDialog();
					// A new helper is created on each click; it counts down from countdownSeconds
					// in steps of 1 and reports through RegisterResendListener.
					countdownTimer = new CountdownButtonHelper(codeButton,
							countdownSeconds, 1);
					countdownTimer.setCallback(new RegisterResendListener(this));
					countdownTimer.start();
					smsSender.sendRegisterCode(this, phone);
				} else {
					Toast.makeText(this, R.string.wrong_number,
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this, R.string.phone_error, Toast.LENGTH_SHORT)
						.show();
			}
			break;
		default:
			break;
		}

	}

	private CountdownButtonHelper countdownTimer;
	private int countdownSeconds = 60;

}
