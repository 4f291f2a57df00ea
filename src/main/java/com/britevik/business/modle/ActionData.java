package com.britevik.business.modle;

import java.io.Serializable;

/**
 * One recorded action: an error or fault the app noted, with its time.
 */
public class ActionData implements Serializable {
    public String err;
    public long time = System.currentTimeMillis();
}
