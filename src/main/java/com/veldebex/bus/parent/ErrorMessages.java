/*
 * Maps a server response code string to a user-facing Chinese message, and falls back to a generic
 * system-error message.
 */
package com.veldebex.bus.parent;

import android.content.Context;

public class ErrorMessages {
	/**
	 * Each test calls equals on the literal, so a null rspCode matches no branch and gets the
	 * fallback, as does any unlisted code such as "99999".
	 */
	public static String getErrorMessage(String rspCode, Context context) {
		if ("10002".equals(rspCode)) {
			return "参数有误";
		} else if ("10003".equals(rspCode)) {
			return "该号码已存在";
		} else if ("10004".equals(rspCode)) {
			return "身份证不正确";
		} else if ("10012".equals(rspCode)) {
			return "服务异常,请稍后重试";
		} else if ("20001".equals(rspCode)) {
			return "密码错误";
		} else if ("20002".equals(rspCode)) {
			return "登录失败";
		} else if ("20003".equals(rspCode)) {
			return "账号不存在";
		} else if ("20005".equals(rspCode)) {
			return "短信已发送";
		} else if ("20006".equals(rspCode)) {
			return "短信发送失败";
		} else if ("20007".equals(rspCode)) {
			return "验证通过";
		} else if ("20008".equals(rspCode)) {
			return "验证失败";
		} else if ("20009".equals(rspCode)) {
			return "验证码已过期";
		} else if ("20010".equals(rspCode)) {
			return "密码重置成功";
		} else if ("20011".equals(rspCode)) {
			return "密码格式不正确";
		} else if ("20012".equals(rspCode)) {
			return "access_token无效";
		} else if ("20016".equals(rspCode)) {
			return "您的账号已在别处登录，您被强制下线。";
		} else if ("20021".equals(rspCode)) {
			return "该号码已注册";
		} else if ("20023".equals(rspCode)) {
			return "注册成功";
		} else if ("30001".equals(rspCode)) {
			return "支付成功";
		} else if ("30002".equals(rspCode)) {
			return "支付失败";
		} else if ("30003".equals(rspCode)) {
			return "支付方式错误";
		} else if ("30007".equals(rspCode)) {
			return "订单不存在";
		}
		// Reached for every code that has no branch of its own.
		return "系统错误";
	}
}
