/*
 * Shows Android toasts along two paths. Most public methods resolve a context and text, then reach
 * showToast or showCenterToast, which build a fresh Toast with the platform duration and keep no
 * reference to it. showShortToast alone goes through showToastInternal, which cancels the tracked
 * toast, stores the new one in currentToast and posts CancelToastTask on the shared handler to end
 * it after a chosen delay. Each shown toast is also passed to VdsAgent when its class check
 * passes.
 */
package com.britevik.common.log

import android.content.Context
import android.os.Handler
import android.view.Gravity
import android.widget.Toast
import com.growingio.android.sdk.agent.VdsAgent
import com.britevik.common.CommonConfig

/**
 * <p>Title:     ToastUtil</p>
 */
object ToastUtil {
    /**
     * These equal Toast.LENGTH_SHORT and Toast.LENGTH_LONG, so showToast passes them straight to
     * Toast.makeText, while showToastInternal maps them to 1000 and 3000 milliseconds.
     */
    private const val DURATION_SHORT = 0
    private const val DURATION_LONG = 1

    /**
     * Written only by showToastInternal and read by CancelToastTask and cancelToast; toasts from
     * showToast or showCenterToast never land here.
     */
    internal var currentToast: Toast? = null
        private set
    /**
     * The no-argument Handler binds to the Looper of the thread that first touches ToastUtil, so
     * that first access needs a thread with a Looper.
     */
    private val handler = Handler()
    private val cancelTask: Runnable = CancelToastTask

    /**
     * 短时间显示toast, 如果不需要length属性的toast, 可以用这个
     * @param context
     * @param message
     */
    @JvmStatic
    fun showShortObjectToast(context: Context?, message: Any?) {
        showToastWithDuration(context, message, DURATION_SHORT)
    }

    @JvmStatic
    fun showToastWithDuration(context: Context?, message: Any?, duration: Int) {
        // A null message becomes an empty string, so showToast's null check passes and an empty
        // toast appears rather than nothing.
        val msg = message?.toString() ?: ""
        showTextToast(context, msg, duration)
    }

    /**
     * 先取消掉上一次toast显示, 自定义toast时长,
     * @param context 如果context == null,则使用baseApp的context
     * @param text
     * @param duration
     */
    @JvmStatic
    fun showTextToast(context: Context?, text: CharSequence?, duration: Int) {
        //检查duration的合法性
        var duration = duration
        // Only negatives are corrected; a value such as 5 reaches Toast.makeText unchanged.
        if (duration < 0) {
            duration = DURATION_SHORT
        }
        // A null context falls back to the application context from CommonConfig.
        if (context == null) {
            val baseApp = CommonConfig.getInstance()
            showToast(baseApp.context, text, duration)
        } else {
            showToast(context, text, duration)
        }
    }

    /**
     * 短时间显示toast
     * @param context
     * @param text
     */
    @JvmStatic
    fun showShortText(context: Context?, text: CharSequence?) {
        showTextToast(context, text, DURATION_SHORT)
    }

    /**
     * 显示短时间toast, 通过文字资源的id
     * @param context
     * @param id
     */
    @JvmStatic
    fun showShortToastResource(context: Context?, id: Int) {
        // With a null context the text is null too, so showTextToast falls back to the
        // CommonConfig context but showToast then shows nothing.
        val contentText = context?.resources?.getString(id)
        showTextToast(context, contentText, DURATION_SHORT)
    }

    /**
     * 显示toast,通过文字资源的id自定义toast时长,
     * @param context
     * @param resid
     * @param duration
     */
    @JvmStatic
    fun showToastResWithDuration(context: Context?, resid: Int, duration: Int) {
        val text = context?.resources?.getString(resid)
        showTextToast(context, text, duration)
    }

    /**
     * cancel
     */
    @JvmStatic
    fun cancelToast() {
        // Cancels only the toast tracked by showToastInternal and leaves any pending delayed
        // cancel posted.
        currentToast?.cancel()
    }

