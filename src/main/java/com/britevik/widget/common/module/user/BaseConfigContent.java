package com.britevik.widget.common.module.user;

import java.io.Serializable;

/**
 * Switches the server sends at start: "0" or "1".
 */
public class BaseConfigContent implements Serializable {
    public String showBatchMailTemplate;
    public String buyerVoiceFlag;
    /** The privacy policy's current version; the buyer is asked again when it rises. */
    public int policyVersion;
}
