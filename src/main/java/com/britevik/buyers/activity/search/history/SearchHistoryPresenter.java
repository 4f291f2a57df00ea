/*
 * Moves recent search keywords between the BuyerDBManager singleton and the view. Loading and
 * saving both use the shared "CompanyStatus" type tag.
 */
package com.britevik.buyers.activity.search.history;

import com.britevik.components.db.BuyerDBManager;
import com.britevik.components.module.db.SearchRecord;

import java.util.ArrayList;

public class SearchHistoryPresenter implements LegacyHistoryContract.LegacyHistoryPresenter {
    /**
     * Static and mutable, so changing it affects every instance's loads and saves.
     */
    public static String searchType = "CompanyStatus";
    private LegacyHistoryContract.LegacyHistoryView view;

    public SearchHistoryPresenter(LegacyHistoryContract.LegacyHistoryView view) {
        this.view = view;
    }

    /**
     * After deletion, it sends an empty list so the view hides its history section without
     * querying again.
     */
    @Override public void clearAll() {
        BuyerDBManager.getInstance().deleteSupplierRecentKeyword();
        view.showRecords(new ArrayList<>());
    }

    @Override public void loadRecords() {
        ArrayList<SearchRecord> list = BuyerDBManager.getInstance().refreshRecentKeywordsList(searchType);
        view.showRecords(list);
    }

    @Override public void saveKeyword(String keyword) {
        BuyerDBManager.getInstance().insertKeyWords(keyword, SearchHistoryPresenter.searchType);
    }
}
