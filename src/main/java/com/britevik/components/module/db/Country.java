/*
 * Mutable holder for one entry of the country list, with no logic of its own. Each field starts
 * null and stays null until its setter is called. Getters return the stored reference unchanged.
 * The flag is held as a Drawable object, not as a resource id or path.
 */
package com.britevik.components.module.db;

import android.graphics.drawable.Drawable;

/**
 * A country of the country list: its name, ISO code, code value, telephone codes, the letter it
 * is listed under and its flag.
 */
public class Country {

    private String countryName;
    private String countryCode;
    private String countryCodeValue;
    private String indexChar;
    private String countryTelNum;
    private String countryAreaNum;
    private Drawable flagDrawable;

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryCodeValue() {
        return countryCodeValue;
    }

    public void setCountryCodeValue(String countryCodeValue) {
        this.countryCodeValue = countryCodeValue;
    }

    public String getIndexChar() {
        return indexChar;
    }

    public void setIndexChar(String indexChar) {
        this.indexChar = indexChar;
    }

    public String getCountryTelNum() {
        return countryTelNum;
    }

    public void setCountryTelNum(String countryTelNum) {
        this.countryTelNum = countryTelNum;
    }

    public String getCountryAreaNum() {
        return countryAreaNum;
    }

    public void setCountryAreaNum(String countryAreaNum) {
        this.countryAreaNum = countryAreaNum;
    }

    /**
     * Null until setFlagDrawable is called, so code that shows the flag must allow for a missing
     * one.
     */
    public Drawable getFlagDrawable() {
        return flagDrawable;
    }

    public void setFlagDrawable(Drawable flagDrawable) {
        this.flagDrawable = flagDrawable;
    }
}
