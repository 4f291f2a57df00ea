package com.britevik.buyers.activity.search;

import com.britevik.buyers.activity.module.search.SearchProductAssociationalWord;

import j.l.a.p;
import j.ua;

/**
 * Choosing an association starts the search at once through applyAssociation.
 */
class AssociationSelectListener implements p<SearchProductAssociationalWord, Integer, ua> {

    final SearchEntryActivity activity;

    @Override
    public ua invoke(SearchProductAssociationalWord word, Integer position) {
        activity.applyAssociation(word, position);
        // The result is not used; null is returned.
        return null;
    }

    AssociationSelectListener(SearchEntryActivity outer) {
        activity = outer;
    }
}
