/*
 * Tests the BusServer's HTTP rules that the app's account and order flows depend on, called
 * directly through Backend.call rather than through screens. Requests are built the way the app
 * builds them. A login signature is the Encryptor ciphertext of "phone:abc+password:123456", and
 * later calls carry the MD5 hex of the returned access_token joined with ":" and the device id.
 * The tests cover login errors, verification codes and their expiry, and coupon pricing.
 */
package com.veldebex.bus.parent;

import static org.junit.Assert.assertEquals;

import com.veldebex.hash.Md5Util;
import com.veldebex.util.Encryptor;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;

import server.BusServer;

/** The backend stand-in's rules that the app's jobs rest on, through HTTP, with the app's ciphers. */
@RunWith(RobolectricTestRunner.class)
public class ServerRulesTest {

    /**
     * Posts the form to the path and parses the body that Backend.call returns as a JSON object.
     */
    private static JSONObject post(String path, String form) throws Exception {
        return new JSONObject(Backend.call(path, form));
    }

    private static String enc(String text) throws Exception {
        // Form-encodes a value so that characters such as + or & in ciphertext survive the form
        // body.
        return URLEncoder.encode(text, "UTF-8");
    }

    private static JSONObject login(String phone, String password, String device) throws Exception {
        // The device id travels as the token parameter; the encrypted signature carries account
        // and password.
        return post("parent/login", "token=" + device + "&signature="
                + enc(Encryptor.encrypt(phone + ":abc+" + password + ":123456")));
    }

    private static String code(BusServer server, String phone) {
        // Reads the last code the server issued for this phone from its code map.
        return server.codes().get(phone);
    }

    @Test
    public void loginChecksAccountAndPasswordAndTheTokenFollowsIt() throws Exception {
        Backend.start();
        // An unknown phone gives 20003, while a known phone with a wrong password gives 20001.
        assertEquals("20003", login("13811112222", "abc123", "d1").getString("error_code"));
        assertEquals("20001", login("13800000000", "wrong1", "d1").getString("error_code"));
        JSONObject ok = login("13800000000", "abc123", "d1");
        assertEquals("SUCCESS", ok.getString("status"));

        // The app token is md5Hex(access_token + ":d1"); for example, access token "x" would give
        // md5Hex("x:d1").
        String appToken = Md5Util.md5Hex(ok.getJSONObject("data").getString("access_token") + ":d1");
        assertEquals("SUCCESS", new JSONObject(Backend.call("parent/userinfo?accessToken=" + appToken, null)).getString("status"));
        // A token hashed from the wrong access token is refused with 20012, and an empty token
        // gets the same code.
        assertEquals("20012", new JSONObject(Backend.call("parent/userinfo?accessToken=" + Md5Util.md5Hex("x:d1"), null)).getString("error_code"));
        assertEquals("20012", new JSONObject(Backend.call("parent/studentlist?accessToken=", null)).getString("error_code"));
    }

    @Test
    public void codesAreCheckedAndExpire() throws Exception {
        // The 400 ms sleep below outlasts the 300 passed here, after which the issued code fails
        // its check with 20009.
        BusServer server = Backend.start(300);
        // Authorizing a phone before any code was sent gives 20008. After a code is sent it
        // succeeds, and after registration it gives 20021.
        assertEquals("20008", post("parent/authmobilephone", "mobilePhone=13811112222").getString("error_code"));
        post("parent/sendregistervercode", "mobilePhone=13811112222");
        assertEquals("SUCCESS", post("parent/authmobilephone", "mobilePhone=13811112222").getString("status"));
        String form = "mobilePhone=13811112222&password=abc456&verifyCode=";
        // A code that does not match is refused with 20008 and does not create the account.
        assertEquals("20008", post("parent/submitregister", form + "000000x").getString("error_code"));
        assertEquals("SUCCESS", post("parent/submitregister", form + code(server, "13811112222")).getString("status"));
        assertEquals("20021", post("parent/authmobilephone", "mobilePhone=13811112222").getString("error_code"));

        post("parent/forgetpwdsms", "mobilePhone=13800000000");
        Thread.sleep(400);
        assertEquals("20009", post("parent/checkforgetpwdsms", "mobilePhone=13800000000&verifyCode="
                + code(server, "13800000000")).getString("error_code"));
        // Because the code check failed, the password reset that follows is refused with 20008.
        assertEquals("20008", post("teacher/resetforgetpassword", "mobilePhone=13800000000&password="
                + enc(Encryptor.encrypt("new123"))).getString("error_code"));
    }

    @Test
    public void priceTakesOnlyTheParentsUnusedCoupon() throws Exception {
        Backend.start();
        String token = Md5Util.md5Hex(login("13800000000", "abc123", "d1").getJSONObject("data").getString("access_token") + ":d1");
        String form = "accessToken=" + token + "&combo=";
        // Combo 1 without a coupon costs 200 with 0 off. Combo 2 with coupon 12 costs 450 with 100
        // off. Coupons 13 and 14, and the unknown combo 9, all give 10002.
        JSONObject plain = post("order/amountcal", form + "1").getJSONObject("data");
        assertEquals(200, plain.getInt("total_fee"));
        assertEquals(0, plain.getInt("favorable_fee"));
        JSONObject off = post("order/amountcal", form + "2&favorable=12").getJSONObject("data");
        assertEquals(450, off.getInt("total_fee"));
        assertEquals(100, off.getInt("favorable_fee"));
        assertEquals("10002", post("order/amountcal", form + "1&favorable=13").getString("error_code"));
        assertEquals("10002", post("order/amountcal", form + "1&favorable=14").getString("error_code"));
        assertEquals("10002", post("order/amountcal", form + "9").getString("error_code"));
    }
}
