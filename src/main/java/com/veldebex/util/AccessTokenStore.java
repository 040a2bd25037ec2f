/*
 * Static helpers that read the saved app_token from the "config" store, hex-encode bytes and check
 * for blank strings; the class also holds an email pattern and per-thread date formats.
 */
package com.veldebex.util;

import android.content.Context;

import java.util.regex.Pattern;

public class AccessTokenStore {

    /**
     * Matches word characters joined by -, + or . before the @, then a domain with at least one
     * dot-separated part.
     */
    private static final Pattern EMAIL_PATTERN = Pattern
            .compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");

    /**
     * 不同的线程使用不同的dtf
     */
    private static final ThreadLocal DATE_TIME_FORMAT = new DateTimeThreadLocal();

    /**
     * 不同的线程使用不同的df
     */
    private static final ThreadLocal DATE_FORMAT = new DateThreadLocal();

    public static String getAccessToken(Context mContext) {
        // 设置存储文件
        SharedConfig configSharedPreferences = new SharedConfig(mContext,
                "config");
        // 获取用户登录凭证
        String appToken = configSharedPreferences.getString("app_token");
        return appToken;
    }

    /**
     * 把字节数组转化为16进制的字符串
     */
    public static String toHex(byte[] buffer) {
        if (buffer == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < buffer.length; i++) {
            // Masking with 0xFF makes the byte unsigned, and a single digit is padded: -1 gives ff
            // and 10 gives 0a.
            String s = Integer.toHexString(buffer[i] & 0xFF);
            sb.append(s.length() == 1 ? "0" + s : s);
        }
        return sb.toString();
    }

    /**
     * 空串标准判断
     */
    public static boolean isBlank(String s) {
        // Whitespace-only strings count as blank.
        return s == null || s.trim().length() == 0;
    }
}
