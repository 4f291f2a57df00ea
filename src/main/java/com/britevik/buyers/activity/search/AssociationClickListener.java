/*
 * Handles a click on an association word: logs an analytics event with the word and its position,
 * passes the word to the presenter, and puts it in the keyword field with the cursor at the end.
 */
package com.britevik.buyers.activity.search;

import com.britevik.buyers.activity.module.search.SearchProductAssociationalWord;
import com.britevik.widget.common.analytics.AnalyticsTracker;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

class AssociationClickListener implements Function2<SearchProductAssociationalWord,Integer, Unit> {

    final SearchEntryActivity activity;

    @Override
    public Unit invoke(SearchProductAssociationalWord word, Integer position) {
        // Position is zero-based and is sent plus one, so row 0 is reported as "1"; a null
        // position is sent as "-1".
        AnalyticsTracker.instance.buildRequestFromPairs("10012", "T0004", word.associationWord, "T0050", String.valueOf(position == null ? -1 : position.intValue() + 1));
        activity.searchPresenter.setSelectedWord(word);
        // Setting the text fires the activity's afterTextChanged, which updates the presenter
        // keyword and loads new associations.
        activity.keywordEditText.setText(word.associationWord);
        activity.keywordEditText.setSelection(activity.keywordEditText.getText().length());
        return null;
    }

    AssociationClickListener(SearchEntryActivity outer) {
        activity = outer;
    }
}
