/*
 * Orders strings with PinyinComparator; any exception prints its stack trace and returns -1,
 * placing lhs first.
 */
package com.talvino.tm_mid_transform_lib.viewmodel.friend;

import com.zennoza.tm.tminner.util2.PinyinComparator;

import java.util.Comparator;

public class FriendUserNameComparator implements Comparator<String> {
    @Override
    public int compare(String lhs, String rhs) {
        try {
            return PinyinComparator.compare(lhs, rhs);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }
}
