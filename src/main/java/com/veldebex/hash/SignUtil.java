/*
 * Builds a signature by concatenating the given strings and taking the MD5 hex of the result.
 */
package com.veldebex.hash;

public class SignUtil {
	/**
	 * 生成签名：拼接所有参数后取MD5
	 */
	public static String sign(String... value) {
		String str = "";
		if (value != null && value.length > 0) {
			for (String v : value) {
				// No separator is added, so sign("ab","c") equals sign("a","bc"); a null element
				// appends the text "null".
				str += v;
			}
		}
		return Md5Util.md5Hex(str);
	}
}
