package com.britevik.buyers.widget.rfq.module.http.rfq;

import java.io.Serializable;

/**
 * A point in time as the RFQ service sends it: time holds the milliseconds as a string.
 */
public class RFQContentValidateTimeEnd implements Serializable {

    public String time;
}
