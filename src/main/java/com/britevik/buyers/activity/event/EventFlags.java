/*
 * Two integer flag constants, with values 1 and 2.
 */
package com.britevik.buyers.activity.event;

public class EventFlags {
    public final static int FLAG_1 = 1;
    public final static int FLAG_2 = 2;
}
