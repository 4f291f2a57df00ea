/*
 * Lookup table from RFQResponseCode constants to small case numbers, filled once when the class is
 * initialized, so a switch can branch on a response code by array index. Each listed constant's
 * ordinal slot gets a number from 1 to 18 in listing order, and every other slot stays 0. The
 * table is sized from the enum's values() at load time, so its length matches the enum present at
 * run time.
 */
package com.britevik.buyers.activity.sourcingrequest.my.send;

import com.britevik.buyers.widget.rfq.module.http.rfq.RFQResponseCode;

class RFQResponseCodeSwitchMap {

    /**
     * Indexed by ordinal, not by name. For example, if RFQ_FAIL has ordinal 0, slot 0 holds 1. A
     * value of 0 means the constant was not listed here.
     */
    static final int[] $SwitchMap$com$britevik$buyers$widget$rfq$module$http$rfq$RFQResponseCode = new int[RFQResponseCode.values().length];

    static {
        // Each assignment is wrapped on its own. A NoSuchFieldError, raised when the enum at run
        // time lacks that constant, then only skips that one entry and class initialization still
        // finishes.
        try {
            // RFQ_FAIL maps to case 1. Numbering is fixed by this order, so reordering these
            // blocks changes which case each code reaches.
            $SwitchMap$com$britevik$buyers$widget$rfq$module$http$rfq$RFQResponseCode[RFQResponseCode.RFQ_FAIL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$britevik$buyers$widget$rfq$module$http$rfq$RFQResponseCode[RFQResponseCode.RFQ_NOT_AUTHORITY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$britevik$buyers$widget$rfq$module$http$rfq$RFQResponseCode[RFQResponseCode.RFQ_ID_CANNOT_NULL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$britevik$buyers$widget$rfq$module$http$rfq$RFQResponseCode[RFQResponseCode.RFQ_COM_IS_NULL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$britevik$buyers$widget$rfq$module$http$rfq$RFQResponseCode[RFQResponseCode.RFQ_COM_NOT_EXIST.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$britevik$buyers$widget$rfq$module$http$rfq$RFQResponseCode[RFQResponseCode.RFQ_OPERATORNO_NOT_EXIST.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$britevik$buyers$widget$rfq$module$http$rfq$RFQResponseCode[RFQResponseCode.RFQ_USER_NOT_EXIST.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$britevik$buyers$widget$rfq$module$http$rfq$RFQResponseCode[RFQResponseCode.RFQ_SUBJECT_CANNOT_NULL.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$britevik$buyers$widget$rfq$module$http$rfq$RFQResponseCode[RFQResponseCode.RFQ_SUBJECT_FLUNK.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$britevik$buyers$widget$rfq$module$http$rfq$RFQResponseCode[RFQResponseCode.RFQ_SUBJECT_OVERDO.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$britevik$buyers$widget$rfq$module$http$rfq$RFQResponseCode[RFQResponseCode.RFQ_CATEGORYID_NOT_EXIST.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$britevik$buyers$widget$rfq$module$http$rfq$RFQResponseCode[RFQResponseCode.RFQ_DESCRIPTION_NOT_EXIST.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$britevik$buyers$widget$rfq$module$http$rfq$RFQResponseCode[RFQResponseCode.RFQ_DESCRIPTION_FLUNK.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$britevik$buyers$widget$rfq$module$http$rfq$RFQResponseCode[RFQResponseCode.RFQ_DESCRIPTION_OVERDO.ordinal()] = 14;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$britevik$buyers$widget$rfq$module$http$rfq$RFQResponseCode[RFQResponseCode.RFQ_QUANTITY_NOT_EXIST.ordinal()] = 15;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$britevik$buyers$widget$rfq$module$http$rfq$RFQResponseCode[RFQResponseCode.RFQ_QUANTITY_IS_NUMBER.ordinal()] = 16;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$britevik$buyers$widget$rfq$module$http$rfq$RFQResponseCode[RFQResponseCode.RFQ_ENDTIME_NOT_EXIST.ordinal()] = 17;
        } catch (NoSuchFieldError e) {
        }
        try {
            // RFQ_UNKNOW_ERROR gets 18, the highest number. If the enum has more constants than
            // these 18, their slots remain 0.
            $SwitchMap$com$britevik$buyers$widget$rfq$module$http$rfq$RFQResponseCode[RFQResponseCode.RFQ_UNKNOW_ERROR.ordinal()] = 18;
        } catch (NoSuchFieldError e) {
        }
    }
}
