/*
 * Turns a numeric id into a short lowercase token. The id is written in hex, and the first two hex
 * characters of that text's MD5 are put in front. The resulting ASCII bytes are then packed five
 * bits at a time into a 32-character alphabet. If the id's text isn't a long, or any step throws,
 * the id's own text is returned.
 */
package cn.pelmelix.utils;

public class IdEncoder {

    /**
     * Exactly 32 characters, one for each 5-bit value 0–31. It has no d, e, f or 0.
     */
    private static final String ALPHABET = "abcghijklmnopqrstuvwxyz123456789";

    public static <T> String encodeId(T id) {
        try {
            // For example, 255 becomes "ff". Negative ids become 16-digit two's-complement hex.
            String hexId = Long.toHexString(Long.valueOf(id.toString()));

            String digestPrefix = md5Hex(hexId).substring(0, 2);

            byte[] bytes = (digestPrefix + hexId).getBytes();

            return base32Encode(bytes);
        } catch (Exception e) {
            return id.toString();
        }
    }

    private static String md5Hex(String text) {
        try {
            java.security.MessageDigest md = java.security.MessageDigest
                    .getInstance("MD5");
            md.update(text.getBytes());
            byte b[] = md.digest();

            int i;

            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < b.length; offset++) {
                i = b[offset];
                // Java bytes are signed. Adding 256 maps -1 to 255, so each byte prints as two hex
                // digits.
                if (i < 0)
                    i += 256;
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            return buf.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    private static String base32Encode(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder((bytes.length * 8 / 5) + 1);
        int i = 0;
        int bits = 0;
        for (byte aByte : bytes) {
            // Only the low `bits` bits of i are still pending. There are at most 12 of them, so
            // higher bits shifted out of the int never matter.
            i = i << 8 | aByte & 0xff;
            bits += 8;
            while (bits >= 5) {
                bits -= 5;
                stringBuilder.append(alphabetChar(i >>> bits & 0x1F));
            }
        }
        if (bits != 0) {
            // The 1–4 leftover bits are padded with zeros on the right. For example, 3 bytes are
            // 24 bits: four full characters plus 4 padded bits, giving 5 characters.
            stringBuilder.append(alphabetChar(i << (5 - bits) & 0x1F));
        }
        return stringBuilder.toString();
    }

    private static char alphabetChar(int b) {
        return ALPHABET.charAt(b);
    }


}
