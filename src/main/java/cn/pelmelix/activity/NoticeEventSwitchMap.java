/*
 * Maps the two notice image-download events to cases 1 and 2 by ordinal. Any other event, or a
 * constant missing at runtime, reads 0.
 */
package cn.pelmelix.activity;

import cn.pelmelix.tm.TMEvent;

class NoticeEventSwitchMap {
    static final int[] caseByEvent = new int[TMEvent.values().length];

    static {
        try {
            caseByEvent[TMEvent.NOTICE_IMAGES_DOWNLOAG_SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            caseByEvent[TMEvent.NOTICE_IMAGES_DOWNLOAG_FAIL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
