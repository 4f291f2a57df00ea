package com.zennoza.tm.tminner.android.pojo.sdkbean.official;

import com.zennoza.tm.tminner.util2.PinyinComparator;

import java.util.Comparator;

/**
 * 公众号比较器
 */
public class OfficialModelComparator implements Comparator<OfficialInfoModel> {

    @Override
    public int compare(OfficialInfoModel tmContact, OfficialInfoModel tmContact2) {
        try {
            // Any exception returns -1, which puts the first argument first.
            return PinyinComparator.compare(tmContact.getOfficialName(), tmContact2.getOfficialName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

}
