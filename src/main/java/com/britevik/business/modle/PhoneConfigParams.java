/*
 * Holds the device details of a push registration and turns them into a request parameter map.
 */
package com.britevik.business.modle;

import java.util.HashMap;

/** The device fields sent along with a push registration. */
public class PhoneConfigParams {
    public String userPkId;
    public String belongedBusiness;
    public String deviceShowratio;
    public String deviceTotalMemory;
    public String deviceHardwareVersion;
    public String deviceFirmwareVersion;
    /**
     * Sent under this exact key by toMap, so renaming the field alone leaves the map unchanged.
     */
    public String deiviceName;

    /** The fields that have a value, under their own names. */
    public HashMap<String, String> toMap() {
        // Keys are the field names. Unset (null) fields are left out, so an object with nothing
        // set yields an empty map.
        HashMap<String, String> map = new HashMap<>();
        put(map, "userPkId", userPkId);
        put(map, "belongedBusiness", belongedBusiness);
        put(map, "deviceShowratio", deviceShowratio);
        put(map, "deviceTotalMemory", deviceTotalMemory);
        put(map, "deviceHardwareVersion", deviceHardwareVersion);
        put(map, "deviceFirmwareVersion", deviceFirmwareVersion);
        put(map, "deiviceName", deiviceName);
        return map;
    }

    private static void put(HashMap<String, String> map, String key, String value) {
        if (value != null) {
            map.put(key, value);
        }
    }
}
