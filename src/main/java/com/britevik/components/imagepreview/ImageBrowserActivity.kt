/*
 * Shows a list of image strings from the launching intent as swipeable pages, with a page counter,
 * a close button and, unless disabled, a download button. Launches go through start or
 * startWithDownload, and initIntent reads their extras in onCreate before the views are wired.
 * Tapping download checks external storage, then asks for write permission through EasyPermissions
 * with request code 101. When permission is granted, the save task runs on a new thread. saveFile
 * writes a bitmap as JPEG into a fixed directory, and the companion's internal accessors give
 * other classes in the module the list, pager, handler and media-refresh steps.
 */
package com.britevik.components.imagepreview

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.britevik.common.log.ToastUtil
import com.britevik.common.permisson.easypermissions.EasyPermissions
import com.britevik.components.R
import com.britevik.components.view.ViewPagerFixed
import com.britevik.widget.common.activity.BaseCompatActivity
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.photoview.PhotoView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream

class ImageBrowserActivity : BaseCompatActivity(), ViewPager.OnPageChangeListener, EasyPermissions.PermissionCallbacks {
    private val titleLeftButton: ImageView by lazy {
        this.findViewById<ImageView>(R.id.common_title_back_button)
    }
    private val titleText: TextView by lazy {
        this.findViewById<TextView>(R.id.common_title_name)
    }
    private val titleRightButton3: ImageView by lazy {
        this.findViewById<ImageView>(R.id.common_title_right_button3)
    }
    private val bottomTextView: TextView by lazy {
        this.findViewById<TextView>(R.id.bottom_textView)
    }
    private val imagePager: ViewPagerFixed by lazy {
        this.findViewById<ViewPagerFixed>(R.id.image_pager)
    }
    private val rootView: RelativeLayout by lazy {
        this.findViewById<RelativeLayout>(R.id.imageContentLayout)
    }
    /**
     * Page index to open, read from the intent; it also sets the first counter value.
     */
    private var position: Int = 0
    private var imageList: ArrayList<String>? = null
    private var vAdapter : ImageBrowserAdapter? = null
    private var mediaScanner: MediaScanHelper? = null
    /**
     * Last page reported by onPageSelected, starting at 0; only a different index sets
     * isPageChanged.
     */
    private var lastIndex: Int = 0
    private var isPageChanged: Boolean = false
    private var productId: String? = null
    private var companyId: String? = null
    private var isCanDownload: Boolean = true

    /**
     * Created with this activity when the object is constructed, before onCreate, and exposed
     * through messageHandlerOf.
     */
    private val messageHandler: ImageBrowserHandler = ImageBrowserHandler(this)
    /**
     * 保存图片并加到图库
     */
    private val saveFileRunnable: Runnable = ImageSaveTask(this)

    private fun initTitleView() {

    }

    /**
     * Throws if the intent has no extras. isCanDownload defaults to true, so start launches
     * always show the download button.
     */
    private fun initIntent() {
        position = intent.extras!!.getInt("position")
        imageList = intent.extras!!.getStringArrayList("imageList")
        isCanDownload = intent.extras!!.getBoolean("isCanDownload", true)
        productId = intent.extras!!.getString("productId")
        companyId = intent.extras!!.getString("companyId")
    }

