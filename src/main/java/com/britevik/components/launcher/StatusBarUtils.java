/*
 * Static helpers that change an activity window's status bar through window flags and the decor
 * view's system UI flags. Every colour setter ends in setStatusBarColor(activity, color, alpha),
 * which puts the opacity into the colour's alpha byte through withAlpha. The two-argument forms
 * pass full opacity.
 */
package com.britevik.components.launcher;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Status bar colour, translucency and height. */
public class StatusBarUtils {

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's own status_bar_height dimension by name, and returns 0 when no
        // such resource is found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static void setColor(Activity activity, int color) {
        setStatusBarColor(activity, color, 1f);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        setStatusBarColor(activity, color, 1f);
    }

    /** Paints the status bar with the colour at the given opacity (0 clear, 1 opaque). */
    public static void setStatusBarColor(Activity activity, int color, float alpha) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // The colour shows only while the window draws system bar backgrounds and the
        // translucent-status flag is off.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(withAlpha(color, alpha));
    }

    public static void setColorWithAlpha(Activity activity, int color, float alpha) {
        setStatusBarColor(activity, color, alpha);
    }

    /** Lays the content out under a transparent status bar. */
    public static void setTranslucentStatus(Activity activity) {
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        // ORs the layout flags onto the current ones, so other system UI flags are kept and
        // content extends under the bar.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** Dark status bar icons for a light bar, light icons otherwise. */
    public static void setLightStatusBar(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Sets or clears only the light-status-bar bit and leaves every other flag as it was.
        flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    static int withAlpha(int color, float alpha) {
        // Clamps alpha to 0..1, scales it to 0..255 and replaces the colour's own alpha byte; e.g.
        // 0.5 gives 128 (127.5 rounded), so 0xFF336699 becomes 0x80336699.
        int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255);
        return (a << 24) | (color & 0x00FFFFFF);
    }
}
