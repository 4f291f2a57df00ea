/*
 * Keeps the user's country, looked up from the location the server reports, and refreshes it when
 * it is missing or expired. refreshCountry sends the request with a LocationCallback, which passes
 * the reply to handleLocationResponse. That starts a CountryLookupTask to resolve the key off the
 * main thread, and the task writes country and lastUpdateTime back.
 */
package com.britevik.buyers.activity.message;

import android.app.Activity;
import android.os.AsyncTask;

import com.britevik.buyers.activity.module.CurrentLocationResponce;
import com.britevik.buyers.activity.network.MemberApi;
import com.britevik.common.log.StringUtils2;
import com.britevik.components.module.db.Country;

public class CountryLocator {
    /**
     * 7 × 3600 × 1000 ms, which is seven hours.
     */
    private static final long EXPIRE_INTERVAL = 7 * 3600L * 1000;

    Country country = null;
    /**
     * Zero makes the first check count as expired; it is only set when a lookup finds a country.
     */
    Long lastUpdateTime = 0L;

    private boolean isExpired() {
        return (System.currentTimeMillis() - this.lastUpdateTime) > EXPIRE_INTERVAL;
    }

    public Country getCountry() {
        return this.country;
    }

    /**
     * True when the country code is "44" or the country name is "China"; false while no country is
     * known.
     */
    public boolean isTargetCountry() {
        return this.country != null
                && ("44".equals(this.country.getCountryCode()) || "China".equals(this.country
                .getCountryName()));
    }

    static class Holder {
        private static CountryLocator INSTANCE = new CountryLocator();
    }

    private CountryLocator() {
    }

    public static CountryLocator getInstance() {
        return Holder.INSTANCE;
    }

    public void refreshCountry(Activity activity) {
        if (this.country == null || this.isExpired()) {
            MemberApi.loadLocation(new LocationCallback(this, activity));
        }
    }

    void handleLocationResponse(Object obj, Activity activity) {
        CurrentLocationResponce response = (CurrentLocationResponce) obj;
        if (response != null && response.content != null
                && !StringUtils2.isEmpty(response.content.countryKey)) {
            this.lookupCountry(response.content.countryKey, activity);
        }
    }

    private void lookupCountry(String countryKey, Activity activity) {
        new CountryLookupTask(this, activity, countryKey).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