    private fun initView() {
        // The scanner is created before the intent is read; initIntent must run before
        // isCanDownload and imageList are used below.
        mediaScanner = MediaScanHelper(this)
        initIntent()
        titleLeftButton.setImageResource(R.drawable.ic_title_close)
        titleLeftButton.setOnClickListener(this)

        titleText.visibility = View.GONE

        if (isCanDownload) {
            titleRightButton3.visibility = View.VISIBLE
            titleRightButton3.setImageResource(R.drawable.ic_title_download)
            titleRightButton3.setOnClickListener(this)
        } else {
            titleRightButton3.visibility = View.GONE
        }
        initTitleView()
        // Tapping the layout background closes the browser.
        rootView.setOnClickListener(BackClickListener(this))
        vAdapter = ImageBrowserAdapter(this, imageList)
        // The adapter's page click listener also ends in onBackPressed.
        vAdapter?.setClickListener(SaveClickListener(this))
        imagePager.adapter = vAdapter
        imagePager.currentItem = position
        // The counter is one-based: opening at position 0 of a 5-image list shows 1/5. imageList!!
        // throws if the intent carried no list.
        bottomTextView.text = StringBuilder().append(position + 1).append("/").append(imageList!!.size).toString()
        // Keeps up to two pages on each side of the current one attached, which limits the child
        // views walked in onPageSelected.
        imagePager.offscreenPageLimit = 2
        imagePager.addOnPageChangeListener(this)
    }

    private fun scanFile() {
        if (mediaScanner != null) {
            // mediaScanner is null after onDestroy, so a late call does nothing.
            mediaScanner!!.startScanPath(imageDirectory)
        }
    }

