/*
 * Runs favorite actions for a screen. It swaps the button to an animated drawable, sends the add,
 * delete, check or history-removal request through MemberApi, and hands each reply to a callback
 * object that calls back into this presenter. The callbacks read the package-visible listener
 * fields and showFavoriteAnimation, so the presenter holds the state shared between request and
 * reply. Each constructor fills only some listener fields and leaves the rest null, so a method
 * may be called only if the listener it uses was supplied.
 */
package com.britevik.buyers.activity.favorite;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.network.MemberApi;
import com.britevik.common.log.NetworkUtils;
import com.britevik.common.log.ToastUtil;
import com.britevik.components.module.FavouriteType;
import com.britevik.httpclient.HttpCallback;
import com.britevik.widget.common.analytics.UserSession;

public class FavoritePresenter implements FavoriteContracts.FavoriteActions {

    /**
     * Used by checkFavorite, removeFromHistory and their callbacks; set only by the
     * FavoriteResultListener constructor.
     */
    FavoriteContracts.FavoriteResultListener resultListener;
    /**
     * Used by setFavoriteState and by CheckFavoriteStateCallback.
     */
    FavoriteContracts.CheckFavoriteListener checkListener;
    /**
     * Used by every toggle path: for the network check, for the activity given to
     * ToggleFavoriteCallback, and by that callback's toasts and item updates.
     */
    FavoriteContracts.ItemFavoriteListener updateListener;
    /**
     * ToggleFavoriteCallback treats an error reply carrying this code as a success.
     */
    static final String SUCCESS_CODE = "10014";

    /**
     * Each constructor registers this presenter with every listener it receives, so the screen can
     * call back into FavoriteActions.
     */
    public FavoritePresenter(FavoriteContracts.ItemFavoriteListener listener) {
        updateListener = listener;
        listener.registerView(this);
    }

    /**
     * The only constructor that supplies both listeners, which a screen needs in order to query a
     * favorite state and also toggle it.
     */
    public FavoritePresenter(FavoriteContracts.CheckFavoriteListener checkListener, FavoriteContracts.ItemFavoriteListener updateListener) {
        this.checkListener = checkListener;
        this.updateListener = updateListener;
        checkListener.registerView(this);
        updateListener.registerView(this);
    }

    public FavoritePresenter(FavoriteContracts.CheckFavoriteListener listener) {
        checkListener = listener;
        listener.registerView(this);
    }

    public FavoritePresenter(FavoriteContracts.FavoriteResultListener resultListener) {
        this.resultListener = resultListener;
        resultListener.registerView(this);
    }

    /**
     * 增加收藏
     */
    private void sendToggleFavorite(View view,
                                    FavouriteType type,
                                    String productId,
                                    String priceID,
                                    boolean favorite,
                                    int position,
                                    boolean updateHistory) {

        // favorite is the state before the tap, false on this path, and becomes the callback's
        // wasFavorite. The remaining string arguments are fixed for every add request.
        MemberApi.addFavorite(type.toString(),
                productId,
                "0",
                "",
                priceID,
                "1",
                createFavoriteCallback(view, favorite, type, productId,position,updateHistory));
    }

    /**
     * 取消收藏
     */
    private void sendFavoriteRequest(View view,
                                     FavouriteType type,
                                     String productId,
                                     boolean favorite,
                                     int position,
                                     boolean updateHistory) {

        // Unlike sendRemoveFromHistory, this call passes the product id and the type name to
        // deleteFavorite.
        MemberApi.deleteFavorite(
                productId,
                type.toString(),
                createFavoriteCallback(view, favorite, type, productId,position,updateHistory));
    }

    /**
     * The view may be null on the by-product paths. Position is -1 for the Default variants and is
     * handed back unchanged in onItemUpdated.
     */
    private HttpCallback createFavoriteCallback(View view,
                                                boolean favorite,
                                                FavouriteType type,
                                                String productId,
                                                int position,
                                                boolean updateHistory) {
        return new ToggleFavoriteCallback(this,
                updateListener.getActivity2(),
                view,
                favorite,
                type,
                updateHistory,
                productId,
                position);
    }

    private void sendCheckFavorite(String productId,
                                   int type,
                                   int category) {
        // With no signed-in user, nothing is sent and resultListener hears nothing.
        if (UserSession.INSTANCE.getCurrentUser() != null) {
            MemberApi.checkFavorite(productId, type, category, new CheckFavoriteCallback(this, resultListener.getActivity2()));
        }
    }

    private void sendRemoveFromHistory(String autoId, String productId, int position) {
        // The callback reports position back through onRemoved and clears the product's local
        // history flag.
        MemberApi.deleteFavorite(autoId, productId, new RemoveFromHistoryCallback(
                this,
                resultListener.getActivity2(),
                position,
                productId));
    }

    private void sendSetFavoriteState(View view, String productId, FavouriteType type, boolean checkOnly) {
        // Unlike the toggle paths, this only reads the state; the reply drives the button drawable
        // and checkListener.
        MemberApi.checkFavoriteState(new CheckFavoriteStateCallback(this, view, type, checkOnly), productId, type.toString());
    }

    @Override
    public void toggleFavoriteDefault(View view, String productId, FavouriteType type, String priceID, boolean isFavorite, boolean updateHistory) {
        // Same as toggleFavorite with position -1.
        updateFavorite(view, type, productId, priceID, isFavorite, -1, updateHistory);
    }


    @Override
    public void toggleFavorite(View view,
                                String productId,
                                FavouriteType type,
                                String priceID,
                                boolean isFavorite,
                                int position,
                                boolean updateHistory) {
        updateFavorite(view, type, productId, priceID, isFavorite, position, updateHistory);
    }

