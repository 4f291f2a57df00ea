package com.britevik.business.action;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Who sent an analytics event and its parameters.
 */
public class TrackingEvent implements Serializable {
    public String deviceId;
    public String companyId;
    public String operationId;
    public HashMap<String, String> params;
}
