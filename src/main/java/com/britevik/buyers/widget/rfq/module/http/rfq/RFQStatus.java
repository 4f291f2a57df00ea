package com.britevik.buyers.widget.rfq.module.http.rfq;

/**
 * The states of a sourcing request; the list is queried by the constant's name.
 */
public enum RFQStatus {
    All, Pending, Approved, Processing, Rejected, Expired, Closed, Stopped
}
