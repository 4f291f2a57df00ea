/*
 * On every broadcast it receives, the receiver calls refreshAdapter on the fragment passed to its
 * constructor. The intent's action and extras are never read.
 */
package com.britevik.buyers.activity.special.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the tab's products when the page's country changes ("action_change_country").
 */
class CountryChangeReceiver extends BroadcastReceiver {

    final ProductListFragment fragment;

    CountryChangeReceiver(ProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.refreshAdapter();
    }
}
