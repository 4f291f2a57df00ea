/*
 * Static helpers that convert between dp, sp and pixels, read the screen size and map a grade to a
 * level. Conversions without a Context take the density from the SDK core's app context, so that
 * context must be set before they are called. Each conversion adds 0.5 before truncating, which
 * rounds non-negative results to the nearest integer.
 */
package com.zennoza.tm.tminner.emoji;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import com.zennoza.tm.tminner.mtcore.MTSDKCore;

public class DisplayUtils {

    public static int dipToPx(float dipValue) {
        final float scale = MTSDKCore.getDefault().getAppContext().getResources().getDisplayMetrics().density;
        // Example: 10 dp at density 2.75 is 27.5, and adding 0.5 gives 28.
        return (int)(dipValue * scale + 0.5f);
    }

    public static int pxToDip(float pxValue) {
        final float scale = MTSDKCore.getDefault().getAppContext().getResources().getDisplayMetrics().density;
        return (int)(pxValue / scale + 0.5f);
    }

    public static int pxToSp(float pxValue) {
        // scaledDensity includes the user's font size setting, so sp results follow it.
        final float fontScale = MTSDKCore.getDefault().getAppContext().getResources().getDisplayMetrics().scaledDensity;
        return (int)(pxValue / fontScale + 0.5f);
    }

    public static int spToPx(float spValue) {
        final float fontScale = MTSDKCore.getDefault().getAppContext().getResources().getDisplayMetrics().scaledDensity;
        return (int)(spValue * fontScale + 0.5f);
    }

    public static int dipToPxFlagged(boolean isPadding, float pxValue) {
        final float scale = MTSDKCore.getDefault().getAppContext().getResources().getDisplayMetrics().density;
        return (int)(pxValue * scale + 0.5f);
    }

    public static int getScreenHeight(Activity activity) {
        final DisplayMetrics dm = new DisplayMetrics();
        // Reads the default display's metrics through the activity's window manager rather than
        // through the resources.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidthDp(Context context) {
        // The dp width uses the SDK core's density, not the density of the given context.
        return pxToDip(context.getResources().getDisplayMetrics().widthPixels);
    }

    public static int dipToPx(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int)(dipValue * scale + 0.5f);
    }

    public static int getScreenWidth(Activity activity) {
        final DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 获取屏幕显示高度
     */
    public static int getScreenHeightDp(Context context) {
        return pxToDip(context.getResources().getDisplayMetrics().heightPixels);
    }

    /**
     * 获取屏幕显示高度
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getGradeLevel(int grade) {
        // Each band spans ten grades: up to 10 gives 1, 11 to 20 gives 2, and so on up to 51 to
        // 60, which gives 6.
        int level = 1;
        if (grade < 11) {
            level = 1;
        }
        else if (grade < 21) {
            level = 2;
        }
        else if (grade < 31) {
            level = 3;
        }
        else if (grade < 41) {
            level = 4;
        }
        else if (grade < 51) {
            level = 5;
        }
        else if (grade < 61) {
            level = 6;
        }
        return level;
    }

}
