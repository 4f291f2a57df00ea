package com.talvino.tm_mid_transform_lib.viewmodel.group;

import com.zennoza.tm.tminner.util2.PinyinComparator;

import java.util.Comparator;

public class GroupDividInfoComparator implements Comparator<GroupDivideVM> {

    @Override
    public int compare(GroupDivideVM lhs, GroupDivideVM rhs) {
        return PinyinComparator.compare(nameOf(lhs), nameOf(rhs));
    }

    // divideName throws for a divide whose name is null; such a divide sorts first, as a null name.
    private static String nameOf(GroupDivideVM divide) {
        try {
            return divide.divideName();
        } catch (Exception e) {
            return null;
        }
    }
}
