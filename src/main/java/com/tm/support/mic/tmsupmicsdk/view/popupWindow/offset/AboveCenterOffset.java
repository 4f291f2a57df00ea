/*
 * Places the popup above the anchor, centred horizontally on it.
 */
package com.tm.support.mic.tmsupmicsdk.view.popupWindow.offset;

import android.view.View;

public class AboveCenterOffset implements OffsetCalculator {
    @Override
    public int[] calculateOffset(int[] location, View anchor, View promptView) {
        int offset[] = new int[2];
        // Prompt 200 wide and anchor 100 wide at x 50 give centerOffset 50 and popup x 0.
        int centerOffset = (promptView.getWidth() - anchor.getWidth()) / 2;
        offset[0] = location[0] - centerOffset;
        offset[1] = location[1] - promptView.getHeight();
        return offset;
    }
}
