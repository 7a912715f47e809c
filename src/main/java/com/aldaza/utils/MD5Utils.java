/*
 * Computes MD5 hashes of strings through one shared instance: getStringHash digests the UTF-8
 * bytes of its argument and writes each of the 16 digest bytes as two hex digits.
 */
package com.aldaza.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

	private static final MD5Utils instance = new MD5Utils();

	public static MD5Utils getInstance() {
		return instance;
	}

	/**
	 * @return the MD5 of the UTF-8 bytes of s, as 32 lower-case hex digits
	 */
	public String getStringHash(String s) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// %02x keeps leading zeros and prints a negative byte unsigned, so 0x0a gives "0a"
				// and -1 gives "ff".
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
