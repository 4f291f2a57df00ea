/*
 * Static input, keyboard, size and format helpers with no state of their own beyond four
 * precompiled patterns. Many methods are aliases that forward to one canonical method, such as
 * isEnglish or isKeyboardVisible, so a change to the canonical one reaches every alias. The checks
 * return false for null input, except isSimplePassword and isWeakPassword, which need a non-null
 * string. The remaining helpers either forward to CommonUtils and KeyboardUtil or work out their
 * result here from Calendar, DecimalFormat and the window's visible frame.
 */
package com.britevik.buyers.activity.customerservice;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.britevik.buyers.activity.event.IntentKeys;
import com.britevik.buyers.activity.module.search.SearchLocation;
import com.britevik.widget.common.util.CommonUtils;
import com.britevik.widget.common.util.KeyboardUtil;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * The input, keyboard, size and format helpers the screens share. Sizes, e-mail, numbers, dates, locale and
 * margins are CommonUtils', the keyboard is KeyboardUtil's; the other names here are the callers' names for them.
 */
public class InputUtils {

    /**
     * Covers the ASCII range 0x21 to 0x7e, so a space makes a password invalid. A 5-character or
     * 21-character password fails on length.
     */
    private static final Pattern PASSWORD = Pattern.compile("[\\x21-\\x7e]{6,20}");
    /**
     * The * quantifier means an empty string passes; isEmail is the check that requires content.
     */
    private static final Pattern EMAIL_CHARS = Pattern.compile("[A-Za-z0-9@._\\-]*");
    private static final Pattern NUMERIC = Pattern.compile("[0-9]+");
    /**
     * The first character must be a digit, so "123-456 7" passes and "-123" fails.
     */
    private static final Pattern PHONE = Pattern.compile("[0-9][0-9 \\-]*");

    // sizes

    public static int dpToPx(Context context, float dp) {
        return CommonUtils.INSTANCE.dpToPx(context, dp);
    }

    public static int dpToPx(float dp) {
        // Rounds to the nearest pixel with the system density and needs no Context. For example,
        // 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, which is cast to 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        CommonUtils.INSTANCE.setViewMargins(view, left, top, right, bottom);
    }

    /** The floating banner's place while it slides in (value 0 to 10). */
    public static int calcWindowY(Context context, float value) {
        return dpToPx(context, value);
    }

    // keyboard

    public static void hideKeyboard(Context context, View view) {
        KeyboardUtil.INSTANCE.hideKeyboard(context, view);
    }

    public static void hideKeyboard(Activity activity) {
        KeyboardUtil.INSTANCE.hideKeyboard(activity);
    }

    public static void hideSoftInput(Context context, View view) {
        hideKeyboard(context, view);
    }

    public static void hideSoftInput(Activity activity) {
        hideKeyboard(activity);
    }

    public static void dismissKeyboard(Activity activity) {
        hideKeyboard(activity);
    }

    public static void showKeyboard(Context context, View view) {
        KeyboardUtil.INSTANCE.showKeyboard(context, view);
    }

    public static void showSoftInput(Context context, View view) {
        showKeyboard(context, view);
    }

    public static void showSoftInput(View view, Context context) {
        showKeyboard(context, view);
    }

    public static void showSoftKeyboard(Context context, View view) {
        showKeyboard(context, view);
    }

    /** A page turn keeps the keyboard only where the field still has the focus. */
    public static void refreshSoftInput(Activity activity, EditText editText) {
        if (editText.hasFocus()) {
            showKeyboard(activity, editText);
        } else {
            hideKeyboard(activity, editText);
        }
    }

    /** Whether the keyboard covers a part of the window: its visible frame is shorter than its root. */
    public static boolean isKeyboardVisible(Window window) {
        View root = window.getDecorView();
        Rect frame = new Rect();
        root.getWindowVisibleDisplayFrame(frame);
        // Counts the keyboard as shown when more than a fifth of the root's height lies below the
        // visible frame. For example, a root 2000 tall with a frame bottom of 1200 gives 800 >
        // 400, so this returns true.
        return root.getHeight() - frame.bottom > root.getHeight() / 5;
    }

    public static boolean isKeyboardShown(Window window) {
        return isKeyboardVisible(window);
    }

    public static boolean isKeyboardOpen(Window window) {
        return isKeyboardVisible(window);
    }

    public static boolean canShowVoiceInput(Window window) {
        return isKeyboardVisible(window);
    }

