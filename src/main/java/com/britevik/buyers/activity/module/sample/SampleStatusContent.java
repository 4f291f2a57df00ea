/*
 * Payload of SampleStatus, holding three boolean flags and nothing else.
 */
package com.britevik.buyers.activity.module.sample;

public class SampleStatusContent {

    public boolean activityValidFlag;
    public boolean buyerAppliedFlag;
    public boolean applyNumLimitedFlag;

}
