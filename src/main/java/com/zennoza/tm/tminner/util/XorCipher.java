/*
 * Reversible byte scrambling: encrypt and decrypt run the same XOR with the key from AppFlags, so
 * applying it twice restores the input.
 */
package com.zennoza.tm.tminner.util;

import com.zennoza.tm.tminner.AppFlags;

import org.apache.commons.lang3.ArrayUtils;

public class XorCipher{

	public static byte[] encrypt(byte[] bytes){
		return xor(bytes, AppFlags.getXorKey());
	}

	public static byte[] decrypt(byte[] bytes){
		return xor(bytes, AppFlags.getXorKey());
	}

	// XORs the bytes in place with the repeated key characters
	private static byte[] xor(byte[] bytes, String keyString){
		// An empty array or an empty key returns the input unchanged.
		if(ArrayUtils.isEmpty(bytes) || keyString.isEmpty()){
			return bytes;
		}
		int length = bytes.length;

		for(int i = 0; i < length; i++){
			// The compound assignment keeps only the key char's low byte; with a key of length 3,
			// byte 4 uses key char 1.
			bytes[i] ^= keyString.charAt(i % keyString.length());
		}

		return bytes;
	}
}
