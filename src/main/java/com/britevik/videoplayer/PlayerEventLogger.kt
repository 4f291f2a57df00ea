/*
 * Writes user events from the video player to the log under the USER_EVENT tag. Each known event
 * code maps to a name, followed by the title, the URL and the screen mode. The title is the first
 * extra argument, or empty when none is passed. A code with no branch logs only "unknow", at info
 * level instead of debug.
 */
package com.britevik.videoplayer

import android.util.Log
import java.text.SimpleDateFormat

/**
 * 视频播放 用户事件 日志打印
 * Use @See PlayerEventListener
 */
class PlayerEventLogger : PlayerEventListener {

    /**
     * 共用dateFormat
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    /**
     * 用户事件 回调
     *
     * @param url          视频地址
     * @param screen       当前播放的页面：全屏、窗口、小屏
     * @param objects      视频标题
     */
    override fun onEvent(eventCode: Int, url: Any?, screen: Int, vararg objects: Any) {
        // Some branches match named JZVideoPlayer constants and others bare numbers. Kotlin's when
        // runs only the first branch whose value equals eventCode, so branch order decides the
        // label if two values coincide.
        when (eventCode) {
            // Every branch builds the same message shape. For example, code ON_CLICK_PAUSE with
            // title "Intro" gives "ON_CLICK_PAUSE title is : Intro url is : ... screen is : ...".
            // A null url prints as "null".
            JZVideoPlayer.ON_CLICK_START_ICON -> Log.d("USER_EVENT", "ON_CLICK_START_ICON " + "title is : " + (if (objects.isNotEmpty()) objects[0] else "") + " url is : " + url + " screen is : " + screen)
            // For bare-number branches like this one, the name exists only inside the logged text,
            // so the caller must pass exactly this number.
            1 -> Log.d("USER_EVENT", "ON_CLICK_START_ERROR " + "title is : " + (if (objects.isNotEmpty()) objects[0] else "") + " url is : " + url + " screen is : " + screen)
            JZVideoPlayer.ON_CLICK_START_AUTO_COMPLETE -> Log.d("USER_EVENT", "ON_CLICK_START_AUTO_COMPLETE " + "title is : " + (if (objects.isNotEmpty()) objects[0] else "") + " url is : " + url + " screen is : " + screen)
            JZVideoPlayer.ON_CLICK_PAUSE -> Log.d("USER_EVENT", "ON_CLICK_PAUSE " + "title is : " + (if (objects.isNotEmpty()) objects[0] else "") + " url is : " + url + " screen is : " + screen)
            JZVideoPlayer.ON_CLICK_RESUME -> Log.d("USER_EVENT", "ON_CLICK_RESUME " + "title is : " + (if (objects.isNotEmpty()) objects[0] else "") + " url is : " + url + " screen is : " + screen)
            5 -> Log.d("USER_EVENT", "ON_SEEK_POSITION " + "title is : " + (if (objects.isNotEmpty()) objects[0] else "") + " url is : " + url + " screen is : " + screen)
            JZVideoPlayer.ON_AUTO_COMPLETE -> Log.d("USER_EVENT", "ON_AUTO_COMPLETE " + "title is : " + (if (objects.isNotEmpty()) objects[0] else "") + " url is : " + url + " screen is : " + screen)
            // Codes 101 and 102 log clicks on the thumbnail and on the blank area.
            101 -> Log.d("USER_EVENT", "ON_CLICK_START_THUMB " + "title is : " + (if (objects.isNotEmpty()) objects[0] else "") + " url is : " + url + " screen is : " + screen)
            102 -> Log.d("USER_EVENT", "ON_CLICK_BLANK " + "title is : " + (if (objects.isNotEmpty()) objects[0] else "") + " url is : " + url + " screen is : " + screen)
            7 -> Log.d("USER_EVENT", "ON_ENTER_FULLSCREEN " + "title is : " + (if (objects.isNotEmpty()) objects[0] else "") + " url is : " + url + " screen is : " + screen)
            8 -> Log.d("USER_EVENT", "ON_QUIT_FULLSCREEN " + "title is : " + (if (objects.isNotEmpty()) objects[0] else "") + " url is : " + url + " screen is : " + screen)
            9 -> Log.d("USER_EVENT", "ON_ENTER_TINYSCREEN " + "title is : " + (if (objects.isNotEmpty()) objects[0] else "") + " url is : " + url + " screen is : " + screen)
            10 -> Log.d("USER_EVENT", "ON_QUIT_TINYSCREEN " + "title is : " + (if (objects.isNotEmpty()) objects[0] else "") + " url is : " + url + " screen is : " + screen)
            11 -> Log.d("USER_EVENT", "ON_TOUCH_SCREEN_SEEK_VOLUME " + "title is : " + (if (objects.isNotEmpty()) objects[0] else "") + " url is : " + url + " screen is : " + screen)
            12 -> Log.d("USER_EVENT", "ON_TOUCH_SCREEN_SEEK_POSITION " + "title is : " + (if (objects.isNotEmpty()) objects[0] else "") + " url is : " + url + " screen is : " + screen)
            // This is the last listed code. Any code not listed above falls through to the else
            // branch.
            13 -> Log.d("USER_EVENT", "ON_STATE_PLAYING " + "title is : " + (if (objects.isNotEmpty()) objects[0] else "") + " url is : " + url + " screen is : " + screen)
            else -> Log.i("USER_EVENT", "unknow")
        }
    }
}
