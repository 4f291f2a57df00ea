/*
 * Stateless text, collection, screen-size and view helpers, plus getVersionName, which falls back
 * to the context stored by init. init must run before getVersionName is called with a null
 * context.
 */
package com.britevik.common.log;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Collection;

/**
 * Small text, list, screen and version helpers.
 */
public final class StringUtils2 {

    private static Context appContext;

    private StringUtils2() {
    }

    public static void init(Context context) {
        // Stores the application context, which lives as long as the process, rather than the
        // activity or service that was passed in.
        appContext = context.getApplicationContext();
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isListEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * Product banners are square: as high as the screen is wide.
     */
    public static int getBannerHeight(Activity activity) {
        return getScreenWidth(activity);
    }

    public static int dpToPx(Context context, float dp) {
        // applyDimension multiplies by the screen density and the cast drops the fraction. At
        // density 2.75, 10dp gives 27.5 and the method returns 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /**
     * A background of one colour that turns to the other while pressed.
     */
    public static Drawable getStateDrawable(int normalColorRes, int pressedColorRes, Context context) {
        StateListDrawable drawable = new StateListDrawable();
        // A state list uses the first entry whose states match, so the pressed entry must come
        // before the catch-all.
        drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(context.getResources().getColor(pressedColorRes)));
        // An empty state set matches every state, so this entry gives the normal colour.
        drawable.addState(new int[]{}, new ColorDrawable(context.getResources().getColor(normalColorRes)));
        return drawable;
    }

    public static String getVersionName(Context context) {
        Context ctx = context != null ? context : appContext;
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives an empty string rather than null.
            return "";
        }
    }

    public static void requestFocus(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Places the cursor after the last character.
        editText.setSelection(editText.getText().length());
    }

    public static void boldText(TextView textView) {
        // Switches to the default bold typeface, so any custom font family set on the view is
        // replaced.
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }
}
