/*
 * Shows popup windows, either anchored to views or placed on the screen, through one shared
 * instance. Each show method builds a new PopupWindow with its own size, position and key or
 * dismiss listener. Every show method stores its window in the shared popupWindow field, so
 * dismiss, isShowing and setOnDismissListener act on whichever popup was shown last. clearOnDetach
 * empties that field when the stored popup's content leaves its window. showTopRight and showPopup
 * also fade the host window's alpha from 1.0 to 0.7 through animateWindowAlpha, so their Context
 * must be an Activity.
 */
package com.britevik.buyers.activity.message;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.customerservice.InputUtils;
import com.britevik.common.log.StringUtils2;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.LinkedList;
import java.util.List;

public class PopupHelper {
    private static PopupHelper instance;
    /**
     * Holds the most recently shown popup, or null after dismiss or after its content detached.
     * Each show call replaces it without dismissing the popup held before.
     */
    PopupWindow popupWindow = null;
    private String[] sourceItems;
    private List<String> items;


    /**
     * The instance is created on the first call and reused afterwards, so all callers share one
     * popupWindow field.
     */
    public static PopupHelper getInstance() {
        if (instance == null) {
            instance = new PopupHelper();
        }
        return instance;
    }

    private PopupHelper() {
    }

    private void copyItems() {
        items = new LinkedList<String>();
        for (int i = 0; i < sourceItems.length; i++) {
            items.add(sourceItems[i]);
        }
    }

    public void showAtBottom(Context context, View layout, View clickView) {
        // The popup is full width, as tall as its content and focusable, and is shown at the
        // bottom center of the window that holds clickView.
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        clearOnDetach(popupWindow);
        // The empty BitmapDrawable gives the window a background, which older PopupWindow versions
        // need before outside touches or Back will dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources()));
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(clickView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupWindow.update();
        layout.setFocusableInTouchMode(true);
        // setFocusableInTouchMode above lets the layout take focus, so key events reach this
        // listener, which is given this helper.
        layout.setOnKeyListener(new MenuKeyDismissListener2(this));
    }

    public void showDropDownWithOffset(Context context, View layout, View clickView, boolean alternateBg) {
        // Returns without showing anything when there is no anchor.
        if (clickView == null) return;
        popupWindow = new PopupWindow(layout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources()));
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        // With alternateBg true the popup is dpToPx(184) wide and shifted left by dpToPx(48); with
        // false it is dpToPx(180) wide with no shift.
        popupWindow.setWidth(InputUtils.dpToPx(alternateBg ? 184.0f : 180.0f));
        clearOnDetach(popupWindow);
        popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
        int offsetX = alternateBg ? -InputUtils.dpToPx(48.0f) : 0;
        popupWindow.showAsDropDown(clickView, offsetX, 0);
        popupWindow.update();
        layout.setFocusableInTouchMode(true);
        layout.setOnKeyListener(new MenuKeyDismissListener(this));
    }

