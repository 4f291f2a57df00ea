/*
 * Contracts between the favorite presenter and the screens that use it. FavoriteActions is what a
 * screen can ask for, and each listener interface receives one family of results. All listeners
 * extend FavoriteSource, so the presenter can get an Activity and register itself with the screen
 * when it is constructed.
 */
package com.britevik.buyers.activity.favorite;

import android.app.Activity;
import android.view.View;

import com.britevik.components.module.FavouriteType;

public interface FavoriteContracts {

    interface FavoriteActions {
        /**
         * Results arrive on FavoriteResultListener as onCheckResult or onCheckError.
         */
        void checkFavorite(String productId, int type, int category);

        /**
         * Results arrive on FavoriteResultListener as onRemoved, carrying the given position, or
         * as onRemoveError.
         */
        void removeFromHistory(String autoId, String productId, int position);

        /**
         * With checkOnly true, a non-favorited item is reported through onNotFavorited instead of
         * onChecked.
         */
        public void setFavoriteState(View view, String productId, FavouriteType type, boolean checkOnly);

        /**
         * Outcomes arrive on ItemFavoriteListener; the Default variants use a position of -1.
         */
        void toggleFavoriteByProduct(String productId, FavouriteType type, String priceId, boolean favorite, int position, boolean updateHistory);
        void toggleFavoriteByProductDefault(String productId, FavouriteType type, String priceId, boolean favorite, boolean updateHistory);

        void toggleFavorite(View view,
                            String productId,
                            FavouriteType type,
                            String priceId,
                            boolean favorite,
                            int pos,
                            boolean updateHistory);

        void toggleFavoriteDefault(View view,
                            String productId,
                            FavouriteType type,
                            String priceId,
                            boolean favorite,
                            boolean updateHistory);
    }

    interface FavoriteSource {
        Activity getActivity2();
        void registerView(FavoriteActions presenter);
    }


    interface FavoriteResultListener extends FavoriteSource {
        void onRemoved(Object bean, int position);

        void onCheckResult(Object bean);

        void onCheckError(String code, String mes);

        void onRemoveError(String code, String mes);
    }

    interface CheckFavoriteListener extends FavoriteSource {
        void onChecked(Object item);
        void onNotFavorited();
    }

    interface ItemFavoriteListener extends FavoriteSource {
        void onItemUpdated(int position, Object data);
        void onItemUpdateError(String code, String message);
    }
}