    /** The keyboard pans the screen (adjustResize off) or resizes it. */
    public static void setupWindow(Activity activity, boolean resize) {
        activity.getWindow().setSoftInputMode(resize ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    public static void configureWindow(Activity activity, boolean resize) {
        setupWindow(activity, resize);
    }

    public static void moveCursorToEnd(EditText editText) {
        CommonUtils.INSTANCE.moveCursorToEnd(editText);
    }

    /** The field's error goes with the next edit. */
    public static void onInputChanged(EditText editText) {
        editText.setError(null);
    }

    // checks

    public static boolean isEmail(String text) {
        // The empty check runs first, so null and "" return false before reaching CommonUtils.
        return !TextUtils.isEmpty(text) && CommonUtils.INSTANCE.isValidEmail(text);
    }

    public static boolean isValidEmail(String text) {
        return isEmail(text);
    }

    public static boolean isValidEmailFormat(String text) {
        return isEmail(text);
    }

    /** Only letters, digits and @ . _ - */
    public static boolean isValidEmailChars(String text) {
        return text != null && EMAIL_CHARS.matcher(text).matches();
    }

    public static boolean isValidEmailCharacters(String text) {
        return isValidEmailChars(text);
    }

    public static boolean hasNoSpecialCharacters(String text) {
        return isValidEmailChars(text);
    }

    /** Only the characters an English keyboard types (IntentKeys.ACCEPTED_CHARS). */
    public static boolean isEnglish(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            // Each character must appear in ACCEPTED_CHARS, or be a carriage return, so "\r\n"
            // line breaks pass while a tab or any non-ASCII character fails. A null string returns
            // false, and an empty one returns true.
            if (IntentKeys.ACCEPTED_CHARS.indexOf(text.charAt(i)) < 0 && text.charAt(i) != '\r') {
                return false;
            }
        }
        return true;
    }

    public static boolean isEnglishOnly(String text) {
        return isEnglish(text);
    }

    public static boolean isValidInput(String text) {
        return isEnglish(text);
    }

    public static boolean isNonEnglish(String text) {
        return !isEnglish(text);
    }

    public static boolean containsNonEnglish(String text) {
        return !isEnglish(text);
    }

    public static boolean hasNonEnglishChar(String text) {
        return !isEnglish(text);
    }

    public static boolean containsIllegalCharacters(String text) {
        return !isEnglish(text);
    }

    public static boolean containsInvalidChars(String text) {
        return !isEnglish(text);
    }

    public static boolean isInvalidContent(String text) {
        return !isEnglish(text);
    }

    public static boolean containsChinese(String text) {
        return CommonUtils.INSTANCE.containsChinese(text);
    }

    public static boolean isNumeric(String text) {
        return text != null && NUMERIC.matcher(text).matches();
    }

    public static boolean isPhoneNumber(String text) {
        return text != null && PHONE.matcher(text).matches();
    }

    /** 6 to 20 visible ASCII characters. */
    public static boolean isValidPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    public static boolean isValidPasswordFormat(String password) {
        return isValidPassword(password);
    }

    /** One character over and over, as "aaaaaa". */
    public static boolean isSimplePassword(String password) {
        // Every character is compared with the first one, so strings of length 0 or 1 return true.
        // The password must not be null.
        for (int i = 1; i < password.length(); i++) {
            if (password.charAt(i) != password.charAt(0)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isSimplePasswordPattern(String password) {
        return isSimplePassword(password);
    }

    /** A run up or down, as "123456" or "fedcba". */
    public static boolean isWeakPassword(String password) {
        // Shorter strings return false, because a run needs at least two characters to set its
        // direction.
        if (password.length() < 2) {
            return false;
        }
        // The first pair fixes the direction, +1 for up or -1 for down, and every later pair must
        // repeat that step. For example, "13579" has a step of 2 and returns false.
        int step = password.charAt(1) - password.charAt(0);
        if (step != 1 && step != -1) {
            return false;
        }
        for (int i = 2; i < password.length(); i++) {
            if (password.charAt(i) - password.charAt(i - 1) != step) {
                return false;
            }
        }
        return true;
    }

    public static boolean isSimplePasswordSequence(String password) {
        return isWeakPassword(password);
    }

    // formats

    public static Locale getLocale() {
        return CommonUtils.INSTANCE.getLocale();
    }

    public static String formatDate(String millis) {
        return CommonUtils.INSTANCE.formatDate(millis);
    }

    public static String formatNumber(String number) {
        return CommonUtils.INSTANCE.formatNumber(number);
    }

    public static String format(String number) {
        return formatNumber(number);
    }

    public static String formatTotal(long total) {
        return formatNumber(String.valueOf(total));
    }

    /** A price as the lists show it ("1,234.5"), or null when there is none or it is no number. */
    public static String formatPrice(String price) {
        // Null or "" gives null rather than "0".
        if (TextUtils.isEmpty(price)) {
            return null;
        }
        try {
            // Grouping commas in the input are removed before parsing, then the number is printed
            // with at most two decimals using the default locale's symbols. For example,
            // "1,234.567" becomes 1234.567, which prints as "1,234.57". Input such as "12abc"
            // fails to parse and gives null.
            return new DecimalFormat("#,##0.##").format(Double.parseDouble(price.replace(",", "")));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static String formatUnitPrice(String price) {
        return formatPrice(price);
    }

    /** The results of all locations together. */
    public static long convert(List<SearchLocation> locations) {
        long total = 0;
        if (locations != null) {
            for (SearchLocation location : locations) {
                try {
                    // A null or non-numeric count throws NumberFormatException and is skipped, so
                    // counts of "3", "x" and "5" add up to 8.
                    total += Long.parseLong(location.num);
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return total;
    }

    /** A category path as saved ("a,b,c") shown with the given separator ("a>>b>>c"). */
    public static String joinWithSeparator(String path, String separator) {
        // A null path gives "", and a path without commas comes back as it was.
        return path == null ? "" : TextUtils.join(separator, path.split(","));
    }

    public static String formatPath(String path, String separator) {
        return joinWithSeparator(path, separator);
    }

    // times

    public static long getTodayStart() {
        // Midnight at the start of today in the device's time zone, in epoch milliseconds.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static long getTodayStartTime() {
        return getTodayStart();
    }

    /** The first day a request may end on: today plus the shortest term. */
    public static Date getEarliestAvailableDate() {
        // With MIN_EXPIRE_DAYS at 1, this is one day after midnight minus 1 ms, which is the last
        // millisecond of today.
        return new Date(getTodayStart() + IntentKeys.MIN_EXPIRE_DAYS * 24L * 3600 * 1000 - 1);
    }

    // tracking of an inquiry: nothing in the app sets a strategy or tracker, so they go out empty

    public static String getStrategyTag() {
        return "";
    }

    public static String getTrackerSession() {
        return "";
    }

    public static String getTrackerTag() {
        return "";
    }
}
