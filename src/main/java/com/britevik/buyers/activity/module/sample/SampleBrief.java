/*
 * Plain data holder of existence flags and update times, used as the content of SampleUpdateInfo.
 */
package com.britevik.buyers.activity.module.sample;

public class SampleBrief {

    public boolean upComingExist;
    public boolean freeSampleExist;
    public boolean popularProductExist;
    public long upComingUpdateTime;
    public long freeSampleUpdateTime;

}
