/*
 * Keeps one process-wide cached Country for the current location and answers the region check used
 * when sharing. refreshCountry requests the current location only when nothing is cached or the
 * cache has expired. onLocationLoaded passes a non-empty country key to CountryLoadTask, whose
 * database lookup runs on the thread pool and writes country and cachedTime back on the main
 * thread.
 */
package com.britevik.components.share;

import android.app.Activity;
import android.os.AsyncTask;

import com.britevik.common.log.StringUtils2;
import com.britevik.components.api.RequestApi;
import com.britevik.buyers.activity.module.CurrentLocationResponce;
import com.britevik.components.module.db.Country;
import com.britevik.httpclient.ResponseCallback;

public class CountryLocator {

    Country country = null;

    /**
     * Zero until the first successful load, so isExpired is true from the start.
     */
    Long cachedTime = 0L;

    /**
     * The limit is 25200 s × 1000 = 25,200,000 ms, so a cache stamped 25,200,001 ms ago counts as
     * expired.
     */
    private boolean isExpired() {
        long millis = System.currentTimeMillis() - cachedTime;
        final long maxAgeMillis = 25200 * 1000L;
        return millis > maxAgeMillis;
    }

    public Country getCountry() {
        return country;
    }

    /**
     * False while no country is cached.
     */
    public boolean isUkOrChina() {
        return country != null && ("44".equals(country.getCountryCode()) || "China".equals(country.getCountryName()));
    }

    private CountryLocator() {
    }

    /**
     * The holder class creates the single instance on the first getInstance call, and JVM class
     * initialization makes that creation thread-safe.
     */
    private static class InstanceHolder {
        private static CountryLocator instance = new CountryLocator();
    }

    public static CountryLocator getInstance() {
        return InstanceHolder.instance;
    }

    public void refreshCountry(final Activity activity) {
        if (this.country == null || isExpired()) {
            RequestApi.fetchCurrentLocation(new ResponseCallback() {
                @Override
                public void onSuccess(Object data) {
                    onLocationLoaded(data, activity);
                }
            });
        }
    }

    private void onLocationLoaded(Object data, Activity activity) {
        CurrentLocationResponce responce = (CurrentLocationResponce) data;
        if (responce != null && responce.content != null && !StringUtils2.isEmpty(responce.content.countryKey)) {
            loadCountryByKey(responce.content.countryKey, activity);
        }
    }

    private void loadCountryByKey(String countryKey, Activity activity) {

        new CountryLoadTask(this, activity, countryKey).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

}
