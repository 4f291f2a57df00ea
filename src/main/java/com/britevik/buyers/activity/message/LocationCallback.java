/*
 * Passes a successful location reply, with the activity the request came from, to CountryLocator;
 * other outcomes keep the base ResponseCallback behaviour.
 */
package com.britevik.buyers.activity.message;

import android.app.Activity;

import com.britevik.httpclient.ResponseCallback;

class LocationCallback extends ResponseCallback {
    final CountryLocator owner;
    final Activity activity;

    LocationCallback(CountryLocator owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        this.owner.handleLocationResponse(obj, this.activity);
    }
}
