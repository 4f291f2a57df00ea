/*
 * Reads, saves and clears product-type recent keywords through BuyerDBManager and pushes the
 * resulting list to its view.
 */
package com.britevik.buyers.activity.search.history;

import com.britevik.components.db.BuyerDBManager;
import com.britevik.components.module.db.SearchRecord;

import java.util.ArrayList;

public class HistoryPresenterImpl implements HistoryContract.HistoryPresenter
{

    private HistoryContract.HistoryView view;

    public static String PRODUCTS_STATUS = "ProductsStatus";


    public HistoryPresenterImpl(HistoryContract.HistoryView view)
    {
        this.view = view;
    }


    @Override
    public void loadRecords()
    {
        // Loading always uses the product type, so records saved under another type are not shown.
        ArrayList<SearchRecord> records = BuyerDBManager.getInstance().refreshRecentKeywordsList(PRODUCTS_STATUS);
        view.showRecords(records);
    }


    @Override
    public void saveKeyword(String keyword)
    {
        BuyerDBManager.getInstance().insertKeyWords(keyword, PRODUCTS_STATUS);
    }

    @Override
    public void clearAll()
    {
        BuyerDBManager.getInstance().deleteProductRecentKeyword();
        // An empty list is pushed after clearing, so the view hides the history section without
        // another query.
        view.showRecords(new ArrayList<>());
    }

}
