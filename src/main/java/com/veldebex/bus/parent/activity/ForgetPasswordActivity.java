/*
 * Runs a two-step password reset screen. One button asks the server to text a code to an 11-digit
 * number starting with 1. Another button sends the phone number and the new password for the
 * reset. The code request reports back to this activity through Callback, where handleResponse
 * closes the progress dialog, resets the countdown on the send button and toasts the server's
 * message. The countdown helper is rebuilt on every send, and the progress dialog built in
 * initViews is shared by both requests.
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

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import com.veldebex.bus.parent.R;
import com.veldebex.common.logging.Logger;
import com.veldebex.common.net.Callback;
import com.veldebex.parent.api.CheckForgetPwdApi;
import com.veldebex.parent.api.ForgetPasswordRequest;
import com.veldebex.ui.dialog.TipDialog;
import com.veldebex.ui.view.CountdownButtonHelper;

public class ForgetPasswordActivity extends BaseActivity implements Callback {
  static final String logTag = ForgetPasswordActivity.class.getSimpleName();
  private RelativeLayout backLayout;
  private TextView titleView;
  private Button submitButton;
  Button sendCodeButton;
  private EditText phoneEdit;
  private EditText passwordEdit;
  private ForgetPasswordRequest smsSender;
  private CheckForgetPwdApi resetRequest;
  private CountdownButtonHelper countDownTimer;
  private int countdownSeconds = 60;
  /**
   * Only the reset branch of onClick writes this field. The send-code branch reads the phone into
   * a local variable of the same name and leaves this field untouched.
   */
  String phoneNumber;
  TipDialog requestDialog;

  /**
   * Accepts exactly 11 digits starting with 1. For example, 12345678901 matches, while 1234567890
   * (only 10 digits) and 22345678901 (first digit 2) fail. The pattern is compiled again on each
   * call.
   */
  private boolean isValidPhone(String phoneNumber) {
    Pattern pattern = Pattern.compile("^1\\d{10}$");
    Matcher matcher = pattern.matcher(phoneNumber);

    return matcher.matches();
  }

  private void initViews() {
    backLayout = (RelativeLayout) findViewById(R.id.return_bar_parent);
    backLayout.setOnClickListener(this);

    titleView = (TextView) findViewById(R.id.title);
    titleView.setText("忘记密码");

    submitButton = (Button) findViewById(R.id.reset_password);

    phoneEdit = (EditText) findViewById(R.id.forget_phone);

    passwordEdit = (EditText) findViewById(R.id.new_password);

    sendCodeButton = (Button) findViewById(R.id.submit);
    sendCodeButton.setOnClickListener(this);

    submitButton.setOnClickListener(this);

    // This single progress dialog is shown by both requests and dismissed by handleResponse and
    // onError. It must exist before any click handler can run.
    requestDialog = TipDialog
        .create(getResources().getString(R.string.text_progress_title), 0, this, false);
  }

  @Override
  public void onError(Exception e, int code) {
    Logger.error(logTag, "request  error!");
    // Calls reset on the helper built by the most recent send, then closes the dialog only if it
    // is showing.
    countDownTimer.reset();

    if (requestDialog != null && requestDialog.isShowing()) {
      requestDialog.dismiss();

    }
    Toast.makeText(this, "获取验证码失败", Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onSuccess(Object result) {
    handleResponse((JSONObject) result);

  }

  /**
   * The dialog is dismissed and the countdown reset before any parsing, so both happen even when
   * the JSON lacks a field. A status of SUCCESS toasts success_msg and FAIL toasts error_msg. Any
   * other status shows nothing, and a missing key lands in the catch with no toast.
   */
  public void handleResponse(JSONObject result) {
    if (requestDialog != null && requestDialog.isShowing()) {
      requestDialog.dismiss();

    }
    countDownTimer.reset();
    try {
      String status = result.getString("status");
      if (status.equals("SUCCESS")) {
        Logger.error(logTag, "request success!" + result.toString());
        Toast.makeText(this, result.getString("success_msg"), Toast.LENGTH_SHORT).show();
      } else if (status.equals("FAIL")) {
        Logger.error(logTag, "request fail!" + result.toString());
        Toast.makeText(this, result.getString("error_msg"), Toast.LENGTH_SHORT).show();

      }

    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.return_bar_parent:
      finish();
      break;

    case R.id.submit:
      // The input is trimmed, so " 12345678901 " is validated as "12345678901". A blank field gets
      // the empty-phone toast and a malformed one gets the wrong-phone toast.
      String phoneNumber = phoneEdit.getText().toString().trim();
      if (phoneEdit != null && !phoneNumber.equals("")) {
        if (isValidPhone(phoneNumber)) {
          {
            // The dialog opens and the countdown starts before the SMS request goes out, so the
            // callbacks find a helper to reset.
            requestDialog.show();

            // A new helper is built on every send, counting countdownSeconds (60) in steps of 1.
            // countDownTimer is assigned only here, before the request is sent.
            countDownTimer = new CountdownButtonHelper(sendCodeButton, countdownSeconds, 1);
            countDownTimer.setCallback(new ForgetPasswordResendListener(this));
            countDownTimer.start();
            smsSender.requestSmsCode(this, phoneNumber);
          }
        } else {

          Toast.makeText(this, R.string.toast_wrong_phone, Toast.LENGTH_SHORT).show();

        }

      } else {
        Toast.makeText(this, R.string.toast_empty_phone, Toast.LENGTH_SHORT).show();

      }
      break;
    case R.id.reset_password:
      // Only emptiness is checked here. Unlike the send branch, the phone format is not matched
      // against the pattern before the reset request.
      this.phoneNumber = phoneEdit.getText().toString().trim();
      String newPassword = passwordEdit.getText().toString().trim();
      if (this.phoneNumber == null || this.phoneNumber.equals("")) {
        Toast.makeText(this, R.string.toast_empty_phone, Toast.LENGTH_SHORT).show();

      } else if (newPassword == null || newPassword.equals("")) {
        Toast.makeText(this, R.string.toast_empty_password, Toast.LENGTH_SHORT).show();

      } else {
        requestDialog.show();
        // The reset response goes to ForgetPasswordCodeCallback rather than to this activity's own
        // Callback methods.
        resetRequest.checkForgetPwd(new ForgetPasswordCodeCallback(this), this.phoneNumber, newPassword);
      }
      break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Window features must be requested before setContentView, which is why this call comes first.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.fragment_forget_password);

    // initViews runs before the two request objects exist. This order holds because no click can
    // arrive until onCreate returns.
    initViews();

    smsSender = new ForgetPasswordRequest(this);
    resetRequest = new CheckForgetPwdApi(this);
  }

}
