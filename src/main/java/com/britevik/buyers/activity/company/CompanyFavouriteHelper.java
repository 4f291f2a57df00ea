/*
 * Holds the favourite state of a company shown by a CompanyDetailView and sends add or remove
 * requests through MemberApi. companyContent is public and set from outside; while it is null,
 * toggleFavourite does nothing. The add and remove callbacks set its isFavorite string to "true"
 * or "false" and report to the view, so the flag only changes once a reply arrives. cancelRequests
 * shows loading and fetches the company detail by basicContent's id, using the
 * CompanyDetailCallback held in callback.
 */
package com.britevik.buyers.activity.company;

import com.britevik.buyers.activity.module.showroom.CompanyContent;
import com.britevik.buyers.activity.network.MemberApi;
import com.britevik.components.module.FavouriteType;
import com.britevik.httpclient.HttpCallback;
import com.britevik.widget.common.module.CompanyBasicContent;

public class CompanyFavouriteHelper {
    final CompanyDetailView view;
    public CompanyContent companyContent;
    private final CompanyBasicContent basicContent;
    private HttpCallback callback = new CompanyDetailCallback(this);

    public CompanyFavouriteHelper(CompanyDetailView companyDetailView, CompanyBasicContent basicContent) {
        this.view = companyDetailView;
        this.basicContent = basicContent;
    }

    public void toggleFavourite() {
        if (companyContent == null) {
            return;
        }
        // The view is updated before the request is sent, and the branch below still reads the
        // isFavorite() value from before the reply.
        view.updateFavoriteState();
        if (!companyContent.isFavorite()) {
            addFavourite();
        } else {
            removeFavourite();
        }
    }

    public void cancelRequests() {
        view.showLoading();
        MemberApi.getCompanyDetail(callback, basicContent.getCompanyId());
    }

    private void addFavourite() {
        MemberApi.addFavorite(FavouriteType.Company.toString(),
                companyContent.getCompanyId(),
                "0",
                "",
                companyContent.getCompanyName(),
                "1",
                new AddFavouriteCallback(this));
    }

    private void removeFavourite() {
        MemberApi.removeFavorite(companyContent.getCompanyId(), FavouriteType.Company.toString(), new RemoveFavouriteCallback(this));
    }
}