    /**
     * 显示长时间toast
     */
    @JvmStatic
    fun showLongToast(context: Context?, text: CharSequence?) {
        showTextToast(context, text, DURATION_LONG)
    }

    /**
     * 显示长时间toast,通过文字资源的id
     * @param context
     * @param id
     */
    @JvmStatic
    fun showLongToastRes(context: Context?, id: Int) {
        showToastResWithDuration(context, id, DURATION_LONG)
    }

    /**
     * 显示短时间toast, 可以显示一切类型的对象, 会自动调用toString方法
     * @param context
     * @param message
     */
    @JvmStatic
    fun showShortToast(context: Context?, message: Any?) {
        val msg = message?.toString() ?: ""
        showToastInternal(context, msg, DURATION_SHORT)
    }

    /**
     * 底层创建toast方法
     * @param context
     */
    @JvmStatic
    fun showToast(context: Context?, message: Any?, duration: Int) {
        // Both arguments must be non-null or nothing happens; duration reaches Toast.makeText as
        // given.
        if (context != null && message != null) {
            //底层创建toast的方法
            val toast = Toast.makeText(context, message.toString(), duration)
            toast.show()
            if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                VdsAgent.showToast(toast)
            }
        }
    }

    /**
     * 显示短时间Toast, 可见内容居中
     * @param context
     * @param message
     */
    @JvmStatic
    fun showCenterShortToast(context: Context?, message: Any?) {
        showCenterToast(context, message, Toast.LENGTH_SHORT)
    }

    /**
     * 显示toast, 可见内容居中
     * @param context
     * @param message
     * @param duration
     */
    @JvmStatic
    fun showCenterToast(context: Context?, message: Any?, duration: Int) {
        // Same null rule as showToast, but the toast is centred with zero x and y offsets.
        if (context != null && message != null) {
            //底层创建toast的方法
            val toast = Toast.makeText(context, message.toString(), duration)
            //居中显示
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
            if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                VdsAgent.showToast(toast)
            }
        }
    }

    /**
     * 显示短时间toast, 通过id来显示文本
     */
    @JvmStatic
    fun showShortToastRes(context: Context?, id: Int) {
        // With a null context getString yields null, showShortToast turns it into an empty string,
        // and showToastInternal shows an empty toast on the CommonConfig context.
        showShortToast(context, context?.getString(id))
    }

    /**
     * 显示短时间Toast, 可见内容居中
     * @param context
     * @param id
     */
    @JvmStatic
    fun showCenterToastRes(context: Context?, id: Int) {
        showCenterShortToast(context, context?.getString(id))
    }

    /**
     * 先取消掉上一条, 然后显示自己的toast
     * @param context
     * @param text
     */
    private fun showToastInternal(context: Context?, text: CharSequence?, duration: Int) {
        //移除上一次的延迟取消任务
        handler.removeCallbacksAndMessages(null)
        //设置显示时间, 其它值直接作为毫秒数
        var time = duration
        // Maps the two named durations to milliseconds; any other value is the delay itself, so
        // 2500 cancels the toast after 2.5 seconds.
        when (duration) {
            DURATION_SHORT -> time = 1000
            DURATION_LONG -> time = 3000
        }
        //先取消上一条
        if (currentToast != null) {
            currentToast!!.cancel()
        }

        // Created with Toast.LENGTH_LONG so the posted CancelToastTask, not the platform length,
        // ends it whenever the delay is shorter.
        currentToast = if (context == null) {
            val baseApp = CommonConfig.getInstance()
            Toast.makeText(baseApp.context, text, Toast.LENGTH_LONG)
        } else {
            //直接创建原生的toast
            Toast.makeText(context, text, Toast.LENGTH_LONG)
        }
        //延迟指定时间后消失
        handler.postDelayed(cancelTask, time.toLong())
        //垂直居中显示
        currentToast?.setGravity(Gravity.CENTER_VERTICAL, 0, 0)
        currentToast?.apply {
            show()
            if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                VdsAgent.showToast(this)
            }
        }

    }

}
