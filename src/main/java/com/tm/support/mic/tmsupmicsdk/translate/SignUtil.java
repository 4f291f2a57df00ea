package com.tm.support.mic.tmsupmicsdk.translate;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * The translation request's sign: the lower-case hex MD5 of the UTF-8 text.
 */
class SignUtil {

    static String sign(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
