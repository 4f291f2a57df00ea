/*
 * Derives an identifier string from the telephony device id, SIM serial number and Android ID by
 * hashing each and packing the hashes into a UUID, so the same three values always give the same
 * string.
 */
package com.britevik.buyers.activity.customerservice;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.UUID;

/**
 * 描述：由imei、sim卡串号和android id生成设备唯一标识
 */
public class DeviceIdUtil {

    /**
     * 得到全局唯一UUID
     */
    public static String getDeviceUuid(Context context) {

        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String tmDevice, tmSerial, androidId;
        // Concatenating with an empty string turns a null result into the text "null", so hashCode
        // never runs on null.
        tmDevice = "" + tm.getDeviceId();
        tmSerial = "" + tm.getSimSerialNumber();
        androidId = "" + android.provider.Settings.Secure.getString(context.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
        UUID deviceUuid;
        // The device id hash is shifted into the upper half of the long and OR-ed with the serial
        // hash; the Android ID hash becomes the other half of the UUID.
        long leastSigBits = (long) tmDevice.hashCode() << 32 | tmSerial.hashCode();
        deviceUuid = new UUID((androidId.hashCode()), leastSigBits);
        String uniqueId = deviceUuid.toString();

        return uniqueId;
    }
}
