package com.britevik.widget.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class FlyAnimationHelper {

    /**
     * Animates a copy of the drawable along a parabola from one view to another.
     *
     * @param context Context the animation runs in
     * @param flyView fly from
     * @param destView fly to
     * @param container final target you want to add to ( a RelativeLayout ).
     * @param drawable drawable shown while flying
     * @param duration Seconds
     */
    public static void startFlyToView(
            Context context,
            View flyView,
            View destView,
            RelativeLayout container,
            Drawable drawable,
            float duration) {
        // Returns silently when any argument is null or the activity is already finishing.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())
                || flyView == null
                || destView == null
                || container == null
                || drawable == null) {
            return;
        }
        // Runs 100 ms later through destView's message queue. All positions are read then, not
        // now. The finishing check is not repeated at that time.
        destView.postDelayed(new FlyViewRunnable(
                context,
                drawable,
                container,
                flyView,
                destView,
                duration),
                100);
    }

    /**
     * Animates a copy of the drawable along a parabola from a window location to a view.
     *
     * @param context Context the animation runs in
     * @param location  the start location from window (x,y).
     * @param destView fly to
     * @param container final target you want to add to (a ViewGroup).
     * @param drawable drawable shown while flying
     * @param duration Seconds
     */
    public static void startFlyToPoint(
            Context context,
            int[] location,
            View destView,
            ViewGroup container,
            Drawable drawable,
            float duration) {
        // Returns silently when any argument is null or the activity is already finishing.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())
                || location == null
                || destView == null
                || container == null
                || drawable == null) {
            return;
        }
        // Runs 100 ms later. The location array and view positions are read only then.
        destView.postDelayed(new FlyPointRunnable(
                context,
                container,
                drawable,
                location,
                destView,
                duration),
                100);
    }
}
