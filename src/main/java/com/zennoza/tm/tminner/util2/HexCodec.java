/*
 * Converts byte arrays to hex text and back: toHexString emits two lowercase digits per byte,
 * while fromHexString uppercases its input and rebuilds each byte from a pair of digits through
 * hexCharValue. Both return null for null or empty input rather than an empty result.
 */
package com.zennoza.tm.tminner.util2;

public final class HexCodec {
    public static String toHexString(byte[] encrypt) {
        StringBuilder key = new StringBuilder("");

        String temp;
        int i;
        if(encrypt != null && encrypt.length > 0) {
            for(i = 0; i < encrypt.length; ++i) {
                // Masking with 255 turns the signed byte into 0..255, so -1 becomes "ff" instead
                // of a sign-extended value; a single digit such as "a" for 10 gets a leading 0 so
                // every byte stays two characters wide.
                temp = Integer.toHexString(255 & encrypt[i]);
                if(temp.length() < 2) {
                    key.append(0);
                }

                key.append(temp);
            }

            return key.toString();
        } else {
            return null;
        }
    }

    public static byte[] fromHexString(String hex) {
        if(hex != null && !hex.equals("")) {
            hex = hex.toUpperCase();
            // Pairs are counted by integer division, so an odd trailing character is ignored:
            // "ABC" yields the single byte 0xAB.
            int l = hex.length() / 2;
            char[] hexChars = hex.toCharArray();
            byte[] result = new byte[l];
            for (int i = 0; i < l; i++) {
                int pos = i * 2;
                result[i] =(byte) (hexCharValue(hexChars[pos]) << 4 | hexCharValue(hexChars[pos + 1]));
            }
            return result;
        } else {
            return null;
        }
    }

    private static byte hexCharValue(char ch) {
        return (byte) "0123456789ABCDEF".indexOf(ch);
    }
}
