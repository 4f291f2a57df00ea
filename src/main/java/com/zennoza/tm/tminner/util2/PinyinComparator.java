/*
 * Orders strings for pinyin sorting through the static compare method. Empty or null values come
 * first, then strings starting with a non-Chinese character, then strings starting with a Chinese
 * character, which are compared by their PinyinUtil.toPinyin spelling. Strings that do not start
 * with a Chinese character fall back to compareIgnoreCase.
 */
package com.zennoza.tm.tminner.util2;

/**
 * 按拼音排序的比较类
 *
 */
public class PinyinComparator {

    /**
     * Strings whose first character is not Chinese sort before those starting with Chinese. A null
     * or empty string sorts first, in either argument order.
     */
    public static int compare(String str1, String str2) {
        if (str1 == null || str1.isEmpty() || str2 == null || str2.isEmpty()) {
            // Boolean.compare puts false before true, so ("", "a") gives a negative result and two
            // empty values compare equal.
            return Boolean.compare(str1 != null && !str1.isEmpty(), str2 != null && !str2.isEmpty());
        }
        try {
            char c1 = str1.charAt(0);
            char c2 = str2.charAt(0);
            boolean isChinese1 = PinyinUtil.isChineseChar(c1);
            boolean isChinese2 = PinyinUtil.isChineseChar(c2);

            if (isChinese1 && isChinese2) {
                String pinyin1 = PinyinUtil.toPinyin(str1);
                String pinyin2 = PinyinUtil.toPinyin(str2);

                return pinyin1 == pinyin2 ? 0 : pinyin1.compareTo(pinyin2);
            } else if (isChinese1) {
                // 有中文字符，但左侧是中文，返回1，顺序在右侧
                return 1;
            } else if (isChinese2) {
                // 有中文字符，但右侧是中文，返回-1，顺序在左侧
                return -1;
            } else {
                // 左侧和右侧首字符都不是中文，返回默认排序
                if (PinyinUtil.isChineseChar(c1) != PinyinUtil.isChineseChar(c2)) {
                    return c1 - c2;
                } else {
                    return compareIgnoreCase(str1, str2);
                }
            }
        } catch (Exception e) {
            // Any exception from the pinyin lookup, such as one raised because the table was never
            // loaded, makes the left string sort first.
            return -1;
        }
    }

    /**
     * Compares character by character after lowering uppercase letters, and when one string is a
     * prefix of the other the shorter comes first, so "ab" precedes "ABc" and "Ab" equals "aB".
     */
    private static int compareIgnoreCase(String lhs, String rhs) {
        int lhsLength = lhs.length(), rhsLength = rhs.length();
        int count = lhsLength <= rhsLength ? lhsLength : rhsLength;
        for (int i = 0; i < count; i++) {
            char ch1 = lhs.charAt(i);
            char ch2 = rhs.charAt(i);
            if ((ch1 = Character.isUpperCase(ch1) ? Character.toLowerCase(ch1) : ch1) !=
                    (ch2 = Character.isUpperCase(ch2) ? Character.toLowerCase(ch2) : ch2))
                return ch1 - ch2;
        }
        return lhsLength == rhsLength ? 0 : (lhsLength > rhsLength ? 1 : -1);
    }
}
