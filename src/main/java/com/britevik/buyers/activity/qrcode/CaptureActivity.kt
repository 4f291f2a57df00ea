/*
 * Scans codes from the camera preview: onResume opens the camera and starts the preview,
 * onPreviewFrame decodes one frame at a time, and onPause releases the camera. Frames arrive
 * through a one-shot preview callback, so a failed decode re-arms it for the next frame, while a
 * successful one ends the screen with the text as its result. The camera may open before the
 * surface exists, so both onResume and surfaceCreated attach the preview display.
 */
package com.britevik.buyers.activity.qrcode

import android.app.Activity
import android.content.Intent
import android.hardware.Camera
import android.os.Bundle
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.ImageView
import com.britevik.buyers.activity.R
import com.britevik.widget.common.activity.BaseCompatActivity
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.m.QrResultHandler

/**
 * The scanner: shows the camera's preview and reads each preview frame with ZXing until a code is
 * found, then returns its text under QrResultHandler.RESULT_CONTENT.
 */
class CaptureActivity : BaseCompatActivity(), SurfaceHolder.Callback, Camera.PreviewCallback {

    private var camera: Camera? = null
    private val reader = MultiFormatReader()
    private val preview: SurfaceView by lazy { findViewById<SurfaceView>(R.id.preview_view) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_capture)
        findViewById<ImageView>(R.id.common_title_back_button).setOnClickListener { finish() }
        preview.holder.addCallback(this)
    }

    override fun onResume() {
        super.onResume()
        // Camera.open() returns null when there is no back-facing camera and throws when the
        // camera is busy or unavailable. Either way camera stays null, and no preview starts.
        camera = try {
            Camera.open()
        } catch (e: RuntimeException) {
            null
        }
        camera?.let {
            if (preview.holder.surface?.isValid == true) it.setPreviewDisplay(preview.holder)
            it.startPreview()
            it.setOneShotPreviewCallback(this)
        }
    }

    override fun onPause() {
        camera?.let {
            // The callback is cleared before stopping and releasing the camera, so no frame is
            // delivered to a released camera.
            it.setOneShotPreviewCallback(null)
            it.stopPreview()
            it.release()
        }
        camera = null
        super.onPause()
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        camera?.setPreviewDisplay(holder)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {}

    /**
     * The frame's luminance (the first width x height bytes of the preview's NV21 data) is
     * decoded; a frame without a code asks for the next one.
     */
    override fun onPreviewFrame(data: ByteArray?, camera: Camera) {
        val size = camera.parameters.previewSize
        val text = data?.let {
            try {
                val source = PlanarYUVLuminanceSource(it, size.width, size.height, 0, 0, size.width, size.height, false)
                reader.decodeWithState(BinaryBitmap(HybridBinarizer(source))).text
            } catch (e: NotFoundException) {
                null
            } finally {
                // reset runs in finally after both a hit and a miss, so the next frame's decode
                // starts from a cleared reader.
                reader.reset()
            }
        }
        if (text == null) {
            camera.setOneShotPreviewCallback(this)
        } else {
            setResult(Activity.RESULT_OK, Intent().putExtra(QrResultHandler.RESULT_CONTENT, text))
            finish()
        }
    }
}
