package com.britevik.components.module.specail;

/**
 * What an ad shows: its name and picture, and the ids the ad opens with.
 */
public class SpecialParams {
    public String contentName;
    public String contentPic;
    public String adsDiyId;
    public String tagCategoryCode;
}
