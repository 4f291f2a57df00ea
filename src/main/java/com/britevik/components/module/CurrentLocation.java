package com.britevik.components.module;

/**
 * User's current location.
 */
public class CurrentLocation {
    /**
     * Country Key
     */
    public String countryKey;
    /**
     * Country Name
     */
    public String countryName;

}
