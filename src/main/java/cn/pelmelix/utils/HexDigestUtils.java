/*
 * Produces a message digest of a string as lowercase hexadecimal: digestHex turns the text into
 * UTF-8 bytes, digests them with the MessageDigest from getDefaultDigest, and encodes each byte as
 * two hex characters. getDigest turns the checked NoSuchAlgorithmException into an unchecked
 * IllegalArgumentException, so callers need no try block.
 */
package cn.pelmelix.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * HexDigestUtils is the class of Digest
 *
 *
 */
public class HexDigestUtils {

    private static final char[] HEX_DIGITS_LOWER =
    {
        '0', '1', '2', '3', '4', '5', '6', '7',
        '8', '9', 'a', 'b', 'c', 'd', 'e', 'f',
    };

    private static final char[] EMPTY_CHARS = 
    {};
    
    public static char[] encodeHex(byte data[])
    {
        return encodeHexCase(data, true);
    }

    public static String encodeHexString(byte data[])
    {
        return new String(encodeHex(data));
    }

    public static String digestHex(String data)
    {
        return encodeHexString(digestOfString(data));
    }
    
    public static byte[] stringToBytes(String value)
    {
        return utf8Bytes(value);
    }
    
    public static char[] encodeHexCase(byte data[], boolean hexCase)
    {
        // Passing true selects the lowercase digit table.
        char[] usechar = hexCase ? HEX_DIGITS_LOWER : EMPTY_CHARS;
        return encodeWithTable(data, usechar);
    }

    public static MessageDigest getDigest(String algorithm)
    {
        try
        {
            return MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e)
        {
            throw new IllegalArgumentException(e);
        }
    }

    public static byte[] digestOfBytes(byte value[])
    {
        MessageDigest md = getDefaultDigest();
        return md.digest(value);
    }

    public static byte[] digestOfString(String data)
    {
        return digestOfBytes(stringToBytes(data));
    }

    protected static char[] encodeWithTable(byte data[], char table[])
    {
        // Output is twice the input length: {0x0a, 0xf3} becomes "0af3".
        char[] out = new char[data.length << 1];
        int i = 0;
        for(int j = 0; i < data.length; i++)
        {
            // Masking with 0xf0 before the shift discards sign extension: byte 0xf3, which is -13,
            // gives 0xf0 >>> 4 = 15, so 'f'.
            out[j++] = table[(0xf0 & data[i]) >>> 4];
            out[j++] = table[15 & data[i]];
        }
        return out;
    }

    private static byte[] utf8Bytes(String data)
    {
        byte[] dataByte = null;
        try
        {
            // A null string yields null bytes rather than an exception.
            if (data != null)
            {
                dataByte = data.getBytes("utf-8");
            }
        } catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
            return null;
        }
        return dataByte;
    }
    
    public static MessageDigest getDefaultDigest() {
        return getDigest("");
    }
    
}
