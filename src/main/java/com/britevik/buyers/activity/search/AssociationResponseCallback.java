/*
 * Receives the product associational-word reply requested by
 * SearchEntryPresenterImpl.loadAssociations. On success it merges those words with matching search
 * history and shows them through the presenter's view, reading the presenter's package-visible
 * view and keyword fields directly.
 */
package com.britevik.buyers.activity.search;

import android.app.Activity;
import android.text.TextUtils;

import com.britevik.buyers.activity.module.search.SearchProductAssociationalWord;
import com.britevik.buyers.activity.module.search.SearchProductAssociationalWordResponse;
import com.britevik.httpclient.HttpCallback;

import java.util.ArrayList;

class AssociationResponseCallback extends HttpCallback
{

    final SearchEntryPresenterImpl presenter;

    AssociationResponseCallback( SearchEntryPresenterImpl presenter, Activity activity )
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



        SearchProductAssociationalWordResponse data = (SearchProductAssociationalWordResponse) result;

        // The keyword is read when the reply arrives, so if the box was cleared while the request
        // ran, the results are dropped.
        if (!TextUtils.isEmpty(presenter.keyword)) {

            presenter.view.showCompanySearchHint();

            ArrayList<SearchProductAssociationalWord> datas = presenter.mergeWithHistory(data.content);
            presenter.view.showAssociations(datas);

        }
    }

}
