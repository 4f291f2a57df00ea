/*
 * Takes the current-location reply and asks the register activity to show the matching country
 * code, but only when the reply code is "0" and a non-empty countryKey is present. Any other reply
 * leaves the screen unchanged, and so does any failure.
 */
package com.britevik.buyers.activity.mail.profile;

import android.app.Activity;

import com.britevik.buyers.activity.module.CurrentLocationResponce;
import com.britevik.common.log.StringUtils2;
import com.britevik.httpclient.HttpCallback;

/**
 * Get current user location
 */
class CurrentLocationCallback extends HttpCallback {

    final VisitorRegisterActivity activity;

    CurrentLocationCallback(VisitorRegisterActivity activity, Activity callbackActivity) {
        super(callbackActivity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        CurrentLocationResponce currentLocationResponce = (CurrentLocationResponce) response;
        String code = currentLocationResponce.code;
        // Replies with any other code are dropped without a message.
        if ("0".equals(code)) {
            String countryKey = currentLocationResponce.content.countryKey;
            if (!StringUtils2.isEmpty(countryKey)) {
                activity.showCountryCode(countryKey);
            }
        }
    }

    @Override
    public void onFailure(String message) {
        // Ignore error
    }
}
