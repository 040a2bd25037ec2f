/*
 * Collects a new password twice, checks it on the device, and sends it to the registration API
 * with the phone number and verification code from the launching Intent. onCreate reads those
 * extras and builds the request object; the submit click then runs the checks and calls
 * submitPassword. The request reports back through this activity's Callback methods. onError hides
 * the progress dialog and shows a retry toast. onSuccess passes the JSON to handleResponse, which
 * opens the login screen on status SUCCESS or shows the server's error_msg on FAIL.
 */
package com.veldebex.bus.parent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veldebex.bus.parent.R;
import com.veldebex.common.logging.Logger;
import com.veldebex.common.net.Callback;
import com.veldebex.parent.api.SubmitRegisterRequest;
import com.veldebex.util.SessionManager;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class SetRegisterPasswordActivity extends BaseActivity implements
		Callback {
	private RelativeLayout backLayout;
	private TextView titleText;
	private EditText passwordInput, confirmInput;
	private Button submitButton;
	/**
	 * Both come from the "phoneNumber" and "verifyCode" Intent extras and are put into the request
	 * unchanged, so they are null if the launcher did not set them.
	 */
	private String phoneNumber, verifyCode;
	private SubmitRegisterRequest registerRequest;
	private static final String LOG_TAG = SetRegisterPasswordActivity.class
			.getSimpleName();

	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.back_layout);
		submitButton = (Button) findViewById(R.id.btn_register_submit);
		titleText = (TextView) findViewById(R.id.title_text);
		passwordInput = (EditText) findViewById(R.id.et_set_password);
		confirmInput = (EditText) findViewById(R.id.et_confirm_password);

		titleText.setText("设置密码");
		// The activity is the click listener for both views, and onClick tells them apart by view
		// id.
		backLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	// 6 to 16 letters and digits, neither all digits nor all letters
	private boolean isValidPassword(String password) {
		// The two lookaheads reject all-digit and all-letter input before the character class
		// checks the length. For example, "abc123" passes, "123456" and "abcdef" fail a lookahead,
		// "ab12" is too short, and "abc_123" fails on the underscore.
		String regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$";
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(password);
		return matcher.matches();
	}

	private void submitPassword(String password) {
		HashMap<String, String> postMap = new HashMap<String, String>();
		postMap.put("deviceType", "android");
		postMap.put("mobilePhone", phoneNumber);
		// The "token" value is the device id from SessionManager.
		postMap.put("token", SessionManager.getDeviceId());
		postMap.put("password", password);
		postMap.put("verifyCode", verifyCode);

		// The dialog is shown before the request starts, and every reply path (onError, or
		// handleResponse through onSuccess) dismisses it.
		this.showProgressDialog();
		// Passing this sends the result to onSuccess or onError on this activity.
		registerRequest.submitRegister(postMap, this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_password);
		Intent intent = getIntent();
		phoneNumber = intent.getStringExtra("phoneNumber");
		verifyCode = intent.getStringExtra("verifyCode");
		initViews();
		// submitPassword depends on registerRequest, which is set at the end of onCreate.
		registerRequest = new SubmitRegisterRequest(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;

		case R.id.btn_register_submit:
			// Both fields are trimmed, so surrounding spaces never reach the checks, and input of
			// only spaces counts as empty.
			String password = passwordInput.getText().toString().trim();
			String confirmPass = confirmInput.getText().toString().trim();
			// The checks run in order: empty, then mismatch, then pattern. Only the first failure
			// shows a toast and nothing is sent.
			if (password.equals("") || confirmPass.equals("")) {
				Toast.makeText(this, R.string.account_null, Toast.LENGTH_SHORT)
						.show();
			}
			else if (!password.equals(confirmPass)) {
				Toast.makeText(this, R.string.two_password_error,
						Toast.LENGTH_SHORT).show();
			} else if (!isValidPassword(password)) {
				Toast.makeText(this, R.string.password_error, Toast.LENGTH_SHORT)
						.show();
			} else {
				// In this branch confirmPass equals password, so the value sent is the one that
				// passed isValidPassword.
				submitPassword(confirmPass);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onError(Exception exception, int status) {
		Logger.error(LOG_TAG, "request  error!");
		dismissProgressDialog();
		Toast.makeText(this, "提交失败,请重试", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(Object response) {
		// The cast expects the callback to deliver a JSONObject; any other type throws
		// ClassCastException here.
		handleResponse((JSONObject) response);
	}

	public void handleResponse(JSONObject response) {
		dismissProgressDialog();
		try {
			// getString throws JSONException when "status" is missing; it is caught below after
			// the dialog has already been dismissed.
			String status = response.getString("status");
			if (status.equals("SUCCESS")) {// registe success
				Logger.error(LOG_TAG, "request success!" + response.toString());
				Toast.makeText(this, response.getString("success_msg"),
						Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(SetRegisterPasswordActivity.this,LoginActivity.class);
				startActivity(intent);
			} else if (status.equals("FAIL")) {// registe fail
				Logger.error(LOG_TAG, "request fail!" + response.toString());
				String error_msg = response.getString("error_msg");
				Toast.makeText(this, error_msg, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			// JSON errors are only printed to the stack trace, with no toast.
			e.printStackTrace();
		}
	}
}
