package com.tm.support.mic.tmsupmicsdk.view.popupWindow.offset;

import android.view.View;

public class BelowRightOffset implements OffsetCalculator {
    @Override
    public int[] calculateOffset(int[] location, View anchor, View promptView) {
        int offset[] = new int[2];
        // Aligns right edges, as AboveRightOffset does, with the popup's top on the anchor's bottom.
        int offsetX = promptView.getWidth() - anchor.getWidth();
        offset[0] = location[0] - offsetX;
        offset[1] = location[1] + anchor.getHeight();
        return offset;
    }
}
