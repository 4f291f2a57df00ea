/*
 * Lookup tables that map two enums to small case numbers, indexed by each constant's ordinal.
 * Service states map to 1 through 6 and events to 1 through 18, so callers can switch on an int.
 * Both arrays are sized from values() when the class is initialized, and any slot not assigned
 * stays 0.
 */
package cn.pelmelix.activity;

import cn.pelmelix.model.TMConstants;
import cn.pelmelix.tm.TMEvent;

class ServStateSwitchMap {
    /**
     * Sized to the number of SerState constants, so every state's ordinal is a valid index.
     */
    static final int[] caseByState = new int[TMConstants.SerState.values().length];
    /**
     * Filled in the static block after the state table is complete.
     */
    static final int[] caseByEvent;

    static {
        // Each assignment sits in its own try. A constant absent from the enum at runtime throws
        // NoSuchFieldError, which leaves its slot at 0 while the remaining entries are still
        // filled.
        try {
            caseByState[TMConstants.SerState.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            caseByState[TMConstants.SerState.TIME_OUT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            caseByState[TMConstants.SerState.NOSERVICE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            caseByState[TMConstants.SerState.CLOSED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            caseByState[TMConstants.SerState.CONNECTING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            caseByState[TMConstants.SerState.CONNECTED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        // The event table is built the same way. For example, KICKOUT's slot holds 8, and any
        // event not listed reads 0.
        caseByEvent = new int[TMEvent.values().length];
        try {
            caseByEvent[TMEvent.NEW_SERVICE_MSG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            caseByEvent[TMEvent.ROTBOT_CONNET.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            caseByEvent[TMEvent.TURN_TO_MANUAL_SUCCESS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            caseByEvent[TMEvent.NO_SERVICE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            caseByEvent[TMEvent.GET_HISTORY_MSG_FAIL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            caseByEvent[TMEvent.GET_HISTORY_MSG_SUCCESS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            caseByEvent[TMEvent.SESSION_CLOSE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            caseByEvent[TMEvent.KICKOUT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            caseByEvent[TMEvent.CLICK_TO_MANUAL.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            caseByEvent[TMEvent.TWO_NO_MATCH.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            caseByEvent[TMEvent.SERVICER_REQUIRED_TURN.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            caseByEvent[TMEvent.ROBOT_TO_MANUAL.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            caseByEvent[TMEvent.ADD_BOTTOM_ITEM.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            caseByEvent[TMEvent.ADD_CUSTOM_ITEM.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            caseByEvent[TMEvent.SEND_CUSTOM_MSG.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            caseByEvent[TMEvent.UPDATE_GOODS_VIEW.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            caseByEvent[TMEvent.RSP_FOOT_PRINT.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            caseByEvent[TMEvent.DELETE_TIP_XYZMESSAGE.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
    }
}
