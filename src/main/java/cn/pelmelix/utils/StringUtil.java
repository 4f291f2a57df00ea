/*
 * Null and blank checks, non-overlapping substring counting, and random strings for ids.
 */
package cn.pelmelix.utils;

import java.util.Random;
import java.util.UUID;

/**
 * Text checks of the chat, and the random parts of a visitor's id.
 */
public class StringUtil {

    /**
     * 36 symbols, so generateRandomString has 36^8 possible results.
     */
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    public static boolean isEmptyString(String s) {
        // Unlike isEmpty, whitespace-only text counts as empty: "  " is false for isEmpty and true
        // here.
        return s == null || s.trim().length() == 0;
    }

    public static int countSubstring(String s, String part) {
        if (isEmpty(s) || isEmpty(part)) {
            return 0;
        }
        int count = 0;
        // The search resumes after each match, so matches never overlap: "aaaa" with "aa" counts
        // 2, not 3.
        for (int i = s.indexOf(part); i >= 0; i = s.indexOf(part, i + part.length())) {
            count++;
        }
        return count;
    }

    public static String generateRandomString() {
        Random random = new Random();
        StringBuilder sb = new StringBuilder(8);
        for (int i = 0; i < 8; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    public static String generateCustomerId() {
        // The UUID's 36 characters lose their four hyphens, leaving 32 hex digits.
        return UUID.randomUUID().toString().replace("-", "");
    }
}
