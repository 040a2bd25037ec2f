/*
 * MD5 helpers: md5Hex encodes a string as UTF-8, digests it and hex-encodes the result through
 * AccessTokenStore. md5Bytes and md5Digest return null instead of throwing when a step fails.
 */
package com.veldebex.hash;

import com.veldebex.common.logging.Logger;
import com.veldebex.util.AccessTokenStore;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5工具函数
 * */
public final class Md5Util {
	
	/**
	 * Throws RuntimeException if the platform has no MD5; md5Digest catches it and returns null.
	 */
	private static MessageDigest newDigest() {
		try {
			return MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException("MD5算法不存在", e);
		}
	}
	
	public static byte[] md5Bytes(String data) {
		byte[] encryptResult = null;
		try {
			encryptResult = md5Digest(data.getBytes("UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error("MD5Util", "md5 error: " + e.toString());
		}
		return encryptResult;
	}
	
	public static byte[] md5Digest(byte[] source) {
		byte[] result = null;
		try {
			newDigest().reset();
			result = newDigest().digest(source);
		} catch (Exception e) {
			Logger.error("MD5Util", "md5 error: " + e.toString());
		}
		return result;
	}
	
	public static String md5Hex(String data) {
		return AccessTokenStore.toHex(md5Bytes(data));
	}
	
}
