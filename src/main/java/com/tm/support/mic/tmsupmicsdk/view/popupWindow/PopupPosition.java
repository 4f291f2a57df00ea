/*
 * Maps each placement to the calculator that turns the anchor's screen location into popup
 * coordinates; PromptPopupWindow reads offsetCalculator in showAt.
 */
package com.tm.support.mic.tmsupmicsdk.view.popupWindow;

import com.tm.support.mic.tmsupmicsdk.view.popupWindow.offset.AboveAnchorOffset;
import com.tm.support.mic.tmsupmicsdk.view.popupWindow.offset.AboveCenterOffset;
import com.tm.support.mic.tmsupmicsdk.view.popupWindow.offset.AboveRightOffset;
import com.tm.support.mic.tmsupmicsdk.view.popupWindow.offset.BelowAnchorOffset;
import com.tm.support.mic.tmsupmicsdk.view.popupWindow.offset.BelowCenterOffset;
import com.tm.support.mic.tmsupmicsdk.view.popupWindow.offset.BelowRightOffset;
import com.tm.support.mic.tmsupmicsdk.view.popupWindow.offset.OffsetCalculator;

public enum PopupPosition {
    TOP_LEFT(1),
    TOP_CENTER(2),
    TOP_RIGHT(3),
    BOTTOM_LEFT(4),
    BOTTOM_CENTER(5),
    BOTTOM_RIGHT(6);

    /**
     * Set once per constant by the constructor; each constant holds its own calculator instance.
     */
    OffsetCalculator offsetCalculator;

    /**
     * The int picks the calculator: 1 to 3 choose calculators that put the popup above the anchor,
     * aligned left, centred and right, and 4 to 6 choose the Below counterparts. A value outside 1
     * to 6 would leave offsetCalculator null.
     */
    PopupPosition(int postion){
        switch(postion){
            case 1:
                offsetCalculator=new AboveAnchorOffset();
                break;
            case 2:
                offsetCalculator=new AboveCenterOffset();
                break;
            case 3:
                offsetCalculator=new AboveRightOffset();
                break;
            case 4:
                offsetCalculator=new BelowAnchorOffset();
                break;
            case 5:
                offsetCalculator=new BelowCenterOffset();
                break;
            case 6:
                offsetCalculator=new BelowRightOffset();
                break;
        }
    }
}
