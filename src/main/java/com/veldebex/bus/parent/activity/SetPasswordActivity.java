/*
 * Sets a new password for the phone number passed in the "phoneNumber" extra. The submit button
 * needs two equal, non-empty entries. submitPassword then encrypts the value with Encryptor and
 * sends it with the number to ResetPasswordApi, with this activity as the callback. A SUCCESS
 * reply shows the server message and opens LoginActivity, FAIL shows the error message, and an
 * exception shows a retry toast.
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
import com.veldebex.parent.api.ResetPasswordApi;
import com.veldebex.ui.dialog.TipDialog;
import com.veldebex.util.Encryptor;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SetPasswordActivity extends BaseActivity implements Callback {

	private static final String TAG = SetPasswordActivity.class
			.getSimpleName();
	private RelativeLayout backButton;
	private TextView titleText;
	private EditText passwordInput, confirmInput;
	private Button submitButton;

	private TipDialog loadingDialog;
	private ResetPasswordApi resetLoader;
	private String phoneNumber;

	private void initViews() {

		backButton = (RelativeLayout) findViewById(R.id.title_return_layout);
		submitButton = (Button) findViewById(R.id.reset_password_button);
		titleText = (TextView) findViewById(R.id.title_text);
		passwordInput = (EditText) findViewById(R.id.set_password_input);
		confirmInput = (EditText) findViewById(R.id.set_confirm_input);
		titleText.setText("重置密码");
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		loadingDialog = TipDialog.create(getResources().getString(
				R.string.loading), 0, this, false);

	}

	/**
	 * Only confirm is encrypted and sent. onClick has already checked that it equals password, so
	 * either one gives the same map.
	 */
	private void submitPassword(String password, String confirm) {

		String enPassword = Encryptor.encrypt(confirm);

		HashMap<String, String> map = new HashMap<String, String>();
		// phoneNumber is the extra read in onCreate; mobilePhone and password are the map keys
		// sent with the request.
		map.put("mobilePhone", phoneNumber);
		map.put("password", enPassword);
		loadingDialog.show();
		// loadingDialog is shown before the call and is closed in onSuccess (through
		// handleResponse) or in onError.
		resetLoader.resetPassword(this, map);// commit to server
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_password);

		phoneNumber = getIntent().getStringExtra("phoneNumber");// get the phonenumber
		initViews();

		resetLoader = new ResetPasswordApi(this);
	}

	@Override
	public void onError(Exception exception, int id) {
		Logger.error(TAG, "request  error!");

		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}

		Toast.makeText(this, "提交失败,请重试", Toast.LENGTH_SHORT).show();
	}


	@Override
	public void onSuccess(Object response) {
		handleResponse((JSONObject)response);
	}

	
	/**
	 * handleResponse
	 * 
	 * 处理重置密码请求的返回信息
	 **/
	
	public void handleResponse(JSONObject object) {
		
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		try {
			String status = object.getString("status");
			if (status.equals("SUCCESS")) {

				Logger.error(TAG, "request success!" + object.toString());
				Toast.makeText(this,object.getString("success_msg"), Toast.LENGTH_SHORT).show();
				// On SUCCESS the login screen is opened with a plain intent after the toast.
				startActivity(new Intent(this,LoginActivity.class));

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
		case R.id.reset_password_button:
			String password = passwordInput.getText().toString().trim();
			String confirm = confirmInput.getText().toString().trim();
			// Both fields are trimmed first, so an entry of only spaces counts as empty.
			if (!password.equals("") && !confirm.equals("")) {
				if (password.equals(confirm)) {
					Logger.error(TAG, "commit to server is start ");
					submitPassword(password, confirm);
				} else {
					Toast.makeText(this, R.string.password_not_match,
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this, R.string.password_null,
						Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}

	}
}
