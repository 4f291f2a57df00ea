package com.zennoza.tm.tminner.util;

import org.apache.commons.lang3.ArrayUtils;

public class XorCipher{

	private static final String xorKey = "XOR_KEY_PLACEHOLDER";

	public static byte[] encrypt(byte[] bytes){
		return xor(bytes, xorKey);
	}

	public static byte[] decrypt(byte[] bytes){
		return xor(bytes, xorKey);
	}

	// XORs the bytes in place with the repeated key characters
	private static byte[] xor(byte[] bytes, String keyString){
		if(ArrayUtils.isEmpty(bytes)){
			return bytes;
		}
		int length = bytes.length;

		for(int i = 0; i < length; i++){
			bytes[i] ^= keyString.charAt(i % keyString.length());
		}

		return bytes;
	}
}
