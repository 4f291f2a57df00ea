package com.britevik.buyers.activity.module.sift;

import java.io.Serializable;

/**
 * One value of a search filter property: its key and its shown name.
 */
public class Options implements Serializable {

    public String key;
    public String name;
}
