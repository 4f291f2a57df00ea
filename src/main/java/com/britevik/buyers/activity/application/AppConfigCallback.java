package com.britevik.buyers.activity.application;

import com.britevik.business.AppConfig;

/**
 * The application's side of the business module's settings.
 */
class AppConfigCallback implements AppConfig.ConfigCallback {
    final BuyerApplication application;

    AppConfigCallback(BuyerApplication application) {
        this.application = application;
    }
}
