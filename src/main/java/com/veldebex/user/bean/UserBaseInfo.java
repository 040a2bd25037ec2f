/*
 * Carries a user's profile and builds the request parameters for login, logout, registration and
 * profile edits. The static builders return a fresh HashMap or JSONObject keyed by the KEY_
 * constants. Account, token and similar values pass through SessionManager.sign, and a SignUtil
 * signature is added for auto-login and logout. Instance methods fill the profile from response
 * JSON: parseLoginData for the full profile, parseRegisterData for the access token alone, and
 * parseResultData for the message and result flag. copyUser moves a profile between instances.
 */
package com.veldebex.user.bean;

import com.veldebex.hash.SignUtil;
import com.veldebex.util.JsonHelper;
import com.veldebex.util.SessionManager;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UserBaseInfo implements Serializable {
    /**
     * 自动登陆参数
     */
    private static final String KEY_SIGNATURE = "signature";
    /**
     * These key texts go into the request maps verbatim. Auto-login and logout share the accout,
     * accessToken, appKey, timeStamp, token and sign keys.
     */
    private static final String KEY_ACCOUNT = "accout";
    private static final String KEY_ACCESSTOKEN = "accessToken";
    private static final String KEY_APPKEY = "appKey";
    private static final String KEY_TIMESTAMP = "timeStamp";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_SIGN = "sign";

    /**
     * 手动登陆参数
     */
    private static final String KEY_CURRENT_VERSION = "currentVersion";
    private static final String KEY_DEVICE_TYPE = "deviceType";
    private static final String KEY_PASSWORD = "passWord";
    private static final String KEY_CLIENT_TYPE = "clientType";
    /**
     * 校验码
     */
    private static final String KEY_MESSAGECODE = "messageCode";

    /**
     * 家长端是3
     */
    public static final String CLIENT_PARENT = "3";
    /**
     * 老师端是2
     */
    public static final String CLIENT_TEACHER = "2";
    /**
     * boss端是1
     */
    public static final String CLIENT_BOSS = "1";

    /**
     * Changing this value stops previously serialized instances, including UserDetailInfo's parent
     * state, from deserializing.
     */
    private static final long serialVersionUID = -8615621219441012393L;

    private String accountId;

    private String account;

    private String accessToken;

    private String userName;

    private String userIcon;

    private String alias;

    private String phoneNum;

    private String sex;

    /**
     * Boxed so it can be unset; getBirthday reports -1 in that case.
     */
    private Long birthday;

    private String cityCode;

    private String msg;
    private boolean result;

    public static final int LEVEL_1 = 1;

    public static final int LEVEL_2 = 2;

    /**
     * When unset, getUserLevel reports 1, the same as LEVEL_1.
     */
    private Integer userLevel;

    public UserBaseInfo() {

    }

    /**
     * Reads nothing from the given object. The fields keep their defaults until one of the parse
     * methods fills them.
     */
    public UserBaseInfo(JSONObject jsonObject) {
    }

    /**
     * 自动登陆的参数构建 accout，accessToken，appKey，timeStamp，token，sign
     */
    public static HashMap getAutoLoginParams(String userId, String account,
            String appKey, long timeStamp, String token) {
        // userId, account and token each pass through SessionManager.sign before being stored,
        // while appKey goes in as given. The long timeStamp becomes its decimal text, so 42 is
        // sent as "42".
        HashMap params = new HashMap();
        params.put(KEY_ACCOUNT, SessionManager.sign(userId));
        params.put(KEY_ACCESSTOKEN, SessionManager.sign(account));
        params.put(KEY_APPKEY, appKey);
        params.put(KEY_TIMESTAMP, timeStamp + "");
        params.put(KEY_TOKEN, SessionManager.sign(token));
        // SignUtil.sign takes the raw, unsigned values in the order userId, appKey, timeStamp,
        // token, account, and that order feeds the signature.
        params.put(KEY_SIGN,
                SignUtil.sign(userId, appKey, timeStamp + "", token, account));
        return params;
    }

    /**
     * 修改用户信息 参数 account，userName，userIcon，alias，sex,birthday,cityCode
     */
    public static HashMap getEditUserParams(String account, String accessToken,
            String appKey, String userName, String userIcon, String alias,
            String sex, Long birthday, String cityCode) {
        // Only the account and access token are signed; the profile values go in as given.
        // Concatenation turns a null birthday into the text "null".
        HashMap params = new HashMap();
        params.put(KEY_ACCOUNT, SessionManager.sign(account));
        params.put(KEY_APPKEY, appKey);
        params.put("accessToken", SessionManager.sign(accessToken));
        params.put("userName", userName);
        params.put("userIcon", userIcon);
        params.put("alias", alias);
        params.put("sex", sex);
        params.put("birthday", birthday + "");
        params.put("cityCode", cityCode);
        return params;
    }

    /**
     * 退出是参数构建 accout accessToken appKey timeStamp token sign
     */
    public static HashMap getExitLoginParams(String userId, String account,
            String appKey, long timeStamp, String token) {
        // Builds the same six entries as getAutoLoginParams, in the same way, so the two requests
        // stay identical in shape.
        HashMap params = new HashMap();
        params.put(KEY_ACCOUNT, SessionManager.sign(userId));
        params.put(KEY_ACCESSTOKEN, SessionManager.sign(account));
        params.put(KEY_APPKEY, appKey);
        params.put(KEY_TIMESTAMP, timeStamp + "");
        params.put(KEY_TOKEN, SessionManager.sign(token));
        params.put(KEY_SIGN,
                SignUtil.sign(userId, appKey, timeStamp + "", token, account));
        return params;
    }

    /**
     * 用户登陆 currentVersion token deviceType signature clientType
     */
    public static HashMap getManualLoginParams(String signature,
            String token, String currentVersion) {
        // Token and signature are stored unsigned. deviceType is always android, and clientType is
        // always CLIENT_TEACHER, so the map carries "2".
        HashMap params = new HashMap();
        params.put(KEY_CURRENT_VERSION, currentVersion);
        params.put(KEY_TOKEN, token);
        params.put(KEY_DEVICE_TYPE, "android");
        params.put(KEY_SIGNATURE, signature);
        params.put(KEY_CLIENT_TYPE, CLIENT_TEACHER);
        return params;
    }

    /**
     * 用户登陆 currentVersion token deviceType signature
     */
    public static JSONObject getManualJsonLoginParams(String signature,
            String token, String currentVersion) {
        // accumulate on four distinct fresh keys stores a single value for each. No clientType is
        // added here. On a JSONException the trace prints and the partly filled object is still
        // returned.
        JSONObject jsonObject = new JSONObject();
        HashMap params = new HashMap();
        try {
            jsonObject.accumulate(KEY_CURRENT_VERSION, currentVersion);
            jsonObject.accumulate(KEY_TOKEN, token);
            jsonObject.accumulate(KEY_DEVICE_TYPE, "android");
            jsonObject.accumulate(KEY_SIGNATURE, signature);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 短信验证码注册 signature messageCode
     */
    public static HashMap getRegisterParams(String token,
            String messageCode, String currentVersion, String deviceType,
            long requestTime, String signature) {
        // The map carries only two entries: the signed token under the signature key and the
        // message code as given.
        HashMap params = new HashMap();
        params.put(KEY_SIGNATURE, SessionManager.sign(token));
        params.put(KEY_MESSAGECODE, messageCode);
        return params;
    }

    /**
     * Copies ten profile fields but leaves account, msg and result alone. Because it goes through
     * getters, a null birthday arrives as -1 and a null level arrives as 1.
     */
    public void copyUser(UserBaseInfo other) {
        setAccessToken(other.getAccessToken());
        setUserName(other.getUserName());
        setUserIcon(other.getUserIcon());
        setAlias(other.getAlias());
        setAccountId(other.getAccountId());
        setPhoneNum(other.getPhoneNum());
        setSex(other.getSex());
        setBirthday(other.getBirthday());
        setCityCode(other.getCityCode());
        setUserLevel(other.getUserLevel());
    }

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * 用户账号
     * 
     * @return
     */
    public String getAccount() {
        return account;
    }

    /**
     * 账号id
     * 
     * @return
     */
    public String getAccountId() {
        return accountId;
    }

    public String getAlias() {
        return alias;
    }

    /**
     * For example, a stored value of 0 is returned as 0, while null is returned as -1.
     */
    public long getBirthday() {
        return birthday == null ? -1 : birthday.longValue();
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getMsg() {
        return msg;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getSex() {
        return sex;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public int getUserLevel() {
        return userLevel == null ? 1 : userLevel.intValue();
    }

    public String getUserName() {
        return userName;
    }

    public boolean isResult() {
        return result;
    }

    /**
     * The access token is read from access_token and the account id from the key spelled accoutId;
     * the other keys match the field names.
     */
    public void parseLoginData(JSONObject jsonObject) {
        setAccessToken(JsonHelper.optString(jsonObject, "access_token"));
        setUserName(JsonHelper.optString(jsonObject, "userName"));
        setUserIcon(JsonHelper.optString(jsonObject, "userIcon"));
        setAlias(JsonHelper.optString(jsonObject, "alias"));
        setAccountId(JsonHelper.optString(jsonObject, "accoutId"));
        setPhoneNum(JsonHelper.optString(jsonObject, "phoneNum"));
        setSex(JsonHelper.optString(jsonObject, "sex"));
        setBirthday(JsonHelper.optLong(jsonObject, "birthday"));
        setCityCode(JsonHelper.optString(jsonObject, "cityCode"));
        setUserLevel(JsonHelper.optInteger(jsonObject, "userLevel"));
    }

    public void parseRegisterData(JSONObject jsonObject) {
        // Reads accessToken in camelCase, unlike parseLoginData, which reads access_token.
        setAccessToken(JsonHelper.optString(jsonObject, "accessToken"));
    }

    public void parseResultData(JSONObject jsonObject) {
        // The result flag becomes true whatever the JSON holds; only msg is taken from it.
        setResult(true);
        setMsg(JsonHelper.optString(jsonObject, "msg"));
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * 用户账号
     * 
     * @param account
     */
    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * 账号id
     * 
     * @param accountId
     */
    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setBirthday(Long birthday) {
        this.birthday = birthday;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setUserLevel(Integer userLevel) {
        this.userLevel = userLevel;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