    public void updateFavorite(View view,
                               FavouriteType type,
                               String productId,
                               String priceID,
                               boolean isFavorite,
                               int position,
                               boolean updateHistory) {
        // Without a view there is nothing to animate, so the request is dropped without any
        // feedback.
        if (view == null) {
            return;
        }
        // When offline, the user gets a toast and the drawable is left untouched.
        if (!NetworkUtils.isNetworkAvailable(updateListener.getActivity2())) {
            ToastUtil.showShortToastRes(updateListener.getActivity2(), R.string.request_no_internet);
            return;
        }
        // While the button's frame animation is still running, the tap is ignored, so repeated
        // taps during a request do not send further requests.
        if (view.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) view.getBackground();
            if (animationDrawable.isRunning()) {
                return;
            }
        }
        // isFavorite is the current state, so false means the user is adding the favorite. For
        // example, Company with false sets star_favourite_company, starts it if it is a frame
        // animation, and calls addFavorite.
        if (!isFavorite) {
            // Favorite
            switch (type) {
                case ProductHome:
                    view.setBackgroundResource(R.drawable.star_favourite_home);
                    break;

                case Company:
                    view.setBackgroundResource(R.drawable.star_favourite_company);
                    break;

                case Discover:
                    view.setBackgroundResource(R.drawable.star_favourite_home);
                    break;

                // Product has no statements and falls through to Category's drawable.
                case Product:

                case Category:
                    view.setBackgroundResource(R.drawable.star_favourite);
                    break;

                case Special:
                    view.setBackgroundResource(R.drawable.star_favourite_special);
                    break;

                case Video:
                case VideoCom:
                    view.setBackgroundResource(R.drawable.ic_favorites_red);
                    break;
            }

            // The check is needed because only an AnimationDrawable can be started; a plain
            // drawable is shown as it is.
            if (view.getBackground() instanceof AnimationDrawable) {
                AnimationDrawable animationDrawable = (AnimationDrawable) view.getBackground();
                animationDrawable.start();
            }
            sendToggleFavorite(view, type, productId, priceID, isFavorite, position, updateHistory);
        } else {
            // UnFavorite
            switch (type) {
                case ProductHome:
                    view.setBackgroundResource(R.drawable.star_unfavourite_home);
                    break;

                case Company:
                    view.setBackgroundResource(R.drawable.star_unfavourite_company);
                    break;

                case Discover:
                    view.setBackgroundResource(R.drawable.star_unfavourite_home);
                    break;

                case Product:

                case Category:
                    view.setBackgroundResource(R.drawable.star_unfavourite);
                    break;

                case Special:
                    view.setBackgroundResource(R.drawable.star_unfavourite_special);
                    break;

                case Video:
                case VideoCom:
                    view.setBackgroundResource(R.drawable.ic_favorites_white);
                    break;
            }


            if (view.getBackground() instanceof AnimationDrawable) {
                AnimationDrawable animationDrawable = (AnimationDrawable) view.getBackground();
                animationDrawable.start();
            }
            sendFavoriteRequest(view, type, productId, isFavorite, position, updateHistory);
        }
    }

    @Override
    public void toggleFavoriteByProductDefault(String productId, FavouriteType type, String priceID, boolean isFavorite, boolean updateHistory) {
            updateFavoriteByProduct(type, productId, priceID, isFavorite, -1, updateHistory);
    }

    @Override
    public void toggleFavoriteByProduct(String productId, FavouriteType type, String priceID, boolean isFavorite, int position, boolean updateHistory) {
        updateFavoriteByProduct(type, productId, priceID, isFavorite, position, updateHistory);
    }

    public void updateFavoriteByProduct(FavouriteType type, String productId, String priceID, boolean isFavorite, int position, boolean updateHistory) {
        // No view is involved here, so there is no busy check, and the callback's
        // showFavoriteAnimation call does nothing for the null view.
        if (!NetworkUtils.isNetworkAvailable(updateListener.getActivity2())) {
            ToastUtil.showShortToastRes(updateListener.getActivity2(), R.string.request_no_internet);
            return;
        }
        if (!isFavorite) {
            // Favorite
            sendToggleFavorite(null, type, productId, priceID, isFavorite, position, updateHistory);
        } else {
            // UnFavorite
            sendFavoriteRequest((View) null, type, productId, isFavorite, position, updateHistory);
        }
    }

    @Override
    public void checkFavorite(String productId, int type, int category) {
        sendCheckFavorite(productId, type, category);
    }

    @Override
    public void removeFromHistory(String autoId, String productId, int position) {
        sendRemoveFromHistory(autoId, productId, position);
    }

    @Override
    public void setFavoriteState(View view, String productId, FavouriteType type, boolean checkOnly) {
        // All three conditions must hold; otherwise the call is silently skipped and checkListener
        // is not notified.
        if (NetworkUtils.isNetworkAvailable(checkListener.getActivity2()) && UserSession.INSTANCE.getCurrentUser() != null && view != null) {
            sendSetFavoriteState(view, productId, type, checkOnly);
        }
    }


    // Puts the static button drawable back after the animation has played for a second
    void showFavoriteAnimation(final View view, final boolean isFavorite, final FavouriteType type) {
        // Visibility is checked only at posting time; an INVISIBLE or GONE view gets no animator
        // and keeps whatever drawable it has.
        if (view != null && view.getVisibility() != View.INVISIBLE && view.getVisibility() != View.GONE) {
            view.postDelayed(new FavoriteButtonAnimator(this, view, isFavorite, type), 1000);
        }
    }
}
