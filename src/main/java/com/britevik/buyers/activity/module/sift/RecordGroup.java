/*
 * Pairs a numeric id, parsed from a string, with group and child indices; a non-numeric id throws
 * NumberFormatException.
 */
package com.britevik.buyers.activity.module.sift;

public class RecordGroup extends Object{

    public RecordGroup(String id, int i, int j) {
        realId = Integer.parseInt(id);
        groupId = i;
        childId = j;

    }

    public int realId;
    public int groupId;
    public int childId;

}
