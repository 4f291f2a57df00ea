/*
 * Holds app-wide settings as a lazily created singleton on top of CommonConfig. It offers a slot
 * for an analytics reporter, build values read from JVM system properties, and buyer or supplier
 * checks against the inherited product name.
 */
package com.britevik.tm;

import com.britevik.business.report.AnalyticsReporter;
import com.britevik.common.CommonConfig;
import com.britevik.common.CommonSettings;
import com.britevik.push.support.model.ProductName;

public class AppEnvironment extends CommonConfig {

    private static volatile AppEnvironment instance;

    private AnalyticsReporter businessConfig;

    protected AppEnvironment() {
    }

    /**
     * Double-checked locking. The volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock stops two threads from each creating one.
     */
    public static AppEnvironment getInstance() {
        if (instance == null) {
            synchronized (AppEnvironment.class) {
                if (instance == null) {
                    instance = new AppEnvironment();
                }
            }
        }
        return instance;
    }

    public void setBusinessConfig(AnalyticsReporter businessConfig) {
        this.businessConfig = businessConfig;
    }

    public AnalyticsReporter getBusinessConfig() {
        return businessConfig;
    }

    public String getFinishAction() {
        return System.getProperty("finishAction");
    }

    public int getSqliteDbVersionCode() {
        // Defaults to 1 when the property is unset. A non-numeric value makes parseInt throw
        // NumberFormatException.
        return Integer.parseInt(System.getProperty("sqliteDBVersionCode","1"));
    }

    public String getVersionCode() {
        return System.getProperty("versionCode");
    }

    public boolean isBuyer() {


        // Either of two product names counts as buyer.
        return ProductName.BUYER.toString().equals(getProductName()) || ProductName.BUYER_OLD.toString().equals(getProductName());
    }

    public boolean isSupplier() {
        return ProductName.SUPPLIER.toString().equals(getProductName());
    }

    @Override
    public synchronized void setCommonConfig(CommonSettings commonSettings) {
        super.setCommonConfig(commonSettings);
    }
}
