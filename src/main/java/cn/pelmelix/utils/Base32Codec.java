/*
 * Encodes bytes as text with a 32-character alphabet, five bits per character, and decodes such
 * text back to bytes. Bits are packed most significant first, and a final partial group is padded
 * with zero bits; no padding characters are added. Decoding throws UtilsException for characters
 * outside the alphabet or nonzero leftover bits. main prints sample round trips.
 */
package cn.pelmelix.utils;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Base32Codec is the class of Codec.
 *
 *
 */
public final class Base32Codec
{

	/**
	 * Holds exactly 32 characters, one per 5-bit value 0 to 31; reordering them changes the
	 * decoding of every existing string.
	 */
	private final static String BASE32_ALPHABET = "abcghijklmnopqrstuvwxyz123456789";

	/**
	 * Not instantiable.
	 */
	private Base32Codec()
	{
	}

	public static String encodeBase32(byte[] input)
	{
		StringBuilder sb = new StringBuilder((input.length * 8 / 5) + 1);
		int bitBuff = 0;
		int bitCount = 0;
		for (byte b : input)
		{
			// Only the low bitCount bits are still pending, at most 12, so bits shifted out of the
			// int are never needed.
			bitBuff = (bitBuff << 8) | (b & 0xff);
			bitCount += 8;
			while (bitCount >= 5)
			{
				bitCount -= 5;
				sb.append(alphabetChar((bitBuff >>> bitCount) & 0x1f));
			}
		}
		if (bitCount != 0)
		{ // Add remaining
			// A single byte 0xff first emits index 31 (0xff >>> 3), leaving 3 bits; shifting left
			// by 2 and masking gives 28.
			sb.append(alphabetChar((bitBuff << (5 - bitCount)) & 0x1f));
		}
		return sb.toString();
	}

	private static char alphabetChar(int index)
	{
		return BASE32_ALPHABET.charAt(index);
	}

	public static byte[] decodeBase32(String input) throws UtilsException
	{
		int inputLen = input.length();
		// Rounds down: two characters carry 10 bits, giving one byte and 2 leftover bits.
		byte[] output = new byte[inputLen * 5 / 8];
		int inCount = 0;
		int bitBuff = 0;
		int outCount = 0;
		for (int i = 0; i != inputLen; i++)
		{
			bitBuff = (bitBuff << 5) | alphabetIndex(input.charAt(i));
			inCount += 5;
			if (inCount >= 8)
			{
				inCount -= 8;
				output[outCount++] = (byte) (bitBuff >>> inCount);
			}
		}
		// Leftover bits must be zero, as encodeBase32 pads them; empty input leaves a zero mask
		// and returns an empty array.
		if ((bitBuff & ((1 << inCount) - 1)) != 0)
		{ // leftover bits of the last char must be zero
			throwDecodeException();
		}
		return output;
	}

	private static int alphabetIndex(char c) throws UtilsException
	{
		int index = BASE32_ALPHABET.indexOf(c);
		if (index == -1)
		{
			throwDecodeException();
		}
		return index;
	}

	/**
	 * Always throws; the int return type is never produced.
	 */
	private static int throwDecodeException() throws UtilsException
	{
		throw new UtilsException();
	}

	public static void main(String[] args) throws UtilsException, DecoderException
	{

		for (int i = 1; i < 11; i++)
		{
			Double pow = Math.pow(10, i);
			Long power = pow.longValue();
			String hexId = Long.toHexString(power);
			int length = hexId.length();
			hexId = StringUtils.leftPad(hexId, length + 2, DigestUtils.md5Hex(hexId).substring(0, 2));
			String encodeStr = encodeBase32(hexId.getBytes());
			System.out.println(power + " - " + Long.toHexString(power) + " - " + hexId + " - " + encodeStr + "  | "
					+ new String(decodeBase32(encodeStr)));
		}
		System.out.println(encodeBase32("".getBytes()));
		System.out.println(new String(decodeBase32(encodeBase32("".getBytes()))));
		for (int i = 999000; i < 1000000; i++)
		{
			String hexId = Long.toHexString(i);

			int length = hexId.length();
			hexId = StringUtils.leftPad(hexId, length + 2, DigestUtils.md5Hex(hexId).substring(0, 2));
			String encodeStr = encodeBase32(hexId.getBytes());
			System.out.println(i + " - " + hexId + " - " + encodeStr + "  | " + new String(decodeBase32(encodeStr)));
		}
		System.out.println(DigestUtils.md5Hex("123"));
	}
}
