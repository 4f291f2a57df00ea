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
     * Orders results by the pinyin of their names. Null names sort first. If the comparison throws,
     * it logs and returns 0, so the two are treated as equal.
     */
    @Override
    public int compare(SearchResultInfo lhs, SearchResultInfo rhs) {
        int i = 0;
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
