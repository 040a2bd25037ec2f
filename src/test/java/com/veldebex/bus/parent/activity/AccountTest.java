/*
 * Drives login, session restore, registration and the forgotten-password flow through the real
 * activities against the local BusServer started before each test. The helpers type into fields,
 * click and then drain the main looper, and take the next started activity. Asynchronous steps
 * wait through Backend.waitFor on the server's state or on a peeked intent, which leaves the
 * intent for next() to consume. The tests also cover the offline failure path and
 * CountdownButtonHelper timing.
 */
package com.veldebex.bus.parent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.veldebex.bus.parent.Backend;
import com.veldebex.bus.parent.R;
import com.veldebex.hash.CipherUtil;
import com.veldebex.ui.view.CountdownButtonHelper;
import com.veldebex.hash.FileUtil;
import com.veldebex.util.AccessTokenStore;
import com.veldebex.util.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import server.BusServer;

/** Login, session restore, register and the forgotten password, through the real screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Holds the running server, whose code map and push-device map the tests read.
     */
    private BusServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        // The looper is drained after each click so that work the click posted runs before the
        // assertions.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent next(Activity activity) {
        // Consumes the started intent, unlike peekNextStartedActivity in the waits, which leaves
        // it in place.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void loginStoresTheSessionAndRegistersThePushDevice() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.phone, "138000");
        type(login, R.id.password, "abc123");
        click(login, R.id.login);
        // "138000" has too few digits, so the format toast appears. Once the password is cleared,
        // the empty-field toast wins, which means the empty check runs before the format check.
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        type(login, R.id.password, "");
        click(login, R.id.login);
        assertEquals("请输入手机号和密码", ShadowToast.getTextOfLatestToast());

        assertFalse(Backend.logIn("13800000000", "wrong1"));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(SessionManager.isLoggedIn());

        assertTrue(Backend.logIn("13800000000", "abc123"));
        assertTrue(SessionManager.isLoggedIn());
        // The phone's placeholder MAC names no device, so it is not this phone's id.
        assertFalse(SessionManager.getDeviceId().contains("02:00:00:00:00:00"));
        Context app = RuntimeEnvironment.getApplication();
        String appToken = AccessTokenStore.getAccessToken(app);
        assertNotNull(appToken);
        // The push device is registered asynchronously after login, so the test waits for the
        // server to record it.
        Backend.waitFor("push device", () -> server.pushDevices.containsKey("13800000000"));
        File tokenFile = new File(FileUtil.getDir(app, "sys"), "token.sy");
        // The token file in the "sys" directory is decrypted with the session cipher key. Its
        // plaintext is the signature text, then '#', then the access token.
        String stored = CipherUtil.decrypt(FileUtil.readText(tokenFile), SessionManager.getCipherKey());
        assertTrue(stored.startsWith("13800000000:abc+abc123:123456#"));

        // The next start restores account and token from the file; the login flag starts false.
        SessionManager.init(app);
        // init rebuilds the static session from the file, with account and token restored but the
        // login flag false.
        assertFalse(SessionManager.isLoggedIn());
        assertEquals("13800000000:abc+abc123:123456", field("account"));
        assertEquals(stored.substring(stored.indexOf('#') + 1), field("accessToken"));
    }

    /**
     * Reads a private static field of SessionManager by reflection; null is passed because no
     * instance exists.
     */
    private static Object field(String name) throws Exception {
        java.lang.reflect.Field f = SessionManager.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    @Test
    public void registerWithSmsCodeCreatesAnAccountThatLogsIn() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Seven digits are too few, so the code request stops at the format toast.
        type(register, R.id.register_phonenumber, "1381111");
        click(register, R.id.reset_password_mescode_button);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());

        type(register, R.id.register_phonenumber, "13811112222");
        click(register, R.id.reset_password_mescode_button);
        // The next-step button is enabled only once the code request succeeds.
        Backend.waitFor("code sent", () -> register.findViewById(R.id.register_layout).isEnabled());
        assertEquals("短信已发送", ShadowToast.getTextOfLatestToast());
        type(register, R.id.register_mescode, server.codes().get("13811112222"));
        click(register, R.id.register_layout);
        // Peeking leaves the intent in place, so next() below can still read it.
        Backend.waitFor("phone checked", () -> shadowOf(register).peekNextStartedActivity() != null);
        Intent setPassword = next(register);
        assertEquals(SetRegisterPasswordActivity.class.getName(), setPassword.getComponent().getClassName());

        SetRegisterPasswordActivity password = Robolectric.buildActivity(SetRegisterPasswordActivity.class, setPassword).setup().get();
        type(password, R.id.et_set_password, "abc456");
        // The two passwords differ, so the submit stops at the mismatch toast.
        type(password, R.id.et_confirm_password, "abc457");
        click(password, R.id.btn_register_submit);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(password, R.id.et_confirm_password, "abc456");
        click(password, R.id.btn_register_submit);
        Backend.waitFor("registered", () -> shadowOf(password).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), next(password).getComponent().getClassName());
        assertTrue(Backend.logIn("13811112222", "abc456"));
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        // Resetting with an empty phone field stops at the phone-required toast.
        click(forget, R.id.reset_password);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.forget_phone, "13800000000");
        click(forget, R.id.submit);
        Backend.waitFor("code sent", () -> server.codes().containsKey("13800000000")
                && "短信已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The received code is typed into the field whose id is new_password.
        type(forget, R.id.new_password, server.codes().get("13800000000"));
        click(forget, R.id.reset_password);
        Backend.waitFor("code checked", () -> shadowOf(forget).peekNextStartedActivity() != null);
        Intent setPassword = next(forget);

        SetPasswordActivity reset = Robolectric.buildActivity(SetPasswordActivity.class, setPassword).setup().get();
        type(reset, R.id.set_password_input, "new789");
        type(reset, R.id.set_confirm_input, "new789");
        click(reset, R.id.reset_password_button);
        Backend.waitFor("password reset", () -> shadowOf(reset).peekNextStartedActivity() != null);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        // After the reset, the old password must fail and the new one must succeed.
        assertFalse(Backend.logIn("13800000000", "abc123"));
        assertTrue(Backend.logIn("13800000000", "new789"));
    }

    @Test
    public void withoutANetworkTheCodeRequestFailsAndFreesTheButton() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without an active network, the code request fails at once on the main thread, and each
        // button is enabled again for a retry.
        shadowOf(network).setActiveNetworkInfo(null);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.register_phonenumber, "13811112222");
        click(register, R.id.reset_password_mescode_button);
        assertEquals("获取验证码失败", ShadowToast.getTextOfLatestToast());
        assertTrue(register.findViewById(R.id.reset_password_mescode_button).isEnabled());

        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(forget, R.id.forget_phone, "13800000000");
        click(forget, R.id.submit);
        assertEquals("获取验证码失败", ShadowToast.getTextOfLatestToast());
        assertTrue(forget.findViewById(R.id.submit).isEnabled());
    }

    @Test
    public void countdownShowsSecondsThenFreesTheButtonAndResetRestoresIt() {
        Button button = new Button(RuntimeEnvironment.getApplication());
        boolean[] finished = {false};
        // The test shows that after 30 s the label ends with the seconds unit and the callback has
        // not run. After 61 s in total, the button is enabled again and the callback has fired.
        CountdownButtonHelper countdown = new CountdownButtonHelper(button, 60, 1);
        countdown.setCallback(() -> finished[0] = true);
        countdown.start();
        assertFalse(button.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(button.getText().toString().endsWith("秒"));
        assertFalse(finished[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(button.isEnabled());
        assertTrue(finished[0]);

        countdown.start();
        // reset during a running countdown enables the button again and restores its original
        // label.
        countdown.reset();
        assertTrue(button.isEnabled());
        assertEquals("获取", button.getText().toString());
    }
}
