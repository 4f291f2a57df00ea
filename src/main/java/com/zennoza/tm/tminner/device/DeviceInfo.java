package com.zennoza.tm.tminner.device;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.Locale;
import java.util.UUID;

/**
 * The device as the IM server sees it: an id, the type sent with a login, the maker.
 */
public final class DeviceInfo {

    private static final DeviceInfo INSTANCE = new DeviceInfo();

    private Context context;
    private String deviceId;

    public static DeviceInfo getInstance() {
        return INSTANCE;
    }

    /**
     * The app's version and channel are not used here.
     */
    public void init(Context context, String appVersion, String channel) {
        this.context = context.getApplicationContext();
    }

    public synchronized String getDeviceId() {
        if (deviceId == null) {
            String androidId = context == null ? null
                    : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            deviceId = androidId != null ? androidId : UUID.randomUUID().toString();
        }
        return deviceId;
    }

    /**
     * Maker and model, lower case, e.g. "huawei_p8".
     */
    public String getDeviceType() {
        return (Build.MANUFACTURER + "_" + Build.MODEL).toLowerCase(Locale.ROOT).replace(' ', '_');
    }

    public String getManufacturer() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
    }
}