    public void showDropDownSized(Context context, View layout, View clickView) {
        if (clickView == null) return;
        popupWindow = new PopupWindow(layout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources()));
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setWidth(InputUtils.dpToPx(184.0f));
        // Width and height are both fixed here, so content larger than 184 by 134 is clipped to
        // that box.
        popupWindow.setHeight(InputUtils.dpToPx(134.0f));
        clearOnDetach(popupWindow);
        popupWindow.showAsDropDown(clickView, 0, 0);
        popupWindow.update();
        layout.setFocusableInTouchMode(true);
        layout.setOnKeyListener(new MenuKeyDismissListener3(this));
    }

    public void showCentered(View layout) {
        popupWindow = new PopupWindow(layout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        clearOnDetach(popupWindow);
        popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
        popupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
    }

    public void showDropDownNarrow(Context context, View layout, View clickView) {
        if (clickView == null) return;
        popupWindow = new PopupWindow(layout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources()));
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setWidth(InputUtils.dpToPx(131.0f));
        popupWindow.setHeight(InputUtils.dpToPx(200.0f));
        clearOnDetach(popupWindow);
        // The popup is shifted left by dpToPx(85) from the anchor's left edge, so it hangs toward
        // the anchor's left side.
        popupWindow.showAsDropDown(clickView, -InputUtils.dpToPx(85.0f), 0);
    }

    public PopupWindow showDropDownAt(Context context, View layout, View clickView, int width, int height, int offsetX, int offsetY) {
        if (clickView == null) return null;
        // This constructor does not make the window focusable; setFocusable below turns focus on
        // before it is shown.
        popupWindow = new PopupWindow(layout, width, height);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources()));
        // Together with the background drawable, this lets a touch outside the popup close it,
        // which then runs the dismiss listener.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupDismissListener(this, context));
        clearOnDetach(popupWindow);
        popupWindow.showAsDropDown(clickView, offsetX, offsetY);
        // Returns the shown window so the caller can manage it; returns null when clickView is
        // null.
        return popupWindow;
    }

    public boolean isShowing() {
        // Returns false when no popup is held, including after dismiss or after clearOnDetach
        // cleared the field.
        return popupWindow != null ? popupWindow.isShowing() : false;
    }

    public PopupWindow showDropDownFixed(Context context, View layout, View clickView, int width, int height) {
        if (clickView == null) return null;
        popupWindow = new PopupWindow(layout, width, height);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources()));
        popupWindow.setOutsideTouchable(true);
        clearOnDetach(popupWindow);
        // The offsets are fixed: 20 px right of and 15 px above the anchor's bottom-left corner.
        popupWindow.showAsDropDown(clickView, 20, -15);
        return popupWindow;
    }

    public void showFullScreen(View layout) {
        popupWindow = new PopupWindow(layout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        clearOnDetach(popupWindow);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setWidth(LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LayoutParams.MATCH_PARENT);
        popupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
    }

    public PopupWindow showTopRight(Context context, View layout, View clickView, int width, int height, int offsetX, int offsetY) {
        if (clickView == null) return null;
        popupWindow = new PopupWindow(layout, width, height);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources()));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        popupWindow.setOnDismissListener(new PopupDimResetListener(this, context));
        clearOnDetach(popupWindow);
        // The popup is pinned to the top-right of the window holding clickView and moved down by
        // offsetY.
        popupWindow.showAtLocation(clickView, Gravity.RIGHT | Gravity.TOP, 0, offsetY);
        // context must be an Activity here, or the cast throws ClassCastException.
        animateWindowAlpha((Activity) context, 1.0f, 0.7f);
        return popupWindow;
    }

    /**
     * 设置窗口的透明度
     *
     * @param alpha
     */
    public void setWindowAlpha(Activity activity, float alpha) {
        // Alpha runs from 0 (transparent) to 1 (opaque), and the edited attributes take effect
        // only once they are written back with setAttributes.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 设置activity的透明度
     */
    public void animateWindowAlpha(Activity activity, float start, float end) {
        // Runs a 500 ms animation from start to end, for example 1.0 to 0.7 when a popup opens.
        // Each frame's value goes to a WindowAlphaListener built with this helper and the
        // activity.
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(500L);
        animator.start();
        animator.addUpdateListener(new WindowAlphaListener(this, activity));
    }

    public void showCenteredCard(Context context, View layout) {
        if (layout == null) return;
        popupWindow = new PopupWindow(layout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources()));
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        // Each part is converted on its own and then summed: 200 dp plus 20 dp for the width, and
        // 98 dp plus 20 dp for the height.
        popupWindow.setWidth(InputUtils.dpToPx(200.0f) + InputUtils.dpToPx(20.0f));
        popupWindow.setHeight(InputUtils.dpToPx(98.0f) + InputUtils.dpToPx(20.0f));
        clearOnDetach(popupWindow);
        popupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
    }

    public void showFullScreenPopup(View layout) {
        // The popup covers the whole window and is centered, as MATCH_PARENT is set on both axes.
        popupWindow = new PopupWindow(layout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        clearOnDetach(popupWindow);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setWidth(LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LayoutParams.MATCH_PARENT);
        popupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            // Clearing the field makes later isShowing calls return false and turns a second
            // dismiss into a no-op.
            popupWindow = null;
        }
    }

    /**
     * Drops the reference once the popup's content leaves its window, so a closed popup and its
     * views are not kept by the helper.
     */
    private void clearOnDetach(final PopupWindow window) {
        window.getContentView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Unregistering here means this listener runs only once for each window.
                v.removeOnAttachStateChangeListener(this);
                // The field is cleared only while it still holds this window; if a newer popup has
                // replaced it, that popup stays referenced.
                if (popupWindow == window) {
                    popupWindow = null;
                }
            }
        });
    }

    public void showDropDownCentered(View clickView, View layout, Activity activity, TextView content) {
        // clickView is the popup content here and layout is the anchor; the width is a fixed 300
        // px.
        popupWindow = new PopupWindow(clickView, 300, ViewGroup.LayoutParams.WRAP_CONTENT);
        clearOnDetach(popupWindow);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources()));
        // The x offset is half the screen width minus half the popup width. With a 1080 px screen
        // that is 540 - 150 = 390, which centers the popup when the anchor starts at the left
        // edge.
        popupWindow.showAsDropDown(layout, StringUtils2.getScreenWidth(activity) / 2 - popupWindow.getWidth() / 2, 0);
    }

    public void showPopup(Context context,
                          View popupRoot,
                          View popupAnchor,
                          int width,
                          int height,
                          boolean dropListType,
                          PopupWindow.OnDismissListener listener) {
        popupWindow = new PopupWindow(popupRoot, width, height);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources()));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(listener);
        popupWindow.setAnimationStyle(R.style.showPopAnimation);
        clearOnDetach(popupWindow);
        // dropListType true hangs the popup below the anchor; false places it just above the
        // anchor.
        if (dropListType) {
            popupWindow.showAsDropDown(popupAnchor);
        } else {
            // Measuring with UNSPECIFIED on both axes gives the content's natural height before
            // the popup is shown.
            popupRoot.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int popupViewHeight = popupRoot.getMeasuredHeight();
            int[] parentView = new int[2];
            popupAnchor.getLocationOnScreen(parentView);
            // Gravity 0 means plain screen coordinates, and y is the anchor's top minus the popup
            // height. With the anchor at 1200 px and a 300 px popup, y is 900, so the popup's
            // bottom meets the anchor's top.
            popupWindow.showAtLocation(popupAnchor, 0, 0, parentView[1] - popupViewHeight);
        }
        // The cast requires an Activity context, as in showTopRight.
        animateWindowAlpha((Activity) context, 1.0f, 0.7f);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        // This has no effect when no popup is held, so it must be called after a show method.
        if (popupWindow != null) {
            popupWindow.setOnDismissListener(listener);
        }
    }
}
