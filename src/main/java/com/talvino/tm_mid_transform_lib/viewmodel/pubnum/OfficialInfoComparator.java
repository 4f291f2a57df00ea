/*
 * Comparator that orders OfficialInfoVm entries by official name through PinyinComparator.compare;
 * AllOfficialInfosVm uses it as its default sort.
 */
package com.talvino.tm_mid_transform_lib.viewmodel.pubnum;

import com.zennoza.tm.tminner.util2.PinyinComparator;

import java.util.Comparator;

public class OfficialInfoComparator implements Comparator<OfficialInfoVm> {
    public OfficialInfoComparator() {
    }

    @Override
    public int compare(OfficialInfoVm lhs, OfficialInfoVm rhs) {
        // If the comparison throws, lhs and rhs are treated as equal.
        int result = 0;
        try {
            // getOfficialName recomputes the name from each entry's account info on every
            // comparison.
            result = PinyinComparator.compare(lhs.getOfficialName(), rhs.getOfficialName());
        }catch (Exception e){
            e.printStackTrace();
        }

        return result;
    }
}
