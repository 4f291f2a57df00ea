/*
 * Places the popup above the anchor with the right edges aligned.
 */
package com.tm.support.mic.tmsupmicsdk.view.popupWindow.offset;

import android.view.View;

public class AboveRightOffset implements OffsetCalculator {
    @Override
    public int[] calculateOffset(int[] location, View anchor, View promptView) {
        int offset[] = new int[2];
        // Prompt 200 wide and anchor 80 wide at x 300 give offsetX 120 and x 180, so both right
        // edges sit at 380.
        int offsetX = promptView.getWidth() - anchor.getWidth();
        offset[0] = location[0] - offsetX;
        offset[1] = location[1] - promptView.getHeight();
        return offset;
    }
}
