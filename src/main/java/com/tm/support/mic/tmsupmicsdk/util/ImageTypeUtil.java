/*
 * Guesses an image file's type from its first three bytes. The bytes are read, turned into six
 * uppercase hex digits, and compared against fixed header strings to choose a file suffix.
 */
package com.tm.support.mic.tmsupmicsdk.util;

import java.io.FileInputStream;

/**
 * 检测图片的文件类型
 */

public class ImageTypeUtil {

    /**
     * 判断图片是否是 GIF,JPG,PNG 等格式
     *
     * @param path 图片的本地路径
     */
    public static String getImageSuffix(String path) {
        // Stays null if the file cannot be opened or read. No branch matches null, so the default
        // applies.
        String headerCode = null;
        FileInputStream is = null;
        try {
            is = new FileInputStream(path);
            byte[] b = new byte[3];
            // A short file may fill fewer than three bytes. Unfilled slots stay 0, and an empty
            // file gives "000000", which matches no header.
            is.read(b, 0, b.length);
            headerCode = bytesToHex(b);
        } catch (Exception e) {
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                }
            }
        }
        // 根据文件头前三个字节判断格式，无法识别时按 jpg 处理
        String suffix = null;
        if ("474946".equals(headerCode)) {
            suffix = "gif";
        } else if ("424DD6".equals(headerCode)) {
            suffix = "bmp";
        } else if ("49492A".equals(headerCode)) {
            suffix = "tif";
        } else if ("FFD8FF".equals(headerCode)) {
            suffix = "jpg";
        } else if ("89504E".equals(headerCode)) {
            suffix = "png";
        } else {
            suffix = "jpg";
        }
        return suffix;
    }

    private static String bytesToHex(byte[] b) {
        StringBuilder builder = new StringBuilder();
        // Returns null for a null or empty array, which cannot happen here since b always has
        // length 3.
        if (b != null && b.length > 0) {
            for (int i = 0; i < b.length; i++) {
                // Masking with 0xFF maps a signed byte into 0-255. For example, byte -1 becomes
                // 255, then "ff", then "FF". Byte 10 gives "a", which is padded to "0A".
                String hex = Integer.toHexString(b[i] & 0xFF);
                hex = hex.toUpperCase();
                if (hex.length() < 2) {
                    builder.append(0);
                }
                builder.append(hex);
            }
            return builder.toString();
        }
        return null;
    }
}
