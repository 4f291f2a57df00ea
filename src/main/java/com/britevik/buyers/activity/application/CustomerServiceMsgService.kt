/*
 * A started service shows a full-width overlay at the top of the screen. onCreate inflates
 * float_layout, adds it to the window manager, posts WindowExpandTask, vibrates and attaches
 * TouchDragListener. onStartCommand then puts the intent's message text into the overlay. onClick
 * opens customer service, hides the overlay and stops the service. onDestroy cancels any
 * ValueAnimator kept in the layout's tag and removes the view.
 */
package com.britevik.buyers.activity.application

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.customerservice.CustomerServiceHelper

class CustomerServiceMsgService : Service() {
    /**
     * Null until createFloatView runs, so the code that uses it outside that method uses safe
     * calls.
     */
    internal var floatLayout:LinearLayout? = null
    private var floatText:TextView? = null
    lateinit var wmParams: WindowManager.LayoutParams
    /**
     * Set in createFloatView before floatLayout, so removeLayout reaches it only once it is
     * initialised.
     */
    lateinit var mWindowManager: WindowManager

    var lastX: Float = 0f
    var lastY: Float = 0f
    var touchDownX: Float = 0f
    var touchDownY: Float = 0f
    private val TAG = "FxService"
    companion object {
        /**
         * Intent extra key whose string value onStartCommand shows in the overlay text.
         */
        const val MSG_CONTENT_KEY = "msg_content"
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun createFloatView() {
        wmParams = WindowManager.LayoutParams()
        mWindowManager = application.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        Log.i(TAG, "mWindowManager--->" + mWindowManager)
        // TYPE_APPLICATION_OVERLAY is required for overlays from API 26 on; older versions use
        // TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            wmParams.type = WindowManager.LayoutParams.TYPE_PHONE
        }
        wmParams.format = 1
        // Not focusable, so key input stays with the window underneath.
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        wmParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        wmParams.x = 0
        wmParams.y = 0
        wmParams.width = WindowManager.LayoutParams.MATCH_PARENT
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        floatLayout = LayoutInflater.from(application).inflate(R.layout.float_layout, null) as LinearLayout
        floatText = floatLayout?.findViewById(R.id.float_id)
        mWindowManager.addView(floatLayout, wmParams)//创建View
        // Measuring with UNSPECIFIED specs gives the layout its unconstrained size.
        floatLayout!!.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))//measure
        floatLayout!!.post(WindowExpandTask(this))
        CustomerServiceHelper.vibrate()

        // 设置LinearLayout的触摸监听
        floatLayout?.setOnTouchListener(TouchDragListener(this))
    }

    private fun removeLayout() {
        floatLayout?.run {
            (tag as? ValueAnimator)?.cancel()
            mWindowManager.removeView(this)
        }
    }

    fun onClick() {
        CustomerServiceHelper.startCustomerService(this)
        floatLayout?.visibility = View.GONE
        // stopSelf leads to onDestroy, which removes the hidden layout from the window.
        stopSelf()
    }

    override fun onBind(intent: Intent): IBinder? {
        // Binding is not supported; the service only runs when started.
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // The view exists before onStartCommand, so floatText is ready when the message arrives.
        createFloatView()
    }

    override fun onDestroy() {
        super.onDestroy()
        removeLayout()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent or one without the extra leaves the current text unchanged.
        intent?.run {
            if (hasExtra(MSG_CONTENT_KEY)) {
                floatText?.text = getStringExtra(MSG_CONTENT_KEY)
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }
}