    private fun updatePhotoMedia() {
        //使用广播通知图库更新
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(imageDirectory)))
        sendBroadcast(intent)
    }

    override fun onPageScrollStateChanged(state: Int) {
        //滑动结束
        if (state == ViewPager.SCROLL_STATE_IDLE && isPageChanged) {
            // Clears the flag set in onPageSelected once a swipe has settled.
            isPageChanged = false
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }


    override fun onPageSelected(position: Int) {

        // Reselecting the same index leaves isPageChanged unchanged.
        if (lastIndex != position) {
            lastIndex = position
            isPageChanged = true
        }

        val currentItem = imagePager.currentItem
        val count = imagePager.childCount
        // Iterates attached child views only, at most the current page plus two on each side; each
        // page's view carries its position (tag image_browser_page), so every page but the shown one is reset.
        for (i in 0..count-1) {
            // Assumes the adapter makes every page a PhotoView; any other child type throws
            // ClassCastException.
            val view = imagePager.getChildAt(i) as PhotoView
            if (view.getTag(R.id.image_browser_page) != currentItem) {
                view.reset()
            }
        }
        bottomTextView.text = StringBuilder().append(position + 1).append("/").append(imageList!!.size).toString()
    }

    /**
     * Overrides without calling super: it passes an event code to AnalyticsTracker, then finishes,
     * so the title close button, BackClickListener and SaveClickListener all exit this way.
     */
    override fun onBackPressed() {
        //点击关闭按钮
        AnalyticsTracker.buildRequestFromPairs("160022")
        finish()
    }

    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(view: View) {
        VdsAgent.onClick(this, view)
        // The base class's onClick runs first for every click.
        super.onClick(view)
        val id = view.id
        if (id == R.id.common_title_back_button) {
            onBackPressed()

        } else if (id == R.id.common_title_right_button3) {

            // Takes the image of the page on screen; imageList!! throws if no list was passed.
            val imageUrl = imageList!![imagePager.currentItem]

            if (!TextUtils.isEmpty(imageUrl)) {

                // The tracking event needs both ids, which only start supplies, so
                // startWithDownload launches never send it.
                if (productId.isNullOrEmpty().not() && companyId.isNullOrEmpty().not())
                    AnalyticsTracker.buildRequestFromPairs("160021", "T0017", productId!!, "T0006", companyId!!, "T0040", imageUrl)
                if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                    // The result returns through onPermissionsGranted or onPermissionsDenied with
                    // the same code 101, routed by onRequestPermissionsResult below.
                    EasyPermissions.requestPermissions(this, 101, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                } else {
                    // When storage is not mounted, no permission is requested and nothing is
                    // saved.
                    ToastUtil.showShortToastRes(this, R.string.sd_card_undetected)
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the raw result so EasyPermissions can call the PermissionCallbacks methods on
        // this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The full-screen flags are set before the content view is inflated.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.components_activity_image_preview)
        initView()
    }

    override fun onDestroy() {
        if (mediaScanner != null) {
            // Disconnects before super.onDestroy and nulls the field so that scanFile becomes a
            // no-op.
            mediaScanner!!.disconnect()
            mediaScanner = null
        }
        super.onDestroy()
    }

    override fun onRestart() {
        super.onRestart()
        if (vAdapter != null) {
            // Rebinds the pages when the activity comes back from the stopped state.
            vAdapter!!.notifyDataSetChanged()
        }
    }

    override fun onPermissionsGranted(requestCode: Int, list: List<String>) {
        if (requestCode == 101)
            // Saving runs off the main thread, and each grant starts a fresh thread.
            Thread(saveFileRunnable).start()
    }


    @Throws(Exception::class)
    fun saveFile(bm: Bitmap?, fileName: String) {
        val dirFile = File(imageDirectory)
        if (!dirFile.exists()) {              //如果不存在，那就建立这个文件夹
            // mkdirs also creates any missing parent folders.
            dirFile.mkdirs()
        }                            //文件夹有啦就可以保存图片啦

        // imageDirectory ends with a slash, so fileName is a bare name: "a.jpg" gives
        // .../download/a.jpg. An existing file of that name is overwritten.
        val myCaptureFile = File(imageDirectory + fileName)

        val bos = BufferedOutputStream(FileOutputStream(myCaptureFile))

        try {
            // Writes JPEG at quality 80. bm!! throws NullPointerException for a null bitmap, and
            // the finally block still closes the stream.
            bm!!.compress(Bitmap.CompressFormat.JPEG, 80, bos)

            bos.flush()
        } finally {
            bos.close()
        }

    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.trackPage("P0080")
    }

    override fun onPermissionsDenied(requestCode: Int, list: List<String>) {
        // Only code 101 is handled, and a denial just shows a toast.
        if (requestCode == 101) {
            //拒绝提示
            ToastUtil.showShortToastResource(this, R.string.storage_permission_denied)
        }
    }

    companion object {

        /**
         * These internal accessors let classes in the same module reach private state without
         * making it public.
         */
        internal fun getImageList(activity: ImageBrowserActivity) = activity.imageList

        internal fun imagePagerOf(activity: ImageBrowserActivity): ViewPager? = activity.imagePager

        internal fun messageHandlerOf(activity: ImageBrowserActivity) = activity.messageHandler

        internal fun updatePhotoMediaOf(activity: ImageBrowserActivity) = activity.updatePhotoMedia()

        internal fun scanFileOf(activity: ImageBrowserActivity) = activity.scanFile()

        /**
         * Computed once when the companion is initialised, from the external storage root; saving
         * and both media refresh paths share it.
         */
        private val imageDirectory = Environment.getExternalStorageDirectory().toString() + "/samplecorp/mic/download/"

        /**
         * Opens at position in imageUriList and passes the product and company ids that enable the
         * download tracking event.
         */
        fun start(context: Context, productId: String?, companyId: String?, position: Int, imageUriList: ArrayList<String>) {
            val intent = Intent(context, ImageBrowserActivity::class.java)
            intent.putExtra("productId", productId)
            intent.putExtra("companyId", companyId)
            intent.putExtra("position", position)
            intent.putStringArrayListExtra("imageList", imageUriList)
            context.startActivity(intent)
        }

        /**
         * @param context
         * @param position 当前位置
         * @param imageUriList 显示的图片
         */
        fun startWithDownload(context: Context, isCanDownload: Boolean, position: Int, imageUriList: java.util.ArrayList<String>) {
            // Leaves productId and companyId unset, so these launches never send the download
            // event.
            val intent = Intent(context, ImageBrowserActivity::class.java)
            intent.putExtra("isCanDownload", isCanDownload)
            intent.putExtra("position", position)
            intent.putStringArrayListExtra("imageList", imageUriList)
            context.startActivity(intent)
        }
    }

}
