/*
 * Shows scanned QR text read from the "qrCodeContent" extra. Its back button finishes with
 * RESULT_OK, and a tap on the text goes through OpenUrlClickListener. The loader classes find the
 * views lazily, so they are first looked up in onCreate after setContentView.
 */
package com.britevik.buyers.activity.qrcode

import android.os.Bundle
import com.britevik.buyers.activity.R
import com.britevik.widget.common.activity.BaseCompatActivity

class QRCodeResultActivity : BaseCompatActivity() {

    /**
     * Each lazy runs its loader once on first access and caches the view. Touching them before
     * setContentView would search a window that has no layout yet.
     */
    private val backButtonLazy = lazy(BackButtonLoader(this))
    private val titleLazy = lazy(TitleViewLoader(this))
    private val contentLazy = lazy(ContentViewLoader(this))

    private val btnBack get() = backButtonLazy.value

    private val title get() = titleLazy.value

    private val content get() = contentLazy.value

    /**
     * Public so OpenUrlConfirmListener can read it; it is null when the extra is absent.
     */
    var qrCodeContent: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qrcode_result)
        qrCodeContent = intent.getStringExtra("qrCodeContent")
        btnBack.setImageResource(R.drawable.ic_title_back)
        btnBack.setOnClickListener(BackClickListener(this))
        title.setText(R.string.scan_result_title_name)
        content.text = qrCodeContent
        content.setOnClickListener(OpenUrlClickListener(this))
    }

}
