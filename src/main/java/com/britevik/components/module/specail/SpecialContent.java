/*
 * Plain data holder for one content entry: types, target, location and parameters.
 */
package com.britevik.components.module.specail;

public class SpecialContent {
    public String adsType;
    public String targetType;
    public String target;
    public String location;
    public SpecialParams adsContent;
}
