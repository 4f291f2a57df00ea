/*
 * Converts text one char at a time into toneless pinyin through pinyin4j, keeping any char that
 * has no pinyin as it is. A single shared instance holds the output format, which is set once in
 * the constructor.
 */
package cn.pelmelix.utils;

import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * A name in pinyin (Chinese characters to their latin spelling, other characters kept), so
 * folder names sort alphabetically.
 */
public class PinyinHelper {

    private static final PinyinHelper INSTANCE = new PinyinHelper();
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private PinyinHelper() {
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static PinyinHelper getInstance() {
        return INSTANCE;
    }

    public String toPinyin(String text) {
        StringBuilder sb = new StringBuilder();
        // text must not be null.
        for (char c : text.toCharArray()) {
            String[] spellings = null;
            try {
                // pinyin4j returns null for non-Chinese chars, so for "A中" the "A" is kept and "中"
                // becomes "zhong".
                spellings = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // the format is fixed above
            }
            // Only the first reading of a char with several readings is used, and syllables are
            // joined with no separator, so "中国" gives "zhongguo".
            sb.append(spellings != null && spellings.length > 0 ? spellings[0] : String.valueOf(c));
        }
        return sb.toString();
    }
}
