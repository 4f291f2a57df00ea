package com.britevik.buyers.search.picsearch

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.britevik.buyers.search.R
import com.britevik.takephoto.AlbumPicker
import com.britevik.takephoto.PhotoCallback
import com.britevik.takephoto.camera.AspectRatio
import com.britevik.takephoto.camera.AspectRatioFragment
import com.britevik.takephoto.camera.CameraView
import com.britevik.widget.common.activity.BaseCompatActivity
import com.britevik.widget.dialog.BaseDialog
import com.britevik.widget.dialog.OneBtnDialog

/**
 * Search by picture, first step: the camera preview with capture, album, facing and aspect-ratio
 * buttons. A taken or picked photo opens PicSearchResultActivity with its path.
 */
class PicSearchActivity : BaseCompatActivity(), AspectRatioFragment.Listener {

    private val camera: CameraView by lazy(CameraViewLookup(this))
    private val captureButton: ImageView by lazy(CaptureButtonLookup(this))
    private val albumButton: ImageView by lazy(AlbumButtonLookup(this))
    private val facingButton: ImageView by lazy(FacingButtonLookup(this))
    private val backButton: ImageView by lazy(BackButtonLookup(this))
    private val ratiosText: TextView by lazy(RatiosTextLookup(this))

    /** The album picker of the last album tap; activity results go to it. */
    var photoPicker: AlbumPicker? = null
    private var supportedRatios: Set<AspectRatio>? = null
    private var currentRatio: AspectRatio? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.widget_search_activity_pic_search)
        camera.addCallback(PicCameraCallback(this))
        captureButton.setOnClickListener(AlbumClickListener(this))
        albumButton.setOnClickListener(CaptureClickListener(this))
        facingButton.setOnClickListener(FacingClickListener(this))
        backButton.setOnClickListener(BackClickListener(this))
        aspectRatioButton().setOnClickListener(AspectRatioClickListener(this))
    }

    override fun onResume() {
        super.onResume()
        camera.start()
    }

    override fun onPause() {
        camera.stop()
        super.onPause()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        window.decorView.post(ActivityResultTask(this, requestCode, resultCode, data))
    }

    fun cameraView(): CameraView = camera

    fun aspectRatioButton(): View = findViewById(R.id.layout_ratios)

    fun aspectRatioText(): TextView = ratiosText

    fun aspectRatioTag() = "aspect_ratio_dialog"

    fun logTag(): String = PicSearchActivity::class.java.simpleName

    fun photoCallback(): PhotoCallback = TakePhotoCallback(this)

    fun getSupportedRatios(): Set<AspectRatio>? = supportedRatios

    fun setSupportedRatios(ratios: Set<AspectRatio>?) {
        supportedRatios = ratios
    }

    fun currentAspectRatio(): AspectRatio? = currentRatio

    fun setCurrentRatio(ratio: AspectRatio?) {
        currentRatio = ratio
    }

    /** The longest side, in pixels, a photo is scaled down to before it is sent. */
    fun getMaxImageSize() = 1080

    /**
     * The camera offers no picture size: the screen can only be left.
     */
    fun showUnsupportedRatios() {
        val dialog: BaseDialog = OneBtnDialog(this)
        dialog.setConfirmTextRes(R.string.widget_search_ok)
        dialog.setConfirmListener(DismissCallback(this))
        dialog.setContentMessage(getString(R.string.camera_permission_denied))
    }

    /** The ratio chosen in the aspect-ratio dialog becomes the camera's and the label's. */
    override fun onAspectRatioSelected(ratio: AspectRatio) {
        currentRatio = ratio
        camera.aspectRatio = ratio
        ratiosText.text = ratio.toString()
    }

    fun goBack() {
        finish()
    }
}
