/*
 * Orders photo folders. The recent-pictures folder comes first and the album folder second, both
 * matched by resource string. Next come names whose first character encodes to two or more bytes,
 * ahead of single-byte ones, and within each group names are ordered by their pinyin
 * transliteration, ignoring case. Resource strings are looked up again on every comparison.
 */
package cn.pelmelix.utils;

import android.content.Context;

import cn.pelmelix.R;
import cn.pelmelix.model.TMPhotoFolder;

import java.util.Comparator;

public class PhotoFolderComparator implements Comparator<TMPhotoFolder> {

    private PinyinHelper pinyin = PinyinHelper.getInstance();

    private Context context;

    public PhotoFolderComparator(Context context) {
        this.context = context;
    }


    /**
     * Looks at the first character only; a tie returns 0 and leaves the order to the pinyin
     * comparison.
     */
    private int compareByLeadingChar(TMPhotoFolder first, TMPhotoFolder second) {
        String p1 = first.getBucketName().substring(0, 1);
        String p2 = second.getBucketName().substring(0, 1);
        if (isDoubleByte(p1) && !isDoubleByte(p2)) {
            return -1;
        } else if (!isDoubleByte(p1) && isDoubleByte(p2)) {
            return 1;
        }
        return 0;
    }

    @Override
    public int compare(TMPhotoFolder first, TMPhotoFolder second) {
        if (first.getBucketName().equals(getString(R.string.tm_recent_pictures))) {
            return -1;
        } else if (second.getBucketName().equals(getString(R.string.tm_recent_pictures))) {
            return 1;
        }

        if (first.getBucketName().equals(getString(R.string.tm_album))) {
            return -1;
        } else if (second.getBucketName().equals(getString(R.string.tm_album))) {
            return 1;
        }

        int result = compareByLeadingChar(first, second);
        if (result != 0) {
            return result;
        }
        // Names that tie on the group rules are compared by transliteration, so two Chinese names
        // sort by their romanized spelling.
        return pinyin.toPinyin(first.getBucketName()).compareToIgnoreCase(
                pinyin.toPinyin(second.getBucketName()));

    }

    private String getString(int resId) {
        return context.getResources().getString(resId);
    }

    private boolean isDoubleByte(String p1) {
        // Uses the platform default charset; in UTF-8 an ASCII letter is 1 byte and a CJK
        // character is 3.
        return p1.getBytes().length >= 2;
    }

}
