/*
 * Turns an anchor's screen location and both views' sizes into popup x and y.
 */
package com.tm.support.mic.tmsupmicsdk.view.popupWindow.offset;

import android.view.View;

public interface OffsetCalculator {

    int[] calculateOffset(int[] location, View anchor, View promptView);
}
