/*
 * Turns the error tag in a posted request's answer into a constant by exact name match. Any tag
 * that matches no name falls back to RFQ_UNKNOW_ERROR.
 */
package com.britevik.buyers.widget.rfq.module.http.rfq;

/**
 * Error tags the server answers a posted sourcing request with.
 */
public enum RFQResponseCode {
    RFQ_FAIL,
    RFQ_NOT_AUTHORITY,
    RFQ_ID_CANNOT_NULL,
    RFQ_COM_IS_NULL,
    RFQ_COM_NOT_EXIST,
    RFQ_OPERATORNO_NOT_EXIST,
    RFQ_USER_NOT_EXIST,
    RFQ_SUBJECT_CANNOT_NULL,
    RFQ_SUBJECT_FLUNK,
    RFQ_SUBJECT_OVERDO,
    RFQ_CATEGORYID_NOT_EXIST,
    RFQ_DESCRIPTION_NOT_EXIST,
    RFQ_DESCRIPTION_FLUNK,
    RFQ_DESCRIPTION_OVERDO,
    RFQ_QUANTITY_NOT_EXIST,
    RFQ_QUANTITY_IS_NUMBER,
    RFQ_ENDTIME_NOT_EXIST,
    RFQ_UNKNOW_ERROR;

    /**
     * Unknown or empty tags give RFQ_UNKNOW_ERROR.
     */
    public static RFQResponseCode getCodeValueByTag(String tag) {
        for (RFQResponseCode code : values()) {
            // The match is case-sensitive on the whole name, so "rfq_fail" finds nothing. A null
            // tag never matches, because equals(null) is false.
            if (code.name().equals(tag))
                return code;
        }
        return RFQ_UNKNOW_ERROR;
    }
}
