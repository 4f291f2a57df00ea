/*
 * Gives the same presenter and view pairing as HistoryContract under separate names: load, save
 * and clear recent keywords, and render a list of SearchRecord.
 */
package com.britevik.buyers.activity.search.history;

import com.britevik.components.module.db.SearchRecord;

import java.util.List;

interface LegacyHistoryContract
{

    interface LegacyHistoryPresenter
    {
        /**
         * 请求最近记录
         */
        void loadRecords();


        /**
         * 保存关键字
         */
        void saveKeyword(String keyword);

        /**
         * 删除所有
         */
        void clearAll();

    }


    interface LegacyHistoryView
    {
        /**
         * 显示最近搜索
         */
        void showRecords(List<SearchRecord> searchRecords);

    }


}
