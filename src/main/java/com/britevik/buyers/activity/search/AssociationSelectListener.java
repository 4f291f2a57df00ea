/*
 * Forwards a selected association and its row position to the activity's applyAssociation, which
 * fills the field and submits the search.
 */
package com.britevik.buyers.activity.search;

import com.britevik.buyers.activity.module.search.SearchProductAssociationalWord;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

class AssociationSelectListener implements Function2<SearchProductAssociationalWord, Integer, Unit> {

    final SearchEntryActivity activity;

    @Override
    public Unit invoke(SearchProductAssociationalWord word, Integer position) {
        activity.applyAssociation(word, position);
        return null;
    }

    AssociationSelectListener(SearchEntryActivity outer) {
        activity = outer;
    }
}
