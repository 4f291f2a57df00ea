/*
 * Each byte of src is XORed in place with the password character at the same index modulo the
 * password length, so decrypt undoes encrypt; null or empty input is returned as is.
 */
package app.media.crypto;

public class XorCipher {

	public static byte[] encrypt(byte[] src, String password) {
		return xorBytes(src, password);
	}

	public static byte[] decrypt(byte[] src, String password) {
		return xorBytes(src, password);
	}

	private static byte[] xorBytes(byte[] src, String password) {
		if (src == null || src.length == 0) {
			return src;
		}
		int strBytelength = src.length;
		for (int i = 0; i < strBytelength; i++) {
			src[i] = (byte) (src[i] ^ password.charAt(i % password.length()));
		}
		return src;
	}
}
