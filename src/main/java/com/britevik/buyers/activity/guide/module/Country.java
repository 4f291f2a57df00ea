/*
 * Plain data holder that pairs a country key with its display name.
 */
package com.britevik.buyers.activity.guide.module;

public class Country {
    public String countryKey;
    public String countryName;
}
