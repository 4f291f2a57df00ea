/*
 * Holds a country's display name together with its key.
 */
package com.britevik.buyers.activity.module;

public class CurrentLocation {
    public String countryName;
    public String countryKey;
}
