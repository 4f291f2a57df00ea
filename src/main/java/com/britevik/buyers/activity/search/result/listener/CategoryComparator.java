/*
 * Orders categories by their numeric num field, largest first. A num that fails to parse,
 * including null, counts as 0.
 */
package com.britevik.buyers.activity.search.result.listener;

import com.britevik.buyers.activity.module.sift.SiftCategory;

import java.util.Comparator;

class CategoryComparator implements Comparator<SiftCategory> {

    /** 页面数据处理 */
    final SearchResultPresenterImpl presenter;

    /**
     * 分类比较
     *
     * @param presenter 页面数据处理
     */
    CategoryComparator(SearchResultPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public int compare(SiftCategory left, SiftCategory right) {
        int leftNum = 0;
        int rightNum = 0;
        try {
            leftNum = Integer.parseInt(left.num);
        } catch (Exception ignored) {
        }
        try {
            rightNum = Integer.parseInt(right.num);
        } catch (Exception ignored) {
        }
        // With left "5" and right "12" this returns 7, which places left after right.
        return rightNum - leftNum;
    }
}
