/*
 * Stateless helpers for screen size, text checks, number and date formatting, starting and finding
 * activities, view margins and cursor placement. The only state the functions share is the two
 * DecimalFormat instances used by formatNumber. Date formatting takes its locale from LanguageUtil
 * through getLocale. Functions that take a Context read system services or resources from it at
 * the moment they are called.
 */
package com.britevik.widget.common.util

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Point
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import com.britevik.widget.common.route.Constants
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

object CommonUtils {
    /**
     * The pattern groups thousands and allows at most two fraction digits, so 1234.567 formats as
     * 1,234.57 and 1000 as 1,000. formatNumber also parses non-digit input with it.
     */
    private val decimalFormat = DecimalFormat("#,###.##")
    private val integerFormat = DecimalFormat("#,###")

    fun getScreenHeight(activity: Activity): Int {
        return activity.windowManager.defaultDisplay.height
    }

    fun getScreenWidth(context: Context): Int {
        return (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.width
    }

    fun getScreenSize(context: Context): Point {
        val point = Point()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getSize(point)
        return point
    }

    fun isValidEmail(email: String?): Boolean {
        val email_pattern = "^([a-zA-Z0-9][\\w\\.\\-]*@[a-zA-Z0-9][\\w\\.\\-]*\\.[a-zA-Z][a-zA-Z\\.]*)$"
        return Pattern.matches(email_pattern, email)
    }

    fun isAscii(str: String?): Boolean {
        // The + quantifier needs at least one character, so an empty string returns false.
        val pattern_ascii = "\\p{ASCII}+"
        return Pattern.matches(pattern_ascii, str)
    }


    fun formatNumber(input: String?): String {

        if (input == null || input.isEmpty())
            return ""

        var number = 0.0

        try {
            number = if (TextUtils.isDigitsOnly(input))
                input.toDouble()
            else
                decimalFormat.parse(input).toDouble()
        } catch (e: Exception) {

        }
        var result = decimalFormat.format(number)
        // whole numbers are shown without the trailing .00
        if (result.endsWith(".00")) {
            result = integerFormat.format(number)
        }

        return result
    }

    fun getTopActivityName(context: Context): String? {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningTaskInfo = manager.getRunningTasks(1)
        return runningTaskInfo?.get(0)?.topActivity?.className
    }

    /**
     * @param context
     * @param originalWidth 图片原始宽度
     * @param originalHeight 图片原始高度
     * */
    fun getScaledHeight(context: Context, originalWidth: Int, originalHeight: Int): Int {
        // A negative dimension or a zero width falls back to a fixed ratio of the screen width.
        // Otherwise the height keeps the image's aspect ratio at full screen width: a 540x300
        // image on a 1080 wide screen gives 600.
        return if (originalHeight < 0 || originalWidth <= 0) {
            (getScreenWidth(context).toDouble() / 2.526315789473684).toInt()
        } else {
            (originalHeight * (getScreenWidth(context).toFloat() / originalWidth)).toInt()
        }
    }

    fun getFormattedNow(formatStr: String): String {
        val format = SimpleDateFormat(formatStr, LanguageUtil.getLocale())
        return format.format(Date())
    }

    fun startActivitySafely(context: Context, intent: Intent): Boolean {
        // The intent is resolved first, so when no activity can handle it, nothing is started and
        // the method returns false.
        if (context.packageManager.resolveActivity(intent, 0) != null) {
            context.startActivity(intent)
            return true
        }
        return false
    }

    fun containsChinese(strName: String): Boolean {
        val ch = strName.toCharArray()
        // The loop returns at the first matching character. Because isChineseChar also accepts
        // punctuation and full-width blocks, a string like a—b counts as containing Chinese.
        for (c in ch) {
            if (isChineseChar(c)) {
                return true
            }
        }
        return false
    }

    fun getLocale(): Locale {
        return LanguageUtil.getLocale()
    }

    fun dpToPx(context: Context?, dp: Float): Int {
        // A null context gives -1 instead of a pixel size.
        if (context == null)
            return -1
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (dp * scale + 0.5f).toInt()
    }

    fun formatDate(date: String): String {
        return formatDateWithLocale(date, getLocale())
    }

    fun formatDateWithLocale(date: String, locale: Locale): String {
        // date is read as epoch milliseconds in decimal text, and an empty string gives empty
        // output.
        if (TextUtils.isEmpty(date)) return ""
        val simpleDateFormat = SimpleDateFormat("MMM dd, yyyy", locale)
        var mDate = Date()
        // Text that is not a number is logged, and the current time is formatted instead, so bad
        // input still yields a date.
        try {
            mDate = Date(date.toLong())
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
        return simpleDateFormat.format(mDate)
    }

    fun loadImage(context: Context?, isShowImage: String, imagePath: String, imageView: ImageView) {
        if ("2201000000" == isShowImage || "1713000000" == isShowImage) {

            ImageLoaderUtil.displaySafeImage(context, imagePath, imageView)

        } else {
            ImageLoaderUtil.displaySafeImage(context, imagePath, imageView)
        }


    }

    private fun isChineseChar(c: Char): Boolean {
        val ub = Character.UnicodeBlock.of(c)
        return ub === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || ub === Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || ub === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || ub === Character.UnicodeBlock.GENERAL_PUNCTUATION
                || ub === Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || ub === Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
    }

    /**
     * 集合是否有元素
     */

    fun isListNotEmpty(list: List<Any>?): Boolean {
        return list != null && list.isNotEmpty()
    }

    fun isMapNotEmpty(map: Map<Any, Any>?): Boolean {
        return map != null && map.isNotEmpty()
    }

    fun moveCursorToEnd(text: EditText?) {
        if (text != null) {
            val length = text.text.toString().length
            text.setSelection(length)
        }
    }

    /**
     * 设置某些view的外边距
     *
     * @param v      目标view
     * @param left   左外边距
     * @param top    上外边距
     * @param right  右外边距
     * @param bottom 下外边距
     */
    fun setViewMargins(v: View, left: Int, top: Int, right: Int, bottom: Int) {
        // Margins are set only when the view already has margin layout params; otherwise nothing
        // changes. requestLayout makes the new margins apply on the next layout pass.
        if (v.layoutParams is ViewGroup.MarginLayoutParams) {
            val p = v.layoutParams as ViewGroup.MarginLayoutParams
            p.setMargins(left, top, right, bottom)
            v.requestLayout()
        }
    }


    fun getOneDayAgoTimestamp(): String {
        val currentTime = System.currentTimeMillis()
        val oneDayAgoTime = currentTime - Constants.DAY_TIME

        return oneDayAgoTime.toString()
    }

    fun getActivity(context: Context): Activity {
        var activityContext: Context = context
        // The loop unwraps nested ContextWrappers through baseContext until it reaches an
        // Activity. If the chain ends at a context that is not an Activity, the cast below throws
        // ClassCastException.
        while (activityContext is ContextWrapper && activityContext !is Activity) {
            activityContext = activityContext.baseContext
        }
        return activityContext as Activity
    }

}
