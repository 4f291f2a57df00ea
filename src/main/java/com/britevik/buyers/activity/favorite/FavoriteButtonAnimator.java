/*
 * Runnable that ends a favorite button's press animation and swaps in the static drawable for the
 * final state and favorite type. The presenter posts it on the view after a delay, so it runs on
 * the view's UI thread.
 */
package com.britevik.buyers.activity.favorite;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.britevik.buyers.activity.R;
import com.britevik.components.module.FavouriteType;

class FavoriteButtonAnimator implements Runnable {

    final FavoritePresenter presenter;
    final View view;
    final boolean isFavorite;
    final FavouriteType type;

    FavoriteButtonAnimator(FavoritePresenter presenter, View view, boolean isFavorite, FavouriteType type) {
        this.presenter = presenter;
        this.view = view;
        this.isFavorite = isFavorite;
        this.type = type;
    }

    @Override
    public void run() {
        // Stopping first only matters when the current background is a frame animation; any other
        // drawable is simply replaced below.
        if (view.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) view.getBackground();
            animationDrawable.stop();
        }
        // isFavorite is the state to display, not the state before the request. For example,
        // Special with true shows special_favorited, and with false shows special_favorite.
        if (isFavorite) {
            // Favorite
            if (type == FavouriteType.Company) {
                view.setBackgroundResource(R.drawable.btn_showroom_favorited);
            } else if (type == FavouriteType.ProductHome) {
                view.setBackgroundResource(R.drawable.btn_product_favorite_home);
            } else if (type == FavouriteType.Discover) {
                // Discover shares the home favorited drawable with ProductHome.
                view.setBackgroundResource(R.drawable.btn_product_favorite_home);
            } else if (type == FavouriteType.Special) {
                view.setBackgroundResource(R.drawable.special_favorited);
            } else if (type == FavouriteType.Video || type == FavouriteType.VideoCom) {
                view.setBackgroundResource(R.drawable.ic_favorites_red);
            } else {
                view.setBackgroundResource(R.drawable.btn_product_favorite);
            }
        } else {
            // UnFavorite
            if (type == FavouriteType.Company) {
                view.setBackgroundResource(R.drawable.btn_showroom_favorite);
            } else if (type == FavouriteType.ProductHome) {
                view.setBackgroundResource(R.drawable.btn_product_unfavorite_home);
            } else if (type == FavouriteType.Discover) {
                view.setBackgroundResource(R.drawable.btn_product_unfavorite_home);
            } else if (type == FavouriteType.Special) {
                view.setBackgroundResource(R.drawable.special_favorite);
            } else if (type == FavouriteType.Video || type == FavouriteType.VideoCom) {
                view.setBackgroundResource(R.drawable.ic_favorites_white);
            } else {
                view.setBackgroundResource(R.drawable.btn_product_unfavorite);
            }
        }
    }
}
