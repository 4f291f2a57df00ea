package com.tm.support.mic.tmsupmicsdk.bean;

import com.zennoza.tm.tminner.util2.PinyinComparator;
import com.prirator.android.lib.util.log.AppLogger;

import java.util.Comparator;

/**
 * 搜索结果排序
 */

public class SearchResultComparator implements Comparator<SearchResultInfo> {

    final AppLogger logger = new AppLogger(SearchResultComparator.class.getSimpleName());

    /**
     * Orders results by the pinyin of their names. If the comparison throws, it logs and returns
     * -1, so lhs sorts first.
     */
    @Override
    public int compare(SearchResultInfo lhs, SearchResultInfo rhs) {
        int i = -1;
        try {
            String lhslinkManName = lhs.getName();
            String rhslinkManName = rhs.getName();
            i = PinyinComparator.compare(lhslinkManName, rhslinkManName);
        }catch (Exception e){
            e.printStackTrace();
            logger.logException(e);
        }

        return i;
    }
}
