package com.tm.support.mic.tmsupmicsdk.view.popupWindow.offset;

import android.view.View;

public class BelowAnchorOffset implements OffsetCalculator {

    @Override
    public int[] calculateOffset(int[] location, View anchor, View promptView) {
        // Left edges align, and the popup's top sits on the anchor's bottom.
        int offset[] = {location[0], location[1] + anchor.getHeight()};
        return offset;
    }

}
