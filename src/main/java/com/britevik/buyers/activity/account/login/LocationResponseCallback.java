/*
 * Handles the HTTP response for the current location. When the content has a non-empty countryKey
 * and the presenter is not busy, it starts a CountryLookupTask on the thread-pool executor.
 * Failures are ignored, so the country shown stays as it was.
 */
package com.britevik.buyers.activity.account.login;

import android.app.Activity;
import android.os.AsyncTask;

import com.britevik.buyers.activity.module.CurrentLocation;
import com.britevik.buyers.activity.module.CurrentLocationResponce;
import com.britevik.common.log.StringUtils2;
import com.britevik.httpclient.HttpCallback;

class LocationResponseCallback extends HttpCallback {
    final RegisterPresenter presenter;

    LocationResponseCallback(RegisterPresenter presenter, Activity activity) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object o) {
        CurrentLocationResponce locationResponse = (CurrentLocationResponce) o;
        CurrentLocation currentLocation = locationResponse.content;

        if (currentLocation != null && !StringUtils2.isEmpty(currentLocation.countryKey)) {
            // A busy presenter makes this response get dropped; no lookup is started for it.
            if (presenter.busy) return;

            // THREAD_POOL_EXECUTOR lets the lookup run alongside other AsyncTasks instead of
            // waiting on the serial executor.
            new CountryLookupTask(this, locationResponse).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void onFailure(String s) {

    }
}
