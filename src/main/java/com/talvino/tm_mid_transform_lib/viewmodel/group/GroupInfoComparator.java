/*
 * Orders GroupInfoVM entries by the pinyin of their display names, and treats lhs as smaller
 * whenever the comparison throws.
 */
package com.talvino.tm_mid_transform_lib.viewmodel.group;

import com.zennoza.tm.tminner.util2.PinyinComparator;

import java.util.Comparator;

public class GroupInfoComparator implements Comparator<GroupInfoVM> {

    @Override
    public int compare(GroupInfoVM lhs, GroupInfoVM rhs) {
        try {
            return PinyinComparator.compare(lhs.getGroupName(), rhs.getGroupName());
        } catch (Exception e) {
            return -1;
        }
    }
}
