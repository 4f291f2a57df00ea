/*
 * Aligns the popup's left edge with the anchor and sets its bottom edge on the anchor's top.
 */
package com.tm.support.mic.tmsupmicsdk.view.popupWindow.offset;

import android.view.View;

public class AboveAnchorOffset implements OffsetCalculator {

    @Override
    public int[] calculateOffset(int[] location, View anchor, View promptView) {
        int offset[] = {location[0], location[1] - promptView.getHeight()};
        return offset;
    }

}
