/*
 * Orders friend view models by display name using PinyinComparator, treating the same instance as
 * equal without comparing names.
 */
package com.talvino.tm_mid_transform_lib.viewmodel.friend;

import com.zennoza.tm.tminner.util2.PinyinComparator;
import com.prirator.android.lib.util.log.AppLogger;

import java.util.Comparator;

public class FriendInfoComparator implements Comparator<FriendInfoVM> {
    private final AppLogger logger = new AppLogger(FriendInfoComparator.class.getSimpleName());

    @Override
    public int compare(FriendInfoVM lhs, FriendInfoVM rhs) {
        if (lhs == rhs) {
            return 0;
        }
        try {
            return PinyinComparator.compare(lhs.displayName(), rhs.displayName());
        } catch (Exception e) {
            e.printStackTrace();
            logger.logException(e);
            return -1;
        }
    }
}
