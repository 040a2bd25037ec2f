package com.veldebex.util;

import com.veldebex.hash.CipherUtil;

/**
 * Encrypts the login credentials for the wire with the app's cipher key.
 */
public class Encryptor {

	public static String encrypt(String credentials) {
		return CipherUtil.encrypt(credentials, SessionManager.getCipherKey());
	}
}
