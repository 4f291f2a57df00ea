/*
 * Payload of SampleList that groups two SampleInfo lists with matching existence flags and
 * remaining-time values.
 */
package com.britevik.buyers.activity.module.sample;

import java.util.ArrayList;

public class SampleListContent {
    public boolean onGoingExist;
    public boolean upComingExist;
    public boolean popularProductExist;
    public long onGoingRemainingTime;
    public long upComingRemainingTime;
    public ArrayList<SampleInfo> onGoingList;
    public ArrayList<SampleInfo> upComingList;
}
