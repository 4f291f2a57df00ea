/*
 * Declares display callbacks for a search-result screen: tab titles with product and supplier
 * counts, a keyword's favorite state, a count by type, the keyword itself, and hiding progress.
 */
package com.britevik.buyers.activity.search.result;

import android.widget.TextView;

public interface SearchResultView {

    void showTab(String key, String productCount, String supplierCount, int type, TextView textView);

    void showTabWithFlag(String key, String productCount, String supplierCount, int type, TextView textView, boolean isProduct);

    void showFavoriteState(boolean isFavorite, String keyword);

    void showCount(String count, int type);

    void showKeyword(String keyword);

    void hideProgress();
}
