/*
 * Receives the company-type suggestion reply requested by
 * SearchEntryPresenterImpl.loadAssociations. If the screen is alive and a keyword is still set, it
 * converts the association entries and shows them through the presenter's view.
 */
package com.britevik.buyers.activity.search;

import android.app.Activity;
import android.text.TextUtils;

import com.britevik.buyers.activity.module.search.SearchSuggest;
import com.britevik.httpclient.HttpCallback;

class SuggestResponseCallback extends HttpCallback
{

    final SearchEntryPresenterImpl presenter;

    SuggestResponseCallback( SearchEntryPresenterImpl presenter, Activity activity )
    {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    public void onFailure( String result )
    {

    }

    @Override
    public void onSuccess( Object result )
    {
        if ( presenter.view.isDestroyed() ) return;


        SearchSuggest data = (SearchSuggest) result;

        if (!TextUtils.isEmpty(presenter.keyword)) {

            presenter.view.showCompanySearchHint();
            // A missing or empty association list leaves the shown associations unchanged.
            if (data != null && data.association != null && data.association.size() > 0) {
                presenter.view.showAssociations(presenter.convertAssociations( data.association));
            }

        }
    }
}
