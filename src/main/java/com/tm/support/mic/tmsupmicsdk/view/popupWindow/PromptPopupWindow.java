/*
 * Shows a PromptView list of strings in an Android PopupWindow beside an anchor view. setItems
 * must run before show, since showAt reads position and mode. show configures the window, records
 * the anchor's screen location and calls showAt; AnchorLayoutListener then re-runs showAt once the
 * content is laid out, so size-based offsets are right. Taps reach OnItemClickListener through
 * ItemClickForwarder with index, text and mode, and then close the window.
 */
package com.tm.support.mic.tmsupmicsdk.view.popupWindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.growingio.android.sdk.agent.VdsAgent;

public class PromptPopupWindow {

    private Context context;
    PopupWindow popupWindow;
    PromptView promptView;
    private PopupPosition position;
    private View anchorView;
    /**
     * When false, showAt never calls showAtLocation, so the window stays hidden and only the item
     * forwarder is wired.
     */
    private boolean adjustPosition = false;
    String[] items;
   OnItemClickListener itemClickListener;
    /**
     * Set by AnchorLayoutListener after its single re-show so later layouts do not re-show again.
     */
    boolean layoutApplied;
    /**
     * Handed unchanged to the item listener. In showAt, 0 skips showing, 1 shifts the popup down
     * by half the anchor height, and any other value uses the raw offset.
     */
    int mode;

    public PromptPopupWindow(Context context, boolean adjustPosition) {
        this.context = context;
        promptView = new PromptView(this.context);
        this.adjustPosition = adjustPosition;
    }

    public boolean isLayoutApplied() {
        return layoutApplied;
    }

    public void setItems(String[] items, PopupPosition position, int mode) {
        this.items = items;
        this.position = position;
        this.mode = mode;
        promptView.setContentArray(items);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();
    }

    public void show(View anchorView) {
        // Created lazily and reused across show calls; the settings below are reapplied each time.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(context);
        }
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        this.anchorView = anchorView;
        popupWindow.setOutsideTouchable(true);
        // Colour 0 is fully transparent, so only the PromptView's own drawing is visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setContentView(promptView);
        int[] location = new int[2];

        // The listener shares this array and is added before it is filled, so on layout it sees
        // the coordinates written on the next line. On this first pass the prompt's size may still
        // be zero, which the re-show corrects.
        promptView.getViewTreeObserver().addOnGlobalLayoutListener(new AnchorLayoutListener(this, anchorView, location));
        anchorView.getLocationOnScreen(location);
        showAt(anchorView, promptView, location);
    }


    public void showAt(View anchor, PromptView promptView, int[] location) {
        if (adjustPosition) {
            // Example: above-anchor placement with the anchor at (100, 500) and a 200 px tall
            // prompt gives (100, 300).
            int[] offset = position.offsetCalculator.calculateOffset(location, anchor, promptView);

            // mode 0 shows nothing and leaves the item listener unset
            if (mode == 0) {
                return;
            }
            if (mode == 1) {
                int x = offset[0];
                // With offset y 300 and a 40 px tall anchor, y becomes 320.
                int y = offset[1] + anchor.getHeight() / 2;
                // No gravity, so x and y are the popup's top-left position.
                popupWindow.showAtLocation(anchor, 0, x, y);
                // GrowingIO tracking hook
                if (VdsAgent.isRightClass("android/widget/PopupWindow", "showAtLocation", "(Landroid/view/View;III)V",
                        "android/widget/PopupWindow")) {
                    VdsAgent.showAtLocation(popupWindow, anchor, 0, x, y);
                }
            } else {
                int x = offset[0];
                int y = offset[1];
                popupWindow.showAtLocation(anchor, 0, x, y);
                if (VdsAgent.isRightClass("android/widget/PopupWindow", "showAtLocation", "(Landroid/view/View;III)V",
                        "android/widget/PopupWindow")) {
                    VdsAgent.showAtLocation(popupWindow, anchor, 0, x, y);
                }
            }
        }

        // Skipped only when adjustPosition is true and mode is 0; every other call sets a fresh
        // forwarder.
        promptView.setOnPromPtViewItemClickListener(new ItemClickForwarder(this));
    }


    public void setLayoutApplied(boolean layoutApplied) {
        this.layoutApplied = layoutApplied;
    }


    public interface OnItemClickListener {
        /**
         * 点击选项
         *
         * @param position 索引
         * @param item     内容
         */
        void onItemClick(int position, String item, int mode);
    }

}
