/*
 * Maps Chinese characters in the 0x4E00 to 0x9FA5 range to pinyin through a table loaded from the
 * Pinyin.properties asset, and offers Unicode escape helpers. loadPinyinTable must run before
 * toPinyin or toPinyinIfChinese, since both index the static pinyinTable, which stays null until a
 * load succeeds. The loader and both lookup methods are synchronized on the class, so a load
 * cannot interleave with a conversion.
 */
package com.zennoza.tm.tminner.util2;

import android.content.Context;

import com.prirator.android.lib.util.StringUtils2;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 操作中文转换成拼音
 */
public class PinyinUtil {

    final static int CJK_START = 0x04e00;
    final static int CJK_END = 0x9fa5;
    final static int CJK_EXTRA = 0x51a6;

    /**
     * Holds one entry per code point starting at CJK_START, e.g. the character at 0x4E01 reads
     * entry 1.
     */
    private static String[] pinyinTable = null;

    /**
     * 从assets中读取文件，存入数组中
     */
    public synchronized static void loadPinyinTable(Context context) {
        Properties prop = new Properties();
        InputStream ins = null;
        try {
            ins = context.getAssets().open("Pinyin.properties");
            prop.load(ins);
            String table = (String) prop.get("PinyinTable");
            //替换张牙舞爪的双引号
            table = table.replace("\"", "");
            //替换张牙舞爪的空格
            table = table.replace(" ", "");
            //以逗号分割
            pinyinTable = table.split(",");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (ins != null) {
                try {
                    ins.close();
                } catch (IOException ignored) {
                }
            }
        }

    }

    /**
     * 将中文转为拼音字符串
     */
    public synchronized static String toPinyinIfChinese(String chinese) {
        //不是中文的直接返回了
        if (!chinese.matches("[\\u4e00-\\u9fa5]+")) return chinese;
        // Only strings made entirely of characters in the range reach here, so every character is
        // looked up; any other string, including an empty one, is returned as given.
        StringBuffer pybf = new StringBuffer();
        char[] chAr = chinese.toCharArray();
        for (int i = 0, length = chAr.length; i < length; i++) {
            //由于中文的unicode编码是有序的，所以如果在这个范围内的，取到pinyinTable相应的值就可以了
            if (chAr[i] >= CJK_START && chAr[i] <= CJK_END) {
                pybf.append(pinyinTable[chAr[i] - CJK_START]);
            } else {
                pybf.append(chAr[i]);
            }
        }
        return pybf.toString();
    }


    /**
     * 将字符串转换为unicode
     */
    public static String toUnicodeEscape(String cn) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < cn.length(); i++) {
            char c = cn.charAt(i);
            // Code units are written in hex without zero padding, so "A" gives only the two digits
            // 41 after the escape marker, while a Chinese character gives four.
            sb.append("\\u" + Integer.toHexString(c));
        }
        return sb.toString();
    }

    /*
    * 将unicode的字符串转换为String
    */
    public static String fromUnicodeEscape(String unicodeStr) {
        StringBuffer sb = new StringBuffer();
        // Splitting on the escape marker leaves any text before the first marker in element 0,
        // which the loop skips; each later element must hold only hex digits or parseInt throws.
        String str[] = unicodeStr.split("\\\\u");
        for (int i = 1; i < str.length; i++) {
            sb.append((char) Integer.parseInt(str[i], 16));
        }
        return sb.toString();
    }


    /**
     * 将中文转为拼音字符串,忽略其他
     */
    public synchronized static String toPinyin(String chinese) {
        // Inputs that StringUtils2.isEmpty accepts return an empty string without touching the
        // table.
        if(StringUtils2.isEmpty(chinese)){
            return "";
        }
        StringBuffer pybf = new StringBuffer();
        char[] chAr = chinese.toCharArray();
        for (int i = 0, length = chAr.length; i < length; i++) {
            //由于中文的unicode编码是有序的，所以如果在这个范围内的，取到pinyinTable相应的值就可以了
            if (chAr[i] >= CJK_START && chAr[i] <= CJK_END) {
                pybf.append(pinyinTable[chAr[i] - CJK_START]);
            } else {
                pybf.append(chAr[i]);
            }
        }
        return pybf.toString();
    }


    /**
     * 判断一个char是否是中文
     */
    public static boolean isChineseChar(char c) {
        // Uses the same bounds as CJK_START and CJK_END, so every character accepted here has a
        // table index.
        return (c >= 0x4E00) && (c <= 0x9FA5);
    }
}
