/*
 * Static helpers: one hashes the telephony device ID, SIM serial and Android ID into a UUID
 * string, and another returns the external storage root path, or null when storage is not mounted.
 */
package cn.pelmelix.utils;

import android.content.Context;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

import java.io.File;
import java.util.UUID;

public class DeviceUtils {
    public static String getDeviceUuid(Context context)
    {
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE");
        final String tmDevice, tmSerial, androidId;
        // Concatenating with "" turns a null return into the text "null", so the hashCode calls
        // below never see null.
        tmDevice = "" + tm.getDeviceId();
        tmSerial = "" + tm.getSimSerialNumber();

        androidId = "" + android.provider.Settings.Secure.getString(context.getContentResolver(),android.provider.Settings.Secure.ANDROID_ID);
        // The most significant bits are the Android ID hash; the least significant bits OR the
        // serial hash into the device hash shifted left by 32.
        UUID deviceUuid = new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32) | tmSerial.hashCode());
        return deviceUuid.toString();
    }

    public static String getExternalStoragePath(){
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals("mounted");
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();
        }
        if(sdDir != null){
            return sdDir.toString();
        }
        return null;
    }

    public static String getEmptyString(){
        return "";
    }
}
