/*
 * Handles sign-in. login validates the phone and password, wraps them in a credential string,
 * encrypts it and sends it through LoginApi with this activity as the callback. On success the
 * session is recorded, the push service is enabled, its registration id is uploaded with the
 * access token, and the main screen is opened. Errors and failures clear the in-progress flag and
 * close the progress dialog. The loggingIn flag gates onBackPressed, and the back key itself
 * closes every activity in ActivityStack.
 */
package com.veldebex.bus.parent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.message.PushAgent;
import com.veldebex.bus.parent.ErrorMessages;
import com.veldebex.bus.parent.R;
import com.veldebex.common.logging.Logger;
import com.veldebex.common.net.StringCallback;
import com.veldebex.parent.api.LoginApi;
import com.veldebex.parent.api.UmengDeviceApi;
import com.veldebex.user.bean.UserBaseInfo;
import com.veldebex.util.AccessTokenStore;
import com.veldebex.util.ActivityStack;
import com.veldebex.util.Encryptor;
import com.veldebex.util.SessionManager;

import java.util.HashMap;
import java.util.regex.Matcher;

public class LoginActivity extends BaseActivity implements StringCallback {
  static final String logTag = LoginActivity.class.getSimpleName();
  private RelativeLayout backLayout;
  private TextView titleView;
  Button loginButton;
  private Button forgetPasswordButton;
  private Button registerButton;
  private LoginApi loginRequest;

  EditText phoneEdit;

  private EditText passwordEdit;

  private PhoneTextWatcher phoneTextWatcher;

  /**
   * Holds the plain credential string built in login. onLoginSuccess passes this unencrypted form
   * to SessionManager.
   */
  private String loginCredentials;

  private UmengDeviceApi deviceRegisterRequest;

  /**
   * Set on every login call, even one that stops at validation. Only onError and onFail clear it;
   * the success path leaves it set.
   */
  private boolean loggingIn = false;

  public Handler handler = new Handler();

  /**
   * Shows the progress dialog again after onLoginSuccess has dismissed it. The three parameters
   * carry the access token, the push registration id and the fixed device type android, and the
   * reply goes to UmengRegisterCallback.
   */
  private void uploadDeviceToken(String accessToken, String deviceToken) {
    HashMap<String, String> parameterMap = new HashMap<String, String>();
    parameterMap.put("accessToken", accessToken);
    parameterMap.put("deviceToken", deviceToken);
    parameterMap.put("deviceType", "android");

    showProgressDialog();
    deviceRegisterRequest.fetchUmengDevice(parameterMap, new UmengRegisterCallback(this));
  }

  private boolean isValidPhone(String phoneNumber) {
    java.util.regex.Pattern p = java.util.regex.Pattern.compile("^1\\d{10}$");
    Matcher m = p.matcher(phoneNumber);
    return m.matches();
  }

  private void initViews() {

    phoneTextWatcher = new PhoneTextWatcher(this);

    backLayout = (RelativeLayout) findViewById(R.id.return_bar_parent);

    titleView = (TextView) findViewById(R.id.title);
    titleView.setText("登录");

    loginButton = (Button) findViewById(R.id.login);

    forgetPasswordButton = (Button) findViewById(R.id.forget_password);

    registerButton = (Button) findViewById(R.id.register);

    phoneEdit = (EditText) findViewById(R.id.phone);

    passwordEdit = (EditText) findViewById(R.id.password);

    phoneEdit.addTextChangedListener(phoneTextWatcher);

    backLayout.setOnClickListener(this);
    loginButton.setOnClickListener(this);
    forgetPasswordButton.setOnClickListener(this);
    registerButton.setOnClickListener(this);
  }

  private void login() {
    loggingIn = true;
    String phoneNumber = phoneEdit.getText().toString().trim();
    String password = passwordEdit.getText().toString().trim();

    // Both fields are trimmed first. An empty one gets the required toast. A phone such as
    // 22345678901 that fails the pattern (11 digits starting with 1) gets the wrong-phone toast.
    if (phoneNumber == null || password == null || phoneNumber.equals("") || password.equals("")) {
      Toast.makeText(this, R.string.toast_phone_password_required, Toast.LENGTH_SHORT).show();
    } else if (!isValidPhone(phoneNumber)) {
      Toast.makeText(this, R.string.toast_wrong_phone, Toast.LENGTH_SHORT).show();
    } else {
      // Joins the phone, a fixed marker, the password and a fixed suffix. For example, phone
      // 12345678901 with password pw gives 12345678901:abc+pw:123456 before encryption.
      loginCredentials = new StringBuilder(phoneNumber).append(":abc+").append(password)
          .append(":123456").toString();
      String credentials = Encryptor.encrypt(loginCredentials);
      showProgressDialog();
      loginRequest.fetchLogin(credentials, this);
    }
  }

  /**
   * The upload runs only when both the stored access token and the push registration id are
   * non-null. Otherwise nothing is sent and no dialog appears.
   */
  public void registerPushDevice() {
    String accessToken = AccessTokenStore.getAccessToken(this);
    PushAgent pushAgent = PushAgent.getInstance(this);
    pushAgent.enable();
    String deviceToken = pushAgent.getRegistrationId();
    Logger.error(logTag, " deviceToken is " + deviceToken);
    if (accessToken != null && deviceToken != null) {
      uploadDeviceToken(accessToken, deviceToken);
    }
  }

  public void onLoginSuccess(UserBaseInfo result) {
    Logger.error(logTag, "login success!" + result.toString());
    dismissProgressDialog();
    // The session is recorded before registerPushDevice reads the access token from
    // AccessTokenStore.
    SessionManager.login(loginCredentials, result);
    registerPushDevice();
    startActivity(new Intent(this, MainFragmentActivity.class));
  }

  @Override
  public void onError(Exception e, int code) {
    Logger.error(logTag, " login error!");
    loggingIn = false;
    dismissProgressDialog();
  }

  @Override
  public void onSuccess(Object result) {
    onLoginSuccess((UserBaseInfo) result);
  }

  @Override
  public void onFail(String msg) {
    Logger.error(logTag, " login onFailure!");
    loggingIn = false;
    dismissProgressDialog();
    Toast.makeText(this, ErrorMessages.getErrorMessage(msg, this), Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onBackPressed() {
    // While loggingIn is set, back presses that reach this method are ignored.
    if (loggingIn == false) {
      super.onBackPressed();
      setResult(RESULT_CANCELED);
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.return_bar_parent:
      finish();
      break;
    case R.id.register:
      startActivity(new Intent(this, RegisterActivity.class));
      break;
    case R.id.forget_password:
      startActivity(new Intent(this, ForgetPasswordActivity.class));
      break;
    case R.id.login:
      login();
      break;

    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login);
    initViews();
    loginRequest = new LoginApi(this);
    deviceRegisterRequest = new UmengDeviceApi(this);
  }

  @Override
  protected void onDestroy() {
    dismissProgressDialog();
    super.onDestroy();

  }

  /**
   * BACK is consumed without calling super, so the default handling that leads to onBackPressed is
   * not started. The whole app exits through ActivityStack instead.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean handled = false;

    if (keyCode == KeyEvent.KEYCODE_BACK) {
      ActivityStack.getInstance().finishAll();
      handled = true;
    } else {
      handled = super.onKeyDown(keyCode, event);

    }

    return handled;
  }
}
