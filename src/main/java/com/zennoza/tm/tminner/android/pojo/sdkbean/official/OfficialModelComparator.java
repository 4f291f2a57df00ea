package com.zennoza.tm.tminner.android.pojo.sdkbean.official;

import com.zennoza.tm.tminner.util2.PinyinComparator;

import java.util.Comparator;

/**
 * 公众号比较器
 */
public class OfficialModelComparator implements Comparator<OfficialInfoModel> {

    @Override
    public int compare(OfficialInfoModel tmContact, OfficialInfoModel tmContact2) {
        // A model without account info counts as one without a name, which PinyinComparator
        // puts first in either argument order.
        return PinyinComparator.compare(nameOf(tmContact), nameOf(tmContact2));
    }

    private static String nameOf(OfficialInfoModel model) {
        try {
            return model.getOfficialName();
        } catch (Exception e) {
            return null;
        }
    }

}
