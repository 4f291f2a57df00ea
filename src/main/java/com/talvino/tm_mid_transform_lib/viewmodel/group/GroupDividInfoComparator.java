package com.talvino.tm_mid_transform_lib.viewmodel.group;

import com.zennoza.tm.tminner.util2.PinyinComparator;

import java.util.Comparator;

public class GroupDividInfoComparator implements Comparator<GroupDivideVM> {

    @Override
    public int compare(GroupDivideVM lhs, GroupDivideVM rhs) {
        try {
            return PinyinComparator.compare(lhs.divideName(), rhs.divideName());
        } catch (Exception e) {
            return -1;
        }
    }
}
